package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.ui.payment.activity.HgRechargeTypeActivity;

/**
 * Presenter of the HG recharge page (the view is HgRechargeContract2.HgRechargeView).
 */
public interface RechargeTypeContract {

    /**
     * The model is UserBindContract.Model, the bind call behind the H5 page, not the payment
     * model.
     */
    abstract class RechargeTypePresenter extends BasePresenter<HgRechargeTypeActivity, UserBindContract.Model> {

        public abstract void loadRechargeData();
    }
}
