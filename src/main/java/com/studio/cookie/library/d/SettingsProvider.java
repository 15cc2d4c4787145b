/*
 * Builds the two toggle rows of the settings screen, reading their checked state from
 * SecuritySettings' preference file.
 */
package com.studio.cookie.library.d;

import android.content.Context;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.c.SettingItem;

public class SettingsProvider {

    private Context context;

    public SettingsProvider(Context context) {
        this.context = context;

    }

    public SettingItem[] getSettingItems() {
        // Both rows are created with id 1, so callers cannot tell them apart by id.
        SettingItem[] items = new SettingItem[2];
        SecuritySettings settings = new SecuritySettings(context);
        //swift
        items[0] = new SettingItem(1);
        items[0].setLabel(context.getString(LibraryResources.string.setting_title_swift));
        items[0].setTitle(context.getString(LibraryResources.string.setting_label_swift));
        // If the key has never been written, the switch shows as on because the default is true.
        // The same holds for the second row.
        items[0].setChecked(settings.getBoolean("KEY_SETTING_SWIFT", true));

        //new app
        items[1] = new SettingItem(1);
        items[1].setLabel(context.getString(LibraryResources.string.setting_title_newapp));
        items[1].setTitle(context.getString(LibraryResources.string.setting_label_newapp));
        items[1].setChecked(settings.getBoolean("KEY_SETTING_NEWAPP", true));
        return items;
    }
}
