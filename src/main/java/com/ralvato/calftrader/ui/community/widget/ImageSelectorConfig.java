/*
 * Holds image-selector settings: string keys for passing options and results, plus mutable static
 * defaults (at most 9 images, camera shown, minimum size 4000, empty initial selection). Because
 * the defaults are static, a change made anywhere is seen by every later reader in the process.
 */
package com.ralvato.calftrader.ui.community.widget;

import java.util.ArrayList;

/**
 * @description 配置类 ImageSelectorConfig
 */
public class ImageSelectorConfig {
    public static final String SHOW_CAMERA_KEY = "selector_show_camera";
    public static final String CAMERA_PATH = "/CAMERA/CAMERA";
    public static final String MAX_IMAGE_NUMBER_KEY = "selector_max_image_number";
    public static int maxImageNumber = 9;
    public static boolean showCamera = true;
    public static final String INITIAL_SELECTED_LIST_KEY = "selector_initial_selected_list";
    public static final String RESULTS_KEY = "selector_results";
    public static ArrayList<String> initialSelectedList = new ArrayList<String>();
    public static final String MIN_IMAGE_SIZE_KEY = "selector_min_image_size";
    public static int minImageSize = 4000;
}
