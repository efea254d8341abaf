/*
 * Integer identifiers for three font resources, consecutive in name order, held in non-final
 * static fields.
 */
package app.resources;

public abstract class FontResourceIds {
    public static int mabry = 2131296256;
    public static int mabry_bold = 2131296257;
    public static int mabry_regular = 2131296258;
}
