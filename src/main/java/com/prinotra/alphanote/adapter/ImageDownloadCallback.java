/*
 * Handles an OkHttp image download: a successful body is decoded to a bitmap, written as a JPEG
 * with a generated name under the app's external Documents directory, then handed with its path to
 * BitmapSaveTask on the UI thread. Failures only dismiss the loading dialog, also on the UI
 * thread, since OkHttp runs these callbacks off it.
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
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageDownloadCallback implements Callback {
    final SaveImageClickListener listener;
    final View view;

    ImageDownloadCallback(SaveImageClickListener outer, View view) {
        this.listener = outer;
        this.view = view;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.outer.owner.pagerAdapter.activity.runOnUiThread(FreshLoadingDialogUtil::dismiss);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-success status codes close the response and take the failure path, so the dialog is
        // still dismissed.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream is = response.body().byteStream();
        final Bitmap bitmap = BitmapFactory.decodeStream(is);
        final String imagePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                + File.separator
                + DeviceUtil.generateUuid()
                + ".jpg";
        FileUtils.saveBitmapToFile(bitmap, imagePath);
        listener.outer.owner.pagerAdapter.activity.runOnUiThread(new BitmapSaveTask(this, bitmap, imagePath));
    }
}
