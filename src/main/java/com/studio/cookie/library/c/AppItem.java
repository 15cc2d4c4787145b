/*
 * A mutable holder for one app's label, package name and selection flag.
 */
package com.studio.cookie.library.c;

public class AppItem {

    public String label;
    public String packageName;
    public boolean selected;
}
