/*
 * Base for the app's activities: onCreate runs a fixed sequence of registering with ActivityStack,
 * inflating the layout from getLayoutId, tinting the status bar, binding views with ButterKnife
 * and then calling initView, so subclasses can use bound views inside initView. It also offers two
 * loading indicators: a modal LoadingDialog, and a LoadingPage view inserted into a container
 * found by id, whose reload callback is forwarded to onReload. The show, fail and close methods
 * share the lazily created page, the shown flag and the remembered container id. Analytics
 * sessions are reported on resume and pause, and getResources resets the configuration to
 * defaults.
 */
package com.ralvato.calftrader.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.utils.StatusBarUtil;
import com.ralvato.calftrader.utils.dialogs.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 《Activity基类》
 *
 */
public abstract class BaseActivity extends FragmentActivity{

    private static final String TAG = "BaseActivity";
    /**
     * Created on the first show call and reused afterwards; it stays in its container until
     * closeLoadingPage removes it.
     */
    private LoadingPage mLoadingPage;
    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow; it starts true before the
     * first attach.
     */
    public boolean onAttachToWindow = true;
    /**
     * Guards both show methods, so a second show call does nothing until closeLoadingPage clears
     * it.
     */
    private boolean isLoadingPageShown;
    /**
     * Container id used by the last show call; -1 means no container.
     */
    private int mLoadingPageParentId = -1;
    /**
     * Set to this activity in onCreate just before initView runs.
     */
    public Context mContext;
    private LoadingDialog mLoadingDialog;
    /**
     * ButterKnife binding created in onCreate and released in onDestroy.
     */
    Unbinder unbind;
    /**
     * True from onCreate until onDestroy, so code that runs later can check it before touching
     * views that are already unbound.
     */
    public boolean tag = true;


    public abstract void initView();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, and the ActivityStack push happens here, so any
        // override must call super.
        doBeforeSetContentView();
        if (this.isLoadingPageShown){
            displayLoadingPage(this.mLoadingPageParentId);
        }
        setContentView(getLayoutId());
        onSetStatusBar(true,R.color.black);
        // Binding must follow setContentView because ButterKnife looks views up in the inflated
        // layout; initView runs after it so the bound fields are ready.
        unbind = ButterKnife.bind(this);
        tag = true;
        mContext = this;
        initView();
    }
    protected  void  doBeforeSetContentView(){
        ActivityStack.getInstance().push(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    protected void onSetStatusBar(boolean isEnable,int  color){
        if (isEnable){
            StatusBarUtil.setColor(this,getResources().getColor(color),255);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind.unbind();
        tag = false;
        // Removes this activity from ActivityStack, pairing with the push in
        // doBeforeSetContentView.
        ActivityStack.getInstance().finishActivity(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }


    /**
     * 启动一个带Result的Activity
     *
     * @param cls
     * @param requestCode
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
    /**
     * 启动一个带Bundle的Activity
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachToWindow = true;
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onAttachToWindow = false;
    }
    /**
     * 重新加载事件
     */
    protected void onReload(Context context) {
    }
    public void showLoadingPage() {
        // Passes MATCH_PARENT (-1) as the container id; see displayView for how that id is
        // handled.
        showLoadingPage(LinearLayout.LayoutParams.MATCH_PARENT);
    }
    public void showLoadingPage(int aParentId) {
        if (!this.isLoadingPageShown){
            this.isLoadingPageShown = true;
            if (this.mLoadingPage == null){
                this.mLoadingPage = createLoadingPage();
            }
            this.mLoadingPageParentId = aParentId;
            this.mLoadingPage.loading();
            // The flag is set first and then replaced by the display result, so if the container
            // is not found the flag returns to false and a later call tries again.
            this.isLoadingPageShown = displayLoadingPage(aParentId);
        }
    }
    public void showNetErrorLoadingPage() {
        if (!this.isLoadingPageShown){
            this.isLoadingPageShown = true;
            if (this.mLoadingPage == null){
                this.mLoadingPage = createLoadingPage();
            }
            // Always targets R.id.frame_lv, and the flag stays true even if that container is
            // missing, so showLoadingPage does nothing until closeLoadingPage runs.
            this.mLoadingPageParentId = R.id.frame_lv;
            boolean isDisplay = displayLoadingPage(R.id.frame_lv);
            if (isDisplay){
                // The failed state with a picture is applied only when the page was actually
                // added.
                this.mLoadingPage.failedWithPic();
            }
        }
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
           mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
    }

    /**
     * 设置失败后显示的文字信息
     *
     * @param message
     */
    public void setLoadFailedMessage(String message) {
        // Does nothing if no page has been created yet; the page does not need to be attached.
        if (mLoadingPage != null) {
            mLoadingPage.failed(message);
        }
    }

    /**
     * 设置失败后显示的图片加文字
     */
    public void showLoadingFailed() {
        if (mLoadingPage != null) {
            mLoadingPage.failedWithPic();
        }
    }
    /**
     * 设置失败后显示的文字信息
     *
     * @param messageId
     */
    public void setLoadFailedMessage(int messageId) {
        if (mLoadingPage != null) {
            mLoadingPage.failed(messageId);
        }
    }

    public void closeLoadingPage() {
        // Clears the flag even when no page exists, so the next show call goes ahead.
        this.isLoadingPageShown = false;
        removeLoadingPage();
    }




    private void removeLoadingPage() {
        if (this.mLoadingPage != null) {
            // Removes the page through its current parent, so this works for whichever container
            // it was added to.
            ViewGroup parent = (ViewGroup) this.mLoadingPage.getParent();
            if (parent != null) {
                parent.removeView(this.mLoadingPage);
            }
        }
    }
    private boolean displayLoadingPage(int parentId) {
        return displayView(this.mLoadingPage, parentId);
    }


    private LoadingPage createLoadingPage() {
        // An anonymous subclass forwards reload to onReload, so subclasses override onReload
        // rather than LoadingPage.
        return new LoadingPage(this) {
            @Override
            protected void reload(Context context) {
                BaseActivity.this.onReload(context);
            }
        };
    }


    private boolean displayView(View view, int parentId) {
        boolean displayed = true;
        ViewGroup parent = null;
        if (view != null){
            int index = -1;
            // -1 means no parent id: nothing is looked up
            parent = parentId != LinearLayout.LayoutParams.MATCH_PARENT ? (ViewGroup) findViewById(parentId) : null;
            // A LinearLayout gets index 0, placing the page as its first child; any other
            // container gets -1, which appends the page last, for example drawn over earlier
            // children of a FrameLayout.
            if ((parentId != LinearLayout.LayoutParams.MATCH_PARENT) && ((parent instanceof LinearLayout))){
                index = 0;
            }
            if (parent != null) {
                parent.addView(view, index, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // The result is false when the view is null, when the id is -1, or when findViewById finds
        // nothing.
        if (parent == null){
            displayed = false;
        }
        return displayed;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the MobclickAgent analytics session for this page; it pairs with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        try {
            Configuration config = null;
            // On N and later a fresh Configuration is built; on older versions the live one is
            // changed in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config = new Configuration();
            } else {
                config = res.getConfiguration();
            }
            if (config != null){
                // setToDefaults resets values such as the font scale to 1.0, so the app's
                // resources do not follow the system font size; any exception is printed and the
                // resources are returned as obtained.
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
