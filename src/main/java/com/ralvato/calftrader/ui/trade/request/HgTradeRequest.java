/*
 * Issues the HG position calls: loading the user's open positions, closing one, and closing one
 * with upper and lower limits. Each method builds a fresh parameter map and posts it through a new
 * HttpRequest bound to the given fragment. Both close calls take the order id and contract from
 * the selected position row and add the phone value.
 */
package com.ralvato.calftrader.ui.trade.request;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.ui.trade.contract.OpsitionDetailsContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class HgTradeRequest implements OpsitionDetailsContract.OpsitionDetailsModel {

    @Override
    public void loadOpsitionDetails(HttpResultCallback<HGOpsitionDetails> callback,
                                    BaseFragment fragment, String token) {
        String url = ApiUrls2.fileUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryMyBuyList.do";

        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        new HttpRequest<HGOpsitionDetails>(callback, fragment).post(url, params);
    }

    @Override
    public void closeOutPosition(HttpResultCallback<SuccessTradeBean> callback, BaseFragment fragment,
                                 String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean opsitionDetails) {
        String url = ApiUrls2.fileUrl + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostCloseOutInfo.do";

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // opsitionDetails is dereferenced here, so a null row throws before anything is sent.
        params.put("orderId", opsitionDetails.getOrderId());
        params.put("contract", opsitionDetails.getContract());
        // The phone value is read through App.appContext rather than through the fragment's
        // context.
        params.put("phone", AndroidUtil.getPhone(App.appContext));
        new HttpRequest<SuccessTradeBean>(callback, fragment).post(url, params);
    }

    @Override
    public void closeOutPositionWithLimits(HttpResultCallback<SuccessTradeBean> callback, BaseFragment fragment,
                                 String token, HGOpsitionDetails.DataBeanX.DataBean.DataListBean opsitionDetails,
                                 String topLimit, String bottomLimit) {
        // This call uses a different endpoint from the plain close and adds toplimit and
        // bottomlimit from topLimit and bottomLimit. The keys are lowercase, unlike the camel-case
        // argument names.
        String url = ApiUrls2.fileUrl + "/calfTrader-HGTrader-api/hGTraderMessage/profitInfo.do";

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", opsitionDetails.getOrderId());
        params.put("contract", opsitionDetails.getContract());
        params.put("toplimit", topLimit);
        params.put("bottomlimit", bottomLimit);
        params.put("phone", AndroidUtil.getPhone(App.appContext));
        new HttpRequest<SuccessTradeBean>(callback, fragment).post(url, params);
    }
}
