/*
 * Types for loading slides. The model requests Slide data through a typed callback, passing a
 * BaseFragment, and the view receives the inner list of data beans. The presenter is bound to
 * CircleFragment rather than to the SlideView interface.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.bean.Slide;
import com.ralvato.calftrader.ui.home.fragment.CircleFragment;

import java.util.List;

public interface SlideContract {
    interface SlideView extends BaseView {
        void showSlides(List<Slide.DataBeanX.DataBean> dataBeans);
    }

    interface SlideModel extends BaseModel {
        void requestSlides(HttpResultCallback<Slide> callback, BaseFragment fragment);

    }

    abstract class SlidePresenter extends BasePresenter<CircleFragment, SlideModel> {

        public abstract void loadSlides();
    }

}
