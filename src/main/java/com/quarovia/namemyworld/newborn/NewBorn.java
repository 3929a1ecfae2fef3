/*
 * Shows the newborn profiles that are not marked deleted. They are read from DataBaseHelper into
 * the shared static detailsArry and bound through DetailsNewbornAdapter. onResume rebuilds the
 * list from the database each time the screen returns, restores the scroll position saved in
 * onPause, and uses IndividualBorn.isEdited to decide whether a tap opens the name list or the
 * edit page. The how_to text toggles the DrawerActivity help overlay. A scroll listener, a layout
 * listener and a delayed runnable work together to show the fast-scroll thumb while scrolling and
 * hide it one second after scrolling stops. Static updateList lets other screens refresh the list
 * and drawer flags, and it needs onResume to have set dbHelper and adapter first.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.AddProfile;
import com.quarovia.namemyworld.DrawerActivity;
import com.quarovia.namemyworld.IndividualBorn;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.util.ArrayList;
import java.util.List;

/**
 *@class NewBorn lists the newborn profiles. Tapping a profile opens its name list,
 * or its edit page while editing is active.
 */

public class NewBorn extends Activity {

	/**
	 * Static so that updateList, which has no instance, can show the hint again once every profile
	 * is deleted.
	 */
	public static TextView how_to;
	 public  static boolean isHowToAddVisible=false;
	  /**
	   * Toggle for the help overlay: 0 means hidden, so the next tap shows it and sets 1, and the
	   * tap after that hides it and sets 0.
	   */
	  int j=0;
	  public static boolean isNewBornTabPressed;
	 /**
	  * Shared with the adapter, whose row positions index this list directly; onResume and
	  * updateList clear it and refill it with non-deleted profiles only.
	  */
	 public  static ArrayList<NewBornProfileDetails> detailsArry = new ArrayList<NewBornProfileDetails>();
	public static boolean editListPressed=false;
	/**
	 * First visible row saved in onPause and restored in the next onResume.
	 */
	int index;

	/**
	 * Profiles and names are flagged rather than removed; these values are compared
	 * case-insensitively against getIsProfileDeleted.
	 */
	public final static String NEWBORN_PROFILE_DELETE = "delete";
	public final static String NEWBORN_PROFILE_NOT_DELETE = "not_delete";
	public final static String NEWBORN_NAME_DELETE = "name_delete";
	public final static String NEWBORN_NAME_NOT_DELETE = "name_not_delete";

	/**
	 * Recreated on every onResume and static so updateList and Purchase can reach it; it is null
	 * until the first resume.
	 */
	public static DataBaseHelper dbHelper;

	ListView dataList;
	
