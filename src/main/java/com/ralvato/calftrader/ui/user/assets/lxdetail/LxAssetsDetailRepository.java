/*
 * Builds the two Lx requests as POST form maps and sends them through HttpRequest's postWithAid,
 * with the supplied callback receiving each result. The assets URL comes from AccountApi and the
 * voucher URL from PayApi.
 */
package com.ralvato.calftrader.ui.user.assets.lxdetail;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2.AccountApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;

import java.util.HashMap;
import java.util.Map;

public class LxAssetsDetailRepository implements LxAssetsDetailContract.LxAssetsDetailModel {

    /**
     * 资金详情-账户资产
     */
    @Override
    public void requestAssets(BaseActivity context,String token, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback) {
        String url = AccountApi.lxGetAssetsReport();
        Map<String, String> params = new HashMap<>();
        // The app token is posted under the name xnToken, alongside loginId and sessionId.
        params.put("loginId", loginId);
        params.put("sessionId",sessionId);
        params.put("xnToken", token);
        new HttpRequest(callback, context).postWithAid(url, params);
    }

    /**
     * 代金券数量
     */
    @Override
    public void requestVoucher(LxAssetsDetailActivity context, String sessionId,String loginId, HttpResultCallback<JnVoucherEntity> callback) {
        String url = PayApi.lxGetAccountQuan();
        Map<String, String> params = new HashMap<>();
        // The voucher request sends only loginId and sessionId, with no token.
        params.put("loginId", loginId);
        params.put("sessionId",sessionId);
        new HttpRequest(callback, context).postWithAid(url, params);
    }
}
