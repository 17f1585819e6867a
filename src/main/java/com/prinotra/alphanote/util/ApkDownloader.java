/*
 * download saves into the app's external Downloads directory, enqueues the request and registers a
 * CallbackReceiver for DownloadManager completion broadcasts; that receiver calls
 * onBroadcastReceived. The id, file and receiver are kept in fields, so the later callback can
 * check that download, unregister and build the install intent. The fields hold only the most
 * recent download.
 */
package com.prinotra.alphanote.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Downloads an APK with the system download manager and opens the installer when it is done.
 */
public class ApkDownloader {

    private final Context context;
    private DownloadManager downloadManager;
    private CallbackReceiver receiver;
    private long downloadId;
    private File apkFile;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void download(String url, String fileName) {
        apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.setMimeType("application/vnd.android.package-archive");
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        receiver = new CallbackReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    void onBroadcastReceived() {
        // A completion broadcast can come for any download, so the status is looked up by this id
        // instead of trusting the broadcast.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return;
        }
        boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        // When the download did not succeed, the receiver stays registered and keeps listening.
        if (!done) {
            return;
        }
        context.unregisterReceiver(receiver);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.prinotra.alphanote.fileProvider", apkFile) : Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
