/*
 * Entry activity that picks the first screen and then removes itself. onCreate refreshes the
 * static restart PendingIntent. It then reads the "first_time" preference through isFirstTime and
 * starts either Introduction or DrawerActivity. Finally it calls finish, so this activity is not
 * left behind them. setFirstTime writes any boolean preference; clearing the first-run flag is
 * left to its callers.
 */
package com.quarovia.namemyworld;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quarovia.namemyworld.aboutus.Introduction;

/**
 * Launcher: opens Introduction on the first run and DrawerActivity afterwards, then finishes.
 */
public class MainActivity extends Activity {

	/**
	 * Opens this activity again; ApplicationClass schedules it after a crash.
	 */
	public static PendingIntent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Rebuilt on every launch with request code 0 and FLAG_IMMUTABLE, pointing back at this
		// activity.
		intent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), MainActivity.class),
				PendingIntent.FLAG_IMMUTABLE);

		if (isFirstTime(this))
			startActivity(new Intent(this, Introduction.class));
		else {
			Intent i = new Intent();
			// DrawerActivity is named by package and class strings, so renaming that class also
			// means changing these literals.
			i.setClassName("com.quarovia.namemyworld", "com.quarovia.namemyworld.DrawerActivity");
			startActivity(i);
		}
		// Finishing here keeps the back key from returning to this empty launcher screen.
		finish();
	}

	/**
	 * The first-run flag, true until Introduction clears it.
	 */
	public static boolean isFirstTime(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getBoolean("first_time", true);
	}

	public static void setFirstTime(String key, boolean value, Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so the value is stored before this returns.
		preferences.edit().putBoolean(key, value).commit();
	}
}
