/*
 * Reacts to the main pager switching pages. It stores the new index in the application's static
 * startedActivityCount and forwards it to the tab indicator helper. It then tells the pager
 * adapter which page is current and sets the floating action button's icon for that page. Pages 0
 * to 2 always show the button, each with its own create icon. Page 3 shows it only when the user
 * info reports getIsCrtCommunity() equal to 1, and hides it otherwise.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FragmentContainerHelper indicator;
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity,
                           FragmentContainerHelper indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // The static field receives the page index, not a count: selecting the third tab writes 2.
        AlphaNoteApplication.startedActivityCount = position;
        indicator.handlePageSelected(position);
        // Positions outside 0 to 3 match no case, leaving the adapter position and the button as
        // they were.
        switch (position) {
            case 0:
                activity.pagerAdapter.setCurrentPosition(0);
                activity.mFab.setVisibility(View.VISIBLE);
                activity.mFab.setImageResource(R.mipmap.create_note);
                break;
            case 1:
                activity.pagerAdapter.setCurrentPosition(1);
                activity.mFab.setVisibility(View.VISIBLE);
                activity.mFab.setImageResource(R.mipmap.create_scan);
                break;
            case 2:
                activity.pagerAdapter.setCurrentPosition(2);
                activity.mFab.setVisibility(View.VISIBLE);
                activity.mFab.setImageResource(R.mipmap.create_article);
                break;
            case 3:
                activity.pagerAdapter.setCurrentPosition(3);
                if (activity.userInfo.getIsCrtCommunity() == 1) {
                    activity.mFab.setVisibility(View.VISIBLE);
                    activity.mFab.setImageResource(R.mipmap.create_group);
                } else {
                    activity.mFab.setVisibility(View.GONE);
                }
                break;
        }
    }
}
