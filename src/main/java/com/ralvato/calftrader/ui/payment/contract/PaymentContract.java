/*
 * MVP contract for RechargeActivity. The model fetches product lists for several channels, bind
 * info for an account, and allowance data, and hands each result to a typed HttpResultCallback.
 * The view receives products as a list of string maps, the allowance data, and a load-failure
 * signal. The abstract presenter binds RechargeActivity to the model and declares the load
 * operations plus refreshAll.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.bean.ZjwlProduct;

import java.util.List;
import java.util.Map;

public interface PaymentContract {

    /**
     * Every call takes the calling BaseActivity and delivers its result through the callback
     * instead of returning it.
     */
    interface PaymentModelApi extends BaseModel {
        void fetchLxProducts(BaseActivity mContext, HttpResultCallback<LxProduct> callback);

        void fetchBindInfo(BaseActivity mContext, String accountId, HttpResultCallback<BindInfo> callback);

        /**
         * Both allowance lookups take an account id and a type string and produce an AllowBean, as
         * fetchAllow does without parameters.
         */
        void fetchAllowByType(BaseActivity mContext, String accountId, String type, HttpResultCallback<AllowBean> callback);

        void fetchZjwlProducts(BaseActivity mContext, HttpResultCallback<ZjwlProduct> callback);

        /**
         * Reports through the same BindInfo callback type as fetchBindInfo.
         */
        void removeBindInfo(BaseActivity mContext, String accountId, HttpResultCallback<BindInfo> callback);

        void fetchAllowByConstant(BaseActivity mContext, String accountId, String type, HttpResultCallback<AllowBean> callback);

        void fetchAllow(BaseActivity mContext, HttpResultCallback<AllowBean> callback);

        void fetchHgProducts(BaseActivity mContext, HttpResultCallback<HgProduct> callback);

    }

    interface PaymentView extends BaseView {

        /**
         * Products arrive as one list of string maps, so any product bean has to be turned into
         * key-value strings before it reaches the view.
         */
        void setProductList(List<Map<String, String>> productList);

        void showAllowance(AllowBean.DataBeanX.DataBean data);

        /**
         * The failure signal carries no detail.
         */
        void onLoadFailed();
    }

    abstract class RechargeBasePresenter extends BasePresenter<RechargeActivity, PaymentModelApi> {

        public abstract void loadLxProducts();

        public abstract void loadZjwlProducts();

        public abstract void loadAllowInfo();

        public abstract void loadHgProducts();

        public abstract void loadBindInfo();

        /**
         * Declared together with the individual loads so that one call can reload everything.
         */
        public abstract void refreshAll();
    }

}
