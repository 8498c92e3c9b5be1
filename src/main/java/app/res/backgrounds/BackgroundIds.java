/*
 * Holds one public static int id, backgroundImage; it is not final.
 */
package app.res.backgrounds;

public abstract class BackgroundIds {

	public static int backgroundImage = 2131231177;
	
}
