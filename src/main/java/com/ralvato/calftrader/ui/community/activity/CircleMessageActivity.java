package com.ralvato.calftrader.ui.community.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.community.contract.ContextContract;
import com.ralvato.calftrader.ui.community.fragment.MyMessageCommentFragment;
import com.ralvato.calftrader.ui.community.presenter.CircleMessagePresenter;
import com.ralvato.calftrader.ui.community.widget.NoOpPageChangeListener;
import com.ralvato.calftrader.ui.community.widget.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 圈聊消息页面（回复我的 ，帖子评论）
 */
public class CircleMessageActivity extends BaseActivity implements ContextContract.ContextView {


    @BindView(R.id.vp_message_pager)
    ViewPager mMessageVP;
    @BindView(R.id.ly_tabs)
    SlidingTabLayout mTabsLy;
    private ArrayList<Fragment> fragments;
    /**
     * tabTitles and tabTypes are parallel arrays. The array index is the tab and pager position,
     * and each type is passed to its fragment.
     */
    private static final String[] tabTitles = new String[]{"回复我的", "帖子评论"};
    private static final String[] tabTypes = new String[]{"1", "2"};
    public static final String TAB_POSITION_KEY = "tab_position";
    private int currentTab = 0;

    private CircleMessagePresenter presenter = new CircleMessagePresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_message;
    }

    @Override
    public void initView() {
        // The tab position extra defaults to 0. A non-empty "type" extra overrides it: "2" selects
        // tab 1, and any other value selects tab 0.
        currentTab = getIntent().getIntExtra(TAB_POSITION_KEY, 0);
        if (getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("type");
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals(tabTypes[1], type)) {//帖子评论
                    currentTab = 1;
                } else {//回复我的
                    currentTab = 0;
                }
            }
        }
        fragments = new ArrayList<>();
        // One comment fragment is created per type, and each reads its "type" from the arguments
        // bundle.
        for (String type : tabTypes) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            MyMessageCommentFragment fragment = new MyMessageCommentFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        mTabsLy.setViewPager(mMessageVP, tabTitles, this, fragments);
        mTabsLy.setOnTabSelectListener(new NoOpPageChangeListener() {
            @Override
            public void onItemSelected(int position) {
                // The selected tab is tracked so the refresh listener reloads the fragment that is
                // currently visible.
                currentTab = position;
            }
        });
        // Set after the tabs are wired to the pager, so the tab strip shows the starting
        // selection.
        mMessageVP.setCurrentItem(currentTab);
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    public View.OnClickListener getRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fragment at the current tab is reloaded. currentTab stays in 0..1
                // because it comes from the two tabs.
                if(fragments.get(currentTab) instanceof MyMessageCommentFragment){
                  ((MyMessageCommentFragment) fragments.get(currentTab)).reload();
                }
            }
        };
    }
}
