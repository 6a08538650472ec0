/*
 * Stand-in (written for this build) for com.scwang.smartrefresh.layout.listener.OnRefreshListener
 * of SmartRefreshLayout 1.0.3, which no package registry serves: told when a pull-down refresh starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
