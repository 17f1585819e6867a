/*
 * Supplies a fixed list of ImageCropFragment instances as ViewPager pages, with the page count
 * taken from that list's size.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinotra.alphanote.fragment.ImageCropFragment;

import java.util.List;

public class ImageCropPagerAdapter extends FragmentPagerAdapter {
    private List<ImageCropFragment> fragments;

    /**
     * This constructor sets no list, so getCount and getItem need the two-argument constructor.
     */
    public ImageCropPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public ImageCropPagerAdapter(FragmentManager manager, List<ImageCropFragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public ImageCropFragment getItem(int position) {
        // Returns the same instance each time; FragmentPagerAdapter asks for it only when the
        // manager does not already hold that page.
        return fragments.get(position);
    }
}
