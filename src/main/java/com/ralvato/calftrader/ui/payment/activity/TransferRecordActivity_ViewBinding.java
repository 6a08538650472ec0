/*
 * ButterKnife binding for TransferRecordActivity. The constructor looks up each bound id in the
 * source view and assigns it to the activity's fields. It also routes clicks on selected_time and
 * clear_time through debouncing listeners into the activity's onClick. unbind nulls those fields
 * and detaches both listeners, and it may run only once.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener from the selected_time view; viewClearTime
   * does the same for clear_time.
   */
  private View viewSelectedTime;

  private View viewClearTime;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    // Searches the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordActivity_ViewBinding(final TransferRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTitleTransfer = Utils.findRequiredViewAsType(source, R.id.title_transfer, "field 'mTitleTransfer'", TextView.class);
    // A view with both a field and a click handler is looked up once, cast separately and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = Utils.castView(view, R.id.selected_time, "field 'mSelectedTime'", TextView.class);
    viewSelectedTime = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'mChooseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = Utils.castView(view, R.id.clear_time, "field 'mClearTime'", TextView.class);
    viewClearTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mTimeLayout'", RelativeLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", ListView.class);
    // Bound as a plain View, so no cast is needed.
    target.mEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTitleTransfer = null;
    target.mSelectedTime = null;
    target.mChooseTime = null;
    target.mClearTime = null;
    target.mTimeLayout = null;
    target.mListview = null;
    target.mList = null;
    target.mEmpty = null;

    viewSelectedTime.setOnClickListener(null);
    viewSelectedTime = null;
    viewClearTime.setOnClickListener(null);
    viewClearTime = null;
  }
}
