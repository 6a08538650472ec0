/*
 * Binds HgTransferRecordFragment's views with Butter Knife. The constructor looks up eight views
 * by id in the inflated source and assigns them to the fragment's fields. It routes clicks on
 * clear_time and selected_time to the fragment's onClick through debouncing listeners. unbind
 * nulls every field and detaches both listeners, and throws if called a second time.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HgTransferRecordFragment_ViewBinding implements Unbinder {
  private HgTransferRecordFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after clearing the
   * fragment's fields.
   */
  private View clearTimeView;

  private View selectedTimeView;

  @UiThread
  public HgTransferRecordFragment_ViewBinding(final HgTransferRecordFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing,
    // or if the view is not of the expected class.
    target.mChooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'mChooseTime'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SmartRefreshLayout.class);
    target.mLayoutHavedata = Utils.findRequiredViewAsType(source, R.id.layout_havedata, "field 'mLayoutHavedata'", LinearLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", LinearLayout.class);
    // Bound as a field and as a click source, so the plain lookup is followed by castView.
    view = Utils.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = Utils.castView(view, R.id.clear_time, "field 'mClearTime'", TextView.class);
    clearTimeView = view;
    // The debouncing listener drops rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = Utils.castView(view, R.id.selected_time, "field 'mSelectedTime'", TextView.class);
    selectedTimeView = view;
    // Uses the same onClick as clear_time; the fragment tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mTimeLayout'", RelativeLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HgTransferRecordFragment target = this.target;
    // A null target means unbind has already run; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment keeps no views after unbinding.
    target.mChooseTime = null;
    target.mListview = null;
    target.mLayoutHavedata = null;
    target.mLayoutNodata = null;
    target.mClearTime = null;
    target.mSelectedTime = null;
    target.mTimeLayout = null;
    target.mList = null;

    // Removing the listeners stops the views from referencing the fragment through its onClick.
    clearTimeView.setOnClickListener(null);
    clearTimeView = null;
    selectedTimeView.setOnClickListener(null);
    selectedTimeView = null;
  }
}
