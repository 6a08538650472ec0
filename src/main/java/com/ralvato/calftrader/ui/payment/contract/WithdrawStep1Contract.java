/*
 * Declares the presenter for the first withdraw step: it loads the bound card, runs the allowance
 * check, picks a card and submits the filled card details. It works over the view and model types
 * of HgWithdrawStep1Contract.
 */
package com.ralvato.calftrader.ui.payment.contract;

import com.ralvato.calftrader.base.BasePresenter;

/**
 * 哈贵提现第一步（填写银行卡）的 Presenter；view 与 model 见 HgWithdrawStep1Contract
 */
public interface WithdrawStep1Contract {

    abstract class Presenter extends BasePresenter<HgWithdrawStep1Contract.View, HgWithdrawStep1Contract.Model> {

        public abstract void loadBindInfo();

        public abstract void checkAllowance();

        public abstract void submitWithdraw(String bankNo, String bankName, String cardName, String province, String city, String subBranch, String logo, String bankCode);

        public abstract void selectCard(String cardNum, boolean isBindCard);
    }
}
