/*
 * Keeps a second table of named int ids as static fields on an abstract class that is never
 * instantiated, read through the class name just like the core table.
 */
package app.core;

/**
 * Resource ids referenced by this package.
 */
public abstract class ExtraResourceIds {
    /**
     * These values all share the 0x7f10 high half, apart from the 0x7f06 range of the core table,
     * and they ascend with no repeats.
     */
    static public int extraA = 0x7f100022;
    static public int extraB = 0x7f100028;
    static public int extraC = 0x7f100029;
    static public int extraD = 0x7f10002a;
    static public int extraE = 0x7f10002b;
    static public int extraF = 0x7f100042;
    static public int extraG = 0x7f100045;
    static public int extraH = 0x7f100088;
    static public int extraI = 0x7f100095;
    static public int extraJ = 0x7f100096;
    static public int extraK = 0x7f10009b;
    static public int extraL = 0x7f10009c;
    static public int extraM = 0x7f1000a4;
    static public int extraN = 0x7f1000ab;
    static public int extraO = 0x7f1000ac;
    static public int extraP = 0x7f1000ad;
    static public int extraQ = 0x7f1000ae;
    static public int extraR = 0x7f1000af;
    static public int extraS = 0x7f1000c8;
    static public int extraT = 0x7f1000e6;
}
