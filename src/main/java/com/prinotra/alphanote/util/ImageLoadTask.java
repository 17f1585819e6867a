/*
 * Runnable that reads every image row from the external media store, oldest first by date_added.
 * It turns each row into an Image of path, add date and display name, and hands the list to
 * ImageFolders.groupByFolder before invoking the callback.
 */
package com.prinotra.alphanote.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.entity.Image;

import java.util.ArrayList;

final class ImageLoadTask implements Runnable {
    final Context context;
    final ImageFolders.FolderCallback callback;

    ImageLoadTask(Context context, ImageFolders.FolderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 扫描图片
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID}, null, null, "date_added");
        ArrayList<Image> imageList = new ArrayList<>();
        // A null cursor leaves the list empty, and the callback still receives the single
        // all-images folder.
        if (null != cursor) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                Image image = new Image(path, dateTime, name);
                imageList.add(image);
            }
            cursor.close();
        }
        ArrayList<Folder> folders = ImageFolders.groupByFolder(imageList);
        // Called on whatever thread runs this task, normally the executor's worker, so receivers
        // must switch threads before touching views.
        callback.onFoldersLoaded(folders);
    }
}
