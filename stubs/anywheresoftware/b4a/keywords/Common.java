// Replacement for the B4A runtime's Common keywords, written from main's calls, each handing on to Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	/**
	 * Starts at 1; in B4A it holds the device's display scale.
	 */
	public static float Density = 1;
	public static final Object Null = null;
	public static final KeyCodes KeyCodes = null;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Blue = 0xFF0000FF, Green = 0xFF00FF00;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static void LogImpl(String id, String message, int color) {
		// The id and colour are ignored; B4A uses the colour to tint the line in its IDE log.
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static String SmartStringFormatter(String format, Object value) {
		// The format is ignored, so no number formatting is applied, unlike B4A's smart strings.
		return BA.ObjectToString(value);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		try {
			return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) throws Exception {
		Bitmap bitmap = LoadBitmap(dir, fileName).getObject();
		if (keepAspectRatio) {
			float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			width = Math.round(bitmap.getWidth() * scale);
			height = Math.round(bitmap.getHeight() * scale);
		}
		return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
				Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	/** Starts the intent from the visible activity, or from the application as a new task. */
	public static void StartActivity(BA ba, Object intent) {
		// Only an Intent is taken; B4A's StartActivity also accepts an activity module or its
		// name.
		Intent i = (Intent) intent;
		Context context = ba.getActivityContext();
		if (!(context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		// The component is ignored and the sub is raised on this BA; B4A calls it in the given
		// module.
		ba.raiseEventFromUI(null, sub);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		if (sender instanceof ResumableSubWrapper)
			((ResumableSubWrapper) sender).getObject().waitForBA = ba;
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		ba.sharedProcessBA.waits.add(new BA.Wait(event.toLowerCase(BA.cul), sub, sender));
	}

	/** Raises "complete" from the message queue, so that the caller's Wait For, made just after the call, gets it. */
	public static void ReturnFromResumableSub(final BA.ResumableSub sub, final Object result) {
		BA.handler.post(new Runnable() {
			@Override
			public void run() {
				if (sub.waitForBA != null)
					sub.waitForBA.raiseEvent2(sub, true, "complete", false, result);
			}
		});
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** Shows a dialog with a button for each text that is not empty; the answer comes as event msgbox_result. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ba.raiseEvent(dialog, "msgbox_result", which);
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.getActivityContext()).setTitle(title).setMessage(message)
				.setCancelable(cancelable).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						ba.raiseEvent(dialog, "msgbox_result", DialogResponse.CANCEL);
					}
				});
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		if (icon != null && icon.IsInitialized())
			builder.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
		Msgbox.visible = builder.show();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
