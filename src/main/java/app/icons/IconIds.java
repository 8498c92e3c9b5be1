/*
 * Holds two integer identifiers for icon images in mutable static fields.
 */
package app.icons;

public abstract class IconIds {
   public static int iconAlt = 2131231069;
   public static int iconMain = 2131231165;
}
