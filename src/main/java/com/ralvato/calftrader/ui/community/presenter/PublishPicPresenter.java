/*
 * Publishes a post with pictures. It collects the text, picture paths, topic, location, type and
 * both tokens from the view, sends them through a PublishPostModel, and parses the raw JSON reply
 * with Gson. A reply that cannot be parsed ends in finishPublish instead of a result, and so does
 * an error response.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.bean.PublishInfo;
import com.ralvato.calftrader.ui.community.contract.PublishPicContract;
import com.ralvato.calftrader.ui.community.api.PublishPostModel;
import com.zhy.http.okhttp.OkHttpUtils;

public class PublishPicPresenter extends PublishPicContract.PublishPicPresenter {
    public PublishPicPresenter(PublishPicActivity activity) {
        setVM(activity, new PublishPostModel());
    }

    @Override
    public void publish() {
        mView.showProgress();
        // Uses the plain HttpCallback, so the reply arrives as a string, not as a typed entity.
        mModel.requestPublish(mView, mView.getUserToken(), mView.getContent(), mView.getPicPaths(), mView.getTopicId(), mView.getUserIdStr(), mView.getToken(), mView.getLocation(), mView.getType(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Progress is hidden before parsing begins, so every outcome leaves it hidden.
                mView.hideProgress();
                Gson gson = new Gson();
                try {
                    // Only JsonSyntaxException is caught. Any other exception from parsing or from
                    // showPublishResult passes out of this callback.
                    PublishInfo publishBean = gson.fromJson(response, PublishInfo.class);
                    mView.showPublishResult(publishBean);
                } catch (JsonSyntaxException e) {
                    mView.hideProgress();
                    mView.finishPublish();
                }
            }

            @Override
            public void onErrorResponse() {
                mView.hideProgress();
                mView.finishPublish();
            }
        });
    }


    @Override
    public void cancel() {
        // Cancels requests tagged with the view, which is the first argument to requestPublish.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
