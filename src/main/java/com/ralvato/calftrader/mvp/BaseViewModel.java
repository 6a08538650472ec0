/*
 * Wraps one inflated layout together with a BaseModel2 and drives its loads. Each refresh may
 * first take the model's cached data, then starts model.load. It turns the load callbacks into
 * bindData calls, view state from createViewState, and string events sent to the
 * ViewEventListener. The setters copy param and page into the model before they refresh. An
 * optional DataProvider supplies outside data, which is passed to bindData beside the loaded data.
 */
package com.ralvato.calftrader.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvato.calftrader.app.App;

/**
 * 应用-BaseViewModel。
 * 填充包裹的view，对其交互进行建模。
 * 对内接收来自网络（model）或来自自身（以及子类化后的）其它新数据默认实现是对启动时获取一次网络接口
 * 最基础数据进行初始化
 */

public abstract class BaseViewModel<M extends BaseModel2, D, E, O, P> implements ViewModelListener<O, D> {

    /**
     * 刷新事件常量汇总
     */
    public static final String STATE_START = "IS_REFRESH_DATA_START";//刷新开始
    public static final String STATE_SUCCESS = "IS_REFRESH_DATA_SUCCESS";//刷新成功
    public static final String STATE_OVER = "IS_REFRESH_DATA_OVER";//刷新结束 -不论成功还是失败
    /**
     * On a failed load at most one of these three is sent: STATE_ERROR for a forced refresh,
     * otherwise one of the other two depending on whether data is non-null.
     */
    public static final String STATE_ERROR = "IS_REFRESH_DATA_ERRO";//强制刷新时的刷新错误
    public static final String STATE_ERROR_HAS_CACHE = "IS_REFRESH_DATA_HASECACHE_ERRO";//有缓存-刷新错误
    public static final String STATE_ERROR_NO_CACHE = "IS_REFRESH_DATA_NOCACHE_ERRO";//无缓存-刷新错误
    public static final String STATE_HAS_CACHE = "IS_REFRESH_DATA_HASCACHE";//有缓存


    /**
     * Read once when the instance is created and used by startActivity; it does not follow later
     * activity changes.
     */
    public Activity activity = ((App) App.getAppContext()).currentActivity;//当前Activity
    private static final String TAG = "BaseViewModel";
    /**
     * Page value passed to createModel and getLayoutId when no page is given.
     */
    private static final int NO_PAGE = -1;


    public M model;      //数据处理类
    public String key;
    public int page;
    public P param;
    public View view;    //当前Model包裹的View
    public D data;       //网络数据
    public Context context;  //上下文

    public O viewState; //界面状态

    public DataProvider provider;
    public E provided;

    /**
     * Set by each refresh and read when a load result arrives, so the flag from the most recent
     * refresh call applies to a pending result.
     */
    private boolean forceRefresh;

    public ViewEventListener listener;   //BaseViewModel事件监听器

    public BaseViewModel(Context context) {
        this(context, NO_PAGE);
    }

    public BaseViewModel(Context context, int page) {
        this(context, null, null, page, null);
    }

    public BaseViewModel(Context context, ViewEventListener listener) {
        this(context, null, listener, NO_PAGE, null);
    }


    public BaseViewModel(Context context, P param) {
        this(context, null, null, NO_PAGE, param);
    }

    public BaseViewModel(Context context, int page, P param) {
        this(context, null, null, page, param);
    }

    public BaseViewModel(Context context, DataProvider<E> provider) {
        this(context, provider, null, NO_PAGE, null);
    }

    public BaseViewModel(Context context, DataProvider<E> provider, P param) {
        this(context, provider, null, NO_PAGE, param);
    }

    public BaseViewModel(Context context, DataProvider<E> provider, ViewEventListener listener, int page, P param) {
        this.context = context;
        this.provider = provider;
        this.page = page;
        this.param = param;
        this.listener = listener;
        // createModel, getLayoutId, getKey and initView all run from this constructor, before any
        // subclass field initializers. They should rely on their arguments and the fields set
        // above.
        this.model = createModel(context, this.page, this.param);
        this.view = LayoutInflater.from(this.context).inflate(getLayoutId(page), null);
        this.key = getKey();

        initView(this.view);
        // The first refresh is not forced, so any cached data from the model is bound right away.
        refresh(false);
    }

    public void setListener(ViewEventListener listener) {
        this.listener = listener;
    }


