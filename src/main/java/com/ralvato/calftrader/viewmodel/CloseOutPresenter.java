/*
 * Shows a confirmation dialog for closing a trading position, keeps its latest-price and
 * profit/loss views current from incoming prices, and posts the close request to one of three
 * endpoints chosen by action type. initView has to run first, because it builds the two HTTP
 * callbacks that the dialog's confirm button hands to sendCloseOutRequest. Both callbacks report
 * success, a server message or a network failure to the listener under the three event keys below.
 * showCloseOutDialog stores the CloseOutInfo and open price that updatePrices and updateProfit
 * read later. updatePrices caches any non-empty map but redraws only while the dialog is showing.
 */
package com.ralvato.calftrader.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.utils.NumberUtils;

import java.util.Map;

public class CloseOutPresenter extends BaseViewModel<BaseModel2,Object,Object,Object,Object> {

    /**
     * Event keys passed to listener.onEvent; both callbacks use the same success key, so only the
     * payload type (SuccessTradeBean or JNOpenPositionBean) tells which request finished.
     */
    public static final String CLOSE_OUT_SUCCESS_EVENT="EVENT_CLOSE_OUT_SUNCCESS";
    public static final String CLOSE_OUT_ERROR_EVENT="EVENT_CLOSE_OUT_ERR";
    public static final String CLOSE_OUT_NET_ERROR_EVENT="EVENT_CLOSE_OUT_NET_ERR";


    /**
     * Parsed from closeOutInfo.openPrice when the dialog opens and compared with latestPrice in
     * updateProfit to pick the sign and colour.
     */
    private double openPrice;
    private double latestPrice;

    private HttpResultCallback<SuccessTradeBean> successCallback;

    private HttpResultCallback<JNOpenPositionBean> positionCallback;

    /**
     * Set by showCloseOutDialog; updatePrices and updateProfit read it, so they depend on the
     * dialog having been opened first.
     */
    private CloseOutInfo closeOutInfo;
    private Dialog dialog;
    private TextView newPriceView;
    private TextView riseView;
    /**
     * Last non-empty map given to updatePrices, kept so a dialog opened later can show profit at
     * once.
     */
    private Map<String,String> priceMap;

    public CloseOutPresenter(Context context) {
        super(context);
    }


    @Override
    public BaseModel2 createModel(Context context, int type, Object viewGroup) {
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return 0;
    }


    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void bindData(Object o, Object o2) {

    }

    @Override
    public void initView(View view){
        // These callbacks exist only after initView, and the confirm button passes them to
        // sendCloseOutRequest; tapping confirm before initView would hand over a null callback.
        successCallback=new HttpResultCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleSuccess((SuccessTradeBean) baseEntity);
            }

