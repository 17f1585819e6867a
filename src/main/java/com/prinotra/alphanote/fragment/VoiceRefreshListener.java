/*
 * Pull-to-refresh listener that forwards refresh and load-more to the voice adapter. It prints and
 * swallows any exception, so a failing load never propagates to the refresh widget.
 */
package com.prinotra.alphanote.fragment;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

/** 语音列表刷新监听 */
class VoiceRefreshListener implements BaseRefreshListener {
  final VoiceFragment fragment;

  VoiceRefreshListener(VoiceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void refresh() {
    try {
      fragment.adapter.refresh();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void loadMore() {
    try {
      fragment.adapter.loadMore();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
