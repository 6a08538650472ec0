/*
 * Collects a new bank card's number, holder name, region and branch and submits a withdrawal
 * through WithdrawStep1Presenter, whose answers come back through the HgWithdrawStep1Contract.View
 * callbacks. Each edit of the card number asks the presenter to identify the bank; showBankCard
 * then shows the bank's name and logo and keeps its id and logo URL for submission. showAllowance
 * decides whether a tap on bind submits or only shows a message. An already bound card reported by
 * showBindInfo, or a submit answered by showCardBindInfo, replaces the container with step 2.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.bean.WithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawStep1Contract;
import com.ralvato.calftrader.ui.payment.presenter.WithdrawStep1Presenter;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.dialogs.DialogChooseCityListener;
import com.ralvato.calftrader.utils.dialogs.DialogUtils;
import com.ralvato.calftrader.widget.ToggleEnableButton;

public class HgWithDrawStep1Fragment extends BaseFragment implements View.OnFocusChangeListener, HgWithdrawStep1Contract.View {
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.bind_card_num)
    EditText mBindCardNum;
    @BindView(R.id.bank_logo)
    ImageView mBankLogo;
    @BindView(R.id.card_info)
    TextView mCardInfo;
    @BindView(R.id.card_name)
    EditText mCardName;
    @BindView(R.id.tv_region)
    EditText mTvRegion;
    @BindView(R.id.et_bank_branch)
    EditText mEtBranch;
    @BindView(R.id.bind)
    ToggleEnableButton mBind;
    @BindView(R.id.line_card_num)
    View mLineCardNum;
    @BindView(R.id.line_name)
    View mLineName;
    @BindView(R.id.line_bank_branch)
    View mLineBankBranch;
    @BindView(R.id.line_region)
    View mLineRegion;
    private WithdrawStep1Presenter presenter = new WithdrawStep1Presenter(this);
    /**
     * Written only by onWithdrawInfo.
     */
    private String useId;
    /**
     * province and city stay null until a city is picked in the dialog, and are passed to
     * submitWithdraw as they are.
     */
    private String province;
    private String city;
    private String branch;
    private String cardNum;
    private String cardInfo;
    private String cardName;
    private FragmentManager fragmentManager;
    /**
     * Set by showBindInfo and copied into the CardBindInfo handed to step 2; false if no binding
     * info has arrived.
     */
    private boolean isBind = false;
    private WithdrawBindInfo withdrawBindInfo;
    private View contentView;
    private TextWatcher cardNumWatcher;
    /**
     * False until showAllowance runs, so an early tap on bind only shows a message.
     */
    private boolean allowed = false;
    private String allowMessage;
    /**
     * Reset by showLoading, set by showBankCard and passed back to the presenter on every
     * card-number change.
     */
    private boolean isRegistered = false;
    /**
     * bankLogoUrl stays null and bankUseId stays empty until a bank is recognised; both go to
     * submitWithdraw as they are.
     */
    private String bankLogoUrl;
    private String bankUseId = "";
    /**
     * Empty until showAllowance supplies the copy text, which step 2 receives under the "time"
     * key.
     */
    private String copyText = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_withdraw1;
    }

    @Override
    protected void initView() {
        // The watcher is attached before the presenter is used, so edits that arrive after loading
        // also trigger lookups.
        addCardNumWatcher();
        fragmentManager = getChildFragmentManager();
        presenter.loadBindInfo();
        bindFocusListeners();
        // \w in Java's default mode is [a-zA-Z_0-9], so for example "6222" matches "^\w+" while
        // text beginning with a space does not; the four fields are registered on the bind button
        // with this pattern.
        mBind.checkRegex(mBindCardNum, "^\\w+")
                .checkRegex(mCardName, "^\\w+")
                .checkRegex(mTvRegion, "^\\w+")
                .checkRegex(mEtBranch, "^\\w+");
    }

    private void bindFocusListeners() {
        mBindCardNum.setOnFocusChangeListener(this);
        mCardName.setOnFocusChangeListener(this);
        mEtBranch.setOnFocusChangeListener(this);
        mTvRegion.setOnFocusChangeListener(this);
    }


    /**
     * Only step 2 is handled, and a new fragment is made on each call. A null bundle leaves it
     * without arguments, and R.id.recharge_out must exist in this fragment's own layout because
     * the child manager is used.
     */
    private void showStep(int step, Bundle bundle) {
        if (step == 2) {
            HgWithdrawStep2Fragment step2Fragment = new HgWithdrawStep2Fragment();
            if (bundle != null) {
                step2Fragment.setArguments(bundle);
            }
            fragmentManager.beginTransaction().replace(R.id.recharge_out, step2Fragment).commitAllowingStateLoss();
        }
    }

    private void addCardNumWatcher() {
        cardNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself, trimmed, on every change, including when it becomes
                // empty, so the presenter gets one lookup per edit.
                String cardNumber = mBindCardNum.getText().toString().trim();
                presenter.selectCard(cardNumber, isRegistered);
            }
        };
        mBindCardNum.addTextChangedListener(cardNumWatcher);
    }

    @OnClick({R.id.tv_region, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_region:
                showCityDialog();
                break;
            case R.id.bind:
                // When withdrawal is not allowed, the server's message is shown, or a fixed notice
                // if the message is empty, and nothing is submitted.
                if (!allowed) {
                    if (!TextUtils.isEmpty(allowMessage)) {
                        ToastUtils.showShort(allowMessage);
                    } else {
                        ToastUtils.showShort("暂时不允许提现");
                    }
                    return;
                } else {
                    // Field values are read at tap time, but province and city come from the
                    // dialog fields, not from the region text.
                    cardNum = mBindCardNum.getText().toString().trim();
                    cardName = mCardName.getText().toString().trim();
                    branch = mEtBranch.getText().toString().trim();
                    cardInfo = mCardInfo.getText().toString().trim();
                    presenter.submitWithdraw(cardNum, cardInfo, cardName, province, city, branch,bankLogoUrl,bankUseId);
                }
                break;
        }
    }

    private void showCityDialog() {
        DialogUtils.showChooseCityDialog(getActivity(), new DialogChooseCityListener() {
            @Override
            public void onClick(String province, String city) {
                HgWithDrawStep1Fragment.this.province = province;
                HgWithDrawStep1Fragment.this.city = city;
                // The region text joins province and city with three spaces; only the separate
                // fields are submitted.
                mTvRegion.setText(province + "   " + city);
            }
        });
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showCardBindInfo(CardBindInfo bindInfo) {

        // isBindCard is overwritten with the last isBind from showBindInfo before step 2 receives
        // the card.
        bindInfo.isBindCard = isBind;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CardBindInfo", bindInfo);
        bundle.putString("time",copyText);
        showStep(2, bundle);
    }


    @Override
    public void showBindInfo(HgWithdrawBindInfo bindInfo) {
        HgWithdrawBindInfo.DataBeanX.DataBean data = bindInfo.getData().getData();
        if (data != null) {
            data.getRc();
            isBind = data.getIsBind();
            // Stored in SPUtil under "hg_withdraw_bind" so other screens can read it.
            SPUtil.setBoolean(getActivity(), "hg_withdraw_bind", isBind);
            // A bound card skips the entry form and goes straight to step 2 with its bank name,
            // logo and phone; an unbound user stays on the form.
            if (isBind) {
                CardBindInfo cardBindInfo = new CardBindInfo();
                cardBindInfo.bankName = data.getBankName();
                cardBindInfo.logo = data.getBankAvatar();
                cardBindInfo.phone = data.getPhoneNum();
                cardBindInfo.isBindCard = true;
                Bundle bundle = new Bundle();
                bundle.putSerializable("CardBindInfo", cardBindInfo);
                bundle.putString("time",copyText);
                showStep(2, bundle);
            }

        }
    }

    private void onWithdrawInfo(WithdrawBindInfo bindInfo) {
        bindInfo.getData().getData();
        useId = bindInfo.getData().getCardMsg().getUseId();
    }


    /**
     * Copies card fields from cardMsg, bank avatar and code from bankMsg, and the holder name from
     * the inner data, under the key "customerId".
     */
    private Bundle buildCardArgs(WithdrawBindInfo bindInfo) {
        CardBindInfo cardBindInfo = new CardBindInfo();
        WithdrawBindInfo.DataBeanX.CardMsgBean cardMsgBean = bindInfo.getData().getCardMsg();
        WithdrawBindInfo.DataBeanX.BankMsgBean bankMsgBean = bindInfo.getData().getBankMsg();
        Bundle bundle = new Bundle();
        cardBindInfo.cardNum = cardMsgBean.getCardNum();
        cardBindInfo.cardName = bindInfo.getData().getData().getCardName();
        cardBindInfo.subBranch = cardMsgBean.getCardPlace();
        cardBindInfo.bankName = cardMsgBean.getBankName();
        cardBindInfo.province = cardMsgBean.getProvince();
        cardBindInfo.city = cardMsgBean.getCity();
        cardBindInfo.isBindCard = isBind;
        cardBindInfo.bankcardRecId = cardMsgBean.getBankcardRecId();
        cardBindInfo.logo = bankMsgBean.getBankAvatar();
        cardBindInfo.bankCode = bankMsgBean.getBankCode();
        bundle.putSerializable("customerId", cardBindInfo);
        return bundle;
    }

    @Override
    public void showAllowance(AllowBean.DataBeanX.DataBean allowBean) {
        // One answer drives both the tap behaviour in onClick and the bind button's selected
        // state; the copy text is shown here and later passed to step 2.
        allowed = allowBean.getResult();
        allowMessage = allowBean.getMsg();
        copyText = allowBean.getCopy();
        mWithdrawTime.setText(copyText);
        if (allowed) {
            mBind.setSelected(true);
        } else {
            mBind.setSelected(false);
        }
    }

    @Override
    public void showBankCard(BankEntity bankEntity, boolean isRegistered) {
        // If any level is missing or the use id is empty, the answer is ignored and the last
        // recognised bank, logo and bankUseId stay in place; for example, a partial number that
        // matches no bank changes nothing.
        if (bankEntity == null || bankEntity.getData() == null || bankEntity.getData().getData() == null || TextUtils.isEmpty(bankEntity.getData().getData().getUseId())) {
            return;
        }
        // isRegistered changes here only when a bank is recognised.
        this.isRegistered = isRegistered;
        bankUseId = bankEntity.getData().getData().getUseId();
        // The card info text turns dark once a real bank name replaces its placeholder.
        mCardInfo.setTextColor(getResources().getColor(R.color.color_2a3342));
        mCardInfo.setText(bankEntity.getData().getData().getBankName());
        bankLogoUrl = bankEntity.getData().getData().getBankAvatar();
        ImageUtil.display(bankLogoUrl, mBankLogo, R.mipmap.ic_bank_default);
    }

    @Override
    public void showLoading() {
        // The next selectCard call passes false until showBankCard sets the flag again.
        isRegistered = false;
    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView so the watcher is removed from mBindCardNum while the
        // fragment's view is still in place.
        presenter.cancel();
        if (cardNumWatcher != null) {
            mBindCardNum.removeTextChangedListener(cardNumWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.bind_card_num:
                setLineColor(mLineCardNum, hasFocus);
                break;
            case R.id.card_name:
                setLineColor(mLineName, hasFocus);
                break;
            case R.id.et_bank_branch:
                setLineColor(mLineBankBranch, hasFocus);
                break;
            case R.id.tv_region:
                setLineColor(mLineRegion, hasFocus);
                if (hasFocus) {
                    showCityDialog();
                }
                break;
        }
    }

    /**
     * Null line views are skipped; a focused underline turns dark and an unfocused one light grey.
     */
    private void setLineColor(View line, boolean focus) {
        if (focus) {
            if (line != null) {
                line.setBackgroundColor(getResources().getColor(R.color.color_2a3342));
            }
        } else {
            if (line != null) {
                line.setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }
}
