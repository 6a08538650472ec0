/*
 * Fetches server-configured guidance pages for NewbiesActivity and shows them only when the reply
 * holds a non-empty list; otherwise the built-in guidance stays. The activity is the request tag
 * that cancel clears.
 */
package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.NewbiesActivity;
import com.ralvato.calftrader.ui.home.bean.GuidanceBean;
import com.ralvato.calftrader.ui.home.contract.NewbiesContract;
import com.ralvato.calftrader.ui.home.model.GuidanceModel;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 新手引导：取后台配置的引导页；没有数据时页面保留内置的引导
 */
public class GuidancePresenter extends NewbiesContract.NewbiesPresenter {

    public GuidancePresenter(NewbiesActivity activity) {
        setVM(activity, new GuidanceModel());
    }

    @Override
    public void loadGuidance() {
        mModel.requestGuidance(new HttpResultCallback<GuidanceBean>(GuidanceBean.class) {
            @Override
            public void getData(GuidanceBean data) {
                // All three checks must pass. For example, a reply with an empty list skips
                // showGuidance, leaving the built-in pages in place.
                if (data.getData() != null && data.getData().getData() != null && data.getData().getData().size() > 0) {
                    mView.showGuidance(data.getData().getData());
                }
            }

            @Override
            public void showExtraOp(String message) {
                // A server message is shown as a toast, but the built-in guidance still stays.
                mView.showToast(message);
            }

            // A lost connection is ignored, so the screen keeps the built-in guidance and shows no
            // error.
            @Override
            public void netConnectError() {
            }
        }, mView);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
