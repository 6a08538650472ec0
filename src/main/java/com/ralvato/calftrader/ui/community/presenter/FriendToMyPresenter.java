/*
 * Loads follow data for the fans list through a FragmentPostmanModel, sending the view's token and
 * user id. A CircleHomeAttention result goes to showAttention, a server message to a toast, and a
 * connection failure to netError. cancel drops requests tagged with the fragment.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.api.FragmentPostmanModel;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.contract.FriendToMyContract;
import com.ralvato.calftrader.ui.community.fragment.FriendToMyFragment;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 粉丝列表：关注/取消关注点中的那一行的用户
 */
public class FriendToMyPresenter extends FriendToMyContract.FriendToMyPresenter {

    public FriendToMyPresenter(FriendToMyFragment fragment) {
        setVM(fragment, new FragmentPostmanModel());
    }

    @Override
    public void loadData() {
        // No progress indicator is shown on this path, so nothing needs hiding in the callbacks.
        mModel.requestAttentionList(mView, mView.getToken(), mView.getUserId(), new HttpResultCallback<CircleHomeAttention>(CircleHomeAttention.class) {
            @Override
            public void getData(CircleHomeAttention data) {
                mView.showAttention(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
