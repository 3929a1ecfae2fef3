/*
 * Shows the stored profiles that are not marked deleted as a list, and opens a different screen
 * when a row is tapped. onResume reloads the rows from DataBaseHandler into the static
 * detailsArry, wraps them in a DetailsImageAdapter and binds that to the ListView. A tap takes one
 * of three paths. In edit mode it opens EditProfile. In selection mode it returns the chosen
 * profile to the caller. Otherwise it runs Calculation and opens Services. Static fields such as
 * detailsArry, db, adapter and how_to are shared with updateList, which other screens can call.
 * The fast-scroll thumb is forced on while the list moves and turned off one second after it
 * stops.
 */
package com.quarovia.namemyworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.constants.ProfileDetails;
import com.quarovia.namemyworld.newborn.AddNewbornProfile;

import java.util.ArrayList;
import java.util.List;

public class IndividualBorn extends Activity {

	/**
	 * Only rows whose delete flag equals NOT_DELETED, ignoring case, go in here. onResume and
	 * updateList both clear and refill it. Click handlers index it with the adapter position they
	 * receive.
	 */
	static ArrayList<ProfileDetails> detailsArry = new ArrayList<ProfileDetails>();
	/**
	 * Static flags read and written across activities. isEdited decides whether a row tap edits
	 * the profile or opens its results.
	 */
	public static boolean isEdited, isHowToAddVisible, isIndividaualTabPressed,
			addProfilecount, editListPressed, addProfileHide;
	public static TextView how_to;
	/**
	 * A profile whose flag is neither DELETED nor NOT_DELETED is left out of the list and is not
	 * counted as deleted either.
	 */
	public static final String DELETED = "deleted";
	public static final String NOT_DELETED = "not_deleted";
	static DetailsImageAdapter adapter;
	ImageButton add_profile, close, search;
	EditText searchText;
	ListView dataList;
	TextView name_details, msg;
	/**
	 * j is 0 while the how-to overlay is hidden and 1 while it is shown. The four position fields
	 * come from intent extras and are -1 when the extra is absent.
	 */
	int j = 0, position, filter_pos1, position1, filter_pos;
	/**
	 * Set to the first visible row in onPause and restored in onResume, so the list reopens at the
	 * same scroll spot.
	 */
	public int index;
	/**
	 * Assigned in onResume and MessageVisiblity. The static updateList reads it, so one of those
	 * must have run first.
	 */
	static DataBaseHandler db;
	AdView adView;
	/**
	 * True while the search box is open; it stops the scroll listener from toggling the thumb.
	 */
	boolean scrollBarOnSearch = false;
	/**
	 * Set by the layout listener when the last visible row ends above the list's bottom edge,
	 * meaning the rows do not fill the view and no thumb is needed.
	 */
	boolean isScrollBarVisible = false;
	Runnable delayedFastScrollFixRunnable;
	Handler delayedFastScrollFixHandler;
	/**
	 * Mirrors the last value this class passed to setFastScrollAlwaysVisible, so the runnable only
	 * undoes a forced-on thumb.
	 */
	boolean fastScrollAlwaysVisible = false;
	/**
	 * Delay in milliseconds between the list going idle and the thumb being hidden.
	 */
	public static final int TIME = 1000;
	Calculation calculation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individualprofiles);
		// Posted after scrolling stops. It only turns the thumb off if the scroll listener had
		// turned it on.
		delayedFastScrollFixRunnable = new Runnable() {
			public void run() {

				if (dataList != null) {
					if (fastScrollAlwaysVisible) {
						dataList.setFastScrollAlwaysVisible(false);
						fastScrollAlwaysVisible = false;

					}
				}

			}
		};
		delayedFastScrollFixHandler = new Handler();
		add_profile = (ImageButton) findViewById(R.id.add_name);
		ImageButton back = (ImageButton) findViewById(R.id.back_logo_top);
		search = (ImageButton) findViewById(R.id.search_icon);
		searchText = (EditText) findViewById(R.id.editText);
		TextView noResult = (TextView) findViewById(R.id.no_result);
		name_details = (TextView) findViewById(R.id.name_details);
		how_to = (TextView) findViewById(R.id.how_to);
		close = (ImageButton) findViewById(R.id.close);
		msg = (TextView) findViewById(R.id.textnoProfile);

		isIndividaualTabPressed = true;

		dataList = (ListView) findViewById(R.id.list_view_indiprofile);

		// The data is parsed once per creation; every later listClick reuses this Calculation.
		calculation = new Calculation(IndividualBorn.this);
		calculation.getParsedData();

		// Clearing the text fires onTextChanged with an empty query, so the adapter is filtered
		// with "" after the search box closes. The message visibility is then recomputed and the
		// scroll listener may manage the thumb again.
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HideSearch();
				searchText.setText("");

				MessageVisiblity();
				scrollBarOnSearch = false;
			}
		});

		// If the screen was opened to pick a profile, leaving sets isEdited. Both mode flags are
		// then cleared so the next screen does not inherit them.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AddNewbornProfile.isSelectProfile) {
					isEdited = true;
				}

				AddNewbornProfile.isSelectProfile = false;
				Services.isCompatiblityCheck = false;
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		// In selection or compatibility mode the top bar and search button are shown, and the
		// shared action bar from DrawerActivity is set up with a title and logo.
		if (AddNewbornProfile.isSelectProfile
				|| Services.isCompatiblityCheck) {

			RelativeLayout topBar = (RelativeLayout) findViewById(R.id.relative1);

			topBar.setVisibility(View.VISIBLE);
			search.setVisibility(View.VISIBLE);
			DrawerActivity.actionBar.setTitle("Profile");
			DrawerActivity.actionBar.setDisplayHomeAsUpEnabled(true);
			DrawerActivity.actionBar.setDisplayShowHomeEnabled(true);
			DrawerActivity.actionBar.setDisplayUseLogoEnabled(true);
			DrawerActivity.actionBar.setLogo(getResources().getDrawable(
					R.drawable.drawer_app_logo));

		}

		add_profile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addProfileHide = true;
				addProfilecount = true;
				Intent intent = new Intent(IndividualBorn.this,
						AddProfile.class);
				startActivity(intent);

				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);

			}

		});
		// Opens the search field with focus and the soft keyboard. The thumb is turned off and
		// scrollBarOnSearch blocks the scroll listener until close is pressed.
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchText.setVisibility(View.VISIBLE);
				searchText.requestFocus();
				name_details.setVisibility(View.GONE);
				close.setVisibility(View.VISIBLE);

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
				search.setVisibility(View.GONE);
				dataList.setFastScrollAlwaysVisible(false);
				scrollBarOnSearch = true;

			}
		});
		// Each edit filters with the trimmed text. adapter is static and assigned in onResume,
		// which runs before the user can type.
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				adapter.filters(s.toString().trim(), noResult, msg);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		how_to.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The first tap shows the overlay, changes the label to the stop text and uses a
				// 38dp top padding. The second tap hides the overlay and goes back to 23dp.
				// applyDimension multiplies dp by the screen density and the int cast truncates,
				// so at density 2.0, 35dp gives 70px and 38dp gives 76px.
				if (j == 0) {

					float leftInDp = TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									35,
									getResources()
											.getDisplayMetrics());
					float topInDp = TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									38,
									getResources()
											.getDisplayMetrics());

					how_to.setText(getResources().getString(R.string.stop));
					how_to.setPadding((int) leftInDp, (int) topInDp, 0, 0);
					DrawerActivity.relative.bringToFront();
					DrawerActivity.how_to_add.bringToFront();

					DrawerActivity.how_to_add.setVisibility(View.VISIBLE);

					isHowToAddVisible = true;
					j++;
				} else {

					isHowToAddVisible = false;

					float leftInDp = TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									35,
									getResources()
											.getDisplayMetrics());
					float topInDp = TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									23,
									getResources()
											.getDisplayMetrics());

					how_to.setText(getResources().getString(R.string.how_to));
					how_to.setPadding((int) leftInDp, (int) topInDp, 0, 0);
					DrawerActivity.how_to_add.setVisibility(View.GONE);
					j = 0;
				}

			}
		});
		// When all four extras are missing, every value is -1 and onResume uses the short adapter
		// constructor.
		position = getIntent().getIntExtra("position", -1);
		position1 = getIntent().getIntExtra("position1", -1);
		filter_pos=getIntent().getIntExtra("filter_pos", -1);
		filter_pos1=getIntent().getIntExtra("filter_pos1", -1);
		
		dataList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// set a 1 sec delayed runnable
				// which sets fastScrollAlwaysVisible
				// false if fastScrollAlwaysVisible
				// is true
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (fastScrollAlwaysVisible) {
						if (!scrollBarOnSearch && !isScrollBarVisible)
							delayedFastScrollFixHandler
									.postDelayed(delayedFastScrollFixRunnable,
											TIME);
					}
				} else {
					if (!scrollBarOnSearch && !isScrollBarVisible) {
						delayedFastScrollFixHandler
								.removeCallbacks(delayedFastScrollFixRunnable);
						dataList.setFastScrollAlwaysVisible(true);
						fastScrollAlwaysVisible = true;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		final ViewTreeObserver observer = dataList.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			public void onGlobalLayout() {

				final int lastItem = dataList.getLastVisiblePosition();

				try {

					// getChildAt takes an index relative to the first visible row. If rows 3 to 10
					// are visible, child 7 is the last one. When the list is empty, getChildAt
					// returns null and the resulting exception is swallowed, so the flags stay
					// unchanged.
					if (dataList.getChildAt(lastItem - dataList.getFirstVisiblePosition()).getBottom() >= dataList
							.getHeight()) {
						isScrollBarVisible = false;
					} else {
						dataList.setFastScrollAlwaysVisible(false);
						fastScrollAlwaysVisible = false;
						isScrollBarVisible = true;
					}
				} catch (Exception e) {

				}

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opens in onStart and closes in onStop, matching the visible
		// lifetime.
		FlurryAgent.onStartSession(this,
				getResources().getString(R.string.flurry_key));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no rows selected in the adapter, delete mode in the drawer is switched off.
		if (DetailsImageAdapter.ints.size() == 0) {
			DrawerActivity.isDeleteActive = false;
		}

		// Outside selection mode the how-to label is reset and shown only when there are no
		// profiles or all of them are DELETED. For three profiles all marked deleted, i reaches 3
		// on the last one and the label is shown. If only two are deleted, the label stays hidden.
		if (!AddNewbornProfile.isSelectProfile) {
			float leftInDpn = TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							35,
							getResources()
									.getDisplayMetrics());
			float topInDpn = TypedValue
					.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP,
							23,
							getResources()
									.getDisplayMetrics());

			if (DrawerActivity.relative != null) {
				how_to.setText(getResources().getString(R.string.how_to));
				how_to.setPadding((int) leftInDpn, (int) topInDpn, 0, 0);
				DrawerActivity.how_to_add.setVisibility(View.GONE);
			}

			db = new DataBaseHandler(IndividualBorn.this);
			try {
				List<ProfileDetails> details = db.getAllDetails();
				if (details.isEmpty()) {

					howToUse(how_to);

				} else {

					how_to.setVisibility(View.GONE);

				}
				int i = 0;

				for (ProfileDetails dt : details) {

					if (dt.getDelete_profile().equalsIgnoreCase(DELETED)) {
						i++;
						if (details.size() == i) {
							howToUse(how_to);
						} else {
							how_to.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception e) {
			}

		} else {
			// In selection mode MessageVisiblity assigns db, so the reload below has a handler on
			// either path.
			MessageVisiblity();
		}
		detailsArry.clear();
		try {
			List<ProfileDetails> details = db.getAllDetails();
			for (ProfileDetails dt : details) {
				if (dt.getDelete_profile().equalsIgnoreCase(NOT_DELETED)) {
					detailsArry.add(dt);
				}

			}
			// Any extra other than -1 uses the constructor that also takes the positions and the
			// message view.
			if (position == -1 && position1 == -1 && filter_pos==-1 && filter_pos1==-1) {
				adapter = new DetailsImageAdapter(this,
						R.layout.profile_list, detailsArry);
			} else {
				adapter = new DetailsImageAdapter(this,
						R.layout.profile_list, detailsArry, position,
						position1,filter_pos,filter_pos1, msg);

			}

			// Adds a false entry for each row at indices 0 to size-1 of the adapter's shared
			// checked list.
			for (int i = 0; i < detailsArry.size(); i++) {
				DetailsImageAdapter.checkedStates.add(i, false);
			}

			if (isEdited) {
				DrawerActivity.actionBar.setTitle("");
				DrawerActivity.actionBar.setLogo(getResources().getDrawable(
						R.drawable.checked));
			}
			dataList.setAdapter(adapter);

			// AddProfile.maintainScroll skips the restore once and is reset here, so the next
			// resume restores again.
			if (!AddProfile.maintainScroll) {
				dataList.setSelectionFromTop(index, 0);
			} else
				AddProfile.maintainScroll = false;

			dataList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if (isEdited) {
						editListClick(position);
					} else {
						listClick(position);
					}

				}

			});

		} catch (Exception e) {
			e.printStackTrace();

		}

		// In selection or compatibility mode the search UI is closed on every resume, and the
		// filter is reset by clearing the text.
		if (AddNewbornProfile.isSelectProfile
				|| Services.isCompatiblityCheck) {
			HideSearch();
			if (adapter != null)
				searchText.setText("");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved here and used by setSelectionFromTop on the next resume.
		index = dataList.getFirstVisiblePosition();
	}

	/**
	 * Name parts are joined with single spaces: first "A" and last "B" give "A B", and a null part
	 * appears as "null". In selection mode the launching intent must carry isSelectProfileFather,
	 * and when that is not "true", also isSelectProfileMother.
	 */
	@SuppressLint("DefaultLocale")
	private void listClick(int position) {

		String regularName = null, fullName = null;
		byte[] byteRef = null;
		ProfileDetails dt = detailsArry.get(position);
		String regular_name_first = dt.regularNameFirst;
		String regular_name_last = dt.regularNameLast;
		String fullname_first = dt.firstName;
		String fullname_middle = dt.middleName;
		String fullname_last = dt.lastName;
		String birthdate = dt.birth_date;
		byteRef = dt.profile_image;

		regularName = regular_name_first + " " + regular_name_last;
		fullName = fullname_first + " " + fullname_middle + " " + fullname_last;
		Intent intent = new Intent(IndividualBorn.this, Services.class);

		String image = null;

		if (AddNewbornProfile.isSelectProfile) {
			// The father branch returns the row position in filter_pos and the profile id in
			// position, plus the separate first and last names. The mother branch returns
			// position1 and filter_pos1 and omits the separate names. These keys match the extras
			// onCreate reads.
			if (getIntent().getStringExtra("isSelectProfileFather")
					.equalsIgnoreCase("true")) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("regular_name", regularName);
				returnIntent.putExtra("regular_name_first",
						regular_name_first);
				returnIntent.putExtra("regular_name_last", regular_name_last);
				returnIntent.putExtra("profile_image", byteRef);
				returnIntent.putExtra("father_profile", "true");
				returnIntent.putExtra("position", dt.id);
				returnIntent.putExtra("filter_pos", position);
				setResult(RESULT_OK, returnIntent);
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			} else if (getIntent().getStringExtra("isSelectProfileMother")
					.equalsIgnoreCase("true")) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("regular_name", regularName);
				returnIntent.putExtra("profile_image", byteRef);
				returnIntent.putExtra("father_profile", "false");
				returnIntent.putExtra("position1", dt.id);

				returnIntent.putExtra("filter_pos1", position);
				setResult(RESULT_OK, returnIntent);
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}

			// Cleared even when neither extra is "true"; in that case no result is set and the
			// screen stays open.
			AddNewbornProfile.isSelectProfile = false;
		} else {
			
			// firstCalculation must run before the return getters, which supply the numbers and
			// percentages that Services receives as extras.
			calculation.firstCalculation(dt, dt.birth_date, dt.firstName,
					dt.middleName, dt.lastName, dt.regularNameFirst,
					dt.regularNameLast);
			intent.putExtra("day_number", calculation.returnDayNumber());
			intent.putExtra("life_number", calculation.returnLifeNumber());
			intent.putExtra("hearts_number", calculation.returnHeartsNumber());
			intent.putExtra("destiny_number", calculation.returnDestinyNumber());
			intent.putExtra("lifepath_number", calculation.returnLifepathNumber());
			intent.putExtra("personality_number", calculation.returnPersonalityNumber());
			intent.putExtra("self_number", calculation.returnSubconsiusSelf());
			intent.putExtra("elements", calculation.returnElement());
			intent.putExtra("first_name_status", calculation.returnFirstNameStatus());
			intent.putExtra("dob_status_first", calculation.returndobStatusFirst());
			intent.putExtra("dob_status", calculation.returndobStatus());
			intent.putExtra("first_percentage", calculation.returnfirstPercentage());
			intent.putExtra("full_name_status", calculation.returnFullNameStatus());
			intent.putExtra("second_percentage", calculation.returnSecondPercentage());
			intent.putExtra("kramic_count", calculation.returnKramicCount());
			intent.putExtra("third_percentage", calculation.returnThirdPercentage());
			intent.putExtra("fourth_percentage", calculation.returnFourthPercentage());
			intent.putExtra("ky_count", calculation.returnKYCount());
			intent.putExtra("fifth_percentage", calculation.returnFifthPercentage());
			intent.putExtra("sixth_percentage", calculation.returnSixthPercentage());
			intent.putExtra("karmic_lessons", calculation.returnKarmicLessons());
			intent.putExtra("hidden_passions", calculation.returnHiddenPassions());
			intent.putExtra("first_name_total", calculation.returnFirstNameTotal());
			intent.putExtra("full_name_total", calculation.returnFullNameTotal());
			
			intent.putExtra("regular_name", regularName);
			intent.putExtra("full_name", fullName);
			intent.putExtra("regular_name_first", regular_name_first);
			intent.putExtra("birth_date", birthdate);

			intent.putExtra("profile_image", byteRef);
			intent.putExtra("positon", dt.id);
			
			intent.putExtra("image_path", image);
			startActivity(intent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
		}
	}

	/**
	 * Copies every field of the tapped profile into extras for EditProfile, with the database id
	 * under "id". editListPressed records that the edit path was taken.
	 */
	private void editListClick(int position) {
		editListPressed = true;

		Intent intent = new Intent(IndividualBorn.this, EditProfile.class);
		String birthdate;
		int id;
		ProfileDetails dt = detailsArry.get(position);
		birthdate = dt.birth_date;
		id = dt.id;

		String reg_name_first;
		String reg_lname_last;
		String birthname_first;
		String birthname_middle;
		String birthname_last;
		byte[] bytes;

		reg_name_first = dt.regularNameFirst;
		reg_lname_last = dt.regularNameLast;
		birthname_first = dt.firstName;
		birthname_middle = dt.middleName;
		birthname_last = dt.lastName;
		bytes = dt.profile_image;

		intent.putExtra("reg_name_first", reg_name_first);
		intent.putExtra("reg_name_last", reg_lname_last);
		intent.putExtra("birth_name_first", birthname_first);
		intent.putExtra("birth_name_middle", birthname_middle);
		intent.putExtra("birth_name_last", birthname_last);
		intent.putExtra("birth_date", birthdate);
		intent.putExtra("image", bytes);
		intent.putExtra("id", id);

		startActivity(intent);
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// super has already started finishing. The static mode flags are cleared afterwards so
		// later screens start in normal mode.
		AddNewbornProfile.isSelectProfile = false;
		Services.isCompatiblityCheck = false;
		DrawerActivity.isFontSet = false;
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);

	}

	/**
	 * Static so another screen can refresh this list in place. It needs db and adapter to have
	 * been assigned by onResume.
	 */
	public static void updateList() {

		detailsArry.clear();
		List<ProfileDetails> listDetails = db.getAllDetails();

		for (ProfileDetails pDetails : listDetails) {
			if (pDetails.getDelete_profile().equalsIgnoreCase(NOT_DELETED)) {
				detailsArry.add(pDetails);
			}

		}

		for (int i = 0; i < detailsArry.size(); i++) {
			DetailsImageAdapter.checkedStates.add(i, false);
		}
		try {

			int p = 0;
			List<ProfileDetails> details = db.getAllDetails();
			if (details.isEmpty()) {
				DrawerActivity.isEdit = true;
			}
			// DrawerActivity.isEdit starts true when there are no profiles, and any row not marked
			// deleted sets it to false. Once p equals the row count, every profile is deleted, so
			// edit and delete modes are reset and the how-to label is shown.
			for (ProfileDetails dt : details) {

				if (dt.getDelete_profile().equalsIgnoreCase(DELETED)) {
					p++;
				} else {
					DrawerActivity.isEdit = false;
				}

				// every profile is marked deleted
				if (details.size() == p) {
					DrawerActivity.isEdit = true;
					DrawerActivity.isDeleteActive = false;
					DrawerActivity.actionBar.setTitle("");
					isEdited = false;

					DrawerActivity.isFontSet = false;
					how_to.setVisibility(View.VISIBLE);
				}

			}

		} catch (Exception e) {

		}
		// The adapter is notified and its scroll index is rebuilt from the refreshed detailsArry.
		adapter.notifyDataSetChanged();
		adapter.indexScrollForListview(detailsArry);
	}

	private void howToUse(TextView how_to) {
		how_to.setVisibility(View.VISIBLE);
	}

	/**
	 * Restores the header, add and search buttons. The keyboard is hidden using the search field's
	 * window token.
	 */
	public void HideSearch() {
		name_details.setVisibility(View.VISIBLE);
		add_profile.setVisibility(View.VISIBLE);
		close.setVisibility(View.GONE);
		searchText.setVisibility(View.GONE);

		search.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	}

	/**
	 * Uses the same counting as the how-to check in onResume, but shows the no-profile message
	 * when the table is empty or every row is DELETED. It also reassigns the shared db.
	 */
	public void MessageVisiblity() {
		db = new DataBaseHandler(IndividualBorn.this);
		try {
			List<ProfileDetails> details = db.getAllDetails();
			if (details.isEmpty()) {

				msg.setVisibility(View.VISIBLE);

			} else {

				msg.setVisibility(View.GONE);

			}
			int i = 0;

			for (ProfileDetails dt : details) {

				if (dt.getDelete_profile().equalsIgnoreCase(DELETED)) {
					i++;
					if (details.size() == i) {
						msg.setVisibility(View.VISIBLE);
					} else {
						msg.setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
		}

	}
}
