/*
 * Activity that scores how compatible two people are from numbers and zodiac elements passed in
 * its Intent, and shows the result as a total percentage with a popup breakdown. onCreate reads
 * both people's values, fills the header and number views, then runs calculation(), which loads a
 * compatibility table through getParseddata() and combines the table lookups, an element-pair
 * lookup and five odd/even matches into one total. The section totals, colours and status
 * sentences for the popup are all derived from fields that calculation() sets, so it must run
 * before any of that text is built. Colour and icon choices come from parallel lists in Constant,
 * matched by index.
 */
package com.quarovia.namemyworld.calculations;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.Constant;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the raw numbers for both people, the string percentages derived from them, and the views
 * for the popup breakdown shown when the total is tapped.
 */
public class CompatiblityCheck extends Activity {
	TextView percentage;
	PopupWindow popupMessage;
	View layout;
	TextView popupText;
	Button close;
	int image_path;
	/**
	 * Static, so the last computed total is shared by every instance of this Activity and stays
	 * after it finishes; calculation() overwrites it on each run.
	 */
	public static int totalCompatiblityPercentage;
	/**
	 * Parallel lists filled row by row from the table: number holds each row's key and number_1 to
	 * number_9 hold that row's status against another number of 1 to 9, all sharing the same row
	 * index.
	 */
	ArrayList<String> number;

	ArrayList<String> number_1;

	ArrayList<String> number_2;

	ArrayList<String> number_3;

	ArrayList<String> number_4;

	ArrayList<String> number_5;

	ArrayList<String> number_6;

	ArrayList<String> number_7;

	ArrayList<String> number_8;

	ArrayList<String> number_9;
	/* Day Number persons */
	int dayNumber;
	/* Life Number persons */
	int lifeNumber;
	/* Hearts Number persons */
	int heartsNumber;
	/* Personality Number persons */
	int personalityNumber;
	/* Destiny Number persons */
	int destinyNumber;
	/* Self Number persons */
	int selfNumber;

	/* Lifepath Number persons */
	int lifePathNumber;
	/* Day Number opposite persons */
	int dayNumber_opp;
	/* Life Number opposite persons */
	int lifeNumber_opp;

	/* Hearts Number opposite persons */

	int heartsNumber_opp;
	/* Personality Number opposite persons */
	int personalityNumber_opp;
	/* Destiny Number opposite persons */
	int destinyNumber_opp;
	/* Self Number opposite persons */
	int selfNumber_opp;
	/* Lifepath Number opposite persons */
	int lifePathNumber_opp;

