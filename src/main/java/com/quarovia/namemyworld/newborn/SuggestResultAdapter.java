/*
 * Binds scored name results to list rows and drives a score breakdown popup. getView fills each
 * row from a TopResultInfoset and colours the score badge. While TopResult.isUnlocked is false it
 * masks names and meanings scoring above 60. It sets the checkbox from the static
 * checkedStatesSuggestName flags, which getNameList first syncs with names already saved through
 * NameList.dbHelper. Ticking a box while unlocked saves the name and flips its flag; while locked
 * it starts the purchase screen instead. Tapping the percentage fills the shared popup layout
 * through Init, then popupInit shows it.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CalculationNext;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.NewBornBabyName;
import com.quarovia.namemyworld.constants.TopResultInfoset;

import java.util.ArrayList;
import java.util.List;

/*
 * This class is custom class for data visiblity and coloring purpose for Result Scoring screen
 */
public class SuggestResultAdapter extends ArrayAdapter<TopResultInfoset> {
	Calculation calculation;
	PopupWindow popupMessage;
	int layoutResourceId;
	Context context;
	ArrayList<TopResultInfoset> data = new ArrayList<TopResultInfoset>();
	/**
	 * Holds the most recently bound row. The one-argument calculateTotalPercentage styles whatever
	 * this points to.
	 */
	ImageHolder holder = null;
	String fatherName, babyLastName, middleName, dateBirth;
	View layout;
	Button close;
	int id;
	/**
	 * Static per-position flags shared by every adapter instance; getView reads them with
	 * get(position), so the list must have an entry for each result before rows are bound.
	 */
	public static ArrayList<Boolean> checkedStatesSuggestName = new ArrayList<Boolean>();
	/**
	 * addNameInNameList appends a position here only when that row's flag reads true before the
	 * flag is toggled.
	 */
	public static List<Integer> intsSuggestName = new ArrayList<Integer>();

	/**
	 * Keeps the profile names, birth date and profile id used for display and saving. The popup
	 * layout and its close button are kept too and reused for every popup this adapter shows.
	 */
	public SuggestResultAdapter(Context context, int layoutResourceId,
			ArrayList<TopResultInfoset> data, String fatherName,
			String babyLastName, String middleName, String dateBirth, int id,
			View layout, Button close) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.fatherName = fatherName;
		this.babyLastName = babyLastName;
		this.middleName = middleName;
		this.dateBirth = dateBirth;
		this.id = id;
		this.layout = layout;
		this.close = close;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// View recycling: a new row is inflated and its child views are cached in a holder tag,
		// and a recycled row reuses that tag.
		if (row == null) {
			// The context must be an Activity, because it is cast to get the inflater; the locked
			// click path casts it the same way.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ImageHolder();

			holder.babyName = (TextView) row.findViewById(R.id.name);
			holder.parentName = (TextView) row.findViewById(R.id.parent_name);
			holder.meaningName = (TextView) row.findViewById(R.id.meaning);
			holder.percentageName = (TextView) row
					.findViewById(R.id.percentage);
			holder.add = (CheckBox) row.findViewById(R.id.add_plus);
			row.setTag(holder);
		} else {
			holder = (ImageHolder) row.getTag();
		}

		final TopResultInfoset info = data.get(position);

		// Locked mode hides only high scores. Above 60 the name is masked and the meaning replaced
		// with stars; at 60 or below everything shows as in unlocked mode.
		if (!TopResult.isUnlocked) {

			// Masks all but the first two letters of the name
			StringBuilder strBuilder = new StringBuilder("");
			// For "Aarav" the loop builds "Aa***", and names of one or two letters come through
			// unmasked.
			for (int i = 0; i < info.getBabyName().length(); i++) {

				if (i <= 1) {
					strBuilder.append(info.getBabyName().charAt(i));
				} else {

					strBuilder.append("*");
				}
			}
			// The percentage string must parse as an int; "72" takes the masked branch, "60" does
			// not.
			if (Integer.parseInt(info.getPercentage()) > 60) {

				holder.babyName.setText(strBuilder + " " + babyLastName);
				holder.parentName.setText(strBuilder+ " "+ middleName + " "+ babyLastName);
				
				holder.meaningName.setText("Meaning -  * * * * *");
				
			} else {

				holder.babyName.setText(info.getBabyName() + " "+ babyLastName );
				holder.parentName.setText(info.getBabyName() + " "+ middleName + " "+ babyLastName);
				holder.meaningName.setText(info.getMeaning() + "");
			}
		} else {

			 holder.babyName.setText(info.getBabyName() + " " + babyLastName);
			 holder.parentName.setText(info.getBabyName() + " "+ middleName + " "+ babyLastName);
			holder.meaningName.setText(info.getMeaning() + "");
		}

		
		// The badge text gets a percent sign here, while calculateTotalPercentage only picks the
		// badge background from the same score.
		holder.percentageName.setText(info.getPercentage() + "%");

