/*
 * A card-payment screen with two modes chosen by the isBind extra. With a saved BindInfo, the pay
 * panel shows at once, filled from the stored card. Otherwise the bind panel collects card data,
 * the getmsg button calls presenter.bindCard, and a 200 result in onBindPhoneResult keeps bindId
 * and switches to the pay panel. Typing a card number queries bank info, which fills useId, bankId
 * and the bank name through showBankInfo. The pay button sends all collected values plus the SMS
 * code to presenter.pay, and onPayResult with 200 returns result 2222 and finishes.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.paycenter.contract.JdPayContract;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.paycenter.bean.BindPhoneEntity;
import com.ralvato.calftrader.ui.paycenter.bean.PayInfo;
import com.ralvato.calftrader.ui.paycenter.presenter.JdPayPresenter;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.ToastUtils;

/*
* 京东银行卡支付
* */
public class JdPayActivity extends BaseActivity implements JdPayContract.JdPayView {
    @BindView(R.id.getmsg)
    Button mGetmsg;
    @BindView(R.id.pay)
    Button mPay;
    @BindView(R.id.hg_bank_bind_loading)
    LinearLayout mLlBindCard;
    /**
     * Built with this as its view when the field initialises. It is cancelled in onDestroy.
     */
    private JdPayPresenter presenter = new JdPayPresenter(this);
    @BindView(R.id.et_bank_card_num)
    EditText mEtBankCardNum;
    @BindView(R.id.et_bank_card_name)
    EditText mEtBankCardName;
    @BindView(R.id.et_bank_card_id)
    EditText mEtCardId;
    @BindView(R.id.et_bank_card_bankname)
    TextView mEtBankname;
    @BindView(R.id.et_bank_card_phone)
    EditText mEtBankCardPhone;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.et_bank_card_msg)
    EditText mEtBankCardMsg;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    /**
     * These are filled either from the form on a getmsg click or from bindInfo in refreshView. The
     * pay button sends whatever they hold at that moment.
     */
    String cardNum, holderName, idCardNo, bankName, phoneNum, useId;
    private String bindId;
    /**
     * Stays empty unless a bound card supplies a record id in refreshView.
     */
    private String bankcardRecId = "";
    /**
     * ggRechargeId is read from the intent in initView and passed unchanged to pay.
     */
    private String ggRechargeId = "";
    private BindInfo bindInfo;
    private String money;
    private boolean isBind;
    @BindView(R.id.chongzhi_money)
    TextView mChongzhiMoney;
    @BindView(R.id.text_money)
    TextView mTextMoney;
    private String bankId;

    @Override
    public void onPayResult(PayInfo data) {

        // The rc is passed to the LoginGuanggui check before the branches below run.
        LoginGuanggui.isLoginForResult(this, data.getData().getRc());

        String rc = data.getData().getRc();
        String msg = data.getData().getMsg();
        // rc is compared as a string. "200" is success, and "-4009" shows a fixed message instead
        // of the server's msg.
        if ("200".equals(rc)) {
            ToastUtils.showShort(msg);
            //获取intent,携带值,返回上个页面
            setResult(2222, getIntent());
            finish();
        } else if ("-4009".equals(rc)) {
            ToastUtils.showShort("验证码不正确");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onBindPhoneResult(BindPhoneEntity data) {

        String msg = data.getData().getMsg();
        String rc = data.getData().getRc();
        LoginGuanggui.isLogin(this, rc);
        if ("200".equals(rc)) {
            // The id from the bind response is kept for the later pay call as bindId.
            bindId = data.getData().getData().getId();
            mLlBindCard.setVisibility(View.GONE);
            mLlPay.setVisibility(View.VISIBLE);
            // The pay panel shows the card number captured at the getmsg click.
            mTvCardNum.setText(cardNum);
        } else {
            ToastUtils.showShort(msg);
        }

    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showBankInfo(BankEntity bankInfo) {
        // When either level of data is null, nothing is updated and earlier values stay.
        BankEntity.DataBeanX.DataBean data = bankInfo.getData() == null ? null : bankInfo.getData().getData();
        if (data != null) {
            useId = data.getUseId();
            bankId = data.getBankId();
            mEtBankname.setText(data.getBankName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingdong_pay;
    }

    @Override
    public void initView() {
        money = getIntent().getStringExtra("money");
        ggRechargeId = this.getIntent().getStringExtra("ggRechargeId");
        // isBind defaults to false when the extra is missing, which selects the bind panel.
        isBind = getIntent().getBooleanExtra("isBind", false);
        if (isBind) {
            // bindInfo is read only in bound mode, and refreshView dereferences it only in that
            // mode.
            bindInfo = (BindInfo) getIntent().getSerializableExtra("bindInfo");
        }
        refreshView();
        addCardNumWatcher();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 333 with non-null data repeats bindCard with the stored fields. It passes money
        // as the first argument, where the getmsg click passes "1".
        switch (requestCode) {
            case 333:
                if (data != null) {
                    presenter.bindCard(money, cardNum, holderName, idCardNo, useId, phoneNum);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @OnClick({R.id.getmsg, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getmsg:
                cardNum = mEtBankCardNum.getText().toString().trim();
                holderName = mEtBankCardName.getText().toString().trim();
                idCardNo = mEtCardId.getText().toString().trim();
                bankName = mEtBankname.getText().toString().trim();
                phoneNum = mEtBankCardPhone.getText().toString().trim();
                // This sends the first request of the bind flow. Its outcome arrives in
                // onBindPhoneResult.
                presenter.bindCard("1", cardNum, holderName, idCardNo, useId, phoneNum);
                break;
            case R.id.pay:
                String smsCode = mEtBankCardMsg.getText().toString().trim();
                // isBind, bankcardRecId and ggRechargeId travel with the payment so the presenter
                // can tell a stored card from a newly bound one.
                presenter.pay(useId, bankName, cardNum, holderName, idCardNo, phoneNum, "1", bindId, smsCode, bankId, isBind, bankcardRecId, ggRechargeId);
                break;
            default:
                break;
        }
    }

    private void addCardNumWatcher() {
        mEtBankCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, each keystroke included, queries bank info with the trimmed text.
                // Results come back through showBankInfo.
                String str = s.toString().trim();
                presenter.queryBankInfo(str);
            }
        });
    }

    private void refreshView() {
        mChongzhiMoney.setText(money + "元");
        mTextMoney.setText(money + "元");
        if (isBind) {
            mLlBindCard.setVisibility(View.GONE);
            mLlPay.setVisibility(View.VISIBLE);
            BindInfo.DataBean.CardMsgBean bindcardMsg = bindInfo.getData().getCardMsg();
            // In bound mode the bank info is queried with the stored card's full details, using
            // the six-argument overload.
            presenter.queryBankInfo("1", bindcardMsg.getCardNum(), bindcardMsg.getName(), bindcardMsg.getIdCardNo(), bindcardMsg.getUseId(), bindcardMsg.getPhoneNum());
            mTvCardNum.setText(bindcardMsg.getCardNum());
            cardNum = bindcardMsg.getCardNum();
            holderName = bindcardMsg.getName();
            idCardNo = bindcardMsg.getIdCardNo();
            // Here bankName comes from the stored card. In bind mode it is read from the
            // mEtBankname label at the getmsg click.
            bankName = bindcardMsg.getBankName();
            phoneNum = bindcardMsg.getPhoneNum();
            useId = bindcardMsg.getUseId();
            bankcardRecId = bindcardMsg.getBankcardRecId();

            bankId = bindcardMsg.getBankId();
        } else {
            mLlBindCard.setVisibility(View.VISIBLE);
            mLlPay.setVisibility(View.GONE);
        }
    }

}
