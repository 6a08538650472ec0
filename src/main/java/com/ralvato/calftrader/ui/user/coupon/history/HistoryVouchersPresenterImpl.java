/*
 * Loads the used-voucher list. It shows a loading dialog, has the model post the query with the
 * view's skip value, then dismisses the dialog and either shows the parsed LxVouch or reports a
 * network error.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.zhy.http.okhttp.OkHttpUtils;

public class HistoryVouchersPresenterImpl extends HistoryVouchersContract.HistoryVouchersPresenter {

    public HistoryVouchersPresenterImpl(HistoryUseVouchersActivity activity) {
        // setVM hands the activity and a new model to the base class; later calls reach them as
        // mView and mModel.
        setVM(activity, new HistoryVouchersModelImpl());
    }

    @Override
    public void cancel() {
        // Cancels any OkHttp requests whose tag is the bound view.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

    @Override
    public void loadVouchers() {
        // Opened before the request so the dialog covers the whole wait, including loads started
        // by pull-to-refresh.
        mView.showLoadingDialog();
        mModel.requestVouchers(mView, mView.getSkip(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even if the JSON is malformed.
                mView.dismissLoading();
                Gson gson = new Gson();
                try {
                    // A JsonSyntaxException is caught, so showVouchers is skipped and the list
                    // stays as it was.
                    LxVouch lxVouch = gson.fromJson(response, LxVouch.class);
                    mView.showVouchers(lxVouch);
                } catch (JsonSyntaxException e) {

                }
            }

            @Override
            public void onErrorResponse() {
                // On failure the dialog closes first, then the view's netError runs.
                mView.dismissLoading();
                mView.netError();
            }
        });
    }

}
