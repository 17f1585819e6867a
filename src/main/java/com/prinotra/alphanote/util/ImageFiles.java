/*
 * Saves images given as URLs or Base64 text to files. saveToCache makes sure a webViewCache folder
 * exists under external storage, then starts an ImageDownloadTask, which calls downloadToFile or
 * writeBase64ToFile off the main thread and reports the file path through SaveCallback.
 */
package com.prinotra.alphanote.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageFiles {

    public static void saveToCache(String source, SaveCallback callback) {
        String basePath = Environment.getExternalStorageDirectory().getPath();
        File cacheFolder = new File(basePath + File.separator + "webViewCache");
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }
        startSaveTask(cacheFolder.getPath(), source, callback);
    }

    private static void startSaveTask(String saveDirectory, String source, SaveCallback callback) {
        new ImageDownloadTask(saveDirectory, source, callback).execute();
    }

    static void downloadToFile(File file, String source) {
        try {
            // Copies the URL's stream into the file in 1024-byte chunks until read returns -1; any
            // exception is only printed, so callers get no failure signal.
            InputStream input = new URL(source).openStream();
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            if (input != null) {
                input.close();
            }
            output.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeBase64ToFile(String base64Source, String path) {
        byte[] data = null;
        try {
            // Only the part after the first comma is decoded when a comma is present, e.g.
            // "header,XYZ" decodes "XYZ"; with no comma the whole string is decoded.
            String[] parts = base64Source.split(",");
            if (parts != null && parts.length > 1) {
                data = Base64.decode(parts[1], 0);
            }
            else {
                data = Base64.decode(base64Source, 0);
            }
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Malformed Base64 ends the method here, before any output file is opened.
            return;
        }
        for (int j = 0; j < data.length; ++j) {
            if (data[j] < 0) {
                data[j] += 256;
            }
        }
        try {
            FileOutputStream output = new FileOutputStream(path);
            output.write(data);
            output.flush();
            output.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SaveCallback {

        /**
         * Receives the path of the file the task wrote to.
         */
        void onSaved(String path);
    }
}
