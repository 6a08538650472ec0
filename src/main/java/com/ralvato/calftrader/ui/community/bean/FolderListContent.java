package com.ralvato.calftrader.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the image selector and which one is shown.
 */
public class FolderListContent {
    /**
     * Static, so one list is shared by every selector screen; addItem only appends, so clear() has
     * to run before a new scan or the folders pile up.
     */
    public static final List<FolderItem> FOLDERS = new ArrayList<FolderItem>();
    public static FolderItem selectedFolder;
    public static int selectedFolderIndex;

    public static void clear() {
        FOLDERS.clear();
        selectedFolder = null;
        selectedFolderIndex = 0;
    }

    public static void addItem(FolderItem item) {
        FOLDERS.add(item);
    }

    public static FolderItem getItem(String folderPath) {
        for (FolderItem item : FOLDERS) {
            // A folder with a null path makes this throw; the first folder whose path matches
            // wins, and null comes back when none does.
            if (item.path.equals(folderPath)) {
                return item;
            }
        }
        return null;
    }

    public static void setSelectedFolder(FolderItem folder, int index) {
        selectedFolder = folder;
        selectedFolderIndex = index;
    }
}
