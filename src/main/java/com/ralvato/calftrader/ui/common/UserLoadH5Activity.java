/*
 * Shows a web page in a WebView and connects it to native screens. initView defers initWebView,
 * which reads the intent extras, sets up the title bar, adds the app version to shareable URLs,
 * starts the load, and then installs the error view and both clients. The page calls back through
 * JsBridge. Its pay and trade calls become message codes that messageHandler runs on the main
 * thread, where they open login dialogs or transfer and trade screens. Intercepted account URLs
 * either fetch a login address through the presenter, which passes it back to showLoginUrl, or
 * store a token and close the screen.
 */
package com.ralvato.calftrader.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnJnLoginListener;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.ui.home.activity.KeFuActivity;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.payment.activity.HgTransferAccountActivity;
import com.ralvato.calftrader.ui.payment.activity.LxTransferAccountActivity;
import com.ralvato.calftrader.ui.user.account.AccountContract;
import com.ralvato.calftrader.ui.user.account.AccountPresenterImpl;
import com.ralvato.calftrader.ui.user.bean.QueryAccount;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.ForwardUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ShareUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.dialogs.hgdialog.HgLoginDialog;
import com.ralvato.calftrader.utils.dialogs.lxdialog.LxLoginDialog;
import com.ralvato.calftrader.widget.TitleBar;

/**
 * H5页面显示加载
 **/

public class UserLoadH5Activity extends BaseActivity implements AccountContract.AccountView {

    private static String logTag = "UserLoadH5Activity";

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    @BindView(R.id.container)
    FrameLayout mContainer;
    private String currentUrl;//当前需要加载的页面地址
    private String activityTitle;//接收到的页面标题
    private String webUrl;//接收到的页面地址
    private AccountPresenterImpl presenter = new AccountPresenterImpl(this);//获取登录地址

    /**
     * Set from the "tag" extra. "login" makes both back paths open MainActivity before finishing.
     * It starts empty so the equals checks never meet null when the extra is absent.
     */
    private String pageTag = "";
    private boolean isShare;//是否需要分享
    /**
     * Shared by message codes 6 and 7. It is created in initWebView, so those messages depend on
     * that method having run first.
     */
    private LxLoginDialog loginDialog;

    /**
     * Values from the last shareLink call, kept so sharing can resume after the storage permission
     * prompt.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String picUrl;
    /**
     * loadError, reloading and pageLoaded drive the error view together. onReceivedError sets
     * loadError, the retry button sets reloading, and onPageFinished reads them and then clears
     * them.
     */
    protected boolean loadError;

