/*
 * Builds a square bitmap with a radial glow disc: solid color from the center to 45% of the
 * radius, then a fade to the passed color at the edge.
 */
package app.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public abstract class GlowBitmaps {
	
	public static Bitmap createGlowBitmap(int size, int color) {
		// Odd sizes truncate: size 9 gives center and radius 4.
		final int center = size/2;

		float[] positions = {
				0f, 0.45f, 1f
		};

		// Expects a color with zero alpha. For example, 0x00ff8800 + 0xff000000 gives opaque
		// 0xffff8800 at the center, and the edge keeps alpha 0.
		int colorNoAlpha = color + 0xff000000;

		int[] colors = { 
				colorNoAlpha, colorNoAlpha, color
		};

		Shader shader = new RadialGradient(center, center, center, colors,
				positions, Shader.TileMode.CLAMP);

		Bitmap glowBitmap = Bitmap.createBitmap(size, size,
				Bitmap.Config.ARGB_4444);
		Paint paint = new Paint();
		paint.setShader(shader);
		Canvas c = new Canvas(glowBitmap);
		c.drawCircle(center, center, center, paint);
		
		return glowBitmap;
	}
}
