/*
 * Runs the app once without a device and writes an image of its whole window, so the start screen
 * can be looked at.
 */
package com.jallania.mybabydollluna;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as Android: MainActivity through create, start and resume on a
 * 1080x1920 phone, a second of its redraw loop, then the screen saved to target/screen.png.
 * Not part of the test run: mvn -B -ntp test -Dtest=StartApp (the README's start command)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second of looper time lets posted work, such as the redraw loop and the first ad load,
		// run before the capture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The decor view spans the whole window, so everything around GameView is captured too.
		View screen = activity.getWindow().getDecorView();
		// w360dp-h640dp at xxhdpi's 3x density gives the 1080x1920 window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream creates no folders, so target must already exist, as it does after a
		// Maven build.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
