/*
 * Click listener for the voice editing screen's binding. Each click that ButterKnife's debouncing
 * lets through goes to the activity's onViewClicked with the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditVoiceClickListener extends DebouncingOnClickListener {
    /**
     * The binding is kept but not read here; the clicked view tells the activity which control
     * fired.
     */
    final EditVoiceActivity_ViewBinding binding;
    final EditVoiceActivity activity;

    EditVoiceClickListener(EditVoiceActivity_ViewBinding editVoiceActivity_ViewBinding, EditVoiceActivity editVoiceActivity) {
        super();
        this.binding = editVoiceActivity_ViewBinding;
        this.activity = editVoiceActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
