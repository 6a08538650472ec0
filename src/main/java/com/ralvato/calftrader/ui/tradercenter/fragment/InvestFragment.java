/*
 * Hosts two child trade fragments, tagged guanggui and jinong, in one container and switches
 * between them with a radio group. initView first creates or recovers both children and shows the
 * first one, then registers the radio listener. The fragments list holds them in a fixed order,
 * with guanggui at 0 and jinong at 1. That order is the index showFragment uses to show one child
 * and hide the other.
 */
package com.ralvato.calftrader.ui.tradercenter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends BaseFragment {


    @Bind(R.id.radiogroup)
    RadioGroup mRadiogroup;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    private static final String TAG_GUANGGUI = "guanggui_trade";
    private static final String TAG_JINONG = "jinong_trade";

    @Override
    protected int getLaytoutResource() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView() {

        initFragments();
        initRadioListener();

    }


    private void initFragments() {
        // Uses the child manager, so the child fragments belong to this fragment and follow its
        // view lifecycle.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Looks children up by tag first, because after recreation the child manager has already
        // restored them; only missing ones are added, so the container never gets duplicate
        // copies.
        Fragment guangguiFragment = fragmentManager.findFragmentByTag(TAG_GUANGGUI);
        Fragment jinnongFragment = fragmentManager.findFragmentByTag(TAG_JINONG);

        if (guangguiFragment == null) {
            guangguiFragment = new GuangguiTradeFragment();
            transaction.add(R.id.layout, guangguiFragment, TAG_GUANGGUI);
        }
        if (jinnongFragment == null) {
            jinnongFragment = new JinongTradeFragment();
            transaction.add(R.id.layout, jinnongFragment, TAG_JINONG);
        }
        // Commits even if state was already saved, instead of throwing; the same call is used in
        // showFragment.
        transaction.commitAllowingStateLoss();

        // Rebuilds the list on every call so it holds exactly the two current instances, whether
        // new or restored, in index order.
        fragments.clear();
        fragments.add(guangguiFragment);
        fragments.add(jinnongFragment);

        // Runs as a separate transaction after the adds, hiding index 1 so only guanggui is
        // visible at start.
        showFragment(0);

        // Checked before initRadioListener registers the listener, so this does not trigger a
        // second showFragment(0).
        mRadiogroup.check(R.id.rb_gg);

    }


    private void showFragment(int index) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Shows only the child at index and hides every other one; an index outside 0..1 would
        // hide both.
        for (int i = 0; i < fragments.size(); i++) {

            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }

        }

        transaction.commitAllowingStateLoss();
    }


    private void initRadioListener() {
        mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps rb_gg to index 0 and rb_jn to index 1; any other id leaves the visible
                // child unchanged.
                switch (checkedId) {
                    case R.id.rb_gg:
                        showFragment(0);
                        break;
                    case R.id.rb_jn:
                        showFragment(1);
                        break;
                    default:
                        break;
                }
            }
        });


    }

}
