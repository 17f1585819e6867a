/*
 * Runnable that queries the external video media store for path, display name, date added and
 * duration, sorted ascending by date added. It skips .avi files and passes the list through
 * VideoFolderLoader.buildFolders to the callback on whatever thread runs it.
 */
package com.prinotra.alphanote.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prinotra.alphanote.entity.Video;

import java.util.ArrayList;

final class VideoQueryTask implements Runnable {
    final Context context;
    final VideoFolderLoader.OnVideoFoldersLoaded callback;

    VideoQueryTask(Context context, VideoFolderLoader.OnVideoFoldersLoaded callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uri images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        Cursor cursor = mContentResolver.query(images, new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID},

                null, null, MediaStore.Video.Media.DATE_ADDED);

        ArrayList<Video> videorFolders = new ArrayList<>();
        // A null cursor leaves the list empty, so the callback still fires, receiving only the
        // all-items folder.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                // The suffix test is case-sensitive, so a file ending in .AVI is kept.
                if (path.endsWith(".avi")) {
                    continue;
                }
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                // DATE_ADDED holds seconds since the epoch, not milliseconds.
                long dataAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                videorFolders.add(new Video(path, dataAdded, displayName, duration));
            }
            cursor.close();
        }
        callback.onLoaded(VideoFolderLoader.buildFolders(videorFolders));
    }
}
