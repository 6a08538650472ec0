/*
 * Loads follow data for the following list through a FragmentPostmanInfoModel, sending the view's
 * token and user id. The result goes to showAttention, a server message to a toast, and a
 * connection failure to netError. cancel drops requests tagged with the fragment.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.api.FragmentPostmanInfoModel;
import com.ralvato.calftrader.ui.community.bean.CircleHomeAttention;
import com.ralvato.calftrader.ui.community.contract.MyToFriendContract;
import com.ralvato.calftrader.ui.community.fragment.MyToFriendFragment;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 关注列表：关注/取消关注点中的那一行的用户
 */
public class MyToFriendPresenter extends MyToFriendContract.MyToFriendPresenter {

    public MyToFriendPresenter(MyToFriendFragment fragment) {
        setVM(fragment, new FragmentPostmanInfoModel());
    }

    @Override
    public void loadData() {
        // No progress indicator is involved, so the callbacks only display the result or the
        // error.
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
