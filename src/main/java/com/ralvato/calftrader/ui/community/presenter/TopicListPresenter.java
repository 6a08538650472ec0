/*
 * Presenter for the topic list screen. It drives five TopicListModel requests, and each one reads
 * its inputs from the view at call time and answers through its own view method. Several calls
 * cast mView to BaseActivity, which fails at run time unless the view is one. Only loadTopics
 * shows and hides a progress indicator. cancel drops requests tagged with the view.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.TopicListActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.PublishTopicBean;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.community.contract.TopicListContract;
import com.ralvato.calftrader.ui.community.api.TopicListModel;
import com.ralvato.calftrader.ui.user.bean.PortraitBeans;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class TopicListPresenter extends TopicListContract.TopicListPresenter {

    public TopicListPresenter(TopicListActivity topicActivity) {
        setVM(topicActivity, new TopicListModel());
    }

    @Override
    public void loadTopics() {
        // Sends the view's topic name and description through requestAddTopic and shows the
        // returned TopicListBean. Each of the three outcomes hides progress.
        mView.showProgress();

        mModel.requestAddTopic((BaseActivity) mView, mView.getUserIdStr(), mView.getTopicDesc(), mView.getTopicName(), new HttpResultCallback(TopicListBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                TopicListBean topicBean = (TopicListBean) entity;
                onSuccess(topicBean);
            }

            public void onSuccess(TopicListBean topicBean) {
                mView.hideProgress();
                mView.showTopics(topicBean);
            }

            @Override
            public void showExtraOp(String op) {
                mView.hideProgress();
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.hideProgress();
                // A network failure here calls netError without a toast.
                mView.netError();
            }
        });
    }

    /**
     * The token is read through AndroidUtil with the view as its argument. The cast reaches
     * requestUploadImage on the contract's model type.
     */
    @Override
    public void uploadImage(File file) {

        ((TopicListContract.TopicListModel) mModel).requestUploadImage(mView, AndroidUtil.getToken(mView), file, new HttpResultCallback(PortraitBeans.class) {
            @Override
            public void getData(BaseEntity entity) {
                PortraitBeans portraitBean = (PortraitBeans) entity;
                onSuccess(portraitBean);
            }

            public void onSuccess(PortraitBeans portraitBean) {
                // Only the inner data value of the PortraitBeans reply reaches the view.
                mView.showUploadResult(portraitBean.getData().getData());
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });

    }

    @Override
    public void loadMore() {
        // Loads by the view's category id and token, and the reply goes to showAttention.
        mModel.requestTopics((BaseActivity) mView, mView.getCategoryId(), mView.getToken(), new HttpResultCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                CircleHomeAttention attention = (CircleHomeAttention) entity;
                onSuccess(attention);
            }

            public void onSuccess(CircleHomeAttention attention) {
                mView.showAttention(attention);
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");

            }
        });
    }

    @Override
    public void refreshTopics() {

        // Sends the view's topic id through requestDeleteTopic, and the CircleHomePraise reply
        // goes to showPraise.
        mModel.requestDeleteTopic(mView, mView.getTopicId(), mView.getToken(), new HttpResultCallback(CircleHomePraise.class) {

            @Override
            public void getData(BaseEntity entity) {
                CircleHomePraise praise = (CircleHomePraise) entity;
                onSuccess(praise);
            }

            public void onSuccess(CircleHomePraise praise) {
                mView.showPraise(praise);
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");

            }
        });
    }

    /**
     * Publishes with the user id, topic name, picture path and location read from the view.
     */
    @Override
    public void submitTopic() {
        ((TopicListContract.TopicListModel) mModel).requestPublishTopic((BaseActivity) mView, mView.getUserIdStr(), mView.getTopicName(), mView.getPicPath(), mView.getLocation(), new HttpResultCallback(PublishTopicBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                PublishTopicBean publishBean = (PublishTopicBean) entity;
                onSuccess(publishBean);
            }

            public void onSuccess(PublishTopicBean publishBean) {
                mView.showPublishResult(publishBean);
            }

            @Override
            public void showExtraOp(String op) {
                // Server messages here go to showMessage, while the other requests use showToast.
                mView.showMessage(op);
            }

            // Network failures for publishing are not reported to the view.
            @Override
            public void netConnectError() {

            }
        });

    }

    @Override
    public void cancel() {
        // Every request above was given mView, directly or cast, so they all share this tag.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
