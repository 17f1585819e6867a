package com.prinotra.alphanote.activity;

import android.view.View;

class PublishCommunityClickListener extends butterknife.a.b_2 {
  final PublishCommunityNewsActivity_ViewBinding binding;
  final PublishCommunityNewsActivity activity;

  PublishCommunityClickListener(PublishCommunityNewsActivity_ViewBinding binding,
                                PublishCommunityNewsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onClick(view);
  }
}
