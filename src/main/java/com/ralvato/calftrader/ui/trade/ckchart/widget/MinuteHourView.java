/*
 * Draws an intraday price chart: a dashed grid, a shaded area under the price line, an
 * average-price line, the price line, price and percent labels on the left and right, and time
 * labels along the bottom. setDataAndInvalidate stores the samples, time labels, previous close
 * and type code, then asks for a redraw. Each onDraw reads the measured size and rebuilds the
 * scale in init, then paints the layers in a fixed order. Every vertical position comes from
 * MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose), so the lines, fill, labels and
 * crosshair share one scale. Touches are mapped to the nearest sample, which goes to the attached
 * CrossView, the popup and KLineChartController.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.ui.trade.bean.CrossBean;
import com.ralvato.calftrader.ui.trade.bean.MinuteHourBean;
import com.ralvato.calftrader.ui.trade.ckchart.utils.KLineChartController;
import com.ralvato.calftrader.ui.trade.ckchart.utils.MinuteHourLineUtils;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 分时图
 */

public class MinuteHourView extends View implements OnMoveListener {
  /**
   * Height kept free at the bottom for the time row, since mExcludeTimeHeight is mHeight minus
   * this. It is also the baseline of the top left and right labels.
   */
  public static final float OFFSET = 28;

  /**
   * Gap between the left label column and the plot's left edge. It is also subtracted from
   * mExcludeTimeHeight to get the plot's bottom edge.
   */
  private static final float TEXTOFFSET = 5;
  /**
   * Samples in x order, one per xUnit step. Only setDataAndInvalidate replaces the list, and only
   * with a non-empty one.
   */
  private ArrayList<MinuteHourBean> mMinuteHourBeans;
  /**
   * Time labels for the axis. Their count, not the sample count, divides the plot width into
   * xUnit, so fewer samples leave the right side empty.
   */
  private ArrayList<String> mMinuteTimes;
  /**
   * 背景字体大小
   */
  private float mFrameTextSize;
  /**
   * 背景左边字符宽度
   */
  private float mLeftPriceTextWidth;
  /**
   * 绘制区域宽度
   */
  private float mWidth;
  /**
   * 绘制区域除时间部分的高度
   */
  private float mExcludeTimeHeight;
  /**
   * 绘制区域高度
   */
  private float mHeight;
  /**
   * 最大 和最小价格
   */
  private double yMax, yMin;
  /**
   * 昨收
   */
  private double yesterdayClose;
  /**
   * 价格横轴 上每一个int的距离
   */
  private float xUnit;
  /**
   * Rebuilt from the samples on every init, so they always match mMinuteHourBeans at draw time.
   */
  private float[] prices;
  private float[] averages;
  /**
   * The value "HGNI" switches the labels and popup to decimal prices; any other value shows
   * integer parts.
   */
  private String mTypeCode;
  /**
   * Read from styled attribute index 0 or set through setTouchEnabled. When true, the right-hand
   * percent labels are hidden; onTouchEvent does not read it.
   */
  private boolean isTouchEnabled = false;
  private CrossView crossView;
  private PopupView popupView;

  public MinuteHourView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayerType(LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
    // With no attributes the TypedArray is null and the flag stays false.
    TypedArray a = attrs != null ? getContext().obtainStyledAttributes(attrs, R.styleable
            .MinuteHourView) : null;
    if (a != null) {
      isTouchEnabled = a.getBoolean(0, false);
    }
  }

