// Replacement for the B4A runtime's ServiceHelper: this app's starter module is no service, so an activity need not wait for it.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: the activity goes on with its layout at once. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean shellMode) {
			return true;
		}
	}
}
