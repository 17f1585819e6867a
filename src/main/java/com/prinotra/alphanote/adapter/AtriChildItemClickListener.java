/*
 * Click handler for one AtriChildAdapter row: it calls the optional listener, sets trs on the
 * entry at the captured position, broadcasts the entry's id and redraws the list.
 */
package com.prinotra.alphanote.adapter;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.AtriChildEntity;

class AtriChildItemClickListener implements View.OnClickListener {
    final AtriChildAdapter.AtriChildViewHolder holder;
    final AtriChildAdapter.AtriChildClickListener listener;
    final AtriChildEntity entity;
    final int position;

    AtriChildItemClickListener(AtriChildAdapter.AtriChildViewHolder atriChildViewHolder, AtriChildAdapter.AtriChildClickListener atriChildClickListener, AtriChildEntity entity_, int i) {
        this.holder = atriChildViewHolder;
        this.listener = atriChildClickListener;
        this.entity = entity_;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before the flag is set on the list's entry.
        if (this.listener != null) {
            this.listener.onChildClick(this.entity, this.position);
        }
        ((AtriChildEntity) this.holder.adapter.entities.get(this.position)).setTrs(true);
        // The id goes out as a string extra named msg; concatenating with "" turns any id type
        // into its text form.
        Intent intent = new Intent(Constants.actionAtri);
        intent.putExtra("msg", "" + this.entity.getId());
        this.holder.adapter.context.sendBroadcast(intent);
        // Redraws every row so that binding shows the overlay for the newly marked entry.
        this.holder.adapter.notifyDataSetChanged();
    }
}
