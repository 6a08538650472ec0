/*
 * Shows one category of vouchers for the HG account in a list and, when a voucher is chosen, sends
 * the user on to the asset screen. initView builds the presenter and adapter, wires
 * pull-to-refresh, row taps, the adapter's button and the used/expired link, then starts the first
 * load. The presenter reads the token, coupon type and page range back from this activity through
 * the View2 getters. Parsed replies come back into showCoupon, which hands three voucher groups to
 * the adapter. Requests tagged with this activity are cancelled when it is destroyed.
 */
package com.ralvato.calftrader.ui.user.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;
import com.ralvato.calftrader.ui.user.adapter.HgVoucherAdapter;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.coupon.expired.HgExpiredCouponActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 代金券页面
 */

public class HgCouponActivity extends BaseActivity implements HgCouponContract.View2 {

    /**
     * Bound by HgCouponActivity_ViewBinding before initView runs; the four views are null again
     * after unbind.
     */
    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_cantUse)
    TextView mCantUse;

    /**
     * Created once in initView and used both for the first load and for every pull-to-refresh.
     */
    private HgCouponPresenter presenter;
    private HgVoucherAdapter voucherAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hgdjquan;
    }

    @Override
    public void initView() {
        // The presenter passes this activity to the model with each request and cancels by the
        // same object.
        presenter = new HgCouponPresenter(this);
        // The ListView shows this layout whenever the adapter has no rows, so an empty or failed
        // load leaves it visible.
        lvListView.setEmptyView(llEmpty);
        voucherAdapter = new HgVoucherAdapter(this);
        lvListView.setAdapter(voucherAdapter);

        srflRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is started, so the refresh indicator
                // closes without waiting for the reply.
                presenter.load();
                srflRefresh.finishRefresh();
            }
        });

        // The adapter's own button and a tap on any row lead to the same exitToAsset path.
        voucherAdapter.setOnVoucherClickListener(new HgVoucherAdapter.OnVoucherClickListener() {
            @Override
            public void onClick2() {
                exitToAsset();
            }
        });

        mCantUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转已使用/过期列表
                startActivity(new Intent(HgCouponActivity.this, HgExpiredCouponActivity.class));
            }
        });

        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //去使用
                exitToAsset();
            }
        });

        // Loads once here; further loads come only from pull-to-refresh.
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests tagged with this activity, so their callbacks do not reach the
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public String getToken() {
        return AndroidUtil.getHgToken(this);
    }

    @Override
    public String getCouponType() {
        // Fixed request values: coupon type "1" and the range "0" to "20" are sent as strings in
        // the POST body built by HgCouponModel.
        return "1";
    }

    @Override
    public String getStartNo() {
        return "0";
    }

    @Override
    public String getEndNo() {
        return "20";
    }

    @Override
    public void showCoupon(HGCoupon coupon) {
        // Every level of the nested reply may be null; only when the innermost data object exists
        // and the adapter is set are vouchers passed on, otherwise the reply is dropped without
        // any message.
        if (coupon != null && coupon.getData() != null && coupon.getData().getData() != null
                && coupon.getData().getData().getData() != null && coupon.getData().getData().getData().getData() !=
                null && voucherAdapter != null) {
            HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean data = coupon.getData().getData().getData().getData();
            // The three groups are handed over in the order eight, nine, seven; a refresh calls
            // this again with a new reply.
            voucherAdapter.addVouchers(data.getEight(), data.getNine(), data.getSeven());
        }
    }

    /**
     * 去我的资产-去使用
     */
    private void exitToAsset() {
        // Broadcasts "OpsitionDetails" with goodsType "HGAG", closes every open AssetActivity
        // through ActivityStack, then finishes this screen; the broadcast goes out before any
        // screen closes.
        Intent intent = new Intent("OpsitionDetails");
        intent.putExtra("goodsType", "HGAG");
        sendBroadcast(intent);
        ActivityStack.getInstance().finishActivitiesOf(AssetActivity.class);
        finish();
    }

}
