/*
 * Observer for one directory-detail request made by DirInfoSubscriber. A returned detail is
 * stamped with the listing's directory id and modified time and added to the subscriber's
 * collected list, and only then is the next directory requested from the shared sync subscription.
 * A missing payload or an error goes to the scan fragment's sync error handler instead, and no
 * further entry is requested here.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SyncDirListInfo;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.WebObserver;

class DirInfoCallback extends WebObserver<NoteResult<SyncImageDirInfo>> {
    final DirInfoSubscriber parent;
    final SyncDirListInfo.DirInfo dirInfo;

    DirInfoCallback(DirInfoSubscriber subscriber, Context context, SyncDirListInfo.DirInfo dirInfo) { super(context); this.parent = subscriber; this.dirInfo = dirInfo; }

    public void onComplete() { AppLogUtil.info("ScanFragment", "getDir:onComplete"); }

    @Override
    public void onNext(NoteResult<SyncImageDirInfo> result) {
        if (result.data != null) {
            // The detail response is given the id and time from the listing entry, so later
            // comparisons use the listing's values.
            result.data.setDirId(this.dirInfo.getDirId());
            result.data.setGmtModified(this.dirInfo.getGmtModified());
            this.parent.dirList.add(result.data);
            // Requesting one item only after each response keeps the detail calls one at a time.
            this.parent.scanFragment.syncSubscription.request(1L);
            AppLogUtil.info("ScanFragment", "syncDirNoteResult:syncDirList.size()" + this.parent.dirList.size());
        } else {
            this.parent.scanFragment.handleSyncError(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogUtil.info("ScanFragment", "getDir:onError");
        this.parent.scanFragment.handleSyncError(e);
    }
}
