// Stand-in for the B4A AdMob wrapper: a placeholder banner, a placeholder interstitial and the ads SDK's start.
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<AdView> {
	private BA ba;
	private String eventName;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		// The unit id and size are ignored; B4A builds a real banner from them.
		setObject(new AdView(ba.context));
	}

	public void LoadAd() {
		// Reports a received ad at once, with no request; the real call can fail.
		ba.raiseEventFromUI(this, eventName + "_receivead");
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		public void LoadAd(BA ba) {
			ready = true;
			ba.raiseEventFromUI(this, eventName + "_receivead");
		}

		public boolean getReady() {
			return ready;
		}

		/** Shows the placeholder over the whole screen until Back closes it. */
		public void Show(BA ba) {
			ready = false;
			Dialog dialog = new Dialog(ba.getActivityContext(), android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
			dialog.setContentView(new AdView(ba.context));
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					InterstitialAdWrapper.this.ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_adclosed");
				}
			});
			dialog.show();
			ba.raiseEvent(this, eventName + "_adopened");
		}
	}

	public static class MobileAdsWrapper {
		/** Raises mobileads_ready, with this as the sender. */
		public Object Initialize(BA ba) {
			ba.raiseEventFromUI(this, "mobileads_ready");
			return this;
		}
	}
}
