/*
 * Fragment pager over a fragment list supplied by the caller, which the adapter stores and appends
 * to instead of copying. The pager calls setPrimaryItem when a page becomes the primary one, so
 * currentPosition follows the shown page, and callers can also set it directly.
 * containsCommunityFragment scans the list for a CommunityFragment instance.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.prinotra.alphanote.fragment.CommunityFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerAdapter extends FragmentPagerAdapter {

    /**
     * This empty list is replaced by the constructor argument.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPosition;

    public CommunityPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the position before delegating, so getCurrentPosition reflects the page the
        // pager has just made primary.
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(Fragment fragment) {
        // Appends to the shared list; the pager shows the new page only after
        // notifyDataSetChanged.
        fragments.add(fragment);
    }

    public boolean containsCommunityFragment() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof CommunityFragment) {
                return true;
            }
        }
        return false;
    }
}
