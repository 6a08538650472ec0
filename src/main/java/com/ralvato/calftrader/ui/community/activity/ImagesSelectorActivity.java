/*
 * Reads the device's images from MediaStore into shared static lists, shows one folder at a time
 * in a three-column grid, and returns the chosen paths as the activity result. Intent settings are
 * copied into static ImageSelectorConfig fields. The selection lives in the static
 * ImageListContent.SELECTED_IMAGES, which the adapter, the preview result and the buttons all use.
 * loadImages builds FolderListContent with the all-images folder at index 0. showFolder copies a
 * folder into ImageListContent.IMAGES, with an optional camera cell first, and updateButtons
 * refreshes the counts after each change.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.OnFolderRecyclerViewInteractionListener;
import com.ralvato.calftrader.base.callback.OnImageItemClickListener;
import com.ralvato.calftrader.base.callback.OnImageRecyclerViewInteractionListener;
import com.ralvato.calftrader.ui.community.activity.photo.PhotoPreviewActivity;
import com.ralvato.calftrader.ui.community.adapter.ImageAdapter;
import com.ralvato.calftrader.ui.community.bean.FolderItem;
import com.ralvato.calftrader.ui.community.bean.FolderListContent;
import com.ralvato.calftrader.ui.community.bean.ImageItem;
import com.ralvato.calftrader.ui.community.bean.ImageListContent;
import com.ralvato.calftrader.ui.community.widget.FolderPopupWindow;
import com.ralvato.calftrader.ui.community.widget.ImageSelectorConfig;
import com.ralvato.calftrader.utils.MediaStoreUtils;
import com.ralvato.calftrader.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * 多图选择：手机里的图片按文件夹分组（第一项为“所有图片”），首格可拍照；选好后把路径列表
 * （extra selector_results）交回。传入：selector_max_image_number、selector_min_image_size、
 * selector_show_camera、selector_initial_selected_list。
 */
