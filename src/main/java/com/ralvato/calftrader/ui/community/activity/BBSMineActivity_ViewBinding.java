/*
 * Binds BBSMineActivity's refresh layout, list, content and empty-hint views, post button, back
 * and more buttons, and root frame by id to the activity's fields, and unbind() nulls the same
 * nine fields again.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSMineActivity_ViewBinding implements Unbinder {
  private BBSMineActivity target;

  @UiThread
  public BBSMineActivity_ViewBinding(BBSMineActivity target) {
    // Searches the window's decor view, so any id anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSMineActivity_ViewBinding(BBSMineActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", FrameLayout.class);
    target.mHintEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_hintText, "field 'mHintEmptyText'", TextView.class);
    target.mGoPost = Utils.findRequiredViewAsType(source, R.id.tv_goPost, "field 'mGoPost'", TextView.class);
    // mEmptyView is bound as a plain View because the activity only passes it to setEmptyView.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mLeftActionImg = Utils.findRequiredViewAsType(source, R.id.iv_left_action_img, "field 'mLeftActionImg'", ImageView.class);
    target.mQuanYou = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mQuanYou'", ImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.frame_lv, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSMineActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields on
    // an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so it must not touch them once unbind has
    // run.
    target.mPullToRefreshListView = null;
    target.mListView = null;
    target.mContentLayout = null;
    target.mHintEmptyText = null;
    target.mGoPost = null;
    target.mEmptyView = null;
    target.mLeftActionImg = null;
    target.mQuanYou = null;
    target.mRootView = null;
  }
}
