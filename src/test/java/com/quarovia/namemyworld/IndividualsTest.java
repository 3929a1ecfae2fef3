/*
 * Drives the Individuals tab end to end under Robolectric. Profiles are typed into AddProfile
 * through the drawer's add item, then read back from the list, the Services screen a row tap
 * opens, its percentage popup, the interpretation screen and the description screens. The helpers
 * share the drawer and list fields, which are set up before each test. rows() must run before rows
 * are read or tapped, because it replays pause/resume and lays the ListView out. Static flags in
 * IndividualBorn, DetailsImageAdapter, AddProfile and CalculationNext are cleared both before and
 * after each test, so no test sees another's edit mode, ticks or score.
 */
package com.quarovia.namemyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovia.namemyworld.calculations.CalculationNext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndividualsTest {

	DrawerActivity drawer;
	IndividualBorn list;

	@Before
	public void openIndividualsTab() {
		// reset runs here as well as after each test, so the statics are cleared before the tab is
		// built and not only afterwards.
		reset();
		drawer = Flow.drawer();
		list = (IndividualBorn) Flow.tab(drawer, 0);
	}

	@After
	public void reset() {
		IndividualBorn.isEdited = false;
		IndividualBorn.editListPressed = false;
		DetailsImageAdapter.ints.clear();
		DetailsImageAdapter.checkedStates.clear();
		AddProfile.maintainScroll = false;
		// totalPercentage is a static score; zeroing it keeps one test's score from showing up in
		// the next.
		CalculationNext.totalPercentage = 0;
	}

	/** Adds a profile through the drawer's + item and AddProfile's form (month counts from 0). */
	private AddProfile add(String birthName, String regularName, int year, int month, int day) {
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.add_profile_menu));
		AddProfile add = (AddProfile) Flow.next(drawer);
		// Joining both names and splitting on single spaces with limit -1 keeps empty pieces,
		// giving five parts for the five fields. For example, "Anna  Smith" plus "Anna Lee"
		// becomes Anna, "", Smith, Anna, Lee, so a doubled space leaves the middle name empty.
		// Fewer than five words throws ArrayIndexOutOfBoundsException, and extra words are
		// ignored.
		String[] parts = (birthName + " " + regularName).split(" ", -1);
		int[] ids = { R.id.birth_first_name, R.id.birth_middle_name, R.id.birth_last_name, R.id.regular_first_name, R.id.regular_last_name };
		for (int i = 0; i < ids.length; i++)
			((TextView) add.findViewById(ids[i])).setText(parts[i]);
		// The birth date is set only through the picker dialog the field opens; updateDate takes a
		// 0-based month, so 2 means March and 11 December.
		add.findViewById(R.id.birth_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the main looper after the dialog's positive button, so work queued by the dialog
		// is done before save is pressed.
		ShadowLooper.idleMainLooper();
		add.findViewById(R.id.save).performClick();
		// Callers check isFinishing() on the returned form: true means save accepted the input,
		// false means it was refused with a toast.
		return add;
	}

	/** Resumes the list as the device does on coming back to the tab, and lays it out. */
	private ListView rows() {
		// Pausing before resuming gives a proper pause/resume pair, so whatever the list activity
		// does in onResume runs as on a real return to the tab.
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		instrumentation.callActivityOnPause(list);
		instrumentation.callActivityOnResume(list);
		return laidOut();
	}

	private ListView laidOut() {
		ListView view = (ListView) list.findViewById(R.id.list_view_indiprofile);
		// Measuring and laying out at a fixed 480x1600 makes the ListView create its child rows;
		// before layout getChildCount() is 0. The height leaves room for the three rows the tests
		// add at most.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 1600);
		return view;
	}

	private List<String> shownNames() {
		ListView view = rows();
		List<String> names = new ArrayList<>();
		// Only rows whose list_layout is VISIBLE count, so rows the adapter keeps but hides are
		// left out; each entry reads "regular name | date".
		for (int i = 0; i < view.getChildCount(); i++)
			if (view.getChildAt(i).findViewById(R.id.list_layout).getVisibility() == View.VISIBLE)
				names.add(text(view.getChildAt(i), R.id.regular_name) + " | " + text(view.getChildAt(i), R.id.reg_date));
		return names;
	}

	private static String text(Object parent, int id) {
		// An Activity is searched from its window, a View only within its own subtree; a view that
		// is not a TextView throws ClassCastException.
		View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private Activity tapRow(int position) {
		ListView view = rows();
		// The position also serves as the row id; it must be a laid-out child index, since
		// getChildAt returns null for rows that are not on screen.
		view.performItemClick(view.getChildAt(position), position, position);
		return Flow.next(list);
	}

	@Test
	public void addingTwoProfilesListsBothInNameOrder() {
		assertTrue(add("Zoe Ann Berg", "Zoe Berg", 1985, 11, 25).isFinishing());
		// The list is sorted by name: Anna Lee comes first although it was added second.
		assertTrue(add("Anna Marie Smith", "Anna Lee", 1990, 2, 5).isFinishing());
		assertEquals(Arrays.asList("Anna Lee | March 5, 1990", "Zoe Berg | December 25, 1985"), shownNames());
	}

	@Test
	public void anEmptyFieldOrANameWithoutAVowelIsRefusedAndAddsNothing() {
		// The doubled space empties the birth middle name and gives the fill-all toast; the next
		// two adds fail the vowel rule, first in the birth name, then in the regular name.
		assertFalse(add("Anna  Smith", "Anna Lee", 1990, 2, 5).isFinishing());
		assertEquals(list.getString(R.string.indiv_fill_all), ShadowToast.getTextOfLatestToast());
		assertFalse(add("Brt Ks Ng", "Anna Lee", 1990, 2, 5).isFinishing());
		assertEquals(list.getString(R.string.indiv_vowel_consonant), ShadowToast.getTextOfLatestToast());
		assertFalse(add("Anna Marie Smith", "Brt Ng", 1990, 2, 5).isFinishing());
		assertEquals(list.getString(R.string.indiv_vowel_consonant), ShadowToast.getTextOfLatestToast());
		// Both the database and the adapter stay empty, so a refused save writes nothing.
		assertEquals(0, new DataBaseHandler(list).getAllDetails().size());
		assertEquals(0, rows().getAdapter().getCount());
	}

	/*
	 * Worked example: birth name Anna Marie Smith, regular name Anna Lee, born March 5, 1990.
	 * Day 5 -> 5. Life: 5 + 3 + 1990 -> 5+3+1+9+9+0 = 27 -> 9.
	 * Pythagorean a1 e5 i9 m4 n5 r9 s1 t2 h8: Destiny anna 12->3, marie 28->10->1, smith 24->6;
	 * 3+1+6 = 10 -> 1. Heart (vowels) 2, 15->6, 9; 17 -> 8. Personality (consonants) 10->1, 13->4,
	 * 15->6; 11 is kept.
	 * Total: first name "anna" Chaldean 1+5+5+1 = 12 Favorable, day/life row 5,9 for 12->3 Friendly: 15;
	 * full name "annalee" 12+3+5+5 = 25 Unfavorable, row 5,9 for 25->7 Neutral: 20; karmic lessons
	 * 3, 6, 7 missing (three): 5; destiny 1, heart 8, personality 11 as 2: 5; karmic essence count 46
	 * of 70 (over 30): 0; life path 5+3+(1990: 19->10->1) = 9 with destiny 1: 5. 15+20+5+5+0+5 = 50.
	 */
	private Activity services(String birthName, String regularName) {
		add(birthName, regularName, 1990, 2, 5);
		// Row 0 is the only profile in these tests, so this opens its Services screen.
		return tapRow(0);
	}

	private Activity services() {
		return services("Anna Marie Smith", "Anna Lee");
	}

	@Test
	public void aTapOpensServicesWithTheNamesDateAndCalculatedTotal() {
		Activity services = services();
		assertEquals("Anna Lee", text(services, R.id.name));
		assertEquals("Anna Marie Smith", text(services, R.id.full_name));
		assertEquals("March 5, 1990", text(services, R.id.birth_date));
		assertEquals("50%", text(services, R.id.percentage));
		Intent got = services.getIntent();
		String[] keys = { "day_number", "life_number", "destiny_number", "hearts_number", "personality_number" };
		int[] expected = { 5, 9, 1, 8, 11 };
		// getIntExtra's default of -1 lies outside every expected number, so a missing extra fails
		// with its key as the message.
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], expected[i], got.getIntExtra(keys[i], -1));
	}

	@Test
	public void aTapOnThePercentageShowsTheSixParts() {
		Services services = (Services) services();
		services.findViewById(R.id.percentage).performClick();
		assertTrue(services.popupMessage.isShowing());
		View popup = services.popupMessage.getContentView();
		// percentage_1 to percentage_6 hold the six parts in the order of the worked example, and
		// percentage_7 holds their total.
		int[] ids = { R.id.percentage_1, R.id.percentage_2, R.id.percentage_3, R.id.percentage_4, R.id.percentage_5, R.id.percentage_6, R.id.percentage_7 };
		String[] parts = { "15%", "20%", "5%", "5%", "0%", "5%", "50%" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(parts[i], text(popup, ids[i]));
		popup.findViewById(R.id.close).performClick();
		assertFalse(services.popupMessage.isShowing());
	}

	@Test
	public void theTotalsBandPicksItsColourAndScoreTag() {
		Services services = (Services) services();
		// The totals sit on each side of the band edges. Below 40 is Red with the critical tag, 40
		// to 60 is Yellow with the average tag, 61 to 75 is Green with the good tag, and 76 is
		// Green with score_tag_one.
		int[] totals = { 39, 40, 60, 61, 75, 76 };
		String[] colours = { "Red", "Yellow", "Yellow", "Green", "Green", "Green" };
		int[] tags = { R.drawable.score_tag_critical_one, R.drawable.score_tag_average_one, R.drawable.score_tag_average_one,
				R.drawable.score_tag_good_one, R.drawable.score_tag_good_one, R.drawable.score_tag_one };
		for (int i = 0; i < totals.length; i++) {
			assertEquals("" + totals[i], colours[i], services.calculateTotalPercentage(totals[i]));
			// calculateTotalPercentage also sets the percentage view's background, which is read
			// back as the drawable resource it was built from.
			assertEquals("" + totals[i], tags[i], shadowOf(services.percentage.getBackground()).getCreatedFromResId());
		}
	}

	private Activity interpretation(Activity services) {
		// relativeLayout3 on Services is the view whose click opens the interpretation screen.
		services.findViewById(R.id.relativeLayout3).performClick();
		return Flow.next(services);
	}

	@Test
	public void interpretationShowsTheNumbersKarmicLessonsAndHiddenPassions() {
		Activity shown = interpretation(services());
		int[] ids = { R.id.first_name_value, R.id.full_name_value, R.id.hearts_value, R.id.personality_value, R.id.destiny_value, R.id.subconcius_value, R.id.karmic_value, R.id.hidden_value };
		// 12 and 25 are the Chaldean first-name and full-name totals, followed by heart 8,
		// personality 11 and destiny 1. Subconscious self 6 is 9 minus the three karmic lessons.
		// Hidden passion is 1 because a, a, a and s in anna marie smith give four ones, against
		// three fives and three nines.
		String[] values = { "12", "25", "8", "11", "1", "6", "3,6,7", "1" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(values[i], text(shown, ids[i]));
		assertEquals("50%", text(shown, R.id.percentage));
	}

	private static String data(String asset, String key) throws Exception {
		// The asset holds a Records object with a Record array; each entry's Row has a key under A
		// and its text under B, and the first match is returned.
		JSONArray records = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open(asset).readAllBytes(), "UTF-8"))
				.getJSONObject("Records").getJSONArray("Record");
		for (int i = 0; i < records.length(); i++)
			if (records.getJSONObject(i).getJSONObject("Row").getString("A").equals(key))
				return records.getJSONObject(i).getJSONObject("Row").getString("B");
		// A key with no record fails, naming the key, instead of returning null.
		throw new AssertionError(key);
	}

	@Test
	public void eachInterpretationRowOpensItsDescriptionFromTheData() throws Exception {
		Activity shown = interpretation(services());
		// relative_layout_6 is the destiny row; its text is checked literally, while the other
		// rows are checked against the asset data.
		shown.findViewById(R.id.relative_layout_6).performClick();
		Activity destiny = Flow.next(shown);
		assertEquals("Destiny", text(destiny, R.id.title));
		assertEquals("1", text(destiny, R.id.count));
		assertEquals("Your life calls you to develop independence, initiative and leadership.", text(destiny, R.id.descrption));

		int[] rows = { R.id.relative_layout_2, R.id.relative_layout_3, R.id.relative_layout_4, R.id.relative_layout_5, R.id.relative_layout_7, R.id.relative_layout_8, R.id.relative_layout_9 };
		String[] titles = { "First Name", "Full Name", "Heart's Desire", "Personality", "Karmic Lessons", "Hidden Passions", "Subconscious Self" };
		// The two Chaldean rows are looked up by their bare totals, the rest by a prefixed name
		// and number. Karmic lessons has three keys, one per missing digit, shown in count,
		// count_1 and count_2 and in descrption, descrption_1 and descrption_2.
		String[][] keys = { { "12" }, { "25" }, { "Hearts_Desire_8" }, { "Personality_11" }, { "Karmic_Lesson_3", "Karmic_Lesson_6", "Karmic_Lesson_7" }, { "Hidden_Passion_1" }, { "Subconscious_Self_6" } };
		int[] counts = { R.id.count, R.id.count_1, R.id.count_2 }, texts = { R.id.descrption, R.id.descrption_1, R.id.descrption_2 };
		for (int r = 0; r < rows.length; r++) {
			shown.findViewById(rows[r]).performClick();
			Activity description = Flow.next(shown);
			assertEquals(titles[r], text(description, R.id.title));
			for (int k = 0; k < keys[r].length; k++) {
				String key = keys[r][k];
				// Stripping non-digits on both sides compares only the number, so
				// "Karmic_Lesson_3" gives "3" and is matched against the digits of the count,
				// whatever label surrounds them.
				assertEquals(titles[r], key.replaceAll("\\D", ""), text(description, counts[k]).replaceAll("\\D", ""));
				// Rows 0 and 1 take their text from the Chaldean asset; all later rows use the
				// Pythagorean asset.
				assertEquals(titles[r], data(r < 2 ? "chaldean_name_interpretation.json" : "pytha_name_interpretation.json", key), text(description, texts[k]));
			}
		}
	}

	@Test
	public void aNameHoldingEveryDigitShowsNoKarmicLessonAndItsText() throws Exception {
		// Jack Quincy Fitzgerald has a letter for each digit 1 to 9, so no karmic lesson is
		// missing.
		Activity shown = interpretation(services("Jack Quincy Fitzgerald", "Jack Fitz"));
		assertEquals("None", text(shown, R.id.karmic_value));
		shown.findViewById(R.id.relative_layout_7).performClick();
		Activity description = Flow.next(shown);
		assertEquals("None", text(description, R.id.count));
		assertEquals(data("pytha_name_interpretation.json", "Karmic_Lesson_None"), text(description, R.id.descrption));
	}

	@Test
	public void editModeChangesTheRegularNameAndPhoto() throws Exception {
		add("Anna Marie Smith", "Anna Lee", 1990, 2, 5);
		// rows() loads and lays out the list before edit mode is switched on, so row 0 exists for
		// tapRow.
		rows();
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.edit_profile_menu));
		Activity edit = tapRow(0);
		assertEquals("Anna", text(edit, R.id.birth_first_name));
		// Birth names are shown but not editable in edit mode; only the regular name and photo can
		// change.
		assertFalse(edit.findViewById(R.id.birth_first_name).isEnabled());
		((TextView) edit.findViewById(R.id.regular_first_name)).setText(" ");
		// A regular first name of a single space counts as empty, so save is refused with
		// indiv_fill_regular and the form stays open.
		edit.findViewById(R.id.save).performClick();
		assertEquals(list.getString(R.string.indiv_fill_regular), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		((TextView) edit.findViewById(R.id.regular_first_name)).setText("Annie");
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// A 300x200 PNG is registered under the uri before the pick result arrives, so the form
		// can read real image bytes from it.
		shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		edit.findViewById(R.id.profile_photo).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result answers the ACTION_PICK request the photo click started, with the uri as its
		// data.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		edit.findViewById(R.id.save).performClick();
		assertTrue(edit.isFinishing());

		assertEquals(Arrays.asList("Annie Lee | March 5, 1990"), shownNames());
		ImageView photo = (ImageView) rows().getChildAt(0).findViewById(R.id.profile_image_list);
		// The list shows a 100-pixel-wide bitmap rather than the 300-pixel source, so the picked
		// photo reaches the list resized.
		assertEquals(100, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tickingTwoRowsAndConfirmingDeleteHidesThemAndKeepsTheRest() {
		add("Anna Marie Smith", "Anna Lee", 1990, 2, 5);
		add("John Paul Jones", "Bob Jones", 1980, 11, 25);
		// Regular names sort as Anna Lee, Bob Jones, Carl Berg, so rows 0 and 2 ticked below are
		// Anna and Carl.
		add("Carl Otto Berg", "Carl Berg", 2000, 6, 1);
		rows();
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.edit_profile_menu));
		// laidOut() lays the list out again without another pause/resume, so the edit mode just
		// set and the ticks stay as they are.
		View tick = laidOut().getChildAt(0).findViewById(R.id.checkbox);
		assertEquals(View.VISIBLE, tick.getVisibility());
		tick.performClick();
		laidOut().getChildAt(2).findViewById(R.id.checkbox).performClick();
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.delete_profile));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete 2 profile permanently?", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		List<String> flags = new ArrayList<>();
		// Deletion is soft: all three rows stay in the database and only their delete_profile flag
		// changes, while the list hides the flagged rows.
		for (com.quarovia.namemyworld.constants.ProfileDetails row : new DataBaseHandler(list).getAllDetails())
			flags.add(row.regularNameFirst + " " + row.delete_profile);
		assertEquals(Arrays.asList("Anna deleted", "Bob not_deleted", "Carl deleted"), flags);
		assertEquals(Arrays.asList("Bob Jones | December 25, 1980"), shownNames());
	}
}
