/*
 * Presenter for the expert ranking screen. It loads ranking detail and toggles following for one
 * expert through an ExpertRankModel. The follow request is the same call whatever the current
 * state. The followed flag given by the caller only chooses which view method gets the reply. The
 * activity is the view, the token source and the tag for cancel.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.ExpertRankActivity;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.bean.RanklistDetailEntity;
import com.ralvato.calftrader.ui.community.contract.ExpertRankContract;
import com.ralvato.calftrader.ui.community.api.ExpertRankModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class ExpertRankPresenter extends ExpertRankContract.ExpertRankPresenter {

    /**
     * The same object as mView, kept as an ExpertRankActivity for the token lookup and as the
     * request tag.
     */
    private ExpertRankActivity activity;

    public ExpertRankPresenter(ExpertRankActivity mRankActivity) {
        setVM(mRankActivity, new ExpertRankModel());
        this.activity = mRankActivity;
    }

    @Override
    public void loadRank() {
        // Only the data inside the RanklistDetailEntity is passed to showRankDetail.
        mModel.requestRank(AndroidUtil.getToken(activity), new HttpResultCallback(RanklistDetailEntity.class) {

            @Override
            public void getData(BaseEntity entity) {
                RanklistDetailEntity rank = (RanklistDetailEntity) entity;
                onSuccess(rank);
            }

            public void onSuccess(RanklistDetailEntity rank) {
                mView.showRankDetail(rank.getData());
            }

            @Override
            public void showExtraOp(String op) {
                mView.showToast(op);
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络连接错误");
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void updateFollowState(final String value, final boolean followed) {
        // Rapid repeat taps are ignored, so a double tap cannot send two follow toggles.
        if (!DeviceUtils.isFastDoubleClick()) {

            ((ExpertRankContract.ExpertRankModel) mModel).requestAttention(AndroidUtil.getToken(activity), value, new HttpResultCallback(CircleHomeAttention.class) {
                @Override
                public void getData(BaseEntity entity) {
                    CircleHomeAttention attention = (CircleHomeAttention) entity;
                    onSuccess(attention);
                }

                public void onSuccess(CircleHomeAttention attention) {
                    // For example, followed true sends the reply to showCancelAttention, and
                    // followed false sends it to showAttention. The reply itself does not decide
                    // which one runs.
                    if (followed) {
                        mView.showCancelAttention(attention);
                    } else {
                        mView.showAttention(attention);
                    }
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
        // Cancels by the activity tag that each request above was given.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
