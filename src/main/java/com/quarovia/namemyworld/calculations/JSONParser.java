/*
 * Maps a selector to one JSON file in the app's assets and returns that file's whole text. A
 * parser is built with either an int selector or a file-name string, and loadJSONFromAsset then
 * picks the asset. The int is checked first against the numeric constants, and the string is
 * compared against the per-letter baby-name keys only when no number matches. The Activity is used
 * only to reach its assets through getAssets().
 */
package com.quarovia.namemyworld.calculations;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;

public class JSONParser {
	/**
	 * Source of getAssets() for every open, so it must be non-null before loadJSONFromAsset runs.
	 */
	Activity mActivity;
	/**
	 * Key for the per-letter baby-name assets, compared case-insensitively, so "value_baby_name_a"
	 * also opens baby_name_a.json; it stays null when the int constructor is used.
	 */
	String file;
	/**
	 * Numeric selector that stays 0 when the String constructor is used; 0 matches none of the
	 * constants, so control falls through to the file comparisons.
	 */
	int value;
	/**
	 * Asset selectors for the int constructor, each value distinct; 15 has no named constant here
	 * and is matched as a literal in loadJSONFromAsset.
	 */
	public static final int VALUE_PYTHAGOREAN_NUMBERS = 4, VALUE_DHP_SCORE = 5, VALUE_DLP_SCORE = 6,
			VALUE_DAY_LIFE_CHALDEAN = 3, VALUE_CHALDEAN_NAME_CALCULATION = 2, VALUE_CHALDEAN_NUMBERS = 1, VALUE_CRICKET = 7,
			VALUE_BOLLY_MALE = 8, VALUE_BOLLY_FEMALE = 9, VALUE_HOLLY_MALE = 10, VALUE_HOLLY_FEMALE = 11, VALUE_WORLD_BILLIONER = 12, VALUE_WORLD_POLITICS = 13, VALUE_CC = 14,
			VALUE_ORIGIN = 16,
	VALUE_FAQ = 17,
	NAME_INTERP_DESCRPTION_CHALDEAN = 18,
	NAME_INTERP_DESCRPTION_PYTHA = 19;
	/**
	 * Passed as file, this exact text equals none of the letter keys tested in loadJSONFromAsset,
	 * so that call reaches the final else and returns null.
	 */
	public static final String VALUE_BABY_NAME = "VALUE_BABY_NAME";

	/**
	 * Leaves value at 0, so only the file comparisons can select an asset.
	 */
	public JSONParser(Activity mActivity, String file) {
		this.mActivity = mActivity;
		this.file = file;
	}

	/**
	 * Leaves file null, so value must be one of the selectors or 15; any other value reaches
	 * file.equalsIgnoreCase on null and throws a NullPointerException, which the IOException
	 * handler does not catch.
	 */
	public JSONParser(Activity mActivity, int value) {
		this.mActivity = mActivity;
		this.value = value;
	}

