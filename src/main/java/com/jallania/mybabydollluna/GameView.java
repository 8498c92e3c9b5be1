/*
 * Custom view that draws an animated scene and answers touches and device shakes with sparkles,
 * sounds and a vibration callback. The constructor loads sounds and glow bitmaps, and
 * onSizeChanged builds the background, heart and button geometry once. onDraw delegates to the
 * current Layer: Renderer draws a frame and invalidates itself, so frames repeat until pauseGame
 * or release swap in the do-nothing layer. Touch and sensor handling call the VoiceRecorder and
 * the VibeCallback directly, so both should be set before resumeGame.
 */
package com.jallania.mybabydollluna;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.game.particles.Bubble;
import app.game.particles.DimensionIds;
import app.game.particles.Sparkle;
import app.main.BitmapLoader;
import app.main.GlowBitmaps;
import app.main.VoiceRecorder;

public class GameView extends View implements SensorEventListener {
	/**
	 * Last accelerometer reading on each axis, compared with the next reading to detect a shake.
	 */
	private float accelX;
	private float accelY;
	private float accelZ;
	private Bitmap backgroundBitmap;
	private Bitmap heartBitmap;
	private Rect heartRect;
	private Rect buttonRect;
	private long lastShakeTime;
	private Sensor accelSensor;
	private Layer layer;
	private Paint paint;
	private Bubble particles[];
	private Renderer renderer;
	private NoOpLayer emptyLayer;
	private final float twoPi;
	private SensorManager sensorManager;
	private TouchHandler touchListener;
	public static int viewWidth;
	public static int viewHeight;
	public static float sparkleSpeed;
	public static Bitmap[] glowBitmaps;
	// number of glow bitmaps: white plus ten hues
	public static int glowCount = 11;
	public static float speedScale;
	public static float sparkleShrinkRate;
	private ArrayList<Sparkle> sparks;
	private ArrayList<Sparkle> removedSparks;
	private SoundPool soundPool;
	private int soundIds[];
	private VoiceRecorder recManager;
	
	interface Layer {
		void draw(Canvas canvas);
	}

	class Renderer implements Layer {
		int angle = 0;

