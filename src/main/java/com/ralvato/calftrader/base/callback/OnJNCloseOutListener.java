/*
 * Callback for an LXAndZJWL position item, with three actions: loss-profit, close-out with the
 * item's list position, and deferral, each given the item's data bean.
 */
package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;

public interface OnJNCloseOutListener {
    void onJNLossProfit(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean model);

    void onJNCloseOut(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean model, int position);

    void onJNIsDeferred(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean model);
}
