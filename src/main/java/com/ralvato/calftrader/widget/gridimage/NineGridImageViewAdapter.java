/*
 * Supplies the grid view's per-item behaviour. Subclasses must say how to load an item into an
 * ImageView, and may override the click hook or the view factory, which by default builds a
 * center-cropped GridImageView.
 */
package com.ralvato.calftrader.widget.gridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片适配器
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);//如何加载图片

    protected void onItemImageClick(Context context, int index, List<T> list) {
    }//图片点击事件

    protected ImageView generateImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;//生成ImageView，子类可重写此方法自定义图片控件
    }
}
