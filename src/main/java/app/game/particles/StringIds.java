/*
 * Mutable int string ids, each set in its own static block when the class loads. BaseActivity
 * passes lockTaskMessage to getString.
 */
package app.game.particles;

public abstract class StringIds {
	
public static int text2;
static {
	text2 = 2131755197;
}
public static int text3;
static {
	text3 = 2131755217;
}
public static int text4;
static {
	text4 = 2131755219;
}
public static int text5;
static {
	text5 = 2131755221;
}
public static int text6;
static {
	text6 = 2131755222;
}
public static int text7;
static {
	text7 = 2131755224;
}
public static int text8;
static {
	text8 = 2131755226;
}
public static int lockTaskMessage;
static {
	lockTaskMessage = 2131755092;
}

	

}
