/*
 * Tints the thumb, or a progress-drawable layer found by id, in SRC_IN mode; without that layer
 * the whole drawable is tinted.
 */
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the compat seek bar library (stubs/, see README): a SeekBar that colours its own
 * thumb and progress drawables.
 */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThumbColor(int color) {
        getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setThumbAlpha(int alpha) {
        getThumb().setAlpha(alpha);
    }

    public void setProgressColor(int color) {
        layer(android.R.id.progress).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setProgressBackgroundColor(int color) {
        layer(android.R.id.background).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The layer of the progress drawable with that id, or the whole drawable when it has none. */
    private Drawable layer(int id) {
        Drawable progress = getProgressDrawable();
        Drawable layer = progress instanceof LayerDrawable ? ((LayerDrawable) progress).findDrawableByLayerId(id) : null;
        return layer != null ? layer : progress;
    }
}
