/*
 * Shows the user's messages in two tabs, each a MyMessageCommentFragment given its type through a
 * "type" argument and held in a ViewPager tied to a SlidingTabLayout. The opening tab comes from
 * the intent, and tabPosition follows later tab selections.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.communitycenter.contract.CircleMessageContract;
import com.ralvato.calftrader.ui.communitycenter.presenter.CircleMessagePresenter;
import com.ralvato.calftrader.ui.communitycenter.fragment.MyMessageCommentFragment;
import com.ralvato.calftrader.ui.communitycenter.widget.SlidingTabLayout;
import com.ralvato.calftrader.ui.communitycenter.widget.TabSelectListener;

import java.util.ArrayList;

public class CircleMessageActivity extends BaseActivity implements CircleMessageContract.CircleMessageView {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    ArrayList<Fragment> fragments;//tab fragments
    /**
     * titles and types are matched by index, so tab i shows titles[i] over a fragment of type
     * types[i], and both arrays must keep the same length.
     */
    String[] titles = {"回复我的", "帖子评论"};
    String[] types = {"1", "2"};
    int tabPosition = 0;
    CircleMessagePresenter presenter = new CircleMessagePresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_message;
    }

    @Override
    public void initView() {
        // A non-empty "type" extra overrides "tab_position": type "2" opens the second tab and any
        // other value opens the first.
        tabPosition = getIntent().getIntExtra("tab_position", 0);
        if (getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("type");
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals(types[1], type)) {
                    tabPosition = 1;
                } else {
                    tabPosition = 0;
                }
            }
        }
        fragments = new ArrayList<>();
        for (String type : types) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            MyMessageCommentFragment commentFragment = new MyMessageCommentFragment();
            commentFragment.setArguments(bundle);
            fragments.add(commentFragment);
        }
        viewPager = ((ViewPager) findViewById(R.id.vp_message_pager));
        tabLayout = ((SlidingTabLayout) findViewById(R.id.ly_tabs));
        tabLayout.setViewPager(viewPager, titles, this, fragments);
        tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
            }
        });
        // Called after the pager is attached to the tabs, so the chosen tab is the one shown
        // first.
        viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void netError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void showToast(String msg) {

    }
}
