/*
 * Collects a bank card number, holder name, phone number and, for goods type "ZJWL", an ID card
 * number, then passes them to LxBindCardPresenter to bind a card. Each edit of the card number
 * goes through the watcher added in onResume to presenter.selectCard. The presenter answers
 * through the BankCardExtContract.View callbacks, where showBankInfo stores useId and bankId and
 * shows the bank name and logo. The confirm click sends those stored ids with the trimmed field
 * texts to submitBindCard. checkEnabled is written by showLoading and showBankInfo and read by the
 * watcher on every edit.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.contract.BankCardExtContract;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.presenter.LxBindCardPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.ToggleEnableButton;

/**
 * Serves as the contract's view for the presenter and as the focus listener for the three
 * underlined input fields.
 */
public class LxBindCardActivity extends BaseActivity implements View.OnFocusChangeListener, BankCardExtContract.View {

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
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.line_card_num)
    View mLineCardNum;
    @BindView(R.id.line_name)
    View mLineName;
    @BindView(R.id.line_phone)
    View mLinePhone;
    @BindView(R.id.line_code)
    View mLineCode;
    @BindView(R.id.confirm)
    ToggleEnableButton mConfirm;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.et_id_card)
    EditText mIdCard;
    @BindView(R.id.layout_id_card)
    LinearLayout mLayoutIdCard;

    /**
     * Cleared by showLoading and set from showBankInfo's isEnabled, then passed unchanged to
     * selectCard on every card number edit.
     */
    private boolean checkEnabled = false;
    private static final int REQUEST_CODE = 1000;
    private TextWatcher cardNumWatcher;
    private Handler handler = new Handler();
    /**
     * Built at field initialization with this activity as its view, so it exists before initView
     * or onResume use it; onDestroy cancels it.
     */
    private LxBindCardPresenter presenter = new LxBindCardPresenter(this);
    /**
     * Stays empty until showBankInfo fills it, so a confirm click before any bank lookup result
     * submits an empty id.
     */
    private String useId = "";
    private String cardNum, phone, cardName, code;
    /**
     * Like useId, filled only by showBankInfo from the lookup result.
     */
    private String bankId = "";
    private String bankName;
    private String time = "";
    private String bankAvatar;
    private String goodsType;
    private Dialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_lx_bindcard;
    }

    @Override
    public void initView() {
        bindFocusListeners();
        // ADJUST_PAN shifts the window so the focused field stays above the soft keyboard, without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both reads below handle an activity started with no extras.
        if (getIntent().getExtras() != null) {
            // Bundle.getString gives null when "Time" is absent; TextView.setText(null) then shows
            // an empty text.
            time = getIntent().getExtras().getString("Time");
        }
        // Falls back to "LX" when there are no extras and also when the extras lack "goodsType"; a
        // value other than "ZJWL" or "LX" leaves the title unchanged.
        goodsType = getIntent().getExtras() != null ? getIntent().getExtras().getString("goodsType", "LX") : "LX";
        if ("ZJWL".equals(goodsType)){
            mTitleBar.setTitle("中金物联提现");
            mLayoutIdCard.setVisibility(View.VISIBLE);
            showTipDialog();
        } else if ("LX".equals(goodsType)){
            mTitleBar.setTitle("华凝商城提现");
        }
        mWithdrawTime.setText(time);
        // Registers the card number, name and phone fields with the confirm button, each with a
        // pattern that matches text starting with a word character; the ID card field is not
        // registered.
        mConfirm.checkRegex(mBindCardNum, "^\\w+")
                .checkRegex(mCardName, "^\\w+")
                .checkRegex(mPhoneNum, "^\\w+");
    }

    /**
     * The listeners are attached before requestFocus, so the initial focus on the card number
     * field already reaches onFocusChange and colors its underline.
     */
    private void bindFocusListeners() {
        mBindCardNum.setOnFocusChangeListener(this);
        mCardName.setOnFocusChangeListener(this);
        mPhoneNum.setOnFocusChangeListener(this);

        mBindCardNum.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userPhone = AndroidUtil.getPhone(this);
        mPhoneNum.setText(userPhone);
        cardNumWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field directly and trims it, so text changed only by spaces at either
                // end reaches selectCard unchanged.
                String cardNum = mBindCardNum.getText().toString().trim();
                presenter.selectCard(cardNum, checkEnabled);
            }
        };
        mBindCardNum.addTextChangedListener(cardNumWatcher);
    }

    @OnClick({R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // All values are read at click time; bankName is taken from mCardInfo, which
                // showBankInfo filled from the lookup result.
                cardNum = mBindCardNum.getText().toString().trim();
                phone = mPhoneNum.getText().toString().trim();
                cardName = mCardName.getText().toString().trim();
                bankName = mCardInfo.getText().toString().trim();
                String idCardNumber = mIdCard.getText().toString().trim();
                // Argument order follows the presenter's signature: ids first, then card, name,
                // phone, code, bank name, goods type and ID card number.
                presenter.submitBindCard(useId, bankId, cardNum, cardName, phone, code, bankName, goodsType, idCardNumber);
                break;
        }
    }


    @Override
    public void showLoading() {
        // The next card number edit then calls selectCard with false until showBankInfo sets the
        // flag again.
        checkEnabled = false;
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showCountdown() {

    }

    @Override
    public void showBankInfo(BankEntity result, boolean isEnabled) {
        // The result and both nested getData levels must be non-null, or these reads throw a
        // NullPointerException.
        checkEnabled = isEnabled;
        useId = result.getData().getData().getUseId();
        bankId = result.getData().getData().getBankId();
        mCardInfo.setText(result.getData().getData().getBankName());
        bankAvatar = result.getData().getData().getBankAvatar();
        // Shows the returned logo in mBankLogo, with R.mipmap.ic_bank_default as its placeholder
        // image.
        ImageUtil.display(bankAvatar, mBankLogo, R.mipmap.ic_bank_default);

    }

    @Override
    public void hideCountdown() {

    }

    @Override
    public void showError() {
        ToastUtils.showShort("绑卡成功");
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter and removes the watcher before super.onDestroy, so no later lookup
        // callback or text event reaches this activity.
        presenter.cancel();
        if (cardNumWatcher != null) {
            mBindCardNum.removeTextChangedListener(cardNumWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps each field to its underline view; focus events from any other view are ignored.
        switch (v.getId()) {
            case R.id.bind_card_num:
                setLineColor(mLineCardNum, hasFocus);
                break;
            case R.id.card_name:
                setLineColor(mLineName, hasFocus);
                break;
            case R.id.phone_num:
                setLineColor(mLinePhone, hasFocus);
                break;
        }
    }

    /**
     * A focused field gets the dark color_2a3342 underline and an unfocused one the light
     * color_d8d7d7; a null view is skipped.
     */
    private void setLineColor(View v, boolean isFocus) {
        if (isFocus) {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_2a3342));
            }
        } else {
            if (v != null) {
                v.setBackgroundColor(getResources().getColor(R.color.color_d8d7d7));
            }
        }
    }

    private void showTipDialog(){
        // Kept in a field so the agree button's listener can dismiss the same dialog it was added
        // to.
        tipDialog = new Dialog(mContext,R.style.dialog_2_button);
            View tipView = View.inflate(mContext, R.layout.dialog_bind_bank_card_tip, null);
        TextView tvOk = (TextView) tipView.findViewById(R.id.tv_agree);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setContentView(tipView);
        tipDialog.show();
    }
}
