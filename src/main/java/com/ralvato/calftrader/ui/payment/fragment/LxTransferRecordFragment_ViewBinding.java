/*
 * Binds the record fragment's views by id into its fields and routes taps on clear_time and
 * selected_time through debouncing listeners to the fragment's onClick. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls every bound field and can
 * run only once.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LxTransferRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LxTransferRecordFragment target;

  private View viewClearTime;

  private View viewSelectedTime;

  @UiThread
  public LxTransferRecordFragment_ViewBinding(final LxTransferRecordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'mChooseTime'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SmartRefreshLayout.class);
    target.mLayoutHavedata = Utils.findRequiredViewAsType(source, R.id.layout_havedata, "field 'mLayoutHavedata'", LinearLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", LinearLayout.class);
    // Looked up untyped first so the same view can receive both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = Utils.castView(view, R.id.clear_time, "field 'mClearTime'", TextView.class);
    viewClearTime = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = Utils.castView(view, R.id.selected_time, "field 'mSelectedTime'", TextView.class);
    viewSelectedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxTransferRecordFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseTime = null;
    target.mListview = null;
    target.mLayoutHavedata = null;
    target.mLayoutNodata = null;
    target.mClearTime = null;
    target.mSelectedTime = null;
    target.mList = null;

    // Removing the listeners drops the references from these views back to the fragment.
    viewClearTime.setOnClickListener(null);
    viewClearTime = null;
    viewSelectedTime.setOnClickListener(null);
    viewSelectedTime = null;
  }
}
