/*
 * Declares the recharge page presenter, bound to RechargeActivity and the payment model. It has an
 * allowance check and an options load for each of three exchanges: HG, Lx and Zjwl.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;

/**
 * 充值页面的 Presenter：每个交易所是否可充值与充值金额选项
 */
public interface RechargeContract {

    abstract class RechargeBasePresenter extends BasePresenter<RechargeActivity, PaymentContract.PaymentModelApi> {

        public abstract void checkHgRechargeAllowed();

        public abstract void loadHgRechargeOptions();

        public abstract void checkLxRechargeAllowed();

        public abstract void loadLxRechargeOptions();

        public abstract void checkZjwlRechargeAllowed();

        public abstract void loadZjwlRechargeOptions();
    }
}
