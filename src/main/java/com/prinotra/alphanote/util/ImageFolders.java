/*
 * Groups scanned images into folders for a picker. loadFolders hands an ImageLoadTask to the given
 * executor; that task queries the media store, calls groupByFolder and passes the resulting list
 * to the callback.
 */
package com.prinotra.alphanote.util;

import android.content.Context;

import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.entity.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ImageFolders {

    public interface FolderCallback {
        void onFoldersLoaded(ArrayList<Folder> folders);
    }

    /**
     * The first entry, "全部图片", is built from the whole list. Each image is then added to a folder
     * named after its parent directory, and folders appear in the order of their first image. A
     * null or empty list yields only the first entry.
     */
    static ArrayList<Folder> groupByFolder(ArrayList<Image> images) {
        ArrayList<Folder> folders = new ArrayList<>();
        folders.add(new Folder("全部图片", images));
        if (null != images && !images.isEmpty()) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                String dirName = getParentDirName(images.get(i).getPath());
                if (StringUtil.isNotEmpty(dirName)) {
                    Folder folder = findOrCreateFolder(dirName, folders);
                    folder.addImage(images.get(i));
                }
            }
        }
        return folders;
    }

    public static void loadFolders(Context context, FolderCallback callback, ScheduledThreadPoolExecutor threadPoolExecutor) {
        ImageLoadTask task = new ImageLoadTask(context, callback);
        // Returns at once; the callback runs later on the executor's thread.
        threadPoolExecutor.execute(task);
    }

    //获取文件夹的名字
    private static String getParentDirName(String path) {
        if (StringUtil.isNotEmpty(path)) {
            // For "/storage/emulated/0/DCIM/Camera/a.jpg" this returns "Camera". A bare "a.jpg"
            // has one part and returns "", so such images appear only in the all-images folder.
            String[] arrays = path.split(File.separator);
            if (arrays.length >= 2) {
                return arrays[arrays.length - 2];
            }
        }
        return "";
    }
    private static Folder findOrCreateFolder(String dirName, List<Folder> folders) {
        if (!folders.isEmpty()) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                Folder folder = folders.get(i);
                // Matching is by directory name alone, so /a/Camera and /b/Camera share one
                // folder.
                if (dirName.equals(folder.getName())) {
                    return folder;
                }
            }
        }
        Folder newFolder = new Folder(dirName);
        folders.add(newFolder);
        return newFolder;
    }
}
