/*
 * OkHttp callback that decodes a downloaded image, saves it as a JPEG with a random name in the
 * app's external documents folder and posts a SaveBitmapRunnable with the bitmap and path to the
 * owning activity's UI thread. Failures, including non-success responses routed to onFailure, are
 * ignored.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageDownloadCallback implements Callback {

    final PreViewImageShareLinkCallback owner;

    ImageDownloadCallback(PreViewImageShareLinkCallback preViewImageShareLinkCallback) {
        this.owner = preViewImageShareLinkCallback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // The response is closed before reporting so its connection is released; the success
            // path reads the body stream instead.
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream inputStream = response.body().byteStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        //图片保存路径
        String destFilePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + DeviceUtil.generateUuid() + ".jpg";
        FileUtils.saveBitmapToFile(bitmap, destFilePath);
        owner.activity.runOnUiThread(new SaveBitmapRunnable(this, bitmap, destFilePath));
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
