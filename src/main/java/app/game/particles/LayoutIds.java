/*
 * Holds the layout id that BaseActivity passes to setContentView.
 */
package app.game.particles;

public abstract class LayoutIds {

	public static int mainLayout = 2131427356;
	
}
