// Stand-in for Google Mobile Ads: an app-open ad that loads at once and shows the placeholder over the whole screen.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
	public abstract static class AppOpenAdLoadCallback {
		public void onAdLoaded(AppOpenAd ad) {
		}

		public void onAdFailedToLoad(LoadAdError error) {
		}
	}

	public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
		// Calls back at once and never fails; the SDK loads asynchronously and may fail.
		callback.onAdLoaded(new AppOpenAd());
	}

	public void show(Activity activity) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
		dialog.setContentView(new AdView(activity));
		dialog.show();
	}
}
