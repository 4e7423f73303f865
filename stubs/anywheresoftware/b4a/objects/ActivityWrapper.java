// Replacement for the B4A runtime's ActivityWrapper: loads a layout into the activity and binds its views to the module.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	/** Shell mode (B4A's remote debugger) is never on here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	/** Shows res/layout/<name>.xml and sets each view with an id into the module's _<id> field, if it has one. */
	public void LoadLayout(String layout, BA ba) throws Exception {
		// B4A's LoadLayout reads a .bal designer file from the assets, not an Android XML
		// resource.
		View root = LayoutInflater.from(ba.context).inflate(
				ba.context.getResources().getIdentifier(layout, "layout", BA.packageName), null);
		AddView(root, 0, 0, getObject().getWidth(), getObject().getHeight());
		bind(root, ba);
	}

	private static void bind(View view, BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String id = view.getResources().getResourceEntryName(view.getId());
			ViewWrapper<?> wrapper = new ViewWrapper<View>();
			try {
				wrapper = (ViewWrapper<?>) ba.activity.getClass().getField("_" + id).get(ba.activity);
			} catch (NoSuchFieldException e) {
				// a view that the module reaches only by its events
			}
			wrapper.init(ba, view, id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
		}
	}

	public IntentWrapper GetStartingIntent() {
		return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), ((Activity) getObject().getContext()).getIntent());
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
