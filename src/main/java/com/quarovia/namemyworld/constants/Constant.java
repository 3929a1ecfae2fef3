/*
 * Holds fixed lookup tables for the numerology scoring, along with purchase request codes and
 * product identifiers. Most tables come as parallel lists in which the same index links a key in
 * one list to a score or a colour band in another, so paired lists must keep the same length and
 * order. Every list holds strings, numbers included, so any arithmetic on them needs parsing
 * first.
 */
package com.quarovia.namemyworld.constants;

import java.util.Arrays;
import java.util.List;

public class Constant {
    /**
     * Request codes numbered to line up by name with SKU_ONE to SKU_FIVE.
     */
    public static final int REQUEST_PURCHASE_ONE = 11, REQUEST_PURCHASE_TWO = 22, REQUEST_PURCHASE_THREE = 33, REQUEST_PURCHASE_FOUR = 44, REQUEST_PURCHASE_FIVE = 55;

    public static final String SKU_ONE = "android.namemyworld.unlimitedchoice";
    public static final String SKU_TWO = "android.namemyworld.tenmorechoice";
    public static final String SKU_THREE = "android.namemyworld.twentyfivemorechoice";
    public static final String SKU_FOUR = "android.namemyworld.fiftymorechoice";
    public static final String SKU_FIVE = "android.namemyworld.removeads";
    public static final String BASE_64_KEY="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Three parallel month lists, where index 0 is "January", "1" and the zero-padded "01".
     */
    public static final List<String> monthArray = Arrays.asList("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December");
    public static final List<String> monthArray_value = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
    public static final List<String> monthArray_value_fb = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    /**
     * Six label combinations; index i links to analysisFirstCalculationValue,
     * analysisSecondCalculationValue and analysissecondCalculationColor at i, so
     * "Favorable+Neutral" at index 1 gives 12, 30 and Green.
     */
    public static final List<String> analysisFirstCalculation = Arrays.asList("Favorable+Friendly", "Favorable+Neutral", "Favorable+Inmical",
            "Unfavorable+Friendly", "Unfavorable+Neutral", "Unfavorable+Inmical");
    public static final List<String> analysisFirstCalculationValue = Arrays.asList("15", "12", "5", "5", "3", "0");
    public static final List<String> analysisSecondCalculationValue = Arrays.asList("35", "30", "15", "25", "20", "10");
    public static final List<String> analysissecondCalculationColor = Arrays.asList("Green", "Green", "Yellow", "Yellow", "Red", "Red");
    /**
     * Key i pairs with kramicLessonValue at the same index, so key "3" gives 5.
     */
    public static final List<String> kramicLesson = Arrays.asList("1", "2", "3", "4");
    public static final List<String> kramicLessonValue = Arrays.asList("10", "7", "5", "0");
    /**
     * Parallel with ky_score_value and ky_score_color, so key "20" at index 3 gives 7 and Yellow.
     */
    public static final List<String> ky_score = Arrays.asList("5", "10", "15", "20", "30", "31");
    public static final List<String> ky_score_value = Arrays.asList("15", "12", "10", "7", "3", "0");
    public static final List<String> ky_score_color = Arrays.asList("Green", "Green", "Yellow", "Yellow", "Red", "Red");
    /**
     * Paired by index with percentage_total_value, so "60" gives Green and "39" gives Red.
     */
    public static final List<String> percentage_total = Arrays.asList("75", "60", "40", "39");
    public static final List<String> percentage_total_value = Arrays.asList("Green", "Green", "Yellow", "Red");
    /**
     * Twelve date spans starting at March 21; zodiac_sign at the same index gives the element, so
     * index 0 is Fire and the elements repeat Fire, Earth, Air, Water every four entries.
     */
    public static final List<String> date_range = Arrays.asList("March 21  - April 19",
            "April 20 - May 20", "May 21 - June 20", "June 21 - July 22", "July 23 - August 22", "August 23 - September 22",
            "September 23 - October 22", "October 23 - November 21", "November 22 - December 21", "December 22 - January 19",
            "January 20 - February 18", "February 19 - March 20");
    public static final List<String> zodiac_sign = Arrays.asList("Fire", "Earth", "Air", "Water", "Fire", "Earth", "Air", "Water", "Fire", "Earth", "Air", "Water");
    /**
     * Friendly, Neutral and Inmical pair by index with 15, 10 and 0.
     */
    public static final List<String> dayNumberCompatiblity = Arrays.asList("Friendly", "Neutral", "Inmical");
    public static final List<String> dayNumberCompatiblityValue = Arrays.asList("15", "10", "0");
    /**
     * Sixteen element pairs in four groups, one group per first letter; in every group the values
     * run 20, 15, 10, 0 and the colours Green, Green, Yellow, Red, so the position fixes the
     * score: "W-E" at index 9 gives 15.
     */
    public static final List<String> zodiacCompatiblity = Arrays.asList("F-A", "F-F", "F-E", "F-W",
            "A-F", "A-A", "A-W", "A-E",
            "W-W", "W-E", "W-A", "W-F",
            "E-E", "E-W", "E-F", "E-A");
    public static final List<String> zodiacCompatiblityValue = Arrays.asList("20", "15", "10", "0",
            "20", "15", "10", "0",
            "20", "15", "10", "0",
            "20", "15", "10", "0");
    public static final List<String> zodiacCompatiblityColor = Arrays.asList("Green", "Green", "Yellow", "Red",
            "Green", "Green", "Yellow", "Red",
            "Green", "Green", "Yellow", "Red",
            "Green", "Green", "Yellow", "Red");

