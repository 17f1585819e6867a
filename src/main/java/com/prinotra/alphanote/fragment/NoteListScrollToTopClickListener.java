/*
 * Click handler that turns two quick clicks into a return to the top of the note list. It keeps
 * the time of the previous click in the fragment's lastClickTime field, which is shared state
 * between clicks.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.base.Constants;

class NoteListScrollToTopClickListener implements View.OnClickListener {
    final com.prinotra.alphanote.fragment.NoteFragment fragment;

    NoteListScrollToTopClickListener(NoteFragment noteFragment) {
        fragment = noteFragment;
    }

    // scrolls the note list to the top on a second click within the interval
    @Override
    public void onClick(View v) {
        // The window is Constants.maxCommentLength milliseconds. A click outside it only records
        // its time, and a click inside it scrolls.
        if (System.currentTimeMillis() - fragment.lastClickTime > Constants.maxCommentLength) {
            fragment.lastClickTime = System.currentTimeMillis();
        } else {
            // Returns without scrolling when the list view is null.
            if (fragment.mNoteListRecyclerView == null) {
                return;
            }
            // Long lists first jump to index 19, so the smooth scroll never covers more than 20
            // rows; from row 500 the list snaps to 19 and then glides to 0.
            if (fragment.listAdapter.getItemCount() > 20) {
                fragment.mNoteListRecyclerView.scrollToPosition(19);
                fragment.mNoteListRecyclerView.smoothScrollToPosition(0);
            } else {
                fragment.mNoteListRecyclerView.smoothScrollToPosition(0);
            }
            // Resetting to 0 makes the next click count as a first click again, so a third quick
            // click does not scroll twice.
            fragment.lastClickTime = 0;
        }
    }
}
