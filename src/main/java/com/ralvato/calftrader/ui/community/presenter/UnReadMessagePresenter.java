/*
 * Presenter for the unread-messages screen. It asks a ReadMsgModel for unread messages and passes
 * the resulting list straight to the activity. It uses the contract's own callback with a single
 * onMessages method, so there is no error or progress path here, and cancel does nothing.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.community.bean.ReadMsgBean;
import com.ralvato.calftrader.ui.community.contract.UnReadMessageContract;
import com.ralvato.calftrader.ui.community.api.ReadMsgModel;

import java.util.List;

public class UnReadMessagePresenter extends UnReadMessageContract.UnReadMessagePresenter {

    /**
     * The same object setVM stores as the view, kept with its concrete type so showMessages can be
     * called on it directly.
     */
    private UnReadMessageActivity activity;

    public UnReadMessagePresenter(UnReadMessageActivity mActivity) {
        setVM(mActivity, new ReadMsgModel());
        this.activity = mActivity;
    }

    @Override
    public void loadUnread() {
        mModel.requestUnread(activity, new UnReadMessageContract.UnReadMessageCallback() {
            @Override
            public void onMessages(List<ReadMsgBean> bean) {
                 // Goes through the activity field rather than mView. Both refer to the
                 // constructor argument.
                 activity.showMessages(bean);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
