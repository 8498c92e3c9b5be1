/*
 * Holds named int ids as static fields that other code reads directly. The class is abstract and
 * has no instance members, so it is never instantiated and every access goes through the class
 * name.
 */
package app.core;

/**
 * Resource ids referenced by this package.
 */
public abstract class CoreResourceIds {
    /**
     * Each field is a mutable static int rather than a static final. The values are therefore not
     * compile-time constants: they cannot serve as switch case labels, are not inlined into
     * callers, and any code may reassign them at run time.
     */
    static public int coreA = 0x7f060072;
    static public int coreB = 0x7f06007c;
    static public int coreC = 0x7f06008b;
    static public int coreD = 0x7f06008c;
    static public int coreE = 0x7f060092;
    static public int coreF = 0x7f0600b4;
    static public int coreG = 0x7f0600b5;
    static public int coreH = 0x7f0600b8;
    static public int coreI = 0x7f0600b9;
    static public int coreJ = 0x7f0600ba;
    static public int coreK = 0x7f0600f5;
    static public int coreL = 0x7f0600f7;
    static public int coreM = 0x7f0600f9;
    static public int coreN = 0x7f0600fa;
    static public int coreO = 0x7f060157;
    static public int coreP = 0x7f06022c;
    static public int coreQ = 0x7f06022d;
    static public int coreR = 0x7f06022e;
    static public int coreS = 0x7f060234;
    static public int coreT = 0x7f06023c;
    static public int coreU = 0x7f06023d;
    static public int coreV = 0x7f06023e;
    static public int coreW = 0x7f06023f;
    static public int coreX = 0x7f060240;
    static public int coreY = 0x7f060241;
    static public int coreZ = 0x7f060242;
    /**
     * Values rise strictly from field to field with no repeats, and all share the 0x7f06 high
     * half. After coreZ the naming continues with an Upper prefix rather than wrapping back to the
     * start.
     */
    static public int coreUpperA = 0x7f060243;
    static public int coreUpperB = 0x7f060244;
    static public int coreUpperC = 0x7f060245;
    static public int coreUpperD = 0x7f060249;
    static public int coreUpperE = 0x7f06024a;
    static public int coreUpperF = 0x7f060279;
    static public int coreUpperG = 0x7f06027a;
    static public int coreUpperH = 0x7f06027c;
    static public int coreUpperI = 0x7f060280;
    static public int coreUpperJ = 0x7f060281;
    static public int coreUpperK = 0x7f060282;
    static public int coreUpperL = 0x7f06028e;
    static public int coreUpperM = 0x7f06028f;
    static public int coreUpperN = 0x7f060290;
    static public int coreUpperO = 0x7f060291;
    static public int coreUpperP = 0x7f060292;
    static public int coreUpperQ = 0x7f0602aa;
    static public int coreUpperR = 0x7f0602c7;
    static public int coreUpperS = 0x7f0602e9;
    static public int coreUpperT = 0x7f0602f5;
    static public int coreUpperU = 0x7f060302;
    static public int coreUpperV = 0x7f060303;
    static public int coreUpperW = 0x7f060304;
    static public int coreUpperX = 0x7f060305;
}
