/*
 * Links the asset screen's view, presenter and model for the three exchanges. The view receives a
 * coupon count string and an asset map. The presenter has one asset load and one voucher load per
 * exchange. The model performs the requests and hands each reply to the callback it is given.
 */
package com.ralvato.calftrader.ui.user.assets;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;

import java.util.Map;

public interface AssetContract {

    interface AssetView extends BaseView{
        void showCouponCount(String count);
        void showAssets(Map<String,String> map);
    }

    /**
     * Typed on the concrete AssetActivity rather than AssetView, so the presenter can hand the
     * activity to the model as the BaseActivity that each fetch needs.
     */
    abstract class AssetPresenter extends BasePresenter<AssetActivity, AssetModel>{
        public abstract void loadLxAssets();
        public abstract void loadZjAssets();
        public abstract void loadLxVouchers();
        public abstract void loadZjVouchers();
        public abstract void loadHgAssets();
        public abstract void loadHgVoucher();
    }

    interface AssetModel extends BaseModel {
        void fetchHgVoucher(BaseActivity activity,String token,HttpResultCallback<HgVoucherEntity> httpResultCallback);

        /**
         * Both session-based voucher fetches take sessionId before loginId, while the asset
         * fetches take loginId first.
         */
        void fetchLxVoucher(BaseActivity activity,String sessionId, String loginId, HttpResultCallback<JnVoucherEntity> callback);

        void fetchLxAssets(BaseActivity activity, String xnToken, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback);

        void fetchZjVoucher(BaseActivity activity, String sessionId, String loginId, HttpResultCallback<JnVoucherEntity> callback);

        void fetchZjAssets(BaseActivity activity, String xnToken, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback);

        void fetchHgAssets(BaseActivity activity, String xnToken, String token, HttpResultCallback<HgAssetsEntity> callback);
    }
}
