/*
 * Binds FollowListActivity's views by id. The constructor finds the title bar, the list and the
 * follow icon under a root view and wires the icon's click to onClick; unbind clears those fields
 * and the listener. unbind can run only once, and a second call throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.ralvato.calftrader.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view_iv_follow;

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowListActivity_ViewBinding(final FollowListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mFollowList = Utils.findRequiredViewAsType(source, R.id.follow_list, "field 'mFollowList'", ListView.class);
    // Fails with an error naming both the field and onClick when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onClick'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view_iv_follow = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // quick repeated taps lead to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mTitlebar = null;
    target.mFollowList = null;
    target.mIvFollow = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    view_iv_follow.setOnClickListener(null);
    view_iv_follow = null;
  }
}
