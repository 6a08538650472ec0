/*
 * Runs the live room. loadRoomInfo fetches comments; sendComment posts a message and then reloads
 * the comments; joinRoom fetches the online count when the room is entered; thumbUp toggles the
 * like. Every call except thumbUp sends the token that AndroidUtil reads for the activity. Every
 * call also passes the activity, which cancel uses as the OkHttpUtils tag. Server messages become
 * toasts and connection failures become netError in each callback.
 */
package com.ralvato.calftrader.ui.home.presenter;

import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.bean.LiveComment;
import com.ralvato.calftrader.ui.home.bean.LiveRoomNumber;
import com.ralvato.calftrader.ui.home.bean.LiveSendMsg;
import com.ralvato.calftrader.ui.home.bean.LiveThumpsUp;
import com.ralvato.calftrader.ui.home.contract.LiveRoomContract;
import com.ralvato.calftrader.ui.home.model.LiveCommentModel;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 直播间：评论、在线人数、发言、点赞
 */
public class LivePresenter extends LiveRoomContract.LiveRoomPresenter {
    /**
     * Kept as the concrete LiveActivity, not only the view interface, because thumbUp reads its
     * public praised field.
     */
    private LiveActivity activity;

    public LivePresenter(LiveActivity activity) {
        setVM(activity, new LiveCommentModel());
        this.activity = activity;
    }

    @Override
    public void loadRoomInfo() {
        // The token is read again on each call, so every request uses the login current at that
        // moment.
        mModel.requestComments(AndroidUtil.getToken(activity), new HttpResultCallback<LiveComment>(LiveComment.class) {
            @Override
            public void getData(LiveComment data) {
                mView.showComment(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void sendComment(String content) {
        mModel.sendMessage(AndroidUtil.getToken(activity), content, new HttpResultCallback<LiveSendMsg>(LiveSendMsg.class) {
            @Override
            public void getData(LiveSendMsg data) {
                // The reply for the sent message reaches the view first.
                mView.showSentMessage(data);
                // A second request then fetches the full comment list, so the new message appears
                // among the others once that reply arrives.
                loadRoomInfo();
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    /**
     * "true" when the room is entered, "false" when it is left; entering shows the online count.
     */
    @Override
    public void joinRoom(final String watching) {
        // Any value other than exactly "true", null included, returns with no request, so leaving
        // the room sends nothing.
        if (!"true".equals(watching)) {
            return;
        }
        // Only entering asks for the online count, which goes to showRoomNumber.
        mModel.requestRoomNumber(AndroidUtil.getToken(activity), new HttpResultCallback<LiveRoomNumber>(LiveRoomNumber.class) {
            @Override
            public void getData(LiveRoomNumber data) {
                mView.showRoomNumber(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    /**
     * flag "1" praises, "0" takes the praise back, from the state of the last reply.
     */
    @Override
    public void thumbUp() {
        // The flag is the opposite of activity.praised: true sends "0" and false sends "1".
        // praised is only read here, so the next flag changes only once something else updates
        // that field.
        mModel.thumbUp(activity.praised ? "0" : "1", new HttpResultCallback<LiveThumpsUp>(LiveThumpsUp.class) {
            @Override
            public void getData(LiveThumpsUp data) {
                mView.showThumbsUp(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity);
    }

    @Override
    public void cancel() {
        // Clears every request tagged with the activity, which covers all four calls above.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
