/*
 * Shows up to six recharge amounts as radio buttons and, on confirm, opens RechargeTypeActivity
 * with the chosen amount and product id. initView gathers the buttons and asks the presenter for
 * two things. Whether recharging is allowed comes back through showAllow, and the product list
 * comes back through showProducts. Those callbacks fill canRecharge, message and the parallel
 * moneyValues and rechargeIds arrays, which selectRecharge reads by button index. onDestroyView
 * tells the presenter to cancel.
 */
package com.ralvato.calftrader.ui.paycenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.paycenter.contract.JnRechargeContract;
import com.ralvato.calftrader.ui.paycenter.activity.RechargeTypeActivity;
import com.ralvato.calftrader.ui.paycenter.bean.AllowBean;
import com.ralvato.calftrader.ui.paycenter.bean.JnProduct;
import com.ralvato.calftrader.ui.paycenter.presenter.JnRechargePresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class JnRechargeFragment extends BaseFragment implements JnRechargeContract.View {

    @Bind(R.id.we_chat_pay_im_cb)
    CheckBox mWeChatPayImCb;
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
    @Bind(R.id.withdraw_time)
    TextView mRechargeTime;
    /**
     * Created during field initialisation with the fragment as its view, so it already exists when
     * initView calls it.
     */
    private JnRechargePresenter presenter = new JnRechargePresenter(this);
    List<JnProduct.DataBeanX.DataBean> products;

    /**
     * Kept in r0 to r5 order, so list index i lines up with moneyValues[i] and rechargeIds[i];
     * selectRecharge and showProducts both rely on that.
     */
    List<RadioButton> radioButtons;
    /**
     * Sized to the six buttons; showProducts writes entries by product index.
     */
    String[] moneyValues = new String[6];
    String[] rechargeIds = new String[6];
    private String message;

    String rechargeId = "";


    /**
     * Unchecks all six buttons first, so exactly one shows as checked after a tap, then copies
     * that index's amount and id into the fields that confirm sends.
     */
    private void selectRecharge(int index) {
        for (RadioButton item : radioButtons) {
            item.setChecked(false);
        }
        radioButtons.get(index).setChecked(true);
        money = moneyValues[index];
        rechargeId = rechargeIds[index];
    }

    private final int requestCode = 2222;
    /**
     * If no product list has arrived and no button was tapped, confirm sends these defaults: money
     * "10" with the empty rechargeId declared above.
     */
    private String money = "10";
    private boolean enabled = false;
    private boolean canRecharge = false;
    private boolean hasProducts = false;

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_recharge_step1;
    }

    @Override
    protected void initView() {
        UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhi);
        radioButtons = new ArrayList<>();
        radioButtons.add(mR0);
        radioButtons.add(mR1);
        radioButtons.add(mR2);
        radioButtons.add(mR3);
        radioButtons.add(mR4);
        radioButtons.add(mR5);

        // radioButtons has to be filled before these calls, because showProducts indexes into it.
        presenter.loadAllow();
        presenter.loadProducts();
    }

    @Override
    public void netError() {

    }

    @OnClick({R.id.r0, R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.confirm, R.id.we_chat_pay_im_cb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.r0:
                selectRecharge(0);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine1);
                break;
            case R.id.r1:
                selectRecharge(1);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine2);
                break;
            case R.id.r2:
                selectRecharge(2);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine3);
                break;
            case R.id.r3:
                selectRecharge(3);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine4);
                break;
            case R.id.r4:
                selectRecharge(4);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine5);
                break;
            case R.id.r5:
                selectRecharge(5);
                UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhijine6);
                break;
            // The bundle is built before the check but is used only when recharging is allowed.
            case R.id.confirm:
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putString("rechargeId", rechargeId);
                // canRecharge stays false until showAllow reports otherwise, so an early confirm
                // shows a toast instead of navigating. The toast uses the server's message when
                // one is present, and a fixed fallback text otherwise.
                if (!canRecharge) {
                    if (TextUtils.isEmpty(this.message)) {
                        ToastUtils.showShort("暂时不允许充值");
                    } else {
                        ToastUtils.showShort(this.message);
                    }
                } else {
                    startActivity(RechargeTypeActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter once the view is torn down; this pairs with the two loads started
        // in initView.
        presenter.cancel();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showAllow(AllowBean.DataBean bean) {
        // result decides whether confirm navigates, msg is kept for the refusal toast, and copy
        // fills the time label.
        canRecharge = bean.isResult();
        message = bean.getMsg();
        mRechargeTime.setText(bean.getCopy());
    }

    @Override
    public void showProducts(JnProduct data) {
        products = data.getData().getData();
        // A null list leaves the default amount, id and button texts as they were; an empty list
        // does the same, because hasProducts is false.
        if (products != null) {
            hasProducts = products.size() != 0;
            if (hasProducts) {

                for (int i = 0; i < products.size(); i++) {
                    // The amount is truncated to an int for both the label and the value sent. For
                    // example, a rechargeMoney of 49.9 shows "49元" and sends "49".
                    radioButtons.get(i).setText(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "元");
                    moneyValues[i] = "" + Double.valueOf(products.get(i).getRechargeMoney()).intValue();
                    rechargeIds[i] = products.get(i).getJnRechargeId();
                }
                // The first product's ID and amount become the default until a button
                // is tapped, and no button is checked.
                rechargeId = data.getData().getData().get(0).getJnRechargeId();
                money = moneyValues[0];

            }
        }
    }
}
