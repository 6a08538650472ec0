/*
 * Presenter for the trade order screen. Each public method sends one request through the model
 * with an anonymous HttpResultCallback, and that callback turns the reply into calls on the view.
 * getData casts the BaseEntity to the bean class given to the callback constructor and passes it
 * to a local handleResult. handleResult walks the nested getData() chain and reaches the view only
 * when every level it reads is non-null. The order methods map server result codes to success,
 * login or message calls and dismiss the loading indicator, while most load methods ignore errors.
 * mView and mModel are shared by every method, and cancel drops in-flight requests tagged with the
 * view.
 */
package com.ralvato.calftrader.ui.trade.order;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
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
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several handlers cast mView to TradeOrderActivity to reach onCouponCounts, onHgProducts,
 * onLxProducts and similar methods, so this presenter needs that activity as its view; any other
 * view type would throw ClassCastException when those replies arrive.
 */
public class TradeOrderPresenter extends TradeOrderContract.TradeOrderPresenter {

    /**
     * Every request method reads mView and mModel, so the activity and a new TradeOrderModelImpl
     * are handed to setVM here, before any request can be made.
     */
    public TradeOrderPresenter(TradeOrderActivity activity) {
        setVM(activity, new TradeOrderModelImpl());
    }

    @Override
    public void loadNewPrice(String code) {
        mModel.loadNewPrice(new HttpResultCallback(JNNewPriceBean.class) {
            // The cast matches the class passed to the HttpResultCallback constructor above; an
            // entity of another type would throw ClassCastException here. The same pattern repeats
            // in every callback below.
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JNNewPriceBean) entity);
            }

