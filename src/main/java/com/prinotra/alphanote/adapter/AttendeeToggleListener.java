/*
 * Flips the selected flag of the attendee at a fixed position in the owning adapter's list,
 * reports that position to the adapter's listener, then redraws the whole list.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

class AttendeeToggleListener implements View.OnClickListener {
    final AttendeeUserAdapter owner;
    final int position;

    AttendeeToggleListener(AttendeeUserAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.attendees.get(position).isSelected()) {
            owner.attendees.get(position).setSelected(false);
        } else {
            owner.attendees.get(position).setSelected(true);
        }
        owner.listener.onItemClick(position);
        owner.notifyDataSetChanged();
    }
}
