/*
 * Declares the contract for loading a user's withdrawal bind info in an activity: a presenter
 * method takes the uuid, the model queries with the BaseActivity, and the view shows the
 * HgWithdrawBindInfo.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.HgWithdrawActivity;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;

public interface HgWithdrawActivityContract {

    interface View extends BaseView {

        /**
         * 银行绑定信息
         * @param bindInfo
         */
        void showBindInfo(HgWithdrawBindInfo bindInfo);
    }

    interface Model extends BaseModel {

        /**
         * 查询提现的绑定信息
         * @param uid
         * @param callback
         * @param activity
         */
        void queryBindInfo(String uid, HttpResultCallback<HgWithdrawBindInfo> callback, BaseActivity activity);
    }

    /**
     * The presenter's view type is the HgWithdrawActivity class itself, not the View interface
     * declared here.
     */
    abstract class Presenter extends BasePresenter<HgWithdrawActivity, Model> {

        /**
         * 加载绑定的银行卡信息
         * @param uuid
         */
        public abstract void loadBindInfo(String uuid);
    }
}
