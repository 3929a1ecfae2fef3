/*
 * Scores a full name and a birth date by adding letter values and reducing the sums to digits, and
 * combines six percentage strings into one total. thirdCalculation is the entry point: it finds
 * the letter groups that are missing from the name and the ones that occur most often, then calls
 * FourthCalculation. FourthCalculation loads the letter table and runs the destiny, heart,
 * personality, repeated-letter and birth-date steps in a fixed chain that ends in
 * calculateTotalPercentage. The constructor supplies the first two percentages, the steps store
 * the other four in fields, and the letter and score tables are held in parallel lists loaded from
 * JSON assets. Several counters are fields rather than locals, so the results assume one run per
 * instance, and totalPercentage is static and shared by every instance.
 */
package com.quarovia.namemyworld.calculations;

import android.app.Activity;
import android.util.Log;

import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.ProfileDetails;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculationNext {
	/**
	 * Holds the digits 1 to 9 whose letter group does not occur in the name, added in ascending
	 * order by thirdCalculation.
	 */
	ArrayList<String> kramicLesson;
	/**
	 * Counts the absent letter groups. It is zero only when the instance is built and is increased
	 * from there; thirdCalculation clamps it to 1..4 before the table lookup.
	 */
	int kramicCount = 0;
	/**
	 * Holds the digits whose letter group occurs at least as often as every other group; a tie
	 * adds several digits.
	 */
	ArrayList<String> hiddenPassions;
	/**
	 * Runs parallel to pythagoreanValue: entry i is a letter from the asset table and
	 * pythagoreanValue entry i is its value as text, so every lookup goes through indexOf on this
	 * list.
	 */
	ArrayList<String> pythagoreanAlphabate;

	ArrayList<String> pythagoreanValue;
	/**
	 * destiny, heart, personality and score are parallel columns of the DHP table; row i says that
	 * those three numbers score score.get(i).
	 */
	ArrayList<String> destiny;
	ArrayList<String> score;
	/**
	 * Columns of the DLP table for life-path values 1 to 9, 11 and 22; entry i belongs to the row
	 * whose destiny_six entry is also at index i.
	 */
	ArrayList<String> lifePath_1;
	ArrayList<String> lifePath_2;
	ArrayList<String> lifePath_3;
	ArrayList<String> lifePath_4;
	ArrayList<String> lifePath_5;
	ArrayList<String> lifePath_6;
	ArrayList<String> lifePath_7;
	ArrayList<String> lifePath_8;
	ArrayList<String> lifePath_9;
	ArrayList<String> lifePath_11;
	/**
	 * Per-group occurrence counts, where the word in each name is the group's digit. A field is
	 * written only when its group occurs, so a group absent on the first run reads as 0.
	 */
	int count_karmic_one, count_karmic_two, count_karmic_three,
			count_karmic_four, count_karmic_five, count_karmic_six,
			count_karmic_seven, count_karmic_eight, count_karmic_nine;
	ArrayList<String> count_karmic;
	ArrayList<String> lifePath_22;
	/**
	 * Percentages held as integer text. The first two come from the constructor and the other four
	 * are set by the steps; calculateTotalPercentage parses all six.
	 */
	String firstPercentage, secondPercentage;
	String thirdPercentage, fourthPercentage, fifthPercentage, sixthPercentage;
	// Calculation stored value in this variable
	int karmicCountActual;
	/**
	 * Reduced results. Each may be 11 or 22, because totals of 11 and 22 are kept instead of being
	 * summed further.
	 */
	int destinyNumber;
	int lifePathNumber;
	int heartsNumber;
	int personalityNumber;
	/**
	 * Static, so every reader sees the last value computed by any instance;
	 * calculateTotalPercentage leaves it unchanged when the fourth percentage is null.
	 */
	public static int totalPercentage;
	/* All Declarations */

	ArrayList<String> destiny_six;

	ArrayList<String> personality;
	ArrayList<String> heart;
	/**
	 * Name parts expanded so that each letter appears as many times as its table value, each
	 * capped at 70 entries; fifthCalcualtion builds them.
	 */
	ArrayList<String> firstName, middleName, lastName;

	Activity mActivity;
	/**
	 * Positions counted by fifthCalcualtion; it is a field that starts at 0 per instance, not a
	 * local reset on each call.
	 */
	int KYcount = 0;

	/**
	 * Stores the Activity used to open the asset tables and the first two percentage texts; no
	 * calculation runs until thirdCalculation is called.
	 */
	public CalculationNext(Activity activity, String firstPercentage,
			String secondPercentage) {
		this.firstPercentage = firstPercentage;
		this.secondPercentage = secondPercentage;
		this.mActivity = activity;
	}

	/* Third Calculation */

	public void thirdCalculation(ProfileDetails dt, String birthDate,
			String firstName, String middleName, String lastName,
			String regularFirstName, String regularLastName) {
		this.count_karmic = new ArrayList<String>();
		// The three parts are joined with no separator, lowercased and stripped of spaces, so only
		// lowercase ASCII letters can match the groups below; "Bo", "" and "B" give "bob".
		String fullName = firstName + middleName + lastName;
		String fullNameBirth = fullName.toLowerCase().trim().replace(" ", "");
		kramicLesson = new ArrayList<String>();
		hiddenPassions = new ArrayList<String>();
		// for one
		if (!fullNameBirth.contains("a") && !fullNameBirth.contains("j")
				&& !fullNameBirth.contains("s")) {
			// Group one (a, j, s) is absent, so digit 1 is recorded. The nine blocks repeat this
			// scheme for the other groups, and the ninth group has only i and r.
			kramicLesson.add("1");
			kramicCount = kramicCount + 1;
		} else { // do the repetation here
			if (fullNameBirth.contains("a") || fullNameBirth.contains("j")
					|| fullNameBirth.contains("s")) {

				// Each letter is counted on its own and the three counts are added, giving the
				// group's total occurrences; "sass" gives 1 for a, 0 for j and 3 for s, so 4.
				Pattern pattern = Pattern.compile("([a])");
				Pattern pattern_one = Pattern.compile("([j])");
				Pattern pattern_two = Pattern.compile("([s])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_one = count;

			}
		}

		// for two
		if (!fullNameBirth.contains("b") && !fullNameBirth.contains("k")
				&& !fullNameBirth.contains("t")) {
			kramicLesson.add("2");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("b") || fullNameBirth.contains("k")
					|| fullNameBirth.contains("t")) {

				// Same scheme for b, k and t; "bob" gives 2 here.
				Pattern pattern = Pattern.compile("([b])");
				Pattern pattern_one = Pattern.compile("([k])");
				Pattern pattern_two = Pattern.compile("([t])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_two = count;
			}
		}

		// for three
		if (!fullNameBirth.contains("c") && !fullNameBirth.contains("l")
				&& !fullNameBirth.contains("u")) {
			kramicLesson.add("3");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("c") || fullNameBirth.contains("l")
					|| fullNameBirth.contains("u")) {
				Pattern pattern = Pattern.compile("([c])");
				Pattern pattern_one = Pattern.compile("([l])");
				Pattern pattern_two = Pattern.compile("([u])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_three = count;
			}
		}

		// for four
		if (!fullNameBirth.contains("d") && !fullNameBirth.contains("m")
				&& !fullNameBirth.contains("v")) {
			kramicLesson.add("4");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("d") || fullNameBirth.contains("m")
					|| fullNameBirth.contains("v")) {
				Pattern pattern = Pattern.compile("([d])");
				Pattern pattern_one = Pattern.compile("([m])");
				Pattern pattern_two = Pattern.compile("([v])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_four = count;
			}
		}

		// for five
		if (!fullNameBirth.contains("e") && !fullNameBirth.contains("n")
				&& !fullNameBirth.contains("w")) {
			kramicLesson.add("5");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("e") || fullNameBirth.contains("n")
					|| fullNameBirth.contains("w")) {
				Pattern pattern = Pattern.compile("([e])");
				Pattern pattern_one = Pattern.compile("([n])");
				Pattern pattern_two = Pattern.compile("([w])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_five = count;
			}
		}

		// for six
		if (!fullNameBirth.contains("f") && !fullNameBirth.contains("o")
				&& !fullNameBirth.contains("x")) {
			kramicLesson.add("6");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("f") || fullNameBirth.contains("o")
					|| fullNameBirth.contains("x")) {
				// For "bob" this block sees one o, so count_karmic_six becomes 1.
				Pattern pattern = Pattern.compile("([f])");
				Pattern pattern_one = Pattern.compile("([o])");
				Pattern pattern_two = Pattern.compile("([x])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_six = count;
			}
		}

		// for seven
		if (!fullNameBirth.contains("g") && !fullNameBirth.contains("p")
				&& !fullNameBirth.contains("y")) {
			kramicLesson.add("7");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("g") || fullNameBirth.contains("p")
					|| fullNameBirth.contains("y")) {
				Pattern pattern = Pattern.compile("([g])");
				Pattern pattern_one = Pattern.compile("([p])");
				Pattern pattern_two = Pattern.compile("([y])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_seven = count;
			}
		}

		// for eight
		if (!fullNameBirth.contains("h") && !fullNameBirth.contains("q")
				&& !fullNameBirth.contains("z")) {
			kramicLesson.add("8");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("h") || fullNameBirth.contains("q")
					|| fullNameBirth.contains("z")) {
				Pattern pattern = Pattern.compile("([h])");
				Pattern pattern_one = Pattern.compile("([q])");
				Pattern pattern_two = Pattern.compile("([z])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				Matcher matcher_two = pattern_two.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				while (matcher_two.find()) {
					count++;
				}
				count_karmic_eight = count;
			}
		}

		// for nine
		if (!fullNameBirth.contains("i") && !fullNameBirth.contains("r")) {
			kramicLesson.add("9");
			kramicCount = kramicCount + 1;
		} else {
			if (fullNameBirth.contains("i") || fullNameBirth.contains("r")) {
				// Group nine has two letters, so only two matchers are needed.
				Pattern pattern = Pattern.compile("([i])");
				Pattern pattern_one = Pattern.compile("([r])");
				Matcher matcher = pattern.matcher(fullNameBirth);
				Matcher matcher_one = pattern_one.matcher(fullNameBirth);
				int count = 0;

				// Count in a repeated words
				while (matcher.find()) {
					count++;
				}

				while (matcher_one.find()) {
					count++;
				}

				count_karmic_nine = count;
			}
		}
		// Runs before the clamp below and reads the count fields just written. For "bob" the
		// counts are 2 for group two and 1 for group six, so only "2" is added.
		hiddenPassionMethod(fullNameBirth);
		// Keeps the raw number of absent groups; "bob" lacks seven groups, so this is 7 while the
		// clamped count becomes 4.
		karmicCountActual = kramicCount;
		// The lookup keys used are "1" to "4", so the count is forced into that range; a name that
		// contains every group gives 0, which is raised to 1.
		if (kramicCount < 1) {
			kramicCount = 1;
		}
		if (kramicCount > 4) {
			kramicCount = 4;
		}
		// Finds the key text in Constant.kramicLesson and reads the same index of
		// Constant.kramicLessonValue, treating the two lists as parallel columns.
		thirdPercentage = Constant.kramicLessonValue.get(Constant.kramicLesson
				.indexOf("" + kramicCount));
		Log.e("Third Calcualtion status", "Kramic Count:" + kramicCount
				+ "Third Percentage:" + thirdPercentage);
		// Hands off to the rest of the chain; every step from the fourth onward, including the
		// total, runs inside this call.
		FourthCalculation(fullNameBirth, dt, birthDate, firstName, middleName,
				lastName, regularFirstName, regularLastName);
	}

	/* Fourth Calcualtion */
	public void FourthCalculation(String fullNameBirth, ProfileDetails dt,
			String birthDate, String firstName, String middleName,
			String lastName, String regularFirstName, String regularLastName) {
		// For Destiny number
		parsePythagoreanNumber();
		int firstTotal = 0;
		int middleTotal = 0;
		int LastTotal = 0;
		// Pass 0 handles the first name, pass 1 the middle name and pass 2 the last name; each
		// part is summed and reduced on its own before the three are added.
		for (int n = 0; n < 3; n++) {
			String name = null;
			int totalFirst = 0;
			if (n == 0) {
				name = firstName.toLowerCase().trim().replace(" ", "");
			} else if (n == 1) {
				name = middleName.toLowerCase().trim().replace(" ", "");
			} else {
				name = lastName.toLowerCase().trim().replace(" ", "");
			}
			// Sums the table values of the part's letters; with a=1 and n=5, "ann" totals 11.
			for (int i = 0; i < name.length(); i++) {
				char destiny = name.charAt(i);
				// Only characters in the loaded table count. Anything else, such as digits,
				// hyphens or accented letters, is skipped.
				if (!pythagoreanAlphabate.contains(destiny + ""))
					continue;
				String pythagorean_value = pythagoreanValue
						.get(pythagoreanAlphabate.indexOf(destiny + ""));
				// Table values are stored as text and parsed here, so a value that is not an
				// integer throws.
				int value = Integer.parseInt(pythagorean_value);
				totalFirst = totalFirst + value;
			}

			int totalDestinyFirst = 0;
			int reduceTotalDestinyFirst = 0;
			String totalDestinyStringFirst = totalFirst + "";

			// Reduces the sum in two digit-sum passes that stop at 11 or 22. A total of 49 becomes
			// 13 and then 4, and 29 becomes 11 and stays there. 199 becomes 19 and then 10, so a
			// part is not always a single digit.
			if (totalFirst != 11 && totalFirst != 22) {
				for (int j = 0; j < totalDestinyStringFirst.length(); j++) {
					char destiny = totalDestinyStringFirst.charAt(j);
					totalDestinyFirst = totalDestinyFirst
							+ Integer.parseInt(destiny + "");
				}
			} else {
				totalDestinyFirst = totalFirst;
				reduceTotalDestinyFirst = totalFirst;
			}

			String reduceTotalFirst = totalDestinyFirst + "";

			// A first-pass result of 11 or 22 is also kept; for example 29, 38, 47 and 56 all
			// reach 11 in the first pass.
			if (totalDestinyFirst != 11 && totalDestinyFirst != 22) {
				for (int k = 0; k < reduceTotalFirst.length(); k++) {

					char destiny = reduceTotalFirst.charAt(k);
					reduceTotalDestinyFirst = reduceTotalDestinyFirst
							+ Integer.parseInt(destiny + "");
				}
			} else {
				reduceTotalDestinyFirst = totalDestinyFirst;
			}

			if (n == 0) {
				firstTotal = reduceTotalDestinyFirst;
			} else if (n == 1) {
				middleTotal = reduceTotalDestinyFirst;
			} else {
				LastTotal = reduceTotalDestinyFirst;
			}
		}

		// The three reduced parts are added and then reduced by the same two passes; parts 4, 11
		// and 7 give 22, which is kept.
		int destinyTotal = firstTotal + middleTotal + LastTotal;
		String destinyTotalString = destinyTotal + "";
		int totalDestinyCountFirst = 0;
		if (destinyTotal != 11 && destinyTotal != 22) {
			for (int k = 0; k < destinyTotalString.length(); k++) {
				char destiny = destinyTotalString.charAt(k);
				totalDestinyCountFirst = totalDestinyCountFirst
						+ Integer.parseInt(destiny + "");
			}
		} else {
			totalDestinyCountFirst = destinyTotal;
		}

		String destinyTotalInt = totalDestinyCountFirst + "";
		int totalDestinyCount = 0;
		if (totalDestinyCountFirst != 11 && totalDestinyCountFirst != 22) {
			for (int k = 0; k < destinyTotalInt.length(); k++) {
				char destiny = destinyTotalInt.charAt(k);
				totalDestinyCount = totalDestinyCount
						+ Integer.parseInt(destiny + "");
			}

		} else {
			totalDestinyCount = totalDestinyCountFirst;
		}

		// getFourthPercentage and sixthCalcualtion read this value later in the chain.
		destinyNumber = totalDestinyCount;

		// Both calls need the letter table loaded above, and each writes only its own field, so
		// their order between themselves does not matter.
		heartsNumber(fullNameBirth, firstName, middleName, lastName);
		personalityNumber(fullNameBirth, firstName, middleName, lastName);

		// The DHP table must be loaded before getFourthPercentage scans it.
		parseDHPScore();

		// Fourth Percentage Status calculation
		getFourthPercentage();

		// fifthCalcualtion runs before sixthCalcualtion, and sixthCalcualtion ends by calling
		// calculateTotalPercentage, which needs the fifth percentage already set.
		fifthCalcualtion(fullNameBirth, dt, birthDate, firstName, middleName,
				lastName, regularFirstName, regularLastName);

		sixthCalcualtion(dt, birthDate);

	}

	/**
	 * Loads the letter table asset, laid out as Records.Record[].Row with the letter in A and its
	 * value text in B, into two new parallel lists. Any exception is only printed. A failure
	 * before the lists are created leaves their earlier contents in place, and a failure partway
	 * through leaves them partly filled.
	 */
	public void parsePythagoreanNumber() {

		try {
			// The JSONParser constant selects the asset, and org.json parses the text; a missing
			// key makes getJSONObject or getString throw.
			String jsonData = new JSONParser(mActivity, JSONParser.VALUE_PYTHAGOREAN_NUMBERS).loadJSONFromAsset();
			JSONObject obj = new JSONObject(jsonData);
			JSONObject m_jobj = obj.getJSONObject("Records");
			JSONArray m_jArry = m_jobj.getJSONArray("Record");
			pythagoreanAlphabate = new ArrayList<String>();
			pythagoreanValue = new ArrayList<String>();
			// Rows are appended in file order, so if a letter appears twice, indexOf finds the
			// first row.
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jo_inside = m_jArry.getJSONObject(i);
				JSONObject row = jo_inside.getJSONObject("Row");
				String alphabate = row.getString("A");
				String value = row.getString("B");
				// Add your values in your `ArrayList` as below:
				pythagoreanAlphabate.add(alphabate);
				pythagoreanValue.add(value);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same per-part and overall reduction as the destiny number, but only the vowels a,
	 * e, i, o and u add their values, and y is not one of them. Each vowel must be in the letter
	 * table, because indexOf is used here without a contains check. For "anne", a (1) and e (5)
	 * give 6.
	 */
	public void heartsNumber(String fullNameBirth, String firstName,
			String middleName, String lastName) {

		int firstTotal = 0;
		int middleTotal = 0;
		int lastTotal = 0;
		for (int n = 0; n < 3; n++) {
			String name = null;
			int total = 0;

			if (n == 0) {
				name = firstName.toLowerCase().trim().replace(" ", "");
			} else if (n == 1) {
				name = middleName.toLowerCase().trim().replace(" ", "");
			} else {
				name = lastName.toLowerCase().trim().replace(" ", "");
			}
			for (int l = 0; l < name.length(); l++) {
				char destiny = name.charAt(l);
				if (destiny == 'a' || destiny == 'e' || destiny == 'i'
						|| destiny == 'o' || destiny == 'u') {

					String pythagorean_value = pythagoreanValue
							.get(pythagoreanAlphabate.indexOf(destiny + ""));
					int value = Integer.parseInt(pythagorean_value);
					total = total + value;
				}
			}

			int totalHeart = 0;
			int reduceTotalHeart = 0;
			String totalDestinyString = total + "";

			// Same two-pass reduction that keeps 11 and 22 as in FourthCalculation; a vowel total
			// of 38 becomes 11 and stays.
			if (total != 11 && total != 22) {
				for (int j = 0; j < totalDestinyString.length(); j++) {
					char destiny = totalDestinyString.charAt(j);
					totalHeart = totalHeart + Integer.parseInt(destiny + "");
				}
			} else {
				totalHeart = total;
				reduceTotalHeart = total;
			}

			String reduceTotal = totalHeart + "";

			if (totalHeart != 11 && totalHeart != 22) {
				for (int k = 0; k < reduceTotal.length(); k++) {

					char destiny = reduceTotal.charAt(k);
					reduceTotalHeart = reduceTotalHeart
							+ Integer.parseInt(destiny + "");
				}
			} else {
				reduceTotalHeart = totalHeart;
			}

			if (n == 0) {
				firstTotal = reduceTotalHeart;
			} else if (n == 1) {
				middleTotal = reduceTotalHeart;
			} else {
				lastTotal = reduceTotalHeart;
			}
		}

		int destinyTotal = firstTotal + middleTotal + lastTotal;
		String destinyTotalString = destinyTotal + "";
		int totalHeartsCountFirst = 0;
		if (destinyTotal != 11 && destinyTotal != 22) {
			for (int k = 0; k < destinyTotalString.length(); k++) {
				char destiny = destinyTotalString.charAt(k);
				totalHeartsCountFirst = totalHeartsCountFirst
						+ Integer.parseInt(destiny + "");
			}
		} else {
			totalHeartsCountFirst = destinyTotal;
		}

		String destinyTotalInt = totalHeartsCountFirst + "";
		int totalHeartsCount = 0;
		if (totalHeartsCountFirst != 11 && totalHeartsCountFirst != 22) {
			for (int k = 0; k < destinyTotalInt.length(); k++) {
				char destiny = destinyTotalInt.charAt(k);
				totalHeartsCount = totalHeartsCount
						+ Integer.parseInt(destiny + "");
			}

		} else {
			totalHeartsCount = totalHeartsCountFirst;
		}

		// getFourthPercentage reads this value.
		heartsNumber = totalHeartsCount;

	}

	/**
	 * Mirrors heartsNumber over the other letters: vowels are skipped and every other character
	 * found in the table adds its value, so y counts here. For "ann" only the two n's count, 5 + 5
	 * = 10, which the second pass reduces to 1.
	 */
	public void personalityNumber(String fullNameBirth, String firstName,
			String middleName, String lastName) {
		int firstTotal = 0;
		int middleTotal = 0;
		int lastTotal = 0;
		for (int n = 0; n < 3; n++) {
			String name = null;
			int total = 0;

			if (n == 0) {
				name = firstName.toLowerCase().trim().replace(" ", "");
			} else if (n == 1) {
				name = middleName.toLowerCase().trim().replace(" ", "");
			} else {
				name = lastName.toLowerCase().trim().replace(" ", "");
			}
			for (int l = 0; l < name.length(); l++) {
				char destiny = name.charAt(l);
				// Empty branch: the vowels belong to the heart number and are left out here.
				if (destiny == 'a' || destiny == 'e' || destiny == 'i'
						|| destiny == 'o' || destiny == 'u') {
				} else if (pythagoreanAlphabate.contains(destiny + "")) {
					String pythagorean_value = pythagoreanValue
							.get(pythagoreanAlphabate.indexOf(destiny + ""));
					int value = Integer.parseInt(pythagorean_value);
					total = total + value;
				}
			}

			int totalPersonality = 0;
			int reduceTotalPersonality = 0;
			String totalDestinyString = total + "";

			if (total != 11 && total != 22) {
				for (int j = 0; j < totalDestinyString.length(); j++) {
					char destiny = totalDestinyString.charAt(j);
					totalPersonality = totalPersonality
							+ Integer.parseInt(destiny + "");
				}
			} else {
				totalPersonality = total;
				reduceTotalPersonality = total;
			}

			String reduceTotal = totalPersonality + "";

			if (totalPersonality != 11 && totalPersonality != 22) {
				for (int k = 0; k < reduceTotal.length(); k++) {

					char destiny = reduceTotal.charAt(k);
					reduceTotalPersonality = reduceTotalPersonality
							+ Integer.parseInt(destiny + "");
				}
			} else {
				reduceTotalPersonality = totalPersonality;
			}

			if (n == 0) {
				firstTotal = reduceTotalPersonality;
			} else if (n == 1) {
				middleTotal = reduceTotalPersonality;
			} else {
				lastTotal = reduceTotalPersonality;
			}
		}

		int destinyTotal = firstTotal + middleTotal + lastTotal;
		String destinyTotalString = destinyTotal + "";
		int totalPersonalityCountFirst = 0;
		if (destinyTotal != 11 && destinyTotal != 22) {
			for (int k = 0; k < destinyTotalString.length(); k++) {
				char destiny = destinyTotalString.charAt(k);
				totalPersonalityCountFirst = totalPersonalityCountFirst
						+ Integer.parseInt(destiny + "");
			}
		} else {
			totalPersonalityCountFirst = destinyTotal;
		}

		String destinyTotalInt = totalPersonalityCountFirst + "";
		int totalPersonalityCount = 0;
		if (totalPersonalityCountFirst != 11 && totalPersonalityCountFirst != 22) {
			for (int k = 0; k < destinyTotalInt.length(); k++) {
				char destiny = destinyTotalInt.charAt(k);
				totalPersonalityCount = totalPersonalityCount
						+ Integer.parseInt(destiny + "");
			}

		} else {
			totalPersonalityCount = totalPersonalityCountFirst;
		}

		personalityNumber = totalPersonalityCount;

	}

	/**
	 * Loads the DHP asset, laid out as Records.Record[].Row with columns A to D, into four new
	 * parallel lists: destiny, heart, personality and score. Inside the loop, locals with the same
	 * names shadow the fields, so the this. prefixes are needed to reach the lists. Any exception
	 * is only printed.
	 */
	public void parseDHPScore() {

		try {
			String jsonData = new JSONParser(mActivity, JSONParser.VALUE_DHP_SCORE).loadJSONFromAsset();
			JSONObject obj = new JSONObject(jsonData);
			JSONObject m_jobj = obj.getJSONObject("Records");
			JSONArray m_jArry = m_jobj.getJSONArray("Record");
			personality = new ArrayList<String>();
			heart = new ArrayList<String>();
			destiny = new ArrayList<String>();
			score = new ArrayList<String>();
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jo_inside = m_jArry.getJSONObject(i);
				JSONObject row = jo_inside.getJSONObject("Row");
				String destiny = row.getString("A");
				String heart = row.getString("B");
				String personality = row.getString("C");
				String score = row.getString("D");
				this.destiny.add(destiny);
				this.heart.add(heart);
				this.personality.add(personality);
				this.score.add(score);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps 11 to 2 and 22 to 4 for all three numbers, then scans the DHP rows for one whose three
	 * columns match them as text. When several rows match, the last one wins. When none matches,
	 * fourthPercentage keeps what it held, which is null on a first run; calculateTotalPercentage
	 * checks for that null.
	 */
	public void getFourthPercentage() {
		int personalityTotal = personalityNumber;
		int heartsTotal = heartsNumber;
		int destinyTotal = destinyNumber;

		// Destiny 22, heart 11 and personality 7 are looked up as 4, 2 and 7.
		if (personalityTotal == 11) {
			personalityTotal = 2;
		} else if (personalityTotal == 22) {
			personalityTotal = 4;
		}

		if (destinyTotal == 11) {
			destinyTotal = 2;
		} else if (destinyTotal == 22) {
			destinyTotal = 4;
		}

		if (heartsTotal == 11) {
			heartsTotal = 2;
		} else if (heartsTotal == 22) {
			heartsTotal = 4;
		}

		// Uses the size of destiny as the row count; parseDHPScore fills the four lists together,
		// so they have the same length.
		for (int i = 0; i < destiny.size(); i++) {

			String destiny_value = destiny.get(i);
			String personality_value = personality.get(i);
			String hearts_value = heart.get(i);

			if (destiny_value.equalsIgnoreCase(destinyTotal + "")
					&& personality_value.equalsIgnoreCase(personalityTotal + "")
					&& hearts_value.equalsIgnoreCase(heartsTotal + "")) {
				fourthPercentage = score.get(i);
			}
		}
		Log.e("Fourth Calculation status",
				"destiny:" + destinyTotal + " Hearts:" + heartsTotal
						+ " personality:" + personalityTotal + " Percentage:"
						+ fourthPercentage);
	}

	/* KY calculation */
	public void fifthCalcualtion(String fullNameBirth, ProfileDetails dt,
			String birthDate, String first_Name, String middle_Name,
			String last_Name, String regularFirstName, String regularLastName) {

		// [A,J,S=1] [B,K,T=2] [C,L,U=3] [D,M,V=4] [E,N,W=5] [F,O,X=6]
		// [G,P,Y=7] [H,Q,Z=8] [I,R=9]
		firstName = new ArrayList<String>();
		middleName = new ArrayList<String>();
		lastName = new ArrayList<String>();

		// Same normalisation as the other steps: lowercase with spaces removed.
		String first_name = first_Name.toLowerCase().trim().replace(" ", "");
		String middle_name = middle_Name.toLowerCase().trim().replace(" ", "");
		String last_name = last_Name.toLowerCase().trim().replace(" ", "");

		// Each pass appends the name's expansion again until the list holds 70 entries, so a short
		// name repeats in a cycle. With a=1 and n=5, "ann" expands to 11 entries, and entry 11 is
		// "a" again. Characters outside the table are skipped, and a name part left empty counts
		// 0 at every position.
		for (int i = 0; i < 70; i++) {
			// For first name
			for (int j = 0; j < first_name.length(); j++) {
				char splitted_first = first_name.charAt(j);
				if (!pythagoreanAlphabate.contains(splitted_first + ""))
					continue;
				String value = pythagoreanValue.get(pythagoreanAlphabate
						.indexOf(splitted_first + ""));
				int pythagorean_value = Integer.parseInt(value);
				// A letter with value v is appended v times, so "b" (2) adds two entries; the size
				// check stops each list at 70.
				for (int k = 0; k < pythagorean_value; k++) {
					if (this.firstName.size() < 70)
						this.firstName.add(splitted_first + "");
				}
			}

			// For Mid name
			for (int k = 0; k < middle_name.length(); k++) {
				char splitted_middle = middle_name.charAt(k);
				if (!pythagoreanAlphabate.contains(splitted_middle + ""))
					continue;
				String value = pythagoreanValue.get(pythagoreanAlphabate
						.indexOf(splitted_middle + ""));
				int pythagorean_value = Integer.parseInt(value);
				for (int l = 0; l < pythagorean_value; l++) {
					if (this.middleName.size() < 70)
						this.middleName.add(splitted_middle + "");
				}
			}

			// For Last name
			for (int l = 0; l < last_name.length(); l++) {
				char splitted_last = last_name.charAt(l);
				if (!pythagoreanAlphabate.contains(splitted_last + ""))
					continue;
				String value = pythagoreanValue.get(pythagoreanAlphabate
						.indexOf(splitted_last + ""));
				int pythagorean_value = Integer.parseInt(value);
				for (int m = 0; m < pythagorean_value; m++) {
					if (this.lastName.size() < 70)
						this.lastName.add(splitted_last + "");
				}
			}

			// Sum of three array to calculate KY Count
			String value_firstName = this.firstName.isEmpty() ? "0" : pythagoreanValue.get(pythagoreanAlphabate
					.indexOf(this.firstName.get(i)));
			// Position i is filled by now as long as each table value is at least 1. Each outer
			// pass appends at least one whole expansion, so after i + 1 passes a non-empty list
			// holds at least i + 1 entries. An empty list contributes 0.
			String value_middleName = this.middleName.isEmpty() ? "0" : pythagoreanValue
					.get(pythagoreanAlphabate.indexOf(this.middleName.get(i)));
			String value_lastName = this.lastName.isEmpty() ? "0" : pythagoreanValue.get(pythagoreanAlphabate
					.indexOf(this.lastName.get(i)));

			// Each stored letter is looked up again for its value, and the values of the three
			// parts at the same position are added.
			int total_value = Integer.parseInt(value_firstName)
					+ Integer.parseInt(value_middleName)
					+ Integer.parseInt(value_lastName);

			// Counts the positions whose sum is 11, 13, 14, 16, 19 or 22; first-name "a" (1),
			// middle-name "e" (5) and last-name "n" (5) sum to 11 and count. With 70 positions,
			// one run gives KYcount a value from 0 to 70.
			if (total_value == 11 || total_value == 13 || total_value == 14
					|| total_value == 16 || total_value == 19
					|| total_value == 22) {
				KYcount++;
			}
		}

		// Maps the count to a key by band: up to 5, 6 to 10, 11 to 15, 16 to 20, 21 to 30, and 31
		// or more. The key is found in Constant.ky_score and read from the same index of
		// ky_score_value, so a count of 12 uses key "15".
		if (KYcount <= 5) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("5"));
		} else if (KYcount <= 10) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("10"));
		} else if (KYcount <= 15) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("15"));
		} else if (KYcount <= 20) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("20"));
		} else if (KYcount <= 30) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("30"));
		} else if (KYcount >= 31) {
			fifthPercentage = Constant.ky_score_value.get(Constant.ky_score
					.indexOf("31"));
		}
		Log.e("Fifth percentage Status", "KyCount:" + KYcount + " Percentage:"
				+ fifthPercentage);

	}

	/* Sixth Calculation */
	public void sixthCalcualtion(ProfileDetails dt, String birthDate) {
		int destiny_value = destinyNumber;
		// birthDate must hold a month name, a day and a year separated by spaces; commas are
		// dropped first, so a day written with a comma still gives three tokens. The month name is
		// found in Constant.monthArray and replaced by the text at the same index of
		// monthArray_value.
		String birth_Date = birthDate.replace(",", "");

		String[] splitted = birth_Date.split(" ");
		String value = Constant.monthArray_value.get(Constant.monthArray
				.indexOf(splitted[0]));
		String date = splitted[1];

		int dateTotalCountFirst = 0;
		int finalDateTotalCount = 0;
		int dateTotal = 0;
		int monthTotal = 0;
		int yearTotal = 0;
		String dateData = date + value + splitted[2];

		// Pass 0 reduces the day, pass 1 the month value and pass 2 the year; every character of
		// each must be a digit, or Integer.parseInt throws.
		for (int n = 0; n < 3; n++) {
			String dateValue = null;
			int fullDateTotal = 0;

			if (n == 0) {
				dateValue = date;
			} else if (n == 1) {
				dateValue = value;
			} else {
				dateValue = splitted[2];
			}

			// The running sum is reduced after each digit and the result overwrites the part's
			// total, so only the reduction of the full sum is kept. For the year "1990" the
			// running sums are 1, 10, 19 and 19, and the last reduces from 19 to 10 to 1. A day of
			// "29" ends at 11, which is kept.
			for (int k = 0; k < dateValue.length(); k++) {
				int fullDateCalculation = 0;
				int againReduceTotal = 0;
				char fullDateSplit = dateValue.charAt(k);
				fullDateCalculation = Integer
						.parseInt(fullDateSplit + "");
				fullDateTotal = fullDateTotal + fullDateCalculation;
				String fullDate = fullDateTotal + "";
				int reducedTotal = 0;
				if (fullDateTotal != 11 && fullDateTotal != 22) {

					for (int l = 0; l < fullDate.length(); l++) {
						char reduceDigit = fullDate.charAt(l);
						int reducedSingleDigit = Integer
								.parseInt(reduceDigit + "");
						reducedTotal = reducedTotal + reducedSingleDigit;
					}

				} else {
					reducedTotal = fullDateTotal;
				}
				String fullDateAgainTotal = reducedTotal + "";

				if (reducedTotal != 11 && reducedTotal != 22) {
					for (int m = 0; m < fullDateAgainTotal.length(); m++) {
						char reduceDigit = fullDateAgainTotal.charAt(m);
						int reducedSingleDigit = Integer
								.parseInt(reduceDigit + "");
						againReduceTotal = againReduceTotal + reducedSingleDigit;
					}
				} else {
					againReduceTotal = reducedTotal;
				}

				if (n == 0) {
					dateTotal = againReduceTotal;
				} else if (n == 1) {
					monthTotal = againReduceTotal;
				} else {
					yearTotal = againReduceTotal;
				}

			}
		}

		// The three part results are added and reduced with the same two passes; a day of 11, a
		// month value of 3 and a year of 1 give 15, which becomes 6.
		int dateTotalCount = dateTotal + monthTotal + yearTotal;
		String fullDateTotalCount = dateTotalCount + "";

		if (dateTotalCount != 11 && dateTotalCount != 22) {
			for (int l = 0; l < fullDateTotalCount.length(); l++) {
				char reduceDigit = fullDateTotalCount.charAt(l);
				int reducedSingleDigit = Integer.parseInt(reduceDigit + "");
				dateTotalCountFirst = dateTotalCountFirst + reducedSingleDigit;
			}
		} else {
			dateTotalCountFirst = dateTotalCount;
		}
		String totalDate = dateTotalCountFirst + "";

		if (dateTotalCountFirst != 11 && dateTotalCountFirst != 22) {
			for (int m = 0; m < totalDate.length(); m++) {
				char reduceDigit = totalDate.charAt(m);
				int reducedSingleDigit = Integer.parseInt(reduceDigit + "");
				finalDateTotalCount = finalDateTotalCount + reducedSingleDigit;
			}
		} else {
			finalDateTotalCount = dateTotalCountFirst;
		}

		// Because an overall 11 or 22 is kept, the life-path number can be 11 or 22, and
		// sixthPercentageValue has separate columns for those values.
		lifePathNumber = finalDateTotalCount;

		// The DLP table is loaded after the life-path number is known and just before the lookup
		// that needs it.
		parseDLPScore();

		// Sixth Percentage Status calculation

		sixthPercentage = sixthPercentageValue(lifePathNumber, destiny_value);

		Log.e("Sixth Percentage Status", "LifePathNumber:" + lifePathNumber
				+ " DestinyNumber:" + destiny_value + " Percentage:"
				+ sixthPercentage);

		// Last step of the chain; the total is calculated only after all six percentages have been
		// assigned.
		calculateTotalPercentage();

	}

	// Destiny LifePath Json parse
	public void parseDLPScore() {
		// Loads the DLP asset, laid out as Records.Record[].Row with destiny in column A and one
		// column per life-path value in B to L, into twelve new parallel lists. Any exception is
		// only printed.
		try {
			String jsonData = new JSONParser(mActivity, JSONParser.VALUE_DLP_SCORE).loadJSONFromAsset();
			JSONObject obj = new JSONObject(jsonData);
			JSONObject m_jobj = obj.getJSONObject("Records");
			JSONArray m_jArry = m_jobj.getJSONArray("Record");
			destiny_six = new ArrayList<String>();
			lifePath_1 = new ArrayList<String>();
			lifePath_2 = new ArrayList<String>();
			lifePath_3 = new ArrayList<String>();
			lifePath_4 = new ArrayList<String>();
			lifePath_5 = new ArrayList<String>();
			lifePath_6 = new ArrayList<String>();
			lifePath_7 = new ArrayList<String>();
			lifePath_8 = new ArrayList<String>();
			lifePath_9 = new ArrayList<String>();
			lifePath_11 = new ArrayList<String>();
			lifePath_22 = new ArrayList<String>();
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jo_inside = m_jArry.getJSONObject(i);
				JSONObject row = jo_inside.getJSONObject("Row");
				String destiny_six = row.getString("A");
				String lifePath_1 = row.getString("B");
				String lifePath_2 = row.getString("C");
				String lifePath_3 = row.getString("D");
				String lifePath_4 = row.getString("E");
				String lifePath_5 = row.getString("F");
				String lifePath_6 = row.getString("G");
				String lifePath_7 = row.getString("H");
				String lifePath_8 = row.getString("I");
				String lifePath_9 = row.getString("J");
				String lifePath_11 = row.getString("K");
				String lifePath_22 = row.getString("L");

				this.destiny_six.add(destiny_six);
				this.lifePath_1.add(lifePath_1);
				this.lifePath_2.add(lifePath_2);
				this.lifePath_3.add(lifePath_3);
				this.lifePath_4.add(lifePath_4);
				this.lifePath_5.add(lifePath_5);
				this.lifePath_6.add(lifePath_6);
				this.lifePath_7.add(lifePath_7);
				this.lifePath_8.add(lifePath_8);
				this.lifePath_9.add(lifePath_9);
				this.lifePath_11.add(lifePath_11);
				this.lifePath_22.add(lifePath_22);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the rows whose destiny column equals destinyValue as text and returns the entry in the
	 * column for lifePathNumber, taken from the last such row. It returns null when no row matches
	 * or when lifePathNumber is not 1 to 9, 11 or 22. Unlike getFourthPercentage, this lookup does
	 * not map destiny 11 and 22 to 2 and 4, so such a destiny matches only rows whose column A
	 * holds "11" or "22".
	 */
	public String sixthPercentageValue(int lifePathNumber, int destinyValue) {

		String status = null;

		for (int i = 0; i < destiny_six.size(); i++) {
			String day_index = destiny_six.get(i);

			// The comparison is on text, so "7" matches 7 but "07" would not.
			if (day_index.equalsIgnoreCase("" + destinyValue)) {
				if (lifePathNumber == 1) {
					status = lifePath_1.get(i);
				} else if (lifePathNumber == 2) {
					status = lifePath_2.get(i);
				} else if (lifePathNumber == 3) {
					status = lifePath_3.get(i);
				} else if (lifePathNumber == 4) {
					status = lifePath_4.get(i);
				} else if (lifePathNumber == 5) {
					status = lifePath_5.get(i);

				} else if (lifePathNumber == 6) {
					status = lifePath_6.get(i);

				} else if (lifePathNumber == 7) {
					status = lifePath_7.get(i);

				} else if (lifePathNumber == 8) {
					status = lifePath_8.get(i);

				} else if (lifePathNumber == 9) {
					status = lifePath_9.get(i);

				} else if (lifePathNumber == 11) {
					status = lifePath_11.get(i);

				} else if (lifePathNumber == 22) {
					status = lifePath_22.get(i);
				}
			}
		}
		return status;
	}

	/**
	 * Adds the six percentage texts as integers into the static total, but only when
	 * fourthPercentage is set; otherwise the total keeps its previous value. Each of the other
	 * five must then be integer text, because Integer.parseInt throws on null or on text that is
	 * not a number.
	 */
	public void calculateTotalPercentage() {

		if (fourthPercentage != null) {
			totalPercentage = Integer.parseInt(firstPercentage)
					+ Integer.parseInt(secondPercentage)
					+ Integer.parseInt(thirdPercentage)
					+ Integer.parseInt(fourthPercentage)
					+ Integer.parseInt(fifthPercentage)
					+ Integer.parseInt(sixthPercentage);
		}

		String status = null;
		// Bands: below 40 uses key "39", 40 to 60 uses key "40", 61 to 75 uses key "60", and above
		// 75 uses key "75". A total of 62 falls in the third band, and each key is read from the
		// same index of percentage_total_value.
		if (totalPercentage < 40) {
			status = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("39"));
		} else if (totalPercentage <= 60) {
			status = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("40"));
		} else if (totalPercentage <= 75) {
			status = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("60"));
		} else if (totalPercentage > 75) {
			status = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("75"));
		}

		Log.e("Total Percentage", totalPercentage + "");
	}

	/* Hidden Passion */
	public void hiddenPassionMethod(String fullNameBirth) {

		Log.e("Count", count_karmic_one + ":" + count_karmic_two + ":"
				+ count_karmic_three + ":" + count_karmic_four + ":"
				+ count_karmic_five + ":" + count_karmic_six + ":"
				+ count_karmic_seven + ":" + count_karmic_eight + ":"
				+ count_karmic_nine);

		// Each of the nine tests adds its digit when that group's count is at least every other
		// count, so tied maxima are all added in ascending order. When every count is 0, as for a
		// name with no listed letters, all nine digits are added. The method does not read
		// fullNameBirth; the counts come from the fields that thirdCalculation has just set.
		if (count_karmic_one >= count_karmic_two
				&& count_karmic_one >= count_karmic_three
				&& count_karmic_one >= count_karmic_four
				&& count_karmic_one >= count_karmic_five
				&& count_karmic_one >= count_karmic_six
				&& count_karmic_one >= count_karmic_seven
				&& count_karmic_one >= count_karmic_eight
				&& count_karmic_one >= count_karmic_nine) {
			hiddenPassions.add("1");
		}
		if (count_karmic_two >= count_karmic_one
				&& count_karmic_two >= count_karmic_three
				&& count_karmic_two >= count_karmic_four
				&& count_karmic_two >= count_karmic_five
				&& count_karmic_two >= count_karmic_six
				&& count_karmic_two >= count_karmic_seven
				&& count_karmic_two >= count_karmic_eight
				&& count_karmic_two >= count_karmic_nine) {
			hiddenPassions.add("2");
		}
		if (count_karmic_three >= count_karmic_one
				&& count_karmic_three >= count_karmic_two
				&& count_karmic_three >= count_karmic_four
				&& count_karmic_three >= count_karmic_five
				&& count_karmic_three >= count_karmic_six
				&& count_karmic_three >= count_karmic_seven
				&& count_karmic_three >= count_karmic_eight
				&& count_karmic_three >= count_karmic_nine) {
			hiddenPassions.add("3");
		}
		if (count_karmic_four >= count_karmic_one
				&& count_karmic_four >= count_karmic_two
				&& count_karmic_four >= count_karmic_three
				&& count_karmic_four >= count_karmic_five
				&& count_karmic_four >= count_karmic_six
				&& count_karmic_four >= count_karmic_seven
				&& count_karmic_four >= count_karmic_eight
				&& count_karmic_four >= count_karmic_nine) {
			hiddenPassions.add("4");
		}

		if (count_karmic_five >= count_karmic_one
				&& count_karmic_five >= count_karmic_two
				&& count_karmic_five >= count_karmic_three
				&& count_karmic_five >= count_karmic_four
				&& count_karmic_five >= count_karmic_six
				&& count_karmic_five >= count_karmic_seven
				&& count_karmic_five >= count_karmic_eight
				&& count_karmic_five >= count_karmic_nine) {
			hiddenPassions.add("5");
		}

		if (count_karmic_six >= count_karmic_one
				&& count_karmic_six >= count_karmic_two
				&& count_karmic_six >= count_karmic_three
				&& count_karmic_six >= count_karmic_four
				&& count_karmic_six >= count_karmic_five
				&& count_karmic_six >= count_karmic_seven
				&& count_karmic_six >= count_karmic_eight
				&& count_karmic_six >= count_karmic_nine) {
			hiddenPassions.add("6");
		}

		if (count_karmic_seven >= count_karmic_one
				&& count_karmic_seven >= count_karmic_two
				&& count_karmic_seven >= count_karmic_three
				&& count_karmic_seven >= count_karmic_four
				&& count_karmic_seven >= count_karmic_five
				&& count_karmic_seven >= count_karmic_six
				&& count_karmic_seven >= count_karmic_eight
				&& count_karmic_seven >= count_karmic_nine) {
			hiddenPassions.add("7");
		}

		if (count_karmic_eight >= count_karmic_one
				&& count_karmic_eight >= count_karmic_two
				&& count_karmic_eight >= count_karmic_three
				&& count_karmic_eight >= count_karmic_four
				&& count_karmic_eight >= count_karmic_five
				&& count_karmic_eight >= count_karmic_six
				&& count_karmic_eight >= count_karmic_seven
				&& count_karmic_eight >= count_karmic_nine) {
			hiddenPassions.add("8");
		}

		if (count_karmic_nine >= count_karmic_one
				&& count_karmic_nine >= count_karmic_two
				&& count_karmic_nine >= count_karmic_three
				&& count_karmic_nine >= count_karmic_four
				&& count_karmic_nine >= count_karmic_five
				&& count_karmic_nine >= count_karmic_six
				&& count_karmic_nine >= count_karmic_seven
				&& count_karmic_nine >= count_karmic_eight) {
			hiddenPassions.add("9");
		}
	}

}
