/*
 * Shows and edits the list of candidate first names saved for one newborn profile, chosen by the
 * "id" extra of the launching intent. onCreate builds the header from the intent extras and wires
 * the buttons, and onResume reads the profile's remaining name slots and rebuilds the list through
 * setListAdapter. addName checks a typed name, restores it if it was soft-deleted, or scores it
 * with Calculation and stores a new row while spending one slot. Selected rows are tracked in the
 * adapter's intsBabyName, which deleteDialog marks as deleted and the back and suggest paths
 * clear. Profiles are read through NewBorn.dbHelper and names through this class's static
 * dbHelper.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CalculationNext;
import com.quarovia.namemyworld.calculations.JSONParser;
import com.quarovia.namemyworld.constants.NewBornBabyName;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameList extends Activity implements AbsListView.OnScrollListener {
	/**
	 * Static, so the click handlers and deleteDialog reach the current adapter; it is replaced on
	 * every setListAdapter call.
	 */
	public static DetailsNewbornNameAdapter adapter;
	/**
	 * Rows of the current profile only; cleared and refilled by setListAdapter before each new
	 * adapter is built on it.
	 */
	public static ArrayList<NewBornBabyName> detailsArry = new ArrayList<NewBornBabyName>();
	public static DataBaseHelper dbHelper;
	/**
	 * babyNameArray and meaning are parallel lists filled by getParsedData: index i of one is the
	 * name and index i of the other its meaning.
	 */
	ArrayList<String> babyNameArray;
	ArrayList<String> meaning;
	Calculation cal;
	TextView popupText;
	public int newbornId;
	public static final String FIRST = "first";
	ImageButton top;
	/**
	 * Remaining name slots parsed from the profile's moreName, or -100 when the profile has
	 * unlimited names.
	 */
	int nameBucketCountValue;
	TextView nameBucketCountText;
	ArrayList<String> childName;
	ImageButton delete;
	TextView selectionCount;
	ImageView back;
	ImageButton buyMore;
	Button close;
	TextView name_list;
	/**
	 * Last name typed into the add box; setListAdapter uses it to scroll the list to that name's
	 * row.
	 */
	String babyNameString;
	public int nameBucketCount;
	/**
	 * Working copy of nameBucketCountValue for one addName call, decremented and written back
	 * after a paid add.
	 */
	public int slotsLeft;

	ListView dataList;
	byte[] profile_image;
	View layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		setContentView(R.layout.name_list);

		dataList = (ListView) findViewById(R.id.listname);
		// defining header images of listview
		LayoutInflater infalter = getLayoutInflater();
		ViewGroup header = (ViewGroup) infalter.inflate(R.layout.header,
				dataList, false);
		dataList.addHeaderView(header);

		// views of header layout
		ImageView profileImage = (ImageView) header
				.findViewById(R.id.baby_image);
		TextView babyName = (TextView) header
				.findViewById(R.id.baby_last_name);
		TextView fatherName = (TextView) header.findViewById(R.id.father_name);
		TextView motherName = (TextView) header.findViewById(R.id.mother_name);
		ImageButton info = (ImageButton) header.findViewById(R.id.info);

		//onCoach Mark Popup
		if (isFirst(this)) {
			onCoachMark();
			setFirst(FIRST, false, this);
		}

		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onCoachMark();
			}
		});

		top = (ImageButton) findViewById(R.id.back_to_top);
		top.setVisibility(View.GONE);

		back = (ImageView) findViewById(R.id.back_logo);
		ImageButton suggest = (ImageButton) findViewById(R.id.suggest);
		buyMore = (ImageButton) findViewById(R.id.buy_more);

		name_list = (TextView) findViewById(R.id.name_list);
		dbHelper = new DataBaseHelper(this);
		cal = new Calculation(this);
		cal.getParsedData();

		// storing all child name saved into sqlite
		childName = new ArrayList<String>();

		nameBucketCountText = (TextView) findViewById(R.id.name_bucket_count);

		// getting values passed with the launching intent
		final Intent intent = getIntent();
		if (intent != null) {
			// Any gender value other than "Male", ignoring case, gives the girl title.
			if (intent.getStringExtra("baby_gender").equalsIgnoreCase(
					"Male")) {
				babyName.setText(intent.getStringExtra("baby_last_name")
						+ "'s BabyBoy");
			} else {
				babyName.setText(intent.getStringExtra("baby_last_name")
						+ "'s BabyGirl");

			}

			fatherName.setText(intent
					.getStringExtra("father_name"));

			motherName.setText(intent
					.getStringExtra("mother_name"));

			// Both branches give the picture a white background with 2 dp of padding on every
			// side; only the image source differs.
			if (intent.getByteArrayExtra("profile_image") == null) {

				profileImage.setImageDrawable(getResources().getDrawable(
						R.drawable.default_image));
				profileImage.setBackgroundColor(getResources().getColor(
						android.R.color.white));

				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());

				profileImage.setPadding((int) padding,
						(int) padding, (int) padding,
						(int) padding);

			} else {

				// Kept in a field so the same bytes can be forwarded to Suggest and Purchase.
				profile_image = intent
						.getByteArrayExtra("profile_image");
				Bitmap pImage = BitmapFactory.decodeStream(new ByteArrayInputStream(
						profile_image));

				profileImage.setImageBitmap(pImage);
				profileImage.setBackgroundColor(getResources().getColor(
						android.R.color.white));
				float padding = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
								.getDisplayMetrics());

				profileImage.setPadding((int) padding,
						(int) padding, (int) padding,
						(int) padding);
			}
		}

		dataList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0,
											 int currentScrollState) {
				// The back-to-top button is hidden while a finger drags the list and shown for
				// fling and idle states.
				if (currentScrollState == SCROLL_STATE_TOUCH_SCROLL) {

					top.setVisibility(View.GONE);

				} else {
					top.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onScroll(AbsListView visibleList, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				top.setVisibility(View.VISIBLE);

				// The button hides only when the first row is at the top with zero offset, meaning
				// the list is fully scrolled up.
				if (firstVisibleItem == 0) {

					View v = dataList.getChildAt(0);
					int offset = (v == null) ? 0 : v.getTop();

					if (offset == 0) {
						top.setVisibility(View.GONE);
					} else {
						top.setVisibility(View.VISIBLE);
					}
				} else {
					top.setVisibility(View.VISIBLE);
				}
			}
		});

		dataList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (dataList.getScrollY() == 0) {
					top.setVisibility(View.GONE);
				} else {
					top.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Clears the row selection before leaving so it does not carry into the next
				// screen that uses the static adapter.
				adapter.intsBabyName.clear();
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		suggest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FlurryAgent.logEvent("Suggest Main button clicked");

				Intent suggest = new Intent(NameList.this, Suggest.class);
				// Forwards the profile extras unchanged, so Suggest gets the same profile fields
				// this screen was opened with.
				suggest.putExtra(
						"date_birth",
						NameList.this.getIntent().getStringExtra(
								"date_birth"));
				suggest.putExtra(
						"baby_last_name",
						NameList.this.getIntent().getStringExtra(
								"baby_last_name"));
				suggest.putExtra(
						"baby_gender",
						NameList.this.getIntent().getStringExtra(
								"baby_gender"));
				suggest.putExtra("profile_image", profile_image);
				suggest.putExtra(
						"father_name",
						NameList.this.getIntent().getStringExtra(
								"father_name"));
				suggest.putExtra(
						"mother_name",
						NameList.this.getIntent().getStringExtra(
								"mother_name"));
				suggest.putExtra(
						"middle_name",
						NameList.this.getIntent().getStringExtra(
								"middle_name"));

				// -1 is the default used everywhere in this class when no profile id was passed.
				suggest.putExtra("id",
						NameList.this.getIntent().getIntExtra("id", -1));

				adapter.intsBabyName.clear();
				NameList.this.startActivity(suggest);
				NameList.this.overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}
		});

		final EditText addNameEditText = (EditText) findViewById(R.id.editText);
		addNameEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addNameEditText.setCursorVisible(true);
			}
		});

		addNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  final KeyEvent event) {

				// Runs on either a hardware Enter key event or the keyboard's Done action.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					InputMethodManager imm = (InputMethodManager) NameList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					//hiding keyboard
					imm.hideSoftInputFromWindow(addNameEditText.getApplicationWindowToken(),0);
					addNameEditText.setCursorVisible(false);

					addName(addNameEditText, intent);

				}

				// Returning false leaves the event to the default editor handling after the name
				// is added.
				return false;
			}
		});

		ImageButton add = (ImageButton) findViewById(R.id.add);

		selectionCount = (TextView) findViewById(R.id.selection_count);
		delete = (ImageButton) findViewById(R.id.delete);

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				InputMethodManager imm = (InputMethodManager) NameList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				//hiding keyboard
				imm.hideSoftInputFromWindow(addNameEditText.getApplicationWindowToken(),0);
				addNameEditText.setCursorVisible(false);

				addName(addNameEditText, intent);

				// flurry start
				FlurryAgent.logEvent("Used Slot - Baby Names");

			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				deleteDialog();

			}
		});

		buyMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent buyMore = new Intent(NameList.this, Purchase.class);

				buyMore.putExtra(
						"baby_last_name",
						NameList.this.getIntent().getStringExtra(
								"baby_last_name"));
				buyMore.putExtra(
						"baby_gender",
						NameList.this.getIntent().getStringExtra(
								"baby_gender"));
				buyMore.putExtra("profile_image", profile_image);
				buyMore.putExtra(
						"father_name",
						NameList.this.getIntent().getStringExtra(
								"father_name"));
				buyMore.putExtra(
						"mother_name",
						NameList.this.getIntent().getStringExtra(
								"mother_name"));

				buyMore.putExtra("id", NameList.this.getIntent()
						.getIntExtra("id", -1));

				// Sends the slot count as the text currently shown in the counter.
				buyMore.putExtra("name_bucket_count",
						nameBucketCountText.getText().toString());

				NameList.this.startActivity(buyMore);
				NameList.this.overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);

			}
		});

		// popup layout handed to the list adapter
		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// popuplayout is the root of popup_layout itself, so viewGroup is null here and layout is
		// the popup's own detached view.
		layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
		close = (Button) layout.findViewById(R.id.close);

		top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Position 0 is the header view, so this scrolls to the very top.
				dataList.setSelection(0);
				top.setVisibility(View.GONE);
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry sessions run from onStart to onStop, so events are logged only while the screen
		// is visible.
		FlurryAgent.onStartSession(this, getResources().getString(
				R.string.flurry_key));

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Finds the profile whose id matches the intent; any failure here is swallowed and
			// nameBucketCountValue keeps its previous value.
			List<NewBornProfileDetails> data_newborn = NewBorn.dbHelper
					.getAllBabyDetails();
			for (NewBornProfileDetails dt : data_newborn) {
				if (getIntent().getIntExtra("id", -1) == dt.getId()) {

					// Parsed first, then overwritten with -100 if the profile is unlocked, so the
					// counter shows either a number or "Unlimited".
					nameBucketCountValue = Integer.parseInt(dt.moreName);
					if ("true".equalsIgnoreCase(dt.isSuggestUnlocked)) {
					nameBucketCountText.setText("Unlimited");
					buyMore.setVisibility(View.GONE);
					// -100 is the marker the rest of the class checks for an unlimited name
					// bucket. It is reached only when the profile's unlimited choice was bought
					// (isSuggestUnlocked "true"); otherwise the slots left are shown below.
					nameBucketCountValue = -100;
					}

				}

			}
		} catch (Exception e) {
		}

		// The list is rebuilt on every resume so names added or deleted on other screens appear,
		// and the selection views are reset.
		this.setListAdapter();
		this.deleteInvisible();

		if (nameBucketCountValue != -100) {

			// After a purchase the flag is consumed here so the reset of nameBucketCount happens
			// once.
			if (Purchase.ispuchased == true) {
				nameBucketCount = 0;
				Purchase.ispuchased = false;
			}

			nameBucketCountText.setText("" + nameBucketCountValue);
		}
	}

	/**
	 * Getting data And Adapting in ListView
	 */
	public void setListAdapter() {
		detailsArry.clear();
		childName.clear();

		try

		{

			List<NewBornBabyName> data_newborn = dbHelper
					.getAllNewBornNameDetails();
			for (NewBornBabyName dt : data_newborn) {

				newbornId = dt.newBorn_id;

				// Only rows whose newBorn_id equals the intent's id belong to this screen.
				if (getIntent().getIntExtra("id", -1) == dt.newBorn_id) {
					Integer.parseInt(dt.getName_bucket());
					String parentName = dt.getName_parent();
					// The parent field is stored as "first father_middle", so for "Mia Tom_Lee"
					// split[1] is "Lee" and the display name becomes "Mia Lee surname".
					String[] split = parentName.split("_");

					try {
						childName.add(dt.getName_child() + " " + split[1] + " "
								+ dt.getSurname_child());

					} catch (ArrayIndexOutOfBoundsException e) {
						// With no underscore in the parent field, the display name falls back to
						// the first name alone.
						childName.add(dt.getName_child());
					}

					detailsArry.add(dt);
				}
			}

			// defining custom Adapter with views contains in Each ListView row
			adapter = new DetailsNewbornNameAdapter(NameList.this,
					R.layout.namelist_list, detailsArry, selectionCount, delete, back,
					name_list, layout, close, getIntent().getStringExtra(
							"middle_name"));

			int position = 0;

			for (int i = 0; i < detailsArry.size(); i++) {
				// Adds one unchecked entry per row to the adapter's static checkedbabyMoreName
				// list.
				DetailsNewbornNameAdapter.checkedbabyMoreName.add(i, false);

				if (babyNameString != null) {

					// The match is case-insensitive; position is i + 1 because the header occupies
					// list position 0, so the third row (i = 2) is at position 3.
					if (babyNameString
							.equalsIgnoreCase(detailsArry.get(i).getName_child())) {

						if (detailsArry.size() == i) {
							position = i;

						} else {
							position = i + 1;
						}

					}
				}

			}

			dataList.setAdapter(adapter);
			// Scrolls to the just-added name, or to the header when no name matched.
			dataList.setSelection(position);
			top.setVisibility(View.VISIBLE);

		} catch (Exception e)

		{

			e.printStackTrace();
		}
	}

	/**
	 * Adding New Name to List
	 */
	private void addName(final EditText addNameEditText, Intent intent) {

		// Trimmed so spaces alone count as an empty name.
		String babyName = addNameEditText.getText().toString().trim();
		babyNameString = babyName;

		// Builds the stored parent field, e.g. name "Mia", father "Tom", middle "Lee" gives "Mia
		// Tom_Lee", which setListAdapter later splits on the underscore.
		String fullName = babyName + " "
				+ intent.getStringExtra("father_name") + "_"
				+ intent.getStringExtra("middle_name");

		String nameMeaning = "Meaning Unknown";

		// meanings are looked up by the first letter of the name
		if (!babyName.isEmpty()) {
			// Loads the meaning list for the name's first letter only, so lookups stay within one
			// asset.
			getParsedData("" + babyName.charAt(0));

			try {
				// indexOf is exact and case-sensitive; an unknown name gives -1, get throws, and
				// the meaning stays "Meaning Unknown".
				nameMeaning = meaning.get(babyNameArray.indexOf(""
						+ babyName));
			} catch (IndexOutOfBoundsException e) {
			}
		}

		// The remaining slot count is re-read from the profile before every add, so slotsLeft starts
		// from the stored value rather than the one on screen.
		if (nameBucketCountValue != -100) {

			try {
				List<NewBornProfileDetails> data_newborn = NewBorn.dbHelper.getAllBabyDetails();
				for (NewBornProfileDetails dt : data_newborn) {
					if (getIntent().getIntExtra("id", -1) == dt
							.getId()) {
						nameBucketCountValue = Integer.parseInt(dt.moreName);
					}
				}
			} catch (Exception e) {
			}

			slotsLeft = nameBucketCountValue;

		}

		// Empty names skip all checks and end in the "Please enter First Name" message.
		if (!babyName.isEmpty()) {
			boolean isAddName = false;
			int NameId = 0;

			// Scans this profile's rows for a soft-deleted copy of the same name, middle name and
			// surname, compared ignoring case.
			try {
				List<NewBornBabyName> data_newborn = dbHelper
						.getAllNewBornNameDetails();

				for (NewBornBabyName dt : data_newborn) {

					if (getIntent().getIntExtra("id", -1) == dt.newBorn_id) {

						String parentName = dt.name_parent;
						String[] split = parentName.split("_");

						try {

							if (dt.getName_child().equalsIgnoreCase(
									babyName)
									&& split[1].equalsIgnoreCase(intent
									.getStringExtra("middle_name"))
									&& dt.getSurname_child()
									.equalsIgnoreCase(
											intent.getStringExtra("baby_last_name"))
									&& dt.getIsNameDeleted()
									.equalsIgnoreCase(
											"name_delete")) {

								// NameId is overwritten on each match, so the last matching row in
								// the scan is the one restored.
								isAddName = true;
								NameId = dt.getId();
							}

						} catch (ArrayIndexOutOfBoundsException e) {

							// When the parent field has no underscore, split[1] throws and the
							// match falls back to the first name and deleted flag only.
							if (dt.getName_child().equalsIgnoreCase(
									babyName)
									&& dt.getIsNameDeleted()
									.equalsIgnoreCase(
											"name_delete")) {

								isAddName = true;
								NameId = dt.getId();
							}
						}
					}
				}

			} catch (Exception e) {
			}

			if (isAddName) {

				// Only the id and the flag are set on this object; restoring a deleted name spends
				// no slot.
				dbHelper.updateDeletedName(new NewBornBabyName(NameId, null,
						null, null, null, -1, null, -1, "name_not_delete",
						null, null, null, null, null, null, null, null, null,
						null, -1, -1));

				addNameEditText.setText("");
				this.setListAdapter();

			} else {

				addNameEditText.setText("");
				// The vowel and the consonant may come from different parts, e.g. name "Ai" with
				// surname "Rao" passes because "Rao" supplies the consonant.
				if ((isVowel(babyName)

						|| isVowel(intent.getStringExtra("middle_name")) || isVowel(intent.getStringExtra("baby_last_name")))

						&& (isConsanant(babyName)

						|| isConsanant(intent.getStringExtra("middle_name")) || isConsanant(intent.getStringExtra("baby_last_name")))) {

					String childFullName = babyName + " "
							+ intent.getStringExtra("middle_name") + " "
							+ intent.getStringExtra("baby_last_name");

					// contains is exact and case-sensitive, checked against the full names built
					// in setListAdapter.
					if (childName != null && childName.contains(childFullName)) {
						Toast toast = Toast.makeText(
								this,
								"'" + babyName + "'"
										+ "  already added", Toast.LENGTH_LONG);

						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

					} else {

						// Unlimited profiles store the row with bucket value "-100" and do not
						// touch the slot counter.
						if (nameBucketCountValue == -100) {
							// The scores stored in the row are read from cal and
							// CalculationNext.totalPercentage right after this call, so it must
							// run first.
							cal.firstCalculation(null,
									intent.getStringExtra("date_birth"),
									babyName,
									intent.getStringExtra("middle_name"),
									intent.getStringExtra("baby_last_name"),
									babyName,
									intent.getStringExtra("baby_last_name"));

							int count = -100;

							dbHelper.addNewbornNameDetails(new NewBornBabyName(
									0, babyName, intent
									.getStringExtra("baby_last_name"),
									fullName, nameMeaning, CalculationNext.totalPercentage, count + "", intent
									.getIntExtra("id", -1),
									"name_not_delete",

									cal.returnFirstNameStatus(), cal
									.returndobStatusFirst(), cal
									.returnfirstPercentage(), cal
									.returnSecondPercentage(), cal
									.returnThirdPercentage(), cal
									.returnFourthPercentage(), cal
									.returnFifthPercentage(), cal
									.returnSixthPercentage(), cal.returndobStatus(),
									cal.returnFullNameStatus(), cal.returnKramicCount(),
									cal.returnKYCount()));

							addNameEditText.setText("");
							this.setListAdapter();

						}

						else {
							// With zero or fewer slots left, nothing is scored or saved and the
							// user is told to buy more.
							if (slotsLeft > 0) {

								cal.firstCalculation(null,
										intent.getStringExtra("date_birth"),
										babyName,
										intent.getStringExtra("middle_name"),
										intent.getStringExtra("baby_last_name"),
										babyName,
										intent.getStringExtra("baby_last_name"));

								// The stored bucket value is one above the remaining slots. For
								// example, with slotsLeft = 3 the row is saved with "4", and the
								// profile is then updated to 2 remaining.
								int count = slotsLeft + 1;

								dbHelper.addNewbornNameDetails(new NewBornBabyName(
										0, babyName, intent
										.getStringExtra("baby_last_name"),
										fullName, nameMeaning, CalculationNext.totalPercentage, count + "", intent
										.getIntExtra("id", -1),
										"name_not_delete",

										cal.returnFirstNameStatus(), cal
										.returndobStatusFirst(), cal
										.returnfirstPercentage(), cal
										.returnSecondPercentage(), cal
										.returnThirdPercentage(), cal
										.returnFourthPercentage(), cal
										.returnFifthPercentage(), cal
										.returnSixthPercentage(), cal.returndobStatus(),
										cal.returnFullNameStatus(),
										cal.returnKramicCount(),cal.returnKYCount()));

								addNameEditText.setText("");
								this.setListAdapter();

								// Decremented only after the row is saved, then shown and written
								// back to the profile so the next addName starts from it.
								slotsLeft = slotsLeft - 1;

								nameBucketCountText.setText("" + slotsLeft);

								// Only the id and the new slot count are set; updateMoreNameBucket
								// uses this object to store the remaining slots.
								NewBornProfileDetails detailsNewBornCount = new NewBornProfileDetails(
										intent.getIntExtra("id", -1), null,
										null, null, null, null, null, null, null,
										"" + slotsLeft, null, null, null, null);

								NewBorn.dbHelper
										.updateMoreNameBucket(detailsNewBornCount);

							} else {
								Toast toast = Toast.makeText(
										NameList.this,
										"You need to buy more Name",
										Toast.LENGTH_LONG);

								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						}

					}

				} else {
					Toast toast = Toast
							.makeText(
									this,
									"Sorry! But we need at least one vowel and one consonant, to provide interpretations for a particular profile.",
									Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);

					toast.show();

				}

			}

		} else {

			Toast toast = Toast.makeText(this, "Please enter First Name",
					Toast.LENGTH_LONG);

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}

	}

	public void getParsedData(String s) {
		try

		{

			// The lists are emptied first, so a letter with no asset leaves no names.
			babyNameArray = new ArrayList<String>();
			meaning = new ArrayList<String>();
			// Asset names end in the uppercased first letter, so "mia" reads the "M" asset.
			JSONParser par = new JSONParser(this, "VALUE_BABY_NAME_" + s.toUpperCase());

			JSONObject jO = new JSONObject(par.loadJSONFromAsset());
			JSONObject mainjO = jO.getJSONObject("Records");
			JSONArray m_jArry = mainjO.getJSONArray("Record");

			// Expects Records.Record[] with a Row object whose "A" is the name and "B" its
			// meaning, added in the same order to keep the two lists aligned.
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jOfinal = m_jArry.getJSONObject(i).getJSONObject(
						"Row");
				String name = jOfinal.getString("A");

				String meaningName = jOfinal.getString("B");
				babyNameArray.add(name);

				meaning.add(meaningName);
			}

		} catch (Exception e)

		{

			e.printStackTrace();
		}
	}

	// make selection count invisible
	public void deleteInvisible() {
		// Returns the header to its normal state: title and back shown, selection count and delete
		// hidden.
		selectionCount.setVisibility(View.GONE);
		delete.setVisibility(View.GONE);
		name_list.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
	}

	/**
	 * handling Back press Button Action
	 */

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the selection kept in the static adapter before the screen closes.
		adapter.intsBabyName.clear();
		finish();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	// deletion Dialog
	private void deleteDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(NameList.this);

		// The count shown is the number of currently selected rows.
		alert.setMessage("Are you sure you want to delete "
				+ adapter.intsBabyName.size() + "  baby names permanently?");

		alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				int delet_id;

				for (int i = 0; i < adapter.intsBabyName.size(); i++) {

					delet_id = adapter.intsBabyName.get(i);

					// Deletion only sets the "name_delete" flag; addName can later restore such a
					// row without spending a slot.
					dbHelper.updateDeletedName(new NewBornBabyName(delet_id,
							null, null, null, null, -1, null, -1,
							"name_delete", null, null, null, null, null, null, null,
							null, null, null, -1, -1));

					// The selection is cleared after its last id is handled; with no selection the
					// loop never runs and nothing is cleared.
					if (adapter.intsBabyName.size() == i + 1) {
						adapter.intsBabyName.clear();
					}

				}

				// hiding the selection views
				deleteInvisible();
				// Rebuilding the list drops rows now flagged as deleted.
				NameList.this.setListAdapter();
			}

		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	/**
	 * Calculating ListView height , and defining adjustment to display all data
	 *
	 * @param dataList
	 * list to resize
	 */
	public static void setListViewHeightBasedOnChildren(ListView dataList) {

		// Sizes the list to show every row without scrolling, by summing each row's measured
		// height.
		ListAdapter listAdapter = dataList.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// Each row is measured at its natural height.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(dataList.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, view, dataList);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = dataList.getLayoutParams();
		// Dividers sit between rows, so 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
		// 304.
		params.height = totalHeight
				+ (dataList.getDividerHeight() * (listAdapter.getCount() - 1));
		dataList.setLayoutParams(params);
		dataList.requestLayout();
	}

	public static boolean isVowel(CharSequence c) {

		// The loop stops at the first vowel, so alpha holds a vowel only if one exists; otherwise
		// it ends on the last character, or stays 0 for an empty text, and the check returns
		// false.
		String vowels = "aeiouAEIOU";
		char alpha = 0;

		for (int i = 0; i < c.length(); i++) {
			alpha = c.charAt(i);

			if (vowels.contains(alpha + "")) {
				break;
			}

		}

		return vowels.contains(alpha + "");
	}

	public static boolean isConsanant(CharSequence c) {

		// Same scan as isVowel, for the 21 English consonant letters in either case; digits,
		// spaces and accented letters count as neither.
		String cons = "bcdfghjklmnpqrstvwxyzBCDFGHJKLMNPQRSTVWXYZ";
		char alpha = 0;

		for (int i = 0; i < c.length(); i++) {
			alpha = c.charAt(i);

			if (cons.contains(alpha + "")) {
				break;
			}

		}

		return cons.contains(alpha + "");
	}

	public void onCoachMark() {

		// coach mark popup
		final Dialog dialog = new Dialog(NameList.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.layout_overlay);
		// The overlay closes on a tap outside it or on its coach_mark view.
		dialog.setCanceledOnTouchOutside(true);

		// accsessing popup coach mark
		View masterView = dialog.findViewById(R.id.coach_mark);

		masterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * The activity's own scroll callbacks do nothing; the list uses the anonymous listener set in
	 * onCreate.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// methods to set values into shared preferences
	public static void setFirst(String key, Boolean value, Context context) {
		// commit writes the flag at once, so the coach mark stays off after the first showing even
		// if the app stops right away.
		SharedPreferences sharepreferances = context.getSharedPreferences(
				"MY_SHARED_PREF1", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharepreferances.edit();
		editor.putBoolean(key, value);
		editor.commit();

	}

	/*
	 * Methods to get values from shared preferences
	 */
	public static Boolean isFirst(Context context) {
		SharedPreferences loadpreferance = context.getSharedPreferences(
				"MY_SHARED_PREF1", MODE_PRIVATE);
		// A missing key reads as true, which is the first-launch case.
		return loadpreferance.getBoolean(FIRST, true);
	}

}
