/*
 * Lays out a list of images as a grid of ImageViews, one child per data item. setImagesData works
 * out the row and column counts, adds or removes children (reused from a cache built through the
 * adapter) and requests layout. onMeasure then derives the cell size and total height, and
 * onLayout places each child and asks the adapter to display its item. An adapter must be set
 * before non-empty data arrives, or no child views are created. A single image is drawn as a strip
 * at 0.45 of the available width in height, not as a square cell.
 */
package com.ralvato.calftrader.widget.gridimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvato.calftrader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描        述：九宫格图片控件
 */
public class NineGridImageView<T> extends ViewGroup {

    public static final int STYLE_GRID = 0;//默认宫格样式
    public static final int STYLE_FILL = 1;//填充样式
    static final float DEF_RATIO = 0.45f;//默认单图显示宽高比
    private int mGap;//图片间的间距
    private int mSingleImgSize;//单张图时的大小
    private int mShowStyle;//显示风格
    private int mMaxSize;//最多显示的图片个数
    private NineGridImageViewAdapter<T> mAdapter;//图片的加载器
    private List<ImageView> mImageViewList = new ArrayList<>();//保存Imageview的List
    private List<T> mImgDataList;

    private int mGridSize;//宫格模式下图片的大小
    private int mRowCount;//行数
    private int mColumnCount;//列数

    private OnItemClickListener onItemClickListener;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the NineGridImageView styleable. Defaults are a gap of
        // 0, a single size of -1 (meaning unset), the grid style and a maximum count of 9.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        mGap = (int) array.getDimension(1, 0);//默认间隙为0px
        mSingleImgSize = array.getDimensionPixelSize(0, -1);
        mShowStyle = array.getInt(4, STYLE_GRID);
        mMaxSize = array.getInt(2, 9);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int expectWidth = width - getPaddingLeft() - getPaddingRight();
        // With no data the view keeps the full offered width but takes zero height.
        if (mImgDataList == null || mImgDataList.size() <= 0) {
            setMeasuredDimension(width, height);
            return;
        }
        if (mImgDataList.size() == 1 && mSingleImgSize != -1) {//单张图片，并且设置了单张图片大小，则使用该大小（不超过可用宽度）
            // A set single size is clamped to the width inside the padding, e.g. 400 becomes 300
            // when only 300 is available.
            mGridSize = mSingleImgSize > expectWidth ? expectWidth : mSingleImgSize;
        } else {//不止一张图片，重新计算宫格大小
            // Cells share the inner width after the gaps: inner width 300, gap 10 and 3 columns
            // give (300 - 20) / 3 = 93.
            mGridSize = (expectWidth - (mColumnCount - 1) * mGap) / mColumnCount;
        }
        if (mImgDataList.size() == 1) {
            //单张图片，重新测量宽高
            height = (int) (expectWidth * DEF_RATIO + getPaddingTop() + getPaddingBottom());
        } else {
            // Two rows of 93 with a gap of 10 give 93 * 2 + 10 = 196 plus the vertical padding.
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildrenView();
    }

    /**
     * 布局图片
     */
    private void layoutChildrenView() {
        if (mImgDataList == null) return;
        int childrenCount = mImgDataList.size();
        int left, top, right, bottom;
        for (int i = 0; i < childrenCount; i++) {
            // Child i shows data item i; the cast relies on every child having been added by
            // setImagesData as an ImageView.
            ImageView childrenView = (ImageView) getChildAt(i);
            if (mAdapter != null) {
                // The adapter is asked to display the image on every layout pass, not only when
                // data changes.
                mAdapter.onDisplayImage(getContext(), childrenView, mImgDataList.get(i));
            }

            // Positions fill row by row: with 3 columns, index 4 lands in row 1, column 1.
            final int rowNum = i / mColumnCount;
            final int columnNum = i % mColumnCount;

            left = getPaddingLeft() + (mGap + mGridSize) * columnNum;
            top = getPaddingTop() + (mGap + mGridSize) * rowNum;
            right = left + mGridSize;
            bottom = top + mGridSize;
            // A lone image uses the measured width inside the padding and the 0.45 ratio, matching
            // the height from onMeasure.
            if (childrenCount == 1) {
                final int singleWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                final int singleHeight = (int) (singleWidth * DEF_RATIO);
                childrenView.layout(left, top, left + singleWidth, top + singleHeight);
            } else {
                childrenView.layout(left, top, right, bottom);
            }
        }
    }

