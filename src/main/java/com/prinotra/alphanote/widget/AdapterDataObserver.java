/*
 * Passes adapter change notices on to the owning HorizontalListView: a change flags dataChanged
 * and an invalidation resets the view, and both then ask for a redraw and a new layout pass.
 */
package com.prinotra.alphanote.widget;

import android.database.DataSetObserver;

/**
 * 数据变化监听
 */
class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    AdapterDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // The flag is set while holding the view's monitor, the same lock the scroll handler holds
        // when it changes nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }

        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
