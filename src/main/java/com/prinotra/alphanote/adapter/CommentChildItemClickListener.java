package com.prinotra.alphanote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Relays a nested item click along with the outer holder's adapter position.
 */
class CommentChildItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CommentChildListAdapter adapter;
    final BaseViewHolder holder;

    CommentChildItemClickListener(CommentChildListAdapter commentChildListAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = commentChildListAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Uses getAdapterPosition at click time, so the outer position stays current, though it
        // may be NO_POSITION. Does nothing when no listener is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onChildClick(baseQuickAdapter, view, i, this.holder.getAdapterPosition());
        }
    }
}
