package com.ralvato.calftrader.ui.paycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class TransferRecordFragment_ViewBinding implements Unbinder {
  private TransferRecordFragment target;

  private View view_clear_time;
  private View view_selected_time;

  @UiThread
  public TransferRecordFragment_ViewBinding(final TransferRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'mChooseTime'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", PullToRefreshListView.class);
    target.mLayoutHavedata = Utils.findRequiredViewAsType(source, R.id.layout_havedata, "field 'mLayoutHavedata'", LinearLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", LinearLayout.class);
    target.mTimeLineView = Utils.findRequiredView(source, R.id.time_line_view, "field 'mTimeLineView'");
    view = Utils.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = Utils.castView(view, R.id.clear_time, "field 'mClearTime'", TextView.class);
    view_clear_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = Utils.castView(view, R.id.selected_time, "field 'mSelectedTime'", TextView.class);
    view_selected_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseTime = null;
    target.mListview = null;
    target.mLayoutHavedata = null;
    target.mLayoutNodata = null;
    target.mTimeLineView = null;
    target.mClearTime = null;
    target.mSelectedTime = null;

    view_clear_time.setOnClickListener(null);
    view_clear_time = null;
    view_selected_time.setOnClickListener(null);
    view_selected_time = null;
  }
}
