// Stand-in for Google Mobile Ads: how native ads are to be shown.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
	public static class Builder {
		/**
		 * Ignores placement, unlike the SDK.
		 */
		public Builder setAdChoicesPlacement(int placement) {
			return this;
		}

		public NativeAdOptions build() {
			return new NativeAdOptions();
		}
	}
}
