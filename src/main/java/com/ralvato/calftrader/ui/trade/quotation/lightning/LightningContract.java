/*
 * Declares the three roles of the lightning price chart. The presenter ties a LightningFragment
 * view to a LightningModel. The model sends the minute-hour request for a goods code and reports
 * back through a callback. The view receives the float prices to draw.
 */
package com.ralvato.calftrader.ui.trade.quotation.lightning;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.MinuteHour;

import java.util.List;

public interface LightningContract {

    interface LightningModel extends BaseModel {
        public void requestMinuteHour(HttpResultCallback<MinuteHour> callback, BaseFragment tag, String goodsType);
    }

    interface LightningView extends BaseView {
        public void showPrices(List<Float> prices);
    }

    abstract class LightningPresenter extends BasePresenter<LightningFragment, LightningModel> {
        public abstract void loadMinuteHour(String goodsType);
    }
}
