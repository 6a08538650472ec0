/*
 * Loads a page of closed positions. Bourse type 1006 selects the ZJWL history endpoint and adds
 * the stored token; any other value uses the LX endpoint with no token. Paging goes through the
 * Skip and Pagesize parameters as given.
 */
package com.ralvato.calftrader.ui.trade.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXTradeDetailsContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class LxZjwlHistoryRequest implements LXTradeDetailsContract.LXTradeDetailsModel{

    @Override
    public void requestTradeDetails(HttpResultCallback<LXAndZJWLOpsitionDetails> callback, BaseFragment fragment,
                                    String loginId, String sessionId, String skip, String pageSize,
                                    int bourseType) {
        String url = ApiUrls2.fileUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getLxHistoryPositionList.do";
        // 中金物联bourseType == 1006
        if (bourseType == 1006) {
            url = ApiUrls2.fileUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getHistoryPositionList.do";
        }

        Map<String, String> params = new HashMap<>();
        if (bourseType == 1006) {
            // The token is read through fragment.getContext(), so for 1006 the fragment must be
            // attached when this runs.
            params.put("token", AndroidUtil.getToken(fragment.getContext()));
        }
        params.put("LoginId", loginId);
        params.put("SessionId", sessionId);
        params.put("Skip", skip);
        // The key is spelled Pagesize with a lowercase s, unlike the pageSize argument name.
        params.put("Pagesize", pageSize);

        new HttpRequest<LXAndZJWLOpsitionDetails>(callback, fragment).post(url, params);
    }
}
