/*
 * Receives the original image body as an RxJava observer. onNext decodes the body into a Bitmap,
 * re-encodes it as JPEG into the archive's user picture folder, records the path on the FileItem
 * and calls ImageCropEditSingleActivity.onOriImageSaved. A body that does not decode posts an
 * ImageCropEditFinishedTask instead. onComplete and onError each post a Runnable that dismisses
 * the fresh loading dialog on the UI thread, so the dialog closes after either outcome.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Saves a downloaded original image next to the user's cropped pictures as name + ".ori".
 */
class ImageCropOriginalSaveCallback extends WebObserver<ResponseBody> {
    /**
     * Its scanDirArchive names the target folder, and it receives onOriImageSaved and the
     * UI-thread posts.
     */
    final ImageCropEditSingleActivity activity;
    /**
     * Its name gives the output file name, and its oriLocalPath is set only after the image is
     * written.
     */
    final FileItem item;

    ImageCropOriginalSaveCallback(ImageCropEditSingleActivity imageCropEditSingleActivity, Context context, FileItem fileItem) {
        super(context);
        this.activity = imageCropEditSingleActivity;
        this.item = fileItem;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Progress is dismissed on the UI thread because this observer may finish on another
        // thread.
        this.activity.runOnUiThread(new ImageCropProgressDismissRunnable(this));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // decodeStream returns null for data that is not an image, which goes to the else branch.
        Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
        if (bitmap != null) {
            BufferedOutputStream bufferedOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // The suffix is appended to the full item name, so an item named "page1.jpg" is
                // saved as "page1.jpg.ori", keeping its extension.
                File oriFile = new File(FileUtils.ensureUserPicturePath(this.activity.scanDirArchive.getDirName()), this.item.getName() + ".ori");
                // The folder is created before createNewFile, which would fail if the parent did
                // not exist.
                File userCroppedPicPath = new File(FileUtils.ensureUserPicturePath(this.activity.scanDirArchive.getDirName()));
                if (!userCroppedPicPath.exists()) {
                    userCroppedPicPath.mkdirs();
                }
                // A file left from an earlier fetch is overwritten, so the item always gets the
                // newly downloaded image.
                if (oriFile.exists() || oriFile.createNewFile()) {
                    fileOutputStream = new FileOutputStream(oriFile);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // JPEG at quality 60, so the saved original is recompressed, not a byte copy.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bufferedOutputStream);
                    if (!bitmap.isRecycled()) {
                        // The bitmap is recycled after compress and must not be used again.
                        bitmap.recycle();
                    }
                    // The path is set on the item only after the write, so onOriImageSaved sees
                    // the new file.
                    this.item.setOriLocalPath(oriFile.getAbsolutePath());
                    this.activity.onOriImageSaved(this.item);
                }
                // On success the buffered stream is closed first, so its buffer is flushed into
                // the file stream before that stream is closed; a failed close is only printed.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            } catch (Throwable th) {
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
                throw th;
            }
        } else {
            // A body that does not decode refreshes the scan screen instead.
            this.activity.runOnUiThread(new ImageCropEditFinishedTask(this));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base WebObserver.onError is not called here; the stack trace is only printed.
        throwable.printStackTrace();
        // Failure hides progress on the UI thread.
        this.activity.runOnUiThread(new ImageCropOriginalHideProgressRunnable(this));
    }
}
