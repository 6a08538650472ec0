/*
 * Splits fragment startup into two hooks. initContent gets the created view in onViewCreated, and
 * onPageLoad runs later from onActivityCreated, after the host activity has created itself. Both
 * hooks do nothing by default.
 */
package com.ralvato.calftrader.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 通用 Fragment：视图创建后 initContent，Activity 创建完成后 onPageLoad 加载数据
 */
public abstract class CommonFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPageLoad();
    }

    /**
     * 初始化内容视图
     */
    protected void initContent(View v) {
    }

    /**
     * 加载页面数据
     */
    protected void onPageLoad() {
    }
}
