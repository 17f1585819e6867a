/*
 * Groups device videos into folders. load runs a VideoQueryTask on the given executor; that task
 * reads the media store and passes the list to buildFolders. The resulting list, which has an
 * all-items folder first followed by one folder per parent directory, reaches OnVideoFoldersLoaded
 * on the executor's thread.
 */
package com.prinotra.alphanote.util;

import android.content.Context;

import com.prinotra.alphanote.entity.Video;
import com.prinotra.alphanote.entity.VideoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class VideoFolderLoader {

    static ArrayList<VideoFolder> buildFolders(ArrayList<Video> loadedVideos) {
        ArrayList<VideoFolder> folders = new ArrayList<>();
        // 首先创建全部图片
        VideoFolder allImageFolder = new VideoFolder("全部图片", loadedVideos);
        folders.add(allImageFolder);
        // 按父目录遍历图片
        if (loadedVideos != null && !loadedVideos.isEmpty()) {
            int count = loadedVideos.size();
            for (int i = 0; i < count; i++) {
                Video video = loadedVideos.get(i);
                // A video whose path has no parent segment gets no directory folder but remains in
                // the all-items folder.
                String parentName = getParentFolderName(video.getPath());
                if (StringUtil.isNotEmpty(parentName)) {
                    VideoFolder folder = findOrCreateFolder(parentName, folders);
                    folder.addVideo(video);
                }
            }
        }
        return folders;
    }

    public static void load(final Context context, final OnVideoFoldersLoaded loaded, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        scheduledThreadPoolExecutor.execute(new VideoQueryTask(context, loaded));
    }

    /**
     * 描述：获得文件的父目录,例如/storage/emulated/0/Image/pic1.jpg, 结果为Image.
     *
     * @param file 文件路径
     * @return 父文件名称
     */
    private static String getParentFolderName(String file) {
        if (StringUtil.isNotEmpty(file)) {
            // Example: "/storage/emulated/0/Movies/a.mp4" splits into "", "storage", "emulated",
            // "0", "Movies", "a.mp4", so the second-to-last element gives Movies; a bare "a.mp4"
            // has one element and yields an empty name.
            String[] split = file.split(File.separator);
            if (split.length >= 2) {
                return split[split.length - 2];
            }
        }
        return "";
    }

    /**
     * 描述：创建新的目录或者已存在的目录
     */
    private static VideoFolder findOrCreateFolder(String folderName, List<VideoFolder> folders) {
        // The search matches by name only and includes the all-items folder at index 0.
        if (!folders.isEmpty()) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                VideoFolder folder = folders.get(i);
                String name = folder.getName();
                if (folderName.equals(name)) {
                    return folder;
                }
            }
        }
        VideoFolder newFolder = new VideoFolder(folderName);
        folders.add(newFolder);
        return newFolder;
    }

    public interface OnVideoFoldersLoaded {
        void onLoaded(ArrayList<VideoFolder> videoFolders);
    }
}
