/*
 * Draws dividers between RecyclerView items and reserves room for them. The constructor picks the
 * drawable, either the theme's listDivider at its intrinsic size or a given resource at 1 by 1,
 * and setOrientation checks the direction. getItemOffsets adds space below each item in vertical
 * mode, or to its right in horizontal mode. onDrawOver paints the divider into that space after
 * the children are drawn, so it appears on top of them.
 */
package com.ralvato.calftrader.ui.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给List加上分隔线的类
 * <p>
 * * 使用方法: 给item设置divider,使用RecycleView的addItemDecoration方法
 * * ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(this, ListDividerDecoration.VERTICAL, 0);
 * * mRecyclerView.addItemDecoration(dividerItemDecoration);
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int LINEAR_ORIENTATION = 1;
    private static final int GRID_SPAN = 1;
    //方向
    private int orientation;

    /**
     * Divider thickness in pixels, used for the offsets: the intrinsic sizes for the theme
     * divider, or 1 for a custom resource.
     */
    private int dividerWidth;
    private int dividerHeight;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    //系统默认的属性数组
    public final int[] attrs = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param orientation 方向
     * @param custom      自定义分隔线的资源id,为0时使用系统默认分隔线
     */
    public ListDividerDecoration(Context context, int orientation, int custom) {
        if (custom == 0) {
            // Index 0 matches the single entry in attrs; the Drawable is taken out before recycle,
            // because the array must not be read after it is recycled.
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            divider = typedArray.getDrawable(0);
            typedArray.recycle();
            //默认分隔线的宽高
            dividerHeight = divider.getIntrinsicHeight();
            dividerWidth = divider.getIntrinsicWidth();
        } else {
            divider = context.getResources().getDrawable(custom);
            // A custom drawable is always drawn 1 pixel thick, whatever its own size.
            dividerHeight = 1;
            dividerWidth = 1;
        }
        setOrientation(orientation);
    }

    /**
     * 设置布局方向
     *
     * @param orientation 方向
     */
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so the constructor also fails on a bad orientation,
        // after the drawable has been loaded.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 在item之上绘制分割线
     *
     * @param c      画布
     * @param parent 父View
     * @param state  状态
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Runs in onDrawOver rather than onDraw, so the divider is painted above the item views.
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制item下方的分割线
     *
     * @param c      画布
     * @param parent 父View
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width minus its padding. Example: width 1080 with
        // paddings of 16 gives left 16 and right 1064.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        //分割线个数比item数少1
        int childCount = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams params;

        // Only attached children are visited, so dividers follow the visible rows; the last
        // attached child, at index childCount - 1, gets none.
        for (int i = 0; i < childCount; i++) {
            if (i != childCount - 1) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts just past the child's bottom margin. Example: bottom 200, bottomMargin 8
                // and dividerHeight 2 give a divider from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                //list的最后一个item不画出分割线
                divider.draw(c);
            }
        }
    }

    /**
     * 绘制item右侧的分割线
     *
     * @param c      画布
     * @param parent 父View
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams params;
        // Every attached child, the last one included, gets a divider after its right edge and
        // right margin, spanning the padded height.
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets this space: dividerHeight below it in vertical
        // mode, or dividerWidth to its right otherwise.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerWidth, 0);
        }
    }
}
