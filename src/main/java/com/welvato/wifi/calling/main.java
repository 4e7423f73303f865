/*
 * Runs a single screen that opens the phone's Wifi Calling settings and surrounds it with banner,
 * interstitial and native ads, a status notification and a one-time home screen shortcut. Android
 * lifecycle callbacks feed a process-wide BA object, which dispatches named events such as
 * activity_create, activity_resume and activity_keypress to the static underscore methods. Those
 * methods reach views through mostCurrent. Creation waits until the root layout has a width, then
 * runs process globals, activity globals and activity_create in that order. Longer flows (ad and
 * consent setup, native ad, dialogs, notification permission) are resumable state machines that
 * stop at WaitFor and continue when the named event arrives.
 */
package com.welvato.wifi.calling;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.rootsoft.oslibrary.OSLibrary;

import de.amberhome.locale.AHLocale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The text fields below are shared by all instances; _process_globals resets them and
	 * _setlocalizedstrings fills them on every activity creation.
	 */
	public static String settingTitle = "";
	/**
	 * Set true at process start and again when the rate button is pressed.
	 */
	public static boolean rateFlag;
	public static String rateButtonText = "";
	public static String moreAppTitle = "";
	public static String yesText = "";
	public static String noThanksText = "";
	public static String cancelText = "";
	public static String warningTitle = "";
	public static String unsupportedVersionMessage = "";
	public static String exitText = "";
	public static String exitMessage = "";
	/**
	 * Cleared just before an interstitial is shown, so the resume that follows it skips the banner
	 * visibility check and only sets this back to true.
	 */
	public static boolean openAdAllowed;
	public static String errorTitle = "";
	public static String startErrorMessage = "";
	public static String chromecastMissingMessage = "";
	public static boolean bannerCheckFlag;
	/**
	 * The last starting intent handled by _handlestartintent, so a link in an intent is opened
	 * once and not again on every resume.
	 */
	public static IntentWrapper lastIntent;
	/**
	 * The posted notification; both posting and cancelling use id 4.
	 */
	public static NotificationWrapper notification;
	/**
	 * Set by the buttons before they leave the screen; the next _activity_resume consumes it to
	 * show a ready interstitial or load one.
	 */
	public static boolean adShowPending;
	public static JavaObject appContext;
	public static adshelper adsHelper;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and started creation; every
	 * onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * Key material for decodeString: slots 0 to 2 are built on the first call and kept, and slot 3
	 * is rebuilt on every call.
	 */
	private static byte[][] keyBytes;
	/**
	 * When true, onPause still raises activity_pause but leaves the process marked running and
	 * mostCurrent set.
	 */
	public static boolean dontPause;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
	/**
	 * True until this process's first activity_create has run; it is passed to that event as the
	 * first-time flag.
	 */
	static boolean isFirst = true;
	/**
	 * The instance in front, or null after a real pause; the static event handlers reach views and
	 * activityBA through it.
	 */
	public static main mostCurrent;
	/**
	 * Weak handle to an instance that paused without finishing, so the next onCreate can finish it
	 * and keep only one instance.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Created by the first onCreate of the process and reused by every later instance.
	 */
	public static BA processBA;
	/**
	 * Makes initializeProcessGlobals run its body only once per process.
	 */
	private static boolean processGlobalsRun;
	ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Cached results of looking up the key handlers; null means not looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * View and ad wrappers. _globals recreates them empty at each creation, and the layout or the
	 * ad code later initializes them.
	 */
	public LabelWrapper _label1 = null;
	public ButtonWrapper _button1 = null;
	public ButtonWrapper _button2 = null;
	public JavaObject _analytics = null;
	public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
	public AdViewWrapper _ad = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
	public ImageViewWrapper _nativeadicon = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _exitpanel = null;
	public PanelWrapper _nativeadpanel = null;
	public starter _starter = null;
	public firebasemessaging _firebasemessaging = null;

	/**
	 * Sets up the shared BA on the first run, or finishes a stale earlier instance, then installs
	 * an empty BALayout and waits for it to be measured before any event code runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process creates the BA and sets the device scale; later
		// ones take the else branch.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welvato.wifi.calling", "com.welvato.wifi.calling.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different live instance is finished; the current one is never finished here.
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// The process stays marked paused until afterFirstLayout or a ResumeMessage clears the
		// flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below; Android rejects a request
		// made after the content is set.
		if (!includeTitle) {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Drops the reference to the previous activity BA, so nothing reaches it until
		// afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// wl goes to the starter helper either way; this method posts it after 5 ms only when the
		// helper returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms on the main handler until the root layout reports a width, then pins its
	 * layout params to the measured size and starts creation once. For example, a run that sees
	 * width 0 reposts itself, and a later run that sees 1080 starts creation.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops a second creation when this runnable was queued more than once.
			if (afterFirstLayout)
				return;
			// If a pause cleared mostCurrent before measuring, creation is dropped; the next
			// onCreate starts over.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the per-activity BA and runs creation in a fixed order: process globals, activity
	 * globals, activity_create, then the first resume.
	 */
	private void afterFirstLayout() {
		// An instance that was replaced while it waited for layout does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welvato.wifi.calling", "com.welvato.wifi.calling.main");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids start again from 0 for each new activity.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Shell events are raised only when the runtime check passes, and SHELL only on the first
		// creation.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welvato.wifi.calling.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals must come first: _globals and activity_create read fields such as
		// notification, appContext and adsHelper that _process_globals creates.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create, so later instances in the same process receive false.
		isFirst = false;
		// activity_create may finish this activity or start another one, in which case the first
		// resume is skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Reflection keeps this call buildable for older API levels; a failure is only printed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects items added before the options menu exists; onCreateOptionsMenu turns them into
	 * real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when an activity_actionbarhomeclick handler exists;
			// reflection errors are printed and ignored.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no collected items the method returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's lowercased event name plus "_click", so an event name
			// "Share" raises share_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the action bar home item is handled here; other items get the default handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The hook's result is ignored, and the menu is always shown.
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes are forwarded only when a handler exists.
		if (processBA.subExists("activity_windowfocuschanged")) {
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
		}
	}

	/**
	 * Raises the stored event through the UI path with the item title as sender, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	/**
	 * Class handle that CallSubDelayed, the ad helper and the notification use to point back at
	 * this activity.
	 */
	public static Class<?> getObject() {
		return main.class;
	}

	/**
	 * The hook gets the key first, then activity_keypress if it exists. On API 18 and later, Back
	 * is posted and reported as handled at once, so the handler runs after key dispatch returns.
	 * Other keys are handled inline and reach the default handling only when the handler does not
	 * consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Looked up once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs activity_keypress and maps its answer: null or true means consumed. False means not
	 * consumed, and for Back the activity finishes itself. For example, Back with false finishes
	 * and returns true, while Volume Up with false returns false for default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			// When Back is posted, the return value is dropped because onKeyDown already reported
			// the key as handled.
			runDirectly(kc);
		}

		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
			if (res != null && !res) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					main.this.finish();
					return true;
				}
				return false;
			}
			return true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A null or true result from activity_keyup consumes the key; only an explicit false falls
		// through to the default handling.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent means later reads of the activity's intent, such as
		// _handlestartintent on the next resume, see the new one.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	/**
	 * Raises activity_pause with whether the activity is finishing. Unless dontPause is set, it
	 * then marks the process paused and clears mostCurrent.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// A pause that comes before afterFirstLayout has run skips everything below, because the
		// activity wrapper and activityBA do not exist yet.
		if (_activity == null)
			return;
		// A replaced instance raises no pause events.
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// A pause without finishing leaves this instance alive; recording it lets the next
		// onCreate finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Raises activity_resume from the handler only if the instance that posted it is still
	 * current; a pause or a newer instance in between turns it into a no-op.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			// Checked again because the state could change between the first check and raising the
			// event.
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the BA first, and the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the globals event, which lands in _globals and resets the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	/**
	 * Raises one activity_permissionresult per permission, pairing each name with whether its
	 * grant equals PERMISSION_GRANTED; the two arrays are read at the same index. With two
	 * permissions and grants {GRANTED, DENIED}, the events are (first, true) and (second, false).
	 * CheckAndRequestNotificationPermission waits for this event.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null,0, "activity_permissionresult", true, o);
		}
	}

	public static boolean isAnyActivityVisible() {
		return mostCurrent != null;
	}

	/**
	 * Loads the layout, starts ad setup, fills the text fields, attaches analytics, checks the
	 * installed label, matches the notification to the checkbox and tries the shortcut once.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
		// The layout must load before the reads of _checkbox1 and the button text below.
		mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
		// appContext is a process field, so it is initialized only by the first creation.
		if (Common.Not(appContext.IsInitialized())) {
			appContext.InitializeContext(processBA);
		}
		// _initad returns at its first wait and continues later, so _setlocalizedstrings below has
		// filled rateButtonText and exitText before the exit panel reads them.
		_initad();
		_setlocalizedstrings();
		// Failure to find the analytics class is recorded and logged; each later analytics call
		// has its own try block.
		try {
			mostCurrent._analytics.InitializeStatic("com.umeng.analytics.MobclickAgent");
		}
		catch (Exception e10) {
			processBA.setLastException(e10);
			Common.LogImpl("","",0);
		}
		PackageManagerWrapper _pm = new PackageManagerWrapper();
		String _appname;
		try {
			// A failed lookup finishes the activity.
			_appname = _pm.GetApplicationLabel("com.welvato.wifi.calling");
		}
		catch (Exception e17) {
			processBA.setLastException(e17);
			mostCurrent._activity.Finish();
			_appname = "";
		}
		// the activity closes itself when the installed app label differs
		if (!_appname.equals("Wifi Calling")) {
			mostCurrent._activity.Finish();
		}
		// The notification follows the checkbox on creation, and again on every pause.
		if (mostCurrent._checkbox1.getChecked()) {
			_show_notification();
		}
		else {
			_hide_notification();
		}
		_installshortcut();
		return "";
	}

	/**
	 * Menu sends an analytics event and is consumed. Back also sends one, then toggles the exit
	 * panel through a delayed call to showExit and is consumed, so Back never closes the screen
	 * directly. Any other key returns false and gets default handling.
	 */
	public static boolean _activity_keypress(int _keycode) throws Exception{
		if (_keycode==Common.KeyCodes.KEYCODE_MENU) {
			try {
				mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"menu_click"});
			}
			catch (Exception e6) {
				processBA.setLastException(e6);
				Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
			}
			return true;
		}
		if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
			try {
				mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"back_click"});
			}
			catch (Exception e11) {
				processBA.setLastException(e11);
				Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
			}
			Common.LogImpl("","",0);
			// CallSubDelayed runs showExit on the main thread after the current event finishes.
			Common.CallSubDelayed(processBA,main.getObject(),"showExit");
			return true;
		}
		return false;
	}

	/**
	 * Releases the keep-alive taken in _activity_resume, sends analytics onPause, matches the
	 * notification to the checkbox and hides the exit and native ad panels, so the screen comes
	 * back without them.
	 */
	public static String _activity_pause(boolean _userclosed) throws Exception{
		Phone.PhoneWakeState _p = new Phone.PhoneWakeState();
		_p.ReleaseKeepAlive();
		try {
			mostCurrent._analytics.RunMethod("onPause",new Object[]{_getcontextobject().getObject()});
		}
		catch (Exception e6) {
			processBA.setLastException(e6);
			Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
		}
		if (mostCurrent._checkbox1.getChecked()) {
			_show_notification();
		}
		else {
			_hide_notification();
		}
		_hidepanels();
		return "";
	}

	public static String  _activity_resume() throws Exception{
		Phone.PhoneWakeState _p = new Phone.PhoneWakeState();
		// Keeps the screen on while this activity is visible; _activity_pause releases it.
		_p.KeepAlive(processBA,true);
		// A link in a newly delivered starting intent is opened before the screen is refreshed.
		_handlestartintent();
		OSLibrary _osl = new OSLibrary();
		_osl.Initialize(processBA,"");
		String _deviceinfo = "";
		// Each line ends with CR LF (Chr 13 and Chr 10), giving six lines such as "API: 33" in
		// _label1.
		_deviceinfo = _deviceinfo+"Brand Name: "+_osl.getBrand()+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		_deviceinfo = _deviceinfo+"Model Name: "+_osl.getModel()+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		_deviceinfo = _deviceinfo+"Manufacturer: "+_osl.getManufacturer()+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		_deviceinfo = _deviceinfo+"Product: "+_osl.getProduct()+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		_deviceinfo = _deviceinfo+"Device: "+_osl.getDevice()+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		_deviceinfo = _deviceinfo+"API: "+BA.NumberToString(_osl.getSDK())+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
		mostCurrent._label1.setText(BA.ObjectToCharSequence(_deviceinfo));
		try {
			mostCurrent._analytics.RunMethod("onResume",new Object[]{_getcontextobject().getObject()});
		}
		catch (Exception e22) {
			processBA.setLastException(e22);
			Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
		}
		// After a button left the screen, the return shows a ready interstitial, or else requests
		// a new one so the next trip can show it.
		if (adShowPending) {
			adShowPending = false;
			if (mostCurrent._interstitialad.getReady()) {
				openAdAllowed = false;
				mostCurrent._interstitialad.Show(mostCurrent.activityBA);
			}
			else {
				_loadinterstitialad();
			}
		}
		else if (openAdAllowed) {
			if (adsHelper._shoulddisplayad(1)) {
				if (mostCurrent._ad.IsInitialized()) {
					mostCurrent._ad.setVisible(false);
				}
			}
			else if (mostCurrent._ad.IsInitialized()) {
				mostCurrent._ad.setVisible(true);
			}
		}
		else {
			// Reached on the resume right after an interstitial was shown; it only re-enables the
			// check above for later resumes.
			openAdAllowed = true;
		}
		// Reapplied on every resume from the value _setlocalizedstrings set.
		mostCurrent._button1.setText(BA.ObjectToCharSequence(settingTitle));
		return "";
	}

	/**
	 * Banner ad events; they only log.
	 */
	public static String  _ad_adclosed() throws Exception{
		Common.LogImpl("","BannerAd_AdClosed",0);
		return "";
	}

	public static String  _ad_adopened() throws Exception{
		Common.LogImpl("","BannerAd_AdOpened",0);
		return "";
	}

	public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
		Common.LogImpl("","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
		return "";
	}

	public static String  _ad_receivead() throws Exception{
		Common.LogImpl("","BannerAd_ReceiveAd",0);
		return "";
	}

	/**
	 * Click handler for the Rate button that LoadUnifiedNativeAd adds to the exit panel. It opens
	 * the store page for this package, and a failure to start it is only logged.
	 */
	public static String  _btn3_click() throws Exception{
		rateFlag = true;
		try {
			IntentWrapper _i = new IntentWrapper();
			_i.Initialize("android.intent.action.VIEW","market://details?id="+B4AApplication.getPackageName());
			Common.StartActivity(processBA,_i.getObject());
		}
		catch (Exception e5) {
			processBA.setLastException(e5);
			Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
		}
		return "";
	}

	/**
	 * Click handler for the Exit button on the same panel.
	 */
	public static String  _btn4_click() throws Exception{
		mostCurrent._activity.Finish();
		return "";
	}

	/**
	 * Sends an analytics event, marks an interstitial as pending and opens a Wifi Calling settings
	 * screen. A brand that matches the string in the check on API 33 or later gets the vendor call
	 * settings activity; the same brand on API 32, or any other brand, gets the generic settings
	 * component.
	 */
	public static String  _button1_click() throws Exception{
		try {
			mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"btn1_click"});
		}
		catch (Exception e4) {
			processBA.setLastException(e4);
			Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
		}
		adShowPending = true;
		OSLibrary _osl = new OSLibrary();
		_osl.Initialize(processBA,"");
		// The brand comparison is exact and case-sensitive.
		if (_osl.getBrand().equals("samsung") && _osl.getSDK()>=Build.VERSION_CODES.TIRAMISU) {
			Common.LogImpl("","Samsung",0);
			try {
				IntentWrapper _i = new IntentWrapper();
				_i.Initialize("android.intent.action.MAIN","");
				_i.SetComponent("com.android.phone/com.samsung.telephonyui.activities.SamsungCallSettingsActivity");
				Common.StartActivity(processBA,_i.getObject());
			}
			catch (Exception e14) {
				processBA.setLastException(e14);
				// A failure to start the screen shows a non-blocking message box with the error
				// texts; nothing waits for it.
				Common.MsgboxAsync(BA.ObjectToCharSequence(startErrorMessage),BA.ObjectToCharSequence(errorTitle),processBA);
				Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
			}
		}
		else {
			try {
				IntentWrapper _i = new IntentWrapper();
				_i.Initialize("android.intent.action.MAIN","");
				_i.SetComponent("com.android.settings/.Settings$WifiCallingSettingsActivity");
				Common.StartActivity(processBA,_i.getObject());
			}
			catch (Exception e20) {
				processBA.setLastException(e20);
				Common.MsgboxAsync(BA.ObjectToCharSequence(startErrorMessage),BA.ObjectToCharSequence(errorTitle),processBA);
				Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
			}
		}
		return "";
	}

	/**
	 * Sends an analytics event, marks an interstitial as pending and opens the developer's store
	 * page in the browser.
	 */
	public static String  _button2_click() throws Exception{
		try {
			mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"btn2_click"});
		}
		catch (Exception e4) {
			processBA.setLastException(e4);
			Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
		}
		adShowPending = true;
		Phone.PhoneIntents _pint = new Phone.PhoneIntents();
		Common.StartActivity(processBA,_pint.OpenBrowser("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		return "";
	}

	public static void _button3_click() throws Exception{
		// Starts the Button3 state machine; it returns at the dialog wait.
		ResumableSub_Button3_Click rsub = new ResumableSub_Button3_Click(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Returns a wrapper for the running sub, so a caller can WaitFor its "complete" event and
	 * receive the boolean it returns.
	 */
	public static Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception{
		ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
		rsub.resume(processBA, null);
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Converting the class to a string gives "class " plus the qualified name; substring(6) drops
	 * those six characters, and the static processBA field of that class is then read through
	 * reflection.
	 */
	public static JavaObject  _getprocessbaobject() throws Exception{
		JavaObject _cls = new JavaObject();
		_cls.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cls.GetField("processBA"));
	}

	/**
	 * The context field of the process BA, passed as the first argument to every analytics call.
	 */
	public static JavaObject  _getcontextobject() throws Exception{
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessbaobject().GetField("context"));
	}

	/**
	 * Replaces every view wrapper with a new empty one at each creation, so no wrapper from an
	 * earlier instance is reused.
	 */
	public static String  _globals() throws Exception{
		mostCurrent._label1 = new LabelWrapper();
		mostCurrent._button1 = new ButtonWrapper();
		mostCurrent._button2 = new ButtonWrapper();
		mostCurrent._analytics = new JavaObject();
		mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
		mostCurrent._ad = new AdViewWrapper();
		mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._nativeadicon = new ImageViewWrapper();
		mostCurrent._panel1 = new PanelWrapper();
		mostCurrent._panel2 = new PanelWrapper();
		mostCurrent._exitpanel = new PanelWrapper();
		mostCurrent._nativeadpanel = new PanelWrapper();
		return "";
	}

	public static String  _hide_notification() throws Exception{
		// Cancels only a notification that was actually created; id 4 matches Notify(4) in
		// Show_Notification.
		if (notification.IsInitialized()) {
			notification.Cancel(4);
		}
		return "";
	}

	/**
	 * Each panel is touched only if ad setup has already initialized it.
	 */
	public static String  _hidepanels() throws Exception{
		if (mostCurrent._exitpanel.IsInitialized()) {
			mostCurrent._exitpanel.setVisible(false);
		}
		if (mostCurrent._nativeadpanel.IsInitialized()) {
			mostCurrent._nativeadpanel.setVisible(false);
		}
		return "";
	}

	/**
	 * Interstitial ad events; they only log.
	 */
	public static String  _iad_adclosed() throws Exception{
		Common.LogImpl("","Closed",0);
		return "";
	}

	public static String  _iad_adopened() throws Exception{
		Common.LogImpl("","Opened",0);
		return "";
	}

	public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
		Common.LogImpl("","Failed: "+_errorcode,0);
		return "";
	}

	public static String  _iad_receivead() throws Exception{
		Common.LogImpl("","IAd received. Now wait for the right moment to show the ad.",0);
		return "";
	}

	/**
	 * Starts the ad and consent state machine; it returns at its first wait.
	 */
	public static void  _initad() throws Exception{
		ResumableSub_InitAD rsub = new ResumableSub_InitAD(null);
		rsub.resume(processBA, null);
	}

	/**
	 * The check covers resumes that come before InitAD has initialized the interstitial.
	 */
	public static String  _loadinterstitialad() throws Exception{
		if (mostCurrent._interstitialad.IsInitialized()) {
			mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
		}
		return "";
	}

	/**
	 * Sets every shared text field and the caption of _button2, choosing between two sets of text
	 * by the ISO3 language code of the current locale. Only the second set is in English.
	 */
	public static String  _setlocalizedstrings() throws Exception{
		AHLocale _locale = new AHLocale();
		_locale.Initialize();
		if (_locale.getISO3Language().equals("")) {
			settingTitle = "";
			mostCurrent._button2.setText(BA.ObjectToCharSequence(""));
			rateButtonText = "";
			yesText = "";
			noThanksText = "";
			cancelText = "";
			warningTitle = "";
			unsupportedVersionMessage = "\u5b89\u5353\u7248\u672c\u4f4e\u4e8e4.1,\u65e0\u6cd5\u652f\u6301\u65e0\u7ebf\u663e\u793a!";
			exitText = "";
			exitMessage = "\u9000\u51faWLAN\u901a\u8bdd\u8bbe\u7f6e?";
			moreAppTitle = "";
			errorTitle = "";
			startErrorMessage = "\u4e0d\u80fd\u6253\u5f00WLAN\u901a\u8bdd!";
			chromecastMissingMessage = "\u4e0d\u80fd\u627e\u5230\u8c37\u6b4c\u6295\u5f71\u5e94\u7528! \u7acb\u523b\u53bb\u8c37\u6b4c\u5e02\u573a\u4e0b\u8f7d?";
		}
		else {
			settingTitle = "Wifi Calling Setting";
			mostCurrent._button2.setText(BA.ObjectToCharSequence("More"));
			rateButtonText = "Rate";
			yesText = "Yes";
			noThanksText = "No,Thanks";
			cancelText = "Cancel";
			warningTitle = "Warning!";
			unsupportedVersionMessage = "Android version less than 4.1 , don't support Wifi Display!";
			exitText = "Exit";
			exitMessage = "Exit the Wifi Calling Setting?";
			moreAppTitle = "More APP!";
			errorTitle = "Error";
			startErrorMessage = "Can not start Wifi Calling Setting!";
			chromecastMissingMessage = "Can't find Chromecast App! Do you want to download from google play?";
		}
		return "";
	}

	/**
	 * Starts building the exit panel and requesting a native ad; it returns at the load wait.
	 */
	public static void  _loadunifiednativead() throws Exception{
		ResumableSub_LoadUnifiedNativeAd rsub = new ResumableSub_LoadUnifiedNativeAd(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Native ad events; they only log.
	 */
	public static String  _nativead_adopened() throws Exception{
		Common.LogImpl("","NativeAd_AdOpened",0);
		return "";
	}

	public static String  _nativead_failedtoreceivead(String _errorcode) throws Exception{
		Common.LogImpl("","NativeAd_FailedToReceiveAd: "+_errorcode,0);
		return "";
	}

	public static String  _nativead_receivead() throws Exception{
		Common.LogImpl("","NativeAd_ReceiveAd",0);
		return "";
	}

	/**
	 * Open ad events named by the "OpenAd" prefix passed in InitAD; they log in green.
	 */
	public static String  _openad_failedtoreceivead(String _errorcode) throws Exception{
		Common.LogImpl("","OpenAd_FailedToReceiveAd ErrorCode="+Common.SmartStringFormatter("",_errorcode),Common.Colors.Green);
		return "";
	}

	public static String  _openad_receivead() throws Exception{
		Common.LogImpl("","OpenAd_ReceiveAd",Common.Colors.Green);
		return "";
	}

	/**
	 * Runs the process-level initializers of this class, the starter and firebasemessaging once,
	 * in that order. Checked exceptions are wrapped because callers cannot declare them.
	 */
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				_process_globals();
				starter._process_globals();
				firebasemessaging._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	// XORs the bytes in place with keys derived from the package name, version and the given number
	public static String decodeString(final byte[] data, final int key) throws Exception {
		// The decoding runs in the instance initializer of this anonymous Runnable, so it happens
		// when the object is built; run is empty and never called. data is changed in place, so
		// the caller's array holds the decoded bytes afterwards.
		new Runnable() {
			{
				// Integer division: a key of 90 gives 10 + 18885 = 18895.
				int seed = key / 9 + 18885;
				// The first three slots depend only on the installed package, so they are built on
				// the first call and cached.
				if (main.keyBytes == null) {
					main.keyBytes = new byte[4][];
					main.keyBytes[0] = BA.packageName.getBytes("UTF8");
					main.keyBytes[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
							.getBytes("UTF8");
					if (main.keyBytes[1].length == 0) {
						main.keyBytes[1] = "".getBytes("UTF8");
					}
					// The cast keeps only the low 8 bits of versionCode, so 300 becomes 44.
					main.keyBytes[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
							.getPackageInfo(BA.packageName, 0).versionCode};
				}
				// The seed is stored big-endian, so 18895 (0x49CF) becomes the bytes 0x00, 0x00,
				// 0x49, 0xCF.
				main.keyBytes[3] = new byte[]{(byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) seed};
				// Four passes, one per key slot. Each XORs every byte with its key repeated by
				// index modulo the key length, so with 6 data bytes and a 4-byte key, bytes 4 and
				// 5 reuse key bytes 0 and 1.
				for (int round = 0; round < 4; round++) {
					int index = 0;
					try {
						while (true) {
							if (index >= data.length) {
								break;
							}
							data[index] ^= main.keyBytes[round][index % main.keyBytes[round].length];
							index++;
						}
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}

			@Override
			public void run() {}
		};
		// The XORed bytes are read as UTF-8.
		return new String(data, "UTF8");
	}

	/**
	 * Resets the process-wide state once. openAdAllowed starts true, so the first resume goes
	 * straight to the banner visibility check.
	 */
	public static String _process_globals() throws Exception{
		rateFlag = true;
		rateButtonText = "";
		settingTitle = "";
		yesText = "";
		noThanksText = "";
		cancelText = "";
		warningTitle = "";
		unsupportedVersionMessage = "";
		exitText = "";
		exitMessage = "";
		moreAppTitle = "";
		errorTitle = "";
		startErrorMessage = "";
		chromecastMissingMessage = "";
		bannerCheckFlag = false;
		appContext = new JavaObject();
		lastIntent = new IntentWrapper();
		notification = new NotificationWrapper();
		adsHelper = new adshelper();
		adShowPending = false;
		openAdAllowed = true;
		return "";
	}

	// opens the first http(s) link found in the "body" extra of a new starting intent
	public static String  _handlestartintent() throws Exception{
		// The starting intent is logged with its extras on every resume, whether or not it is
		// handled.
		IntentWrapper _intent = mostCurrent._activity.GetStartingIntent();
		Common.LogImpl("",_intent.ExtrasToString(),0);
		// Only an intent that differs from the last one handled is processed, and it then becomes
		// the last one.
		if (!lastIntent.equals(_intent)) {
			lastIntent = _intent;
			if (_intent.HasExtra("body")) {
				String _body = BA.ObjectToString(_intent.GetExtra("body"));
				// https is checked first, so a body containing both kinds of link opens the https
				// one.
				if (_body.contains("https://")) {
					// Everything from the first match to the end of the body is passed on,
					// including any text after the link.
					String _url = _body.substring(_body.indexOf("https://"));
					Phone.PhoneIntents _pint = new Phone.PhoneIntents();
					Common.StartActivity(processBA,_pint.OpenBrowser(_url));
				}
				else if (_body.contains("http://")) {
					String _url = _body.substring(_body.indexOf("http://"));
					Phone.PhoneIntents _pint = new Phone.PhoneIntents();
					Common.StartActivity(processBA,_pint.OpenBrowser(_url));
				}
			}
		}
		return "";
	}

	// asks the launcher once to add a home screen shortcut
	public static String  _installshortcut() throws Exception{
		preferenceactivity.PreferenceManager _manager = new preferenceactivity.PreferenceManager();
		// A stored preference records that the shortcut was sent, so later creations return here
		// at once.
		if (_manager.GetBoolean("wcshortcutinstalled")) {
			return "";
		}
		Common.LogImpl("","",0);
		IntentWrapper _shortcutintent = new IntentWrapper();
		_shortcutintent.Initialize("","");
		_shortcutintent.SetComponent("com.welvato.wifi.calling/.main");
		IntentWrapper _installintent = new IntentWrapper();
		_installintent.Initialize("","");
		// The shortcut relaunches this activity by component, under the fixed name and an icon
		// sized by shortcutIcon.
		_installintent.PutExtra("android.intent.extra.shortcut.INTENT",_shortcutintent.getObject());
		_installintent.PutExtra("android.intent.extra.shortcut.NAME","Wifi Calling");
		// shortcutIcon is called through reflection on appContext, with icons.png loaded from the
		// assets.
		_installintent.PutExtra("android.intent.extra.shortcut.ICON",
				appContext.RunMethod("shortcutIcon",
				new Object[]{Common.LoadBitmap(File.getDirAssets(),"icons.png").getObject()}));
		_installintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		Phone _phone = new Phone();
		_phone.SendBroadcastIntent(_installintent.getObject());
		// The flag is set after the broadcast whether or not a launcher acts on it, so the
		// shortcut is requested at most once while the preference remains.
		_manager.SetBoolean("wcshortcutinstalled",true);
		return "";
	}

	public static void _show_notification() throws Exception{
		ResumableSub_Show_Notification rsub = new ResumableSub_Show_Notification(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Toggles the exit panel; once the native ad panel exists, it follows the exit panel and the
	 * banner takes the opposite state. For example, a hidden exit panel becomes visible, the
	 * native panel shows and the banner hides; the next Back reverses all three.
	 */
	public static String  _showexit() throws Exception{
		if (mostCurrent._exitpanel.IsInitialized()) {
			mostCurrent._exitpanel.setVisible(Common.Not(mostCurrent._exitpanel.getVisible()));
			if (mostCurrent._nativeadpanel.IsInitialized()) {
				mostCurrent._nativeadpanel.setVisible(mostCurrent._exitpanel.getVisible());
				mostCurrent._ad.setVisible(Common.Not(mostCurrent._nativeadpanel.getVisible()));
			}
		}
		return "";
	}

	public static String  _unifiednativead_adopened() throws Exception{
		Common.LogImpl("","UnifiedNativeAd_AdOpened",0);
		return "";
	}

	public static String  _unifiednativead_failedtoreceivead(String _errorcode) throws Exception{
		Common.LogImpl("","UnifiedNativeAd_FailedToReceiveAd: "+_errorcode,0);
		return "";
	}

	public static String  _unifiednativead_receivead() throws Exception{
		Common.LogImpl("","UnifiedNativeAd_ReceiveAd",0);
		return "";
	}

	// scales the icon to 48dp for the launcher shortcut
	public Bitmap shortcutIcon(Bitmap bitmap) {
		// The target is 48 dp in pixels; at density 2.0 that is 96, so a 96 by 96 bitmap is
		// returned as is and any other size is scaled with filtering.
		int fitSize = (int) (getResources().getDisplayMetrics().density * 48.0F);
		return bitmap.getWidth() != fitSize || bitmap.getHeight() != fitSize ? Bitmap.createScaledBitmap(bitmap, fitSize, fitSize, true)
				: bitmap;
	}

	/**
	 * Each name matches an event awaited with WaitFor in the resumable subs below; the bodies do
	 * nothing themselves.
	 */
	public static void _activity_permissionresult(String _permission, boolean _result) throws Exception{}

	public static void _complete(boolean _success) throws Exception{}

	public static void _mobileads_ready() throws Exception{}

	public static void _msgbox_result(int _result) throws Exception{}

	public static void _unifiedadloaded_event(String _methodname, Object[] _args) throws Exception{}

	/**
	 * Button3 flow: logs analytics, shows a dialog, waits for its answer and, on a positive
	 * answer, tries two RadioInfo screens in turn, then shows a toast if both fail. state selects
	 * the next step, and catchState picks the step an exception jumps to, with 0 meaning rethrow.
	 */
	public static class ResumableSub_Button3_Click extends BA.ResumableSub {
		int _result = 0;
		IntentWrapper _i = null;
		main parent;

		public ResumableSub_Button3_Click(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								// Opens the analytics try block: 6 is where flow goes after it,
								// and 5 is where an exception lands.
								state = 6;
								catchState = 5;
								state = 3;
								continue;
							case 3:
								state = 6;
								catchState = 5;
								mostCurrent._analytics.RunMethod("onEvent",
										new Object[]{_getcontextobject().getObject(), "btn3_click"});
								continue;
							case 5:
								state = 6;
								catchState = 0;
								Common.LogImpl("", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
								continue;
							case 6:
								state = 7;
								catchState = 0;
								adShowPending = true;
								_result = 0;
								Common.Msgbox2Async(BA.ObjectToCharSequence("Toggle 'VoLTE Provisioned' to ON and toggle 'Wifi Calling Provisioned' to ON, Then the phone's Wifi Calling feature will be on. If the button is gray or can't turn on, The phone or the carrier doesn't support Wifi Calling."),
										BA.ObjectToCharSequence("Phone Info"), yesText, "", cancelText,
										AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
										Common.Null), processBA, false);
								// WaitFor returns control at once; the dialog answer comes back in
								// result[0] on the next resume, which enters at step 22.
								Common.WaitFor("msgbox_result", processBA, this, null);
								state = 22;
								return;
							case 7:
								state = 21;
								// Any answer other than positive ends the sub.
								if (_result == Common.DialogResponse.POSITIVE) {
									state = 9;
								}
								continue;
							case 9:
								state = 10;
								continue;
							case 10:
								state = 15;
								catchState = 14;
								state = 12;
								continue;
							case 12:
								state = 15;
								catchState = 14;
								(_i = new IntentWrapper()).Initialize("android.intent.action.MAIN", "");
								_i.SetComponent("com.android.settings/.RadioInfo");
								Common.StartActivity(processBA, _i.getObject());
								// A successful start returns without reaching step 21, which ends
								// the sub; the later steps and the toast never run.
								return;
							case 14:
								state = 15;
								catchState = 0;
								Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
								continue;
							case 15:
								state = 20;
								catchState = 0;
								// The second attempt runs only after the first start threw.
								catchState = 19;
								state = 17;
								continue;
							case 17:
								state = 20;
								catchState = 19;
								(_i = new IntentWrapper()).Initialize("android.intent.action.MAIN", "");
								_i.SetComponent("com.android.phone/.settings.RadioInfo");
								Common.StartActivity(processBA, _i.getObject());
								return;
							case 19:
								state = 20;
								catchState = 0;
								Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
								continue;
							case 20:
								state = 21;
								catchState = 0;
								// Reached only when both starts threw.
								Common.ToastMessageShow(BA.ObjectToCharSequence("Can't setup Phone Info."), false);
								continue;
							case 21:
								state = -1;
								continue;
							case 22:
								state = 7;
								_result = (Integer) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no try block is active, so the exception leaves resume;
					// otherwise flow jumps to the handler step and the exception is recorded.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Returns true without asking when the device is below API 33, when the app targets below API
	 * 33 or when notifications are already enabled. Otherwise it requests POST_NOTIFICATIONS and
	 * returns the granted flag from the first activity_permissionresult that arrives.
	 */
	public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
		Phone _p = null;
		JavaObject _ctxt = null;
		int _targetsdkversion = 0;
		JavaObject _notificationsmanager = null;
		boolean _notificationsenabled = false;
		RuntimePermissions _rp = null;
		String _permission = "";
		boolean _result = false;
		main parent;

		public ResumableSub_CheckAndRequestNotificationPermission(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = 1;
						_p = new Phone();
						continue;
					case 1:
						this.state = 6;
						if (_p.getSdkVersion()<Build.VERSION_CODES.TIRAMISU) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 6;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 6:
						this.state = 7;
						_ctxt = new JavaObject();
						_ctxt.InitializeContext(processBA);
						// targetSdkVersion is read from the ApplicationInfo through reflection.
						_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
						continue;
					case 7:
						this.state = 12;
						if (_targetsdkversion<Build.VERSION_CODES.TIRAMISU) {
							this.state = 9;
						}
						continue;
					case 9:
						this.state = 12;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 12:
						this.state = 13;
						_notificationsmanager = AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
								_ctxt.RunMethod("getSystemService",new Object[]{"notification"}));
						_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
						continue;
					case 13:
						this.state = 18;
						if (_notificationsenabled) {
							this.state = 15;
						}
						continue;
					case 15:
						this.state = 18;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 18:
						this.state = -1;
						_rp = new RuntimePermissions();
						_rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
						// onRequestPermissionsResult raises this event; result[0] is the
						// permission name and result[1] whether it was granted.
						Common.WaitFor("activity_permissionresult", processBA, this, null);
						this.state = 19;
						return;
					case 19:
						this.state = -1;
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						Common.LogImpl("",_permission+": "+BA.ObjectToString(_result),0);
						Common.ReturnFromResumableSub(this, _result);
						return;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Ad setup: wait for the mobile ads SDK, collect consent when the status is UNKNOWN or
	 * REQUIRED, show the consent form when it is still REQUIRED and a form exists, then create the
	 * open ad, the interstitial, the banner and the native ad.
	 */
	public static class ResumableSub_InitAD extends BA.ResumableSub {
		AdViewWrapper.MobileAdsWrapper _m = null;
		boolean _success = false;
		Map _adaptivesize = null;
		main parent;

		public ResumableSub_InitAD(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						Common.LogImpl("","InitAD",0);
						adsHelper._initialize(processBA);
						_m = new AdViewWrapper.MobileAdsWrapper();
						// Waits for mobileads_ready with the initializer as sender; the next
						// resume enters at step 8, which goes on to the consent checks.
						Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
						state = 8;
						break;
					case 1:
						state = 4;
						// Any status other than UNKNOWN or REQUIRED skips consent collection and
						// goes straight to the form check.
						if (!adsHelper._getconsentstatus().equals("UNKNOWN")
								&& !adsHelper._getconsentstatus().equals("REQUIRED")) {
							continue;
						}
						state = 3;
						continue;
					case 3:
						state = 4;
						Common.WaitFor("complete", processBA, this, adsHelper._collectconsentinfoaftercomefromsetting(false));
						state = 9;
						return;
					case 4:
						state = 7;
						if (adsHelper._getconsentstatus().equals("REQUIRED") && adsHelper._isconsentformavailable()) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						Common.WaitFor("complete", processBA, this, adsHelper._loadconsentformaftercomefromsetting());
						state = 10;
						return;
					case 7:
						state = -1;
						Common.LogImpl("","Consent: "+adsHelper._getconsentstatus(),0);
						// "OpenAd" is the event prefix, which routes open ad events to the
						// _openad_ handlers.
						adsHelper._initads("",main.getObject(),"OpenAd");
						mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"","");
						// The interstitial is loaded as soon as it exists, so a later resume can
						// find it ready.
						_loadinterstitialad();
						_adaptivesize = adsHelper._getbestadaptivesize();
						// The helper's map supplies the adaptive ad size under "native" and the
						// view size under "width" and "height".
						mostCurrent._ad.Initialize2(mostCurrent.activityBA,"","",_adaptivesize.Get("native"));
						mostCurrent._activity.AddView(mostCurrent._ad.getObject(),0,0,
								(int) BA.ObjectToNumber(_adaptivesize.Get("width")),
								(int) BA.ObjectToNumber(_adaptivesize.Get("height")));
						mostCurrent._ad.LoadAd();
						_loadunifiednativead();
						continue;
					case 8:
						state = 1;
						continue;
					case 9:
						state = 4;
						_success = (Boolean) result[0];
						continue;
					case 10:
						state = 7;
						_success = (Boolean) result[0];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Builds the hidden exit panel with its Rate and Exit buttons, then requests a native ad. When
	 * the ad arrives, it builds a NativeAdView panel with headline, body, call to action, icon and
	 * media, registers each view with the ad, and adds the panel hidden.
	 */
	public static class ResumableSub_LoadUnifiedNativeAd extends BA.ResumableSub {
		ColorDrawable _cdw = null;
		ButtonWrapper _btn3 = null;
		ButtonWrapper _btn4 = null;
		String _adunitid = "";
		JavaObject _ctxt = null;
		JavaObject _builder = null;
		Object _onunifiedadloadedlistener = null;
		JavaObject _listener = null;
		JavaObject _videooptions = null;
		JavaObject _adloader = null;
		JavaObject _adrequestbuilder = null;
		String _methodname = "";
		Object[] _args = null;
		JavaObject _nativeunifiedad = null;
		JavaObject _nativeunifiedadview = null;
		PanelWrapper _content = null;
		LabelWrapper _lbl1 = null;
		LabelWrapper _lbl2 = null;
		LabelWrapper _lbl3 = null;
		JavaObject _logo = null;
		PanelWrapper _logoview = null;
		LabelWrapper _lblad = null;
		PanelWrapper _contenttv = null;
		JavaObject _vid = null;
		JavaObject _mediaview = null;
		List _images = null;
		main parent;

		public ResumableSub_LoadUnifiedNativeAd(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						state = 1;
						_cdw = new ColorDrawable();
						// Black background with 10 dip rounded corners.
						_cdw.Initialize(Common.Colors.Black,Common.DipToCurrent(10));
						mostCurrent._exitpanel.Initialize(mostCurrent.activityBA,"panel4");
						mostCurrent._exitpanel.setBackground(_cdw.getObject());
						mostCurrent._exitpanel.setVisible(false);
						_btn3 = new ButtonWrapper();
						_btn3.Initialize(mostCurrent.activityBA,"btn3");
						_btn3.setText(BA.ObjectToCharSequence(rateButtonText));
						// Rate sits at 10% and Exit at 60% of the width, each 30% wide and 10% of
						// the height tall.
						mostCurrent._exitpanel.AddView(_btn3.getObject(),Common.PerXToCurrent(10,mostCurrent.activityBA),0,Common.PerXToCurrent(30,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						_btn4 = new ButtonWrapper();
						_btn4.Initialize(mostCurrent.activityBA,"btn4");
						_btn4.setText(BA.ObjectToCharSequence(exitText));
						mostCurrent._exitpanel.AddView(_btn4.getObject(),Common.PerXToCurrent(60,mostCurrent.activityBA),0,Common.PerXToCurrent(30,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						// The exit panel spans the full width at 68% of the height and is 10%
						// tall.
						mostCurrent._activity.AddView(mostCurrent._exitpanel.getObject(),0,Common.PerYToCurrent(68,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						_adunitid = "";
						_ctxt = new JavaObject();
						_ctxt.InitializeContext(processBA);
						_builder = new JavaObject();
						_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{_ctxt.getObject(),_adunitid});
						// The loaded-ad callback raises UnifiedAdLoaded, which the WaitFor below
						// receives as unifiedadloaded_event.
						_onunifiedadloadedlistener = _builder.CreateEventFromUI(processBA,"com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/","."),"UnifiedAdLoaded",Common.Null);
						_builder.RunMethod("forNativeAd",new Object[]{_onunifiedadloadedlistener});
						_listener = new JavaObject();
						// MyAdListener lowercases "UnifiedNativeAd", so its events reach the
						// _unifiednativead_ handlers.
						_listener.InitializeNewInstance(B4AApplication.getPackageName()+".main$MyAdListener",new Object[]{"UnifiedNativeAd"});
						_builder.RunMethod("withAdListener",new Object[]{_listener.getObject()});
						_videooptions = new JavaObject();
						_videooptions.InitializeNewInstance("com.google.android.gms.ads.nativead.NativeAdOptions.Builder",(Object[])(Common.Null));
						_builder.RunMethod("withNativeAdOptions",new Object[]{_videooptions.RunMethodJO("setAdChoicesPlacement",new Object[]{2}).RunMethodJO("build",(Object[])(Common.Null)).getObject()});
						_adloader = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(Object[])(Common.Null)));
						_adrequestbuilder = new JavaObject();
						_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(Common.Null));
						_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(Common.Null))});
						// The builder is the sender; the next resume enters at step 27 with the
						// callback's method name and arguments.
						Common.WaitFor("unifiedadloaded_event", processBA, this, _builder.getObject());
						state = 27;
						break;
					case 1:
						state = 6;
						// With no arguments the sub stops and no native panel is built;
						// _nativeadpanel stays uninitialized, so showExit and _hidepanels skip it.
						if (_args == null) {
							state = 3;
						}
						continue;
					case 3:
						state = 6;
						return;
					case 6:
						state = 7;
						_nativeunifiedad = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[0]);
						_nativeunifiedadview = new JavaObject();
						_nativeunifiedadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/","."),new Object[]{_ctxt.getObject()});
						// The native panel wraps the NativeAdView itself, so views added to it sit
						// inside the ad view.
						mostCurrent._nativeadpanel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _nativeunifiedadview.getObject());
						_content = new PanelWrapper();
						_content.Initialize(mostCurrent.activityBA,"");
						mostCurrent._nativeadpanel.AddView(_content.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(42,mostCurrent.activityBA));
						_lbl1 = new LabelWrapper();
						_lbl1.Initialize(mostCurrent.activityBA,"");
						_lbl1.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getHeadline",(Object[])(Common.Null))));
						_lbl1.setPadding(new int[]{0,0,0,0});
						_lbl1.setColor(Common.Colors.White);
						_lbl1.setTextColor(Common.Colors.Black);
						_lbl1.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
						_lbl1.setTextSize(13);
						// On a 1000 by 2000 pixel screen, 10% of the height is 200, so the
						// headline starts at x 200 and is 1000 - 400 = 600 wide. That leaves
						// 200-pixel squares for the icon on the left and the call to action on the
						// right.
						_content.AddView(_lbl1.getObject(),Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.PerYToCurrent(20,mostCurrent.activityBA),Common.PerYToCurrent(5,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setHeadlineView",new Object[]{_lbl1.getObject()});
						_lbl2 = new LabelWrapper();
						_lbl2.Initialize(mostCurrent.activityBA,"");
						_lbl2.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getBody",(Object[])(Common.Null))));
						_lbl2.setPadding(new int[]{0,0,0,0});
						_lbl2.setColor(Common.Colors.White);
						_lbl2.setTextColor(Common.Colors.Black);
						_lbl2.setTypeface(TypefaceWrapper.DEFAULT);
						_lbl2.setTextSize(11);
						_content.AddView(_lbl2.getObject(),Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(6,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.PerYToCurrent(20,mostCurrent.activityBA),Common.PerYToCurrent(5,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setBodyView",new Object[]{_lbl2.getObject()});
						_lbl3 = new LabelWrapper();
						_lbl3.Initialize(mostCurrent.activityBA,"");
						_lbl3.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getCallToAction",(Object[])(Common.Null))));
						_lbl3.setPadding(new int[]{0,0,0,0});
						_lbl3.setColor(Common.Colors.Blue);
						_lbl3.setTextColor(Common.Colors.White);
						_lbl3.setTypeface(TypefaceWrapper.DEFAULT);
						_lbl3.setTextSize(12);
						_lbl3.setGravity(Common.Gravity.CENTER);
						// The call to action is a square of 10% of the height, pinned to the right
						// edge.
						_content.AddView(_lbl3.getObject(),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setCallToActionView",new Object[]{_lbl3.getObject()});
						_logo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _nativeunifiedad.RunMethod("getIcon",(Object[])(Common.Null)));
						continue;
					case 7:
						state = 12;
						// Without an icon, a plain white square fills the icon slot and no icon
						// view is registered.
						if (_logo.IsInitialized()) {
							state = 9;
							continue;
						}
						state = 11;
						continue;
					case 9:
						state = 12;
						_logoview = new PanelWrapper();
						_logoview.Initialize(mostCurrent.activityBA,"");
						_logoview.setBackground((Drawable)(_logo.RunMethod("getDrawable",(Object[])(Common.Null))));
						_content.AddView(_logoview.getObject(),0,Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setIconView",new Object[]{_logoview.getObject()});
						continue;
					case 11:
						state = 12;
						_logoview = new PanelWrapper();
						_logoview.Initialize(mostCurrent.activityBA,"");
						_logoview.setColor(Common.Colors.White);
						_content.AddView(_logoview.getObject(),0,Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA),Common.PerYToCurrent(10,mostCurrent.activityBA));
						continue;
					case 12:
						state = 13;
						_lblad = new LabelWrapper();
						_lblad.Initialize(mostCurrent.activityBA,"");
						_lblad.setTextSize(14);
						_lblad.setTextColor(Common.Colors.Black);
						_lblad.setColor(Common.Colors.White);
						_lblad.setText(BA.ObjectToCharSequence(""));
						_lblad.setPadding(new int[]{0,0,0,0});
						_lblad.setGravity(Common.Gravity.CENTER);
						// A small 25 by 16 dip badge label is laid over the top-left corner of the
						// icon slot.
						_content.AddView(_lblad.getObject(),0,Common.PerYToCurrent(1,mostCurrent.activityBA),Common.DipToCurrent(25),Common.DipToCurrent(16));
						_contenttv = new PanelWrapper();
						_contenttv.Initialize(mostCurrent.activityBA,"");
						// The media area runs from 11% to 41% of the height, inside the 42% panel.
						_content.AddView(_contenttv.getObject(),0,Common.PerYToCurrent(11,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(30,mostCurrent.activityBA));
						_vid = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _nativeunifiedad.RunMethodJO("getMediaContent",(Object[])(Common.Null)).RunMethod("getVideoController",(Object[])(Common.Null)));
						continue;
					case 13:
						state = 26;
						// A video controller selects MediaView as the media view; otherwise the
						// images list is checked.
						if (_vid.IsInitialized()) {
							state = 15;
							continue;
						}
						state = 17;
						continue;
					case 15:
						state = 26;
						Common.LogImpl("","Video AD",0);
						_mediaview = new JavaObject();
						_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{_ctxt.getObject()});
						_contenttv.setColor(Common.Colors.White);
						_contenttv.AddView((View)(_mediaview.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(30,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setMediaView",new Object[]{_mediaview.getObject()});
						continue;
					case 17:
						state = 18;
						Common.LogImpl("","Image AD",0);
						_images = AbsObjectWrapper.ConvertToWrapper(new List(), _nativeunifiedad.RunMethod("getImages",(Object[])(Common.Null)));
						continue;
					case 18:
						state = 25;
						if (_images.IsInitialized()) {
							state = 20;
						}
						continue;
					case 20:
						state = 21;
						continue;
					case 21:
						state = 24;
						// A MediaView is registered as the image view only when the ad has at
						// least one image; otherwise the media area stays empty.
						if (_images.getSize()>0) {
							state = 23;
						}
						continue;
					case 23:
						state = 24;
						_mediaview = new JavaObject();
						_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{_ctxt.getObject()});
						_contenttv.setColor(Common.Colors.White);
						_contenttv.AddView((View)(_mediaview.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(30,mostCurrent.activityBA));
						_nativeunifiedadview.RunMethod("setImageView",new Object[]{_mediaview.getObject()});
						continue;
					case 24:
						state = 25;
						continue;
					case 25:
						state = 26;
						continue;
					case 26:
						state = -1;
						// The ad is bound only after all its views are registered. The panel is
						// then added hidden at 21% of the height, 42% tall, and showExit makes it
						// visible.
						_nativeunifiedadview.RunMethod("setNativeAd",new Object[]{_nativeunifiedad.getObject()});
						mostCurrent._nativeadpanel.setColor(Common.Colors.Black);
						mostCurrent._nativeadpanel.setVisible(false);
						mostCurrent._activity.AddView(mostCurrent._nativeadpanel.getObject(),0,Common.PerYToCurrent(21,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(42,mostCurrent.activityBA));
						continue;
					case 27:
						state = 1;
						// result[0] is the callback's method name and result[1] its arguments;
						// only the first argument, the native ad, is used.
						_methodname = (String) result[0];
						_args = (Object[]) result[1];
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Waits for the notification permission check and, only when it returns true, posts a
	 * notification with id 4 on the "default" channel that opens this activity. Without
	 * permission, nothing is posted.
	 */
	public static class ResumableSub_Show_Notification extends BA.ResumableSub {
		boolean _haspermission = false;
		nb6 _n = null;
		main parent;

		public ResumableSub_Show_Notification(main parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// The permission sub's wrapper is the sender; its boolean result arrives
						// in result[0] when the sub enters at step 5.
						Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
						this.state = 5;
						return;
					case 1:
						this.state = 4;
						if (_haspermission) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 4;
						_n = new nb6();
						_n._initialize(processBA,"default",B4AApplication.getLabelName(),"");
						_n._setsmallicon(Common.LoadBitmapResize(File.getDirAssets(),"icons.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false));
						// Replaces the shared notification, so _hide_notification cancels this
						// one.
						notification = _n._createnotification(B4AApplication.getLabelName(),"Tap here to set","tag1",main.getObject());
						notification.Notify(4);
						continue;
					case 4:
						this.state = -1;
						continue;
					case 5:
						this.state = 1;
						_haspermission = (Boolean) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Forwards ad callbacks as events named by the lowercased prefix plus _adclosed,
	 * _failedtoreceivead, _adopened or _receivead. They are raised as coming from a different
	 * thread, so the BA hands them to the main thread.
	 */
	public static class MyAdListener extends AdListener {
		String eventName;

		public MyAdListener(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		@Override
		public void onAdClosed() {
			processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed", false, null);
		}

		@Override
		public void onAdFailedToLoad(LoadAdError e) {
			// The load error is passed to the handler as its string form.
			processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead", false,
					new Object[]{String.valueOf(e)});
		}

		@Override
		public void onAdOpened() {
			processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adopened", false, null);
		}

		@Override
		public void onAdLoaded() {
			processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead", false, null);
		}
	}
}
