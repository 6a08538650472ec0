/*
 * Looks up the activity's tab group and its two radio buttons in a view tree and stores them in
 * the activity's fields, then nulls those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument one searches the given root. Each
 * binding can be unbound once only.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.community.widget.FragmentPagerTabGroup;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // Delegates with the decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.myfriend_tabgroup, "field 'tabGroup'", FragmentPagerTabGroup.class);
    target.mMyFriend = Utils.findRequiredViewAsType(source, R.id.my_friend, "field 'mMyFriend'", RadioButton.class);
    target.mFriendMy = Utils.findRequiredViewAsType(source, R.id.friend_my, "field 'mFriendMy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
    target.mMyFriend = null;
    target.mFriendMy = null;
  }
}
