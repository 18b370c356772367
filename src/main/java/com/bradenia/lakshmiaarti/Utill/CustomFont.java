/*
 * Builds Open Sans typefaces from the app's assets through the context it was made with.
 */
package com.bradenia.lakshmiaarti.Utill;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, from the font files in assets/fonts.
 */
public class CustomFont {
    private Context context;

    public CustomFont(Context context) {
        this.context = context;
    }

    /**
     * Every call reads the asset again and returns a new Typeface; nothing is cached.
     */
    public Typeface setOpenSansRegular() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    public Typeface setOpenSansSemiBold() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
    }
}
