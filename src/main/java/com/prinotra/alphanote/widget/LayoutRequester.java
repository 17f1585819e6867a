/*
 * Asks the HorizontalListView for a new layout pass when run, so that request can be posted or
 * scheduled as a Runnable.
 */
package com.prinotra.alphanote.widget;

class LayoutRequester implements Runnable {
    final HorizontalListView listView;

    LayoutRequester(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
