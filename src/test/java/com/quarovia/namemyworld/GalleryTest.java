/*
 * Robolectric tests of the gallery and of compatibility. Each action-bar navigation item lists its
 * own set of famous people, and a tap opens Services with its computed total. The selection screen
 * compares a stored or famous person with every other row of the chosen category, with search, a
 * fast-scroll index and a percentage breakdown. The helpers drive screens as a user would, through
 * Flow and the paused main looper, and read lists back as "Name|date" strings. The expected
 * numbers in the comments are worked by hand from the rules they name.
 */
package com.quarovia.namemyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarovia.namemyworld.gallery.Gallery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@After
	public void resetStatics() {
		// These flags, the edit state and the checked boxes are static and would otherwise carry
		// into the next test.
		Gallery.isGallery = Gallery.isSelectProfileFromGallery = false;
		IndividualBorn.editListPressed = IndividualBorn.isEdited = AddProfile.maintainScroll = false;
		DetailsImageAdapter.checkedStates.clear();
	}

	static String text(Object parent, int id) {
		// Takes an Activity or a View, so the same call reads screens, row views and popup
		// content.
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** "Name|date" of each row the list's adapter shows; rows the adapter hides are left out. */
	static List<String> rows(ListView list) {
		// A row reads, for example, as Ann Cole|March 5, 1990.
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			if (row.findViewById(R.id.list_layout).getVisibility() == View.VISIBLE)
				out.add(text(row, R.id.regular_name) + "|" + text(row, R.id.reg_date));
		}
		return out;
	}

	static String names(ListView list) {
		List<String> names = new ArrayList<>();
		// split takes a regex, so the bar is escaped; [Ann Cole, Tom Ray] is a typical result.
		for (String row : rows(list))
			names.add(row.split("\\|")[0]);
		return names.toString();
	}

	/**
	 * Returns the adapter position of the first row with that name, hidden rows included.
	 */
	static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.regular_name).equals(name))
				return i;
		throw new AssertionError(name + " not listed");
	}

	static void tap(ListView list, String name) {
		int i = indexOf(list, name);
		// No row view is passed and the position serves as the id, so the list needs no laid-out
		// children.
		list.performItemClick(null, i, i);
	}

	/** Drawer row 1 as the user taps it; DrawerActivity shows Gallery 280 ms later. */
	static ListView openGallery(DrawerActivity drawer) {
		ListView nav = (ListView) drawer.findViewById(R.id.drawer_list);
		nav.performItemClick(nav.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// listView1 lives inside the fragment now in content_frame.
		return (ListView) drawer.getFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.listView1);
	}

	static void navigate(int item) {
		// The action bar is reached through DrawerActivity's static field, and the idle runs
		// whatever the selection posted.
		DrawerActivity.actionBar.setSelectedNavigationItem(item);
		ShadowLooper.idleMainLooper();
	}

	static void addProfile(DrawerActivity drawer, String first, String middle, String last, int y, int m, int d) {
		// With the first tab shown, as after Flow.drawer, the plus opens AddProfile.
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.add_profile_menu));
		Activity add = Flow.next(drawer);
		int[] ids = { R.id.birth_first_name, R.id.birth_middle_name, R.id.birth_last_name, R.id.regular_first_name, R.id.regular_last_name };
		// The regular name reuses the first and last birth names, so Ann Bea Cole lists as Ann
		// Cole.
		String[] values = { first, middle, last, first, last };
		for (int i = 0; i < ids.length; i++)
			((EditText) add.findViewById(ids[i])).setText(values[i]);
		add.findViewById(R.id.birth_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from 0, so 1990, 2, 5 is stored as March 5, 1990.
		picker.updateDate(y, m, d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		add.findViewById(R.id.save).performClick();
		// Saving with every field filled finishes the form; a rejected form would stay open.
		assertTrue(add.isFinishing());
	}

	static Activity compatibilityFrom(Activity services) {
		// relativeLayout5 on Services opens the selection screen of other profiles.
		services.findViewById(R.id.relativeLayout5).performClick();
		Activity select = Flow.next(services);
		ShadowLooper.idleMainLooper();
		return select;
	}

	/**
	 * Spinner item 0 is the stored profiles and items 1 onward are the famous sets, in the
	 * gallery's navigation order shifted by one; item 1 is the cricket set.
	 */
	static void category(Activity select, int item) {
		((Spinner) select.findViewById(R.id.spinner1)).setSelection(item);
		ShadowLooper.idleMainLooper();
	}

	static ListView selectList(Activity select) {
		return (ListView) select.findViewById(R.id.list_view_indiprofile);
	}

	/** Person's and other person's values: day, life, element, hearts, personality, destiny, self, life path. */
	static void assertNumbers(Activity comp, String mine, String theirs) {
		// Reads the eight values in the order of the doc comment and joins them with single
		// spaces, for example 5 9 W 9 9 9 5 9.
		int[] own = { R.id.day_value, R.id.life_value, R.id.elements_value, R.id.heart_value, R.id.personality_value, R.id.destiny_value, R.id.self_value, R.id.path_value };
		int[] opp = { R.id.dayvalue_opp, R.id.lifevalue_opp, R.id.elementsvalue_opp, R.id.hertvalue_opp, R.id.pervalue_opp, R.id.destvalue_opp, R.id.selfvalue_opp, R.id.pathvalue_opp };
		StringBuilder a = new StringBuilder(), b = new StringBuilder();
		for (int i = 0; i < own.length; i++) {
			a.append(text(comp, own[i])).append(' ');
			b.append(text(comp, opp[i])).append(' ');
		}
		assertEquals(mine, a.toString().trim());
		assertEquals(theirs, b.toString().trim());
	}

	/**
	 * The first navigation item is the cricket set, listed in name order.
	 */
	@Test
	public void galleryListsEachSetAndATapOpensServicesWithTheComputedTotal() {
		DrawerActivity drawer = Flow.drawer();
		ListView list = openGallery(drawer);
		assertEquals(Arrays.asList("Brian Lara|May 2, 1969", "Don Bradman|August 27, 1908", "MS Dhoni|July 7, 1981",
				"Rahul Dravid|January 11, 1973", "Sachin Tendulkar|April 24, 1973", "Sourav Ganguly|July 8, 1972"), rows(list));
		// Each navigation item lists its own set.
		String[] first = { "Brian Lara", "Bill Gates", "Barack Obama", "Angelina Jolie", "Brad Pitt", "Hema Malini", "Ajay Devgn" };
		// Going from the last item down makes each call change the selection, ending on item 0.
		for (int i = first.length - 1; i >= 0; i--) {
			navigate(i);
			assertEquals(first[i], rows(list).get(0).split("\\|")[0]);
		}
		navigate(1);
		assertTrue(rows(list).contains("Mark Zuckerberg|May 14, 1984"));
		// The tap opens Services for that person, showing the short name, full name and birth
		// date.
		tap(list, "Mark Zuckerberg");
		Services services = (Services) Flow.next(drawer);
		assertEquals("Mark Zuckerberg", text(services, R.id.name));
		assertEquals("Mark Elliot Zuckerberg", text(services, R.id.full_name));
		assertEquals("May 14, 1984", text(services, R.id.birth_date));
		// Name 12 (Favorable+Neutral) + full name 30 + karmic lessons 10 + destiny-heart-personality 15
		// + karmic essence 10 + destiny-life path 5.
		assertEquals("82%", text(services, R.id.percentage));
		int[] parts = { R.id.percentage_1, R.id.percentage_2, R.id.percentage_3, R.id.percentage_4, R.id.percentage_5, R.id.percentage_6 };
		String shown = "";
		for (int id : parts)
			shown += text(services.layout, id) + " ";
		// The six parts add up to the 82% total above.
		assertEquals("12% 30% 10% 15% 10% 5%", shown.trim());
	}

	/**
	 * Three stored profiles are added, and comparing from the first lists the other two by name.
	 * Search narrows the rows and their section letters, and a second category compares the same
	 * person with a famous one.
	 */
	@Test
	public void storedProfileComparesWithTheOtherProfilesOnly() {
		DrawerActivity drawer = Flow.drawer();
		addProfile(drawer, "Ann", "Bea", "Cole", 1990, 2, 5);
		addProfile(drawer, "Tom", "Ian", "Ray", 1985, 6, 20);
		addProfile(drawer, "Eve", "Lin", "Fox", 1977, 9, 2);
		ListView individuals = (ListView) Flow.tab(drawer, 0).findViewById(R.id.list_view_indiprofile);
		tap(individuals, "Ann Cole");
		// The row's context is the tab's activity, which started the profile's Services screen.
		Activity select = compatibilityFrom(Flow.next((Activity) individuals.getContext()));
		ListView list = selectList(select);
		assertEquals(Arrays.asList("Eve Fox|October 2, 1977", "Tom Ray|July 20, 1985"), rows(list));

		select.findViewById(R.id.search_icon).performClick();
		EditText search = (EditText) select.findViewById(R.id.editText);
		TextView noResult = (TextView) select.findViewById(R.id.no_result);
		// FO matches the Fox row regardless of case, and the section index then holds only E.
		search.setText("FO");
		assertEquals(Arrays.asList("Eve Fox|October 2, 1977"), rows(list));
		assertEquals("[E]", Arrays.toString(((SectionIndexer) list.getAdapter()).getSections()));
		assertEquals(View.GONE, noResult.getVisibility());
		// ann finds nothing because the person being compared is never listed.
		search.setText("ann");
		assertEquals(0, rows(list).size());
		assertEquals(View.VISIBLE, noResult.getVisibility());
		assertEquals("No Result Found", noResult.getText().toString());
		// Closing the search restores both rows.
		select.findViewById(R.id.close).performClick();
		assertEquals(2, rows(list).size());

		tap(list, "Tom Ray");
		Activity comp = Flow.next(select);
		assertEquals("Ann", text(comp, R.id.name));
		assertEquals("Tom", text(comp, R.id.opp_name));
		assertEquals("March 5, 1990", text(comp, R.id.birthdate));
		assertEquals("July 20, 1985", text(comp, R.id.opp_birtdate));
		// By hand (Pythagorean a1 b2 c3 e5 i9 l3 m4 n5 o6 r9 t2 y7; 11 and 22 kept):
		// Ann Bea Cole, March 5 1990: day 5; life 5+3+1990 -> 27 -> 9; Water (Feb 19-Mar 20);
		// hearts a1, ea6, oe11 -> 18 -> 9; personality nn10->1, b2, cl6 -> 9; destiny 11+8+8 -> 9;
		// self 9 - 4 missing groups (dmv gpy hqz ir) = 5; life path 5+3+1 = 9.
		// Tom Ian Ray, July 20 1985: day 2; life 2+7+1985 -> 32 -> 5; Water (Jun 21-Jul 22);
		// hearts o6, ia1, a1 -> 8; personality tm6, n5, ry7 -> 9; destiny 3+6+8 -> 8;
		// self 9 - 2 (clu hqz) = 7; life path 2+7+5 -> 5.
		// Zodiac W-W 20; day 5 vs 2 Friendly 15; life 9 vs 5 Neutral 10 (cc_chal_no);
		// parity hearts 0, personality 10, destiny 0, self 10, life path 10. Total 75.
		assertNumbers(comp, "5 9 W 9 9 9 5 9", "2 5 W 8 9 8 7 5");
		assertEquals("75%", text(comp, R.id.percentage));

		// The breakdown is zodiac 20, day and life 15+10 = 25, and parity 0+10+0+10+10 = 30, which
		// make 75. Three parity pairs match, as textrow_3 states.
		comp.findViewById(R.id.percentage).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View breakdown = popup.getContentView();
		assertEquals("20% 25% 30% 75%", text(breakdown, R.id.percentage_1) + " " + text(breakdown, R.id.percentage_2) + " "
				+ text(breakdown, R.id.percentage_3) + " " + text(breakdown, R.id.percentage_7));
		assertTrue(text(breakdown, R.id.textrow_3).contains("THREE are compatible and TWO"));
		breakdown.findViewById(R.id.close).performClick();
		assertFalse(popup.isShowing());

		// Category 1 switches the same screen to the cricket set while the compared person stays.
		category(select, 1);
		tap(list, "Brian Lara");
		Activity famous = Flow.next(select);
		assertEquals("Brian", text(famous, R.id.opp_name));
		assertEquals("May 2, 1969", text(famous, R.id.opp_birtdate));
		// Brian Charles Lara, May 2 1969 (Earth): W-E 15; day 5 vs 2 Friendly 15; life 9 vs 5 Neutral 10;
		// parity 10+10+10+0 (self 5 vs 6)+10.
		assertNumbers(famous, "5 9 W 9 9 9 5 9", "2 5 E 9 7 7 6 5");
		// 15 for the zodiac, plus 15, plus 10, plus 40 for parity, makes 80.
		assertEquals("80%", text(famous, R.id.percentage));
	}

	/**
	 * A famous person compares with its own set minus itself and with every other set.
	 */
	@Test
	public void famousPersonComparesWithTheRestOfItsSet() {
		DrawerActivity drawer = Flow.drawer();
		Flow.tab(drawer, 0);
		ListView gallery = openGallery(drawer);
		tap(gallery, "Brian Lara");
		Activity select = compatibilityFrom(Flow.next(drawer));
		ListView list = selectList(select);
		// Each category lists its set; Cricket, the person's own set, leaves Brian Lara out.
		String[] first = { "Don Bradman", "Bill Gates", "Barack Obama", "Angelina Jolie", "Brad Pitt", "Hema Malini", "Ajay Devgn" };
		// Counting down ends on category 1, the person's own set, which the checks below read.
		for (int i = first.length; i >= 1; i--) {
			category(select, i);
			assertEquals(first[i - 1], rows(list).get(0).split("\\|")[0]);
		}
		// Five of the six cricket rows remain.
		List<String> cricket = rows(list);
		assertEquals(5, cricket.size());
		assertFalse(cricket.toString().contains("Brian Lara"));
		// The fast-scroll index points each letter at a row of that letter.
		SectionIndexer index = (SectionIndexer) list.getAdapter();
		for (int i = 0; i < index.getSections().length; i++)
			assertTrue(cricket.get(index.getPositionForSection(i)).startsWith((String) index.getSections()[i]));

		select.findViewById(R.id.search_icon).performClick();
		EditText search = (EditText) select.findViewById(R.id.editText);
		search.setText("dh");
		assertEquals(Arrays.asList("MS Dhoni|July 7, 1981"), rows(list));
		// The compared person is left out, so searching for its own name finds nothing.
		search.setText("lara");
		assertEquals("No Result Found", text(select, R.id.no_result));
		assertEquals(View.VISIBLE, select.findViewById(R.id.no_result).getVisibility());
		select.findViewById(R.id.close).performClick();

		tap(list, "Don Bradman");
		Activity comp = Flow.next(select);
		assertEquals("Brian", text(comp, R.id.name));
		assertEquals("Don", text(comp, R.id.opp_name));
		// Donald George Bradman, August 27 1908 (Earth): E-E 20; day 2 vs 9 Inmical 0; life 5 vs 8
		// Friendly 15; parity 10+10+10+10+0 (life path 5 vs 8).
		assertNumbers(comp, "2 5 E 9 7 7 6 5", "9 8 E 7 9 7 8 8");
		// 20 + 0 + 15 + 40 = 75.
		assertEquals("75%", text(comp, R.id.percentage));
	}

	/**
	 * Builds the selection screen directly, where position and position1 name adapter rows to
	 * leave out. With value 7 and category 1, positions 1 and 3 drop the second and fourth of the
	 * six cricket rows.
	 */
	@Test
	public void theCallersPositionsLeaveOutTheirRowsAndWithoutThemEveryRowIsListed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProfileForCompatiblity.class);
		// The profile adapter is static; a fresh start has none left from an earlier screen.
		SelectProfileForCompatiblity.adapter = null;
		// On a fresh start, value 0 lists nothing.
		assertEquals(0, rows(selectList(Flow.build(new Intent(intent).putExtra("value", 0)))).size());
		intent.putExtra("value", 7);
		Activity select = Flow.build(new Intent(intent).putExtra("position", 1).putExtra("position1", 3));
		category(select, 1);
		assertEquals("[Brian Lara, MS Dhoni, Sachin Tendulkar, Sourav Ganguly]", names(selectList(select)));
		select = Flow.build(intent);
		category(select, 1);
		// Without the position extras, all six rows stay.
		assertEquals(6, rows(selectList(select)).size());
	}

	/**
	 * Deleting a profile in edit mode removes it from what the selection screen searches.
	 */
	@Test
	public void aDeletedProfileIsNotFoundForCompatibility() {
		DrawerActivity drawer = Flow.drawer();
		addProfile(drawer, "Ann", "Bea", "Cole", 1990, 2, 5);
		addProfile(drawer, "Tom", "Ian", "Ray", 1985, 6, 20);
		ListView individuals = (ListView) Flow.tab(drawer, 0).findViewById(R.id.list_view_indiprofile);
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.edit_profile_menu));
		// The checkbox is clicked on a row view built by the adapter, which selects that row for
		// the delete.
		individuals.getAdapter().getView(indexOf(individuals, "Ann Cole"), null, individuals).findViewById(R.id.checkbox).performClick();
		drawer.onOptionsItemSelected(new RoboMenuItem(R.id.delete_profile));
		// Confirms the delete dialog, and the idle lets the list refresh.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Home leaves edit mode before the list is read.
		drawer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(Arrays.asList("Tom Ray|July 20, 1985"), rows(individuals));

		tap(individuals, "Tom Ray");
		Activity select = compatibilityFrom(Flow.next((Activity) individuals.getContext()));
		select.findViewById(R.id.search_icon).performClick();
		((EditText) select.findViewById(R.id.editText)).setText("ann");
		assertEquals("No Result Found", text(select, R.id.no_result));
		assertEquals(View.VISIBLE, select.findViewById(R.id.no_result).getVisibility());
	}
}