    /**
     * 刷新数据
     */
    public void refresh(final boolean isForceRefresh) {
        this.forceRefresh = isForceRefresh;

        Log.d(TAG, "refreshView: -isForceRefresh->" + isForceRefresh);

        if (provider != null) {
            // Outside data is fetched again on every refresh.
            provided = (E) provider.get();
        }

        if (model != null) {
            if (!isForceRefresh) {
                // A non-forced refresh starts from the model's cached data; a forced one keeps
                // whatever data already holds.
                data = (D) this.model.getData2();
            }
            model.load(new LoadCallback<D>() {
                @Override
                public void onStart() {
                    onRefreshStart();
                    if (listener != null) {
                        listener.onEvent(BaseViewModel.this, STATE_START, null);
                    }
                }

                @Override
                public void onResult(boolean success, D mData, LoadError error) {

                    // The subclass hook sees every result before data, bindings or events change.
                    onLoadResult(success, mData, error);

                    Log.d(TAG, "loadResult: -isSuccess->" + success + "data-->" + mData);
                    if (success) {
                        // On success data is replaced even with null. bindData and createViewState
                        // run only for non-null data, while saveCache still gets mData.
                        data = mData;

                        if (data != null) {
                            bindData(data, provided);
                            viewState = createViewState(BaseViewModel.this, data);
                        }

                        if (model != null) {
                            model.saveCache(mData);
                        }

                        if (listener != null) {
                            listener.onEvent(BaseViewModel.this, STATE_SUCCESS, mData);
                        }
                    } else {

                        Log.d(TAG, "mIsForceRefresh--" + forceRefresh);
                        // For example, a non-forced refresh with cached data that then fails sends
                        // STATE_ERROR_HAS_CACHE, and one with no cached data sends
                        // STATE_ERROR_NO_CACHE.
                        if (forceRefresh && listener != null) {
                            listener.onEvent(BaseViewModel.this, STATE_ERROR, error);
                        }
                        if (data != null && !forceRefresh && listener != null) {
                            listener.onEvent(BaseViewModel.this, STATE_ERROR_HAS_CACHE, error);
                        }
                        if (data == null && !forceRefresh && listener != null) {
                            listener.onEvent(BaseViewModel.this, STATE_ERROR_NO_CACHE, error);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    onRefreshOver();
                    if (listener != null) {
                        listener.onEvent(BaseViewModel.this, STATE_OVER, null);
                    }
                }
            });
        }

        // Runs after model.load returns, so if load delivers its result synchronously, data here
        // is already the loaded value. bindData may receive null data here, so implementations
        // must accept it.
        if (!forceRefresh) {
            Log.d(TAG, "first--load: -->");
            if (listener != null && data != null) {
                listener.onEvent(BaseViewModel.this, STATE_HAS_CACHE, null);
            }
            bindData(data, provided);
            viewState = createViewState(BaseViewModel.this, data);
        }
    }

    public E getProvided() {
        if (provider != null) {
            // Fetches fresh outside data on each call; without a provider it returns the last
            // stored value.
            provided = (E) provider.get();
        }
        return provided;
    }

    /**
     * 刷新前事件处理
     */
    public void onRefreshStart() {
        Log.d(TAG, "refreshStart: ");
    }

    public void onLoadResult(boolean success,D mData, LoadError error){};

    /**
     * 无论成功还是失败，都结束刷新
     */
    public void onRefreshOver() {
        Log.d(TAG, "refreshDataOver:");
    }

    @Override
    public void onEvent(BaseViewModel cardViewModel, String type, Object info) {

    }

    /**
     * 创建ViewState,决定不同数据下的界面状态
     *
     * @param cardViewModel
     * @param mData
     */
    @Override
    public O createViewState(BaseViewModel cardViewModel, D mData) {
        return null;
    }

    /**
     * 事件分发
     *
     * @param event
     * @param eventTag
     */
    public void dispatchProvided(E event, String eventTag) {
        if (model != null) {
            model.handleResult(event, eventTag);
        }
    }

    /**
     * 通过model解析数据
     *
     * @param content
     * @return
     */
    public E parseFromModel(String content) {
        return model != null ? (E) model.parse(content) : null;
    }

    /**
     * 设置自身model的参数并刷新自身model（只发修改）
     *
     * @param newParam
     */
    public void setParam(P newParam) {
        // A false flag still refreshes, but as a non-forced refresh that first reads cached data.
        setParam(newParam, false);
    }

    /**
     * 改变自身model的参数并刷新自身model
     *
     * @param newParam
     * @param doRefrash
     */
    public void setParam(P newParam, boolean doRefrash) {
        // A null parameter is ignored: nothing is changed and no refresh runs.
        if (newParam != null) {
            this.param = newParam;

            if (model != null) {
                model.param = newParam;
            }

            refresh(doRefrash);
        }
    }


    /**
     * 设置自身model的参数，页数并刷新
     *
     * @param param
     * @param page
     */
    public void setParamPage(P param, int page, boolean doRefrash) {

        // Both conditions must hold; for example, page -1 or a null param leaves the fields
        // untouched and skips the refresh.
        if (param != null && page >= 0) {
            this.param = param;
            this.page = page;

            if (model != null) {
                model.param = param;
                model.page = page;
            }

            refresh(doRefrash);
        }
    }

    public void setPage(int newPage) {
        // Unlike setParam(newParam), this single-argument form forces the refresh.
        setPage(newPage, true);
    }

    /**
     * 设置自身model的页数并刷新自身model
     *
     * @param newPage
     * @param doRefrash
     */
    public void setPage(int newPage, boolean doRefrash) {
        if (newPage >= 0) {
            this.page = newPage;
            if (model != null) {
                model.page = newPage;
            }
            refresh(doRefrash);
        }
    }


    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        // Uses the activity captured at construction both as the Intent's context and to start it.
        intent.setClass(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 当前viewModel的唯一key用来标记此model的内部数据
     *
     * @return
     */
    public abstract String getKey();

    /**
     * 创建model数据处理类
     *
     * @param page
     * @return
     */
    public abstract M createModel(Context context, int page, P param);

    /**
     * 将网络数据和外界数据填充到界面上
     *
     * @param data
     */
    public abstract void bindData(D data, E provided);

    /**
     * 获取当前model包裹界面的layout文件
     *
     * @return
     */
    @LayoutRes
    public abstract int getLayoutId(int page);

    /**
     * 初始化界面元素
     *
     * @param view
     */
    public abstract void initView(View view);

}
