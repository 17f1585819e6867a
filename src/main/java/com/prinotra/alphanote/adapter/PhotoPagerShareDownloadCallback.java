/*
 * OkHttp callback for sharing a remote image. On a successful response it decodes the body into a
 * bitmap and saves it as a .jpg with a random name in the app's external documents directory. It
 * then posts ImageDownloadRunnable to the activity's UI thread to carry on with the share. Any
 * failure, including a non-2xx reply, only dismisses the loading dialog on the UI thread.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PhotoPagerShareDownloadCallback implements Callback {
    final ShareImageClickListener owner;
    final View view;

    PhotoPagerShareDownloadCallback(ShareImageClickListener shareImageClickListener, View view) {
        this.owner = shareImageClickListener;
        this.view = view;
    }

    @Override
    public void onResponse(Call call, Response v) throws IOException {
        // A non-2xx reply is closed and routed to onFailure, so the loading dialog is still
        // dismissed.
        if (!v.isSuccessful()) {
            v.close();
            onFailure(call, new IOException("HTTP " + v.code()));
            return;
        }
        // This runs on OkHttp's background thread, which keeps decoding and file writing off the
        // UI thread.
        Bitmap bitmap = BitmapFactory.decodeStream(v.body().byteStream());
        String str = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + DeviceUtil.generateUuid() + ".jpg";
        FileUtils.saveBitmapToFile(bitmap, str);
        // The share dialog must be touched on the UI thread, so the share step is posted there.
        this.owner.owner.owner.callbackHolder.activity.runOnUiThread(new ImageDownloadRunnable(this, bitmap, str));
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.owner.owner.owner.callbackHolder.activity.runOnUiThread(FreshLoadingDialogUtil::dismiss);
    }
}
