/*
 * Connects MainActivity's five bottom tab rows and its mask overlay to views found in the layout
 * source, and sends clicks on the tab rows to the activity's single onClick handler. bind looks up
 * each required view, casts it, stores it in the target's field and, for each tab row, attaches a
 * click listener. unbind clears the same six fields so the activity no longer holds the views. The
 * mask overlay gets a field but no listener.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.view.View;

import com.ralvato.calftrader.R;

public class MainActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.main.activity.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is missing from the layout, so
    // a layout without any of these ids breaks at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.line_bottom1, "field 'lineBottom1' and method 'onClick'");
    target.lineBottom1 = finder.castView(view, R.id.line_bottom1, "field 'lineBottom1'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double tap on the tabs does not run onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // All five rows forward to the same target.onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.line_bottom2, "field 'lineBottom2' and method 'onClick'");
    target.lineBottom2 = finder.castView(view, R.id.line_bottom2, "field 'lineBottom2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.line_bottom3, "field 'lineBottom3' and method 'onClick'");
    target.lineBottom3 = finder.castView(view, R.id.line_bottom3, "field 'lineBottom3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.line_bottom4, "field 'lineBottom4' and method 'onClick'");
    target.lineBottom4 = finder.castView(view, R.id.line_bottom4, "field 'lineBottom4'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The overlay is only looked up and stored; it has no click handling.
    target.rlMaskingDialog = finder.castView((View) finder.findRequiredView(source, R.id.rlMaskingDialog, "field 'rlMaskingDialog'"), R.id.rlMaskingDialog, "field 'rlMaskingDialog'");
    view = finder.findRequiredView(source, R.id.line_bottom5, "field 'lineBottom5' and method 'onClick'");
    target.lineBottom5 = finder.castView(view, R.id.line_bottom5, "field 'lineBottom5'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lineBottom1 = null;
    target.lineBottom2 = null;
    target.lineBottom3 = null;
    target.lineBottom4 = null;
    target.rlMaskingDialog = null;
    target.lineBottom5 = null;
  }
}
