package app.media;

/**
 * Resource ids referenced by this package.
 */
public abstract class MediaResourceIds {
    /**
     * Not final, so this cannot serve as a switch case label.
     */
    static public int first = 0x7f0801cb;
}
