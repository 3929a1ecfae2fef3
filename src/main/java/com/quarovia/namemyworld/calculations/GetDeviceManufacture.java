/*
 * Builds a display name for the device from Build.MANUFACTURER and Build.MODEL, capitalising only
 * the first character.
 */
package com.quarovia.namemyworld.calculations;

import android.os.Build;

/**
 * Names the device as maker and model, e.g. "Samsung SM-G900H".
 */
public class GetDeviceManufacture {

	/**
	 * The capitalised maker, a space and the model. When the model already starts with the
	 * maker's name, the model alone, capitalised.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Compares the start of the model with the whole maker name, ignoring case. For maker
		// "acme" and model "ACME X1", the maker is not repeated and "ACME X1" is returned.
		if (model.regionMatches(true, 0, manufacturer, 0, manufacturer.length())) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	private String capitalize(String s) {
		if (s.length() == 0) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

}
