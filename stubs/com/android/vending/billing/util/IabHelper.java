// Stand-in for the app store's in-app billing helper library, which is not rebuilt here. There is
// no store to pay: setup succeeds, the inventory owns nothing, and every purchase flow ends in a
// failed result. Only a test's own call to setAnswersPaid(true) makes purchases succeed.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static boolean answersPaid = false;

	boolean mDebugLog = false;
	boolean mSetupDone = false;
	Context mContext;
	String mSignatureBase64;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	/** For tests only: makes the stand-in store answer purchases as paid (true) or unpaid. */
	public static void setAnswersPaid(boolean paid) {
		answersPaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * The library binds to the store and reports later; here setup succeeds at once, and the
	 * listener is called before this method returns.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mSetupDone = true;
		logDebug("setup done");
		if (listener != null)
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		// Runs the listener synchronously with an empty inventory. The library queries the store
		// on a background thread.
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("purchase flow for " + sku + " (request " + requestCode + ")");
		IabResult result;
		Purchase purchase = null;
		if (!mSetupDone) {
			result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing not set up.");
		} else if (answersPaid) {
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
			purchase = new Purchase(sku, extraData);
		} else {
			result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "No store to pay for " + sku + ".");
		}
		if (listener != null)
			listener.onIabPurchaseFinished(result, purchase);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false here. The library returns true when the request code matches its pending
		// purchase.
		return false;
	}

	public void dispose() {
		mSetupDone = false;
		mContext = null;
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d("IabHelper", msg);
	}
}
