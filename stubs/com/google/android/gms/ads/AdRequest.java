/*
 * The builder only creates an empty request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (stubs/, see README): there is no ad network here, so a
 * request carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
