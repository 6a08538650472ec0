/*
 * Hosts a two-step withdrawal flow in one child container. When the view is built,
 * WithdrawPresenter is asked for the user's binding state with a token from AndroidUtil, and it
 * answers through the HgWithdrawContract.View callbacks. showBindInfo picks the step: step 2 when
 * a card is already bound, with its bank details passed as a Serializable argument, otherwise step
 * 1. netError shows an error label, and the presenter is cancelled when the view is destroyed.
 */
package com.ralvato.calftrader.ui.payment.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.base.callback.OnHgLoginListener;
import com.ralvato.calftrader.base.callback.OnLoginErrorListener;
import com.ralvato.calftrader.ui.payment.bean.CardBindInfo;
import com.ralvato.calftrader.ui.payment.bean.HgWithdrawBindInfo;
import com.ralvato.calftrader.ui.payment.contract.HgWithdrawContract;
import com.ralvato.calftrader.ui.payment.presenter.WithdrawPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.LoginHgCheck;
import com.ralvato.calftrader.utils.ToastUtils;

public class HgWithDrawFragment extends BaseFragment implements HgWithdrawContract.View {


    @BindView(R.id.text_net_error)
    TextView mTextError;
    private FragmentManager fragmentManager;
    private HgWithDrawStep1Fragment step1Fragment;
    private HgWithdrawStep2Fragment step2Fragment;
    /**
     * Built with this fragment as its view before any view exists; its callbacks use mTextError
     * and the child fragment manager, so they depend on initView having run.
     */
    private WithdrawPresenter presenter = new WithdrawPresenter(this);
    /**
     * Set only when showBindInfo sees a bound card; showStep(2) places it in the step 2 arguments.
     */
    private CardBindInfo cardBindInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_withdraw;
    }

    @Override
    protected void initView() {
        fragmentManager = getChildFragmentManager();
        // Both step fragments are created once and reused by each showStep call, so step 2 gets
        // new arguments through setArguments each time it is shown.
        step1Fragment = new HgWithDrawStep1Fragment();
        step2Fragment = new HgWithdrawStep2Fragment();
        // The result comes back through showBindInfo, netError or showToast.
        presenter.loadBindInfo(AndroidUtil.getHgToken(getActivity()));

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
        mTextError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindInfo(HgWithdrawBindInfo bindInfo) {
        // The payload is nested two levels deep; when the inner data is null nothing changes, and
        // the error label keeps its current visibility.
        HgWithdrawBindInfo.DataBeanX.DataBean data = bindInfo.getData().getData();
        if (data != null) {
            mTextError.setVisibility(View.GONE);
            String rc = data.getRc();
            // The rc value goes to LoginHgCheck.isLogin; only its loginError callback acts here,
            // by showing step 1.
            LoginHgCheck.isLogin(getActivity(), rc, new OnHgLoginListener() {
                @Override
                public void hgLoginSuccess(String token) {
                }
            }, new OnLoginErrorListener() {

                @Override
                public void loginError() {
                    showStep(1);
                }
            });
            // For example, isBind true builds a CardBindInfo from bank name, avatar and phone and
            // shows step 2; false shows the entry form in step 1.
            if (data.getIsBind()) {
                cardBindInfo = new CardBindInfo();
                cardBindInfo.bankName = data.getBankName();
                cardBindInfo.logo = data.getBankAvatar();
                cardBindInfo.phone = data.getPhoneNum();
                cardBindInfo.isBindCard = true;
                showStep(2);
            } else {
                showStep(1);
            }
        }
    }

    /**
     * Any step other than 1 or 2 is ignored. Each call replaces whatever R.id.hg_withdraw holds,
     * and commitAllowingStateLoss lets a late network answer commit after state was saved, at the
     * risk of that change being lost on restore.
     */
    private void showStep(int step) {
        if (step == 1) {
            fragmentManager.beginTransaction().replace(R.id.hg_withdraw, step1Fragment).commitAllowingStateLoss();
        } else if (step == 2) {
            Bundle bundle = new Bundle();
            // Step 1 uses the same "CardBindInfo" key when it opens step 2 itself.
            bundle.putSerializable("CardBindInfo",cardBindInfo);
            step2Fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.hg_withdraw, step2Fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter's use together with the view, because its callbacks update views
        // owned by this fragment.
        presenter.cancel();
    }

    /**
     * Receives clicks on the error label through HgWithDrawFragment_ViewBinding.
     */
    @OnClick({R.id.text_net_error})
    public void onViewClicked() {
    }
}
