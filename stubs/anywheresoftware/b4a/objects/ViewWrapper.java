// Replacement for the B4A runtime's ViewWrapper: holds a view and raises <event>_click when the module has that sub.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public void init(final BA ba, View view, String eventName) {
		setObject(view);
		final String click = eventName.toLowerCase(BA.cul) + "_click";
		// Only <event>_click is hooked up in this stub, while B4A's ViewWrapper also raises
		// <event>_longclick when the module has that sub.
		if (ba.subExists(click)) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(v, click);
				}
			});
		}
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
}
