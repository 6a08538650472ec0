/*
 * Presenter behind the first withdrawal step: it validates card form input into a CardBindInfo,
 * looks up bank details for a typed card number, and loads binding info and allowance for
 * HgWithDrawStep1Fragment. All lookups go through WithdrawStep1Request tagged with the fragment,
 * which cancel uses to drop them. checkAllowance fetches binding info with the Hg token while
 * loadBindInfo fetches allowance with the general token, so each feeds the view method matching
 * what it fetched rather than its own name.
 */
package com.ralvato.calftrader.ui.payment.presenter;

import android.text.TextUtils;

import com.ralvato.calftrader.base.BaseEntity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.WithdrawStep1Contract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawStep1Fragment;
import com.ralvato.calftrader.ui.payment.request.WithdrawStep1Request;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class WithdrawStep1Presenter extends WithdrawStep1Contract.Presenter {

    private HgWithDrawStep1Fragment fragment;

    public WithdrawStep1Presenter(HgWithDrawStep1Fragment fragment) {
        super();
        setVM(fragment, new WithdrawStep1Request());
        this.fragment = fragment;
    }

    @Override
    public void submitWithdraw(String bankNo, String bankName, String cardName, String province, String city, String subBranch, String logo, String bankCode) {

        // Fields are checked in fixed order and only the first empty one is reported; with bankNo
        // and city both empty, only the card number toast shows.
        if (TextUtils.isEmpty (bankNo)) {
            mView.showToast("银行卡号不能为空");
        } else if (TextUtils.isEmpty (bankName)) {
            mView.showToast("所属银行不能为空");
        } else if (TextUtils.isEmpty (cardName)) {
            mView.showToast("开户姓名不能为空");
        } else if (TextUtils.isEmpty (province)) {
            mView.showToast("开户省份不能为空");
        } else if (TextUtils.isEmpty (city)) {
            mView.showToast("开户城市不能为空");
        } else if (TextUtils.isEmpty (subBranch)) {
            mView.showToast("开户支行不能为空");
        } else if (TextUtils.isEmpty (bankCode)) {
            // An empty bankCode produces the card-number message, not a bank-code one.
            mView.showToast("请输入正确的银行卡号");
        } else {
            // logo is copied without being checked; phone and bankcardRecId stay null, and
            // isBindCard is set false explicitly.
            CardBindInfo entity = new CardBindInfo();
            entity.cardNum = bankNo;
            entity.cardName = cardName;
            entity.subBranch = subBranch;
            entity.bankName = bankName;
            entity.province = province;
            entity.city = city;
            entity.logo = logo;
            entity.bankCode = bankCode;
            entity.isBindCard = false;
            mView.showCardBindInfo(entity);
        }

    }

    @Override
    public void selectCard(String cardNum, boolean isBindCard) {

        // cardNum must not be null; a lookup starts only at 14 or more characters.
        if (cardNum.length () > 13) {
            // Bound cards trigger no lookup and no view call.
            if (!isBindCard) { //未绑卡
                // Despite the name unbindCard, this result feeds showBankCard.
                mModel.unbindCard(cardNum, new HttpResultCallback<BankEntity>(BankEntity.class) {
                    @Override
                    public void getData(BankEntity baseEntity) {
                        BankEntity result = (BankEntity) baseEntity;
                        handleBankEntity(result);
                    }

                    public void handleBankEntity(BankEntity result) {
                        // The true flag goes to the view alongside the looked-up bank.
                        mView.showBankCard(result, true);
                    }

                    @Override
                    public void showExtraOp(String msg) {
                        // Both failure paths show the same fixed toast, dropping any server
                        // message.
                        mView.showToast("获取银行信息失败");
                    }

                    @Override
                    public void netConnectError() {
                        mView.showToast("获取银行信息失败");
                    }
                }, fragment);
            }
        } else {
            // For 13 characters or fewer the view only shows loading.
            mView.showLoading();
        }

    }

    @Override
    public void checkAllowance() {
        // Uses the Hg token from the fragment's context, unlike loadBindInfo below.
        String token = AndroidUtil.getHgToken(fragment.getContext());
        mModel.queryBindInfo(token, new HttpResultCallback<HgWithdrawBindInfo>(HgWithdrawBindInfo.class) {
            @Override
            public void getData(HgWithdrawBindInfo baseEntity) {
                HgWithdrawBindInfo result = (HgWithdrawBindInfo) baseEntity;
                handleBindInfo(result);
            }

            public void handleBindInfo(HgWithdrawBindInfo result) {
                mView.showBindInfo(result);
            }

            @Override
            public void showExtraOp(String msg) {
                mView.showToast(msg);
            }

            // Network errors are silent here, while server messages are toasted.
            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void loadBindInfo() {
        // Uses the general token and a fixed type of 1 for the allowance query.
        String token = AndroidUtil.getToken(fragment.getContext());
        mModel.queryAllowance(token, "1", new HttpResultCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean baseEntity) {
                AllowBean result = (AllowBean) baseEntity;
                handleAllowance(result);
            }

            public void handleAllowance(AllowBean result) {
                // Passes only the inner DataBean on; both failure callbacks stay silent.
                AllowBean.DataBeanX.DataBean dataBean = result.getData().getData();
                mView.showAllowance(dataBean);
            }

            @Override
            public void showExtraOp(String msg) {

            }

            @Override
            public void netConnectError() {

            }
        }, fragment);
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(fragment);
    }
}
