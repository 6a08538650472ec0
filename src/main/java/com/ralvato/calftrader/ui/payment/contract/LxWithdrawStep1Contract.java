/*
 * Declares the MVP pieces for the first withdrawal step in an activity. The view shows bound
 * cards, balance and allowance, and handles re-login and empty-list prompts. The model mixes
 * withdrawal, login, SMS, allowance, unbind, card-list and wallet-balance requests. The presenter
 * is typed on LxWithdrawStep1Activity, and its inputs are phone numbers, card choices, passwords
 * and codes rather than uid values. Those have to be turned into the uid, tag and api arguments
 * the model expects.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.LxWithdrawStep1Activity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;

public interface LxWithdrawStep1Contract {

    interface View extends BaseView {

        /**
         * 已绑定的银行卡列表
         *
         * @param dataBean
         */
        void showBankList(BankListEntity.DataBeanX.DataBean dataBean);

        /**
         * Shows the withdrawable balance.
         */
        void showBalance(String message);

        void showAllowance(AllowBean.DataBeanX.DataBean dataBean);

        void onLoadFailed();

        /**
         * Pairs with Model.login, which answers with a LoginEntity.
         */
        void onReLoginSuccess();

        /**
         * 当没有银行信息需要添加的时候，直接弹框
         */
        void onBankListFailed();
    }

    interface Model extends BaseModel {

        /**
         * Unlike the query methods below, submitWithdraw, login and requestSmsCode take no
         * BaseActivity. submitWithdraw and login take an api string instead.
         */
        void submitWithdraw(String uid, String code, String withDrawType, String amount, String tradePwd, String userId, String bindId, String count, HttpResultCallback<JnWithdrawResult> callback, String api);

        void login(String account, String pwd, String browser, String api, HttpResultCallback<LoginEntity> callback);

        /**
         * This SmsCode is the user-package bean, not the payment-package SmsCode used by the
         * bank-card contracts.
         */
        void requestSmsCode(String mobile, String name, HttpResultCallback<SmsCode> callback);

        /**
         * 可用余额信息
         *
         * @param uid
         * @param authToken
         * @param callback
         * @param activity
         */
        void queryAllowance(String uid, String authToken, HttpResultCallback<AllowBean> callback, BaseActivity activity, String tag);

        /**
         * 解绑银行卡
         *
         * @param cardId
         * @param callback
         * @param activity
         */
        void unbindCard(String cardId, HttpCallback callback, BaseActivity activity);

        /**
         * 查询绑定的银行卡列表
         *
         * @param uid
         * @param activity
         * @param callback
         */
        void queryBankList(String uid, String tag, HttpResultCallback<BankListEntity> callback, BaseActivity activity, String tag2);

        /**
         * 实时查询钱包余额
         *
         * @param uid
         * @param tag
         * @param callback
         * @param activity
         */
        void queryJnMoney(String uid, String tag, HttpResultCallback<JnMoney> callback, BaseActivity activity, String tag2);
    }

    /**
     * The presenter's view type is LxWithdrawStep1Activity itself, not the View interface declared
     * above.
     */
    abstract class Presenter extends BasePresenter<LxWithdrawStep1Activity, Model> {

        /**
         * 请求绑定的银行卡列表
         *
         * @param phone
         */
        public abstract void loadBankList(String phone);

        /**
         * 选择银行卡
         *
         * @param proCode
         * @param itemId
         * @param cardCode
         */
        public abstract void selectCard(BankListEntity.DataBeanX.DataBean.CardListBean proCode, String itemId, String cardCode);

        /**
         * Takes a mobile number, while Model.queryJnMoney takes a uid, and loadBankList likewise
         * takes a phone where queryBankList takes a uid.
         */
        public abstract void loadJnMoney(String mobile);

        public abstract void checkAllowance();

        /**
         * Takes only a phone, although Model.requestSmsCode also needs a name.
         */
        public abstract void sendSmsCode(String phone);


        /**
         * Takes a password, its confirmation, an SMS code and an int, while Model.submitWithdraw
         * needs uid, amount, bind id and count, so those come from the implementation.
         */
        public abstract void submitWithdraw(String pwd, String confirmPwd, String msgCode, int come);

        public abstract void verifyAndWithdraw(String bankNo, String bankId, String accNo, String amount, String coming, String bourse);
    }
}
