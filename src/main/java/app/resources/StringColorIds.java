/*
 * Maps names of four colors and nine strings to integer identifiers held in static fields that any
 * code can reassign.
 */
package app.resources;

/**
 * Abstract, so it cannot be instantiated directly, and all of its members are static.
 */
public abstract class StringColorIds {
   public static int colorAccent = 2131100454;
   public static int colorBackground = 2131100456;
   public static int colorPrimary = 2131100453;
   public static int colorText = 2131100457;
   public static int stringButton = 2131099703;
   public static int stringError = 2131099690;
   public static int stringHelp = 2131099707;
   public static int stringHint = 2131099689;
   public static int stringLabel = 2131099702;
   public static int stringLevel = 2131099709;
   public static int stringScore = 2131099708;
   public static int stringSubtitle = 2131099671;
   public static int stringTitle = 2131099670;
}
