/*
 * Stand-in (written for this build) for com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
 * of SmartRefreshLayout 1.0.3, which no package registry serves: told when a pull-up load-more starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
