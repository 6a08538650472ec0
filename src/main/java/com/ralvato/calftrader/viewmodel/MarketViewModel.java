/*
 * Shows the opening, closing, highest and lowest price from one quote entry and reports whether
 * its market is open. bindData casts subData to a price list entry and passes it to bindPrices.
 * initView must have found the four TextViews first. The open state goes out through the inherited
 * listener as MARKET_OPEN_EVENT.
 */
package com.ralvato.calftrader.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.model2.MarketModel;
import com.ralvato.calftrader.mvp.BaseModel2;
import com.ralvato.calftrader.mvp.BaseViewModel;
import com.ralvato.calftrader.mvp.DataProvider;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;
import com.ralvato.calftrader.utils.NumberUtils;

public class MarketViewModel extends BaseViewModel {

    private static final String TAG = "MarketViewModel";
    /**
     * Event name sent with a boolean; true means open.
     */
    public static final String MARKET_OPEN_EVENT = "EVENT_IS_OPEN_MARKET";
    private TextView openPriceView;
    private TextView closePriceView;
    private TextView highPriceView;
    private TextView lowPriceView;

    public MarketViewModel(Context context, DataProvider data) {
        super(context, data);
    }

    @Override
    public BaseModel2 createModel(Context context, int itemViewId, Object param) {
        // Delegates to createView, which ignores viewId and param.
        return createView(context, itemViewId, param);
    }

    public MarketModel createView(Context context, int viewId, Object param) {
        return new MarketModel(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_market;
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public void bindData(Object data, Object subData) {
        // subData must be a DataListBean or null; any other type throws ClassCastException.
        JNNewPriceListBean.DataBeanX.DataBean.DataListBean firstBean = (JNNewPriceListBean.DataBeanX.DataBean.DataListBean) subData;
        bindPrices(data, firstBean);
    }

    public void bindPrices(Object data, JNNewPriceListBean.DataBeanX.DataBean.DataListBean firstBean) {
        if (firstBean != null) {
            // HGNI prices are formatted with getFloatStr2, every other market with getIntegerStr;
            // a null market falls to the integer branch.
            if ("HGNI".equals(firstBean.market)) {
                openPriceView.setText(NumberUtils.getFloatStr2(firstBean.getOpeningPrice()));
                closePriceView.setText(NumberUtils.getFloatStr2(firstBean.getClosingPrice()));
                highPriceView.setText(NumberUtils.getFloatStr2(firstBean.getHighestPrice()));
                lowPriceView.setText(NumberUtils.getFloatStr2(firstBean.getFloorPrice()));
            } else {
                openPriceView.setText(NumberUtils.getIntegerStr(firstBean.getOpeningPrice()));
                closePriceView.setText(NumberUtils.getIntegerStr(firstBean.getClosingPrice()));
                highPriceView.setText(NumberUtils.getIntegerStr(firstBean.getHighestPrice()));
                lowPriceView.setText(NumberUtils.getIntegerStr(firstBean.getFloorPrice()));
            }
            if (listener != null) {
                Log.d(TAG, "bindView:--> " + firstBean.getState());
                // Only state "0" reports closed; any other value, null included, reports open.
                // Example: state "1" sends true.
                if ("0".equals(firstBean.getState())) {
                    listener.onEvent(this, MARKET_OPEN_EVENT, false);
                } else {
                    listener.onEvent(this, MARKET_OPEN_EVENT, true);
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        openPriceView = (TextView) view.findViewById(R.id.tv_today_open_lx);
        closePriceView = (TextView) view.findViewById(R.id.tv_yesterday_closed_lx);
        highPriceView = (TextView) view.findViewById(R.id.tv_highest_lx);
        lowPriceView = (TextView) view.findViewById(R.id.tv_lowest_lx);
    }

    /**
     * Calls the inherited refresh with false.
     */
    public void resetState() {
        refresh(false);
    }
}
