// Stand-in for the app store's in-app billing helper library, which is not rebuilt here: one
// purchase of a product, with the developer payload it was launched with.
package com.android.vending.billing.util;

public class Purchase {

	String mSku;
	String mDeveloperPayload;

	/**
	 * The library builds a purchase from signed order JSON instead.
	 */
	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
