/*
 * Declares the roles for the used-voucher history screen. The view supplies only the skip value
 * and receives the parsed LxVouch through showVouchers.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import com.ralvato.calftrader.base.BaseModel;
import com.ralvato.calftrader.base.BasePresenter;
import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.user.bean.LxVouch;

public interface HistoryVouchersContract {

    interface HistoryVouchersView extends BaseView {

        String getSkip();

        void showVouchers(LxVouch lxVouch);

    }

    interface HistoryVouchersModel extends BaseModel {

        /**
         * The model takes the concrete activity, which it also uses to read the login and session
         * ids itself.
         */
        void requestVouchers(HistoryUseVouchersActivity activity, String skip, HttpCallback callback);

    }


    abstract class HistoryVouchersPresenter extends BasePresenter<HistoryUseVouchersActivity, HistoryVouchersContract.HistoryVouchersModel> {

        public abstract void loadVouchers();

    }

}
