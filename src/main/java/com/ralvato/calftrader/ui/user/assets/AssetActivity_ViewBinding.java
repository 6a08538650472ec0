/*
 * Connects AssetActivity's fields to the views in its layout and its four click handlers to their
 * views, and undoes both on unbind. The constructor must run once the layout exists, since every
 * lookup searches the live view tree. unbind may run only once per binding.
 */
package com.ralvato.calftrader.ui.user.assets;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;

public class AssetActivity_ViewBinding implements Unbinder {
  private AssetActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View viewAssetDetail;

  private View viewCoupon;

  private View viewPay;

  private View viewWithdraw;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public AssetActivity_ViewBinding(AssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetActivity_ViewBinding(final AssetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change that drops one of these ids fails here at bind time rather than later.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvBourseName = Utils.findRequiredViewAsType(source, R.id.tv_bourse_name, "field 'mTvBourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_detail, "field 'mTvAssetDetail' and method 'onMTvAssetDetailClicked'");
    target.mTvAssetDetail = Utils.castView(view, R.id.tv_asset_detail, "field 'mTvAssetDetail'", TextView.class);
    viewAssetDetail = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAssetDetailClicked();
      }
    });
    target.mTextAssets = Utils.findRequiredViewAsType(source, R.id.text_assets, "field 'mTextAssets'", TextView.class);
    target.mTvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'mTvAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onMTvCouponClicked'");
    target.mTvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvCouponClicked();
      }
    });
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvFund = Utils.findRequiredViewAsType(source, R.id.tv_fund, "field 'mTvFund'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onMBtnPayClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithdraw' and method 'onMBtnWithdrawClicked'");
    target.mBtnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithdraw'", Button.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnWithdrawClicked();
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with the exception instead of touching views
   * that were already released. The activity's fields are then nulled, which is what lets
   * showCouponCount detect that the views are gone. Finally the listeners are removed, so the
   * views no longer hold on to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTvBourseName = null;
    target.mTvAssetDetail = null;
    target.mTextAssets = null;
    target.mTvAssets = null;
    target.mTvCoupon = null;
    target.mTvRise = null;
    target.mTvCost = null;
    target.mTvFund = null;
    target.mBtnPay = null;
    target.mBtnWithdraw = null;

    viewAssetDetail.setOnClickListener(null);
    viewAssetDetail = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
