/*
 * Shows a web page whose title and address come from the starting intent, with a progress bar and
 * a hidden error panel that appears when a load fails. The WebViewClient checks each navigation. A
 * getLogin.do address is stopped and handed to the presenter, and showLoginPage loads whatever
 * address it is given. A backData.do address carries a token that is saved, after which the screen
 * returns result 1 and closes. A tag extra of "login" makes the back arrow, the back key and the
 * token return open MainActivity. loadFailed and reloading are shared between the reload button
 * and the client callbacks to decide when the error panel is hidden.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralvato.calftrader.ui.main.activity.MainActivity;
import com.ralvato.calftrader.ui.usercenter.contract.LoadH5Contract;
import com.ralvato.calftrader.ui.usercenter.presenter.LoadH5Presenter;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;

public class UserLoadH5Activity extends BaseActivity implements LoadH5Contract.LoadH5View {

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.progressBar)
    ProgressBar mProgress;
    @Bind(R.id.container)
    FrameLayout mContainer;
    //页面标题
    private String pageTitle;
    //要加载的webview地址
    private String webUrl;
    //当前加载的页面路径
    private String currentUrl;
    //上一个界面的tag
    private String tag = "";

    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished.
     */
    protected boolean loadFailed;
    /**
     * Set by the reload button; with loadFailed it decides whether onPageFinished hides the error
     * panel.
     */
    protected boolean reloading;
    // 网络错误时显示的界面
    protected View errorView;

    private LoadH5Presenter presenter = new LoadH5Presenter(this);

    @Override
    public void showLoginPage(String accessToken) {
        mTitlebar.setTitle("广贵所登录");
        mWebview.loadUrl(accessToken);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        Bundle b = getIntent().getExtras();
        // The tag is replaced only when the extra is present, keeping the non-null default
        // otherwise.
        if (b != null && b.getString("tag") != null) {
            tag = b.getString("tag");
        }

        // Without extras, pageTitle and webUrl stay null.
        if (b != null) {
            pageTitle = b.getString("activity_title");
            webUrl = b.getString("webview_url");
        }

        // 初始化标题
        mTitlebar.getLeftImageView().setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // When opened from login, MainActivity is started before this screen closes.
                if (tag.equals("login")) {
                    Intent intent = new Intent(UserLoadH5Activity.this,
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        mTitlebar.setTitle(pageTitle);

        // 加载URL
        mWebview.loadUrl(webUrl);
        initErrorView();
        initWebViewClient();
        initWebChromeClient();


    }

    @Override
    public void netError() {

    }


    /**
     * 初始化错误显示的View
     */
    private void initErrorView() {
        // Inflated with no parent, then added to the container and hidden; it stays there for the
        // screen's life and only its visibility changes.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout,
                null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reloading is set so the next onPageFinished can hide the panel if this
                        // load succeeds.
                        mWebview.reload();
                        reloading = true;
                    }
                });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 初始化WebViewClient
     */
    private void initWebViewClient() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a load fails, so loadFailed is true and the panel shows. Pressing
                // reload sets reloading, and if that load then finishes without error the panel
                // hides after 200 ms. If it fails again, loadFailed is set before the finish and
                // the panel stays. Both flags are reset on every finish.
                if (reloading && !loadFailed) {
                    UserLoadH5Activity.this.errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserLoadH5Activity.this.errorView.setVisibility(View.GONE);
                        }
                    },200);
                }
                loadFailed = false;
                reloading = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each page start, so currentUrl tracks the latest navigation.
                currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                UserLoadH5Activity.this.errorView.setVisibility(View.VISIBLE);
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                // Matching is by substring anywhere in the address; loading is stopped and the
                // full address goes to the presenter.
                if (currentUrl.contains("calfTrader-accountCenter-api/account/getLogin.do")) {
                    mWebview.stopLoading();
                    presenter.requestLoginPage(currentUrl);
                }
                if(currentUrl.contains("calfTrader-accountCenter-api/account/backData.do")){
                    mWebview.stopLoading();
                    // The token is everything after the first "token=" up to the end, including
                    // any later parameters; for "...backData.do?token=abc" it is "abc". If
                    // "token=" is absent, indexOf gives -1 and the substring starts at index 5.
                    String substring = currentUrl.substring(currentUrl.indexOf("token=") + 6, currentUrl.length());
                    SPUtil.setString(UserLoadH5Activity.this, "gg_token", substring);
                    // Result code 1 with the original intent goes back to the caller before this
                    // screen finishes.
                    setResult(1, getIntent());
                    if ("login".equals(tag)) {
                        startActivity(MainActivity.class);
                    }
                    finish();
                }
                // The default result is returned for every address, including the two matched
                // above.
                return super.shouldOverrideUrlLoading(view, url);
            }

        };
        mWebview.setWebViewClient(wvc);
    }

    /**
     * 初始化WebChromeClient
     */
    private void initWebChromeClient() {
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onExceededDatabaseQuota(String url,
                                                String databaseIdentifier, long currentQuota,
                                                long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Each quota request is answered with twice the page's estimated size.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    // Hidden once progress reaches 100, shown for any lower value.
                    mProgress.setVisibility(newProgress == 100 ? View.GONE
                            : View.VISIBLE);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        };
        mWebview.setWebChromeClient(wvcc);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches finish this screen, and the login tag opens MainActivity first; the key is
        // still passed to super in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (tag.equals("login")) {
                Intent intent = new Intent(UserLoadH5Activity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                finish();
                return super.onKeyDown(keyCode, event);
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
