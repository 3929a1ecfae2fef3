/*
 * Loads origin names from a JSON asset through JSONParser with VALUE_ORIGIN and lists them with
 * DetailsOriginAdapter, which also receives the caller's origin_string extra. Tapping a row
 * returns that origin under the "origin" extra with RESULT_OK and closes the screen. The back
 * control and back key close without setting a result.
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
import com.quarovia.namemyworld.calculations.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *@class SelectOrigin is used show and select the origin of the name.
 */

public class SelectOrigin extends Activity {

	/**
	 * Filled by getParsedData. It stays null if the asset cannot be read, and it holds only the
	 * rows before a failure if a later row fails.
	 */
	ArrayList<String> origin;

	DetailsOriginAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_origin);

		// Must run before the adapter is built, because the adapter takes the origin list.
		getParsedData();

		ImageView back = (ImageView) findViewById(R.id.back_logo);
		adapter = new DetailsOriginAdapter(this, R.layout.origin_list, origin,
				getIntent().getStringExtra("origin_string"));

		ListView list_origin = (ListView) findViewById(R.id.origin_list);

		list_origin.setAdapter(adapter);

		list_origin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent returnIntent = new Intent();
				// position indexes origin directly, because the adapter shows that same list.
				returnIntent.putExtra("origin", origin.get(position) + "");
				setResult(RESULT_OK, returnIntent);
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}

		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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

	/**
	 * Expects the layout Records.Record[i].Row.A and takes each A string as one origin. Any JSON
	 * or asset error is printed and loading stops at that point.
	 */
	public void getParsedData() {
		try {

			JSONArray m_jArry;

			// get JSONObject from JSON file
			JSONObject obj = new JSONObject(new JSONParser(SelectOrigin.this,
					JSONParser.VALUE_ORIGIN).loadJSONFromAsset());

			m_jArry = obj.getJSONObject("Records").getJSONArray("Record");

			origin = new ArrayList<String>();

			String originValue;

			for (int i = 0; i < m_jArry.length(); i++) {

				originValue = m_jArry.getJSONObject(i).getJSONObject("Row")
						.getString("A");

				origin.add(originValue);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
