/*
 * Loads the available funds and the recharge product list for a recharge fragment through a
 * RechargeRequest model, and forwards each parsed response to the fragment's view. The fragment is
 * passed to every model query and is also the tag that cancel() hands to OkHttpUtils. Calling
 * cancel() therefore drops any calls still pending under that tag.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.contract.HgRechargeContract;
import com.ralvato.calftrader.ui.payment.fragment.HgRechargeFragment;
import com.ralvato.calftrader.ui.payment.request.RechargeRequest;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * HgRechargeFragment 的 Presenter：可用资金与充值产品
 */

public class HgRechargePresenter extends HgRechargeContract.Presenter {
    /**
     * Same object that setVM receives as the view, kept with its concrete type so it can go to the
     * model queries and to cancelTag.
     */
    private HgRechargeFragment fragment;

    public HgRechargePresenter(HgRechargeFragment context) {
        // Binds view and model; mView and mModel are used by every other method, so this must run
        // first.
        setVM(context, new RechargeRequest());
        this.fragment = context;
    }

    @Override
    public void checkAllowance() {
        // Both error callbacks below are empty, so on a failed or unreachable request the view
        // gets no call and keeps what it showed.
        mModel.queryAllowance(fragment,
                new HttpResultCallback(AllowBean.class) {
                    @Override
                    public void getData(BaseEntity result) {
                        handleAllowance((AllowBean) result);
                    }

                    private void handleAllowance(AllowBean allowBean) {
                        // Only the inner data object reaches the view, two levels below the
                        // response wrapper.
                        AllowBean.DataBeanX.DataBean data = allowBean.getData().getData();
                        mView.showAllowance(data);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                    }

                    @Override
                    public void netConnectError() {
                    }
                });
    }

    @Override
    public void loadProduct() {
        // Unlike checkAllowance, the whole HgProduct response is passed to the view without
        // unwrapping.
        mModel.queryProduct(fragment, new HttpResultCallback(HgProduct.class) {
            @Override
            public void getData(BaseEntity result) {
                handleProduct((HgProduct) result);
            }

            private void handleProduct(HgProduct hgProduct) {
                mView.showProduct(hgProduct);
            }

            @Override
            public void showExtraOp(String msg) {
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(fragment);
    }

}
