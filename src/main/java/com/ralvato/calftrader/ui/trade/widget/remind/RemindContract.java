/*
 * Groups the three roles of the price reminder feature: a view that is told when a reminder was
 * added or removed, a presenter that takes the user's token and product, and a model that sends
 * the request with an HTTP callback and the hosting Activity. RemindPresenter, RemindModelImpl and
 * RemindItemViewModel fill these roles.
 */
package com.ralvato.calftrader.ui.trade.widget.remind;

import android.app.Activity;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpResultCallback;

public interface RemindContract {
    interface RemindView extends BaseView {
        void showLoading();

        void hideLoading();

        void onRemindAdded(String productName, String remindPrice);

        void onRemindRemoved(String productName);
    }

    abstract class BaseRemindPresenter extends BasePresenter<RemindView, RemindModel> {
        public abstract void addRemind(String token, String productName, String remindPrice);

        public abstract void removeRemind(String token, String productName);
    }

    interface RemindModel extends BaseModel {
        void addRemind(HttpResultCallback<BaseEntity> resultCallback, Activity activity, String token, String productName, String remindPrice);

        void removeRemind(HttpResultCallback<BaseEntity> resultCallback, Activity activity, String token, String productName);
    }
}
