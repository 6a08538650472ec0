package com.ralvato.calftrader.mvp;

import android.view.View;

/**
 * The type parameter O is not used by any method here.
 */
public interface ViewEventListener<O> {
    /**
     * ViewModel自定义事件回调接口
     *
     * @param cardViewModel
     * @param type 事件名
     * @param info 事件数据
     */
    void onEvent(BaseViewModel cardViewModel, String type, Object info);

    /**
     * View交互事件回调
     *
     * @param cardViewModel
     * @param v 当前交互的view
     * @param info
     */
    void onViewEvent(BaseViewModel cardViewModel, View v, Object info);
}
