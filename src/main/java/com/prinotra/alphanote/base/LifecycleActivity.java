/*
 * Base activity adding RxLifecycle, a swipe-back gesture and a status-bar helper. The
 * SwipeBackLayout is made in onCreate but attached in onPostCreate, after the subclass's onCreate
 * has set the content view. It can therefore be configured from a subclass's onCreate after super,
 * though it wraps the screen only afterwards.
 */
package com.prinotra.alphanote.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * Base of the screens: RxLifecycle's bindToLifecycle(), swipe right to close, and the status bar
 * style.
 */
public abstract class LifecycleActivity extends RxAppCompatActivity {

	/**
	 * Null before onCreate runs, so setSwipeBackEnable called earlier throws NullPointerException.
	 */
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackLayout = new SwipeBackLayout(this);
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Wraps the content view, so it must already be set.
		swipeBackLayout.attachToActivity(this);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	public void setSwipeBackEnable(boolean enable) {
		swipeBackLayout.setEnableGesture(enable);
	}

	/**
	 * Makes the status bar transparent, with dark icons when darkIcons is set (Android 6.0+).
	 */
	public void initStatusBar(boolean darkIcons) {
		// Below API 23 neither change happens, though setStatusBarColor alone exists from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = getWindow().getDecorView();
			int flags = decorView.getSystemUiVisibility();
			// Only the light-status-bar bit is set or cleared; every other flag already present is
			// kept.
			decorView.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}
}
