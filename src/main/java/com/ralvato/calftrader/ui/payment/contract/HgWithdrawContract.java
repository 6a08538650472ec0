/*
 * Declares the fragment-based contract for loading withdrawal bind info: the presenter takes a
 * user id, the model queries with the BaseFragment, and the view shows the HgWithdrawBindInfo
 * result.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;

public interface HgWithdrawContract {

    interface View extends BaseView {

        /**
         * 银行卡绑定信息
         *
         * @param bindInfo
         */
        void showBindInfo(HgWithdrawBindInfo bindInfo);
    }


    interface Model extends BaseModel {

        /**
         * 查询银行绑定信息
         *
         * @param userId
         * @param callback
         */
        void queryBindInfo(String userId, HttpResultCallback<HgWithdrawBindInfo> callback, BaseFragment fragment);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 加载绑定的银行卡信息
         * @param userId
         */
        public abstract void loadBindInfo(String userId);
    }
}
