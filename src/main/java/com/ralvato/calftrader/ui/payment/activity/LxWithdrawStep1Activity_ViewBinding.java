/*
 * Connects the withdrawal screen's annotated fields and click methods to views in a given root, by
 * default the activity window's decor view. Each required view is looked up by id and cast to its
 * field's type. The three clickable views are also kept in this class so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.payment.widget.FocusEditText;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class LxWithdrawStep1Activity_ViewBinding implements Unbinder {
  private LxWithdrawStep1Activity target;

  private View withdrawAllView;

  private View addCardView;

  private View confirmView;

  @UiThread
  public LxWithdrawStep1Activity_ViewBinding(LxWithdrawStep1Activity target) {
    // Uses the whole decor view as the search root, so every bound id must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxWithdrawStep1Activity_ViewBinding(final LxWithdrawStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
    target.mEdtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_money, "field 'mEdtWithdrawMoney'", FocusEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onMTvWithdrawAllClicked'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
    // finished handling the previous one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvWithdrawAllClicked();
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.withdraw_card, "field 'mCardList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'mTvAddCard' and method 'onMTvAddCardClicked'");
    target.mTvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'mTvAddCard'", TextView.class);
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMTvAddCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onMBtnConfirmClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", ToggleEnableButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnConfirmClicked();
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mLayoutCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LxWithdrawStep1Activity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing an already cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWithdrawTime = null;
    target.mEdtWithdrawMoney = null;
    target.mTvWithdrawAll = null;
    target.mCardList = null;
    target.mTvAddCard = null;
    target.mBtnConfirm = null;
    target.mLine = null;
    target.mLayoutCard = null;

    // Listeners are removed through the kept views because the target's fields pointing to them
    // were nulled just above.
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
