package com.ralvato.calftrader.bus;

import android.content.Context;

import java.util.Map;

/**
 * Handler for one host registered in Bus. Bus creates it by reflection through a public
 * constructor that takes the host String.
 */
public abstract class BusObject {

    private String host;

    public BusObject(String host) {
        this.host = host;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * path
     * param
     *
     * @param path
     * @param param
     * @return
     */
    public abstract Object doDataJob(Context context, String path, Map param);

    /**
     * param
     *
     * @param path
     * @param param
     * @param listener
     */
    public abstract void doAsyncDataJob(Context context, String path, AsyncCallResultListener listener, Map param);

    public interface AsyncCallResultListener<T> {

        /**
         * @param resultCode
         * @param paramsInfo 会根据BizName及参数不同，而有不同，具体规则写到调用结果的处理Bus的注释中。
         * @param resultData
         */
        void asyncCallResult(boolean resultCode, String paramsInfo, T resultData);
    }


    /**
     * Bus.callURL checks this only for calls flagged as coming from others; false blocks those
     * calls.
     */
    public abstract boolean isCanCallForOther();
}
