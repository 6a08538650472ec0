/*
 * Fragment that shows a paged list of vouchers for the voucher number passed under the
 * "hn_voucher" argument. The first load starts once the fragment is both visible and resumed, and
 * pull-to-refresh restarts from page 0. When the adapter nears the end of the list, requestData
 * asks for the next page of ten. showVouchers converts each response into QuanDetails rows. It
 * appends them when a load-more is pending and otherwise replaces the list. Tapping a row
 * broadcasts "OpsitionDetails" with the voucher number and closes AssetActivity screens and the
 * host activity; the adapter's use button opens trading instead.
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
import com.ralvato.calftrader.ui.user.adapter.XagQuanAdapter;
import com.ralvato.calftrader.ui.user.assets.AssetActivity;
import com.ralvato.calftrader.ui.user.bean.LxVouch;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;
import com.ralvato.calftrader.ui.user.coupon.LxCouponPresenter;
import com.ralvato.calftrader.ui.user.coupon.expired.LxExpiredCouponActivity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LxCouponFragment extends BaseFragment implements LxCouponContract.LxCouponView {

    @BindView(R.id.pullToRefreshListView)
    SmartRefreshLayout mPullToRefreshListView;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_empty)
    LinearLayout mEmpty;
    @BindView(R.id.tv_cantUse)
    TextView mCantUse;
    /**
     * Holds only the most recently received page. requestData checks its size to decide whether
     * another page can exist.
     */
    private List<QuanDetails> details;
    private LxVouch vouch;
    private XagQuanAdapter adapter;

    /**
     * Created with the field, so it already exists when a visibility hint arrives before initView.
     */
    private LxCouponPresenter presenter = new LxCouponPresenter(this);
    /**
     * Makes the first load run once, whichever of setUserVisibleHint or onResume first sees the
     * fragment visible.
     */
    private boolean loaded = false;
    private String voucherNo = "";
    /**
     * Zero-based page number, which getStartIndex turns into a record offset.
     */
    private int pageIndex = 0;
    // "1" while a load-more request is pending, "0" otherwise
    private String loadType = "0";
    /**
     * Set by requestData and cleared in showVouchers, so repeated near-end callbacks do not stack
     * up requests.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_xagquan;
    }

    @Override
    protected void initView() {
        listView.setEmptyView(mEmpty);

        pageIndex = 0;
        // If the key is missing, getString yields null, which TextUtils.isEmpty treats like the
        // empty default, so no automatic load starts.
        if (getArguments() != null) {
            voucherNo = getArguments().getString("hn_voucher");
        }
        adapter = new XagQuanAdapter(listView, getActivity(), createLoadMoreListener());
        listView.setAdapter(adapter);

        // A refresh always starts from page 0. Because loadType is "0" unless a load-more is
        // pending, showVouchers takes the replace branch and stops the refresh animation.
        mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mPullToRefreshListView != null) {
                    pageIndex = 0;
                    presenter.loadVouchers();
                }
            }
        });

        adapter = new XagQuanAdapter(listView, getActivity(), createLoadMoreListener());
        listView.setAdapter(adapter);
        adapter.setUseListener(new XagQuanAdapter.OnUseClickListener() {
            @Override
            public void onUse() {
                JumpUtil.goToTrade(getActivity(), voucherNo, true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < vouch.getData().getData().getData().size()) {
                    vouch.getData().getData().getData().get(position).getTitle();
                }
                // The broadcast carries voucherNo under "goodsType". The screens are then closed
                // so the receiver takes over.
                Intent intent = new Intent("OpsitionDetails");
                intent.putExtra("goodsType", voucherNo);
                getContext().sendBroadcast(intent);
                ActivityStack.getInstance().finishActivitiesOf(AssetActivity.class);
                getActivity().finish();
            }
        });
        mCantUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),LxExpiredCouponActivity.class));
            }
        });
    }

    @Override
    public String getLoginId() {
        return AndroidUtil.getLxLoginId(getActivity());
    }

    /**
     * Token and user id are not supplied by this view. Both return null, and getCouponStatus sends
     * an empty string.
     */
    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getLxSessionId(getActivity());
    }

    @Override
    public String getCouponStatus() {
        return "";
    }

    @Override
    public String getCouponType() {
        return null;
    }

    @Override
    public String getVoucherNo() {
        return voucherNo;
    }

    // Offset of the first record; pages hold ten records
    @Override
    public String getStartIndex() {
        // For example, pageIndex 2 gives "20".
        return pageIndex * 10 + "";
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void netError() {

    }

    /**
     * Builds a one-entry Bundle. For example, createArguments("hn_voucher", no) produces the entry
     * initView reads.
     */
    public Bundle createArguments(String inReason, String info) {
        Bundle args = new Bundle();
        args.putString(inReason, info);
        return args;
    }

    /**
     * voucherNo is "" until initView runs, so a hint arriving earlier starts nothing. onResume
     * then starts the load once the fragment is resumed and still marked visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !loaded && !TextUtils.isEmpty(voucherNo)) {
            loaded = true;
            presenter.loadVouchers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint() && !loaded && !TextUtils.isEmpty(voucherNo)) {
            loaded = true;
            presenter.loadVouchers();
        }
    }

    /**
     * Each row takes the title, the goods-code value and the valid end date as text, with flag 1.
     * If any level of the response is null, the method leaves the adapter and the loading and
     * refresh state untouched.
     */
    @Override
    public void showVouchers(LxVouch bean) {
        vouch = bean;
        List<QuanDetails> list = new ArrayList<QuanDetails>();
        if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().getData() != null) {

            for (int i = 0; i < bean.getData().getData().getData().size(); i++) {
                QuanDetails details = new QuanDetails();
                details.couponName = bean.getData().getData().getData().get(i).getTitle();
                details.money = "" + bean.getData().getData().getData().get(i).getGoodsCodeValue();
                details.endTime = "" + bean.getData().getData().getData().get(i).getValidEndDt();
                details.flag = 1;
                list.add(details);
            }
            // details is replaced rather than extended, so a 10-record page allows another request
            // and a 7-record page ends paging.
            details = new ArrayList<>();
            details.addAll(list);
            // A load-more result is appended, anything else replaces the list
            if (loadType.equals("1")) {
                loadType = "0";
                loading = false;

                adapter.loadMoreDatas(list);
            } else {
                loading = false;
                if (mPullToRefreshListView != null)
                    mPullToRefreshListView.finishRefresh();
                adapter.setDatas(list);
            }
        }

    }

    // Maps a product code to its product family, "S" by default
    public String classifyProduct(String productCode) {
        if (TextUtils.isEmpty(productCode)) ;
        // For example, "KC0.5T" gives "KC" and "URP1P" gives "URP". An empty code, or any code
        // outside the nine listed, gives "S".
        return TextUtils.equals(productCode, "S0.2T")
                || TextUtils.equals(productCode, "S3T")
                || TextUtils.equals(productCode, "S10")
                ? "S" :
                (TextUtils.equals(productCode, "KC0.1T")
                        || TextUtils.equals(productCode, "KC0.5T")
                        || TextUtils.equals(productCode, "KC1T")
                        ? "KC" : (TextUtils.equals(productCode, "URP0.1P") || TextUtils.equals(productCode, "URP1P") || TextUtils.equals(productCode, "URP10P")
                        ? "URP" : "S"));
    }

    /**
     * Each near-end callback from the adapter becomes requestData("pull_up").
     */
    public XagQuanAdapter.ScrollEndListener createLoadMoreListener() {
        return new XagQuanAdapter.ScrollEndListener() {
            @Override
            public void onNearEnd(Integer inListSize) {
                requestData("pull_up");
            }
        };
    }

    private void requestData(String inFlag) {
        if (!loading) {
            loading = true;
            // The loading page is shown only while the list is still empty, so paging past
            // existing rows keeps them on screen.
            if (adapter.getCount() == 0) {
                showLoadingPage(R.id.ly_loading_container);
            }
            if (inFlag.equals("pull_up")) {
                // Only a full page means more records may follow
                if (details.size() >= 10) {
                    // Starting from pageIndex 0, the next request asks for start index "10", and
                    // loadType "1" makes showVouchers append the result.
                    pageIndex++;
                    loadType = "1";
                    presenter.loadVouchers();
                }
            } else if (inFlag.equals("pull_down")) {
            }
        }
    }
}
