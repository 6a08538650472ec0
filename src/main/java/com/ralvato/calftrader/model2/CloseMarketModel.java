/*
 * Fetches the texts shown on the market page while trading is closed and delivers them as a map
 * from name to text. load calls onStart and posts an empty request to a fixed path under
 * ApiUrls2.tradeUrl. The callback calls onFinish and, when the nested list is present, builds the
 * map and passes it to onResult. Server messages and network failures go to the base class
 * helpers.
 */
package com.ralvato.calftrader.model2;

import android.content.Context;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.LoadCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 闭市时行情页面获取背景数据借口
 */
public class CloseMarketModel extends BaseModel2 {
    private static final String TAG = "CloseMarketModel";

    @Override
    public Object getData2() {
        return readCache();
    }

    @Override
    public void saveCache(Object t) {
        saveMap((Map<String, String>) t);
    }

    public CloseMarketModel(Context context) {
        super(context);
    }

    @Override
    public void load(final LoadCallback callback) {
        if (callback != null) {
            callback.onStart();
            // The constructor's context must be a MainActivity, or the cast passed with this
            // callback throws ClassCastException.
            requestCloseText(new HttpResultCallback<CloseTextBean>(CloseTextBean.class) {
                @Override
                public void getData(CloseTextBean data) {
                    handleBean(data);
                }

                public void handleBean(CloseTextBean data) {
                    // onFinish fires before any check, so a response without the nested list ends
                    // the load with no onResult.
                    callback.onFinish();
                    if (data != null && data.getData() != null && data.getData().getData() != null) {
                        if (data.getData() != null && data.getData().getData() != null) {
                            Map<String, String> closeTexts = new HashMap<>();
                            // Each entry maps getName to getHughCopywriterWork, and a repeated
                            // name keeps the later text; for example entries (A, x) then (A, y)
                            // yield {A=y}.
                            for (int i = 0; i < data.getData().getData().size(); i++) {
                                closeTexts.put(data.getData().getData().get(i).getName(), data.getData().getData().get(i).getHughCopywriterWork());
                            }
                            callback.onResult(true, closeTexts, null);
                        }
                    }
                }

                @Override
                public void showExtraOp(String message) {
                    failWithMessage(callback, message);
                }

                @Override
                public void netConnectError() {
                    failNetwork(callback);
                }
            }, (MainActivity) context);
        }
    }

    public Map<String, String> readCache() {
        return null;
    }

    public void saveMap(Map<String, String> map) {
    }

    /**
     * 获取闭市时显示的文字
     */
    private void requestCloseText(HttpResultCallback<CloseTextBean> client, MainActivity act) {
        // The path is appended to tradeUrl, so that constant alone decides the host.
        String url = ApiUrls2.tradeUrl + "/calfTrader-communityCenter-api/tran/allNewListInfById.do";
        HashMap<String, String> map = new HashMap<>();
        HttpRequest httpRequest = new HttpRequest(client, act);
        httpRequest.post(url, map);
    }

}
