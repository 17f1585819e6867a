/*
 * Observer that saves a downloaded network image as the original copy of a FileItem. onNext
 * decodes the response body into a Bitmap and writes it as a JPEG at quality 60 to "<item
 * name>.ori" in the user picture directory of the activity's scan archive. It then records that
 * path on the item and reports the outcome through the optional callback. Every failed step
 * reports false, and so does onError. onComplete and onSubscribe only delegate to WebObserver.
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

class SaveImageTask extends WebObserver<ResponseBody> {
    final ImageActivity activity;
    final FileItem item;
    /**
     * May be null; every report below is guarded by a null check, so a null callback just means no
     * report is made.
     */
    final ImageActivity.ResultCallback callback;

    SaveImageTask(ImageActivity imageActivity, Context context, FileItem fileItem, ImageActivity.ResultCallback resultCallback) {
        super(context);
        this.activity = imageActivity;
        this.item = fileItem;
        this.callback = resultCallback;
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // BitmapFactory.decodeStream returns null for bytes it cannot decode, and that leads to
        // the false report in the outer else.
        Bitmap decodeStream = BitmapFactory.decodeStream(responseBody.byteStream());
        if (decodeStream != null) {
            File file = new File(FileUtils.ensureUserPicturePath(this.activity.scanArchive.getDirName()), this.item.getName() + ".ori");
            BufferedOutputStream bufferedOutputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                File file2 = new File(FileUtils.ensureUserPicturePath(this.activity.scanArchive.getDirName()));
                // Creates the directory if it is missing, so that createNewFile does not throw for
                // an absent parent.
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                // When the ".ori" file already exists, createNewFile returns false and the existing
                // file is written over, so the item still points at it.
                if (file.createNewFile() || file.isFile()) {
                    fileOutputStream = new FileOutputStream(file);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // The result of compress alone decides whether the callback receives true or
                    // false.
                    if (decodeStream.compress(Bitmap.CompressFormat.JPEG, 60, bufferedOutputStream)) {
                        if (this.callback != null) {
                            this.callback.onResult(true);
                        }
                    } else if (this.callback != null) {
                        this.callback.onResult(false);
                    }
                    // Frees the bitmap's pixels once they are written; the bitmap must not be used
                    // after this point.
                    if (!decodeStream.isRecycled()) {
                        decodeStream.recycle();
                    }
                    // The callback has already run when this path is stored, so code inside the
                    // callback still sees the item's previous path.
                    this.item.setOriLocalPath(file.getAbsolutePath());
                } else if (this.callback != null) {
                    this.callback.onResult(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onResult(false);
                }
            } finally {
                // The buffered JPEG bytes are flushed to the file only when the buffered stream is
                // closed here, which is after the callback has been told the result. Closing the
                // buffered stream also closes the file stream beneath it.
                try {
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } else if (this.callback != null) {
            this.callback.onResult(false);
        }
    }

    @Override
    public void onError(Throwable th) {
        // Does not call super.onError, so WebObserver's own error handling is skipped for this
        // task.
        th.printStackTrace();
        ImageActivity.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
    }
}
