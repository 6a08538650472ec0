/*
 * Declares a card-binding contract whose view matches BankCardContract's. Its model's bind and SMS
 * requests carry extra risk, payment-type and password-type fields, plus a token after the
 * activity. The presenter's requests take bank and branch details instead of raw card numbers.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.SmsCode;

public interface BankCardExtContract {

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
         * Compared with BankCardContract, it adds riskId, payType, pwdType and a trailing token
         * after the activity. The callback is still typed SmsCode.
         */
        void submitBindCard(String uuid, String cardNo, String phone, String safetyType, String openBankCode, String cardType, String checkCode, String bindCard, String riskId, String payType, String pwdType, HttpResultCallback<SmsCode> callback, BaseActivity activity, String token);

        /**
         * 短信验证码
         */
        void requestSmsCode(String mobile, String cardId, String payType, HttpResultCallback<SmsCode> callback, BaseActivity activity, String token);

        /**
         * 查询已绑定的银行卡
         */
        void queryBankInfo(String uid, HttpResultCallback<BankEntity> callback, BaseActivity activity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes only agreeNo and type, fewer inputs than Model.requestSmsCode, which needs mobile,
         * cardId, payType and a token.
         */
        public abstract void requestSmsCode(String agreeNo, String type);

        /**
         * Takes bank and branch names and codes, the risk id, check code, bind card id and
         * password type, but no card number or phone. Model.submitBindCard does carry those.
         */
        public abstract void submitBindCard(String bankName, String openBankName, String openBankCode, String openBankProCode, String openBankCtyCode, String riskId, String checkCode, String bindCardId, String pwdType);

        /**
         * 选择银行卡
         *
         * @param channelCode
         * @param token
         */
        public abstract void selectCard(String channelCode, boolean token);
    }
}
