// Stand-in for the analytics service's client library, which is not rebuilt here: each call
// writes what it is given to the log and sends nothing anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "start session " + context.getClass().getSimpleName() + " key " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "end session " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}
}
