/*
 * Grid image picker. onCreate reads single mode and the maximum count from the intent, wires the
 * buttons and a four-column grid backed by CameraCaptureAdapter, then loads the device's image
 * folders on a one-thread executor once storage permission is held. Folder choice, preview and
 * camera capture all come back through onActivityResult. The result is either the list of selected
 * paths or the captured file path. onSelectionChanged keeps the confirm and preview buttons in
 * step with the selection count.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ImageSelectAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.ImageFolders;
import com.prinotra.alphanote.util.ImagePicker;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Picks images from the device's folders, or takes one with the camera, and returns their paths.
 */
public class ImageSelectorActivity extends AppCompatActivity implements ImageSelectAdapter.SelectionChangeListener {
    private static final String EXTRA_SINGLE = "is_single";
    private static final String EXTRA_MAX_COUNT = "max_select_count";
    private static final int REQUEST_PREVIEW = 18;
    /**
     * Filled by the folder-loading callback. onActivityResult indexes it by the returned position,
     * hence the bounds check there.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    ImageSelectAdapter imageAdapter;
    /**
     * Not assigned in this class; after a successful camera request, onActivityResult returns
     * capturePath as it stands.
     */
    String capturePath;
    Uri captureUri;
    private boolean single;
    private int maxCount;
    private TextView folderNameTv;
    private TextView confirmTv;
    private TextView previewTv;
    /**
     * One background thread for folder loading. It is shut down with shutdownNow in onDestroy, so
     * a load still running is interrupted.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * The caller receives the result under requestCode. A max of 0 drops the limit from the
     * confirm label.
     */
    public static void start(Activity activity, int requestCode, boolean isSingleMode, int max) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_SINGLE, isSingleMode);
        intent.putExtra(EXTRA_MAX_COUNT, max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        // Missing extras mean multi-select and a maximum of 0.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        folderNameTv = (TextView) findViewById(R.id.tv_folder_name);
        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        previewTv = (TextView) findViewById(R.id.tv_preview);
        folderNameTv.setOnClickListener(new ImageSelectorFolderClickListener(this));
        previewTv.setOnClickListener(new ImageSelectorClickListener(this));
        confirmTv.setOnClickListener(new ImageSelectorConfirmClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_image);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new CameraCaptureAdapter(this, this, maxCount, single);
        imageAdapter.setItemClickListener(new ImageItemClickListener(this));
        imageAdapter.setSelectionListener(this);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addOnScrollListener(new ImageSelectorScrollListener(this));
        // Called once with a count of 0, so both buttons start disabled and the label shows only
        // the send text.
        onSelectionChanged(null, false, 0);
        // Without permission, loading waits for onRequestPermissionsResult.
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            ImageFolders.loadFolders(this, new ImageSelectorFolderCallback(this), executor);
        } else {
            PermissionDialogFragment.requestStoragePerm(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is ignored and the permission is checked directly. Any result that
        // leaves it granted starts the load; a denial leaves the grid empty.
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            ImageFolders.loadFolders(this, new ImageSelectorFolderCallback(this), executor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }

    /**
     * The first folder holds every image and ends with the camera tile; the others show images only.
     */
    final void showFolder(Folder folder, int position) {
        folderNameTv.setText(folder.getName());
        // The second argument is 0 only for position 0; choosing folder 3, for example, passes 1.
        imageAdapter.setData(folder.getImages(), position == 0 ? 0 : 1);
    }

    final void previewImages(ArrayList<Image> images, int position) {
        // A null or empty list opens nothing.
        if (images != null && !images.isEmpty()) {
            PreviewActivity.openActivity(this, images, imageAdapter.getSelectedImages(), single, maxCount, position, REQUEST_PREVIEW);
        }
    }

    final void returnSelectedImages() {
        // Paths follow the adapter's selection order. If this is reached with nothing selected, it
        // still returns RESULT_OK with an empty list.
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : imageAdapter.getSelectedImages()) {
            paths.add(image.getPath());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(ImagePicker.SELECT_RESULT, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectionChanged(Image image, boolean selected, int selectedCount) {
        confirmTv.setEnabled(selectedCount > 0);
        previewTv.setEnabled(selectedCount > 0);
        // Worked label: 3 of a maximum of 9 in multi mode shows the send text followed by (3/9).
        // With max 0 it is (3). Single mode, or 0 selected, shows the send text alone.
        confirmTv.setText(selectedCount == 0 || single ? getString(R.string.selector_send)
                : getString(R.string.selector_send) + "(" + selectedCount + (maxCount > 0 ? "/" + maxCount : "") + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 2 && data != null) {
            // FolderListActivity returns the chosen folder's index.
            int position = data.getIntExtra("folderPosition", 0);
            if (position >= 0 && position < folders.size()) {
                showFolder(folders.get(position), position);
            }
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            // When the preview sets this flag, the picker returns the current selection at once.
            // Otherwise it redraws the grid and recounts, so the buttons match any changes made in
            // the preview.
            if (data.getBooleanExtra(PreviewActivity.EXTRA_SELECTION_CHANGED, false)) {
                returnSelectedImages();
            } else {
                imageAdapter.notifyDataSetChanged();
                onSelectionChanged(null, false, imageAdapter.getSelectedImages().size());
            }
        } else if (requestCode == Constants.maxDescriptionLength && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(ImagePicker.CAPTURE_RESULT, capturePath);
            // 153 tells the caller that the image was taken with the camera.
            setResult(153, intent);
            finish();
        }
    }
}
