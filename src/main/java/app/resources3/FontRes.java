/*
 * Static int IDs for three font entries, consecutive in name order.
 */
package app.resources3;

public abstract class FontRes {
    public static int mabry = 2131296256;
    public static int mabry_bold = 2131296257;
    public static int mabry_regular = 2131296258;
}
