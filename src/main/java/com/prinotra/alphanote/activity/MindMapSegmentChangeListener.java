/*
 * Resets the mind-map web view's scroll position whenever a segment tab is clicked, then loads
 * that tab.
 */
package com.prinotra.alphanote.activity;

import com.sevenheaven.segmentcontrol.SegmentControl;

class MindMapSegmentChangeListener implements SegmentControl.OnSegmentControlClickListener {
    final MindMapWebActivity activity;

    MindMapSegmentChangeListener(MindMapWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentControlClick(int index) {
        // Both axes are set to 0 before loadTab, so the new tab starts at the top-left instead of
        // the old scroll offset.
        activity.webView.setScrollY(0);
        activity.webView.setScrollX(0);
        activity.loadTab(index);
    }
}
