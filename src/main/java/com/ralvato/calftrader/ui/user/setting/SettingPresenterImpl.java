/*
 * Presenter for the settings screen: each view action becomes one model request whose callback
 * reports back through mView. checkUpdate parses the version reply with Gson and either passes it
 * on or shows an up-to-date toast. loadSettings and switchSetting forward server data only on
 * success. logout clears the session locally without waiting for the server. cancel cancels
 * requests tagged with the view.
 */
package com.ralvato.calftrader.ui.user.setting;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.PushSettingBean;
import com.ralvato.calftrader.ui.user.bean.UpdateInfo;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import ezy.boost.update.r;

public class SettingPresenterImpl extends SettingContract.SettingPresenter {
    /**
     * Used only for getString in logout's connection-error callback.
     */
    private SettingActivity activity;

    public SettingPresenterImpl(SettingActivity acitivity) {
        // setVM receives the activity as the view and a fresh SettingModelImpl as the model. The
        // mView and mModel used below are read from the base presenter.
        setVM(acitivity, new SettingModelImpl());
        this.activity = acitivity;
    }

    @Override
    public void checkUpdate() {
        String versionName = AppUtils.getVersionName();
        // appType is sent as "0" together with the installed version name.
        mModel.requestVersionCheck(mView, "0", versionName, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                UpdateInfo updateInfo = new Gson().fromJson(response, UpdateInfo.class);
                // If data is missing at any level, the reply is dropped without a message.
                if (updateInfo != null && updateInfo.getData() != null) {
                    UpdateInfo.DataBeanX.DataBean dataBean = updateInfo.getData().getData();
                    if (dataBean != null) {
                        // Only the text "1" turns these flags on. Null or any other text reads as
                        // off.
                        boolean changeProperties = "1".equals(dataBean.getChangeProperties());
                        if ("1".equals(dataBean.getPopup())) {
                            String verisonInfo = "当前版本:" + dataBean.getOldVersionNumber() + ",最新版本:" + dataBean.getVersionNumber();
                            // getAndVersion must be integer text, or Integer.valueOf throws
                            // NumberFormatException inside this callback.
                            r.a().a(mView, changeProperties, verisonInfo,
                                    dataBean.getChangeDesc(), Integer.valueOf(dataBean.getAndVersion()), dataBean.getVersionNumber(), dataBean.getDownloadUrl(), dataBean.getMd5());
                        } else {
                            mView.showToast("已经是最新版本了");
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                mView.showToast("数据异常，请稍候再试");
            }
        });
    }

    @Override
    public void logout() {
        // The reply is not awaited: getData and showExtraOp are empty. Only a connection error
        // shows a toast, and by then the user is already logged out locally.
        mModel.requestLogout(mView, AndroidUtil.getToken(mView), new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
            }
            @Override
            public void showExtraOp(String resultStr) {
            }
            @Override
            public void netConnectError() {
                mView.showToast(activity.getString(R.string.net_err));
            }
        });
        // These lines run as soon as the request is handed off, so the local logout happens
        // whatever the server answers.
        mView.showToast("已退出登录");
        mView.logout();
    }
    @Override
    public void loadSettings() {
        // The raw callback type means getData receives a BaseEntity and casts it to
        // PushSettingBean.
        mModel.fetchPushSetting(new HttpResultCallback(PushSettingBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handlePushSetting((PushSettingBean) baseEntity);
            }

            public void handlePushSetting(PushSettingBean pushSettingBean) {
                // All three levels must be non-null, because showPushSetting reads
                // getData().getData() without checks.
                if (pushSettingBean != null && pushSettingBean.getData() != null && pushSettingBean.getData().getData() != null) {
                    mView.showPushSetting(pushSettingBean);
                }
            }

            @Override
            public void showExtraOp(String resultStr) {

            }

            // Failures leave both icons as they were last drawn.
            @Override
            public void netConnectError() {

            }
        }, mView);
    }
    @Override
    public void switchSetting(final String key, final int value) {
        mModel.updatePushSwitch(key, value, new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                // Only a successful reply redraws the icon, using the key and value captured from
                // this call.
                mView.updateSwitch(key, value);
            }

            @Override
            public void showExtraOp(String resultStr) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView);
    }

    @Override
    public void cancel() {
        // cancelTag cancels OkHttp calls whose tag is this view. The activity's onDestroy calls it
        // after the base teardown.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
