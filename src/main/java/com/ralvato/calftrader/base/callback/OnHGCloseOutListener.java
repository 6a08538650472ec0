/*
 * Callback for an HG position list item, with a loss-profit action and a close-out action that
 * also takes an int num.
 */
package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;

public interface OnHGCloseOutListener {
    void onHGLossProfit(HGOpsitionDetails.DataBeanX.DataBean.DataListBean item);

    void onHGCloseOut(HGOpsitionDetails.DataBeanX.DataBean.DataListBean item, int num);
}
