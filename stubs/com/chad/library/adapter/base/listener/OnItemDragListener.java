package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x, which no registry serves: told when a row is
 * dragged.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
