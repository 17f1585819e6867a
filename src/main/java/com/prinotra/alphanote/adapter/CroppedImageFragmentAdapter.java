/*
 * Supplies a ViewPager with one ImagePreviewFragment per CroppedFileItem, built on demand in
 * getItem. Being state based, it may destroy off-screen fragments and rebuild them later through
 * getItem.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.fragment.ImagePreviewFragment;

import java.util.List;

public class CroppedImageFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so caller changes affect getCount; the pager still needs
     * notifyDataSetChanged to see them.
     */
    private List<CroppedFileItem> files;

    public CroppedImageFragmentAdapter(FragmentManager fm, List<CroppedFileItem> list) {
        super(fm);
        this.files = list;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImagePreviewFragment.newInstance(files.get(position));
    }
}
