/*
 * Shows the first-login guide popup under the main tab indicator once the main layout has a size.
 * Until then it reposts itself through the activity's handler.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.PreferenceHelper;

class MainIndicatorRunnable implements Runnable {

    final MainActivity mainActivity;

    MainIndicatorRunnable(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Width and height must both be positive; a zero size means layout has not run yet.
        if(mainActivity.mainLayoutRl != null && mainActivity.mainLayoutRl.getWidth() > 0 && mainActivity.mainLayoutRl.getHeight() > 0) {
            // With showAsDropDown, the negative offsets move the popup 25 dp left and 10 dp up
            // from the indicator.
            mainActivity.guidePopup.showAsDropDown(
                    mainActivity.mMagicIndicator,
                    -DensityUtil.dp2px(mainActivity, 25),
                    -DensityUtil.dp2px(mainActivity, 10)
            );
            // Any queued retry is removed, and the login-note-first preference is stored as false.
            mainActivity.mHandler.removeCallbacks(this);
            PreferenceHelper.setLoginNoteFirst(mainActivity, false);
        } else {
            // layout not measured yet, try again later
            mainActivity.mHandler.postDelayed(this, mainActivity.defaultTabCount);
        }
    }
}
