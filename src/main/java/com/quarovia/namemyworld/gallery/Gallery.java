/*
 * Shows a list of people taken from one of seven JSON data sets, picked with an action-bar
 * spinner, and opens a details activity with computed numbers for the tapped row.
 * onActivityCreated builds a Calculation and installs the spinner. Choosing a spinner item calls
 * getParsedData, which parses the records into maps and gives the list a new adapter and click
 * listener. A tap reformats the row's birth date, runs calculation.firstCalculation, and copies
 * the results from that same Calculation into Intent extras for Services. Separately, the scroll
 * and layout listeners show the fast-scroll thumb while scrolling and hide it a second after
 * scrolling stops, or at once when every row fits on screen.
 */
package com.quarovia.namemyworld.gallery;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.DrawerActivity;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.Services;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.JSONParser;
import com.quarovia.namemyworld.constants.Constant;
import com.quarovia.namemyworld.drawer.SpinnerNavItem;
import com.quarovia.namemyworld.drawer.TitleNavigationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gallery extends Fragment implements ActionBar.OnNavigationListener {

	public static boolean isSelectProfileFromGallery = false;
	/**
	 * Static, so it is shared by every instance. It is set to true on each row tap and never reset
	 * in this class.
	 */
	public static boolean isGallery = false;
	ListView list;
	View rootView;
	/**
	 * True once the layout listener finds the last visible row ending above the list's bottom
	 * edge, meaning nothing needs scrolling. While it is true, the scroll listener stops forcing
	 * the thumb visible.
	 */
	public boolean isVisibleScrollbar = false;
	/**
	 * Scratch fields that getParsedData overwrites for each row; only the map added to people
	 * keeps a row's values.
	 */
	HashMap<String, String> listHashMap;
	String first_name, last_name, first_name_birth, middle_name_birth,
			last_name_birth, date_birth, imge_path;
	/**
	 * Rebuilt on every load and read by position in the click listener, so its indices line up
	 * with the adapter built from the same loop.
	 */
	ArrayList<HashMap<String, String>> people;
	DetailsGalleryAdapter adapter;
	Calculation calculation;
	private TitleNavigationAdapter adapter_spinner;
	private ArrayList<SpinnerNavItem> navSpinner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gallery, container, false);

		list = (ListView) rootView.findViewById(R.id.listView1);

		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When a scroll ends and the thumb was forced visible, hiding is scheduled 1000 ms
				// later rather than done at once.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) // Check if
																// scroll has
																// ended
				{
					if (fastScrollAlwaysVisible && !isVisibleScrollbar) {
						delayedFastScrollFixHandler.postDelayed(
								delayedFastScrollFixRunnable, 1000);
					}
				} else // User is still actively scrolling, or flinging
				{
					// Any new scroll cancels a pending hide, so the thumb cannot vanish in the
					// middle of a scroll.
					if (!isVisibleScrollbar) {
						delayedFastScrollFixHandler
								.removeCallbacks(delayedFastScrollFixRunnable);

						// Make sure the FastScroll is visible while scrolling
						list.setFastScrollAlwaysVisible(true);
						fastScrollAlwaysVisible = true;
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});

		ViewTreeObserver observer = list.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// getChildAt counts from the first visible row, so the adapter position is taken
				// back to it. With no rows, the exception is caught and the flags stay as they were.
				int pos = list.getLastVisiblePosition();
				try {
					if ((list.getChildAt(pos - list.getFirstVisiblePosition()).getBottom() >= list.getHeight()))
						isVisibleScrollbar = false;
					else {
						// Reached when the last visible row's bottom is above the list height. For
						// example, a row ending at 600 in an 800-pixel list means everything fits,
						// so the thumb is hidden for good.
						list.setFastScrollAlwaysVisible(false);
						fastScrollAlwaysVisible = false;
						isVisibleScrollbar = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return rootView;
	}

	/**
	 * Runs on the handler's thread, after the one-second delay. The flag check skips the call when
	 * a layout pass has already hidden the thumb.
	 */
	Runnable delayedFastScrollFixRunnable = new Runnable() {
		@Override
		public void run() {
			if (list != null && fastScrollAlwaysVisible) {
				list.setFastScrollAlwaysVisible(false);
				fastScrollAlwaysVisible = false;
			}
		}
	};
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment.
	 */
	Handler delayedFastScrollFixHandler = new Handler();
	/**
	 * Mirrors the last value passed to setFastScrollAlwaysVisible, so the two listeners and the
	 * runnable agree on the thumb state.
	 */
	boolean fastScrollAlwaysVisible = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The Calculation is created before Spinner() installs the navigation callbacks, so it
		// exists by the time a row click uses it.
		calculation = new Calculation(getActivity());
		calculation.getParsedData();
		Spinner();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Opens an analytics session that onStop closes, so each start and stop pair forms one
		// session.
		FlurryAgent.onStartSession(getActivity(), getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Gallery page viewed");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}

	/**
	 * Each spinner position loads the JSONParser data set of the same title. This must follow the
	 * item order added in Spinner(); any other position reloads nothing.
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		if(itemPosition == 0){
			getParsedData(JSONParser.VALUE_CRICKET);
		}else if(itemPosition == 1)
		{
			getParsedData(JSONParser.VALUE_WORLD_BILLIONER);
		}
		else if(itemPosition == 2)
		{
			getParsedData(JSONParser.VALUE_WORLD_POLITICS);
		}
		else if(itemPosition == 3)
		{
			getParsedData(JSONParser.VALUE_HOLLY_FEMALE);
		}
		else if(itemPosition == 4)
		{
			getParsedData(JSONParser.VALUE_HOLLY_MALE);
		}
		else if(itemPosition == 5)
		{
			getParsedData(JSONParser.VALUE_BOLLY_FEMALE);
		}
		else if(itemPosition == 6)
		{
			getParsedData(JSONParser.VALUE_BOLLY_MALE);
		}
		// Refreshes whichever adapter getParsedData last assigned.
		adapter.notifyDataSetChanged();
		// Returning false reports the navigation event as not consumed.
		return false;
	}
	
	@SuppressLint("NewApi")
	public void Spinner() {
		// Uses the activity's static action bar. The list-navigation mode is what makes the
		// spinner below appear.
		DrawerActivity.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// Spinner title navigation data
		navSpinner = new ArrayList<SpinnerNavItem>();
		// Insertion order fixes the positions that onNavigationItemSelected maps to data sets, so
		// reordering these entries means reordering that chain too.
		navSpinner.add(new SpinnerNavItem("Cricket"));
		navSpinner.add(new SpinnerNavItem("World Billionaires"));
		navSpinner.add(new SpinnerNavItem("World Politics"));
		navSpinner.add(new SpinnerNavItem("Hollywood Female"));
		navSpinner.add(new SpinnerNavItem("Hollywood Male"));
		navSpinner.add(new SpinnerNavItem("Bollywood Female"));
		navSpinner.add(new SpinnerNavItem("Bollywood Male"));

		// title drop down adapter
		adapter_spinner = new TitleNavigationAdapter(getActivity(), navSpinner);

		DrawerActivity.actionBar.setListNavigationCallbacks(adapter_spinner,
				this);
	}

	/**
	 * Expects the JSON shape {"Records":{"Record":[{"Row":{...}}]}}, where each Row holds string
	 * keys A to G. A and B hold the shown first and last name, C to E the birth names, F the date
	 * and G the image path. A missing key or bad JSON throws, the exception is printed in the
	 * catch, and the list keeps its previous adapter.
	 */
	public void getParsedData(int value) {
		JSONArray m_jArry;
		JSONParser jParser;
		JSONObject records, json;
		ArrayList<String> regularName;
		try {
			regularName = new ArrayList<String>();
			jParser = new JSONParser(getActivity(), value);

			json = new JSONObject(jParser.loadJSONFromAsset());

			records = json.getJSONObject("Records");
			m_jArry = records.getJSONArray("Record");
			people = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < m_jArry.length(); i++) {
				JSONObject jo_inside = m_jArry.getJSONObject(i);

				JSONObject row = jo_inside.getJSONObject("Row");

				first_name = row.getString("A");
				last_name = row.getString("B");
				first_name_birth = row.getString("C");
				middle_name_birth = row.getString("D");
				last_name_birth = row.getString("E");
				date_birth = row.getString("F");
				imge_path = row.getString("G");

				// regularName is parallel to people: entry i is row i's first and last name joined
				// by a space.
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

			adapter = new DetailsGalleryAdapter(getActivity(), people,
					regularName);

			list.setFastScrollEnabled(true);
			list.setAdapter(adapter);
			// The listener captures value, so Services learns which data set the tapped row came
			// from.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					isGallery = true;
					HashMap<String, String> data = people.get(position);
					Intent intent = new Intent(getActivity(), Services.class);

					// The date is split on slashes and spaces. For example, "03/15/1990" becomes
					// ["03","15","1990"]. The first part is found in Constant.monthArray_value,
					// and the entry at that index in Constant.monthArray supplies the month name,
					// giving "<month> 15, 1990".
					String[] date = data.get("date_birth").replace("/", " ")
							.split(" ");
					String month = Constant.monthArray.get(Constant.monthArray_value.indexOf(date[0]));
					String birth_date_set = month + " " + date[1] + ", "
							+ date[2];

					// firstCalculation must run before the return* getters below, because they
					// read its results from this same shared Calculation object.
					calculation.firstCalculation(null, birth_date_set,
							data.get("first_name_birth"),
							data.get("middle_name_birth"),
							data.get("last_name_birth"),
							data.get("first_name"), data.get("last_name"));

					String fullName = data.get("first_name_birth") + " "
							+ data.get("middle_name_birth") + " "
							+ data.get("last_name_birth");

					String name = data.get("first_name") + " "
							+ data.get("last_name");

					intent.putExtra("regular_name_first", data.get("first_name"));
					intent.putExtra("regular_name", name);
					intent.putExtra("birth_date", birth_date_set);
					intent.putExtra("full_name", fullName);
					// The key is spelled "positon", and the receiving activity has to read it with
					// that exact spelling.
					intent.putExtra("positon", position);
					intent.putExtra("value", value);
					intent.putExtra("image_path", data.get("image_path"));

					intent.putExtra("day_number", calculation.returnDayNumber());
					intent.putExtra("life_number",
							calculation.returnLifeNumber());
					intent.putExtra("hearts_number",
							calculation.returnHeartsNumber());
					intent.putExtra("destiny_number",
							calculation.returnDestinyNumber());
					intent.putExtra("lifepath_number",
							calculation.returnLifepathNumber());
					intent.putExtra("personality_number",
							calculation.returnPersonalityNumber());
					intent.putExtra("self_number",
							calculation.returnSubconsiusSelf());
					intent.putExtra("elements", calculation.returnElement());
					intent.putExtra("first_name_status",
							calculation.returnFirstNameStatus());
					intent.putExtra("dob_status",
							calculation.returndobStatus());
					intent.putExtra("dob_status_first",
							calculation.returndobStatusFirst());
					intent.putExtra("first_percentage",
							calculation.returnfirstPercentage());
					intent.putExtra("full_name_status",
							calculation.returnFullNameStatus());
					intent.putExtra("second_percentage",
							calculation.returnSecondPercentage());
					intent.putExtra("kramic_count",
							calculation.returnKramicCount());
					intent.putExtra("third_percentage",
							calculation.returnThirdPercentage());
					intent.putExtra("fourth_percentage",
							calculation.returnFourthPercentage());
					intent.putExtra("ky_count", calculation.returnKYCount());
					intent.putExtra("fifth_percentage",
							calculation.returnFifthPercentage());
					intent.putExtra("sixth_percentage",
							calculation.returnSixthPercentage());
					intent.putExtra("karmic_lessons",
							calculation.returnKarmicLessons());
					intent.putExtra("hidden_passions",
							calculation.returnHiddenPassions());
					intent.putExtra("first_name_total",
							calculation.returnFirstNameTotal());
					intent.putExtra("full_name_total",
							calculation.returnFullNameTotal());
					startActivity(intent);
					// Called right after startActivity, so the custom slide animations replace the
					// default transition.
					getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
				}
			});

		} catch (Exception ex) {
			// Any failure, from the asset read to the JSON keys, is only printed here; the method
			// returns normally and the caller refreshes the old adapter.
			ex.printStackTrace();

		}
	}
}
