/*
 * Debounced listener for EditVoiceActivity: DebouncingOnClickListener filters quick repeat clicks,
 * and each click it accepts passes the same view to onViewClicked.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 编辑语音的点击事件
 */
class EditVoiceRobotClickListener extends DebouncingOnClickListener {

    final EditVoiceActivity_ViewBinding binding;
    final EditVoiceActivity activity;

    /**
     * The binding is kept but never used; the click goes only to the activity.
     */
    EditVoiceRobotClickListener(EditVoiceActivity_ViewBinding binding, EditVoiceActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0){
        activity.onViewClicked(p0);
    }
}
