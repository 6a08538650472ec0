/*
 * Hosts three LxCouponFragment tabs, one per goods code AG, CO and CU, and labels each tab with a
 * voucher count fetched through LxCouponPresenterImpl. initView sets the starting labels, builds
 * the fragments with the shared VOUCHER_TYPE key, installs them in the tab group and links the
 * title bar's right text to the history screen. onResume asks for the counts until one reply has
 * been applied; showCoupons then sets dataLoaded and rewrites each label whose count is above
 * zero. Requests tagged with this activity are cancelled on destroy.
 */
package com.ralvato.calftrader.ui.user.coupon;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.user.bean.ZjCouponMainBean;
import com.ralvato.calftrader.ui.user.coupon.history.HistoryUseVouchersActivity;
import com.ralvato.calftrader.ui.user.coupon.type.LxCouponFragment;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.MyFragmentPagerTabGroup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LxCouponActivity extends BaseActivity implements LxCouponContract2.View2 {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(android.R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.rb_ag)
    RadioButton rbAg;
    @BindView(R.id.rb_co)
    RadioButton rbCo;
    @BindView(R.id.rb_cu)
    RadioButton rbCu;
    @BindView(R.id.tg_tabGroup)
    MyFragmentPagerTabGroup tgTabGroup;

    private LxCouponPresenterImpl presenter;

    /**
     * Passed as the first argument of createArguments for every tab fragment here.
     */
    public static final String VOUCHER_TYPE = "hn_voucher";

    /**
     * Stays false until showCoupons accepts a full reply, so each onResume retries the count
     * request until then; after that this activity instance sends no further count request.
     */
    private boolean dataLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lxnewdjquan;
    }

    @Override
    public void initView() {
        presenter = new LxCouponPresenterImpl(this);
        // Starting labels, shown until a positive count replaces them.
        rbAg.setText("华银饰");
        rbCo.setText("华尿素");
        rbCu.setText("华铜件");
        mTitleBar.setRightActionTextColorRes(R.color.color_008EFF);
        mTitleBar.setRightActionText("用券历史");
        List<Fragment> fragments = new ArrayList<>();
        LxCouponFragment ag = new LxCouponFragment();
        // Fragments are added in tab order: index 0 AG, 1 CO, 2 CU, matching rbAg, rbCo and rbCu.
        ag.setArguments(ag.createArguments(VOUCHER_TYPE, "AG"));
        fragments.add(ag);
        LxCouponFragment co = new LxCouponFragment();
        co.setArguments(co.createArguments(VOUCHER_TYPE, "CO"));
        fragments.add(co);
        LxCouponFragment cu = new LxCouponFragment();
        cu.setArguments(cu.createArguments(VOUCHER_TYPE, "CU"));
        fragments.add(cu);
        tgTabGroup.addFragments(fragments);
        tgTabGroup.setup(1);
        tgTabGroup.setPagerOffscreenPageLimit(2);
        tgTabGroup.setCurrentTab(0);
        // The right-hand title text opens the voucher history screen.
        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HistoryUseVouchersActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after initView as well, so the first count request starts here
        // rather than in initView.
        if (!dataLoaded) {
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
    public String getLoginId() {
        return AndroidUtil.getLxLoginId(this);
    }

    @Override
    public String getSessionId() {
        return AndroidUtil.getLxSessionId(this);
    }

    @Override
    public String getSkip() {
        // Fixed paging values read by the presenter: skip "0" and page size "150".
        return "0";
    }

    @Override
    public String getPageSize() {
        return "150";
    }

    @Override
    public void showCoupons(ZjCouponMainBean vouchers) {
        // Needs all three buttons bound and all three nested data levels non-null; otherwise the
        // reply is ignored and dataLoaded stays false.
        if (rbAg != null && rbCo != null && rbCu != null && vouchers != null && vouchers.getData() != null
                && vouchers.getData().getData() != null && vouchers.getData().getData().getData() != null) {
            dataLoaded = true;
            ZjCouponMainBean.DataBeanXX.DataBeanX.DataBean data = vouchers.getData().getData().getData();
            // A count of zero or less keeps the label from initView; an AGCount of 3 sets the
            // label to the hn_voucher_ag string formatted with 3.
            if (data.getAGCount() > 0) {
                rbAg.setText(String.format(getString(R.string.hn_voucher_ag), data.getAGCount()));
            }
            if (data.getCOCount() > 0) {
                rbCo.setText(String.format(getString(R.string.hn_voucher_co), data.getCOCount()));
            }
            if (data.getCUCount() > 0) {
                rbCu.setText(String.format(getString(R.string.hn_voucher_cu), data.getCUCount()));
            }
        }
    }
}
