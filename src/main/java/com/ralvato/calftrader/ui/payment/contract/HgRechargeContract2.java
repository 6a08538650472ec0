/*
 * MVP contract for the recharge page: the view receives the RechargeH5 response and shows or hides
 * loading, the model sends a recharge request for a rechargeId and money with the outcome reported
 * through an HttpCallback, and the presenter is typed to HgRechargeTypeActivity and its model.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.home.bean.RechargeH5;
import com.ralvato.calftrader.ui.payment.activity.HgRechargeTypeActivity;

public interface HgRechargeContract2 {
    /**
     * MVP view层
     */
    interface HgRechargeView extends BaseView {

        /**
         * Receives the response whose request id the activity puts into the page URL.
         */
        void showRechargeH5(RechargeH5 rechargeH5);

        void showLoading();

        void hideLoading();
    }
    /**
     * MVP中Model层接口定义
     */
    interface HgRechargeModel extends BaseModel {

        /**
         * The amount travels as a String, in the same form the activity takes from its intent
         * extras.
         */
        void requestRecharge(BaseActivity mContext, String rechargeId, String money, HttpCallback callback);

    }

    /**
     * MVP中的Presenter抽象类
     */
    abstract class HgRechargePresenter extends BasePresenter<HgRechargeTypeActivity,HgRechargeModel>{

        public abstract void loadRechargeH5();
    }
}
