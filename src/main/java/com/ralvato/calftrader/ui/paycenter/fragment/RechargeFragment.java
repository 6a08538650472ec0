/*
 * Recharge amount picker. initView collects the six radio buttons in order and asks the presenter
 * for products. showProducts labels the buttons with whole-yuan amounts and fills parallel amount
 * and id arrays indexed like the buttons. A tap on a button selects it alone through
 * selectRechargeOption, and confirm starts RechargeTypeActivity with the chosen amount and id.
 * onBindInfo records whether binding is required, and onActivityResult reloads bind info or
 * switches the host activity's tab.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.paycenter.contract.RechargeContract;
import com.ralvato.calftrader.ui.paycenter.activity.RechargeTypeActivity;
import com.ralvato.calftrader.ui.paycenter.activity.TransferAccountAcitivity;
import com.ralvato.calftrader.ui.paycenter.bean.BindInfo;
import com.ralvato.calftrader.ui.paycenter.bean.Product;
import com.ralvato.calftrader.ui.paycenter.presenter.RechargePresenter;
import com.ralvato.calftrader.utils.LoginGuanggui;
import com.ralvato.calftrader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements RechargeContract.View {


    @Bind(R.id.r0)
    RadioButton mR0;
    @Bind(R.id.r1)
    RadioButton mR1;
    @Bind(R.id.r2)
    RadioButton mR2;
    @Bind(R.id.r3)
    RadioButton mR3;
    @Bind(R.id.r4)
    RadioButton mR4;
    @Bind(R.id.r5)
    RadioButton mR5;
    @Bind(R.id.we_chat_pay_im_cb)
    CheckBox mWeChatPayImCb;
    /**
     * Created at field initialisation, so it exists before initView calls loadProducts.
     */
    private RechargePresenter presenter = new RechargePresenter(this);
    /**
     * The list order r0 to r5 is the index used by selectRechargeOption and by both arrays.
     */
    List<RadioButton> radioButtons;
    private BindInfo bindInfo;
    /**
     * showProducts leaves this at "10" while it sets the id to the first product's, so a confirm
     * with no tap sends "10" with that id.
     */
    private String selectedAmount = "10";
    /**
     * One slot per radio button. Slots past the product count stay null.
     */
    String[] rechargeAmounts = new String[6];
    String[] rechargeIds = new String[6];
    String selectedRechargeId = "";//产品充值id,用于标示用户选择的充值条目
    private final int requestCode = 2222;
    /**
     * Set by onBindInfo from the bind info's data value.
     */
    private boolean bindRequired = false;
    private boolean ready = true;

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    private void selectRechargeOption(int index) {
        // All six are unchecked before one is checked, so only the tapped index stays checked.
        // Tapping r3 sets the amount and id from slot 3.
        for (RadioButton r : radioButtons) {
            r.setChecked(false);
        }
        radioButtons.get(index).setChecked(true);
        selectedAmount = rechargeAmounts[index];
        selectedRechargeId = rechargeIds[index];
    }


    @Override
    public void netError() {

    }

    @Override
    public void onBindInfo(BindInfo bindCard) {
        LoginGuanggui.isLogin(this, bindCard.getData().getRc());
        // Any data value but the string "1", null included, sets bindRequired and keeps the
        // BindInfo. "1" clears the flag but leaves an earlier bindInfo in place.
        if (!"1".equals(bindCard.getData().getData())) {
            bindRequired = true;
            bindInfo = bindCard;
        } else {
            bindRequired = false;
        }
    }

    private boolean hasProducts = false;

    List<Product.DataBeanX.DataBean> products;

    @Override
    public void showProducts(Product productList) {
        products = productList.getData().getData();
        hasProducts = products.size() != 0;

        for (int i = 0; i < products.size(); i++) {
            // The amount is truncated to an int, so a recharge money of 50.9 shows "50元" and
            // stores "50".
            radioButtons.get(i).setText(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "元");
            rechargeAmounts[i] = "" + Double.valueOf(products.get(i).getRechargeMoney()).intValue();
            rechargeIds[i] = products.get(i).getGgRechargeId();
        }
        // Preselects the first product's id, matching the default amount shown before any tap.
        if (hasProducts) {
            selectedRechargeId = productList.getData().getData().get(0).getGgRechargeId();
        }
    }

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_recharge_step1;
    }

    @Override
    protected void initView() {
        radioButtons = new ArrayList<>();
        radioButtons.add(mR0);
        radioButtons.add(mR1);
        radioButtons.add(mR2);
        radioButtons.add(mR3);
        radioButtons.add(mR4);
        radioButtons.add(mR5);
        presenter.loadProducts();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the requestCode field. Request 333 reloads bind info only when
        // result data came back.
        if (requestCode == 333) {
            if (data != null) {
                presenter.loadBindInfo();
            }
        }
        // This check ignores the request code, and it casts the host to TransferAccountAcitivity
        // before selecting tab 2.
        if (resultCode == 2222) {
            TransferAccountAcitivity attachedActivity = (TransferAccountAcitivity) getActivity();
            attachedActivity.selectTab(2);
        }
    }

    @OnClick({R.id.confirm, R.id.r0, R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.we_chat_pay_im_cb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Opens the recharge type screen with the selected amount and id, the extras it
                // reads.
                Bundle bundle = new Bundle();
                bundle.putString("money", selectedAmount);
                bundle.putString("rechargeId", selectedRechargeId);
                startActivity(RechargeTypeActivity.class, bundle);
                break;
            case R.id.r0:
                selectRechargeOption(0);
                break;
            case R.id.r1:
                selectRechargeOption(1);
                break;
            case R.id.r2:
                selectRechargeOption(2);
                break;
            case R.id.r3:
                selectRechargeOption(3);
                break;
            case R.id.r4:
                selectRechargeOption(4);
                break;
            case R.id.r5:
                selectRechargeOption(5);
                break;
            // A checkbox click changes nothing here.
            case R.id.we_chat_pay_im_cb:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
    }
}
