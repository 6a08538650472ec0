/*
 * Keeps an ordered list of view models so their views can be added to one ViewGroup and all of
 * them refreshed together.
 */
package com.ralvato.calftrader.mvp;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewModel群管理类
 */

public class ViewModelContainer {

    private ArrayList<BaseViewModel> models = null;

    public ViewModelContainer() {
        models = new ArrayList<BaseViewModel>();
    }

    /**
     * 加入指定的ViewModel
     *
     * @param viewModel
     */
    public void add(BaseViewModel viewModel) {
        models.add(viewModel);
    }

    public void setModels(ArrayList<BaseViewModel> models) {
        this.models = models;
    }

    /**
     * 添加所有ViewModel的view到指定的Group中
     *
     * @param group
     */
    public void addViewsTo(ViewGroup group) {
        for (int i = 0; i < models.size(); i++) {
            // Each view goes to position i, so the views appear in list order ahead of any
            // children the group already had.
            group.addView(models.get(i).view, i);
        }
    }

    /**
     * 刷新所有ViewModel
     */
    public void refreshAll() {
        for (int i = 0; i < models.size(); i++) {
            // Every refresh here is forced, so no cached data is bound first.
            models.get(i).refresh(true);
        }
    }

    public int size() {
        return models != null ? models.size() : 0;
    }
}
