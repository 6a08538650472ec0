/*
 * Declares the three roles of the Hg asset detail screen. The view renders assets and voucher
 * data. The abstract presenter holds that view and a model. The model issues the two HTTP requests
 * and reports results through HttpResultCallback.
 */
package com.ralvato.calftrader.ui.user.assets.hgdetail;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;

public interface HgAssetsDetailContract {
    interface HgAssetsDetailView extends BaseView {

        void showAssets(HgAssetsEntity.DataBeanX.DataBean data);

        void showVoucher(HgVoucherEntity hgVoucherEntity);
    }

    abstract class HgAssetsDetailPresenter extends BasePresenter<HgAssetsDetailView, HgAssetsDetailModel> {

        public abstract void loadAssets();

        public abstract void loadVoucher();

    }

    interface HgAssetsDetailModel extends BaseModel {

        /**
         * Takes the concrete activity rather than a generic context, plus two token strings. The
         * presenter decides which stored token goes into which argument.
         */
        void requestAssets(HgAssetsDetailActivity activity, String xnToken, String token, HttpResultCallback<HgAssetsEntity> callback);

        void requestVoucher(HgAssetsDetailActivity activity, String token, HttpResultCallback<HgVoucherEntity> callback);
    }
}
