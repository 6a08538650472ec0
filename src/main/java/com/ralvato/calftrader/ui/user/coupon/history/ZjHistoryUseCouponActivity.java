/*
 * Shows a pull-to-refresh list of used coupons. initView binds the adapter and empty view,
 * registers the refresh handler and starts the first load; the presenter then reads every request
 * value from the getters here and hands the parsed bean back to showCoupons. onDestroy cancels
 * OkHttp requests tagged with this activity.
 */
package com.ralvato.calftrader.ui.user.coupon.history;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.adapter.ZjHistoryUseCoupoAdapter;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class ZjHistoryUseCouponActivity extends BaseActivity implements ZjHistoryCouponContract.ZjHistoryCouponView {


    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Built during field initialisation, before initView and before views are bound, so its
     * constructor must not touch views.
     */
    private ZjHistoryCouponPresenterImpl presenter = new ZjHistoryCouponPresenterImpl(this);
    /**
     * Sent as text: pageNo 0 becomes Skip "0" and pageSize 100 becomes Pagesize "100".
     */
    private int pageNo = 0;
    private int pageSize = 100;
    private ZjHistoryUseCoupoAdapter adapter;


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zjexpired_coupon;
    }

    @Override
    public void initView() {

        // Empty view and adapter are set before the first load, so the reply finds the adapter
        // ready, and the empty view shows while the list has no rows.
        lvListView.setEmptyView(llEmpty);
        adapter = new ZjHistoryUseCoupoAdapter(this);
        lvListView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadCoupons();
                // finishRefresh runs as soon as the request is sent, so the pull indicator closes
                // at once and the presenter's loading dialog covers the wait.
                srfRefresh.finishRefresh();
            }
        });
        // The first load starts only after the refresh listener and adapter are in place.
        presenter.loadCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp calls tagged with this activity after the base teardown, so pending
        // replies stop once the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public void showCoupons(ZjExpiredCouponBean zjExpiredCouponBean) {
        // Checks each nested level and also the adapter; if any is null, the list keeps its
        // current contents instead of throwing NullPointerException.
        if (zjExpiredCouponBean != null && zjExpiredCouponBean.getData() != null && zjExpiredCouponBean.getData().getData() != null
                && zjExpiredCouponBean.getData().getData().getData() != null && adapter != null) {
            adapter.setCoupons(zjExpiredCouponBean.getData().getData().getData().getCustomerVoucherList());
        }
    }

    @Override
    public String getLoginId() {
        return AndroidUtil.getZjLoginId(this);
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getZjSessionId(this);
    }

    @Override
    public String getGoodsType() {
        // Sends an empty GoodsType string on every request.
        return "";
    }

    @Override
    public String getSkip() {
        return pageNo + "";
    }

    @Override
    public String getPageSize() {
        return pageSize + "";
    }

    @Override
    public String getStatus() {
        // Status "2" and IncludeExpired "false" are fixed for this screen, and the presenter
        // copies them straight into the request.
        return "2";
    }

    @Override
    public String getIncludeExpired() {
        return "false";
    }

}
