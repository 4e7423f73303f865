// Stand-in for Google Mobile Ads: loads one plain native ad and hands it to the builder's listeners.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
	private final Builder builder;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdRequest request) {
		// Delivers at once and never fails, ignoring the request; the SDK loads asynchronously and
		// may call onAdFailedToLoad.
		builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
		builder.adListener.onAdLoaded();
	}

	public static class Builder {
		private NativeAd.OnNativeAdLoadedListener nativeAdListener;
		private AdListener adListener = new AdListener() {
		};

		public Builder(Context context, String adUnitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			nativeAdListener = listener;
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
