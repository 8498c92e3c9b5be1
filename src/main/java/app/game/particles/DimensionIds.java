/*
 * Dimension ids, each set in a static block; the widgets use buttonSize and edgeMargin as fallback
 * sizes.
 */
package app.game.particles;

public abstract class DimensionIds {

	public static int edgeMargin;
	static {
		edgeMargin	= 2131099732;
	}
	public static int buttonSize;
	static {
		buttonSize	= 2131099733;
	}
	public static int iconSize;
	static {
		iconSize	= 2131099797;
	}
	
}
