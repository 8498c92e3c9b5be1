/*
 * Twenty-one mutable int ids, text1 through text21, each assigned in its own static block, which
 * runs once when the class first loads. The fields are not final, so any class can overwrite one,
 * and every later reader sees the new value. text2 to text8 share names with fields in StringIds
 * but hold different numbers, so callers must name the class.
 */
package app.res.text;

public abstract class TextIds {
	
public static int text1;
static {
	text1 = 2131755194;
}
public static int text2;
static {
	text2 = 2131755195;
}
public static int text3;
static {
	text3 = 2131755196;
}
public static int text4;
static {
	text4 = 2131755198;
}
public static int text5;
static {
	text5 = 2131755199;
}
public static int text6;
static {
	text6 = 2131755200;
}
public static int text7;
static {
	text7 = 2131755201;
}
public static int text8;
static {
	text8 = 2131755202;
}
public static int text9;
static {
	text9 = 2131755203;
}
public static int text10;
static {
	text10 = 2131755204;
}
public static int text11;
static {
	text11 = 2131755205;
}
public static int text12;
static {
	text12 = 2131755206;
}
public static int text13;
static {
	text13 = 2131755207;
}
public static int text14;
static {
	text14 = 2131755227;
}
public static int text15;
static {
	text15 = 2131755228;
}
public static int text16;
static {
	text16 = 2131755229;
}
public static int text17;
static {
	text17 = 2131755230;
}
public static int text18;
static {
	text18 = 2131755231;
}
public static int text19;
static {
	text19 = 2131755232;
}
public static int text20;
static {
	text20 = 2131755233;
}
public static int text21;
static {
	text21 = 2131755245;
}


}
