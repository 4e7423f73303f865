/*
 * Robolectric tests that launch the main activity as a fresh process. They drive it through
 * clicks, key presses, dialog buttons and lifecycle steps, and check what it shows, starts, posts,
 * broadcasts and logs. Each test resets main's statics and the consent state first, then builds
 * the activity through launch or start. After every action the helpers idle the main looper, so
 * posted events, including ad and consent callbacks raised from the queue, have run before the
 * asserts. Analytics and runtime messages are checked in the captured log under the tags
 * MobclickAgent and B4A.
 */
package com.welvato.wifi.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<main> controller;
	private main activity;

	// each test is a new process: main keeps its state in statics, which the JVM keeps from one test to the next
	@Before
	public void newProcess() throws Exception {
		// Without clearing processBA, main would take the path of a process that already exists
		// and skip its first-start setup.
		main.processBA = null;
		main.isFirst = true;
		// The field is private, so it is cleared through reflection to make the process globals
		// run again.
		Field processGlobalsRun = main.class.getDeclaredField("processGlobalsRun");
		processGlobalsRun.setAccessible(true);
		processGlobalsRun.set(null, false);
		// Every test starts outside the consent region, so consent is not required unless a test
		// turns this on, as consentFormComesFirstWhereConsentIsRequired does.
		ConsentInformation.inEea = false;
		// Clears any consent a previous test obtained, so each test starts from an unknown status.
		UserMessagingPlatform.getConsentInformation(null).reset();
		// Releases a keep-alive an earlier test left held, so the wake lock asserts see only this
		// test's lock.
		new Phone.PhoneWakeState().ReleaseKeepAlive();
	}

	// main creates its views after the first layout, which waits for the looper
	private main launch(Intent intent) {
		// setup runs create, start and resume and makes the activity visible.
		controller = Robolectric.buildActivity(main.class, intent).setup();
		return activity = controller.get();
	}

	private main start(Intent intent) {
		launch(intent);
		idle();
		return activity;
	}

	private static void idle() {
		// Runs the messages due within the next second of looper time, delayed ones included,
		// without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void returnToApp() {
		// The whole sequence of leaving the app and coming back, so main's resume code runs as
		// after a return from another app.
		controller.pause().stop().restart().start().resume();
		idle();
	}

	private void click(String id) {
		// Ids are looked up by resource name; a name that does not exist gives id 0, no view, and
		// a NullPointerException here.
		activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
		idle();
	}

	private static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private void press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle();
	}

	private Intent nextStarted() {
		// Takes the next started intent off the recorded list, or null when nothing more was
		// started, which is how the tests prove that nothing opened.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static boolean logged(String tag, String message) {
		// Matches only the whole message, never a part of it.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message))
				return true;
		}
		return false;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void startShowsDeviceFactsAndButtons() {
		start(null);
		// Robolectric reports "robolectric" for every build field; the API line follows the SDK
		// the tests run on.
		assertEquals("Brand Name: robolectric\r\nModel Name: robolectric\r\nManufacturer: robolectric\r\n"
				+ "Product: robolectric\r\nDevice: robolectric\r\nAPI: 35\r\n", text(activity._label1.getObject()));
		assertEquals("Wifi Calling Setting", text(activity._button1.getObject()));
		assertEquals("More", text(activity._button2.getObject()));
		assertFalse(activity.isFinishing());
		// main holds a wake lock only while resumed: it is released on pause and taken again on
		// resume.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		idle();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void startClosesWhenTheAppLabelIsAnother() {
		// Gives the installed app another label; main then finishes itself at start.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo
				.nonLocalizedLabel = "Other";
		assertTrue(start(null).isFinishing());
	}

	@Test
	public void settingButtonOpensWifiCallingSetting() {
		start(null);
		click("button1");
		assertEquals(ComponentName.unflattenFromString("com.android.settings/.Settings$WifiCallingSettingsActivity"),
				nextStarted().getComponent());
		// The flag makes the next return to the app show the interstitial, as
		// returnAfterAButtonShowsTheInterstitialOrLoadsItAgain checks.
		assertTrue(main.adShowPending);
		assertTrue(logged("MobclickAgent", "event btn1_click"));
	}

	@Test
	public void settingButtonOnSamsungFromApi33OpensSamsungCallSettings() {
		// Only the brand changes; the tests run on API 35, as the first test shows, so the Samsung
		// path for API 33 and up is taken.
		ShadowBuild.setBrand("samsung");
		start(null);
		click("button1");
		assertEquals(ComponentName.unflattenFromString(
				"com.android.phone/com.samsung.telephonyui.activities.SamsungCallSettingsActivity"), nextStarted().getComponent());
	}

	@Test
	public void settingButtonSaysWhenTheSettingCannotStart() {
		start(null);
		// From here on, starting an activity that nothing installed resolves throws, as on a
		// device without that settings screen.
		shadowOf(app()).checkActivities(true);
		click("button1");
		assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Can not start Wifi Calling Setting!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void moreButtonOpensTheDeveloperStorePage() {
		start(null);
		click("button2");
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
		assertTrue(main.adShowPending);
	}

	private AlertDialog phoneInfoDialog() {
		click("button3");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Phone Info", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void phoneInfoYesOpensRadioInfoAndCancelNothing() {
		start(null);
		AlertDialog dialog = phoneInfoDialog();
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		answer(dialog, AlertDialog.BUTTON_NEGATIVE);
		// Cancel closes the dialog without starting anything.
		assertNull(nextStarted());
		dialog = phoneInfoDialog();
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		answer(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(ComponentName.unflattenFromString("com.android.settings/.RadioInfo"), nextStarted().getComponent());
		assertTrue(main.adShowPending);
	}

	@Test
	public void phoneInfoFallsBackToThePhoneRadioInfoThenToAToast() {
		start(null);
		shadowOf(app()).checkActivities(true);
		// With activity checks on, neither radio info screen resolves, so main falls back to a
		// toast.
		answer(phoneInfoDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Can't setup Phone Info.", ShadowToast.getTextOfLatestToast());
		ComponentName phoneRadioInfo = ComponentName.unflattenFromString("com.android.phone/.settings.RadioInfo");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(phoneRadioInfo);
		// Registers the phone app's screen with a MAIN filter, so the fallback now resolves and is
		// started instead of the toast.
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(phoneRadioInfo, new IntentFilter(Intent.ACTION_MAIN));
		answer(phoneInfoDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(phoneRadioInfo, nextStarted().getComponent());
	}

	@Test
	public void backShowsAndHidesTheExitPanelWithTheNativeAd() {
		start(null);
		// The first back shows the exit panel and the native ad and hides the banner instead of
		// leaving.
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity._exitpanel.getVisible());
		assertTrue(activity._nativeadpanel.getVisible());
		assertFalse(activity._ad.getVisible());
		ViewGroup exit = activity._exitpanel.getObject();
		assertEquals("Rate", text(exit.getChildAt(0)));
		assertEquals("Exit", text(exit.getChildAt(1)));
		// The native ad panel holds one content group whose first child is the headline and third
		// the call-to-action button.
		ViewGroup content = (ViewGroup) activity._nativeadpanel.getObject().getChildAt(0);
		assertEquals("Sample ad", text(content.getChildAt(0)));
		assertEquals("Open", text(content.getChildAt(2)));
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(activity._exitpanel.getVisible());
		assertFalse(activity._nativeadpanel.getVisible());
		assertTrue(activity._ad.getVisible());
		// A third back shows the panel again; pausing must hide it even then.
		press(KeyEvent.KEYCODE_BACK);
		controller.pause();
		assertFalse(activity._exitpanel.getVisible());
		assertFalse(activity._nativeadpanel.getVisible());
	}

	@Test
	public void rateOpensTheStoreAndExitCloses() {
		start(null);
		press(KeyEvent.KEYCODE_BACK);
		// The exit panel's children are Rate then Exit, so index 0 rates and index 1 exits.
		activity._exitpanel.getObject().getChildAt(0).performClick();
		assertEquals("market://details?id=com.welvato.wifi.calling", nextStarted().getDataString());
		activity._exitpanel.getObject().getChildAt(1).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkedBoxPostsTheNotificationThatOpensMain() {
		start(null);
		// Posted at start under id 4, since the checkbox is checked after start.
		Notification notification = shadowOf(notifications()).getNotification(4);
		assertEquals("Wifi Calling", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tap here to set", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("default", notification.getChannelId());
		assertNotNull(notification.getSmallIcon());
		assertEquals(main.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void uncheckedBoxCancelsTheNotificationOnPause() {
		start(null);
		// The click unchecks the box; the notification is only removed once the activity pauses.
		activity._checkbox1.getObject().performClick();
		controller.pause();
		idle();
		assertNull(shadowOf(notifications()).getNotification(4));
	}

	@Test
	public void refusedNotificationPermissionPostsNothing() {
		// With notifications disabled, main asks for the runtime permission at start.
		shadowOf(notifications()).setNotificationsEnabled(false);
		start(null);
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals("android.permission.POST_NOTIFICATIONS", asked[0]);
		// Request code 1 with result -1, PERMISSION_DENIED, answers main's request with a refusal.
		activity.onRequestPermissionsResult(1, asked, new int[] {-1});
		idle();
		assertNull(shadowOf(notifications()).getNotification(4));
	}

	@Test
	public void linkInTheStartingIntentOpensOnce() {
		// The link is taken out of the "body" extra and opened in a view intent.
		start(new Intent().putExtra("body", "see https://x.example/a"));
		assertEquals("https://x.example/a", nextStarted().getDataString());
		// The activity comes back with the same starting intent, yet the link is not opened a
		// second time.
		returnToApp();
		assertNull(nextStarted());
	}

	@Test
	public void httpLinkOpensAndBodyWithoutLinkOpensNothing() {
		start(new Intent().putExtra("body", "see http://x.example/b"));
		assertEquals("http://x.example/b", nextStarted().getDataString());
		// A new intent replaces the old one, and a body without a link starts nothing.
		controller.pause().newIntent(new Intent().putExtra("body", "no link")).resume();
		idle();
		assertNull(nextStarted());
	}

	@Test
	public void firstStartInstallsTheShortcutOnce() {
		start(null);
		Intent install = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals("Wifi Calling", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(ComponentName.unflattenFromString("com.welvato.wifi.calling/.main"), shortcut.getComponent());
		Bitmap icon = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		// The icon is 48 dp square, converted to pixels at the test's density.
		int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
		assertEquals(size, icon.getWidth());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("wcshortcutinstalled", false));
		shadowOf(app()).clearBroadcastIntents();
		// Destroying and starting again keeps the preference, so no second broadcast is sent.
		controller.pause().stop().destroy();
		start(null);
		assertTrue(shadowOf(app()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void adsLoadAfterConsent() {
		start(null);
		assertTrue(logged("B4A", "Consent: NOT_REQUIRED"));
		assertTrue(logged("B4A", "OpenAd_ReceiveAd"));
		View banner = activity._ad.getObject();
		// The banner sits at the top of the window, 50 dp high and as wide as the window.
		assertEquals(0, banner.getTop());
		assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
		assertEquals(activity.getWindow().getDecorView().getWidth(), banner.getWidth());
		assertTrue(activity._interstitialad.getReady());
		assertTrue(activity._nativeadpanel.IsInitialized());
	}

	@Test
	public void returnAfterAButtonShowsTheInterstitialOrLoadsItAgain() {
		start(null);
		click("button2");
		returnToApp();
		// The dialog is the interstitial shown on return; showing it uses up the loaded ad, which
		// is why it is no longer ready.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main.openAdAllowed);
		assertFalse(activity._interstitialad.getReady());
		click("button2");
		returnToApp();
		// Ready again on the second return, so another ad was loaded after the first one was
		// shown.
		assertTrue(activity._interstitialad.getReady());
	}

	@Test
	public void otherReturnShowsAnAppOpenAdYoungerThanAnHourElseTheBanner() {
		start(null);
		// Makes the loaded ad exactly one hour old: 3,600,000 ms is not less than 1 * 3,600,000,
		// so the ad is kept but not shown and the banner stays.
		main.adsHelper._loadtime -= 3600000;
		returnToApp();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity._ad.getVisible());
		// Restoring the load time makes the same unshown ad young again; it now shows as a dialog
		// and the banner is hidden.
		main.adsHelper._loadtime += 3600000;
		returnToApp();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null);
		assertFalse(activity._ad.getVisible());
	}

	@Test
	public void consentFormComesFirstWhereConsentIsRequired() {
		// Turns on the consent region, so consent is required and the form comes before any ad.
		ConsentInformation.inEea = true;
		start(null);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Consent", shadowOf(form).getTitle().toString());
		// The banner is not even created while the form waits for an answer.
		assertFalse(activity._ad.IsInitialized());
		answer(form, AlertDialog.BUTTON_POSITIVE);
		assertTrue(logged("B4A", "Consent: OBTAINED"));
		assertTrue(activity._ad.IsInitialized());
	}

	@Test
	public void keysResumeAndPauseReportToAnalytics() {
		start(null);
		// The menu key is consumed by main, which reports it to analytics.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		press(KeyEvent.KEYCODE_BACK);
		controller.pause();
		assertTrue(logged("MobclickAgent", "resume"));
		assertTrue(logged("MobclickAgent", "event menu_click"));
		assertTrue(logged("MobclickAgent", "event back_click"));
		assertTrue(logged("MobclickAgent", "pause"));
	}
}
