/*
 * Runs a recharge flow inside a WebView. initView reads "money" and "rechargeId" from the
 * launching intent, asks the presenter for recharge data, and sets up the JS bridge, the error
 * overlay and both web clients. When showRechargeH5 is called, it builds the page URL from those
 * extras, two stored tokens, the returned request id and the app version, then loads it. The
 * WebViewClient and the overlay's reload button share the errorShown and reloadPending flags,
 * which decide whether the overlay is hidden after a reload. Page script ends the flow through
 * endPay, which opens the assets detail screen and closes this one.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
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

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.home.bean.RechargeH5;
import com.ralvato.calftrader.ui.home.presenter.RechargeTypePresenter;
import com.ralvato.calftrader.ui.payment.contract.HgRechargeContract2;
import com.ralvato.calftrader.ui.user.assets.hgdetail.HgAssetsDetailActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.widget.TitleBar;

/**
 * 哈资充值页面
 */
public class HgRechargeTypeActivity extends BaseActivity implements HgRechargeContract2.HgRechargeView {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Presenter bound to this view when the field is initialised; its pending work is cancelled in
     * onDestroy.
     */
    RechargeTypePresenter helper = new RechargeTypePresenter(this);
    private final int requestCode = 333333;
    // 哈资http url
    private String currentUrl;
    /**
     * Reload overlay inflated from error_layout and stacked in mContainer; it starts hidden and is
     * shown by onReceivedError.
     */
    protected View errorView;
    private String money;
    private String rechargeId;
    /**
     * Set by onReceivedError during a load and cleared at the end of every onPageFinished.
     */
    protected boolean errorShown;
    /**
     * Set when the reload button is tapped so that onPageFinished knows the load was a retry;
     * cleared with errorShown.
     */
    protected boolean reloadPending;
    private boolean pageLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        mTitlebar.getRightTextView().setVisibility(View.GONE);
        mTitlebar.setTitle("充值方式");
        helper.loadRechargeData();
        // getExtras() is not null-checked, so a launch without extras throws here; money and
        // rechargeId are later read by showRechargeH5 to build the page URL.
        Bundle extras = getIntent().getExtras();
        money = extras.getString("money");
        rechargeId = extras.getString("rechargeId");
        // Registered before any URL is loaded so page script can reach it as "jdpay" on the first
        // page.
        mWebview.addJavascriptInterface(new JsBridge(), "jdpay");
        // The overlay must exist before initWebView, because the client callbacks read errorView.
        initErrorView();
        initWebView();
        initWebChromeClient();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.cancel();
    }

    /**
     * The overlay is inflated with no parent and then added to the container, so it lies over the
     * WebView and can be toggled with setVisibility.
     */
    private void initErrorView() {
        // 错误页面
        errorView = LayoutInflater.from(HgRechargeTypeActivity.this).inflate(R.layout.error_layout, null);
        // 点击“重新加载”触发的事件
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWebview.reload();
                // The click runs on the main thread and WebView callbacks are delivered there
                // afterwards, so the flag is already set when this reload's onPageFinished runs.
                reloadPending = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 初始化 webview
     */
    private void initWebView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Remembers the URL and switches the title to 充值 when it names either payment
                // page; other URLs keep the current title. The super call returns false, so the
                // WebView loads the URL itself.
                currentUrl = url;
                if (url.contains("pay_tie_card.html")) {
                    mTitlebar.setTitle("充值");
                } else if (url.contains("pay_money.html")) {
                    mTitlebar.setTitle("充值");
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay is hidden only after a retry that produced no error. Example: tap
                // reload, the page fails again, onReceivedError sets errorShown, and the overlay
                // stays. On success it disappears after 200 ms.
                if (reloadPending) {
                    if (!errorShown) {
                        errorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setVisibility(View.GONE);
                            }
                        }, 200);
                    }
                }
                // Both flags are reset after every load, so the next load starts from a clean
                // state.
                errorShown = false;
                reloadPending = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error shows the overlay over the page.
                errorView.setVisibility(View.VISIBLE);
                errorShown = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };
        mWebview.setWebViewClient(client);
    }

    /**
     * 初始化 WebChromeClient
     */
    private void initWebChromeClient() {

        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mProgress is checked because the binding nulls it on unbind while the WebView
                // may still report progress. The bar stays visible until progress reaches 100.
                if (mProgress != null ) {
                    mProgress.setProgress(newProgress);
                    mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the quota is exceeded it grows to twice the estimated size, e.g. 5 MB
                // estimated becomes a 10 MB quota.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        };
        mWebview.setWebChromeClient(chromeClient);
    }

    public class JsBridge {

        @JavascriptInterface
        public void nextPage(final String url, final String extra) {
            if ("wxpay".equals(url)) {
            }
        }

        @JavascriptInterface
        public void endPay(final String result) {
            // The result string is ignored. Any call opens the assets detail screen and finishes
            // this page.
            startActivity(HgAssetsDetailActivity.class);
            finish();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showRechargeH5(RechargeH5 rechargeH5) {
        // Reads two nested data levels, so a response missing either one throws here.
        String requestId = rechargeH5.getData().getData().getRequestId();
        // Example with rechargeId 12 and money 100: baseUrl +
        // "/operateh5/page/hgbank/next_index.html?rechargeId=12&token=…&xnToken=…&money=100&requestId=…&appVersion=…";
        // values are appended as they are.
        String loadUrl = ApiUrls2.baseUrl + "/operateh5/page/hgbank/next_index.html" +
                "?rechargeId=" + rechargeId +
                "&token=" + AndroidUtil.getHgToken(this) +
                "&xnToken=" + AndroidUtil.getToken(this) +
                "&money=" + money +
                "&requestId=" + requestId +
                "&appVersion=" + AppUtils.getVersionName();
        this.mWebview.loadUrl(loadUrl);

        WebSettings settings = mWebview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
