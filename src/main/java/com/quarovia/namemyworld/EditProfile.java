/*
 * Reuses AddProfile's form to edit one existing profile whose values arrive as intent extras.
 * super.onCreate first builds the form and all its handlers. This class then fills the fields from
 * the extras, locks the birth name and birth date, and keeps the photo picker active. Its
 * saveProfile checks only the regular names and updates the row by id.
 */
package com.quarovia.namemyworld;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.quarovia.namemyworld.constants.ProfileDetails;

/**
 * Edits what DataBaseHandler.updateDetails writes: the regular name and the photo. The birth name
 * and birth date are shown as they are.
 */
public class EditProfile extends AddProfile {

	/**
	 * The row id from the "id" extra, or -1 when the extra is missing.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		id = intent.getIntExtra("id", -1);
		TextView title = (TextView) findViewById(R.id.profile_title);
		title.setText(getResources().getString(R.string.indiv_edit_profile));

		firstName.setText(intent.getStringExtra("birth_name_first"));
		middleName.setText(intent.getStringExtra("birth_name_middle"));
		lastName.setText(intent.getStringExtra("birth_name_last"));
		// The birth name parts are shown but cannot be typed in; saveProfile never reads them.
		firstName.setEnabled(false);
		middleName.setEnabled(false);
		lastName.setEnabled(false);
		birthDate.setText(intent.getStringExtra("birth_date"));
		birthDate.setOnClickListener(null);
		// setOnClickListener(null) leaves the view clickable from its earlier listener, so
		// clickability is turned off as well.
		birthDate.setClickable(false);

		regularFirst.setText(intent.getStringExtra("reg_name_first"));
		regularLast.setText(intent.getStringExtra("reg_name_last"));
		// Preloading the current photo means a save without a new pick writes the same bytes back.
		// The inherited photo tap and onActivityResult still replace it when a new image is
		// picked.
		profileImage = intent.getByteArrayExtra("image");
		if (profileImage != null) {
			photo.setImageBitmap(BitmapFactory.decodeByteArray(profileImage, 0,
					profileImage.length));
		}
	}

	@Override
	public void saveProfile() {
		String regFirst = regularFirst.getText().toString().trim();
		String regLast = regularLast.getText().toString().trim();

		if (regFirst.length() == 0 || regLast.length() == 0) {
			showToast(R.string.indiv_fill_regular);
		} else if (!hasVowelAndConsonant(regFirst + regLast)) {
			showToast(R.string.indiv_vowel_consonant);
		} else {
			// Uses the shared IndividualBorn.db connection and does not close it. Fields that
			// updateDetails does not write are passed as null. Unlike AddProfile, maintainScroll
			// is left as it was.
			IndividualBorn.db.updateDetails(new ProfileDetails(id, null, null,
					null, regFirst, regLast, null, profileImage, null));
			finish();
			overridePendingTransition(R.anim.left_to_right_back,
					R.anim.right_to_left_back);
		}
	}
}
