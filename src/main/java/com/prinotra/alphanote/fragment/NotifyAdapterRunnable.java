/*
 * Tells the fragment's adapter that its data changed, but only while the fragment's user-visible
 * hint is true; otherwise it does nothing.
 */
package com.prinotra.alphanote.fragment;

class NotifyAdapterRunnable implements Runnable {
    final SearchContentFragment fragment;

    NotifyAdapterRunnable(SearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getUserVisibleHint()) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
