/*
 * Supports the second withdraw step of the Hg flow through a WithdrawStep2Request model. It checks
 * a phone number and looks up the withdraw phone, loads the allowance and the usable amount, and
 * submits the withdrawal. Lookups and the submission use the Hg token, and the allowance call and
 * the submission also use the general app token. Input checks happen before any request, and each
 * failed check shows one toast and stops. Several callbacks leave failures unhandled, so those
 * calls can end without any view feedback. The fragment tags every request for cancel.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.CanUseMoney;
import com.ralvato.calftrader.ui.payment.bean.WithdrawInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawPhone;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawStep2Contract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithdrawStep2Fragment;
import com.ralvato.calftrader.ui.payment.request.WithdrawStep2Request;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.CheckUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class WithdrawStep2Presenter extends HgWithdrawStep2Contract.Presenter {
    private HgWithdrawStep2Fragment fragment;

    public WithdrawStep2Presenter(HgWithdrawStep2Fragment fragment){
        setVM(fragment, new WithdrawStep2Request());
        this.fragment = fragment;
    }


    @Override
    public void loadAllowance(String userId, String groupCode) {
        if (TextUtils.isEmpty(userId)) {
            mView.showToast("请输入手机号码");
            return;
        }
        // A non-empty value must also pass CheckUtils.checkPhoneNum. Either failure sends nothing.
        if (!CheckUtils.checkPhoneNum(userId)) {
            mView.showToast("请输入正确的手机号码");
            return;
        }
        // Reads the Hg token and sends it with the fixed charge-unit id "998".
        String token = AndroidUtil.getHgToken(fragment.getContext());
        String chargeUnitId = "998";
        // Both the server-message path and the network-error path call showLoading, so
        // the view can leave its loading state either way.
        mModel.queryWithdrawPhone(token, userId, groupCode, chargeUnitId, new HttpResultCallback(WithdrawPhone.class) {
            @Override
            public void getData(BaseEntity data) {
                handlePhone((WithdrawPhone) data);
            }

            public void handlePhone(WithdrawPhone data) {
                mView.showWithdrawPhone(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showLoading();
                mView.showToast(msg);
            }

            @Override
            public void netConnectError() {
                mView.showLoading();
            }
        }, fragment);
    }

    /**
     * Despite the name, this queries the allowance, sending the general app token as the phone
     * with account type "1".
     */
    @Override
    public void loadWithdrawPhone() {
        String phoneNum = AndroidUtil.getToken(fragment.getContext());
        String accountType = "1";
        mModel.queryAllowance(phoneNum, accountType, new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAllowance((AllowBean) data);
            }

            public void handleAllowance(AllowBean data) {
                AllowBean.DataBeanX.DataBean dataBean = data.getData().getData();
                mView.showAllowance(dataBean);
            }

            // Both failure callbacks are empty, so a failed allowance load leaves the view
            // unchanged.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    /**
     * Only the amount, phone and SMS code are checked, in that order. The other parameters,
     * including payPassword and bankCardId, pass to the model as given.
     */
    @Override
    public void submitWithdraw(boolean isRoundPayment, String phone, String spotsWithdrawAmount, String spotsCardId, String txnTime, String bankType, String txnTimeMark, String txnTimeUM, String uid, String smsCode, String payPassword, String bankCardId) {
        if (TextUtils.isEmpty(spotsWithdrawAmount)){
            mView.showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            mView.showToast("请输入验证码");
            return;
        }

        // Two credentials are sent together: tsn is the Hg token and token is the general app
        // token.
        String tsn = AndroidUtil.getHgToken(fragment.getContext());
        String token = AndroidUtil.getToken(fragment.getContext());

        mModel.submitWithdraw(bankCardId, isRoundPayment, token, tsn, spotsWithdrawAmount, spotsCardId, txnTime,
                bankType, txnTimeMark, txnTimeUM, uid, smsCode, payPassword, new HttpResultCallback(WithdrawInfo.class) {
                    @Override
                    public void getData(BaseEntity data) {
                        handleInfo((WithdrawInfo) data);
                    }

                    public void handleInfo(WithdrawInfo data) {
                        mView.showWithdrawResult(data);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        // Server messages are toasted. A network error below shows nothing.
                        mView.showToast(msg);
                    }

                    @Override
                    public void netConnectError() {

                    }
                }, fragment);
    }

    /**
     * Reads the usable amount with the Hg token alone. Its failure callbacks do nothing.
     */
    @Override
    public void loadCanUseMoney() {
        String tsn = AndroidUtil.getHgToken(fragment.getContext());
        mModel.queryCanUseMoney(tsn, new HttpResultCallback(CanUseMoney.class) {
            @Override
            public void getData(BaseEntity data) {
                handleMoney((CanUseMoney) data);
            }

            public void handleMoney(CanUseMoney data) {
                mView.showCanUseMoney(data);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void cancel() {
        // Drops requests tagged with the fragment instance, which every call in this presenter
        // passes to the model.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
