/*
 * Stand-in (written for this build) for com.scwang.smartrefresh.layout.api.RefreshLayout of
 * SmartRefreshLayout 1.0.3, which no package registry serves. It holds only the members the app
 * calls on its refresh layouts; SmartRefreshLayout implements it and passes itself to the listeners.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Sets one listener for both pull-down refresh and pull-up load-more. */
    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    boolean isEnableLoadmore();

    /** Ends a refresh started by a pull or by autoRefresh(). */
    RefreshLayout finishRefresh();

    /** Ends a load-more started by a pull or by autoLoadmore(). */
    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    /** Starts a refresh as a pull-down would; false when refresh is off or a refresh/load runs. */
    boolean autoRefresh();

    /** Starts a load-more as a pull-up would; false when load-more is off or a refresh/load runs. */
    boolean autoLoadmore();
}
