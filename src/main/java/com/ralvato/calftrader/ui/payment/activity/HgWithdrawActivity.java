/*
 * Withdrawal screen that chooses between two step fragments from bind information loaded at start.
 * initView asks the presenter for it with the stored token, and showBindInfo receives the result.
 * A bound card is copied into a CardBindInfo and passed to step 2; otherwise step 1 is shown.
 * netError reveals a tappable error text that repeats the request.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawActivityContract;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawStep1Fragment;
import com.ralvato.calftrader.ui.payment.fragment.HgWithdrawStep2Fragment;
import com.ralvato.calftrader.ui.payment.presenter.HgWithdrawPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.ToastUtils;

/**
 * 哈贵提现
 */
public class HgWithdrawActivity extends BaseActivity implements HgWithdrawActivityContract.View {


    @BindView(R.id.text_net_error)
    TextView mTextError;

    /**
     * Filled only when the loaded info reports a bound card; it is passed to step 2 as the
     * "CardBindInfo" argument.
     */
    private CardBindInfo cardBindInfo;
    private HgWithDrawStep1Fragment step1Fragment;
    private HgWithdrawStep2Fragment step2Fragment;
    private FragmentManager fragmentManager;
    private HgWithdrawPresenter withdrawPresenter = new HgWithdrawPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_hg_withdraw;
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();
        // Both step fragments are created once here and reused by every switchStep call.
        step1Fragment = new HgWithDrawStep1Fragment();
        step2Fragment = new HgWithdrawStep2Fragment();
        withdrawPresenter.loadBindInfo(AndroidUtil.getHgToken(this));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        mTextError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindInfo(HgWithdrawBindInfo bindInfo) {
        // When the inner data is null nothing changes, so the error text keeps whatever visibility
        // it had.
        HgWithdrawBindInfo.DataBeanX.DataBean data = bindInfo.getData().getData();
        if (data != null) {
            mTextError.setVisibility(View.GONE);
            // The rc code is handed to LoginHgCheck, whose error path shows step 1. The bind check
            // below runs either way, so it also replaces the container's fragment.
            LoginHgCheck.isLogin(this, data.getRc(), new OnHgLoginListener() {
                @Override
                public void hgLoginSuccess(String hgToken) {

                }
            }, new OnLoginErrorListener() {
                @Override
                public void loginError() {
                    switchStep(1);
                }
            });
            if (data.getIsBind()) {
                cardBindInfo = new CardBindInfo();
                cardBindInfo.bankName = data.getBankName();
                cardBindInfo.logo = data.getBankAvatar();
                cardBindInfo.phone = data.getPhoneNum();
                cardBindInfo.isBindCard = true;
                switchStep(2);
            } else {
                switchStep(1);
            }
        }
    }

    /**
     * Replace keeps exactly one step in the hg_withdraw container. Step 2 always gets the current
     * cardBindInfo as its "CardBindInfo" argument. Values other than 1 and 2 do nothing.
     */
    private void switchStep(int i) {
        if (i == 1) {
            fragmentManager.beginTransaction().replace(R.id.hg_withdraw, step1Fragment).commitAllowingStateLoss();
        } else if (i == 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CardBindInfo", cardBindInfo);
            step2Fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.hg_withdraw, step2Fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Tapping the network error text repeats the same bind-info request made in initView.
     */
    @OnClick(R.id.text_net_error)
    public void onViewClicked() {
        withdrawPresenter.loadBindInfo(AndroidUtil.getHgToken(this));
    }
}
