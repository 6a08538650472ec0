/*
 * Fills the eight view fields of LightningFragment by looking up ids in the inflated layout, and
 * sets them all back to null on unbind.
 */
package com.ralvato.calftrader.ui.trade.quotation.lightning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.ckchart.widget.AnimLightningView;

public class LightningFragment_ViewBinding implements Unbinder {
  private LightningFragment target;

  @UiThread
  public LightningFragment_ViewBinding(LightningFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, when the id is missing or the
    // view has another type; the fragment can therefore assume these fields are set while bound.
    target.mLightningView = Utils.findRequiredViewAsType(source, R.id.lightningview, "field 'mLightningView'", AnimLightningView.class);
    target.mRelRefresh = Utils.findRequiredViewAsType(source, R.id.rel_refresh, "field 'mRelRefresh'", RelativeLayout.class);
    target.mInternetDisconnectedLy = Utils.findRequiredViewAsType(source, R.id.rl_internet_disconnection, "field 'mInternetDisconnectedLy'", RelativeLayout.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
    target.mNetErrorIv = Utils.findRequiredViewAsType(source, R.id.net_error_iv, "field 'mNetErrorIv'", ImageView.class);
    target.mTvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvNetError'", TextView.class);
    target.mTextRefresh = Utils.findRequiredViewAsType(source, R.id.text_refresh, "field 'mTextRefresh'", TextView.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mImgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightningFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After this the fragment's view fields are null, which is why LightningFragment null-checks
    // several of them in callbacks that can arrive late.
    target.mLightningView = null;
    target.mRelRefresh = null;
    target.mInternetDisconnectedLy = null;
    target.mLoadingProgress = null;
    target.mNetErrorIv = null;
    target.mTvNetError = null;
    target.mTextRefresh = null;
    target.mImgClose = null;
  }
}
