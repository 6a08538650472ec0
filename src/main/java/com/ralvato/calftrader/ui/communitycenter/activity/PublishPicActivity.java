/*
 * Lets the user write a post, pick up to six photos and publish it. Submitting needs non-blank
 * text; with no photos the presenter publishes at once, otherwise each photo is compressed with
 * Luban on a background thread and uploaded on the main thread, one at a time. Each upload's
 * returned URL is appended to uploadedUrls, and the presenter publishes once every photo has a
 * URL. The presenter pulls the text and up to six image URLs back through this view's getters.
 * Photo picking and preview run as activities for result with request codes 1 and 2, and a
 * successful publish broadcasts a refresh and closes the screen.
 */
package com.ralvato.calftrader.ui.communitycenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.UploadProgressListener;
import com.ralvato.calftrader.ui.communitycenter.contract.PublishContract;
import com.ralvato.calftrader.ui.communitycenter.activity.photo.PhotoPreviewActivity;
import com.ralvato.calftrader.ui.communitycenter.adapter.PhotoGridAdapter;
import com.ralvato.calftrader.ui.communitycenter.bean.PublishInfo;
import com.ralvato.calftrader.ui.communitycenter.presenter.PublishPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.DeviceUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Uploader;
import com.ralvato.calftrader.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 视图实现
 */
public class PublishPicActivity extends BaseActivity implements PublishContract.PublishView {
    private static Dialog loadingDialog = null;
    TitleBar titleBar;
    PublishPresenter presenter = new PublishPresenter(this);
    private EditText contentEdit;
    private PhotoGridAdapter photoAdapter;
    private TextView hotTitleView;
    /**
     * Paths of the chosen photos in display order; this list feeds the grid and is also the upload
     * queue.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<String>();
    /**
     * Server URLs of uploaded photos, in the same order as selectedPhotos; its size is the index
     * of the next photo to upload.
     */
    private ArrayList<String> uploadedUrls;

    /**
     * Built when the activity is constructed on the main thread, so posts through it bring
     * compression results back to that thread.
     */
    private Handler handler = new Handler();
    private String topicName = null;
    private String hotTitle = null;

