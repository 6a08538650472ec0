/*
 * Screen for writing a post of text plus up to six pictures. Picking and previewing happen in
 * other activities, and their results replace selectedPaths. On publish the text is checked first.
 * Each picture is then compressed on a worker thread and uploaded from the main thread, one at a
 * time, with the returned URL appended to uploadedUrls. After the last upload the presenter
 * publishes, pulling its inputs back through the getter methods. canSend is cleared once an upload
 * or publish is under way and set back to true by the result and error callbacks; the publish
 * click is ignored while it is false.
 */
package com.ralvato.calftrader.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.callback.UploadProgressListener;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.model.StringTuple;
import com.ralvato.calftrader.ui.community.activity.photo.PhotoPreviewActivity;
import com.ralvato.calftrader.ui.community.adapter.PhotoGridAdapter;
import com.ralvato.calftrader.ui.community.bean.PublishInfo;
import com.ralvato.calftrader.ui.community.contract.PublishPicContract;
import com.ralvato.calftrader.ui.community.presenter.PublishPicPresenter;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.Uploader;
import com.ralvato.calftrader.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPicActivity extends BaseActivity implements PublishPicContract.PublishPicView {


    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.publish_gridView)
    GridView mPublishGridView;

    @BindView(R.id.editText_content)
    EditText mContentEdit;

    @BindView(R.id.tv_publish)
    TextView mPublish;

    private PhotoGridAdapter picAdapter;

    /**
     * Request codes that onActivityResult uses to tell the selector result from the preview
     * result.
     */
    public static final int REQUEST_SELECT_IMAGE = 1;
    public static final int REQUEST_PREVIEW_IMAGE = 2;

    /**
     * Local paths of the chosen pictures. Activity results replace the list object, so the adapter
     * is handed the new list each time.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Server URLs of uploaded pictures, in selection order. Its size doubles as the index of the
     * next picture to upload.
     */
    private ArrayList<String> uploadedUrls;

    PublishPicPresenter presenter = new PublishPicPresenter(this);

    private Handler handler = new Handler();

    private boolean canSend = true; //防止重复发送

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initView() {
        setupViews();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showPublishResult(PublishInfo info) {
        // Runs for any server answer, so the loading dialog is hidden and sending is re-enabled
        // before the code is checked.
        dismissLoading();
        canSend = true;
        if (info.code.equals("200")) {
            ToastUtils.showShort(getString(R.string.publish_success));
            // On success, listeners are told through both the event bus and a broadcast whose
            // action is SPUtil.myBrHomeName, tagged REFRESHDATA, and then the screen closes.
            EventBus.getDefault().post(new StringTuple("to_circlehome_event_publish_circlepost", null, null));

            String name = SPUtil.myBrHomeName;
            Intent intentBR = new Intent(name);
            intentBR.putExtra("tag", SPUtil.REFRESHDATA);
            sendBroadcast(intentBR);
            finish();
        } else {
            ToastUtils.showShort(info.message);
        }
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void finishPublish() {
        canSend = true;
        // onAttachToWindow comes from the base activity; the dialog and toast are only touched
        // while the window is attached.
        if (onAttachToWindow) {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.net_connect_error));
        }
    }


    @Override
    public String getUserToken() {
        return AndroidUtil.getToken(this);
    }

    @Override
    public String getContent() {
        return mContentEdit.getText().toString();
    }

    @Override
    public String getPicPaths() {
        return getUploadedUrl(0);
    }

    @Override
    public String getTopicId() {
        return getUploadedUrl(2);
    }

    @Override
    public String getUserIdStr() {
        return getUploadedUrl(3);
    }

    @Override
    public String getToken() {
        return getUploadedUrl(4);
    }

    @Override
    public String getLocation() {
        return getUploadedUrl(5);
    }

    @Override
    public String getType() {
        return getUploadedUrl(6);
    }

    /**
     * Index 0 reads element 0, and any other index k reads element k-1 when the list has at least
     * k entries; otherwise it returns an empty string. With [a, b, c], index 0 gives a, 2 gives b,
     * 3 gives c, and 4 gives "".
     */
    private String getUploadedUrl(int index) {
        return index == 0 ? (uploadedUrls == null || uploadedUrls.size() <= index) ? "" : uploadedUrls.get(index) :
                (uploadedUrls == null || uploadedUrls.size() < index) ? "" : uploadedUrls.get(index - 1);
    }


    private void setupViews() {
        mTitleBar.getRightTextView();

        // Blocks emoji input in the content field.
        AndroidUtil.setEmojiFilter(mContentEdit);

        picAdapter = new PhotoGridAdapter();
        // Created here rather than at declaration, so submit and the getters rely on initView
        // having run.
        uploadedUrls = new ArrayList<>();
        picAdapter.setListener(createAdapterListener());
        picAdapter.setPhotos(selectedPaths);
        mPublishGridView.setAdapter(picAdapter);

        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSend) {
                    submit();
                }
            }
        });

        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit. Any insertion picks the
                // highlighted background, and an edit that only deletes picks the grey one,
                // whatever text remains.
                if (count > 0) {
                    mPublish.setBackgroundResource(R.drawable.bg_transfer_yes);
                } else {
                    mPublish.setBackgroundResource(R.drawable.shape_button_bg_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Add opens the image selector with the current selection, a cap of six images, a minimum size
     * and the camera enabled. A photo tap opens the preview at that position with deleting
     * allowed.
     */
    private PhotoGridAdapter.OnPhotoClickListener createAdapterListener() {
        return new PhotoGridAdapter.OnPhotoClickListener() {

            @Override
            public void onAddClick() {
                Intent intent = new Intent(PublishPicActivity.this, ImagesSelectorActivity.class);
                intent.putExtra("selector_max_image_number", 6);
                intent.putExtra("selector_min_image_size", 100000);
                intent.putExtra("selector_show_camera", true);
                intent.putStringArrayListExtra("selector_initial_selected_list", selectedPaths);
                startActivityForResult(intent, REQUEST_SELECT_IMAGE);
            }

            @Override
            public void onPhotoClick(int position) {
                Intent intent = new Intent(PublishPicActivity.this, PhotoPreviewActivity.class);
                intent.putExtra("current_item", position);
                intent.putExtra("photos", selectedPaths);
                intent.putExtra("show_delete", true);
                startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK; a cancelled selector or preview leaves the selection
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_IMAGE) {
            // When the selector returns no data, the selection ends up empty.
            selectedPaths.clear();
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra("selector_results");
            }
            assert selectedPaths != null;
            picAdapter.setPhotos(selectedPaths);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PREVIEW_IMAGE) {
            // The preview result replaces the selection only if it carries a photos list;
            // otherwise the old list is shown again.
            if (data != null && data.getStringArrayListExtra("photos") != null) {
                selectedPaths = data.getStringArrayListExtra("photos");
            }
            assert selectedPaths != null;
            picAdapter.setPhotos(selectedPaths);
        }
    }

    /**
     * 点击提交按钮，先将待上传图片压缩，上传，将返回的地址拼回待提交的post过程中
     */
    private void submit() {
        // Trimmed text must be non-empty, so a post with pictures but no text is refused.
        if (mContentEdit.getText().toString().trim().length() <= 0) {
            ToastUtils.showShort(getString(R.string.send_msg_null));
            return;
        }
        showLoadingDialog();
        // Resetting the list sets the next upload index back to zero, so a retry starts again from
        // the first picture.
        uploadedUrls.clear();

        if (selectedPaths.size() == 0) {
            publishWithoutImages();
        } else {
            uploadImages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // Cancels the presenter's pending work so no result arrives after the screen is gone.
        presenter.cancel();
    }

    /**
     * 对待上传图片进行压缩，上传(递归调用此方法，直至所有待上传图片全部完成)
     */
    private void uploadImages() {
        // Compression runs on a new thread. Its callbacks post back through handler, which was
        // created with the activity and so runs on the main thread, where the views and fields are
        // touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The picture to compress is chosen by how many uploads have succeeded; after two
                // uploads it is selectedPaths.get(2).
                Luban.get(PublishPicActivity.this).load(new File(selectedPaths.get(uploadedUrls.size()))).putGear(3).
                        setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(final File file) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        canSend = false;
                                        Uploader.upload(ApiUrls2.CommunityApi.picListAlt(), file,
                                                new UploadProgressListener() {
                                                    @Override
                                                    public void onProgress(long progress) {
                                                    }

                                                    @Override
                                                    public void onSucceed(byte[] bytes) {
                                                        try {
                                                            // The response must be JSON whose data object has a
                                                            // string field data holding the picture URL; any
                                                            // other shape falls into the catch.
                                                            JSONObject resultObj = new JSONObject(new String(bytes));
                                                            JSONObject dataObj = (JSONObject) resultObj.get("data");
                                                            String jumpUrl = dataObj.getString("data");
                                                            //拼凑返回的图片地址
                                                            uploadedUrls.add(jumpUrl);
                                                            // Each success either publishes or calls
                                                            // uploadImages again for the next picture. With
                                                            // three pictures, uploads 0, 1 and 2 run in turn,
                                                            // then publish.
                                                            if (uploadedUrls.size() == selectedPaths.size()) {
                                                                //所有图片传完后
                                                                canSend = false;
                                                                presenter.publish();
                                                            } else {
                                                                uploadImages();
                                                            }
                                                        } catch (Exception e) {
                                                            // A parse failure stops the chain. URLs already
                                                            // collected stay in the list until the next submit
                                                            // clears them.
                                                            ToastUtils.showShort(PublishPicActivity.this.getString(R.string.net_slow_retry));
                                                            canSend = true;
                                                            dismissLoading();
                                                        }
                                                    }


                                                    @Override
                                                    public void onError() {
                                                        ToastUtils.showShort(PublishPicActivity.this.getString(R.string.net_slow_retry));
                                                        canSend = true;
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
                                        ToastUtils.showShort(PublishPicActivity.this.getString(R.string.net_slow_retry));
                                        canSend = true;
                                        dismissLoading();
                                    }
                                });
                            }
                        }).launch();
            }
        }).start();
    }

    /**
     * Unlike the image path, the loading dialog is hidden before publishing, so no dialog shows
     * while the presenter works.
     */
    private void publishWithoutImages() {
        if (onAttachToWindow)
            dismissLoading();
        canSend = false;
        presenter.publish();
    }
}
