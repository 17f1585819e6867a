/*
 * Pager adapter that supplies only page titles. Each page is an empty, transparent View that fills
 * the container, and getPageTitle returns the matching string, so a title strip or tab bar bound
 * to it shows the titles with nothing visible underneath.
 */
package com.prinotra.alphanote.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页面标题adapter
 */

public class PageTitleAdapter extends PagerAdapter {
    private List<String> titles;


    public PageTitleAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list means zero pages.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new View(container.getContext());
        // A color value of 0 is fully transparent.
        view.setBackgroundColor(0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        return view;
    }

}