		@Override
		public void draw(Canvas canvas) {
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);
			// Alpha follows a sine over 360 frames between 50 and 200; for example angle 90 gives
			// sin 1, so 75 + 125 = 200, and angle 270 gives 50.
			paint.setAlpha((int) (Math.sin(angle / 360.0f * twoPi) * 75.0) + 125);
			angle = (angle + 1) % 360;
			canvas.drawBitmap(heartBitmap, heartRect.left, heartRect.top, paint);
			for (Bubble bubble : particles) {
				bubble.draw(canvas);
			}
			for (Iterator<Sparkle> itr = sparks.iterator(); itr.hasNext();) {
				Sparkle spark = itr.next();
				// A draw returning true marks the sparkle finished; it is removed after the loop
				// because removing from the list while iterating it would throw
				// ConcurrentModificationException.
				if (spark.draw(canvas)) {
					removedSparks.add(spark);
				}
			}
			while (removedSparks.size() != 0) {
				sparks.remove(removedSparks.remove(0));
			}
			// Requests the next frame, which keeps the animation running for as long as this layer
			// is current.
			invalidate();
		}
	}

	class TouchHandler implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int index = event.getActionIndex();
			float x = event.getX(index);
			float y = event.getY(index);
			if ((event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)) {
				if (heartRect.contains((int) x, (int) y)) {
					vibeCallback.vibrate();
					// When play returns false, the second loaded sound is played instead.
					if (!recManager.play()) {
						try {
							// soundPool is null if loading failed in the constructor; the empty
							// catch then swallows the exception.
							soundPool.play(soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
						} catch (Exception e) {
						}
					}
				} else if (buttonRect.contains((int) x, (int) y)) {
					vibeCallback.vibrate();
					try {
						soundPool.play(soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
						// About three taps in ten also play the second sound on top of the first.
						if (Math.random() < 0.3) {
							soundPool.play(soundIds[1], 1.0f, 1.0f, 0, 0, 1.0f);
						}
					} catch (Exception e) {
					}
				}
			}
			// Every touch event, including moves and releases, adds a sparkle at the pointer until
			// 200 exist.
			try {
				// the maximum sparkle count is 200
				if (sparks.size() < 200) {
					sparks.add(new Sparkle(x, y));
				}
			} catch (Exception exception) {
			}
			return true;
		}
	}

	class NoOpLayer implements Layer {
		@Override
		public void draw(Canvas canvas) {
		}
	}

	// Called on a shake and on taps of the heart or the button
	private VibeCallback vibeCallback = null;

	interface VibeCallback {
		void vibrate();
	}

	/**
	 * Switching to emptyLayer first keeps later draws away from the recycled bitmaps; each step is
	 * wrapped so a null or failing resource does not stop the rest.
	 */
	public void release() {
		layer = emptyLayer;
		try {
			soundPool.release();
		} catch (Exception e) {
		}
		try {
			backgroundBitmap.recycle();
		} catch (Exception e) {
		}
		try {
			heartBitmap.recycle();
		} catch (Exception e) {
		}
	}

	/**
	 * Detaches sensor and touch input and swaps in emptyLayer, which does not invalidate, so the
	 * frame loop stops after the current draw.
	 */
	public void pauseGame() {
		if (accelSensor != null) {
			sensorManager.unregisterListener(this);
		}
		setOnTouchListener(null);
		layer = emptyLayer;
	}

	public void resumeGame() {
		// Resetting the time blocks shakes for 500 ms after resuming.
		lastShakeTime = System.currentTimeMillis();
		if (accelSensor != null) {
			sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		layer = renderer;
		setOnTouchListener(touchListener);
		invalidate();
	}

	public void setRecManager(VoiceRecorder recManager) {
		this.recManager = recManager;
	}

	public GameView(Context context, AttributeSet atts) {
		super(context, atts);
		backgroundBitmap = null;
		accelSensor = null;
		renderer = new Renderer();
		emptyLayer = new NoOpLayer();
		twoPi = (float) (Math.PI * 2);
		touchListener = new TouchHandler();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		try {
			// The result is null when the device has no accelerometer, and then the listener is
			// never registered.
			accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		} catch (Exception exception) {
			accelSensor = null;
		}

		// Allows up to 10 streams at once.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[2];
		try {
			// If either asset fails to open, the pool is released and set to null, so later plays
			// throw and are swallowed.
			AssetFileDescriptor afd = getResources().getAssets().openFd("effect.ogg");
			soundIds[0] = soundPool.load(afd, 1);
			afd.close();
			afd = getResources().getAssets().openFd("effect1.ogg");
			soundIds[1] = soundPool.load(afd, 1);
			afd.close();
		} catch (IOException ioe) {
			soundPool.release();
			soundPool = null;
			ioe.printStackTrace();
		}

		paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		int r = getResources().getDimensionPixelSize(DimensionIds.iconSize);
		// These statics are shared by all instances, and the last view constructed sets them. For
		// example, r = 100 gives speedScale 0.5, sparkleShrinkRate 0.02 and sparkleSpeed 4.
		speedScale = r * 0.005f;
		sparkleShrinkRate = r * 0.0002f;
		sparkleSpeed = r * 0.04f;
		glowBitmaps = new Bitmap[glowCount];
		for (int i = 1; i < glowCount; i++) {
			// Index 0 gets a white glow and indices 1 to 10 get hues 36 degrees apart, from 36 to
			// 360.
			glowBitmaps[i] = GlowBitmaps.createGlowBitmap(r, Color.HSVToColor(0, new float[] { i * 36, 1.0f, 1.0f }));
		}
		glowBitmaps[0] = GlowBitmaps.createGlowBitmap(r, 0xFFFFFF);
		sparks = new ArrayList<Sparkle>();
		removedSparks = new ArrayList<Sparkle>();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layer.draw(canvas);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// While the recorder timer runs, shakes are ignored and the stored reading is not updated,
		// so the next reading is compared with an older one.
		if (recManager.isTimerRunning()) {
			return;
		}
		// A shake needs more than 500 ms since the last one and a change above 3 on any axis; x
		// going from 0.5 to 4.0 differs by 3.5 and counts.
		if (500L < System.currentTimeMillis() - lastShakeTime
				&& (Math.abs(accelX - event.values[0]) > 3 || Math.abs(accelY - event.values[1]) > 3 || Math.abs(accelZ - event.values[2]) > 3)) {
			vibeCallback.vibrate();
			try {
				soundPool.play(soundIds[0], 1.0f, 1.0f, 0, 0, 1.0f);
			} catch (Exception e) {
			}
			lastShakeTime = System.currentTimeMillis();
		}
		accelX = event.values[0];
		accelY = event.values[1];
		accelZ = event.values[2];
	}

	@Override
	protected void onSizeChanged(int w, int h, int old_w, int old_h) {
		super.onSizeChanged(w, h, old_w, old_h);
		viewHeight = h;
		viewWidth = w;
		// Everything is built only on the first size change; later changes keep the old bitmaps
		// and rectangles.
		if (backgroundBitmap == null) {
			Bitmap tmpBgb = BitmapLoader.load("bg");
			backgroundBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
			Canvas c = new Canvas(backgroundBitmap);
			// Scales the background to cover the view, centered horizontally and aligned to the
			// top: a 540 by 800 image in a 1080 by 1920 view gives st = 2.4 and a shift of -108.
			float st = Math.max((float) viewWidth / tmpBgb.getWidth(), (float) viewHeight / tmpBgb.getHeight());
			Matrix mat = new Matrix();
			mat.postScale(st, st);
			mat.postTranslate((viewWidth - tmpBgb.getWidth() * st) / 2f, 0);
			c.drawBitmap(tmpBgb, mat, null);
			tmpBgb.recycle();
			Bitmap tmpCharBmp = BitmapLoader.load("character");
			// Character and heart are scaled by view height over 1920; the matrix centers the
			// character horizontally and puts its bottom on the view's bottom.
			st = viewHeight / 1920.0f;
			mat.reset();
			mat.setValues(new float[] { st, 0, (viewWidth - tmpCharBmp.getWidth() * st) / 2f, 0, st, viewHeight - tmpCharBmp.getHeight() * st, 0, 0, 1 });
			c.drawBitmap(tmpCharBmp, mat, null);
			tmpCharBmp.recycle();
			Bitmap tmpHeart = BitmapLoader.load("hart");
			mat.reset();
			mat.setScale(st, st);
			heartRect = new Rect();
			heartBitmap = Bitmap.createBitmap((int) (tmpHeart.getWidth() * st), (int) (tmpHeart.getHeight() * st), Bitmap.Config.ARGB_4444);
			c.setBitmap(heartBitmap);
			c.drawBitmap(tmpHeart, mat, null);
			tmpHeart.recycle();
			heartRect.left = viewWidth / 2 - heartBitmap.getWidth() / 2;
			// With a 1920-pixel-high view st is 1, so the heart's top is at 1080 and the button's
			// 75-pixel square starts at 940.
			heartRect.top = (int) (viewHeight - 840 * st);
			heartRect.right = heartRect.left + heartBitmap.getWidth();
			heartRect.bottom = heartRect.top + heartBitmap.getHeight();
			float buttonSize = 75 * st;
			int buttonLeft = (viewWidth - (int) buttonSize) / 2;
			int buttonTop = viewHeight - (int) (st * 980);
			buttonRect = new Rect(buttonLeft, buttonTop, (int) buttonSize + buttonLeft, (int) (buttonTop + buttonSize));
			// Renderer iterates this array, which exists only after the first size change.
			particles = new Bubble[150];
			for (int i = 0; i < 150; i++) {
				particles[i] = new Bubble();
			}
		}
	}

	public void setVibeCallback(VibeCallback vibeCallback) {
		this.vibeCallback = vibeCallback;
	}
}
