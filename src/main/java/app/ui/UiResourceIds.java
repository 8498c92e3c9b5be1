package app.ui;

/**
 * Resource ids referenced by this package.
 */
public abstract class UiResourceIds {
    /**
     * Not final, so javac never inlines these and every reader sees the current value.
     */
    static public int first = 0x7f060096;
    static public int second = 0x7f060097;
    static public int third = 0x7f060098;
}
