// Replacement for the B4A runtime's RuntimePermissions: asks the visible activity for a permission that is not granted.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The answer comes as activity_permissionresult (permission, granted). */
	public void CheckAndRequest(BA ba, String permission) {
		Context context = ba.getActivityContext();
		if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
		else if (context instanceof Activity)
			((Activity) context).requestPermissions(new String[] {permission}, 1);
		else
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
	}
}
