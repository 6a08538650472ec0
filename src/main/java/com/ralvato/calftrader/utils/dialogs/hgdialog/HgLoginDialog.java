/*
 * Hosts a WebView inside a dialog, loads the given page and watches navigations for known URL
 * paths. A registration path saves the URL and a flag through SPUtil and calls the register
 * listener. Callback paths carry a token query parameter, which is stored under hg_token,
 * announced by a local broadcast and passed to the login listener before the dialog cancels
 * itself. Load errors show an overlay whose reload button retries the page, and the overlay hides
 * again once a reload finishes cleanly.
 */
package com.ralvato.calftrader.utils.dialogs.hgdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnHgRegisterListener;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgLoginEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ForwardUtils;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于显示登录，注册的dialog
 */
public class HgLoginDialog extends Dialog {

    private WebView mWebview;
    private LinearLayout mLayout;
    private ImageView mClose;
    /**
     * Latest URL seen by shouldOverrideUrlLoading or onPageStarted; the path checks read it right
     * after it is set.
     */
    private String mCurrentUrl;
    private Context mContext;
    private TextView mTitle;
    /**
     * Overlay inflated from error_layout and added to mContainer; it starts hidden and
     * onReceivedError shows it.
     */
    protected View errorView;
    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished, so it describes only
     * the load in progress.
     */
    protected boolean isLoadError;
    /**
     * Set when the reload button is tapped; onPageFinished hides the error overlay only when this
     * is set and isLoadError is not.
     */
    protected boolean isReload;
    FrameLayout mContainer;

    /**
     * 注册回调
     */
    private OnHgRegisterListener mOnHgRegisterListener;

    /**
     * 登录成功回调，返回token
     */
    private OnHgLoginListener mOnHgLoginListener;

    /**
     * 设置注册回调方法
     */
    public void setOnHgRegisterListener(OnHgRegisterListener listener) {

        this.mOnHgRegisterListener = listener;
    }

    /**
     * Leaves the login listener null until setOnHgLoginListener is called; a token URL reached
     * before then is still stored and broadcast.
     */
    public HgLoginDialog(@NonNull Context context, String title, String url) {
        super(context, R.style.dialog_2_button);
        this.mContext = context;
        init(context, title, url);
    }

    public HgLoginDialog(@NonNull Context context, String title, String url, OnHgLoginListener loginListener) {
        super(context, R.style.dialog_2_button);
        this.mOnHgLoginListener = loginListener;
        this.mContext = context;
        init(context, title, url);
    }

    /**
     * 设置登录回调方法
     */
    public void setOnHgLoginListener(OnHgLoginListener listener) {

        this.mOnHgLoginListener = listener;
    }

