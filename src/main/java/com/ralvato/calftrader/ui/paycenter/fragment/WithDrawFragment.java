/*
 * Shows the first withdrawal step, where the user enters or reviews bank card details, and hands
 * over to WithdrawStep2Fragment once a bound card is known. Each onResume asks the presenter
 * whether the action is allowed and loads the saved bind info. The presenter answers through
 * showAllow and showBindInfo, which fill the allowed flag, its message, the card fields and the
 * record id. When the loaded record carries a province, the card counts as bound and a step-2
 * fragment built by buildCardBundle replaces the recharge_out container. Otherwise the bind button
 * sends the typed fields to the presenter, but only once allowed is true.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.paycenter.bean.AllowBean;
import com.ralvato.calftrader.ui.paycenter.bean.CardBindInfo;
import com.ralvato.calftrader.ui.paycenter.bean.WithdrawBindInfo;
import com.ralvato.calftrader.ui.paycenter.contract.WithdrawContract;
import com.ralvato.calftrader.ui.paycenter.presenter.WithdrawPresenter;
import com.ralvato.calftrader.utils.Dialog.DialogChooseCityListener;
import com.ralvato.calftrader.utils.Dialog.DialogUtils;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.ToastUtils;

public class WithDrawFragment extends BaseFragment implements WithdrawContract.View2 {

    @Bind(R.id.et_cardNo)
    EditText mEtCardNo;
    @Bind(R.id.et_bank)
    TextView mEtBank;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.et_branch)
    EditText mEtBranch;
    private String cardNo;
    private String account;
    private String branch;
    private String bank;
    private String province;
    private String city;
    private FragmentManager fragmentManager;
    /**
     * Built with this fragment as its view, so presenter results come back through the show
     * methods below; it is cancelled in onDestroyView.
     */
    private WithdrawPresenter presenter = new WithdrawPresenter(this);
    private WithdrawBindInfo bindInfo;
    //是否绑定银行卡,默认为未绑定
    private boolean isBindCard = false;
    /**
     * Stays false until showAllow reports a true result, so a bind tap before the check answers
     * only shows a toast.
     */
    private boolean allowed = false;
    private String allowMsg;
    private String useId;
    private String extraInfo;
    //  银行卡认证记录ID
    private String bankcardRecId;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added to
     * mEtCardNo.
     */
    private TextWatcher cardNoWatcher;

    private void addCardNoWatcher() {

        cardNoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself, trimmed, rather than s. Every edit fires a checkCardNo
                // call, including the setText done by fillCardInfo.
                String cardNoStr = mEtCardNo.getText().toString().trim();
                //检查银行卡的信息
                presenter.checkCardNo(cardNoStr);
            }
        };

        mEtCardNo.addTextChangedListener(cardNoWatcher);
    }

    /**
     * 展示对应的页面
     *
     * @param step       步骤
     * @param cardBundle 数据信息
     */
    private void showStep(int step, Bundle cardBundle) {
        // Only step 2 is handled; any other step value does nothing.
        if (step == 2) {
            //如果在第二步,显示出填写金额和验证码的步骤
            WithdrawStep2Fragment withdrawStep2Fragment = new WithdrawStep2Fragment();
            if (cardBundle != null) {
                withdrawStep2Fragment.setArguments(cardBundle);
            }
            // commitAllowingStateLoss does not throw when the fragment state was already saved, as
            // it can be when a presenter result arrives late. Such a replace is not kept across
            // state restore. fragmentManager must already be set by initView.
            fragmentManager.beginTransaction().replace(R.id.recharge_out, withdrawStep2Fragment).commitAllowingStateLoss();

        }
    }

    /**
     * 展示城市选择的对话框
     */
    private void showCityDialog() {
        // The listener writes province and city together, so tapping either view opens the same
        // dialog and updates both.
        DialogUtils.showChooseCityDialog(getActivity(), new DialogChooseCityListener() {
            @Override
            public void onClick(String province, String city) {
                mTvProvince.setText(province);
                mTvCity.setText(city);
            }
        });
    }

    /**
     * 填充银行卡信息
     */
    private void fillCardInfo(WithdrawBindInfo withdrawBindInfo) {
        // The nested record is read with no null check; showBindInfo only calls this after
        // checking it is non-null.
        WithdrawBindInfo.DataBeanX.DataBean data = withdrawBindInfo.getData().getData();
        useId = withdrawBindInfo.getData().getCardMsg().getUseId();
        //填充卡号
        mEtCardNo.setText(data.getCardNum());
        //填充银行名称
        mEtBank.setText(data.getBankName());
        //填充银行卡账号姓名
        mEtAccount.setText(data.getCardName());

    }

    /**
     * 用来封装信息到bundle
     */
    private Bundle buildCardBundle(WithdrawBindInfo bindInfo) {
        CardBindInfo cardBindInfo = new CardBindInfo();
        // Card number, branch, bank name, province, city and record id come from the card message.
        // The holder name comes from the nested record, and the logo and bank code from the bank
        // message. All three parts must be non-null.
        WithdrawBindInfo.DataBeanX.CardMsgBean cardMsg = bindInfo.getData().getCardMsg();
        WithdrawBindInfo.DataBeanX.BankMsgBean bankMsg = bindInfo.getData().getBankMsg();
        Bundle bundle = new Bundle();
        cardBindInfo.cardNum = cardMsg.getCardNum();
        cardBindInfo.cardName = bindInfo.getData().getData().getCardName();
        cardBindInfo.subBranch = cardMsg.getCardPlace();
        cardBindInfo.bankName = cardMsg.getBankName();
        cardBindInfo.province = cardMsg.getProvince();
        cardBindInfo.city = cardMsg.getCity();
        // Copies the field's current value, so isBindCard must be set before this is called, as
        // showBindInfo does.
        cardBindInfo.isBindCard = isBindCard;
        cardBindInfo.bankcardRecId = cardMsg.getBankcardRecId();
        cardBindInfo.logo = bankMsg.getBankAvatar();
        cardBindInfo.bankCode = bankMsg.getBankCode();
        //与WithdrawStep2Fragment读取时使用的key一致
        bundle.putSerializable("CardBindInfo", cardBindInfo);
        return bundle;
    }

    @Override
    public void showAllow(AllowBean.DataBean bean) {
        // Bind taps read these two fields later; an empty or null message falls back to a fixed
        // toast text.
        allowed = bean.isResult();
        allowMsg = bean.getMsg();
    }

    @Override
    public void showBindInfo(WithdrawBindInfo withdrawBindInfo) {
        WithdrawBindInfo.DataBeanX.DataBean data = withdrawBindInfo.getData().getData();
        // A response with no nested record changes nothing, leaving the form and isBindCard as
        // they were.
        if (data != null) {
            LoginGuanggui.isLogin(this, withdrawBindInfo.getData().getRc());
            bankcardRecId = withdrawBindInfo.getData().getCardMsg().getBankcardRecId();
            //填充银行卡信息
            fillCardInfo(withdrawBindInfo);
            // A non-empty province in the record is the test for a bound card. Without it the user
            // stays on this form with the card fields prefilled.
            if (!TextUtils.isEmpty(data.getProvince())) {
                isBindCard = true;
                // Example: a record with province set builds a bundle from this response and
                // replaces the container with a new WithdrawStep2Fragment. Because onResume
                // reloads each time, every resume with a bound card replaces it again.
                showStep(2, buildCardBundle(withdrawBindInfo));
                this.bindInfo = withdrawBindInfo;
            } else {
                isBindCard = false;
            }
        }
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_recharge_out1;
    }


    @Override
    protected void initView() {
        addCardNoWatcher();
        // showStep uses this child manager for the step-2 replace, so it must be set before any
        // bind info is shown.
        fragmentManager = getChildFragmentManager();

    }


    @Override
    public void netError() {

    }

    @OnClick({R.id.tv_province, R.id.tv_city, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                //展示城市选择的对话框
                showCityDialog();
                break;
            case R.id.tv_city:
                //展示城市选择的对话框
                showCityDialog();
                break;
            case R.id.bind:
                // When showAllow has not answered yet or answered false, the tap only shows a
                // toast and nothing is sent.
                if (!allowed) {
                    //暂时不允许充值
                    if (!TextUtils.isEmpty(allowMsg)) {
                        ToastUtils.showShort(allowMsg);
                    } else {
                        ToastUtils.showShort("暂时不允许充值");
                    }

                    return;
                }
                //获取填写的各项信息
                cardNo = mEtCardNo.getText().toString().trim();
                account = mEtAccount.getText().toString().trim();
                branch = mEtBranch.getText().toString().trim();
                bank = mEtBank.getText().toString().trim();
                // Province and city are taken untrimmed from the views the city dialog fills.
                province = mTvProvince.getText().toString();
                city = mTvCity.getText().toString();
                // The record id is the one saved by showBindInfo and is null if no record arrived.
                presenter.bindCard(cardNo, bank, account, province, city, branch, extraInfo, bankcardRecId);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        // The watcher is removed only if initView created it.
        if (cardNoWatcher != null) {
            mEtCardNo.removeTextChangedListener(cardNoWatcher);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back refreshes the allow flag and can move
        // the screen to step 2 again.
        presenter.checkAllow();
        presenter.loadBindInfo();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
