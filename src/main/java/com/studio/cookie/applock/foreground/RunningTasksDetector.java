/*
 * Looks up the foreground package on API levels below Lollipop. It takes the topmost running task
 * and returns its top activity's package. It returns null on newer levels, when the task has no
 * activities, or on any exception, such as an empty task list. The ActivityManager is kept in a
 * static field shared by all instances.
 */
package com.studio.cookie.applock.foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class RunningTasksDetector {

    private static ActivityManager activityManager;
    private Context context;

    public RunningTasksDetector(Context context) {
        this.context = context;
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    public String getForegroundPackage() {
        String foregroundPackage = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager.RunningTaskInfo presentActivity = activityManager.getRunningTasks(1).get(0);
                if (presentActivity.numActivities < 1)
                    return null;
                else
                    foregroundPackage = presentActivity.topActivity.getPackageName();
            }
        } catch (Exception e) {
        }
        return foregroundPackage;
    }
}
