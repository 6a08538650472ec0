/*
 * Connects the activity as view to a new UserSettingModelImpl and turns its callbacks into view
 * calls. Every request reads the token from AndroidUtil at call time. The cancel method asks
 * OkHttpUtils to cancel requests tagged with the activity.
 */
package com.ralvato.calftrader.ui.user.user;

import android.text.TextUtils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.PortraitBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class UserSettingPresenterImpl extends UserSettingContract.UserSettingPresenter {
    private UserSettingActivity activity;

    public UserSettingPresenterImpl(UserSettingActivity activity) {
        setVM(activity, new UserSettingModelImpl());
        this.activity = activity;
    }


    @Override
    public void uploadPortrait(File file) {
        // The callback is raw, so getData gets a BaseEntity and casts it to PortraitBean, the
        // class handed to the callback.
        mModel.uploadPortrait(activity, AndroidUtil.getToken(activity), file, new HttpResultCallback(PortraitBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onPortraitUploaded((PortraitBean) baseEntity);
            }

            // Both are empty, so on these paths the view is not told anything and the avatar stays
            // as it was.
            @Override
            public void showExtraOp(String response) {

            }

            @Override
            public void netConnectError() {

            }

            public void onPortraitUploaded(PortraitBean data) {
                mView.showAvatar(data.getData().getAvatarPath());
            }
        });
    }

    @Override
    public void updateNickName(final String nickName) {
        // A null or empty nickname only shows a prompt, and no request is made.
        if (TextUtils.isEmpty(nickName)) {
            mView.showToast(activity.getString(R.string.please_input_nickname));
        } else {
            mModel.updateNickName(activity, nickName, AndroidUtil.getToken(activity), new HttpResultCallback<BaseEntity>(BaseEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    // The view gets the nickname that was sent, not one read from the reply.
                    mView.showNickName(nickName);
                }

                @Override
                public void showExtraOp(String response) {
                    mView.showToast(response);
                }

                @Override
                public void netConnectError() {
                    mView.showToast(activity.getString(R.string.net_err));
                }
            });
        }
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
