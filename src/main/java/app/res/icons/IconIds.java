/*
 * Three mutable int ids, each assigned in its own static block when the class loads.
 */
package app.res.icons;

public abstract class IconIds {
	
	public static int iconSecond;
	static {
		iconSecond = 2131231103;
	}
	
	public static int iconFirst;
	static {
		iconFirst 	= 2131230908;
	}
	public static int iconThird;
	static {
		iconThird 	= 2131231182;
	}
}
