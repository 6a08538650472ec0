/*
 * Defines the view, model and presenter roles for changing the avatar and nickname. The presenter
 * takes a picked file or a typed nickname, the model sends it with a token for the activity, and
 * the view shows the returned avatar path or the accepted nickname.
 */
package com.ralvato.calftrader.ui.user.user;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.PortraitBean;

import java.io.File;

public interface UserSettingContract {
    interface UserSettingView extends BaseView {
        void showAvatar(String url);

        void showNickName(String nickName);
    }

    interface UserSettingModel extends BaseModel {
        void uploadPortrait(UserSettingActivity activity, String token, File file, HttpResultCallback<PortraitBean> result);

        void updateNickName(UserSettingActivity activity, String nickName, String token, HttpCallback result);
    }

    abstract class UserSettingPresenter extends BasePresenter<UserSettingView, UserSettingModel> {
        public abstract void uploadPortrait(File file);

        public abstract void updateNickName(String nickName);
    }

}
