/*
 * Streams an OkHttp response body to filePath and then notifies PublishNewsFromDocActivity on the
 * UI thread. A non-2xx status, a transport failure and a read or write error all post
 * DocParseErrorRunnable; only a fully written file posts PublishNewsResultRunnable.
 */
package com.prinotra.alphanote.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 下载文件到本地路径
 */
class FileDownloadCallback implements Callback {
    final PublishNewsFromDocActivity activity;
    final String filePath;
    final String name;

    FileDownloadCallback(PublishNewsFromDocActivity activity, String filePath, String name) {
        this.activity = activity;
        this.filePath = filePath;
        this.name = name;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new DocParseErrorRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // On an unsuccessful status the response is closed and handling passes to onFailure, so
        // the body is never read.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        InputStream inputStream = response.body().byteStream();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(filePath));
            // The copy uses 2048-byte chunks; read returns -1 at end of stream, and only len bytes
            // of each chunk are written because the last read may fill it only partly.
            byte[] buff = new byte[2048];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                fileOutputStream.write(buff, 0, len);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new DocParseErrorRunnable(this));
            // Returning here still runs the finally block, so the stream and body are closed and
            // the success runnable is skipped.
            return;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The body is closed on both the success path and the error path.
            response.body().close();
        }
        activity.runOnUiThread(new PublishNewsResultRunnable(this));
    }
}
