/*
 * Clears the note list's label filter when the filter's clear icon is tapped. It hands the work to
 * the fragment and logs any failure instead of passing it on.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
    final NoteFragment fragment;

    ClearFilterClickListener(NoteFragment noteFragment) {
        fragment = noteFragment;
    }

    @Override
    public void onClick(View view) {
        //restore views to state where search can be made
        try {
            fragment.resetSearch();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
