/*
 * A ContentProvider registered under the media store authority, so that code querying MediaStore
 * reads the rows a test lists. addImage and addVideo write real files under external storage and
 * append rows. query returns every row of the image or video list. insert appends an image row for
 * a new file under Pictures, and openFile opens an image row's file by its id. Ids and added dates
 * both equal the row's position plus one, so the order of addition is also the order by date, and
 * an id leads straight back to its row.
 */
package com.prinotra.alphanote.images;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the pickers read it: files written to external storage and listed,
 * oldest first, under MediaStore's authority ("media"), which Robolectric leaves without a provider.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Image rows follow query's image column order: path, display name, date added, id.
     */
    private final List<Object[]> images = new ArrayList<>();
    /**
     * Video rows place the duration before the id, matching the video columns.
     */
    private final List<Object[]> videos = new ArrayList<>();

    /** Registers the store for the running test's application. */
    public static DeviceMedia install() {
        // Robolectric creates the provider and attaches it to the resolver. It returns that same
        // instance, so rows added to it are the rows the resolver reads.
        return Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** Writes a 40 x 30 PNG of the colour to dir (under external storage) and lists it as an image. */
    public String addImage(String dir, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = file(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Date and id are both the new row's position plus one: the first image gets 1 and 1, the
        // second 2 and 2.
        images.add(new Object[]{file.getPath(), name, images.size() + 1L, images.size() + 1L});
        return file.getPath();
    }

    /** Writes a file to dir and lists it as a video of the given length. */
    public String addVideo(String dir, String name, long durationMs) throws IOException {
        File file = file(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes only make the file exist. The row carries the duration that readers of the
            // store see.
            out.write(new byte[64]);
        }
        videos.add(new Object[]{file.getPath(), name, videos.size() + 1L, durationMs, videos.size() + 1L});
        return file.getPath();
    }

    private static File file(String dir, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // The result is ignored, so an existing folder is fine. The file itself appears only when
        // something writes to it.
        folder.mkdirs();
        return new File(folder, name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Media store video URIs have /video/ in their path, and every other URI gets the image
        // rows. Projection, selection and sort order are ignored, so each call returns all rows in
        // the order they were added.
        boolean video = uri.getPath().contains("/video/");
        String[] columns = video
                ? new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION, MediaStore.Video.Media._ID}
                : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : video ? videos : images) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** An image saved to the gallery: a new file under Pictures, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The name comes from the display name if one is present, otherwise from the title, and
        // always has .jpg appended.
        String name = values.getAsString(values.containsKey(MediaStore.Images.Media.DISPLAY_NAME)
                ? MediaStore.Images.Media.DISPLAY_NAME : MediaStore.Images.Media.TITLE) + ".jpg";
        // One past the list's size, so openFile's id minus one lands on this row.
        long id = images.size() + 1L;
        // Only the folder is made here. The file is created when openFile opens it in write mode,
        // since that mode includes create.
        images.add(new Object[]{file("Pictures", name).getPath(), name, id, id});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Works only for image ids: the id minus one indexes the image list, so id 2 opens the
        // second image. An id outside the list throws IndexOutOfBoundsException rather than
        // FileNotFoundException.
        File file = new File((String) images.get((int) ContentUris.parseId(uri) - 1)[0]);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The paths of the listed images, oldest first. */
    public List<String> imagePaths() {
        // Includes files saved through insert, which lets a test count gallery saves.
        List<String> paths = new ArrayList<>();
        for (Object[] row : images) {
            paths.add((String) row[0]);
        }
        return paths;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes and updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
