/*
 * Shows the recharge screen for the exchange named by the "bourse" extra. It requests that
 * exchange's recharge permission and preset amounts, builds one radio button per amount, and
 * tracks the selected amount and id. On confirm it either shows a toast saying why recharging is
 * blocked or opens that exchange's payment-type screen. The bundle carries the selection, plus the
 * isOrder flag for "HG".
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.contract.PaymentContract;
import com.ralvato.calftrader.ui.payment.presenter.RechargePresenter2;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.FlowLayout;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PaymentContract.PaymentView {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recharge_time)
    TextView mRechargeTime;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.confirm)
    TextView mConfirm;


    /**
     * This list and rechargeIdList are filled in the same loop, so index i in both belongs to the
     * button whose id is i.
     */
    private List<String> rechargeMoneyList = new ArrayList<>();//充值金额列表
    private List<String> rechargeIdList = new ArrayList<>();//充值Id列表
    private boolean rechargeAllowed = false;//当前是否可充值
    private boolean hasRechargeOptions = false;
    /**
     * Stays empty, and selectedMoney stays "100", until setProductList receives options; both are
     * then taken from the first option.
     */
    String selectedRechargeId = "";//选中的充值Id
    private String selectedMoney = "100";//选中的充值金额
    private String message;//充值提示信息
    private RechargePresenter2 presenter;
    private boolean isOrder;
    private String bourseType;//交易所


    /**
     * The presenter is built in the constructor, so it already exists when initView issues its
     * requests.
     */
    public RechargeActivity() {
        presenter = new RechargePresenter2(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        // Dismissed again in showAllowance and onLoadFailed.
        showLoadingDialog();
        // Without extras bourseType stays null, no branch below matches, and no request is sent.
        if (getIntent().getExtras() != null) {
            bourseType = getIntent().getExtras().getString("bourse");
            isOrder = getIntent().getExtras().getBoolean("isOrder", false);
        }

        if ("HG".equals(bourseType)) {
            mTitleBar.setTitle("哈贵商城充值");
            presenter.checkHgRechargeAllowed();
            presenter.loadHgRechargeOptions();
        } else if ("LX".equals(bourseType)) {
            mTitleBar.setTitle("华凝商城充值");
            presenter.checkLxRechargeAllowed();
            presenter.loadLxRechargeOptions();
        } else if ("ZJWL".equals(bourseType)) {
            mTitleBar.setTitle("中金物联充值");
            presenter.checkZjwlRechargeAllowed();
            presenter.loadZjwlRechargeOptions();
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("money", selectedMoney);
        bundle.putString("rechargeId", selectedRechargeId);
        // Only the HG payment screen receives the isOrder flag.
        if ("HG".equals(bourseType)) {
            bundle.putBoolean("isOrder", isOrder);
        }
        if (!rechargeAllowed) {
            // Falls back to a fixed notice when the server message is empty or null.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort("暂时不允许充值");
            } else {
                ToastUtils.showShort(message);
            }
        } else {
            if ("LX".equals(bourseType)) {
                startActivity(LxRechargeTypeActivity.class, bundle);
            } else if ("HG".equals(bourseType)) {
                startActivity(HgRechargeTypeActivity.class, bundle);
            } else if ("ZJWL".equals(bourseType)) {
                startActivity(ZjRechargeTypeActivity.class, bundle);
            }
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
    }

    @Override
    public void showAllowance(AllowBean.DataBeanX.DataBean dataBean) {
        rechargeAllowed = dataBean.getResult();
        message = dataBean.getMsg();
        mRechargeTime.setText(dataBean.getCopy());
        // Selected state reflects whether recharging is allowed; clicks still reach onViewClicked
        // either way, and it checks the flag itself.
        if (rechargeAllowed) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
        dismissLoading();
    }

    @Override
    public void setProductList(List<Map<String, String>> dataBeenList) {
        if (dataBeenList != null) {
            // A null list leaves everything unchanged; an empty one only sets the flag to false.
            hasRechargeOptions = dataBeenList.size() != 0;
            if (hasRechargeOptions) {
                for (int i = 0; i < dataBeenList.size(); i++) {
                    RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.layout_radiobutton, mFlowLayout, false);
                    int width = mFlowLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams params = button.getLayoutParams();
                    // Fits two buttons per row. For example, a 720 px wide layout with 10 px left
                    // and right margins gives (720 - 40) / 2 = 340 px per button.
                    params.width = (width - (((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin) * 2) / 2;
                    button.setLayoutParams(params);
                    String money = NumberUtils.getIntegerStr(dataBeenList.get(i).get("rechargeMoney"));//去掉小数部分
                    // The number is drawn at 21 dp and the trailing "元" at 12 dp; for "100" the
                    // spans cover characters 0–3 and 3–4.
                    SpannableString spanStr = new SpannableString(money + "元");
                    AbsoluteSizeSpan fontSizeSpanInt = new AbsoluteSizeSpan(21, true);
                    AbsoluteSizeSpan fontSizeSpanDouble = new AbsoluteSizeSpan(12, true);
                    spanStr.setSpan(fontSizeSpanInt, 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(fontSizeSpanDouble, money.length(), money.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    button.setText(new SpannableString(spanStr));
                    rechargeMoneyList.add(money + "");
                    rechargeIdList.add(dataBeenList.get(i).get("rechargeId"));
                    // The id equals the loop index, and onCheckedChanged uses it as the index into
                    // both lists.
                    button.setId(i);
                    if (i == 0) {
                        button.setChecked(true);
                    }
                    mFlowLayout.addView(button);
                }
                // The listener is attached after the loop, so checking the first button does not
                // call it; the first option's id and amount are set directly below instead.
                mFlowLayout.setOnCheckedChangeListener(this);
                selectedRechargeId = dataBeenList.get(0).get("rechargeId");
                if (rechargeMoneyList != null && rechargeMoneyList.size() > 0) {
                    selectedMoney = rechargeMoneyList.get(0);
                }
            }
        }
    }

    @Override
    public void onLoadFailed() {
        dismissLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is the list index assigned as the button id in setProductList.
        selectedRechargeId = rechargeIdList.get(checkedId);
        selectedMoney = rechargeMoneyList.get(checkedId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending presenter requests are cancelled after super.onDestroy.
        presenter.cancel();
    }
}
