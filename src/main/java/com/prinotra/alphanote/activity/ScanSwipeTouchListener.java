/*
 * Turns horizontal swipes anywhere on the scan screen into one-page moves of
 * activity.scanViewpager. ACTION_DOWN stores the start X in touchDownX and arms isFinishingScan.
 * During ACTION_MOVE, touchDownY holds the current X rather than a Y value, and it is compared
 * against touchDownX. Every event is consumed.
 */
package com.prinotra.alphanote.activity;

import android.view.MotionEvent;
import android.view.View;

// 整个屏幕触摸
class ScanSwipeTouchListener implements View.OnTouchListener {
    final ScanActivity activity;

    ScanSwipeTouchListener(ScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchDownX = event.getX();
            activity.touchDownY = 0;
            activity.isFinishingScan = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.touchDownY = event.getX();

            // A page moves only when the preview is ready, the gesture is still armed and the drag
            // is longer than titleSidePaddingPx. For example, a down at x=100 with padding 40 and
            // a move to x=150 gives 50 > 40, so the pager goes back one page unless it is on the
            // first page. Clearing isFinishingScan limits one gesture to a single page, and a left
            // swipe stops at the last title.
            if (activity.touchDownY > activity.touchDownX) {
                // right swipe
                if (activity.isPreviewReady && activity.isFinishingScan && activity.touchDownY - activity.touchDownX > activity.titleSidePaddingPx
                        && activity.scanViewpager.getCurrentItem() != 0) {

                    activity.isFinishingScan = false;
                    activity.scanViewpager.setCurrentItem(activity.scanViewpager.getCurrentItem() - 1);
                }
            } else {
                // left swipe
                if (activity.isPreviewReady && activity.isFinishingScan && activity.touchDownX - activity.touchDownY > activity.titleSidePaddingPx
                        && activity.scanViewpager.getCurrentItem() != activity.pageTitles.size() - 1) {

                    activity.isFinishingScan = false;
                    activity.scanViewpager.setCurrentItem(activity.scanViewpager.getCurrentItem() + 1);
                }
            }
        }
        return true;
    }
}
