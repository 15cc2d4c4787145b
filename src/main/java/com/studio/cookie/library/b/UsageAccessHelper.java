/*
 * Opens the system usage-access settings screen and watches the usage-stats app-op for this
 * package. Once the op reports access, the app opens a given activity. The static watcher is
 * shared across calls, so only the listener of the latest request stays registered.
 */
package com.studio.cookie.library.b;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.studio.cookie.library.d.SecuritySettings;

public class UsageAccessHelper {

    // The watcher of the last request; a new request stops it before it adds its own.
    private static AppOpsManager.OnOpChangedListener watcher;

    /**
     * Does nothing below Lollipop. cls is the activity started once access is granted.
     */
    public static void requestUsageAccess(final Activity activity, final Class cls) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Request code 3 is used for both screens. The security settings screen is the
                // fallback when the usage-access screen cannot be started.
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 3);
            } catch (Exception e) {
                activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 3);
            }
            // The watcher is registered right after the settings screen is launched, so a change
            // the user makes there is seen.
            final AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            if (watcher != null)
                appOps.stopWatchingMode(watcher);
            appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    activity.getPackageName(),
                    watcher = new AppOpsManager.OnOpChangedListener() {
                        @Override
                        public void onOpChanged(String op, String packageName) {
                            // Every change to the watched op triggers a fresh access check,
                            // because the callback does not say whether access was granted or
                            // revoked.
                            SecuritySettings settings = new SecuritySettings(activity);
                            if (settings.hasUsageAccess()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    appOps.stopWatchingMode(this);
                                Intent intent = new Intent(activity, cls);
                                activity.startActivity(intent);
                            }

                        }
                    }
            );
        }
    }
}
