/*
 * Shows two tabs in a FragmentHostTabGroup, LxRechargeFragment at index 0 and LxWithDrawFragment
 * at index 1. The "position" extra chooses the starting tab, and selectTab lets other code switch
 * tabs later using the same indices.
 */
package com.ralvato.calftrader.ui.payment.activity;

import android.content.Intent;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.fragment.LxRechargeFragment;
import com.ralvato.calftrader.ui.payment.fragment.LxWithDrawFragment;
import com.ralvato.calftrader.widget.TitleBar;
import com.ralvato.calftrader.widget.tab.FragmentHostTabGroup;

public class LxTransferAccountActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.transferaccount_tabgroup)
    FragmentHostTabGroup mTabGroup;
    private static final int REQUEST_CODE = 2222;
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_acitivity;
    }

    @Override
    public void initView() {
        mTitlebar.setTitle("华凝转账");
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when "position" is absent, so the recharge tab opens by default.
            position = getIntent().getExtras().getInt("position");
        }
        mTabGroup.setup(1);
        // The order of addTab fixes the tab indices that position and selectTab use.
        mTabGroup.addTab(LxRechargeFragment.class, null);
        mTabGroup.addTab(LxWithDrawFragment.class, null);
        mTabGroup.setCurrentTab(position);
    }

    /**
     * Takes the same indices as the "position" extra, 0 for recharge and 1 for withdraw.
     */
    public void selectTab(int position) {
        mTabGroup.setCurrentTab(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
