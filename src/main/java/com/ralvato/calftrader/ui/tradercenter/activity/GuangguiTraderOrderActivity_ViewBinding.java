package com.ralvato.calftrader.ui.tradercenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ralvato.calftrader.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvato.calftrader.R;

public class GuangguiTraderOrderActivity_ViewBinding implements Unbinder {
  private GuangguiTraderOrderActivity target;

  private View view_img_loss_subtract;
  private View view_img_loss_plus;
  private View view_img_profit_subtract;
  private View view_img_profit_plus;
  private View view_img_ticket_subtract;
  private View view_img_ticket_plus;
  private View view_place_on_order;

  @UiThread
  public GuangguiTraderOrderActivity_ViewBinding(GuangguiTraderOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuangguiTraderOrderActivity_ViewBinding(final GuangguiTraderOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'mTvNewPrice'", TextView.class);
    target.mIvUpOrDown = Utils.findRequiredViewAsType(source, R.id.iv_up_or_down, "field 'mIvUpOrDown'", ImageView.class);
    target.mRadioShouYuan1 = Utils.findRequiredViewAsType(source, R.id.radio_shou_yuan_1, "field 'mRadioShouYuan1'", RadioButton.class);
    target.mRadioShouYuan2 = Utils.findRequiredViewAsType(source, R.id.radio_shou_yuan_2, "field 'mRadioShouYuan2'", RadioButton.class);
    target.mRadioShouYuan3 = Utils.findRequiredViewAsType(source, R.id.radio_shou_yuan_3, "field 'mRadioShouYuan3'", RadioButton.class);
    target.mRadiogroupShouYuan = Utils.findRequiredViewAsType(source, R.id.radiogroup_shou_yuan, "field 'mRadiogroupShouYuan'", RadioGroup.class);
    target.mGroupShoushu = Utils.findRequiredViewAsType(source, R.id.group_shoushu, "field 'mGroupShoushu'", RadioGroup.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", HorizontalScrollView.class);
    target.mTvMarketCount = Utils.findRequiredViewAsType(source, R.id.tv_market_count, "field 'mTvMarketCount'", TextView.class);
    target.mIvLineTwo = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'mIvLineTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_loss_subtract, "field 'mImgLossSubtract' and method 'onClick'");
    target.mImgLossSubtract = Utils.castView(view, R.id.img_loss_subtract, "field 'mImgLossSubtract'", ImageView.class);
    view_img_loss_subtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'mTvLoss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_loss_plus, "field 'mImgLossPlus' and method 'onClick'");
    target.mImgLossPlus = Utils.castView(view, R.id.img_loss_plus, "field 'mImgLossPlus'", ImageView.class);
    view_img_loss_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_profit_subtract, "field 'mImgProfitSubtract' and method 'onClick'");
    target.mImgProfitSubtract = Utils.castView(view, R.id.img_profit_subtract, "field 'mImgProfitSubtract'", ImageView.class);
    view_img_profit_subtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_profit_plus, "field 'mImgProfitPlus' and method 'onClick'");
    target.mImgProfitPlus = Utils.castView(view, R.id.img_profit_plus, "field 'mImgProfitPlus'", ImageView.class);
    view_img_profit_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.mTvHasTicket = Utils.findRequiredViewAsType(source, R.id.tv_has_ticket, "field 'mTvHasTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ticket_subtract, "field 'mImgTicketSubtract' and method 'onClick'");
    target.mImgTicketSubtract = Utils.castView(view, R.id.img_ticket_subtract, "field 'mImgTicketSubtract'", ImageView.class);
    view_img_ticket_subtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHowMany = Utils.findRequiredViewAsType(source, R.id.tv_how_many, "field 'mTvHowMany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_ticket_plus, "field 'mImgTicketPlus' and method 'onClick'");
    target.mImgTicketPlus = Utils.castView(view, R.id.img_ticket_plus, "field 'mImgTicketPlus'", ImageView.class);
    view_img_ticket_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAvailableMoney = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'mAvailableMoney'", TextView.class);
    target.mTvCreateCangMoney = Utils.findRequiredViewAsType(source, R.id.tv_create_cang_money, "field 'mTvCreateCangMoney'", TextView.class);
    target.mTvFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fee_money, "field 'mTvFeeMoney'", TextView.class);
    target.mTvDeductionMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'mTvDeductionMoney'", TextView.class);
    target.mTvDueMoney = Utils.findRequiredViewAsType(source, R.id.tv_due_money, "field 'mTvDueMoney'", TextView.class);
    target.mImg_information = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'mImg_information'", ImageView.class);
    target.mTvTurePay = Utils.findRequiredViewAsType(source, R.id.tv_ture_pay, "field 'mTvTurePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.place_on_order, "field 'mPlaceOnOrder' and method 'onClick'");
    target.mPlaceOnOrder = Utils.castView(view, R.id.place_on_order, "field 'mPlaceOnOrder'", TextView.class);
    view_place_on_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRb1shou = Utils.findRequiredViewAsType(source, R.id.rb_1shou, "field 'mRb1shou'", RadioButton.class);
    target.mRb2shou = Utils.findRequiredViewAsType(source, R.id.rb_2shou, "field 'mRb2shou'", RadioButton.class);
    target.mRb3shou = Utils.findRequiredViewAsType(source, R.id.rb_3shou, "field 'mRb3shou'", RadioButton.class);
    target.mRb4shou = Utils.findRequiredViewAsType(source, R.id.rb_4shou, "field 'mRb4shou'", RadioButton.class);
    target.mRb5shou = Utils.findRequiredViewAsType(source, R.id.rb_5shou, "field 'mRb5shou'", RadioButton.class);
    target.mRb6shou = Utils.findRequiredViewAsType(source, R.id.rb_6shou, "field 'mRb6shou'", RadioButton.class);
    target.mRb7shou = Utils.findRequiredViewAsType(source, R.id.rb_7shou, "field 'mRb7shou'", RadioButton.class);
    target.mRb8shou = Utils.findRequiredViewAsType(source, R.id.rb_8shou, "field 'mRb8shou'", RadioButton.class);
    target.mRb9shou = Utils.findRequiredViewAsType(source, R.id.rb_9shou, "field 'mRb9shou'", RadioButton.class);
    target.mRb10shou = Utils.findRequiredViewAsType(source, R.id.rb_10shou, "field 'mRb10shou'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangguiTraderOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view_img_loss_subtract.setOnClickListener(null);
    view_img_loss_subtract = null;
    view_img_loss_plus.setOnClickListener(null);
    view_img_loss_plus = null;
    view_img_profit_subtract.setOnClickListener(null);
    view_img_profit_subtract = null;
    view_img_profit_plus.setOnClickListener(null);
    view_img_profit_plus = null;
    view_img_ticket_subtract.setOnClickListener(null);
    view_img_ticket_subtract = null;
    view_img_ticket_plus.setOnClickListener(null);
    view_img_ticket_plus = null;
    view_place_on_order.setOnClickListener(null);
    view_place_on_order = null;
  }
}
