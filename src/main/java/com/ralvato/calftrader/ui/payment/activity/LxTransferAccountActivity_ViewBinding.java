/*
 * Binds LxTransferAccountActivity's title bar and tab group to its annotated fields by id,
 * checking each view's type, and nulls them again in unbind. unbind can run only once, because it
 * clears target first and throws when target is already null.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.FragmentHostTabGroup;

public class LxTransferAccountActivity_ViewBinding implements Unbinder {
  private LxTransferAccountActivity target;

  @UiThread
  public LxTransferAccountActivity_ViewBinding(LxTransferAccountActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxTransferAccountActivity_ViewBinding(LxTransferAccountActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    // Throws when transferaccount_tabgroup is missing or is not a FragmentHostTabGroup.
    target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.transferaccount_tabgroup, "field 'mTabGroup'", FragmentHostTabGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxTransferAccountActivity target = this.target;
    // A second unbind fails here because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTabGroup = null;
  }
}
