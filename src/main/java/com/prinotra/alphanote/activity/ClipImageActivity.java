/*
 * Lets the user pick one image, frame part of it and return the saved cut-out to the caller.
 * onCreate wires the confirm and back buttons and opens the picker straight away. onActivityResult
 * loads the picked file, or finishes when nothing came back. saveClipResult writes the bitmap to
 * the cache folder and returns its path as a one-item list under the picker's own result key, so
 * callers read it like a normal pick.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.widget.ClipImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks one image, lets the user frame a square of it and returns the cut-out as the only
 * selected path.
 */
public class ClipImageActivity extends AppCompatActivity {
    /**
     * Request code of the picker opened in onCreate; onActivityResult ignores results with any
     * other code.
     */
    private static final int REQUEST_PICK = 1;
    ClipImageView clipImageView;
    View confirmButton;

    /**
     * The caller gets RESULT_OK with one path under ImagePicker.SELECT_RESULT, or RESULT_CANCELED
     * without data when the screen finishes with nothing clipped.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ClipImageActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        clipImageView = (ClipImageView) findViewById(R.id.clip_image_view);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ClipImageClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new ClipImageCloseListener(this));
        ImagePicker.openImageSelectorWithOptions(this, REQUEST_PICK, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_PICK && data != null) {
            // A normal pick returns a list and its first entry is used. Result code 153 instead
            // carries a single path under the capture key.
            if (resultCode == RESULT_OK && !data.getStringArrayListExtra(ImagePicker.SELECT_RESULT).isEmpty()) {
                path = data.getStringArrayListExtra(ImagePicker.SELECT_RESULT).get(0);
            } else if (resultCode == 153) {
                path = data.getStringExtra(ImagePicker.CAPTURE_RESULT);
            }
        }
        // Nothing picked: there is nothing to clip.
        if (path == null) {
            finish();
            return;
        }
        // The file is decoded through the sampled decoder before it is handed to the clip view.
        clipImageView.setImageBitmap(BitmapUtils.decodeFileSampled(path));
    }

    /**
     * The bitmap is recycled once saved, so the caller must not use it again. The name comes from
     * the clock: a time of 1700 ms gives "<cache>/clip_1700.jpg".
     */
    final void saveClipResult(Bitmap bitmap) {
        String path = getCacheDir().getPath() + File.separator + "clip_" + System.currentTimeMillis() + ".jpg";
        FileUtils.saveBitmapToFile(bitmap, path);
        bitmap.recycle();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.SELECT_RESULT, paths));
        finish();
    }
}
