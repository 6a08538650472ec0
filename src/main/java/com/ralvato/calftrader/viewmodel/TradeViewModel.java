/*
 * Builds a horizontal row of market tabs from a price list and keeps per-market data, state and
 * today's price in maps keyed by remark. It publishes those maps to the listener as named events
 * and stores high, low, open and close per market through KLineSPUtils. bindData leads to
 * setTradeData. That method rebuilds the tabs only when their count changes, then rebuilds
 * remarkList, and then binds each item, sets its coupon badge and sends the events. checkProduct
 * selects a tab, requests coupon counts for that market's exchange, reports the click to the
 * listener and centres the tab after a delay. Coupon responses only set the per-market flags and
 * send a local broadcast; the badges pick up the flags on the next setTradeData.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.model2.TradeModel;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.model.TradeRatioModel;
import com.ralvato.calftrader.ui.navigation.MainActivity;
import com.ralvato.calftrader.ui.trade.bean.GoodsType;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.ui.trade.bean.LXCouponsBean;
import com.ralvato.calftrader.ui.trade.widget.TradeTabView;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeViewModel extends BaseViewModel<TradeModel, JNNewPriceListBean, List<TradeTabView>, JNNewPriceListBean, String[]> {
    /**
     * Event names passed to listener.onEvent: today's price as a String, the three maps keyed by
     * remark, and the remark list.
     */
    public static final String TODAY_PRICE_EVENT = "EVENT_TODAY_PRICE";
    public static final String MARKET_MAP_EVENT = "EVENT_GET_MARKET_MAP";
    public static final String NEW_PRICE_MAP_EVENT = "EVENT_GET_NEW_PRICE_MAP";
    public static final String STATUS_MAP_EVENT = "EVENT_GET_STATUS_MAP";
    public static final String MARKET_ARRAY_EVENT = "EVENT_GET_MARKET_ARRAY";
    private LinearLayout productLayout;
    private HorizontalScrollView scrollView;
    /**
     * Selected tab position; it indexes remarkList in setTradeData and productLayout's children
     * when centring.
     */
    private int currentIndex = 0;
    private List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> dataList;
    /**
     * The centring action still waiting to run, kept so a newer selection can cancel it.
     */
    private Runnable scrollRunnable;
    private boolean pending;
    private boolean loaded;
    /**
     * The maps are created lazily and only ever added to, so a remark missing from a later list
     * keeps its old entry.
     */
    private Map<String, JNNewPriceListBean.DataBeanX.DataBean.DataListBean> marketMap;
    private Map<String, String> newPriceMap;
    private Map<String, String> statusMap;
    private ArrayList<String> remarkList;

    private static final String TAG11 = "TradeViewModel";
    private static final String LOG_TAG = "TradeViewModel";

    public TradeViewModel(Context context) {
        super(context);
    }

    @Override
    public TradeModel createModel(Context context, int viewType, String[] data) {
        return new TradeModel(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_trade_model;
    }

    @Override
    public String getKey() {
        return LOG_TAG;
    }

    @Override
    public JNNewPriceListBean createViewState(BaseViewModel baseViewModel, JNNewPriceListBean jnNewPriceListBean) {
        return jnNewPriceListBean;
    }

    @Override
    public void bindData(JNNewPriceListBean jnNewPriceListBean, List<TradeTabView> list) {
        // A null list is ignored and leaves the tabs as they are.
        if (jnNewPriceListBean != null) {
            setTradeData(jnNewPriceListBean);
        }
    }

    @Override
    public void initView(View view) {
        productLayout = (LinearLayout) view.findViewById(R.id.layout_product_lx);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.hs_view);
    }

    private void setTradeData(JNNewPriceListBean jnNewPriceListBean) {
        dataList = jnNewPriceListBean.getData().getData().getDataList();
        Log.d(LOG_TAG, "setTradeData: userType--->" + page + "isSave-->jnNewPriceListBean-->" + dataList);
        if(dataList == null || dataList.size() < 0) {
            return;
        }
        // Tabs are rebuilt only when none exist or the count differs: 4 tabs with 4 items reuse
        // the views, while 4 tabs with 5 items rebuild them and reset the selection to 0 through
        // checkProduct(0).
        if (provided == null || provided.size() <= 0 || provided.size() != dataList.size()) {
            Log.d(LOG_TAG, "setTradeData: -mExterData-->");
            initProductViews(dataList);
        }
        // Must run before the loop, because the today-price check below reads remarkList at
        // currentIndex.
        ensureRemarkList();
        if (listener != null) {
            listener.onEvent(this, MARKET_ARRAY_EVENT, remarkList);
        }
        for (int j = 0; j < dataList.size(); j++) {
            String remark = dataList.get(j).getRemark();
            // Index j must match between provided and dataList, which the rebuild above guarantees
            // by count.
            provided.get(j).bindData(dataList.get(j));
            updateProductState(provided.get(j), j);

            Log.d(LOG_TAG, "setTradeData: mTradeTabViews--->" + provided.size() + "remark-->" + remark);
            // The full maps are re-sent on every iteration, so with 3 items the listener gets 9
            // map events and only the last three carry every market.
            marketMap = getMarketMap();
            newPriceMap = getNewPriceMap();
            statusMap = getStatusMap();
            marketMap.put(remark, jnNewPriceListBean.getData().getData().getDataList().get(j));
            statusMap.put(remark, jnNewPriceListBean.getData().getData().getDataList().get(j).getState());
            newPriceMap.put(remark, jnNewPriceListBean.getData().getData().getDataList().get(j).getTodayPrice());
            if (listener != null) {
                listener.onEvent(this, MARKET_MAP_EVENT, marketMap);
                listener.onEvent(this, STATUS_MAP_EVENT, statusMap);
                listener.onEvent(this, NEW_PRICE_MAP_EVENT, newPriceMap);
            }
            // Only the item whose remark matches the selected tab sends today's price.
            if (remarkList.get(currentIndex).equals(jnNewPriceListBean.getData().getData().getDataList().get(j).getRemark())) {
                sendTodayPrice(jnNewPriceListBean.getData().getData().getDataList().get(j).getTodayPrice());
            }

            // Keys are the remark plus a suffix; for remark "AG" they are "AGhigh", "AGlow",
            // "AGopen" and "AGclose".
            KLineSPUtils.setString(context, jnNewPriceListBean.getData().getData().getDataList().get(j).getRemark() + "high", NumberUtils.getIntegerStr(jnNewPriceListBean.getData().getData().getDataList().get(j).getHighestPrice()));
            KLineSPUtils.setString(context, jnNewPriceListBean.getData().getData().getDataList().get(j).getRemark() + "low", NumberUtils.getIntegerStr(jnNewPriceListBean.getData().getData().getDataList().get(j).getFloorPrice()));
            KLineSPUtils.setString(context, jnNewPriceListBean.getData().getData().getDataList().get(j).getRemark() + "open", NumberUtils.getIntegerStr(jnNewPriceListBean.getData().getData().getDataList().get(j).getOpeningPrice()));
            KLineSPUtils.setString(context, jnNewPriceListBean.getData().getData().getDataList().get(j).getRemark() + "close", NumberUtils.getIntegerStr(jnNewPriceListBean.getData().getData().getDataList().get(j).getClosingPrice()));
        }
    }

    /**
     * Rebuilds the list with every remark in dataList order, so it always matches dataList.
     */
    private void ensureRemarkList() {
        remarkList = getRemarkList();
        remarkList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            remarkList.add(dataList.get(i).getRemark());
        }
    }

    private void scrollToCurrent() {
        // Cancels an earlier pending scroll so only the latest selection is centred.
        if (scrollRunnable != null) {
            view.removeCallbacks(scrollRunnable);
        }
        // Runs on the view's queue after 1000 ms, so the child positions are read then, not at
        // selection time.
        view.postDelayed(scrollRunnable = new Runnable() {
            @Override
            public void run() {
                View child = productLayout.getChildAt(currentIndex);
                // Centres the child in the viewport. For example, left 600, child width 200 and
                // viewport 1000 give 600 - (1000 - 200) / 2 = 200.
                int offset = child.getLeft() - (scrollView.getWidth() - child.getWidth()) / 2;
                scrollView.smoothScrollTo(offset, 0);
                scrollRunnable = null;
            }
        }, 1000);
    }

    /**
     * Removes only the tab views it added earlier, so other children of productLayout stay in
     * place. Each new tab stores its position as its tag for the click handler.
     */
    private void initProductViews(List<JNNewPriceListBean.DataBeanX.DataBean.DataListBean> dataList) {
        Log.d(LOG_TAG, "initProductView: ");
        if (dataList != null) {
            if (provided == null) {
                provided = new ArrayList<>();
            }
            for (TradeTabView old : provided) {
                productLayout.removeView(old);
            }
            provided.clear();
            for (int i = 0; i < dataList.size(); i++) {
                TradeTabView productView = new TradeTabView(context);
                productView.setTag(i);
                // The last tab hides its right divider.
                if (i == dataList.size() - 1) {
                    productView.setShowRightLine(false);
                }

                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentIndex = (int) v.getTag();
                        checkProduct(currentIndex);
                    }
                });
                // Inserting at index i puts the tabs ahead of any other children of the layout.
                productLayout.addView(productView, i);
                provided.add(productView);
            }
            // Selecting the first tab also notifies the listener and requests coupons for its
            // exchange.
            checkProduct(0);
        }
    }

    private Map<String, JNNewPriceListBean.DataBeanX.DataBean.DataListBean> getMarketMap() {
        if (marketMap == null) {
            Log.d(LOG_TAG, "getMarketMap: ");
            marketMap = new HashMap<>();
        }
        return marketMap;
    }

    private Map<String, String> getNewPriceMap() {
        if (newPriceMap == null) {
            Log.d(LOG_TAG, "getNewPriceMap: ");
            newPriceMap = new HashMap<>();
        }
        return newPriceMap;
    }

    private Map<String, String> getStatusMap() {
        if (statusMap == null) {
            Log.d(LOG_TAG, "getStatusMap: ");
            statusMap = new HashMap<>();
        }
        return statusMap;
    }

    private ArrayList<String> getRemarkList() {
        if (remarkList == null) {
            Log.d(LOG_TAG, "getStatusMap: ");
            remarkList = new ArrayList<>();
        }
        return remarkList;
    }

    private void sendTodayPrice(String price) {
        if (listener != null) {
            listener.onEvent(this, TODAY_PRICE_EVENT, price);
        }
    }

    /**
     * With no data it shows a network toast and returns without changing the selection. The coupon
     * request and the click report happen only when a listener is set; the tab highlighting and
     * scrolling happen either way.
     */
    public void checkProduct(int index) {
        Log.d(LOG_TAG, "checkProduct:---> +checkProduct" + index);
        if(dataList == null || dataList.size() == 0) {
            ToastUtils.showShort("请检查您的网络是否连接正常");
            return;
        }

        if (listener != null) {
            String market = dataList.get(index).getRemark();
            OutClickData data = new OutClickData();
            data.marketType = GoodsType.getBourseType(market);
            data.position = index;
            data.market = market;

            // Exchange "ZJWL" requests with type 1006 and the Zj credentials, "LX" with type 1002
            // and the Lx credentials, and any other exchange requests nothing.
            if ("ZJWL".equals(GoodsType.getExchange(market))) {
                requestCoupons(AndroidUtil.getZjLoginId(activity), AndroidUtil.getZjSessionId(context), "ALL", 1006);
            } else if ("LX".equals(GoodsType.getExchange(market))) {
                requestCoupons(AndroidUtil.getLxLoginId(activity), AndroidUtil.getLxSessionId(context), "ALL", 1002);
            }
            Log.d(LOG_TAG, "onClick: --->" + data);
            listener.onViewEvent(this, null, data);
        }

        currentIndex = index;
        // The selected tab and its left neighbour hide their right dividers, so no divider touches
        // the selection; index 2 hides the lines of tabs 1 and 2.
        for (int i = 0; i < provided.size(); i++) {
            provided.get(i).isShowRightLine();
            if (index == i) {
                provided.get(i).select();
                if (index != 0) {
                    provided.get(index - 1).hideRightLine();

                }
                provided.get(index).hideRightLine();

            } else {
                provided.get(i).deselect();
            }
        }
        scrollToCurrent();
    }

    //更新代金券显隐
    private void updateProductState(TradeTabView tradeTabView, int index) {
        String market = dataList.get(index).getRemark();
        if ("AG".equals(market)) {
            tradeTabView.setHasCoupon(agChecked);
        } else if ("CO".equals(market)) {
            tradeTabView.setHasCoupon(coChecked);
        } else if ("CU".equals(market)) {
            tradeTabView.setHasCoupon(cuChecked);
        }
        else if("ZJWLAG".equals(market)){
            tradeTabView.setHasCoupon(zjwlAgChecked);
        }else if("ZJWLCL".equals(market)){
            tradeTabView.setHasCoupon(zjwlClChecked);
        }else if("ZJWLNI".equals(market)){
            tradeTabView.setHasCoupon(zjwlNiChecked);
        }

    }

    /**
     * Uses the same six codes as updateProductState; any other code, or null, gives false.
     */
    public boolean isChecked(String goodsCode) {
        boolean checked = false;
        if ("AG".equals(goodsCode)) {
            checked = agChecked;
        } else if ("CO".equals(goodsCode)) {
            checked = coChecked;
        } else if ("CU".equals(goodsCode)) {
            checked = cuChecked;
        }
        else if("ZJWLAG".equals(goodsCode)){
            checked = zjwlAgChecked;
        }else if("ZJWLCL".equals(goodsCode)){
            checked = zjwlClChecked;
        }else if("ZJWLNI".equals(goodsCode)){
            checked = zjwlNiChecked;

        }
        return checked;
    }

    /**
     * Payload for listener.onViewEvent when a tab is selected: its position, remark and the bourse
     * type from GoodsType.
     */
    public static class OutClickData {
        public int position;
        public String market;
        public int marketType;

        @Override
        public String toString() {
            return "OutClickData{" +
                    "postion=" + position +
                    ", market='" + market + '\'' +
                    ", market='" + market + '\'' +
                    ", marketType=" + marketType +
                    '}';
        }
    }

    /**
     * Coupon flags: type 1002 responses set the AG, CO and CU flags, and type 1006 responses set
     * the ZJWL ones. Only updateProductState and isChecked read them.
     */
    private boolean agChecked;
    private boolean coChecked;
    private boolean cuChecked;
    private boolean zjwlAgChecked;
    private boolean zjwlClChecked;
    private boolean zjwlNiChecked;

    /**
     * The type is kept in the callback, so every result is applied to the exchange that was asked.
     * The context must be a MainActivity for the cast below.
     */
    private void requestCoupons(String Id, String sessionId, String goodsCode, final int type) {
        HttpResultCallback callback = new HttpResultCallback(LXCouponsBean.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                LXCouponsBean couponsBean = (LXCouponsBean) baseEntity;
                handleCoupons(couponsBean);

            }

            public void handleCoupons(LXCouponsBean LXCouponsBean) {
                // A missing or empty list becomes one false result with no goods code, which
                // clears every flag of that exchange. Each listed entry counts as having coupons
                // when its count is above 0.
                if(LXCouponsBean != null && LXCouponsBean.getData() != null && LXCouponsBean.getData().getData() != null && LXCouponsBean.getData().getData().getData() != null && LXCouponsBean.getData().getData().getData().size() > 0) {
                    for (int i=0 ; i < LXCouponsBean.getData().getData().getData().size();i++) {
                        handleCouponResult(LXCouponsBean.getData().getData().getData().get(i).getCount() > 0,LXCouponsBean.getData().getData().getData().get(i).getGoodsCode(),type);

                    }

                } else{
                    handleCouponResult(false, null,type);
                }
            }


            @Override
            public void showExtraOp(String msg) {
                // Server errors and connection failures are handled like an empty response, so
                // that exchange's flags are cleared.
                handleCouponResult(false, null,type);
            }


            @Override
            public void netConnectError() {
                handleCouponResult(false, null,type);
            }
        };
        TradeRatioModel model = new TradeRatioModel();
        model.requestCouponCount(callback, (MainActivity) context, Id, sessionId, goodsCode, type);
    }

    /**
     * 处理代金券统计结果
     *
     * @param hasCoupons count > 0 为true
     */
    private void handleCouponResult(boolean hasCoupons, String goodsCode, int type) {
        // The group comes from the first match in the order AG, CO, CU, CL, NI, so a code
        // containing both AG and CU counts as AG. A code matching none of them leaves the group
        // empty.
        if (hasCoupons) {
            String group = "";
            if (goodsCode.contains("AG")) {
                group = type == 1002 ? "AG" : "ZJWLAG";
            } else if (goodsCode.contains("CO")) {
                group = "CO";
            } else if (goodsCode.contains("CU")) {
                group = "CU";
            }
            else if(goodsCode.contains("CL")){
                group = "ZJWLCL";
            }
            else if(goodsCode.contains("NI"))
            {
                group = "ZJWLNI";
            }
            // Sent only when coupons exist, with level 2 and the buy-up and buy-down labels.
            LocalBroadcastManager.getInstance(view.getContext())
                    .sendBroadcast(buildBroadcastIntent("代金券买涨", "代金券买跌", 2, group));
        }

        // An empty or null code clears all flags of the exchange given by type; any other type
        // changes nothing.
        if (TextUtils.isEmpty(goodsCode)) {
            if(type == 1006)
            {
                setZjwlAgChecked(false);
                setZjwlClChecked(false);
                setZjwlNiChecked(false);
            }
            else if(type == 1002)
            {
                setAgChecked(false);
                setCoChecked(false);
                setCuChecked(false);

            }
        } else if (goodsCode.contains("AG")) {
            // AG picks its flag by type, and CO is set for any type. CU is set only for type 1002,
            // so a CU entry under 1006 changes no flag. CL and NI always set the ZJWL flags.
            if(type == 1002)
                setAgChecked(hasCoupons);
            else
                setZjwlAgChecked(hasCoupons);
        } else if (goodsCode.contains("CO")) {
            setCoChecked(hasCoupons);
        } else if (goodsCode.contains("CU")) {
            if(type == 1002)
            setCuChecked(hasCoupons);
        }
        else if(goodsCode.contains("CL")){
            setZjwlClChecked(hasCoupons);
        }
        else if(goodsCode.contains("NI"))
        {
            setZjwlNiChecked(hasCoupons);
        }
    }

    /**
     * The action ends in the group. For example, group "CU" gives
     * "com.ralvato.calftrader.lxfragment.textCU", so each receiver listens for one group only.
     */
    private Intent buildBroadcastIntent(String upTxt, String downTxt, int level, String group) {
        Intent intent = new Intent("com.ralvato.calftrader.lxfragment.text" + group);
        intent.putExtra("group", group);
        intent.putExtra("level", level);
        intent.putExtra("upTxt", upTxt);
        intent.putExtra("downTxt", downTxt);
        return intent;
    }

    private void setAgChecked(boolean checked) {
        agChecked = checked;
    }

    private void setCoChecked(boolean checked) {
        coChecked = checked;
    }

    private void setCuChecked(boolean checked) {
        cuChecked = checked;
    }

    public void setZjwlAgChecked(boolean zjwlAgChecked) {
        this.zjwlAgChecked = zjwlAgChecked;
    }

    public void setZjwlClChecked(boolean zjwlClChecked) {
        this.zjwlClChecked = zjwlClChecked;
    }

    public void setZjwlNiChecked(boolean zjwlNiChecked) {
        this.zjwlNiChecked = zjwlNiChecked;
    }

    private void setPending(boolean pending) {
        this.pending = pending;
    }

    //按交易所重新加载代金券状态
    public void reloadAccount(int bourseType) {
        if (1006 == bourseType) {
            //值全设为false
            setZjwlAgChecked(false);
            setZjwlClChecked(false);
            setZjwlNiChecked(false);
            //请求一把数据
            requestCoupons(AndroidUtil.getZjLoginId(activity), AndroidUtil.getZjSessionId(context), "ALL", 1006);
        } else if (1002 == bourseType) {
            setAgChecked(false);
            setCoChecked(false);
            setCuChecked(false);
            requestCoupons(AndroidUtil.getLxLoginId(activity), AndroidUtil.getLxSessionId(context), "ALL", 1002);
        }
    }
}
