/*
 * getPickImageIntent gives an intent that the caller starts for a result. getImageFromResult then
 * turns the returned data into a Bitmap by reading the picked content through the context's
 * content resolver.
 */
package com.bradenia.lakshmiaarti.Utill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image from the device's pictures and reads the picked one back.
 */
public class ImagePicker {

    /** The intent that lets the user pick one image; the callers pass 1 as requestType. */
    public static Intent getPickImageIntent(Context context, int requestType) {
        // Picks from the external image collection and accepts any image MIME type.
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    /** The picked image, or null when the pick was cancelled or gave nothing. */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) throws IOException {
        if (resultCode != Activity.RESULT_OK || imageReturnedIntent == null || imageReturnedIntent.getData() == null) {
            return null;
        }
        InputStream inputStream = context.getContentResolver().openInputStream(imageReturnedIntent.getData());
        try {
            // decodeStream gives null when the content can't be decoded as an image, so null can
            // also come from here.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            // Closed even if decoding throws.
            inputStream.close();
        }
    }
}
