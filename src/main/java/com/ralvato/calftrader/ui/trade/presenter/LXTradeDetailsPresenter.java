/*
 * Loads LX history rows for a commodity and date range into a caller-owned list through the
 * LxZjwlHistoryRequest model, with pageSize and isAppend controlling paging. Replies are judged by
 * resultCD. I001 adds rows, while EC01, EC02 and EC03 empty the list and pass the code to
 * showMessage. Any other code passes the code on and also shows errorMsg as a toast.
 */
package com.ralvato.calftrader.ui.trade.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.trade.contract.LXTradeDetailsContract;
import com.ralvato.calftrader.ui.trade.contract.LXTradeDetailsContract.LXTradeDetailsModel;
import com.ralvato.calftrader.ui.trade.fragment.LXTradeDetailsFragment;
import com.ralvato.calftrader.ui.trade.request.LxZjwlHistoryRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class LXTradeDetailsPresenter extends LXTradeDetailsContract.LXTradeDetailsPresenter {

    public LXTradeDetailsPresenter(LXTradeDetailsFragment fragment) {
        setVM(fragment, new LxZjwlHistoryRequest());
    }

    @Override
    public void loadTradeDetails(final List<LXAndZJWLOpsitionDetails.DataBeanXX.DataBeanX.DataBean> orderDetailsList, String commodityCode, String bizDateBegin, String bizDateEnd, String loadType, final boolean isAppend, int pageSize) {
        ((LXTradeDetailsModel) mModel).requestTradeDetails(new HttpResultCallback(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity entity) {
                handleDetails((LXAndZJWLOpsitionDetails) entity);
            }

            public void handleDetails(LXAndZJWLOpsitionDetails bean) {
                // The innermost data list must be non-null; otherwise nothing is cleared or shown,
                // and only the loading dismissal below runs.
                if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getData() != null) {
                    // The list is cleared before the code check, so a failed first page still ends
                    // empty. In append mode, an unlisted failure code keeps the earlier pages.
                    if (!isAppend) {
                        orderDetailsList.clear();
                    }
                    if ("I001".equals(bean.getData().getData().getResultCD())) {
                        orderDetailsList.addAll(bean.getData().getData().getData());
                    } else if ("EC01".equals(bean.getData().getData().getResultCD())
                            || "EC03".equals(bean.getData().getData().getResultCD())
                            || "EC02".equals(bean.getData().getData().getResultCD())) {
                        // EC codes empty the list even in append mode, discarding pages already
                        // loaded.
                        orderDetailsList.clear();
                        mView.showMessage(bean.getData().getData().getResultCD());
                    } else {
                        mView.showMessage(bean.getData().getData().getResultCD());
                        mView.showToast(bean.getData().getData().getErrorMsg());
                    }
                    // Runs only for a reply with a parsed data list, while dismissLoading below
                    // runs for every reply.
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
        }, mView, commodityCode, bizDateBegin, bizDateEnd, loadType, pageSize);
    }

    @Override
    public void cancel() {
        // Cancels the OkHttpUtils requests tagged with mView, the object passed to the history
        // request.
        OkHttpUtils.getInstance().cancelTag(mView);
    }

}
