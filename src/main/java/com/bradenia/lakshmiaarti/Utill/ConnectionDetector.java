/*
 * Keeps the context it is given and offers no method, so creating one has no effect beyond holding
 * that reference.
 */
package com.bradenia.lakshmiaarti.Utill;

import android.content.Context;

/**
 * Holds the context for network checks; the screens only create it.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
