// Stand-in for Google Mobile Ads: the view that shows a native ad and knows which child shows which part of it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
	public View headlineView;
	public View bodyView;
	public View callToActionView;
	public NativeAd nativeAd;

	public NativeAdView(Context context) {
		super(context);
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	/**
	 * Only stores it; the SDK also tracks clicks and impressions here.
	 */
	public void setNativeAd(NativeAd ad) {
		nativeAd = ad;
	}
}
