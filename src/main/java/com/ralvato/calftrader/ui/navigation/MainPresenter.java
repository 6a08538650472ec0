/*
 * Drives the main screen by keeping an MQTT subscription for trade reminders and running the
 * screen's HTTP queries: app version, home dialog, registration state, coupons and unread tags.
 * Each query result is handed to mView. The MQTT client sits in one field shared by
 * queryUnreadTags, queryAccount and releaseMqttClient. queryUnreadTags must run first, because
 * queryAccount does nothing while that field is null. cancel ends both kinds of work when the
 * screen goes away.
 */
package com.ralvato.calftrader.ui.navigation;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.config.ApiUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.MainDialogBean;
import com.ralvato.calftrader.ui.trade.bean.TreadRemindBean;
import com.ralvato.calftrader.ui.user.bean.JnQueryAccount;
import com.ralvato.calftrader.ui.user.bean.TotalCouponEntity;
import com.ralvato.calftrader.ui.user.bean.UpdateInfo;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.DateUtil;
import com.ralvato.calftrader.utils.EventBusUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MainPresenter extends MainContract.MainPresenter {
    /**
     * Passed to every model request in this class, and used as the context for the MQTT client and
     * for local broadcasts.
     */
    private MainActivity activity;

    /**
     * Starts as "android". Each queryUnreadTags call appends the current time in milliseconds and
     * keeps the result, so after two calls it reads "android" + t1 + t2.
     */
    private String clientId = "android";
    /**
     * Null until queryUnreadTags builds it, and null again after releaseMqttClient. queryAccount
     * checks it before subscribing.
     */
    private MqttAndroidClient mqttClient;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        // Passes the activity and a fresh MainModelImpl to setVM before any query can run.
        this.setVM(this.activity, new MainModelImpl());
    }

    /**
     * Builds and connects an MQTT client to ApiUrls.backupUrl and subscribes once connected. The
     * HTTP unread-tag request is made by queryJpushMessage instead.
     */
    @Override
    public void queryUnreadTags() {
        clientId = clientId + System.currentTimeMillis();
        // Disconnects and closes any earlier client first, so repeated calls leave only one client
        // connected and registered.
        releaseMqttClient();
        mqttClient = new MqttAndroidClient(activity.getApplicationContext(), ApiUrls.backupUrl, clientId);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean b, String s) {
                // b is the Paho reconnect flag, true only after an automatic reconnection, so the
                // subscription is renewed then. The first connection subscribes from onSuccess
                // instead.
                if (b) {
                    queryAccount();
                }
            }

            @Override
            public void connectionLost(Throwable throwable) {
            }

            @Override
            public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        // Automatic reconnect combined with a persistent session (cleanSession false) keeps the
        // broker session across drops. connectComplete above handles resubscribing.
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        try {
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // Once connected, messages published while offline are buffered in memory, up
                    // to 100 and not persisted. With deleteOldestMessages false, a full buffer
                    // rejects new messages instead of dropping the oldest.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    mqttClient.setBufferOpts(disconnectedBufferOptions);
                    queryAccount();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                }
            });
        } catch (MqttException e) {
            // A synchronous connect error is only logged. mqttClient stays assigned but never
            // subscribes.
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to ApiUrls2.noticeTopic at QoS 0 (at most once delivery). It is called from the
     * connect onSuccess and again from connectComplete after a reconnect.
     */
    @Override
    public void queryAccount() {
        try {
            if (mqttClient != null) {
                // 订阅交易提醒，收到的消息通过 EventBus 分发，并以 priceClock 广播告知提醒已触发
                mqttClient.subscribe(ApiUrls2.noticeTopic, 0, new IMqttMessageListener() {
                    @Override
                    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                        if (mqttMessage != null) {
                            // The payload bytes are decoded with the platform default charset
                            // before being passed to EventBus. The fired reminder's product code
                            // goes out as the "type" extra of the local priceClock broadcast.
                            String payload = new String(mqttMessage.getPayload());
                            EventBusUtils.registerTradeRemind(payload);
                            // Gson returns null for an empty payload; in that case the EventBus
                            // call still happens but no broadcast is sent.
                            TreadRemindBean bean = new Gson().fromJson(payload, TreadRemindBean.class);
                            if (bean != null) {
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                                        new Intent("com.ralvato.priceClock").putExtra("type", bean.getType()));
                            }
                        }
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the installed version name to the model. If the server marks the update as a popup it
     * opens the update dialog, otherwise it lets the view continue its first load. A failed
     * request only shows a toast.
     */
    @Override
    public void queryAppVersion() {
        String curVersionName = AppUtils.getVersionName();
        mModel.requestAppVersion(activity, "0", curVersionName, new HttpCallback() {
            @Override
            public void onErrorResponse() {
                mView.showToast("数据异常，请稍候再试");
            }

            @Override
            public void onResponse(String response) {
                UpdateInfo updateInfo = new Gson().fromJson(response, UpdateInfo.class);
                // A null at any level of the nested response ends processing with neither a dialog
                // nor onFirstLoad.
                if (updateInfo != null && updateInfo.getData() != null) {
                    UpdateInfo.DataBeanX.DataBean data = updateInfo.getData().getData();
                    if (data != null) {
                        boolean isForce = false;
                        // changeProperties "1" marks a forced update; any other value, including
                        // null, leaves the update optional.
                        if ("1".equals(data.getChangeProperties())) {
                            isForce = true;
                        }
                        if ("1".equals(data.getPopup())) {
                            String curVerName = "当前版本:" + data.getOldVersionNumber();
                            String newVerName = "最新版本:" + data.getVersionNumber();
                            // getAndVersion must hold a decimal integer string, or Integer.valueOf
                            // throws NumberFormatException. The two version labels are joined with
                            // a comma into one message.
                            ezy.boost.update.r.a().a(activity, isForce, curVerName + "," + newVerName, data.getChangeDesc(),
                                    Integer.valueOf(data.getAndVersion()), data.getVersionNumber(), data.getDownloadUrl(), data.getMd5());
                        } else {
                            // Example: popup "0" with changeProperties "1" still skips the dialog,
                            // because isForce is read only in the popup branch.
                            mView.onFirstLoad();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the home mask dialog when the server enables it and the current time is inside its
     * window. Request errors, missing nested data and a time outside the window all fall back to
     * the register-coupon view. A null bean, or an isAlter other than "0" or "1", shows nothing.
     */
    @Override
    public void queryMainDialog() {
        ((MainContract.MainModel) mModel).requestMainDialog(new HttpResultCallback(MainDialogBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onMainDialog((MainDialogBean) baseEntity);
            }

            public void onMainDialog(MainDialogBean mainDialogBean) {
                if (null != mainDialogBean) {
                    // The payload is read through getData().getData(). When a nested object is
                    // missing, the coupon is shown instead.
                    if (mainDialogBean.getData() == null || mainDialogBean.getData().getData() == null) {
                        mView.showRegisterCoupon();
                        return;
                    }
                    String isAlter = mainDialogBean.getData().getData().getIsAlter();
                    String image = mainDialogBean.getData().getData().getImage();
                    String title = mainDialogBean.getData().getData().getTitle();
                    String url = mainDialogBean.getData().getData().getUrl();
                    String startTimeString = mainDialogBean.getData().getData().getStartTime();
                    String endTimeString = mainDialogBean.getData().getData().getEndTime();
                    double hight = mainDialogBean.getData().getData().getHeight();
                    double width = mainDialogBean.getData().getData().getWidth();

                    // Height over width: 600 over 300 gives 2.0. A width of 0 gives Infinity or
                    // NaN, because double division does not throw.
                    double heightRatio = hight / width;

                    if ("1".equals(isAlter)) {
                        long startTime = DateUtil.dateToLong(startTimeString);
                        long endTime = DateUtil.dateToLong(endTimeString);
                        long now = System.currentTimeMillis();
                        // Both bounds are inclusive. With a start of 1000 and an end of 2000 in
                        // milliseconds, now = 2000 still shows the mask and now = 2001 shows the
                        // coupon.
                        if (now >= startTime && now <= endTime) {
                            mView.showMaskDialog(image, url, title, heightRatio);
                        } else {
                            mView.showRegisterCoupon();
                        }
                    } else if ("0".equals(isAlter.trim())) {
                        mView.showRegisterCoupon();
                    }
                }
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showRegisterCoupon();
            }

            @Override
            public void netConnectError() {
                mView.showRegisterCoupon();
            }
        }, activity);
    }

    /**
     * 查询是否注册
     */
    @Override
    public void queryRegisterCoupon() {
        String phone = AndroidUtil.getPhone(activity);
        ((MainContract.MainModel) mModel).requestAccount(phone, new HttpResultCallback(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onAccount((JnQueryAccount) baseEntity);
            }

            public void onAccount(JnQueryAccount jnQueryAccount) {
                // Stores the isIsExist flag under "lx_isRegister" before notifying the view, so
                // any code run from showAccountResult reads the new value. Both nested getData
                // levels must be non-null, or this line throws.
                SPUtil.setBoolean(activity, "lx_isRegister", jnQueryAccount.getData().getData().isIsExist());
                mView.showAccountResult(jnQueryAccount);
            }

            // Errors are swallowed here: the view gets no callback and the stored flag keeps its
            // previous value.
            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * 查询优惠券信息并展示提示
     */
    @Override
    public void queryCoupons(String type, String sub, String sign, String uid, String mobile, String ip, String rule) {
        String phone = AndroidUtil.getPhone(activity);

        ((MainContract.MainModel) mModel).requestCoupons(type, sub, sign, uid, mobile, ip, rule, new HttpResultCallback(TotalCouponEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                onCoupons((TotalCouponEntity) baseEntity);
            }

            public void onCoupons(TotalCouponEntity totalCouponEntity) {
                mView.showCouponTips(totalCouponEntity);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, activity);
    }

    /**
     * Fetches unread tags through requestUnreadTags and hands the raw response string to
     * showUnreadTag without parsing it. Errors are ignored.
     */
    @Override
    public void queryJpushMessage() {
        mModel.requestUnreadTags(activity, new HttpCallback() {
            @Override
            public void onErrorResponse() {
            }

            @Override
            public void onResponse(String response) {
                mView.showUnreadTag(response);
            }
        });
    }

    /**
     * 取消当前页面的网络请求
     */
    @Override
    public void cancel() {
        // Cancels the OkHttp requests tagged with this activity and releases the MQTT client.
        OkHttpUtils.getInstance().cancelTag(activity);
        // From here on, queryAccount does nothing until queryUnreadTags creates a new client.
        releaseMqttClient();
    }

    /**
     * Disconnect failures are caught so that unregisterResources and close still run and the field
     * is cleared. Clearing the field makes the null checks here and in queryAccount skip the old
     * client.
     */
    private void releaseMqttClient() {
        if (mqttClient != null) {
            try {
                mqttClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mqttClient.unregisterResources();
            mqttClient.close();
            mqttClient = null;
        }
    }
}
