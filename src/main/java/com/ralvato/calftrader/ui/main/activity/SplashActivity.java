/*
 * A launch screen that shows the splash image for 1.5 seconds, then opens the guide, registration
 * or main screen and finishes itself. initView also starts two background requests: price levels
 * for each product are cached through KLineSPUtils, and for a signed-in user remind points are
 * stored in App.remindPoints. The network-error and extra-message callbacks of both requests do
 * nothing, so opening the next screen never waits on them. The back key is swallowed while
 * exitBlocked is true, which keeps the user here until the next screen opens.
 */
package com.ralvato.calftrader.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.HttpResult;
import com.ralvato.calftrader.ui.main.bean.RemindBean;
import com.ralvato.calftrader.ui.tradercenter.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.usercenter.activity.RegisterActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.Dialog.DialogUtils;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：启动页
 */
public class SplashActivity extends BaseActivity {
    private ImageView splashImage;
    private long startTime;
    private boolean exitBlocked = true;// 点击返回键是否阻止程序的退出

    /**
     * Error views found and hidden in initView; the retry buttons inside them start the timed
     * navigation again.
     */
    private RelativeLayout netErrorLayout;
    private LinearLayout netFailedLayout;
    private WebView netErrorWebView;
    private TextView titleView;
    private TextView serviceErrorMessage;

    private Dialog loadingDialog;

    /**
     * Each call builds a new listener. A tap shows the loading dialog and starts the timed
     * navigation again.
     */
    private View.OnClickListener retryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                startNextPage();
            }
        };
    }

    private void startNextPage() {
        startTime = System.currentTimeMillis();
        splashImage.setVisibility(View.VISIBLE);
        // The guide flag defaults to true, so a launch with no stored value goes to GuideActivity.
        final boolean isInGuide = SPUtil.getGuideBoolean(SplashActivity.this, "guide", true);//true 显示引导页
        Handler mLoadHandler = new Handler();
        // The Runnable runs after a fixed 1500 ms on the Handler of the calling thread's Looper.
        // If the guide flag is off, an empty token leads to RegisterActivity and any other token
        // to MainActivity. finish then takes the splash off the back stack, so pressing back on
        // the next screen does not come back here.
        mLoadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInGuide) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                } else {
                    if (TextUtils.isEmpty(AndroidUtil.getToken(SplashActivity.this))) {
                        startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                }
                finish();
            }
        }, 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        titleView = (TextView) findViewById(R.id.tv_title);
        netErrorLayout = (RelativeLayout) findViewById(R.id.net_error_layout);
        netFailedLayout = (LinearLayout) findViewById(R.id.net_failed_ly);
        netErrorWebView = (WebView) findViewById(R.id.net_error_wv);
        serviceErrorMessage = (TextView) findViewById(R.id.tv_service_error_message);
        // The error WebView has JavaScript and multiple windows turned on, and its chrome client
        // copies any non-empty page title into titleView.
        netErrorWebView.getSettings().setJavaScriptEnabled(true);
        netErrorWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        netErrorWebView.getSettings().setSupportMultipleWindows(true);
        netErrorWebView.setWebViewClient(new WebViewClient());
        netErrorWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        netErrorLayout.setVisibility(View.GONE);
        netFailedLayout.setVisibility(View.GONE);
        findViewById(R.id.net_try_agin).setOnClickListener(retryClickListener());
        findViewById(R.id.try_again_tv).setOnClickListener(retryClickListener());
        // The dialog has to exist before any retry tap, because retryClickListener shows it.
        loadingDialog = DialogUtils.buildCommonLoading(this);
        // The price request and the navigation timer start together; remind data is fetched only
        // when a token exists, because that request sends the token.
        loadPriceData();
        startNextPage();
        if (!TextUtils.isEmpty(AndroidUtil.getToken(SplashActivity.this))) {
            loadRemindData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. With exitBlocked false, the activity finishes and
        // the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitBlocked) {
                return true;
            }
            finish();    //否则退出程序
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setStatusBar(boolean statusBarEnable) {
        // Always passes false, whatever value the caller gives.
        super.setStatusBar(false);
    }

    /**
     * 行情初始化数据
     */
    private void loadPriceData() {
        // The request sends no parameters and goes out without a token.
        HashMap<String, String> params = new HashMap<>();
        new HttpRequest(new HttpResult(JNNewPriceListBean.class) {
            @Override
            public void getData(BaseEntity response) {
                JNNewPriceListBean bean = ((JNNewPriceListBean) response);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getDataList() != null) {
                        // Each product stores four values under keys made of its remark plus a
                        // suffix. For example, remark R gives the keys Rhigh, Rlow, Ropen and
                        // Rclose, each holding the matching price converted by
                        // NumberUtils.getIntegerStr. If any level of the nested response is null,
                        // the whole loop is skipped.
                        for (int i = 0; i < bean.getData().getData().getDataList().size(); i++) {
                            KLineSPUtils.setString(SplashActivity.this, bean.getData().getData().getDataList().get(i).getRemark() + "high", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getHighestPrice()));
                            KLineSPUtils.setString(SplashActivity.this, bean.getData().getData().getDataList().get(i).getRemark() + "low", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getFloorPrice()));
                            KLineSPUtils.setString(SplashActivity.this, bean.getData().getData().getDataList().get(i).getRemark() + "open", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getOpeningPrice()));
                            KLineSPUtils.setString(SplashActivity.this, bean.getData().getData().getDataList().get(i).getRemark() + "close", NumberUtils.getIntegerStr(bean.getData().getData().getDataList().get(i).getClosingPrice()));
                        }
                    }
                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String message) {
            }

        }, this).postWithOutToken(UrlConstants.getTraderCenterUrl.getJNTradeData(), params);
    }

    /**
     * 提醒点数数据
     */
    private void loadRemindData() {
        Map<String, String> params = new HashMap<>();
        // The token is sent as a body parameter.
        params.put("token", AndroidUtil.getToken(SplashActivity.this));
        new HttpRequest(new HttpResult(RemindBean.class) {
            @Override
            public void getData(BaseEntity response) {
                RemindBean bean = ((RemindBean) response);
                RemindBean.DataBeanX.DataBean dataBean;
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().getData() != null) {
                        for (int i = 0; i < bean.getData().getData().size(); i++) {
                            dataBean = bean.getData().getData().get(i);
                            // Points are keyed by remark, so a later entry with the same remark
                            // replaces an earlier one.
                            App.remindPoints.put(dataBean.getRemark(), dataBean.getKpoint());
                        }
                    }
                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String message) {
            }

        }, SplashActivity.this).postWithOutToken(UrlConstants.getTraderCenterUrl.getRemind(), params);
    }
}
