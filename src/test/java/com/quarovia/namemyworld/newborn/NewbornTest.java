/*
 * Exercises the NewBorn tab: adding boy or girl profiles after a gender dialog, and filling in
 * parents by typing or from an Individuals profile picker. It also covers editing and
 * soft-deleting babies, and each baby's name list with its scores, slot count, deletion, score
 * popup, purchase of ten more slots and first-visit coach mark. Static helpers read rows by
 * calling the adapters' getView directly, and lists are refreshed by showing the tab again through
 * Flow.tab. NewBorn.dbHelper, NewBorn.adapter, NameList.adapter and NameList.detailsArry are
 * static and are read only after their screen has been opened.
 */
package com.quarovia.namemyworld.newborn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.quarovia.namemyworld.DataBaseHandler;
import com.quarovia.namemyworld.DrawerActivity;
import com.quarovia.namemyworld.Flow;
import com.quarovia.namemyworld.IndividualBorn;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CalculationNext;
import com.quarovia.namemyworld.constants.NewBornBabyName;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;
import com.quarovia.namemyworld.constants.ProfileDetails;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

/** The NewBorn tab from the drawer: baby profiles, their name lists and buying more names. */
@RunWith(RobolectricTestRunner.class)
public class NewbornTest {

	DrawerActivity drawer;

	@Before
	public void open() {
		drawer = Flow.drawer();
		// Tab 1 is NewBorn, opened before every test; stored() and babies() read its static
		// members.
		Flow.tab(drawer, 1);
	}

	@After
	public void reset() {
		// Paid answers go back to false, so only the purchase test that sets them sees a paid
		// purchase.
		IabHelper.setAnswersPaid(false);
		IndividualBorn.isEdited = false;
		AddNewbornProfile.isSelectProfile = false;
		DetailsNewbornAdapter.intsBaby.clear();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// Searching from the decor view covers the whole window, not just the content view.
		return text(a.getWindow().getDecorView(), id);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the main looper lets work queued by the button run before the next assertion.
		ShadowLooper.idleMainLooper();
	}

	static void date(Activity a, int id) {
		click(a, id);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Every date picked here is March 5, 2020; month 2 is March because months count from 0.
		picker.updateDate(2020, 2, 5);
		confirm(picker);
	}

