/*
 * Turns a captured frame into a cropped scan for the rescan activity. It decodes and rotates the
 * frame by the display orientation, finds four corners on a half-size copy, and corrects
 * perspective on the full image. It then passes both bitmaps and the corners, as 0–1 fractions of
 * width and height, to processClippedBitmaps. The enclosing callback's points list is both input
 * and output.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.AppLogUtil;

import io.reactivex.functions.Consumer;

class ScanEdgeRecognitionConsumer implements Consumer<byte[]> {
  final ScanFolderRescanPictureTakenCallback pictureCallback;

  ScanEdgeRecognitionConsumer(ScanFolderRescanPictureTakenCallback scanFolderRescanPictureTakenCallback) {
    pictureCallback = scanFolderRescanPictureTakenCallback;
  }

  @Override
  public void accept(byte[] pictureBytes) throws Exception {
    long stageStartTime = System.currentTimeMillis();

    Bitmap bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
    AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - stageStartTime + "decodeByteArray");

    stageStartTime = System.currentTimeMillis();
    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, pictureCallback.outer.owner.owner.rescanActivity.displayOrientation, true);
    AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - stageStartTime + "rotateBitmapByDegree");

    stageStartTime = System.currentTimeMillis();
    // Detection runs on a half-width, half-height copy, a quarter of the pixels, and returns
    // coordinates in that copy.
    Bitmap halfSizeBitmap = Bitmap.createScaledBitmap(rotatedBitmap, rotatedBitmap.getWidth() / 2, rotatedBitmap.getHeight() / 2, false);
    String edgePointsString = ScanSDK.getInstance().detectEdgePoints(halfSizeBitmap, 3);
    AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - stageStartTime + "edgeRecognitionPoints");

    Bitmap clippedBitmap;
    // On a "0" result the points already in the list are reused. Any other result must split into
    // exactly eight numbers, four x,y pairs, or no crop is made.
    if (!("0".equalsIgnoreCase(edgePointsString))) {
      String[] coords = edgePointsString.split(",");

      if (coords.length == 8) {
        pictureCallback.outer.points.clear();

        for (int r = 0; r < coords.length; r++) {
          if (r % 2 == 0) {
            PointF corner = new PointF();

            // scale the detected corner back to the full-size bitmap
            float x = rotatedBitmap.getWidth() * Float.parseFloat(coords[r]) / halfSizeBitmap.getWidth();
            // With a 2000x1500 rotated image and a 1000x750 copy, a detected (400, 300) becomes
            // (800, 600).
            float y = rotatedBitmap.getHeight() * Float.parseFloat(coords[r + 1]) / halfSizeBitmap.getHeight();

            // Corners are moved 2 pixels each: the first by +x,+y, the second -x,+y, the third
            // -x,-y and the fourth +x,-y, so a first corner at (800, 600) becomes (802, 602).
            if (r == 0) {
              corner.x = x + 2f;
              corner.y = y + 2f;
              pictureCallback.outer.points.add(corner);
            }
            if (r == 2) {
              corner.x = x - 2f;
              corner.y = y + 2f;
              pictureCallback.outer.points.add(corner);
            }
            if (r == 4) {
              corner.x = x - 2f;
              corner.y = y - 2f;
              pictureCallback.outer.points.add(corner);
            }
            if (r == 6) {
              corner.x = x + 2f;
              corner.y = y - 2f;
              pictureCallback.outer.points.add(corner);
            }
          }
        }
        clippedBitmap = BitmapUtils.correctPerspective(pictureCallback.outer.points, rotatedBitmap);
        // Dividing by the full size gives fractions, for example 802 / 2000 = 0.401.
        for (int x = 0; x < pictureCallback.outer.points.size(); x++) {
          PointF point = (PointF) pictureCallback.outer.points.get(x);
          point.x = point.x / rotatedBitmap.getWidth();
          point.y = point.y / rotatedBitmap.getHeight();
        }
      } else {
        clippedBitmap = null;
      }
    } else {
      // Reused points are fractions, so they are scaled to pixels for correctPerspective and
      // divided back afterwards.
      for (int r = 0; r < pictureCallback.outer.points.size(); r++) {
        ((PointF) pictureCallback.outer.points.get(r)).x *= rotatedBitmap.getWidth();
        ((PointF) pictureCallback.outer.points.get(r)).y *= rotatedBitmap.getHeight();
      }
      clippedBitmap = BitmapUtils.correctPerspective(pictureCallback.outer.points, rotatedBitmap);
      for (int x = 0; x < pictureCallback.outer.points.size(); x++) {
        PointF point = (PointF) pictureCallback.outer.points.get(x);
        point.x = point.x / rotatedBitmap.getWidth();
        point.y = point.y / rotatedBitmap.getHeight();
      }
    }
    // Reached on a wrong pair count or a null from correctPerspective. The corners become the
    // whole frame and the rotated image serves as the crop.
    if (clippedBitmap == null) {
      // fall back to the whole image
      pictureCallback.outer.points.clear();
      pictureCallback.outer.points.add(new PointF(0.0f, 0.0f));
      pictureCallback.outer.points.add(new PointF(1.0f, 0.0f));
      pictureCallback.outer.points.add(new PointF(1.0f, 1.0f));
      pictureCallback.outer.points.add(new PointF(0.0f, 1.0f));
      clippedBitmap = rotatedBitmap;
    }
    AppLogUtil.debug("onAutoFocus", System.currentTimeMillis() - stageStartTime + "getPerspectiveBitmap");

    // rotatedBitmap is not recycled, because it is passed on, and clippedBitmap may be the same
    // object.
    halfSizeBitmap.recycle();
    bitmap.recycle();
    pictureCallback.outer.owner.owner.rescanActivity.processClippedBitmaps(rotatedBitmap, clippedBitmap, pictureCallback.outer.points);
  }
}
