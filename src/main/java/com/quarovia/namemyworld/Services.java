/*
 * Shows one profile's names, birth date, photo and total score, and builds a popup that splits
 * that score into six colored parts, all read from the launching intent plus the static
 * CalculationNext.totalPercentage. Data comes in through onCreate and leaves again through two
 * click handlers, which copy most extras onward to NameInterpretation and
 * SelectProfileForCompatiblity. The static Gallery flags are shared with other screens: isGallery
 * is read and cleared here, while isSelectProfileFromGallery is set before forwarding and cleared
 * on every way back. breakDownCalculation has to run after totalPercentage and the percentage view
 * are set, and popupInit must run before popUpDisplay can show anything.
 */
package com.quarovia.namemyworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.calculations.CalculationNext;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.gallery.Gallery;

import java.io.ByteArrayInputStream;

public class Services extends Activity {
	TextView popupText;
	TextView percentage;
	/**
	 * Created in popupInit at the end of breakDownCalculation; popUpDisplay shows it and the close
	 * button dismisses it.
	 */
	PopupWindow popupMessage;
	/**
	 * The inflated popup view, shared by breakDownCalculation, which fills it, and popupInit,
	 * which wraps it in the window.
	 */
	View layout;
	Button close;
	/**
	 * Kept as a field so both click handlers can forward the bytes; it stays null when the intent
	 * carried no image.
	 */
	byte[] profile_image;
	/**
	 * Resource name of a gallery picture; when it is non-null, the handlers set
	 * isSelectProfileFromGallery before starting the next screen.
	 */
	String image;
	/**
	 * Stays at its default 0 unless this screen was opened from the gallery, in which case it is
	 * read from the intent with -1 as fallback.
	 */
	int value;
	// This screen's own total, kept because later calculations overwrite the static one.
	int totalPercentage;

	public static boolean isCompatiblityCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before the layout is set so the entering slide animation replaces the default
		// transition.
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		setContentView(R.layout.services);
		TextView regularName = (TextView) findViewById(R.id.name);
		TextView birthName = (TextView) findViewById(R.id.full_name);
		TextView birthDate = (TextView) findViewById(R.id.birth_date);
		ImageView profilePhoto = (ImageView) findViewById(R.id.image);
		ImageButton back = (ImageButton) findViewById(R.id.back_logo);
		percentage = (TextView) findViewById(R.id.percentage);
		RelativeLayout compatibiltyCheck = (RelativeLayout) findViewById(R.id.relativeLayout5);
		RelativeLayout name_interpretation = (RelativeLayout) findViewById(R.id.relativeLayout3);
		Intent intent = getIntent();
		String reg_first_name = intent.getStringExtra("regular_name_first");
		String regular_Name = intent.getStringExtra("regular_name");
		String full_Name = intent.getStringExtra("full_name");
		String birth_date = intent.getStringExtra("birth_date");
		// Read under the key "positon" and forwarded later under "position".
		int position = intent.getIntExtra("positon", -1);
		// -123 marks a missing number; the handlers forward these values unchanged, so receivers
		// see -123 as well.
		final int dayNumber = intent.getIntExtra("day_number", -123);
		final int lifeNumber = intent.getIntExtra("life_number", -123);
		final int heartsNumber = intent.getIntExtra("hearts_number", -123);
		final int destinyNumber = intent.getIntExtra("destiny_number", -123);
		final int lifePathNumber = intent
				.getIntExtra("lifepath_number", -123);
		final int personalityNumber = intent.getIntExtra("personality_number",
				-123);
		final int selfNumber = intent.getIntExtra("self_number", -123);
		final String elements = intent.getStringExtra("elements");
		// Both branches below convert 2 dp to pixels; at a density of 2.0 this gives 4.0, cast to
		// 4 px on each side, which shows as a white frame around the photo.
		float padding;
		// Without image bytes, a placeholder drawable is shown; otherwise the bytes are decoded as
		// a bitmap.
		if (intent.getByteArrayExtra("profile_image") == null) {
			profilePhoto.setImageDrawable(getResources().getDrawable(
					R.drawable.profile_image));
			profilePhoto.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			profilePhoto.setPadding((int) padding, (int) padding,
					(int) padding, (int) padding);
		} else {
			profile_image = intent.getByteArrayExtra("profile_image");
			Bitmap profileImage = BitmapFactory
					.decodeStream(new ByteArrayInputStream(profile_image));
			profilePhoto.setImageBitmap(profileImage);
			profilePhoto.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			profilePhoto.setPadding((int) padding, (int) padding,
					(int) padding, (int) padding);
		}

