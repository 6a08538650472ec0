/*
 * Callback pair for a position item, one for loss-profit and one for close-out, each given the
 * item's data bean.
 */
package com.ralvato.calftrader.base.callback;

import com.ralvato.calftrader.ui.trade.bean.OpsitionDetails;

public interface OnCloseOutListener {
    void onLossProfit(OpsitionDetails.DataBean model);

    void onCloseOut(OpsitionDetails.DataBean model);
}
