// Replacement for the B4A runtime's IntentWrapper, on Android's Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(new Intent(action.length() == 0 ? null : action, uri.length() == 0 ? null : Uri.parse(uri)));
	}

	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	public void setAction(String action) {
		getObject().setAction(action);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}

	public String ExtrasToString() {
		Bundle extras = getObject().getExtras();
		if (extras == null)
			return "No extras";
		extras.size(); // unparcels the extras, so that toString lists them
		return extras.toString();
	}
}
