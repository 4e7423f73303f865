/*
 * Creates a notification channel once in _initialize and keeps one Notification.Builder bound to
 * it. The icon setter and _createnotification both write into that same builder, so values set by
 * earlier calls carry over into later notifications. _initialize must run before either of them,
 * since both use _builder.
 */
package com.welvato.wifi.calling;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Arrays;

// builds a notification on its own channel
public class nb6 {
	public BA ba;
	public Notification.Builder _builder = null;

	public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception{
		ba = _ba;
		// Maps the name onto the Android constants: "MIN" 1, "LOW" 2, "DEFAULT" 3, "HIGH" 4; the
		// match is case-sensitive, and an unknown name gives -1 + 1 = 0.
		int importance = Arrays.asList("MIN", "LOW", "DEFAULT", "HIGH").indexOf(_importance) + 1;
		// Zero is IMPORTANCE_NONE, so an unknown name falls back to the default importance
		// instead.
		NotificationChannel channel = new NotificationChannel(_channelid, _channelname,
				importance == 0 ? NotificationManager.IMPORTANCE_DEFAULT : importance);
		((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		_builder = new Notification.Builder(ba.context, _channelid);
		return this;
	}

	public void _setsmallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception{
		_builder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
	}

	// a tap on the notification opens the activity
	public NotificationWrapper _createnotification(String _title, String _content, String _tag, Object _activity) throws Exception{
		// The tag travels as the "Notification_Tag" extra to the activity the tap opens.
		Intent intent = new Intent(ba.context, (Class<?>) _activity).putExtra("Notification_Tag", _tag);
		// Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one pending intent for the
		// same activity and replace its extras, so the latest tag wins; FLAG_IMMUTABLE is required
		// from Android 12.
		_builder.setContentTitle(_title).setContentText(_content).setContentIntent(PendingIntent.getActivity(ba.context, 0,
				intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), _builder.build());
	}
}
