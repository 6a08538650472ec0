/*
 * Adds a Fragment-backed page to the tab group from a class and an argument Bundle.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.ralvato.calftrader.widget.tab.MyFragmentPagerTabGroup;

import java.util.Collections;

/**
 * 分页的标签组（标签为布局中 android:id/tabs 下的子视图），页面按 Fragment 类加参数添加：
 * setup(位置)，然后 addTab(类, 参数)，最后 setCurrentTab。
 */
public class FragmentPagerTabGroup extends MyFragmentPagerTabGroup {

    public FragmentPagerTabGroup(Context context, int id) {
        super(context, id);
    }

    public FragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 参数 Bundle 原样交给 Fragment，之后放入的内容在 Fragment 创建视图时也能读到
     */
    public void addTab(Class<?> fragment, Bundle args) {
        // Created without arguments so that the caller's Bundle can be attached with setArguments
        // on a fragment that has not been added yet.
        Fragment instance = Fragment.instantiate(getContext(), fragment.getName(), null);
        instance.setArguments(args);
        // Wrapped in a one-element list because addFragments takes a list.
        addFragments(Collections.singletonList(instance));
    }
}