    /**
     * 动态设置图片
     *
     * @param imgDataList
     */
    public void setImagesData(List<T> imgDataList) {
        // Empty or null data hides the view and leaves the previous list and child views in place.
        if (imgDataList == null || imgDataList.isEmpty()) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        int[] gridParam = calculateGridParam(imgDataList.size(), mShowStyle);
        mRowCount = gridParam[0];//计算行数
        mColumnCount = gridParam[1];//计算列数

        // On the first call every child is created; later calls only add or remove the difference.
        if (mImgDataList == null) {
            //尚未设置过图片信息，直接初始化ImageView
            for (int i = 0; i < imgDataList.size(); i++) {
                ImageView v = getImageView(i);
                if (v != null) {
                    addView(v, generateDefaultLayoutParams());
                } else {
                    // Without an adapter this returns before the list is stored, so the view
                    // measures and lays out as if it had no data.
                    return;
                }
            }
        } else {
            int newImgCount = imgDataList.size();
            int oldImgCount = mImgDataList.size();

            if (oldImgCount > newImgCount) {
                //新数据少于以前的，移除已显示ImageView
                removeViews(newImgCount, oldImgCount - newImgCount);
            } else if (oldImgCount < newImgCount) {
                //新数据多于以前的，增加ImageView
                for (int i = oldImgCount; i < newImgCount; i++) {
                    ImageView v = getImageView(i);
                    if (v != null) {
                        addView(v, generateDefaultLayoutParams());
                    } else {
                        return;
                    }
                }
            }
        }
        mImgDataList = imgDataList;
        // Row and column counts were already updated above, so the new measure pass uses them.
        requestLayout();
    }

    /**
     * 缓存CacheImageView
     */
    private ImageView getImageView(final int i) {
        ImageView iv;
        // Cache slots match child positions, so the same ImageView returns for position i each
        // time.
        if (i < mImageViewList.size()) {
            iv = mImageViewList.get(i);
        } else {
            if (mAdapter != null) {
                iv = mAdapter.generateImageView(getContext());
                mImageViewList.add(iv);
            } else {
                Log.e("NineGirdImageView", "Your must set a NineGridImageViewAdapter for NineGirdImageView");
                return null;
            }
        }
        return iv;
    }

    /**
     * Returns {rows, columns}. Any style other than STYLE_FILL falls into the grid case.
     */
    protected static int[] calculateGridParam(int imgCount, int style) {
        int[] result = new int[2];
        switch (style) {
            case STYLE_GRID:
            default:
                //计算行数和列数
                result[0] = imgCount / 3 + ((imgCount % 3 == 0) ? 0 : 1);//计算行数
                result[1] = 3;//计算列数
                break;
            case STYLE_FILL:
                //计算行数和列数
                if (imgCount < 3) {
                    result[0] = 1;//计算行数
                    result[1] = imgCount;//计算列数
                } else if (imgCount <= 4) {
                    result[0] = 2;//计算行数
                    result[1] = 2;//计算列数
                } else {
                    result[0] = imgCount / 3 + ((imgCount % 3 == 0) ? 0 : 1);//计算行数
                    result[1] = 3;//计算列数
                }

                break;
        }
        return result;
    }

    /**
     * 用户必须设置此Adapter来加载图片
     *
     * @param adapter
     */
    public void setAdapter(NineGridImageViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The setters below do not request layout. The gap and single size take effect at the next
     * measure, and the style only at the next setImagesData, where rows and columns are computed.
     */
    public void setGap(int gap) {
        mGap = gap;
    }

    public void setShowStyle(int style) {
        mShowStyle = style;
    }

    public void setSingleImgSize(int size) {
        mSingleImgSize = size;
    }

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, List<String> imgDataList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
