/*
 * Lists expired coupons from ZjExpiredCouponPresenterImpl. initView wires the list, empty view and
 * adapter and loads once, and each pull-to-refresh loads again. The view answers the presenter
 * with fixed values (skip 0, page size 100, status "1", includeExpired "true", empty goods type)
 * plus token, login and session from AndroidUtil. showCoupons passes the reply's customer voucher
 * list to the adapter.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.adapter.ZjExpiredCoupoAdapter;
import com.ralvato.calftrader.ui.user.bean.ZjExpiredCouponBean;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

public class ZjExpiredCouponActivity extends BaseActivity implements ZjExpiredCouponContract.ZjExpiredCouponView{

    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ZjExpiredCouponPresenterImpl presenter = new ZjExpiredCouponPresenterImpl(this);
    private ZjExpiredCoupoAdapter adapter;
    /**
     * Nothing in this class changes skip or pageSize, so every request asks for the same first 100
     * rows.
     */
    private int skip = 0;
    private int pageSize = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zjexpired_coupon;
    }

    @Override
    public void initView() {
        lvListView.setEmptyView(llEmpty);
        adapter = new ZjExpiredCoupoAdapter(this);
        lvListView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadExpiredCoupons();
                // The spinner stops as soon as the load has been started, without waiting for
                // showCoupons.
                srfRefresh.finishRefresh();
            }
        });
        presenter.loadExpiredCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);

    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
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
        return "";
    }

    @Override
    public String getSkip() {
        return skip+"";
    }

    @Override
    public String getPageSize() {
        return pageSize+"";
    }

    @Override
    public String getStatus() {
        return "1";
    }

    @Override
    public String getIncludeExpired() {
        // Sent as the text "true", not as a boolean.
        return "true";
    }

    @Override
    public void showCoupons(ZjExpiredCouponBean bean) {
        // Every level of the reply, and the adapter, must be non-null; otherwise the reply is
        // ignored and the list keeps its old rows.
        if(bean!=null && bean.getData()!= null && bean.getData().getData()!=null && bean.getData().getData().getData()!= null && adapter!=null){
            adapter.setCoupons(bean.getData().getData().getData().getCustomerVoucherList());
        }
    }
}
