/*
 * Presenter for the topics of one community. It loads a page of topics and runs two single-topic
 * requests through a TopicModel. The Context given to the constructor is cast to BaseActivity for
 * every model call, so it must be a BaseActivity. It also supplies the empty-reply message string.
 * cancel has no body, so requests cannot be stopped through this presenter.
 */
package com.ralvato.calftrader.ui.community.presenter;

import android.content.Context;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.community.contract.TopicContract;
import com.ralvato.calftrader.ui.community.api.TopicModel;

public class TopicPresenter extends TopicContract.TopicPresenter {

    /**
     * Used both as the activity argument for model calls and as the source of string resources.
     */
    private Context context;

    public TopicPresenter(TopicContract.TopicView topicView, Context context) {
        setVM(topicView, new TopicModel());
        this.context = context;
    }

    @Override
    public void loadTopicPage(int page, String communityId) {
        // page and communityId go straight to the model with no range or null check here.
        mModel.requestTopicPage((BaseActivity) context, communityId, page, new HttpResultCallback(TopicListBean.class) {

            @Override
            public void getData(BaseEntity entity) {
                TopicListBean topicBean = (TopicListBean) entity;
                onSuccess(topicBean);
            }

            public void onSuccess(TopicListBean topicBean) {
                // A null reply shows the empty-data message and then still passes null to
                // showTopic, so showTopic has to accept null.
                if (topicBean == null) {
                    mView.showMessage(context.getString(R.string.net_get_data_null));
                }
                mView.showTopic(topicBean);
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
    public void loadTopic(String devById) {
        // Sends devById through requestDeleteTopic, and the CircleHomeAttention reply goes to
        // showAttention.
        mModel.requestDeleteTopic(devById, new HttpResultCallback(CircleHomeAttention.class) {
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

            // Network failures for this request and for deleteTopic are not reported to the view.
            @Override
            public void netConnectError() {

            }
        }, (BaseActivity) context);
    }

    @Override
    public void deleteTopic(String topicId) {
        // Sends topicId through requestTopic, and the CircleHomePraise reply goes to showPraise.
        mModel.requestTopic(topicId, new HttpResultCallback(CircleHomePraise.class) {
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

            }

        }, (BaseActivity) context);

    }


    /**
     * Has no body, so leaving the screen does not cancel any request made by this presenter.
     */
    @Override
    public void cancel() {

    }
}
