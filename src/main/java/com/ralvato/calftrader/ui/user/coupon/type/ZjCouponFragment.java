/*
 * Fragment that lists the customer vouchers for the goods type passed under the "zj_voucher"
 * argument. It loads once through ZjCouponFragmentPresenterImpl when the fragment is both visible
 * and resumed, and again on each pull-to-refresh. The getters expose the token, ids, goods type
 * and paging values, and showCoupons replaces the adapter's list with the voucher list from the
 * response. Tapping a row broadcasts "OpsitionDetails" with the voucher number and closes
 * AssetActivity screens and the host activity; the adapter's coupon click opens trading.
 * Destroying the view cancels OkHttp calls tagged with this fragment and resets the load guard, so
 * a recreated view loads again.
 */
package com.ralvato.calftrader.ui.user.coupon.type;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.app.ActivityStack;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.bus.JumpUtil;
import com.ralvato.calftrader.ui.user.adapter.ZjCouponAdapter;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.bean.ZjCouponBean;
import com.ralvato.calftrader.ui.user.coupon.ZjCouponFragmentContract;
import com.ralvato.calftrader.ui.user.coupon.ZjCouponFragmentPresenterImpl;
import com.ralvato.calftrader.ui.user.coupon.expired.ZjExpiredCouponActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;


public class ZjCouponFragment extends BaseFragment implements ZjCouponFragmentContract.View2 {

    @BindView(R.id.lv_listView)
    ListView lvListView;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srfRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_cantUse)
    TextView tvCantUse;
    /**
     * Created in initView, so it is null before the view exists.
     */
    private ZjCouponFragmentPresenterImpl presenter;
    private ZjCouponAdapter adapter;

    private boolean loaded = false;
    private String voucherNo;
    /**
     * Nothing in this class changes pageIndex, and getSkip sends it unchanged, so every request
     * asks for the first 100 records.
     */
    private int pageIndex = 0;
    private int pageSize = 100;

    /**
     * Builds a one-entry Bundle such as the "zj_voucher" entry initView reads.
     */
    public Bundle createArguments(String inReason, String info) {
        Bundle args = new Bundle();
        args.putString(inReason, info);
        return args;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_zjcoupon;
    }

    @Override
    protected void initView() {
        presenter = new ZjCouponFragmentPresenterImpl(this);
        // Requires arguments to be set before the view is created. A missing key falls back to "",
        // which blocks the automatic load.
        voucherNo = getArguments().getString("zj_voucher", "");

        lvListView.setEmptyView(llEmpty);

        adapter = new ZjCouponAdapter(getActivity());
        lvListView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is stopped right after the request starts, without waiting
                // for the response.
                presenter.loadCoupons();
                srfRefresh.finishRefresh();
            }
        });
        tvCantUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZjExpiredCouponActivity.class));
            }
        });
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("OpsitionDetails");
                intent.putExtra("goodsType", voucherNo);
                getContext().sendBroadcast(intent);
                ActivityStack.getInstance().finishActivitiesOf(AssetActivity.class);
                getActivity().finish();
            }
        });
        adapter.setOnCouponClickListener(new ZjCouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick() {
                JumpUtil.goToTrade(getActivity(), voucherNo, true);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // voucherNo is null before initView, so an early hint skips the load and never reaches the
        // still-null presenter. onResume starts it later.
        if (isVisibleToUser && !loaded && !TextUtils.isEmpty(voucherNo)) {
            loaded = true;
            presenter.loadCoupons();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint() && !loaded && !TextUtils.isEmpty(voucherNo)) {
            loaded = true;
            presenter.loadCoupons();
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void netError() {

    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(getActivity());
    }

    @Override
    public String getLoginId() {
        return AndroidUtil.getZjLoginId(getActivity());
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getZjSessionId(getActivity());
    }

    @Override
    public String getGoodsType() {
        return voucherNo;
    }

    @Override
    public String getSkip() {
        return pageIndex + "";
    }

    @Override
    public String getPageSize() {
        return pageSize + "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending OkHttp calls registered under this fragment as tag, so no response arrives
        // after the views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
        // Resetting the guard lets the next visible, resumed view load again.
        loaded = false;
    }

    /**
     * Only a response with every level present updates the adapter; otherwise the current list
     * stays as it is.
     */
    @Override
    public void showCoupons(ZjCouponBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getData() != null && bean.getData().getData().getData().getCustomerVoucherList() != null) {
            List<ZjCouponBean.DataBeanXX.DataBeanX.DataBean.CustomerVoucherListBean> customerVoucherList = bean.getData().getData().getData().getCustomerVoucherList();
            if (adapter != null) {
                adapter.setCoupons(customerVoucherList);
            }
        }
    }

}
