/*
 * Declares the roles for a topic screen. The presenter loads topic pages, loads one topic and
 * deletes a topic by id, the model issues the matching requests, and the view shows the topic
 * list, praise and follow results and text messages.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;

public interface TopicContract {
    interface TopicModel extends BaseModel {
        /**
         * page is an int here, while TopicListModel.requestTopics takes page as a String.
         */
        void requestTopicPage(BaseActivity mBaseActivity, String topicId, int page, HttpCallback httpCallback);

        /**
         * The callback and activity come after the id, the reverse of requestTopicPage's parameter
         * order.
         */
        void requestTopic(String topicId, HttpCallback httpCallback, BaseActivity activity);

        void requestDeleteTopic(String topicId, HttpCallback httpCallback, BaseActivity activity);
    }

    interface TopicView extends BaseView {
        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showTopic(TopicListBean topicListBean);

        void showMessage(String msg);
    }

    abstract class TopicPresenter extends BasePresenter<TopicView, TopicModel> {
        /**
         * Takes page before topicId, the reverse of requestTopicPage.
         */
        public abstract void loadTopicPage(int page, String topicId);

        public abstract void loadTopic(String topicId);

        /**
         * Takes a single String argument, passed to the model alongside the callback and activity.
         */
        public abstract void deleteTopic(String s);
    }
}
