/*
 * Ties a toggle button to a MediaRecorder writing voice.3gp in the app's files folder: turning the
 * toggle on starts recording and a ten-second CountDownTimer, and turning it off or the timer
 * finishing stops it. The recorder field doubles as the recording flag, while recorded marks that
 * the file holds a cleanly stopped take, which play feeds to one reused MediaPlayer. stopRecording
 * unchecks the toggle itself, which re-enters onCheckedChanged; the null check on recorder makes
 * that second call return at once.
 */
package app.main;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

/**
 * Records the microphone while the record toggle is on, for at most MAX_SECONDS, and plays the
 * last recording back. The layout and its text show the seconds left while recording.
 */
public class VoiceRecorder implements CompoundButton.OnCheckedChangeListener {

	private static final int MAX_SECONDS = 10;
	private Activity activity;
	private ToggleButton toggle;
	private RelativeLayout layout;
	private TextView text;
	private File file;
	// not null only while recording
	private MediaRecorder recorder = null;
	private MediaPlayer player = new MediaPlayer();
	private CountDownTimer timer;
	private boolean recorded = false;

	public VoiceRecorder(Activity activity, ToggleButton toggle, RelativeLayout layout, TextView text) {
		this.activity = activity;
		this.toggle = toggle;
		this.layout = layout;
		this.text = text;
		// Every take overwrites this one file, so only the last is kept.
		file = new File(activity.getFilesDir(), "voice.3gp");
		timer = new CountDownTimer(MAX_SECONDS * 1000, 1000) {

			@Override
			public void onTick(long millisLeft) {
				// Rounds up so the label never reads 0 early: 9001 ms left shows 10, 8000 ms shows
				// 8.
				VoiceRecorder.this.text.setText(String.valueOf((millisLeft + 999) / 1000));
			}

			@Override
			public void onFinish() {
				stopRecording();
			}
		};
		toggle.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			startRecording();
		} else {
			stopRecording();
		}
	}

	/**
	 * When the recorder can't start, the toggle goes back off and nothing counts as recorded.
	 */
	private void startRecording() {
		// Cleared first, so play refuses the file until this take stops cleanly.
		recorded = false;
		try {
			// A missing grant is thrown into the same catch as recorder failures, so both paths
			// release and reset alike.
			if (activity.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				throw new SecurityException("RECORD_AUDIO not granted");
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getPath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			RewardAdManager.handleError(e);
			// recorder is still null when the permission check threw; otherwise the half set up
			// recorder is released.
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			// Unchecking re-enters onCheckedChanged, whose stopRecording returns at once since
			// recorder is null.
			toggle.setChecked(false);
			return;
		}
		// Reached only after a successful start, so the countdown and its layout appear only while
		// really recording.
		layout.setVisibility(View.VISIBLE);
		timer.start();
	}

	private void stopRecording() {
		if (recorder == null) {
			return;
		}
		// Cancelling first keeps onFinish from arriving after a manual stop.
		timer.cancel();
		try {
			// stop throws when no audio was captured, as in a stop right after start; recorded
			// then stays false.
			recorder.stop();
			recorded = true;
		} catch (Exception e) {
			RewardAdManager.handleError(e);
		}
		// Released whether or not stop succeeded, and nulled so isTimerRunning turns false.
		recorder.release();
		recorder = null;
		layout.setVisibility(View.GONE);
		toggle.setChecked(false);
	}

	public boolean isTimerRunning() {
		return recorder != null;
	}

	/**
	 * Plays the last recording from the start; false when there is none or while recording.
	 */
	public boolean play() {
		if (!recorded || isTimerRunning()) {
			return false;
		}
		try {
			// reset returns the player to idle, so a new data source can be set on every call,
			// even after an earlier playback or failure.
			player.reset();
			player.setDataSource(file.getPath());
			player.prepare();
			player.start();
			return true;
		} catch (Exception e) {
			RewardAdManager.handleError(e);
			return false;
		}
	}

	public void resetToggle() {
		toggle.setChecked(false);
	}

	public void stopAll() {
		stopRecording();
		// reset also stops playback in progress; the player stays usable, unlike after
		// releasePlayer.
		player.reset();
	}

	public void releasePlayer() {
		player.release();
	}
}
