/*
 * Tests UserSettingActivity for a user logged in through Harness, changing the nickname and then
 * the avatar. Each change is checked on the stub server's State.User and in the user info that
 * UserUtil stores locally. The avatar test writes a real PNG, hands it to the activity as the
 * gallery result and waits for the upload to change the server-side avatar path.
 */
package com.ralvato.calftrader.user;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.stubserver.State;
import com.ralvato.calftrader.testing.Harness;
import com.ralvato.calftrader.ui.user.user.UserSettingActivity;
import com.ralvato.calftrader.utils.user.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    private static final String PHONE = "13600003333";
    private Application app;
    private State.User user;
    private UserSettingActivity activity;

    @Before
    public void setUp() {
        Harness.prepare();
        app = RuntimeEnvironment.getApplication();
        user = Harness.loginUser(PHONE);
        activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    @Test
    public void nicknameIsSaved() {
        EditText nick = activity.findViewById(R.id.edt_nickname);
        // The field opens filled with the nickname the server holds for the logged-in user.
        assertEquals(user.nickName, nick.getText().toString());
        nick.setText("牛牛");
        activity.findViewById(R.id.btn_save).performClick();
        Harness.idle();

        assertEquals("牛牛", user.nickName);
        assertEquals("牛牛", UserUtil.getUserInfo(app).getNickName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureFromTheGalleryIsCompressedAndUploaded() throws Exception {
        // The permission is granted up front, so the gallery flow does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "gallery.png");
        // A 64 x 64 solid red PNG in the cache dir gives the activity a real image file to decode
        // and compress.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Keeps the old path, so the test can tell when the upload has replaced it.
        String before = user.avatarPath;

        activity.findViewById(R.id.layout_item_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popupwindows_Photo).performClick();
        // Picks up the pending gallery request and checks that it asks for content with
        // ACTION_GET_CONTENT.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers that request as if the user had chosen the file, with RESULT_OK and the file's
        // Uri as data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Polls for up to 10,000 ms until the server-side path changes. If it never does,
        // idleUntil yields false and the assert fails.
        assertTrue(Harness.idleUntil(() -> !before.equals(user.avatarPath), 10_000));
        // One more idle lets the app finish handling the upload's answer before the locally stored
        // avatar path is compared.
        Harness.idle();
        assertNotEquals(before, user.avatarPath);
        assertNotNull(Harness.state().file(user.avatarPath));
        assertEquals(user.avatarPath, UserUtil.getUserInfo(app).getUserAvatar());
    }
}
