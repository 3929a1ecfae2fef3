/*
 * Runs one in-app purchase for the caller and reports the outcome as the activity result. The
 * result is preset to RESULT_CANCELED, so setup failure, purchase failure or any other exit
 * reports a cancel. Only dealWithPurchaseSuccess sets RESULT_OK. After billing setup succeeds, the
 * "billing" extra picks the product id passed to purchaseItem.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.util.IabResult;

public class PurchaseProductActivity extends PurchaseActivity {
	
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first so that every exit path reports a cancel unless a purchase succeeds.
		setResult(Activity.RESULT_CANCELED);
		
		intent=getIntent();
	}

	@Override
	protected void dealWithIabSetupFailure() {
		finish();
	}

	@Override
	protected void dealWithIabSetupSuccess() {
		
		// Each check is independent. Codes 11, 22, 33, 44 and 55 map to products, and an unknown
		// code starts no purchase, leaving the activity open.
		if(intent.getStringExtra("billing").equalsIgnoreCase("11"))
			purchaseItem("android.namemyworld.unlimitedchoice");
			
		
       if(intent.getStringExtra("billing").equalsIgnoreCase("22"))
    	   
    	    purchaseItem("android.namemyworld.tenmorechoice");
       
       
  
       
      
       if(intent.getStringExtra("billing").equalsIgnoreCase("33"))
    	   
           purchaseItem("android.namemyworld.twentyfivemorechoice");
          
          
    
          
          if(intent.getStringExtra("billing").equalsIgnoreCase("44"))
       	   
        	  purchaseItem("android.namemyworld.fiftymorechoice");
             
             
   
            
            if(intent.getStringExtra("billing").equalsIgnoreCase("55"))
         	   
          	  purchaseItem("android.namemyworld.removeads");
               
                    
          
		
	}

	@Override
	protected void dealWithPurchaseSuccess(IabResult result,
			com.android.vending.billing.util.Purchase info) {
		super.dealWithPurchaseSuccess(result, info);

		// The caller reads RESULT_OK as a completed purchase and applies it.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void dealWithPurchaseFailed(IabResult result) {
		super.dealWithPurchaseFailed(result);

		setResult(Activity.RESULT_CANCELED);
		finish();

	}
	
	
	
}
