/*
 * Presenter for a circle post list. It refreshes the list page and runs two member follow actions
 * through a CircleListModel. The view is known only by its CirclePraiseView interface. A
 * separately passed Activity supplies the auth token, goes to each model call, and is the tag
 * cancel uses. The two member actions ignore taps that DeviceUtils.isFastDoubleClick reports as
 * rapid repeats, and neither reports network failures to the view.
 */
package com.ralvato.calftrader.ui.community.presenter;

import android.app.Activity;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.CircleHomeItem;
import com.ralvato.calftrader.ui.community.bean.CircleHomePraise;
import com.ralvato.calftrader.ui.community.contract.CirclePraiseContract;
import com.ralvato.calftrader.ui.community.api.CircleListModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class CircleHomePresenter2 extends CirclePraiseContract.CirclePraisePresenter {


    /**
     * The token source for every request and the tag given to cancelTag. It is kept apart from the
     * view because the view is typed only by its interface.
     */
    private Activity activity;
    /**
     * Fixed at construction and passed unchanged to requestPraise.
     */
    private int position;

    public CircleHomePresenter2(CirclePraiseContract.CirclePraiseView circleHome2Fragment, Activity activity, int position) {
        setVM(circleHome2Fragment, new CircleListModel());
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void updatePraiseState(int id, final boolean state) {
        // state is the caller's claim that more pages exist. The reply can only turn it off, never
        // on.
        mModel.requestPraise(id, AndroidUtil.getToken(activity), new HttpResultCallback(CircleHomeItem.class) {
            @Override
            public void getData(BaseEntity entity) {
                CircleHomeItem homeItem = (CircleHomeItem) entity;
                onSuccess(homeItem);
            }

            public void onSuccess(CircleHomeItem homeItem) {
                // fewer than a full page of 10 means there is nothing more to load
                boolean flag = state;
                // For example, a reply with 7 entries sends false even if state was true. A reply
                // with exactly 10 entries keeps state as passed, so a last page that happens to be
                // full still reports more.
                if (homeItem.getData().getData().size() < 10) {
                    flag = false;
                }
                mView.showItem(homeItem, flag);
            }

            @Override
            public void showExtraOp(String op) {
                // Both failure paths pass the message to showPraiseState with false.
                mView.showPraiseState(op, false);
            }

            @Override
            public void netConnectError() {
                mView.showPraiseState("网络连接错误", false);
            }
        }, activity, position);
    }

    @Override
    public void praiseItem(String memberId) {
        // A repeat tap inside the debounce window is dropped without any callback to the view.
        // This action sends requestCancelAttention, and its reply goes to showAttention.
        if (!DeviceUtils.isFastDoubleClick()) {
            mModel.requestCancelAttention(memberId, AndroidUtil.getToken(activity), new HttpResultCallback(CircleHomeAttention.class) {
                @Override
                public void getData(BaseEntity entity) {
                    CircleHomeAttention praise = (CircleHomeAttention) entity;
                    onSuccess(praise);
                }

                public void onSuccess(CircleHomeAttention praise) {
                    mView.showAttention(praise);
                }

                @Override
                public void showExtraOp(String op) {
                    mView.showToast(op);
                }

                // Network failures for this action are not passed to the view.
                @Override
                public void netConnectError() {

                }
            }, activity);
        }
    }

    @Override
    public void cancelPraiseItem(String memberId) {
        if (!DeviceUtils.isFastDoubleClick()) {
            // This action sends requestAttention, and its reply goes to showPraise. Like
            // praiseItem, it ignores rapid repeat taps and does not report network failures.
            mModel.requestAttention(memberId, AndroidUtil.getToken(activity), new HttpResultCallback(CircleHomePraise.class) {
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
                }
            }, activity);
        }
    }


    @Override
    public void cancel() {
        // Uses the activity, not the view, as the tag, which matches the last argument given to
        // each model call above.
        OkHttpUtils.getInstance().cancelTag(activity);
    }

}
