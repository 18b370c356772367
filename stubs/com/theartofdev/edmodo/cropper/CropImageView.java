/*
 * Keeps the given bitmap and an optional crop rectangle; getCroppedImageAsync cuts that rectangle
 * out on the main thread and passes the bitmap or error to the crop listener. The shape always
 * stays RECTANGLE.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library's view (stubs/, see README): it shows the bitmap it is
 * given and crops it to the crop rectangle, the whole image when none is set.
 */
public class CropImageView extends ImageView {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** A crop's outcome: the cropped bitmap, or the error that stopped it. */
    public static class CropResult {
        private final Bitmap mBitmap;
        private final Exception mError;

        CropResult(Bitmap bitmap, Exception error) {
            mBitmap = bitmap;
            mError = error;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        /** Always null: this view crops to a bitmap, never to a file. */
        public Uri getUri() {
            return null;
        }

        public Exception getError() {
            return mError;
        }
    }

    private Bitmap mBitmap;
    private Rect mCropRect;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropRect(Rect rect) {
        mCropRect = rect;
    }

    public void resetCropRect() {
        mCropRect = null;
    }

    public CropShape getCropShape() {
        return mCropShape;
    }

    /** This view loads no image from a URI, so it never calls this listener back. */
    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Crops on the next turn of the main loop and hands the result to the crop listener. */
    public void getCroppedImageAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                try {
                    Rect rect = mCropRect != null ? mCropRect : new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                    result = new CropResult(Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height()), null);
                } catch (RuntimeException e) {
                    result = new CropResult(null, e);
                }
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }
}
