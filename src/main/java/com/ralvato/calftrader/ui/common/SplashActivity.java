/*
 * Shows the launch screen, starts several background requests and, one second later, opens the
 * next screen and closes itself. onCreate fetches the price list of all varieties into key-value
 * storage, fetches reminders into App.stringCache when a token is stored, and may send a
 * channel-download report. Navigation does not wait for any of these requests, and their callbacks
 * only write stored values. The next screen is the guide on first run, otherwise registration or
 * the main screen depending on whether a token exists. Back presses are consumed while
 * backKeyBlocked is set.
 */
package com.ralvato.calftrader.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.bus.UserBusUtil;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.GuideActivity;
import com.ralvato.calftrader.ui.home.bean.RemindBean;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.ChannelDownload;
import com.ralvato.calftrader.ui.trade.bean.IsGuideBean;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {
    /**
     * While true, onKeyDown swallows the back key so the user cannot leave before the delayed
     * navigation runs; nothing in this class sets it to false.
     */
    private boolean backKeyBlocked = true;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // Sets the Umeng analytics scenario type before any request or navigation starts.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //获取所有品种的最高最低价
        loadPriceList();

        //进入
        skip();
        //加载提醒
        if (!TextUtils.isEmpty(AndroidUtil.getToken(this))) {
            loadReminders();
        }

    }

    private void skip() {

        // Defaults to true when nothing is stored, so a fresh install goes to the guide; it is
        // read once here, before the delay, so the routing uses the value from launch time.
        final boolean isFirstIn = SPUtil.getGuideBoolean(this, "guide", true);
        //下载渠道推广统计
        boolean guideChannel = SPUtil.getBoolean(this, "guideChannel", true);
        // guideChannel defaults to true and is cleared only when the report gets a response, so a
        // report whose request fails is sent again on the next launch.
        if (guideChannel) {
            reportChannelDownload();
        }

        // 延迟1秒后跳转
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // First run opens the guide; otherwise an empty token leads to registration and a
                // stored token leads to the main screen.
                if (isFirstIn) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    playSlideTransition();
                } else {
                    if (TextUtils.isEmpty(AndroidUtil.getToken(SplashActivity.this))) {
                        //未登录首页
                        UserBusUtil.goToRegisterActivity(SplashActivity.this);
                        playSlideTransition();
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        playSlideTransition();
                    }
                }

                // Closing the splash screen keeps it out of the back stack, so Back on the next
                // screen does not return here.
                finish();
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backKeyBlocked && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Posts an empty encrypted request and stores four prices for each returned item under keys
     * built from its remark; for remark "X" the keys are "Xhigh", "Xlow", "Xopen" and "Xclose".
     * Network errors and extra messages are ignored.
     */
    private void loadPriceList(){
        Map<String, String> tempMap = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(new HttpResultCallback(JNNewPriceListBean.class) {
            @Override
            public void getData(BaseEntity bean) {
                JNNewPriceListBean b = (JNNewPriceListBean) bean;
                // If any level of the nested response is null, nothing is written and earlier
                // stored prices stay as they were.
                if (b == null || b.getData() == null || b.getData().getData() == null || b
                        .getData().getData().getDataList() == null) {
                    return;
                }
                for (int i = 0; i < b.getData().getData().getDataList().size(); i++) {
                    KLineSPUtils.setString(SplashActivity.this, b.getData().getData()
                                    .getDataList().get(i).getRemark() + "high",
                            b.getData().getData()
                                    .getDataList().get(i).getHighestPrice());
                    KLineSPUtils.setString(SplashActivity.this, b.getData().getData()
                                    .getDataList().get(i).getRemark() + "low",
                            b.getData().getData()
                                    .getDataList().get(i).getFloorPrice());
                    KLineSPUtils.setString(SplashActivity.this, b.getData().getData()
                                    .getDataList().get(i).getRemark() + "open",
                            b.getData().getData()
                                    .getDataList().get(i).getOpeningPrice());
                    KLineSPUtils.setString(SplashActivity.this, b.getData().getData()
                                    .getDataList().get(i).getRemark() + "close",
                            b.getData().getData()
                                    .getDataList().get(i).getClosingPrice());
                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }
        }, SplashActivity.this);
        httpRequest.postEncrypted(ApiUrls2.MainApi.getAllBourseMarketList(), tempMap);
    }

    /**
     * 校验是否要引导
     */
    private void checkGuideStatus() {
        // Asks the server whether the boot guide is on. An isOn of 0 clears the guide flag and
        // routes by token like skip; any other value, a network error or an extra-op message opens
        // the guide. Unlike skip, it does not call finish.
        Map<String, String> tempMap = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(new HttpResultCallback(IsGuideBean.class) {
            @Override
            public void getData(BaseEntity bean) {
                boolean toMain = false;
                IsGuideBean b = (IsGuideBean) bean;
                if (b != null && b.getData() != null && b.getData().getData() != null) {
                    // Starts at 1 so that a response which cannot be read counts as guide on.
                    int isOn = 1;
                    try {
                        // Any exception while reading the value leaves isOn at 1.
                        isOn = b.getData().getData().getIsOn();
                    } catch (Exception ignored) {
                    }
                    if (isOn == 0) {
                        toMain = true;
                        SPUtil.setGuideBoolean(SplashActivity.this, "guide", false);
                    }
                }

                if (toMain) {
                    if (TextUtils.isEmpty(AndroidUtil.getToken(SplashActivity.this))) {
                        //未登录首页
                        UserBusUtil.goToRegisterActivity(SplashActivity.this);
                        playSlideTransition();
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        playSlideTransition();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    playSlideTransition();
                }
            }

            @Override
            public void netConnectError() {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                playSlideTransition();
            }

            @Override
            public void showExtraOp(String msg) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                playSlideTransition();
            }
        }, SplashActivity.this);
        httpRequest.postEncrypted(ApiUrls2.MainApi.getAppBootIsOn(), tempMap);
    }

    private void reportChannelDownload() {
        // Formats the current local time as year-month-day hours:minutes:seconds in 24-hour form,
        // sent as the download date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取时间
        String str = formatter.format(curDate);

        Map<String, String> tempMap = new HashMap<>();
        // Sends the channel, the timestamp and the device id read through AndroidUtil.
        tempMap.put("channel", AndroidUtil.getChannel(SplashActivity.this));
        tempMap.put("downloadDate", str);
        tempMap.put("deviceNumber", AndroidUtil.getUdid(SplashActivity.this));

        HttpRequest httpRequest = new HttpRequest(new HttpResultCallback(ChannelDownload.class) {
            @Override
            public void getData(BaseEntity bean) {
                ChannelDownload b = (ChannelDownload) bean;
                // The flag is cleared on any response that reaches getData, whatever its body, so
                // after one answered report the request is no longer sent.
                SPUtil.setBoolean(SplashActivity.this, "guideChannel", false);
                if (b != null && b.getData() == null) {

                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }
        }, SplashActivity.this);
        // Unlike the other requests here, this one uses post and not postEncrypted.
        httpRequest.post(ApiUrls2.AccountApi.saveUserChannelDownload(), tempMap);
    }

    /**
     * 获取提醒列表
     */
    private void loadReminders() {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("token", AndroidUtil.getToken(this));

        HttpRequest httpRequest = new HttpRequest(new HttpResultCallback(RemindBean.class) {

            @Override
            public void getData(BaseEntity bean) {
                RemindBean b = (RemindBean) bean;
                if (b == null || b.getData() == null || b.getData().getData() == null) {

                } else {

                    for (int i = 0; i < b.getData().getData().size(); i++) {
                        // Each reminder's kpoint is cached under its remark; a null or incomplete
                        // response leaves the cache unchanged.
                        RemindBean.DataBeanX.DataBean dataBean = b.getData().getData().get(i);
                        App.stringCache.put(dataBean.getRemark(), dataBean.getKpoint());
                    }


                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String msg) {
            }
        });
        httpRequest.postEncrypted(ApiUrls2.MainApi.getAllOfferReminder(), tempMap);

    }

    /**
     * Called right after each startActivity so that the slide animation applies to that launch.
     */
    private void playSlideTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
