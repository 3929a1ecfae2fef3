/*
 * Robolectric tests of the navigation drawer screen: the four entries, the fragment each puts in
 * content_frame, and the tab host and action bar that follow the entry. They also cover the
 * add-profile item, the back key, recreation, the how-to hint and the device-name helper. Screens
 * opened from the drawer are built through Flow from the intents it started. The main looper is
 * paused, so each step that posts work is followed by an idle before its effect is checked, and
 * static flags set by the screens are cleared after each test.
 */
package com.quarovia.namemyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarovia.namemyworld.aboutus.About;
import com.quarovia.namemyworld.aboutus.Introduction;
import com.quarovia.namemyworld.aboutus.TermsOfUse;
import com.quarovia.namemyworld.calculations.GetDeviceManufacture;
import com.quarovia.namemyworld.faq.Answer;
import com.quarovia.namemyworld.faq.Faqs;
import com.quarovia.namemyworld.gallery.Gallery;
import com.quarovia.namemyworld.newborn.AddNewbornProfile;
import com.quarovia.namemyworld.newborn.NewBorn;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/** Opens the drawer and taps row position, as a user does, then lets the delayed swap run. */
	private static Fragment choose(DrawerActivity drawer, int position) {
		DrawerLayout layout = (DrawerLayout) drawer.findViewById(R.id.drawer_layout);
		layout.openDrawer(drawer.findViewById(R.id.list_relative), false);
		ListView list = (ListView) drawer.findViewById(R.id.drawer_list);
		// Lays out the adapter's rows as children so getChildAt can return the tapped row.
		shadowOf(list).populateItems();
		// Child indexes start at the first visible row, so the adapter position is shifted to a
		// child index.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
		// The fragment swap is posted with a delay; idling 300 ms runs it.
		idle(300);
		// Closing the drawer again restores the closed-drawer state, such as the action bar mode,
		// before the caller asserts.
		layout.closeDrawer(drawer.findViewById(R.id.list_relative), false);
		return drawer.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static void idle(int ms) {
		// Advances the paused main looper's clock by ms and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static boolean plusShown(DrawerActivity drawer) {
		// A fresh menu is made on each call and run through create and then prepare, so it shows
		// the item's visibility for the entry now shown.
		Menu menu = new RoboMenu(drawer);
		drawer.onCreateOptionsMenu(menu);
		drawer.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.add_profile_menu).isVisible();
	}

	/**
	 * Presses back. The release is left out: on it a device's onBackPressed pops the entry that
	 * onKeyDown pushed, while Robolectric's stand-in for onBackPressed only finishes.
	 */
	private static void back(DrawerActivity drawer) {
		drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(300);
	}

	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@After
	public void resetStatics() {
		// Static fields outlive a test in the same JVM, so an edit mode left on would change later
		// tests.
		IndividualBorn.editListPressed = false;
		NewBorn.editListPressed = false;
	}

	/**
	 * The rows come in the order Profiles, Gallery, FAQs, About, which choose's positions 0 to 3
	 * rely on. getCreatedFromResId names the drawable resource each icon came from.
	 */
	@Test
	public void drawerListsTheFourEntriesWithIconsAndOpensOnProfiles() {
		DrawerActivity drawer = Flow.drawer();
		ListView list = (ListView) drawer.findViewById(R.id.drawer_list);
		String[] titles = { "Profiles", "Gallery", "FAQs", "About" };
		int[] icons = { R.drawable.main_nav_profiles, R.drawable.main_nav_gallery, R.drawable.main_nav_faqs, R.drawable.main_nav_about };
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		}
		assertTrue(drawer.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Profiles);
		assertEquals(View.VISIBLE, drawer.findViewById(android.R.id.tabhost).getVisibility());
	}

	/**
	 * The FAQ list mirrors document.row of the faq.json asset, one question_number per row. Row 1
	 * opens Answer with that row's question and answer, while the drawer title stays FAQs.
	 */
	@Test
	public void faqsListTheQuestionsOfTheAssetAndATapOpensItsAnswer() throws Exception {
		DrawerActivity drawer = Flow.drawer();
		assertTrue(choose(drawer, 2) instanceof Faqs);
		InputStream in = drawer.getAssets().open("faq.json");
		// The \\A delimiter matches only at the start of input, so next() returns the whole file
		// as one token.
		JSONArray rows = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("document").getJSONArray("row");
		ListView faqs = (ListView) drawer.findViewById(R.id.listView_faq);
		assertEquals(rows.length(), faqs.getAdapter().getCount());
		for (int i = 0; i < rows.length(); i++) {
			TextView row = (TextView) faqs.getAdapter().getView(i, null, faqs);
			assertEquals(rows.getJSONObject(i).getString("question_number"), row.getText().toString());
		}
		// Needed so getChildAt(1) below has a view to click.
		shadowOf(faqs).populateItems();
		faqs.performItemClick(faqs.getChildAt(1), 1, 1);
		Activity answer = Flow.next(drawer);
		assertTrue(answer instanceof Answer);
		assertEquals(rows.getJSONObject(1).getString("question_number"), text(answer, R.id.faq_answer_question).getText().toString());
		assertEquals(rows.getJSONObject(1).getString("answer"), text(answer, R.id.faq_answer_text).getText().toString());
		assertEquals("FAQs", drawer.getActionBar().getTitle());
	}

	/**
	 * The About entry hides the tabs. Its introduction row opens a screen whose close button
	 * finishes it, and its terms row opens a screen whose back logo does the same.
	 */
	@Test
	public void aboutRowsOpenIntroductionWithCloseAndTheTerms() {
		DrawerActivity drawer = Flow.drawer();
		assertTrue(choose(drawer, 3) instanceof About);
		assertEquals(View.GONE, drawer.findViewById(android.R.id.tabhost).getVisibility());
		assertEquals(drawer.getString(R.string.main_introduction), text(drawer, R.id.about_introduction).getText().toString());
		assertEquals(drawer.getString(R.string.main_terms_title), text(drawer, R.id.about_terms).getText().toString());
		drawer.findViewById(R.id.about_introduction).performClick();
		Activity intro = Flow.next(drawer);
		assertTrue(intro instanceof Introduction);
		View close = intro.findViewById(R.id.close_button);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(intro.isFinishing());
		drawer.findViewById(R.id.about_terms).performClick();
		Activity terms = Flow.next(drawer);
		assertTrue(terms instanceof TermsOfUse);
		terms.findViewById(R.id.back_logo).performClick();
		assertTrue(terms.isFinishing());
	}

	/**
	 * While Gallery is shown the action bar uses list navigation. Opening the drawer switches it
	 * to standard, and closing it switches back.
	 */
	@Test
	public void galleryEntryShowsTheGalleryOverHiddenTabs() {
		DrawerActivity drawer = Flow.drawer();
		assertTrue(choose(drawer, 1) instanceof Gallery);
		assertEquals(View.GONE, drawer.findViewById(android.R.id.tabhost).getVisibility());
		assertEquals("Gallery", drawer.getActionBar().getTitle().toString().trim());
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, drawer.getActionBar().getNavigationMode());
		DrawerLayout layout = (DrawerLayout) drawer.findViewById(R.id.drawer_layout);
		View panel = drawer.findViewById(R.id.list_relative);
		layout.openDrawer(panel, false);
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, drawer.getActionBar().getNavigationMode());
		layout.closeDrawer(panel, false);
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, drawer.getActionBar().getNavigationMode());
	}

	/**
	 * The plus shows only on Profiles. From another entry, back returns to Profiles with its tabs
	 * and title and keeps the activity; back on Profiles finishes it.
	 */
	@Test
	public void backOnAnotherEntryReturnsToProfilesAndBackThereCloses() {
		DrawerActivity drawer = Flow.drawer();
		assertTrue(plusShown(drawer));
		choose(drawer, 2);
		assertFalse(plusShown(drawer));
		back(drawer);
		assertTrue(plusShown(drawer));
		assertFalse(drawer.isFinishing());
		assertTrue(drawer.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Profiles);
		assertEquals(View.VISIBLE, drawer.findViewById(android.R.id.tabhost).getVisibility());
		assertEquals("Profiles", drawer.getActionBar().getTitle());
		back(drawer);
		assertTrue(drawer.isFinishing());
	}

	@Test
	public void aRecreatedDrawerShowsThePlusOverProfilesOnly() {
		// Calling setup and then recreate runs a configuration change, building a new instance
		// from the saved state.
		ActivityController<DrawerActivity> rotated = Robolectric.buildActivity(DrawerActivity.class).setup().recreate();
		assertTrue(plusShown(rotated.get()));
		choose(rotated.get(), 2);
		// Recreating while FAQs is shown keeps the plus hidden, so the chosen entry survives
		// recreation.
		assertFalse(plusShown(rotated.recreate().get()));
	}

	/**
	 * On the first tab the plus starts AddProfile at once. On the second it asks for a gender, and
	 * item 1 (baby_girl) starts AddNewbornProfile with baby_gender Female.
	 */
	@Test
	public void theTabsAreIndividualBornAndNewBornAndPlusAddsToTheShownOne() {
		DrawerActivity drawer = Flow.drawer();
		assertTrue(Flow.tab(drawer, 0) instanceof IndividualBorn);
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.add_profile_menu));
		assertEquals(AddProfile.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Flow.tab(drawer, 1) instanceof NewBorn);
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.add_profile_menu));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(drawer.getString(R.string.baby_girl), ask.getListView().getAdapter().getItem(1).toString());
		shadowOf(ask).clickOnItem(1);
		Intent add = shadowOf(drawer).getNextStartedActivity();
		assertEquals(AddNewbornProfile.class.getName(), add.getComponent().getClassName());
		assertEquals("Female", add.getStringExtra("baby_gender"));
	}

	/**
	 * The hint is a static TextView of DrawerActivity. A tap on how_to with no profiles listed
	 * makes it the last, so topmost, child of the drawer's layout at the top right, and turns
	 * how_to into stop. The next tap hides it and restores how_to. A third tap shows it again,
	 * only for opening the drawer to hide it.
	 */
	@Test
	public void howToOnAnEmptyListShowsTheHintOverThePlusAndASecondTapHidesIt() {
		DrawerActivity drawer = Flow.drawer();
		Activity individuals = Flow.tab(drawer, 0);
		TextView howTo = text(individuals, R.id.how_to);
		TextView hint = DrawerActivity.how_to_add;
		assertEquals(View.VISIBLE, howTo.getVisibility());
		assertEquals(View.GONE, hint.getVisibility());
		howTo.performClick();
		RelativeLayout layout = (RelativeLayout) drawer.findViewById(R.id.layout);
		assertSame(layout, hint.getParent());
		assertSame(hint, layout.getChildAt(layout.getChildCount() - 1));
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(drawer.getString(R.string.begin), hint.getText().toString());
		int[] rules = ((RelativeLayout.LayoutParams) hint.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(individuals.getString(R.string.stop), howTo.getText().toString());
		howTo.performClick();
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals(individuals.getString(R.string.how_to), howTo.getText().toString());
		howTo.performClick();
		((DrawerLayout) drawer.findViewById(R.id.drawer_layout)).openDrawer(drawer.findViewById(R.id.list_relative), false);
		assertEquals(View.GONE, hint.getVisibility());
	}

	/**
	 * Build.MANUFACTURER and Build.MODEL are final, so reflection sets them before the helper
	 * reads them.
	 */
	private static String deviceName(String maker, String model) {
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
		ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
		return new GetDeviceManufacture().getDeviceName();
	}

	@Test
	public void deviceNameJoinsTheMakerOnlyWhenTheModelLacksIt() {
		// The model lacks the maker, so the capitalised maker is put in front: samsung and
		// SM-G900H give Samsung SM-G900H.
		assertEquals("Samsung SM-G900H", deviceName("samsung", "SM-G900H"));
		// Here the model already starts with the maker, so only the model is kept, with its first
		// letter capitalised.
		assertEquals("Motorola Moto G", deviceName("motorola", "motorola Moto G"));
	}
}
