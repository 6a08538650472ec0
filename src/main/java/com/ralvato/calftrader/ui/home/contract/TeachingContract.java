/*
 * Types for the teaching screen. The model requests TeachingEntity through a typed callback,
 * passing a TeachingActivity. The presenter exposes loadTeaching, and the view shows a single
 * inner data bean.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.TeachingActivity;
import com.ralvato.calftrader.ui.home.bean.TeachingEntity;

public interface TeachingContract {
    interface TeachingView extends BaseView {
        void showTeaching(TeachingEntity.DataBeanX.DataBean dataBean);
    }

    interface TeachingModel extends BaseModel {
        void requestTeaching(HttpResultCallback<TeachingEntity> callback, TeachingActivity baseActivity);
    }

    abstract class TeachingPresenter extends BasePresenter<TeachingView, TeachingModel> {
        public abstract void loadTeaching();
    }
}
