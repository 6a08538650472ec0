/*
 * Presenter that fetches allowance data and recharge products for HgRechargeFragment through
 * RechargeRequest, handing each successful result to the view. Both queries are passed the
 * fragment, and cancel drops OkHttp requests tagged with that same fragment object.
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

public class RechargePresenter extends HgRechargeContract.Presenter {

    private HgRechargeFragment fragment;

    public RechargePresenter(HgRechargeFragment fragment) {
        super();
        // Wires the fragment and a fresh RechargeRequest in, which the mModel and mView calls
        // below rely on.
        setVM(fragment, new RechargeRequest());
        this.fragment = fragment;
    }

    @Override
    public void checkAllowance() {
        mModel.queryAllowance(fragment, new HttpResultCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean baseEntity) {
                AllowBean result = (AllowBean) baseEntity;
                handleAllowance(result);
            }

            public void handleAllowance(AllowBean result) {
                // Unwraps two levels of data and passes only the inner DataBean to the view.
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.showAllowance(dataBean);
            }
            // Server messages and network errors are ignored here, so the view gets no call on
            // failure.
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
        mModel.queryProduct(fragment, new HttpResultCallback<HgProduct>(HgProduct.class) {
            @Override
            public void getData(HgProduct baseEntity) {
                HgProduct result = (HgProduct) baseEntity;
                handleProduct(result);
            }

            public void handleProduct(HgProduct result) {
                mView.showProduct(result);
            }

            // As in checkAllowance, failures leave the view untouched.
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
