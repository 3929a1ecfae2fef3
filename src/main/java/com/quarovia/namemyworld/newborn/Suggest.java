/*
 * Shows the suggestion screen for a newborn profile that arrives as intent extras: the heading,
 * birth date and photo come from the incoming intent, and two rows open sub-screens for choosing
 * an origin and a starting letter. Each sub-screen is started for a result under its own request
 * code, and onActivityResult writes the returned text into the matching TextView field. The
 * generate button reads both fields back and refuses to go on while either is empty. Otherwise it
 * forwards them, with the profile extras, to TopResult. FlurryAgent sessions open in onStart and
 * close in onStop.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;

import java.io.ByteArrayInputStream;

/*
 * This class is activity class for Suggestion screen button functionality and data visiblity
 */
public class Suggest extends Activity {

	/**
	 * These two views are fields because the click listeners and onActivityResult read or write
	 * them after onCreate has returned.
	 */
	TextView initialNameSet, originSet;
	/**
	 * Request codes let onActivityResult tell which picker answered, so the two values only need
	 * to differ from each other.
	 */
	private static final int ORIGIN = 21;
	private static final int ALPHABET = 22;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest);
		TextView name, date;
		Intent intent = getIntent();
		ImageView profile_image;

		// The heading is the last name plus a suffix chosen by gender. "Male" in any letter case
		// gives, for example, "Lee's BabyBoy", and any other value gives "Lee's BabyGirl".
		String gender = intent.getStringExtra("baby_gender");
		name = (TextView) findViewById(R.id.addprofile_name);
		ImageButton generate = (ImageButton) findViewById(R.id.genearte);
		if (gender.equalsIgnoreCase("Male")) {
			name.setText(intent.getStringExtra("baby_last_name") + "'s "
					+ "BabyBoy");
		} else {
			name.setText(intent.getStringExtra("baby_last_name") + "'s "
					+ "BabyGirl");
		}
		date = (TextView) findViewById(R.id.at_birth);
		date.setText(intent.getStringExtra("date_birth"));

		profile_image = (ImageView) findViewById(R.id.add_profile_image);
		// With no image bytes a bundled default drawable is shown; otherwise the bytes are decoded
		// into a bitmap from an in-memory stream.
		if (intent.getByteArrayExtra("profile_image") == null) {
			profile_image.setImageDrawable(getResources().getDrawable(
					R.drawable.default_image));
		} else {
			byte[] profile_image_byte = intent
					.getByteArrayExtra("profile_image");
			ByteArrayInputStream imageStream = new ByteArrayInputStream(
					profile_image_byte);
			Bitmap pImage = BitmapFactory.decodeStream(imageStream);
			profile_image.setImageBitmap(pImage);
		}
		RelativeLayout origin, initialName;

		origin = (RelativeLayout) findViewById(R.id.relative3);
		initialName = (RelativeLayout) findViewById(R.id.relative4);
		originSet = (TextView) findViewById(R.id.origin_name);
		initialNameSet = (TextView) findViewById(R.id.alphabate);
		ImageView back = (ImageView) findViewById(R.id.back_logo);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes with the reverse slide, the same transition onBackPressed applies.
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);

			}
		});
		
		origin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Suggest.this, SelectOrigin.class);
				// The current origin text goes along as a String extra; appending "" turns the
				// CharSequence into a String.
				intent.putExtra("origin_string", originSet.getText() + "");
				startActivityForResult(intent, ORIGIN);
				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}
		});

		initialName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Suggest.this, SelectAlphabate.class);
				startActivityForResult(intent, ALPHABET);
				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);

			}
		});

		generate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty string in either field stops navigation with a toast, so both pickers
				// must have returned a value before TopResult can open.
				String originText = originSet.getText() + "";
				String alphabetText = initialNameSet.getText() + "";
				if (originText.equalsIgnoreCase("") || (alphabetText.equalsIgnoreCase(""))) {
					Toast.makeText(Suggest.this, "All fields are mandatory. Please provide complete information to proceed.",
							Toast.LENGTH_LONG).show();  
				} else {
					FlurryAgent.logEvent("Suggest Generate button clicked");
					Intent intent = new Intent(Suggest.this, TopResult.class);
					intent.putExtra("origin_value", originSet.getText() + "");
					// initial_name is put as the CharSequence itself, while origin_value is
					// converted to a String first.
					intent.putExtra("initial_name", initialNameSet.getText());

					// The extras this screen received are copied unchanged, so TopResult gets the
					// same names, birth date, gender, image bytes and id; a missing id is
					// forwarded as -1.
					intent.putExtra("father_name",
							getIntent().getStringExtra("father_name"));
					intent.putExtra("baby_last_name",
							getIntent().getStringExtra("baby_last_name"));
					intent.putExtra("middle_name",
							getIntent().getStringExtra("middle_name"));
					intent.putExtra("date_birth",
							getIntent().getStringExtra("date_birth"));
					intent.putExtra("baby_gender",
							getIntent().getStringExtra("baby_gender"));
					intent.putExtra("profile_image",
							getIntent().getByteArrayExtra("profile_image"));
					intent.putExtra("mother_name",
							getIntent().getStringExtra("mother_name"));
					intent.putExtra("id", getIntent().getIntExtra("id", -1));
					startActivity(intent);
					overridePendingTransition(R.anim.right_to_left,
							R.anim.left_to_right);
				}

			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The session is keyed by the flurry_key string resource and ended in onStop, so each
		// visible period of the screen is one session.
		FlurryAgent.onStartSession(this,
				getResources().getString(R.string.flurry_key));

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	public void onBackPressed() {
		
		// Adds the same backward slide used by the back image.
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are routed by request code, and only RESULT_OK updates a field, so backing out
		// of a picker keeps the previous choice.
		if (ORIGIN == requestCode) {

			if (resultCode == RESULT_OK) {
				originSet.setText(data.getStringExtra("origin") + "");

			}
		}

		else if (ALPHABET == requestCode) {

			if (resultCode == RESULT_OK) {
				initialNameSet.setText(data.getStringExtra("alphabet") + "");

			}
		}

	}

}
