/*
 * Wraps one private SharedPreferences file per subclass, with get and put helpers for strings and
 * booleans.
 */
package com.studio.cookie.library.d;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {

    private Context context;
    private SharedPreferences prefs;

    public PrefsBase(Context context) {
        this.context = context;
        // The file name is the lowercased full class name of the runtime subclass. For example,
        // ToggleStore uses com.studio.cookie.library.d.togglestore, so subclasses never share
        // keys.
        prefs = this.context.getSharedPreferences(getClass().getName().toLowerCase(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key returns null, and subclasses test presence against that.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);

        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        editor.apply();
    }

    public void putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);

        editor.apply();
    }

    public boolean getBoolean(String key, boolean defValue)
    {

        return prefs.getBoolean(key, defValue);
    }

    public Context getContext() {
        return context;
    }

    protected SharedPreferences getPrefs() {
        return prefs;
    }
}
