/*
 * Arranges children in rows from left to right, and starts a new row whenever the next child, with
 * its horizontal margins, would overflow the width. onMeasure adds up row widths and heights to
 * size itself when its spec is not EXACTLY. onLayout splits the children into rows again, stores
 * them in mAllViews with each row's height in mLineHeight, and places each row below the previous
 * one. As a RadioGroup it keeps that class's checked-button handling for RadioButton children.
 */
package com.ralvato.calftrader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流布局
 */
public class FlowLayout extends RadioGroup {

    /**
     * 存储所有的View
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    /**
     * 每一行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RadioGroup measures as usual first; setMeasuredDimension at the end replaces the size it
        // records.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父控件给出的宽,高及模式
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 记录如果是wrap_content 时的宽高
        int wrapWidth = 0;
        int wrapHeight = 0;
        //记录每一行的宽度,高度
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        // For example, with width 300 and children of 120x40, 120x50 and 100x30 including margins,
        // the first two share a row that is 240 wide and 50 tall. The third overflows 300, so
        // wrapWidth becomes 240 and wrapHeight 50. The last-child step then adds 30, giving
        // 240x80.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent specs. RadioGroup's LayoutParams
            // extend MarginLayoutParams, which lets the cast below hold.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 计算出每一个子View的宽高(包括margin)
            int cWidth = child.getMeasuredWidth() + clp.leftMargin + clp.rightMargin;
            int cHeight = child.getMeasuredHeight() + clp.topMargin + clp.bottomMargin;

            //换行判断
            if (lineWidth + cWidth > width) {
                // 新起一行,对比各个height 和 添加一行后的总height
                // 由于已经换行,所以就是比较前一行的宽高,与之前的宽高比较
                wrapWidth = Math.max(wrapWidth, Math.max(lineWidth, cWidth));
                wrapHeight += lineHeight;
                // 重置lineWidth lineHeight
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                // 未添加一行 ,对比前 子View最大的宽高 和之前行的最大值比较
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            // ↑↑↑上一步已经实现了,测量wrap_content 时的宽高.
            if (i == cCount - 1) {
                // ↑↑↑上述的测量方式会导致 最后一行的宽高没有累加 所以 在最后一个控件时，我们把最后的宽度和之前的宽度比较，高度累加
                wrapHeight += lineHeight;
                wrapWidth = Math.max(lineWidth, wrapWidth);
            }
        }

        // 上述,我们已经获取到了子View的所有信息,计算.


        setMeasuredDimension(// 测量的宽度,如果widthMode是EXACTLY 精确的测量值(此次测量最真实情况)
                // 如果widthMode是 wrap_content 就是我们累加后的值
                widthMode == MeasureSpec.EXACTLY ? width : wrapWidth,
                heightMode == MeasureSpec.EXACTLY ? height : wrapHeight// 测量的高度 同上
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every layout pass, so stale groupings from an earlier width or child
        // set are dropped.
        mAllViews.clear();
        mLineHeight.clear();
        // 获取ViewGroup的宽度
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        // 每行的View集合
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        // 遍历所有的childView
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 获取child测量后的宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // if need to wrap line
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // If the very first child of a row is already too wide, this still fires,
                // recording an empty row of height 0 that adds no vertical offset.
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // last line
        mLineHeight.add(lineHeight);
        // The loop closes a row only when a later child overflows, so the final row is added here;
        // with no children it is an empty row.
        mAllViews.add(lineViews);

        // left,top是我们存储childView的坐标
        int left = 0;
        int top = 0;
        // 存储所有行的数量
        int lineCount = mAllViews.size();
        for (int i = 0; i < lineCount; i++) {
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            // 遍历当前行的所有views
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // Skipped children are not placed and do not move the left offset.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                // 计算childView 的坐标
                int cLeft = left + lp.leftMargin;
                int cTop = top + lp.topMargin;
                int cRight = cLeft + child.getMeasuredWidth();
                int cBottom = cTop + child.getMeasuredHeight();
                // leftTopRightBottom
                child.layout(cLeft, cTop, cRight, cBottom);

                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // The next row starts below the tallest child of this row, margins included, back at
            // the left edge.
            top += lineHeight;
            left = 0;
        }

    }


}
