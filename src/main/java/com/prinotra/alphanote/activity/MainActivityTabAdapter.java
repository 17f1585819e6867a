/*
 * Builds the main screen's tab strip. It makes one colored title view per entry in the activity's
 * tab title list, a line indicator under the selected tab, and a width weight for each tab. Titles
 * at positions 2 and 3 get an orange dot depending on stored preferences. Each title's click
 * listener receives that title's index.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class MainActivityTabAdapter extends CommonNavigatorAdapter {
	final MainActivity activity;

	MainActivityTabAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows the title list, so the index passed to getTitleView always falls
		// within that list's bounds.
		return activity.tabTitleList.size();
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
		colorTransitionPagerTitleView.setText(activity.tabTitleList.get(index));
		// getDimension already returns pixels, which is why the unit here is COMPLEX_UNIT_PX
		// rather than sp.
		colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.tab_title_size));
		colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.tab_title_normal));
		colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.tab_title_selected));
		// The third tab gets an orange dot while the new article cull is unread.
		if (index == 2) {
			boolean isReadNewArticleCull = PreferenceHelper.isReadNewArticleCull(activity);
			if (!isReadNewArticleCull) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.point_orange);
				// A drawable needs bounds before setCompoundDrawables will draw it. Here it takes
				// its minimum size, and the dot goes on the right-hand side of the text.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				colorTransitionPagerTitleView.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (index == 3) {
			// Either stored value being non-empty is enough, so a pending question alone shows the
			// dot. When both are empty, no dot appears.
			String newQuestionValue = PreferenceHelper.getString(activity, Constants.secretNewQuestionKey, "");
			String newMomentValue = PreferenceHelper.getString(activity, Constants.secretNewMomentKey, "");
			if (StringUtil.isNotEmpty(newQuestionValue) || StringUtil.isNotEmpty(newMomentValue)) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.point_orange);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				colorTransitionPagerTitleView.setCompoundDrawables(null, null, drawable, null);
			}
		}
		// The listener is given this title's position.
		colorTransitionPagerTitleView.setOnClickListener(new ImagePagerClickListener(this, index));
		return colorTransitionPagerTitleView;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
		// dip2px converts dp to pixels for the screen's density. The line gets a zero y offset and
		// a thickness of 1 dp.
		indicator.setYOffset(UIUtil.dip2px(context, 0d));
		indicator.setLineHeight(UIUtil.dip2px(context, 1d));
		indicator.setColors(activity.getResources().getColor(R.color.orange_normal));

		return indicator;
	}

	@Override
	public float getTitleWeight(Context context, int index) {
		// Weights split the width in proportion. With four tabs (2, 1.2, 1 and 1, totalling 5.2),
		// the first tab gets 2/5.2, about 38% of the width.
		if (index == 0) {
			return 2f;
		} else if (index == 1) {
			return 1.2f;
		} else {
			return 1f;
		}
	}
}
