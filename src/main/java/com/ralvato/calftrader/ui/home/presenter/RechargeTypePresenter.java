package com.ralvato.calftrader.ui.home.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.home.model.UserBindModel;
import com.ralvato.calftrader.ui.home.bean.RechargeH5;
import com.ralvato.calftrader.ui.payment.activity.HgRechargeTypeActivity;
import com.ralvato.calftrader.ui.payment.contract.RechargeTypeContract;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Loads recharge data for the recharge-type activity through UserBindModel, sending the user's
 * token and Hg token. The response is parsed into a RechargeH5 and passed to the view only when
 * its code is "200". Any other code shows a "暂无数据" toast; a failed request shows it too and also
 * calls netError. cancel drops OkHttp requests whose tag is the view.
 */
public class RechargeTypePresenter extends RechargeTypeContract.RechargeTypePresenter {
    public RechargeTypePresenter(HgRechargeTypeActivity activity) {
        setVM(activity, new UserBindModel());
    }
    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);

    }
    @Override
    public void loadRechargeData() {
        // Both callbacks below call hideLoading, so the indicator is closed on success and on
        // failure.
        mView.showLoading();
        mModel.requestBindUser(mView, AndroidUtil.getToken(mView), AndroidUtil.getHgToken(mView), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                mView.hideLoading();
                Gson gson = new Gson();
                try {
                    // With malformed JSON the catch below runs and does nothing: loading is
                    // already hidden, and the view gets no other update.
                    RechargeH5 recharge = gson.fromJson(response, RechargeH5.class);
                    // The code is compared as the string "200"; any other value counts as no data.
                    if (recharge.getCode().equals("200")) {
                        mView.showRechargeH5(recharge);
                    } else {
                        mView.hideLoading();
                        mView.showToast("暂无数据");
                    }
                } catch (JsonSyntaxException e) {

                }

            }

            @Override
            public void onErrorResponse() {
                mView.hideLoading();
                mView.showToast("暂无数据");
                mView.netError();

            }
        });

    }
}
