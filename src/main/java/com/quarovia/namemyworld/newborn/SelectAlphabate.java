/*
 * Lists the letters of Constant.alphabate and returns the first character of the tapped row to the
 * caller as the "alphabet" extra with RESULT_OK. The back icon and the back key close it with no
 * result, all with the same reverse slide, and a Flurry session spans onStart to onStop.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.Constant;

/**
 *@class SelectAlphabate is used show and select the initial letter of the name.
 */

public class SelectAlphabate extends Activity {

	DetailsAlphaAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_alphabate);

		ImageView back = (ImageView) findViewById(R.id.back_logo);
		adapter = new DetailsAlphaAdapter(this, R.layout.origin_list,
				Constant.alphabate);

		ListView list_alphabate = (ListView) findViewById(R.id.alphabate_list);

		list_alphabate.setAdapter(adapter);

		list_alphabate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only the letter is returned: "A (Original / ...)" gives "A".
				Intent returnIntent = new Intent();
				returnIntent.putExtra("alphabet",
						Constant.alphabate.get(position).charAt(0) + "");
				// The result must be set before finish so the caller's onActivityResult receives
				// it.
				setResult(RESULT_OK, returnIntent);
				finish();
				// Called after finish so these animations replace the default exit transition.
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}

		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// There is no setResult here, so the caller receives RESULT_CANCELED and no
				// letter.
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}
}
