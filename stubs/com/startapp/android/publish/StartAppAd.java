// Stand-in for the commercial StartApp ad SDK, which no registry here serves: it shows no ad and only logs each call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static void showAd(Context context) {
		Log.i("StartAppAd", "showAd from " + context.getClass().getSimpleName());
	}
}
