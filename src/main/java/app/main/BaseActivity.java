/*
 * Base for full-screen activities. onCreate loads the layout, keeps the screen on and holds
 * immersive mode. It also wires a vibration toggle saved in preferences, a slide-to-exit button
 * and a lock-task button, and pause, resume and destroy are forwarded to a RewardAdManager.
 * Failures in platform calls are caught and then passed to RewardAdManager.handleError, shown as a
 * toast, or ignored, so a failing feature is hidden or skipped.
 */
package app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jallania.widget.ImageButton;
import com.jallania.widget.SlideExitButton;

import app.game.particles.LayoutIds;
import app.game.particles.StringIds;
import app.game.particles.ViewIds;

public abstract class BaseActivity extends Activity {
	
	private ImageButton lockButton;
	protected ActivityManager activityManager;
	protected RewardAdManager helper;
	/**
	 * Stays false unless the vibrator setup in onCreate succeeds, so vibrate() does nothing where
	 * that setup failed.
	 */
	private 	boolean	vibeEnabled = false;
	private Vibrator vibrator;
	private	ToggleButton vibeToggle;
	private SlideExitButton slideButton;
	private SharedPreferences prefs;

	
	public void vibrate() {
		if(vibeEnabled) {								//vibe is on
			try {
				vibrator.vibrate(50);
			} catch (Exception e) { }
		}
	}
	
	public void exit() {
		finish();
	}
	
	/**
	 * On an exception this shows a toast and returns 0, not defaultValue. prefs is set in
	 * onCreate, so calls must come after it.
	 */
	public long getPrefLong(String name, long defaultValue) {
		try {
			return prefs.getLong(name, defaultValue);
		} catch(Exception e) {
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			return 0;
		}
	}

	/**
	 * Like getPrefLong, it returns false rather than defaultValue on failure.
	 */
	public boolean getPrefBoolean(String name, boolean defaultValue) {
		try {
			return prefs.getBoolean(name, defaultValue);
		} catch(Exception e) {
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	/**
	 * commit writes before it returns, so a read right afterward sees the new value.
	 */
	public void putPrefLong(String name, long value) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(name, value);
			editor.commit();
		} catch(Exception e) {
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
	

	public void putPrefBoolean(String name, boolean value) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(name, value);
			editor.commit();
		} catch(Exception e) {
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Back does nothing, which leaves the slide button as the way out.
	 */
	@Override
	public void onBackPressed() { }
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")			//setSystemUiVisibility()
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, which inflates ImageButton-based widgets whose constructors
		// call BitmapLoader.loadBitmap.
		BitmapLoader.initialize(this);
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		setContentView(LayoutIds.mainLayout);
		helper = new RewardAdManager(this);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		try {								//to hide the system bars
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
					);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

				@Override
				public void onSystemUiVisibilityChange(int flags) {
					// A cleared fullscreen flag means the system bars came back, so the immersive
					// flags are applied again to hide them.
					if((flags&View.SYSTEM_UI_FLAG_FULLSCREEN)==0) {
						decorView.setSystemUiVisibility(immersiveFlags);						
					}
					
				}
			});
			
		} catch (Exception e) {
			RewardAdManager.handleError(e);
		}
		
		vibeToggle = (ToggleButton)findViewById(ViewIds.vibeToggle);
		slideButton = (SlideExitButton)findViewById(ViewIds.slideButton);
		lockButton = (ImageButton)findViewById(ViewIds.lockButton);
		slideButton.setup(this,
				(RelativeLayout)findViewById(ViewIds.slideLayout),
				(ImageView)findViewById(ViewIds.slideImage));
		
		// Lock task needs Lollipop. On older versions the lock button is hidden and given zero
		// width.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
			lockButton.setVisibility(View.INVISIBLE);
			lockButton.getLayoutParams().width = 0;
		} else {
			lockButton.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					startLockTask();
				}
				
			});
		}
		
		try {
			vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
			// A test pulse, sent whatever the saved preference. If the vibrator is missing or this
			// throws, vibeEnabled stays false and the toggle is hidden with zero width.
			vibrator.vibrate(50);
			// "vibe" defaults to true when it was never saved.
			vibeEnabled = getPrefBoolean("vibe", true);
			vibeToggle.setChecked(vibeEnabled);
			vibeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(
						CompoundButton buttonView, boolean isChecked) {
					putPrefBoolean("vibe", isChecked);
					vibeEnabled = isChecked;
					// vibeEnabled is updated first, so this pulse confirms turning vibration on
					// and stays silent when it is turned off.
					vibrate();
				}
			});
		} catch(Exception e) {
			vibeToggle.setVisibility(View.INVISIBLE);
			vibeToggle.getLayoutParams().width = 0;
		}
		
	}
	
	
	
	
	@Override
	protected   void onDestroy() {
		// helper is created in onCreate. It is released before super.onDestroy, paused before
		// super.onPause and resumed after super.onResume.
		helper.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		helper.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}
	
	/**
	 * Set as a field initializer, so it already holds its value when onCreate runs, although it is
	 * declared further down.
	 */
	final int immersiveFlags = (
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
			View.SYSTEM_UI_FLAG_FULLSCREEN | 
			View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
			View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
			View.SYSTEM_UI_FLAG_VISIBLE
			);
	
	@SuppressLint("NewApi")				//getDecorView()
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Regaining focus applies immersive mode again.
		if(hasFocus) {
			try {							//to hide the system bars
				getWindow().getDecorView().setSystemUiVisibility(immersiveFlags);
			} catch (Exception e) {
				RewardAdManager.handleError(e);
			}			
		}
	}

	@SuppressLint("NewApi")				//startLockTask(), stopLockTask()
	@Override
	public void startLockTask() {
		// From M the lock state comes from getLockTaskModeState, and before M from
		// isInLockTaskMode. If the task is already locked, the escape message is shown instead of
		// locking again.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) return;
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			if(activityManager.getLockTaskModeState()==ActivityManager.LOCK_TASK_MODE_NONE) {
				try {
					super.startLockTask();
				} catch(Exception e) {
					RewardAdManager.handleError(e);
				}			
			} else {
				showLockTaskEscapeMessage();
			}
		} else {
			if(activityManager.isInLockTaskMode()) {
					showLockTaskEscapeMessage();
			} else {
				try {
					super.startLockTask();
				} catch(Exception e) {
					RewardAdManager.handleError(e);
				}			
			}
		}
	}
	
	/**
	 * Tells how to leave lock task mode. Replaces the platform's hidden method of this name.
	 */
	public void showLockTaskEscapeMessage() {
		Toast.makeText(this, getString(StringIds.lockTaskMessage), Toast.LENGTH_SHORT).show();
	}
	
	@SuppressLint("NewApi")				//startLockTask(), stopLockTask()
	@Override
	public void stopLockTask() {
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) return;
		
		// Exceptions are ignored so that the call to exit() that follows in SlideExitButton still
		// runs.
		try {
			super.stopLockTask();
		} catch (Exception e) {
		}
	}
	
}
