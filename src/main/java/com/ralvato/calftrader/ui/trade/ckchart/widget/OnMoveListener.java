/*
 * Callback through which a chart reports where its crosshair has moved.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

/**
 * 十字线移动: x、y 为相对绘图区左上角的位置.
 */
public interface OnMoveListener {
    void onCrossMove(float x, float y);
}
