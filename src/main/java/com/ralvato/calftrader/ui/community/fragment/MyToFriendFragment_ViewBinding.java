/*
 * Connects the followed-users fragment's five view fields to views found by id in a source view,
 * and clears them again on unbind; a second unbind throws IllegalStateException.
 */
package com.ralvato.calftrader.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyToFriendFragment_ViewBinding implements Unbinder {
  private MyToFriendFragment target;

  @UiThread
  public MyToFriendFragment_ViewBinding(MyToFriendFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and to have the field's type, failing otherwise, so the
    // layout must contain all five views.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.friend1_empty_view, "field 'empty_view'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mPullToRefreshListView'", SmartRefreshLayout.class);
    target.noFans = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'noFans'", ImageView.class);
    target.noFansText = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'noFansText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyToFriendFragment target = this.target;
    // Guards against a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a later unbind fails at the
    // guard above.
    this.target = null;

    target.empty_view = null;
    target.mListView = null;
    target.mPullToRefreshListView = null;
    target.noFans = null;
    target.noFansText = null;
  }
}
