/*
 * Declares the view, model and presenter types of the HG open-positions screen. It has the same
 * shape as the LX contract, but with no trading type, business type or close price. Close-outs
 * report back with a SuccessTradeBean through an HttpResultCallback.
 */
package com.ralvato.calftrader.ui.trade.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.SuccessTradeBean;
import com.ralvato.calftrader.ui.trade.fragment.HGOpsitionDetailsFragment;

import java.util.List;

public interface OpsitionDetailsContract {

    public interface OpsitionDetailsView extends BaseView {
        void showLoading();
        void dispatchVisibility(boolean isVisible);
        void showResult(String result, boolean isBuy);
        /**
         * Carries type, message and contract, but no status, unlike the LX version.
         */
        void showMessage(String type, String msg, String contract);
        void setRefreshEnabled(boolean enabled);
        void setEmptyVisible(boolean visible);
    }

    public interface OpsitionDetailsModel extends BaseModel{
        void loadOpsitionDetails(HttpResultCallback<HGOpsitionDetails> callback, BaseFragment fragment,
                                 String contract);
        void closeOutPosition(HttpResultCallback<SuccessTradeBean> callback, BaseFragment fragment,
                              String contract, HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean);
        /**
         * The limits travel as strings alongside the position bean and its contract.
         */
        void closeOutPositionWithLimits(HttpResultCallback<SuccessTradeBean> callback, BaseFragment fragment,
                              String contract, HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean, String topLimit, String bottomLimit);
    }

    public abstract class OpsitionDetailsPresenter extends BasePresenter<HGOpsitionDetailsFragment, OpsitionDetailsModel>{
        /**
         * The bean comes first here, while the model takes the contract before the bean.
         */
        public abstract void closeOutPosition(HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean
                , String contract);
        public abstract void closeOutPositionWithLimits(String contract, HGOpsitionDetails.DataBeanX.DataBean.DataListBean bean, String topLimit, String bottomLimit);
        /**
         * This batch close over the whole list, with action and type strings, has no model
         * counterpart in this contract.
         */
        public abstract void closeOutPositions(List<HGOpsitionDetails.DataBeanX.DataBean.DataListBean> dataList,
                                               String action, String type);
    }

}