    /**
     * 初始化webview
     */
    private void init(Context context, String title, String url) {
        if (getWindow() != null) {
            // 软键盘弹出时调整布局
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The back key still cancels through cancel(), so the LoginHgCheck reference is cleared on
        // that path too; touches outside do nothing.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        mLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_hg, null);
        setContentView(mLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mWebview = (WebView) mLayout.findViewById(R.id.webview_hg);
        mClose = (ImageView) mLayout.findViewById(R.id.login_close);
        mContainer = (FrameLayout) mLayout.findViewById(R.id.container);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        mWebview.loadUrl(url);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 0 is a fully transparent ARGB color, so the dialog's own background shows behind the
        // page.
        mWebview.setBackgroundColor(0); // 设置背景色
        // Must come after the lookup of mContainer, since initErrorView adds the overlay to it.
        initErrorView();
        initWebviewClient();
        initWebChromeClient();
    }

    /**
     * 设置WebViewClient
     */
    private void initWebviewClient() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        WebViewClient client = new WebViewClient() {
            // The three path checks are separate ifs, so one URL can trigger more than one branch.
            // Returning the default result (false) lets the WebView go on loading the URL, even
            // after a branch has cancelled the dialog.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mCurrentUrl = url;
                if (mCurrentUrl.contains("/loginView.do")) {//判断当前的地址是否为注册页面
                    // Saved on every navigation to this path, overwriting the earlier URL; the
                    // register listener is optional.
                    SPUtil.setString(mContext, "hg_url_login", mCurrentUrl);
                    SPUtil.setBoolean(mContext, "hg_isRegist", true);
                    if (mOnHgRegisterListener != null) {

                        mOnHgRegisterListener.onRegister();
                    }
                }

                // The dialog closes here only when a non-empty token is found; otherwise it stays
                // open and the page loads.
                if (mCurrentUrl.contains("/hgaccount/rgBack.do")) {
                    String token = tokenOf(mCurrentUrl);

                    if (!TextUtils.isEmpty(token)) {
                        SPUtil.setString(App.getAppContext(), "hg_token", token);

                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // process for this action get it, with isHGLogin set to false.
                        Intent intent = new Intent("com.ralvato.isHGLogin");
                        intent.putExtra("isHGLogin", false);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        if (mOnHgLoginListener != null) {
                            mOnHgLoginListener.hgLoginSuccess(token);
                        }


                        cancel();
                    }
                }

                // Unlike the rgBack branch, this one stops loading, calls ForwardUtils.queryCoupon
                // and cancels even when no token is found; only storing, broadcasting and
                // notifying need a token.
                if ((mCurrentUrl.contains("calfTrader-accountCenter-api/hgaccount/backData.do")
                        || mCurrentUrl.contains("calfTrader-accountCenter-api/hgaccount/getLogin.do"))) {
                    // 登录成功
                    mWebview.stopLoading();
                    String token = tokenOf(mCurrentUrl);
                    if (!TextUtils.isEmpty(token)) {
                        SPUtil.setString(App.getAppContext(), "hg_token", token);
                        Intent intent = new Intent("com.ralvato.isHGLogin");
                        intent.putExtra("isHGLogin", false);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        if (mOnHgLoginListener != null) {
                            mOnHgLoginListener.hgLoginSuccess(token);
                        }
                    }

                    ForwardUtils.queryCoupon(mContext);

                    cancel();
                }

                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Also records URLs that never pass through shouldOverrideUrlLoading, such as the
                // first loadUrl from init.
                mCurrentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished also fires after a failed load, so the overlay is hidden only
                // when a reload finished without a new error, 200 ms later.
                if (isReload && !isLoadError) {
                    errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                isLoadError = false;
                isReload = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorView.setVisibility(View.VISIBLE);
                isLoadError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        };
        mWebview.setWebViewClient(client);
    }

    /**
     * The value of the url's token parameter, or null when it has none.
     */
    private static String tokenOf(String url) {
        // Takes the text after the first "token=" up to the next '&' or the end; 6 is the length
        // of "token=". Example: for a/rgBack.do?token=ab12&u=3, tokenStart points at the 't',
        // tokenEnd at the '&', giving "ab12". A URL ending in "token=" gives an empty string,
        // which callers treat like no token.
        int tokenStart = url.indexOf("token=");
        if (tokenStart < 0) {
            return null;
        }
        int tokenEnd = url.indexOf('&', tokenStart);
        return url.substring(tokenStart + 6, tokenEnd < 0 ? url.length() : tokenEnd);
    }

    /**
     * Builds the error overlay; its reload button reloads the current page and flags the reload
     * for onPageFinished.
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_layout, null);
        View reload = errorView.findViewById(R.id.btn_reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebview.reload();
                isReload = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /** 获取用户信息
     *
     */
    private void getHgAccountInfo(String backDataUrl) {
        Map<String, String> param = new HashMap<>();
        String phone = AndroidUtil.getPhone(App.getAppContext());
        String token = AndroidUtil.getToken(App.getAppContext());
        param.put("mobile",phone);
        param.put("token",token);
        new HttpRequest(new HttpResultCallback<HgLoginEntity>(HgLoginEntity.class) {
            @Override
            public void getData(HgLoginEntity entity) {

                String loginURl = entity.getData().getData().getHg_login_url();
                mWebview.loadUrl(loginURl);
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String message) {

            }
        }).getEncrypted(backDataUrl,param);
    }

    /**
     * 设置WebChromeClient
     */
    private void initWebChromeClient() {
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize,
                                                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size; a 5 MB estimate raises the quota to 10 MB.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        };
        mWebview.setWebChromeClient(client);
    }

    /**
     * Clears LoginHgCheck.mHgLoginDialog after the dialog is cancelled; the close button, the back
     * key and both token branches come here, but a direct dismiss() does not.
     */
    @Override
    public void cancel() {
        super.cancel();
        LoginHgCheck.mHgLoginDialog = null;
    }


}