	public static DetailsNewbornAdapter adapter;
	 /**
	  * True when the layout listener found that every row fits on screen, which stops the scroll
	  * listener from turning the fast-scroll thumb on.
	  */
	 boolean isVisibleScrollBar=false;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_born_profiles);

		
		how_to = (TextView) findViewById(R.id.how_to);
		isNewBornTabPressed = true;

		dataList = (ListView) findViewById(R.id.list_new_profile);

	
		how_to.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The first tap shows the overlay, labels the text "stop" and moves it to 38dp top
				// padding; the second tap restores the label and 23dp. applyDimension scales dp by
				// screen density, so 35dp at density 2.0 becomes 70px.
				if (j==0)
				{
					float paddingDpLeft = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
									.getDisplayMetrics());
					float paddingDpTop = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 38, getResources()
							.getDisplayMetrics());
					how_to.setText(getResources().getString(R.string.stop));
					how_to.setPadding((int) paddingDpLeft, (int) paddingDpTop,
							0, 0);
					DrawerActivity.how_to_add.setVisibility(View.VISIBLE);
					
					
					j++;
					isHowToAddVisible=true;
					
					 
					
	
			 
				}
				
				else
				{
						

    				float paddingDpLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
			        float paddingDpTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, getResources().getDisplayMetrics()); 
			        
			        how_to.setText(getResources().getString(R.string.how_to));
			        
			        how_to.setPadding((int)paddingDpLeft, (int)paddingDpTop, 0, 0);
			           
			        
					DrawerActivity.how_to_add.setVisibility(View.GONE);
				
					
					
					j=0;
					isHowToAddVisible=false;
					
					
				}

			}
		});

		dataList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When scrolling goes idle, a hide is scheduled one second later, but only if the
				// thumb was forced on and the list can scroll. Any other scroll state cancels a
				// pending hide and forces the thumb on, so continuous scrolling keeps it visible.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if(fastScrollAlwaysVisible && !isVisibleScrollBar){
						delayedFastScrollFixHandler.postDelayed(delayedFastScrollFixRunnable, 1000);
					}
				}
				else {
					if (!isVisibleScrollBar){
					delayedFastScrollFixHandler.removeCallbacks(delayedFastScrollFixRunnable);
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

		ViewTreeObserver vto = dataList.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Runs after every layout pass. If the last visible child reaches the list's
				// bottom edge, the rows overflow and fast scroll may be used; otherwise everything
				// fits and the thumb is turned off. With no rows, getChildAt returns null, and the
				// exception is caught with the flags left as they were.
				int pos = dataList.getLastVisiblePosition();
				try {
					if (dataList.getChildAt(pos - dataList.getFirstVisiblePosition()).getBottom() >= dataList
							.getHeight()) {
						isVisibleScrollBar = false;

					} else {
						
						dataList.setFastScrollAlwaysVisible(false);
						fastScrollAlwaysVisible = false;
						isVisibleScrollBar = true;

					}

				} catch (Exception e) {

				}

			}
		});

	
	}

	@Override
	protected void onStart() {
		super.onStart();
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
		
		
		// With the adapter's static intsBaby list empty, drawer delete mode is switched off before
		// the list is rebuilt.
		if(DetailsNewbornAdapter.intsBaby.size()==0)
		{
         DrawerActivity.isDeleteActive=false;
         
       

		}
		dbHelper = new DataBaseHelper(NewBorn.this);
		
		
		// Returning to the screen puts the help overlay back in its hidden state, with the "how
		// to" label and 23dp top padding.
		if(DrawerActivity.relative!=null){
				
			float paddingDpLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
					getResources().getDisplayMetrics());
			float paddingDpTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23,
					getResources().getDisplayMetrics());

			how_to.setText(getResources().getString(R.string.how_to));

			how_to.setPadding((int) paddingDpLeft, (int) paddingDpTop,
					0, 0);

			DrawerActivity.how_to_add.setVisibility(View.GONE);

			
		}
		
	
		// The hint is shown when the database has no profiles or when every profile is flagged
		// deleted. i counts deleted rows and only reaches details.size() on the last row when all
		// are deleted: with 3 of 3 deleted the hint shows, and with 2 of 3 it stays hidden.
		try {
			List<NewBornProfileDetails> details = dbHelper.getAllBabyDetails();
			if (details.isEmpty()) {
				howToUse();

			} else {

				how_to.setVisibility(View.GONE);
			}

			int i = 0;

			for (NewBornProfileDetails dt : details) {
				
				if (dt.getIsProfileDeleted().equalsIgnoreCase(NEWBORN_PROFILE_DELETE)) {
					i = i + 1;

					if (details.size() == i) {

						howToUse();
					} else {

						how_to.setVisibility(View.GONE);

					}
				}

			}

		} catch (Exception e) {

		}

		// Cleared before refilling so that repeated resumes do not duplicate rows.
		detailsArry.clear();

		try {

			List<NewBornProfileDetails> details = dbHelper.getAllBabyDetails();

			for (NewBornProfileDetails dt : details) {
				
				if (dt.getIsProfileDeleted().equalsIgnoreCase(NEWBORN_PROFILE_NOT_DELETE)) {
					detailsArry.add(dt);
				}
			}

			adapter = new DetailsNewbornAdapter(NewBorn.this, R.layout.new_born_list, detailsArry);

			// Appends one unchecked state per row to the adapter's static checkedStatesbaby list.
			for (int i = 0; i < detailsArry.size(); i++) {
				DetailsNewbornAdapter.checkedStatesbaby.add(i, false);
			}

			// In edit mode the action bar drops its title and shows the checked logo.
			if (IndividualBorn.isEdited) {

				
				
				
				DrawerActivity.actionBar.setTitle("");
				DrawerActivity.actionBar.setLogo(getResources().getDrawable(R.drawable.checked));

			
			}

			dataList.setAdapter(adapter);

		
			// AddProfile.maintainScroll skips the restore once and is consumed here by being reset
			// to false.
			if(!AddProfile.maintainScroll)
				dataList.setSelectionFromTop(index, 0);
			else
				AddProfile.maintainScroll=false;

			dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

			

					// position indexes detailsArry, the same list the adapter shows.
					if (IndividualBorn.isEdited) {

						
						editListClick(position);
					}

					else {

					
						
						listClick(position);

					}

				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    @Override
    protected void onPause()
    {
	 super.onPause();

	 // Saved here so that onResume can scroll back to the same row after the list is rebuilt.
	 index = dataList.getFirstVisiblePosition();
	 

    }

	/**
	 * Copies the tapped profile's fields into extras for NameList, including its id, name bucket
	 * count and suggestion-unlock flag.
	 */
	private void listClick(int position) {

		NewBornProfileDetails dt = detailsArry.get(position);

		byte[] imageByte = dt.profilePic;

		Intent intent = new Intent(NewBorn.this, NameList.class);

		intent.putExtra("baby_last_name", dt.babyLastName);
		intent.putExtra("father_name", dt.fatherName);
		intent.putExtra("mother_name", dt.motherName);
		intent.putExtra("profile_image", imageByte);
		intent.putExtra("baby_gender", dt.gender);
		intent.putExtra("date_birth", dt.birthDate);
		intent.putExtra("middle_name", dt.babyMiddleName);
		intent.putExtra("id", dt.id);
		intent.putExtra("name_bucket_count", dt.nameBucketCount);
		intent.putExtra("is_suggested_unlocked", dt.isSuggestUnlocked);

		startActivity(intent);
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

	}

	/**
	 * Sets the static editListPressed flag before opening EditNewbornProfile. Its extra keys
	 * differ from listClick's (for example baby_id instead of id), so the receiver must use these
	 * names.
	 */
	private void editListClick(int position) {
		
		
		editListPressed=true;
		
		
		NewBornProfileDetails details = detailsArry.get(position);

		Intent intent = new Intent(NewBorn.this, EditNewbornProfile.class);

		intent.putExtra("baby_last_name", details.babyLastName);
		intent.putExtra("baby_birth_date", details.birthDate);
		intent.putExtra("baby_father_name", details.fatherName);
		intent.putExtra("baby_mother_name", details.motherName);
		intent.putExtra("baby_middle_name", details.babyMiddleName);
		intent.putExtra("baby_image",details.profilePic);
		intent.putExtra("baby_id", details.id);
		
		intent.putExtra("father_image_baby",details.profilePicFather);
		intent.putExtra("mother_image_baby", details.profilePicMother);
	
		startActivity(intent);
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

	}

	/**
	 * Static refresh for other screens, and it depends on dbHelper, adapter and how_to already set
	 * by onCreate and onResume. It rebuilds detailsArry like onResume, then sets
	 * DrawerActivity.isEdit to true only if the database is empty or every profile is deleted,
	 * because any non-deleted row sets it to false. When all are deleted, it also leaves delete
	 * and edit mode, clears the title and shows the hint. Finally, it notifies the adapter and
	 * rebuilds its scroll index from the new list.
	 */
	public static void updateList() {
		
	
		detailsArry.clear();
		List<NewBornProfileDetails> listDetails = dbHelper.getAllBabyDetails();

		for (NewBornProfileDetails nDetails : listDetails) {
			
			if (nDetails.getIsProfileDeleted().equalsIgnoreCase(NEWBORN_PROFILE_NOT_DELETE))
			detailsArry.add(nDetails);
		}

		for (int i = 0; i < detailsArry.size(); i++) {
			DetailsNewbornAdapter.checkedStatesbaby.add(i, false);
		}

		try {

			int i = 0;
			List<NewBornProfileDetails> details = dbHelper.getAllBabyDetails();

			if (details.isEmpty()) {
				DrawerActivity.isEdit = true;

			}
			for (NewBornProfileDetails dt : details) {

				if (dt.getIsProfileDeleted().equalsIgnoreCase(NEWBORN_PROFILE_DELETE)) {

					i = i + 1;

					if (details.size() == i) {
					
						DrawerActivity.isEdit = true;
						DrawerActivity.isDeleteActive = false;
						DrawerActivity.actionBar.setTitle("");
					

						IndividualBorn.isEdited = false;
						DrawerActivity.isFontSet=false;
						how_to.setVisibility(View.VISIBLE);

					}
				} else {
					DrawerActivity.isEdit = false;
					
				}
			}

		} catch (Exception e) {

		}

		
		adapter.notifyDataSetChanged();
		adapter.indexScrollForListview(detailsArry);
		
	
		

	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Resets the drawer's font flag when leaving this screen with back.
		DrawerActivity.isFontSet=false;
	}

	private void howToUse() {

    	how_to.setVisibility(View.VISIBLE);
	
		
	}
	
	/*
	 * this is an runnable which hides fastscroll again after 1s, using a handler and making sure it stays hidden
	 */
	Runnable delayedFastScrollFixRunnable = new Runnable() {
		public void run() {
			if (dataList != null && fastScrollAlwaysVisible) {
				dataList.setFastScrollAlwaysVisible(false);
				fastScrollAlwaysVisible = false;
			}
				
		}
		
	};
	
	/*
	 * this is a handler which is used to add or remove a delayed execution
	 */
	Handler delayedFastScrollFixHandler = new Handler();
	/**
	 * Mirrors the last value this class passed to setFastScrollAlwaysVisible.
	 */
	boolean fastScrollAlwaysVisible = false;

}