            public void handleSuccess(SuccessTradeBean successTradeBean) {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_SUCCESS_EVENT,successTradeBean);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_ERROR_EVENT,msg);
                }
            }

            @Override
            public void netConnectError() {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_NET_ERROR_EVENT,null);
                }
            }
        };
        // Same event mapping as above but parses a JNOpenPositionBean; used for action types 1003
        // and 1004.
        positionCallback=new HttpResultCallback(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleSuccess((JNOpenPositionBean) baseEntity);
            }

            public void handleSuccess(JNOpenPositionBean successTradeBean) {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_SUCCESS_EVENT,successTradeBean);
                }
            }

            @Override
            public void showExtraOp(String msg) {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_ERROR_EVENT,msg);
                }
            }

            @Override
            public void netConnectError() {
                if(listener!=null){
                    listener.onEvent(CloseOutPresenter.this,CLOSE_OUT_NET_ERROR_EVENT,null);
                }
            }
        };

    }



    /**
     * params is forwarded unchanged as the POST body. Cancel only dismisses; confirm notifies the
     * listener and sends the request but does not dismiss the dialog.
     */
    private void showCloseOutDialog(CloseOutInfo closeOutInfo,Map params){
        this.closeOutInfo=closeOutInfo;
        this.openPrice= NumberUtils.getDouble(closeOutInfo.openPrice);
        dialog=new Dialog(this.context, R.style.dialog_2_button);
        View view=View.inflate(context,
                R.layout.dialog_close_out, null);
        newPriceView=((TextView)
                view.findViewById(R.id.tv_new_price));
        riseView=((TextView)
                view.findViewById(R.id.tv_rise));
        // With cached prices, fills the profit text and both colours right away; the latest-price
        // text itself is only written by updatePrices.
        if(priceMap!=null){
            updateProfit();
        }
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView cofirm = (TextView) view.findViewById(R.id.cofirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the tap first whatever the action type; only 1002, 1003
                // and 1004 then send a request, and any other value sends nothing.
                if (listener!=null){
                    listener.onViewEvent(CloseOutPresenter.this,v,null);
                }

                // Action types 1003 and 1004 are posted with positionCallback.
                if(closeOutInfo.actionType == 1003 || closeOutInfo.actionType == 1004) {
                    sendCloseOutRequest(closeOutInfo.actionType,params,positionCallback);
                }else if(closeOutInfo.actionType == 1002){
                    //隆鑫平仓
                    sendCloseOutRequest(closeOutInfo.actionType,params,successCallback);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public void updatePrices(Map<String, String> priceMap) {
        // Null or empty maps are ignored, so previously cached prices stay in effect.
        if(priceMap==null||priceMap.size()<=0){
            return;
        }
        this.priceMap=priceMap;
        if(dialog!=null&&dialog.isShowing()){
            // The HGNI price is shown as received; every other key is passed through
            // NumberUtils.getIntegerStr before display.
            if("HGNI".equals(closeOutInfo.priceKey)){
                newPriceView.setText(priceMap.get(closeOutInfo.priceKey));
            }else{
                newPriceView.setText(NumberUtils.getIntegerStr(priceMap.get(closeOutInfo.priceKey)));
            }
            updateProfit();
        }
    }



    /**
     * Profit is the price move in the trade's favour times quantity times multiplier. Example: a
     * buy opened at 100 with latest 103, quantity 2, multiplier 10 gives (103-100)*2*10 = 60,
     * shown as "+" plus getFloatStr2(60) in color_ff5376; a sell with the same numbers gives -60,
     * shown without the plus in color_00ce64.
     */
    private void updateProfit(){
        latestPrice=NumberUtils.getDouble(priceMap.get(closeOutInfo.priceKey));
        if(closeOutInfo.isBuy){
            double pl=(latestPrice-openPrice)*
                    NumberUtils.getDouble(closeOutInfo.quantity)
                    *NumberUtils.getDouble(closeOutInfo.multiplier);
            // Equal prices count as a gain: they get the "+" prefix and the gain colour.
            if(latestPrice>=openPrice){
                riseView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                newPriceView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                riseView.setText("+"+ NumberUtils.getFloatStr2(pl));
            }else{
                riseView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                newPriceView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                riseView.setText(NumberUtils.getFloatStr2(pl));
            }
        }else{
            double pl=(openPrice-latestPrice)*NumberUtils.getDouble(closeOutInfo.quantity)
                    *NumberUtils.getDouble(closeOutInfo.multiplier);
            if(openPrice>=latestPrice){
                riseView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                newPriceView.setTextColor(context.getResources().getColor(R.color.color_ff5376));
                riseView.setText("+"+ NumberUtils.getFloatStr2(pl));
            }else{
                riseView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                newPriceView.setTextColor(context.getResources().getColor(R.color.color_00ce64));
                riseView.setText(NumberUtils.getFloatStr2(pl));
            }
        }
    }

    /**
     * The URL is ApiUrls2.fileUrl plus a path picked by action type. The context is cast to
     * BaseActivity, so the presenter must be built with one or this throws ClassCastException.
     */
    private void sendCloseOutRequest(int actionType,Map params,HttpResultCallback callback){
        String url = ApiUrls2.fileUrl;
        if (actionType == 1003){//恒贵平仓
            url = url + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostCloseOutInfo.do";
        }else if(actionType == 1004){//金牛平仓
            url = url + "/calfTrader-JNTrader-api/JnProductController/getCloseJnOpenPosition.do";
        }else if(actionType == 1002){//隆鑫平仓
            url = url + "/calfTrader-LXTrader-api/LXTraderMessage/close.do";
        }
        HttpRequest httpRequest = new HttpRequest(callback,(BaseActivity) this.context);
        httpRequest.post(url, params);

    }

    /**
     * Values for one close-out: the numeric fields are strings parsed by NumberUtils.getDouble,
     * priceKey selects the entry in the price map, isBuy picks the profit direction and actionType
     * picks endpoint and callback.
     */
    public static class CloseOutInfo{
        public String openPrice;
        public String priceKey;
        public String quantity;
        public String multiplier;

        public int actionType;
        public boolean isBuy;

    }


}
