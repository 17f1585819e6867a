/*
 * Shows a portrait list of image folders and is launched for a result with request code 0. Folders
 * travel in the static folders list, not in the Intent, so start must run before the activity is
 * created. Each launch replaces the list's contents. onCreate builds the RecyclerView with an
 * ImageFolderAdapter only when the list has entries. Folder choice goes to FolderSelectCallback
 * and the cancel view to FolderListCloseClickListener.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ImageFolderAdapter;
import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.ArrayList;

public class FolderListActivity extends AppCompatActivity {
    private TextView cancelView;
    private RecyclerView recyclerView;
    /**
     * Static and shared by every instance; when it is empty, the screen shows no adapter and only
     * cancel works.
     */
    static ArrayList<Folder> folders = new ArrayList<>();

    /**
     * Copies the caller's folders before starting, so later changes to the caller's list do not
     * reach this screen's list.
     */
    public static void start(Activity activity, ArrayList<Folder> folders) {
        FolderListActivity.folders.clear();
        FolderListActivity.folders.addAll(folders);
        Intent intent = new Intent(activity, FolderListActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Returns early on an empty list; onCreate also checks this, so this guard only matters for
     * other callers.
     */
    private void initList() {
        if (folders == null || folders.isEmpty()) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(FolderListActivity.this));
        ImageFolderAdapter adapter = new ImageFolderAdapter(this, folders);
        adapter.setOnFolderSelectListener(new FolderSelectCallback(FolderListActivity.this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_folder);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppLogUtil.log("FolderActivity", "走了oncreate方法");

        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_folder);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        if (folders != null && !folders.isEmpty()) {
            initList();
        }

        // Cancel is wired even when no list was built, so an empty launch can still be closed.
        cancelView.setOnClickListener(new FolderListCloseClickListener(this));
    }
}
