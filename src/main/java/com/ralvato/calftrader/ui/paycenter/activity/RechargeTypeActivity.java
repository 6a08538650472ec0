/*
 * Shows a recharge page in a WebView and connects it to native payment. initView reads the amount
 * and recharge id from the intent extras and registers a JavaScript bridge named "jdpay". It then
 * loads a page whose query carries those values plus the login phone, session id and token. An
 * error layout is hidden in the container: a load error shows it, and its reload button reloads
 * the page and sets reloadPending. onPageFinished hides it again 200 ms after a reload that
 * finishes without error. The page calls PayJsBridge either to start the payment helper or to
 * leave for the assets detail screen.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.usercenter.activity.AssetsDetailActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.pay.WXPayHelper;
import com.ralvato.calftrader.widget.TitleBar;

public class RechargeTypeActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.progressBar)
    ProgressBar mProgress;
    @Bind(R.id.container)
    FrameLayout mContainer;

    /**
     * Kept as fields because PayJsBridge passes them to the payment helper long after initView
     * returns.
     */
    private String money;
    private String rechargeId;
    /**
     * Holds the last URL seen by onPageStarted or shouldOverrideUrlLoading.
     */
    private String currentUrl;
    protected View errorView;
    /**
     * True from a reload-button click until the next onPageFinished, which always resets it.
     */
    protected boolean reloadPending;
    /**
     * True from onReceivedError until the next onPageFinished, so a failed reload keeps the error
     * view on screen.
     */
    protected boolean errorOccurred;

    /**
     * Inflates the error layout, adds it to mContainer and hides it; only onReceivedError makes it
     * visible.
     */
    private void setupErrorView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWebview.reload();
                // reload only starts an asynchronous load, so setting the flag right after it is
                // still seen by the onPageFinished of that load.
                reloadPending = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        mTitlebar.setTitle("充值方式");
        Bundle bundle = getIntent().getExtras();
        // initView requires extras, and a missing key gives null, which string concatenation
        // writes into the query as the text null.
        money = bundle.getString("money");
        rechargeId = bundle.getString("rechargeId");
        mWebview.addJavascriptInterface(new PayJsBridge(), "jdpay");
        mWebview.loadUrl("http://203.0.113.10/operateh5/page/bank/next_index.html?" + "money=" + money + "&jnRechargeId="
                + rechargeId + "&loginId=" + AndroidUtil.getPhone(this) + "&sessionId="
                + AndroidUtil.getJnSessionId(this) + "&xnToken=" + AndroidUtil.getToken(this));

        setupErrorView();
        setupWebView();
        setupWebChromeClient();
    }

    private void setupWebView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: the first load fails, so the error view shows and both flags are
                // cleared at finish. The user taps reload, setting reloadPending. That load
                // finishes with errorOccurred still false, so the view is hidden after 200 ms.
                if (reloadPending && !errorOccurred) {
                    //reload success
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                // Both flags are cleared after every finished page so that each load is judged on
                // its own.
                errorOccurred = false;
                reloadPending = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            // This four-argument overload receives the error code, its description and the failing
            // URL.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                errorView.setVisibility(View.VISIBLE);
                errorOccurred = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The base implementation cancels the request, so a page with a certificate error
                // does not load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                currentUrl = s;
                // Both the card-binding page and the amount page switch the title to "充值"; any
                // other URL keeps the current title.
                if (s.contains("pay_tie_card.html")) {
                    mTitlebar.setTitle("充值");
                } else if (s.contains("pay_money.html")) {
                    mTitlebar.setTitle("充值");
                }
                // The base implementation returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        };
        mWebview.setWebViewClient(webViewClient);
    }

    private void setupWebChromeClient() {

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the page's estimated size, for example 10 MB when it asks for 5 MB.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (mProgress != null) {
                    mProgress.setProgress(progress);
                    // Progress runs from 0 to 100, and the bar is hidden only at exactly 100.
                    mProgress.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        };
        mWebview.setWebChromeClient(chromeClient);
    }

    public class PayJsBridge {

        @JavascriptInterface
        public void nextPage(String payType, String gatewayValue) {
            // Only the payType "wxpay" starts a payment; any other value does nothing here.
            if ("wxpay".equals(payType)) {
                WXPayHelper.payJn(RechargeTypeActivity.this, money, rechargeId);
            }
        }

        @JavascriptInterface
        public void endPay(String message) {
            startActivity(AssetsDetailActivity.class);
            // Finishing the activity means Back does not return to the payment page.
            finish();
        }
    }
}
