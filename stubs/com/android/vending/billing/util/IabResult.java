// Stand-in for the app store's in-app billing helper library, which is not rebuilt here: the
// outcome of a billing operation, a response code and a message.
package com.android.vending.billing.util;

public class IabResult {

	int mResponse;
	String mMessage;

	/**
	 * The message is kept as given, whereas the library adds the response's description.
	 */
	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
