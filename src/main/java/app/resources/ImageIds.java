/*
 * Maps names of images, among them two icons and thirteen numbered balls, to integer identifiers
 * held in static fields.
 */
package app.resources;

/**
 * Abstract with only static members, so it cannot be instantiated directly; the fields are not
 * final, so any code can reassign them and every reader then sees the new value.
 */
public abstract class ImageIds {
   public static int iconMic = 2131231156;
   public static int iconSpeaker = 2131231161;
   public static int imageArrow = 2131230851;
   public static int imageBackground = 2131230768;
   /**
    * The ball values rise with the ball number but are not contiguous, so a ball's identifier
    * cannot be computed from imageBall1 plus an offset.
    */
   public static int imageBall1 = 2131231080;
   public static int imageBall10 = 2131231102;
   public static int imageBall11 = 2131231105;
   public static int imageBall12 = 2131231121;
   public static int imageBall13 = 2131231122;
   public static int imageBall2 = 2131231081;
   public static int imageBall3 = 2131231082;
   public static int imageBall4 = 2131231083;
   public static int imageBall5 = 2131231084;
   public static int imageBall6 = 2131231085;
   public static int imageBall7 = 2131231086;
   public static int imageBall8 = 2131231087;
   public static int imageBall9 = 2131231091;
   public static int imageBubble = 2131230776;
   public static int imageButtonPlay = 2131230822;
   public static int imageCharacter = 2131230769;
   public static int imageCloseIcon = 2131230883;
   public static int imageCloud = 2131230774;
   public static int imageFrame = 2131230844;
   public static int imageHeart = 2131230770;
   public static int imageLogo = 2131230974;
   public static int imageMenu = 2131230916;
   public static int imagePanel = 2131230843;
   public static int imageStar = 2131230773;
}
