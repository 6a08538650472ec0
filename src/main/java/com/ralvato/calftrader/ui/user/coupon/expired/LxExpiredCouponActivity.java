/*
 * Shows expired coupons as a paged list. initView loads the first page, and pull-to-refresh resets
 * pageIndex and reloads. The adapter's near-end callback runs requestData, which moves to the next
 * page only when the last reply held at least 10 rows. showCoupons builds QuanDetails rows from
 * the LxVouch reply and either appends them (loadMode "1") or replaces the list. Pending OkHttp
 * requests tagged with this activity are cancelled on destroy.
 */
package com.ralvato.calftrader.ui.user.coupon.expired;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.adapter.XagQuanAdapter;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LxExpiredCouponActivity extends BaseActivity implements LxExpiredCouponContract.LxExpiredCouponView {

    @BindView(R.id.ll_empty)
    LinearLayout mEmpty;
    @BindView(R.id.refreshView)
    SmartRefreshLayout mPullToRefreshListView;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Holds only the rows of the most recent reply, not every loaded row. requestData checks its
     * size to decide whether another page exists.
     */
    List<QuanDetails> coupons;
    private XagQuanAdapter adapter;
    private LxExpiredCouponPresenterImpl presenter = new LxExpiredCouponPresenterImpl(this);
    /**
     * "1" marks a pending next-page load whose rows are appended, and "0" means replace. It goes
     * back to "0" once the appended rows arrive.
     */
    String loadMode = "0";
    /**
     * requestData sets this flag and showCoupons clears it after handling rows, so near-end
     * callbacks are ignored while a load is pending.
     */
    private boolean loading = false;
    /**
     * Zero-based page number, which getSkip turns into 10 * pageIndex.
     */
    int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.ac_ygqquan;
    }

    @Override
    public void initView() {
        listView.setEmptyView(mEmpty);
        mPullToRefreshListView.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mPullToRefreshListView != null) {
                    // Going back to the first page makes getSkip return "0".
                    pageIndex = 0;
                    presenter.loadExpiredCoupons();
                }
            }
        });
        adapter = new XagQuanAdapter(listView, this, createLoadMoreListener());
        listView.setAdapter(adapter);
        presenter.loadExpiredCoupons();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getStatus() {
        return "3";
    }

    @Override
    public void showCoupons(LxVouch coupon) {
        List<QuanDetails> list = new ArrayList<QuanDetails>();
        // Any null level in the reply ends the method before the list, flags or adapter are
        // touched.
        if (coupon == null || coupon.getData() == null || coupon.getData().getData() == null ||
                coupon.getData().getData().getData() == null) {
            return;
        }
        for (int i = 0; i < coupon.getData().getData().getData().size(); i++) {
            QuanDetails quans = new QuanDetails();
            quans.couponName = coupon.getData().getData().getData().get(i).getTitle();
            quans.money = coupon.getData().getData().getData().get(i).getGoodsCodeValue() + "";
            quans.endTime = coupon.getData().getData().getData().get(i).getValidEndDt() + "";
            quans.flag = 0;
            list.add(quans);
        }
        coupons = new ArrayList<>();
        coupons.addAll(list);
            // Append mode adds the rows below the current ones. Otherwise the refresh spinner
            // stops and the rows replace the list.
            if (loadMode.equals("1")) {
                loadMode = "0";
                loading = false;
                adapter.loadMoreDatas(list);
            } else {
                loading = false;
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.finishRefresh();
                }
                adapter.setDatas(list);
            }
    }

    @Override
    public String getLoginId() {
        return AndroidUtil.getLxLoginId(this);
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getLxSessionId(this);
    }

    @Override
    public String getGoodsCode() {
        return "";
    }

    @Override
    public String getPastDueFlag() {
        return "";
    }

    @Override
    public String getSkip() {
        // Rows to skip at 10 per page. For example, pageIndex 3 gives "30".
        return 10 * pageIndex + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onReload(Context v) {
        super.onReload(v);
        // The loading page is removed, then the current page is requested again.
        closeLoadingPage();
        presenter.loadExpiredCoupons();
    }

    public XagQuanAdapter.ScrollEndListener createLoadMoreListener() {
        XagQuanAdapter.ScrollEndListener listener = new XagQuanAdapter.ScrollEndListener() {
            @Override
            public void onNearEnd(Integer counts) {
                requestData("pull_up");
            }
        };
        return listener;
    }

    private void requestData(String type) {
        // Calls are dropped while a load is pending, so repeated near-end callbacks start only one
        // request.
        if (loading) {
            return;
        }
        loading = true;
        // The full-screen loading page appears only while the list is still empty.
        if (adapter.getCount() == 0) {
            showLoadingPage(R.id.ly_loading_container);
        }
        if (type.equals("pull_up")) {
            // Fewer than 10 rows in the last reply means there is no next page. For example, 7
            // rows stops paging, while 10 rows moves pageIndex from 0 to 1 and appends.
            if (coupons.size() < 10) {
                //没下一页了
            } else {
                pageIndex++;
                loadMode = "1";
                presenter.loadExpiredCoupons();
            }
        } else if (type.equals("pull_down")) {
        }
    }
}
