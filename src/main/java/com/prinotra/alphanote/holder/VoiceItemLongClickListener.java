package com.prinotra.alphanote.holder;

import android.view.View;

import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

/**
 * First step of the delete flow: a long press on a voice item opens the long-press menu for that
 * item.
 */
class VoiceItemLongClickListener implements View.OnLongClickListener {
    final VoiceListHolder holder;
    final VoiceItem item;
    VoiceItemLongClickListener(VoiceListHolder holder, VoiceItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // The menu is held in one static field shared by every holder, so a menu left open from
        // another item is closed before being replaced.
        if (VoiceListHolder.longClickDialog != null)
            VoiceListHolder.longClickDialog.dismiss();
        VoiceListHolder.longClickDialog = new CustomLongClickDialog(holder.mRelativeLayout.getContext());
        VoiceListHolder.longClickDialog.show();
        VoiceListHolder.longClickDialog.setDeleteListener(new DeleteConfirmClickListener(this));
        // Returning true consumes the long press, so the click handler does not also run on
        // release.
        return true;
    }
}
