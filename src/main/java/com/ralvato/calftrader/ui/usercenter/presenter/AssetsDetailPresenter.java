/*
 * Loads the user's asset report for an activity that is also the view, and sends the result to the
 * view. The request is a POST carrying three values read from stored login data. The callback
 * treats only result code I001 as success; any other code is first passed to LoginLxCheck.isLogin
 * and then shown as a toast. start and stop are paired around the screen's visible period.
 */
package com.ralvato.calftrader.ui.usercenter.presenter;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.usercenter.contract.AssetsDetailContract;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginLxCheck;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 资产明细：页面显示时（start）按登录号、会话号和用户 token 查询吉农资产报告，页面离开时（stop）取消未完成的请求。
 */
public class AssetsDetailPresenter {
    private AssetsDetailContract.AssetsDetailView mView;
    private BaseActivity activity;

    /**
     * The view must also be a BaseActivity; otherwise the cast throws ClassCastException.
     */
    public AssetsDetailPresenter(AssetsDetailContract.AssetsDetailView view) {
        mView = view;
        activity = (BaseActivity) view;
    }

    public void start() {
        // The login id and session id come from the JN login; xnToken is the app's own user token.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", AndroidUtil.getJnLoginId(activity));
        params.put("sessionId", AndroidUtil.getJnSessionId(activity));
        params.put("xnToken", AndroidUtil.getToken(activity));
        new HttpRequest(new HttpResultCallback<JnAssetsEntity>(JnAssetsEntity.class) {
            @Override
            public void getData(JnAssetsEntity data) {
                // Unwraps two nested data levels before reading the result code, so a reply
                // without them throws here.
                JnAssetsEntity.DataBeanX.DataBean bean = data.getData().getData();
                if ("I001".equals(bean.getResultCD())) {
                    mView.showAssetsDetail(bean);
                } else {
                    // Non-I001 codes are passed to LoginLxCheck.isLogin before the toast, so a
                    // login-related code can be handled there as well.
                    LoginLxCheck.isLogin(activity, bean.getResultCD());
                    mView.showToast(bean.getErrorMsg());
                }
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                // A network failure only calls netError; no toast is shown.
                mView.netError();
            }
        }, activity).postRequest(UrlConstants.userCenterUrl.getJnAssets(), params);
    }

    public void stop() {
        // Cancels the pending OkHttp requests tagged with the activity, so a late reply does not
        // reach a view that has left the screen.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
