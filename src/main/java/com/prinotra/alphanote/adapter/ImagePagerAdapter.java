/*
 * Serves one ImageFragment per FileItem as ViewPager pages.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.fragment.ImageFragment;

import java.util.List;

/**
 * The state-saving base class destroys off-screen fragments and keeps only their saved state.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<FileItem> files;

    public ImagePagerAdapter(FragmentManager manager, List<FileItem> files) {
        super(manager);
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, because fragments for pages far from the current
        // one are discarded.
        return ImageFragment.newInstance(files.get(position));
    }
}
