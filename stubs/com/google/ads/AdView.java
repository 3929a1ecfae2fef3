// Stand-in for the ad service's banner view, which is not rebuilt here: an empty view that
// shows no ads. The app only declares a field of this type.
package com.google.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