    protected boolean reloading;
    protected boolean pageLoaded;
    protected View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * Created while the activity is constructed on the main thread, so its runnables run there.
     * onDestroy removes loadRunnable if it is still pending.
     */
    private Handler handler = new Handler();
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            initWebView();
        }
    };

    @Override
    public void initView() {
        // Posting to the decor view and then to the handler puts WebView setup behind work already
        // queued for the window, so the screen appears before initWebView runs.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(loadRunnable);

            }
        });
    }

    private void initWebView() {
        loginDialog=new LxLoginDialog(this);
        // Extras may be absent. Then the title and URL stay null and isShare stays false.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getString("tag") != null) {
            pageTag = extras.getString("tag");
        }

        if (extras != null) {
            activityTitle = extras.getString("activity_title");
            webUrl = extras.getString("webview_url");
            isShare = extras.getBoolean("IS_SHARE");

        }

        TextView rightTextView = mTitleBar.getRightTextView();

        // The share button runs the page's own shareUrl() script, and only once onPageFinished has
        // set pageLoaded, so a page still loading is not asked.
        if (isShare) {
            rightTextView.setText(R.string.share);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageLoaded) {
                        mWebView.loadUrl("javascript:shareUrl()");
                    }
                }
            });
        } else {
            rightTextView.setVisibility(View.GONE);
        }

        mTitleBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With tag "login" the back arrow returns to MainActivity. Otherwise it walks back
                // through WebView history and closes only when there is none.
                if (pageTag.equals("login")) {
                    Intent intent = new Intent(UserLoadH5Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Mixed-content modes exist from API 21. Compatibility mode lets an HTTPS page load some
        // HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 11)
            mWebView.getSettings().setDisplayZoomControls(false);
        String userAgent = AndroidUtil.getUA(UserLoadH5Activity.this);
        Log.d(logTag, "initView: userAgent-->" + userAgent);
        mWebView.getSettings().setUserAgentString(userAgent);
        mTitleBar.setTitle(activityTitle);
        // Shareable pages get the app version as a query parameter, joined with & if the URL
        // already has a query. For example, "…/a?x=1" becomes "…/a?x=1&version=" followed by the
        // version name. webUrl must be non-null here.
        if (isShare) {
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&version=" + AppUtils.getVersionName();
            } else {
                webUrl = webUrl + "?version=" + AppUtils.getVersionName();
            }
        }
        Log.d(logTag, "initView: url-->" + webUrl);
        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The error view and both clients are set up after loadUrl is issued. onReceivedError uses
        // errorView, so initErrorView has to come before initWebViewClient.
        initErrorView();
        initWebViewClient();
        initChromeClient();
    }

    private void initErrorView() {
        // Inflated without a parent and added to the container hidden. It is shown over the page
        // when a load fails.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag marks the next finished load as a retry, so onPageFinished can hide
                // this view.
                mWebView.reload();
                reloading = true;
            }
        });

        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    private void initWebViewClient() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The same bridge methods are exposed under four script names, each backed by its own
        // JsBridge instance. This lets the page call, for example, payPage.paylink or
        // tradePage.tradeLink.
        mWebView.addJavascriptInterface(new JsBridge(), "payPage");
        mWebView.addJavascriptInterface(new JsBridge(), "tradePage");
        mWebView.addJavascriptInterface(new JsBridge(), "sharePage");
        mWebView.addJavascriptInterface(new JsBridge(), "kefuPage");

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                // For a login address request, loading stops and the presenter fetches the real
                // login URL, which later arrives in showLoginUrl.
                if (currentUrl.contains("calfTrader-accountCenter-api/account/getLogin.do")) {
                    //打开指定页面
                    mWebView.stopLoading();
                    presenter.showLoginUrl(currentUrl);
                }
                if (currentUrl.contains("calfTrader-accountCenter-api/account/backData.do")) {
                    mWebView.stopLoading();
                    // The token is everything after the first "token=" up to the end of the URL.
                    // It is saved as "gg_token", and result code 1 goes back to the caller before
                    // the screen closes.
                    String ggToken = currentUrl.substring(currentUrl.indexOf("token=") + 6, currentUrl.length());
                    SPUtil.setString(UserLoadH5Activity.this, "gg_token", ggToken);
                    setResult(1, getIntent());
                    if ("login".equals(pageTag)) {
                        startActivity(MainActivity.class);
                    }
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                pageLoaded = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only a retry that finished without a new error hides the error view, 200 ms
                // later. After a failed load loadError is still true here, so the view stays
                // visible. All three flags are then reset for the next load.
                if (reloading && !loadError) {
                    errorView.postDelayed(new Runnable() {
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200L);
                }
                pageLoaded = true;
                loadError = false;
                reloading = false;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Showing the view and setting loadError here makes onPageFinished leave the view
                // visible for this load.
                errorView.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝无效证书
            }
        };
        mWebView.setWebViewClient(client);
    }

    private void initChromeClient() {
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                    // The bar hides at exactly 100 and shows again for any lower value, so each
                    // new load brings it back.
                    mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater updater) {
                // Grants twice the estimated size. For example, an estimate of 5 MB gets a 10 MB
                // quota.
                updater.updateQuota(estimatedDatabaseSize * 2);
            }
        };
        mWebView.setWebChromeClient(client);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back closes the activity directly without using WebView history, unlike the
        // title-bar arrow. The "login" tag opens MainActivity first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageTag.equals("login")) {
                startActivity(new Intent(this, MainActivity.class));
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
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown. After that, pending presenter
        // work is cancelled and the deferred initWebView runnable is dropped, in case the activity
        // closes before it ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        presenter.cancel();
        handler.removeCallbacks(loadRunnable);

    }
    @Override
    public void showLoginUrl(String loginUrl) {
        mTitleBar.setTitle("广贵所登录");
        mWebView.loadUrl(loginUrl);
    }
    @Override
    public void showAccount(QueryAccount accountResult) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
    @Override
    public void netError() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 341 is the request code used by shareLink. Only the first result is checked, which
            // is WRITE_EXTERNAL_STORAGE in the order shareLink requests them. Sharing resumes only
            // if the title, content and URL were all stored.
            case 341:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (shareTitle != null && shareContent != null && shareUrl != null)
                        share2(picUrl, shareTitle, shareContent, shareUrl);
                }
                break;
        }
    }

    /**
     * Called directly from shareLink when both permissions are held, or from
     * onRequestPermissionsResult after a grant.
     */
    public void share2(String picUrl, String shareTitle, String shareContent, String shareUrl) {
        Log.d("picUrl", "picUrl--->" + picUrl);
        ShareUtils.getIntance().share(this, picUrl, shareUrl, shareTitle, shareContent);
    }

    /**
     * Bridge calls arrive on a WebView background thread and post codes here, so dialogs and
     * activity starts run on the main thread. The codes are 0 for Hg pay, 1 for Hg trade, 5 for AG
     * trade, 6 for Lx pay and 7 for Lx trade.
     */
    Handler messageHandler = new Handler() {
        private boolean lxRegistered;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Without an Hg token the user gets a dialog, titled for login if registered
                    // and for opening an account if not. A successful login or an existing token
                    // opens HgTransferAccountActivity. The local loginDialog hides the
                    // LxLoginDialog field.
                    boolean hgRegister = AndroidUtil.isHgRegist(UserLoadH5Activity.this);
                    String hgToken = AndroidUtil.getHgToken(UserLoadH5Activity.this);
                    if (TextUtils.isEmpty(hgToken)) {
                        HgLoginDialog loginDialog;
                        if (hgRegister) {
                            loginDialog = new HgLoginDialog(UserLoadH5Activity.this, "哈贵商城登录", AndroidUtil.getHgLoginUrl(UserLoadH5Activity.this));
                        } else {
                            loginDialog = new HgLoginDialog(UserLoadH5Activity.this, "哈贵商城开户", AndroidUtil.getHgOpenUrl(UserLoadH5Activity.this));
                        }
                        loginDialog.setOnHgLoginListener(new OnHgLoginListener() {
                            @Override
                            public void hgLoginSuccess(String sessionToken) {
                                startActivity(HgTransferAccountActivity.class);
                            }
                        });
                        loginDialog.show();
                    } else {
                        startActivity(HgTransferAccountActivity.class);
                    }
                    break;
                // Same login check as case 0, but the target is the Hg trade screen through
                // ForwardUtils.
                case 1:
                    hgRegister = AndroidUtil.isHgRegist(UserLoadH5Activity.this);
                    String hgToken1 = AndroidUtil.getHgToken(UserLoadH5Activity.this);
                    if (TextUtils.isEmpty(hgToken1)) {
                        HgLoginDialog loginDialog;
                        if (hgRegister) {
                            loginDialog = new HgLoginDialog(UserLoadH5Activity.this, "哈贵商城登录", AndroidUtil.getHgLoginUrl(UserLoadH5Activity.this));
                        } else {
                            loginDialog = new HgLoginDialog(UserLoadH5Activity.this, "哈贵商城开户", AndroidUtil.getHgOpenUrl(UserLoadH5Activity.this));
                        }
                        loginDialog.setOnHgLoginListener(new OnHgLoginListener() {
                            @Override
                            public void hgLoginSuccess(String sessionToken) {
                                ForwardUtils.forwardTrade(UserLoadH5Activity.this, "HGAG");
                            }
                        });
                        loginDialog.show();
                    } else {
                        ForwardUtils.forwardTrade(UserLoadH5Activity.this, "HGAG");
                    }

                    break;
                case 5:

                    // Goes straight to the AG trade screen with no login check.
                    JumpUtil.goToTrade(UserLoadH5Activity.this, "AG", true);
                    break;
                case 6:
                    //连续转账跳转
                    lxRegistered= AndroidUtil.isLxRegister(UserLoadH5Activity.this);
                    // The listener on the shared loginDialog is replaced each time, so a later
                    // login leads to the screen this message asked for. The dialog is shown only
                    // if it is not already open: type 1 for registered users, type 2 otherwise.
                    loginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                        @Override
                        public void loginSuccess(String sessionToken) {
                            startActivity(LxTransferAccountActivity.class);
                        }
                    });
                    // An empty Lx session id means not logged in. A non-empty one skips the
                    // dialog.
                    if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(UserLoadH5Activity.this))) {
                        if (lxRegistered) {
                            if (!loginDialog.isShowing()) {
                                loginDialog.showType(1);
                            }
                        } else {
                            if (!loginDialog.isShowing()) {
                                loginDialog.showType(2);
                            }
                        }
                    }else {
                        startActivity(LxTransferAccountActivity.class);

                    }
                    break;
                case 7:
                    //连续交易跳转
                    lxRegistered= AndroidUtil.isLxRegister(UserLoadH5Activity.this);
                    // Same flow as case 6, ending at the AG trade screen instead of the transfer
                    // screen.
                    loginDialog.setOnJnLoginListener(new OnJnLoginListener() {
                        @Override
                        public void loginSuccess(String sessionToken) {
                            ForwardUtils.forwardTrade(UserLoadH5Activity.this, "AG");
                        }
                    });
                    if (TextUtils.isEmpty(AndroidUtil.getLxSessionId(UserLoadH5Activity.this))) {
                        if (lxRegistered) {
                            if (!loginDialog.isShowing()) {
                                loginDialog.showType(1);
                            }
                        } else {
                            if (!loginDialog.isShowing()) {
                                loginDialog.showType(2);
                            }
                        }
                    }else {
                        ForwardUtils.forwardTrade(UserLoadH5Activity.this, "AG");

                    }
                    break;
            }
        }
    };
    public class JsBridge {
        @JavascriptInterface
        public void paylink(String msg, String type) {
            // "hg" maps to code 0 and "lx" to code 6.
            switch (type) {
                case "hg":
                    messageHandler.sendEmptyMessage(0);
                    break;
                case "lx":
                    messageHandler.sendEmptyMessage(6);
                    break;
            }
        }

        @JavascriptInterface
        public void tradeLink(String msg, String type) {
            // "hg" maps to code 1, "lymz" to code 5 and "lx" to code 7.
            switch (type) {
                case "hg":
                    messageHandler.sendEmptyMessage(1);
                    break;
                case "lymz":
                    messageHandler.sendEmptyMessage(5);
                    break;
                case "lx":
                    messageHandler.sendEmptyMessage(7);
                    break;
            }
        }

        @JavascriptInterface
        public void shareLink(String picUrl, String shareTitle, String shareContent, String shareUrl) {
            /**请求权限**/
            UserLoadH5Activity.this.picUrl = picUrl;
            UserLoadH5Activity.this.shareTitle = shareTitle;
            UserLoadH5Activity.this.shareContent = shareContent;
            UserLoadH5Activity.this.shareUrl = shareUrl;
            // Shares at once if both read and write storage are granted. Otherwise it asks for
            // both under request code 341, and onRequestPermissionsResult finishes the share.
            if (ContextCompat.checkSelfPermission(UserLoadH5Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(UserLoadH5Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                share2(picUrl, shareTitle, shareContent, shareUrl);
            } else {
                ActivityCompat.requestPermissions(UserLoadH5Activity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        341);
            }
        }

        @JavascriptInterface
        public void kefuLink() {
            // Quick repeat calls are dropped by the double-click guard, so only one support screen
            // opens.
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            startActivity(KeFuActivity.class);
        }
    }

}
