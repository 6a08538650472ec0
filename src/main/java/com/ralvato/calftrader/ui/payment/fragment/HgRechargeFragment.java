/*
 * Runs the recharge screen. On creation it asks the presenter for the product list and for whether
 * recharging is allowed now, and the presenter answers through showProduct and showAllowance.
 * showProduct fills the flow layout with one radio button per product and keeps two parallel lists
 * of amounts and ids, indexed by button id. onCheckedChanged reads those lists to update money and
 * rechargeId. A confirm click sends money, rechargeId and isOrder to HgRechargeTypeActivity when
 * the allowance flag is set, and shows the allowance message as a toast when it is not. A result
 * whose code equals finishResultCode closes the hosting activity.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.content.Intent;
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
import com.ralvato.calftrader.ui.payment.activity.HgRechargeTypeActivity;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgProduct;
import com.ralvato.calftrader.ui.payment.contract.HgRechargeContract;
import com.ralvato.calftrader.ui.payment.presenter.RechargePresenter;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 转入界面
 */

public class HgRechargeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, HgRechargeContract.View {
    /**
     * Clicks on this checkbox reach onClick, but the switch has no case for its id, so they change
     * nothing.
     */
    @BindView(R.id.we_chat_pay_im_cb)
    CheckBox mWeChatPayImCb;

    @BindView(R.id.layout_product_select)
    FlowLayout mFlowLayout;//商品选择器
    @BindView(R.id.withdraw_time)
    TextView mRechargeTime;//可转入时间段
    @BindView(R.id.confirm)
    Button mConfirm;//确定按钮
    LinearLayout productLayout;
    List<RadioButton> radioButtons;
    private RechargePresenter presenter = new RechargePresenter(this);
    /**
     * Parallel to rechargeIdList: index i holds the whole-yuan amount of product i, and i is also
     * the id given to that product's radio button.
     */
    private List<String> moneyList = new ArrayList<>();
    private List<String> rechargeIdList = new ArrayList<>();
    /**
     * The id sent on confirm. It stays empty until products load.
     */
    String rechargeId = "";
    private final int requestCode = 2222;
    private final int finishResultCode = 333333;//关闭转入界面的resultCode
    /**
     * money and rechargeId keep these defaults until products load. A
     * confirm click before that sends them as they are.
     */
    private String money = "10";
    private boolean checkedFlag = false;
    private BindInfo bindInfo;
    private boolean allowRecharge = false;//充值接口返回的结果
    private boolean hasProductData = false;//是否有商品数据
    /**
     * Read from the fragment arguments and passed on unchanged to the next screen. It is false
     * when there are no arguments or no such key.
     */
    private boolean isOrder;
    private String allowMsg;//充值接口返回的信息


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recharge_jn_step1;
    }

    @Override
    protected void initView() {
        UmengUtils.event(getActivity(), UmengEnum.znzf_chongzhi);
        // Without arguments, isOrder keeps its default of false.
        if (getArguments() != null) {
            isOrder = getArguments().getBoolean("isOrder", false);
        }
        // Both requests start together, so their replies may arrive in either order. showProduct
        // and showAllowance each write only their own fields.
        presenter.loadProduct();//获取商品列表
        presenter.checkAllowance();
    }


    @OnClick({R.id.we_chat_pay_im_cb, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putString("rechargeId", rechargeId);
                bundle.putBoolean("isOrder", isOrder);
                // allowRecharge stays false until showAllowance reports true. A click before that
                // reply therefore shows a toast instead of moving on.
                if (allowRecharge) {//接口返回可以充值,就是可充值时间段
                    startActivity(HgRechargeTypeActivity.class, bundle);
                } else {//接口返回不可以充值
                    // Uses a fixed message when the server sent no text, whether null or empty.
                    if (TextUtils.isEmpty(allowMsg)) {

                        ToastUtils.showShort("暂时不允许充值");
                    } else {
                        ToastUtils.showShort(allowMsg);
                    }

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
        allowRecharge = bean.getResult();
        allowMsg = bean.getMsg();
        mRechargeTime.setText(bean.getCopy());
        // The button's selected state mirrors allowRecharge. Clicks still reach onClick either
        // way, and onClick checks the flag itself.
        if (allowRecharge) {//可以转入
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
    }

    /**
     * The last product list from showProduct. It is null if the response held none.
     */
    List<HgProduct.DataBeanXX.DataBeanX.DataBean> products;

    @Override
    public void showProduct(HgProduct entity) {
        // Assumes every nested data level is present in the response.
        products = entity.getData().getData().getData();
        if (products != null) {
            // An empty list leaves the layout untouched, and money and rechargeId keep their
            // defaults.
            hasProductData = products.size() != 0;
            if (hasProductData) {

                for (int i = 0; i < products.size(); i++) {
                    RadioButton view = (RadioButton) LayoutInflater.from(getActivity()).
                            inflate(R.layout.layout_radiobutton, mFlowLayout, false);
                    // Fits three buttons per row: the measured width minus three buttons' side
                    // margins, split in three. For example, 900 px with margins of 10 and 10 gives
                    // (900 - 60) / 3 = 280 px. This relies on mFlowLayout having already been
                    // measured.
                    int flowLayoutWidth = mFlowLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    layoutParams.width = (flowLayoutWidth - (params.leftMargin + params.rightMargin) * 3) / 3;
                    view.setLayoutParams(layoutParams);
                    // The amount is parsed as a double and cut to an int, so "50.00" becomes 50元
                    // and "9.9" becomes 9元. Text that is not a number throws
                    // NumberFormatException.
                    view.setText(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "元");
                    moneyList.add(Double.valueOf(products.get(i).getRechargeMoney()).intValue() + "");
                    rechargeIdList.add(products.get(i).getRechargeId());
                    // Making the view id equal to the list index lets onCheckedChanged use
                    // checkedId directly as the index into both lists.
                    view.setId(i);
                    if (i == 0) {
                        view.setChecked(true);
                    }
                    mFlowLayout.addView(view);
                }
                // The listener is attached only after button 0 has been checked, so that default
                // check never reaches onCheckedChanged.
                mFlowLayout.setOnCheckedChangeListener(this);
                // Keeps rechargeId and money in line with the first button, which is checked by
                // default above.
                rechargeId = entity.getData().getData().getData().get(0).getRechargeId();
                money = Double.valueOf(products.get(0).getRechargeMoney()).intValue() + "";
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending requests once the view is gone.
        presenter.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; requestCode is not compared, so any child returning
        // 333333 closes the host activity.
        if (resultCode == finishResultCode) {
            getActivity().finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is the index set in showProduct. It must lie within both lists.
        rechargeId = rechargeIdList.get(checkedId);
        money = moneyList.get(checkedId);
    }

}
