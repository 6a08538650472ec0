/*
 * Declares the MVP pieces for binding a bank card with an SMS code. The presenter loads bound
 * cards, sends codes and selects a card. The model issues each request with a typed
 * HttpResultCallback and the calling BaseActivity. The view shows card data, a code countdown and
 * loading or error states.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.SmsCode;

public interface BankCardContract {

    interface View extends BaseView {
        /**
         * 展示bank信息
         *
         * @param bankEntity
         */
        void showBankInfo(BankEntity bankEntity, boolean isLast);


        /**
         * 显示倒计时
         */
        void showCountdown();

        /**
         * 隐藏倒计时
         */
        void hideCountdown();


        void showLoading();

        void hideLoading();

        void showError();
    }

    interface Model extends BaseModel {

        /**
         * Answers with the same SmsCode result type as requestSmsCode, and carries the card
         * fields, check code and bindId of one bind submission.
         */
        void submitBindCard(String uuid, String cardNo, String phone, String safetyType, String openBankCode, String cardType, String checkCode, String bindId, HttpResultCallback<SmsCode> callback, BaseActivity activity);

        /**
         * 短信验证码
         */
        void requestSmsCode(String mobile, String cardId, String uid, HttpResultCallback<SmsCode> callback, BaseActivity activity);

        /**
         * 查询已绑定的银行卡
         */
        void queryBankInfo(String uid, HttpResultCallback<BankEntity> callback, BaseActivity activity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadBankInfo(String uid);

        /**
         * Its parameters mirror Model.submitBindCard, except that cardId stands where safetyType
         * and openBankCode are.
         */
        public abstract void sendSmsCode(String uid, String cardNo, String phone, String cardId, String cardType, String checkCode, String bindId);

        /**
         * 选择银行卡
         *
         * @param channelCode
         * @param token
         */
        public abstract void selectCard(String channelCode, boolean token);
    }
}
