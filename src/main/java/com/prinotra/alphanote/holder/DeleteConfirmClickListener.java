package com.prinotra.alphanote.holder;

import android.view.Gravity;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * Second step of the delete flow: the long-press menu's delete entry opens a centered confirm
 * dialog, and confirming hands off to DeleteVoiceClickListener.
 */
class DeleteConfirmClickListener implements View.OnClickListener {
    final VoiceItemLongClickListener longClickListener;

    DeleteConfirmClickListener(VoiceItemLongClickListener voiceItemLongClickListener) {
        longClickListener = voiceItemLongClickListener;
    }

    @Override
    public void onClick(View v) {
        // Closes the shared long-press menu first so only the confirm dialog remains on screen.
        VoiceListHolder.longClickDialog.dismiss();

        if (longClickListener.holder.deleteDialog != null)
            longClickListener.holder.deleteDialog.dismiss();
        // Any earlier confirm dialog on this holder is dismissed and replaced, so at most one is
        // kept per holder.
        longClickListener.holder.deleteDialog = new BaseAlertDialog(longClickListener.holder.mRelativeLayout.getContext());
        // show() runs before the setters, so title and buttons are set on a dialog that is already
        // showing.
        longClickListener.holder.deleteDialog.show();
        longClickListener.holder.deleteDialog.setTitleRes(R.string.list_long_click_delete_title).setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButtonRes(R.string.list_long_click_delete_bt, new DeleteVoiceClickListener(this))
                .setNegativeButtonRes(R.string.list_long_click_cancel_bt, null);
    }
}
