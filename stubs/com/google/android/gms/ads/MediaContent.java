// Stand-in for Google Mobile Ads: a native ad's media; the stand-in's ad has no video.
package com.google.android.gms.ads;

public class MediaContent {
	public Object getVideoController() {
		return null;
	}
}
