// Stand-in for Google's consent SDK (UMP): hands out the consent information and loads the consent form.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
	private static final ConsentInformation consentInformation = new ConsentInformation();

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm form);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError error);
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return consentInformation;
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
			OnConsentFormLoadFailureListener onFailure) {
		// Always succeeds at once; the SDK may fail loading it.
		onSuccess.onConsentFormLoadSuccess(new ConsentForm());
	}
}