	/**
	 * Returns the asset text decoded as UTF-8, or null if no asset matches the key or opening or
	 * reading throws an IOException; callers must handle null.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {
			InputStream is = null;
			// Numeric branches come first, so a matching value wins even if file is also set;
			// their order among themselves does not matter because each value differs. Example:
			// value 4 opens pythagorean_numbers.json.
			if(value==VALUE_CHALDEAN_NUMBERS)
				is = mActivity.getAssets().open("chaldean_numbers.json");
			else if(value==VALUE_CHALDEAN_NAME_CALCULATION)
				is = mActivity.getAssets().open("ni_chaldean_name_calculation.json");
			else if(value==VALUE_DAY_LIFE_CHALDEAN)
				is = mActivity.getAssets().open("day_life_chal_rel.json");
			else if(value==VALUE_PYTHAGOREAN_NUMBERS)
				is = mActivity.getAssets().open("pythagorean_numbers.json");
			else if(value==VALUE_DHP_SCORE)
				is = mActivity.getAssets().open("dhp_score.json");
			else if(value==VALUE_DLP_SCORE)
				is = mActivity.getAssets().open("dlp_score.json");
			else if(value==VALUE_CRICKET)
				is = mActivity.getAssets().open("cricket.json");
			else if(value==VALUE_BOLLY_MALE)
				is = mActivity.getAssets().open("bollywood_male.json");
			else if(value==VALUE_BOLLY_FEMALE)
				is = mActivity.getAssets().open("bollywood_female.json");
			else if(value==VALUE_HOLLY_MALE)
				is = mActivity.getAssets().open("hollywood_male.json");
			else if(value==VALUE_HOLLY_FEMALE)
				is = mActivity.getAssets().open("hollywood_female.json");
			else if(value==VALUE_WORLD_BILLIONER)
				is = mActivity.getAssets().open("world_billioner.json");
			else if(value==VALUE_WORLD_POLITICS)
				is = mActivity.getAssets().open("world_politics.json");
			else if(value==VALUE_CC)
				is = mActivity.getAssets().open("cc_chal_no.json");
			else if(value==15)
				is = mActivity.getAssets().open("baby_name.json");
			else if(value==VALUE_ORIGIN)
				is = mActivity.getAssets().open("origin.json");
			else if(value==VALUE_FAQ)
				is = mActivity.getAssets().open("faq.json");
			else if(value==NAME_INTERP_DESCRPTION_CHALDEAN)
				is = mActivity.getAssets().open("chaldean_name_interpretation.json");
			else if(value==NAME_INTERP_DESCRPTION_PYTHA)
				is = mActivity.getAssets().open("pytha_name_interpretation.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_A"))
				is = mActivity.getAssets().open("baby_name_a.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_B"))
				is = mActivity.getAssets().open("baby_name_b.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_C"))
				is = mActivity.getAssets().open("baby_name_c.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_D"))
				is = mActivity.getAssets().open("baby_name_d.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_E"))
				is = mActivity.getAssets().open("baby_name_e.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_F"))
				is = mActivity.getAssets().open("baby_name_f.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_G"))
				is = mActivity.getAssets().open("baby_name_g.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_H"))
				is = mActivity.getAssets().open("baby_name_h.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_I"))
				is = mActivity.getAssets().open("baby_name_i.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_J"))
				is = mActivity.getAssets().open("baby_name_j.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_K"))
				is = mActivity.getAssets().open("baby_name_k.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_L"))
				is = mActivity.getAssets().open("baby_name_l.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_M"))
				is = mActivity.getAssets().open("baby_name_m.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_N"))
				is = mActivity.getAssets().open("baby_name_n.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_O"))
				is = mActivity.getAssets().open("baby_name_o.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_P"))
				is = mActivity.getAssets().open("baby_name_p.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_Q"))
				is = mActivity.getAssets().open("baby_name_q.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_R"))
				is = mActivity.getAssets().open("baby_name_r.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_S"))
				is = mActivity.getAssets().open("baby_name_s.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_T"))
				is = mActivity.getAssets().open("baby_name_t.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_U"))
				is = mActivity.getAssets().open("baby_name_u.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_V"))
				is = mActivity.getAssets().open("baby_name_v.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_W"))
				is = mActivity.getAssets().open("baby_name_w.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_X"))
				is = mActivity.getAssets().open("baby_name_x.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_Y"))
				is = mActivity.getAssets().open("baby_name_y.json");
			else if(file.equalsIgnoreCase("VALUE_BABY_NAME_Z"))
				is = mActivity.getAssets().open("baby_name_z.json");
			else
				throw new IOException("No asset for " + file);

			// The buffer length comes from available(), the byte count the stream reports as
			// readable without blocking; the single read below reads into that buffer before the
			// stream is closed.
			int size = is.available();

			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			// The bytes are decoded as UTF-8 whatever the device's default charset is.
			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			// A failed open, a failed read and the no-match else all end here: the trace is
			// printed and null is returned instead of the exception being passed on.
			ex.printStackTrace();
			return null;
		}
		return json;
	}
}
