/*
 * A preference file of boolean flags keyed by name. getEnabledKeys returns the keys whose value is
 * true.
 */
package com.studio.cookie.library.d;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

public class ToggleStore extends PrefsBase {

    public ToggleStore(Context context) {
        super(context);
    }

    public ArrayList<String> getEnabledKeys() {
        ArrayList<String> keys = new ArrayList<>();
        Map<String, ?> allPrefs = getPrefs().getAll();
        for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
            String key = entry.getKey();
            // Every stored value must be a Boolean. Any other type fails the cast, and the
            // unboxing needs a non-null value.
            boolean isEnabled = (Boolean) entry.getValue();
            // Keys stored as false are skipped. The order follows the map's iteration order.
            if (isEnabled)
                keys.add(key);
        }
        return keys;
    }

    public void setEnabled(String key, boolean enabled) {
        putBoolean(key, enabled);
    }
}
