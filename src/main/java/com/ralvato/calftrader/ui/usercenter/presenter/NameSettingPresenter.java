/*
 * Submits a new nickname for the logged-in user and reports the outcome to the page. modifyName
 * sends the stored user token and the name. Success, a server message and a connection failure
 * each map to one view callback. cancel() asks OkHttpUtils to cancel requests tagged with the same
 * activity object the presenter hands to HttpRequest.
 */
package com.ralvato.calftrader.ui.usercenter.presenter;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.usercenter.contract.NameSettingContract;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称设置：把新昵称和用户 token 提交到 updateNickName.do；请求绑定在页面上，cancel() 取消它。
 */
public class NameSettingPresenter {
    private NameSettingContract.NameSettingView mView;
    private BaseActivity activity;

    public NameSettingPresenter(NameSettingContract.NameSettingView view) {
        mView = view;
        // The view must be a BaseActivity, or the constructor throws ClassCastException. The same
        // object is the Context for reading the token and the tag used by cancel().
        activity = (BaseActivity) view;
    }

    public void modifyName(final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AndroidUtil.getToken(activity));
        params.put("nickName", name);
        new HttpRequest(new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // Echoes the name that was sent, not anything from the reply body. That is why the
                // parameter is final: the anonymous callback can capture it.
                mView.onNameSaved(name);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity).postRequest(UrlConstants.userCenterUrl.getUpdateNickNameUrl(), params);
    }

    public void cancel() {
        // This only has an effect while a request tagged with this activity is still in flight.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
