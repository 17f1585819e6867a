/*
 * Decides whether a moment's "show more" control is visible, based on how many lines its text view
 * laid out.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

class LineCountCheckRunnable implements Runnable {
    final SecretMomentItemAdapter adapter;
    final TextView contentView;
    final BaseViewHolder holder;

    LineCountCheckRunnable(SecretMomentItemAdapter adapter, TextView contentView, BaseViewHolder holder) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Line count is only meaningful after layout, so a view with zero width or height is
        // skipped and nothing is changed.
        if (contentView != null && contentView.getWidth() > 0 && contentView.getHeight() > 0) {
            // More than five lines shows the control: 6 lines shows it, 5 hides it.
            if (contentView.getLineCount() > 5) {
                holder.getView(R.id.secret_moment_show_more).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.secret_moment_show_more).setVisibility(View.GONE);
            }

            // Drops any other posts of this runnable still queued on the view once a decision has
            // been made.
            contentView.removeCallbacks(this);
        }
    }
}
