/*
 * Holds three mutable static int resource ids for the mabry font entries.
 */
package app.resources7;

public abstract class FontIds {
    public static int mabry = 2131296256;
    public static int mabry_bold = 2131296257;
    public static int mabry_regular = 2131296258;
}