	/** The texts of the rows the adapter shows (rows whose frame is not hidden), fields joined by " | ". */
	static List<String> rows(Adapter adapter, int frame, int... fields) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each position gets a fresh row from getView, with no recycled view or parent, so
			// rows are read without laying out a ListView.
			View row = adapter.getView(i, null, null);
			List<String> texts = new ArrayList<>();
			for (int id : fields)
				texts.add(text(row, id));
			// Texts are read from every row, but only rows whose frame is VISIBLE are kept, so
			// hidden rows still hold their positions.
			if (row.findViewById(frame).getVisibility() == View.VISIBLE)
				rows.add(String.join(" | ", texts));
		}
		return rows;
	}

	/**
	 * performItemClick gets no view; the row index doubles as the id.
	 */
	static void tap(Activity a, int list, int row) {
		((ListView) a.findViewById(list)).performItemClick(null, row, row);
	}

	void menu(int id) {
		drawer.onOptionsItemSelected(new RoboMenuItem(id));
	}

	/** The + on the NewBorn tab, answering the boy-or-girl question with item which. */
	AddNewbornProfile fill(int which, String last, String father, String mother) {
		menu(R.id.add_profile_menu);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog offers exactly these two items: which 0 picks Baby Boy and 1 picks Baby Girl.
		assertEquals("[Baby Boy, Baby Girl]", Arrays.toString(shadowOf(ask).getItems()));
		shadowOf(ask).clickOnItem(which);
		AddNewbornProfile form = (AddNewbornProfile) Flow.next(drawer);
		type(form, R.id.baby_last_name, last);
		// The middle name is always Glyn, which score() also uses.
		type(form, R.id.baby_middle_name, "Glyn");
		date(form, R.id.baby_birth_date);
		type(form, R.id.father_name, father);
		type(form, R.id.mother_name, mother);
		return form;
	}

	static List<NewBornProfileDetails> stored() {
		return NewBorn.dbHelper.getAllBabyDetails();
	}

	/** The NewBorn tab shown again, as the drawer resumes it. */
	NewBorn tab() {
		return (NewBorn) Flow.tab(drawer, 1);
	}

	static List<String> babies() {
		return rows(NewBorn.adapter, R.id.relativeLayout0, R.id.baby_name);
	}

	@Test
	public void plusAsksBoyOrGirlAndSavesTheTypedBaby() {
		AddNewbornProfile girl = fill(1, "Smith", "Tom", "");
		assertEquals("Baby Girl", text(girl, R.id.add_newborn_title));
		click(girl, R.id.save);
		// An empty mother name is refused with a toast, and nothing is stored.
		assertEquals("Please enter the mother's name", ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
		type(girl, R.id.mother_name, "Ann");
		click(girl, R.id.save);
		assertTrue(girl.isFinishing());
		click(fill(0, "Lynch", "Bob", "Eve"), R.id.save);

		tab();
		// Lynch is listed before Smith although Smith was saved first.
		assertEquals(Arrays.asList("Lynch's BabyBoy", "Smith's BabyGirl"), babies());
		// Index 1 is Smith in the stored list as well, so getAllBabyDetails does not return babies
		// in save order. "Female" comes from the Baby Girl choice, and moreName 5 is the starting
		// count of name slots.
		NewBornProfileDetails smith = stored().get(1);
		assertEquals(Arrays.asList("Smith", "Glyn", "March 5, 2020", "Tom", "Ann", "Female", "5", "false", "not_delete"),
				Arrays.asList(smith.babyLastName, smith.babyMiddleName, smith.birthDate, smith.fatherName, smith.motherName,
						smith.gender, smith.moreName, smith.isSuggestUnlocked, smith.isProfileDeleted));
	}

	/** Adds a profile through the Individuals tab's + and AddProfile, with a picked photo if one is given. */
	void profile(String first, String last, byte[] photo) {
		// Profiles are added on the Individuals tab, tab 0, and the NewBorn tab is shown again
		// afterwards.
		Flow.tab(drawer, 0);
		menu(R.id.add_profile_menu);
		Activity add = Flow.next(drawer);
		type(add, R.id.birth_first_name, first);
		type(add, R.id.birth_middle_name, "Dev");
		type(add, R.id.birth_last_name, last);
		type(add, R.id.regular_first_name, first);
		type(add, R.id.regular_last_name, last);
		date(add, R.id.birth_date);
		if (photo != null) {
			click(add, R.id.profile_photo);
			Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
			Uri uri = Uri.parse("content://media/external/images/media/7");
			// The bytes are registered under the uri before the pick result is delivered, so the
			// form can read them once it receives the uri.
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
			shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		}
		click(add, R.id.save);
		assertTrue(add.isFinishing());
		Flow.tab(drawer, 1);
	}

	static List<String> people(Activity picker) {
		return rows(((ListView) picker.findViewById(R.id.list_view_indiprofile)).getAdapter(), R.id.list_layout, R.id.regular_name);
	}

	/** Taps the named profile in the picker, hidden rows counted as the list counts them. */
	static void choose(Activity picker, String name) {
		Adapter adapter = ((ListView) picker.findViewById(R.id.list_view_indiprofile)).getAdapter();
		// All positions are scanned, hidden ones included, because the index given to tap must
		// match the adapter's position; every match is tapped.
		for (int i = 0; i < adapter.getCount(); i++)
			if (text(adapter.getView(i, null, null), R.id.regular_name).equals(name))
				tap(picker, R.id.list_view_indiprofile, i);
	}

	@Test
	public void aFatherPickedFromTheProfilesComesBackWithNameAndPhoto() throws Exception {
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		profile("Priya", "Shah", null);
		profile("Raj", "Kumar", png.toByteArray());
		profile("Ravi", "Rao", null);
		byte[] photo = null;
		// The stored bytes of Raj's profile are what the father fields must carry.
		for (ProfileDetails p : new DataBaseHandler(drawer).getAllDetails())
			if (p.regularNameFirst.equals("Raj"))
				photo = p.profile_image;
		assertNotNull(photo);

		AddNewbornProfile form = fill(0, "Kumar", "", "");
		click(form, R.id.select_mother);
		// The lambda works on the picker that the select button opened; afterwards the form shows
		// the chosen name.
		Flow.forResult(form, picker -> choose(picker, "Priya Shah"));
		assertEquals("Priya Shah", text(form, R.id.mother_name));
		click(form, R.id.select_father);
		Flow.forResult(form, picker -> {
			// Priya, already chosen as mother, is left out of the father picker, which leaves Raj
			// and Ravi.
			assertEquals(Arrays.asList("Raj Kumar", "Ravi Rao"), people(picker));
			click(picker, R.id.search_icon);
			// Search ignores case: "raj" keeps Raj Kumar. "priya" finds nothing because Priya is
			// excluded, so the no-result message shows, and "kum" narrows the list back to Raj
			// before he is chosen.
			type(picker, R.id.editText, "raj");
			assertEquals(Arrays.asList("Raj Kumar"), people(picker));
			type(picker, R.id.editText, "priya");
			assertEquals(View.VISIBLE, picker.findViewById(R.id.no_result).getVisibility());
			assertEquals("No Result Found", text(picker, R.id.no_result));
			type(picker, R.id.editText, "kum");
			choose(picker, "Raj Kumar");
		});
		assertEquals("Raj Kumar", text(form, R.id.father_name));
		// The form's fatherImage holds the same bytes as the stored profile photo, and the saved
		// baby keeps them as profilePicFather.
		assertArrayEquals(photo, form.fatherImage);
		click(form, R.id.save);

		NewBornProfileDetails kumar = stored().get(0);
		assertEquals("Raj Kumar/Priya Shah", kumar.fatherName + "/" + kumar.motherName);
		assertArrayEquals(photo, kumar.profilePicFather);
	}

	@Test
	public void aPickerWhoseOnlyProfileIsTakenSaysThereIsNoneToChoose() throws Exception {
		profile("Priya", "Shah", null);
		AddNewbornProfile form = fill(1, "Shah", "", "");
		click(form, R.id.select_mother);
		// With the only profile taken as mother, the father picker has no visible row.
		Flow.forResult(form, picker -> choose(picker, "Priya Shah"));
		click(form, R.id.select_father);
		Flow.forResult(form, picker -> {
			// Rows bound again, as scrolling does, leave the message as it is.
			assertEquals(Collections.emptyList(), people(picker));
			assertEquals(Collections.emptyList(), people(picker));
			assertEquals(View.VISIBLE, picker.findViewById(R.id.textnoProfile).getVisibility());
		});
	}

	@Test
	public void editModeChangesTheLastName() {
		// Only the last name changes; the father's name stays Tom.
		click(fill(0, "Smith", "Tom", "Ann"), R.id.save);
		NewBorn list = tab();
		menu(R.id.edit_profile_menu);
		tap(list, R.id.list_new_profile, 0);
		Activity edit = Flow.next(list);
		assertEquals("Smith", text(edit, R.id.baby_last_name));
		type(edit, R.id.baby_last_name, "Jones");
		click(edit, R.id.save);
		assertTrue(edit.isFinishing());
		tab();
		assertEquals(Arrays.asList("Jones's BabyBoy"), babies());
		assertEquals("Tom", stored().get(0).fatherName);
	}

	@Test
	public void deleteHidesTheTickedBabies() {
		click(fill(0, "Adams", "Tom", "Ann"), R.id.save);
		click(fill(1, "Brown", "Tom", "Ann"), R.id.save);
		click(fill(0, "Clark", "Tom", "Ann"), R.id.save);
		tab();
		menu(R.id.edit_profile_menu);
		// Rows 0 and 2 are Adams and Clark; their checkboxes are ticked on rows built by getView,
		// not on laid-out children.
		NewBorn.adapter.getView(0, null, null).findViewById(R.id.checkbox).performClick();
		NewBorn.adapter.getView(2, null, null).findViewById(R.id.checkbox).performClick();
		menu(R.id.delete_profile);
		AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to delete 2 profile permanently?", shadowOf(sure).getMessage().toString());
		confirm(sure);
		// The list drops the deleted babies at once, and a fresh tab() shows the same.
		assertEquals(Arrays.asList("Brown's BabyGirl"), babies());
		tab();
		assertEquals(Arrays.asList("Brown's BabyGirl"), babies());
	}

	/** A boy Lynch, middle name Glyn, born March 5, 2020, and his name list opened from his row. */
	NameList names() {
		// Only one baby exists, so row 0 opens its name list.
		click(fill(0, "Lynch", "Tom", "Ann"), R.id.save);
		NewBorn list = tab();
		tap(list, R.id.list_new_profile, 0);
		return (NameList) Flow.next(list);
	}

	static String add(NameList names, String name) {
		type(names, R.id.editText, name);
		click(names, R.id.add);
		// Returns the latest toast, which means something only when this add showed one; the
		// refusal checks read it for that.
		return ShadowToast.getTextOfLatestToast();
	}

	static List<String> shown() {
		return rows(NameList.adapter, R.id.relativeLayout4, R.id.name, R.id.parent_name, R.id.meaning, R.id.percentage);
	}

	static int score(NameList names, String name) {
		// A separate Calculation with the baby's date, middle name Glyn and last name Lynch gives
		// the score the list should show. It overwrites CalculationNext.totalPercentage, which is
		// read right after.
		Calculation calculation = new Calculation(names);
		calculation.getParsedData();
		calculation.firstCalculation(null, "March 5, 2020", name, "Glyn", "Lynch", name, "Lynch");
		return CalculationNext.totalPercentage;
	}

	/** Slots left as the list shows them and as the profile stores them. */
	static String slots(NameList names) {
		// The count shown on the list and the moreName stored on the baby must move together, as
		// in "4/4".
		return text(names, R.id.name_bucket_count) + "/" + stored().get(0).moreName;
	}

	@Test
	public void aNameAddedGetsItsScoreAndMeaningAndUsesASlot() {
		NameList names = names();
		// Position 0 of the listname adapter is the baby header, not a name.
		View header = ((ListView) names.findViewById(R.id.listname)).getAdapter().getView(0, null, null);
		assertEquals("Lynch's BabyBoy", text(header, R.id.baby_last_name));
		assertEquals("5/5", slots(names));
		// Expected scores are worked out by the same chain before adding, so no score is
		// hard-coded.
		int adam = score(names, "Adam"), bodo = score(names, "Bodo");
		add(names, "Adam");
		assertEquals("4/4", slots(names));
		add(names, "Bodo");
		assertEquals("3/3", slots(names));
		List<String> rows = shown();
		// Sorting removes any dependence on the order the list uses.
		Collections.sort(rows);
		assertEquals(Arrays.asList("Adam Lynch | Adam Glyn Lynch | Man; of the earth | " + adam + "%",
				"Bodo Lynch | Bodo Glyn Lynch | Meaning Unknown | " + bodo + "%"), rows);
	}

	@Test
	public void aNameWithoutALetteredListIsAddedWithItsScoreAndNoMeaning() {
		NameList names = names();
		// A name beginning with an accented letter is still scored and added, with "Meaning
		// Unknown", and it uses one slot.
		int score = score(names, "Élodie");
		add(names, "Élodie");
		assertEquals(Arrays.asList("Élodie Lynch | Élodie Glyn Lynch | Meaning Unknown | " + score + "%"), shown());
		assertEquals("4/4", slots(names));
	}

	@Test
	public void refusedNamesAddNothing() {
		NameList names = names();
		add(names, "Adam");
		// A blank name, a name without a vowel and the duplicate "Adam" each give their own toast;
		// none of them uses a slot or adds a database row.
		assertEquals("Please enter First Name", add(names, " "));
		assertEquals("Sorry! But we need at least one vowel and one consonant, to provide interpretations for a particular profile.", add(names, "Tsk"));
		assertEquals("'Adam'  already added", add(names, "Adam"));
		assertEquals("4/4", slots(names));
		assertEquals(1, NameList.dbHelper.getAllNewBornNameDetails().size());
	}

	@Test
	public void aDeletedNameAddedAgainComesBackWithoutUsingASlot() {
		NameList names = names();
		add(names, "Adam");
		add(names, "Amir");
		List<String> both = shown();
		// Adam's row is found by its text, since the order of Adam and Amir is not fixed here.
		int adam = both.get(0).startsWith("Adam") ? 0 : 1;
		NameList.adapter.getView(adam, null, null).findViewById(R.id.checkbox).performClick();
		assertEquals("1 selected", text(names, R.id.selection_count));
		click(names, R.id.delete);
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList(both.get(1 - adam)), shown());
		add(names, "Adam");
		assertEquals(both, shown());
		// Re-adding Adam restores its earlier row and score. The slots stay 3/3, as after the
		// first two adds, and the database still holds two names, so no new row is inserted.
		assertEquals("3/3", slots(names));
		assertEquals(2, NameList.dbHelper.getAllNewBornNameDetails().size());
	}

	@Test
	public void tappingAScoreShowsThatNamesBreakdown() {
		NameList names = names();
		add(names, "Amir");
		add(names, "Adam");
		int row = shown().get(0).startsWith("Adam") ? 0 : 1;
		// detailsArry entries line up with adapter positions, so the same index gives the
		// breakdown Adam's popup should show.
		NewBornBabyName adam = NameList.detailsArry.get(row);
		NameList.adapter.getView(row, null, null).findViewById(R.id.percentage).performClick();
		// The popup is taken from the application's shadow as the latest popup window shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		List<String> parts = new ArrayList<>();
		for (int id : new int[] { R.id.percentage_1, R.id.percentage_2, R.id.percentage_3, R.id.percentage_4, R.id.percentage_5, R.id.percentage_6, R.id.percentage_7 })
			parts.add(text(popup.getContentView(), id));
		// Six parts come first, then the total, which must equal the score worked out by score().
		assertEquals(Arrays.asList(adam.firstPer + "%", adam.secondPer + "%", adam.thirdPer + "%", adam.fourPer + "%", adam.fifthPer + "%",
				adam.sixthPer + "%", score(names, "Adam") + "%"), parts);
	}

	/** Taps the 10-names offer; the store's answer goes back to Purchase, then the name list resumes. */
	static boolean buyTen(Purchase buy, NameList names) throws Exception {
		click(buy, R.id.relativelayout3);
		// The empty lambda answers the product screen without any input. The name list is then
		// paused and resumed as on a return to it, and whether Purchase finished tells whether the
		// purchase went through.
		Flow.forResult(buy, product -> { });
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(names);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(names);
		return buy.isFinishing();
	}

	@Test
	public void buyingMoreNamesAddsSlotsOnlyWhenPaid() throws Exception {
		NameList names = names();
		// Five names use all five starting slots; a sixth is refused, and the list keeps five
		// rows.
		for (String name : new String[] { "Adam", "Amir", "Anna", "Arjun", "Aarav" })
			add(names, name);
		assertEquals("0/0", slots(names));
		assertEquals("You need to buy more Name", add(names, "Amelia"));
		assertEquals(5, shown().size());

		click(names, R.id.buy_more);
		Purchase buy = (Purchase) Flow.next(names);
		// With unpaid answers Purchase stays open and the slots stay 0/0; once answers are paid it
		// finishes and both counts become 10.
		assertFalse(buyTen(buy, names));
		assertEquals("0/0", slots(names));
		IabHelper.setAnswersPaid(true);
		assertTrue(buyTen(buy, names));
		assertEquals("10/10", slots(names));
		add(names, "Amelia");
		assertEquals("9/9", slots(names));
	}

	@Test
	public void theCoachMarkShowsOnTheFirstVisitOnly() {
		NameList names = names();
		Dialog coach = ShadowDialog.getLatestDialog();
		assertTrue(coach.isShowing());
		coach.findViewById(R.id.coach_mark).performClick();
		assertFalse(coach.isShowing());
		click(names, R.id.back_logo);
		NewBorn list = tab();
		tap(list, R.id.list_new_profile, 0);
		Flow.next(list);
		// Reopening the list shows no new dialog: the latest dialog is still the dismissed coach
		// mark.
		assertSame(coach, ShadowDialog.getLatestDialog());
	}
}
