/*
 * Declares the callbacks the quick-pay presenter drives: the pay result, the bind-card code result
 * and the bank lookup result. showToast and netError, which the presenter also calls, come from
 * BaseView.
 */
package com.ralvato.calftrader.ui.paycenter.contract;

import com.ralvato.calftrader.base.BaseView;
import com.ralvato.calftrader.ui.paycenter.bean.BindPhoneEntity;
import com.ralvato.calftrader.ui.paycenter.bean.PayInfo;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;

/**
 * 京东快捷支付（广贵入金）
 */
public interface JdPayContract {

    interface JdPayView extends BaseView {
        void onPayResult(PayInfo data);

        void onBindPhoneResult(BindPhoneEntity data);

        void showBankInfo(BankEntity bankInfo);
    }
}
