/*
 * Consumer for a finished scan-folder upload that ignores the result it receives and always
 * broadcasts upload status 0 through ScanFolderListActivity.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;

import io.reactivex.functions.Consumer;

class ScanFolderUploadConsumer implements Consumer<NoteResult<UploadResultInfo>> {
    final ScanFolderListActivity activity;

    ScanFolderUploadConsumer(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NoteResult<UploadResultInfo> uploadResultInfoNoteResult) throws Exception {
        activity.broadcastUploadStatus(0);
    }
}
