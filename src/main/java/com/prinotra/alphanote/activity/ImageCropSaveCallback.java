/*
 * Saves a downloaded image for a crop item. onNext decodes the response body into a bitmap and
 * writes it as a JPEG named after the item plus ".ori" in the picture folder for the scan
 * archive's directory. It then records that path on the item and hands the item to the crop
 * fragment. Completion and error both dismiss the loading dialog, and a body that does not decode
 * is skipped.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

class ImageCropSaveCallback extends WebObserver<ResponseBody> {
    final ImageCropEditActivity activity;
    final FileItem item;

    ImageCropSaveCallback(ImageCropEditActivity activity, Context context, FileItem item) {
        super(context);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        super.onSubscribe(disposable);
    }

    @Override
    public void onNext(ResponseBody x) {
        InputStream inputStream = x.byteStream();
        Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
        if (mBitmap != null) {
            // For an item named "p1", the file is "p1.ori" inside the folder that
            // ensureUserPicturePath returns for the archive's directory name.
            File ori = new File(FileUtils.ensureUserPicturePath(activity.scanDirArchive.getDirName()), item.getName() + ".ori");
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                // When the file already exists, createNewFile returns false and the existing file
                // is written over, so the item still points at it.
                if (ori.createNewFile() || ori.isFile()) {
                    fos = new FileOutputStream(ori);
                    bos = new BufferedOutputStream(fos);
                    // Quality 100 is the highest JPEG setting; the bytes pass through the buffered
                    // stream and are flushed when it is closed in the finally block.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    if (mBitmap.isRecycled()) mBitmap.recycle();
                    item.setOriLocalPath(ori.getAbsolutePath());
                    activity.cropFragment.setFileItem(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The buffered stream is closed first so that its buffer reaches the file;
                    // closing it also closes fos, and the second close has no further effect.
                    if (bos != null) {
                        bos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the dialog is dismissed here; the base observer's onError is not called.
        FreshLoadingDialogUtil.dismiss();
    }
}
