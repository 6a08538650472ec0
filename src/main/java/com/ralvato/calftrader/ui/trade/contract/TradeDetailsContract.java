/*
 * Declares the view, model and presenter types of the HG trade history screen. Records are
 * filtered by time range, symbol and direction and fetched one page at a time through an
 * HttpResultCallback.
 */
package com.ralvato.calftrader.ui.trade.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGTradeDetails;
import com.ralvato.calftrader.ui.trade.fragment.HGTradeDetailsFragment;

import java.util.List;

public interface TradeDetailsContract {

    public interface TradeDetailsView extends BaseView {
        void showLoading();
        void showMessage(String msg);
    }

    public interface TradeDetailsModel extends BaseModel{
        /**
         * Every filter and paging value is a string.
         */
        void requestTradeDetails(HttpResultCallback<HGTradeDetails> callback, BaseFragment fragment,
                                 String startTime, String endTime, String symbol, String direction,
                                 String pageSize, String pageNum);
    }

    public abstract class TradeDetailsPresenter extends BasePresenter<HGTradeDetailsFragment, TradeDetailsModel>{
        /**
         * The caller passes its current list and the isLoadMore flag along with the filters the
         * model receives.
         */
        public abstract void loadTradeDetails(List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> dataList, String startTime, String endTime, String symbol, String direction, String pageSize, String pageNum, boolean isLoadMore);
    }

}
