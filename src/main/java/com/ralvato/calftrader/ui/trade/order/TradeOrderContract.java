/*
 * Defines the three roles of the trade order screen: a view that receives prices, balances,
 * coupons, position ratios, product lists and order success; a presenter bound to
 * TradeOrderActivity as its view; and a model interface that performs the network requests. Each
 * abstract presenter method has a model method of the same name. That model method takes the same
 * arguments plus an HttpResultCallback typed to the response bean and the activity issuing the
 * request. Results therefore come back asynchronously through the callback rather than as return
 * values, and the view methods are where data reaches the screen.
 */
package com.ralvato.calftrader.ui.trade.order;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGCouponNumBean;
import com.ralvato.calftrader.ui.trade.bean.HGProduct;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.bean.LXProduct;
import com.ralvato.calftrader.ui.trade.bean.PositionRatioBean;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.ZJWLProduct;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;

import java.util.List;
import java.util.Map;

public interface TradeOrderContract {

    /**
     * Screen-side callbacks. All return void and take data that is already parsed: whole beans,
     * nested DataBean lists, or plain strings, integer lists and maps. onNotLogin and
     * showDefaultRatio carry no trade data: the first receives a message string and the second
     * takes no argument.
     */
    interface TradeOrderView extends BaseView {
        void showNewPrice(JNNewPriceBean newPriceBean);

        void onNotLogin(String message);

        void showAvailableMoney(String value);

        void onLxCoupons(Map<String, Integer> values);

        void onCouponCounts(List<Integer> list);

        void showDefaultRatio();

        void showPositionRatio(PositionRatioBean.DataBeanXX.DataBeanX.DataBean bean);

        void onHgProducts(List<HGProduct.DataBeanXX.DataBeanX.DataBean> products);

        void onLxProducts(List<LXProduct.DataBeanXX.DataBeanX.DataBean> products);

        void onZjwlCoupons(Map<String, Integer> values);

        void onZjwlProducts(List<ZJWLProduct.DataBeanXX.DataBeanX.DataBean> products);

        void onOrderSuccess();
    }

    /**
     * The second type argument is BaseVmPresenter, so despite its name that interface fills the
     * model slot of BasePresenter, and TradeOrderModelImpl implements it. Subclasses supply the
     * Jn, Lx, Hg and Zjwl variants, and none of these methods return a value.
     */
    abstract class TradeOrderPresenter extends BasePresenter<TradeOrderActivity, BaseVmPresenter> {
        public abstract void loadNewPrice(String goodsType);

        public abstract void loadPositionRatio(String goodsType);

        public abstract void loadJnBalance(String loginId, String sessionId);

        public abstract void loadJnBalanceAlt(String loginId, String sessionId);

        public abstract void loadLxCoupons(String loginId, String sessionId, String code);

        public abstract void loadCouponCount(String code);

        public abstract void loadHgProducts(String code);

        public abstract void loadLxProducts(String code);

        public abstract void loadZjwlProducts(String code);

        /**
         * All order values, including number, price and both limits, are passed as strings. The
         * model puts them into its request map unchanged, so formatting and validation are the
         * caller's job.
         */
        public abstract void openJnPosition(String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        public abstract void openJnPositionAlt(String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        public abstract void openZjwlPosition(String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        public abstract void openZjwlPositionAlt(String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        public abstract void loadLxCouponMap(final String loginId, String sessionId);

        public abstract void loadHgBalance(String code);

        /**
         * Unlike the open methods, this takes no loginId or sessionId and adds productId and
         * contract. Its parameter order also differs, with juan before toplimit and bottomlimit,
         * so check positions when calling it.
         */
        public abstract void submitTrade(String code, String productId, String contract, String type, String number, String juan, String toplimit, String bottomlimit);
    }

    /**
     * Model contract: every method starts a request and reports through its callback instead of
     * returning a result. loadPositionRatio alone needs a TradeOrderActivity, while the rest
     * accept any BaseActivity.
     */
    interface BaseVmPresenter extends BaseModel {
        void loadNewPrice(HttpResultCallback<JNNewPriceBean> callback, BaseActivity activity, String goodsType);

        void loadPositionRatio(HttpResultCallback<PositionRatioBean> callback, TradeOrderActivity activity, String goodsType);

        void loadJnBalance(HttpResultCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId, String sessionId);

        void loadJnBalanceAlt(HttpResultCallback<JnAssetsEntity> callback, BaseActivity activity, String loginId, String sessionId);

        void loadLxCouponMap(HttpResultCallback<LXCouponsBean> callback, BaseActivity activity, String loginId, String sessionId);

        void loadLxCoupons(HttpResultCallback<LXCouponsBean> callback, BaseActivity activity, String loginId, String sessionId, String code);

        void loadCouponCount(HttpResultCallback<HGCouponNumBean> callback, BaseActivity activity, String code);

        void loadHgProducts(HttpResultCallback<HGProduct> callback, BaseActivity activity, String code);

        void loadLxProducts(HttpResultCallback<LXProduct> callback, BaseActivity activity, String code);

        void loadZjwlProducts(HttpResultCallback<ZJWLProduct> callback, BaseActivity activity, String code);

        void openJnPosition(HttpResultCallback<JNOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        void openJnPositionAlt(HttpResultCallback<JNOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        void openZjwlPosition(HttpResultCallback<ZJWLOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        void openZjwlPositionAlt(HttpResultCallback<ZJWLOpenPositionBean> callback, BaseActivity activity, String loginId, String sessionId, String code, final String type, final String number, final String price, final String toplimit, final String bottomlimit, String juan);

        void loadHgBalance(HttpResultCallback<HgAssetsEntity> callback, BaseActivity activity, String code);

        void submitTrade(HttpResultCallback<SuccessTradeBean> callback, BaseActivity activity, String code, String productId, String contract, String type, String number, String juan, String toplimit, String bottomlimit);
    }
}
