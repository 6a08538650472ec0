/*
 * Presenter that fetches withdrawal binding info for HgWithDrawFragment through
 * WithdrawBindRequest and passes it to showBindInfo. The request is tagged with the fragment;
 * failures call netError, after a toast when the server sends a message.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawContract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawFragment;
import com.ralvato.calftrader.ui.payment.request.WithdrawBindRequest;
import com.zhy.http.okhttp.OkHttpUtils;

public class WithdrawPresenter extends HgWithdrawContract.Presenter {

    private HgWithDrawFragment fragment;

    public WithdrawPresenter(HgWithDrawFragment fragment) {
        super();
        setVM(fragment, new WithdrawBindRequest());
        this.fragment = fragment;
    }

    @Override
    public void loadBindInfo(String token) {
        // The token comes from the caller, not from local storage.
        mModel.queryBindInfo(token, new HttpResultCallback<HgWithdrawBindInfo>(HgWithdrawBindInfo.class) {
            @Override
            public void getData(HgWithdrawBindInfo baseEntity) {
                HgWithdrawBindInfo result = (HgWithdrawBindInfo) baseEntity;
                handleBindInfo(result);
            }

            public void handleBindInfo(HgWithdrawBindInfo result) {
                // The result is passed on without null checks, so the view receives whatever was
                // parsed.
                mView.showBindInfo(result);
            }

            @Override
            public void showExtraOp(String msg) {
                // A server message is toasted before netError is called, so both happen.
                mView.showToast(msg);
                mView.netError();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, fragment);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
