/*
 * Shows a list of video folders and returns the picked folder's index to the caller. The folder
 * data does not travel in the Intent: start() copies it into a static list that onCreate then
 * hands to the adapter. Folder selection and cancel are handled by separate listener objects.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.VideoFolderAdapter;
import com.prinotra.alphanote.entity.VideoFolder;

import java.util.ArrayList;

/**
 * Lists the video folders; the chosen folder's index goes back to the caller.
 */
public class VideoFolderListActivity extends AppCompatActivity {
    /**
     * Shared static list: start() refills it before launching.
     */
    static ArrayList<VideoFolder> folders = new ArrayList<>();

    /**
     * The Intent carries no extras; the folders reach onCreate only through the static list, so
     * they must be set before the launch.
     */
    public static void start(Activity activity, ArrayList<VideoFolder> folders, int requestCode) {
        // Cleared first, so folders from an earlier call do not stay ahead of the new ones.
        VideoFolderListActivity.folders.clear();
        VideoFolderListActivity.folders.addAll(folders);
        activity.startActivityForResult(new Intent(activity, VideoFolderListActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_folder);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_activity_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Folder positions in the adapter match indexes into the caller's list, which
        // VideoSelectorActivity relies on when it reads folderPosition under result code 117.
        VideoFolderAdapter adapter = new VideoFolderAdapter(this, folders);
        adapter.setOnFolderSelectListener(new VideoFolderClickHandler(this));
        recyclerView.setAdapter(adapter);
        // Cancel has its own listener, separate from folder selection.
        findViewById(R.id.tv_cancel).setOnClickListener(new VideoFolderBackClickListener(this));
    }
}
