/*
 * A color drawable that reports an intrinsic width of 15 dp converted to pixels, for example 45 px
 * on a 3x density screen.
 */
package com.prinotra.alphanote.activity;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class MainActivityTabIndicatorDrawable extends ColorDrawable {

	final MainActivity activity;

	MainActivityTabIndicatorDrawable(MainActivity activity) {

		this.activity = activity;
	}

	@Override
	public int getIntrinsicWidth() {
		return UIUtil.dip2px(activity, 15.0);
	}
}
