package com.ralvato.calftrader.ui.community.bean;

import com.ralvato.calftrader.ui.community.widget.ImageSelectorConfig;

/**
 * One tile of the image selector: a picture on the device, or the camera tile (its path is
 * ImageSelectorConfig.CAMERA_PATH).
 */
public class ImageItem {
    public String path;
    public String name;
    public long time;

    public ImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    public boolean isCamera() {
        // The constant is compared first, so a null path is simply not the camera tile.
        return ImageSelectorConfig.CAMERA_PATH.equals(path);
    }
}
