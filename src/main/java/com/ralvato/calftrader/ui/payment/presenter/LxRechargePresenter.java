/*
 * Loads two things for the recharge fragment through an LxProductRequest model: the account
 * allowance and the product data. Each request reports success to its own view method,
 * showAllowance or showProduct. Both kinds of failure, a server message or a connection error, end
 * in onLoadFailed, and the message text is dropped. The fragment is passed to the model calls and
 * is also the tag that cancel uses.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.contract.LxProductContract;
import com.ralvato.calftrader.ui.payment.fragment.LxRechargeFragment;
import com.ralvato.calftrader.ui.payment.request.LxProductRequest;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class LxRechargePresenter extends LxProductContract.Presenter {
    private LxRechargeFragment fragment;

    public LxRechargePresenter(LxRechargeFragment fragment) {
        setVM(fragment, new LxProductRequest());
        this.fragment = fragment;
    }

    @Override
    public void checkAllowance() {
        // Reads the general app token from the fragment's context, so the fragment must be
        // attached when this runs.
        String token = AndroidUtil.getToken(fragment.getContext());
        String accountType = "1";
        // The reply is unwrapped two levels, getData().getData(), and only that inner bean reaches
        // the view.
        mModel.queryAllowance(fragment, token, accountType, new HttpResultCallback(AllowBean.class) {
            @Override
            public void getData(BaseEntity data) {
                AllowBean bean = (AllowBean) data;
                handleAllowance(bean);
            }

            public void handleAllowance(AllowBean bean) {
                AllowBean.DataBeanX.DataBean dataBean = bean.getData().getData();
                mView.showAllowance(dataBean);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void loadProduct() {
        // Unlike the allowance request, the whole LxProduct object is handed to the view without
        // unwrapping.
        mModel.queryProduct(fragment, new HttpResultCallback(LxProduct.class) {
            @Override
            public void getData(BaseEntity data) {
                LxProduct product = (LxProduct) data;
                handleProduct(product);
            }

            public void handleProduct(LxProduct product) {
                mView.showProduct(product);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.onLoadFailed();
            }

            @Override
            public void netConnectError() {
                mView.onLoadFailed();
            }
        });
    }

    @Override
    public void cancel() {
        // Drops requests tagged with the fragment instance.
        OkHttpUtils.getInstance().cancelTag(fragment);
    }

}
