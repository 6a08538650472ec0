/*
 * Loads one page of HG order history into a caller-owned list through the HgOrderLogRequest model
 * bound in the constructor. isAppend chooses between replacing the list and adding a further page
 * to it. The result code decides among three outcomes: rows are added, the list is emptied with a
 * "-99" message, or the server message is shown as a toast.
 */
package com.ralvato.calftrader.ui.trade.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.HGTradeDetails;
import com.ralvato.calftrader.ui.trade.contract.TradeDetailsContract.TradeDetailsModel;
import com.ralvato.calftrader.ui.trade.contract.TradeDetailsContract.TradeDetailsPresenter;
import com.ralvato.calftrader.ui.trade.fragment.HGTradeDetailsFragment;
import com.ralvato.calftrader.ui.trade.request.HgOrderLogRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HGTradeDetailsPresenter extends TradeDetailsPresenter {

    public HGTradeDetailsPresenter(HGTradeDetailsFragment fragment) {
        setVM(fragment, new HgOrderLogRequest());
    }

    @Override
    public void loadTradeDetails(final List<HGTradeDetails.DataBeanXX.DataBeanX.DataBean.ListBean> orderDetailsList, String orderNo, String bizDate, String bizDateEnd, String orderType, String loadType, String tradeType, final boolean isAppend) {
        ((TradeDetailsModel) mModel).requestTradeDetails(new HttpResultCallback(HGTradeDetails.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleDetails((HGTradeDetails) entity);
            }

            public void handleDetails(HGTradeDetails bean) {
                if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
                    // An rc of 200 whose inner data or list is null fails this test and, not being
                    // -99, falls into the toast branch.
                    if ("200".equals(bean.getData().getData().getRc()) && bean.getData().getData().getData() != null && bean.getData().getData().getData().getList() != null) {
                        // Example: with 20 rows held and 20 returned, false leaves 20 rows and
                        // true leaves 40.
                        if (!isAppend) {
                            orderDetailsList.clear();
                        }
                        orderDetailsList.addAll(bean.getData().getData().getData().getList());
                    } else if ("-99".equals(bean.getData().getData().getRc())) {
                        // rc -99 empties the list even when appending.
                        orderDetailsList.clear();
                        mView.showMessage("-99");
                    } else {
                        mView.showToast(bean.getData().getData().getMsg());
                    }
                    // showLoading runs only for a reply whose nested data parsed, while
                    // dismissLoading below runs for every reply, even a null bean.
                    mView.showLoading();
                }
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.dismissLoading();
            }
        }, mView, orderNo, bizDate, bizDateEnd, orderType, loadType, tradeType);
    }

    @Override
    public void cancel() {
        // Cancels the OkHttpUtils requests tagged with mView, the object passed to the model call
        // above.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
