/*
 * onAdClosed does nothing by default.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (stubs/, see README). No ad ever loads here, so it is
 * never called back.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
