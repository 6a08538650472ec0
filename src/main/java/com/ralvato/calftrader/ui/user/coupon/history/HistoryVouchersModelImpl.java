/*
 * Posts the used-voucher query, reading login and session ids from stored values via the activity
 * and fixing every other filter except skip.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class HistoryVouchersModelImpl implements HistoryVouchersContract.HistoryVouchersModel {

    @Override
    public void requestVouchers(HistoryUseVouchersActivity activity, String skip, HttpCallback httpCallback) {

        String url = ((ApiUrls2.AccountApi)null).lxGetMyList();

        Map<String, String> params = new HashMap<>();
        // Ids come from AndroidUtil with the activity as context rather than from the view, so the
        // view contract needs only getSkip.
        params.put("LoginId", AndroidUtil.getLxLoginId(activity));
        params.put("SessionId", AndroidUtil.getLxSessionId(activity));
        params.put("GoodsCode", "");
        // Fixed filters are an empty GoodsCode, status 2, includeExpired true and the literal
        // pastDue; pagesize is 100 here, where the expired list sends 10.
        params.put("status", "2");
        params.put("includeExpired", "true");
        params.put("skip", skip);
        params.put("pagesize", "100");
        params.put("pastDue", "pastDue");
        new HttpRequest(httpCallback, activity).post(url, params);

    }


}
