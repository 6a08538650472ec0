/*
 * Connects the LXTradeFragment view to a TradeModel and handles product-list responses. Each load
 * method sends its request through the model and stores the per-unit profit of every returned
 * product in KLineSPUtils, keyed by product code. Network and server errors are ignored, so any
 * earlier stored values stay. cancel drops pending requests that OkHttpUtils holds under the view
 * as tag.
 */
package com.ralvato.calftrader.ui.trade.trade;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * - 消息分发处理
 */

public class TradePresenter extends TradeOrderContract.BasePresenter2 {

    public TradePresenter(LXTradeFragment tradeFragment) {
        super();
        // setVM receives the fragment as the view and a new TradeModel as the model; the mView and
        // mModel used below come from this call.
        setVM(tradeFragment, new TradeModel());
    }

    @Override
    public void loadLxProducts(String goodsType) {
        mModel.getLxProductList(new HttpResultCallback<LXProduct>(LXProduct.class) {

            @Override
            public void getData(LXProduct o) {
                // The parsed response is only persisted here; nothing is pushed to the view.
                saveLxProfitRatio(o);
            }

            // Left empty, so a connection failure writes nothing and keeps the values saved
            // earlier.
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String errorCode) {

            }

            /**
             * 每手收益单独保存
             * @param lxProduct 全部科目
             */
            public void saveLxProfitRatio(LXProduct lxProduct) {
                // Every nesting level is checked; if any level is null, the method writes nothing
                // and returns.
                if (lxProduct != null && lxProduct.getData() != null && lxProduct.getData().getData() != null && lxProduct.getData().getData().getData() != null){
                    for (int i = 0; i < lxProduct.getData().getData().getData().size(); i ++){
                        LXProduct.DataBeanXX.DataBeanX.DataBean dataBean = lxProduct.getData().getData().getData().get(i);
                        // The key is the code followed by "plRatio", so a product coded X is
                        // stored under "XplRatio"; if a code repeats, the later entry overwrites
                        // the earlier one.
                        KLineSPUtils.setString(App.getAppContext(), dataBean.getCode() + "plRatio", dataBean.getProfitPerUnit());
                    }
                }
            }
        }, mView, goodsType);
    }

    @Override
    public void loadZjwlProducts(String goodsType) {
        mModel.getZjwlProductList(new HttpResultCallback<ZJWLProduct>(ZJWLProduct.class) {
            @Override
            public void getData(ZJWLProduct o) {
                saveZjwlProfitRatio(o);
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String errorCode) {

            }

            /**
             * 每手收益单独保存
             * @param zjwlProducts 全部科目
             */
            public void saveZjwlProfitRatio(ZJWLProduct zjwlProducts) {
                if (zjwlProducts != null && zjwlProducts.getData() != null && zjwlProducts.getData().getData() != null && zjwlProducts.getData().getData().getData() != null){
                    for (int i = 0; i < zjwlProducts.getData().getData().getData().size(); i ++){
                        ZJWLProduct.DataBeanXX.DataBeanX.DataBean dataBean = zjwlProducts.getData().getData().getData().get(i);
                        // Concatenating with "" turns the profit value into its string form before
                        // storing, unlike the LX version, which stores the getter result directly.
                        KLineSPUtils.setString(App.getAppContext(), dataBean.getCode() + "plRatio", dataBean.getProfitPerUnit() + "");
                    }
                }
            }
        }, mView, goodsType);
    }

    @Override
    public void cancel() {
        // This affects only requests that OkHttpUtils registered with the view object as tag.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
