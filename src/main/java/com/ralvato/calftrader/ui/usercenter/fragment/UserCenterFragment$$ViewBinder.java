/*
 * Binds the user center layout's views to UserCenterFragment's fields and sends their taps to its
 * onClick handlers. bind finds each view by id in source through the Finder, casts it into the
 * matching field, and gives each clickable view a DebouncingOnClickListener that forwards to the
 * target. unbind sets the same fields to null again. Because of this, the fields can be read only
 * between bind and unbind.
 */
package com.ralvato.calftrader.ui.usercenter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

/**
 * The type parameter lets one binder serve UserCenterFragment and any subclass of it, since it
 * only touches fields and methods declared there.
 */
public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView result is either cast
    // into a field or given a listener before the variable is overwritten.
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source. The
    // quoted text names the field or method so the error points at what was being bound.
    view = finder.findRequiredView(source, R.id.mine_portrait, "field 'mPortrait'");
    // castView casts to the field's declared type, here CircleImageView. A layout view of a
    // different class fails here instead of later when the field is used.
    target.mPortrait = finder.castView(view, R.id.mine_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.user_more, "field 'mUserMore'");
    target.mUserMore = finder.castView(view, R.id.user_more, "field 'mUserMore'");
    // Ids that back both a field and a click handler do the lookup once. They assign the field and
    // then attach the listener to the same view object.
    view = finder.findRequiredView(source, R.id.user_login, "field 'mUserLogin' and method 'onClick'");
    target.mUserLogin = finder.castView(view, R.id.user_login, "field 'mUserLogin'");
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the clicked view itself, so the fragment's single onClick(View)
        // must tell the sources apart with getId.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_not_login, "field 'mUserNotLogin' and method 'onClick'");
    target.mUserNotLogin = finder.castView(view, R.id.user_not_login, "field 'mUserNotLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_account, "field 'mLlOpenAccount' and method 'onClick'");
    target.mLlOpenAccount = finder.castView(view, R.id.ll_open_account, "field 'mLlOpenAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_assets, "field 'mLlAssets' and method 'onClick'");
    target.mLlAssets = finder.castView(view, R.id.ll_assets, "field 'mLlAssets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_open, "field 'mButtonOpen'");
    target.mButtonOpen = finder.castView(view, R.id.button_open, "field 'mButtonOpen'");
    view = finder.findRequiredView(source, R.id.text_total_money, "field 'mTextTotalMoney'");
    target.mTextTotalMoney = finder.castView(view, R.id.text_total_money, "field 'mTextTotalMoney'");
    view = finder.findRequiredView(source, R.id.text_total_voucher, "field 'mTextTotalVoucher'");
    target.mTextTotalVoucher = finder.castView(view, R.id.text_total_voucher, "field 'mTextTotalVoucher'");
    view = finder.findRequiredView(source, R.id.layout_jn_open_account, "field 'mLayoutJnOpenAccount' and method 'onClick'");
    target.mLayoutJnOpenAccount = finder.castView(view, R.id.layout_jn_open_account, "field 'mLayoutJnOpenAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_jn_open, "field 'mButtonJnOpen'");
    target.mButtonJnOpen = finder.castView(view, R.id.button_jn_open, "field 'mButtonJnOpen'");
    view = finder.findRequiredView(source, R.id.ll_jn_open, "field 'mLlJnOpen' and method 'onClick'");
    target.mLlJnOpen = finder.castView(view, R.id.ll_jn_open, "field 'mLlJnOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_current_assets, "field 'mTextCurrentAssets'");
    target.mTextCurrentAssets = finder.castView(view, R.id.text_current_assets, "field 'mTextCurrentAssets'");
    view = finder.findRequiredView(source, R.id.text_profit, "field 'mTextProfit'");
    target.mTextProfit = finder.castView(view, R.id.text_profit, "field 'mTextProfit'");
    view = finder.findRequiredView(source, R.id.text_cost, "field 'mTextCost'");
    target.mTextCost = finder.castView(view, R.id.text_cost, "field 'mTextCost'");
    view = finder.findRequiredView(source, R.id.text_available, "field 'mTextAvailable'");
    target.mTextAvailable = finder.castView(view, R.id.text_available, "field 'mTextAvailable'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.iv_no_login, "field 'mIvNoLogin'");
    target.mIvNoLogin = finder.castView(view, R.id.iv_no_login, "field 'mIvNoLogin'");
    view = finder.findRequiredView(source, R.id.text_num_voucher, "field 'mVoucherNum'");
    target.mVoucherNum = finder.castView(view, R.id.text_num_voucher, "field 'mVoucherNum'");
    // These ids only get a listener and are stored in no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.user_upgrade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_voucher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // jn_recharge is bound to both onClick overloads. Each tap runs onClick(View) first and then
    // the no-argument onClick, in that order and inside the same debounced click.
    view = finder.findRequiredView(source, R.id.jn_recharge, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        target.onClick();
      }
    });
  }

  /**
   * unbind clears exactly the fields assigned in bind. It does not remove the click listeners,
   * which stay on the views.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any fragment code that reads these fields gets null, so it must not run
    // once the view has been destroyed.
    target.mPortrait = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mUserMore = null;
    target.mUserLogin = null;
    target.mUserNotLogin = null;
    target.mLlOpenAccount = null;
    target.mLlAssets = null;
    target.mButtonOpen = null;
    target.mTextTotalMoney = null;
    target.mTextTotalVoucher = null;
    target.mLayoutJnOpenAccount = null;
    target.mButtonJnOpen = null;
    target.mLlJnOpen = null;
    target.mTextCurrentAssets = null;
    target.mTextProfit = null;
    target.mTextCost = null;
    target.mTextAvailable = null;
    target.mScrollView = null;
    target.mIvNoLogin = null;
    target.mVoucherNum = null;
  }
}
