// Replacement for the B4A runtime's Msgbox: keeps the visible dialog, so that a paused activity can close it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean onPause) {
		if (visible != null && visible.isShowing()) {
			isDismissing = onPause;
			visible.dismiss();
		}
		visible = null;
	}
}
