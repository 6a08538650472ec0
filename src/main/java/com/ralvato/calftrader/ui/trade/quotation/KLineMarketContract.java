/*
 * Declares the three roles of the K-line quotation screen. A view contract is what the presenter
 * reports results through. A model's methods each start one asynchronous request and answer
 * through an HttpResultCallback. An abstract presenter exposes the same queries without the
 * callbacks or the context.
 */
package com.ralvato.calftrader.ui.trade.quotation;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.trade.bean.CloseTextBean;
import com.ralvato.calftrader.ui.trade.bean.HGOpsitionDetails;
import com.ralvato.calftrader.ui.trade.bean.JNNewPriceBean;
import com.ralvato.calftrader.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;

import java.util.Map;

public interface KLineMarketContract {
    /**
     * Callbacks the UI implements; showError and showMessage take text that is already formatted,
     * and showAssets takes a flat key-value map rather than an entity.
     */
    interface View2 extends BaseView{

        void showNewPrice(JNNewPriceBean bean);

        void showKLinePeriod(int period);

        void showMessage(String message);

        void showPositionInfo(String productName,String s);

        void showAssets(Map<String, String> map);

        void showLoginState(boolean isLogin, String type);

        void showError(String message);
    }

    /**
     * Each method returns at once; the result or failure arrives later through the callback, and
     * the activity argument is handed to the request as its context.
     */
    interface Model extends BaseModel{
        void queryNewPrice(HttpResultCallback<JNNewPriceBean> callback, BaseActivity activity , String goodsType);

        void queryProductMark(HttpResultCallback<BaseEntity> callback,BaseActivity activity, String token,String productName);

        void addKPoint(HttpResultCallback<BaseEntity> callback,BaseActivity activity,String token,String goodsType,String kpoint);

        /**
         * Unlike the other methods, this one requires the concrete KLineMarketActivity, so it
         * cannot be called from another screen.
         */
        void queryCloseText(HttpResultCallback<CloseTextBean> callback, KLineMarketActivity context);

        void queryHgAssets(HttpResultCallback<HgAssetsEntity> callback,BaseActivity context, String token);

        void queryJnAssets(HttpResultCallback<JnAssetsEntity> callback,BaseActivity context, String LoginId, String SessionId);

        void queryHgPositions(HttpResultCallback<HGOpsitionDetails> callback,BaseActivity context, String token);

        void queryJnAssetsSummary(HttpResultCallback<JnAssetsEntity> callback,BaseActivity activity, String LoginId, String SessionId);

        void queryLxPositions(HttpResultCallback<LXAndZJWLOpsitionDetails> callback,BaseActivity activity, String LoginId, String SessionId);

        void queryZjwlPositions(HttpResultCallback<LXAndZJWLOpsitionDetails> callback,BaseActivity activity, String LoginId, String SessionId);

    }

    /**
     * Typed on KLineMarketActivity rather than View2, so the presenter's view is always that
     * concrete activity; refresh is the only method here with no model counterpart, while the
     * model's queryCloseText has no presenter counterpart.
     */
    abstract class Presenter extends BasePresenter<KLineMarketActivity, Model>{
        public abstract void queryNewPrice(String goodsType);

        public abstract void queryProductMark(String token,String productName);

        public abstract void addKPoint(String token,String goodsType,String kpoint);

        public abstract void refresh();

        public abstract void queryHgAssets(String token);

        public abstract void queryJnAssets(String LoginId, String SessionId);

        public abstract void queryHgPositions(String token);

        public abstract void queryJnAssetsSummary(String LoginId, String SessionId);

        public abstract void queryLxPositions(String LoginId, String SessionId);

        public abstract void queryZjwlPositions(String LoginId, String SessionId);

    }
}
