/*
 * Text bubble that shows one line of time, price and signed percentage beside a touched point. The
 * constructor fixes the style: 10 sp white text on a dark rounded background. show sets the text
 * and measures right away so the size is known. It then places the view with translations rather
 * than through layout.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils;

/**
 * 按住分时图时跟随选中点的小弹出框: 时间、价格和涨跌幅. 显示/隐藏由
 * KLineChartController.OnPointClickListener 控制, 内容和位置由 MinuteHourView 设置.
 */
public class PopupView extends AppCompatTextView {

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp in pixels, truncated. It is the vertical padding, twice it is the horizontal
        // padding, and it is also the corner radius.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC333333"));
        bg.setCornerRadius(pad);
        setBackground(bg);
    }

    /**
     * 显示 time、price 和 percent(小数), 放在 (x, y) 的右上方; 放不下时放在左边.
     */
    public void show(String time, String price, double percent, float x, float y, int parentWidth) {
        // The sign is written here and only the magnitude is formatted. So -0.012 shows "-" plus
        // the formatted 0.012, and zero shows "+".
        setText(time + "  " + price + "  " + (percent >= 0 ? "+" : "-")
                + MinuteHourLineUtils.getPercentString(Math.abs(percent)));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        float gap = 6 * getResources().getDisplayMetrics().density;
        float left = x + gap;
        // If the bubble would cross the right edge it flips to the left of x. The max(0, ...)
        // below then pins it to the left edge if that also overflows.
        if (left + getMeasuredWidth() > parentWidth) {
            left = x - gap - getMeasuredWidth();
        }
        float top = Math.max(0, y - gap - getMeasuredHeight());
        // x、y 相对分时图; 弹出框与分时图在同一容器里、起点相同, 所以直接作为平移量
        setTranslationX(Math.max(0, left));
        setTranslationY(top);
    }
}
