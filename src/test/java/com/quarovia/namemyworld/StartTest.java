/*
 * Checks the first-run path. MainActivity finishes at once and forwards to Introduction or
 * DrawerActivity, depending on the first_time flag. Introduction's paging, Done and Close buttons
 * behave differently on first and later runs. The flag is written with MainActivity.setFirstTime
 * and read with isFirstTime.
 */
package com.quarovia.namemyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarovia.namemyworld.aboutus.Introduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static String launchMain() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The launcher activity must finish itself; the class name of the activity it started is
		// returned.
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensIntroductionOnFirstRunAndDrawerAfterwards() {
		// A fresh run has not cleared the flag yet, so Introduction opens; once the flag is false,
		// the drawer opens.
		assertEquals(Introduction.class.getName(), launchMain());
		MainActivity.setFirstTime("first_time", false, RuntimeEnvironment.getApplication());
		assertEquals("com.quarovia.namemyworld.DrawerActivity", launchMain());
	}

	private static int page(Activity intro) {
		// The page shown is the introduc view's background, read back as the drawable resource it
		// came from.
		return shadowOf(intro.findViewById(R.id.introduc).getBackground()).getCreatedFromResId();
	}

	@Test
	public void introductionPagesRightToSevenAndBackToOne() {
		Activity intro = Robolectric.buildActivity(Introduction.class).setup().get();
		View right = intro.findViewById(R.id.right), left = intro.findViewById(R.id.left), done = intro.findViewById(R.id.done);
		assertEquals(View.GONE, intro.findViewById(R.id.close_button).getVisibility());
		assertEquals(View.GONE, left.getVisibility());
		// Six taps on right move from page 1 to page 7, where Done replaces right; six taps on
		// left return to page 1 with left and Done hidden.
		for (int i = 0; i < 6; i++)
			right.performClick();
		assertEquals(R.drawable.app_intro_page_7, page(intro));
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals(View.GONE, right.getVisibility());
		for (int i = 0; i < 6; i++)
			left.performClick();
		assertEquals(R.drawable.app_intro_page_1, page(intro));
		assertEquals(View.GONE, left.getVisibility());
		assertEquals(View.GONE, done.getVisibility());
	}

	@Test
	public void doneOnFirstRunClearsTheFlagAndOpensTheDrawer() {
		Activity intro = Robolectric.buildActivity(Introduction.class).setup().get();
		intro.findViewById(R.id.done).performClick();
		// Done on a first run clears the flag, starts the drawer and finishes Introduction.
		assertFalse(MainActivity.isFirstTime(intro));
		assertEquals("com.quarovia.namemyworld.DrawerActivity", shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void closeOnALaterOpenOnlyFinishes() {
		MainActivity.setFirstTime("first_time", false, RuntimeEnvironment.getApplication());
		Activity intro = Robolectric.buildActivity(Introduction.class).setup().get();
		View close = intro.findViewById(R.id.close_button);
		// Close appears only once the first-run flag is false, and it finishes without starting
		// another screen.
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(intro.isFinishing());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}
}
