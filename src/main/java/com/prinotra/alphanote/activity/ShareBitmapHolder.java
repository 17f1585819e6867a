/*
 * Handles the OkHttp response for an image to share. It decodes the body into a bitmap, saves it
 * as a JPEG under a random UUID file name in the app's external Documents directory, and then
 * posts the bitmap and its path to the UI thread.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ShareBitmapHolder
        implements Callback {
    final View view;
    final PhotoPreviewClickListener clickListener;

    @Override
    public void onFailure(Call call, IOException ioexception) {
    }

    @Override
    public void onResponse(Call call, Response response)
            throws IOException {
        // Decoding and saving run on the thread that delivers the OkHttp callback, not on the UI
        // thread.
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator
                + DeviceUtil.generateUuid() + ".jpg";
        FileUtils.saveBitmapToFile(bitmap, path);
        // The UI thread comes from the activity held by the click listener that started the
        // download.
        this.clickListener.activity.runOnUiThread(new ShareBitmapRunnable(this, bitmap, path));
    }

    ShareBitmapHolder(PhotoPreviewClickListener photopreviewclicklistener, View view) {
        super();
        this.clickListener = photopreviewclicklistener;
        this.view = view;
    }
}
