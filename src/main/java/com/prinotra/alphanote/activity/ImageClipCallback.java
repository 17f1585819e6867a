/*
 * Subscriber that perspective-corrects each scanned image in turn and saves it back over its own
 * file. For each FileItem it builds the four clip corners and warps the decoded bitmap with
 * BitmapUtils.correctPerspective. It then writes the result as JPEG to a temporary file, renames
 * that over the original and stores the clip info on the matching database record. The loading
 * dialog is dismissed when the stream completes or fails.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.ScanDirDao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ImageClipCallback implements Subscriber<FileItem> {

    final ImageCropEditActivity activity;

    ImageClipCallback(ImageCropEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded amount, so the publisher may emit every item without further
        // requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(FileItem item) {
        List<PointF> pointFs = new ArrayList<>();
        if (item.getClipInfo() != null) {
            List<PointF> srcPoints = new ArrayList<>();
            // Clip info holds four corner points as comma-separated x,y pairs
            String[] points = item.getClipInfo().split(",");
            // Any count other than eight values leaves srcPoints empty, so correctPerspective
            // receives an empty list.
            if (points.length == 8) {
                for (int i = 0; i < points.length; i++) {
                    // Only even indexes start a point, taking their own value as x and the next as
                    // y; "10,20,300,20,300,400,10,400" gives (10,20), (300,20), (300,400),
                    // (10,400).
                    if (i % 2 == 0) {
                        PointF pointF = new PointF();
                        pointF.x = Float.parseFloat(points[i]);
                        pointF.y = Float.parseFloat(points[i + 1]);
                        srcPoints.add(pointF);
                    }
                }
            }
            pointFs.addAll(srcPoints);
        } else {
            // Without clip info the corners of the unit square are used, clockwise from (0,0).
            pointFs.add(new PointF(0, 0));
            pointFs.add(new PointF(1, 0));
            pointFs.add(new PointF(1, 1));
            pointFs.add(new PointF(0, 1));
        }
        Bitmap srcBitmap = BitmapFactory.decodeFile(item.getLocalPath());
        Bitmap bitmap = BitmapUtils.correctPerspective(pointFs, srcBitmap);
        String path = item.getLocalPath();
        File srcFile = new File(path);
        // The image is written to a temporary file beside the source and then renamed over it,
        // so the source stays in place if writing fails; the bitmap is already in memory.
        File newFile = new File(path + ".tmp");
        try {
            // If the file could not be created nothing is written, and the original is kept.
            if (bitmap != null && newFile.createNewFile()) {

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
                // JPEG quality is 60; compress returns false on failure, which leads to deleting
                // the temp file and leaving the original and its record unchanged.
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.close();
                // The stream is closed first so the buffered bytes reach the file before the
                // rename.
                if (!written || !newFile.renameTo(srcFile)) {
                    newFile.delete();
                    return;
                }

                // The path is unchanged; it is set again because the file behind it now holds the
                // corrected image.
                item.setLocalPath(path);
                ScanDirImage scanDirImage = ScanDirDao.findImageById(item.getId());
                // Only an existing record is updated; an item without a stored record is rewritten
                // on disk but not saved to the database.
                if (scanDirImage != null) {
                    scanDirImage.setClipInfo(item.getClipInfo());
                    ScanDirDao.saveImage(scanDirImage);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            newFile.delete();
            e.printStackTrace();
        } finally {
            // Both bitmaps are recycled on every outcome, including the early return and caught
            // exceptions, to release their pixel memory.
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // onError ends the stream, so items after a failing one are not processed.
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtil.dismissLoading();
    }
}
