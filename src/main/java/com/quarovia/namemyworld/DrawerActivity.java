/*
 * Hosts a navigation drawer with four entries above a two-tab TabHost (IndividualBorn and NewBorn
 * activities) and a fragment content frame. A drawer tap posts a delayed displayView, which swaps
 * the fragment, sets the title and sets isMenushow. A Handler re-posts invalidateOptionsMenu every
 * 500 ms, so onPrepareOptionsMenu keeps reapplying menu visibility and the title font from static
 * flags such as isDeleteActive, isFontSet and IndividualBorn.isEdited. Menu actions enter or leave
 * edit mode, open the add screens, or mark the selected profiles deleted in the database of the
 * current tab. Many fields are public static and are read and written by the tab activities and
 * adapters.
 */
package com.quarovia.namemyworld;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.aboutus.About;
import com.quarovia.namemyworld.calculations.GetDeviceManufacture;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;
import com.quarovia.namemyworld.constants.ProfileDetails;
import com.quarovia.namemyworld.drawer.NavDrawerItem;
import com.quarovia.namemyworld.drawer.NavDrawerListAdapter;
import com.quarovia.namemyworld.faq.Faqs;
import com.quarovia.namemyworld.fonts.TextView_Bold;
import com.quarovia.namemyworld.gallery.Gallery;
import com.quarovia.namemyworld.newborn.AddNewbornProfile;
import com.quarovia.namemyworld.newborn.DetailsNewbornAdapter;
import com.quarovia.namemyworld.newborn.NewBorn;

import java.util.ArrayList;

/**
 * Suppresses the deprecation warnings raised by TabActivity, setDrawerListener and
 * getDrawable(int).
 */
@SuppressWarnings("deprecation")
public class DrawerActivity extends TabActivity {

	private DrawerLayout mDrawerLayout;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private TypedArray navMenuIcons;
	private ListView mDrawerList;

	private String[] navMenuTitles;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private NavDrawerListAdapter adapter;
	RelativeLayout drawerRelativeLayout;
	/**
	 * Hint view created in onCreate and attached to the layout by layout(); opening the drawer
	 * hides it.
	 */
	public static TextView_Bold how_to_add;
	/**
	 * Static so other classes can change the title, logo and navigation mode of this activity's
	 * action bar.
	 */
	public static ActionBar actionBar;

	Handler mHandler;
	Runnable mHandlerTask;

