package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

/**
 * Edits a newborn profile sent by NewBorn's edit mode. Only the last name, middle name and photo
 * can change (what DataBaseHelper.updateDetails writes); the rest is shown as it is.
 */
public class EditNewbornProfile extends Activity {

	EditText babyLastName, babyMiddleName;
	ImageView babyImageView;
	byte[] babyImage;
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_newborn_profile);

		Intent intent = getIntent();
		id = intent.getIntExtra("baby_id", -1);
		babyImage = intent.getByteArrayExtra("baby_image");

		ImageView back = (ImageView) findViewById(R.id.back_logo);
		Button save = (Button) findViewById(R.id.save);
		Button chooseImage = (Button) findViewById(R.id.choose_baby_image);
		TextView title = (TextView) findViewById(R.id.add_newborn_title);
		TextView birthDate = (TextView) findViewById(R.id.baby_birth_date);
		EditText fatherName = (EditText) findViewById(R.id.father_name);
		EditText motherName = (EditText) findViewById(R.id.mother_name);
		babyLastName = (EditText) findViewById(R.id.baby_last_name);
		babyMiddleName = (EditText) findViewById(R.id.baby_middle_name);
		babyImageView = (ImageView) findViewById(R.id.baby_image);

		title.setText(getResources().getString(R.string.newborn_edit_title));
		findViewById(R.id.select_father).setVisibility(View.GONE);
		findViewById(R.id.select_mother).setVisibility(View.GONE);

		babyLastName.setText(intent.getStringExtra("baby_last_name"));
		babyMiddleName.setText(intent.getStringExtra("baby_middle_name"));
		birthDate.setText(intent.getStringExtra("baby_birth_date"));
		fatherName.setText(intent.getStringExtra("baby_father_name"));
		motherName.setText(intent.getStringExtra("baby_mother_name"));
		fatherName.setEnabled(false);
		motherName.setEnabled(false);

		AddNewbornProfile.showImage(babyImageView, babyImage, R.drawable.default_image);
		AddNewbornProfile.showImage((ImageView) findViewById(R.id.father_image),
				intent.getByteArrayExtra("father_image_baby"), R.drawable.profile_image);
		AddNewbornProfile.showImage((ImageView) findViewById(R.id.mother_image),
				intent.getByteArrayExtra("mother_image_baby"), R.drawable.profile_image);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		chooseImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, AddNewbornProfile.PICK_IMAGE);
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}

	private void saveProfile() {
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

		NewBorn.dbHelper.updateDetails(new NewBornProfileDetails(id, lastName, null, null,
				null, middleName, null, babyImage, null, null, null, null, null, null));

		finish();
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == AddNewbornProfile.PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			byte[] image = AddNewbornProfile.readSmallImage(this, data);
			if (image != null) {
				babyImage = image;
				AddNewbornProfile.showImage(babyImageView, babyImage, R.drawable.default_image);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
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
}
