/*
 * Builds main through create, start and resume, then gives the looper one second so the views made
 * after the first layout and the ad callbacks have appeared. Text views are printed in tree order,
 * followed by the log entries tagged B4A or MobclickAgent and every entry that carries an
 * exception. The native graphics mode makes drawing produce real pixels, so the decor view drawn
 * into a bitmap pictures the screen. The target folder must already exist, or opening the file
 * throws.
 */
package com.welvato.wifi.calling;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

// The start: runs main as the launcher would, prints the texts on the screen and saves it to target/screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = activity.getWindow().getDecorView();
		print(screen);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("B4A") || item.tag.equals("MobclickAgent") || item.throwable != null)
				System.out.println(item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
		}
		// The bitmap takes the decor view's size after layout; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// isShown skips text views that are hidden themselves or sit inside a hidden parent, such
		// as the closed exit panel.
		if (view instanceof TextView && view.isShown())
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
