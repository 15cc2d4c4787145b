/*
 * Stand-in for the ad SDK, which is not rebuilt here: the marker annotation on
 * com.google.android.gms.ads.b.d.
 */
package com.google.android.gms.internal;

public @interface bk {
}
