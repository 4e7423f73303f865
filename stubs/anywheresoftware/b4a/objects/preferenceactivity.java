// Replacement for the B4A runtime's preference manager, on the app's default SharedPreferences.
package anywheresoftware.b4a.objects;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class preferenceactivity {
	public static class PreferenceManager {
		public boolean GetBoolean(String key) {
			return preferences().getBoolean(key, false);
		}

		public void SetBoolean(String key, boolean value) {
			preferences().edit().putBoolean(key, value).commit();
		}

		private static SharedPreferences preferences() {
			return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		}
	}
}
