// Stand-in for Google's consent SDK (UMP): a plain consent form; agreeing makes the consent status OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ConsentForm {
	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError error);
	}

	public void show(Activity activity, final OnConsentFormDismissedListener onDismissed) {
		// Unlike the SDK's form, this dialog cannot be declined.
		new AlertDialog.Builder(activity).setTitle("Consent").setMessage("Ads may use data from this device.")
				.setCancelable(false).setPositiveButton("Consent", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConsentInformation.status = ConsentInformation.ConsentStatus.OBTAINED;
						onDismissed.onConsentFormDismissed(null);
					}
				}).show();
	}
}