  /**
   * 画均价线
   *
   * @param canvas
   */
  private void drawAverageLine(Canvas canvas) {
    int color = Color.parseColor("#FFBE00");
    if (canvas != null && averages != null && averages.length != 0) {
      // Skips drawing when the helper reports 0.01 for both extremes of the averages.
      float[] max_min = MinuteHourLineUtils.getMaxAndMin(averages);
      if (max_min[0] == 0.01 && max_min[1] == 0.01) {
        return;
      }
      Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      linePaint.setAntiAlias(true);
      linePaint.setColor(color);
      linePaint.setStrokeWidth(1.2f);
      // Uses the same bounds as drawPriceLine and getY, so the average and price lines share one
      // vertical scale.
      double[] yMaxMin = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
      // Plot height, plot left edge and zero y shift; clearZero false means a segment that starts
      // at a zero average is left out.
      float[] lines = getLines(averages, xUnit, mExcludeTimeHeight -
              TEXTOFFSET, (float) yMaxMin[0], (float) yMaxMin[1], false, 0, mLeftPriceTextWidth + TEXTOFFSET);
      // drawLines reads four floats per segment; groups left at zero add nothing visible beyond a
      // point at the origin.
      canvas.drawLines(lines, linePaint);
      linePaint.reset();// 重置画笔
    }
  }

