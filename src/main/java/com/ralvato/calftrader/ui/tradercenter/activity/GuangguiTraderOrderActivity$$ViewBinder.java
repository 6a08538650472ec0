/*
 * Binds each view of the order screen's layout to the matching field of the activity, and routes
 * taps on seven of those views to the activity's onClick. bind looks up every id with
 * findRequiredView, which fails with the given description when the id is absent, then castView
 * converts the view to the field's declared type. unbind nulls the same fields again, so the
 * activity keeps no view references after teardown. bind needs the layout already present under
 * source. unbind only clears fields and leaves the click listeners on the views.
 */
package com.ralvato.calftrader.ui.tradercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvato.calftrader.R;

/**
 * T is bounded by the activity type so that subclasses of it can be bound with the same code;
 * every bound field is assigned directly from this class, so none of them can be private.
 */
public class GuangguiTraderOrderActivity$$ViewBinder<T extends com.ralvato.calftrader.ui.tradercenter.activity.GuangguiTraderOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; right after each castView it still holds the
    // raw view, which is what the click-listener blocks below attach to.
    View view;
    // The description string ends up in the error raised when the id is not in the layout, so a
    // missing view names the field that could not be filled.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'mTvProduct'");
    target.mTvProduct = finder.castView(view, R.id.tv_product, "field 'mTvProduct'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice'");
    target.mTvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'");
    view = finder.findRequiredView(source, R.id.iv_up_or_down, "field 'mIvUpOrDown'");
    target.mIvUpOrDown = finder.castView(view, R.id.iv_up_or_down, "field 'mIvUpOrDown'");
    view = finder.findRequiredView(source, R.id.radio_shou_yuan_1, "field 'mRadioShouYuan1'");
    target.mRadioShouYuan1 = finder.castView(view, R.id.radio_shou_yuan_1, "field 'mRadioShouYuan1'");
    view = finder.findRequiredView(source, R.id.radio_shou_yuan_2, "field 'mRadioShouYuan2'");
    target.mRadioShouYuan2 = finder.castView(view, R.id.radio_shou_yuan_2, "field 'mRadioShouYuan2'");
    view = finder.findRequiredView(source, R.id.radio_shou_yuan_3, "field 'mRadioShouYuan3'");
    target.mRadioShouYuan3 = finder.castView(view, R.id.radio_shou_yuan_3, "field 'mRadioShouYuan3'");
    view = finder.findRequiredView(source, R.id.radiogroup_shou_yuan, "field 'mRadiogroupShouYuan'");
    target.mRadiogroupShouYuan = finder.castView(view, R.id.radiogroup_shou_yuan, "field 'mRadiogroupShouYuan'");
    view = finder.findRequiredView(source, R.id.group_shoushu, "field 'mGroupShoushu'");
    target.mGroupShoushu = finder.castView(view, R.id.group_shoushu, "field 'mGroupShoushu'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.tv_market_count, "field 'mTvMarketCount'");
    target.mTvMarketCount = finder.castView(view, R.id.tv_market_count, "field 'mTvMarketCount'");
    view = finder.findRequiredView(source, R.id.iv_line_two, "field 'mIvLineTwo'");
    target.mIvLineTwo = finder.castView(view, R.id.iv_line_two, "field 'mIvLineTwo'");
    // This description names both the field and the onClick method, because a missing view breaks
    // the field and the click routing at once.
    view = finder.findRequiredView(source, R.id.img_loss_subtract, "field 'mImgLossSubtract' and method 'onClick'");
    target.mImgLossSubtract = finder.castView(view, R.id.img_loss_subtract, "field 'mImgLossSubtract'");
    // The listener ignores a second click that arrives before the previous debounced click has
    // been handled, then forwards to onClick; target is final so the anonymous class can capture
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'mTvLoss'");
    target.mTvLoss = finder.castView(view, R.id.tv_loss, "field 'mTvLoss'");
    view = finder.findRequiredView(source, R.id.img_loss_plus, "field 'mImgLossPlus' and method 'onClick'");
    target.mImgLossPlus = finder.castView(view, R.id.img_loss_plus, "field 'mImgLossPlus'");
    // Same debounced forwarding; onClick tells the loss, profit and ticket buttons apart by view
    // id, so all of them share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_profit_subtract, "field 'mImgProfitSubtract' and method 'onClick'");
    target.mImgProfitSubtract = finder.castView(view, R.id.img_profit_subtract, "field 'mImgProfitSubtract'");
    // Forwards profit decrement taps to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvProfit = finder.castView(view, R.id.tv_profit, "field 'mTvProfit'");
    view = finder.findRequiredView(source, R.id.img_profit_plus, "field 'mImgProfitPlus' and method 'onClick'");
    target.mImgProfitPlus = finder.castView(view, R.id.img_profit_plus, "field 'mImgProfitPlus'");
    // Forwards profit increment taps to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'mTvTicket'");
    target.mTvTicket = finder.castView(view, R.id.tv_ticket, "field 'mTvTicket'");
    view = finder.findRequiredView(source, R.id.tv_has_ticket, "field 'mTvHasTicket'");
    target.mTvHasTicket = finder.castView(view, R.id.tv_has_ticket, "field 'mTvHasTicket'");
    view = finder.findRequiredView(source, R.id.img_ticket_subtract, "field 'mImgTicketSubtract' and method 'onClick'");
    target.mImgTicketSubtract = finder.castView(view, R.id.img_ticket_subtract, "field 'mImgTicketSubtract'");
    // Forwards ticket decrement taps; onClick recomputes the totals after each change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_how_many, "field 'mTvHowMany'");
    target.mTvHowMany = finder.castView(view, R.id.tv_how_many, "field 'mTvHowMany'");
    view = finder.findRequiredView(source, R.id.img_ticket_plus, "field 'mImgTicketPlus' and method 'onClick'");
    target.mImgTicketPlus = finder.castView(view, R.id.img_ticket_plus, "field 'mImgTicketPlus'");
    // Forwards ticket increment taps to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.available_money, "field 'mAvailableMoney'");
    target.mAvailableMoney = finder.castView(view, R.id.available_money, "field 'mAvailableMoney'");
    view = finder.findRequiredView(source, R.id.tv_create_cang_money, "field 'mTvCreateCangMoney'");
    target.mTvCreateCangMoney = finder.castView(view, R.id.tv_create_cang_money, "field 'mTvCreateCangMoney'");
    view = finder.findRequiredView(source, R.id.tv_fee_money, "field 'mTvFeeMoney'");
    target.mTvFeeMoney = finder.castView(view, R.id.tv_fee_money, "field 'mTvFeeMoney'");
    view = finder.findRequiredView(source, R.id.tv_deduction_money, "field 'mTvDeductionMoney'");
    target.mTvDeductionMoney = finder.castView(view, R.id.tv_deduction_money, "field 'mTvDeductionMoney'");
    view = finder.findRequiredView(source, R.id.tv_due_money, "field 'mTvDueMoney'");
    target.mTvDueMoney = finder.castView(view, R.id.tv_due_money, "field 'mTvDueMoney'");
    view = finder.findRequiredView(source, R.id.img_information, "field 'mImg_information'");
    target.mImg_information = finder.castView(view, R.id.img_information, "field 'mImg_information'");
    view = finder.findRequiredView(source, R.id.tv_ture_pay, "field 'mTvTurePay'");
    target.mTvTurePay = finder.castView(view, R.id.tv_ture_pay, "field 'mTvTurePay'");
    // The order button is debounced here, and onClick also checks DeviceUtils.isFastDoubleClick,
    // so repeated taps pass through two filters before pay runs.
    view = finder.findRequiredView(source, R.id.place_on_order, "field 'mPlaceOnOrder' and method 'onClick'");
    target.mPlaceOnOrder = finder.castView(view, R.id.place_on_order, "field 'mPlaceOnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Ten option buttons of mGroupShoushu; the activity's group listener maps rb_10shou to child
    // position 0 down to rb_1shou at position 9 when scrolling.
    view = finder.findRequiredView(source, R.id.rb_1shou, "field 'mRb1shou'");
    target.mRb1shou = finder.castView(view, R.id.rb_1shou, "field 'mRb1shou'");
    view = finder.findRequiredView(source, R.id.rb_2shou, "field 'mRb2shou'");
    target.mRb2shou = finder.castView(view, R.id.rb_2shou, "field 'mRb2shou'");
    view = finder.findRequiredView(source, R.id.rb_3shou, "field 'mRb3shou'");
    target.mRb3shou = finder.castView(view, R.id.rb_3shou, "field 'mRb3shou'");
    view = finder.findRequiredView(source, R.id.rb_4shou, "field 'mRb4shou'");
    target.mRb4shou = finder.castView(view, R.id.rb_4shou, "field 'mRb4shou'");
    view = finder.findRequiredView(source, R.id.rb_5shou, "field 'mRb5shou'");
    target.mRb5shou = finder.castView(view, R.id.rb_5shou, "field 'mRb5shou'");
    view = finder.findRequiredView(source, R.id.rb_6shou, "field 'mRb6shou'");
    target.mRb6shou = finder.castView(view, R.id.rb_6shou, "field 'mRb6shou'");
    view = finder.findRequiredView(source, R.id.rb_7shou, "field 'mRb7shou'");
    target.mRb7shou = finder.castView(view, R.id.rb_7shou, "field 'mRb7shou'");
    view = finder.findRequiredView(source, R.id.rb_8shou, "field 'mRb8shou'");
    target.mRb8shou = finder.castView(view, R.id.rb_8shou, "field 'mRb8shou'");
    view = finder.findRequiredView(source, R.id.rb_9shou, "field 'mRb9shou'");
    target.mRb9shou = finder.castView(view, R.id.rb_9shou, "field 'mRb9shou'");
    view = finder.findRequiredView(source, R.id.rb_10shou, "field 'mRb10shou'");
    target.mRb10shou = finder.castView(view, R.id.rb_10shou, "field 'mRb10shou'");
  }

  /**
   * Clears every field set in bind, in the same order; a field added to bind must also be added
   * here or the activity keeps holding that view.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvProduct = null;
    target.mTvNewPrice = null;
    target.mIvUpOrDown = null;
    target.mRadioShouYuan1 = null;
    target.mRadioShouYuan2 = null;
    target.mRadioShouYuan3 = null;
    target.mRadiogroupShouYuan = null;
    target.mGroupShoushu = null;
    target.mScrollview = null;
    target.mTvMarketCount = null;
    target.mIvLineTwo = null;
    // Only the field is cleared; the debounced listener set in bind stays on the view and still
    // references target.
    target.mImgLossSubtract = null;
    target.mTvLoss = null;
    target.mImgLossPlus = null;
    target.mImgProfitSubtract = null;
    target.mTvProfit = null;
    target.mImgProfitPlus = null;
    target.mTvSign = null;
    target.mTvTicket = null;
    target.mTvHasTicket = null;
    target.mImgTicketSubtract = null;
    target.mTvHowMany = null;
    target.mImgTicketPlus = null;
    target.mAvailableMoney = null;
    target.mTvCreateCangMoney = null;
    target.mTvFeeMoney = null;
    target.mTvDeductionMoney = null;
    target.mTvDueMoney = null;
    target.mImg_information = null;
    target.mTvTurePay = null;
    target.mPlaceOnOrder = null;
    target.mRb1shou = null;
    target.mRb2shou = null;
    target.mRb3shou = null;
    target.mRb4shou = null;
    target.mRb5shou = null;
    target.mRb6shou = null;
    target.mRb7shou = null;
    target.mRb8shou = null;
    target.mRb9shou = null;
    target.mRb10shou = null;
  }
}
