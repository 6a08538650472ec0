/*
 * Shows the Hg account's asset summary and voucher count, and refreshes the assets on a timer
 * while the screen is in front. onResume starts the presenter's two-second polling and makes one
 * voucher request. Each assets response comes back through showAssets, and the voucher response
 * comes back through showVoucher. onPause stops polling, so assets requests are issued only
 * between resume and pause. Clicks on the voucher, withdraw and recharge rows open other screens,
 * and the transfer screen receives a position value.
 */
package com.ralvato.calftrader.ui.user.assets.hgdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.UmengEnum;
import com.ralvato.calftrader.ui.payment.activity.HgTransferAccountActivity;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.ui.user.coupon.HgCouponActivity;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.UmengUtils;
import com.ralvato.calftrader.widget.TitleBar;

public class HgAssetsDetailActivity extends BaseActivity implements HgAssetsDetailContract.HgAssetsDetailView {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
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
    private Bundle bundle;
    private String netAsset; //账户权益
    /**
     * The presenter is created as a field initializer, so it and its Handler already exist before
     * onResume first starts polling.
     */
    private HgAssetsDetailPresenterImpl presenter = new HgAssetsDetailPresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_hg_assets_detail;
    }

    @Override
    public void initView() {
        mTitlebar.setTitle("示例平台转账明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling sends its first assets request at once and then one every two seconds, while the
        // voucher count is fetched once per resume.
        presenter.startPolling();
        presenter.loadVoucher();
    }

    @OnClick({R.id.ll_voucher, R.id.rel_withdraw, R.id.rel_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_voucher:
                startActivity(HgCouponActivity.class);
                UmengUtils.event(HgAssetsDetailActivity.this, UmengEnum.wo_jnzcmx_daijinquan);
                break;
            case R.id.rel_withdraw:
                // Each click gets a fresh Bundle. Withdraw sends position 1 and recharge sends
                // position 0, which is the only difference between the two branches apart from the
                // analytics event.
                bundle = new Bundle();
                bundle.putInt("position", 1);
                startActivity(HgTransferAccountActivity.class, bundle);
                UmengUtils.event(HgAssetsDetailActivity.this, UmengEnum.wo_jnzcmx_tixian);
                break;
            case R.id.rel_recharge:
                bundle = new Bundle();
                bundle.putInt("position", 0);
                startActivity(HgTransferAccountActivity.class, bundle);
                UmengUtils.event(HgAssetsDetailActivity.this, UmengEnum.wo_jnzcmx_chongzhi);
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }


    // 获取账户资产
    @Override
    public void showAssets(HgAssetsEntity.DataBeanX.DataBean data) {
        // 显示账户权益
        netAsset = data.getNetAsset();
        // The raw net asset string is kept in netAsset, and the label shows it after
        // NumberUtils.getFloatStr2.
        mTextCurrentAssets.setText(NumberUtils.getFloatStr2(netAsset));
        // 显示浮动盈亏
        if (1 == data.getIsProfit()) {
            // 盈利
            mTextProfit.setTextColor(getResources().getColor(R.color.color_ff5376));
            // Only isProfit == 1 counts as profit, shown with color_ff5376 and a leading plus. For
            // example, isProfit 1 and profitNum "8" gives "+" followed by getFloatStr2("8").
            mTextProfit.setText("+" + NumberUtils.getFloatStr2(data.getProfitNum()));
        } else {
            // 亏损
            mTextProfit.setTextColor(getResources().getColor(R.color.color_00ce64));
            // Any isProfit other than 1, including 0, lands here. The minus sign is prefixed to
            // profitNum as received, so the sign shown comes from isProfit rather than from the
            // number.
            mTextProfit.setText("-" + NumberUtils.getFloatStr2(data.getProfitNum()));
        }
        // 显示开仓费用
        mTextCost.setText(NumberUtils.getFloatStr2(data.getOpenCost()));
        // 显示可转资金
        mTextAvailable.setText(NumberUtils.getFloatStr2(data.getBalance()));
    }

    // 可用代金券数量
    @Override
    public void showVoucher(HgVoucherEntity entity) {
        // If the entity or either nested data level is null, the label keeps whatever text it
        // already had. Otherwise quanSize fills %s, so a count of 3 shows as 代金券x3.
        if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
            mVoucherNum.setText(String.format("代金券x%s", entity.getData().getData().getQuanSize()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the timer so no assets requests are scheduled while paused. The next onResume
        // builds a new timer.
        presenter.stopPolling();
    }
}
