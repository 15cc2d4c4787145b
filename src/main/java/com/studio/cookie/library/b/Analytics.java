/*
 * Holds a static entry point for tracking an event by app name and package name.
 */
package com.studio.cookie.library.b;

public class Analytics {

    public static void trackEvent(String appName, String packageName)
    {
    }
}