  /**
   * Fills the canvas white before drawing, so it must be the first layer in onDraw or it would
   * erase the others.
   */
  private void drawGrid(Canvas canvas) {
    if (canvas != null && mMinuteHourBeans != null && mMinuteHourBeans.size() > 0) {

      int gridColor = Color.parseColor("#dcdcdc");
      int gridInnerColor = Color.parseColor("#d8d7d7");
      canvas.drawColor(Color.WHITE);
      Paint innerPaint = new Paint();
      innerPaint.setStyle(Paint.Style.STROKE);
      // Dashes of 8 px on, 8 px off, starting one px into the pattern.
      PathEffect effect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
      innerPaint.setPathEffect(effect);
      innerPaint.setAntiAlias(true);
      innerPaint.setColor(gridInnerColor);
      // Horizontal dashes sit at quarters of the plot height H = mExcludeTimeHeight - TEXTOFFSET;
      // with mHeight 228, H is 195 and the lines fall at 48.75, 97.5 and 146.25. The middle one
      // lines up with the previous-close label.
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, 2 * (mExcludeTimeHeight - TEXTOFFSET) / 4,
              mWidth, 2 * (mExcludeTimeHeight - TEXTOFFSET) / 4, innerPaint);
      // Vertical dashes sit at quarters of the plot width measured from the plot's left edge; with
      // mWidth 400 and a label width of 40, the plot is 355 wide and the middle line is at 45 +
      // 177.5 = 222.5.
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth -
                      TEXTOFFSET) * 2 / 4, 0,
              mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth - TEXTOFFSET) * 2 / 4,
              mExcludeTimeHeight - TEXTOFFSET, innerPaint);

      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, 3 * (mExcludeTimeHeight - TEXTOFFSET) / 4,
              mWidth, 3 * (mExcludeTimeHeight - TEXTOFFSET) / 4, innerPaint);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, 1 * (mExcludeTimeHeight - TEXTOFFSET) / 4,
              mWidth, 1 * (mExcludeTimeHeight - TEXTOFFSET) / 4, innerPaint);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth -
                      TEXTOFFSET) * 3 / 4, 0,
              mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth - TEXTOFFSET) * 3 / 4,
              mExcludeTimeHeight - TEXTOFFSET, innerPaint);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth -
                      TEXTOFFSET) * 1 / 4, 0,
              mLeftPriceTextWidth + TEXTOFFSET + (mWidth - mLeftPriceTextWidth - TEXTOFFSET) * 1 / 4,
              mExcludeTimeHeight - TEXTOFFSET, innerPaint);
      innerPaint.reset();

      // Solid frame of bottom, top, right and left edges. The right edge is at mWidth - 1 so it
      // stays inside the view.
      Paint paint = new Paint();
      paint.setColor(gridColor);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, mExcludeTimeHeight - TEXTOFFSET, mWidth,
              mExcludeTimeHeight - TEXTOFFSET, paint);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, 0, mWidth, 0, paint);
      canvas.drawLine(mWidth - 1, 0, mWidth - 1, mExcludeTimeHeight - TEXTOFFSET, paint);
      canvas.drawLine(mLeftPriceTextWidth + TEXTOFFSET, 0, mLeftPriceTextWidth + TEXTOFFSET,
              mExcludeTimeHeight - TEXTOFFSET, paint);
      paint.reset();
    }
  }

  /**
   * Builds a closed outline that rises from the bottom-left corner to the first price, follows
   * each sample, then drops back to the bottom, and shades it.
   */
  private void drawLinearFill(Canvas canvas) {
    if (canvas != null && mMinuteHourBeans != null && mMinuteHourBeans.size() > 0) {
      // Keeps the RGB of the fill colour and sets its alpha to 0x7d, about half opacity, so the
      // grid shows through.
      int color = Color.parseColor("#D6DCF7") & 0x00ffffff | 0x7d000000;
      Path path = new Path();
      path.moveTo(mLeftPriceTextWidth + TEXTOFFSET, mExcludeTimeHeight - TEXTOFFSET);
      path.lineTo(mLeftPriceTextWidth + TEXTOFFSET, (float) getY(mMinuteHourBeans.get(0).getPrice()));
      for (int i = 0; i < mMinuteHourBeans.size(); i++) {
        path.lineTo(i * xUnit + mLeftPriceTextWidth + TEXTOFFSET, (float) getY(mMinuteHourBeans.get(i).getPrice()));
      }
      // The outline closes one xUnit to the right of the last sample.
      path.lineTo(mMinuteHourBeans.size() * xUnit + mLeftPriceTextWidth + TEXTOFFSET, mExcludeTimeHeight - TEXTOFFSET);
      path.close();
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
      // From API 18 the outline is used as a clip and the clip is filled; older versions fill the
      // path directly with the paint. Both shade the same region.
      if (Build.VERSION.SDK_INT >= 18) {
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(color);
        canvas.restore();
      } else {
        Paint.Style old = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(path, paint);
        paint.setColor(oldColor);
        paint.setStyle(old);
      }
    }
  }

  /**
   * 画线
   */
  private void drawPriceLine(Canvas canvas) {
    int color = Color.parseColor("#6f81f7");
    if (canvas != null && prices != null && prices.length != 0) {
      double[] yMaxMin = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
      // Min and max both start at 0, so min can only move below zero and max only above it.
      float min = 0;
      float max = 0;
      if (prices != null) {
        for (float p : prices) {
          min = min > p ? p : min;
          max = max < p ? p : max;
        }
      }
      // Both stay 0 only when every price is 0, and then there is nothing to draw.
      if (min == 0 && max == 0) {
        return;
      }
      Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      linePaint.setAntiAlias(true);
      linePaint.setColor(color);
      linePaint.setStrokeWidth(2f);
      // Same scale and origin as the average line, with a thicker stroke.
      float[] lines = getLines(prices, xUnit, mExcludeTimeHeight - TEXTOFFSET, (float) yMaxMin[0], (float) yMaxMin[1],
              false, 0, TEXTOFFSET + mLeftPriceTextWidth);
      canvas.drawLines(lines, linePaint);

      linePaint.reset();// 重置画笔
    }
  }

  /**
   * 画X 轴时间
   */
  private void drawXTime(Canvas canvas) {
    if (canvas != null && mMinuteHourBeans != null && mMinuteHourBeans.size() != 0) {
      // Any exception while reading labels, such as an index error on an empty time list, is
      // swallowed and the time row is simply skipped.
      try {
        int textGray = Color.parseColor("#B2B2B2");
        // 时间点总数
        int sum = mMinuteTimes.size();
        // 取开始、四分之一、一半、四分之三和结束处的时间
        String time1 = mMinuteTimes.get(0);
        // Picks five indices; with 241 times these are 0, 60, 120, 180 and 240.
        String time2 = mMinuteTimes.get(sum / 4);
        String time3 = mMinuteTimes.get(sum / 2);
        String time4 = mMinuteTimes.get(sum * 3 / 4);
        String time5 = mMinuteTimes.get(sum - 1);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mFrameTextSize);
        paint.setColor(textGray);
        paint.setTextAlign(Paint.Align.LEFT);
        // Time baselines sit 2 px above the view bottom, inside the OFFSET band.
        canvas.drawText(time1, 0 + mLeftPriceTextWidth, mHeight - 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        // The three middle labels are centred on quarter points of mWidth - mLeftPriceTextWidth by
        // subtracting half their measured width.
        canvas.drawText(time2, (mWidth - mLeftPriceTextWidth) / 4 - MinuteHourLineUtils.getPaintWidth
                (mFrameTextSize, time2)
                / 2 + mLeftPriceTextWidth, mHeight - 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(time3, (mWidth - mLeftPriceTextWidth) / 2 - MinuteHourLineUtils
                .getPaintWidth(mFrameTextSize, time3)
                / 2 + mLeftPriceTextWidth, mHeight - 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(time4, (mWidth - mLeftPriceTextWidth) * 3 / 4 - MinuteHourLineUtils
                .getPaintWidth(mFrameTextSize, time4) / 2 + mLeftPriceTextWidth, mHeight - 2, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // The last label is right-aligned to the view's right edge so it is not clipped.
        canvas.drawText(time5, mWidth, mHeight - 2, paint);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Returns x0, y0, x1, y1 for each segment joining sample i to i + 1, in the layout
   * Canvas.drawLines expects. The array holds four floats per sample, so the last group stays
   * zero. yUnit is price per pixel and y = yMove + height - (p - yMin) / yUnit; with yMax 110,
   * yMin 90 and height 200, yUnit is 0.1 and a price of 100 maps to 100, the middle. With
   * clearZero false only the segment's start sample is checked for zero.
   */
  private float[] getLines(float[] prices, float xUnit, float height, float yMax, float yMin, boolean clearZero,
                           float yMove, float xMove) {
    float[] lines = new float[4 * prices.length];
    float yUnit = (yMax - yMin) / height;
    for (int i = 0; i < prices.length - 1; i++) {
      if (clearZero) {
        lines[i * 4 + 0] = i * xUnit + xMove;
        lines[i * 4 + 1] = yMove + height - (prices[i] - yMin) / yUnit;
        lines[i * 4 + 2] = (i + 1) * xUnit + xMove;
        lines[i * 4 + 3] = yMove + height - (prices[i + 1] - yMin) / yUnit;
      } else {
        if (prices[i] != 0) {
          lines[i * 4 + 0] = i * xUnit + xMove;
          lines[i * 4 + 1] = yMove + height - (prices[i] - yMin) / yUnit;
          lines[i * 4 + 2] = (i + 1) * xUnit + xMove;
          lines[i * 4 + 3] = yMove + height - (prices[i + 1] - yMin) / yUnit;
        }
      }
    }
    return lines;
  }

  /**
   * Returns one of three colours for equal, lower-than and higher-than inputs.
   * drawYPercentAndPrice passes (1,0), (0,0) and (0,1) to colour the upper, middle and lower
   * labels.
   */
  public static int getTextColorAsh(double yMax, double yMin) {// 偏字体情况
    if (yMax == yMin) {
      return Color.parseColor("#878787");
    } else if (yMax < yMin) {
      return Color.parseColor("#37CD80");

    } else {
      return Color.parseColor("#FF5376");
    }

  }

  /**
   * Runs on every draw after the size is read, and does nothing until both lists are set.
   */
  private void init() {
    if (mMinuteHourBeans == null || mMinuteTimes == null) {
      return;
    }
    mFrameTextSize = getResources().getDimension(R.dimen.dimen_10sp);
    String priceText = "0000.000";
    // Only the first sample's price sets the left label width; for HGNI the full decimal text is
    // measured, otherwise only its integer part, and "0000.000" is used when the list is empty.
    if (mMinuteHourBeans.size() > 0) {
      if (!TextUtils.isEmpty(mTypeCode) && TextUtils.equals("HGNI", mTypeCode)) {
        priceText = String.valueOf(mMinuteHourBeans.get(0).getPrice());
      } else {
        priceText = String.valueOf((int) mMinuteHourBeans.get(0).getPrice());
      }
    }
    // Adds 8.5 px of padding to the measured label width. The crosshair gets the same left edge,
    // including TEXTOFFSET.
    mLeftPriceTextWidth = MinuteHourLineUtils.getPaintWidth(mFrameTextSize, priceText) + 8.5f;
    if (crossView != null) {
      crossView.setLeftPriceTextWidth(mLeftPriceTextWidth + TEXTOFFSET);
    }
    // For example, mWidth 400, a label width of 40 and 241 times give 355 / 241, about 1.473 px
    // per step.
    xUnit = (mWidth - mLeftPriceTextWidth - TEXTOFFSET) / mMinuteTimes.size();

    prices = new float[mMinuteHourBeans.size()];
    averages = new float[mMinuteHourBeans.size()];
    for (int i = 0; i < mMinuteHourBeans.size(); i++) {
      prices[i] = (float) mMinuteHourBeans.get(i).getPrice();
      averages[i] = (float) mMinuteHourBeans.get(i).average;
      // The first sample seeds both bounds (a zero yMin is replaced by the next non-zero price),
      // so yMax and yMin are taken from this data set only and never from the previous one.
      if (i == 0) {
        yMax = mMinuteHourBeans.get(i).getPrice();
        yMin = mMinuteHourBeans.get(i).getPrice();
      }
      yMax = mMinuteHourBeans.get(i).getPrice() > yMax ? mMinuteHourBeans.get(i).getPrice()
              : yMax;
      // A zero price still reaches the yMax update above but is kept out of yMin. Averages take no
      // part in either bound.
      if (mMinuteHourBeans.get(i).getPrice() == 0) {// 如果是0就过掉。
        continue;
      }
      yMin = mMinuteHourBeans.get(i).getPrice() < yMin || yMin == 0 ? mMinuteHourBeans.get(i).getPrice()
              : yMin;
    }
  }

  /**
   * Reads the measured size on each draw, so a resize is picked up on the next frame.
   */
  private void initWidthAndHeight() {
    mHeight = getMeasuredHeight();
    mExcludeTimeHeight = mHeight - OFFSET;
    mWidth = getMeasuredWidth();
    init();
  }

  private boolean isHGNI() {
    if (!TextUtils.isEmpty(mTypeCode) && TextUtils.equals("HGNI", mTypeCode)) {
      return true;
    }
    return false;
  }

  /**
   * Drawn last so the labels sit on top of the lines, and skipped until data has been set.
   */
  protected void drawText(Canvas canvas) {
    if (mMinuteHourBeans == null || mMinuteTimes == null) {
      return;
    }
    drawYPercentAndPrice(canvas);
    drawXTime(canvas);
  }

  /**
   * y轴 百分比 和刻度
   */
  public void drawYPercentAndPrice(Canvas canvas) {
    if (canvas == null) {
      return;
    }
    double[] yMaxMin = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
    double yMaxds = yMaxMin[0];
    double yMinds = yMaxMin[1];
    // 上边界和下边界的百分比 绝对值   一看便知 大小
    double yMaxdsPercent = (yMaxds - yesterdayClose) / yesterdayClose;
    double yMinPercent = (yMinds - yesterdayClose) / yesterdayClose;

    double max_percent_min = Math.abs(yMaxdsPercent) > Math.abs(yMinPercent) ? yMaxdsPercent : yMinPercent;
    double y1 = max_percent_min / 2;
    double max_percent_min_dis = Math.abs(yMaxds - yesterdayClose) > Math.abs(yMinds - yesterdayClose) ? Math.abs(yMaxds -
            yesterdayClose) : Math.abs(yMinds - yesterdayClose);
    // Locale-dependent formatter fixed at exactly two decimals; it is used only for HGNI labels.
    NumberFormat instance = NumberFormat.getNumberInstance();
    instance.setMaximumFractionDigits(2);
    instance.setMinimumFractionDigits(2);
    String y0 = "";
    String y2 = "";
    String y3 = "";
    String y4 = "";
    if (isHGNI()) {
      y0 = AndroidUtil.makeNum(instance.format(yesterdayClose + max_percent_min_dis));
      y2 = AndroidUtil.makeNum(instance.format(yesterdayClose + max_percent_min_dis / 2));
      y3 = AndroidUtil.makeNum(instance.format(yesterdayClose - max_percent_min_dis / 2));
      y4 = AndroidUtil.makeNum(instance.format(yesterdayClose - max_percent_min_dis));
    } else {
      // The int cast truncates toward zero, so 102.7 is shown as 102.
      y0 = (int) (yesterdayClose + max_percent_min_dis) + "";
      y2 = (int) (yesterdayClose + max_percent_min_dis / 2) + "";
      y3 = (int) (yesterdayClose - max_percent_min_dis / 2) + "";
      y4 = (int) (yesterdayClose - max_percent_min_dis) + "";
    }
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(mFrameTextSize);
    // 调整位置
    paint.setTextAlign(Paint.Align.RIGHT);
    // Half of (ascent minus descent) moves each baseline so the text is centred vertically on its
    // grid line.
    float adjust = (Math.abs(paint.ascent()) - paint.descent()) / 2;
    paint.setColor(getTextColorAsh(1, 0));
    if (!isTouchEnabled) {// 可触摸时不显示百分比
      // Right labels end 8 px (TEXTOFFSET × 1.6) before the right edge. The top row uses OFFSET as
      // its baseline so the text stays inside the view.
      canvas.drawText(MinuteHourLineUtils.getPercentString(Math.abs(max_percent_min)), mWidth - TEXTOFFSET * 1.6f, OFFSET, paint);
    }// 右极限
    paint.setTextAlign(Paint.Align.LEFT);
    // Left labels start at x 0, inside the column measured in init.
    canvas.drawText(y0, 0, OFFSET, paint);// 左极限
    paint.setTextAlign(Paint.Align.RIGHT);
    if (!isTouchEnabled) {// 可触摸时不显示百分比
      canvas.drawText(MinuteHourLineUtils.getPercentString(Math.abs(y1)), mWidth - TEXTOFFSET * 1.6f, 1 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    }
    paint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(y2, 0, 1 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    paint.setColor(getTextColorAsh(0, 0));
    paint.setTextAlign(Paint.Align.RIGHT);
    if (!isTouchEnabled) {// 可触摸时不显示百分比
      canvas.drawText("0.00%", mWidth - TEXTOFFSET * 1.6f, 2 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    }
    paint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(isHGNI() ? AndroidUtil.makeNum(instance.format(yesterdayClose)) : String.valueOf((int)
            yesterdayClose), 0, 2 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    paint.setColor(getTextColorAsh(0, 1));
    paint.setTextAlign(Paint.Align.RIGHT);
    if (!isTouchEnabled) {// 可触摸时不显示百分比
      // The lower half shows the same magnitudes with a "-" prefix, whichever bound actually
      // produced max_percent_min.
      canvas.drawText("-" + MinuteHourLineUtils.getPercentString(Math.abs(y1)), mWidth - TEXTOFFSET * 1.6f, 3 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    }
    paint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(y3, 0, 3 * (mExcludeTimeHeight - TEXTOFFSET) / 4 + adjust, paint);
    paint.setTextAlign(Paint.Align.RIGHT);
    if (!isTouchEnabled) {// 可触摸时不显示百分比
      canvas.drawText("-" + MinuteHourLineUtils.getPercentString(Math.abs(max_percent_min)), mWidth - TEXTOFFSET * 1.6f, mExcludeTimeHeight - TEXTOFFSET, paint);
    }
    paint.setTextAlign(Paint.Align.LEFT);
    canvas.drawText(y4, 0, mExcludeTimeHeight - TEXTOFFSET, paint);
    paint.reset();
  }

  /**
   * Returns the plot's bottom edge, which is also the bottom grid line.
   */
  public float getExcludeTimeHeight() {
    return mExcludeTimeHeight - TEXTOFFSET;
  }

  /**
   * view must be non-null. This view becomes its move listener and passes on the type code.
   */
  public void setCrossView(CrossView view, String typeCode) {
    crossView = view;
    crossView.setTypeCode(typeCode);
    crossView.setOnMoveListener(this);
  }

  /**
   * Plot width, excluding the label column and TEXTOFFSET.
   */
  public float getTrueWidth() {
    return mWidth - (mLeftPriceTextWidth + TEXTOFFSET);
  }

  /**
   * Maps a price to a pixel row inside the plot. Prices exactly at the upper or lower bound return
   * the top or bottom edge; others are scaled linearly after being rounded to float precision.
   */
  public double getY(double y) {
    double[] yMaxMin = MinuteHourLineUtils.getMaxAndMinByYd(yMax, yMin, yesterdayClose);
    if (y == yMaxMin[0]) {
      return 0;
    }
    if (y == yMaxMin[1]) {
      return mExcludeTimeHeight - TEXTOFFSET;
    }
    return (mExcludeTimeHeight - TEXTOFFSET) - (new Float(y).floatValue() - yMaxMin[1]) / ((yMaxMin[0] - yMaxMin[1]) /
            (mExcludeTimeHeight - TEXTOFFSET));
  }

  /**
   * Returns the plot's left edge, including TEXTOFFSET.
   */
  public float getmLeftPriceTextWidth() {
    return mLeftPriceTextWidth + TEXTOFFSET;
  }

  public float getxUnit() {
    return xUnit;
  }

  /**
   * x is relative to the plot's left edge. The nearest sample is round(x / xUnit); for example, x
   * 100 with xUnit 1.473 gives 67.9, so sample 68. An index past the end clamps to the last
   * sample, and any exception is swallowed.
   */
  @Override
  public void onCrossMove(float x, float y) {
    try {
      if (crossView != null && mMinuteHourBeans != null && mMinuteHourBeans.size() != 0) {
        // 根据x绘制中横线的位置。
        // 求出对应的mMinuteHourBeans.
        // 根据x 算出对应的头数
        int i = (int) (Math.rint(new Double(x) / new Double(xUnit)));
        if (i < mMinuteHourBeans.size()) {
          MinuteHourBean minuteHourBean = mMinuteHourBeans.get(i);
          float p1 = (float) getY(minuteHourBean.getPrice());
          // The crosshair x is also plot-relative; showSelected adds the left edge back for the
          // popup.
          float p2 = i * xUnit;
          CrossBean crossBean = new CrossBean(p2, p1);
          crossBean.price = minuteHourBean.getPrice() + "";
          crossBean.time = minuteHourBean.getTime();
          crossBean.percent = minuteHourBean.getPercent();
          crossView.drawLine(crossBean);
          // Shows the crosshair on the first move after it was hidden.
          if (crossView.getVisibility() == View.GONE) {
            crossView.setVisibility(View.VISIBLE);
          }
          showSelected(minuteHourBean, p2, p1);
        } else {
          MinuteHourBean minuteHourBean = mMinuteHourBeans.get(mMinuteHourBeans.size() - 1);
          float p1 = (float) getY(minuteHourBean.getPrice());
          float p2 = (mMinuteHourBeans.size() - 1) * xUnit;
          CrossBean crossBean = new CrossBean(p2, p1);
          crossBean.price = minuteHourBean.getPrice() + "";
          crossBean.time = minuteHourBean.getTime();
          crossBean.percent = minuteHourBean.getPercent();
          crossView.drawLine(crossBean);
          if (crossView.getVisibility() == View.GONE) {
            crossView.setVisibility(View.VISIBLE);
          }
          showSelected(minuteHourBean, p2, p1);
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Layer order matters: the grid paints the white background, the fill goes under the lines, and
   * the text goes on top.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    initWidthAndHeight();
    drawGrid(canvas);
    drawLinearFill(canvas);
    drawAverageLine(canvas);
    drawPriceLine(canvas);
    drawText(canvas);

  }

  /**
   * Converts the touch x to a plot-relative value, with touches over the label column clamped to
   * 0. A press only moves the crosshair while it is hidden, a move always does, and release or
   * cancel hides it.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (crossView != null) {
          if (event.getX() - (mLeftPriceTextWidth + TEXTOFFSET) > 0) {
            if (crossView.getVisibility() == View.GONE) {
              onCrossMove(event.getX() - (mLeftPriceTextWidth + TEXTOFFSET), event.getY());
            }
          } else {
            if (crossView.getVisibility() == View.GONE) {
              onCrossMove(0, event.getY());
            }
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (crossView != null) {
          if (event.getX() - (mLeftPriceTextWidth + TEXTOFFSET) > 0) {

            onCrossMove(event.getX() - (mLeftPriceTextWidth + TEXTOFFSET), event.getY());
          } else {
            onCrossMove(0, event.getY());
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (crossView != null) {
          crossView.setVisibility(View.GONE);
          // Reports that nothing is selected and that the point press has ended.
          KLineChartController.getInstance().onMinuteSelected(null);
          KLineChartController.getInstance().onPointClick(false);
        }
        break;
      default:

        break;
    }
    // The event is consumed so that move, up and cancel follow the press.
    return true;
  }

  /**
   * Null or empty samples are ignored and the previous data is kept; minuteTimes is not checked.
   * postInvalidate lets this be called off the UI thread.
   */
  public void setDataAndInvalidate(ArrayList<MinuteHourBean> minuteHourBeans, String typeCode,
                                   ArrayList<String> minuteTimes, double yesterdayClose) {
    if (minuteHourBeans == null || minuteHourBeans.size() <= 0) {
      return;
    }
    this.mMinuteHourBeans = minuteHourBeans;
    this.yesterdayClose = yesterdayClose;
    this.mMinuteTimes = minuteTimes;
    this.mTypeCode = typeCode;
    postInvalidate();
  }

  /**
   * Takes effect on the next draw, because no redraw is requested here.
   */
  public void setTouchEnabled(boolean enabled) {
    isTouchEnabled = enabled;
  }

  /**
   * 按住分时图时在选中点旁显示价格和时间的弹出框.
   */
  public void setPopupView(PopupView view) {
    popupView = view;
  }

  /**
   * 通知页面选中的点, 并把弹出框移到该点旁边.
   */
  private void showSelected(MinuteHourBean bean, float x, float y) {
    // For HGNI the popup gets the price rounded to two decimals, otherwise its integer part. The x
    // passed is converted back to view coordinates by adding the plot's left edge.
    KLineChartController.getInstance().onMinuteSelected(bean);
    if (popupView != null) {
      popupView.show(bean.getTime(), isHGNI()
              ? AndroidUtil.makeNum(String.valueOf(MinuteHourLineUtils.round(bean.getPrice(), 2)))
              : String.valueOf((int) bean.getPrice()), bean.getPercent(),
              x + mLeftPriceTextWidth + TEXTOFFSET, y, getWidth());
      // Visibility is read after show, and onPointClick(true) is reported only if the popup is
      // still not visible.
      if (popupView.getVisibility() != View.VISIBLE) {
        KLineChartController.getInstance().onPointClick(true);
      }
    }
  }
}
