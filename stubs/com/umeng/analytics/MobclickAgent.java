// Stand-in for the Umeng analytics SDK: logs each report instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", "event " + eventId);
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "resume");
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "pause");
	}
}
