/*
 * Click handler for one folder row of ImageFolderAdapter. It records the row's position on the
 * adapter, redraws every row, and then reports the clicked folder to the adapter's
 * FolderSelectListener if one is set.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.Folder;

class FolderClickListener implements View.OnClickListener {
    final ImageFolderAdapter adapter;
    final ImageFolderAdapter.FolderViewHolder holder;
    final Folder folder;

    FolderClickListener(ImageFolderAdapter adapter, ImageFolderAdapter.FolderViewHolder holder, Folder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        // The adapter position is read at click time, not captured at bind time, so it stays
        // correct after items move. It can be RecyclerView.NO_POSITION while the row is being
        // removed.
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            this.adapter.listener.onFolderSelected(this.folder);
        }

    }
}
