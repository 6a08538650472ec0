/*
 * Shows a web page whose title and URL come from intent extras. An error layout is added to the
 * container and shown whenever the WebView reports a load error. Pressing its reload button sets
 * reloadRequested, and the next page start hides the error layout again. The back key walks the
 * WebView history before leaving the screen.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.widget.TitleBar;

public class RankH5Activity extends BaseActivity {


    private static String TAG = "RankH5Activity";
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.container)
    FrameLayout mContainer;

    protected View errorView;
    protected boolean reloadRequested;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Extras are copied into the launch intent; initView reads title and url from them, so with no
     * extras no title is set and nothing loads.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, RankH5Activity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_webview;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // From API 21, secure pages may load insecure content in compatibility mode.
        if (Build.VERSION.SDK_INT >= 21)
            mWebview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (Build.VERSION.SDK_INT >= 11)
            mWebview.getSettings().setDisplayZoomControls(false);
        // A missing or empty title keeps the title bar's default text.
        if (title !=  null && !title.isEmpty()) {
            mTitlebar.setTitle(title);
        }
        if (url != null && !url.isEmpty()) {
            mWebview.loadUrl(url);
        }
        // Caching is off, so every load and reload goes to the network.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        initErrorView();
        initWebView();
    }

    private void initErrorView() {
        // Inflated without a parent, added to the container and hidden until an error occurs.
        errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, null);
        errorView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.reload();
                // The flag is read in onPageStarted, which hides the error view once the reload
                // actually begins.
                reloadRequested = true;
            }
        });
        mContainer.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (reloadRequested) {
                    reloadRequested = false;
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view stays visible until the reload button is pressed and a new page
                // starts.
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; otherwise the normal
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // The WebView is destroyed before the base class finishes its own teardown.
            mWebview.destroy();
        }
        super.onDestroy();
    }

}
