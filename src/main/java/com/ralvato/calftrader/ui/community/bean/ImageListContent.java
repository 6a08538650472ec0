package com.ralvato.calftrader.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles the image selector shows now and the paths chosen so far (kept across folder switches).
 */
public class ImageListContent {
    public static final List<ImageItem> IMAGES = new ArrayList<ImageItem>();
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<String>();
    /**
     * Set when a tap was refused because the maximum number is already chosen.
     */
    public static boolean bReachMaxNumber = false;

    public static void clear() {
        // Only the shown tiles are dropped; SELECTED_IMAGES and bReachMaxNumber keep their values,
        // which is what lets a choice survive a folder switch.
        IMAGES.clear();
    }

    public static void addItem(ImageItem item) {
        IMAGES.add(item);
    }

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    /**
     * No maximum is checked here; a path already chosen is removed, any other is appended at the
     * end.
     */
    public static void toggleImageSelected(String path) {
        if (SELECTED_IMAGES.contains(path)) {
            SELECTED_IMAGES.remove(path);
        } else {
            SELECTED_IMAGES.add(path);
        }
    }
}
