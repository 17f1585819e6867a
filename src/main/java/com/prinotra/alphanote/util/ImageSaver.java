/*
 * Inserts the bitmap through the content resolver via MediaStore. The location it returns is not
 * kept, and the description is left empty.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImageSaver {

    /**
     * Adds the bitmap to the device's gallery as a JPEG named by the current time.
     */
    public static void saveToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "AlphaNote_" + System.currentTimeMillis(), "");
    }
}
