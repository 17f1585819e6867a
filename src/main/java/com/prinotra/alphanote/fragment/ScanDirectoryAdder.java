package com.prinotra.alphanote.fragment;

import android.content.Intent;

import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.service.SyncService;
import com.prinotra.alphanote.util.ScanDirDao;

class ScanDirectoryAdder implements Runnable {
    final ScanFragment.SyncActionReceiver handler;
    final String dirId;

    ScanDirectoryAdder(ScanFragment.SyncActionReceiver syncActionReceiver, String dir) {
        handler = syncActionReceiver;
        dirId = dir;
    }

    @Override
    public void run() {
        if(handler.fragment.getContext()!=null) {
            Intent intent = new Intent(handler.fragment.getContext(), SyncService.class);
            intent.putExtra("type", 0);
            intent.putExtra("dirId", dirId);
            handler.fragment.getContext().startService(intent);
        }
        DirectoryItemSection directoryItemSection = ScanDirDao.buildDirectoryItemByDirId(dirId);
        handler.fragment.sectionList.add(0, directoryItemSection);
        handler.fragment.adapter.notifyItemInserted(0);
        handler.fragment.localRecyclerView.scrollToPosition(0);
    }
}
