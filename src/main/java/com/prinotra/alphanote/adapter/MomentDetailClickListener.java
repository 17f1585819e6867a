/*
 * Opens the detail screen for one moment when its row is clicked.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.activity.SecretMomentDetailActivity;
import com.prinotra.alphanote.entity.SecretMomentItem;

class MomentDetailClickListener implements View.OnClickListener {
    final SecretMomentItemAdapter adapter;
    final BaseViewHolder holder;
    final SecretMomentItem momentItem;

    MomentDetailClickListener(SecretMomentItemAdapter adapter, BaseViewHolder holder, SecretMomentItem momentItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.momentItem = momentItem;
    }

    @Override
    public void onClick(View view) {
        // adapter.community is read at click time, so the community id is whatever the adapter
        // holds then, not at bind time.
        SecretMomentDetailActivity.start(holder.itemView.getContext(), adapter.community.getId(), momentItem.getId());
    }
}
