/*
 * Lists the user's expired vouchers in a ListView backed by a CouponAdapter, with a separate
 * empty-state view. initView finds the views, attaches the adapter and asks the presenter to load,
 * and showVouchers turns each returned item into a QuanDetails row and hands the list to the
 * adapter. On a network error the base activity's error page is shown, and onReload closes that
 * page and loads again. onDestroy cancels OkHttp requests tagged with this activity.
 */
package com.ralvato.calftrader.ui.usercenter.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.adapter.CouponAdapter;
import com.ralvato.calftrader.ui.usercenter.contract.ExpiredVoucherContract;
import com.ralvato.calftrader.ui.usercenter.bean.JnVouch;
import com.ralvato.calftrader.ui.user.bean.QuanDetails;
import com.ralvato.calftrader.ui.usercenter.presenter.ExpiredVoucherPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期的代金券
 */
public class ExpiredVoucherActivity extends BaseActivity implements ExpiredVoucherContract.ExpiredVoucherView {

    ListView listView;
    LinearLayout emptyView;
    private ExpiredVoucherPresenter presenter = new ExpiredVoucherPresenter(this);
    private CouponAdapter voucherAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.ac_ygqquan;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        // The same 0 is written to each row's flag in showVouchers.
        voucherAdapter = new CouponAdapter(0);
        listView.setAdapter(voucherAdapter);
        // Loading starts only after the views and adapter exist, so showVouchers can use them when
        // results arrive.
        presenter.loadVouchers();
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity so none finish after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public String getPhone() {
        return AndroidUtil.getPhone(this);
    }

    @Override
    protected void onReload(Context mContext) {
        super.onReload(mContext);
        // Closes the error or loading page before retrying so the list can show once new data
        // arrives.
        closeLoadingPage();
        presenter.loadVouchers();
    }

    public void showVouchers(JnVouch vouchBean) {
        List<QuanDetails> quanDetailsList = new ArrayList<>();
        // If the data or its inner list is null, nothing changes: the adapter keeps its rows and
        // the empty view keeps its visibility.
        if (vouchBean.getData() != null && vouchBean.getData().getData() != null) {
            for (int i = 0; i < vouchBean.getData().getData().size(); i++) {
                QuanDetails quanDetails = new QuanDetails();
                quanDetails.couponName = vouchBean.getData().getData().get(i).getTitle();
                quanDetails.money = vouchBean.getData().getData().get(i).getMoney();
                // Appending an empty string turns the end date into text, whatever type
                // getValidEndDt returns.
                quanDetails.endTime = vouchBean.getData().getData().get(i).getValidEndDt() + "";
                // Every row gets flag 0, matching the adapter's constructor argument.
                quanDetails.flag = 0;
                quanDetailsList.add(quanDetails);
            }
            // A present but empty list shows the empty view; any row hides it.
            if (quanDetailsList != null && quanDetailsList.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The adapter receives the new list even when it is empty, clearing any earlier rows.
            voucherAdapter.setDatas(quanDetailsList);
        }
    }

    public String getSessionId() {
        return AndroidUtil.getJnSessionId(this);
    }

    public String getDefaultParam() {
        return "";
    }

    public String getDefaultValue() {
        return "";
    }
}
