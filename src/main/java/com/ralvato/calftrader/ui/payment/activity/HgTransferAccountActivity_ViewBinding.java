/*
 * Butter Knife binding for HgTransferAccountActivity: fills the title bar, both radio buttons and
 * the fragment container, and routes clicks on the two buttons to onViewClicked. The clicked views
 * are kept in fields so that unbind can detach their listeners as well as null the activity's
 * fields.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class HgTransferAccountActivity_ViewBinding implements Unbinder {
  private HgTransferAccountActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View leftClickView;
  private View midClickView;

  @UiThread
  public HgTransferAccountActivity_ViewBinding(HgTransferAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HgTransferAccountActivity_ViewBinding(final HgTransferAccountActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    View view;
    // The same view serves both a field and a click method, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RadioButton.class);
    leftClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mid, "field 'mMid' and method 'onViewClicked'");
    target.mMid = Utils.castView(view, R.id.mid, "field 'mMid'", RadioButton.class);
    midClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'mLayoutFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HgTransferAccountActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mLeft = null;
    target.mMid = null;
    target.mLayoutFragment = null;

    // Removing the listeners stops the buttons from holding a reference to the released activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    midClickView.setOnClickListener(null);
    midClickView = null;
  }
}
