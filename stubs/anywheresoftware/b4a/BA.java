// Replacement for the B4A runtime's BA, written from main's calls: it indexes a module's _xxx subs,
// raises events to them by name and resumes the resumable subs that wait for an event.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> subs = new HashMap<String, Method>();
		public final ArrayList<Wait> waits = new ArrayList<Wait>();
		final ArrayList<Runnable> pausedMessages = new ArrayList<Runnable>();
		boolean paused = true;
		public Exception lastException;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		/** The module that waits for this sub's "complete" event. */
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public static class Wait {
		final String event;
		final ResumableSub sub;
		final Object sender;

		public Wait(String event, ResumableSub sub, Object sender) {
			this.event = event;
			this.sub = sub;
			this.sender = sender;
		}
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
		BA.packageName = packageName;
	}

	/** The module's activity while it has one, else the context. */
	public Context getActivityContext() {
		BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return activityBA == null ? context : activityBA.activity;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		if (sharedProcessBA.paused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		try {
			for (Wait w : sharedProcessBA.waits) {
				if (w.event.equals(event) && (w.sender == null || w.sender.equals(sender))) {
					sharedProcessBA.waits.remove(w);
					w.sub.resume(this, params);
					return null;
				}
			}
			Method sub = sharedProcessBA.subs.get(event);
			if (sub == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return sub.invoke(null, sub.getParameterTypes().length == 0 ? null : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Raises the event from the message queue; while the activity is paused it waits for the resume. */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (sharedProcessBA.paused)
					sharedProcessBA.pausedMessages.add(this);
				else
					raiseEvent(sender, event, params);
			}
		});
	}

	/**
	 * This stub ignores container, taskId and throwErrorIfMissingSub and just queues the event as
	 * raiseEventFromUI does, unlike the B4A runtime, which takes them into account.
	 */
	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
			boolean throwErrorIfMissingSub, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
		if (!paused) {
			for (Runnable message : sharedProcessBA.pausedMessages)
				handler.post(message);
			sharedProcessBA.pausedMessages.clear();
		}
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/** Runs the module's hook of that name, if it has one; true when the hook handled the call. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = sharedProcessBA.subs.get(hook);
		if (m == null)
			return false;
		try {
			return Boolean.TRUE.equals(m.invoke(target, args));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** No module of this app starts an activity for a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Fixed false in this stub, so callers always take the release path; in the B4A runtime it is
	 * true when the app runs in the debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}
}