    /**
     * Each digit pairs by index with its word in kramiclessondigitValue; "0" is last and maps to
     * "ZERO".
     */
    public static final List<String> karmicLesondigit = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0");
    public static final List<String> kramiclessondigitValue = Arrays.asList("ONE ", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "ZERO");
    /**
     * Sixteen scores from 0 to 15, coloured by index: 0 to 4 Red, 5 to 8 Yellow and 9 to 15 Green.
     */
    public static final List<String> dhpscore = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15");
    public static final List<String> dhpscorecolor = Arrays.asList("Red", "Red", "Red", "Red", "Red", "Yellow", "Yellow", "Yellow", "Yellow",
            "Green", "Green", "Green", "Green", "Green", "Green", "Green");
    /**
     * Scores run from -6 at index 0, so score v sits at index v + 6; -6 to 3 are Red, 4 to 6
     * Yellow and 7 to 10 Green, so 5 at index 11 gives Yellow.
     */
    public static final List<String> dlpscore = Arrays.asList("-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
    public static final List<String> dlpscorecolor = Arrays.asList("Red", "Red", "Red", "Red", "Red", "Red", "Red", "Red", "Red",
            "Red", "Yellow", "Yellow", "Yellow", "Green", "Green", "Green", "Green");

    /**
     * Totals fall in steps of 5 from 30 to 0; 25 gives Green, 15 gives Yellow and 10 gives Red.
     */
    public static final List<String> chaldean_section_total = Arrays.asList("30", "25", "20", "15", "10", "5", "0");
    public static final List<String> chaldean_section_total_color = Arrays.asList("Green", "Green", "Yellow", "Yellow", "Red", "Red", "Red");
    /**
     * Totals fall in steps of 10 from 50 to 0; 40 gives Green and 20 gives Yellow.
     */
    public static final List<String> pytha_section_total = Arrays.asList("50", "40", "30", "20", "10", "0");
    public static final List<String> pytha_section_total_color = Arrays.asList("Green", "Green", "Yellow", "Yellow", "Red", "Red");
    /**
     * Same shape as percentage_total, but the top band begins at 71 rather than 75.
     */
    public static final List<String> comp_percentage_total = Arrays.asList("71", "60", "40", "39");
    public static final List<String> comp_percentage_color = Arrays.asList("Green", "Green", "Yellow", "Red");
    /**
     * Twenty-six entries from A at index 0 to Z at 25, so a capital letter's offset from 'A'
     * selects its text.
     */
    public static final List<String> alphabate = Arrays.asList("A (Original / Leader / Individualistc)", "B (Adaptive / Reliable / Trustworthy)", "C (Creative / Expressive / Interactive)",
            "D (Diligent / Practical / Planners)", "E (Flexible / Emotional / Wise)", "F (Organized / Balanced / Friendly)",
            "G (Focused / Determined / Ethical)", "H (Willful / Competitive / Headstrong)", "I (Idealistic / Considerate / Artistic)",
            "J (Confident / Motivated / Impulsive)", "K (Emotional / Perceptive / Willful)", "L (Attractive / Social / Flexible)",
            "M (Willful / Independent / Thinker)", "N (Popular / Social / Adventurous)", "O (Disciplined / Motivated / Smart)",
            "P (Spiritual / Philosophical / Caring)", "Q (Intuitive / Wise / Sensory)", "R (Confident / Independent / Lively)",
            "S (Passion / Charisma / Impulsive)", "T (Sensitive / Emotional / Tenacious)", "U (Smart / Creative / Attractive)",
            "V (Vivid / Imaginative / Unique)", "W (Charismatic / Firm / Expressive)", "X (Artistic / Sensual / Responsive)",
            "Y (Absolute / Ambitious / Intuitive)", "Z (Dynamic / Optimist / Compassion)");
    public static final String PYTHAGOREAN_KRAMIC_ONE = "1";
    public static final String PYTHAGOREAN_KRAMIC_TWO = "2";
    public static final String PYTHAGOREAN_KRAMIC_THREE = "3";
    public static final String PYTHAGOREAN_KRAMIC_FOUR = "4";
    public static final String PYTHAGOREAN_KRAMIC_FIVE = "5";
    public static final String PYTHAGOREAN_KRAMIC_SIX = "6";
    public static final String PYTHAGOREAN_KRAMIC_SEVEN = "7";
    public static final String PYTHAGOREAN_KRAMIC_EIGHT = "8";
    public static final String PYTHAGOREAN_KRAMIC_NINE = "9";

}
