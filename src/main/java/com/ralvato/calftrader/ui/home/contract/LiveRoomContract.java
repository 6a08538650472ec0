/*
 * Groups the view, model and presenter types for a live room screen covering four actions: room
 * info, comments, sending a message and thumbs-up. Each model request takes a room id and a
 * callback, and the view has a matching show method for each result. Every model method takes a
 * LiveActivity, which ties this model to that activity type. Comments use a typed
 * HttpResultCallback of LiveComment, while the other requests use a plain HttpCallback.
 */
package com.ralvato.calftrader.ui.home.contract;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.bean.LiveComment;
import com.ralvato.calftrader.ui.home.bean.LiveRoomNumber;
import com.ralvato.calftrader.ui.home.bean.LiveSendMsg;
import com.ralvato.calftrader.ui.home.bean.LiveThumpsUp;

public interface LiveRoomContract {
    interface LiveRoomView extends BaseView {
        void showRoomNumber(LiveRoomNumber liveRoomNumber);

        void showComment(LiveComment comment);

        void showSentMessage(LiveSendMsg liveSendMsg);

        void showThumbsUp(LiveThumpsUp liveThumpsUp);
    }

    interface LiveRoomModel extends BaseModel {
        void requestRoomNumber(String roomId, HttpCallback httpCallback, LiveActivity baseActivity);

        void requestComments(String roomId, HttpResultCallback<LiveComment> callback, LiveActivity liveActivity);

        void sendMessage(String content, String roomId, HttpCallback callback, LiveActivity liveActivity);

        void thumbUp(String roomId, HttpCallback httpCallback, LiveActivity activity);
    }

    abstract class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> {
        public abstract void loadRoomInfo();

        public abstract void sendComment(String content);

        public abstract void joinRoom(String roomId);

        public abstract void thumbUp();
    }

}
