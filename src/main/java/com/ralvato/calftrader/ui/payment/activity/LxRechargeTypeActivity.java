/*
 * Shows a web page for choosing a recharge method and connects that page to native payment
 * actions. initView reads money and rechargeId, builds a parameter map from the stored token,
 * session id and a random request id, and keeps the map returned by AndroidUtil.RsaEncrypt as
 * JSON. It then loads a page under ApiUrls2.baseUrl with those values in its query string. The
 * page calls back through JsBridge, registered as "h5pay", to fetch that JSON, open an Alipay QR
 * link or end payment. The WebViewClient tracks the current URL and shows or hides an error
 * overlay through errorShown and reloadRequested, while the chrome client drives the progress bar.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LxRechargeTypeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.container)
    FrameLayout mContainer;

    private String money;
    private String rechargeId;
    private String extraUrl;

    private boolean firstLoad = true;
    private static final String TAG = "LxRechargeTypeActivity";
    /**
     * Set when a load fails and cleared at the end of every page load, so it covers only the
     * current load.
     */
    protected boolean errorShown;
    private String currentUrl;
    /**
     * Written on the UI thread in onPageStarted and read in getParameter, which WebView runs on a
     * separate thread; volatile makes the newest URL visible there.
     */
    private volatile String pageUrl;
    /**
     * Set by the reload button so that onPageFinished knows whether the overlay may be hidden.
     */
    protected boolean reloadRequested;
    protected View errorView;
    /**
     * Stays empty until initView serializes signedParams.
     */
    private String paramsJson = "";
    Map<String, String> signedParams;
    String lastUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        mTitlebar.getRightTextView().setVisibility(View.GONE);
        mTitlebar.setTitle("充值方式");
        // The activity must be started with extras; with none, getExtras returns null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        money = bundle.getString("money");
        rechargeId = bundle.getString("rechargeId");
        // Added before loadUrl, so scripts on the first page can already call window.h5pay.
        mWebview.addJavascriptInterface(new JsBridge(), "h5pay");
        Map<String, String> params = new HashMap<>();
        params.put("xn_uid", AndroidUtil.getToken(this));
        params.put("jy_uid", AndroidUtil.getLxSessionId(this));
        // A new random id is made each time the screen opens, so each visit sends a different
        // request id.
        params.put("requestId", UUID.randomUUID().toString());
        signedParams = AndroidUtil.RsaEncrypt(params);
        paramsJson = new Gson().toJson(signedParams);

        // With money "100" and rechargeId "7", the URL is baseUrl plus
        // "/operateh5/page/lxbank/next_index.html?money=100&jnRechargeId=7&loginId=…", followed by
        // session id, token and app version.
        String url = ApiUrls2.baseUrl +  "/operateh5/page/lxbank/next_index.html?money=" + money +
                "&jnRechargeId=" + rechargeId + "&loginId=" + AndroidUtil.getLxLoginId(this) + "&sessionId=" + AndroidUtil.getLxSessionId(this) +
                "&xnToken=" + AndroidUtil.getToken(this) + "&appVersion=" + AppUtils.getVersionName();
        mWebview.loadUrl(url);
        // LOAD_NO_CACHE makes the WebView ignore cached copies and load from the network.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        showErrorView();
        initWebView();
        initChromeClient();
    }

    /**
     * Inflates the overlay once and adds it hidden above the WebView; the reload button reloads
     * and flags reloadRequested so that a good reload hides the overlay again.
     */
    private void showErrorView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.reload();
                reloadRequested = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }


    private void initWebView() {
        WebSettings ws = mWebview.getSettings();
        // Remote WebView debugging is turned on only from API 19, where the method exists, and
        // only in debuggable builds.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        ws.setJavaScriptEnabled(true);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                // Both payment pages set the same title; any other URL keeps the current title.
                if (url.contains("pay_tie_card.html")) {
                    mTitlebar.setTitle("充值");
                } else if (url.contains("pay_money.html")) {
                    mTitlebar.setTitle("充值");
                }
                boolean bFlag = false;
                if (url.contains("alipays://") || url.contains("weixin://")) {
                    try {
                        bFlag = true;
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(url));
                        startActivity(mIntent);
                    } catch (Exception e) {
                    }
                } else
                    bFlag = super.shouldOverrideUrlLoading(view, url);
                return bFlag;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                // pageUrl is what getParameter checks before it hands out paramsJson.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay is hidden 200 ms later only when this load followed the reload
                // button and had no error; a failed reload leaves it visible.
                if (reloadRequested && !errorShown)
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);

                // Both flags are reset so the next load starts clean; an overlay shown after a
                // plain navigation error stays up until a reload succeeds.
                errorShown = false;
                reloadRequested = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
                errorShown = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load without prompting the user, and the page then
                // does not load.
                handler.cancel();
            }
        };
        mWebview.setWebViewClient(wvc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    private void initChromeClient() {
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    // The bar is hidden at exactly 100 and shown for any lower value.
                    mProgress.setVisibility(newProgress == 100 ? View.GONE :
                            View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size, so an estimate of 5 MB gets a 10 MB quota.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        };
        mWebview.setWebChromeClient(chromeClient);
    }

    /**
     * Its methods are exposed to page scripts as window.h5pay.* and run on a WebView thread, not
     * on the main thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void nextPage(String payType,String data) {
            if ("wxpay".equals(payType)){
            }
        }

        @JavascriptInterface
        public void endPay(String result) {
            // The result string is ignored; any call opens the asset detail screen and closes this
            // one.
            startActivity(LxAssetsDetailActivity.class);
            finish();
        }
        @JavascriptInterface
        public String getParameter(){
            // Returns an empty string unless the page showing at the time shares scheme, host and
            // port with ApiUrls2.baseUrl.
            if (!isOwnPage(pageUrl)) {
                return "";
            }
            return  paramsJson;
        }
        @JavascriptInterface
        public void aliPay(String qrcode) {
            openAlipayQr(LxRechargeTypeActivity.this,qrcode);

        }
        @JavascriptInterface
        public void wxPay(String data) {

        }
    }

    private static boolean isOwnPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(ApiUrls2.baseUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    private static void openAlipayQr(Activity activity, String qrcode) {
        try {
            if (activity != null){
                Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + qrcode));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as no app handling the alipayqr scheme, is reported with this
            // toast; a null activity does nothing.
            ToastUtils.showShort("请检查您是否安装了支付宝！");
        }
    }

}
