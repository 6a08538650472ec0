/*
 * Shows recharge products and passes the chosen amount on to LxRechargeTypeActivity. initView
 * shows a loading dialog and asks LxRechargePresenter for the allowance and the product list;
 * showAllowance, showProduct and onLoadFailed each dismiss the dialog. showProduct adds one radio
 * button per product to the FlowLayout, using the list index as the button id. onCheckedChanged
 * uses that id to read the matching amount and recharge id from two parallel lists. Confirm opens
 * the next screen with both values only after showAllowance has set allowed to true.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.payment.contract.LxProductContract;
import com.ralvato.calftrader.ui.payment.activity.LxRechargeTypeActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.LxProduct;
import com.ralvato.calftrader.ui.payment.presenter.LxRechargePresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LxRechargeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, LxProductContract.View {
    @BindView(R.id.we_chat_pay_im_cb)
    CheckBox mWeChatPayImCb;
    @BindView(R.id.layout_product_select)
    FlowLayout mFlowLayout;
    @BindView(R.id.withdraw_time)
    TextView mRechargeTime;
    @BindView(R.id.confirm)
    Button mConfirm;

    private LxRechargePresenter presenter = new LxRechargePresenter(this);
    private final int requestCode = 2222;
    private BindInfo bindInfo;
    /**
     * Defaults to "10", with rechargeId at "". Confirm sends these values if no products have
     * loaded; showProduct and onCheckedChanged overwrite both.
     */
    private String money = "10";
    /**
     * Parallel to rechargeIds: index i in both lists belongs to the radio button with id i.
     */
    private List<String> moneyTexts = new ArrayList<>();
    private List<String> rechargeIds = new ArrayList<>();
    String rechargeId = "";
    private String message;
    private boolean canRecharge = false;
    /**
     * Starts false and is changed only in showAllowance.
     */
    private boolean allowed = false;
    private boolean hasProducts = false;
    List<LxProduct.DataBeanXX.DataBeanX.DataBean> products;
    List<RadioButton> radioButtons;
    LinearLayout productContainer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recharge_jn_step1;
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhi);
        presenter.checkAllowance();
        presenter.loadProduct();
    }

    @OnClick({R.id.confirm, R.id.we_chat_pay_im_cb})
    public void onClick(View view) {
        // Clicks on the checkbox also reach this method but match no case, so they do nothing
        // here.
        switch (view.getId()) {
            case R.id.confirm:
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putString("rechargeId", rechargeId);
                // The bundle is built before the check but is used only when allowed is true.
                if (!allowed) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    } else {
                        ToastUtils.showShort("暂时不允许充值");
                    }

                } else {
                    startActivity(LxRechargeTypeActivity.class, bundle);
                }

                break;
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
    public void showAllowance(AllowBean.DataBeanX.DataBean bean) {
        allowed = bean.getResult();
        message = bean.getMsg();
        // Shows the server copy in the time label and mirrors the flag in the confirm button's
        // selected state.
        mRechargeTime.setText(bean.getCopy());
        if (allowed) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
        dismissLoading();
    }

    @Override
    public void showProduct(LxProduct product) {
        dismissLoading();
        products = product.getData().getData().getData();
        if (products != null) {
            // A null or empty list adds no buttons and leaves money and rechargeId at their
            // defaults.
            hasProducts = products.size() == 0 ? false : true;
            if (hasProducts) {
                for (int i = 0; i < products.size(); i++) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    RadioButton button = (RadioButton) inflater.inflate(R.layout.layout_radiobutton, mFlowLayout, false);
                    int width = mFlowLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                    // Fits three buttons per row: the measured width minus three buttons' left and
                    // right margins, divided by three. For example, 1080 px with 10 px margins
                    // gives (1080 - 20*3) / 3 = 340 px.
                    layoutParams.width = (width - (((ViewGroup.MarginLayoutParams) layoutParams).leftMargin + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin) * 3) / 3;
                    button.setLayoutParams(layoutParams);
                    // The amount is truncated to a whole number for both the label and the value
                    // sent on, so 50.9 becomes "50元" and "50".
                    button.setText(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "元");
                    moneyTexts.add(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "");
                    rechargeIds.add(products.get(i).getJnRechargeId());
                    // The id is the list index, which onCheckedChanged uses directly to read
                    // moneyTexts and rechargeIds.
                    button.setId(i);
                    if (i == 0) {
                        // Checking here fires no listener, because the listener is attached after
                        // the loop. That is why rechargeId and money are set by hand below.
                        button.setChecked(true);
                    }
                    mFlowLayout.addView(button);
                }
                mFlowLayout.setOnCheckedChangeListener(this);
                // Matches the pre-checked first button, so these values equal index 0 of
                // rechargeIds and moneyTexts.
                rechargeId = product.getData().getData().getData().get(0).getJnRechargeId();
                money = moneyTexts.get(0);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls presenter.cancel once the fragment's view is destroyed.
        presenter.cancel();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is the index that showProduct gave the button with setId, so it selects the
        // matching entries of both lists.
        rechargeId = rechargeIds.get(checkedId);
        money = moneyTexts.get(checkedId);
    }
}
