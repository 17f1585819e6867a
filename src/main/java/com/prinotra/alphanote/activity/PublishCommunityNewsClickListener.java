/*
 * Click listener set up by PublishCommunityNewsActivity_ViewBinding. After
 * DebouncingOnClickListener filters rapid repeat clicks, doClick hands the clicked view to the
 * activity's onClick.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishCommunityNewsClickListener extends DebouncingOnClickListener {
  final PublishCommunityNewsActivity_ViewBinding binding;
  
  final PublishCommunityNewsActivity activity;

  PublishCommunityNewsClickListener(PublishCommunityNewsActivity_ViewBinding binding, PublishCommunityNewsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * 发布社区分享接着点击事件
   */
  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
