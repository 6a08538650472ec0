/*
 * Defines the three roles of the settings screen. The model issues version-check, logout and
 * push-setting requests. The abstract presenter is typed to SettingActivity and that model. The
 * view is what the presenter reports back to. Results arrive asynchronously through the
 * HttpCallback or HttpResultCallback passed to each model call.
 */
package com.ralvato.calftrader.ui.user.setting;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.PushSettingBean;

public interface SettingContract {

    interface SettingModel extends BaseModel {
        void requestVersionCheck(BaseActivity context, String appType, String version,
                                 HttpCallback httpCallback);

        void requestLogout(BaseActivity context, String token,
                                                          HttpCallback httpCallback);

        /**
         * The activity comes last here, unlike in the first two methods.
         */
        void fetchPushSetting(HttpResultCallback<PushSettingBean> httpResultCallback, BaseActivity context);

        /**
         * key becomes a request parameter name and value its text, so callers choose which server
         * flag changes.
         */
        void updatePushSwitch(String key, int value, HttpResultCallback<BaseEntity> httpResultCallback,
                              BaseActivity context);
    }

    abstract class SettingPresenter extends BasePresenter<SettingActivity, SettingModel> {

        public abstract void checkUpdate();

        public abstract void logout();

        public abstract void loadSettings();

        /**
         * The value is 1 for on and 0 for off, as sent by the activity's click handlers.
         */
        public abstract void switchSetting(String key, int value);
    }

    interface SettingView extends BaseView {

        void logout();

        void showPushSetting(PushSettingBean pushSettingBean);

        void updateSwitch(String key, int value);
    }
}
