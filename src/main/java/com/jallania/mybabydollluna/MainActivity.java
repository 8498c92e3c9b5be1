/*
 * Activity that connects the game view with a VoiceRecorder and passes its lifecycle on to both.
 * It registers itself as the view's vibrate callback, resumes and pauses the view with the
 * activity, and releases the view's and the recorder's resources on destroy.
 */
package com.jallania.mybabydollluna;

import android.Manifest;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import com.jallania.widget.ImageButton;

import app.game.particles.ViewIds;

import app.main.BaseActivity;
import app.main.VoiceRecorder;

public class MainActivity extends BaseActivity implements GameView.VibeCallback {

	private GameView gameView;
	private ToggleButton toggleButton;
	private VoiceRecorder voiceRecorder;
	private ImageButton imageButton;
	private String[] permissions = new String[]{
			Manifest.permission.RECORD_AUDIO
	};
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Asks for microphone access with request code 200; the views are wired up without waiting
		// for the answer.
		ActivityCompat.requestPermissions(this, permissions, 200);
		gameView = (GameView) findViewById(ViewIds.gameView);
		gameView.setVibeCallback(this);
		toggleButton = (ToggleButton) findViewById(ViewIds.recordToggle);
		voiceRecorder = new VoiceRecorder(this, toggleButton, (RelativeLayout) findViewById(ViewIds.recordLayout), (TextView) findViewById(ViewIds.recordText));
		// The view calls the recorder on taps and sensor events, so it is handed over before
		// onResume starts input.
		gameView.setRecManager(voiceRecorder);

		imageButton = (ImageButton) findViewById(ViewIds.imageButton);
		helper.setupButton(imageButton);
		helper.logEvent("state", "life", "onCreate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.resumeGame();
		voiceRecorder.resetToggle();
		
	}

	@Override
	protected void onPause() {
		// Pausing the view first unregisters sensor and touch input before the recorder is
		// stopped.
		gameView.pauseGame();
		voiceRecorder.stopAll();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		gameView.release();
		voiceRecorder.releasePlayer();
		helper.logEvent("state", "life", "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Below Lollipop nothing more is done; from Marshmallow the lock task state is checked, on
		// Lollipop itself isInLockTaskMode, and a pinned screen shows the escape message.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) {
				showLockTaskEscapeMessage();
			}
			return;
		}
		if (activityManager.isInLockTaskMode()) {
			showLockTaskEscapeMessage();
			return;
		}
	}
}
