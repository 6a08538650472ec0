/*
 * Declares the MVP pieces for a recharge fragment: the presenter checks the allowance and loads
 * cash-gift products, the model queries them together with the bind info, and the view shows the
 * allowance and products.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.fragment.HgRechargeFragment;

public interface HgRechargeContract {

    interface View extends BaseView {

        /**
         * 额度与可用
         */
        void showAllowance(AllowBean.DataBeanX.DataBean dataBean);

        /**
         * 查询礼金产品
         * @param hgProduct
         */
        void showProduct(HgProduct hgProduct);
    }

    /**
     * Each method takes the concrete HgRechargeFragment rather than a base fragment type, so only
     * that fragment can issue these requests.
     */
    interface Model extends BaseModel {

        /**
         * 查询银行绑定信息
         * @param fragment
         * @param userId
         * @param callback
         */
        void queryBindInfo(HgRechargeFragment fragment, String userId, HttpResultCallback<BindInfo> callback);

        /**
         * 查询额度
         * @param fragment
         * @param callback
         */
        void queryAllowance(HgRechargeFragment fragment, HttpResultCallback<AllowBean> callback);

        void queryProduct(HgRechargeFragment fragment, HttpResultCallback<HgProduct> callback);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 查询额度
         */
        public abstract void checkAllowance();

        /**
         * Matches Model.queryProduct and View.showProduct through the shared HgProduct result
         * type.
         */
        public abstract void loadProduct();
    }
}
