/*
 * Forwards clicks to the publishing activity's onClick. DebouncingOnClickListener calls doClick,
 * so rapid repeated taps are filtered before they reach the activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*package*/ class PublishImageClickListener extends DebouncingOnClickListener {
    final PublishCommunityNewsActivity_ViewBinding binding;
    final PublishCommunityNewsActivity activity;
    PublishImageClickListener (PublishCommunityNewsActivity_ViewBinding binding1, PublishCommunityNewsActivity activity2){
        this.binding=binding1;
        this.activity=activity2;
    };

    @Override
    public void doClick(View view){
        this.activity.onClick(view);
    }
}
