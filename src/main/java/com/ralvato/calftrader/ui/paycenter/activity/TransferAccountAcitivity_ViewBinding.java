package com.ralvato.calftrader.ui.paycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.FragmentHostTabGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class TransferAccountAcitivity_ViewBinding implements Unbinder {
  private TransferAccountAcitivity target;

  @UiThread
  public TransferAccountAcitivity_ViewBinding(TransferAccountAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountAcitivity_ViewBinding(TransferAccountAcitivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.transferaccount_tabgroup, "field 'mTabGroup'", FragmentHostTabGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAccountAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTabGroup = null;
  }
}