		image = intent.getStringExtra("image_path");
		// Runs after the byte-array branch, so a gallery drawable replaces whatever was set there;
		// the flag is cleared at once so a later opening of this screen does not reuse it.
		if (Gallery.isGallery) {
			value = intent.getIntExtra("value", -1);
			Gallery.isGallery = false;
			// The gallery passes the drawable's resource name
			Drawable drawable = getResources().getDrawable(getResources().getIdentifier(image + ""
					,"drawable",getPackageName()));
			profilePhoto.setImageDrawable(drawable);
			profilePhoto.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			profilePhoto.setPadding((int) padding, (int) padding,
					(int) padding, (int) padding);
		}

		regularName.setText(regular_Name);
		birthName.setText(full_Name);
		birthDate.setText(birth_date);
		// Snapshot taken here; the popup, its color and the forwarded "percentage" extra all use
		// this copy.
		totalPercentage = CalculationNext.totalPercentage;
		percentage.setText(totalPercentage + "%");

		// Clears both gallery flags before finishing, just as onBackPressed does, so the previous
		// screen starts without gallery state.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Gallery.isGallery = false;
				Gallery.isSelectProfileFromGallery = false;
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});
		percentage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popUpDisplay();
			}
		});
		name_interpretation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Besides the seven numbers and the profile data, all breakdown extras are copied
				// straight from this screen's intent with the same defaults, so NameInterpretation
				// gets exactly the values shown in the popup; the total goes as a String.
				Intent intent = new Intent(Services.this,
						NameInterpretation.class);
				intent.putExtra("day_number", dayNumber);
				intent.putExtra("life_number", lifeNumber);
				intent.putExtra("hearts_number", heartsNumber);
				intent.putExtra("destiny_number", destinyNumber);
				intent.putExtra("lifepath_number", lifePathNumber);
				intent.putExtra("personality_number", personalityNumber);
				intent.putExtra("self_number", selfNumber);
				intent.putExtra("value", value);
				intent.putExtra("birth_date", birth_date);
				intent.putExtra("profile_image", profile_image);
				intent.putExtra("image_path", image);
				intent.putExtra("regular_name", regular_Name);
				intent.putExtra("full_name", full_Name);
				intent.putExtra("percentage", totalPercentage
						+ "");

				intent.putExtra("karmic_lessons",
						getIntent().getStringArrayListExtra("karmic_lessons"));
				intent.putExtra("hidden_passions",
						getIntent().getStringArrayListExtra("hidden_passions"));
				intent.putExtra("first_name_total", getIntent()
						.getIntExtra("first_name_total", -123));
				intent.putExtra("full_name_total", getIntent()
						.getIntExtra("full_name_total", -123));

				intent.putExtra("first_name_status", getIntent()
						.getStringExtra("first_name_status"));
				intent.putExtra("dob_status_first",
						getIntent().getStringExtra("dob_status_first"));
				intent.putExtra("dob_status",
						getIntent().getStringExtra("dob_status"));

				intent.putExtra("first_percentage", getIntent()
						.getStringExtra("first_percentage"));

				intent.putExtra("full_name_status", getIntent()
						.getStringExtra("full_name_status"));
				intent.putExtra("second_percentage", getIntent()
						.getStringExtra("second_percentage"));

				intent.putExtra("kramic_count",
						getIntent().getIntExtra("kramic_count", -1));
				intent.putExtra("third_percentage", getIntent()
						.getStringExtra("third_percentage"));
				intent.putExtra("fourth_percentage", getIntent()
						.getStringExtra("fourth_percentage"));

				intent.putExtra("ky_count",
						getIntent().getIntExtra("ky_count", -1));
				intent.putExtra("fifth_percentage", getIntent()
						.getStringExtra("fifth_percentage"));
				intent.putExtra("sixth_percentage", getIntent()
						.getStringExtra("sixth_percentage"));

				// The flag is set only when a gallery resource name exists; a byte-array photo
				// leaves it untouched.
				if (image != null)
					Gallery.isSelectProfileFromGallery = true;
				startActivity(intent);
				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}
		});

		compatibiltyCheck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the interpretation handler, this one forwards elements, position and the
				// first name, and no breakdown extras.
				Intent intent = new Intent(Services.this,
						SelectProfileForCompatiblity.class);
				intent.putExtra("day_number", dayNumber);
				intent.putExtra("life_number", lifeNumber);
				intent.putExtra("hearts_number", heartsNumber);
				intent.putExtra("destiny_number", destinyNumber);
				intent.putExtra("lifepath_number", lifePathNumber);
				intent.putExtra("personality_number", personalityNumber);
				intent.putExtra("self_number", selfNumber);
				intent.putExtra("elements", elements);
				intent.putExtra("position", position);
				intent.putExtra("value", value);
				intent.putExtra("regular_name_first", reg_first_name);
				intent.putExtra("birth_date", birth_date);
				intent.putExtra("profile_image", profile_image);
				intent.putExtra("image_path", image);

				if (image != null)
					Gallery.isSelectProfileFromGallery = true;
				startActivity(intent);
				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}
		});

		// Must come last, because calculateTotalPercentage reads totalPercentage and restyles the
		// percentage view found above.
		breakDownCalculation();
	}

	public void popUpDisplay() {
		// Anchors the popup just below the percentage view with zero offsets; popupMessage is
		// already set because onCreate ran breakDownCalculation before any click.
		popupMessage.showAsDropDown(percentage, 0, 0);

	}

	// Fills the score breakdown popup from the values passed in the intent
	public void breakDownCalculation() {
		// Reads the same extras that the interpretation handler forwards, so both stay in step.
		String firstNameStatus = getIntent().getStringExtra("first_name_status");
		String dobStatusFirst = getIntent().getStringExtra("dob_status_first");
		String dobStatus = getIntent().getStringExtra("dob_status");

		String firstPercentage = getIntent().getStringExtra("first_percentage");

		String fullNameStatus = getIntent().getStringExtra("full_name_status");
		String secondPercentage = getIntent().getStringExtra(
				"second_percentage");

		int kramicCount = getIntent().getIntExtra("kramic_count", -1);
		String thirdPercentage = getIntent()
				.getStringExtra("third_percentage");

		String fourthPercentage = getIntent().getStringExtra(
				"fourth_percentage");

		int kyCount = getIntent().getIntExtra("ky_count", -1);
		String fifthPercentage = getIntent()
				.getStringExtra("fifth_percentage");

		String sixthPercentage = getIntent().getStringExtra("sixth_percentage");

		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// popuplayout is the root of popup_layout itself, so viewGroup is null here and layout is
		// the popup's own detached view.
		layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
		close = (Button) layout.findViewById(R.id.close);

		// Each color is found by position: the index of the value's string in one Constant list
		// picks the element at the same index in a paired color list. Appending "" turns a null
		// extra into the string "null", which is then looked up like any other value.
		String firstPerColor = Constant.analysissecondCalculationColor
				.get(Constant.analysisFirstCalculationValue.indexOf(firstPercentage + ""));
		String seconndPerColor = Constant.analysissecondCalculationColor
				.get(Constant.analysisSecondCalculationValue.indexOf(secondPercentage
						+ ""));
		String fourthPerColor = Constant.dhpscorecolor.get(Constant.dhpscore
				.indexOf(fourthPercentage + ""));
		String thirdPerColor = Constant.percentage_total_value
				.get(Constant.kramicLessonValue.indexOf(thirdPercentage + ""));
		String fifthPerColor = Constant.ky_score_color.get(Constant.ky_score_value
				.indexOf(fifthPercentage + ""));
		String sixthPerColor = Constant.dlpscorecolor
				.get(Constant.dlpscore.indexOf(sixthPercentage + ""));

		// Besides returning the color name, this call also sets the background tag on the
		// percentage view of the main screen.
		String totalPerColor = calculateTotalPercentage(totalPercentage);

		TextView first_Percentage = (TextView) layout
				.findViewById(R.id.percentage_1);
		first_Percentage.setText(firstPercentage + "%");
		// setColor turns the color name into green, red or yellow text.
		setColor(firstPerColor, first_Percentage);
		TextView second_Percentage = (TextView) layout
				.findViewById(R.id.percentage_2);
		second_Percentage.setText(secondPercentage + "%");
		setColor(seconndPerColor, second_Percentage);
		TextView third_Percentage = (TextView) layout
				.findViewById(R.id.percentage_3);
		third_Percentage.setText(thirdPercentage + "%");
		setColor(thirdPerColor, third_Percentage);
		TextView fourth_Percentage = (TextView) layout
				.findViewById(R.id.percentage_4);
		fourth_Percentage.setText(fourthPercentage + "%");
		setColor(fourthPerColor, fourth_Percentage);
		TextView fifth_Percentage = (TextView) layout
				.findViewById(R.id.percentage_5);
		fifth_Percentage.setText(fifthPercentage + "%");
		setColor(fifthPerColor, fifth_Percentage);
		TextView sixth_Percentage = (TextView) layout
				.findViewById(R.id.percentage_6);
		sixth_Percentage.setText(sixthPercentage + "%");
		setColor(sixthPerColor, sixth_Percentage);
		TextView total_percentage = (TextView) layout
				.findViewById(R.id.percentage_7);
		total_percentage.setText(totalPercentage + "%");
		setColor(totalPerColor, total_percentage);

		TextView textFirstStatus = (TextView) layout
				.findViewById(R.id.textrow_1);

		String first = "The First Name has a ";
		String next = "Chaldean Numerological Total "
				+ "&" + " is";

		String state;
		// Bands the fourth score: up to 4 is Inmical, 5 to 8 Neutral, above 8 Friendly; for
		// example "6" gives Neutral. parseInt throws NumberFormatException on a null or
		// non-numeric extra.
		if (Integer.parseInt(fourthPercentage) <= 4)
			state = "Inmical";
		else if (Integer.parseInt(fourthPercentage) <= 8)
			state = "Neutral";
		else
			state = "Friendly";

		String statedlp;
		// Uses lower bands than the fourth score: up to 3, up to 6, then above; for example "7"
		// gives Friendly.
		if (Integer.parseInt(sixthPercentage) <= 3)
			statedlp = "Inmical";
		else if (Integer.parseInt(sixthPercentage) <= 6)
			statedlp = "Neutral";
		else
			statedlp = "Friendly";

		// Each status word is wrapped in a font tag whose color comes from returnColor, and
		// fromHtml renders the br tags as line breaks.
		textFirstStatus.setText(Html.fromHtml(first + "<font color='"
				+ returnColor(firstNameStatus) + "'>" + firstNameStatus
				+ "</font><br>" + next + "<br>" + "<font color='"
				+ returnColor(dobStatusFirst) + "'>" + dobStatusFirst
				+ "</font>" + " to the Day & Life Number"));

		TextView textSecondStatus = (TextView) layout
				.findViewById(R.id.textrow_2);
		textSecondStatus.setText(Html.fromHtml("The Full Name has a "
				+ "<font color='" + returnColor(fullNameStatus) + "'>"
				+ fullNameStatus + "</font><br>" + next + "<br>" + "<font color='"
				+ returnColor(dobStatus) + "'>" + dobStatus + "</font>"
				+ " to the Day & Life Number"));
		TextView textThirdStatus = (TextView) layout
				.findViewById(R.id.textrow_3);

		// Same paired-list lookup as the percentages: the karmic count as a string selects the
		// display text at the same index.
		String kramicLesson = Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(kramicCount+""));
		
		// thirdPerColor holds a color name, not a status; returnColor accepts Green, Red and
		// Yellow names as well as status words.
		textThirdStatus.setText(Html.fromHtml("The Full Nname has "+"<font color='" + returnColor(thirdPerColor) + "'>"+kramicLesson+"</font>"+" Karmic" + "<br>" +"Lesson numbers as per" + "<br>" +"Pythagorean Numerology"));
		TextView textFourthStatus = (TextView) layout
				.findViewById(R.id.textrow_4);
		textFourthStatus.setText(Html.fromHtml("The Destiny-Heart-Desire"+"<br>" + "<font color='"
				+ returnColor(state) + "'>" + state + "</font>"+ " Personality Numbers are"));
		TextView textFifthStatus = (TextView) layout
				.findViewById(R.id.textrow_5);
		// The raw count is shown, colored by the name found for the fifth percentage.
		textFifthStatus.setText(Html.fromHtml("The Full Nname has " + "<font color='" + returnColor(fifthPerColor) + "'>"+kyCount +"</font>"+" Karmic" + "<br>" +"Essence years out of an average" + "<br>" +"lifespan of 70 years"));
		TextView textSixthStatus = (TextView) layout
				.findViewById(R.id.textrow_6);
		textSixthStatus.setText(Html.fromHtml("The Destiny-LifePath are <br>" + "<font color='"
				+ returnColor(statedlp) + "'>" + statedlp + "</font>"));
		TextView textTotal = (TextView) layout.findViewById(R.id.textrow_7);
		textTotal.setText("V2K GRID Total");
		// Depends on layout and close having been assigned above.
		popupInit();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opened here is paired with the one closed in onStop, so it covers
		// the time the screen is visible; the key comes from a string resource.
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
		// The super call finishes the activity; the flags are cleared and the reverse animation is
		// applied after that.
		super.onBackPressed();
		Gallery.isGallery = false;
		Gallery.isSelectProfileFromGallery = false;
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	public void popupInit() {
		// The listener is attached to the button inside layout, so it works once the window wraps
		// that view.
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMessage.dismiss();
			}
		});
		// Full screen width, height fitted to the content; the following setContentView passes the
		// same view given to the constructor.
		popupMessage = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupMessage.setContentView(layout);

	}

	/**
	 * Any value other than green or red, case-insensitive, including "Yellow" or an unknown name,
	 * gives yellow text; a null name throws NullPointerException at equalsIgnoreCase.
	 */
	public void setColor(String firstPerColor, TextView textView) {
		if (firstPerColor.equalsIgnoreCase("Green")) {
			textView.setTextColor(getResources().getColor(R.color.green));
		} else if (firstPerColor.equalsIgnoreCase("Red")) {
			textView.setTextColor(getResources().getColor(R.color.red));
		} else {
			textView.setTextColor(getResources().getColor(R.color.yellow));
		}
	}

	/**
	 * Bands the total: below 40 looks up key "39", 40 to 60 key "40", 61 to 75 key "60", above 75
	 * key "75". For example 60 gives the "40" color and the average tag, and 76 gives
	 * score_tag_one. Every int falls into one branch.
	 */
	public String calculateTotalPercentage(int totalPercentage) {
		String color = null;
		if (totalPercentage < 40) {
			color = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("39"));
			percentage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.score_tag_critical_one));
		} else if (totalPercentage <= 60) {
			color = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("40"));
			percentage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.score_tag_average_one));
		} else if (totalPercentage <= 75) {
			color = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("60"));
			percentage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.score_tag_good_one));
		} else if (totalPercentage > 75) {
			color = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("75"));
			percentage.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.score_tag_one));
		}

		return color;
	}

	/**
	 * Returns a resolved color int, not a name: Friendly, Favorable and Green map to green;
	 * Inmical, Unfavorable and Red to red; Yellow to yellow; anything else, such as "Neutral", to
	 * orange. A null status throws NullPointerException.
	 */
	public int returnColor(String status) {
		int color;
		if (status.equalsIgnoreCase("Friendly")||status.equalsIgnoreCase("Favorable"))
			color = getResources().getColor(R.color.green);
		else if (status.equalsIgnoreCase("Inmical")||status.equalsIgnoreCase("Unfavorable"))
			color = getResources().getColor(R.color.red);
		else if (status.equalsIgnoreCase("Green")) {
			color = getResources().getColor(R.color.green);
		} else if (status.equalsIgnoreCase("Red")) {
			color = getResources().getColor(R.color.red);
		} else if (status.equalsIgnoreCase("Yellow")) {
			color = getResources().getColor(R.color.yellow);
		} else
			color = getResources().getColor(R.color.orange);

		return color;
	}
}
