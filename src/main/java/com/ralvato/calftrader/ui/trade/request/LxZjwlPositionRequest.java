/*
 * Sends the LX and ZJWL position calls: listing open positions, closing one, and changing a
 * position's limit, stop and deferral setting. Each method starts from the LX endpoint and
 * switches to the ZJWL one only when bourseType is 1006. Every request carries LoginId and
 * SessionId. The list result arrives as LXAndZJWLOpsitionDetails, and the close and modify results
 * arrive as JNOpenPositionBean.
 */
package com.ralvato.calftrader.ui.trade.request;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXOpsitionDetailsContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class LxZjwlPositionRequest implements LXOpsitionDetailsContract.LXOpsitionDetailsModel {


    @Override
    public void loadOpsitionDetails(HttpResultCallback<LXAndZJWLOpsitionDetails> callback,
                                    BaseFragment fragment, String loginId, String sessionId,
                                    int bourseType) {
        String url = ApiUrls2.fileUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getLxPositionList.do";
        // 中金物联bourseType == 1006

        if (bourseType == 1006) {
            url = ApiUrls2.fileUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getCurrentPositionList.do";
        }

        Map<String, String> params = new HashMap<>();
        // Only the ZJWL endpoints get the token; for any other bourse type the map holds just the
        // login and session values.
        if (bourseType == 1006) {
            params.put("token", AndroidUtil.getToken(fragment.getContext()));
        }
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);

        new HttpRequest<LXAndZJWLOpsitionDetails>(callback, fragment).post(url, params);
    }

    @Override
    public void closeOutPosition(HttpResultCallback<JNOpenPositionBean> callback, BaseFragment fragment,
                                 String loginId, String sessionId,
                                 LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean dataBean, int bourseType) {
        String url = ApiUrls2.fileUrl + "/calfTrader-LXTrader-api/LXTraderMessage/close.do";
        // 中金物联bourseType == 1006
        if (bourseType == 1006) {
            url = ApiUrls2.fileUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getClose.do";
        }

        Map<String, String> params = new HashMap<>();
        if (bourseType == 1006) {
            params.put("token", AndroidUtil.getToken(fragment.getContext()));
        }
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);
        // The row's ID names the position to close; a null dataBean throws here before anything is
        // sent.
        params.put("PositionId", dataBean.getID());
        // Unlike the modify call, close sends the phone for every bourse type, not only for 1002.
        params.put("phone", AndroidUtil.getPhone(App.appContext));
        new HttpRequest<JNOpenPositionBean>(callback, fragment).post(url, params);
    }

    @Override
    public void closeOutPositionWithLimits(HttpResultCallback<JNOpenPositionBean> callback, BaseFragment fragment,
                                           String loginId, String sessionId,
                                           LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean dataBean,
                                           String limit, String stop, String isDeferred, int bourseType) {
        String url = ApiUrls2.fileUrl + "/calfTrader-LXTrader-api/LXTraderMessage/modify.do";
        // 中金物联bourseType == 1006
        if (bourseType == 1006) {
            url = ApiUrls2.fileUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getModify.do";
        }

        Map<String, String> params = new HashMap<>();
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);
        params.put("PositionId", dataBean.getID());
        params.put("Limit", limit);
        params.put("Stop", stop);
        // For 1002 the deferral value goes under IsDeferred together with the phone; for 1006 it
        // goes under Deferred together with the token. Any other bourse type, such as 1003, still
        // uses the LX URL but sends neither extra parameter.
        if (bourseType == 1002) {
            params.put("IsDeferred", isDeferred);
            params.put("phone", AndroidUtil.getPhone(App.appContext));
        } else if (bourseType == 1006) {
            params.put("Deferred", isDeferred);
            params.put("token", AndroidUtil.getToken(fragment.getContext()));
        }
        new HttpRequest<JNOpenPositionBean>(callback, fragment).post(url, params);
    }


}
