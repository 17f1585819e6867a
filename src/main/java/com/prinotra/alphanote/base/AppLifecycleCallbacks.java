/*
 * Application-wide hook that feeds the ActivityStack singleton; of the lifecycle callbacks only
 * creation and destruction act, so visibility changes never touch the stack.
 */
package com.prinotra.alphanote.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityStack in step with the activities: pushed when created, removed when destroyed.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	public AppLifecycleCallbacks(Application application) {
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Runs from within the activity's super.onCreate, before the rest of the subclass's
		// onCreate body.
		ActivityStack.getInstance().pushActivity(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// A configuration change destroys and recreates the activity, so the old instance arrives
		// here and the new one is pushed again.
		ActivityStack.getInstance().finishActivity(activity);
	}
}
