/*
 * Turns AddNewbornProfile's form into an editor for one stored newborn profile. super.onCreate
 * runs first and wires every handler. This class then fills the fields from the intent extras,
 * hides the parent-pick buttons, and locks the birth date and the parents' names. The baby photo
 * can still be replaced through the inherited picker and onActivityResult. saveProfile then writes
 * the last name, middle name and photo by id.
 */
package com.quarovia.namemyworld.newborn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

/**
 * Edits a newborn profile sent by NewBorn's edit mode, on AddNewbornProfile's form. Only the last
 * name, middle name and photo can change (what DataBaseHelper.updateDetails writes); the rest is
 * shown as it is.
 */
public class EditNewbornProfile extends AddNewbornProfile {

	/**
	 * The row id from "baby_id", or -1 when the extra is missing.
	 */
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		id = intent.getIntExtra("baby_id", -1);
		// Preloaded so that a save without a new pick writes the current photo back.
		babyImage = intent.getByteArrayExtra("baby_image");

		TextView title = (TextView) findViewById(R.id.add_newborn_title);
		title.setText(getResources().getString(R.string.newborn_edit_title));
		// With both pick buttons hidden, no father or mother result can arrive, so the inherited
		// parent ids stay -1.
		findViewById(R.id.select_father).setVisibility(View.GONE);
		findViewById(R.id.select_mother).setVisibility(View.GONE);

		babyLastName.setText(intent.getStringExtra("baby_last_name"));
		babyMiddleName.setText(intent.getStringExtra("baby_middle_name"));
		birthDate.setText(intent.getStringExtra("baby_birth_date"));
		birthDate.setOnClickListener(null);
		// setOnClickListener(null) leaves the view clickable from the listener set in
		// super.onCreate, so clickability is turned off as well.
		birthDate.setClickable(false);
		fatherName.setText(intent.getStringExtra("baby_father_name"));
		motherName.setText(intent.getStringExtra("baby_mother_name"));
		// The parents' names are display only; this saveProfile never reads them.
		fatherName.setEnabled(false);
		motherName.setEnabled(false);

		showImage(babyImageView, babyImage, R.drawable.default_image);
		showImage(fatherImageView, intent.getByteArrayExtra("father_image_baby"), R.drawable.profile_image);
		showImage(motherImageView, intent.getByteArrayExtra("mother_image_baby"), R.drawable.profile_image);
	}

	@Override
	void saveProfile() {
		String lastName = babyLastName.getText().toString().trim();
		String middleName = babyMiddleName.getText().toString().trim();

		if (lastName.length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.newborn_enter_last_name),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (middleName.length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.newborn_enter_middle_name),
					Toast.LENGTH_LONG).show();
			return;
		}

		// Only the last name, middle name and photo are filled in; every other column is passed as
		// null. Unlike adding, this leaves AddProfile.maintainScroll unchanged.
		NewBorn.dbHelper.updateDetails(new NewBornProfileDetails(id, lastName, null, null,
				null, middleName, null, babyImage, null, null, null, null, null, null));

		finish();
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}
}
