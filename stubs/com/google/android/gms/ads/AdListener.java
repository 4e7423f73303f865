// Stand-in for Google Mobile Ads: what an ad listener hears about an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
