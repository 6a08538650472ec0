/*
 * Stand-in (written for this build) for
 * com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener of SmartRefreshLayout 1.0.3,
 * which no package registry serves: one listener for both refresh and load-more.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
