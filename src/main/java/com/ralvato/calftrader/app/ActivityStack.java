/*
 * Keeps a process-wide singleton list of live activities, so callers can close one activity, every
 * instance of a class, or all of them. Activities enter through push and leave through
 * finishActivity, which removes each one and finishes it when needed. The bulk methods loop over a
 * copy because finishActivity changes the list.
 */
package com.ralvato.calftrader.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈：界面创建时 push，销毁时 finishActivity
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * Creates the single instance lazily; the method is synchronized so that two threads calling
     * it first cannot create two instances.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移出栈并关闭（已在关闭中或已销毁的不再 finish，BaseActivity.onDestroy 即属此类）
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        // Skipping finish for an activity that is already finishing or destroyed lets an activity
        // call this from its own teardown without a second finish.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 关闭栈中该类的所有 Activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so subclasses of cls stay open.
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭所有 Activity；exit 为 false 时再从启动页打开应用
     */
    public void restartApp(Context context, boolean exit) {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
        if (!exit) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launch intent may be null, and then nothing is started. NEW_TASK is added
            // because context may be a non-activity context, which needs it to start an activity.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }
}
