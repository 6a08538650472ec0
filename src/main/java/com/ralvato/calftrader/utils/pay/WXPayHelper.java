/*
 * Starts a WeChat in-app payment for a recharge in two variants that differ only in request
 * parameters and app id. Each posts an order request to the trader center's create-order endpoint,
 * takes the token id from the parsed WxOrderEntity response and passes it, with the app trade type
 * and an app id, to PayPlugin.unifiedAppPay. payGG sends just the amount and recharge id. payJn
 * also sends login, session, IP and token values read through AndroidUtil. Error and connection
 * callbacks are left empty.
 */
package com.ralvato.calftrader.utils.pay;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.paycenter.bean.WxOrderEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.Map;

public class WXPayHelper {

    /**
     * App id sent to the payment plugin for orders started by payGG.
     */
    public static final String GG_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * App id sent to the payment plugin for orders started by payJn.
     */
    public static final String JN_APP_ID = "YOUR_WECHAT_APP_ID";



    public static void payGG(final BaseActivity activity, String money, String rechargeId){
        HashMap<String, String> params = new HashMap<>();
        params.put("money",money);
        params.put("rechargeId",rechargeId);
        // Passing WxOrderEntity.class lets the callback deliver the response already parsed into
        // that type.
        new HttpRequest(new HttpResultCallback<WxOrderEntity>(WxOrderEntity.class) {
            @Override
            public void getData(WxOrderEntity data) {
                String tokenId = data.getData().getTokenId();
                RequestMsg msg = new RequestMsg();
                msg.setTokenId(tokenId);
                // WX_APP_TYPE tells the plugin to run an in-app WeChat payment for this token.
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                msg.setAppId(GG_APP_ID);
                // The plugin is not launched if the activity began closing while the order request
                // was in flight.
                if(!activity.isFinishing()){
                    PayPlugin.unifiedAppPay(activity,msg);
                }
            }

            // Server-reported errors are dropped here, so the user sees no message and no payment
            // starts.
            @Override
            public void showExtraOp(String err) {

            }

            @Override
            public void netConnectError() {

            }
        },activity).postWithOutToken(UrlConstants.getTraderCenterUrl.createWxOrder(),params);

    }

    public static void payJn(final BaseActivity activity, String money, String rechargeId){

        // These four values are read from the activity's stored state when the call is made, not
        // passed in by the caller.
        String loginId = AndroidUtil.getPhone(activity);
        String sessionId = AndroidUtil.getJnSessionId(activity);
        String ip = AndroidUtil.getIPAddress(activity);
        String token = AndroidUtil.getToken(activity);
        Map<String,String> params = new HashMap<>();
        params.put("loginId",loginId);
        params.put("sessionId",sessionId);
        params.put("ip",ip);
        params.put("money",money);
        params.put("rechargeId",rechargeId);

        // The login token goes in the body as xnToken, because the request is sent through
        // postWithOutToken.
        params.put("xnToken",token);

        new HttpRequest(new HttpResultCallback<WxOrderEntity>(WxOrderEntity.class) {
            @Override
            public void getData(WxOrderEntity data) {
                String tokenId = data.getData().getTokenId();
                RequestMsg msg = new RequestMsg();
                msg.setTokenId(tokenId);
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                msg.setAppId(JN_APP_ID);
                if(!activity.isFinishing()){
                    PayPlugin.unifiedAppPay(activity,msg);
                }
            }

            @Override
            public void showExtraOp(String err) {

            }

            @Override
            public void netConnectError() {

            }
        },activity).postWithOutToken(UrlConstants.getTraderCenterUrl.createWxOrder(),params);



    }
}
