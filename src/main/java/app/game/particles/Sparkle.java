/*
 * Draws one glow particle that flies out from a point in a random direction while shrinking. draw
 * returns true once it has shrunk away, which tells the caller to drop it.
 */
package app.game.particles;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.jallania.mybabydollluna.GameView;

public class Sparkle {
	private float[] values;
	private Matrix matrix = new Matrix();
	private Paint paint;
	float shrinkRate;
	float velocityX;
	float velocityY;

	public Sparkle(float cx, float cy) {
		float scale = ((float)Math.random()*0.5f)+0.5f; 
		this.values = new float[] { 
				scale, 0, cx, 
				0, scale, cy, 
				0, 0, 1 
		};
		paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		// shrinkRate lies in [sparkleShrinkRate, 2×sparkleShrinkRate), speed likewise comes from
		// sparkleSpeed, and theta is in radians in [0, 2π).
		this.shrinkRate = ((float)Math.random()*GameView.sparkleShrinkRate)+GameView.sparkleShrinkRate;
		float speed = ((float)Math.random()*GameView.sparkleSpeed)+GameView.sparkleSpeed;
		float theta = ((float)(Math.random()*360)/360f)*((float)Math.PI*2);
		this.velocityX = (float)Math.sin(theta)*speed;
		this.velocityY = (float)Math.cos(theta)*speed;
	}

	public boolean draw(Canvas canvas) {
		// Example: scale 0.8 with shrinkRate 0.05 reaches about 0 after 16 draws and turns
		// negative on the 17th, which returns true without moving or drawing.
		values[4] -= this.shrinkRate;
		values[0] = values[4];
		if (values[4] < 0)
			return true;
		values[2] += this.velocityX;
		values[5] += this.velocityY;
		
		matrix.setValues(values);
		canvas.drawBitmap(GameView.glowBitmaps[0], matrix, paint);
		return false;
	}
}
