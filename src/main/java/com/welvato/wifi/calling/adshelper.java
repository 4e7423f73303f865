/*
 * Asks Google's User Messaging Platform for the user's consent, loads one app-open ad and measures
 * an anchored adaptive banner for the current screen width. _initialize must run first, since
 * every consent method reads the ConsentInformation it stores. Each consent method builds a nested
 * resumable sub and resumes it once to start an asynchronous request. It returns a wrapper the
 * caller waits on, and the request's callback later finishes the sub with true or false. The
 * app-open ad and its load time are shared between the load callback in _initads and
 * _shoulddisplayad, which shows the ad once and then drops it.
 */
package com.welvato.wifi.calling;

import android.app.Activity;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

// gathers the user's consent for ads, loads the app-open ad and sizes the banner
public class adshelper {
	public BA ba;
	public ConsentInformation _consentinformation = null;
	/**
	 * Set only by a successful load and cleared as soon as the ad is shown, so a non-null value is
	 * always an ad that has not been shown yet.
	 */
	public AppOpenAd _appopenad = null;
	/**
	 * Milliseconds since the epoch at the last successful load; _shoulddisplayad measures the ad's
	 * age from it.
	 */
	public long _loadtime = 0;

	public String _initialize(BA _ba) throws Exception{
		ba = _ba;
		_consentinformation = UserMessagingPlatform.getConsentInformation(ba.context);
		return "";
	}

	public String _getconsentstatus() throws Exception{
		// The array follows the UMP constants UNKNOWN 0, NOT_REQUIRED 1, REQUIRED 2 and OBTAINED
		// 3, so a status of 2 gives "REQUIRED"; any other code would throw
		// ArrayIndexOutOfBoundsException.
		return new String[]{"UNKNOWN", "NOT_REQUIRED", "REQUIRED", "OBTAINED"}[_consentinformation.getConsentStatus()];
	}

	public boolean _isconsentformavailable() throws Exception{
		return _consentinformation.isConsentFormAvailable();
	}

	public Common.ResumableSubWrapper _collectconsentinfoaftercomefromsetting(boolean _reset) throws Exception{
		ResumableSub_CollectConsentInfoAfterComeFromSetting rsub = new ResumableSub_CollectConsentInfoAfterComeFromSetting(this, _reset);
		// This first resume only starts the request and returns at once; the caller waits on the
		// returned wrapper for the true or false result.
		rsub.resume(ba, null);
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public Common.ResumableSubWrapper _loadconsentformaftercomefromsetting() throws Exception{
		ResumableSub_LoadConsentFormAfterComeFromSetting rsub = new ResumableSub_LoadConsentFormAfterComeFromSetting(this);
		rsub.resume(ba, null);
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	// loads the app-open ad and raises <eventname>_receivead or <eventname>_failedtoreceivead in the callback module
	public String _initads(String _adunitid, Object _callback, String _eventname) throws Exception{
		// The callback must be a module class with a static processBA field, read through
		// reflection; any other object throws here, before any ad is requested.
		final BA callbackBA = (BA) ((Class<?>) _callback).getField("processBA").get(null);
		// Lowercased so the raised event names match the module's subs, which are looked up in
		// lower case.
		final String eventName = _eventname.toLowerCase(BA.cul);
		AppOpenAd.load(ba.context, _adunitid, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				_appopenad = ad;
				_loadtime = System.currentTimeMillis();
				// Raised through the message queue rather than called directly, since the load may
				// finish at any time, even while the activity is paused.
				callbackBA.raiseEventFromUI(adshelper.this, eventName + "_receivead");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				callbackBA.raiseEventFromUI(adshelper.this, eventName + "_failedtoreceivead", String.valueOf(error));
			}
		});
		return "";
	}

	// shows the app-open ad when one was loaded less than the given hours ago
	public boolean _shoulddisplayad(int _hours) throws Exception{
		// The limit is computed in long: with hours 1 it is 3,600,000 ms, and an ad loaded exactly
		// that long ago already counts as too old, so it is kept but not shown.
		if (_appopenad == null || System.currentTimeMillis() - _loadtime >= _hours * 3600000L) {
			return false;
		}
		_appopenad.show((Activity) ba.getActivityContext());
		// Dropped after showing so the same ad is never shown twice; another ad needs another
		// _initads call.
		_appopenad = null;
		return true;
	}

	public Map _getbestadaptivesize() throws Exception{
		DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
		// The width is turned from pixels into dp and truncated: 1080 px at density 2.75 gives
		// 392.7, so 392 dp.
		AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ba.context, (int) (metrics.widthPixels / metrics.density));
		Map _size = new Map();
		_size.Initialize();
		_size.Put("width", size.getWidthInPixels(ba.context));
		_size.Put("height", size.getHeightInPixels(ba.context));
		// The AdSize itself goes under "native" for callers that need more than the pixel sizes.
		_size.Put("native", size);
		return _size;
	}

	public static class ResumableSub_CollectConsentInfoAfterComeFromSetting extends BA.ResumableSub {
		boolean _reset;
		adshelper parent;

		public ResumableSub_CollectConsentInfoAfterComeFromSetting(adshelper parent, boolean _reset) {
			this.parent = parent;
			this._reset = _reset;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			final BA.ResumableSub rsub = this;
			// With a reset, the stored consent is cleared first, so the update starts again from
			// an unknown status.
			if (_reset) {
				parent._consentinformation.reset();
			}
			// The activity context is cast to Activity, so this must run while the module has an
			// activity.
			parent._consentinformation.requestConsentInfoUpdate((Activity) ba.getActivityContext(),
					new ConsentRequestParameters.Builder().build(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
						@Override
						public void onConsentInfoUpdateSuccess() {
							Common.ReturnFromResumableSub(rsub, true);
						}
					}, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
						@Override
						public void onConsentInfoUpdateFailure(FormError error) {
							Common.ReturnFromResumableSub(rsub, false);
						}
					});
		}
	}

	public static class ResumableSub_LoadConsentFormAfterComeFromSetting extends BA.ResumableSub {
		adshelper parent;

		public ResumableSub_LoadConsentFormAfterComeFromSetting(adshelper parent) {
			this.parent = parent;
		}

		@Override
		public void resume(final BA ba, Object[] result) throws Exception{
			final BA.ResumableSub rsub = this;
			final ConsentForm.OnConsentFormDismissedListener dismissed = new ConsentForm.OnConsentFormDismissedListener() {
				@Override
				public void onConsentFormDismissed(FormError error) {
					// True means only that the form closed without an error, not that consent was
					// given; the status has to be read afterwards.
					Common.ReturnFromResumableSub(rsub, error == null);
				}
			};
			UserMessagingPlatform.loadConsentForm(ba.context, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
				@Override
				public void onConsentFormLoadSuccess(ConsentForm form) {
					form.show((Activity) ba.getActivityContext(), dismissed);
				}
			}, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
				@Override
				public void onConsentFormLoadFailure(FormError error) {
					// A form that fails to load is handled as a form dismissed with that error, so
					// both failure paths finish the sub with false.
					dismissed.onConsentFormDismissed(error);
				}
			});
		}
	}
}