	public static boolean isEdit;
	public static boolean isDonePressed;
	public static boolean isDeletePressed;
	/**
	 * Boxed Boolean that onPrepareOptionsMenu unboxes; displayView sets it to false before the
	 * first menu pass on a fresh start.
	 */
	public static Boolean isDeleteActive;
	public static boolean isFontSet;
	public static RelativeLayout relative;
	int i = 0;
	/**
	 * True only while Profiles is the content fragment; onPrepareOptionsMenu hides add and edit
	 * when it is false.
	 */
	Boolean isMenushow;

	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Index of the current tab: 0 is IndividualBorn, 1 is NewBorn, following the order of addTab;
	 * every menu handler branches on it.
	 */
	public int tabSelected;
	TabHost tabHost;
	Handler handler;
	/**
	 * Last drawer position tapped; the back key reads it to decide between finishing and returning
	 * to Profiles.
	 */
	int positionSlider;
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawer_layout);
		how_to_add = new TextView_Bold(this);
		mTitle = mDrawerTitle = getTitle();

		// Finds the platform's action bar title view by resource name; the same styling (22 sp,
		// bold condensed font, 4 dp left padding) is reapplied on leaving edit mode and in
		// onPrepareOptionsMenu.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView titleView = (TextView) findViewById(titleId);
		titleView.setTextSize(22);
		// Converts 4 dp to pixels, for example 8 px at density 2.0.
		float left_padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		titleView.setPadding((int) left_padding, 0, 0, 0);
		Typeface fontType = Typeface.createFromAsset(getAssets(), "Roboto-BoldCondensed.ttf");
		titleView.setTypeface(fontType);

		actionBar = getActionBar();

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerRelativeLayout = (RelativeLayout) findViewById(R.id.list_relative);
		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Exactly four entries are built, so both resource arrays need at least four items in
		// matching order.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));

		// The icon ids have already been copied into the items, so the TypedArray can be released
		// here.
		navMenuIcons.recycle();
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.top_bar)));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setLogo(R.drawable.drawer_app_logo);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.drawer, R.string.app_name, R.string.app_name) {
			@Override
			public void onDrawerClosed(View view) {

				// Restores the title last stored by setTitle.
				actionBar.setTitle(mTitle);

				// The Gallery title is padded per screen density; restore list navigation when it is shown
				if (getResources().getDisplayMetrics().density == 1.5 || getResources().getDisplayMetrics().density == 1.0 || getResources().getDisplayMetrics().density == 0.75) {
					// The padded Gallery titles are tested in the same branch order displayView
					// uses to set them, so each device is compared with the string it received.
					if (mTitle == "Gallery")
						actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				}

				else if (new GetDeviceManufacture().getDeviceName().equalsIgnoreCase("Samsung SM-G900H")) {
					if (mTitle == "Gallery   ")
						actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				}

				else if (getResources().getDisplayMetrics().density == 3.0) {
					if (mTitle == "Gallery         ")
						actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
				} else {
					if (mTitle == "Gallery          ") {
						actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
					}
				}

				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Drops any list navigation while the drawer is open; onDrawerClosed restores it
				// only when the stored title is a Gallery title.
				actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				invalidateOptionsMenu();
				// Raises the drawer panel above its sibling views so it is drawn on top of the
				// content.
				drawerRelativeLayout.bringToFront();
				how_to_add.setVisibility(View.GONE);

			}

			@Override
			public void onDrawerStateChanged(int newState) {
				super.onDrawerStateChanged(newState);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Both tab specs use an empty tag; tabs are told apart only by index through
		// getCurrentTab.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		TabHost.TabSpec tab_individual = tabHost.newTabSpec("");
		tab_individual.setIndicator("", this.getResources().getDrawable(R.drawable.individuals_n));

		Intent intentIndividualTab = new Intent(this, IndividualBorn.class);
		tab_individual.setContent(intentIndividualTab);

		TabHost.TabSpec tab_new_bron = tabHost.newTabSpec("");
		tab_new_bron.setIndicator("", this.getResources().getDrawable(R.drawable.newborn_tabselector));
		Intent intentNewTab = new Intent(this, NewBorn.class);
		tab_new_bron.setContent(intentNewTab);

		tabHost.addTab(tab_individual);
		tabHost.addTab(tab_new_bron);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Stored so the menu handlers and the delete dialog act on the list of the visible
				// tab.
				tabSelected = tabHost.getCurrentTab();

			}
		});

		// This runs only on a fresh start. After recreation, the fragment manager restores the
		// fragment that was shown, and the menu items show again only over Profiles.
		if (savedInstanceState == null) {
			// displayView(0) sets isMenushow, so it is set before the options menu is first
			// prepared.
			displayView(0);
		} else
			isMenushow = getFragmentManager().findFragmentById(R.id.content_frame) instanceof Profiles;
		// Refreshes the options menu every 500 ms
		mHandler = new Handler();
		// The task re-posts itself after each run, so the menu refresh repeats until onDestroy
		// removes it.
		mHandlerTask = new Runnable() {

			@Override
			public void run() {
				invalidateOptionsMenu();
				mHandler.postDelayed(mHandlerTask, 500);
			}
		};
		// Runs the first refresh at once, which also schedules the next one.
		mHandlerTask.run();

		// Adds the hint view after the layout has been inflated, since it needs the R.id.layout
		// container.
		layout();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry
		FlurryAgent.onStartSession(DrawerActivity.this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Application Started");

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(DrawerActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		// Outside edit mode the drawer toggle consumes the home tap and opens or closes the
		// drawer; in edit mode the home tap falls through to the home case, which leaves edit
		// mode.
		if (!(IndividualBorn.isEdited) && mDrawerToggle.onOptionsItemSelected(item))
			handled = true;
		else {
			switch (item.getItemId()) {

			// In edit mode the home button shows the checked logo, so this case works as "done":
			// it clears the edit and delete flags and restores the title, logo, up arrow and font.
			case android.R.id.home:
				handled = true;

				if (tabSelected == 1) {
					isDeleteActive = false;
					IndividualBorn.isEdited = false;
					actionBar.setTitle(mTitle);
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setLogo(getResources().getDrawable(R.drawable.drawer_app_logo));
					invalidateOptionsMenu();
					int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
					TextView titleView = (TextView) findViewById(titleId);
					titleView.setTextSize(22);
					float left_padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
					titleView.setPadding((int) left_padding, 0, 0, 0);
					Typeface fontType = Typeface.createFromAsset(getAssets(), "Roboto-BoldCondensed.ttf");
					titleView.setTypeface(fontType);
					isFontSet = false;

					// add(i, false) inserts at index i and shifts existing entries, so each pass
					// adds one false entry per row ahead of the current ones.
					for (int i = 0; i < NewBorn.detailsArry.size(); i++) {
						DetailsNewbornAdapter.checkedStatesbaby.add(i, false);
					}
					NewBorn.adapter.notifyDataSetChanged();
				} else {
					isDeleteActive = false;
					IndividualBorn.isEdited = false;
					actionBar.setTitle(mTitle);
					actionBar.setDisplayHomeAsUpEnabled(true);
					actionBar.setLogo(getResources().getDrawable(R.drawable.drawer_app_logo));
					invalidateOptionsMenu();
					int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
					TextView titleView = (TextView) findViewById(titleId);
					titleView.setTextSize(22);
					float left_padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
					titleView.setPadding((int) left_padding, 0, 0, 0);
					Typeface fontType = Typeface.createFromAsset(getAssets(), "Roboto-BoldCondensed.ttf");
					titleView.setTypeface(fontType);
					isFontSet = false;

					for (int i = 0; i < IndividualBorn.detailsArry.size(); i++) {
						DetailsImageAdapter.checkedStates.add(i, false);
					}
					IndividualBorn.adapter.notifyDataSetChanged();
				}

				// Set for either tab; other classes read it to learn that editing finished.
				isDonePressed = true;

				break;
			case R.id.delete_profile:
				deleteDialog();
				break;
			// Enters edit mode: the title is cleared, the logo becomes the checked icon and the up
			// arrow is hidden, so the next home tap reaches the home case.
			case R.id.edit_profile_menu:
				if (tabSelected == 1) {
					IndividualBorn.isEdited = true;
					actionBar.setTitle("");
					actionBar.setLogo(getResources().getDrawable(R.drawable.checked));
					actionBar.setDisplayHomeAsUpEnabled(false);
					invalidateOptionsMenu();
					for (int i = 0; i < NewBorn.detailsArry.size(); i++) {
						DetailsNewbornAdapter.checkedStatesbaby.add(i, false);
					}
					isFontSet = true;
					NewBorn.adapter.notifyDataSetChanged();
				} else {
					IndividualBorn.isEdited = true;
					actionBar.setTitle("");
					actionBar.setLogo(getResources().getDrawable(R.drawable.checked));
					actionBar.setDisplayHomeAsUpEnabled(false);
					invalidateOptionsMenu();
					isFontSet = true;
					for (int i = 0; i < IndividualBorn.detailsArry.size(); i++) {
						DetailsImageAdapter.checkedStates.add(i, false);
					}
					IndividualBorn.adapter.notifyDataSetChanged();
				}
				break;
			// On the NewBorn tab the gender dialog picks the add screen; on the other tab
			// AddProfile opens directly, and the inner break leaves the switch.
			case R.id.add_profile_menu:
				if (tabSelected == 1) {
					popupDialog();
				} else {
					IndividualBorn.editListPressed = true;
					Intent i = new Intent(DrawerActivity.this, AddProfile.class);
					startActivity(i);
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
					break;
				}

				break;
			default:
				// Unknown items are left to the default activity handling, whose result is
				// returned.
				handled = super.onOptionsItemSelected(item);

			}
		}
		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(drawerRelativeLayout);
		menu.findItem(R.id.add_profile_menu).setVisible(!drawerOpen);
		menu.findItem(R.id.edit_profile_menu).setVisible(!drawerOpen);
		// Delete starts hidden and is shown only while isDeleteActive is true.
		menu.findItem(R.id.delete_profile).setVisible(false);

		if (isDeleteActive) {
			menu.findItem(R.id.delete_profile).setVisible(true);
		}

		// Edit mode uses a smaller light title (19 sp) in place of the 22 sp bold condensed one.
		if (isFontSet) {
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView titleView = (TextView) findViewById(titleId);
			titleView.setTextSize(19);
			Typeface fontType = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
			titleView.setTypeface(fontType);
		} else {
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView titleView = (TextView) findViewById(titleId);
			titleView.setTextSize(22);
			float left_padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
			titleView.setPadding((int) left_padding, 0, 0, 0);
			Typeface fontType = Typeface.createFromAsset(getAssets(), "Roboto-BoldCondensed.ttf");
			titleView.setTypeface(fontType);
		}

		// isMenushow is a Boolean set in displayView, or in onCreate after recreation.
		if (!isMenushow) {
			menu.findItem(R.id.add_profile_menu).setVisible(false);
			menu.findItem(R.id.edit_profile_menu).setVisible(false);
		}

		// The edit action stays hidden while either edit flag is set, since edit mode is already
		// active.
		if (isEdit || IndividualBorn.isEdited) {
			menu.findItem(R.id.edit_profile_menu).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Saved in a field because the delayed runnable reads it, and the back key reads it
			// later.
			positionSlider = position;

			handler = new Handler();
			// The fragment swap runs 280 ms after the tap, while closeDrawers below starts the
			// closing animation.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					displayView(positionSlider);

				}
			}, 280);

			mDrawerLayout.closeDrawers();

		}
	}

	/**
	 * Position 0 shows Profiles with the tabs and menu actions visible; positions 1 to 3 hide the
	 * tabs and the actions. Any other position builds no fragment and changes only isDeleteActive.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		isDeleteActive = false;

		switch (position) {
		case 0:
			isMenushow = true;
			IndividualBorn.isEdited = false;
			tabHost.setVisibility(View.VISIBLE);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			fragment = new Profiles();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case 1:
			isMenushow = false;
			tabHost.setVisibility(View.GONE);
			fragment = new Gallery();
			break;
		case 2:
			isMenushow = false;
			tabHost.setVisibility(View.GONE);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			fragment = new Faqs();
			break;
		case 3:
			isMenushow = false;
			tabHost.setVisibility(View.GONE);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			fragment = new About();
			break;
		default:
			break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// Replaces whatever fragment is in the content frame; no back stack entry is added.
			fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

			// Highlights the chosen row so the drawer shows the current section.
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);

			// Gallery gets trailing spaces that depend on screen density or device model.
			// Densities 1.5, 1.0 and 0.75 are checked before the model, so an SM-G900H at those
			// densities gets the unpadded title; at density 2.0 any other model reaches the last
			// branch.
			if (navMenuTitles[position].equalsIgnoreCase("Gallery")) {
				if (getResources().getDisplayMetrics().density == 1.5 || getResources().getDisplayMetrics().density == 1.0 || getResources().getDisplayMetrics().density == 0.75) {
					setTitle("Gallery");
				}

				else if (new GetDeviceManufacture().getDeviceName().equalsIgnoreCase("Samsung SM-G900H")) {
					setTitle("Gallery   ");
				}

				else if (getResources().getDisplayMetrics().density == 3.0) {
					setTitle("Gallery         ");
				} else {
					setTitle("Gallery          ");
				}
			} else {
				setTitle(navMenuTitles[position]);
			}
			mDrawerLayout.closeDrawer(drawerRelativeLayout);

		}

	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing the title lets onDrawerClosed and the home handler restore it later.
		mTitle = title;
		actionBar.setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer state after any restored state has been
		// applied.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the repeating menu refresh so it no longer runs after the activity is destroyed.
		mHandler.removeCallbacks(mHandlerTask);
	}

	private void popupDialog() {

		// Item 0 starts the add screen with "Male" and item 1 with "Female" as the baby_gender
		// extra.
		final CharSequence[] items = { getResources().getString(R.string.baby_boy), getResources().getString(R.string.baby_girl) };

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getResources().getString(R.string.select));

		alert.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (which == 0) {
					// Set before starting the add screen so NewBorn can tell that a profile is
					// being added.
					NewBorn.editListPressed = true;
					Intent i = new Intent(DrawerActivity.this, AddNewbornProfile.class);
					i.putExtra("baby_gender", "Male");
					startActivity(i);
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
				}
				if (which == 1) {
					NewBorn.editListPressed = true;
					Intent i = new Intent(DrawerActivity.this, AddNewbornProfile.class);
					i.putExtra("baby_gender", "Female");
					startActivity(i);
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
				}

			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	private void deleteDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		if (tabSelected == 1) {
			// The count comes from the static numbers field of the adapter for the current tab.
			alert.setMessage("Are you sure you want to delete " + DetailsNewbornAdapter.numbers + " profile permanently?");
		} else {
			alert.setMessage("Are you sure you want to delete " + DetailsImageAdapter.numbers + " profile permanently?");
		}

		alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (tabSelected == 1) {
					int delete_id;
					// Each selected id is marked deleted through a profile object whose only other
					// set field is the "delete" flag, with a toast per record. The id list is
					// cleared after its last element; when it is empty, nothing is updated but the
					// list is still refreshed.
					for (int i = 0; i < DetailsNewbornAdapter.intsBaby.size(); i++) {

						delete_id = DetailsNewbornAdapter.intsBaby.get(i);
						NewBorn.dbHelper.updateIsDeletdProfile(new NewBornProfileDetails(delete_id, null, null, null, null, null, null, null, null, null, null, "delete", null, null));
						Toast.makeText(DrawerActivity.this, "Record Deleted Successfully.", Toast.LENGTH_LONG).show();
						if (DetailsNewbornAdapter.intsBaby.size() == (i + 1)) {
							DetailsNewbornAdapter.intsBaby.clear();
						}
					}
					isDeleteActive = false;
					NewBorn.updateList();

				} else {
					int delete_id;
					for (int i = 0; i < DetailsImageAdapter.ints.size(); i++) {

						delete_id = DetailsImageAdapter.ints.get(i);
						// The individual table uses the "deleted" flag value, unlike the "delete"
						// used for newborn profiles.
						IndividualBorn.db.updateDeletedDetails(new ProfileDetails(delete_id, null, null, null, null, null, null, null, "deleted"));
						if (DetailsImageAdapter.ints.size() == (i + 1)) {
							DetailsImageAdapter.ints.clear();
						}
						Toast.makeText(DrawerActivity.this, "Record Deleted Successfully.", Toast.LENGTH_LONG).show();
					}
					isDeleteActive = false;
					IndividualBorn.updateList();
				}

				// Set after either tab's deletion so other classes can react.
				isDeletePressed = true;
			}
		});

		// Cancel does nothing beyond the dialog's own dismissal.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On the Profiles section (position 0) back finishes the activity; from any other section
		// it shows Profiles again. super.onKeyDown still runs in both cases.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (positionSlider == 0)
				finish();
			else {
				displayView(0);
				positionSlider = 0;
				Fragment fragment = new Profiles();
				FragmentManager fragmentManager = getFragmentManager();
				// After displayView has replaced the content, the back stack is popped and a
				// second Profiles is added on top with a "fragBack" entry.
				getFragmentManager().popBackStack();
				fragmentManager.beginTransaction().add(R.id.content_frame, fragment).addToBackStack("fragBack").commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void layout() {
		// Pins the hint view to the top-right of R.id.layout with a 25 dp bottom margin, 10 dp
		// left and 20 dp top padding and 20 sp white text.
		relative = (RelativeLayout) findViewById(R.id.layout);

		RelativeLayout.LayoutParams im_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		im_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		im_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
		im_params.setMargins(0, 0, 0, (int) margin);

		// The cast keeps only the low 32 bits of the current time, so the id can be any int,
		// including a negative one.
		how_to_add.setId((int) System.currentTimeMillis());
		how_to_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.click_here_to_begin));
		how_to_add.setText(getResources().getString(R.string.begin));
		float left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		float top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		how_to_add.setPadding((int) left, (int) top, 0, 0);
		how_to_add.setTextSize(20);
		how_to_add.setTextColor(getResources().getColor(android.R.color.white));
		how_to_add.setLayoutParams(im_params);
		relative.addView(how_to_add);

	}
}
