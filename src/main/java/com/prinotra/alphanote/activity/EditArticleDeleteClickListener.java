/*
 * Confirms deletion of one article content block: closes the dialog, removes the entry from the
 * activity's contents list and tells the adapter which rows moved or need redrawing.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

class EditArticleDeleteClickListener implements View.OnClickListener {
    final EditArticleActivity activity;
    final int position;

    EditArticleDeleteClickListener(EditArticleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.contents.remove(position);

        // After the removal the list is one shorter. If the first item was deleted, the new item 0
        // is rebound. If the position now equals the size, the last item was deleted; with 3
        // items, deleting index 2 leaves size 2, so item 1 is rebound.
        if (position == 0) {
            activity.contentAdapter.notifyItemRemoved(position);
            activity.contentAdapter.notifyItemChanged(0);
        } else if (position == activity.contents.size()) {
            activity.contentAdapter.notifyItemRemoved(position);
            activity.contentAdapter.notifyItemChanged(activity.contents.size() - 1);
        } else {
            activity.contentAdapter.notifyItemRemoved(position);
        }
    }
}
