/*
 * Handles a single cropped page from an Rx stream of FileItem, on a stream that shows a loading
 * dialog on subscribe and dismisses it on error. onNext turns the stored fractional crop corners
 * into pixels, saves the rotated original, then filters, perspective-corrects and rotates the page
 * and saves the result under one shared timestamp. It rewrites the clip info for the rotated frame
 * and replaces the old image record with a new unsynced one. Finally it deletes the old files,
 * broadcasts a sync action and finishes the activity with result code 120. onComplete then posts
 * ShowCropResultRunnable to the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ScanFilterUtil;

import java.util.ArrayList;
import java.util.List;

// 裁剪完成
class CropSaveObserver implements io.reactivex.Observer<FileItem> {
    final ImageCropEditSingleActivity activity;

    CropSaveObserver(ImageCropEditSingleActivity cropActivity) {
        activity = cropActivity;
    }

    /**
     * Posting through runOnUiThread makes the Runnable run on the main thread, whatever thread the
     * stream completed on.
     */
    @Override
    public void onComplete() {
        // 在 UI 线程中处理
        activity.runOnUiThread(new ShowCropResultRunnable(this));
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        LoadingDialogUtil.getInstance().showLoadingWithMessage(activity, "文档处理中...");
    }

    @Override
    public void onNext(FileItem fileItem) {
        List<PointF> pfList = new ArrayList<>();
        List<PointF> mPointFs = new ArrayList<>();
        String clipInfo = fileItem.getClipInfo();
        // clipInfo holds eight comma-separated fractions, as x,y pairs for four corners, for
        // example "0.1,0.2,0.9,0.2,0.9,0.8,0.1,0.8". Any other count leaves pfList empty, so the
        // method returns at the size check with nothing saved. A null clipInfo means the full
        // frame, with corners clockwise from the top-left.
        if (fileItem.getClipInfo() != null) {
            String[] clips = clipInfo.split(",");
            if (clips.length == 8) {
                for (int i = 0; i < clips.length; i++) {
                    if (i % 2 == 0) {
                        PointF pointA = new PointF();
                        pointA.x = Float.parseFloat(clips[i]);
                        pointA.y = Float.parseFloat(clips[i + 1]);
                        mPointFs.add(pointA);
                    }
                }
            }
            pfList.addAll(mPointFs);
        } else {
            pfList.add(new PointF(0f, 0f));
            pfList.add(new PointF(1f, 0f));
            pfList.add(new PointF(1f, 1f));
            pfList.add(new PointF(0f, 1f));
        }

        // decodeFile returns null when the file cannot be decoded. In that case every pixel corner
        // below stays at (0,0).
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(fileItem.getOriLocalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fractions become pixel positions; for example (0.1, 0.2) on a 1000x2000 bitmap becomes
        // (100, 400).
        List<PointF> ppsF = new ArrayList<>();
        for (int i = 0; i < pfList.size(); i++) {
            PointF pointF = new PointF();
            if (bitmap != null) {
                pointF.x = pfList.get(i).x * bitmap.getWidth();
                pointF.y = pfList.get(i).y * bitmap.getHeight();
            }
            ppsF.add(pointF);
        }

        if (ppsF.size() == 0) {
            return;
        }

        long millis = System.currentTimeMillis();
        String posfix = FileUtils.ensureUserPicturePath(activity.scanDirArchive
                .getDirName());

        //判断图片是否有旋转角度
        int rotateAt = activity.cropFragment.getRotation() % 360;
        OriImage oitem = null;
        // Only the rotated copy is recycled after saving. The unrotated bitmap is still needed
        // because the filter and perspective steps below work in its pixel coordinates, and the
        // result is rotated afterwards.
        if (rotateAt != 0) {
            Bitmap rotateBitmap = BitmapUtils.rotateBitmap(bitmap, rotateAt, false);
            if (rotateBitmap != null) {
                oitem = BitmapUtils.saveOriginalBitmapToDir(rotateBitmap, posfix, millis, 60);
                rotateBitmap.recycle();
            }
        } else {
            oitem = BitmapUtils.saveOriginalBitmapToDir(bitmap, posfix, millis, 60);
        }

        FilterType type = ScanFilterUtil.fromColorMode(fileItem.getColorMode());
        ScanFilterUtil.applyFilter(type, bitmap);

        Bitmap resultBit = BitmapUtils.correctPerspective(ppsF, bitmap);

        // Without rotation the stored clip info is simply the original fractional corners again.
        List<PointF> tempPF = new ArrayList<>();
        for (int i = 0; i < pfList.size(); i++) {
            PointF pointA = new PointF();
            pointA.x = pfList.get(i).x;
            pointA.y = pfList.get(i).y;
            tempPF.add(pointA);
        }

        // The corners are remapped into the rotated frame, and the start index is shifted so the
        // list again begins at the new top-left corner. For -90, i=0 takes old corner 1 (1,0) and
        // gives (0, 1-1) = (0,0). Only -90, -180 and -270 are remapped; any other nonzero angle
        // leaves tempPF empty, so clipInfo keeps its previous value.
        if (rotateAt != 0) {
            resultBit = BitmapUtils.rotateBitmap(resultBit, rotateAt, true);
            tempPF.clear();
            if (rotateAt == -90) {
                for (int i = 0; i < pfList.size(); i++) {
                    PointF pointF = new PointF();
                    pointF.x = pfList.get((i + 1) % 4).y;
                    pointF.y = 1 - pfList.get((i + 1) % 4).x;
                    tempPF.add(pointF);
                }
            } else if (rotateAt == -180) {
                for (int i = 0; i < pfList.size(); i++) {
                    PointF pointF = new PointF();
                    pointF.x = 1 - pfList.get((i + 2) % 4).x;
                    pointF.y = 1 - pfList.get((i + 2) % 4).y;
                    tempPF.add(pointF);
                }
            } else if (rotateAt == -270) {
                for (int i = 0; i < pfList.size(); i++) {
                    PointF pointF = new PointF();
                    pointF.x = 1 - pfList.get((i + 3) % 4).y;
                    pointF.y = pfList.get((i + 3) % 4).x;
                    tempPF.add(pointF);
                }
            }
        }

        // 添加之前先判断长度
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tempPF.size(); i++) {
            builder.append(",");
            builder.append(tempPF.get(i).x);
            builder.append(",");
            builder.append(tempPF.get(i).y);
        }
        if (builder.length() > 0) {
            fileItem.setClipInfo(builder.toString().substring(1, builder
                    .length()));
        }

        // The same posfix and millis as the original save are used, so the original and cropped
        // files share one timestamp.
        FileItem item = BitmapUtils.saveCroppedBitmapToDir(resultBit, posfix, millis, FilterType.SOURCE, 60);

        if (!resultBit.isRecycled()) {
            resultBit.recycle();
        }

        // Everything below runs only when the cropped save succeeded. Otherwise the old files and
        // records stay in place and the activity is not finished.
        if (item != null) {
            // 3、将之前的图片删除
            FileUtils.deleteFile(fileItem
                    .getLocalPath());
            FileUtils.deleteFile(fileItem
                    .getOriLocalPath());

            // 4、直接保存到数据库，下一次同步生成
            ScanDirDao.setArchiveModified(activity.scanDirArchive, true);
            ScanDirDao.markArchiveUnsynced(activity.scanDirArchive);
            // The new record gets a fresh "_"-prefixed UUID id and null remote paths, with only
            // local paths set. It carries over the show name, order weight and color mode from the
            // old item, plus the remapped clip info.
            ScanDirImage image = new ScanDirImage();
            image.setId("_" + DeviceUtil.generateUuid());
            image.setPath(null);
            image.setOriPath(null);
            image.setName(item.getName());
            image.setShowName(fileItem.getShowName());
            image.setOrderWeight(fileItem.getOrderWeight());
            image.setLocalPath(item.getLocalPath());
            image.setColorMode(fileItem.getColorMode());
            image.setClipInfo(fileItem.getClipInfo());
            if (oitem != null) {
                image.setOriLocalPath(oitem.getPath());
            }
            image.setDirId(activity.scanDirArchive.getDirId());
            ScanDirDao.saveImageAndUnsyncArchive(image);
            //删除之前的文件
            ScanDirDao.removeImageByIdAndUnsyncArchive(fileItem.getId());
            ScanDirDao.removeImageByPreviousIdAndUnsyncArchive(fileItem.getId());
            // 5、维护FileItem对象
            FileItem uiCroppedItem = new FileItem();
            uiCroppedItem.setId(image.getId());
            uiCroppedItem.setDirId(image.getDirId());
            uiCroppedItem.setName(image.getName());
            uiCroppedItem.setShowName(image.getShowName());
            uiCroppedItem.setPath(image.getPath());
            uiCroppedItem.setOriPath(image.getOriPath());
            uiCroppedItem.setOriLocalPath(image.getOriLocalPath());
            uiCroppedItem.setLocalPath(image.getLocalPath());
            uiCroppedItem.setCapsule(image.getCapsule());
            uiCroppedItem.setClipInfo(image.getClipInfo());
            uiCroppedItem.setMarkup(image.getMark());
            uiCroppedItem.setDoodles(image.getDoodles());
            uiCroppedItem.setcDate(image.getcDate());
            uiCroppedItem.setuDate(image.getuDate());
            uiCroppedItem.setColorMode(image.getColorMode());
            uiCroppedItem.setOrderWeight(image.getOrderWeight());
            uiCroppedItem.setSync(image.isSync());
            uiCroppedItem.setOrderWeight(image.getOrderWeight());

            // 6、通知界面更新
            Intent intent = new Intent();
            if (activity.scanDirArchive != null) {
                intent.putExtra("fileDirId", activity.scanDirArchive.getDirId());
            }
            intent.setAction("com.prinotra.alphanote.action.sync");
            activity.sendBroadcast(intent);

            // The result returns the rebuilt item, the page index, the caller tag and action
            // "action_crop". The directory item is marked unsynced before it is attached.
            Intent result = new Intent();
            result.putExtra("fileItem", uiCroppedItem);
            result.putExtra("current_index", activity.currentIndex);
            result.putExtra("fromWhere", activity.fromWhere);
            result.putExtra("action_result", "action_crop");

            // 设置目录正在加载中
            activity.directoryItem.setSync(false);
            result.putExtra("notify_directory_item", activity.directoryItem);
            activity.setResult(120, result);
            activity.finish();
        }
    }

    /**
     * Only the dialog is dismissed on error; the activity stays open with its old files and
     * records intact.
     */
    @Override
    public void onError(Throwable e) {
        LoadingDialogUtil.dismissLoading();
    }
}
