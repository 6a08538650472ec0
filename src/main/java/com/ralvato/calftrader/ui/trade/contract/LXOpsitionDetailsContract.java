/*
 * Declares the view, model and presenter types of the LX open-positions screen. The view shows
 * loading, results and messages, and toggles refresh and the empty state. The model issues the
 * load and close-out requests and reports each through an HttpResultCallback instead of returning
 * a value. The presenter, typed to the fragment and this model, exposes the close-out actions.
 * Each model request passes an int businessType along with the contract and trading type.
 */
package com.ralvato.calftrader.ui.trade.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.JNOpenPositionBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.fragment.LXOpsitionDetailsFragment;

import java.util.List;

public interface LXOpsitionDetailsContract {

    interface LXOpsitionDetailsView extends BaseView {
        void showLoading();
        void dispatchVisibility(boolean isVisible);
        /**
         * isBuy tells the view which side the result text belongs to.
         */
        void showResult(String result, boolean isBuy);
        /**
         * Unlike the HG contract's showMessage, this one also carries a status string.
         */
        void showMessage(String type, String msg, String status, String contract);
        void setRefreshEnabled(boolean enabled);
        void setEmptyVisible(boolean visible);
    }

    interface LXOpsitionDetailsModel extends BaseModel{
        void loadOpsitionDetails(HttpResultCallback<LXAndZJWLOpsitionDetails> callback,
                                 BaseFragment fragment,
                                 String contract,
                                 String tradingType,
                                 int businessType);
        /**
         * Contract comes before tradingType here, but tradingType comes first in
         * closeOutPositionWithLimits. Both are Strings, so swapped arguments still compile.
         */
        void closeOutPosition(HttpResultCallback<JNOpenPositionBean> callback,
                              BaseFragment fragment,
                              String contract,
                              String tradingType,
                              LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean,
                              int businessType);
        /**
         * Also sends the top and bottom limits and a close price, all as strings.
         */
        void closeOutPositionWithLimits(HttpResultCallback<JNOpenPositionBean> callback,
                                        BaseFragment fragment,
                                        String tradingType,
                                        String contract,
                                        LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean,
                                        String topLimit,
                                        String bottomLimit,
                                        String closePrice,
                                        int businessType);
    }

    public abstract class LXOpsitionDetailsPresenter extends BasePresenter<LXOpsitionDetailsFragment, LXOpsitionDetailsModel>{
        /**
         * The argument order differs from the model: bean first, then tradingType, then contract.
         */
        public abstract void closeOutPosition(LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean, String tradingType
                , String contract, int businessType);
        public abstract void closeOutPositionWithLimits(String tradingType, String contract, LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean bean, String topLimit, String bottomLimit, String closePrice, int businessType);
        /**
         * This batch action takes the whole list plus action and type strings, and has no matching
         * model method in this contract.
         */
        public abstract void closeOutPositions(List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> dataList,
                                               String tradingType, String action, String type, int businessType);
    }

}
