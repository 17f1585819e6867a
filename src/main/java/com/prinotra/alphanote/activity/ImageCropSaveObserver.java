/*
 * RxJava observer that saves a perspective-corrected crop of a scanned image. onSubscribe shows a
 * loading dialog; onNext parses the item's corner points, warps the decoded bitmap, writes it as
 * JPEG to a temporary file, renames that over the original, then stores the clip info in the scan
 * database and posts a CropResultRunnable to the UI thread. onError hides the loading dialog
 * directly, while onComplete posts a runnable built from this observer to the UI thread.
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ImageCropSaveObserver implements Observer<FileItem> {

    final ImageCropEditActivity activity;
    final FileItem item;

    ImageCropSaveObserver(ImageCropEditActivity imageCropEditActivity, FileItem item) {
        this.activity = imageCropEditActivity;
        this.item = item;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        LoadingDialogUtil.getInstance().showLoadingWithMessage(activity, "文档处理中...");
    }

    @Override
    public void onNext(FileItem fileItem) {
        List<PointF> pointList = new ArrayList<>();
        if (fileItem.getClipInfo() != null) {
            List<PointF> pointFS = new ArrayList<>();
            // Clip info is a comma list of x,y pairs for four corners: "0,0,100,0,100,200,0,200"
            // yields points (0,0), (100,0), (100,200) and (0,200).
            final String[] positionInfo = fileItem.getClipInfo().split(",");
            // Any count other than eight leaves the list empty, and that empty list is still
            // passed on to correctPerspective.
            if (positionInfo.length == 8) {
                for (int num = 0; num < positionInfo.length; num++) {
                    // Only even indexes start a point, so num + 1 is at most 7 and stays inside
                    // the eight entries.
                    if (num % 2 == 0) {
                        PointF point = new PointF();
                        point.x = Float.parseFloat(positionInfo[num]);
                        point.y = Float.parseFloat(positionInfo[num + 1]);
                        pointFS.add(point);
                    }
                }
            }
            pointList.addAll(pointFS);
        } else {
            // Without clip info, the points come from a CornerPointList built from this observer
            // instead of being parsed.
            pointList = new CornerPointList(this);
        }
        // decodeFile returns null for a missing or undecodable file; the finally block checks for
        // null before recycling.
        Bitmap bitmap = BitmapFactory.decodeFile(fileItem.getLocalPath());
        Bitmap bitmapQuadrangle = BitmapUtils.correctPerspective(pointList, bitmap);
        //本地存file路径
        String fileLocalPath = fileItem.getLocalPath();
        // The crop is written to a temporary file beside the old one and then renamed over it,
        // so the old file stays in place if writing fails.
        File file = new File(fileLocalPath);
        File cropFile = new File(fileLocalPath + ".tmp");
        try {
            // createNewFile returns false when a .tmp file already exists, and then nothing is
            // written and the original file stays as it was.
            if (cropFile.createNewFile()) {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cropFile));
                boolean written = bitmapQuadrangle.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // On a failed compress or rename the temporary file is removed and the database
                // record is left untouched.
                if (!written || !cropFile.renameTo(file)) {
                    cropFile.delete();
                    return;
                }
                fileItem.setLocalPath(fileLocalPath);
                ScanDirImage scanDirImage = ScanDirDao.findImageById(fileItem.getId());
                if (scanDirImage != null) {
                    scanDirImage.setClipInfo(fileItem.getClipInfo());
                    ScanDirDao.saveImage(scanDirImage);
                    // The UI update is posted only when a database record exists for the item's
                    // id.
                    activity.runOnUiThread(
                            new CropResultRunnable(this));
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            cropFile.delete();
            e.printStackTrace();
        } finally {
            // Both bitmaps are recycled on every path, including the early return after a failed
            // write.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (bitmapQuadrangle != null && !bitmapQuadrangle.isRecycled()) {
                bitmapQuadrangle.recycle();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error only hides the loading dialog; no message is shown to the user.
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onComplete() {
        activity.runOnUiThread(new ImageCropSaveHideLoadingRunnable(this));
    }
}
