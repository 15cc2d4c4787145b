/*
 * A preference store with its own file that holds one public key name constant.
 */
package com.studio.cookie.library.d;

import android.content.Context;

public class ConfigPrefs extends PrefsBase {

    public static String ignoreEmailKey = "KEY_CONFIG_IGNORE_EMAIL";

    public ConfigPrefs(Context context) {
        super(context);
    }
}
