/*
 * Debounced click handler created by the ButterKnife view binding that sends clicks to
 * EditVoiceActivity.onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditVoiceClickAction extends DebouncingOnClickListener {
    final EditVoiceActivity_ViewBinding binding;
    final EditVoiceActivity target;

    EditVoiceClickAction(EditVoiceActivity_ViewBinding editVoiceActivity_ViewBinding, EditVoiceActivity editVoiceActivity) {
        this.binding = editVoiceActivity_ViewBinding;
        this.target = editVoiceActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener passes on only one click until the next frame is posted, so
        // rapid repeat taps reach onViewClicked once.
        this.target.onViewClicked(view);
    }
}
