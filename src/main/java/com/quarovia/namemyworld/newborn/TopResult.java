/*
 * Lists candidate baby names taken from a bundled JSON asset, keeping only names whose origin,
 * first letter and gender match the values the launching intent supplies, then scores and ranks
 * them. The intent extras are read first and getParsedData fills the name lists. MyAsyncTask then
 * runs the Calculation object over every name off the UI thread and, back on the UI thread, sorts
 * the rows by total percentage and hands them to a SuggestResultAdapter. The unlock state is
 * shared through static fields. It is loaded from the database in onResume and set by a purchase
 * that returns to onActivityResult under request code 11.
 */
package com.quarovia.namemyworld.newborn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.calculations.Calculation;
import com.quarovia.namemyworld.calculations.CalculationNext;
import com.quarovia.namemyworld.calculations.JSONParser;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;
import com.quarovia.namemyworld.constants.TopResultInfoset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopResult extends Activity {
	ListView nameList;
	/**
	 * Static, so the value carries across instances of this screen; onPostExecute reads it to
	 * decide whether to show the purchase prompt.
	 */
	public static boolean isUnlocked;
	/**
	 * Parallel lists: index i in each one refers to the same name as babyNameArray.get(i), so they
	 * must be filled and read in the same order.
	 */
	ArrayList<String> babyNameArray, dobStatusFirst, dobStatus, firstNameStatus, firstPer, fullNameStatus, 
	secondPer, thirdPer, origin,  meaning, gender, fifthPer, sixthPer, fourPer, day_number, life_number,
	lifepath_number, personality_number,destiny_number, subconcious, element, hearts_number;
	ProgressDialog dialog;
	/**
	 * Holds each name's total percentage as text, one entry per name in babyNameArray order; it is
	 * created with the activity rather than inside the task.
	 */
	ArrayList<String> nameMeaning =new ArrayList<String>();
	String originText, initialAlphabet,  fatherName,  babyLastName, middleName, genderOfBaby;
	Calculation calculation;
	public static boolean isCalculation;
	ArrayList<Integer> karmic_count, ky_count;
	public static boolean mIsPremium_unlimited;
	IabHelper  mHelper;
	/**
	 * Static and assigned only in onPostExecute; a successful purchase calls notifyDataSetChanged
	 * on it.
	 */
	static SuggestResultAdapter adapter;
	ImageButton unlock;
	/**
	 * Counts purchase launches in flight: 0 lets the unlock button start one, and isResultOk puts
	 * it back to 0.
	 */
	int i=0;
	TextView popupText;
	Button close;
	View layout;
	public final static String IN_APP_BILLING = "billing";

	 /**
	  * Runs after the inventory query that checkPurchased starts; neither the success nor the
	  * failure branch changes state, so the unlock status comes from the database instead.
	  */
	 IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	        @Override
	        public void onQueryInventoryFinished(IabResult result,
	                Inventory inventory) {
	            if (mHelper == null) return;

	            // Is it a failure?
	            if (result.isFailure()) {
	            	
	            }
	            else{
	            	
	            }
	        }
	    };
	    
	    public final static String INITIAL = "initial";
	   

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_result);
		
		// Billing setup starts here and finishes asynchronously, independent of the rest of
		// onCreate.
		checkPurchased();
		
		// These extras must be read before getParsedData, because its filter compares every row
		// against originText, initialAlphabet and genderOfBaby.
		Intent intent = getIntent();
		originText = intent.getStringExtra("origin_value");
		initialAlphabet = intent.getStringExtra("initial_name");
		fatherName = intent.getStringExtra("father_name");
		babyLastName = intent.getStringExtra("baby_last_name");
		middleName = intent.getStringExtra("middle_name");
		genderOfBaby = intent.getStringExtra("baby_gender");
		ImageView back = (ImageView) findViewById(R.id.back_logo);
		final ImageButton top = (ImageButton) findViewById(R.id.back_to_top);
		nameList = (ListView) findViewById(R.id.result_list);
		
		top.setVisibility(View.GONE);
		
		top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nameList.setSelectionFromTop(0, 0);
				top.setVisibility(View.GONE);
				
			}
		});
		
		nameList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// Checked only when the scroll state changes: the list counts as at the top when
				// the first visible child's top edge is at 0. For example, if that edge is at -40
				// the back-to-top button appears.
				if(nameList.getChildAt(0).getTop() == 0) {
				      top.setVisibility(View.GONE);
				}
				else {
					 top.setVisibility(View.VISIBLE);
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
				
				
			}
		});
		
		// Fills babyNameArray, meaning, origin and gender; it must run before the empty check
		// below and before MyAsyncTask, which loops over babyNameArray.
		getParsedData();
		
		TextView result = (TextView) findViewById(R.id.message);
		
		// The message view is shown only when no row passed the filter.
		if(babyNameArray.isEmpty()){
			result.setVisibility(View.VISIBLE);
		}else{
			result.setVisibility(View.GONE);
		}
		
		isCalculation = true;
		
		calculation = new Calculation(this);
		
		dialog = new ProgressDialog(this);
		// The "" argument is ignored by doInBackground; the task works from the fields set above.
		new MyAsyncTask().execute("");
		
		
		
		
		unlock = (ImageButton) findViewById(R.id.unlock);
		unlock.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only one purchase flow at a time; reset when the result comes back
				if(i==0){
					FlurryAgent.logEvent("Unlock Main button clicked");
					Intent purchaseIntent = new Intent(TopResult.this, PurchaseProductActivity.class);
					purchaseIntent.putExtra(IN_APP_BILLING, "11");
					// Request code 11 is the only one onActivityResult handles, routing the
					// outcome to isResultOk.
					startActivityForResult(purchaseIntent, 11);
					i=i+1;
				}
				
			}
		});
		
		
		RelativeLayout viewGroup = (RelativeLayout) findViewById(R.id.popuplayout);
		LayoutInflater layoutInflater = (LayoutInflater)this
		        .getSystemService(LAYOUT_INFLATER_SERVICE);
		// The popup layout is inflated once here; it and its close button are passed into the
		// adapter when it is built.
		layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);
		close = (Button) layout.findViewById(R.id.close);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.left_to_right_back,R.anim.right_to_left_back);
			}
		});
		
		

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(
				R.string.flurry_key));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,R.anim.right_to_left_back);
	}
	
	 @Override
	    protected void onResume() {

	        super.onResume();

	        try{
	        // Rereads all profiles on every resume and takes the one whose id equals the "id"
	        // extra (default -1). A value of "true", in any case, marks it unlocked; any exception
	        // is swallowed, leaving the previous static value in place.
	        List<NewBornProfileDetails> details = NewBorn.dbHelper.getAllBabyDetails();
			for(NewBornProfileDetails dt:details){

				if(getIntent().getIntExtra("id", -1)==dt.getId()){
				if(dt.getIsSuggestUnlocked().equalsIgnoreCase("true")){
					isUnlocked=true;
				}
				else{
					isUnlocked=false;
				  }
				}
			}
	        }
			catch(Exception e){}
			

			// Only hides the button; nothing here shows it again if the profile is locked.
			if(isUnlocked){
				unlock.setVisibility(View.GONE);
			}
	   
			
			
	 }
	
	
	
	
	
	 @SuppressLint("DefaultLocale")
		public void getParsedData() {
			    
				try {
					
					// The asset name is built from the upper-cased initial, for example initial
					// "m" selects "VALUE_BABY_NAME_M".
					JSONParser jParser = new JSONParser(this,"VALUE_BABY_NAME_"+ initialAlphabet.toUpperCase());
					JSONObject jsonObject;

					JSONObject json = null;
					jsonObject = new JSONObject(jParser.loadJSONFromAsset());
					json = jsonObject.getJSONObject("Records");
					// Each Record holds a Row whose fields A, B, C and D are read as name,
					// meaning, gender and origin.
					JSONArray m_jArry =json.getJSONArray("Record");
					babyNameArray = new ArrayList<String>();
					meaning = new ArrayList<String>();
					origin = new ArrayList<String>();
					gender = new ArrayList<String>();
		
					for (int i = 0; i < m_jArry.length(); i++) {
						JSONObject jb = m_jArry.getJSONObject(i);
						JSONObject row = jb.getJSONObject("Row");
		
						String name = row.getString("A");
						String mean = row.getString("B");
						String gender = row.getString("C");
						// This local shadows the field, which is why the comparison below reaches
						// the field through this.
						String originText = row.getString("D");
		
						
						// All three tests ignore case; for example an origin field "Latin",
						// initial "m" and gender "girl" keep a row with name "Maria", C "Girl" and
						// D "latin". An empty name makes charAt throw, which ends the loop with
						// the rows gathered so far.
						if(this.originText.equalsIgnoreCase(originText) && (initialAlphabet.equalsIgnoreCase(""+name.charAt(0))) && genderOfBaby.equalsIgnoreCase(gender)){
							babyNameArray.add(name);
							meaning.add(mean);
							origin.add(originText);
							// Qualified because the local gender string shadows the list field.
							TopResult.this.gender.add(gender);
						}
					}
		
					
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	 
	 
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			switch (requestCode) {

				case 11 :
					isResultOk(resultCode, requestCode);
				break;
		}
	}


		private void dealWithFailedPurchase() {

		}

		/**
		 * Both outcomes reset i so the unlock button can start another purchase.
		 */
		private void isResultOk(int resultCode, int requestCode) {
			if (RESULT_OK == resultCode) {
				dealWithSuccessfulPurchase(requestCode);
				i=0;
			} else {
				dealWithFailedPurchase();
				i=0;
			}
		}


		private void dealWithSuccessfulPurchase(int requestCode) {

				
			// Marks the screen unlocked, redraws the list rows and hides the button.
			if (requestCode == 11) {
				isUnlocked = true;
				adapter.notifyDataSetChanged();
				unlock.setVisibility(View.GONE);

				FlurryAgent.logEvent("Purchase tried for product - unlimitedchoicesplussuggest");
				// Writes a profile carrying only the id and "true" in the suggest-unlocked field,
				// so onResume finds it unlocked on later visits.
				NewBorn.dbHelper.updateIsSuggestUnlocked(new NewBornProfileDetails(getIntent().getIntExtra("id", -1), null, null, null, null, null, null, null, null, null, "true", null, null, null));
			}
		}
		
		/**
		 * Builds the billing helper from the key, turns on debug logging and starts asynchronous
		 * setup; only a successful setup goes on to query the inventory.
		 */
		private void checkPurchased(){
			
						String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";

						if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
							throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
						}
						if (getPackageName().startsWith("com.quarovia.namemyworld.newborn")) { 
							throw new RuntimeException("Please change the sample's package name! See README.");
						}

						// Create the helper, passing it our context and the public key 
						mHelper = new IabHelper(this, base64EncodedPublicKey);
						mHelper.enableDebugLogging(true);

						// Start setup. This is asynchronous and the specified listener
						// will be called once setup completes.
						mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
							@Override
							public void onIabSetupFinished(IabResult result) {

								// Have we been disposed of in the meantime? If so, quit.
								if (result.isSuccess()) {

									// Setup finishes later, so the helper is checked again before
									// it is used.
									if (mHelper == null) return;
									mHelper.queryInventoryAsync(mGotInventoryListener);
								}
								else{
								

								}
							}
						});
		}
		 
		 
		 
		 boolean verifyDeveloperPayload(Purchase p) {
		        String payload = p.getDeveloperPayload();
		        return true;
		    }
		 
		
		 
		 /**
		  * onPreExecute shows the progress dialog on the UI thread, doInBackground scores every
		  * name, and onPostExecute builds, sorts and shows the rows.
		  */
		 public class MyAsyncTask extends AsyncTask<String, String, String> {
				
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					dialog.setMessage("Loading");
					dialog.show();
				}

				@Override
				protected String doInBackground(String... params) {
					// Calculation loads its own data before any name is scored.
					calculation.getParsedData();
					
					firstNameStatus = new ArrayList<String>();
					dobStatusFirst = new ArrayList<String>();
					dobStatus = new ArrayList<String>();
					firstPer = new ArrayList<String>();
					fullNameStatus = new ArrayList<String>();
					secondPer = new ArrayList<String>();
					karmic_count = new ArrayList<Integer>();
					thirdPer = new ArrayList<String>();
					fourPer = new ArrayList<String>();
					ky_count = new ArrayList<Integer>();
					fifthPer = new ArrayList<String>();
					sixthPer = new ArrayList<String>();
					
					
					for (int i = 0; i < babyNameArray.size(); i++) {
						// The candidate is passed both as the first name and again alongside the
						// last name. Its results are read back through the getters right away,
						// before the next call replaces them.
						calculation.firstCalculation(null, getIntent().getStringExtra("date_birth"),
								babyNameArray.get(i), middleName, babyLastName, 
								babyNameArray.get(i),babyLastName);
						
						
						firstNameStatus.add(calculation.returnFirstNameStatus());
						dobStatusFirst.add(calculation.returndobStatusFirst());
						dobStatus.add(calculation.returndobStatus());
						firstPer.add(calculation.returnfirstPercentage());
						fullNameStatus.add(calculation.returnFullNameStatus());
						secondPer.add(calculation.returnSecondPercentage());
						karmic_count.add(calculation.returnKramicCount());
						thirdPer.add(calculation.returnThirdPercentage());
						fourPer.add(calculation.returnFourthPercentage());
						ky_count.add(calculation.returnKYCount());
						fifthPer.add(calculation.returnFifthPercentage());
						sixthPer.add(calculation.returnSixthPercentage());
						
						// The total score is read from the static CalculationNext.totalPercentage
						// left by the call above and kept as a string.
						nameMeaning.add(CalculationNext.totalPercentage+"");
					}
					
					
					
					return null;
				}
				
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The screen may have been left while the names were scored.
					if (isFinishing())
						return;
					
					ArrayList<TopResultInfoset> infoset=new ArrayList<TopResultInfoset>();
					
					// Safe indexing depends on every list having one entry per name, in the same
					// order as babyNameArray.
					for(int i=0;i<babyNameArray.size();i++){

						TopResultInfoset resultData = new TopResultInfoset();
						resultData.setBabyName(babyNameArray.get(i));
						resultData.setMeaning(meaning.get(i));
						resultData.setPercentage(nameMeaning.get(i));
						
						resultData.setFirstNameStatus(firstNameStatus.get(i));
						resultData.setDobStatusFirst(dobStatusFirst.get(i));
						resultData.setDobStatus(dobStatus.get(i));
						resultData.setFirstPer(firstPer.get(i));
						resultData.setFullNameStatus(fullNameStatus.get(i));
						resultData.setSecondPer(secondPer.get(i));
						resultData.setKarmic_count(karmic_count.get(i));
						resultData.setThirdPer(thirdPer.get(i));
						resultData.setFourPer(fourPer.get(i));
						resultData.setKy_count(ky_count.get(i));
						resultData.setFifthPer(fifthPer.get(i));
						resultData.setSixthPer(sixthPer.get(i));
						
						
						infoset.add(resultData);
					}
					
					// Sorts by integer percentage, highest first. For example, comparing o1 "72"
					// with o2 "85" gives 85 - 72 = 13, which puts 85 ahead. When either percentage
					// is null the pair counts as equal; text that is not an integer makes parseInt
					// throw.
					Collections.sort(infoset, new Comparator<TopResultInfoset>() {

						  @Override
						  public int compare(final TopResultInfoset o1, final TopResultInfoset o2) {
						   int result=0;

						   if (o1.getPercentage() != null && o2.getPercentage() != null){
						    Log.e(o2.getPercentage()+"", o1.getPercentage()+"");
						   result = Integer.parseInt(o2.getPercentage()) - Integer.parseInt(o1.getPercentage());

						   }
						   return result;
						  }
						 });
						
					
					 adapter = new SuggestResultAdapter(TopResult.this,R.layout.top_result_list, infoset,fatherName,babyLastName,
								middleName,getIntent().getStringExtra("date_birth"),getIntent().getIntExtra("id", -1),
								layout,close);
					// Inserts one unchecked state per name into the adapter's static list, at
					// positions 0 to n-1.
					for(int i=0;i<babyNameArray.size();i++){
						
						SuggestResultAdapter.checkedStatesSuggestName.add(i, false);
						
					}
					
					nameList.setAdapter(adapter);	
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					
			
              // The purchase prompt appears only after the list is on screen, and only while the
              // profile is locked.
              if(!isUnlocked){
				
            	  PurchaseDialog();
			}

				}
		  }
		 
		 private void PurchaseDialog() {

				AlertDialog.Builder alert = new AlertDialog.Builder(TopResult.this);

				alert.setTitle("Unlock");
				alert.setMessage("Suggest is a premium feature, and needs to be bought and unlocked first.");
				alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
							
						// The coach mark shows only on the first OK ever tapped; the INITIAL flag
						// is then stored as false.
						if(isFirst(TopResult.this)){
							onCoachMark();
							setFirst(INITIAL, false, TopResult.this);
						}
						
					}
				});

				 AlertDialog alertDialog = alert.create();
				 alertDialog.show();

			}
		 
		 
		 /**
		  * A title-less dialog over a transparent background; tapping the coach_mark view or
		  * outside the dialog dismisses it.
		  */
		 public void onCoachMark(){

			 final Dialog dialog=new Dialog(TopResult.this);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			 dialog.setContentView(R.layout.layout_overlay_results);
			 dialog.setCanceledOnTouchOutside(true);
			 View masterView = dialog.findViewById(R.id.coach_mark);

			 masterView.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View view) {

					dialog.dismiss();

				}
			 });

			 dialog.show();

		}
		 
		 /**
		  * Stores the boolean under key in the "MY_SHARED_PREF1" preferences; commit writes it
		  * before returning.
		  */
		 public static void setFirst(final String key,final Boolean strValue, final Context context){
			 SharedPreferences sharepreferances = context.getSharedPreferences("MY_SHARED_PREF1", MODE_PRIVATE);           
			 SharedPreferences.Editor editor = sharepreferances.edit();
		     editor.putBoolean(key, strValue);
		     editor.commit();
		 }
		  
		  /**
		   * Returns true until setFirst has stored false under INITIAL.
		   */
		  public static Boolean isFirst(final Context context)  {
			 SharedPreferences sharepreferances = context.getSharedPreferences("MY_SHARED_PREF1", MODE_PRIVATE);
		     return sharepreferances.getBoolean(INITIAL, true);
		  }

}
