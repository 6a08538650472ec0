package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class JNTradeDetailsFragment_ViewBinding implements Unbinder {
  private JNTradeDetailsFragment target;

  @UiThread
  public JNTradeDetailsFragment_ViewBinding(JNTradeDetailsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JNTradeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
