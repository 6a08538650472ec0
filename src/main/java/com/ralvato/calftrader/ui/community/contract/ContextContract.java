/*
 * Declares a minimal contract in which the presenter's loadData drives a model initialised with an
 * Android Context, and the view only shows and hides progress.
 */
package com.ralvato.calftrader.ui.community.contract;

import android.content.Context;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;

public interface ContextContract {
    interface ContextModel extends BaseModel {
        /**
         * Has no callback parameter, so results cannot come back through this method.
         */
        void initData(Context context);
    }

    interface ContextView extends BaseView {
        void showProgress();

        void hideProgress();
    }

    abstract class ContextPresenter extends BasePresenter<ContextView , ContextModel > {
        public abstract void loadData();
    }
}
