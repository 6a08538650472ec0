/*
 * Contract for the expired-voucher screen: the view shows vouchers and errors and itself supplies
 * the phone and session id used for the request.
 */
package com.ralvato.calftrader.ui.usercenter.contract;

import com.ralvato.calftrader.ui.usercenter.bean.JnVouch;

/**
 * 已过期的代金券
 */
public interface ExpiredVoucherContract {

    /**
     * Does not extend BaseView, so it declares its own toast and error methods.
     */
    interface ExpiredVoucherView {
        void netError();

        void showToast(String msg);

        void showVouchers(JnVouch vouchBean);

        String getPhone();

        String getSessionId();
    }
}
