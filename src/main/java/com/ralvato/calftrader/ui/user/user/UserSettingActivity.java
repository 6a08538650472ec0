/*
 * Lets the user edit their nickname and replace their avatar. The nickname editor is filled from
 * cached user info, and the save button is enabled only while the text is non-empty. Saving goes
 * to the presenter, which answers through showNickName; that method updates the cache and closes
 * the screen. An avatar change starts from a bottom dialog offering camera or gallery, each gated
 * by runtime permissions. onActivityResult turns the result into a file path, Luban compresses the
 * file, and the presenter uploads it and replies through showAvatar.
 */
package com.ralvato.calftrader.ui.user.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.ui.payment.widget.FocusEditText;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.utils.ImageUtil;
import com.ralvato.calftrader.utils.MediaStoreUtils;
import com.ralvato.calftrader.utils.ToastUtils;
import com.ralvato.calftrader.utils.user.UserUtil;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserSettingActivity extends BaseActivity implements UserSettingContract.UserSettingView {

    /**
     * Built from the cached avatar path and the base URL. It stays null when no user info is
     * cached.
     */
    private String avatarUrl;
    private String nickname;
    private UserSettingPresenterImpl presenter = new UserSettingPresenterImpl(this);
    /**
     * Read in initView. showAvatar and showNickName change it and write it back to the cache.
     */
    UserInfo.DataBeanX.DataBean userInfo;

    @BindView(R.id.item_image)
    ImageView portaritImage;

    @BindView(R.id.edt_nickname)
    FocusEditText mEdtNickname;

    @BindView(R.id.line_nickname)
    View mLineNickname;

    @BindView(R.id.btn_save)
    TextView mBtnSava;


    public static void start(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        userInfo = UserUtil.getUserInfo(this);
        if (userInfo != null) {
            nickname = userInfo.getNickName();
            avatarUrl = ApiUrls2.baseUrl + userInfo.getUserAvatar();
        }

        // The image is loaded only when onAttachToWindow is true. Otherwise the portrait keeps its
        // layout default.
        if (onAttachToWindow) {
            ImageUtil.display(avatarUrl, portaritImage, R.mipmap.iv_no_image);
        }

        bindNicknameEditor();
    }

    private void bindNicknameEditor() {
        mEdtNickname.setLine(mLineNickname);
        mEdtNickname.setText(nickname);
        // Selected and enabled always move together. A null or empty cached nickname starts the
        // save button disabled until the user types.
        mBtnSava.setSelected(!TextUtils.isEmpty(nickname));
        mBtnSava.setEnabled(!TextUtils.isEmpty(nickname));
        // This must follow setText, because before it the text length would still be zero.
        mEdtNickname.setSelection(mEdtNickname.getText().length());  //将光标移至文字末尾

        mEdtNickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty checks only the length, so text made only of spaces still
                // enables saving.
                if (TextUtils.isEmpty(s)) {
                    mBtnSava.setSelected(false);
                    mBtnSava.setEnabled(false);
                } else {
                    mBtnSava.setSelected(true);
                    mBtnSava.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void netError() {
    }

    @OnClick({R.id.btn_save, R.id.layout_item_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_portrait:
                showAvatarDialog(UserSettingActivity.this);
                break;
            case R.id.btn_save:
                // The raw editor text is sent as it is. The disabled state on empty text is the
                // only check before it.
                presenter.updateNickName(mEdtNickname.getText().toString());
                break;
        }
    }

    /**
     * requestCode
     * 请求码
     */
    public static final int REQUEST_PICK_IMAGE = 10000;
    /**
     * onActivityResult dispatches on requestCode alone, so these two codes must stay distinct from
     * each other and from any other request this activity starts.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 10001;
    /**
     * Holds the compressed file from the last successful compression, so showAvatar can display
     * the local file.
     */
    private File avatarFile;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Upload continues only when data is present and the resolved path is non-empty. Anything
        // else ends with no action.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (data != null) {
                    // A gallery result is resolved from the Uri in data.getData(). A camera result
                    // is resolved from the whole Intent.
                    String picPath = MediaStoreUtils.getCapturePathFromPicture(this, data.getData());

                    if (!TextUtils.isEmpty(picPath)) {
                        compressAndUpload(picPath);
                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (data != null) {
                    String picPath = MediaStoreUtils.getCapturePathFromCamera(this, data);

                    if (!TextUtils.isEmpty(picPath)) {
                        compressAndUpload(picPath);
                    }
                }
                break;
        }
    }

    private void compressAndUpload(String picPath) {
        // Luban compresses in the background at THIRD_GEAR. Only onSuccess continues, so a
        // compression error leaves the avatar unchanged.
        Luban.get(this).load(new File(picPath)).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The file is stored before the upload starts, so it is ready when the presenter
                // reports success through showAvatar.
                UserSettingActivity.this.avatarFile = file;
                presenter.uploadPortrait(file);
            }

            @Override
            public void onError(Throwable e) {
            }
        }).launch();
    }


    public void showAvatarDialog(Context context) {
        // A new dialog and new listeners are built on every call.
        final Dialog dialog = new Dialog(context, R.style.redpackage);

        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindows, null);

        Button btn_camera = (Button) view
                .findViewById(R.id.popupwindows_camera);
        Button btn_photo = (Button) view.findViewById(R.id.popupwindows_Photo);
        Button btn_cancel = (Button) view
                .findViewById(R.id.popupwindows_cancel);

        btn_camera.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the permission check starts. Any permission
                // prompt or camera screen opens on top.
                requestCameraPermission(UserSettingActivity.this);
                dialog.dismiss();
            }
        });
        btn_photo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Places the dialog at the bottom, full width and as tall as its content. Clearing the
        // decor padding lets the content reach the screen edges.
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.RedPackage);
            win.getDecorView().setPadding(0, 0, 0, 0);
            // 获得窗口属性
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.setContentView(view);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static final int PERMISSION_OPEN_CAMERA = 341;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;

    /**
     * 0 means gallery and 1 means camera. handlePermissionResult reads it after the storage prompt
     * returns to decide which one to open.
     */
    private int pendingPermissionAction = 0;

    private void requestCameraPermission(Activity activity) {
        // Camera permission is asked first. On a grant, handlePermissionResult goes on to the
        // storage check, and openCamera runs only once both permissions are held.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_OPEN_CAMERA);
        } else {
            // Set before checkStoragePermission so that, if a storage prompt appears, its result
            // opens the camera rather than the gallery.
            pendingPermissionAction = 1;
            if (checkStoragePermission())
                openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Example: tapping gallery without storage permission sets the action to 0 and shows the
     * prompt. A grant under code 1 then calls openGallery. A denied or empty result only shows a
     * toast naming the missing permission.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_OPEN_CAMERA) {  // 打开相机
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissionAction = 1;
                if (checkStoragePermission())
                    openCamera();
            } else {
                ToastUtils.show(getString(R.string.please_open_permission, getString(R.string.camera)), Toast.LENGTH_SHORT);
            }
        } else if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {  // 存储
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissionAction == 0) {
                    openGallery();
                } else {
                    openCamera();
                }
            } else {
                ToastUtils.show(getString(R.string.please_open_permission, getString(R.string.storage)), Toast.LENGTH_SHORT);
            }
        }
    }

    private void openCamera() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                Intent it = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // No EXTRA_OUTPUT is set, so the camera app returns its result in the Intent that
                // reaches onActivityResult under REQUEST_CAPTURE_IMAGE.
                startActivityForResult(it, REQUEST_CAPTURE_IMAGE);
            } catch (Throwable e) {
                ToastUtils.show(getString(R.string.please_open_permission, getString(R.string.storage)), Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(getString(R.string.sd_card_not_use), Toast.LENGTH_SHORT);
        }
    }

    private void pickFromGallery() {
        // Reset to 0 so that a storage grant after this point opens the gallery, even if an
        // earlier camera request had set it to 1.
        pendingPermissionAction = 0;
        if (checkStoragePermission()) {
            openGallery();
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public boolean checkStoragePermission() {
        boolean result = true;
        // Below Android 6.0, permissions are granted at install and this returns true. From 6.0
        // on, a missing permission is requested and false is returned, leaving the follow-up to
        // handlePermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_REQUEST_CODE);
                result = false;
            }
        }

        return result;
    }

    @Override
    public void showAvatar(String url) {
        // Writes the new URL into the cached info, so UserCenterFragment shows it on its next
        // refresh.
        if (userInfo != null) {
            userInfo.setUserAvatar(url);
            UserUtil.setUserInfo(this, userInfo);
        }

        if (onAttachToWindow) {
            // Shows the local compressed file rather than loading the returned url.
            ImageUtil.display(avatarFile, portaritImage, R.mipmap.iv_no_image);
        }
    }

    @Override
    public void showNickName(String nickname) {
        if (userInfo != null) {
            userInfo.setNickName(nickname);
            UserUtil.setUserInfo(this, userInfo);
        }

        // The screen closes only after the presenter reports the new nickname.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
