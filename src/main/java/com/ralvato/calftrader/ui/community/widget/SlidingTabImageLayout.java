/*
 * Builds a tab strip in which each tab, inflated from layout_tab_image, shows a title and an icon
 * loaded by URL, and swaps the icon between a normal and a selected URL as the current tab
 * changes. Tabs come either from populateTabStrip, which rebuilds every child from titles or the
 * pager adapter, or from addTab calls that append a title and two URLs to parallel lists.
 * bindTabView reads the normal URL list by position, so both URL lists need an entry for each tab
 * index before that tab is bound.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabImageLayout extends SlidingTabLayout {
    /**
     * Parallel to titles: index i holds the icon URL shown while tab i is current.
     */
    protected List<String> selectedIconUrls;
    /**
     * Parallel to titles: index i holds the icon URL shown while tab i is not current, and the one
     * bindTabView loads first.
     */
    protected List<String> normalIconUrls;
    /**
     * Set through setOnTabClickListener; when null, every tap goes straight to page switching.
     */
    OnTabClickListener tabClickListener;

    public SlidingTabImageLayout(Context context) {
        super(context);
    }

    public SlidingTabImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void populateTabStrip() {
        tabsContainer.removeAllViews();
        // The count comes from titles when set, otherwise from the pager's adapter, so this needs
        // either titles or a viewPager with an adapter.
        tabCount = titles != null ? titles.size() : viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {

            View tabView = View.inflate(context,R.layout.layout_tab_image,null);
            CharSequence title = titles != null ? titles.get(i) : viewPager.getAdapter().getPageTitle(i);
            bindTabView(i, title.toString(), tabView);

        }
        // Runs after all tabs exist, since binding loads only normal icons and the current tab's
        // selected icon and colors are applied here.
        updateTabStyles();
    }

    /**
     * Appends one tab at index tabCount, growing all three lists together so index i stays aligned
     * across titles and both URL lists.
     */
    public void addTab(String text, String selectedIconUrl, String normalIconUrl) {
        View tabView = View.inflate(context,R.layout.layout_tab_image,null);
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add(text);
        if (selectedIconUrls == null) {
            selectedIconUrls = new ArrayList<>();
        }
        selectedIconUrls.add(selectedIconUrl);
        if (normalIconUrls == null) {
            normalIconUrls = new ArrayList<>();
        }
        normalIconUrls.add(normalIconUrl);
        // titles is never null at this point, so this takes the entry just added while tabCount
        // still holds the old count; with 2 existing tabs, tabCount is 2 and the new title sits at
        // index 2.
        CharSequence title = titles == null ? viewPager.getAdapter().getPageTitle(tabCount) : titles.get(tabCount);
        bindTabView(tabCount, title.toString(), tabView);
        // Refreshed only after binding, so the new tab used the old count as its index; in the
        // example tabCount becomes 3.
        tabCount = titles == null ? viewPager.getAdapter().getCount() : titles.size();
        updateTabStyles();
    }

    /**
     * Same steps as addTab, except that null or empty URLs are stored as an empty string, so each
     * list still gains one entry per tab.
     */
    public void addTabWithOptionalIcons(String text, String selectedIconUrl, String normalIconUrl) {
        View tabView = View.inflate(context,R.layout.layout_tab_image,null);
        if (titles == null) {
            titles = new ArrayList<>();
        }
        titles.add(text);
        if (selectedIconUrls == null) {
            selectedIconUrls = new ArrayList<>();
        }
        selectedIconUrls.add(TextUtils.isEmpty(selectedIconUrl) ? "" : selectedIconUrl);
        if (normalIconUrls == null) {
            normalIconUrls = new ArrayList<>();
        }
        normalIconUrls.add(TextUtils.isEmpty(normalIconUrl) ? "" : normalIconUrl);

        CharSequence title = titles == null ? viewPager.getAdapter().getPageTitle(tabCount) : titles.get(tabCount);
        bindTabView(tabCount, title.toString(), tabView);
        tabCount = titles == null ? viewPager.getAdapter().getCount() : titles.size();
        updateTabStyles();
    }

    @Override
    protected void bindTabView(final int position, String title, View tabView) {
        // Only the normal URL is loaded here; the selected one is applied later by updateTabStyles
        // or updateTabSelection.
        String url = normalIconUrls.get(position);
        ImageView ivIcon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
        if(ivIcon != null){
            ImageUtil.display(url,ivIcon,R.drawable.bbs_tab_icon_nomal);
        }
        TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if(tvTitle != null && title != null){
            tvTitle.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the container at click time, not taken from the captured
                // position, so it follows the view's actual slot; -1 means the view is no longer a
                // child.
                int position = tabsContainer.indexOfChild(v);
                // tabs switch unless a listener is set and consumes the click
                if ((tabClickListener == null || !tabClickListener.onTabClick(v, position)) && position != -1) {
                    // A tap on the tab that is already current reports a reselect instead of
                    // switching.
                    if (viewPager.getCurrentItem() != position) {
                        // When snapOnTabClick is true, the page changes without the smooth scroll
                        // animation.
                        if (snapOnTabClick) {
                            viewPager.setCurrentItem(position, false);
                        } else {
                            viewPager.setCurrentItem(position);
                        }
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                            // Receives the pager's current item as read after setCurrentItem.
                            tabSelectListener.onTabChanged(viewPager.getCurrentItem());
                        }
                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(position);
                        }
                    }
                }
            }
        });

        LinearLayout.LayoutParams lp;
        // Equal spacing gives each tab zero width with weight 1 so the tabs share the strip; a
        // positive tabWidth replaces either choice with a fixed width.
        lp = tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Inserting at position keeps the child index equal to the list index used by the click
        // handler and the style loops.
        tabsContainer.addView(tabView, position, lp);
    }

    @Override
    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_tab_title);
            if(tvTitle != null){
                tvTitle.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tvTitle.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
                if (textAllCaps) {
                    // Upper-cases the text already in the view, so later calls keep it upper-case.
                    tvTitle.setText(tvTitle.getText().toString().toUpperCase());
                }
                // textBold 2 makes every tab bold and 0 clears bold on all; 1 is left to
                // updateTabSelection, which bolds only the selected tab.
                if (textBold == 2) {
                    tvTitle.getPaint().setFakeBoldText(true);
                } else if (textBold == 0) {
                    tvTitle.getPaint().setFakeBoldText(false);
                }
            }
            ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_tab_icon);
            if (ivIcon != null) {
                ImageUtil.display(i == currentTab ? selectedIconUrls.get(i) : normalIconUrls.get(i), ivIcon, R.drawable.bbs_tab_icon_nomal);
            }
        }
    }

    @Override
    protected void updateTabSelection(final int position) {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            boolean isSelected = (i == position);
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_tab_title);
            if (tvTitle != null) {
                tvTitle.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                if (textBold == 1) {
                    tvTitle.getPaint().setFakeBoldText(isSelected);
                }
            }
            ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_tab_icon);
            if (ivIcon != null) {
                ImageUtil.display(isSelected ? selectedIconUrls.get(i) : normalIconUrls.get(i), ivIcon, R.drawable.bbs_tab_icon_nomal);
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    public interface OnTabClickListener {
        /**
         * @return true表示自己处理，不需要后续处理，否则需要后续处理，
         */
        boolean onTabClick(View view, int position);
    }
}
