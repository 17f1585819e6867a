/*
 * FragmentPagerAdapter backed by a fragment list and an optional title list, both filled by the
 * caller. setFragments and setTitles append to their list, or replace it when clear is true, and
 * then notify the pager. getItem reads fragments by index. instantiateItem swaps in the instance
 * the FragmentManager actually returned. setPrimaryItem records the visible fragment for
 * getCurrentFragment.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list, so a page exists only once a fragment has been added.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    private Fragment currentFragment;
    private FragmentManager fragmentManager;


    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /**
     * Returns the live list, not a copy; changes made through it do not call notifyDataSetChanged.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }


    /**
     * A null list is ignored entirely, even when clear is true.
     */
    public void setTitles(boolean clear, List<? extends CharSequence> list) {
        if (list == null) return;
        if (clear) this.titles.clear();
        this.titles.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            //Ignore the NullPointerException from FragmentPagerAdapter
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap when there are fewer titles than pages: with 2 titles, page 3 shows
        // titles[1] because 3 % 2 = 1. With no titles the result is an empty string.
        return titles.isEmpty() ? "" : titles.get(position % titles.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may return an existing fragment it found by tag instead of calling
        // getItem; storing that fragment keeps the list pointing at the instance on screen.
        Object item = super.instantiateItem(container, position);
        try {
            // Any exception here, such as a position beyond the end of the list, is swallowed, and
            // the item is returned anyway.
            if (item instanceof Fragment)
                fragments.set(position, (Fragment) item);
        } catch (Exception e) {

        }

        return item;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because FragmentPagerAdapter creates every page object as a Fragment.
        currentFragment = (Fragment) object;
    }

    public void setFragments(boolean clear, List<? extends Fragment> list) {
        if (list == null) return;
        if (clear) this.fragments.clear();
        this.fragments.addAll(list);
        this.notifyDataSetChanged();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
