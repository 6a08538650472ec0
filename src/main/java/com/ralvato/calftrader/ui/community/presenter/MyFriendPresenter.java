/*
 * Fetches both friend lists in one CustomerPostModel request and passes the CircleMineItem result
 * to showMineItem. The progress indicator is shown before the call and hidden on every callback
 * outcome. cancel drops requests tagged with the activity.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.community.activity.MyFriendActivity;
import com.ralvato.calftrader.ui.community.api.CustomerPostModel;
import com.ralvato.calftrader.ui.community.bean.CircleMineItem;
import com.ralvato.calftrader.ui.community.contract.MyFriendContract;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 圈友：关注列表和粉丝列表（一次请求取回两个列表）
 */
public class MyFriendPresenter extends MyFriendContract.MyFriendPresenter {

    public MyFriendPresenter(MyFriendActivity activity) {
        setVM(activity, new CustomerPostModel());
    }

    @Override
    public void loadMineItem() {
        // Shown before the request; getData, showExtraOp and netConnectError each hide it first.
        mView.showProgress();
        // Argument order differs from the other models here: user id and token come first, the
        // view third.
        mModel.requestFriendList(mView.getUserIdStr(), mView.getToken(), mView, new HttpResultCallback<CircleMineItem>(CircleMineItem.class) {
            @Override
            public void getData(CircleMineItem data) {
                mView.hideProgress();
                mView.showMineItem(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.hideProgress();
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.hideProgress();
                mView.netError();
            }
        });
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
