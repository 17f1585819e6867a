/*
 * Opens the tapped voice note: EditVoiceActivity is started with the context of the holder's
 * content view and only the item's id, not the whole item.
 */
package com.prinotra.alphanote.holder;

import android.view.View;

import com.prinotra.alphanote.activity.EditVoiceActivity;
import com.prinotra.alphanote.entity.VoiceItem;

class OpenVoiceClickListener implements View.OnClickListener {
    final VoiceListHolder holder;
    final VoiceItem item;

    OpenVoiceClickListener(VoiceListHolder h, VoiceItem item) {
        this.holder = h;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // 查看笔记
        EditVoiceActivity.start(holder.mVoiceItemContent.getContext(), item.getId());
    }
}
