package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.LogUtil2;

import io.reactivex.functions.Consumer;

/**
 * Takes a captured JPEG, finds the document corners and produces the perspective-corrected image.
 */
class ScanEdgeRecognitionConsumer implements Consumer<byte[]> {
  final PictureTakenCallback2 pictureCallback;

  ScanEdgeRecognitionConsumer(PictureTakenCallback2 pictureTakenCallback2) {
    pictureCallback = pictureTakenCallback2;
  }

  @Override
  public void accept(byte[] bytesFormat) throws Exception {
    long l = System.currentTimeMillis();

    // Decode, then rotate by the display orientation so the coordinates match what the user saw.
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytesFormat, 0, bytesFormat.length);
    LogUtil2.debug("onAutoFocus", System.currentTimeMillis() - l + "decodeByteArray");

    l = System.currentTimeMillis();
    Bitmap bitmap1 = BitmapUtils.rotateBitmap(bitmap, pictureCallback.outer.owner.owner.rescanActivity.displayOrientation, true);
    LogUtil2.debug("onAutoFocus", System.currentTimeMillis() - l + "rotateBitmapByDegree");

    l = System.currentTimeMillis();
    // Detection runs on a half-size copy for speed; the corners are scaled back up below.
    Bitmap b3 = Bitmap.createScaledBitmap(bitmap1, bitmap1.getWidth() / 2, bitmap1.getHeight() / 2, false);
    String str = ScanSDK.getInstance().detectEdgePoints(b3, 3);
    LogUtil2.debug("onAutoFocus", System.currentTimeMillis() - l + "edgeRecognitionPoints");

    Bitmap bitmap2;
    // "0" from the SDK means no edges were found; in that case the points already held by the
    // focus callback are reused.
    if (!("0".equalsIgnoreCase(str))) {
      String[] coords = str.split(",");

      // Needs exactly four x,y pairs; any other count yields no corrected bitmap, and the
      // full-image fallback applies.
      if (coords.length == 8) {
        pictureCallback.outer.points.clear();

        for (int r = 0; r < coords.length; r++) {
          if (r % 2 == 0) {
            PointF datas = new PointF();

            // scale the detected corner back to the full-size bitmap
            float x = bitmap1.getWidth() * Float.parseFloat(coords[r]) / b3.getWidth();
            // E.g. x=100 on a 500-wide copy of a 1000-wide bitmap gives 200.
            float y = bitmap1.getHeight() * Float.parseFloat(coords[r + 1]) / b3.getHeight();

            // Each corner is nudged 2 px inward, in order top-left, top-right, bottom-right,
            // bottom-left.
            if (r == 0) {
              datas.x = x + 2f;
              datas.y = y + 2f;
              pictureCallback.outer.points.add(datas);
            }
            if (r == 2) {
              datas.x = x - 2f;
              datas.y = y + 2f;
              pictureCallback.outer.points.add(datas);
            }
            if (r == 4) {
              datas.x = x - 2f;
              datas.y = y - 2f;
              pictureCallback.outer.points.add(datas);
            }
            if (r == 6) {
              datas.x = x + 2f;
              datas.y = y - 2f;
              pictureCallback.outer.points.add(datas);
            }
          }
        }
        // Correction uses pixel coordinates; the points are then normalized to 0..1 for later use.
        bitmap2 = BitmapUtils.correctPerspective(pictureCallback.outer.points, bitmap1);
        for (int x = 0; x < pictureCallback.outer.points.size(); x++) {
          PointF p3 = (PointF) pictureCallback.outer.points.get(x);
          p3.x = p3.x / bitmap1.getWidth();
          p3.y = p3.y / bitmap1.getHeight();
        }
      } else {
        bitmap2 = null;
      }
    } else {
      // Held points are normalized, so they are scaled to pixels before correction.
      for (int r = 0; r < pictureCallback.outer.points.size(); r++) {
        ((PointF) pictureCallback.outer.points.get(r)).x *= bitmap1.getWidth();
        ((PointF) pictureCallback.outer.points.get(r)).y *= bitmap1.getHeight();
      }
      bitmap2 = BitmapUtils.correctPerspective(pictureCallback.outer.points, bitmap1);
      for (int x = 0; x < pictureCallback.outer.points.size(); x++) {
        PointF p3 = (PointF) pictureCallback.outer.points.get(x);
        p3.x = p3.x / bitmap1.getWidth();
        p3.y = p3.y / bitmap1.getHeight();
      }
    }
    // A null result from correction or from bad detection falls back to the whole rotated image.
    if (bitmap2 == null) {
      // fall back to the whole image
      pictureCallback.outer.points.clear();
      pictureCallback.outer.points.add(new PointF(0.0f, 0.0f));
      pictureCallback.outer.points.add(new PointF(1.0f, 0.0f));
      pictureCallback.outer.points.add(new PointF(1.0f, 1.0f));
      pictureCallback.outer.points.add(new PointF(0.0f, 1.0f));
      bitmap2 = bitmap1;
    }
    LogUtil2.debug("onAutoFocus", System.currentTimeMillis() - l + "getPerspectiveBitmap");

    // bitmap1 is not recycled, because it is passed on, and bitmap2 may be the same object.
    b3.recycle();
    bitmap.recycle();
    pictureCallback.outer.owner.owner.rescanActivity.processClippedBitmaps(bitmap1, bitmap2, pictureCallback.outer.points);
  }
}
