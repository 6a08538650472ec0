/*
 * Hosts two tabs, a recharge fragment and a withdraw fragment, in one container and switches
 * between them by hiding and showing instead of replacing. Fragments already restored by the
 * FragmentManager are found again by the tags "recharge" and "withdraw", and only missing ones are
 * created and added. The intent's "position" extra picks the starting tab, and the whole extras
 * bundle becomes the arguments of a newly created recharge fragment. The two radio buttons call
 * showTab, which keeps the visible fragment and the checked button in step.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.fragment.HgRechargeFragment;
import com.ralvato.calftrader.ui.payment.fragment.HgWithDrawFragment;
import com.ralvato.calftrader.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 哈贵转账
 */
public class HgTransferAccountActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.left)
    RadioButton mLeft;
    @BindView(R.id.mid)
    RadioButton mMid;
    @BindView(R.id.layout_fragment)
    FrameLayout mLayoutFragment;

    /**
     * The launching intent's extras; stays null when the activity was started without any.
     */
    private Bundle arguments;
    private boolean flag;
    /**
     * Index of the visible tab: 0 is recharge, 1 is withdraw. getInt returns 0 when "position" is
     * absent.
     */
    private int currentPosition = 0;
    private HgRechargeFragment rechargeFragment;
    private HgWithDrawFragment withDrawFragment;
    private FragmentManager fragmentManager;
    /**
     * Order matters: index 0 must be the recharge fragment and index 1 the withdraw fragment,
     * because showTab shows the fragment at the tab position.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_hg;
    }

    @Override
    public void initView() {
        mTitlebar.setTitle("哈贵转账");
        if (getIntent().getExtras() != null) {
            currentPosition = getIntent().getExtras().getInt("position");
            arguments = getIntent().getExtras();
        }
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has restored the fragments, so looking them up by
        // tag avoids adding second copies.
        rechargeFragment = (HgRechargeFragment) fragmentManager.findFragmentByTag("recharge");
        boolean newRecharge = rechargeFragment == null;
        if (newRecharge) {
            rechargeFragment = new HgRechargeFragment();
        }
        withDrawFragment = (HgWithDrawFragment) fragmentManager.findFragmentByTag("withdraw");
        boolean newWithDraw = withDrawFragment == null;
        if (newWithDraw) {
            withDrawFragment = new HgWithDrawFragment();
        }
        fragments.add(rechargeFragment);
        fragments.add(withDrawFragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only a newly created fragment gets the arguments; a restored one keeps the arguments it
        // was saved with.
        if (arguments != null && newRecharge) {
            rechargeFragment.setArguments(arguments);
        }

        if (newRecharge) {
            transaction.add(R.id.layout_fragment, rechargeFragment, "recharge");
        }
        if (newWithDraw) {
            transaction.add(R.id.layout_fragment, withDrawFragment, "withdraw");
        }
        // Both transactions are queued in order, so the add runs before showTab's hide and show.
        // With position 1, recharge is hidden, withdraw is shown and mMid is checked.
        transaction.commit();
        showTab(currentPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the fragment at position and hides every other one. A position outside 0 to 1 hides
     * both and checks no button. commitAllowingStateLoss lets a tab switch go through even after
     * state has been saved.
     */
    private void showTab(int position) {
        FragmentTransaction transaction0 = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                transaction0.show(fragments.get(i));
            } else {
                transaction0.hide(fragments.get(i));
            }
        }
        transaction0.commitAllowingStateLoss();

        if (position == 0) {
            mLeft.setChecked(true);
        } else if (position == 1) {
            mMid.setChecked(true);
        }
    }

    /**
     * Maps the left button to tab 0 and the mid button to tab 1.
     */
    @OnClick({R.id.left, R.id.mid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                showTab(0);
                break;
            case R.id.mid:
                showTab(1);
                break;
            default:
                break;
        }
    }
}
