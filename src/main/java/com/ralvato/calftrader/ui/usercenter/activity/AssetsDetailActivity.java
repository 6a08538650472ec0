/*
 * Shows the user's asset summary (net assets, profit or loss, open cost, available balance and
 * voucher count) and links to the transfer and coupon screens. The presenter is started in
 * onResume and stopped in onPause, and showAssetsDetail, the view callback, fills the bound text
 * views from one data entity. Withdraw and recharge open the same transfer activity, told apart
 * only by a position extra of 1 or 0, and every click also records an event through UmengUtils.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.payment.activity.LxTransferAccountActivity;
import com.ralvato.calftrader.ui.user.coupon.LxCouponActivity;
import com.ralvato.calftrader.ui.usercenter.contract.AssetsDetailContract;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.usercenter.presenter.AssetsDetailPresenter;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.UmengUtils;

/**
 * 资产明细
 */
public class AssetsDetailActivity extends BaseActivity implements AssetsDetailContract.AssetsDetailView {
    @BindView(R.id.text_current_assets)
    TextView mTextCurrentAssets;
    @BindView(R.id.text_profit)
    TextView mTextProfit;
    @BindView(R.id.text_cost)
    TextView mTextCost;
    @BindView(R.id.text_available)
    TextView mTextAvailable;
    @BindView(R.id.text_num_voucher)
    TextView mVoucherNum;

    /**
     * Holds the last net asset string received, set in showAssetsDetail.
     */
    private String netAsset;
    /**
     * Built with this view at construction; its start and stop are tied to resume and pause.
     */
    private AssetsDetailPresenter presenter = new AssetsDetailPresenter(this);
    /**
     * Rebuilt on each transfer click, so a previous position value is never carried over.
     */
    private Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_assets_detail;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.rel_withdraw, R.id.rel_recharge, R.id.ll_voucher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_withdraw:
                extras = new Bundle();
                // Position 1 is sent for withdraw and 0 for recharge; the two launches differ in
                // nothing else.
                extras.putInt("position", 1);
                startActivity(LxTransferAccountActivity.class, extras);
                UmengUtils.event(this, UmengEnum.wo_jnzcmx_tixian);
                break;
            case R.id.rel_recharge:
                extras = new Bundle();
                extras.putInt("position", 0);
                startActivity(LxTransferAccountActivity.class, extras);
                UmengUtils.event(this, UmengEnum.wo_jnzcmx_chongzhi);
                break;
            case R.id.ll_voucher:
                startActivity(LxCouponActivity.class);
                UmengUtils.event(this, UmengEnum.wo_jnzcmx_daijinquan);
                break;
        }
    }

    @Override
    public void showAssetsDetail(JnAssetsEntity.DataBeanX.DataBean assetsEntity) {
        netAsset = assetsEntity.getNetAsset();
        mTextCurrentAssets.setText(NumberUtils.getFloatStr2(netAsset));
        // Only an isProfit of exactly 1 gives the plus sign and first color; any other value, 0
        // included, gives a minus sign and the second color. The sign comes from this flag and is
        // prefixed to the formatted amount.
        if (1 == assetsEntity.getIsProfit()) {
            mTextProfit.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTextProfit.setText("+" + NumberUtils.getFloatStr2(assetsEntity.getProfitNum()));
        } else {
            mTextProfit.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTextProfit.setText("-" + NumberUtils.getFloatStr2(assetsEntity.getProfitNum()));
        }
        mTextCost.setText(NumberUtils.getFloatStr2(assetsEntity.getOpenCost()));
        mTextAvailable.setText(NumberUtils.getFloatStr2(assetsEntity.getBalance()));
        // The count fills the %s slot, so a count of 3 shows as 代金券x3.
        mVoucherNum.setText(String.format("代金券x%s", assetsEntity.getQuanSize()));
    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with start in onResume so the presenter runs only while the screen is in the
        // foreground.
        presenter.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }
}
