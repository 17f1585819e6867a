/*
 * Click handler for a ParentAdapter tab that passes the bound Parent and its bind-time position to
 * the adapter's listener, if one was given; it changes no selection state itself.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.entity.Parent;

class ParentItemClickListener implements View.OnClickListener {
    final ParentAdapter.ParentViewHolder holder;
    final ParentAdapter.ParentClickListener listener;
    final Parent parent;
    final int position;

    /**
     * Position and bean are captured at bind time.
     */
    ParentItemClickListener(ParentAdapter.ParentViewHolder parentViewHolder, ParentAdapter.ParentClickListener parentClickListener, Parent bean, int i) {
        this.holder = parentViewHolder;
        this.listener = parentClickListener;
        this.parent = bean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onItemClick(this.parent, this.position);
        }
    }
}
