/*
 * Provides stateless static helpers for scaling and labelling the minute chart. getMaxAndMin finds
 * the data range, getMaxAndMinByYd turns it into bounds centred on the previous close, and round,
 * getPercentString and getPaintWidth format and measure the values drawn.
 */
package com.ralvato.calftrader.ui.trade.ckchart.utils;

import android.graphics.Paint;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 分时图的计算工具: 取整、最大最小值、以昨收为中心的上下边界、文字宽度和百分比文字.
 */
public class MinuteHourLineUtils {

    /**
     * 四舍五入保留 scale 位小数, 例如 round(10.655, 2) = 10.66.
     */
    public static double round(double value, int scale) {
        // NaN and infinity are returned as they are, because BigDecimal cannot represent them and
        // would throw.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Goes through Double.toString so that 10.655 becomes exactly 10.655 before HALF_UP
        // rounding. Building the BigDecimal from the double itself would capture the binary value
        // just below 10.655 and round down to 10.65.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 返回 {最大值, 最小值}, 0 不参与; 没有非 0 的值时返回 {0.01, 0.01}.
     */
    public static float[] getMaxAndMin(float[] values) {
        float max = 0;
        float min = 0;
        // Zeros are treated as missing samples. For example, {0, 3, 1, 0} gives {3, 1}.
        boolean found = false;
        if (values != null) {
            for (float v : values) {
                if (v == 0) {
                    continue;
                }
                if (!found) {
                    max = v;
                    min = v;
                    found = true;
                } else {
                    max = Math.max(max, v);
                    min = Math.min(min, v);
                }
            }
        }
        if (!found) {
            // The non-zero fallback keeps a later max minus min or a division by max from seeing a
            // bare zero. Max equals min here, so callers still need their own padding.
            return new float[]{0.01f, 0.01f};
        }
        return new float[]{max, min};
    }

    /**
     * 以昨收为中心取上下对称的边界: 离昨收最远的一边决定幅度, 返回 {上边界, 下边界}.
     * 例如 最高 105、最低 98、昨收 100 得 {105, 95}. 幅度为 0 时上下各留昨收的千分之一.
     */
    public static double[] getMaxAndMinByYd(double yMax, double yMin, double yesterdayClose) {
        if (yesterdayClose <= 0) {
            // 没有昨收时按数据本身的范围
            if (yMax == yMin) {
                // With no previous close and a flat range, the padding is 0.1% of the value, or 1
                // when the value is 0. For example, 50 and 50 give {50.05, 49.95}, and 0 and 0
                // give {1, -1}.
                double pad = yMax == 0 ? 1 : Math.abs(yMax) * 0.001;
                return new double[]{yMax + pad, yMin - pad};
            }
            return new double[]{yMax, yMin};
        }
        // When both extremes equal the previous close, dis falls back to 0.1% of it. For example,
        // close 100 gives {100.1, 99.9}, which keeps the range from being zero.
        double dis = Math.max(Math.abs(yMax - yesterdayClose), Math.abs(yMin - yesterdayClose));
        if (dis == 0) {
            dis = yesterdayClose * 0.001;
        }
        return new double[]{yesterdayClose + dis, yesterdayClose - dis};
    }

    /**
     * 以 textSize 绘制 text 的宽度(像素).
     */
    public static float getPaintWidth(float textSize, String text) {
        // A new Paint is built on every call, so the result depends only on textSize and the
        // default typeface. A null text yields 0.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return text == null ? 0 : paint.measureText(text);
    }

    /**
     * 小数形式的百分比转成文字, 例如 0.0125 得 "1.25%".
     */
    public static String getPercentString(double percent) {
        if (Double.isNaN(percent) || Double.isInfinite(percent)) {
            return "0.00%";
        }
        // Locale.ROOT keeps '.' as the decimal separator whatever the device locale. For example,
        // -0.0031 gives "-0.31%".
        return String.format(Locale.ROOT, "%.2f%%", percent * 100);
    }
}
