// Replacement for the B4A Phone library's PackageManagerWrapper, on Android's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		PackageManager pm = BA.applicationContext.getPackageManager();
		return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
	}
}
