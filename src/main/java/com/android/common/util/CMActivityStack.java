/*
 * Keeps a process-wide list of Activity instances in the order they were added; the list is
 * created on the first add. Callers add and remove their own entries, and finishing an activity
 * here does not take it out of the list.
 */
package com.android.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CMActivityStack {
	private static final String TAG = "ActivityStack";

	private static List<Activity> mActivities;

	public static void addActivity(Activity activity) {
		if (mActivities == null) {
			mActivities = new ArrayList<Activity>();
		}
		mActivities.add(activity);
	}

	public static void finishActivity() {
		if (mActivities != null) {
			// Calls finish on every tracked activity but leaves them listed, so the count is
			// unchanged until each one is removed.
			for (Activity act : mActivities) {
				if (act != null)
					act.finish();
			}
		}
	}

	public static int getActivityCount() {
		return mActivities != null ? mActivities.size() : 0;
	}

	public static List<Activity> getActivitys() {
		// Returns the live list itself, or null before the first add.
		return mActivities;
	}

	public static Activity getLastActivity() {
		// The most recently added entry counts as last; null when nothing is tracked.
		return mActivities != null && mActivities.size() > 0 ? mActivities.get(mActivities.size() - 1) : null;
	}

	public static void removeActivity(Activity activity) {
		if (mActivities == null) {
			return;
		}
		mActivities.remove(activity);
	}

	public static void removeActivity(String activityClassName) {
		if (mActivities == null) {
			return;
		}
		Iterator<Activity> it = mActivities.iterator();
		while (it.hasNext()) {
			Activity act = it.next();
			// Matches the fully qualified class name ignoring case and finishes only the first
			// match, which stays in the list.
			if (act != null && act.getClass().getName().equalsIgnoreCase(activityClassName)) {
				act.finish();
				return;
			}

		}
	}
}
