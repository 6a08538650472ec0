/*
 * Declares the roles for the topic list screen. The model pages through topics, adds, publishes
 * and deletes topics, and uploads an image file. The presenter loads, pages, refreshes, submits
 * and uploads, while the view supplies the strings it needs and shows topics, publish results,
 * messages and errors.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.TopicListActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.PublishTopicBean;
import com.ralvato.calftrader.ui.community.bean.TopicListBean;
import com.ralvato.calftrader.ui.user.bean.PortraitBeans;

import java.io.File;

public interface TopicListContract {
    interface TopicListModel extends BaseModel {
        /**
         * Both page and rows are Strings, so numeric values must be converted to text before the
         * call.
         */
        void requestTopics(BaseActivity activity, String page, String rows, HttpCallback httpCallback);

        /**
         * image is a String here, while uploadImage sends a java.io.File.
         */
        void requestAddTopic(BaseActivity activity, String token, String name, String image, HttpCallback httpCallback);

        /**
         * Uses a typed HttpResultCallback carrying PublishTopicBean, the same type
         * showPublishResult receives.
         */
        void requestPublishTopic(BaseActivity activity, String token, String userId, String topicId, String content, HttpResultCallback<PublishTopicBean> httpCallback);

        /**
         * Takes the concrete TopicListActivity rather than a BaseActivity, and returns a
         * PortraitBeans result.
         */
        void requestUploadImage(TopicListActivity activity, String token, File file, HttpResultCallback<PortraitBeans> httpCallback);

        /**
         * Note the order: activity, then token, then topicId.
         */
        void requestDeleteTopic(BaseActivity activity, String token, String topicId, HttpCallback httpCallback);
    }

    interface TopicListView extends BaseView {
        void showProgress();

        void showAttention(CircleHomeAttention circleHomeAttention);

        void showPraise(CircleHomePraise circleHomePraise);

        void showPublishResult(PublishTopicBean publishTopicBean);

        void showTopics(TopicListBean topicListBean);

        /**
         * showMessage and showError both take a String; the method called is what separates an
         * error from an ordinary message.
         */
        void showMessage(String msg);

        void hideProgress();

        void showError(String error);

        String getUserIdStr();

        String getToken();

        String getTopicName();

        String getContent();

        String getPicUrl();

        String getTopicId();

        String getType();

        /**
         * getTopicTitle, getTopicName and getTopicId are separate getters, each returning its own
         * String.
         */
        String getTopicTitle();
    }

    abstract class TopicListPresenter extends BasePresenter<TopicListActivity, TopicListModel> {
        public abstract void loadTopics();

        /**
         * Takes a File, matching the model's requestUploadImage.
         */
        public abstract void uploadImage(File file);

        public abstract void loadMore();

        /**
         * Declared apart from loadTopics and loadMore, giving the screen separate entry points for
         * the first load, paging and refresh.
         */
        public abstract void refreshTopics();

        public abstract void submitTopic();
    }
}
