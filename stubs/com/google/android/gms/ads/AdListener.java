/*
 * Stand-in for the ad SDK, which is not rebuilt here: a() is called when an ad has loaded, which
 * the stand-in view never does.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }
}
