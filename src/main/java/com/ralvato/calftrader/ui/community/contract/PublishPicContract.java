/*
 * Declares the roles for publishing a picture post. The presenter's publish calls the model with
 * string values such as the content, picture paths, topic, user, token, type and location, and the
 * view shows the PublishInfo result and can close the screen.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.activity.PublishPicActivity;
import com.ralvato.calftrader.ui.community.bean.PublishInfo;

public interface PublishPicContract {
    interface PublishPicModel extends BaseModel {
        /**
         * Nine string arguments in a fixed order; several are adjacent Strings, so a misordered
         * call still compiles.
         */
        void requestPublish(BaseActivity mBaseActivity,String title, String content, String files, String topicId,String userId, String token,String type, String location, HttpCallback httpCallback);
    }

    interface PublishPicView extends BaseView {
        void showProgress();

        void showPublishResult(PublishInfo publishInfo);

        void hideProgress();

        /**
         * Called apart from showPublishResult, so showing the result and closing the screen are
         * separate steps.
         */
        void finishPublish();

        /**
         * The view offers both getUserToken and getToken.
         */
        String getUserToken();

        String getContent();

        /**
         * Returns a single String, matching the model's single files parameter, so any number of
         * paths travel as one string.
         */
        String getPicPaths();

        String getTopicId();

        String getUserIdStr();

        String getToken();

        String getLocation();

        String getType();
    }

    abstract class PublishPicPresenter extends BasePresenter<PublishPicActivity , PublishPicModel > {
        public abstract void publish();
    }
}
