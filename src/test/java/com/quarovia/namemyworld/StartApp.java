/*
 * Starts the app the way a launcher would and prints where it lands. MainActivity is built from a
 * MAIN/LAUNCHER intent, and the activity it starts is built from that intent's component class.
 * That screen's visible texts are then printed by walking its view tree.
 */
package com.quarovia.namemyworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity as the launcher does, follows it to the screen
 * it opens and prints that screen's name and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.quarovia.namemyworld", MainActivity.class.getName());
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// If MainActivity started nothing, this is null and the next line throws.
		Intent next = shadowOf(main).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible or gone view skips its whole subtree; only non-empty texts are printed,
		// indented by two spaces, in depth-first order.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
