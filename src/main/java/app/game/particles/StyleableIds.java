/*
 * Index constants for the attribute arrays given to obtainStyledAttributes. Each index names a
 * position in its array, so reordering an array breaks the matching indices.
 */
package app.game.particles;

public abstract class StyleableIds {
	public static int buttonWidthIndex = 0;
	public static int buttonHeightIndex = 1;
	public static int buttonImageIndex = 2;
	
	/**
	 * The toggle indices reuse 0 to 2 and add 3 for the on image, matching the four entries of
	 * imageToggleAttrs.
	 */
	public static int toggleWidthIndex = 0;
	public static int toggleHeightIndex = 1;
	public static int offImageIndex = 2;
	public static int onImageIndex = 3;
	
	public static int [] imageButtonAttrs = new int[]{
		android.R.attr.layout_width,
		android.R.attr.layout_height,
		2130903040
	};
	public static int [] imageToggleAttrs = new int[]{
		android.R.attr.layout_width,
		android.R.attr.layout_height,
		2130903040,
		2130903041
	};
	public static int [] slideAttrs = new int[]{
		android.R.attr.layout_width,
		android.R.attr.layout_height,
		2130903040
	};
	
}
