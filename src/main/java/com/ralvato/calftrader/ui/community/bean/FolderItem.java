package com.ralvato.calftrader.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture folder of the image selector: its name, path, cover picture and pictures.
 */
public class FolderItem {
    public String name;
    public String path;
    public String coverImagePath;
    /**
     * Starts empty, never null; pictures keep the order in which addImageItem was called.
     */
    public List<ImageItem> mImages = new ArrayList<ImageItem>();

    public FolderItem(String name, String path, String coverImagePath) {
        this.name = name;
        this.path = path;
        this.coverImagePath = coverImagePath;
    }

    public void addImageItem(ImageItem imageItem) {
        mImages.add(imageItem);
    }

    /**
     * The count as text, for the folder row.
     */
    public String getNumOfImages() {
        // Returned as text, not a number; an empty folder gives "0".
        return String.valueOf(mImages.size());
    }
}
