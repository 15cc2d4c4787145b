/*
 * Gives the library code one place to name its layouts, view ids, strings, drawables and colours.
 * Each constant is copied from the app's generated R class. Library classes such as MenuAdapter
 * and SettingAdapter refer to LibraryResources instead of R, and the nested classes mirror R's
 * layout, id, string, drawable and color groups. A new library resource needs both the resource in
 * the app and a matching constant here.
 */
package com.studio.cookie.library;

import com.studio.cookie.applock.R;

/**
 * The library's resource ids. Its resources ship in the app's res folder, so each id is the
 * app's R member of the same name.
 */
public final class LibraryResources {

    /**
     * Row layouts that the library adapters inflate, for example layout_item_menu for each
     * MenuAdapter row and layout_item_setting1 for SettingAdapter's type-1 rows.
     */
    public static final class layout {
        public static final int layout_item_apps_category = R.layout.layout_item_apps_category;
        public static final int layout_item_apps_items = R.layout.layout_item_apps_items;
        public static final int layout_item_lock_button = R.layout.layout_item_lock_button;
        public static final int layout_item_menu = R.layout.layout_item_menu;
        public static final int layout_item_setting1 = R.layout.layout_item_setting1;
    }

    /**
     * View ids looked up inside those rows. MenuAdapter reads menu_icon and menu_label, and
     * SettingAdapter's ViewHolder reads the three setting ids.
     */
    public static final class id {
        public static final int category_title = R.id.category_title;
        public static final int item_app_icon = R.id.item_app_icon;
        public static final int item_app_label = R.id.item_app_label;
        public static final int item_lock_icon = R.id.item_lock_icon;
        /**
         * The apps tests read lock_image and unlock_image to check a row's state after a tap.
         */
        public static final int lock_image = R.id.lock_image;
        public static final int unlock_image = R.id.unlock_image;
        public static final int menu_icon = R.id.menu_icon;
        public static final int menu_label = R.id.menu_label;
        public static final int setting_icon = R.id.setting_icon;
        public static final int setting_label = R.id.setting_label;
        public static final int setting_title = R.id.setting_title;
    }

    /**
     * The two library_ titles are the group headers that AppsTest expects as the first and third
     * rows of the apps list.
     */
    public static final class string {
        public static final int library_installed_apps = R.string.library_installed_apps;
        public static final int library_recommend_apps = R.string.library_recommend_apps;
        public static final int menu_about_label = R.string.menu_about_label;
        public static final int menu_grade_label = R.string.menu_grade_label;
        public static final int menu_password_label = R.string.menu_password_label;
        public static final int menu_setting_label = R.string.menu_setting_label;
        public static final int menu_share_label = R.string.menu_share_label;
        public static final int setting_label_newapp = R.string.setting_label_newapp;
        public static final int setting_label_swift = R.string.setting_label_swift;
        public static final int setting_title_newapp = R.string.setting_title_newapp;
        public static final int setting_title_swift = R.string.setting_title_swift;
    }

    /**
     * One icon for each of the five menu labels above (about, grade, password, setting, share),
     * plus two further drawables.
     */
    public static final class drawable {
        public static final int ic_jindu2_1 = R.drawable.ic_jindu2_1;
        public static final int ic_jindu2_2 = R.drawable.ic_jindu2_2;
        public static final int icon_menu_about = R.drawable.icon_menu_about;
        public static final int icon_menu_grade = R.drawable.icon_menu_grade;
        public static final int icon_menu_password = R.drawable.icon_menu_password;
        public static final int icon_menu_setting = R.drawable.icon_menu_setting;
        public static final int icon_menu_share = R.drawable.icon_menu_share;
    }

    /**
     * The pattern widget's colours, under the same names as the app's color resources, so renaming
     * one means changing both.
     */
    public static final class color {
        public static final int libraryPatternCirlColor = R.color.libraryPatternCirlColor;
        public static final int libraryPatternDotColor = R.color.libraryPatternDotColor;
        public static final int libraryPatternPathColor = R.color.libraryPatternPathColor;
    }
}
