/*
 * Defines the trade screen's view, model and presenter contracts. The view is a marker that
 * LXTradeFragment implements. Each model call takes the calling fragment and reports through an
 * HttpResultCallback. The abstract presenter is tied to LXTradeFragment and a TradeModel and adds
 * market subscription, which LXTradeFragment uses for each code in initView.
 */
package com.ralvato.calftrader.ui.trade.trade;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;

public interface TradeContract {

    /**
     * Adds nothing to BaseView; it only marks LXTradeFragment as this contract's view.
     */
    interface TradeView extends BaseView {
    }

    interface TradeModel extends BaseModel {

        void loadNewPriceList(HttpResultCallback<JNNewPriceListBean> callback, BaseFragment fragment);

        void loadCloseText(HttpResultCallback<CloseTextBean> callback, BaseFragment fragment);

        /**
         * The goods argument selects the product whose details, or in loadPositionRatio its ratio,
         * are fetched.
         */
        void loadLXProduct(HttpResultCallback<LXProduct> callback, BaseFragment fragment, String goods);

        void loadZJWLProduct(HttpResultCallback<ZJWLProduct> callback, BaseFragment fragment, String goods);

        void loadAssets(HttpResultCallback<JnAssetsEntity> callback, BaseFragment fragment, String channelCode, String currency);

        void loadPositionRatio(HttpResultCallback<PositionRatioBean> callback, BaseFragment fragment, String goods);


        /**
         * Same as submitOrder, with an extra id identifying the entry the order refers to.
         */
        void submitOrderDetailed(HttpResultCallback<BaseEntity> callback, BaseFragment fragment, String buyDoWhat, String goodsType, String id);

        void submitOrder(HttpResultCallback<BaseEntity> callback, BaseFragment fragment, String buyDoWhat, String goodsType);
    }

    /**
     * The generic arguments fix the view to LXTradeFragment and the model to TradeModel.
     */
    abstract class TradePresenter extends BasePresenter<LXTradeFragment, TradeModel> {

        public abstract void subscribeMarket(String code);

        public abstract void unsubscribeMarket(String code);
    }
}
