/*
 * Stand-in (written for this build) for ezy.boost.update.r: not a class of the czy1121 "update"
 * library but the app's own update-prompt helper that sat in that package (its body is missing from
 * the recovered sources). Callers: ui/navigation/MainPresenter, ui/user/register/RegisterPresenter,
 * ui/user/setting/SettingPresenterImpl. r.a() gives the shared helper; a(...) shows the prompt: a
 * dialog titled with the version text, the change notes as message, and a button that opens the
 * download address in whatever app handles it (a browser). A forced update can't be dismissed (no
 * back key, no "later" button, the dialog stays after the button); an optional one has "以后再说".
 * Nothing is downloaded or checked here, so versionCode, versionName and md5 are not used.
 */
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class r {

    private static r instance;

    public static synchronized r a() {
        if (instance == null) {
            instance = new r();
        }
        return instance;
    }

    /**
     * Shows the update prompt over ctx.
     *
     * @param isForce     true: the user can only go to the download
     * @param versionInfo title, e.g. current and latest version
     * @param changeDesc  the change notes
     * @param downloadUrl opened with ACTION_VIEW by the dialog's button
     */
    public void a(final Activity ctx, boolean isForce, String versionInfo, String changeDesc,
                  Integer versionCode, String versionName, final String downloadUrl, String md5) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setTitle(versionInfo)
                .setMessage(changeDesc)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(ctx, downloadUrl);
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (isForce) {
            // The button opens the download but leaves the dialog up.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownload(ctx, downloadUrl);
                }
            });
        }
    }

    private static void openDownload(Activity ctx, String downloadUrl) {
        try {
            if (TextUtils.isEmpty(downloadUrl)) {
                throw new ActivityNotFoundException("no download address");
            }
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
    }
}
