/*
 * Drives MainActivity under Robolectric with native graphics and checks its window, images,
 * touches, shakes, vibration, lock-task flow, recording and ads by their visible effects. Before
 * each test, start registers a fake accelerometer and then builds the activity, so GameView has a
 * sensor to listen to. Helpers read GameView's soundPool and sparks by reflection, and
 * ShadowAssetSoundPool turns asset descriptors back into file names so played can ask which sound
 * ran. Tests that change permissions or the media player setup call startActivity again
 * afterwards.
 */
package com.jallania.mybabydollluna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import app.game.particles.StringIds;
import app.game.particles.ViewIds;

/**
 * The app's jobs, each through MainActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainActivityTest.ShadowAssetSoundPool.class)
public class MainActivityTest {

	/** Names the sounds GameView loads from the assets, so that a test can tell which one played. */
	@Implements(SoundPool.class)
	public static class ShadowAssetSoundPool extends ShadowSoundPool {
		/**
		 * GameView loads sounds through descriptors, which carry no path; matching the start
		 * offset against each .ogg asset recovers the file name.
		 */
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) throws Exception {
			AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
			for (String name : assets.list("")) {
				if (name.endsWith(".ogg")) {
					try (AssetFileDescriptor asset = assets.openFd(name)) {
						if (asset.getStartOffset() == afd.getStartOffset()) {
							// Delegates to the path-based load, which records the name that
							// wasPathPlayed checks.
							return load(name, priority);
						}
					}
				}
			}
			return 0;
		}
	}

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GameView gameView;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	@Before
	public void start() {
		// The sensor must exist before the activity is built, or there is nothing for it to
		// register with.
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		startActivity();
	}

	private void startActivity() {
		// setup runs create, start and resume; idling the main looper then runs posted work such
		// as the stub's first ad load.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		activity = controller.get();
		gameView = activity.findViewById(ViewIds.gameView);
		// Drops vibrations from start-up so vibrated reflects only what the test does.
		ShadowVibrator.reset();
	}

	private void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	// GameView places the heart's top 840 and the small button's 980 design pixels above the bottom
	private float heartY() {
		// Scales the 1920-pixel design height to the view: on a 1920-high view this is y = 1920 -
		// 740 = 1180, 100 pixels below the heart's top at 1080.
		return gameView.getHeight() - 740 * (gameView.getHeight() / 1920f);
	}

	private void tapHeart() {
		touch(gameView, MotionEvent.ACTION_DOWN, gameView.getWidth() / 2f, heartY());
	}

	private void tapButton() {
		float st = gameView.getHeight() / 1920f;
		// On a 1920-high view this is y = 980, 40 pixels below the button's top at 940.
		touch(gameView, MotionEvent.ACTION_DOWN, gameView.getWidth() / 2f, gameView.getHeight() - 940 * st);
	}

	private void shake(float x) {
		// Only x is set; the tests treat 1 as too weak and plus or minus 5 as a shake.
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
	}

	private Object field(String name) throws Exception {
		// Reads private GameView fields by name, so renaming soundPool or sparks there breaks
		// these helpers.
		Field field = GameView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(gameView);
	}

	private boolean played(String sound) throws Exception {
		// Shadow.extract gives the ShadowAssetSoundPool behind GameView's pool, whose played list
		// holds the names set in load above.
		ShadowSoundPool pool = Shadow.extract(field("soundPool"));
		return pool.wasPathPlayed(sound);
	}

	private int sparkles() throws Exception {
		return ((List<?>) field("sparks")).size();
	}

	private void drawFrames(int frames) {
		// The tests rely on each draw call advancing GameView's animation by one frame; the bitmap
		// is only a target.
		Canvas canvas = new Canvas(Bitmap.createBitmap(gameView.getWidth(), gameView.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < frames; i++) {
			gameView.draw(canvas);
		}
	}

	private int pixel(int viewId, int x, int y) {
		View view = activity.findViewById(viewId);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Masking drops alpha so colours compare as 0xRRGGBB.
		return bitmap.getPixel(x, y) & 0xFFFFFF;
	}

	private boolean vibrated() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void opensFullScreenGameWithImages() {
		// Robolectric records the permission request instead of showing a dialog, so its code and
		// permissions can be read back.
		assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] { Manifest.permission.RECORD_AUDIO }, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNull(activity.getActionBar());
		// each button shows its image, the toggles their current state
		assertEquals(0x1E64C8, pixel(ViewIds.lockButton, 5, 32));
		assertEquals(0x7B3FA0, pixel(ViewIds.slideButton, 5, 32));
		assertEquals(0x2E9E45, pixel(ViewIds.vibeToggle, 5, 32));
		assertEquals(0x666666, pixel(ViewIds.recordToggle, 5, 32));
		assertEquals(0xE8890C, pixel(ViewIds.imageButton, 5, 32));
		assertEquals(View.GONE, activity.findViewById(ViewIds.slideLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(ViewIds.recordLayout).getVisibility());
		// bubbles only add light: the sky's blue stays full and the heart reddens the character
		int sky = pixel(ViewIds.gameView, 1, gameView.getHeight() / 3);
		// The low byte is blue and must be full; shifting by 16 leaves red, which must reach 0xB8.
		assertEquals(0xFF, sky & 0xFF);
		assertTrue(sky >> 16 >= 0xB8);
		assertTrue(pixel(ViewIds.gameView, gameView.getWidth() / 2, (int) heartY()) >> 16 >= 0xE2);
	}

	@Test
	public void touchesAddSparklesThatShrinkAway() throws Exception {
		// A down adds one sparkle and each move another, yet 300 moves leave 200, so the list is
		// expected to stop growing at 200.
		touch(gameView, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(1, sparkles());
		for (int i = 0; i < 300; i++) {
			touch(gameView, MotionEvent.ACTION_MOVE, 10 + i, 10);
		}
		assertEquals(200, sparkles());
		// 120 frames are enough for every sparkle to shrink away and be removed.
		drawFrames(120);
		assertEquals(0, sparkles());
	}

	@Test
	public void heartTapVibratesAndPlaysEffect1() throws Exception {
		tapHeart();
		assertTrue(vibrated());
		assertTrue(played("effect1.ogg"));
		// effect.ogg belongs to the button and shakes, so a heart tap must not play it.
		assertFalse(played("effect.ogg"));
	}

	@Test
	public void secondFingerOnTheHeartPlaysToo() throws Exception {
		MotionEvent.PointerProperties[] pointers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		pointers[1].id = 1;
		// Pointer 0 keeps id 0 and stays off the heart; pointer 1 lands on it.
		coords[0].x = coords[0].y = 10;
		coords[1].x = gameView.getWidth() / 2f;
		coords[1].y = heartY();
		touch(gameView, MotionEvent.ACTION_DOWN, 10, 10);
		// Pointer index 1 is shifted into the action to mark the second finger going down; after
		// the arrays come meta state 0, button state 0, x and y precision 1, device 0, edge flags
		// 0, source 0 and flags 0.
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(played("effect1.ogg"));
	}

	@Test
	public void buttonTapVibratesAndPlaysEffect() throws Exception {
		tapButton();
		assertTrue(vibrated());
		assertTrue(played("effect.ogg"));
	}

	@Test
	public void shakePlaysEffectOncePerHalfSecond() throws Exception {
		// Sleeping 510 ms first puts the shake past the half-second gap, counted from start-up.
		Thread.sleep(510);
		shake(1);
		assertFalse(played("effect.ogg"));
		shake(5);
		assertTrue(vibrated());
		assertTrue(played("effect.ogg"));
		((ShadowSoundPool) Shadow.extract(field("soundPool"))).clearPlayed();
		shake(-5);
		assertFalse(played("effect.ogg"));
	}

	@Test
	public void vibrationToggleIsSavedAndRestored() throws Exception {
		ToggleButton toggle = activity.findViewById(ViewIds.vibeToggle);
		// One click turns vibration off, so the heart tap that follows must not vibrate.
		toggle.performClick();
		assertEquals(0x666666, pixel(ViewIds.vibeToggle, 5, 32));
		tapHeart();
		assertFalse(vibrated());
		// Destroying and rebuilding checks that the off state comes back from preferences, not
		// from the old view.
		controller.pause().stop().destroy();

		startActivity();
		toggle = activity.findViewById(ViewIds.vibeToggle);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		assertTrue(vibrated());
		assertTrue(activity.getPrefBoolean("vibe", false));
	}

	@Test
	public void lockButtonLocksThenBackAndLockShowTheMessage() {
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Before locking, Back neither finishes the activity nor shows a toast.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());

		View lock = activity.findViewById(ViewIds.lockButton);
		// The first click enters lock-task mode; a second click while locked only shows the
		// message.
		lock.performClick();
		assertNotEquals(ActivityManager.LOCK_TASK_MODE_NONE, activityManager.getLockTaskModeState());
		assertNull(ShadowToast.getLatestToast());
		lock.performClick();
		assertEquals(activity.getString(StringIds.lockTaskMessage), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.getString(StringIds.lockTaskMessage), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void slidingToTheEdgeUnlocksAndExits() {
		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		activity.findViewById(ViewIds.lockButton).performClick();
		View slide = activity.findViewById(ViewIds.slideButton);
		touch(slide, MotionEvent.ACTION_DOWN, slide.getLeft() + 5, 5);
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.slideLayout).getVisibility());
		assertNotNull(activity.findViewById(ViewIds.slideImage).getAnimation());
		// Half the button's width counts as reaching the edge, which leaves lock-task mode and
		// finishes.
		touch(slide, MotionEvent.ACTION_MOVE, slide.getWidth() / 2, 5);
		assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, activityManager.getLockTaskModeState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lettingGoSnapsBackAndHidesTheSlide() {
		View slide = activity.findViewById(ViewIds.slideButton);
		int left = slide.getLeft();
		touch(slide, MotionEvent.ACTION_DOWN, left + 5, 5);
		// Dragging 50 pixels left of the start moves the button; letting go must put it back.
		touch(slide, MotionEvent.ACTION_MOVE, left - 50, 5);
		assertTrue(slide.getLeft() < left);
		touch(slide, MotionEvent.ACTION_UP, left - 50, 5);
		assertEquals(left, slide.getLeft());
		assertFalse(activity.isFinishing());
		// Four idle seconds let the delayed hiding of the slide layout run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, activity.findViewById(ViewIds.slideLayout).getVisibility());
	}

	@Test
	public void pauseStopsSensorTouchesAndDrawingUntilResume() throws Exception {
		touch(gameView, MotionEvent.ACTION_DOWN, 10, 10);
		controller.pause();
		// While paused GameView is off the sensor, ignores the second touch and does not age
		// sparkles when drawn, so the count stays 1.
		assertFalse(shadowOf(sensorManager).hasListener(gameView));
		touch(gameView, MotionEvent.ACTION_DOWN, 10, 10);
		drawFrames(120);
		assertEquals(1, sparkles());
		controller.resume();
		assertTrue(shadowOf(sensorManager).hasListener(gameView));
		// After resume the first sparkle ages away and new touches count again.
		drawFrames(120);
		assertEquals(0, sparkles());
		touch(gameView, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(1, sparkles());
	}

	@Test
	public void preferencesStoreAndRead() {
		// A missing key gives back the default passed in.
		assertEquals(7L, activity.getPrefLong("count", 7L));
		activity.putPrefLong("count", 42L);
		assertEquals(42L, activity.getPrefLong("count", 7L));
		activity.putPrefBoolean("flag", true);
		assertTrue(activity.getPrefBoolean("flag", false));
	}

	private List<ShadowMediaPlayer> players() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The create listener sees only players made afterwards, so it must be set before
		// startActivity; each source gets a 1000 ms length and no preparation delay so prepare
		// succeeds.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return players;
	}

	@Test
	public void recordingThenHeartTapPlaysIt() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		List<ShadowMediaPlayer> players = players();
		// Rebuilt after the listener is set, so VoiceRecorder's player is the first one captured.
		startActivity();
		ToggleButton toggle = activity.findViewById(ViewIds.recordToggle);
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, activity.findViewById(ViewIds.recordLayout).getVisibility());
		// Two seconds into the ten-second countdown the label reads 8.
		assertEquals("8", ((TextView) activity.findViewById(ViewIds.recordText)).getText().toString());
		toggle.performClick();
		assertEquals(View.GONE, activity.findViewById(ViewIds.recordLayout).getVisibility());
		tapHeart();
		// With a take recorded, the heart tap starts the voice player instead of effect1.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertFalse(played("effect1.ogg"));
		controller.pause();
		// Pausing must reset the player to IDLE, ending any playback.
		assertEquals(ShadowMediaPlayer.State.IDLE, players.get(0).getState());
	}

	@Test
	public void timerEndsTheRecordingAndShakesWaitMeanwhile() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		startActivity();
		ToggleButton toggle = activity.findViewById(ViewIds.recordToggle);
		toggle.performClick();
		// The wait clears the half-second gap, so only the running recording can keep this shake
		// silent.
		Thread.sleep(510);
		shake(5);
		assertFalse(played("effect.ogg"));
		// Eleven seconds outlast the ten-second timer, whose onFinish stops recording and unchecks
		// the toggle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertFalse(toggle.isChecked());
		assertEquals(View.GONE, activity.findViewById(ViewIds.recordLayout).getVisibility());
	}

	@Test
	public void refusedMicrophoneLeavesToggleOffAndHeartPlaysEffect1() throws Exception {
		// With the permission denied, startRecording throws its SecurityException, logs it as an
		// error under the manager's tag and turns the toggle back off.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		ToggleButton toggle = activity.findViewById(ViewIds.recordToggle);
		toggle.performClick();
		assertFalse(toggle.isChecked());
		assertEquals(View.GONE, activity.findViewById(ViewIds.recordLayout).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("RewardAdManager").stream().anyMatch(log -> log.type == Log.ERROR));
		tapHeart();
		assertTrue(played("effect1.ogg"));
	}

	private long logs(String message) {
		// Counts messages under the RewardAdManager tag by prefix.
		return ShadowLog.getLogsForTag("RewardAdManager").stream().filter(log -> log.msg.startsWith(message)).count();
	}

	@Test
	public void adButtonShowsTheLoadedAdOrAsksForOne() {
		// The stub's first load was posted during setup and ran when startActivity idled the
		// looper.
		assertEquals(1, logs("state/life/onCreate"));
		assertEquals(1, logs("ad loaded"));
		View ad = activity.findViewById(ViewIds.imageButton);
		// The first tap shows the loaded ad, which rewards and closes at once and posts a new
		// load; the second tap comes before that load runs, so it only posts another.
		ad.performClick();
		assertEquals(1, logs("reward"));
		ad.performClick();
		assertEquals(1, logs("reward"));
		// one load after the ad closed, one for the tap without an ad
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, logs("ad loaded"));
		ad.performClick();
		assertEquals(2, logs("reward"));
	}
}
