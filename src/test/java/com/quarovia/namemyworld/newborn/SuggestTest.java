package com.quarovia.namemyworld.newborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.quarovia.namemyworld.DrawerActivity;
import com.quarovia.namemyworld.Flow;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CalculationNext;

import java.io.InputStream;
import java.util.Scanner;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Suggest, from a newborn's NameList: pickers, Generate and TopResult, locked and unlocked. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

	// A girl Patel, middle name James, born January 1, 2020: the data's Hebrew girls' names in R are
	// Rachel (scores 60, shown) and Rebecca (70, masked), in that order; Raphael is a boy's.
	static final String LAST = "Patel", MIDDLE = "James", BORN = "January 1, 2020";

	/**
	 * Set by nameList and read again by openNameList, so openNameList only works after nameList
	 * has run in the same test.
	 */
	Activity newborn;

	@Before
	public void runTasksInline() {
		// Background work of each AsyncTask runs at once on the calling thread. Results posted to
		// the main looper still wait until it is idled, which is why topResult calls
		// idleMainLooper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void reset() {
		// These values are static, so without this reset one test's paid answer or unlock would
		// carry into the next test.
		IabHelper.setAnswersPaid(false);
		TopResult.isUnlocked = false;
		ShadowPausedAsyncTask.reset();
	}

	/** Adds a girl's profile through the + menu and opens its NameList as the app does. */
	Activity nameList() {
		DrawerActivity drawer = Flow.drawer();
		newborn = Flow.tab(drawer, 1);
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.add_profile_menu));
		// Index 1 of the add-profile chooser is the choice that leads to the "BabyGirl" title
		// asserted in the first test.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The newborn tab is paused here and resumed after the save, so that it reloads its list
		// before openNameList taps row 0.
		new Instrumentation().callActivityOnPause(newborn);
		Activity add = Flow.next(drawer);
		((TextView) add.findViewById(R.id.baby_last_name)).setText(LAST);
		((TextView) add.findViewById(R.id.baby_middle_name)).setText(MIDDLE);
		((TextView) add.findViewById(R.id.father_name)).setText("Arun");
		((TextView) add.findViewById(R.id.mother_name)).setText("Meera");
		add.findViewById(R.id.baby_birth_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so (2020, 0, 1) is January 1, 2020, which matches BORN as passed
		// to calc.
		date.updateDate(2020, 0, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the date-set callback fill the field before save is clicked.
		ShadowLooper.idleMainLooper();
		add.findViewById(R.id.save).performClick();
		new Instrumentation().callActivityOnResume(newborn);
		return openNameList();
	}

	Activity openNameList() {
		ListView list = (ListView) newborn.findViewById(R.id.list_new_profile);
		// The row view is built from the adapter because the ListView has no laid-out children to
		// click. Row 0 is the profile just added.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return Flow.next(newborn);
	}

	Activity suggest() {
		Activity names = nameList();
		names.findViewById(R.id.suggest).performClick();
		return Flow.next(names);
	}

	static void pick(Activity from, int row, int listId) throws Exception {
		// Flow.forResult hands the started picker screen to the lambda. Tapping a row there is
		// what sends the choice back to the caller.
		Flow.forResult(from, screen -> {
			ListView list = (ListView) screen.findViewById(listId);
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		});
	}

	/** Suggest with Hebrew (row 5 of origin.json) and R (row 17), then Generate. */
	Activity topResult() throws Exception {
		Activity suggest = suggest();
		suggest.findViewById(R.id.relative3).performClick();
		// Rows are zero-based: origin row 5 is Hebrew, and in the letter list A is 0, so R is 17
		// (and G is 6, as used in the picker test).
		pick(suggest, 5, R.id.origin_list);
		suggest.findViewById(R.id.relative4).performClick();
		pick(suggest, 17, R.id.alphabate_list);
		suggest.findViewById(R.id.genearte).performClick();
		Activity top = Flow.next(suggest);
		// Lets the generated list and the lock dialog appear before the callers inspect the
		// screen.
		ShadowLooper.idleMainLooper();
		return top;
	}

	/**
	 * Each call builds a fresh view from the adapter, so it shows the adapter's state at that
	 * moment. This is why later checks fetch the row again after a purchase or an add.
	 */
	static View row(Activity top, int i) {
		ListView list = (ListView) top.findViewById(R.id.result_list);
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Runs the app's Calculation for name with the profile's names and birth date. */
	static Calculation calc(Activity a, String name) {
		Calculation c = new Calculation(a);
		// The parsed data has to be loaded before firstCalculation runs.
		c.getParsedData();
		c.firstCalculation(null, BORN, name, MIDDLE, LAST, name, LAST);
		return c;
	}

	static int score(Activity a, String name) {
		calc(a, name);
		// Reads the static total that the last firstCalculation left behind. A later calc
		// overwrites it, so each score has to be read straight after its own calc.
		return CalculationNext.totalPercentage;
	}

	@Test
	public void generateWithoutOriginAndLetterWarnsAndOpensNothing() throws Exception {
		Activity suggest = suggest();
		assertEquals(LAST + "'s BabyGirl", text(suggest.getWindow().getDecorView(), R.id.addprofile_name));
		// Clears the starts recorded while Suggest was being opened, so that the assertNull below
		// only sees what Generate starts.
		shadowOf(suggest).clearNextStartedActivities();
		suggest.findViewById(R.id.genearte).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("All fields are mandatory"));
		assertNull(shadowOf(suggest).getNextStartedActivity());
		suggest.findViewById(R.id.relative3).performClick();
		pick(suggest, 0, R.id.origin_list);
		// The origin picker that was just opened was recorded as a start, and it would otherwise
		// fail the assertNull. A chosen origin without a letter still counts as missing fields.
		shadowOf(suggest).clearNextStartedActivities();
		// Ensures the toast that is checked comes from this click, not from the earlier one.
		ShadowToast.reset();
		suggest.findViewById(R.id.genearte).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("All fields are mandatory"));
		assertNull(shadowOf(suggest).getNextStartedActivity());
	}

	@Test
	public void pickersListOriginJsonAndLettersAndReturnTheTappedOne() throws Exception {
		Activity suggest = suggest();
		InputStream in = suggest.getAssets().open("origin.json");
		// The "\\A" delimiter makes next() return the whole stream. Each Record entry's Row.A is
		// the name the list shows.
		JSONArray origins = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONObject("Records").getJSONArray("Record");
		suggest.findViewById(R.id.relative3).performClick();
		pick(suggest, 4, R.id.origin_list);
		assertEquals("Greek", text(suggest.getWindow().getDecorView(), R.id.origin_name));
		suggest.findViewById(R.id.relative3).performClick();
		Flow.forResult(suggest, screen -> {
			ListView list = (ListView) screen.findViewById(R.id.origin_list);
			assertEquals(origins.length(), list.getAdapter().getCount());
			for (int i = 0; i < origins.length(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(origins.getJSONObject(i).getJSONObject("Row").getString("A"), text(row, R.id.textVieworigin));
				// Only row 4, Greek, the origin picked above, shows its check mark.
				assertEquals(i == 4 ? View.VISIBLE : View.GONE, row.findViewById(R.id.origin_checked).getVisibility());
			}
			// Leaves the picker without choosing anything, so the earlier choice of Greek must
			// still be there.
			screen.findViewById(R.id.back_logo).performClick();
		});
		assertEquals("Greek", text(suggest.getWindow().getDecorView(), R.id.origin_name));
		suggest.findViewById(R.id.relative4).performClick();
		pick(suggest, 6, R.id.alphabate_list);
		assertEquals("G", text(suggest.getWindow().getDecorView(), R.id.alphabate));
	}

	@Test
	public void lockedResultsListScoredNamesMaskAboveSixtyAndAddOpensUnpaidPurchase() throws Exception {
		Activity top = topResult();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Suggest is a premium feature, and needs to be bought and unlocked first.", shadowOf(dialog).getMessage());
		ListView list = (ListView) top.findViewById(R.id.result_list);
		assertEquals(2, list.getAdapter().getCount());
		// Rebecca scores 70 and Rachel 60. Each call overwrites the static total, so each is read
		// straight away.
		int rebecca = score(top, "Rebecca"), rachel = score(top, "Rachel");
		assertEquals(70, rebecca);
		assertEquals(60, rachel);
		View first = row(top, 0), second = row(top, 1);
		// While locked, a name whose score is above 60 is masked: Rebecca at 70 becomes "Re*****"
		// along with her meaning, while Rachel at 60 is shown in full.
		assertEquals("Re***** " + LAST, text(first, R.id.name));
		assertEquals("Re***** " + MIDDLE + " " + LAST, text(first, R.id.parent_name));
		assertEquals("Meaning -  * * * * *", text(first, R.id.meaning));
		assertEquals(rebecca + "%", text(first, R.id.percentage));
		assertEquals("Rachel " + LAST, text(second, R.id.name));
		assertEquals("Rachel " + MIDDLE + " " + LAST, text(second, R.id.parent_name));
		assertEquals("Ewe", text(second, R.id.meaning));
		assertEquals(rachel + "%", text(second, R.id.percentage));

		second.findViewById(R.id.add_plus).performClick();
		Flow.forResult(top, screen -> assertTrue(screen instanceof PurchaseProductActivity));
		assertFalse(TopResult.isUnlocked);
		assertEquals(View.VISIBLE, top.findViewById(R.id.unlock).getVisibility());
		assertEquals("Re***** " + LAST, text(row(top, 0), R.id.name));
		assertEquals("false", NewBorn.dbHelper.getAllBabyDetails().get(0).getIsSuggestUnlocked());
		assertTrue(NameList.dbHelper.getAllNewBornNameDetails().isEmpty());
	}

	@Test
	public void paidUnlockShowsNamesMakesNameListUnlimitedAndAddSavesTheScoredName() throws Exception {
		Activity top = topResult();
		IabHelper.setAnswersPaid(true);
		top.findViewById(R.id.unlock).performClick();
		Flow.forResult(top, screen -> assertTrue(screen instanceof PurchaseProductActivity));
		assertTrue(TopResult.isUnlocked);
		assertEquals(View.GONE, top.findViewById(R.id.unlock).getVisibility());
		View first = row(top, 0);
		assertEquals("Rebecca " + LAST, text(first, R.id.name));
		assertEquals("To bind", text(first, R.id.meaning));
		assertEquals("true", NewBorn.dbHelper.getAllBabyDetails().get(0).getIsSuggestUnlocked());

		first.findViewById(R.id.add_plus).performClick();
		assertEquals("Name Added successfully in NameList", ShadowToast.getTextOfLatestToast());
		// The row is fetched again, since only a freshly built row shows the add button disabled
		// after the save.
		assertFalse(row(top, 0).findViewById(R.id.add_plus).isEnabled());
		// Reuses the newborn field that topResult set through nameList. The saved name is at
		// position 1 of the 2 rows.
		Activity names = openNameList();
		assertEquals("Unlimited", text(names.getWindow().getDecorView(), R.id.name_bucket_count));
		ListView list = (ListView) names.findViewById(R.id.listname);
		assertEquals(2, list.getAdapter().getCount());
		View saved = list.getAdapter().getView(1, null, list);
		assertEquals("Rebecca " + LAST, text(saved, R.id.name));
		assertEquals(score(top, "Rebecca") + "%", text(saved, R.id.percentage));
	}

	@Test
	public void percentageTapShowsTheNamesBreakdown() throws Exception {
		Activity top = topResult();
		// Row 1 is Rachel, whose breakdown is compared below.
		row(top, 1).findViewById(R.id.percentage).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		View popup = window.getContentView();
		Calculation c = calc(top, "Rachel");
		assertEquals(c.returnfirstPercentage() + "%", text(popup, R.id.percentage_1));
		assertEquals(c.returnSecondPercentage() + "%", text(popup, R.id.percentage_2));
		assertEquals(c.returnThirdPercentage() + "%", text(popup, R.id.percentage_3));
		assertEquals(c.returnFourthPercentage() + "%", text(popup, R.id.percentage_4));
		assertEquals(c.returnFifthPercentage() + "%", text(popup, R.id.percentage_5));
		assertEquals(c.returnSixthPercentage() + "%", text(popup, R.id.percentage_6));
		// Correct only because calc for Rachel was the last calculation run, just above.
		assertEquals(CalculationNext.totalPercentage + "%", text(popup, R.id.percentage_7));
	}
}
