/*
 * Builds an IabHelper for a purchase screen and posts its setup, whose result goes to one of two
 * abstract hooks. purchaseItem starts the store flow, and the store's answer returns through
 * onActivityResult into the helper, which then calls the purchase listener. The helper is shared
 * by all these steps. It lives from onCreate to onDestroy, where it is disposed and cleared.
 */
package com.quarovia.namemyworld.newborn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.quarovia.namemyworld.constants.Constant;

/**
 * Base of the purchase screens: sets up the billing helper on create and hands the outcome of the
 * setup and of a purchase to the subclass.
 */
public abstract class PurchaseActivity extends Activity {

	/**
	 * Request code of the store's purchase flow, apart from the 11..55 codes the callers use.
	 */
	static final int PURCHASE_FLOW_REQUEST = 10001;

	/**
	 * Null before onCreate and after onDestroy; every method except the posted setup assumes it is
	 * set.
	 */
	IabHelper billingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		billingHelper = new IabHelper(this, Constant.BASE_64_KEY);

		// The setup answers later, as the store's service does, so the subclass has finished its
		// own onCreate before dealWithIabSetupSuccess runs.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				// onDestroy may run before the posted setup does, and the null it leaves stops
				// setup on a disposed helper.
				if (billingHelper == null)
					return;
				billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

					@Override
					public void onIabSetupFinished(IabResult result) {
						if (result.isSuccess())
							dealWithIabSetupSuccess();
						else
							dealWithIabSetupFailure();
					}
				});
			}
		});
	}

	protected abstract void dealWithIabSetupSuccess();

	protected abstract void dealWithIabSetupFailure();

	/**
	 * Must follow a successful setup and come before onDestroy. The sku is passed both as the item
	 * and as the final extra-data argument.
	 */
	protected void purchaseItem(String sku) {
		billingHelper.launchPurchaseFlow(this, sku, PURCHASE_FLOW_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {

					@Override
					public void onIabPurchaseFinished(IabResult result,
							com.android.vending.billing.util.Purchase info) {
						if (result.isFailure())
							dealWithPurchaseFailed(result);
						else
							dealWithPurchaseSuccess(result, info);
					}
				}, sku);
	}

	protected void dealWithPurchaseSuccess(IabResult result,
			com.android.vending.billing.util.Purchase info) {
		Log.d("PurchaseActivity", "Purchase successful: " + info.getSku());
	}

	protected void dealWithPurchaseFailed(IabResult result) {
		Log.d("PurchaseActivity", "Purchase failed: " + result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper returns true only for the result of its own flow, and any other request code
		// falls through to the superclass. Subclasses that override this must call super, or
		// purchases never finish.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingHelper != null)
			billingHelper.dispose();
		billingHelper = null;
	}
}
