/*
 * Collects a newborn profile and inserts it through NewBorn.dbHelper. onCreate wires the back,
 * date, photo, parent-pick and save handlers. The photo and parent picks return through
 * onActivityResult, which fills the names, image bytes and picked ids. Picking a parent opens
 * IndividualBorn for a result, with the static flags raised first. The ids of the parent already
 * chosen are sent along, keyed for the other side. saveProfile checks five fields in a fixed order
 * and then inserts the row. A Flurry session is open from onStart to onStop. EditNewbornProfile
 * reuses this form.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.AddProfile;
import com.quarovia.namemyworld.IndividualBorn;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.util.Calendar;

/**
 * Form for a new newborn profile of the gender in the "baby_gender" extra. Either parent can be
 * typed or picked from the Individuals profiles.
 */
public class AddNewbornProfile extends Activity {

	/** True while IndividualBorn is open to pick a parent; IndividualBorn clears it. */
	public static boolean isSelectProfile = false;
	/**
	 * Raised together with isSelectProfile on every parent pick; nothing here clears it.
	 */
	public static boolean forFilterSearch = false;

	/**
	 * The three request codes must stay distinct, because onActivityResult tells the results apart
	 * by code alone.
	 */
	static final int SELECT_FATHER = 1;
	static final int SELECT_MOTHER = 2;
	static final int PICK_IMAGE = 3;

	EditText babyLastName, babyMiddleName, fatherName, motherName;
	TextView birthDate;
	ImageView babyImageView, fatherImageView, motherImageView;
	/**
	 * Each stays null until its image is picked, and is saved as it is.
	 */
	byte[] babyImage, fatherImage, motherImage;

	// Ids ("position") and list rows ("filter_pos") of the parents picked from the profiles, -1 if
	// none: IndividualBorn hides them when the other parent is picked.
	int position = -1, filter_pos = -1, position1 = -1, filter_pos1 = -1;

