/*
 * Runs when Delete is picked in a note's long-press menu. It closes the shared menu, replaces the
 * holder's delete dialog with a new confirmation dialog, and wires the positive button to
 * DeleteClickListener, which performs the delete.
 */
package com.prinotra.alphanote.holder;

import android.view.Gravity;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class LongClickDeleteListener implements View.OnClickListener {

    final NoteLongClickListener owner;

    LongClickDeleteListener (NoteLongClickListener p) {
        this.owner = p;
    }

    @Override
    public void onClick(View view) {
        // 消失长按菜单，弹出确认删除对话框
        NoteListHolder.longClickDialog.dismiss();
        // Keeps one confirmation per holder: an earlier dialog is closed before the field is
        // overwritten, so it is not left showing with no reference to it.
        if (owner.holder.deleteDialog != null) {
            owner.holder.deleteDialog.dismiss();
        }
        owner.holder.deleteDialog = new BaseAlertDialog(owner.holder.mRelativeLayout.getContext());
        owner.holder.deleteDialog.show();
        owner.holder.deleteDialog.setTitleRes(R.string.list_long_click_delete_title)
                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButtonRes(R.string.list_long_click_delete_bt,
                        new DeleteClickListener(this))
                .setNegativeButtonRes(R.string.list_long_click_cancel_bt, null);
    }

}
