/*
 * Declares the MVP pieces for a fragment's bound-card list. The presenter loads the list, the
 * wallet balance and the binding allowance, and selects a card. The model issues each request with
 * the calling BaseFragment and a result callback. The view gets the list, the balance text, the
 * allowance and separate failure hooks, including one for when no card is bound.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;

public interface BankListContract {

    interface View extends BaseView {

        /**
         * Shows the withdrawable balance.
         */
        void showBalance(String messge);

        /**
         * 展示绑定的银行卡列表
         *
         * @param dataBean
         */
        void showBankList(BankListEntity.DataBeanX.DataBean dataBean);

        /**
         * 显示剩余绑卡份数跟总绑卡份数
         *
         * @param dataBean
         */
        void showAllowance(AllowBean.DataBeanX.DataBean dataBean);


        void onRequestFailed();

        void onLoginSuccess();

        /**
         * 当没有银行信息需要添加的时候，直接弹框
         */
        void onBankListFailed();

    }

    /**
     * Every request takes the calling BaseFragment. The queries use a typed HttpResultCallback,
     * while unbindCard uses a plain HttpCallback.
     */
    interface Model extends BaseModel {

        /**
         * 可用余额信息
         *
         * @param uid
         * @param api
         * @param callback
         * @param fragment
         */
        void queryAllowance(String uid, String api, HttpResultCallback<AllowBean> callback, BaseFragment fragment);

        /**
         * 解绑银行卡
         *
         * @param cardId
         * @param callback
         * @param fragment
         */
        void unbindCard(String cardId, HttpCallback callback, BaseFragment fragment);

        /**
         * 查询绑定的银行卡列表
         *
         * @param uid
         * @param tag
         * @param callback
         */
        void queryBankList(String uid, String tag, HttpResultCallback<BankListEntity> callback, BaseFragment fragment);

        /**
         * 实时查询钱包余额
         *
         * @param uid
         * @param requestTag
         * @param callback
         * @param fragment
         */
        void queryJnMoney(String uid, String requestTag, HttpResultCallback<JnMoney> callback, BaseFragment fragment);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The presenter's load methods take no uid, although every model query needs one, so the
         * implementation supplies it.
         */
        public abstract void loadBankList();

        /**
         * The first argument is a whole CardListBean entry from the loaded list, passed with a
         * tag.
         */
        public abstract void selectCard(BankListEntity.DataBeanX.DataBean.CardListBean proCode, String tag);

        public abstract void loadAllowance();

        public abstract void loadJnMoney();
    }
}
