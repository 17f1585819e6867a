/*
 * When run while the consumer's fragment has its user-visible hint set, marks adapter items from 0
 * to sections.size() as changed; for example, 5 sections refresh positions 0 to 4.
 */
package com.prinotra.alphanote.fragment;

class SearchContentItemRangeRefresher implements Runnable {
  final SearchImageLoadConsumer holder;

  SearchContentItemRangeRefresher(SearchImageLoadConsumer target) {
    holder = target;
  }

  @Override
  public void run() {
      if(holder.fragment.getUserVisibleHint()){
          holder.fragment.adapter.notifyItemRangeChanged(0, holder.fragment.sections.size());
      }
  }
}
