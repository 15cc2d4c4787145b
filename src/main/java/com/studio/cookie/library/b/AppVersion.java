/*
 * Reads this app's own version name from the package manager, falling back to an empty string if
 * the lookup throws.
 */
package com.studio.cookie.library.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            // Flags 0 asks for no extra package details, since only versionName is read.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e)
        {

        }
        return version;
    }
}
