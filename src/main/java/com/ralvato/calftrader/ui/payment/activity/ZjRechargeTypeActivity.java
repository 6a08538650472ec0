/*
 * Hosts a web payment page in a WebView. initView reads the money and rechargeId extras and builds
 * an encrypted parameter map, serialized to JSON. It then loads a page under ApiUrls2.baseUrl with
 * money, recharge id and login and session values in the query. The page calls back through
 * JsBridge, exposed as "h5pay": getParameter returns the JSON only if the page last started has
 * the base URL's origin, aliPay launches an external app, and endPay opens the asset detail screen
 * and finishes. The WebViewClient tracks URLs, retitles certain pages, hands payment schemes to
 * other apps, and shows or hides an error overlay using the hasLoadError and reloadPending flags.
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
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.user.assets.lxdetail.LxAssetsDetailActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ZjRechargeTypeActivity extends BaseActivity {

    private static final String TAG = "ZjRechargeTypeActivity";

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.container)
    FrameLayout mContainer;

    private boolean firstLoad = true;
    private String currentUrl;
    /**
     * Written in onPageStarted on the UI thread and read by JsBridge.getParameter, which the
     * WebView calls on a background thread. volatile makes the latest page URL visible there.
     */
    private volatile String loadedPageUrl;
    private String token;
    protected View errorView;
    /**
     * Set by onReceivedError and cleared in onPageFinished. Together with reloadPending it decides
     * whether the error overlay is hidden after a reload.
     */
    protected boolean hasLoadError;
    protected boolean reloadPending;
    Map<String, String> params;
    String pageUrl;
    private String money;
    private String rechargeId;
    /**
     * Gson JSON of the encrypted parameter map, returned to pages of the app's origin through
     * getParameter.
     */
    private String paramsJson = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        mTitlebar.getRightTextView().setVisibility(View.GONE);
        mTitlebar.setTitle("充值方式");
        // The caller must pass extras holding "money" and "rechargeId".
        Bundle bundle = getIntent().getExtras();
        money = bundle.getString("money");
        rechargeId = bundle.getString("rechargeId");
        // Page JavaScript reaches JsBridge as window.h5pay; only its @JavascriptInterface methods
        // are callable.
        mWebview.addJavascriptInterface(new JsBridge(), "h5pay");
        // The plain values are the app token, the session id and a random UUID as requestId, so
        // each opening of the screen sends a new request id. Only the map returned by
        // AndroidUtil.RsaEncrypt is kept.
        Map<String, String> params = new HashMap<>();
        params.put("xn_uid", AndroidUtil.getToken(ZjRechargeTypeActivity.this));
        params.put("jy_uid", AndroidUtil.getZjSessionId(ZjRechargeTypeActivity.this));
        params.put("requestId", UUID.randomUUID().toString());
        this.params = AndroidUtil.RsaEncrypt(params);
        paramsJson = new Gson().toJson(this.params);
        String Url = ApiUrls2.baseUrl + "/operateh5/page/zjbank/zj_pay_index.html?money=" + money + "&jnRechargeId=" + rechargeId+ "&loginId=" + AndroidUtil.getZjLoginId(this) + "&sessionId=" + AndroidUtil.getZjSessionId(this) + "&xnToken=" + AndroidUtil.getToken(this) + "&appVersion=" + AppUtils.getVersionName();
        mWebview.loadUrl(Url);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initErrorView();

        initWebViewClient();
        initChromeClient();
    }

    /**
     * Inflates the error overlay into the container and hides it. Its reload button reloads the
     * page and sets reloadPending so onPageFinished knows to hide the overlay again.
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        View btn = errorView.findViewById(R.id.btn_reload);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.reload();
                reloadPending = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    private void initWebViewClient() {
        WebSettings webSettings = mWebview.getSettings();
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of the WebView follows the app's debuggable flag; the method needs
            // API 19, hence the version check.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webSettings.setJavaScriptEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                // Both of these pages get the same title, replacing the one set in initView.
                if (url.contains("pay_tie_card.html")) {
                    mTitlebar.setTitle("充值");
                } else if (url.contains("pay_money.html")) {
                    mTitlebar.setTitle("充值");
                }
                boolean result = true;
                // Payment app schemes are handed to the installed app instead of the WebView
                if (url.contains("alipays://") || url.contains("weixin://")) {
                    // Returning true keeps the WebView from loading the scheme itself, including
                    // when no app handles it and startActivity throws.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        result = true;
                    }
                } else {
                    // Any other URL gets the default handling, which lets the WebView load it.
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                // loadedPageUrl is what getParameter checks, so it reflects the page that most
                // recently started loading.
                loadedPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: an error shows the overlay, and tapping reload sets reloadPending. If
                // that load finishes without onReceivedError setting hasLoadError, the overlay is
                // hidden 200 ms later; otherwise it stays visible.
                if(reloadPending && !hasLoadError){
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                // Both flags are reset after every finished load, so each load is judged on its
                // own.
                hasLoadError = false;
                reloadPending = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
                hasLoadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        };
        mWebview.setWebViewClient(client);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the WebView pauses and resumes along with the activity.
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
                // Null-checked because the binding may already be cleared when a late progress
                // callback arrives; at 100 the bar is hidden.
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size; for example, an estimate of 5 MB yields a 10 MB
                // quota.
                quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
            }
        };
        mWebview.setWebChromeClient(chromeClient);
    }

    private static boolean isAppOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(ApiUrls2.baseUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Prefixes "http" to act, URL-encodes the result as UTF-8 and appends it as the qrcode value
     * of a fixed scheme URL, then opens that URL with a VIEW intent. Any exception, such as no app
     * handling the scheme, shows a toast instead; a null activity does nothing.
     */
    private static void startAliPay(Activity activity, String act) {
        if (activity != null) {
            try {
                String augs = "alipayqr://" + "platformapi" + "/startapp?saId=10000007&" + "qrcode=";
                String url = augs + URLEncoder.encode("http" + act, "UTF-8");
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                ToastUtils.showShort("请检查您是否安装了支付宝！");
            }
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public String getParameter(){
            // Pages from any other origin get an empty string instead of the encrypted parameters.
            if (!isAppOrigin(loadedPageUrl)) {
                return "";
            }
            return paramsJson;
        }
        @JavascriptInterface
        public void wxPay(String act) {
        }
        @JavascriptInterface
        public void aliPay(String act) {
           startAliPay(ZjRechargeTypeActivity.this,act);
        }
        @JavascriptInterface
        public void endPay(String result) {
            // Opens LxAssetsDetailActivity and closes this payment screen.
            startActivity(LxAssetsDetailActivity.class);
            finish();
        }
        @JavascriptInterface
        public void nextPage(String notify_url, String npage){
            if("wxpay".equals(notify_url)){

            }
        }
    }
}
