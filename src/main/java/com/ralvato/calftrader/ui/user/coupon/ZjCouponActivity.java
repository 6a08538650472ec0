/*
 * Hosts three ZjCouponFragment tabs, one per goods code ZJWLAG, ZJWLCL and ZJWLNI, and labels each
 * tab with a voucher count fetched through ZjCouponPresenterImpl. initView sets the starting
 * labels and the title bar's history link, builds the fragments with the shared VOUCHER_TYPE key
 * and installs them in the tab group. onResume asks for the counts until one reply has been
 * applied; showCoupons then sets dataLoaded and rewrites each label whose count is above zero. The
 * presenter reads token, phone, login and session ids and paging values through the getters, and
 * requests tagged with this activity are cancelled on destroy.
 */
package com.ralvato.calftrader.ui.user.coupon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;
import com.ralvato.calftrader.ui.user.coupon.history.ZjHistoryUseCouponActivity;
import com.ralvato.calftrader.ui.user.coupon.type.ZjCouponFragment;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.MyFragmentPagerTabGroup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ZjCouponActivity extends BaseActivity implements ZjCouponContract.View2 {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(android.R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.rb_ag)
    RadioButton rbAg;
    @BindView(R.id.rb_cl)
    RadioButton rbCl;
    @BindView(R.id.rb_ni)
    RadioButton rbNi;
    @BindView(R.id.tg_tabGroup)
    MyFragmentPagerTabGroup tgTabGroup;

    private ZjCouponPresenterImpl presenter;

    /**
     * Passed as the first argument of createArguments for every tab fragment here.
     */
    public static final String VOUCHER_TYPE = "zj_voucher";

    @Override
    public int getLayoutId() {
        return R.layout.activity_zjcoupon;
    }

    /**
     * Stays false until showCoupons accepts a full reply, so each onResume retries the count
     * request; once true, this instance sends no further count request.
     */
    private boolean dataLoaded = false;

    @Override
    public void initView() {
        presenter = new ZjCouponPresenterImpl(this);
        titlebar.setRightActionTextColorRes(R.color.color_008EFF);
        titlebar.setRightActionText("用券历史");
        // Starting labels, shown until a positive count replaces them.
        rbAg.setText("黔苗银");
        rbCl.setText("黔石蜡");
        rbNi.setText("黔镍");
        List<Fragment> fragments = new ArrayList<>();
        ZjCouponFragment ZJWLAG = new ZjCouponFragment();
        // Fragments are added in tab order: index 0 ZJWLAG, 1 ZJWLCL, 2 ZJWLNI, matching rbAg,
        // rbCl and rbNi.
        ZJWLAG.setArguments(ZJWLAG.createArguments(VOUCHER_TYPE, "ZJWLAG"));
        fragments.add(ZJWLAG);
        ZjCouponFragment ZJWLCL = new ZjCouponFragment();
        ZJWLCL.setArguments(ZJWLCL.createArguments(VOUCHER_TYPE, "ZJWLCL"));
        fragments.add(ZJWLCL);
        ZjCouponFragment ZJWLNI = new ZjCouponFragment();
        ZJWLNI.setArguments(ZJWLNI.createArguments(VOUCHER_TYPE, "ZJWLNI"));
        fragments.add(ZJWLNI);
        tgTabGroup.addFragments(fragments);
        tgTabGroup.setup(1);
        tgTabGroup.setPagerOffscreenPageLimit(2);
        tgTabGroup.setCurrentTab(0);
        // The right-hand title text opens the voucher history screen.
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZjCouponActivity.this, ZjHistoryUseCouponActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dataLoaded) {
            // Runs on the first resume after initView too, so the first count request starts here.
            presenter.loadCoupons();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Credentials are read from storage through AndroidUtil each time the presenter asks, so
        // the request uses the current stored values.
        return AndroidUtil.getToken(this);
    }

    @Override
    public String getPhone() {
        return AndroidUtil.getPhone(this);
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getZjSessionId(this);
    }

    @Override
    public String getLoginId() {
        return AndroidUtil.getZjLoginId(this);
    }

    @Override
    public String getSkip() {
        // Fixed paging values read by the presenter: skip "0" and page size "100".
        return "0";
    }

    @Override
    public String getPageSize() {
        return "100";
    }

    @Override
    public void showCoupons(ZjCouponMainBean vouchers) {
        // Needs all three buttons bound and all three nested data levels non-null; otherwise the
        // reply is ignored and dataLoaded stays false.
        if (rbAg != null && rbCl != null && rbNi != null && vouchers != null && vouchers.getData() != null
                && vouchers.getData().getData() != null && vouchers.getData().getData().getData() != null) {
            dataLoaded = true;
            ZjCouponMainBean.DataBeanXX.DataBeanX.DataBean data = vouchers.getData().getData().getData();
            if (data.getAGCount() > 0) {
                // getString fills the count into the resource itself; an AGCount of 4 gives the
                // zj_voucher_ag text with 4, and a count of zero or less keeps the initView label.
                rbAg.setText(String.format(getString(R.string.zj_voucher_ag, data.getAGCount())));
            }
            if (data.getCLCount() > 0) {
                rbCl.setText(String.format(getString(R.string.zj_voucher_cl, data.getCLCount())));
            }
            if (data.getNICount() > 0) {
                rbNi.setText(String.format(getString(R.string.zj_voucher_ni, data.getNICount())));
            }
        }
    }
}
