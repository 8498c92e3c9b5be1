/*
 * Wraps one RewardedAds object for an activity: the constructor starts the first load, a button
 * tap shows or requests an ad, and each closed ad triggers the next load. The listener callbacks
 * and the static handleError only write to the Android log under one tag, which the tests read
 * back. The activity's lifecycle reaches the ad object through onPause, onResume and destroy.
 */
package app.main;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.jallania.widget.ImageButton;

import adnetwork.RewardedAds;

/**
 * Rewarded ads behind the ad button, and the app's log of events and errors. An ad is loaded at
 * start and again after each one is shown.
 */
public class RewardAdManager implements RewardedAds.Listener {

	private static final String TAG = "RewardAdManager";
	private RewardedAds ads;

	public RewardAdManager(Activity activity) {
		ads = new RewardedAds(activity, this);
		ads.load();
	}

	/**
	 * A tap shows the loaded ad, or asks for one when none is loaded.
	 */
	public void setupButton(ImageButton button) {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a ready ad the tap only starts a load, so the user taps again after
				// onAdLoaded.
				if (ads.isLoaded()) {
					ads.show();
				} else {
					ads.load();
				}
			}
		});
	}

	public void logEvent(String category, String action, String label) {
		// Joined with slashes, so ("state", "life", "onCreate") logs state/life/onCreate.
		Log.i(TAG, category + "/" + action + "/" + label);
	}

	/**
	 * Static so that classes holding no manager, such as BitmapLoader and VoiceRecorder, can
	 * report exceptions.
	 */
	public static void handleError(Exception e) {
		Log.e(TAG, "error", e);
	}

	public void onPause() {
		ads.pause();
	}

	public void onResume() {
		ads.resume();
	}

	public void destroy() {
		ads.destroy();
	}

	@Override
	public void onAdLoaded() {
		Log.i(TAG, "ad loaded");
	}

	@Override
	public void onAdFailedToLoad(String reason) {
		Log.w(TAG, "ad failed to load: " + reason);
	}

	@Override
	public void onRewarded(String type, int amount) {
		Log.i(TAG, "reward: " + amount + " " + type);
	}

	@Override
	public void onAdClosed() {
		// Reloading here keeps an ad ready for the next tap after each one is shown.
		ads.load();
	}
}
