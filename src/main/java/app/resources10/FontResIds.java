/*
 * Holds three font resource IDs as public static ints, read through the class name.
 */
package app.resources10;

public abstract class FontResIds {

    public static int mabry = 2131296256;
    public static int mabry_bold = 2131296257;
    public static int mabry_regular = 2131296258;
}
