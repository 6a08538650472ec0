/*
 * Binds the transfer-record fragment's time labels, pull-to-refresh list, data and no-data
 * layouts, and time line view. Taps on the clear and selected time labels go to the fragment's
 * onClick. unbind nulls all seven fields.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvato.calftrader.R;

public class TransferRecordFragment$$ViewBinder<T extends TransferRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_time, "field 'mChooseTime'");
    target.mChooseTime = finder.castView(view, R.id.choose_time, "field 'mChooseTime'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.layout_havedata, "field 'mLayoutHavedata'");
    target.mLayoutHavedata = finder.castView(view, R.id.layout_havedata, "field 'mLayoutHavedata'");
    view = finder.findRequiredView(source, R.id.layout_nodata, "field 'mLayoutNodata'");
    target.mLayoutNodata = finder.castView(view, R.id.layout_nodata, "field 'mLayoutNodata'");
    view = finder.findRequiredView(source, R.id.time_line_view, "field 'mTimeLineView'");
    // time_line_view is kept as a plain View, so it is assigned without castView.
    target.mTimeLineView = view;
    // The clear and selected time labels are both fields and click sources, and both listeners
    // call the same onClick.
    view = finder.findRequiredView(source, R.id.clear_time, "field 'mClearTime' and method 'onClick'");
    target.mClearTime = finder.castView(view, R.id.clear_time, "field 'mClearTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selected_time, "field 'mSelectedTime' and method 'onClick'");
    target.mSelectedTime = finder.castView(view, R.id.selected_time, "field 'mSelectedTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mChooseTime = null;
    target.mListview = null;
    target.mLayoutHavedata = null;
    target.mLayoutNodata = null;
    target.mTimeLineView = null;
    target.mClearTime = null;
    target.mSelectedTime = null;
  }
}
