/*
 * Shows the terms layout and closes it with the same slide animation, from either the back logo or
 * the system back key.
 */
package com.quarovia.namemyworld.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quarovia.namemyworld.R;

public class TermsOfUse  extends Activity{

	public final static int FinallwidthDp = 320;
	public final static int widthJustify = 223; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);
		
		ImageView back=(ImageView)findViewById(R.id.back_logo);

		back.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {

				// Finishes first and then sets the exit animation, the same pair used on back.
				finish();
				overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.top_to_bottom_back, R.anim.bottom_to_top_back);
	}

}
