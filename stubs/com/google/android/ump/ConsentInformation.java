// Stand-in for Google's consent SDK (UMP): answers as for a device outside the EEA, where no consent is needed,
// unless a test sets inEea.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
	public interface ConsentStatus {
		int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}

	/** Set only by a test's own call: the device stands in the EEA, so consent is required and a form is there. */
	public static boolean inEea;
	static int status = ConsentStatus.UNKNOWN;

	/**
	 * Succeeds at once and never calls onFailure, unlike the SDK, which asks its server and may
	 * fail.
	 */
	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		if (status != ConsentStatus.OBTAINED)
			status = inEea ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
		onSuccess.onConsentInfoUpdateSuccess();
	}

	public int getConsentStatus() {
		return status;
	}

	public boolean isConsentFormAvailable() {
		return inEea;
	}

	public void reset() {
		status = ConsentStatus.UNKNOWN;
	}
}
