/*
 * Collects a new profile's birth name, regular name, birth date and optional photo, and stores it
 * as one row. onCreate finds the views and wires four click handlers. The photo tap starts the
 * system image picker, and onActivityResult turns the chosen image into small PNG bytes through
 * readSmallImage, keeping them in profileImage. The date tap fills birthDate with formatted text.
 * The save tap runs saveProfile, which validates the fields, inserts a ProfileDetails through a
 * DataBaseHandler, raises maintainScroll and closes the screen. EditProfile reuses these fields
 * and handlers and overrides saveProfile.
 */
package com.quarovia.namemyworld;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.ProfileDetails;
import com.quarovia.namemyworld.newborn.NameList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Form for a new profile: birth name, regular name, birth date and an optional photo.
 */
public class AddProfile extends Activity {

	/**
	 * Set after a save; the profile lists read it once to skip restoring their scroll position.
	 */
	public static boolean maintainScroll;
	/**
	 * Request code for the image picker; onActivityResult acts on a result only when it carries
	 * this code.
	 */
	public static final int PICK_IMAGE = 1;
	/**
	 * Width in pixels of every stored photo. AddNewbornProfile uses it too, through
	 * readSmallImage.
	 */
	public static final int IMAGE_WIDTH = 100;
	EditText firstName, middleName, lastName, regularFirst, regularLast;
	TextView birthDate;
	ImageView photo;
	/**
	 * Stays null until a photo is read successfully, so a profile saved without a photo stores
	 * null.
	 */
	byte[] profileImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_profile);
		firstName = (EditText) findViewById(R.id.birth_first_name);
		middleName = (EditText) findViewById(R.id.birth_middle_name);
		lastName = (EditText) findViewById(R.id.birth_last_name);
		regularFirst = (EditText) findViewById(R.id.regular_first_name);
		regularLast = (EditText) findViewById(R.id.regular_last_name);
		birthDate = (TextView) findViewById(R.id.birth_date);
		photo = (ImageView) findViewById(R.id.profile_photo);
		ImageView back = (ImageView) findViewById(R.id.back_logo);
		Button save = (Button) findViewById(R.id.save);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_IMAGE);
			}
		});

		birthDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The dialog opens on today's date each time. monthOfYear is zero-based, like
				// Calendar.MONTH, so it indexes Constant.monthArray directly.
				new DatePickerDialog(AddProfile.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Stored as "Month D, YYYY", e.g. "March 5, 1990".
								birthDate.setText(Constant.monthArray
										.get(monthOfYear)
										+ " "
										+ dayOfMonth
										+ ", " + year);
							}
						}, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}

	public void saveProfile() {
		String first = firstName.getText().toString().trim();
		String middle = middleName.getText().toString().trim();
		String last = lastName.getText().toString().trim();
		String regFirst = regularFirst.getText().toString().trim();
		String regLast = regularLast.getText().toString().trim();
		String date = birthDate.getText().toString().trim();

		// All six fields are required after trimming, so a field holding only spaces counts as
		// empty and gets the fill-all toast.
		if (first.length() == 0 || middle.length() == 0 || last.length() == 0
				|| regFirst.length() == 0 || regLast.length() == 0
				|| date.length() == 0) {
			showToast(R.string.indiv_fill_all);
		} else if (!hasVowelAndConsonant(first + middle + last)
				|| !hasVowelAndConsonant(regFirst + regLast)) {
			// The birth parts are joined and checked as one string, and so are the two regular
			// parts. Both joined strings must pass NameList.isVowel and NameList.isConsanant.
			showToast(R.string.indiv_vowel_consonant);
		} else {
			// A handler is opened for this single insert and closed straight after. The id 0 is
			// what is passed for a new row.
			DataBaseHandler db = new DataBaseHandler(this);
			db.addDetails(new ProfileDetails(0, first, middle, last, regFirst,
					regLast, date, profileImage, IndividualBorn.NOT_DELETED));
			db.close();
			// Set before finish so the profile list sees it when it comes back to the front.
			maintainScroll = true;
			finish();
			overridePendingTransition(R.anim.left_to_right_back,
					R.anim.right_to_left_back);
		}
	}

	public boolean hasVowelAndConsonant(String name) {
		return NameList.isVowel(name) && NameList.isConsanant(name);
	}

	public void showToast(int message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a content URI, is ignored and the current photo
		// stays.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			byte[] image = readSmallImage(this, data);
			// A failed read returns null and leaves the earlier photo, if any, in place.
			if (image != null) {
				profileImage = image;
				// The preview is decoded from the stored bytes, so it shows exactly the scaled
				// image that will be saved.
				photo.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			}
		}
	}

	/**
	 * Reads the picked image and returns it scaled to IMAGE_WIDTH px wide, as PNG bytes, or null
	 * if it cannot be read. Kept small: the bytes go into the database and into intents.
	 */
	public static byte[] readSmallImage(Activity activity, Intent data) {
		try {
			InputStream stream = activity.getContentResolver().openInputStream(
					data.getData());
			Bitmap picked = BitmapFactory.decodeStream(stream);
			stream.close();
			if (picked == null)
				return null;
			// Keeps the aspect ratio with integer math. A 400x300 picture gives 300*100/400 = 75,
			// so it becomes 100x75. A very wide 1000x5 picture gives 0, which is raised to 1.
			int height = Math.max(1, picked.getHeight() * IMAGE_WIDTH
					/ picked.getWidth());
			Bitmap scaled = Bitmap.createScaledBitmap(picked,
					IMAGE_WIDTH, height, true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect. The output size depends
			// only on the 100-pixel-wide bitmap.
			scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
			return out.toByteArray();
		} catch (Exception e) {
			// Any failure returns null after printing the trace, including an error while opening
			// or decoding the stream.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}
}
