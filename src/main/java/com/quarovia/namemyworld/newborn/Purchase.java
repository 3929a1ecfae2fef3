/*
 * Shows a profile summary and three purchase options. Each option launches PurchaseProductActivity
 * with a billing code and uses that same number (22, 33 or 44) as the request code.
 * onActivityResult passes the result to isResultOk. On RESULT_OK, dealWithSuccessfulPurchase adds
 * 10, 25 or 50 to the profile's name bucket count, or for code 11 marks suggestions unlocked,
 * writes the change through NewBorn.dbHelper and closes the screen. Field i blocks a second launch
 * until a result returns.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quarovia.namemyworld.R;
import com.quarovia.namemyworld.constants.NewBornProfileDetails;

import java.io.ByteArrayInputStream;

public class Purchase extends Activity {

	/**
	 * Base count parsed in onCreate from the name_bucket_count extra; each purchase adds to this
	 * value.
	 */
	public static int nameBucketCount;
	/**
	 * Set true after any successful name bucket purchase.
	 */
	public static boolean ispuchased = false;

	/**
	 * 0 means no purchase flow is open. Each option click raises it, and isResultOk resets it, so
	 * double taps launch only one purchase.
	 */
	int i=0;

	int value;
	public static boolean ispurchasedOne=false;
	public static boolean ispurchasedTwo=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase);

		ImageView back = (ImageView) findViewById(R.id.back_logo);

		ImageView profileImage = (ImageView) findViewById(R.id.baby_image);

		TextView babyName = (TextView) findViewById(R.id.baby_last_name);

		TextView fatherName = (TextView) findViewById(R.id.father_name);

		TextView motherName = (TextView) findViewById(R.id.mother_name);

		RelativeLayout price = (RelativeLayout) findViewById(R.id.relativelayout3);

		RelativeLayout price_one = (RelativeLayout) findViewById(R.id.relativelayout4);

		RelativeLayout price_two = (RelativeLayout) findViewById(R.id.relativelayout5);

		Intent intent = getIntent();

		// baby_gender must be present. "Male" in any letter case gives "<last name>'s BabyBoy",
		// and any other value gives BabyGirl, so last name Lee becomes "Lee's BabyBoy".
		if (intent.getStringExtra("baby_gender")
				.equalsIgnoreCase("Male"))
			babyName.setText(intent.getStringExtra("baby_last_name") + "'s "
					+ "BabyBoy");

		else
			babyName.setText(intent.getStringExtra("baby_last_name") + "'s "
					+ "BabyGirl");

		fatherName.setText(intent.getStringExtra("father_name"));

		motherName.setText(intent.getStringExtra("mother_name"));

		// With no image bytes, the default drawable is shown; otherwise the bytes are decoded to a
		// bitmap. Both paths add a white background and 2dp padding as a frame.
		if (intent.getByteArrayExtra("profile_image") == null) {

			profileImage.setImageDrawable(getResources().getDrawable(
					R.drawable.default_image));

			profileImage
					.setBackgroundColor(getResources().getColor(
							android.R.color.white));

			float paddingDp = TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
							getResources().getDisplayMetrics());

			profileImage.setPadding((int) paddingDp, (int) paddingDp,
					(int) paddingDp, (int) paddingDp);

		} else {

			byte[] profile_image = intent.getByteArrayExtra("profile_image");

			ByteArrayInputStream imageStream = new ByteArrayInputStream(
					profile_image);

			Bitmap pImage = BitmapFactory.decodeStream(imageStream);

			profileImage.setImageBitmap(pImage);

			profileImage
					.setBackgroundColor(getResources().getColor(
							android.R.color.white));

			float paddingDp = TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
							getResources().getDisplayMetrics());

			profileImage.setPadding((int) paddingDp, (int) paddingDp,
					(int) paddingDp, (int) paddingDp);

		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.left_to_right_back,
						R.anim.right_to_left_back);

			}
		});

		// The extra must be a decimal string; a missing or non-numeric value makes parseInt throw
		// and onCreate fail.
		nameBucketCount = Integer.parseInt(intent
				.getStringExtra("name_bucket_count"));

		price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only starts a purchase when none is pending.
				if(i==0){
                
				FlurryAgent.logEvent("Purchase tried for product - 10morebabynames");
				
                Intent intent=new Intent(Purchase.this,PurchaseProductActivity.class);
				
				intent.putExtra("billing", "22");
				
				
				// The request code equals the billing code so that onActivityResult can tell which
				// product was bought.
				startActivityForResult(intent,22);
			
				i++;
				}
				

			}
		});

		price_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(i==0){
				
				FlurryAgent.logEvent("Purchase tried for product - 25morebabynames");
				
				Intent intent=new Intent(Purchase.this,PurchaseProductActivity.class);
				
				intent.putExtra("billing", "33");
				startActivityForResult(intent,33);
				
				
			 
				i++;
				}
			}
		});

		price_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				
				if(i==0){
                
				FlurryAgent.logEvent("Purchase tried for product - 50morebabynames");
				
				Intent intent=new Intent(Purchase.this,PurchaseProductActivity.class);
				
				intent.putExtra("billing", "44");
				
				startActivityForResult(intent,44);
			
				i++;
				}

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));		
		FlurryAgent.logEvent("Purchase page Viewed");
		
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
        super.onActivityResult(requestCode, resultCode, data);

		
		
		// Codes 22, 33, 44 and 11 all take the same path; any other request code is ignored. The
		// buttons here never launch 11.
		if(22==requestCode){
			isResultOk(resultCode, requestCode);
		}
		
		else if(33==requestCode){
			isResultOk(resultCode, requestCode);
		}
		
		
		else if(44==requestCode){
			isResultOk(resultCode, requestCode);
		}
		
		else if(11==requestCode){
			isResultOk(resultCode,requestCode);
		}
		

    }


        

	private void dealWithFailedPurchase() {
			
		
		
	}
	
	
	/**
	 * i is reset on both outcomes so another option can be tried after a cancel.
	 */
	private void isResultOk(int resultCode,int requestCode) {
		if (Activity.RESULT_OK == resultCode) {
			dealWithSuccessfulPurchase(requestCode);
			i=0;
			return;
		}
		dealWithFailedPurchase();
		i=0;
	}

	private void dealWithSuccessfulPurchase(int requestCode) {
		
			
		
			
	 // The new total is the parsed base plus the option's amount, so a base of 10 with the 25
	 // option stores 35. The record carries the id from the "id" extra (-1 if absent), and
	 // updateMoreNameBucket saves the count as a string.
	 if(requestCode==22)
		{
		

		ispuchased = true;
	
	
		
		int value = Purchase.nameBucketCount + 10;

		NewBornProfileDetails detailsNewBorn = new NewBornProfileDetails(
				getIntent().getIntExtra("id", -1), null, null, null, null,
				null, null, null, "0", value + "", null,null,null,null);

		NewBorn.dbHelper.updateMoreNameBucket(detailsNewBorn);
		
		

		Toast.makeText(this, "Purchased 10 more Name", Toast.LENGTH_LONG)
				.show();


		finish();
	
		}
		
	else if(requestCode==33)
	{
		

			ispuchased = true;
			
			int value = Purchase.nameBucketCount + 25;
			
		 
		
			NewBornProfileDetails detailsNewBorn = new NewBornProfileDetails(
					getIntent().getIntExtra("id", -1), null, null, null, null,
					null, null, null, "0", value + "", null,null,null,null);


			NewBorn.dbHelper.updateMoreNameBucket(detailsNewBorn);
			
			Toast.makeText(this, "Purchased 25 more Name", Toast.LENGTH_LONG)
					.show();
			
			finish();
		}

		
		
		
	else if(requestCode==44)
	{
		

			ispuchased = true;
			
			int value = Purchase.nameBucketCount + 50;
			
			
		
			NewBornProfileDetails detailsNewBorn = new NewBornProfileDetails(
					getIntent().getIntExtra("id", -1), null, null, null, null,
					null, null, null, "0", value + "", null, null,null,null);


			 NewBorn.dbHelper.updateMoreNameBucket(detailsNewBorn);
			
			
			Toast.makeText(this, "Purchased 50 more Name", Toast.LENGTH_LONG)
					.show();
			
			finish();

		}  else if(requestCode==11)
		{
		

			// Code 11 sets TopResult.isUnlocked and stores "true" through updateIsSuggestUnlocked,
			// with no toast.
			TopResult.isUnlocked=true;
		
			 NewBorn.dbHelper.updateIsSuggestUnlocked(new NewBornProfileDetails(
						getIntent().getIntExtra("id", -1), null, null, null, null,
						null, null, null, null, null, "true", null,null,null));
			
			
			
			finish();

		} 
	}


}
