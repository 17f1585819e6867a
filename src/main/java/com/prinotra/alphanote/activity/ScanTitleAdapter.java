/*
 * Supplies the scan screen's tab strip for a magic indicator navigator: one title view for each
 * entry in the activity's pageTitles list, plus a white line indicator. Each title's click goes to
 * a ViewpagerTabClickListener along with that title's index.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.Color;

import com.prinotra.alphanote.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class ScanTitleAdapter extends CommonNavigatorAdapter {

    final ScanActivity activity;

    ScanTitleAdapter(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows pageTitles, so the list must be filled before the navigator asks
        // for it.
        return activity.pageTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.text_normal));
        // Normal and selected colors are the same resource, so titles don't change color when
        // selected; only the line indicator marks the current tab.
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.text_normal));
        colorTransitionPagerTitleView.setTextSize(18);
        colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
        // index runs from 0 to getCount() minus 1, so it always falls inside pageTitles.
        colorTransitionPagerTitleView.setText((CharSequence) activity.pageTitles.get(index));
        // 点击事件
        colorTransitionPagerTitleView.setOnClickListener(new ViewpagerTabClickListener(this, index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title's content rather than the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.WHITE);
        return indicator;
    }
}
