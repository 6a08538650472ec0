package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;

/**
 * Contract for the gift product page: allowance and product list.
 */
public interface LxProductContract {

    interface View extends BaseView {

        /**
         * A failed request ends the loading state here.
         */
        void onLoadFailed();

        /**
         * 额度与可用
         *
         * @param dataBean
         */
        void showAllowance(AllowBean.DataBeanX.DataBean dataBean);

        /**
         * 查询礼金产品
         *
         * @param lxProduct
         */
        void showProduct(LxProduct lxProduct);
    }

    interface Model extends BaseModel {

        /**
         * 查询银行绑定信息
         *
         * @param fragment
         * @param uid
         * @param callback
         */
        void queryBindInfo(BaseFragment fragment, String uid, HttpResultCallback<BindInfo> callback);

        /**
         * 可用金额
         *
         * @param fragment
         * @param uid
         * @param authToken
         * @param callback
         */
        void queryAllowance(BaseFragment fragment, String uid, String authToken, HttpResultCallback<AllowBean> callback);


        /**
         * 礼金产品
         *
         * @param fragment
         * @param callback
         */
        void queryProduct(BaseFragment fragment, HttpResultCallback<LxProduct> callback);
    }

    /**
     * Presenter methods take no arguments, so the uid and token must come from the implementation.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 查询额度
         */
        public abstract void checkAllowance();

        /**
         * Loads the products through Model.queryProduct.
         */
        public abstract void loadProduct();
    }
}
