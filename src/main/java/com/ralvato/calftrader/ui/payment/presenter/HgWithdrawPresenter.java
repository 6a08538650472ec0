/*
 * Fetches the bind information linked to a phone number through a BindInfoRequest model and hands
 * the outcome to the activity view. A decoded HgWithdrawBindInfo goes to showBindInfo. A server
 * message is toasted and then netError is called, while a connection failure calls netError alone.
 * Requests carry the view as their tag so that cancel can drop them.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.HgWithdrawActivity;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawActivityContract;
import com.ralvato.calftrader.ui.payment.request.BindInfoRequest;
import com.zhy.http.okhttp.OkHttpUtils;

public class HgWithdrawPresenter extends HgWithdrawActivityContract.Presenter {

    public HgWithdrawPresenter(HgWithdrawActivity activity){
        setVM(activity, new BindInfoRequest());
    }

    @Override
    public void loadBindInfo(String phoneNum) {
        mModel.queryBindInfo(phoneNum,new HttpResultCallback(HgWithdrawBindInfo.class) {
            @Override
            public void getData(BaseEntity data) {
                handleInfo((HgWithdrawBindInfo) data);
            }

            public void handleInfo(HgWithdrawBindInfo data) {
                mView.showBindInfo(data);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        // Uses the same tag that loadBindInfo passes as the last argument to queryBindInfo, the
        // view object.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
