/*
 * Presenter for the discovery ranking screen. It loads the ranking list and sends a follow request
 * for one ranked entry through a DiscoveryRankModel. One activity serves as view, token source and
 * request tag, and cancel drops requests tagged with it.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.DiscoveryRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RankEntity;
import com.ralvato.calftrader.ui.community.contract.DiscoveryRankContract;
import com.ralvato.calftrader.ui.community.api.DiscoveryRankModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class DiscoveryRankPresenter extends DiscoveryRankContract.DiscoveryRankPresenter {
    /**
     * The same object as mView, kept with its concrete type so it can be passed to
     * AndroidUtil.getToken and to the model as the tag.
     */
    private DiscoveryRankActivity activity;

    public DiscoveryRankPresenter(DiscoveryRankActivity mRankActivity) {
        setVM(mRankActivity, new DiscoveryRankModel());
        this.activity = mRankActivity;
    }

    @Override
    public void loadRank() {
        // Only the list inside the RankEntity reaches the view.
        mModel.requestRank(AndroidUtil.getToken(activity), new HttpResultCallback(RankEntity.class) {
            @Override
            public void getData(BaseEntity entity) {
                RankEntity rank = (RankEntity) entity;
                onSuccess(rank);
            }

            public void onSuccess(RankEntity rank) {
                mView.showRank(rank.getData());
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                // A failed ranking load toasts and then calls netError. A failed follow only
                // toasts.
                mView.showToast("网络连接错误");
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void loadRankDetail(String value) {
        // Rapid repeat taps are ignored, so one tap sends at most one follow request. The cast to
        // the contract's model type fails at run time if setVM was given a model that does not
        // implement it.
        if (!DeviceUtils.isFastDoubleClick()) {
            ((DiscoveryRankContract.DiscoveryRankModel) mModel).requestAttention(AndroidUtil.getToken(activity), value, new HttpResultCallback(CircleHomeAttention.class) {
                @Override
                public void getData(BaseEntity entity) {
                    CircleHomeAttention attention = (CircleHomeAttention) entity;
                    onSuccess(attention);
                }

                public void onSuccess(CircleHomeAttention attention) {
                    // The reply is handed to the view unchanged.
                    mView.showAttention(attention);
                }

                @Override
                public void showExtraOp(String op) {
                    mView.showToast(op);
                }

                @Override
                public void netConnectError() {
                    mView.showToast("网络连接错误");
                }
            }, activity);
        }
    }

    @Override
    public void cancel() {
        // Each model call in this class received the activity, so that is the tag cancelled here.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
