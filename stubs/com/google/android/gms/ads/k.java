/*
 * Stand-in for the ad SDK, which is not rebuilt here: the type that com.google.android.gms.ads.b.d
 * holds.
 */
package com.google.android.gms.ads;

public final class k {
}
