/*
 * Caches child-view lookups in a SparseArray stored as the parent view's tag, so each id runs
 * findViewById once. The tag must be null or such an array.
 */
package com.ralvato.calftrader.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder泛型工具类
 */
public class ViewHolderUtils {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            // A null lookup result is stored but is searched again on the next call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
