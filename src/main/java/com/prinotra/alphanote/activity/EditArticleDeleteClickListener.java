package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Removes one content item after the delete dialog is confirmed.
 */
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
        activity.contentItems.remove(position);

        // When the first or last item is removed, its new neighbor at that edge is re-bound as
        // well, so edge styling follows.
        if (position == 0) {
            activity.adapter.notifyItemRemoved(position);
            activity.adapter.notifyItemChanged(0);
        } else if (position == activity.contentItems.size()) {
            activity.adapter.notifyItemRemoved(position);
            activity.adapter.notifyItemChanged(activity.contentItems.size() - 1);
        } else {
            activity.adapter.notifyItemRemoved(position);
        }
    }
}
