/*
 * Sends one K-line request for each loadKLine call. Successful bodies are parsed by
 * Constans.parseKLine and passed to the fragment. A server message and a connection error both
 * become showNetError, so the view shows the same retry layout for either.
 */
package com.ralvato.calftrader.ui.trade.quotation.kline;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.KLine;
import com.ralvato.calftrader.ui.trade.bean.KLineEntity;
import com.ralvato.calftrader.ui.trade.ckchart.Constans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class KLinePresenterImpl extends KLineContract.KLinePresenter {

    public KLinePresenterImpl(KLineFragment view) {
        setVM(view, new KLineModelImpl());
    }

    @Override
    public void loadKLine(String instID, String chartType) {
        mModel.requestKLine(new HttpResultCallback<KLine>(KLine.class) {
            @Override
            public void getData(KLine entity) {
                KLine body = entity;
                handleKLine(body);
            }

            @Override
            public void showExtraOp(String msg) {
            	// The server's message is not shown; only the error layout appears.
            	mView.showNetError();
            }

            @Override
            public void netConnectError() {
            	mView.showNetError();
            }

            // Whatever parseKLine returns goes to the view unfiltered.
            private void handleKLine(KLine kLine) {
                List<KLineEntity> kLineEntitys = Constans.parseKLine(kLine);
                mView.showKLines(kLineEntitys);
            }

        }, mView, instID, chartType);
    }

    @Override
    public void cancel() {
        // Cancels requests tagged with the fragment; the fragment calls this from onDestroyView.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
