/*
 * Sets the bold condensed font, read from the app's assets each time a view is built in code.
 */
package com.quarovia.namemyworld.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A TextView in the bold condensed asset font.
 */
public class TextView_Bold extends TextView {

	public TextView_Bold(Context context) {
		super(context);
		Typeface fontType = Typeface.createFromAsset(context.getAssets(), "Roboto-BoldCondensed.ttf");
		setTypeface(fontType);
	}

}