public class ImagesSelectorActivity extends BaseActivity implements OnImageRecyclerViewInteractionListener,
        OnFolderRecyclerViewInteractionListener, OnImageItemClickListener {

    /**
     * These request codes tell the camera result apart from the preview result in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 341;
    private static final int REQUEST_PREVIEW = 342;

    @BindView(R.id.selector_button_confirm)
    Button mButtonConfirm;
    @BindView(R.id.image_recycerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview_fast_scroller)
    VerticalRecyclerViewFastScroller mFastScroller;
    @BindView(R.id.selector_footer)
    RelativeLayout mPopupAnchorView;
    @BindView(R.id.selector_image_preview_button)
    Button mPreviewButton;
    @BindView(R.id.selector_image_folder_button)
    TextView mFolderSelectButton;

    private ImageAdapter imageAdapter;
    private FolderPopupWindow folderPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_selector;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Each missing extra falls back to the current static value, so a setting from an earlier
        // launch carries over.
        ImageSelectorConfig.maxImageNumber = intent.getIntExtra(ImageSelectorConfig.MAX_IMAGE_NUMBER_KEY, ImageSelectorConfig.maxImageNumber);
        ImageSelectorConfig.showCamera = intent.getBooleanExtra(ImageSelectorConfig.SHOW_CAMERA_KEY, ImageSelectorConfig.showCamera);
        ImageSelectorConfig.minImageSize = intent.getIntExtra(ImageSelectorConfig.MIN_IMAGE_SIZE_KEY, ImageSelectorConfig.minImageSize);
        ArrayList<String> selected = intent.getStringArrayListExtra(ImageSelectorConfig.INITIAL_SELECTED_LIST_KEY);
        // The static selection is reset before the initial list is copied in, and the max-reached
        // flag is cleared, because both outlive earlier screens.
        ImageListContent.SELECTED_IMAGES.clear();
        if (selected != null) {
            ImageListContent.SELECTED_IMAGES.addAll(selected);
        }
        ImageListContent.bReachMaxNumber = false;

        // showFolder later refills ImageListContent.IMAGES and notifies this adapter.
        imageAdapter = new ImageAdapter(ImageListContent.IMAGES, this);
        imageAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);
        mFastScroller.setRecyclerView(recyclerView);
        // The fast scroller moves its handle from the RecyclerView's scroll events.
        recyclerView.addOnScrollListener(mFastScroller.getOnScrollListener());

        mFolderSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap; after that each tap toggles it, placed at
                // the bottom and offset by the footer's height.
                if (folderPopupWindow == null) {
                    folderPopupWindow = new FolderPopupWindow();
                    folderPopupWindow.show(ImagesSelectorActivity.this);
                }
                if (folderPopupWindow.isShowing()) {
                    folderPopupWindow.dismiss();
                } else {
                    folderPopupWindow.showAtLocation(mPopupAnchorView, Gravity.BOTTOM, 0, mPopupAnchorView.getHeight());
                }
            }
        });
        mPreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewSelected(0);
            }
        });
        loadImages();
        updateButtons();
    }

    /**
     * 从媒体库读出图片（不小于 minImageSize 字节），按所在文件夹分组
     */
    private void loadImages() {
        // Both static lists are emptied first, so a reload does not duplicate folders or images.
        ImageListContent.clear();
        FolderListContent.clear();
        FolderItem allFolder = new FolderItem(getString(R.string.selector_folder_all), "", null);
        FolderListContent.addItem(allFolder);
        // The all-images folder is index 0. showFolder adds the camera cell only while that index
        // is selected, and a camera result inserts into FOLDERS.get(0).
        FolderListContent.setSelectedFolder(allFolder, 0);
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
        Cursor cursor = null;
        try {
            // Only rows whose SIZE is greater than minImageSize come back, newest first by
            // DATE_ADDED. Folders are filled in cursor order, so index 0 of each folder is its
            // newest image.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + " > ?", new String[]{String.valueOf(ImageSelectorConfig.minImageSize)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position, so these indices must match the projection: 0
                // path, 1 name, 2 date added.
                String path = cursor.getString(0);
                ImageItem item = new ImageItem(cursor.getString(1), path, cursor.getLong(2));
                allFolder.addImageItem(item);
                // Images are grouped by parent directory. For example, /sdcard/DCIM/Camera/a.jpg
                // goes into a folder keyed /sdcard/DCIM/Camera and named Camera, created the first
                // time that key is seen.
                File parent = new File(path).getParentFile();
                String folderPath = parent == null ? "" : parent.getAbsolutePath();
                FolderItem folder = FolderListContent.getItem(folderPath);
                if (folder == null) {
                    folder = new FolderItem(parent == null ? "" : parent.getName(), folderPath, path);
                    FolderListContent.addItem(folder);
                }
                folder.addImageItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The all-images folder's cover is set to its newest image, when there is one.
        if (!allFolder.mImages.isEmpty()) {
            allFolder.coverImagePath = allFolder.mImages.get(0).path;
        }
        showFolder(allFolder);
    }

    private void showFolder(FolderItem folder) {
        ImageListContent.clear();
        // The camera cell is a pseudo item whose path is CAMERA_PATH, and it appears only when the
        // selected folder is index 0.
        if (ImageSelectorConfig.showCamera && FolderListContent.selectedFolderIndex == 0) {
            ImageListContent.addItem(new ImageItem("", ImageSelectorConfig.CAMERA_PATH, 0));
        }
        ImageListContent.IMAGES.addAll(folder.mImages);
        mFolderSelectButton.setText(folder.name);
        imageAdapter.notifyDataSetChanged();
    }

    private void updateButtons() {
        int size = ImageListContent.SELECTED_IMAGES.size();
        // Example: 2 selected with a maximum of 9 gives the done label followed by (2/9). With
        // nothing selected, both buttons are disabled and show their plain labels.
        mButtonConfirm.setText(size == 0 ? getString(R.string.selector_action_done)
                : getString(R.string.selector_action_done) + "(" + size + "/" + ImageSelectorConfig.maxImageNumber + ")");
        mButtonConfirm.setEnabled(size > 0);
        mPreviewButton.setEnabled(size > 0);
        mPreviewButton.setText(size == 0 ? getString(R.string.selector_preview) : getString(R.string.selector_preview) + "(" + size + ")");
    }

    private void previewSelected(int position) {
        if (ImageListContent.SELECTED_IMAGES.isEmpty()) {
            return;
        }
        // The preview shows the selection, not the folder, and allows deletions; its returned list
        // is handled in onActivityResult.
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, position);
        intent.putExtra(PhotoPreviewActivity.EXTRA_PHOTOS, new ArrayList<>(ImageListContent.SELECTED_IMAGES));
        intent.putExtra(PhotoPreviewActivity.EXTRA_SHOW_DELETE, true);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selector_button_confirm:
                // Returns a copy of the selected paths under RESULTS_KEY; the back button returns
                // RESULT_CANCELED with no data.
                Intent data = new Intent();
                data.putStringArrayListExtra(ImageSelectorConfig.RESULTS_KEY, new ArrayList<>(ImageListContent.SELECTED_IMAGES));
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case R.id.iv_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onImageItemInteraction(ImageItem item) {
        // Once the flag is set, it produces one hint and is then cleared.
        if (ImageListContent.bReachMaxNumber) {
            ToastUtils.showShort(String.format(getString(R.string.selector_reach_max_image_hint), ImageSelectorConfig.maxImageNumber));
            ImageListContent.bReachMaxNumber = false;
        }
        if (item.isCamera()) {
            // The camera is refused when the selection is already full, because its photo is added
            // to the selection automatically.
            if (ImageListContent.SELECTED_IMAGES.size() >= ImageSelectorConfig.maxImageNumber) {
                ToastUtils.showShort(String.format(getString(R.string.selector_reach_max_image_hint), ImageSelectorConfig.maxImageNumber));
                return;
            }
            launchCamera();
        }
        // Runs for every item interaction, so the counts follow selections made in the adapter.
        updateButtons();
    }

    @Override
    public void onFolderItemInteraction(FolderItem item) {
        // showFolder decides on the camera cell from FolderListContent.selectedFolderIndex, not
        // from the item passed here.
        showFolder(item);
        if (folderPopupWindow != null && folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        }
    }

    @Override
    public void onImageClick(int position) {
        ImageItem item = ImageListContent.IMAGES.get(position);
        // Opens the preview at the clicked image's place in the selection, or at 0 when the image
        // is not selected and indexOf returns -1.
        previewSelected(Math.max(0, ImageListContent.SELECTED_IMAGES.indexOf(item.path)));
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles image capture, a toast is shown instead of starting the intent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort(getString(R.string.selector_no_camera));
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 相机不带 EXTRA_OUTPUT 启动，照片从返回的 Intent 取
        String cameraPath = requestCode == REQUEST_CAMERA && data != null
                ? MediaStoreUtils.getCapturePathFromCamera(this, data) : null;
        File cameraFile = cameraPath == null ? null : new File(cameraPath);
        // Only a photo file that really exists is used.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            // 拍好的照片直接选中
            ImageListContent.SELECTED_IMAGES.add(cameraFile.getAbsolutePath());
            ImageItem item = new ImageItem(cameraFile.getName(), cameraFile.getAbsolutePath(), System.currentTimeMillis());
            // The new photo goes first in the all-images folder. In the grid it goes just after
            // the camera cell: index 1 when the camera cell is shown, 0 otherwise.
            FolderListContent.FOLDERS.get(0).mImages.add(0, item);
            ImageListContent.IMAGES.add(ImageSelectorConfig.showCamera ? 1 : 0, item);
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_PREVIEW && data != null && data.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS) != null) {
            // The preview may have deleted photos, so its list replaces the selection instead of
            // merging with it.
            ImageListContent.SELECTED_IMAGES.clear();
            ImageListContent.SELECTED_IMAGES.addAll(data.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS));
            imageAdapter.notifyDataSetChanged();
        }
        updateButtons();
    }
}
