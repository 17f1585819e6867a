/*
 * Lets the user pick one video from the device, shown folder by folder in a four-column grid.
 * Folders load on a one-thread executor once storage permission is held, either right away or
 * after the permission result. Tapping the folder name opens VideoFolderListActivity, whose
 * returned index picks the folder shown. Tapping a video opens VideoSelectorPreviewActivity, and a
 * confirmed preview ends this screen with the path under result code 55.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.VideoSelectorAdapter;
import com.prinotra.alphanote.entity.Video;
import com.prinotra.alphanote.entity.VideoFolder;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.VideoFolderLoader;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Picks one video of the device: a tap previews it, and confirming the preview returns its path
 * under result code 55.
 */
public class VideoSelectorActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * The same key carries the path into the preview screen, back from it, and out of this screen.
     */
    public static final String EXTRA_VIDEO_PATH = "video_selector_activity_video_path";
    /**
     * The two request codes tell folder-list results apart from preview results in
     * onActivityResult.
     */
    private static final int REQUEST_FOLDER = 16;
    private static final int REQUEST_PREVIEW = 17;
    /**
     * The folder picker is given this list and returns an index into it, so its order must not
     * change between the two.
     */
    ArrayList<VideoFolder> folders = new ArrayList<>();
    private VideoSelectorAdapter adapter;
    private TextView folderNameTv;
    /**
     * One worker thread for folder loading; shut down in onDestroy.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selector);
        folderNameTv = (TextView) findViewById(R.id.tv_folder_name);
        folderNameTv.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_video);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid starts empty and is filled only by showFolder.
        adapter = new VideoSelectorAdapter(R.layout.adapter_video_selector_item, new ArrayList<Video>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            VideoFolderLoader.load(this, new VideoFoldersCallback(this), executor);
        } else {
            // Loading waits for onRequestPermissionsResult, which checks the permission again.
            PermissionDialogFragment.requestStoragePerm(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again instead of reading grantResults, and the request code is
        // ignored; if it was denied, nothing loads.
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            VideoFolderLoader.load(this, new VideoFoldersCallback(this), executor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a load that is still running and drops any queued tasks.
        executor.shutdownNow();
    }

    final void showFolder(VideoFolder folder) {
        folderNameTv.setText(folder.getName());
        // A folder whose video list is null shows an empty grid instead of passing null on.
        adapter.setNewData(folder.getVideos() == null ? new ArrayList<Video>() : folder.getVideos());
    }

    @Override
    public void onClick(View v) {
        // The folder name view is the only view using this listener, so every click here opens the
        // folder list.
        VideoFolderListActivity.start(this, folders, REQUEST_FOLDER);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoSelectorPreviewActivity.start(this, ((Video) adapter.getItem(position)).getPath(), REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 117 is the folder list's success code; a missing folderPosition falls back to 0.
        if (requestCode == REQUEST_FOLDER && resultCode == 117 && data != null) {
            int position = data.getIntExtra("folderPosition", 0);
            // Out-of-range indexes are ignored; for example, with 3 folders an index of 5 leaves
            // the current folder shown.
            if (position >= 0 && position < folders.size()) {
                showFolder(folders.get(position));
            }
        } else if (requestCode == REQUEST_PREVIEW && resultCode == RESULT_OK && data != null) {
            // The preview's path is copied into a new Intent under the same key, and any other
            // extras are dropped.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_VIDEO_PATH, data.getStringExtra(EXTRA_VIDEO_PATH));
            setResult(55, intent);
            finish();
        }
    }
}
