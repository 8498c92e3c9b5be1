/*
 * Holds one public static int id; it is not final, so any class can reassign it.
 */
package app.game.particles;

public abstract class AttributeIds {
	
	public static int attributeId  = 2130771980;
}
