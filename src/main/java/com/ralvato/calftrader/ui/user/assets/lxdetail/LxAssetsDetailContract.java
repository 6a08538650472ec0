/*
 * Declares the three roles of the Lx asset detail screen. The view renders assets and voucher
 * data. The abstract presenter holds that view and a model. The model sends the assets and voucher
 * requests and reports results through HttpResultCallback.
 */
package com.ralvato.calftrader.ui.user.assets.lxdetail;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;

public interface LxAssetsDetailContract {
    interface LxAssetsDetailView extends BaseView {

        /**
         * 资产数据发生改变
         */
        void showAssets(JnAssetsEntity.DataBeanX.DataBean data);
        void showVoucher(JnVoucherEntity jnVoucherEntity);
    }

    abstract class LxAssetsDetailPresenter extends BasePresenter<LxAssetsDetailView, LxAssetsDetailModel> {

        /**
         * 加载资产
         */
        public abstract void loadAssets();
        public abstract void loadVoucher();
    }

    interface LxAssetsDetailModel extends BaseModel {

        /**
         * The argument order is token, then loginId, then sessionId.
         */
        void requestAssets(BaseActivity context,String token, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback);

        /**
         * Here sessionId comes before loginId, the reverse of requestAssets. Both are Strings, so
         * swapping them at a call site would still compile.
         */
        void requestVoucher(LxAssetsDetailActivity lxAssetsDetailActivity, String sessionId,String loginId, HttpResultCallback<JnVoucherEntity> callback);
    }
}