	/**
	 * The date last picked, which the dialog opens on next time.
	 */
	int year, month, day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_newborn_profile);

		ImageView back = (ImageView) findViewById(R.id.back_logo);
		Button save = (Button) findViewById(R.id.save);
		Button chooseImage = (Button) findViewById(R.id.choose_baby_image);
		Button selectFather = (Button) findViewById(R.id.select_father);
		Button selectMother = (Button) findViewById(R.id.select_mother);

		babyLastName = (EditText) findViewById(R.id.baby_last_name);
		babyMiddleName = (EditText) findViewById(R.id.baby_middle_name);
		fatherName = (EditText) findViewById(R.id.father_name);
		motherName = (EditText) findViewById(R.id.mother_name);
		birthDate = (TextView) findViewById(R.id.baby_birth_date);
		babyImageView = (ImageView) findViewById(R.id.baby_image);
		fatherImageView = (ImageView) findViewById(R.id.father_image);
		motherImageView = (ImageView) findViewById(R.id.mother_image);

		TextView title = (TextView) findViewById(R.id.add_newborn_title);
		// The literal comes first, so a missing gender extra falls through to the girl title
		// without a null error.
		if ("Male".equalsIgnoreCase(getIntent().getStringExtra("baby_gender")))
			title.setText(getResources().getString(R.string.baby_boy));
		else
			title.setText(getResources().getString(R.string.baby_girl));

		// Until a date is picked, the picker opens on today.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		birthDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DatePickerDialog(AddNewbornProfile.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int y, int m, int d) {
								// Stored so that reopening the dialog shows the date just chosen.
								year = y;
								month = m;
								day = d;
								birthDate.setText(Constant.monthArray.get(m) + " " + d + ", " + y);
							}
						}, year, month, day).show();
			}
		});

		chooseImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, PICK_IMAGE);
			}
		});

		selectFather.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before startActivity, because IndividualBorn reads these static flags when
				// it opens.
				isSelectProfile = true;
				forFilterSearch = true;
				Intent intent = new Intent(AddNewbornProfile.this, IndividualBorn.class);
				intent.putExtra("isSelectProfileFather", "true");
				intent.putExtra("isSelectProfileMother", "false");
				// The father pick carries the mother's id and row under "position1" and
				// "filter_pos1", so IndividualBorn can hide that profile.
				intent.putExtra("position1", position1);
				intent.putExtra("filter_pos1", filter_pos1);
				startActivityForResult(intent, SELECT_FATHER);
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
		});

		selectMother.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isSelectProfile = true;
				forFilterSearch = true;
				Intent intent = new Intent(AddNewbornProfile.this, IndividualBorn.class);
				intent.putExtra("isSelectProfileFather", "false");
				intent.putExtra("isSelectProfileMother", "true");
				// The mother pick mirrors this by sending the father's "position" and
				// "filter_pos".
				intent.putExtra("position", position);
				intent.putExtra("filter_pos", filter_pos);
				startActivityForResult(intent, SELECT_MOTHER);
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}

	void saveProfile() {
		String lastName = babyLastName.getText().toString().trim();
		String middleName = babyMiddleName.getText().toString().trim();
		String birth = birthDate.getText().toString().trim();
		String father = fatherName.getText().toString().trim();
		String mother = motherName.getText().toString().trim();

		// 0 means that no field is missing. Otherwise it holds the string id of the first empty
		// field, in the order last name, middle name, birth date, father, mother.
		int message = 0;
		if (lastName.length() == 0)
			message = R.string.newborn_enter_last_name;
		else if (middleName.length() == 0)
			message = R.string.newborn_enter_middle_name;
		else if (birth.length() == 0)
			message = R.string.newborn_enter_birth_date;
		else if (father.length() == 0)
			message = R.string.newborn_enter_father_name;
		else if (mother.length() == 0)
			message = R.string.newborn_enter_mother_name;

		// Only the first missing field is reported, so one toast is shown per tap.
		if (message != 0) {
			Toast.makeText(this, getResources().getString(message), Toast.LENGTH_LONG).show();
			return;
		}

		// Every new profile starts with 5 free name slots and Suggest locked.
		NewBorn.dbHelper.addBabyDetails(new NewBornProfileDetails(0, lastName, birth,
				father, mother, middleName, getIntent().getStringExtra("baby_gender"),
				babyImage, "5", "5", "false", NewBorn.NEWBORN_PROFILE_NOT_DELETE,
				fatherImage, motherImage));

		// AddProfile's static flag is reused, so the profile list skips restoring its scroll here
		// too.
		AddProfile.maintainScroll = true;
		finish();
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick, or one with no data, keeps every earlier choice unchanged.
		if (resultCode != RESULT_OK || data == null)
			return;

		if (requestCode == SELECT_FATHER) {
			fatherName.setText(data.getStringExtra("regular_name"));
			// The image extra may be absent. It then overwrites any earlier father image with
			// null, and showImage falls back to the default drawable.
			fatherImage = data.getByteArrayExtra("profile_image");
			// The result sets the father's "position" and "filter_pos"; these are the values sent
			// with a later mother pick.
			position = data.getIntExtra("position", -1);
			filter_pos = data.getIntExtra("filter_pos", -1);
			showImage(fatherImageView, fatherImage, R.drawable.profile_image);
		} else if (requestCode == SELECT_MOTHER) {
			motherName.setText(data.getStringExtra("regular_name"));
			motherImage = data.getByteArrayExtra("profile_image");
			position1 = data.getIntExtra("position1", -1);
			filter_pos1 = data.getIntExtra("filter_pos1", -1);
			showImage(motherImageView, motherImage, R.drawable.profile_image);
		} else if (requestCode == PICK_IMAGE) {
			// Scaled to the same width as profile photos. A failed read keeps the earlier baby
			// image.
			byte[] image = AddProfile.readSmallImage(this, data);
			if (image != null) {
				babyImage = image;
				showImage(babyImageView, babyImage, R.drawable.default_image);
			}
		}
	}

	/**
	 * Shows the bytes, or the given drawable when they are null. It is static so that
	 * EditNewbornProfile can use it.
	 */
	static void showImage(ImageView view, byte[] image, int defaultImage) {
		if (image == null)
			view.setImageResource(defaultImage);
		else
			view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session key comes from a string resource. Each session opened here is ended in
		// onStop.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
