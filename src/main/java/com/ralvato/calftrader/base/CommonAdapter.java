/*
 * Base adapter that owns its item list. Set and refresh replace the contents, loadMore appends,
 * and clear empties the list; each of these calls notifyDataSetChanged. Incoming lists are copied
 * element by element, so later changes to the caller's list do not reach the adapter.
 */
package com.ralvato.calftrader.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据列表，子类实现 getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<>();

    /**
     * 替换全部数据
     */
    public void setDatas(List<T> datas) {
        mData.clear();
        // A null list just leaves the adapter empty.
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 下拉刷新：替换全部数据
     */
    public void refreshDatas(List<T> datas) {
        setDatas(datas);
    }

    /**
     * 加载更多：追加到末尾
     */
    public void loadMoreDatas(List<T> datas) {
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
