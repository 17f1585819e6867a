/*
 * Supplies the tab titles and the sliding underline for a MagicIndicator CommonNavigator, with
 * both the count and the text read from MessageActivity.titleList. The list must be filled before
 * the navigator asks for views, and a change to it needs the adapter to be notified to take
 * effect.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.prinotra.alphanote.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class MessageTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final MessageActivity activity;

    MessageTitleAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titleList.size();
    }

    /**
     * Each title takes its size and colors from resources, and its click goes to
     * ImagePageClickListener with this adapter and the tab position.
     */
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int i) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(activity.titleList.get(i));
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.tab_title_size));
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.tab_title_normal));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.tab_title_selected));
        colorTransitionPagerTitleView.setOnClickListener(new ImagePageClickListener(this, i));
        return colorTransitionPagerTitleView;
    }

    /**
     * A 1 dp line with no vertical offset; the start edge accelerates and the end edge
     * decelerates, so the line stretches and then settles while sliding between tabs.
     */
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 0.0));
        indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1.0));
        indicator.setColors(activity.getResources().getColor(R.color.orange_normal));
        return indicator;
    }

    /**
     * When the navigator spreads tabs by weight, tab 0 gets 2.0, tab 1 gets 1.2 and any other 1.0;
     * with three tabs the first takes 2/4.2, about 48% of the width.
     */
    @Override
    public float getTitleWeight(Context context, final int i) {
        if (i == 0) {
            return 2.0f;
        } else if (i == 1) {
            return 1.2f;
        }
        return 1.0f;
    }
}
