/*
 * Declares the K-line trio: a presenter bound to KLineFragment and a KLineModel, a model that
 * posts the request and answers through HttpResultCallback<KLine>, and a view that receives parsed
 * entities or a network error.
 */
package com.ralvato.calftrader.ui.trade.quotation.kline;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.KLine;
import com.ralvato.calftrader.ui.trade.bean.KLineEntity;

import java.util.List;

public interface KLineContract {

    abstract class KLinePresenter extends BasePresenter<KLineFragment, KLineModel> {

        public abstract void loadKLine(String instID, String chartType);

    }


    interface KLineModel extends BaseModel {
        /**
         * The fragment is passed through so the model can attach it to the request it builds.
         */
        void requestKLine(HttpResultCallback<KLine> callback, KLineFragment view, String instID, String chartType);
    }

    interface KLineView extends BaseView {
        void showKLines(List<KLineEntity> entities);

        void showNetError();
    }

}
