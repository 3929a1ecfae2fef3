/*
 * Shows a numerology breakdown for a name, filled entirely from the extras of the intent that
 * started this activity. onCreate runs init, which fills the summary views and wires tap handlers,
 * then breakDownCalculation, which fills an inflated popup layout and calls popupInit to wrap it
 * in a PopupWindow. Tapping the percentage tag shows that popup, and tapping a breakdown row calls
 * passIntent to open NameInterpretationDescrption with that row's data plus every incoming extra.
 * The fields popupMessage, layout, close and percentage are shared across these steps, so init
 * must run before breakDownCalculation, and breakDownCalculation before popupInit.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.constants.Constant;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class NameInterpretation extends Activity{

	/**
	 * Created in popupInit, which runs later in onCreate than the listener that uses it; that
	 * listener can only fire after onCreate returns, so the popup exists by then.
	 */
	PopupWindow popupMessage;
	TextView popupText;
	Button close;
	/**
	 * Kept as a field because breakDownCalculation passes it to calculateTotalPercentage again
	 * after init has already styled it.
	 */
	TextView percentage;
	/**
	 * Root view of the inflated popup_layout, set in breakDownCalculation and handed to the
	 * PopupWindow in popupInit.
	 */
	View layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_interpretation);
		// init must come first: it assigns the percentage field that breakDownCalculation later
		// styles.
		init();
		FlurryAgent.logEvent("Name Interpretation page viewed");
		ImageView back = (ImageView)findViewById(R.id.back_logo);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
			}
		});
		// Builds the popup's contents and then creates the PopupWindow itself through popupInit.
		breakDownCalculation();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session opened here is closed in onStop, so each visible period is one
		// session.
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
		// Plays the same exit animation as the back logo, so both ways of leaving look the same.
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}
	
	/**
	 * Reads every displayed value from the launching intent, chooses one of three image sources,
	 * and attaches a tap handler to each breakdown row and to the percentage tag.
	 */
	public void init()	{
		final TextView name = (TextView)findViewById(R.id.name);
		final TextView fullName = (TextView)findViewById(R.id.full_name);
		final TextView birthDate = (TextView)findViewById(R.id.birth_date);
		final ImageView profile_image = (ImageView)findViewById(R.id.image);
		percentage = (TextView)findViewById(R.id.percentage);
		final TextView hearts_desire = (TextView)findViewById(R.id.hearts_value);
		final TextView personality = (TextView)findViewById(R.id.personality_value);
		final TextView destiny = (TextView)findViewById(R.id.destiny_value);
		final TextView subconciousSelf = (TextView)findViewById(R.id.subconcius_value);
		final TextView karmicLessons = (TextView)findViewById(R.id.karmic_value);
		final TextView hiddenPassions = (TextView)findViewById(R.id.hidden_value);
		final TextView firstNameTotal = (TextView)findViewById(R.id.first_name_value);
		final TextView fullNameTotal = (TextView)findViewById(R.id.full_name_value);
		final RelativeLayout firstNameClick = (RelativeLayout)findViewById(R.id.relative_layout_2);
		final RelativeLayout fullNameClick = (RelativeLayout)findViewById(R.id.relative_layout_3);
		final RelativeLayout heartsClick = (RelativeLayout)findViewById(R.id.relative_layout_4);
		final RelativeLayout personalityClick = (RelativeLayout)findViewById(R.id.relative_layout_5);
		final RelativeLayout destinyClick = (RelativeLayout)findViewById(R.id.relative_layout_6);
		final RelativeLayout karmicClick = (RelativeLayout)findViewById(R.id.relative_layout_7);
		final RelativeLayout hiddenClick = (RelativeLayout)findViewById(R.id.relative_layout_8);
		final RelativeLayout subconciousClick = (RelativeLayout)findViewById(R.id.relative_layout_9);
		
		Intent intent = NameInterpretation.this.getIntent();
		ArrayList<String> karmicLessonsArray = intent.getStringArrayListExtra("karmic_lessons");
		ArrayList<String> hiddenPassionsArray = intent.getStringArrayListExtra("hidden_passions");
		name.setText(intent.getStringExtra("regular_name"));
		fullName.setText(intent.getStringExtra("full_name"));
		birthDate.setText(intent.getStringExtra("birth_date"));
		// The percentage extra arrives as a string; if it is missing, the tag shows "null%".
		percentage.setText(intent.getStringExtra("percentage") + "%");
		// Missing number extras show their default: -1 for the Pythagorean numbers, -123 for the
		// two Chaldean totals.
		hearts_desire.setText(intent.getIntExtra("hearts_number", -1) + "");
		personality.setText(intent.getIntExtra("personality_number", -1) + "");
		destiny.setText(intent.getIntExtra("destiny_number", -1) + "");
		subconciousSelf.setText(intent.getIntExtra("self_number", -1) + "");
		firstNameTotal.setText(intent.getIntExtra("first_name_total", -123) + "");
		fullNameTotal.setText(intent.getIntExtra("full_name_total", -123) + "");
		StringBuilder karmic = new StringBuilder();
		StringBuilder hidden = new StringBuilder();
		// Both lists must be present in the intent; an empty list shows "None" instead of a joined
		// string.
		if(!karmicLessonsArray.isEmpty())	{
			for (int i = 0; i < karmicLessonsArray.size(); i++) {
				karmic.append(karmicLessonsArray.get(i) + ",");
			}
			// The index removes the trailing comma only when every entry is one character: for
			// ["3","5"] the builder holds "3,5," (length 4), and 2*2-1 = 3 is the last comma,
			// leaving "3,5".
			karmicLessons.setText(karmic.deleteCharAt(karmicLessonsArray.size() * 2 - 1) + "");
		}
		else	{
			karmicLessons.setText("None");
		}
		if(!hiddenPassionsArray.isEmpty())	{
			for (int j = 0; j < hiddenPassionsArray.size(); j++) {
				hidden.append(hiddenPassionsArray.get(j) + ",");
			}
			hiddenPassions.setText(hidden.deleteCharAt(hiddenPassionsArray.size() * 2 - 1) + "");
		}
		else	{
			hiddenPassions.setText("None");
		}
		// A non-null image_path takes priority; otherwise the byte array is decoded, and with
		// neither the bundled default image is used.
		final byte[] image = intent.getByteArrayExtra("profile_image");
		final String image_path = intent.getStringExtra("image_path");
		if(image_path == null)	{
			if(intent.getByteArrayExtra("profile_image") == null)	{
				profile_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_image));
				profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
				// Converts 2 dp to pixels for the current screen density, e.g. a density of 2.0
				// gives 4.0 and a padding of 4 px on each side.
				float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
				profile_image.setPadding((int)left, (int)left, (int)left, (int)left);
			}
			else	{
				Bitmap profileImage = BitmapFactory.decodeStream(new ByteArrayInputStream(image));
				profile_image.setImageBitmap(profileImage);
				profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
				float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
				profile_image.setPadding((int)left, (int)left, (int)left, (int)left);
			}
		}
		else	{
			// image_path is looked up by name as a drawable resource in this package, not as a
			// file path.
			Drawable drawable = getResources().getDrawable(getResources().getIdentifier(image_path + "", "drawable", getPackageName()));
			profile_image.setImageDrawable(drawable);
			profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
			float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
			profile_image.setPadding((int)left, (int)left, (int)left, (int)left);
		}
		// Picks the tag's background from the numeric score. parseInt throws if the percentage
		// extra is missing or not an integer.
		calculateTotalPercentage(Integer.parseInt(intent.getStringExtra("percentage")), percentage);
		
		// Single-number rows wrap their value in a one-element list, so passIntent always receives
		// a list; the karmic and hidden rows pass their lists as they are.
		firstNameClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				// Reads the extra again at tap time with default -1, not the -123 that init
				// displays for a missing value.
				array.add(getIntent().getIntExtra("first_name_total", -1) + "");
				passIntent("First Name", "Chaldean Numerology", array);
			}
		});
		
		fullNameClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				array.add(getIntent().getIntExtra("full_name_total", -1) + "");
				passIntent("Full Name", "Chaldean Numerology", array);
			}
		});
		
		heartsClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				array.add(getIntent().getIntExtra("hearts_number", -1) + "");
				passIntent("Heart's Desire", "Pythagorean Numerology", array);
			}
		});
		
		personalityClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				array.add(getIntent().getIntExtra("personality_number", -1) + "");
				passIntent("Personality", "Pythagorean Numerology", array);
			}
		});
		
		destinyClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				array.add(getIntent().getIntExtra("destiny_number", -1) + "");
				passIntent("Destiny", "Pythagorean Numerology", array);
				
			}
		});
		
		karmicClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the raw list from the intent, which may be empty.
				passIntent("Karmic Lessons", "Pythagorean Numerology", getIntent().getStringArrayListExtra("karmic_lessons"));
			}
		});
		
		hiddenClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				passIntent("Hidden Passions", "Pythagorean Numerology", getIntent().getStringArrayListExtra("hidden_passions"));
			}
		});
		
		subconciousClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> array = new ArrayList<String>();
				array.add(getIntent().getIntExtra("self_number", -1) + "");
				passIntent("Subconscious Self", "Pythagorean Numerology", array);
			}
		});
		
		percentage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drops the popup directly below the percentage tag with no offset.
				popupMessage.showAsDropDown(percentage, 0, 0);
			}
		});
	}

	/**
	 * Starts NameInterpretationDescrption with the tapped row's label, numerology system and
	 * values. Every extra this screen received is copied over as well, so the description screen
	 * gets the same name, image and breakdown data.
	 */
	public void passIntent(String stringName, String numerology, ArrayList<String> value)	{
		Intent intent = new Intent(NameInterpretation.this, NameInterpretationDescrption.class);
		intent.putExtra("value", value);
		intent.putExtra("string", stringName);
		intent.putExtra("numerology", numerology);
		intent.putExtra("birth_date", getIntent().getStringExtra("birth_date"));
		intent.putExtra("profile_image", getIntent().getByteArrayExtra("profile_image"));
		intent.putExtra("image_path", getIntent().getStringExtra("image_path"));
		intent.putExtra("regular_name", getIntent().getStringExtra("regular_name"));
		intent.putExtra("full_name", getIntent().getStringExtra("full_name"));
		intent.putExtra("percentage", getIntent().getStringExtra("percentage"));
		intent.putExtra("first_name_status", getIntent().getStringExtra("first_name_status"));
		intent.putExtra("dob_status_first", getIntent().getStringExtra("dob_status_first"));
		intent.putExtra("dob_status", getIntent().getStringExtra("dob_status"));
		intent.putExtra("first_percentage", getIntent().getStringExtra("first_percentage"));
		intent.putExtra("full_name_status", getIntent().getStringExtra("full_name_status"));
		intent.putExtra("second_percentage", getIntent().getStringExtra("second_percentage"));
		// Integer extras are re-read with default -1, so a missing value is forwarded as -1 rather
		// than left out.
		intent.putExtra("kramic_count", getIntent().getIntExtra("kramic_count", -1));
		intent.putExtra("third_percentage", getIntent().getStringExtra("third_percentage"));
		intent.putExtra("fourth_percentage", getIntent().getStringExtra("fourth_percentage"));
		intent.putExtra("ky_count", getIntent().getIntExtra("ky_count", -1));
		intent.putExtra("fifth_percentage", getIntent().getStringExtra("fifth_percentage"));
		intent.putExtra("sixth_percentage", getIntent().getStringExtra("sixth_percentage"));
		// The forward animation is the mirror of the one used when leaving this screen.
		startActivity(intent);
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
	
	/**
	 * Sets the tag's background drawable for the score band and returns that band's colour name
	 * from Constant. Bands: under 40, 40 to 60, 61 to 75, above 75. A score of 70 fails the first
	 * two tests and takes the third branch, the one keyed "60" with the good drawable.
	 */
	public String calculateTotalPercentage(int totalPercentage, TextView percentage){
		String color = null;
		if(totalPercentage < 40){
			color = Constant.percentage_total_value.get(Constant.percentage_total.indexOf("39"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_critical_one));
		}
		else if(totalPercentage <= 60){
			color = Constant.percentage_total_value.get(Constant.percentage_total.indexOf("40"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_average_one));
		}
		else if(totalPercentage <= 75){
			color = Constant.percentage_total_value.get(Constant.percentage_total.indexOf("60"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_good_one));
		}
		else if(totalPercentage > 75){
			color = Constant.percentage_total_value.get(Constant.percentage_total.indexOf("75"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_one));
		}
		return color;
	}
	
	/**
	 * Maps a status word or a colour name to a colour value, case-insensitively: "Friendly" and
	 * "Favorable" give green, "Inmical" and "Unfavorable" give red, and "Green", "Red" and
	 * "Yellow" give their own colour.
	 */
	public int returnColor(String status)	{
		int color; 
		if(status.equalsIgnoreCase("Friendly") || status.equalsIgnoreCase("Favorable"))
			color = getResources().getColor(R.color.green);
		else if(status.equalsIgnoreCase("Inmical") || status.equalsIgnoreCase("Unfavorable"))
			color = getResources().getColor(R.color.red);
		else if(status.equalsIgnoreCase("Green"))
			color = getResources().getColor(R.color.green);
		else if(status.equalsIgnoreCase("Red"))
			color = getResources().getColor(R.color.red);
		else if(status.equalsIgnoreCase("Yellow"))
			color = getResources().getColor(R.color.yellow);
		else	{
			// Any other word, including "Neutral", gives orange.
			color = getResources().getColor(R.color.orange);
		}
		return color;
	}
	
	/**
	 * Reads the six sub-scores, the status words and two counts from the intent, then writes each
	 * into the popup with its band colour and an HTML explanation line.
	 */
	public void breakDownCalculation()	{
		String firstNameStatus = getIntent().getStringExtra("first_name_status");
		String dobStatusFirst = getIntent().getStringExtra("dob_status_first");
		String dobStatus = getIntent().getStringExtra("dob_status");
		String firstPercentage = getIntent().getStringExtra("first_percentage");
		String fullNameStatus = getIntent().getStringExtra("full_name_status");
		String secondPercentage = getIntent().getStringExtra("second_percentage");
		int kramicCount = getIntent().getIntExtra("kramic_count", -1);
		String thirdPercentage = getIntent().getStringExtra("third_percentage");
		String fourthPercentage = getIntent().getStringExtra("fourth_percentage");
		int kyCount = getIntent().getIntExtra("ky_count", -1);
		String fifthPercentage = getIntent().getStringExtra("fifth_percentage");
		String sixthPercentage = getIntent().getStringExtra("sixth_percentage");
		
		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// popuplayout is the root of popup_layout itself, so viewGroup is null here and layout is
		// the popup's own detached view.
		layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
		close = (Button)layout.findViewById(R.id.close);
		// Each colour is found by locating the score string in one Constant list and reading the
		// same index from a matching colour list. A score not in the list gives index -1, and
		// get(-1) throws.
		String firstPerColor =  Constant.analysissecondCalculationColor.get(Constant.analysisFirstCalculationValue.indexOf(firstPercentage + ""));
		String seconndPerColor =  Constant.analysissecondCalculationColor.get(Constant.analysisSecondCalculationValue.indexOf(secondPercentage + ""));
		String fourthPerColor =  Constant.dhpscorecolor.get(Constant.dhpscore.indexOf(fourthPercentage + ""));
		String thirdPerColor =  Constant.percentage_total_value.get(Constant.kramicLessonValue.indexOf(thirdPercentage + ""));
		String fifthPerColor =  Constant.ky_score_color.get(Constant.ky_score_value.indexOf(fifthPercentage + ""));
		String sixthPerColor =  Constant.dlpscorecolor.get(Constant.dlpscore.indexOf(sixthPercentage + ""));
		// Also resets the main tag's background, which init already set from the same value.
		String totalPerColor =  calculateTotalPercentage(Integer.parseInt(getIntent().getStringExtra("percentage")), percentage);
		
		TextView first_Percentage = (TextView)layout.findViewById(R.id.percentage_1);
		first_Percentage.setText(firstPercentage + "%");
		setColor(firstPerColor, first_Percentage);
		TextView second_Percentage = (TextView)layout.findViewById(R.id.percentage_2);
		second_Percentage.setText(secondPercentage + "%");
		setColor(seconndPerColor, second_Percentage);
		TextView third_Percentage = (TextView)layout.findViewById(R.id.percentage_3);
		third_Percentage.setText(thirdPercentage + "%");
		setColor(thirdPerColor, third_Percentage);
		TextView fourth_Percentage = (TextView)layout.findViewById(R.id.percentage_4);
		fourth_Percentage.setText(fourthPercentage + "%");
		setColor(fourthPerColor, fourth_Percentage);
		TextView fifth_Percentage = (TextView)layout.findViewById(R.id.percentage_5);
		fifth_Percentage.setText(fifthPercentage + "%");
		setColor(fifthPerColor, fifth_Percentage);
		TextView sixth_Percentage = (TextView)layout.findViewById(R.id.percentage_6);
		sixth_Percentage.setText(sixthPercentage + "%");
		setColor(sixthPerColor, sixth_Percentage);
		TextView total_percentage = (TextView)layout.findViewById(R.id.percentage_7);
		// The total and its colour both come from the intent's percentage.
		total_percentage.setText(getIntent().getStringExtra("percentage") + "%");
		setColor(totalPerColor, total_percentage);
		
		//Split Firstname Popup text
		TextView textFirstStatus = (TextView)layout.findViewById(R.id.textrow_1);
		String firstPopupStatus = "The " + "First Name" + " has a ";
		String chaldianText = "Chaldean Numerological Total & is";
		String redYellowGreen;
		// The fourth score chooses the Destiny-Heart-Desire word: 4 or less is "Inmical", 5 to 8
		// "Neutral", above 8 "Friendly". For example, 6 gives "Neutral", which returnColor shows
		// in orange.
		if(Integer.parseInt(fourthPercentage) <= 4)
			redYellowGreen = "Inmical";
		else if(Integer.parseInt(fourthPercentage) <= 8)
			redYellowGreen = "Neutral";
		else	{
			redYellowGreen = "Friendly";
		}
		String redYellowGreendlp;
		// Same scheme for the sixth score with lower cut-offs: 3 or less, 4 to 6, then above 6.
		if(Integer.parseInt(sixthPercentage) <= 3)
			redYellowGreendlp = "Inmical";
		else if(Integer.parseInt(sixthPercentage) <= 6)
			redYellowGreendlp = "Neutral";
		else	{
			redYellowGreendlp = "Friendly";
		}
		// returnColor's int is concatenated as a decimal number into the font colour attribute.
		// The status words are printed as received and coloured by returnColor's mapping.
		textFirstStatus.setText(Html.fromHtml(firstPopupStatus +  "<font color='" + returnColor(firstNameStatus) + "'>" + firstNameStatus + "</font>" + "<br>" + chaldianText + "<br>" + "<font color='" + returnColor(dobStatusFirst) + "'>" + dobStatusFirst + "</font>" + " to the Day & Life Number"));
		
		//Split Fullname Popup text
		TextView textSecondStatus = (TextView)layout.findViewById(R.id.textrow_2);
		String fullPopupStatus = "The " + "Full Name" + " has a ";
		textSecondStatus.setText(Html.fromHtml(fullPopupStatus + "<font color='" + returnColor(fullNameStatus) + "'>" + fullNameStatus + "</font>" + "<br>" + chaldianText + "<br>" + "<font color='" + returnColor(dobStatus) + "'>" + dobStatus + "</font>" + " to the Day & Life Number"));
 		TextView textThirdStatus = (TextView)layout.findViewById(R.id.textrow_3);
		// The karmic count is looked up as a string in one Constant list to get the wording shown;
		// -1 from a missing extra only works if "-1" is in that list.
		String kramicLesson = Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(kramicCount + ""));
		// thirdPerColor is already a colour name, so returnColor resolves it through its Green,
		// Red and Yellow branches.
		textThirdStatus.setText(Html.fromHtml("The " + "Full Nname" + " has <font color='" + returnColor(thirdPerColor) + "'>" + kramicLesson + "</font>" + " Karmic" + "<br>" + "Lesson numbers as per" + "<br>" + "Pythagorean Numerology"));
		TextView textFourthStatus = (TextView)layout.findViewById(R.id.textrow_4);
		textFourthStatus.setText(Html.fromHtml("The Destiny-Heart-Desire" +  "<br>" + "<font color='" + returnColor(redYellowGreen) + "'>" + redYellowGreen + "</font>" + " Personality Numbers are"));
		TextView textFifthStatus = (TextView)layout.findViewById(R.id.textrow_5);
		// kyCount itself is printed, coloured by the fifth score's band.
		textFifthStatus.setText(Html.fromHtml("The Full Nname has <font color='" + returnColor(fifthPerColor) + "'>" + kyCount + "</font>" + " Karmic" + "<br>" + "Essence years out of an average" + "<br>"+ "lifespan of 70 years"));
		TextView textSixthStatus = (TextView)layout.findViewById(R.id.textrow_6);
		textSixthStatus.setText(Html.fromHtml("The Destiny-LifePath are <br><font color='" + returnColor(redYellowGreendlp) + "'>" + redYellowGreendlp +  "</font>"));
		TextView textTotal = (TextView)layout.findViewById(R.id.textrow_7);
		textTotal.setText("V2K GRID Total");
		// Must run after layout and close are assigned above, since popupInit uses both.
		popupInit();
		
	}

	/**
	 * Wraps layout in a full-width PopupWindow whose height fits its content. The close button
	 * dismisses it, and the percentage tag's listener shows it again.
	 */
	public void popupInit()	{
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupMessage.dismiss();
			}
		});
		popupMessage = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMessage.setContentView(layout);
	}
	
	/**
	 * Only "Green" and "Red" are matched case-insensitively; any other colour name, including
	 * "Yellow", gives yellow text.
	 */
	public void setColor(String firstPerColor, TextView textView)	{
		if(firstPerColor.equalsIgnoreCase("Green"))
			textView.setTextColor(getResources().getColor(R.color.green));
		else if(firstPerColor.equalsIgnoreCase("Red"))
			textView.setTextColor(getResources().getColor(R.color.red));
		else	{
			textView.setTextColor(getResources().getColor(R.color.yellow));
		}
	}
}
