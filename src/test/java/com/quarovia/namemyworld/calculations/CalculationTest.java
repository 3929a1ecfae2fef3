/*
 * Runs Calculation directly on a bare Activity, loading the bundled tables with getParsedData
 * before each firstCalculation. It checks the reported numbers: name totals, heart, personality
 * and destiny numbers, life path, karmic lessons, hidden passions, subconscious self, zodiac
 * elements and part scores. The overall score is read from the static
 * CalculationNext.totalPercentage, so it reflects whichever calculation ran last.
 */
package com.quarovia.namemyworld.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The numerology rules on the bundled tables, through Calculation's own chain. */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Calculation run(String birthName, String regularName, String birthDate) {
		Calculation calculation = new Calculation(activity);
		calculation.getParsedData();
		// Names are split on single spaces, so the birth name needs three words and the regular
		// name two; fewer throws ArrayIndexOutOfBoundsException.
		String[] birth = birthName.split(" "), regular = regularName.split(" ");
		// The first argument is null in every call here.
		calculation.firstCalculation(null, birthDate, birth[0], birth[1], birth[2], regular[0], regular[1]);
		return calculation;
	}

	/** Every name total the chain works out, and the overall score. */
	private static String totals(Calculation c) {
		// All totals are joined into one string, so a single assertEquals compares the whole chain
		// for two inputs.
		return c.returnFirstNameTotal() + " " + c.returnFullNameTotal() + " " + c.returnHeartsNumber() + " "
				+ c.returnPersonalityNumber() + " " + c.returnDestinyNumber() + " " + c.returnKYCount() + " "
				+ CalculationNext.totalPercentage;
	}

	@Test
	public void signsOutsideTheLetterTablesCountForNothingAndAnEmptyMiddleNameCountsZero() {
		String plain = totals(run("MarieJo Ann Oneil", "MarieJo Oneil", "March 5, 1990"));
		// Hyphens and apostrophes change nothing: the same names without them give equal totals
		// and an equal score.
		assertEquals(plain, totals(run("Marie-Jo Ann O'Neil", "Marie-Jo O'Neil", "March 5, 1990")));
		Calculation c = new Calculation(activity);
		c.getParsedData();
		c.firstCalculation(null, "March 5, 1990", "Iris", "", "Ray", "Iris", "Ray");
		// Karmic years: i x9 r x9 i x9 s against r x9 a y x7, repeated; 27 of the 70 sums are 11, 13,
		// 14, 16, 19 or 22.
		assertEquals(27, c.returnKYCount());
	}

	@Test
	public void reductionKeepsElevenAndTwentyTwo() {
		// Heart: Christopher i9+o6+e5 = 20 -> 2, Kim 9, Leo e5+o6 = 11 kept; 2+9+11 = 22 kept.
		// Personality: Christopher c3 h8 r9 s1 t2 p7 h8 r9 = 47 -> 11 kept, Kim 6, Leo 3; 20 -> 2.
		// Destiny: 67 -> 13 -> 4, 15 -> 6, 14 -> 5; 15 -> 6. Life path: day 29 -> 11 kept, month 9,
		// year 2000 -> 2; 22 kept. The score table reads heart 22 as 4: destiny 6, heart 4,
		// personality 2 score 15; destiny 6 with life path 22 scores 5.
		Calculation c = run("Christopher Kim Leo", "Leo Kim", "September 29, 2000");
		assertEquals(22, c.returnHeartsNumber());
		assertEquals(2, c.returnPersonalityNumber());
		assertEquals(6, c.returnDestinyNumber());
		assertEquals(22, c.returnLifepathNumber());
		assertEquals("15", c.returnFourthPercentage());
		assertEquals("5", c.returnSixthPercentage());
		// Heart of Kim Al Al: 9 + 1 + 1 = 11 kept; life path 6 + 3 + 2 = 11 kept.
		c = run("Kim Al Al", "Leo Kim", "March 6, 2000");
		assertEquals(11, c.returnHeartsNumber());
		assertEquals(11, c.returnLifepathNumber());
	}

	@Test
	public void aKeyWithoutAnAssetReadsAsNoAsset() {
		// The VALUE_BABY_NAME key has no asset behind it and gives null, while the key
		// "VALUE_BABY_NAME_Q" loads a file that holds Records.
		assertNull(new JSONParser(activity, JSONParser.VALUE_BABY_NAME).loadJSONFromAsset());
		assertTrue(new JSONParser(activity, "VALUE_BABY_NAME_Q").loadJSONFromAsset().contains("Records"));
	}

	@Test
	public void zodiacElementChangesOnTheFirstDayOfEachSign() {
		Calculation c = new Calculation(activity);
		// Each pair is the last day of one sign and the first day of the next, with the letter
		// returnElement should give; the year is always 1990.
		String[] edges = { "March 20 W", "March 21 F", "April 19 F", "April 20 E", "May 20 E", "May 21 A", "June 20 A",
				"June 21 W", "July 22 W", "July 23 F", "August 22 F", "August 23 E", "September 22 E", "September 23 A",
				"October 22 A", "October 23 W", "November 21 W", "November 22 F", "December 21 F", "December 22 E",
				"January 19 E", "January 20 A", "February 18 A", "February 19 W" };
		for (String edge : edges) {
			String[] part = edge.split(" ");
			// getElemnts takes the date in the same "Month day, year" form that the profiles use.
			c.getElemnts(part[0] + " " + part[1] + ", 1990");
			assertEquals(edge, part[2], c.returnElement());
		}
	}

	@Test
	public void karmicLessonsAreTheMissingDigitsAndHiddenPassionsTheCommonest() {
		// Bob Al Al: a a (1), b b (2), l l (3), o (6); 4, 5, 7, 8, 9 are missing. Five lessons count
		// as four and score 0; subconscious self 9 - 5 = 4.
		Calculation c = run("Bob Al Al", "Bob Al", "March 5, 1990");
		// Lessons and passions come back as digit strings in ascending order.
		assertEquals(Arrays.asList("4", "5", "7", "8", "9"), c.returnKarmicLessons());
		assertEquals(Arrays.asList("1", "2", "3"), c.returnHiddenPassions());
		assertEquals(4, c.returnKramicCount());
		assertEquals("0", c.returnThirdPercentage());
		assertEquals(4, c.returnSubconsiusSelf());
		// Jack Quincy Fitzgerald holds every digit: no lesson, counted as one (10); c c u l make 3
		// the commonest.
		c = run("Jack Quincy Fitzgerald", "Jack Fitz", "March 5, 1990");
		assertEquals(Collections.emptyList(), c.returnKarmicLessons());
		assertEquals(Arrays.asList("3"), c.returnHiddenPassions());
		assertEquals(1, c.returnKramicCount());
		assertEquals("10", c.returnThirdPercentage());
		assertEquals(9, c.returnSubconsiusSelf());
	}
}
