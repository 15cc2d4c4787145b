/*
 * Treats the app with the latest last-used time as the foreground package. It searches all usage
 * stats from time 0 to now. The UsageStatsManager is taken from the application context once and
 * kept in a static field. The method returns null below Lollipop, or when the query returns null
 * or an empty list.
 */
package com.studio.cookie.applock.foreground;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class UsageStatsDetector {

    public static UsageStatsManager usageStatsManager;

    public UsageStatsDetector(Context context) {
        if (usageStatsManager == null) {
            usageStatsManager = (UsageStatsManager) context
                    .getApplicationContext()
                    .getSystemService(Context.USAGE_STATS_SERVICE);
        }
    }

    public String getForegroundPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<UsageStats> usageStatsList = usageStatsManager
                    .queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0,
                            System.currentTimeMillis());
            if (usageStatsList != null && !usageStatsList.isEmpty()) {
                UsageStats recentApp = null;
                for (UsageStats usageStats : usageStatsList) {
                    // An entry replaces recentApp only if its time is strictly later, so ties keep
                    // the earlier entry. For example, with times 5, 9 and 9, the first entry with
                    // 9 wins.
                    if (recentApp != null && recentApp.getLastTimeUsed() >= usageStats.getLastTimeUsed()) {
                        continue;
                    }
                    recentApp = usageStats;
                }
                return recentApp != null ? recentApp.getPackageName() : null;
            }
        }
        return null;
    }

}