            public void handleResult(JNNewPriceBean response) {
                // Both nested getData() levels must be non-null. Otherwise, and in the two empty
                // error callbacks below, the view keeps whatever price it last showed.
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    mView.showNewPrice(response);
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, (BaseActivity) mView, code);
    }

    @Override
    public void loadCouponCount(String userId) {
        mModel.loadCouponCount(new HttpResultCallback(HGCouponNumBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((HGCouponNumBean) entity);
            }

            public void handleResult(HGCouponNumBean response) {
                // Three nested getData() levels are required; the innermost one is a list of
                // coupon entries, each with a money type and a count.
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null) {
                    List<Integer> couponNum = new ArrayList<>();
                    // This is a raw map keyed by money type. If the list repeats a money type, the
                    // later entry's count replaces the earlier one rather than adding to it.
                    Map coupon = new HashMap<>();
                    for (int i = 0; i < response.getData().getData().getData().size(); i++) {
                        coupon.put(response.getData().getData().getData().get(i).getMoneyType(), response.getData()
                                .getData()
                                .getData()
                                .get(i)
                                .getCount());
                    }

                    // counts for money types "8", "80" and "200", 0 when absent
                    couponNum.add(coupon.get("8") == null ? 0 : (Integer) coupon.get("8"));
                    couponNum.add(coupon.get("80") == null ? 0 : (Integer) coupon.get("80"));
                    // For example, entries ("8", 2) and ("200", 1) produce [2, 0, 1]. Whenever
                    // this point is reached the list has exactly three items in this fixed order,
                    // and onCouponCounts receives it.
                    couponNum.add(coupon.get("200") == null ? 0 : (Integer) coupon.get("200"));
                    ((TradeOrderActivity) mView).onCouponCounts(couponNum);
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, userId);
    }

    @Override
    public void submitTrade(String stopLossPrice, String stopWinPrice, String price, String amount, String couponId,
                            String userId, String orderType,String epCode) {
        mModel.submitTrade(new HttpResultCallback(SuccessTradeBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((SuccessTradeBean) entity);
            }

            public void handleResult(SuccessTradeBean response) {
                // The rc code decides the outcome. A missing bean or nested level shows no message
                // and skips straight to dismissLoading.
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // "200" means success: onOrderSuccess runs first, then the server's own
                    // message is toasted.
                    if ("200".equals(response.getData().getData().getRc())) {
                        mView.onOrderSuccess();
                        mView.showToast(response.getData().getData().getMsg());
                    } else if ("-99".equals(response.getData().getData().getRc())) {
                        // "-99" is handed to onNotLogin. "-1046" gets a fixed message saying
                        // quotes have not updated for a long time, in place of the server text;
                        // any other code shows the server message.
                        mView.onNotLogin("-99");
                    } else if ("-1046".equals(response.getData().getData().getRc())) {
                        mView.showToast("行情长时间未有最新报价，请稍候。");
                    } else {
                        mView.showToast(response.getData().getData().getMsg());
                    }
                }

                // This sits outside the null check, so the loading indicator is cleared on every
                // reply, including an empty or unreadable one.
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String errorMsg) {
                // The error text is shown before loading is dismissed; a connection error below
                // only dismisses loading and shows nothing.
                mView.showToast(errorMsg);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, stopLossPrice, stopWinPrice, price, amount, couponId, userId, orderType,epCode);
    }

    @Override
    public void loadHgBalance(String userId) {
        // The balance is formatted with NumberUtils.getFloatStr2 before display. Both error
        // callbacks are empty, so a failed request leaves the shown amount unchanged.
        mModel.loadHgBalance(new HttpResultCallback(HgAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((HgAssetsEntity) entity);
            }

            public void handleResult(HgAssetsEntity response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // A null inner getData() skips the update.
                    mView.showAvailableMoney(NumberUtils.getFloatStr2(response.getData().getData().getBalance()));
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, userId);
    }

    @Override
    public void loadHgProducts(String userId) {
        mModel.loadHgProducts(new HttpResultCallback(HGProduct.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((HGProduct) entity);
            }

            public void handleResult(HGProduct response) {
                // An empty product list is treated like a missing one: onHgProducts is not called,
                // so the activity keeps its previous list.
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null && response.getData()
                        .getData()
                        .getData()
                        .size() > 0) {
                    ((TradeOrderActivity) mView).onHgProducts(response.getData().getData().getData());
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, userId);
    }

    @Override
    public void loadLxProducts(String userId) {
        mModel.loadLxProducts(new HttpResultCallback(LXProduct.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((LXProduct) entity);
            }

            public void handleResult(LXProduct response) {
                // This uses the same non-empty check as the HG products. When it fails, nothing is
                // cached and the activity is not notified.
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null && response.getData()
                        .getData()
                        .getData()
                        .size() > 0) {
                    // Each product's profit per unit is stored in KLineSPUtils under its code
                    // followed by "plRatio", so code AU becomes key AUplRatio. The writes finish
                    // before onLxProducts runs, and a later product with the same code overwrites
                    // the earlier value.
                    for (LXProduct.DataBeanXX.DataBeanX.DataBean bean : response.getData().getData().getData()) {
                        KLineSPUtils.setString(App.getAppContext(), bean.getCode() + "plRatio", bean.getProfitPerUnit());
                    }
                    ((TradeOrderActivity) mView).onLxProducts(response.getData().getData().getData());
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, userId);
    }

    @Override
    public void loadLxCoupons(String userId, String goodCode, String price) {
        mModel.loadLxCoupons(new HttpResultCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((LXCouponsBean) entity);
            }

            public void handleResult(LXCouponsBean response) {
                // The map is created before the null check, so onLxCoupons is called on every
                // reply, with an empty map when the coupon list is missing. A repeated goods code
                // keeps only its last count.
                Map<String, Integer> couponMap = new HashMap<>();
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null) {
                    for (int i = 0; i < response.getData().getData().getData().size(); i++) {
                        couponMap.put(response.getData().getData().getData().get(i).getGoodsCode(),
                                response.getData().getData().getData().get(i).getCount());
                    }
                }
                ((TradeOrderActivity) mView).onLxCoupons(couponMap);
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, (BaseActivity) mView, userId, goodCode, price);
    }

    @Override
    public void openJnPosition(String positionCode, String price, String quantity, String amt, String platformCode,
                               String posiType, String bsInd, String userId, String memberType) {
        mModel.openJnPosition(new HttpResultCallback(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JNOpenPositionBean) entity);
            }

            public void handleResult(JNOpenPositionBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // resultCD "I001" is success: onOrderSuccess runs, then a fixed
                    // position-opened message is shown. "E009" gets the same stale-quote message
                    // as submitTrade.
                    if ("I001".equals(response.getData().getData().getResultCD())) {
                        mView.onOrderSuccess();
                        mView.showToast("建仓成功");
                    } else if ("E009".equals(response.getData().getData().getResultCD())) {
                        mView.showToast("行情长时间未有最新报价，请稍候。");
                    } else {
                        // Every other result code, not only a login failure, is passed to
                        // onNotLogin, followed by a toast of the server's errorMsg.
                        mView.onNotLogin(response.getData().getData().getResultCD());
                        mView.showToast(response.getData().getData().getErrorMsg());
                    }
                }
                // This sits outside the null check, so loading is dismissed for every reply, even
                // one whose nested data is missing.
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String errorMsg) {
                mView.showToast(errorMsg);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, positionCode, price, quantity, amt, platformCode, posiType, bsInd, userId,
                memberType);
    }
    /**
     * Reply handling matches openJnPosition. This version calls openJnPositionAlt on the model and
     * passes mView without the BaseActivity cast. Its error callback below dismisses loading
     * without showing the error text.
     */
    @Override
    public void openJnPositionAlt(String positionCode, String price, String quantity, String amt, String platformCode,
                               String posiType, String bsInd, String userId, String memberType) {
        mModel.openJnPositionAlt(new HttpResultCallback(JNOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JNOpenPositionBean) entity);
            }

            public void handleResult(JNOpenPositionBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    if ("I001".equals(response.getData().getData().getResultCD())) {
                        mView.onOrderSuccess();
                        mView.showToast("建仓成功");
                    } else if ("E009".equals(response.getData().getData().getResultCD())) {
                        mView.showToast("行情长时间未有最新报价，请稍候。");
                    } else {
                        mView.onNotLogin(response.getData().getData().getResultCD());
                        mView.showToast(response.getData().getData().getErrorMsg());
                    }
                }
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String errorMsg) {
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, mView, positionCode, price, quantity, amt, platformCode, posiType, bsInd, userId,
                memberType);
    }

    @Override
    public void loadJnBalance(String memberType, String userId) {
        // Member type comes before user id in the call to the model. Both error callbacks are
        // empty, so a failed request leaves the shown balance untouched.
        mModel.loadJnBalance(new HttpResultCallback(JnAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JnAssetsEntity) entity);
            }

            public void handleResult(JnAssetsEntity response) {
                // A null inner getData() skips the update. The balance is shown
                // only when resultCD is "I001"; otherwise the displayed money is left as it was.
                if (response != null && response.getData() != null && response.getData().getData() != null
                        && "I001".equals(response.getData()
                        .getData()
                        .getResultCD())) {
                    mView.showAvailableMoney(NumberUtils.getFloatStr2(response.getData().getData().getBalance()));
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, (BaseActivity) mView, memberType, userId);
    }

    @Override
    public void loadPositionRatio(String goodsCode) {
        mModel.loadPositionRatio(new HttpResultCallback(PositionRatioBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((PositionRatioBean) entity);
            }

            public void handleResult(PositionRatioBean response) {
                // On each path the view gets exactly one call. showPositionRatio runs when the
                // innermost data object exists. showDefaultRatio runs when it is missing, when the
                // server reports an error, or when the connection fails.
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null) {
                    PositionRatioBean.DataBeanXX.DataBeanX.DataBean data = response.getData().getData().getData();
                    mView.showPositionRatio(data);
                } else {
                    mView.showDefaultRatio();
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {
                mView.showDefaultRatio();
            }

            @Override
            public void netConnectError() {
                mView.showDefaultRatio();
            }
        }, mView, goodsCode);
    }

    @Override
    public void loadJnBalanceAlt(String memberType, String userId) {
        mModel.loadJnBalanceAlt(new HttpResultCallback(JnAssetsEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((JnAssetsEntity) entity);
            }

            public void handleResult(JnAssetsEntity response) {
                // A null inner getData() skips the update. The balance is shown
                // only when resultCD is "I001".
                if (response != null && response.getData() != null && response.getData().getData() != null
                        && "I001".equals(response.getData()
                        .getData()
                        .getResultCD())) {
                    mView.showAvailableMoney(NumberUtils.getFloatStr2(response.getData().getData().getBalance()));
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, memberType, userId);
    }

    @Override
    public void loadZjwlProducts(String userId) {
        mModel.loadZjwlProducts(new HttpResultCallback(ZJWLProduct.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((ZJWLProduct) entity);
            }

            public void handleResult(ZJWLProduct response) {
                // A non-empty product list is required. Otherwise nothing is cached and
                // onZjwlProducts is not called.
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null && response.getData()
                        .getData()
                        .getData() != null && response.getData().getData().getData().size() > 0) {
                    for (ZJWLProduct.DataBeanXX.DataBeanX.DataBean bean : response.getData().getData().getData()) {
                        // Appending "" turns profitPerUnit into a string for the cache. The key
                        // uses the same code plus "plRatio" scheme as the LX products, so an LX
                        // product and a ZJWL product with the same code write the same entry, and
                        // whichever loads later wins.
                        KLineSPUtils.setString(App.getAppContext(), bean.getCode() + "plRatio", bean.getProfitPerUnit() + "");
                    }
                    ((TradeOrderActivity) mView).onZjwlProducts(response.getData().getData().getData());
                }
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        }, mView, userId);
    }

    @Override
    public void loadLxCouponMap(String userId, String goodCode) {
        mModel.loadLxCouponMap(new HttpResultCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((LXCouponsBean) entity);
            }

            @Override
            public void showExtraOp(String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleResult(LXCouponsBean response) {
                // The map is built before the null check, so every data reply delivers a map to
                // onZjwlCoupons, empty when the coupon list is missing. A repeated goods code
                // keeps only its last count.
                Map<String, Integer> couponMap = new HashMap<>();
                if (response != null && response.getData() != null && response.getData().getData() != null &&
                        response.getData().getData().getData() != null) {
                    for (LXCouponsBean.DataBeanXX.DataBeanX.DataBean bean : response.getData().getData().getData()) {
                        couponMap.put(bean.getGoodsCode(), bean.getCount());
                    }
                }
                ((TradeOrderActivity) mView).onZjwlCoupons(couponMap);
            }
        }, mView, userId, goodCode);
    }

    @Override
    public void openZjwlPosition(String positionNo, String price, String goodsCode, String positionAmount,
                                 String platformNo, String posiType, String bsFlag, String memberNo,
                                 String couponNo) {
        mModel.openZjwlPosition(new HttpResultCallback(ZJWLOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((ZJWLOpenPositionBean) entity);
            }

            public void handleResult(ZJWLOpenPositionBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // This is the same three-way split as the JN orders: I001 is success, E009 is
                    // a stale quote, and any other code goes to onNotLogin along with the server's
                    // errorMsg.
                    if ("I001".equals(response.getData().getData().getResultCD())) {
                        mView.onOrderSuccess();
                        mView.showToast("建仓成功");
                    } else if ("E009".equals(response.getData().getData().getResultCD())) {
                        mView.showToast("行情长时间未有最新报价，请稍候。");
                    } else {
                        mView.onNotLogin(response.getData().getData().getResultCD());
                        mView.showToast(response.getData().getData().getErrorMsg());
                    }
                }
                // Loading is dismissed on every reply path. The two error callbacks below also
                // dismiss it, without showing any message.
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String errorMsg) {
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, mView, positionNo, price, goodsCode, positionAmount, platformNo, posiType, bsFlag, memberNo, couponNo);
    }
    @Override
    public void openZjwlPositionAlt(String positionNo, String price, String goodsCode, String positionAmount,
                                 String platformNo, String posiType, String bsFlag, String memberNo,
                                 String couponNo) {
        mModel.openZjwlPositionAlt(new HttpResultCallback(ZJWLOpenPositionBean.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleResult((ZJWLOpenPositionBean) entity);
            }

            public void handleResult(ZJWLOpenPositionBean response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    if ("I001".equals(response.getData().getData().getResultCD())) {
                        mView.onOrderSuccess();
                        mView.showToast("建仓成功");
                    } else if ("E009".equals(response.getData().getData().getResultCD())) {
                        mView.showToast("行情长时间未有最新报价，请稍候。");
                    } else {
                        mView.onNotLogin(response.getData().getData().getResultCD());
                        mView.showToast(response.getData().getData().getErrorMsg());
                    }
                }
                mView.dismissLoading();
            }

            // Only loading is dismissed here; the errorMsg argument is not shown to the user.
            @Override
            public void showExtraOp(String errorMsg) {
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, mView, positionNo, price, goodsCode, positionAmount, platformNo, posiType, bsFlag, memberNo, couponNo);
    }

    @Override
    public void cancel() {
        // Cancels every pending OkHttpUtils request whose tag is the view object. Requests tagged
        // with anything else keep running, and their callbacks still fire.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
