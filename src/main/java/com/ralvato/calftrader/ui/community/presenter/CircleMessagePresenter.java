/*
 * Pairs the message activity with a NoopContextModel; loadData only forwards the activity to
 * initData, and cancel has no requests to stop.
 */
package com.ralvato.calftrader.ui.community.presenter;

import com.ralvato.calftrader.ui.community.activity.CircleMessageActivity;
import com.ralvato.calftrader.ui.community.api.NoopContextModel;
import com.ralvato.calftrader.ui.community.contract.ContextContract;

/**
 * 圈子消息（回复我的/帖子评论）页的 Presenter；数据由两个标签页自己准备
 */
public class CircleMessagePresenter extends ContextContract.ContextPresenter {

    public CircleMessagePresenter(CircleMessageActivity activity) {
        setVM(activity, new NoopContextModel());
    }

    @Override
    public void loadData() {
        // The cast holds because the constructor only accepts a CircleMessageActivity as the view.
        mModel.initData((CircleMessageActivity) mView);
    }

    @Override
    public void cancel() {
    }
}
