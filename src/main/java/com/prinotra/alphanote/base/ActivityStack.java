/*
 * Tracks open activities through a lazily created singleton that holds a static stack.
 * pushActivity adds an activity on top. finishActivity finishes one, drops it from the stack and
 * makes the new top the current activity. finishAllExcept finishes every activity whose class
 * differs from the one given. setCurrentActivity removes an activity from the stack and records it
 * as current, so the current activity need not be in the stack. pushActivity creates the stack, so
 * it must run before finishActivity or finishAllExcept.
 */
package com.prinotra.alphanote.base;

import android.app.Activity;

import com.prinotra.alphanote.util.AppLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

	private static ActivityStack instance;

	private static Stack<Activity> activityStack;

	private Activity currentActivity;

	private ActivityStack() {
	}

	private static final String TAG = "ActivityManager";

	public static ActivityStack getInstance() {

		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Finish 指定Activity
	 *
	 * @param activity the activity
	 */
	public void finishActivity(Activity activity) {

		if (activity == null) {
			return;
		}

		activity.finish();

		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}

		// When the last entry is removed, currentActivity keeps its previous value instead of
		// becoming null.
		if (activityStack.size() > 0) {
			currentActivity = activityStack.get(activityStack.size() - 1);
		}
		AppLogUtil.debug(TAG, "destoryActivity=================");
	}

	/**
	 * 压栈Activity
	 *
	 * @param activity the activity
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
		activityStack.add(activity);
	}

	/**
	 * Get current activity activity.
	 *
	 * @return the activity
	 */
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * finish所有Activity
	 */
	public void finishAllActivities() {
		finishAllExcept(null);
	}

	/**
	 * 从栈中移除并设为当前Activity
	 *
	 * @param activity the activity
	 */
	public void setCurrentActivity(Activity activity) {
		if (activity == null || activityStack == null) {
			return;
		}

		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}
		currentActivity = activity;
	}

	/**
	 * Activity数量
	 *
	 * @return the activity count
	 */
	public int getActivityCount() {
		if (activityStack == null) {
			return 0;
		}
		return activityStack.size();
	}


	/**
	 * Get top activity activity.
	 *
	 * @return the activity
	 */
	public Activity getTopActivity() {
		if (activityStack == null || activityStack.empty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/**
	 * Finish 保留 指定Activity之外的Activity
	 *
	 * @param cls the cls
	 */
	public void finishAllExcept(Class cls) {
		// 遍历副本，finishActivity 会从栈中移除元素
		List<Activity> snapshot = new ArrayList<>(activityStack);
		// Classes are compared with equals, so subclasses of cls are still finished and a null cls
		// spares nothing; e.g. stack [A, B, C] with cls B.class finishes A and C, leaving [B] with
		// B as current.
		for (int i = 0; i < snapshot.size(); i++) {
			Activity activity = snapshot.get(i);
			if (activity == null) continue;
			if (activity.getClass().equals(cls)) continue;
			finishActivity(activity);
		}
	}
}
