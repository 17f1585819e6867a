/*
 * Export dialog bound to EditNoteActivity. Each share action first dismisses the activity's
 * exportDialog and then calls uploadAndShare with a code: 3 from shareAsImage, 1 from shareAsPdf
 * and 2 from shareAsWord.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.NoteExportDialog;

class EditNoteExportDialog extends NoteExportDialog {
    final EditNoteActivity activity;

    EditNoteExportDialog(EditNoteActivity editNoteActivity, Context context, int i) {
        super(context, i);
        this.activity = editNoteActivity;
    }

    @Override
    public void shareAsImage() {
        this.activity.exportDialog.dismiss();
        // The image path is guarded by height. Both the editor root's pixel height and 43000 px
        // are converted to dp and compared, and a note whose height is not below that limit gets a
        // long toast instead of an upload.
        float height = this.activity.mNoteEditorRootRl.getHeight();
        float b2 = DensityUtil.pxToDp(this.activity, 43000.0f);
        if (DensityUtil.pxToDp(this.activity, height) < b2) {
            this.activity.uploadAndShare(3);
        } else {
            ToastUtil.showLongToast(this.activity, "当前笔记过长，超出长图最大限制");
        }
    }

    @Override
    public void shareAsPdf() {
        this.activity.exportDialog.dismiss();
        // Only the PDF path pauses audio playback before uploading.
        this.activity.pauseAudioPlayback();
        this.activity.uploadAndShare(1);
    }

    @Override
    public void shareAsWord() {
        this.activity.exportDialog.dismiss();
        this.activity.uploadAndShare(2);
    }
}
