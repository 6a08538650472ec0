/*
 * Acts as a single process-wide relay between the chart views and the page. The views call
 * onKLineSelected, onMinuteSelected or onPointClick, and each call goes to whichever listener was
 * last registered for that kind. There is one slot per kind, so a second registration replaces the
 * first, and the singleton keeps the listener reachable until it is set again, for example to
 * null. Each dispatch does nothing while its slot is empty.
 */
package com.ralvato.calftrader.ui.trade.ckchart.utils;

import com.ralvato.calftrader.ui.trade.bean.KLineBean;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;

/**
 * 图表与页面之间的触摸事件中转(单例): K线图/分时图上选中某一点时通知页面显示该点的数据,
 * 松手时通知页面恢复; 分时图按下/松开时通知弹出框显示或隐藏.
 */
public class KLineChartController {

    /**
     * K线图上选中一根K线 / 取消选中.
     */
    public interface onActivityKLineOnTouchListener {
        void onValueSelected(KLineBean kLineBean);

        void onNothingSelected();
    }

    /**
     * 分时图上选中一个点 / 取消选中.
     */
    public interface OnActivityMinuteLineOnTouchListener {
        void onValueSelected(MinuteHourBean minuteHourBean);

        void onNothingSelected();
    }

    /**
     * 分时图按下(true)或松开(false).
     */
    public interface OnPointClickListener {
        void onPointClick(boolean enable);
    }

    /**
     * Created eagerly when the class is first loaded, so getInstance never returns null.
     */
    private static final KLineChartController INSTANCE = new KLineChartController();

    private onActivityKLineOnTouchListener kLineListener;
    private OnActivityMinuteLineOnTouchListener minuteListener;
    private OnPointClickListener pointClickListener;

    private KLineChartController() {
    }

    public static KLineChartController getInstance() {
        return INSTANCE;
    }

    public void setActivityOnKlineOnTouchListener(onActivityKLineOnTouchListener listener) {
        this.kLineListener = listener;
    }

    public void setActivityOnMinuteLineOnTouchListener(OnActivityMinuteLineOnTouchListener listener) {
        this.minuteListener = listener;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.pointClickListener = listener;
    }

    /**
     * K线图选中(bean 不为 null)或取消选中(bean 为 null).
     */
    public void onKLineSelected(KLineBean bean) {
        // A null bean is the signal for "nothing selected". KChartView sends it on finger up or
        // cancel.
        if (kLineListener != null) {
            if (bean != null) {
                kLineListener.onValueSelected(bean);
            } else {
                kLineListener.onNothingSelected();
            }
        }
    }

    /**
     * 分时图选中(bean 不为 null)或取消选中(bean 为 null).
     */
    public void onMinuteSelected(MinuteHourBean bean) {
        if (minuteListener != null) {
            if (bean != null) {
                minuteListener.onValueSelected(bean);
            } else {
                minuteListener.onNothingSelected();
            }
        }
    }

    /**
     * Forwards the flag unchanged. Nothing happens when no listener is set.
     */
    public void onPointClick(boolean enable) {
        if (pointClickListener != null) {
            pointClickListener.onPointClick(enable);
        }
    }
}
