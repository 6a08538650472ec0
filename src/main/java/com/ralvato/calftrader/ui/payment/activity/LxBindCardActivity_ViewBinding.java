/*
 * Binds LxBindCardActivity's annotated fields: the constructor looks up each view by id under a
 * source root, checks its type and assigns it to the activity's field. The confirm button is bound
 * both as mConfirm and as the click source for the activity's onClick, through a debouncing
 * listener. unbind reverses this by nulling every field and detaching the click listener, and can
 * run only once per instance.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class LxBindCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses its null value to refuse a second unbind.
   */
  private LxBindCardActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View confirmView;

  @UiThread
  public LxBindCardActivity_ViewBinding(LxBindCardActivity target) {
    // With no source given, ids are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxBindCardActivity_ViewBinding(final LxBindCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message includes the quoted field description.
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mBindCardNum = Utils.findRequiredViewAsType(source, R.id.bind_card_num, "field 'mBindCardNum'", EditText.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'mBankLogo'", ImageView.class);
    target.mCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardInfo'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mCardName'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
    target.mLineCardNum = Utils.findRequiredView(source, R.id.line_card_num, "field 'mLineCardNum'");
    target.mLineName = Utils.findRequiredView(source, R.id.line_name, "field 'mLineName'");
    target.mLinePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'mLinePhone'");
    target.mLineCode = Utils.findRequiredView(source, R.id.line_code, "field 'mLineCode'");
    // The single confirm view serves both as the mConfirm field and as the onClick target, which
    // is why its description names both.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", ToggleEnableButton.class);
    confirmView = view;
    // The debouncing listener drops further clicks that come right after the first one, so one tap
    // leads to one submitBindCard call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCard'", EditText.class);
    target.mLayoutIdCard = Utils.findRequiredViewAsType(source, R.id.layout_id_card, "field 'mLayoutIdCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxBindCardActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawTime = null;
    target.mBindCardNum = null;
    target.mBankLogo = null;
    target.mCardInfo = null;
    target.mCardName = null;
    target.mPhoneNum = null;
    target.mLineCardNum = null;
    target.mLineName = null;
    target.mLinePhone = null;
    target.mLineCode = null;
    target.mConfirm = null;
    target.mTitleBar = null;
    target.mIdCard = null;
    target.mLayoutIdCard = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
