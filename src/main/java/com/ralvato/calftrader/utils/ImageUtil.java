/*
 * Loads images into ImageView instances through Glide. For the URL, File and Fragment overloads,
 * one resource serves as both the placeholder and the error image. The resource-id overload sets
 * neither.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * <p>图片加载（Glide）：加载中与加载失败时显示默认图 defaultRes</p>
 */
public class ImageUtil {

    /**
     * Uses the view's own context as the Glide lifecycle owner, then delegates to the Context
     * overload.
     */
    public static void display(String url, ImageView imageView, int defaultRes) {
        display(imageView.getContext(), url, imageView, defaultRes);
    }

    public static void display(File file, ImageView imageView, int defaultRes) {
        // Uses the same placeholder and error handling as the URL overloads, so a file that cannot
        // be loaded ends in the defaultRes image.
        Glide.with(imageView.getContext()).load(file).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 随 Fragment 的生命周期加载
     */
    public static void display(Fragment fragment, String url, ImageView imageView, int defaultRes) {
        Glide.with(fragment).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 显示本地图片资源
     */
    public static void display_simple(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
