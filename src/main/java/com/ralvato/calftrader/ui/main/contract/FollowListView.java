package com.ralvato.calftrader.ui.main.contract;

import com.ralvato.calftrader.base.BaseView;

/**
 * 关注列表页面
 */
public interface FollowListView extends BaseView {
}
