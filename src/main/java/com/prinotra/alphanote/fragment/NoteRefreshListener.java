/*
 * Bridges the pull-to-refresh layout to the note list. A pull reloads the adapter, and reaching
 * the end asks it for more items.
 */
package com.prinotra.alphanote.fragment;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

class NoteRefreshListener implements BaseRefreshListener {
    final NoteFragment fragment;

    NoteRefreshListener(NoteFragment noteFragment) {
        fragment = noteFragment;
    }

    // pull to refresh
    @Override
    public void refresh() {
        // Ignored while a pull refresh is pending; listReady becomes true again in
        // NoteFragment.onDataLoaded.
        if (fragment.listReady) {

            fragment.listReady = false;
            try {
                fragment.listAdapter.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // load more
    @Override
    public void loadMore() {
        try {
            fragment.listAdapter.loadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