	/**
	 * Element names for the two people; calculation() joins them as "first-second" to find the
	 * element percentage.
	 */
	String elements;
	String elements_opp;
	/**
	 * All percentages are kept as decimal strings because they come from, or are compared against,
	 * string lists in Constant; they are parsed back to int whenever they are summed.
	 */
	String dayPercentage,lifePercentage,heartsPercentage,personalityPercentage,selfPercentage,lifePathPercentage,elementPercentage,destinyPercentage;
	/**
	 * Chaldean statuses returned by dayNumberStatus for the day pair and the life pair; the popup
	 * shows them as text and also colours them by these words.
	 */
	String Daystatus,lifestatus;
	/**
	 * Count of the five Pythagorean numbers whose parity matches, from 0 to 5; calculation() only
	 * adds to it, so it relies on starting at zero in a fresh instance.
	 */
	int compatible_attributes;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.compatiblity);
		ImageView back = (ImageView)findViewById(R.id.back_logo);
		// Every int extra defaults to -123 when absent; for the parity checks that default counts
		// as odd, because -123 % 2 is -1, not 0.
		Intent intent = getIntent();
		/* Get values of person Day Number */
		dayNumber = intent.getIntExtra("day_number", -123);
		/* Get values of person Life Number */
		lifeNumber = intent.getIntExtra("life_number", -123);
		/* Get values of person Hearts Number */
		heartsNumber = intent.getIntExtra("hearts_number", -123);
		/* Get values of person Destiny Number */
		destinyNumber = intent.getIntExtra("destiny_number", -123);
		/* Get values of person LifePath Number */
		lifePathNumber = intent.getIntExtra("lifepath_number", -123);
		/* Get values of person Personality Number */
		personalityNumber = intent.getIntExtra("personality_number", -123);
		/* Get values of person Self Number */
		selfNumber = intent.getIntExtra("self_number", -123);
		/* Get values of person Elements */
		elements = intent.getStringExtra("elements");
		/* Get person image, birth date and name */
		byte[] image = intent.getByteArrayExtra("profile_image");
		String birthDate = intent.getStringExtra("birth_date");
		String reg_first_name = intent.getStringExtra("regular_name_first");
		// This local String hides the int field of the same name, so the image logic below reads
		// the name passed in the Intent, not the field.
		String image_path = intent.getStringExtra("image_path");
		/* Get values of person opposite Day Number */
		dayNumber_opp = intent.getIntExtra("day_number_opp", -123);
		/* Get values of person opposite Life Number */
		lifeNumber_opp = intent.getIntExtra("life_number_opp", -123);
		/* Get values of person opposite Hearts Number */
		heartsNumber_opp = intent.getIntExtra("hearts_number_opp", -123);
		/* Get values of person opposite Destiny Number */
		destinyNumber_opp = intent.getIntExtra("destiny_number_opp", -123);
		/* Get values of person opposite LifePath Number */
		lifePathNumber_opp = intent.getIntExtra("lifepath_number_opp", -123);
		/* Get values of person opposite Personality Number */
		personalityNumber_opp = intent.getIntExtra("personality_number_opp",
				-123);
		/* Get values of person opposite Self Number */
		selfNumber_opp = intent.getIntExtra("self_number_opp", -123);
		/* Get values of person opposite Elements */
		elements_opp = intent.getStringExtra("elements_opp");
		/* Get opposite person image, birth date and name */
		byte[] image_opp = intent.getByteArrayExtra("profile_image_opp");
		String birthDate_opp = intent.getStringExtra("date_birth");
		String reg_first_name_opp = intent.getStringExtra("first_name");
		String image_path_opp = intent.getStringExtra("image_path_opp");
		TextView name = (TextView) findViewById(R.id.name);
		name.setText(reg_first_name);
		TextView name_opp = (TextView) findViewById(R.id.opp_name);
		name_opp.setText(reg_first_name_opp);
		TextView birthDateText = (TextView) findViewById(R.id.birthdate);
		birthDateText.setText(birthDate);
		TextView birthDateOpp = (TextView) findViewById(R.id.opp_birtdate);
		birthDateOpp.setText(birthDate_opp);
		ImageView profilePhoto = (ImageView) findViewById(R.id.image);
		ImageView profilePhotoOpp = (ImageView) findViewById(R.id.opp_image);
		// Photo source is chosen in priority order: a drawable name in image_path wins, then the
		// raw image bytes, then the bundled placeholder. Each branch adds a white background and
		// 2dp padding, which becomes 4 pixels on a screen with density 2.0.
		if (image_path == null) {
			if (intent.getByteArrayExtra("profile_image") == null) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.profile_image);
				profilePhoto.setImageDrawable(drawable);
				profilePhoto.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());
				profilePhoto.setPadding((int) padding, (int) padding,
						(int) padding, (int) padding);
			} else {
				Bitmap profileImage = BitmapFactory
						.decodeStream(new ByteArrayInputStream(image));
				profilePhoto.setImageBitmap(profileImage);
				profilePhoto.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());
				profilePhoto.setPadding((int) padding, (int) padding,
						(int) padding, (int) padding);
			}
		} else {
			// Looks up a drawable resource by its name in this app's package, so image_path must
			// be the name of an existing drawable.
			Drawable drawable = getResources().getDrawable(
					getResources().getIdentifier("" + image_path, "drawable",
							getPackageName()));
			profilePhoto.setImageDrawable(drawable);
			profilePhoto.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			float padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			profilePhoto.setPadding((int) padding, (int) padding,
					(int) padding, (int) padding);
		}
		// Same three-way choice as above, for the other person's photo.
		if (image_path_opp == null) {
			if (intent.getByteArrayExtra("profile_image_opp") == null) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.profile_image);
				profilePhotoOpp.setImageDrawable(drawable);
				profilePhotoOpp.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());
				profilePhotoOpp.setPadding((int) padding, (int) padding,
						(int) padding, (int) padding);
			} else {
				Bitmap profileImage = BitmapFactory
						.decodeStream(new ByteArrayInputStream(image_opp));
				profilePhotoOpp.setImageBitmap(profileImage);
				profilePhotoOpp.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());
				profilePhotoOpp.setPadding((int) padding, (int) padding,
						(int) padding, (int) padding);
			}
		} else {
			Drawable drawable = getResources().getDrawable(
					getResources().getIdentifier("" + image_path_opp,
							"drawable", getPackageName()));
			profilePhotoOpp.setImageDrawable(drawable);
			profilePhotoOpp.setBackgroundColor(getResources().getColor(
					android.R.color.white));
			float padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
							.getDisplayMetrics());
			profilePhotoOpp.setPadding((int) padding, (int) padding,
					(int) padding, (int) padding);
		}
		// Fills the number views from the fields read above, so it has to run after the extras are
		// read.
		initialiseView();
		back.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            finish();
	            overridePendingTransition(R.anim.left_to_right_back,
	    				R.anim.right_to_left_back);
	        }
	    });
		// charAt(0) needs both first names to be present and non-empty; the same initial is shown
		// in two places for each person.
		TextView firstnameChar = (TextView) findViewById(R.id.name_initial);
		firstnameChar.setText("" + reg_first_name.charAt(0));
		TextView firstnameOppChar = (TextView) findViewById(R.id.name_initial_opp);
		firstnameOppChar.setText("" + reg_first_name_opp.charAt(0));
		TextView firstnamePytha = (TextView) findViewById(R.id.name_initial_pytha);
		firstnamePytha.setText("" + reg_first_name.charAt(0));
		TextView firstnameOppPytha = (TextView) findViewById(R.id.name_initial_opp_pytha);
		firstnameOppPytha.setText("" + reg_first_name_opp.charAt(0));
		// Must run before the total is displayed and before any popup text is built, because it
		// sets the percentage and status fields that the rest of onCreate reads.
		calculation();
		// The percentage field has to be assigned here, before calculateTotalPercentage below
		// changes its background.
		percentage = (TextView) findViewById(R.id.percentage);
		percentage.setText(totalCompatiblityPercentage + "%");
		percentage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// popupMessage is only created further down by popupInit(); the listener works
				// because a tap can only come after onCreate has finished.
				popupMessage.showAsDropDown(percentage, 0, 0);
			}
		});
		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The popup rows and the close button are looked up inside this inflated content, and
		// popupInit() wraps it in the PopupWindow.
		layout = layoutInflater.inflate(R.layout.popup_compatiblity, viewGroup);
		close = (Button) layout.findViewById(R.id.close);
		popupInit();
		// Constant keeps each colour list in step with its value list, so the colour sits at the
		// same index as the matching percentage string.
		String elementPerColor = Constant.zodiacCompatiblityColor.get(Constant.zodiacCompatiblityValue.indexOf(""
				+ elementPercentage));
		// Chaldean section total is the day share plus the life share; with "20" and "15" it
		// becomes "35", which is then matched against the Chaldean total list for its colour.
		String chaldeanTotal = (Integer.parseInt(dayPercentage) + Integer
				.parseInt(lifePercentage)) + "";
		String secondPerColor = Constant.chaldean_section_total_color.get(Constant.chaldean_section_total.indexOf(""+chaldeanTotal));
		// Pythagorean section total is the sum of five shares that are each 0 or 10, so it is a
		// multiple of ten from 0 to 50.
		String pythagoreanTotal = (Integer.parseInt(heartsPercentage)
				+ Integer.parseInt(personalityPercentage)
				+ Integer.parseInt(destinyPercentage)
				+ Integer.parseInt(selfPercentage) + Integer
				.parseInt(lifePathPercentage)) + "";
		String thirdperColor = Constant.pytha_section_total_color.get(Constant.pytha_section_total.indexOf(""+pythagoreanTotal));
		// Besides returning the total's colour name, this call also swaps the background of the
		// main percentage tag to match its band.
		String totalPerColor = calculateTotalPercentage(totalCompatiblityPercentage);
    	TextView firstPercentage = (TextView) layout
				.findViewById(R.id.percentage_1);
		firstPercentage.setText(elementPercentage + "%");
		setColor(elementPerColor, firstPercentage);
		TextView secondPercentage = (TextView) layout
				.findViewById(R.id.percentage_2);
		secondPercentage.setText(chaldeanTotal + "%");
		setColor(secondPerColor, secondPercentage);
		TextView thirdPercentage = (TextView) layout
				.findViewById(R.id.percentage_3);
		thirdPercentage.setText(pythagoreanTotal + "%");
		setColor(thirdperColor, thirdPercentage);
		TextView totalPercentage = (TextView) layout
				.findViewById(R.id.percentage_7);
		totalPercentage.setText(totalCompatiblityPercentage + "%");
		setColor(totalPerColor, totalPercentage);
		TextView textFirstStatus = (TextView) layout
				.findViewById(R.id.textrow_1);
		String zodiac_compatiblity = "";
		// Anything that is neither Green nor Yellow, Red included, is shown as Not Compatible.
		if (elementPerColor.equalsIgnoreCase("Green")) {
			zodiac_compatiblity = "Compatible";
		} else if (elementPerColor.equalsIgnoreCase("Yellow")) {
			zodiac_compatiblity = "Fairly Compatible";	
		} else {
			zodiac_compatiblity = "Not Compatible";	
		}	
		textFirstStatus.setText(Html.fromHtml("The Zodiac elements are <br><font color='"
				+returnColor(elementPerColor)
				+ "'>"
				+zodiac_compatiblity
				+ "</font>"
				+ " with each other"));
		TextView textSecondStatus = (TextView) layout
				.findViewById(R.id.textrow_2);
		
		// returnColor maps status words such as Friendly or Unfavorable to green or red, and falls
		// back to orange for any other word.
		textSecondStatus.setText(Html.fromHtml("The Chaldean Day Numbers are <br><font color='"
				+returnColor(Daystatus)
				+ "'>"
				+Daystatus
				+ "</font>"
				+ " & the Life Numbers are<br><font color='"+returnColor(lifestatus)+"'>"
				+lifestatus+"</font>"));
		TextView textThirdStatus = (TextView) layout
				.findViewById(R.id.textrow_3);
		// Counts are turned into words through the karmic lists, by index; with 3 compatible
		// attributes the other count is 5 - 3 = 2.
		String compatibleAtt=Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(""+compatible_attributes));
		String nonCompatibleAtt=Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(""+(5-compatible_attributes)));
		textThirdStatus.setText(Html.fromHtml("Out of Five Pythagorean attributes,<br>" + "<font color='#b8ce00'>"+compatibleAtt+"</font>" + " are compatible and "+"<font color='#FF0000'>"+nonCompatibleAtt+"</font>"+"<br>"+"are Non-Compatible"));
		TextView totalStatus = (TextView) layout
				.findViewById(R.id.textrow_7);
		totalStatus.setText("VVK GRID Total");	
		SetColorIcon();
	}

	@Override
	protected void onStart()
	{
	    super.onStart();
	    FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}
	@Override
	protected void onStop()
	{
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	@Override
	public void onBackPressed() {
		// Uses the same backward slide as the back logo, so both ways out animate alike.
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	/**
	 * Combines eight shares into the total: day and life from the table, the element pair from
	 * Constant, and ten points for each of the five Pythagorean numbers whose parity matches.
	 */
	public void calculation() {
		// The table lists must be filled before dayNumberStatus can scan them.
		getParseddata();
		/* Chaldean calculation */
		Daystatus = dayNumberStatus(
				dayNumber, dayNumber_opp);
		// Turns a status word into its percentage by finding the word's index in one list and
		// reading the value at that index in the parallel list.
		dayPercentage = Constant.dayNumberCompatiblityValue.get(Constant.dayNumberCompatiblity
				.indexOf(""
						+ Daystatus));
		lifestatus = dayNumberStatus(
				lifeNumber, lifeNumber_opp);
		lifePercentage = Constant.dayNumberCompatiblityValue
				.get(Constant.dayNumberCompatiblity.indexOf(""
						+ lifestatus));
		/* CHALDEAN CALCULATION END */

		/* Pythagoras Calculation Start */
		String zodiac_element = elements + "-" + elements_opp;
		elementPercentage = Constant.zodiacCompatiblityValue
				.get(Constant.zodiacCompatiblity.indexOf("" + zodiac_element));
		// A pair counts as compatible when both numbers are even or both are odd; hearts 4 and 6
		// give "10" and one more compatible attribute, while 3 and 4 give "0".
		if (returnOddEvenNumber(heartsNumber) == returnOddEvenNumber(heartsNumber_opp)) {
			heartsPercentage = 10 + "";

			compatible_attributes = compatible_attributes + 1;
		} else {
			heartsPercentage = 0 + "";

		}
		if (returnOddEvenNumber(personalityNumber) == returnOddEvenNumber(personalityNumber_opp)) {
			personalityPercentage = 10 + "";

			compatible_attributes = compatible_attributes + 1;
		} else {
			personalityPercentage = 0 + "";

		}
		if (returnOddEvenNumber(destinyNumber) == returnOddEvenNumber(destinyNumber_opp)) {
			destinyPercentage = 10 + "";

			compatible_attributes = compatible_attributes + 1;
		} else {
			destinyPercentage = 0 + "";

		}

		if (returnOddEvenNumber(selfNumber) == returnOddEvenNumber(selfNumber_opp)) {
			selfPercentage = 10 + "";

			compatible_attributes = compatible_attributes + 1;
		} else {
			selfPercentage = 0 + "";

		}
		if (returnOddEvenNumber(lifePathNumber) == returnOddEvenNumber(lifePathNumber_opp)) {
			lifePathPercentage = 10 + "";

			compatible_attributes = compatible_attributes + 1;
		} else {
			lifePathPercentage = 0 + "";

		}
		/* Pythagoras Calculation End */
		totalCompatiblityPercentage = Integer.parseInt(dayPercentage)
				+ Integer.parseInt(lifePercentage)
				+ Integer.parseInt(elementPercentage)
				+ Integer.parseInt(heartsPercentage)
				+ Integer.parseInt(personalityPercentage)
				+ Integer.parseInt(selfPercentage)
				+ Integer.parseInt(lifePathPercentage)
				+ Integer.parseInt(destinyPercentage);
	}

	

	/**
	 * Returns "even" when the number divides by two and "odd" otherwise; negative odd numbers also
	 * come out "odd", since only the zero remainder is tested.
	 */
	public String returnOddEvenNumber(int number) {
		String status = null;
		if (number % 2 == 0) {
			status = "even";
		} else {
			status = "odd";
		}

		return status;
	}

	/**
	 * Shows each person's raw numbers and element name in the matching views; it changes no fields
	 * and computes nothing.
	 */
	public void initialiseView() {
		/* Set Day number value */
		TextView dayValue = (TextView) findViewById(R.id.day_value);
		dayValue.setText("" + dayNumber);

		/*
		 * Life Number Value Start
		 */

		TextView lifeValue = (TextView) findViewById(R.id.life_value);
		lifeValue.setText("" + lifeNumber);
		/* End life numbers */
		/*
		 * Heart Number Value Start
		 */

		TextView heartsValue = (TextView) findViewById(R.id.heart_value);
		heartsValue.setText("" + heartsNumber);
		/* End Hearts Numbers */

		/*
		 * Destiny Number Value Start
		 */

		TextView destinyValue = (TextView) findViewById(R.id.destiny_value);
		destinyValue.setText("" + destinyNumber);
		/* End Destany Number */
		/*
		 * Lifepath Number Value Start
		 */

		TextView lifePathValue = (TextView) findViewById(R.id.path_value);
		lifePathValue.setText("" + lifePathNumber);
		/* End lifePath Numbers */
		/*
		 * Personality Number Value Start
		 */

		TextView personalityValue = (TextView) findViewById(R.id.personality_value);
		personalityValue.setText("" + personalityNumber);
		/* End Personality Number */
		/*
		 * Self Number Value Start
		 */
		TextView selfValue = (TextView) findViewById(R.id.self_value);
		selfValue.setText("" + selfNumber);
		/* End Self Number */
		/* Elements Name */
		TextView elements = (TextView) findViewById(R.id.elements_value);
		elements.setText("" + this.elements);
		/*
		 * Day Number Value Start For opposite
		 */

		TextView dayValueOpp = (TextView) findViewById(R.id.dayvalue_opp);
		dayValueOpp.setText("" + dayNumber_opp);

		/*
		 * Life Number Value Start For opposite
		 */

		TextView lifeValueOpp = (TextView) findViewById(R.id.lifevalue_opp);
		lifeValueOpp.setText("" + lifeNumber_opp);
		/* End life numbers */
		/*
		 * Heart Number Value Start For opposite
		 */

		TextView heartsValueOpp = (TextView) findViewById(R.id.hertvalue_opp);
		heartsValueOpp.setText("" + heartsNumber_opp);
		/* End Hearts Numbers */

		/*
		 * Destiny Number Value Start For opposite
		 */

		TextView destinyValueOpp = (TextView) findViewById(R.id.destvalue_opp);
		destinyValueOpp.setText("" + destinyNumber_opp);
		/* End Destany Number */
		/*
		 * Lifepath Number Value Start For opposite
		 */

		TextView lifePathValueOpp = (TextView) findViewById(R.id.pathvalue_opp);
		lifePathValueOpp.setText("" + lifePathNumber_opp);
		/* End lifePath Numbers */
		/*
		 * Personality Number Value Start For opposite
		 */

		TextView personalityValueOpp = (TextView) findViewById(R.id.pervalue_opp);
		personalityValueOpp.setText("" + personalityNumber_opp);
		/* End Personality Number */
		/*
		 * Self Number Value Start For opposite
		 */
		TextView selfValueOpp = (TextView) findViewById(R.id.selfvalue_opp);
		selfValueOpp.setText("" + selfNumber_opp);
		/* End Self Number */
		/* Elements Name */
		TextView elementsOpp = (TextView) findViewById(R.id.elementsvalue_opp);
		elementsOpp.setText("" + elements_opp);

	}
	
	/**
	 * Rebuilds all ten lists from the table's Records.Record array, one entry per row and list.
	 * Any exception is only printed, so on a failure the lists are left as they were at that
	 * point.
	 */
	public void getParseddata() {
		try {
			// The table text is read by JSONParser with the VALUE_CC selector, then parsed into a
			// JSONObject.
			JSONObject obj = new JSONObject(new JSONParser(this, JSONParser.VALUE_CC).loadJSONFromAsset());

			// Getting the compatibility table rows
			JSONObject m_jobj = obj.getJSONObject("Records");
			JSONArray m_jArry = m_jobj.getJSONArray("Record");
			number = new ArrayList<String>();
			number_1 = new ArrayList<String>();
			number_2= new ArrayList<String>();
			number_3 = new ArrayList<String>();
			number_4 = new ArrayList<String>();
			number_5 = new ArrayList<String>();
			number_6 = new ArrayList<String>();
			number_7 = new ArrayList<String>();
			number_8 = new ArrayList<String>();
			number_9 = new ArrayList<String>();

			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jo_inside = m_jArry.getJSONObject(i);
				JSONObject row = jo_inside.getJSONObject("Row");
				String number_string = row.getString("A");
				String totalOne = row.getString("B");
				String totalTwo = row.getString("C");
				String totalThree = row.getString("D");
				String totalFour = row.getString("E");
				String totalFive = row.getString("F");
				String totalSix = row.getString("G");
				String totalSeven = row.getString("H");
				String totalEight = row.getString("I");
				String totalNine = row.getString("J");
				// Column A is the number, columns B-J its status against 1-9
				number.add(number_string);
				number_1.add(totalOne);
				number_2.add(totalTwo);
				number_3.add(totalThree);
				number_4.add(totalFour);
				number_5.add(totalFive);
				number_6.add(totalSix);
				number_7.add(totalSeven);
				number_8.add(totalEight);
				number_9.add(totalNine);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans every row for one whose key equals day_number, then reads the column for
	 * day_number_opp. With 3 and 5, the row keyed "3" gives its value from number_5. When several
	 * rows match, the last one wins; with no match, or a second number outside 1 to 9, the result
	 * is null.
	 */
	public String dayNumberStatus(int day_number, int day_number_opp) {
		String status = null;
		for (int i = 0; i < number.size(); i++) {
			String day_index = number.get(i);
			if (day_index.equalsIgnoreCase("" + day_number)) {
				if (day_number_opp == 1) {
					status = number_1.get(i);
				} else if (day_number_opp == 2) {
					status = number_2.get(i);
				} else if (day_number_opp == 3) {
					status = number_3.get(i);
				} else if (day_number_opp == 4) {
					status = number_4.get(i);
				} else if (day_number_opp == 5) {
					status = number_5.get(i);
				} else if (day_number_opp == 6) {
					status = number_6.get(i);
				} else if (day_number_opp == 7) {
					status = number_7.get(i);
				} else if (day_number_opp == 8) {
					status = number_8.get(i);
				} else if (day_number_opp == 9) {
					status = number_9.get(i);
				}
			}
		}

		return status;
	}

	/**
	 * Must run after layout and close are set, since the PopupWindow wraps that content and the
	 * close button only dismisses it. The popup spans the full width and wraps its height.
	 */
	public void popupInit() {
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMessage.dismiss();
			}
		});
		popupMessage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMessage.setContentView(layout);

	}

	/**
	 * Only Green and Red are matched, ignoring case; any other colour name, null excepted, falls
	 * through to yellow.
	 */
	public void setColor(String firstPerColor,TextView textView) {
		if (firstPerColor.equalsIgnoreCase("Green")) {
			textView.setTextColor(getResources().getColor(
					R.color.green));
		} else if (firstPerColor.equalsIgnoreCase("Red")) {
			textView.setTextColor(getResources().getColor(
					R.color.red));
		} else {
			textView.setTextColor(getResources().getColor(
					R.color.yellow));
		}
	}
	
	/**
	 * Maps the total into four bands: under 40, 40 to 60, 61 to 70 and over 70. A total of 65 uses
	 * the "60" key and the good tag. Because the last test covers everything left, every int gets
	 * a colour and a background on the percentage view.
	 */
	public String calculateTotalPercentage(int totalPercentage){
		String color = null;
		if(totalPercentage < 40){
			color = Constant.comp_percentage_color.get(Constant.comp_percentage_total.indexOf("39"));
			percentage.setBackgroundDrawable(getResources().getDrawable(R.drawable.score_tag_critical_one));
		} else if(totalPercentage <= 60){
			color = Constant.comp_percentage_color.get(Constant.comp_percentage_total.indexOf("40"));
			percentage.setBackgroundDrawable(getResources().getDrawable(R.drawable.score_tag_average_one));
		} else if (totalPercentage <= 70) {
			color = Constant.comp_percentage_color.get(Constant.comp_percentage_total.indexOf("60"));
			percentage.setBackgroundDrawable(getResources().getDrawable(R.drawable.score_tag_good_one));
		} else if (totalPercentage > 70) {
			color = Constant.comp_percentage_color.get(Constant.comp_percentage_total.indexOf("71"));
			percentage.setBackgroundDrawable(getResources().getDrawable(R.drawable.score_tag_one));
		}
		return color;
	}
	/**
	 * Takes either a status word or a colour name and returns a colour value, so one helper can
	 * colour both the Chaldean words and the element status; it needs a non-null argument.
	 */
	public int returnColor(String status){
		int color;
		if(status.equalsIgnoreCase("Friendly")||status.equalsIgnoreCase("Favorable")){
			color = getResources().getColor(R.color.green);
		}else if(status.equalsIgnoreCase("Inmical")||status.equalsIgnoreCase("Unfavorable")){
			color = getResources().getColor(R.color.red);
		}else if(status.equalsIgnoreCase("Green")){
			color = getResources().getColor(R.color.green);
		}else if(status.equalsIgnoreCase("Red")){
			color = getResources().getColor(R.color.red);
		}else if(status.equalsIgnoreCase("Yellow")){
			color = getResources().getColor(R.color.yellow);
		}else{
			color = getResources().getColor(R.color.orange);
		}
		return color;
	}
	/**
	 * Needs the percentage fields from calculation(); the Chaldean and element shares use the
	 * tiered icon rule, the five parity shares use the two-state rule.
	 */
	public void SetColorIcon(){
		ImageView dayIcon = (ImageView) findViewById(R.id.status_image);
		dayIcon.setImageDrawable(ChcekIconColor(dayPercentage));
		ImageView lifeIcon = (ImageView) findViewById(R.id.status_image_life);
		lifeIcon.setImageDrawable(ChcekIconColor(lifePercentage));
		ImageView elementsIcon = (ImageView) findViewById(R.id.status_image_elements);
		elementsIcon.setImageDrawable(ChcekIconColor(elementPercentage));
		ImageView heartsIcon = (ImageView) findViewById(R.id.status_image_heart);
		heartsIcon.setImageDrawable(ChcekPythaIconColor(heartsPercentage));
		ImageView personalityIcon = (ImageView) findViewById(R.id.status_image_pers);
		personalityIcon.setImageDrawable(ChcekPythaIconColor(personalityPercentage));
		ImageView destinyIcon = (ImageView) findViewById(R.id.status_image_dest);
		destinyIcon.setImageDrawable(ChcekPythaIconColor(destinyPercentage));
		ImageView selfIcon = (ImageView) findViewById(R.id.status_image_self);
		selfIcon.setImageDrawable(ChcekPythaIconColor(selfPercentage));
		ImageView lifePathIcon = (ImageView) findViewById(R.id.status_image_path);
		lifePathIcon.setImageDrawable(ChcekPythaIconColor(lifePathPercentage));
	}
	
    /**
     * Tiered rule for table-based shares: "20" or "15" gives the green icon, "10" the yellow one,
     * and any other value the red one.
     */
    public Drawable ChcekIconColor(String percentage){
    	Drawable icon;
    	if(percentage.equalsIgnoreCase("20")){
    		icon = getResources().getDrawable(R.drawable.refresh_green);
    	}else if(percentage.equalsIgnoreCase("15")){
    		icon = getResources().getDrawable(R.drawable.refresh_green);
    	}else if(percentage.equals("10")){
    		icon = getResources().getDrawable(R.drawable.refresh_yellow);
    	}else{
    		icon = getResources().getDrawable(R.drawable.refresh_red);
    	}
    	return icon;
    }
    /**
     * Two-state rule for parity shares: "10" is green and "0" is red; any other string returns
     * null, but calculation() only ever sets these two values.
     */
    public Drawable ChcekPythaIconColor(String percentage){
    	Drawable icon = null;	
    	if(percentage.equalsIgnoreCase("10")){
    		icon = getResources().getDrawable(R.drawable.refresh_green);
    	}else if(percentage.equals("0")){
    		icon = getResources().getDrawable(R.drawable.refresh_red);
    	}
    	return icon;
    }
}
