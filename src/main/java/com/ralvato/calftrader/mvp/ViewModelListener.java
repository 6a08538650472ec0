package com.ralvato.calftrader.mvp;

/**
 * 应用-ViewModel监听
 *
 * @param <O>
 * @param <D>
 */
public interface ViewModelListener<O, D> {

    /**
     * Receives named refresh events such as the state constants in BaseViewModel.
     */
    void onEvent(BaseViewModel cardViewModel, String type, Object info);

    /**
     * 创建ViewState,决定不同数据下的界面状态
     *
     * @param cardViewModel
     * @param data
     */
    O createViewState(BaseViewModel cardViewModel, D data);
}
