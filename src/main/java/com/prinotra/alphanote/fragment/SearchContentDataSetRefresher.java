/*
 * When run, tells the adapter of the consumer's fragment that its whole data set changed, but only
 * while that fragment's user-visible hint is true.
 */
package com.prinotra.alphanote.fragment;

class SearchContentDataSetRefresher implements Runnable {
  final SearchImageLoadConsumer holder;

  SearchContentDataSetRefresher(SearchImageLoadConsumer target) {
    holder = target;
  }

  @Override
  public void run() {
      if(holder.fragment.getUserVisibleHint()){
          holder.fragment.adapter.notifyDataSetChanged();
      }
  }
}