		// getNameList may set this row's flag to true before the checkbox state is applied at the
		// end of getView, so names saved earlier show ticked.
		calculateTotalPercentage(Integer.parseInt(info.getPercentage()), holder);
		getNameList(position, info);

		// The listener is recreated on every bind so it captures this row's current position and
		// info.
		holder.add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unlocked, a tick on an unsaved row saves it and a flagged row is ignored.
				// Locked, the purchase screen starts with request code 11 on the hosting activity,
				// so its result goes to that activity.
				if (TopResult.isUnlocked) {
					boolean currentlyChecked = checkedStatesSuggestName
							.get(position);

					if (!currentlyChecked) {
						addNameInNameList(info, position, currentlyChecked);
						
						FlurryAgent.logEvent("Baby name added to Name List");
					}
					
				} else {
					FlurryAgent.logEvent("Unlock Que button clicked");
					Activity activity = (Activity) context;
					Intent intent = new Intent(context,
							PurchaseProductActivity.class);
					intent.putExtra("billing", "11");
					activity.startActivityForResult(intent, 11);
				}

				// Redraws the list through TopResult.adapter so checkboxes follow the updated
				// flags.
				TopResult.adapter.notifyDataSetChanged();
			}
		});
		
		// The holder field is overwritten by every getView, so this row's holder is captured and
		// restored on tap. Otherwise the badge styling inside Init would land on whichever row was
		// bound last.
		final ImageHolder rowHolder = holder;
		holder.percentageName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder = rowHolder;
				Init(info.getFirstNameStatus(), info.getDobStatusFirst(),
						info.getFirstPer(), info.getSecondPer(), info.getThirdPer(),
						info.getFourPer(), info.getFifthPer(), info.getSixthPer(),
						info.getDobStatus(), info.getFullNameStatus(),
						info.getKarmic_count(), info.getKy_count(),
						info.getPercentage());
				popupInit();
			}
		});
		
		
		// A saved row shows ticked and disabled, which blocks a second save of the same name.
		holder.add.setChecked(checkedStatesSuggestName.get(position));
		holder.add.setEnabled(!checkedStatesSuggestName.get(position));

		return row;
	}

	static class ImageHolder {
		TextView babyName, parentName, meaningName, percentageName;
		CheckBox add;
	}

	/**
	 * Builds the full name as first, middle, then last. Any % is stripped before parsing the
	 * score, so "72%" becomes 72. The "name_not_delete" value stored here is the marker
	 * getNameList checks when it restores the ticked state.
	 */
	private void addNameInNameList(final TopResultInfoset info, int position,
			boolean currentlyChecked) {
		String fullName = info.getBabyName() + " " + middleName + " " + babyLastName ;
		
		NameList.dbHelper.addNewbornNameDetails(new NewBornBabyName(
				0,
				info.getBabyName(), babyLastName, fullName, info.getMeaning(), Integer.parseInt(info.getPercentage().replace("%", "")), "2", id,
				"name_not_delete", info.getFirstNameStatus(),
				info.getDobStatusFirst(), info.getFirstPer(),
				info.getSecondPer(), info.getThirdPer(), info.getFourPer(),
				info.getFifthPer(), info.getSixthPer(), info.getDobStatus(),
				info.getFullNameStatus(), info.getKarmic_count(),
				info.getKy_count()));

		Toast.makeText(context, "Name Added successfully in NameList",
				Toast.LENGTH_LONG).show();
		if (checkedStatesSuggestName.get(position)) {

			intsSuggestName.add(position);

		}
		// The one caller passes currentlyChecked as false, so the flag always becomes true here.
		checkedStatesSuggestName.set(position, !currentlyChecked);

	}

	/**
	 * Splits the score into four bands: below 40, 40 to 60, 61 to 75 and above 75. Each band looks
	 * up a colour name in Constant under a fixed key and sets a matching badge drawable; one
	 * branch always runs. For example, 68 uses key "60" and score_tag_good.
	 */
	public String calculateTotalPercentage(int totalPercentage,
			ImageHolder holder) {

		String totalPerColor = null;
		if (totalPercentage < 40) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("39"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_critical));

		} else if (totalPercentage <= 60) {

			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("40"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_average));

		} else if (totalPercentage <= 75) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("60"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_good));

		} else if (totalPercentage > 75) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("75"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag));
		}

		return totalPerColor;
	}

	/**
	 * Sets a row's flag to true when a stored name matches this result's name ignoring case, has
	 * this profile id and carries the name_not_delete marker. It never clears a flag, and any
	 * exception is swallowed, leaving the flags unchanged.
	 */
	public void getNameList(int position, TopResultInfoset info) {
		try {
			List<NewBornBabyName> names = NameList.dbHelper
					.getAllNewBornNameDetails();

			for (NewBornBabyName dt : names) {

				if (dt.getName_child().equalsIgnoreCase(info.getBabyName() + "")
						&& dt.getNewBorn_id() == id) {

					if (dt.getIsNameDeleted()
							.equalsIgnoreCase("name_not_delete")) {
						checkedStatesSuggestName.set(position, true);

					}

				}
			}

		} catch (Exception e) {

		}
	}
	/**
	 * Sets the close handler, then builds a new popup around the shared layout on each call. The
	 * handler reads the popupMessage field, so it dismisses the popup created last.
	 */
	public void popupInit() {
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMessage.dismiss();
			}
		});

		// Full width and content height, placed at the top with offsets 50 and 250; an
		// IllegalStateException from showing is printed, not passed on.
		popupMessage = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popupMessage.setContentView(layout);

		try {
			popupMessage
					.showAtLocation(layout, Gravity.TOP, 50, 250);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the popup layout and must run before popupInit shows it. Each sub-score string is
	 * looked up in a Constant value list, and the colour name is taken from a colour list at the
	 * same index, so each score must be present in its list.
	 */
	public void Init(String firstNameStatus, String dobStatusFirst,
			String firstPercentage, String secondPercentage,
			String thirdPercentage, String fourthPercentage,
			String fifthPercentage, String sixthPercentage, String dobStatus,
			String fullNameStatus, int kramicCount, int kyCount,
			String totalPercentage) {

		String firstPerColor = Constant.analysissecondCalculationColor
				.get(Constant.analysisFirstCalculationValue
						.indexOf(firstPercentage + ""));
		String seconndPerColor = Constant.analysissecondCalculationColor
				.get(Constant.analysisSecondCalculationValue
						.indexOf(secondPercentage + ""));
		String fourthPerColor = Constant.dhpscorecolor
				.get(Constant.dhpscore.indexOf(fourthPercentage + ""));
		// The third score is looked up in the karmic lesson list but takes its colour name from
		// the total colour list at the same index.
		String thirdPerColor = Constant.percentage_total_value
				.get(Constant.kramicLessonValue.indexOf(thirdPercentage + ""));
		String fifthPerColor = Constant.ky_score_color
				.get(Constant.ky_score_value.indexOf(fifthPercentage + ""));
		String sixthPerColor = Constant.dlpscorecolor
				.get(Constant.dlpscore.indexOf(sixthPercentage + ""));
		// The total colour comes from the totalPercentage argument. This overload also restyles the
		// badge of the row in holder.
		String totalPerColor = calculateTotalPercentage(Integer.parseInt(totalPercentage));

		// set circular percentage

		TextView first_Percentage = (TextView) layout
				.findViewById(R.id.percentage_1);
		first_Percentage.setText(firstPercentage + "%");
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

		// end percentage

		// set linear description
		TextView textFirstStatus = (TextView) layout
				.findViewById(R.id.textrow_1);
		String first = "The First Name has a ";
		String next = "Chaldean Numerological Total & is";
		String state, statedlp;
		// The fourth score maps to a word: 0 to 4 gives Inmical, 5 to 8 Neutral, above 8 Friendly.
		// The sixth uses cut-offs 3 and 6, so 7 gives Neutral for the fourth but Friendly for the
		// sixth.
		if (Integer.parseInt(fourthPercentage) <= 4) {
			state = "Inmical";
		} else if (Integer.parseInt(fourthPercentage) <= 8) {
			state = "Neutral";
		} else {
			state = "Friendly";
		}

		if (Integer.parseInt(sixthPercentage) <= 3) {
			statedlp = "Inmical";
		} else if (Integer.parseInt(sixthPercentage) <= 6) {
			statedlp = "Neutral";
		} else {
			statedlp = "Friendly";
		}
		
		// Each status word is coloured through returnColor: Friendly or Favorable is green,
		// Inmical or Unfavorable is red, and other words not naming a colour are orange.
		textFirstStatus.setText((Html.fromHtml(first
				+ "<font color='"
				+ returnColor(firstNameStatus)
				+ "'>"
				+ firstNameStatus
				+ "</font>"
				+ "<br>"
				+ next
				+ "<br>"
				+ "<font color='"
				+ returnColor(dobStatusFirst)
				+ "'>"
				+ dobStatusFirst
				+ "</font>" + " to the Day & Life Number")));

		TextView textSecondStatus = (TextView) layout
				.findViewById(R.id.textrow_2);
		textSecondStatus.setText(Html.fromHtml("The Full Name has a "
				+ "<font color='" + returnColor(fullNameStatus) + "'>"
				+ fullNameStatus + "</font>" + "<br>" + next + "<br>"
				+ "<font color='" + returnColor(dobStatus) + "'>" + dobStatus
				+ "</font>" + " to the Day & Life Number"));

		TextView textThirdStatus = (TextView) layout
				.findViewById(R.id.textrow_3);
		// The karmic count is looked up as a string to get its display text, which is coloured
		// with thirdPerColor.
		String kramicLesson = Constant.kramiclessondigitValue
				.get(Constant.karmicLesondigit.indexOf(kramicCount + ""));
		textThirdStatus.setText(Html.fromHtml("The Full Nname has "
				+ "<font color='" + returnColor(thirdPerColor) + "'>"
				+ kramicLesson + "</font>" + " Karmic" + "<br>"
				+ "Lesson numbers as per" + "<br>" + "Pythagorean Numerology"));

		TextView textFourthStatus = (TextView) layout
				.findViewById(R.id.textrow_4);
		textFourthStatus
				.setText(Html.fromHtml("The Destiny-Heart-Desire" + "<br>"
						+ "<font color='" + returnColor(state) + "'>" + state
						+ "</font>" + " Personality Numbers are"));

		TextView textFifthStatus = (TextView) layout
				.findViewById(R.id.textrow_5);
		// kyCount is shown as a number, coloured by the fifth score's colour name.
		textFifthStatus
				.setText(Html.fromHtml("The Full Nname has "
						+ "<font color='" + returnColor(fifthPerColor) + "'>"
						+ kyCount + "</font>" + " Karmic" + "<br>"
						+ "Essence years out of an average" + "<br>"
						+ "lifespan of 70 years"));

		TextView textSixthStatus = (TextView) layout
				.findViewById(R.id.textrow_6);
		textSixthStatus.setText(Html.fromHtml("The Destiny-LifePath are "
				+ "<br>" + "<font color='" + returnColor(statedlp) + "'>"
				+ statedlp + "</font>"));

		TextView textTotal = (TextView) layout.findViewById(R.id.textrow_7);
		textTotal.setText("V2K GRID Total");
	}

	/**
	 * Any colour name other than Green or Red, ignoring case, falls through to yellow; the name
	 * must not be null.
	 */
	public void setColor(String firstPerColor, TextView textView) {
		if (firstPerColor.equalsIgnoreCase("Green")) {
			textView.setTextColor(context.getResources().getColor(R.color.green));
		} else if (firstPerColor.equalsIgnoreCase("Red")) {
			textView.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.yellow));
		}
	}

	/**
	 * Uses the same bands, colour keys and badge drawables as the two-argument version, but styles
	 * the holder field instead of a passed holder.
	 */
	public String calculateTotalPercentage(int totalPercentage) {

		String totalPerColor = null;
		if (totalPercentage < 40) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("39"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_critical));

		} else if (totalPercentage <= 60) {

			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("40"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_average));

		} else if (totalPercentage <= 75) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("60"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag_good));

		} else if (totalPercentage > 75) {
			totalPerColor = Constant.percentage_total_value
					.get(Constant.percentage_total.indexOf("75"));
			holder.percentageName.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.score_tag));
		}

		return totalPerColor;

	}

	/**
	 * Accepts status words and colour names alike, since Init passes both kinds. Anything
	 * unmatched, such as "Neutral", becomes orange.
	 */
	public int returnColor(String status) {

		int color;
		if (status.equalsIgnoreCase("Friendly")
				|| (status.equalsIgnoreCase("Favorable"))) {
			color = context.getResources().getColor(R.color.green);
		} else if (status.equalsIgnoreCase("Inmical")
				|| status.equalsIgnoreCase("Unfavorable")) {
			color = context.getResources().getColor(R.color.red);
		} else if (status.equalsIgnoreCase("Green")) {
			color = context.getResources().getColor(R.color.green);
		} else if (status.equalsIgnoreCase("Red")) {
			color = context.getResources().getColor(R.color.red);
		} else if (status.equalsIgnoreCase("Yellow")) {
			color = context.getResources().getColor(R.color.yellow);
		} else {
			color = context.getResources().getColor(R.color.orange);
		}

		return color;

	}

}
