/*
 * Runs the add and remove reminder requests through RemindModelImpl and reports back to the view.
 * Each request shows loading first. On success, the view is told the reminder changed before the
 * server message is toasted; other server replies only toast their message, and a network error
 * just hides loading. cancel() does nothing here.
 */
package com.ralvato.calftrader.ui.trade.widget.remind;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;

public class RemindPresenter extends RemindContract.BaseRemindPresenter {

    Activity activity;

    public RemindPresenter(RemindContract.RemindView remindView, @NonNull Activity activity) {
        this.activity = activity;
        // Gives the base presenter the view and a new RemindModelImpl, which the methods below use
        // as mView and mModel.
        setVM(remindView, new RemindModelImpl());
    }

    @Override
    public void addRemind(final String token, final String productName, final String remindPrice) {
        mView.showLoading();
        // productName and remindPrice are final so the callback can report them back; the view
        // then caches the price under productName.
        mModel.addRemind(new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                mView.onRemindAdded(productName, remindPrice);
                mView.showToast(baseEntity.message);
                mView.hideLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.hideLoading();
            }

            @Override
            public void netConnectError() {
                mView.hideLoading();
            }
        }, activity, token, productName, remindPrice);
    }

    @Override
    public void removeRemind(final String token, final String productName) {
        mView.showLoading();
        mModel.removeRemind(new HttpResultCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity baseEntity) {
                mView.onRemindRemoved(productName);
                mView.showToast(baseEntity.message);
                mView.hideLoading();
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
                mView.hideLoading();
            }

            @Override
            public void netConnectError() {
                mView.hideLoading();
            }
        }, activity, token, productName);
    }

    @Override
    public void cancel() {

    }
}
