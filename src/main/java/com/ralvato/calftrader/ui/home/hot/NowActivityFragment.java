/*
 * Hosts one HotActivityView. initView builds it from the type in the fragment arguments and adds
 * it so it fills the fragment's layout. refresh reloads that view and does nothing until initView
 * has run.
 */
package com.ralvato.calftrader.ui.home.hot;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;

public class NowActivityFragment extends BaseFragment {

    @BindView(R.id.fragment_hot_activity) RelativeLayout relativeLayout;

    private HotActivityView pageView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hot_activity;
    }

    @Override
    protected void initView() {
        int type = 1001;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without paramTypeKey gives 0, which the loader treats like 1001.
            type = bundle.getInt(paramTypeKey);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        pageView = new HotActivityView(getActivity(),type);
        relativeLayout.addView(pageView.view, layoutParams);
    }

    public void refresh() {
        if(pageView != null) {
            pageView.refresh(true);
        }
    }

    public static String paramTypeKey = "KEY_PARAM_TYPE";
}
