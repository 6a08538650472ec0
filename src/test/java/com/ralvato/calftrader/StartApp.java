package com.ralvato.calftrader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvato.calftrader.testing.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp}. Starts the stand-in server and MQTT
 * broker, points the app at them (the "KEY_SERVER_IP" setting, Harness.prepare), then launches the
 * app as the phone's launcher would: the MAIN/LAUNCHER activity resolved from the manifest through
 * the package manager. It idles the main looper until each next screen is started and opens that
 * screen from the started intent, first for a new user (splash, guide, register with an SMS code,
 * main screen), then for a logged-in one (splash, main screen with each of its five tabs). Each screen's view tree is printed and a
 * screenshot saved to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final String PHONE = "13800138000";
    /**
     * Maven sets basedir to the project directory. Without it, the working directory is used.
     */
    private static final File SHOTS = new File(System.getProperty("basedir", System.getProperty("user.dir")),
            "target/screenshots");

    /**
     * The one screen driven through its lifecycle. open pauses and stops it before creating the
     * next.
     */
    private ActivityController<? extends Activity> current;

    @Test
    public void start() throws Exception {
        // Must run first: idle and nextScreen rely on the Choreographer it pauses and on the
        // server it starts.
        Harness.prepare();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in server " + Harness.server().baseUrl() + ", broker " + Harness.broker().url());

        // A new user: the first run shows the guide, whose last page leads to registration; the
        // user logs in there with an SMS code and reaches the main screen.
        Activity splash = launch(app);
        show("1-new-user-splash", splash);
        Activity guide = nextScreen(app);
        show("2-new-user-guide", guide);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // false jumps straight to the last page without animating, so the click below lands on
        // that page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        guide.findViewById(R.id.ll_guide).performClick();
        Activity register = nextScreen(app);
        ((TextView) register.findViewById(R.id.edit_mobile)).setText(PHONE);
        register.findViewById(R.id.cdcv_sendCode).performClick();
        // Lets the send-code request reach the server before the code is read from its state.
        idle();
        ((TextView) register.findViewById(R.id.edit_code)).setText(Harness.state().lastSmsCode(PHONE));
        show("3-new-user-register", register);
        register.findViewById(R.id.teb_regist).performClick();
        Activity registered = nextScreen(app);
        show("4-new-user-main", registered);
        // Destroys the main screen, so the second launch starts a fresh splash while the guide
        // flag and token stay in the app's storage.
        closeCurrent();

        // A logged-in user (the guide seen, the token kept): the splash goes on to the main screen.
        splash = launch(app);
        Activity main = nextScreen(app);
        int[] tabs = {R.id.tab_home, R.id.tab_price, R.id.tab_trade, R.id.tab_circle, R.id.tab_mine};
        String[] names = {"home", "price", "trade", "circle", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            show("5-main-" + (i + 1) + "-" + names[i], main);
        }
        main.findViewById(R.id.tab_home).performClick();
        idle();
        closeCurrent();
        System.out.println("screenshots in " + SHOTS.getAbsolutePath());
    }

    /** Starts the launcher activity the way the phone's launcher does. */
    private Activity launch(Application app) throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If several activities match, the first one is taken.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        }
        ActivityInfo info = found.get(0).activityInfo;
        Intent intent = new Intent(main).setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        System.out.println("launcher: " + info.name);
        return open(intent);
    }

    /**
     * Idles the main looper (the clock moving on, answers from the server coming in) until the app
     * starts another screen, then opens it; the screen before is finished or sent to the back.
     */
    private Activity nextScreen(Application app) throws ClassNotFoundException {
        // At most 300 rounds of 100 ms, about 30 s of looper time, before giving up.
        for (int i = 0; i < 300; i++) {
            Harness.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are consumed and skipped, because open needs a class
            // name.
            if (next != null && next.getComponent() != null) {
                return open(next);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new IllegalStateException("no next screen after " + current.get().getClass().getName());
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        if (current != null) {
            Activity before = current.get();
            if (before.isFinishing()) {
                // A finishing screen is destroyed. Any other is only stopped, as it would wait in
                // the back stack.
                current.pause().stop().destroy();
            } else {
                current.pause().stop();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the window visible.
        current = Robolectric.buildActivity(type, intent).setup();
        idle();
        System.out.println("screen: " + type.getName());
        return current.get();
    }

    private void closeCurrent() {
        if (current != null) {
            current.pause().stop().destroy();
            current = null;
        }
        idle();
    }

    /**
     * 300 ms, a frame at a time: the Choreographer is paused (Harness.prepare), so frames run only
     * when the clock moves, and until one runs a layout request holds back what is posted after it.
     */
    private static void idle() {
        Harness.idle();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            // Runs what the previous frame let through before the clock moves again.
            Harness.idle();
        }
    }

    /** Prints the screen's view tree and saves its screenshot (with any dialog shown over it). */
    private static void show(String name, Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        System.out.println("==== " + name + ": " + activity.getClass().getSimpleName());
        printTree(decor, "");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context unwraps to this activity. Dialogs of earlier screens stay
            // in ShadowDialog's list.
            if (d.isShowing() && isOver(d, activity)) {
                System.out.println("---- dialog " + d.getClass().getSimpleName());
                printTree(d.getWindow().getDecorView(), "");
            }
        }
        SHOTS.mkdirs();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 720 x 1280 pixels under the w360dp-h640dp-xhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas, dm.widthPixels, dm.heightPixels);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && isOver(d, activity)) {
                // Half-transparent black dims the screen behind the dialog.
                canvas.drawColor(0x80000000);
                View dv = d.getWindow().getDecorView();
                // The dialog's own width, but at least 4/5 of the screen and at most all of it. On
                // a 720 px screen that is at least 576.
                int w = Math.min(dm.widthPixels, Math.max(dv.getWidth(), dm.widthPixels * 4 / 5));
                int save = canvas.save();
                // The dialog is drawn a quarter of the way down and given half the screen height.
                canvas.translate((dm.widthPixels - w) / 2f, dm.heightPixels / 4f);
                draw(dv, canvas, w, dm.heightPixels / 2);
                canvas.restoreToCount(save);
            }
        }
        File file = new File(SHOTS, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }

    private static boolean isOver(Dialog d, Activity activity) {
        android.content.Context c = d.getContext();
        // Unwraps theme wrappers until an Activity or a plain Context is reached.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        // Views never laid out are measured here: exact width, height at most the given one.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.draw(canvas);
    }

    private static void printTree(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String t = text.toString().replace('\n', ' ');
                // Text longer than 60 characters is cut there and marked with an ellipsis.
                line.append(" \"").append(t.length() > 60 ? t.substring(0, 60) + "…" : t).append('"');
            }
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        // Children of gone groups are not listed.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
