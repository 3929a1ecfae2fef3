/*
 * Shows the detail page for one numerology result. onCreate reads the name, birth date, score and
 * image from the launching Intent and fills the header. It then picks descriptions from one of two
 * paths: a Chaldean record indexed by the first value, or Pythagorean records matched by
 * title-prefixed keys. setDescription reveals one row per value, and breakDownCalculation builds a
 * breakdown popup from more extras, which popupInit wraps in a PopupWindow shown by tapping the
 * percentage. getParsedDataPytha must fill the parallel lists number_value and number_descrption
 * before pythagoreanDescrption reads them.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.calculations.JSONParser;
import com.quarovia.namemyworld.constants.Constant;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields carry state between the steps of onCreate. The parsed lookup lists, the shown values
 * and descriptions, and the popup view and window all live here so that later methods and click
 * listeners can reach them.
 */
public class NameInterpretationDescrption extends Activity implements AbsListView.OnScrollListener {
	
	/**
	 * Description texts from column B of the Pythagorean asset, kept at the same index as their
	 * key in number_value; both lists are built only by getParsedDataPytha.
	 */
	ArrayList<String> number_descrption;
	/**
	 * Lookup keys from column A, such as a title prefix joined to a number; an entry's index here
	 * selects its text in number_descrption.
	 */
	ArrayList<String> number_value;
	ScrollView scroll;
	/**
	 * Texts shown on the page, one per entry of value in the same order; the Chaldean path
	 * replaces the list with one holding at most one element.
	 */
	ArrayList<String> description;
	/**
	 * Header score view, also the anchor for the popup and the view whose background
	 * calculateTotalPercentage sets.
	 */
	TextView percentage;
	String title;
	/**
	 * Numbers passed in the "value" extra; their count decides how many description rows are
	 * revealed.
	 */
	ArrayList<String> value;
	/**
	 * Assigned in popupInit, which runs at the end of onCreate; the percentage click listener
	 * reads it only on a tap, after that.
	 */
	PopupWindow popupMessage;
	TextView popupText;
	
	// Variable Define
	View layout;
		
