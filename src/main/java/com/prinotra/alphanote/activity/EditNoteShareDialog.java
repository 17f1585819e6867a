/*
 * Connects each option of the note share dialog to the edit-note activity. Every click first
 * dismisses the activity's shareDialog. Then it either opens the link-permission dialog or calls
 * uploadAndShare with a code for that option.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.widget.NoteShareDialog;

class EditNoteShareDialog extends NoteShareDialog {
    final EditNoteActivity activity;

    @Override
    public void onLinkLimitSelectClick() {
        activity.shareDialog.dismiss();
        activity.showShareLinkPermissionDialog();
    }

    @Override
    public void onCopyLinkClick() {
        activity.shareDialog.dismiss();
        // Each option passes its own integer code, from 5 to 9, to uploadAndShare, which acts on
        // that code.
        activity.uploadAndShare(8);
    }

    @Override
    public void onMoreClick() {
        activity.shareDialog.dismiss();
        activity.uploadAndShare(9);
    }

    @Override
    public void onAlphaShareClick() {
        activity.shareDialog.dismiss();
        activity.uploadAndShare(7);
    }

    @Override
    public void onMomentsShareClick() {
        activity.shareDialog.dismiss();
        activity.uploadAndShare(6);
    }

    @Override
    public void onWechatShareClick() {
        activity.shareDialog.dismiss();
        activity.uploadAndShare(5);
    }

    EditNoteShareDialog(EditNoteActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }
}
