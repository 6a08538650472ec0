/*
 * Shows one exchange's account summary, picked by the "bourse" extra ("HG", "LX" or "ZJWL"), and
 * sends each tap to the deposit, withdrawal, coupon or transfer-record screen. initView reads the
 * code once. onResume asks the presenter for the voucher count and starts an asset load, and
 * onPause stops it. Replies come back through the AssetView callbacks, which write formatted
 * values into the bound views. The same code is passed on to the detail and deposit screens, and
 * it chooses the target screen for coupons and withdrawals.
 */
package com.ralvato.calftrader.ui.user.assets;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.activity.HgWithdrawActivity;
import com.ralvato.calftrader.ui.payment.activity.LxWithdrawStep1Activity;
import com.ralvato.calftrader.ui.payment.activity.RechargeActivity;
import com.ralvato.calftrader.ui.payment.activity.TransferRecordActivity;
import com.ralvato.calftrader.ui.user.coupon.HgCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.LxCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.ZjCouponActivity;
import com.ralvato.calftrader.utils.NumberUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.Map;

public class AssetActivity extends BaseActivity implements AssetContract.AssetView{

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_bourse_name)
    TextView mTvBourseName;
    @BindView(R.id.tv_asset_detail)
    TextView mTvAssetDetail;
    @BindView(R.id.text_assets)
    TextView mTextAssets;
    @BindView(R.id.tv_assets)
    TextView mTvAssets;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_fund)
    TextView mTvFund;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;
    /**
     * Exchange code taken from the launching intent; it stays null when no extras were sent. In
     * that case no exchange-specific branch below matches, but startPolling is still called with
     * null.
     */
    private String bourse;
    private String netAsset;

    /**
     * Built while the activity is constructed, so the presenter's Handler belongs to the thread
     * that constructs this activity.
     */
    private AssetPresenterImpl presenter = new AssetPresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_asset;
    }

    /**
     * An unknown or missing code leaves both labels as the layout defines them.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bourse = bundle.getString("bourse");
        }
        if ("HG".equals(bourse)) {
            mTvBourseName.setText("哈贵商城资产");
            mTextAssets.setText("哈贵商城净资产(元)");
        } else if ("LX".equals(bourse)) {
            mTvBourseName.setText("华凝商城资产");
            mTextAssets.setText("华凝商城净资产(元)");
        } else if ("ZJWL".equals(bourse)) {
            mTvBourseName.setText("中金物联资产");
            mTextAssets.setText("中金物联净资产(元)");
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so the coupon count and assets are
     * requested again on every return. Both replies arrive asynchronously, in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("LX".equals(bourse)) {
            presenter.loadLxVouchers();
        } else if ("HG".equals(bourse)) {
            presenter.loadHgVoucher();
        } else if ("ZJWL".equals(bourse)) {
            presenter.loadZjVouchers();
        }
        presenter.startPolling(bourse);
    }

    /**
     * Stopping here sets the presenter's paused flag, so replies that land after the screen is
     * hidden are not shown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopPolling();
    }

    /**
     * Opens the transfer record list for the same exchange.
     */
    @OnClick(R.id.tv_asset_detail)
    public void onMTvAssetDetailClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("bourse", bourse);
        startActivity(TransferRecordActivity.class, bundle);
    }

    /**
     * Each exchange has its own coupon screen, opened without extras; an unknown code does
     * nothing.
     */
    @OnClick(R.id.tv_coupon)
    public void onMTvCouponClicked() {
        if ("LX".equals(bourse)) {
            startActivity(LxCouponActivity.class);
        } else if ("HG".equals(bourse)) {
            startActivity(HgCouponActivity.class);
        } else if ("ZJWL".equals(bourse)) {
            startActivity(ZjCouponActivity.class);
        }
    }

    /**
     * One deposit screen serves all exchanges and is told which one through the bourse extra.
     */
    @OnClick(R.id.btn_pay)
    public void onMBtnPayClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("bourse", bourse);
        startActivity(RechargeActivity.class, bundle);
    }

    /**
     * LX and ZJWL share the step-one withdrawal screen and are told apart by the "goodsType"
     * extra; HG has its own screen and gets no extras.
     */
    @OnClick(R.id.btn_withdraw)
    public void onMBtnWithdrawClicked() {
        if ("LX".equals(bourse)) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsType", "LX");
            startActivity(LxWithdrawStep1Activity.class, bundle);
        } else if ("HG".equals(bourse)) {
            startActivity(HgWithdrawActivity.class);
        } else if ("ZJWL".equals(bourse)) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsType", "ZJWL");
            startActivity(LxWithdrawStep1Activity.class, bundle);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    /**
     * The null check covers a reply that arrives after the views were unbound. With count "3" the
     * label reads "代金券x3".
     */
    @Override
    public void showCouponCount(String count) {
        if (mTvCoupon != null) {
            mTvCoupon.setText(String.format("代金券x%s",count));
        }
    }

    /**
     * Expects the five keys built by the presenter. Only an isProfit of exactly "1" gives the red
     * "+" style; any other value, including a missing key, gives green "-". The sign therefore
     * comes from isProfit, not from profitNum. Unlike showCouponCount, this method does not check
     * whether the views are still bound.
     */
    @Override
    public void showAssets(Map<String, String> map) {
        netAsset = map.get("netAsset");
        mTvAssets.setText(NumberUtils.getFloatStr2(netAsset));
        if ("1".equals(map.get("isProfit"))) {
            mTvRise.setTextColor(getResources().getColor(R.color.color_ff5376));
            mTvRise.setText("+" + NumberUtils.getFloatStr2(map.get("profitNum")));
        } else {
            mTvRise.setTextColor(getResources().getColor(R.color.color_00ce64));
            mTvRise.setText("-" + NumberUtils.getFloatStr2(map.get("profitNum")));
        }
        mTvCost.setText(NumberUtils.getFloatStr2(map.get("openCost")));
        mTvFund.setText(NumberUtils.getFloatStr2(map.get("balance")));
    }
}
