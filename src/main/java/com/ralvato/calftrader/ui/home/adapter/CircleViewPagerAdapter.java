/*
 * Serves one fragment per circle category to a ViewPager and takes each page title from that
 * fragment's getTitle. getTabView builds a custom tab view from the same title and an optional
 * icon.
 */
package com.ralvato.calftrader.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;

import java.util.List;

/**
 * 圈子分类页：每个分类一页，页标题取 Fragment 的 title；getTabView 给出带图标的标签视图
 */
public class CircleViewPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * The caller's list is kept as given, so its order is the page order.
     */
    private final List<BaseFragment> fragments;

    public CircleViewPagerAdapter(Context context, FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    /**
     * 标签视图：图标（img_icon）加分类名
     */
    public View getTabView(int position, int iconRes) {
        // Inflated with a null parent, so layout params on the root of item_circle_tab are dropped
        // and the tab container decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_tab, null);
        ImageView icon = (ImageView) view.findViewById(R.id.img_icon);
        // 0 means no icon: the image view keeps whatever the layout defines.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        ((TextView) view.findViewById(R.id.tv_tab_title)).setText(getPageTitle(position));
        return view;
    }
}
