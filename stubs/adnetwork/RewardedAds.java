/*
 * Stand-in for the ad network, which is not served here. A load brings a test ad a moment later,
 * on the main thread; showing that ad reports the reward and its close at once. Once destroyed,
 * every load fails.
 */
package adnetwork;

import android.content.Context;
import android.os.Handler;

public class RewardedAds {

	public interface Listener {
		void onAdLoaded();

		void onAdFailedToLoad(String reason);

		void onRewarded(String type, int amount);

		void onAdClosed();
	}

	private final Handler handler;
	private final Listener listener;
	private boolean loaded = false;
	private boolean destroyed = false;

	public RewardedAds(Context context, Listener listener) {
		this.handler = new Handler(context.getMainLooper());
		this.listener = listener;
	}

	public void load() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (destroyed) {
					listener.onAdFailedToLoad("destroyed");
				} else {
					loaded = true;
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onRewarded("test", 1);
		listener.onAdClosed();
	}

	// a test ad has nothing to pause or resume
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}
}
