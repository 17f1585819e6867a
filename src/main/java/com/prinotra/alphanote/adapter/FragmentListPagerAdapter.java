/*
 * Supplies a caller-owned list of fragments to a ViewPager, letting the state pager adapter save
 * and destroy pages that leave view.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prinotra.alphanote.fragment.BaseListenerFragment;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter
{
    private List<BaseListenerFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseListenerFragment> framents) {
        super(fm);
        this.fragments = framents;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position at or past the end returns null instead of throwing.
        if (fragments == null || position >= fragments.size()) {
            return null;
        }else{
            return fragments.get(position);
        }
    }
}
