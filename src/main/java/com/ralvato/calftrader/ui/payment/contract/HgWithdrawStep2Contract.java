package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.CanUseMoney;
import com.ralvato.calftrader.ui.payment.bean.WithdrawInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawPhone;
import com.ralvato.calftrader.ui.payment.fragment.HgWithdrawStep2Fragment;

/**
 * Contract for the second withdraw step: withdrawable amount, allowance check, reserved phone
 * check and the final submission.
 */
public interface HgWithdrawStep2Contract {

    interface View extends BaseView {

        /**
         * 可提现金额
         *
         * @param canUseMoney
         */
        void showCanUseMoney(CanUseMoney canUseMoney);

        /**
         * 显示可用金额
         *
         * @param dataBean
         */
        void showAllowance(AllowBean.DataBeanX.DataBean dataBean);

        /**
         * 展示提现结果
         *
         * @param withdrawInfo
         */
        void showWithdrawResult(WithdrawInfo withdrawInfo);

        /**
         * 显示手机信息
         * @param withdrawPhone
         */
        void showWithdrawPhone(WithdrawPhone withdrawPhone);

        /**
         * This view declares no hideLoading. The result callbacks are expected to end the loading
         * state.
         */
        void showLoading();
    }

    interface Model extends BaseModel {

        /**
         * 查询可提现金额
         * @param uid
         * @param callback
         */
        void queryCanUseMoney(String uid, HttpResultCallback<CanUseMoney> callback, HgWithdrawStep2Fragment fragment);

        /**
         * 核对额度
         * @param uid
         * @param callback
         */
        void queryAllowance(String uid, String authToken, HttpResultCallback<AllowBean> callback, HgWithdrawStep2Fragment fragment);

        /**
         * 检测输入的手机号是否预留
         * @param uuid
         * @param hmacString
         * @param withdrawPhone
         * @param authToken
         * @param callback
         */
        void queryWithdrawPhone(String uuid, String hmacString, String withdrawPhone, String authToken, HttpResultCallback<WithdrawPhone> callback, HgWithdrawStep2Fragment fragment);

        /**
         * 提交提现申请
         * @param uuid
         * @param enough
         * @param withDrawType
         * @param withDrawAmount
         * @param tranPwds
         * @param token
         * @param bindId
         * @param nello
         * @param phone
         * @param yeePhone
         * @param pwdType
         * @param proCode
         * @param riskId
         * @param callback
         * @param fragment
         */
        void submitWithdraw(String uuid, boolean enough, String withDrawType, String withDrawAmount, String tranPwds, String token, String bindId, String nello, String phone, String yeePhone, String pwdType, String proCode, String riskId, HttpResultCallback<WithdrawInfo> callback, HgWithdrawStep2Fragment fragment);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 初始化可提现金 金额
         */
        public abstract void loadCanUseMoney();

        /**
         * 请求额度核对
         */
        public abstract void loadAllowance(String uuid, String withdrawPhoneNum);

        /**
         * 提交提现信息，
         */
        public abstract void submitWithdraw(boolean enough, String uuid, String withDrawType, String withDrawAmount, String tranPwds, String bindId, String nello, String phone, String yeePhone, String pwdType, String proCode, String riskId);

        /**
         * 检查输入的预留手机号信息
         */
        public abstract void loadWithdrawPhone();
    }
}
