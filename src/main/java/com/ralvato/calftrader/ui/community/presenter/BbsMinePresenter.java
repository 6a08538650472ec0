/*
 * Presenter for the BBSMineActivity screen. It reads request parameters from the view, passes them
 * to a CircleMemberModel, and sends each typed reply to a view method. setVM in the constructor
 * wires mView and mModel, so the load methods can run only after construction. Every model call
 * receives mView, and cancel asks OkHttpUtils to drop requests tagged with that same object. Only
 * loadMineInfo shows a progress indicator and reports network failure through netError.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.BBSMineActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.community.contract.BBSMineContract;
import com.ralvato.calftrader.ui.community.api.CircleMemberModel;
import com.zhy.http.okhttp.OkHttpUtils;

public class BbsMinePresenter extends BBSMineContract.BBSMinePresenter {
    public BbsMinePresenter(BBSMineActivity bbsMineActivity) {
        // setVM stores the activity as mView and the new model as mModel, and every method below
        // reads those two fields.
        setVM(bbsMineActivity, new CircleMemberModel());
    }

    @Override
    public void loadMineInfo() {
        // All three outcomes of this request hide the progress indicator again, so a reply or a
        // failure never leaves it showing.
        mView.showProgress();
        // The class given to HttpResultCallback is the type that getData casts to, so the two must
        // change together. The view supplies the page offset and content at call time.
        mModel.requestPraiseList(mView, mView.getBbsId(), mView.getToken(), mView.getPageOffset(), mView.getContent(), new HttpResultCallback(CircleMineItem.class) {
            @Override
            public void getData(BaseEntity entity) {
                CircleMineItem item = (CircleMineItem) entity;
                onSuccess(item);
            }


            public void onSuccess(CircleMineItem item) {
                mView.hideProgress();
                // The server message is toasted even on success, before the item is shown.
                mView.showToast(item.message);
                mView.showMineItem(item);
            }

            @Override
            public void showExtraOp(String op) {
                mView.hideProgress();
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.hideProgress();
                // Unlike the other two loads, a network failure here also calls mView.netError()
                // after the toast.
                mView.showToast("失败");
                mView.netError();
            }
        });
    }

    @Override
    public void loadItems() {
        // There is no progress indicator for this request. Its reply goes to showAttention, and
        // its failures only toast.
        mModel.requestMineInfo(mView, mView.getBbsId(), mView.getUserIdStr(), new HttpResultCallback(CircleHomeAttention.class) {
            @Override
            public void getData(BaseEntity entity) {
                CircleHomeAttention attention = (CircleHomeAttention) entity;
                onSuccess(attention);
            }

            public void onSuccess(CircleHomeAttention attention) {
                mView.showAttention(attention);
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });

    }

    @Override
    public void loadMore() {
        // This request pages by the view's getTime value rather than by the page offset used in
        // loadMineInfo.
        mModel.requestAttentionList(mView, mView.getBbsId(), mView.getTime(), new HttpResultCallback(CircleHomePraise.class) {

            @Override
            public void getData(BaseEntity entity) {
                CircleHomePraise praise = (CircleHomePraise) entity;
                onSuccess(praise);
            }

            public void onSuccess(CircleHomePraise praise) {
                mView.showPraise(praise);
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.showToast("失败");
            }
        });

    }

    @Override
    public void cancel() {
        // This only reaches requests that were tagged with mView, the object every model call
        // above received.
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
