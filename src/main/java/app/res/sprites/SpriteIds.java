/*
 * Holds one public static int id, spriteImage; it is not final.
 */
package app.res.sprites;

public abstract class SpriteIds {
	
	public static int spriteImage = 2131231180;

}
