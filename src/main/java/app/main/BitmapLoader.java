/*
 * Reads PNG images from the app's assets through one AssetManager that initialize stores for all
 * callers, decodes each into a fresh bitmap, and can scale the result to a requested size.
 */
package app.main;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the named PNG images from the assets; initialize must be called before the first load.
 */
public abstract class BitmapLoader {

	private static AssetManager assets;

	public static void initialize(Context context) {
		assets = context.getAssets();
	}

	/**
	 * A new bitmap on each call, so the caller may recycle it; null when the image can't be read.
	 */
	public static Bitmap load(String name) {
		try {
			// The name comes without extension and ".png" is appended, so "heart" opens heart.png.
			InputStream in = assets.open(name + ".png");
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closing in finally releases the stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			RewardAdManager.handleError(e);
			return null;
		}
	}

	public static Bitmap loadBitmap(String name, int width, int height) {
		// Filtering smooths the resampling; the unscaled bitmap from load is not recycled here.
		return Bitmap.createScaledBitmap(load(name), width, height, true);
	}
}
