package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawStep1Fragment;

/**
 * Contract for the first withdraw step: bind state, allowance, card selection and submission.
 */
public interface HgWithdrawStep1Contract {

    interface View extends BaseView {

        /**
         * 当前银行卡
         *
         * @param bankEntity
         * @param islast
         */
        void showBankCard(BankEntity bankEntity, boolean islast);

        /**
         * 获取银行绑定信息状态
         *
         * @param cardBindInfo
         */
        void showCardBindInfo(CardBindInfo cardBindInfo);

        /**
         * Shows the allowance data returned by queryAllowance.
         */
        void showAllowance(AllowBean.DataBeanX.DataBean allowance);

        /**
         * 展示开户信息
         *
         * @param watchMyBindResult
         */
        void showBindInfo(HgWithdrawBindInfo watchMyBindResult);

        /**
         * Shown while a request is running. This view declares no hideLoading.
         */
        void showLoading();
    }

    interface Model extends BaseModel {

        /**
         * 解绑银行卡
         *
         * @param cardId
         * @param callback
         * @param fragment
         */
        void unbindCard(String cardId, HttpCallback callback, HgWithDrawStep1Fragment fragment);


        /**
         * 查询银行绑定信息
         *
         * @param userId
         * @param callback
         * @param fragment
         */
        void queryBindInfo(String userId, HttpResultCallback<HgWithdrawBindInfo> callback, HgWithDrawStep1Fragment fragment);

        /**
         * 查询额度
         *
         * @param uid
         * @param authToken
         * @param callback
         * @param fragment
         */
        void queryAllowance(String uid, String authToken, HttpResultCallback<AllowBean> callback, HgWithDrawStep1Fragment fragment);


    }

    /**
     * Presenter methods take the values they need as arguments or read them in the implementation.
     * The Model receives the fragment for request tagging.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 查询当前绑定的银行卡
         * 请求查询银行卡绑定信息
         */
        public abstract void loadBindInfo();

        /**
         * 获取可用余额
         */
        public abstract void checkAllowance();


        /**
         * 提交提现申请
         *
         * @param uuid
         * @param method
         * @param amount
         * @param tradePwd
         * @param bindId
         * @param proCode
         * @param channelId
         * @param count
         */
        public abstract void submitWithdraw(String uuid, String method, String amount, String tradePwd, String bindId, String proCode, String channelId, String count);


        /**
         * 选择银行卡
         *
         * @param channelCode
         * @param token
         */
        public abstract void selectCard(String channelCode, boolean token);
    }
}
