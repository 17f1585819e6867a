/*
 * Debounced Butter Knife listener for EditVoiceActivity; DebouncingOnClickListener drops quick
 * repeat clicks before doClick runs, and the clicked view is passed on unchanged.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Click binding that forwards the bound view's click to the activity's onViewClicked.
 */
class EditVoiceMarkClickListener extends butterknife.internal.DebouncingOnClickListener {
    final EditVoiceActivity voiceActivity;
    /**
     * Stored with the activity but never read here.
     */
    final EditVoiceActivity_ViewBinding binding;

    EditVoiceMarkClickListener(EditVoiceActivity_ViewBinding binding, EditVoiceActivity target) {
        this.binding = binding;
        this.voiceActivity = target;
    }
    @Override
    public void doClick(View view) {
        voiceActivity.onViewClicked(view);
    }
}
