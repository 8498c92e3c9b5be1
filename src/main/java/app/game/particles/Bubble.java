/*
 * Draws one glowing particle that fades in, fades out and drifts upward, then starts over at a new
 * random spot. Its values come from GameView's static glowBitmaps, glowCount, view size and
 * speedScale, and draw is meant to be called once per frame.
 */
package app.game.particles;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.jallania.mybabydollluna.GameView;

public class Bubble {

	/**
	 * Row-major 3x3 affine matrix: [0] and [4] hold the x and y scale, [2] and [5] the x and y
	 * translation.
	 */
	private float[] values = {
			1, 0, 0,
			0, 1, 0,
			0, 0, 1,
	};
	private Matrix matrix = new Matrix();
	private Paint paint;
	private int glowIndex;
	float riseSpeed;
	float alpha;
	float alphaStep;

	public Bubble() {
		paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		reset();
		// reset has just zeroed alpha, so this random start staggers the first fade across
		// bubbles.
		this.alpha = (float) Math.random() * 255;
	}

	private void reset() {
		this.glowIndex = (int) (Math.random() * GameView.glowCount);
		this.values[0] = this.values[4] = (float) Math.random() * 0.7f + 0.3f;
		// Keeps the scaled bitmap within the view width; glowBitmaps and the view size must be
		// set before any Bubble exists.
		this.values[2] = (float) (Math.random() * 
				(GameView.viewWidth-this.values[0]*GameView.glowBitmaps[this.glowIndex].getWidth()));
		this.values[5] = (float) (Math.random() * GameView.viewHeight);
		this.alphaStep = (float) Math.random() * 2f + 1f;
		this.alpha = 0;
		this.riseSpeed = (float) Math.random() * GameView.speedScale;
	}

	public void draw(Canvas canvas) {
		// Example: with alphaStep 2, alpha passes 255 after 128 frames, is clamped and reversed,
		// then drops below 0 about 128 frames later; reset runs and that frame draws nothing.
		this.alpha += this.alphaStep;
		if (this.alpha>255) {
			this.alpha = 255;
			this.alphaStep = -this.alphaStep;
		}
		if (this.alpha<0) {
			reset();
		} else {
			paint.setAlpha((int) this.alpha);
			// Lowering y moves the bubble up the screen.
			this.values[5] -= this.riseSpeed;
			matrix.setValues(values);
			canvas.drawBitmap(GameView.glowBitmaps[this.glowIndex], matrix, paint);
		}
	}
}
