/*
 * Base class for data loaders that carry a Context, a tag, a request parameter and a page number,
 * and report loads through LoadCallback. Subclasses supply load, getData2 and saveCache.
 * BaseViewModel reads getData2 as cached data, calls load, and passes successful results to
 * saveCache. The failure helpers call onFinish before onResult, which gets a false flag and null
 * data.
 */
package com.ralvato.calftrader.mvp;

import android.content.Context;

import com.ralvato.calftrader.R;

/**
 * 应用-BaseModel。完成数据加载任务，上层ViewModel在其中填充必要数据，该model处理IO，工作层回调，push回调等来源数据
 */

public abstract class BaseModel2<D,E,P> {

    public DataCallback callback;

    public Context context;
    public P param;//参数：显示给服务器的参数（区别于数据）
    public int page;
    public String tag;


    public BaseModel2(Context context) {
        // Constructors without a page argument pass -1 through the four-argument constructor.
        this(context, null, null);
    }

    public BaseModel2(Context context,int page) {
        this(context, null, null, page);
    }

    public BaseModel2(Context context, P param) {
        this(context, null, param);
    }

    public BaseModel2(Context context, String tag, P param) {
        this(context, tag, param, -1);
    }

    public BaseModel2(Context context, String tag, P param, int page) {
        this.context = context;
        this.tag = tag;
        this.param = param;
        this.page = page;
    }

    /**
     * 以新参数进行加载
     *
     * @param newParam
     * @param loadCallback
     */
    public void loadWith(P newParam, LoadCallback<D> loadCallback) {
        // The parameter is replaced before load runs, so load sees the new value.
        param = newParam;
        load(loadCallback);
    }

    /**
     * 加载数据，并通过回调通知加载过程
     */
    public abstract void load(LoadCallback<D> loadCallback);

    public abstract D getData2();

    /**
     * 将解析好的数据输出（缓存）
     *
     * @param data
     */
    public abstract void saveCache(D data);

    /**
     * 可以选择处理来source自于其它位置的数据（比如消息推送等）
     *
     * @param content
     */
    public void handleResult( E content,String tag) {

    }

    /**
     * 解析网络层输出的数据为model内指定的数据类型
     *
     * @param data
     * @return
     */
    public E parse(String data) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    /**
     * model获取到的数据的回调
     *
     * @param callback
     */
    public void setCallback(DataCallback<D> callback) {
        this.callback = callback;
    }

    /**
     * 通知调用者，网络问题
     *
     * @param loadCallback
     */
    public void failNetwork(LoadCallback loadCallback) {
        loadCallback.onFinish();
        LoadError error = new LoadError();
        error.setMessage(context.getString(R.string.net_err));
        // Network failures use LoadError.TIMEOUT_MS as the error code.
        error.setCode(LoadError.TIMEOUT_MS);
        loadCallback.onResult(false, null, error);
    }

    /**
     * 加载失败，并将失败信息提示出来
     *
     * @param loadCallback
     * @param message
     */
    public void failWithMessage(LoadCallback loadCallback, String message) {
        loadCallback.onFinish();
        LoadError error = new LoadError();
        // No code is set, so getCode() returns the int default of 0.
        error.setMessage(message);
        loadCallback.onResult(false, null, error);
    }
}
