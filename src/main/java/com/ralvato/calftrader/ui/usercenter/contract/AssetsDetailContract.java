/*
 * Contract for the assets-detail screen: the view receives the inner data bean of the assets
 * response, already unwrapped.
 */
package com.ralvato.calftrader.ui.usercenter.contract;

import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;

/**
 * 资产明细
 */
public interface AssetsDetailContract {

    interface AssetsDetailView extends BaseView {
        /**
         * Takes the innermost bean, so callers unwrap getData().getData() before calling it.
         */
        void showAssetsDetail(JnAssetsEntity.DataBeanX.DataBean assetsEntity);
    }
}
