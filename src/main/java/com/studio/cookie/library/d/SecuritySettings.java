/*
 * Answers security checks. Two of them test whether strings are stored in this class's own
 * preference file. The third asks the app-op service whether this app holds usage-stats access.
 */
package com.studio.cookie.library.d;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class SecuritySettings extends PrefsBase {

    public SecuritySettings(Context context) {
        super(context);
    }

    public boolean hasPattern() {
        // True whenever any value is stored under the key, whatever its content.
        return getString("KEY_SETTING_PATTERN") != null;
    }

    /**
     * Always true below Lollipop, where the check is skipped. From Lollipop on, only MODE_ALLOWED
     * counts, so MODE_DEFAULT and MODE_IGNORED both give false.
     */
    public boolean hasUsageAccess() {
        boolean hasAccess = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = getContext();
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            hasAccess = (mode == AppOpsManager.MODE_ALLOWED);
        }

        return hasAccess;
    }

    public boolean hasMail() {
        return getString("KEY_SETTING_MAIL") != null;
    }
}
