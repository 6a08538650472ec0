/*
 * Binds HgWithDrawStep1Fragment's twelve view fields to the inflated layout by id with
 * Butterknife. Clicks on the region field and on the bind button go through debouncing listeners
 * to the fragment's single onClick, which tells them apart by view id. unbind clears every field
 * and both listeners, and may run only once.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class HgWithDrawStep1Fragment_ViewBinding implements Unbinder {
  private HgWithDrawStep1Fragment target;

  /**
   * regionView and bindButtonView are kept so unbind can remove their click listeners.
   */
  private View regionView;

  private View bindButtonView;

  @UiThread
  public HgWithDrawStep1Fragment_ViewBinding(final HgWithDrawStep1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mBindCardNum = Utils.findRequiredViewAsType(source, R.id.bind_card_num, "field 'mBindCardNum'", EditText.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", EditText.class);
    // The region field and the bind button are first fetched as plain views, because the same view
    // also gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onClick'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", EditText.class);
    regionView = view;
    // Butterknife's DebouncingOnClickListener drops further clicks until the main thread has run
    // once more, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'mEtBranch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'onClick'");
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", ToggleEnableButton.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four underline views need no cast because the fragment holds them as plain View.
    target.mLineCardNum = Utils.findRequiredView(source, R.id.line_card_num, "field 'mLineCardNum'");
    target.mLineName = Utils.findRequiredView(source, R.id.line_name, "field 'mLineName'");
    target.mLineBankBranch = Utils.findRequiredView(source, R.id.line_bank_branch, "field 'mLineBankBranch'");
    target.mLineRegion = Utils.findRequiredView(source, R.id.line_region, "field 'mLineRegion'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HgWithDrawStep1Fragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mBindCardNum = null;
    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mCardName = null;
    target.mTvRegion = null;
    target.mEtBranch = null;
    target.mBind = null;
    target.mLineCardNum = null;
    target.mLineName = null;
    target.mLineBankBranch = null;
    target.mLineRegion = null;

    // Listeners are detached only after the fields are cleared; regionView and bindButtonView
    // still hold the views.
    regionView.setOnClickListener(null);
    regionView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
