/*
 * Stand-in for the ad SDK, which is not rebuilt here: an ad's size.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final int FULL_WIDTH = -1;

    public AdSize(int width, int height) {
    }
}
