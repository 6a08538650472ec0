/*
 * Holds the K-line list for one KChartView and notifies it through a single DataObserver whenever
 * setData runs. KChartView registers itself in setAdapter, and after that it reads getCount and
 * getItem while drawing.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import com.ralvato.calftrader.ui.trade.bean.KLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * KChartView 的数据: K线列表(旧的在前). setData 后通知图表重画.
 */
public class KChartAdapter {

    /**
     * 数据变化时被通知的图表.
     */
    interface DataObserver {
        void onDataChanged();
    }

    /**
     * Copied on each setData, so the caller's list can change later without affecting the chart.
     * The entity objects themselves are shared.
     */
    private final List<KLineEntity> data = new ArrayList<>();
    private DataObserver observer;

    public void setData(List<KLineEntity> entities) {
        data.clear();
        if (entities != null) {
            data.addAll(entities);
        }
        // Only one observer is kept. A second KChartView given the same adapter takes over the
        // notifications.
        if (observer != null) {
            observer.onDataChanged();
        }
    }

    public int getCount() {
        return data.size();
    }

    public KLineEntity getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException.
        return data.get(position);
    }

    void setObserver(DataObserver observer) {
        this.observer = observer;
    }
}
