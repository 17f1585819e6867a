/*
 * Click handler for one row of VideoFolderAdapter. It stores the row's current adapter position,
 * redraws the whole list, and passes the clicked folder to the adapter's listener when one is set.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.VideoFolder;

class VideoFolderClickListener implements View.OnClickListener {
    final VideoFolderAdapter adapter;
    final VideoFolderAdapter.VideoFolderViewHolder holder;
    final VideoFolder folder;

    VideoFolderClickListener(VideoFolderAdapter adapter, VideoFolderAdapter.VideoFolderViewHolder holder, VideoFolder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        // The position is read when the click happens, so it follows the row if items have moved.
        // It can be NO_POSITION during removal.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFolderSelected(folder);
        }

    }
}
