/*
 * Supplies the entries of a fixed menu as icon and label resource pairs.
 */
package com.studio.cookie.library.d;

import com.studio.cookie.library.LibraryResources;
import com.studio.cookie.library.c.IconItem;

public class MenuProvider {

    public static IconItem[] getMenuItems()
    {
        // A new array of five entries is built on every call. The order is setting, password,
        // grade, share, about, so position identifies each entry.
        IconItem[] items = new IconItem[5];
        //setting
        items[0] = new IconItem();
        items[0].iconRes = LibraryResources.drawable.icon_menu_setting;
        items[0].labelRes = LibraryResources.string.menu_setting_label;

        //password
        items[1] = new IconItem();
        items[1].iconRes = LibraryResources.drawable.icon_menu_password;
        items[1].labelRes = LibraryResources.string.menu_password_label;
        //grades
        items[2] = new IconItem();
        items[2].iconRes = LibraryResources.drawable.icon_menu_grade;
        items[2].labelRes = LibraryResources.string.menu_grade_label;

        //share
        items[3] = new IconItem();
        items[3].iconRes = LibraryResources.drawable.icon_menu_share;
        items[3].labelRes = LibraryResources.string.menu_share_label;

        //about
        items[4] = new IconItem();
        items[4].iconRes = LibraryResources.drawable.icon_menu_about;
        items[4].labelRes = LibraryResources.string.menu_about_label;
        return items;
    }
}
