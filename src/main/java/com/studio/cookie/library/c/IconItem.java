/*
 * Pairs a drawable resource id with a string resource id.
 */
package com.studio.cookie.library.c;

public class IconItem {

    public int iconRes;
    public int labelRes;
}
