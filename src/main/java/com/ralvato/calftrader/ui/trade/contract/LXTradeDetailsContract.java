/*
 * Declares the view, model and presenter types of the LX trade history screen. The presenter asks
 * the model for one page of records between two times, and the model answers through an
 * HttpResultCallback. The view only shows loading and messages.
 */
package com.ralvato.calftrader.ui.trade.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.fragment.LXTradeDetailsFragment;

import java.util.List;

public interface LXTradeDetailsContract {

    public interface LXTradeDetailsView extends BaseView {
        void showLoading();
        void showMessage(String msg);
    }

    public interface LXTradeDetailsModel extends BaseModel{
        /**
         * The time range, page size and page number are all strings, so formatting them is the
         * caller's job. businessType is forwarded with each request.
         */
        void requestTradeDetails(HttpResultCallback<LXAndZJWLOpsitionDetails> callback,
                                 BaseFragment fragment,
                                 String startTime,
                                 String endTime,
                                 String pageSize,
                                 String pageNum,
                                 int businessType);
    }

    public abstract class LXTradeDetailsPresenter extends BasePresenter<LXTradeDetailsFragment, LXTradeDetailsModel>{
        /**
         * The caller hands in its current list and the isLoadMore flag together with the same
         * paging values the model receives.
         */
        public abstract void loadTradeDetails(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> dataList,
                                              String startTime,
                                              String endTime,
                                              String pageSize,
                                              String pageNum,
                                              boolean isLoadMore, int businessType);
    }

}
