/*
 * Plays the system's part in tests: it launches the app, then builds each next activity from the
 * intent the previous one started. That start may be a plain start, a tab, or a start for a
 * result, whose code and data it delivers back. Each step first idles the paused main looper so
 * posted starts have been recorded.
 */
package com.quarovia.namemyworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part in the tests: opens the app from its launcher and builds each screen from the
 * intent that the screen before it started, as the device would.
 */
public class Flow {

	/** Launches MainActivity on a later run and builds the DrawerActivity it opens. */
	public static DrawerActivity drawer() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With first_time stored as false, the second launch takes the later-run path and starts
		// DrawerActivity.
		MainActivity.setFirstTime("first_time", false, main);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (DrawerActivity) next(main);
	}

	/** Selects tab index of DrawerActivity and builds the activity its intent names. */
	public static Activity tab(DrawerActivity drawer, int index) {
		TabHost tabHost = (TabHost) drawer.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(index);
		// A tab's content is an intent, so the tab's activity is built from it like any other.
		return build(shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent());
	}

	/** Builds the activity that from started last. */
	public static Activity next(Activity from) {
		ShadowLooper.idleMainLooper();
		return build(shadowOf(from).getNextStartedActivity());
	}

	public static Activity build(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start and resume with the intent attached, so the screen reads
			// its extras as on a device.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Builds the screen that from started for a result, lets act work on it, and hands its result
	 * back to from, as the device does when it finishes.
	 */
	public static Activity forResult(Activity from, Screen act) throws Exception {
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		Activity screen = build(started);
		act.on(screen);
		ShadowLooper.idleMainLooper();
		// Delivers the finished screen's code and intent to from's onActivityResult, matched by
		// the started intent.
		shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	public interface Screen {
		void on(Activity screen) throws Exception;
	}
}
