/*
 * Click listener for any attendee avatar. It forwards every click to the owning adapter's
 * AttendeeMoreListener, which is called without a null check.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

class AttendeeMoreClickListener implements View.OnClickListener {
    final AttendeeAvatarAdapter owner;

    AttendeeMoreClickListener(AttendeeAvatarAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.listener.onAvatarsClick();
    }
}
