/*
 * Hosts two tabs in a FragmentHostTabGroup, the recharge fragment first and the withdraw fragment
 * second. It opens on the index passed in the "position" extra, and selectTab lets other code
 * switch tabs later.
 */
package com.ralvato.calftrader.ui.paycenter.activity;

import android.content.Intent;

import butterknife.Bind;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.paycenter.fragment.JnRechargeFragment;
import com.ralvato.calftrader.ui.paycenter.fragment.JnWithDrawFragment;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.FragmentHostTabGroup;

/**
 * 资金划转
 */

public class TransferAccountAcitivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.transferaccount_tabgroup)
    FragmentHostTabGroup mTabGroup;
    private int position = 0;

    public void selectTab(int position) {
        mTabGroup.setCurrentTab(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_acitivity;
    }

    @Override
    public void initView() {
        // getInt returns 0 for a missing key, so without the extra the screen opens on the
        // recharge tab.
        if (getIntent().getExtras() != null) {
            position = getIntent().getExtras().getInt("position");
        }
        mTabGroup.setup(1);
        // The order of addTab calls fixes the indexes: 0 is recharge and 1 is withdraw.
        mTabGroup.addTab(JnRechargeFragment.class, null);
        mTabGroup.addTab(JnWithDrawFragment.class, null);
        // This must follow both addTab calls, and position should be 0 or 1.
        mTabGroup.setCurrentTab(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
