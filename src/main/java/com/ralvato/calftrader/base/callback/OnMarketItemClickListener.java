/*
 * Callback that reports a clicked market item as a JNNewPriceListBean list entry.
 */
package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.trade.bean.JNNewPriceListBean;

public interface OnMarketItemClickListener {
    void onMarketItemClick(JNNewPriceListBean.DataBeanX.DataBean.DataListBean item);
}
