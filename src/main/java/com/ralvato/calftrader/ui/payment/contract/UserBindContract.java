package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.net.HttpCallback;

/**
 * Model of the H5 recharge: hands the app user id and the exchange user id to the server, which
 * answers the requestId of the payment page.
 */
public interface UserBindContract {

    interface Model extends BaseModel {

        /**
         * xnUid is the app user id and jyUid the exchange user id; both are Strings, so a swap
         * still compiles.
         */
        void requestBindUser(BaseActivity activity, String xnUid, String jyUid, HttpCallback httpCallback);
    }
}
