/*
 * Connects the circle tab fragment to an UnreadMessageModel in the same way as the circle home
 * screen: one call shows the banner state and the other hides the progress indicator after the
 * mark-read request answers. Errors are ignored, and cancel stops nothing.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.base.AsyCallback;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.community.fragment.CircleMainFragment;
import com.ralvato.calftrader.ui.community.api.UnreadMessageModel;
import com.ralvato.calftrader.ui.community.bean.CircleReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.CircleMainContract;

/**
 * 圈子页（底部第四个标签）的新消息横幅：loadUnread 从本地推送消息表读出横幅状态，loadReadMsg 把消息都标为已读，
 * 然后由界面打开未读消息列表
 */
public class CircleMainPresenter extends CircleMainContract.CircleMainPresenter {

    public CircleMainPresenter(CircleMainFragment fragment) {
        setVM(fragment, new UnreadMessageModel());
    }

    @Override
    public void loadUnread() {
        // The model gets the fragment's host activity, not the fragment. getActivity() returns
        // null while the fragment is not attached.
        mModel.requestReadMsg(mView.getActivity(), new AsyCallback<CircleReadMsgBean>() {
            @Override
            public void onResponse(CircleReadMsgBean bean) {
                mView.showReadMsg(bean);
            }

            @Override
            public void onErrorResponse() {
            }
        });
    }

    @Override
    public void loadReadMsg() {
        // The response body is ignored; only a successful reply hides the progress indicator.
        mModel.requestUnread(mView.getActivity(), new HttpCallback() {
            @Override
            public void onResponse(String response) {
                mView.hideProgress();
            }

            @Override
            public void onErrorResponse() {
            }
        });
    }

    @Override
    public void cancel() {
    }
}
