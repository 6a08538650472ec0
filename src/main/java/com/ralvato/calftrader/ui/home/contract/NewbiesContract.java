/*
 * Groups the types for the newcomer guidance screen. The model requests GuidanceBean through a
 * typed callback, passing a BaseActivity, and the view receives the inner list of data beans. The
 * presenter is bound to NewbiesActivity itself rather than to the NewbiesView interface.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.NewbiesActivity;
import com.ralvato.calftrader.ui.home.bean.GuidanceBean;

import java.util.List;

public interface NewbiesContract {
    interface NewbiesView extends BaseView {
        void showGuidance(List<GuidanceBean.DataBeanX.DataBean> dataBean);
    }

    interface NewbiesModel extends BaseModel {
        void requestGuidance(HttpResultCallback<GuidanceBean> callback, BaseActivity baseActivity);
    }

    abstract class NewbiesPresenter extends BasePresenter<NewbiesActivity, NewbiesModel> {
        public abstract void loadGuidance();
    }
}