    private void bindViews() {
        titleBar = findViewById(R.id.titlebar);
        // The title bar's right text acts as the publish button.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPublish();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    Log.e("mSelectedPhotos**" + i, "" + selectedPhotos.get(i));
                }
            }
        });
        GridView photoGridView = (GridView) findViewById(R.id.publish_gridView);
        contentEdit = (EditText) findViewById(R.id.editText_content);
        hotTitleView = (TextView) findViewById(R.id.hot_title);
        //去除表情
        AndroidUtil.setEmojiFilter(contentEdit);
        photoAdapter = new PhotoGridAdapter();
        uploadedUrls = new ArrayList<String>();
        photoAdapter.setOnPhotoActionListener(createPhotoListener());
        photoAdapter.setPhotos(selectedPhotos);
        photoGridView.setAdapter(photoAdapter);
        // The hot title line stays hidden unless hotTitle holds text.
        if (!TextUtils.isEmpty(hotTitle)) {
            hotTitleView.setText(hotTitle);
            hotTitleView.setVisibility(View.VISIBLE);
        }

    }

    private PhotoGridAdapter.OnPhotoActionListener createPhotoListener() {
        return new PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                Intent intent = new Intent(PublishPicActivity.this, ImagesSelectorActivity.class);
                // The picker allows six images, matching the six image URL getters, and starts
                // with the current selection already ticked.
                intent.putExtra("selector_max_image_number", 6);
                intent.putExtra("selector_min_image_size", 100000);
                intent.putExtra("selector_show_camera", true);
                intent.putStringArrayListExtra("selector_initial_selected_list", selectedPhotos);
                // Request code 1 is handled in onActivityResult, which replaces the selection with
                // the picker's results.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPhotoClick(int position) {
                Intent intent = new Intent(PublishPicActivity.this, PhotoPreviewActivity.class);
                // Preview opens at the tapped photo with delete enabled; request code 2 is handled
                // in onActivityResult.
                intent.putExtra("current_item", position);
                intent.putExtra("photos", selectedPhotos);
                intent.putExtra("show_delete", true);
                startActivityForResult(intent, 2);
            }
        };
    }

    private void submitPublish() {
        //"说点什么"空格转null 不能只发布空格
        if (contentEdit.getText().toString().trim().length() > 0) {
            showLoaingDialog();
            // Clearing the URLs restarts the upload chain at the first photo, so a retry after a
            // failed upload sends every photo again.
            uploadedUrls.clear();
            uploadIndex = 1;
            if (selectedPhotos.size() == 0) {
                publishWithoutPhotos();
                return;
            }
            uploadPhotos();
        } else {
            ToastUtils.showShort("说点什么吧");
        }
    }

    int uploadIndex = 1;

    private void uploadPhotos() {
        // Each call handles one photo; the next call is made only from the upload success
        // callback, so photos go up strictly one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long starttime = System.currentTimeMillis();
                Luban.get(PublishPicActivity.this)
                        .load(new File(selectedPhotos.get(uploadedUrls.size()))) //传人要压缩的图片
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                final long endtime = System.currentTimeMillis();
                                Log.e("ayb", "length:" + DeviceUtils.convertFileSize(file.length()) + "time:" + (endtime - starttime));
                                // The upload itself is started from the main thread via the
                                // handler.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("uploadurl0000", UrlConstants.getCommunityCenterUrl.UPLOAD_RESOURSE_URL() + "");
                                        Uploader.upload(UrlConstants.getCommunityCenterUrl.UPLOAD_RESOURSE_URL(), file, new UploadProgressListener() {
                                            @Override
                                            public void onProgress(long length) {

                                            }

                                            @Override
                                            public void onSucceed(byte[] bytes) {
                                                Log.e("上传成功", "上传成功" + new String(bytes));
                                                try {
                                                    uploadIndex++;
                                                    // The response must be JSON with an object "data"
                                                    // holding a string "data" that is the URL; any parse
                                                    // failure lands in the catch, which shows the server
                                                    // error toast and hides the loading dialog.
                                                    JSONObject data = (JSONObject) new JSONObject((new String(bytes))).get("data");
                                                    String dataStr = data.getString("data");
                                                    Log.e("上传成功url", dataStr);
                                                    uploadedUrls.add(dataStr);
                                                    // With three photos, the third URL makes the sizes
                                                    // equal and triggers publish; before that,
                                                    // uploadPhotos runs again for the next photo.
                                                    if (uploadedUrls.size() == selectedPhotos.size()) {
                                                        presenter.publish();
                                                    } else {
                                                        uploadPhotos();
                                                    }
                                                } catch (Exception e) {
                                                    ToastUtils.showShort("服务器异常");
                                                    dismissLoading();
                                                }

                                            }

                                            @Override
                                            public void onError() {
                                                // A failed upload ends the chain; submitting again
                                                // starts over from the first photo.
                                                ToastUtils.showShort("网络缓慢,请稍后重试！");
                                                dismissLoading();
                                            }
                                        });
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort("网络缓慢,请稍后重试！");
                                        dismissLoading();
                                    }
                                });
                            }
                        }).launch();
            }
        }).start();
    }

    private void publishWithoutPhotos() {
        // onAttachToWindow is checked so the dialog is only dismissed while the window is
        // attached; publish is requested either way.
        if (onAttachToWindow) {
            dismissLoading();
        }
        presenter.publish();
    }

    @Override
    public void onPublishStart() {

    }

    @Override
    public void onPublishResult(PublishInfo info) {
        this.dismissLoading();
        // Only code "200" counts as success; any other code leaves the screen open with the
        // loading dialog already dismissed.
        if (info.code.equals("200")) {
            ToastUtils.showShort("发布成功");
            // Sends the refresh tag to the home broadcast action so listeners there can reload
            // their data.
            sendBroadcast(new Intent(SPUtil.myBrHomeName).putExtra("tag", SPUtil.REFRESHDATA));
            finish();
        }

    }

    @Override
    public void onPublishFail() {

    }

    @Override
    public void onServerError() {
        // Nothing is shown if the activity is no longer attached to its window.
        if (!onAttachToWindow) {
            return;
        }
        this.dismissLoading();
        ToastUtils.showShort("服务器异常");
    }

    @Override
    public String getToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public String getContent() {
        return contentEdit.getText().toString();
    }

    @Override
    public String getFirstImageUrl() {
        // Each image getter returns the URL at its position (first is index 0, sixth is index 5)
        // or an empty string, so with two uploads the third to sixth getters all return "".
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            return uploadedUrls.get(0);
        }
        return "";
    }

    @Override
    public String getSecondImageUrl() {
        if (uploadedUrls != null && uploadedUrls.size() >= 2) {
            return uploadedUrls.get(1);
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public String getThirdImageUrl() {
        if (uploadedUrls != null && uploadedUrls.size() >= 3) {
            return uploadedUrls.get(2);
        }
        return "";
    }

    @Override
    public String getFourthImageUrl() {
        if (uploadedUrls != null && uploadedUrls.size() >= 4) {
            return uploadedUrls.get(3);
        }
        return "";
    }

    @Override
    public void initView() {
        bindViews();
    }

    @Override
    public String getFifthImageUrl() {
        if (uploadedUrls != null && uploadedUrls.size() >= 5) {
            return uploadedUrls.get(4);
        }
        return "";
    }

    @Override
    public String getSixthImageUrl() {
        if (uploadedUrls != null && uploadedUrls.size() >= 6) {
            return uploadedUrls.get(5);
        }
        return "";
    }

    @Override
    public void netError() {

    }

    /**
     * 处理图片的选择跟预览，点删除后就清除所有的选择图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1 the old list is emptied and, when data is present, replaced by the
        // picker's list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            selectedPhotos.clear();
            // With no data the selection stays empty after the clear above.
            if (data != null) {
                // The field now points to a new list, which is why the adapter is handed the list
                // again below.
                selectedPhotos = data.getStringArrayListExtra("selector_results");
            }
            assert selectedPhotos != null;
            photoAdapter.setPhotos(selectedPhotos);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            // The preview's returned data is not read, so any OK result from it empties the whole
            // selection.
            selectedPhotos.clear();
            assert selectedPhotos != null;
            photoAdapter.setPhotos(selectedPhotos);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed and the presenter cancelled so its callbacks are not
        // left running for a destroyed screen.
        this.dismissLoading();
        presenter.cancel();
    }

    @Override
    public void showToast(String txt) {

    }
}
