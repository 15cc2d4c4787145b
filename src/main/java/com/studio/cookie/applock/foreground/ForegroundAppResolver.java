/*
 * Chooses how to find the foreground package by API level: UsageStatsDetector on Lollipop and
 * newer, RunningTasksDetector below it. A new detector is built on every call, and each one caches
 * its system service statically.
 */
package com.studio.cookie.applock.foreground;

import android.content.Context;
import android.os.Build;

public class ForegroundAppResolver {

    private Context context;

    public ForegroundAppResolver(Context context) {
        this.context = context;
    }

    public String getForegroundPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new UsageStatsDetector(context)
                    .getForegroundPackage();
        } else {
            return new RunningTasksDetector(context)
                    .getForegroundPackage();
        }
    }

}
