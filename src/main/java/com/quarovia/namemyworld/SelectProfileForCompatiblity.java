/*
 * Lets the user pick a second person to compare against the profile whose numbers arrived in the
 * launching Intent, then opens CompatiblityCheck with both sets of numbers. A category Spinner
 * switches the one ListView between two sources: stored profiles read through DataBaseHandler and
 * shown by adapter, or records parsed from a bundled JSON set and shown by adapter_gallery.
 * isSearch tells the search TextWatcher which of the two adapters to filter. On a row click,
 * calculation.firstCalculation runs on the chosen person, and then listClick copies the incoming
 * numbers and calculation's results into the Intent. The scroll listener, a delayed Runnable and a
 * layout listener share the fastScrollAlwaysVisible, isScrollBarVisible and scrollBarOnSearch
 * flags, so the fast scroll thumb shows only while an overflowing list is scrolled outside search.
 */
package com.quarovia.namemyworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CompatiblityCheck;
import com.quarovia.namemyworld.calculations.JSONParser;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.constants.ProfileDetails;
import com.quarovia.namemyworld.drawer.SpinnerNavItem;
import com.quarovia.namemyworld.drawer.TileAdapter;
import com.quarovia.namemyworld.gallery.DetailsGalleryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectProfileForCompatiblity extends Activity {

	ListView dataList_list;
	/**
	 * Static, so the adapter and the database handler outlive this instance; individualData
	 * replaces both each time Spinner index 0 is selected.
	 */
	static DetailsImageAdapter adapter;
	DetailsGalleryAdapter adapter_gallery;
	static DataBaseHandler db;
	ImageButton search, close;
	EditText searchText;
	TextView name_details;
	/**
	 * False while stored profiles are shown and true while a JSON category is shown; it chooses
	 * which adapter the search text is filtered through.
	 */
	boolean isSearch = false;
	Spinner category;
	TileAdapter adapter_spinner;
	private ArrayList<SpinnerNavItem> navSpinner;
	Calculation calculation;
	/**
	 * The user's own numbers as received from the launching Intent; listClick forwards them
	 * unchanged next to the chosen person's results.
	 */
	int dayNumber, lifeNumber, heartsNumber, destinyNumber, lifePathNumber,
			personalityNumber, selfNumber;
	String elements, birthDate, image_path;
	byte[] image;
	/**
	 * Set while the search field is open; the scroll listener then leaves the fast scroll thumb
	 * alone.
	 */
	boolean scrollBarOnSearch = false;
	/**
	 * Set by the layout listener when the last visible row ends above the bottom of the list,
	 * meaning every row fits and no thumb is needed.
	 */
	boolean isScrollBarVisible = false;
	ArrayList<HashMap<String, String>> dataList;
	HashMap<String, String> listHashMap;
	/**
	 * Rows of the current JSON category, after any rows named by the position extras are removed;
	 * a click position indexes into it directly.
	 */
	ArrayList<HashMap<String, String>> people;

	// Hides the always-visible fast scroll thumb again once scrolling has stopped
	Runnable delayedFastScrollFixRunnable = new Runnable() {
		public void run() {
			if (dataList_list != null && fastScrollAlwaysVisible == true) {
				dataList_list.setFastScrollAlwaysVisible(false);
				fastScrollAlwaysVisible = false;
			}
		}
	};

	/**
	 * Created on the main thread, so the delayed hide runs on the UI thread, where the ListView
	 * may be changed.
	 */
	Handler delayedFastScrollFixHandler = new Handler();
	boolean fastScrollAlwaysVisible = false;
	String first_name, last_name, first_name_birth, middle_name_birth,
			last_name_birth, date_birth, imge_path, reg_first_name;

	static ArrayList<ProfileDetails> detailsArry = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_profile);

		category = (Spinner) findViewById(R.id.spinner1);
		dataList_list = (ListView) findViewById(R.id.list_view_indiprofile);
		ImageButton back = (ImageButton) findViewById(R.id.back_logo_top);
		search = (ImageButton) findViewById(R.id.search_icon);
		searchText = (EditText) findViewById(R.id.editText);
		final TextView noResult = (TextView) findViewById(R.id.no_result);
		close = (ImageButton) findViewById(R.id.close);

		name_details = (TextView) findViewById(R.id.name_details);
		navSpinner = new ArrayList<SpinnerNavItem>();

		// Order matters: onItemSelected maps index 0 to the database and indices 1 to 7 to the
		// JSON sets in this same order.
		navSpinner.add(new SpinnerNavItem("Individuals"));
		navSpinner.add(new SpinnerNavItem("Cricket"));
		navSpinner.add(new SpinnerNavItem("World Billionaires"));
		navSpinner.add(new SpinnerNavItem("World Politics"));
		navSpinner.add(new SpinnerNavItem("Hollywood Female"));
		navSpinner.add(new SpinnerNavItem("Hollywood Male"));
		navSpinner.add(new SpinnerNavItem("Bollywood Female"));
		navSpinner.add(new SpinnerNavItem("Bollywood Male"));

		adapter_spinner = new TileAdapter(SelectProfileForCompatiblity.this,
				navSpinner);
		category.setAdapter(adapter_spinner);

		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The Spinner reports its initial selection once it is laid out, which fills the
				// list with stored profiles when the screen opens. Index 0 also clears isSearch,
				// so typing filters adapter rather than adapter_gallery.
				if (position == 0) {
					individualData();
					isSearch = false;
					adapter.notifyDataSetChanged();
				} else if (position == 1) {
					getParsedData(JSONParser.VALUE_CRICKET);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 2) {
					getParsedData(JSONParser.VALUE_WORLD_BILLIONER);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 3) {
					getParsedData(JSONParser.VALUE_WORLD_POLITICS);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 4) {
					getParsedData(JSONParser.VALUE_HOLLY_FEMALE);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 5) {
					getParsedData(JSONParser.VALUE_HOLLY_MALE);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 6) {
					getParsedData(JSONParser.VALUE_BOLLY_FEMALE);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				} else if (position == 7) {
					getParsedData(JSONParser.VALUE_BOLLY_MALE);
					isSearch = true;
					adapter_gallery.notifyDataSetChanged();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text after hiding fires the TextWatcher with an empty filter, so
				// the full list returns. Dropping scrollBarOnSearch lets the scroll listener
				// manage the thumb again.
				HideSearch();
				searchText.setText("");
				scrollBarOnSearch = false;
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name_details.setVisibility(View.GONE);
				category.setVisibility(View.GONE);
				searchText.setVisibility(View.VISIBLE);
				close.setVisibility(View.VISIBLE);
				searchText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
				search.setVisibility(View.GONE);
				// The thumb is forced off while searching, and scrollBarOnSearch keeps the scroll
				// listener from turning it back on.
				dataList_list.setFastScrollAlwaysVisible(false);
				scrollBarOnSearch = true;
			}
		});

		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Both adapters receive the trimmed text and the noResult view; the database
				// adapter also takes a third, null argument.
				if (isSearch == true) {
					adapter_gallery.filters(s.toString().trim(), noResult);

				} else {
					adapter.filters(s.toString().trim(), noResult, null);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Parsed once here so that firstCalculation is ready before any row can be clicked; each
		// click overwrites the results that listClick reads afterwards.
		calculation = new Calculation(this);
		calculation.getParsedData();

		Intent intent = getIntent();
		// An absent extra leaves -123 in the field, and listClick passes that value on unchanged.
		dayNumber = intent.getIntExtra("day_number", -123);
		lifeNumber = intent.getIntExtra("life_number", -123);
		heartsNumber = intent.getIntExtra("hearts_number", -123);
		destinyNumber = intent.getIntExtra("destiny_number", -123);
		lifePathNumber = intent.getIntExtra("lifepath_number", -123);
		personalityNumber = intent.getIntExtra("personality_number", -123);
		selfNumber = intent.getIntExtra("self_number", -123);
		elements = intent.getStringExtra("elements");
		image = intent.getByteArrayExtra("profile_image");
		birthDate = intent.getStringExtra("birth_date");
		reg_first_name = intent.getStringExtra("regular_name_first");
		image_path = intent.getStringExtra("image_path");

		dataList_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Scrolling forces the thumb visible and cancels any pending hide. Going idle
				// schedules the hide 1000 ms later, so a new scroll within that second keeps the
				// thumb. Lists that fit on screen (isScrollBarVisible) and search mode are both
				// skipped.
				if (scrollState == SCROLL_STATE_IDLE) {
					if (fastScrollAlwaysVisible == true && !scrollBarOnSearch
							&& !isScrollBarVisible) {
						delayedFastScrollFixHandler.postDelayed(
								delayedFastScrollFixRunnable, 1000);
					}
				} else {
					if (!scrollBarOnSearch && !isScrollBarVisible) {
						delayedFastScrollFixHandler
								.removeCallbacks(delayedFastScrollFixRunnable);
						dataList_list.setFastScrollAlwaysVisible(true);
						fastScrollAlwaysVisible = true;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		ViewTreeObserver observer = dataList_list.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs after each layout. If the last visible row's bottom reaches the list
				// height, the rows overflow; otherwise they all fit and the thumb is switched off.
				// On an empty list getChildAt returns null, and the resulting exception is
				// swallowed.
				int pos = dataList_list.getLastVisiblePosition();
				try {
					if (dataList_list.getChildAt(pos - dataList_list.getFirstVisiblePosition()).getBottom() >= dataList_list
							.getHeight()) {
						isScrollBarVisible = false;
					} else {
						dataList_list.setFastScrollAlwaysVisible(false);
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
		// The analytics session opens here and closes in onStop, so each visible period gets
		// exactly one session.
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
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from CompatiblityCheck restores the header. When an adapter exists, clearing
		// the text re-runs that adapter's filter with an empty string.
		HideSearch();
		if (adapter != null)
			searchText.setText("");
		if (adapter_gallery != null)
			searchText.setText("");
	}

	/**
	 * Loads all stored profiles and keeps those marked NOT_DELETED. It then builds adapter over
	 * them and installs the click handler that starts the comparison.
	 */
	public void individualData() {
		db = new DataBaseHandler(this);
		// detailsArry is static and is rebuilt from the database on every call, so it always
		// mirrors the table's profiles that are not deleted.
		detailsArry.clear();
		try {
			List<ProfileDetails> details = db.getAllDetails();
			for (ProfileDetails dt : details) {
				if (dt.getDelete_profile().equalsIgnoreCase(IndividualBorn.NOT_DELETED))
					detailsArry.add(dt);
			}
			// When the Intent's value extra is 0 and any of the four position extras is set, those
			// extras go to the adapter; otherwise the plain constructor is used.
			if (getIntent().getIntExtra("value", -1) == 0) {
				if ((getIntent().getIntExtra("position", -1) != -1
						|| getIntent().getIntExtra("position1", -1) != -1
						|| getIntent().getIntExtra("filter_pos", -1) != -1
						|| getIntent().getIntExtra("filter_pos1", -1) != -1)
						&& getIntent().getIntExtra("value", -1) != -1) {
					int position, position1, filter_pos, filter_pos1;

					position = getIntent().getIntExtra("position", -1);
					position1 = getIntent().getIntExtra("position1", -1);
					filter_pos = getIntent().getIntExtra("filter_pos", -1);
					filter_pos1 = getIntent().getIntExtra("filter_pos1", -1);

					adapter = new DetailsImageAdapter(this,
							R.layout.profile_list, detailsArry, position,
							position1, filter_pos, filter_pos1, null);
				} else
					adapter = new DetailsImageAdapter(this, R.layout.profile_list,
							detailsArry);
			} else {
				adapter = new DetailsImageAdapter(this, R.layout.profile_list,
						detailsArry);
			}

			// Adds one false entry to the adapter's static checkedStates for each listed profile.
			for (int i = 0; i < detailsArry.size(); i++) {
				DetailsImageAdapter.checkedStates.add(i, false);
			}

			dataList_list.setAdapter(adapter);

			dataList_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					FlurryAgent.logEvent("Compatibilities done");
					// The click position is used directly as an index into detailsArry.
					ProfileDetails dt = detailsArry.get(position);

					// firstCalculation has to run before listClick, because listClick reads the
					// chosen person's numbers back from calculation.
					calculation.firstCalculation(dt, dt.birth_date,
							dt.firstName, dt.middleName, dt.lastName,
							dt.regularNameFirst, dt.regularNameLast);
					Intent intent = new Intent(
							SelectProfileForCompatiblity.this,
							CompatiblityCheck.class);
					listClick(intent);
					// A stored profile passes its image bytes and a null path, while a JSON record
					// passes a path and null bytes.
					String image_path = null;
					intent.putExtra("first_name", dt.regularNameFirst);
					intent.putExtra("date_birth", dt.birth_date);
					intent.putExtra("profile_image_opp", dt.profile_image);
					intent.putExtra("image_path_opp", image_path);
					startActivity(intent);
					overridePendingTransition(R.anim.right_to_left,
							R.anim.left_to_right);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the JSON asset chosen by value into people and regularName, which stay aligned by
	 * index. It then installs adapter_gallery and the click handler for that category.
	 */
	public void getParsedData(int value) {
		ArrayList<String> regularName = new ArrayList<String>();
		try {
			JSONParser parser = new JSONParser(SelectProfileForCompatiblity.this, value);
			JSONObject json = new JSONObject(parser.loadJSONFromAsset());

			// Expects Records.Record to be an array whose items each hold a Row object with string
			// fields A to G. A missing key throws, and the exception is caught below, which leaves
			// the previous adapter on the list.
			JSONArray m_jArry = json.getJSONObject("Records").getJSONArray(
					"Record");

			people = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject row = m_jArry.getJSONObject(i).getJSONObject("Row");

				first_name = row.getString("A");
				last_name = row.getString("B");
				first_name_birth = row.getString("C");
				middle_name_birth = row.getString("D");
				last_name_birth = row.getString("E");
				date_birth = row.getString("F");
				imge_path = row.getString("G");
				
				// Display name for the adapter, kept at the same index as the row's map in people.
				regularName.add(first_name + " " + last_name);

				listHashMap = new HashMap<String, String>();
				listHashMap.put("first_name", first_name);
				listHashMap.put("last_name", last_name);
				listHashMap.put("first_name_birth", first_name_birth);
				listHashMap.put("middle_name_birth", middle_name_birth);
				listHashMap.put("last_name_birth", last_name_birth);
				listHashMap.put("date_birth", date_birth);
				listHashMap.put("image_path", imge_path);
				people.add(listHashMap);
			}

			// The indices in position and position1 are removed from both lists only when the
			// Intent's value extra names this category.
			if (getIntent().getIntExtra("value", -1) == value) {
				if (getIntent().getIntExtra("position", -1) != -1
						|| getIntent().getIntExtra("position1", -1) != -1) {
					int position, position1;

					position = getIntent().getIntExtra("position", -1);
					position1 = getIntent().getIntExtra("position1", -1);

					// Removing from the end keeps lower indices valid. With position 2 and
					// position1 5, index 5 goes first and then index 2, and the row that was at 6
					// becomes 4.
					for (int i = people.size() - 1; i >= 0; i--) {
						if (position == i || position1 == i) {
							people.remove(i);
							regularName.remove(i);
						}
					}

					adapter_gallery = new DetailsGalleryAdapter(this, people,
							position, position1, regularName);

				} else
					adapter_gallery = new DetailsGalleryAdapter(this, people,
							regularName);
			} else {
				adapter_gallery = new DetailsGalleryAdapter(this, people,
						regularName);
			}

			dataList_list.setAdapter(adapter_gallery);

			dataList_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							FlurryAgent.logEvent("Compatibilities done");

							HashMap<String, String> data = people
									.get(position);
							// Slashes become spaces before splitting, so "3/14/1979" gives 3, 14
							// and 1979. The first part is looked up in monthArray_value and
							// replaced by the entry at the same index of monthArray, giving
							// "<month> 14, 1979".
							String[] date = data.get("date_birth")
									.replace("/", " ").split(" ");

							String month = Constant.monthArray
									.get(Constant.monthArray_value
											.indexOf(date[0]));
							String birth_date_set = month + " " + date[1] + ", "
									+ date[2];
							// The profile argument is null because a JSON record has no
							// ProfileDetails. Birth names fill the name slots, and the regular
							// first and last names come last.
							calculation.firstCalculation(null, birth_date_set,
									data.get("first_name_birth"),
									data.get("middle_name_birth"),
									data.get("last_name_birth"),
									data.get("first_name"),
									data.get("last_name"));

							Intent intent = new Intent(
									SelectProfileForCompatiblity.this,
									CompatiblityCheck.class);
							listClick(intent);
							byte[] image = null;
							String image_path = data.get("image_path");

							intent.putExtra("first_name",
									data.get("first_name"));
							intent.putExtra("date_birth", birth_date_set);
							intent.putExtra("image_path_opp", image_path);
							intent.putExtra("profile_image_opp", image);

							startActivity(intent);
							overridePendingTransition(R.anim.right_to_left,
									R.anim.left_to_right);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the Intent for CompatiblityCheck. Plain keys carry the user's values received in
	 * onCreate, and _opp keys carry calculation's current results, so calculation must already
	 * hold the chosen person.
	 */
	public void listClick(Intent intent) {

		intent.putExtra("day_number", dayNumber);
		intent.putExtra("life_number", lifeNumber);
		intent.putExtra("hearts_number", heartsNumber);
		intent.putExtra("destiny_number", destinyNumber);
		intent.putExtra("lifepath_number", lifePathNumber);
		intent.putExtra("personality_number", personalityNumber);
		intent.putExtra("self_number", selfNumber);
		intent.putExtra("elements", elements);
		intent.putExtra("day_number_opp", calculation.returnDayNumber());
		intent.putExtra("life_number_opp", calculation.returnLifeNumber());
		intent.putExtra("hearts_number_opp", calculation.returnHeartsNumber());
		intent.putExtra("destiny_number_opp", calculation.returnDestinyNumber());
		intent.putExtra("lifepath_number_opp",
				calculation.returnLifepathNumber());
		intent.putExtra("personality_number_opp",
				calculation.returnPersonalityNumber());
		intent.putExtra("self_number_opp", calculation.returnSubconsiusSelf());
		intent.putExtra("elements_opp", calculation.returnElement());
		intent.putExtra("regular_name_first", reg_first_name);
		intent.putExtra("birth_date", birthDate);
		intent.putExtra("profile_image", image);
		intent.putExtra("image_path", image_path);
	}

	/**
	 * Restores the header and Spinner, hides the search field and close button, and dismisses the
	 * keyboard using the search field's window token.
	 */
	public void HideSearch() {
		name_details.setVisibility(View.VISIBLE);
		category.setVisibility(View.VISIBLE);
		close.setVisibility(View.GONE);
		searchText.setVisibility(View.GONE);
		search.setVisibility(View.VISIBLE);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	}
}
