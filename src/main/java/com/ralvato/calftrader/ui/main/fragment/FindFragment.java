/*
 * Fragment that only supplies find_layout as its layout; initView does nothing.
 */
package com.ralvato.calftrader.ui.main.fragment;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;

public class FindFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.find_layout;
    }

    @Override
    protected void initView() {

    }

}
