/*
 * Turns a string into a 500 by 500 pixel QR code bitmap with the ZXing encoder, prints the stack
 * trace, and returns null when encoding fails.
 */
package com.prinotra.alphanote.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeUtil {

    /**
     * Null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content) {
        try {
            return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
