/*
 * Confirms a voice-note delete: through parent's longClickListener it closes the holder's delete
 * dialog, then calls deleteVoice with that listener's item.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

class DeleteVoiceClickListener implements View.OnClickListener {

    final DeleteConfirmClickListener parent;

    DeleteVoiceClickListener(DeleteConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.longClickListener.holder.deleteDialog.dismiss();
        parent.longClickListener.holder.deleteVoice(parent.longClickListener.item);
    }
}
