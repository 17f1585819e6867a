/*
 * Adds a directory to the top of the scan fragment's list. First it asks SyncService to handle the
 * directory, passing type 0 and the directory id.
 */
package com.prinotra.alphanote.fragment;

import android.content.Intent;

import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.service.SyncService;
import com.prinotra.alphanote.util.ScanDirDao;

class ScanDirectoryAdder implements Runnable {
    final ScanFragment fragment;
    final String dirId;

    ScanDirectoryAdder(ScanFragment fragment, String dir) {
        this.fragment = fragment;
        dirId = dir;
    }

    @Override
    public void run() {
        // The service start is skipped when the fragment has no context, but the list is still
        // updated.
        if(fragment.getContext()!=null) {
            Intent intent = new Intent(fragment.getContext(), SyncService.class);
            intent.putExtra("type", 0);
            intent.putExtra("dirId", dirId);
            fragment.getContext().startService(intent);
        }
        DirectoryItemSection directoryItemSection = ScanDirDao.buildDirectoryItemByDirId(dirId);
        // Inserting at index 0 must be matched by notifyItemInserted(0) so the adapter's positions
        // stay in step with sectionList.
        fragment.sectionList.add(0, directoryItemSection);
        fragment.adapter.notifyItemInserted(0);
        fragment.localRecyclerView.scrollToPosition(0);
    }
}
