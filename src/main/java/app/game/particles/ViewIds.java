/*
 * View ids. BaseActivity finds vibeToggle, slideButton, lockButton, slideLayout and slideImage
 * with findViewById and casts each one, so every id must name a view of the expected type.
 */
package app.game.particles;

public abstract class ViewIds {
	public static int lockButton = 2131230818;
	public static int slideLayout = 2131230890;
	public static int slideImage = 2131230798;
	public static int slideButton = 2131230817;
	public static int vibeToggle = 2131230821;
	public static int gameView = 2131230787;
	public static int imageButton = 2131230819;
	public static int recordToggle = 2131230820;
    public static int recordLayout = 2131230910;
	public static int recordText = 2131231154;
	public static int view11 = 2131231155;
}
