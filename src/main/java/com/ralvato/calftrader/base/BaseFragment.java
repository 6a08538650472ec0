/*
 * Base for the app's fragments: onCreateView inflates getLayoutResource without attaching it to
 * the container, binds views with ButterKnife and calls initView. It offers the same LoadingDialog
 * and LoadingPage helpers as the activity base, but places the page inside the fragment's own
 * view, and uses the root view itself when the id is -1. The shown flag and the remembered
 * container id outlive the view, so onViewCreated re-adds the page to a recreated view. The intent
 * helpers use the host activity as context.
 */
package com.ralvato.calftrader.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.utils.dialogs.LoadingDialog;

/**
 * 《Fragment基类》
 */
public abstract class BaseFragment extends Fragment {

    private LoadingPage mLoadingPage;
    protected View rootView;
    private boolean isLoadingPageShown;//加载...页面
    /**
     * Container id from the last show call; onViewCreated reuses it.
     */
    private int mLoadingPageParentId = -1;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    private String title;

    /**
     * True from onCreateView until onDestroyView.
     */
    public boolean tag = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        tag = true;
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-adds a page that was requested before the view existed: for example,
        // showLoadingPage(id) called while getView() is null only stores the flag and id, and this
        // step adds the page.
        if (this.isLoadingPageShown) {
            displayLoadingPage(this.mLoadingPageParentId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tag = false;
        // Releases the bound views; the binding is recreated in the next onCreateView.
        mUnbinder.unbind();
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
        // getActivity() is null while the fragment is detached, so these helpers need it to be
        // attached.
        intent.setClass(getActivity(), cls);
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
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract void initView();

    protected abstract int getLayoutResource();

    private boolean displayView(View view, int parentId) {
        boolean displayed = false;
        ViewGroup viewGroup = null;
        View rootView = getView();
        if ((rootView != null) && (view != null)) {
            int index = -1;
            // An id other than -1 is looked up under the root view, and a LinearLayout gets index
            // 0 to put the page first; -1 targets the root view and appends the page at the end.
            if (parentId != LinearLayout.LayoutParams.MATCH_PARENT) {
                viewGroup = (ViewGroup) rootView.findViewById(parentId);
                if ((viewGroup instanceof LinearLayout)) {
                    index = 0;
                }

            } else {
                viewGroup = (ViewGroup) rootView;
            }
            // Detaching from a previous parent first lets the same page move into a recreated
            // view, since a view that still has a parent cannot be added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (viewGroup != null) {
                viewGroup.addView(view, index, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // True only when both the root view and the page exist and the container was found, which
        // is when the page was added.
        if (viewGroup != null) {
            displayed = true;
        }
        return displayed;
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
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

    public void showLoadingPage(int aParentId) {
        if (!this.isLoadingPageShown) {
            this.isLoadingPageShown = true;
            if (this.mLoadingPage == null) {
                this.mLoadingPage = createLoadingPage();
            }
            this.mLoadingPageParentId = aParentId;
            this.mLoadingPage.loading();
            // Unlike the activity version, the result is ignored and the flag stays true, so a
            // page that could not be added yet is added later by onViewCreated.
            displayLoadingPage(aParentId);
        }
    }

    public void showNetErrorLoadingPage() {
        if (!this.isLoadingPageShown) {
            this.isLoadingPageShown = true;
            if (this.mLoadingPage == null) {
                this.mLoadingPage = createLoadingPage();
            }
            this.mLoadingPageParentId = R.id.frame_lv;
            boolean isDisplay = displayLoadingPage(R.id.frame_lv);
            if (isDisplay) {
                // The failed state with a picture is applied only if the page was added now; if
                // onViewCreated adds it later, it is not applied.
                this.mLoadingPage.failedWithPic();
            }
        }
    }

    /**
     * 设置失败后显示的文字信息
     *
     * @param message
     */
    public void setLoadFailedMessage(String message) {
        if (mLoadingPage != null) {
            mLoadingPage.failed(message);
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
        // Clearing the flag also stops onViewCreated from re-adding the page.
        this.isLoadingPageShown = false;
        removeLoadingPage();
    }

    private void removeLoadingPage() {
        if (this.mLoadingPage != null) {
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
        // getActivity() is non-null only while the fragment is attached, so the page must be
        // created then.
        FragmentActivity activity = getActivity();
        return new LoadingPage(activity) {
            @Override
            protected void reload(Context context) {
                BaseFragment.this.onReload(context);
            }
        };
    }

    /**
     * 重新加载事件
     */
    protected void onReload(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
