// Stand-in for Google Mobile Ads: one plain native ad with text only (no icon, video or images).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd ad);
	}

	public String getHeadline() {
		// Fixed texts; the SDK returns those of the loaded ad.
		return "Sample ad";
	}

	public String getBody() {
		return "A placeholder from the ads stand-in.";
	}

	public String getCallToAction() {
		return "Open";
	}

	public Object getIcon() {
		return null;
	}

	public MediaContent getMediaContent() {
		return new MediaContent();
	}

	public List<Object> getImages() {
		return new ArrayList<Object>();
	}
}
