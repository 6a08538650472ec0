/*
 * Declares the roles for the unread-message screen. The presenter's loadUnread asks the model, and
 * the model passes back a list of ReadMsgBean through its own callback interface rather than an
 * HttpCallback.
 */
package com.ralvato.calftrader.ui.community.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.ui.community.activity.UnReadMessageActivity;
import com.ralvato.calftrader.ui.community.bean.ReadMsgBean;

import java.util.List;

public interface UnReadMessageContract {

    /**
     * Refers to UnReadMessageModel, which is declared further down; Java allows this within the
     * same interface.
     */
    abstract class UnReadMessagePresenter extends BasePresenter<UnReadMessageActivity , UnReadMessageModel> {
        public abstract void loadUnread();
    }

    interface UnReadMessageModel extends BaseModel {
        /**
         * The callback is UnReadMessageCallback, so the model is expected to pass back parsed
         * beans rather than a raw HTTP result.
         */
        void requestUnread(BaseActivity mBaseActivity, UnReadMessageCallback unReadMessageCallback);
    }

    interface UnReadMessageView extends BaseView{
        void showProgress();

        /**
         * Takes the same List<ReadMsgBean> type that UnReadMessageCallback.onMessages delivers.
         */
        void showMessages(List<ReadMsgBean> list);

        void hideProgress();
    }

    /**
     * Declared public, though members of an interface are public already.
     */
    public interface UnReadMessageCallback{
        void onMessages(List<ReadMsgBean> list);
    }
}
