/*
 * Builds the two Hg requests as POST form maps and sends them through HttpRequest's
 * postWithFragment, and the supplied callback receives each result.
 */
package com.ralvato.calftrader.ui.user.assets.hgdetail;

import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;

import java.util.HashMap;
import java.util.Map;

public class HgAssetsDetailRepository implements HgAssetsDetailContract.HgAssetsDetailModel {

    @Override
    public void requestAssets(HgAssetsDetailActivity context, String xnToken, String token, HttpResultCallback<HgAssetsEntity> callback) {
        String url = PayApi.hgGetAccountInfo();
        Map<String, String> params = new HashMap<>();
        // The form field names match the parameter names, so the token field carries the
        // presenter's Hg token and the xnToken field carries its app token.
        params.put("token", token);
        params.put("xnToken",xnToken);
        new HttpRequest(callback, context).postWithFragment(url, params);
    }

    @Override
    public void requestVoucher(HgAssetsDetailActivity context, String token, HttpResultCallback<HgVoucherEntity> callback) {
        String url = PayApi.hgGetAccountQuan();
        Map<String, String> params = new HashMap<>();
        // The voucher request sends only the token field.
        params.put("token", token);
        new HttpRequest(callback, context).postWithFragment(url, params);
    }
}
