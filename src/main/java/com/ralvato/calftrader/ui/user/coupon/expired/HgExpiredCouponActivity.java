/*
 * Shows a single list of expired coupons. On start and on each pull-to-refresh it asks
 * HgExpiredCouponPresenterImpl to load, with the token from AndroidUtil.getHgToken, coupon type
 * "3" and the fixed range 0 to 100. showCoupon walks the nested HGCoupon reply and merges its
 * eight, seven and nine lists, in that order, into QuanDetails rows for the adapter.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.trade.bean.HGCoupon;
import com.ralvato.calftrader.ui.user.adapter.CouponAdapter;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HgExpiredCouponActivity extends BaseActivity implements HgExpiredCouponContract.HgExpiredCouponView {

    @BindView(R.id.srfl_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.ll_empty)
    View mEmpty;
    private CouponAdapter adapter;

    /**
     * Each showCoupon call overwrites these three lists with the eight, seven and nine lists of
     * the latest reply, and any of them may be null.
     */
    List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> eightCoupons;
    List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> sevenCoupons;
    List<HGCoupon.DataBeanXXX.DataBeanXX.DataBeanX.DataBean.HgVoucherBean> nineCoupons;
    /**
     * The presenter is created during field initialization, before initView runs, with this
     * activity as its view.
     */
    private HgExpiredCouponPresenterImpl presenter = new HgExpiredCouponPresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.ac_ygqquans;
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        // While the adapter has no rows, the list is hidden and mEmpty is shown in its place.
        mListView.setEmptyView(mEmpty);
        adapter = new CouponAdapter(1);
        mListView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            presenter.loadExpiredCoupons();
            // finishRefresh runs as soon as loadExpiredCoupons returns, without waiting for
            // showCoupon.
            mRefresh.finishRefresh();
            }
        });
        presenter.loadExpiredCoupons();
    }

    @Override
    public void netError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getToken() {
        return AndroidUtil.getHgToken(this);
    }

    @Override
    public String getCouponType() {
        // This fixed value is sent as the coupon type with every request.
        return "3";
    }

    @Override
    public void showCoupon(HGCoupon coupon) {
        // Any null level in the nested reply ends the method and leaves the list as it was.
        if (coupon == null || coupon.getData() == null || coupon.getData().getData() == null || coupon.getData().getData().getData() == null
                || coupon.getData().getData().getData().getData() == null) {
            return;
        }
        // The eight, seven or nine list may still be null here; a null list is skipped.
        eightCoupons = coupon.getData().getData().getData().getData().getEight();
        sevenCoupons = coupon.getData().getData().getData().getData().getSeven();
        nineCoupons = coupon.getData().getData().getData().getData().getNine();

        // Rows are appended in order: all eight entries, then seven, then nine. For example, 2, 0
        // and 1 entries give 3 rows, with the nine entry last.
        List<QuanDetails> list = new ArrayList<QuanDetails>();
        if(coupon.getData()!=null && coupon.getData().getData()!=null){
            for(int i=0;eightCoupons!=null && i<eightCoupons.size();i++){
                QuanDetails quans = new QuanDetails();
                quans.couponName = eightCoupons.get(i).getCouponName();
                quans.money = eightCoupons.get(i).getRechargeMoney();
                quans.endTime = eightCoupons.get(i).getEndTime()+"";
                quans.flag = 0;
                list.add(quans);
            }
            for(int i=0;sevenCoupons!=null && i<sevenCoupons.size();i++){
                QuanDetails quans = new QuanDetails();
                quans.couponName = sevenCoupons.get(i).getCouponName();
                quans.money = sevenCoupons.get(i).getRechargeMoney();
                quans.endTime = sevenCoupons.get(i).getEndTime()+"";
                quans.flag = 0;
                list.add(quans);
            }
            for(int i=0;nineCoupons!=null && i<nineCoupons.size();i++){
                QuanDetails quans = new QuanDetails();
                quans.couponName = nineCoupons.get(i).getCouponName();
                quans.money = nineCoupons.get(i).getRechargeMoney();
                quans.endTime = nineCoupons.get(i).getEndTime()+"";
                quans.flag = 0;
                list.add(quans);
            }
            // The merged list goes to the adapter in one call, even when it is empty.
            adapter.setDatas(list);
        }
    }

    @Override
    public String getStartNo() {
        // The start and end of the requested range are fixed at 0 and 100. The activity has no
        // paging, so every load asks for the same range.
        return "0";
    }

    @Override
    public String getEndNo() {
        return "100";
    }
}
