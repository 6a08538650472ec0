/*
 * Binds the five views of KLineFragment by id from the inflated layout and clears them again in
 * unbind. findRequiredViewAsType fails with a message naming the field when a view is missing or
 * has the wrong type.
 */
package com.ralvato.calftrader.ui.trade.quotation.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.KChartView;

public class KLineFragment_ViewBinding implements Unbinder {
  private KLineFragment target;

  @UiThread
  public KLineFragment_ViewBinding(KLineFragment target, View source) {
    this.target = target;

    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
    target.mProfKChartView = Utils.findRequiredViewAsType(source, R.id.ly_professional_kline, "field 'mProfKChartView'", KChartView.class);
    target.mInternetDisconnectedLy = Utils.findRequiredViewAsType(source, R.id.rl_internet_disconnection, "field 'mInternetDisconnectedLy'", RelativeLayout.class);
    target.mNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mNetError'", TextView.class);
    // mRefresh is only used as a View, so it is looked up without a type check.
    target.mRefresh = Utils.findRequiredView(source, R.id.rel_refresh, "field 'mRefresh'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgress = null;
    target.mProfKChartView = null;
    target.mInternetDisconnectedLy = null;
    target.mNetError = null;
    target.mRefresh = null;
  }
}