	// Button Define
		Button close;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.name_interpretation_descrption);
		
		FlurryAgent.logEvent("Description page viewed");
		// getting intents from previous activity
		Intent intent=getIntent();
		
		// getting xml as reference
		final TextView name 				=(TextView) findViewById(R.id.name);
		final TextView full_name 			=(TextView) findViewById(R.id.full_name);
		final TextView birth_date 			=(TextView) findViewById(R.id.birth_date);
		
		ImageView profile_image=(ImageView) findViewById(R.id.image);
		percentage=(TextView) findViewById(R.id.percentage);
		
		name.setText(intent.getStringExtra("regular_name"));
		full_name.setText(intent.getStringExtra("full_name"));
		birth_date.setText(intent.getStringExtra("birth_date"));		
		// The raw extra is shown with "%" appended here and parsed as an integer further down.
		percentage.setText(intent.getStringExtra("percentage")+"%");
		
		// getting image from intent
		final byte[] image 						= intent.getByteArrayExtra("profile_image"); 
		// A non-null image_path is treated as the name of a drawable resource in this package and
		// takes priority over the image bytes.
		String path=intent.getStringExtra("image_path");
	
		
		// Close the Activity On Back Press
		final ImageView back=(ImageView) findViewById(R.id.back_logo);
		
		
		scroll=(ScrollView) findViewById(R.id.ScrollView01);	
		
		percentage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Shows the breakdown popup just below the score view with no offset.
				popupMessage.showAsDropDown(percentage, 0, 0);
			}
		});
		
		
		// Closing the current Activity
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				// Called after finish so the closing transition uses the same animation pair as
				// onBackPressed.
				overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
			}
		});		
		
		// Image priority: a drawable named by image_path, then the decoded bytes, then the bundled
		// placeholder. Every branch applies a white background and 2dp padding, so the white shows
		// as a thin frame.
		if(path==null)
		{
			if(intent.getByteArrayExtra("profile_image")==null)
			{
				profile_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_image));
				profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
				// applyDimension turns 2dp into pixels for this screen; at density 2.0 it gives
				// 4.0, cast to 4.
				float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
				profile_image.setPadding((int)px, (int)px, (int)px, (int)px); 
			}else
			{			
				// BitmapFactory decodes compressed image bytes and returns null when it cannot
				// decode them.
				Bitmap bmp=BitmapFactory.decodeStream(new ByteArrayInputStream(image));
				profile_image.setImageBitmap(bmp);	
				profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
				float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
				profile_image.setPadding((int)px, (int)px, (int)px, (int)px); 
			}
		}
		else
		{
			// getIdentifier looks up the resource ID by name within the drawable type of this
			// app's package.
			Drawable d=getResources().getDrawable( getResources().getIdentifier(path+"" , "drawable", getPackageName())); 
			profile_image.setImageDrawable(d);
			profile_image.setBackgroundColor(getResources().getColor(android.R.color.white));
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
			profile_image.setPadding((int)px, (int)px, (int)px, (int)px); 
		}
		
		// The percentage extra must be an integer string, because parseInt throws
		// NumberFormatException otherwise.
		int percentage_total=Integer.parseInt(intent.getStringExtra("percentage"));
		// Only the background this call sets is used here; the colour name it returns is dropped.
		calculateTotalPercentage(percentage_total, percentage);
		
		
		// Get Description and Total Called
		// value is null if the extra is absent.
		value=intent.getStringArrayListExtra("value");
		title=intent.getStringExtra("string");
		String numerology=intent.getStringExtra("numerology");
		// Starts empty so pythagoreanDescrption can append to it; the Chaldean branch replaces it.
		description=new ArrayList<String>();
		
		// Describe Description Code
		if(numerology.equalsIgnoreCase("Chaldean Numerology"))
		{
			// Only the first value is used, and its integer becomes the record index in the
			// Chaldean asset.
			description=getParsedDataChaldean(Integer.parseInt((value.get(0))));
						
		}else
		{
			// Must run first, since it fills the key and text lists that the next call searches.
			getParsedDataPytha();
			pythagoreanDescrption(title, description, value);	
		}
		
		// Page rows are filled before the popup is built; breakDownCalculation ends by creating
		// the popup window.
		setDescription(value, description, title,numerology);
		breakDownCalculation();
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session key comes from string resources; the session is closed in onStop.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	// Adds the descriptions for the given title and values
	public void pythagoreanDescrption(String title,ArrayList<String> description,ArrayList<String> value)
	{
		// Check if the title is Hearts Desire or not
		if(title.equalsIgnoreCase("Heart's Desire"))
		{
			// Each key is a prefix plus the value: "7" under "Heart's Desire" gives
			// "Hearts_Desire_7". The key's index in number_value picks the text at the same index
			// in number_descrption. Appending in order keeps description[i] matched to value[i]. A
			// title outside these six leaves description unchanged.
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Hearts_Desire_"+value.get(i))));
			}
		}
		// Check if the title is Personality or not
		else if(title.equalsIgnoreCase("Personality"))
		{
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Personality_"+value.get(i))));
			}
		}
		// Check if the title is Destiny or not
		else if(title.equalsIgnoreCase("Destiny"))
		{
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Destiny_"+value.get(i))));
			}
		}
		// Check if the title is Karmic Lessons or not
		else if(title.equalsIgnoreCase("Karmic Lessons"))
		{
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Karmic_Lesson_"+value.get(i))));
			}
			
			// With no values, a single "None" record is added, so setDescription's empty case
			// finds a text at index 0.
			if(value.isEmpty())
			{
				description.add(number_descrption.get(number_value.indexOf("Karmic_Lesson_"+"None" )));	
			}
		}
		
		// Check if the title is Hidden Passions or not
		else if(title.equalsIgnoreCase("Hidden Passions"))
		{
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Hidden_Passion_"+value.get(i))));
			}
			
			// As with Karmic Lessons, an empty value list gets the single "Hidden_Passion_None"
			// text.
			if(value.isEmpty())
			{
				description.add(number_descrption.get(number_value.indexOf("Hidden_Passion_"+"None" )));	
			}
		}
		
		// Check if the title is Subconscious Self or not
		else if(title.equalsIgnoreCase("Subconscious Self"))
		{
			for(int i=0;i<value.size();i++)
			{
				description.add(number_descrption.get(number_value.indexOf("Subconscious_Self_"+value.get(i))));
				
			}
		}
	}

	
	// Chaldean Description method
	public ArrayList<String> getParsedDataChaldean(int value)
	{
		// Receives at most one text; it stays empty if loading or parsing throws, because the
		// exception is caught and only printed.
		ArrayList<String> descrption=new ArrayList<String>();
		
		try
		{		
			JSONParser parser= new JSONParser(NameInterpretationDescrption.this,JSONParser.NAME_INTERP_DESCRPTION_CHALDEAN);
			
					
				JSONObject jo_inside,jo;	
				jo=new JSONObject(parser.loadJSONFromAsset());
				
				JSONArray m_jArry = null;	
				// Expected shape: Records.Record is an array of objects, each holding a Row with
				// column A (the total) and column B (the text).
				m_jArry=jo.getJSONObject("Records").getJSONArray("Record");
				
					
					// The value is the array index: 12 reads element 12, and any value of 81 or
					// more reads element 81.
					if(value>=81)
						jo_inside=m_jArry.getJSONObject(81);
					else
						jo_inside=m_jArry.getJSONObject(value);
				
					JSONObject row=jo_inside.getJSONObject("Row");
					
					
					@SuppressWarnings("unused")
					String number_total=row.getString("A");
					String number_descrption=row.getString("B");
					descrption.add(number_descrption);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return descrption;
	}
	
	/**
	 * Loads every record of the Pythagorean asset into number_value (column A) and
	 * number_descrption (column B) at matching indexes, so a key's position finds its text.
	 */
	public void getParsedDataPytha()
	{
		try
		{		
			JSONParser parser= new JSONParser(NameInterpretationDescrption.this,JSONParser.NAME_INTERP_DESCRPTION_PYTHA);
			
			    JSONObject jo;		
				jo=new JSONObject(parser.loadJSONFromAsset());
				
				JSONArray m_jArry = null;	
				m_jArry=jo.getJSONObject("Records").getJSONArray("Record");
					
				// The lists are created only after the JSON parses, so a failure before this point
				// leaves the fields as they were.
				number_descrption=new ArrayList<String>();
				number_value=new ArrayList<String>();
				
				
				
				for (int i = 0; i < m_jArry.length(); i++) 
				{
				 
				    JSONObject jo_inside = m_jArry.getJSONObject(i);
				    JSONObject row=jo_inside.getJSONObject("Row");
				 
				    String number_total=row.getString("A");
				    String number_descrption=row.getString("B");
				    this.number_descrption.add(number_descrption);
				    number_value.add(number_total);
				
				}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sorts the total into four bands and sets the score view's matching background. Below 40 uses
	 * key "39", 40 to 60 uses "40", 61 to 75 uses "60", and above 75 uses "75". Each key's index
	 * in Constant.percentage_total picks the colour name from Constant.percentage_total_value,
	 * which is returned. For example, 60 falls in the "40" band and 61 in the "60" band. For any
	 * int one of the four branches runs.
	 */
	public String  calculateTotalPercentage(int percentage_total, TextView percentage)
	{
		String color = null;
		if(percentage_total<40)
		{
			color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("39"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_critical_one));
			
		}else if (percentage_total<=60)
		{
			color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("40"));		
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_average_one));	
		}else if (percentage_total<=75)
		{
			color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("60"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_good_one));
					
		}else if (percentage_total>75)
		{
			color=Constant.percentage_total_value.get(Constant.percentage_total.indexOf("75"));
			percentage.setBackground(getResources().getDrawable(R.drawable.score_tag_one));
	
		}
		return color;
	}
	
	/**
	 * Maps words to colour ints. Friendly or Favorable gives green, Inmical or Unfavorable gives
	 * red, and the colour names Green, Red and Yellow give their colours. Anything else, such as
	 * "Neutral", gives orange.
	 */
	public int returnColor(String status)
	{
		int color;
		if(status.equalsIgnoreCase("Friendly") || status.equalsIgnoreCase("Favorable"))
		{
			color=getResources().getColor(R.color.green);
		}
		else if(status.equalsIgnoreCase("Inmical") || status.equalsIgnoreCase("Unfavorable"))
		{
			color=getResources().getColor(R.color.red);	
		}else
		{
			if(status.equalsIgnoreCase("Green"))
			{
				color=getResources().getColor(R.color.green);
			}else if (status.equalsIgnoreCase("Red"))
			{
				color=getResources().getColor(R.color.red);	
			}
			else if (status.equalsIgnoreCase("Yellow"))
			{
				color=getResources().getColor(R.color.yellow);	
			}
			else
			{
				color=getResources().getColor(R.color.orange);
			}
		}
		
		return color;
		
	}
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same transition pair as the back icon, so both ways of leaving look alike.
		overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
	}

	
	/**
	 * Row i uses the ids at index i of four parallel arrays, so up to nine rows can be filled.
	 * Each filled row is made visible and given the title, value i and description i. This needs
	 * description to hold at least as many entries as value.
	 */
	private void setDescription(ArrayList<String> value,ArrayList<String> description, String title, String numerology)
	{
		
		final int layout_id[]={R.id.layout,R.id.layout_1,R.id.layout_2,R.id.layout_3,R.id.layout_4,R.id.layout_5,R.id.layout_6,R.id.layout_7,R.id.layout_8};
		final int title_id[]={R.id.title,R.id.title_1,R.id.title_2,R.id.title_3,R.id.title_4,R.id.title_5,R.id.title_6,R.id.title_7,R.id.title_8};
		final int value_id[]={R.id.count,R.id.count_1,R.id.count_2,R.id.count_3,R.id.count_4,R.id.count_5,R.id.count_6,R.id.count_7,R.id.count_8};
		final int descrption_id[]={R.id.descrption,R.id.descrption_1,R.id.descrption_2,R.id.descrption_3,R.id.descrption_4,R.id.descrption_5,R.id.descrption_6,R.id.descrption_7,R.id.descrption_8};
		
		// Set Labelling
		TextView numerology_text=(TextView) findViewById(R.id.chaldean);
		numerology_text.setText(numerology);
		
		// With two values, for example, only layout and layout_1 are made visible and filled.
		for(int i=0;i<value.size();i++)
		{
			RelativeLayout layout				=(RelativeLayout) findViewById(layout_id[i]);
			TextView title_text 				=(TextView) findViewById(title_id[i]);
			TextView value_text 				=(TextView) findViewById(value_id[i]);
			TextView descrption_text 		 	=(TextView) findViewById(descrption_id[i]);
			
			
			layout.setVisibility(View.VISIBLE);
			title_text.setText(title);
			value_text.setText(value.get(i));
			descrption_text.setText(description.get(i));
		}
		
	
		// For no values, the first row shows "None" with the single text added by the "None"
		// lookups.
		if(value.isEmpty())
		{
			RelativeLayout layout				=(RelativeLayout) findViewById(layout_id[0]);
			TextView title_text 				=(TextView) findViewById(title_id[0]);
			TextView value_text 				=(TextView) findViewById(value_id[0]);
			TextView descrption_text 		 	=(TextView) findViewById(descrption_id[0]);
		
			layout.setVisibility(View.VISIBLE);
			title_text.setText(title);
			value_text.setText("None");
			descrption_text.setText(description.get(0));
		}
				
	}

	// break down calculation text
	public void breakDownCalculation()
	{
	
		
		// First Calculation 
		String first_name_status=getIntent().getStringExtra("first_name_status");
		// These status strings are later passed to returnColor and shown as words in the popup.
		String dob_status_first=getIntent().getStringExtra("dob_status_first");
		String dob_status=getIntent().getStringExtra("dob_status");
		
		// DHPS CALCULATION
		String fourth_percentage=getIntent().getStringExtra("fourth_percentage");
		
		
		// KL Calculation
		String third_percentage=getIntent().getStringExtra("third_percentage");	
		// -1 stands for an absent extra; that -1 is then looked up as the string "-1" below.
		int kramic_count=getIntent().getIntExtra("kramic_count", -1);
		
		// KY Calculation
		String fifth_percentage=getIntent().getStringExtra("fifth_percentage");
		int ky_count=getIntent().getIntExtra("ky_count", -1);
		
		// DLPC Calculation
		String sixth_percentage=getIntent().getStringExtra("sixth_percentage");	
		
		// Recomputes the total's colour name, which also sets the header background a second time.
		String totalPerColor=calculateTotalPercentage(Integer.parseInt(getIntent().getStringExtra("percentage")), percentage );
		
		
		// Analysis Calculation
		String first_percentage=getIntent().getStringExtra("first_percentage");
		String full_name_status=getIntent().getStringExtra("full_name_status");
		String second_percentage=getIntent().getStringExtra("second_percentage");
		
		// Each colour comes from a key list and a colour list at the same index: the percentage
		// string's index in the key list picks the name. The first two use the same colour list
		// with different key lists.
		String first_per_color=Constant.analysissecondCalculationColor.get(Constant.analysisFirstCalculationValue.indexOf(""+first_percentage));
		String secondn_per_color=Constant.analysissecondCalculationColor.get(Constant.analysisSecondCalculationValue.indexOf(""+second_percentage));
		String fourth_per_color=Constant.dhpscorecolor.get(Constant.dhpscore.indexOf(""+fourth_percentage));
		// The third percentage is found in Constant.kramicLessonValue but takes its colour from
		// Constant.percentage_total_value at that index.
		String third_per_color=Constant.percentage_total_value.get(Constant.kramicLessonValue.indexOf(""+third_percentage));
		String fifth_per_color=Constant.ky_score_color.get(Constant.ky_score_value.indexOf(""+fifth_percentage));
		String sixth_per_color=Constant.dlpscorecolor.get(Constant.dlpscore.indexOf(""+sixth_percentage));
		
		
		RelativeLayout viewGroup=(RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// popuplayout is the root of popup_layout itself, so viewGroup is null here and layout is
		// the popup's own detached view.
		layout=layoutInflater.inflate(R.layout.popup_layout, viewGroup);
		
		// Close Button
		close=(Button) layout.findViewById(R.id.close);
		
		// First Per
		TextView first_Percentage=(TextView) layout.findViewById(R.id.percentage_1);
		first_Percentage.setText(first_percentage+"%");
		// setColor handles Green and Red by name and shows any other name in yellow.
		setColor(first_per_color,first_Percentage);
		
		// Second Per
		TextView second_Percentage=(TextView) layout.findViewById(R.id.percentage_2);
		second_Percentage.setText(second_percentage+"%");
		setColor(secondn_per_color,second_Percentage);
		
		// Third Per
		TextView third_Percentage=(TextView) layout.findViewById(R.id.percentage_3);
		third_Percentage.setText(third_percentage+"%");
		setColor(third_per_color,third_Percentage);
		
		// Fourth Per
		TextView fourth_Percentage=(TextView) layout.findViewById(R.id.percentage_4);
		fourth_Percentage.setText(fourth_percentage+"%");
		setColor(fourth_per_color,fourth_Percentage);
		
		// Fifth Per
		TextView fifth_Percentage=(TextView) layout.findViewById(R.id.percentage_5);
		fifth_Percentage.setText(fifth_percentage+"%");
		setColor(fifth_per_color,fifth_Percentage);
		
		// Sixth Per
		TextView sixth_Percentage=(TextView) layout.findViewById(R.id.percentage_6);
		sixth_Percentage.setText(sixth_percentage+"%");
		setColor(sixth_per_color,sixth_Percentage);
		
		// Total Per
		TextView total_percentage=(TextView) layout.findViewById(R.id.percentage_7);
		// The total and its colour both come from the "percentage" extra.
		total_percentage.setText(getIntent().getStringExtra("percentage")+"%");
		setColor(totalPerColor,total_percentage);
		
		TextView textFirstStatus=(TextView) layout.findViewById(R.id.textrow_1);
		String first="The First Name has a ";
		String next="Chaldean Numerological Total & is";
		String state,statedlp;
		// Fourth-score bands: up to 4 is Inmical, 5 to 8 Neutral, above 8 Friendly. A score of 6
		// gives Neutral, which returnColor shows in orange.
		if(Integer.parseInt(fourth_percentage)<=4)
		{
			state="Inmical";
		}else if (Integer.parseInt(fourth_percentage)<=8)
		{
			state="Neutral";
		}else
		{
			state="Friendly";
		}
		
		// Sixth-score bands are tighter: up to 3, 4 to 6, above 6. A score of 7 gives Friendly,
		// shown in green.
		if(Integer.parseInt(sixth_percentage)<=3)
		{
			statedlp="Inmical";
		}else if (Integer.parseInt(sixth_percentage)<=6)
		{
			statedlp="Neutral";
		}else
		{
			statedlp="Friendly";
		}
		
		// Html.fromHtml renders the font tags, and the int from returnColor is concatenated into
		// each tag's colour attribute.
		textFirstStatus.setText(Html.fromHtml(first+"<font color='"+ returnColor(first_name_status) +"'>"+first_name_status+"</font><br>"+next+"<br>"+"<font color='"+ returnColor(dob_status_first) +"'>"+dob_status_first+"</font>"+" to the Day & Life Number"));
		
		// Next Name Status
		TextView textSecondStatus=(TextView) layout.findViewById(R.id.textrow_2);
		first="The Full Name has a ";
		next="Chaldean Numerological Total & is";
		textSecondStatus.setText(Html.fromHtml(first+"<font color='"+ returnColor(full_name_status) +"'>"+full_name_status+"</font><br>"+next+"<br>"+"<font color='"+ returnColor(dob_status) +"'>"+dob_status+"</font>"+" to the Day & Life Number"));
	
		
		// Third status
		TextView textThirdStatus=(TextView) layout.findViewById(R.id.textrow_3);
		// Turns the count into display text through the parallel lists karmicLesondigit and
		// kramiclessondigitValue.
		String kramicLesson=Constant.kramiclessondigitValue.get(Constant.karmicLesondigit.indexOf(""+kramic_count));
		// third_per_color holds a colour name, so returnColor takes its Green/Red/Yellow branch,
		// and any other name becomes orange.
		textThirdStatus.setText(Html.fromHtml("The Full Nname has "+"<font color='"+returnColor(third_per_color)+"'>"+kramicLesson+"</font>"+" Karmic"+"<br>"+"Lesson numbers as per"+"<br>"+"Pythagorean Numerology"));
	
		
		// Fourth Status
		TextView textFourthStatus=(TextView) layout.findViewById(R.id.textrow_4);
		// state is the band derived from fourth_percentage above.
		textFourthStatus.setText(Html.fromHtml("The Destiny-Heart-Desire<br>"+"<font color='"+returnColor(state)+"'>"+state+"</font>"+" Personality Numbers are"));
	
		
		// Fifth Status
		TextView textFifthStatus=(TextView) layout.findViewById(R.id.textrow_5);
		// The Karmic Essence count is shown as a number, coloured from the fifth score's colour
		// name.
		textFifthStatus.setText(Html.fromHtml("The Full Nname has "+"<font color='"+returnColor(fifth_per_color)+"'>"+ky_count+"</font>"+" Karmic"+"<br>"+"Essence years out of an average"+"<br>"+"lifespan of 70 years"));
		
		// Sixth Status
		TextView textSixthStatus=(TextView) layout.findViewById(R.id.textrow_6);
		textSixthStatus.setText(Html.fromHtml("The Destiny-LifePath are "+"<br>"+"<font color='"+returnColor(statedlp)+"'>"+statedlp+"</font>"));
		
		// Last Total Status
		TextView textTotal=(TextView) layout.findViewById(R.id.textrow_7);
		textTotal.setText("V2K GRID Total");
		
		
		// Must run after layout and close are assigned, because popupInit uses both.
		popupInit();
		
		
	}
	
	
	/**
	 * Wires the close button and wraps the inflated breakdown view in a PopupWindow as wide as its
	 * parent and as tall as its content.
	 */
	public void popupInit()
	{
		
		// Close button clicked
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing only hides the window; tapping the percentage again shows the same
				// instance.
				popupMessage.dismiss();
			}
		});
		
		
		// The window is built around layout; the setContentView call below passes that same view
		// again.
		popupMessage=new PopupWindow(layout,android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMessage.setContentView(layout);
		
		
	}
	
	/**
	 * Sets the view's text colour from a colour name compared ignoring case. Green and Red map to
	 * those colours, and any other name, including "Orange", falls back to yellow.
	 */
	public void setColor(String first_per_color,TextView first_Percentage)
	{
		if(first_per_color.equalsIgnoreCase("Green"))
		{
			first_Percentage.setTextColor(getResources().getColor(R.color.green));
		}else if(first_per_color.equalsIgnoreCase("Red"))
		{
			first_Percentage.setTextColor(getResources().getColor(R.color.red));
		}else
		{
			first_Percentage.setTextColor(getResources().getColor(R.color.yellow));
		}
	}
	
}
