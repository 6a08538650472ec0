/*
 * Minimal contract: the view offers refresh, the model adds nothing to BaseModel, and the
 * presenter has a single load method.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;

public interface SimpleContract {
    interface SimpleView extends BaseView {
        void refresh();
    }

    interface SimpleModel extends BaseModel {

    }

    abstract class SimplePresenter extends BasePresenter<SimpleView, SimpleModel> {
        public abstract void load();
    }
}
