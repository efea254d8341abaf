/*
 * Lists font resource identifiers as mutable static int fields.
 */
package app.resources5;

public abstract class FontResources {
    public static int mabry = 2131296256;
    public static int mabry_bold = 2131296257;
    public static int mabry_regular = 2131296258;
}
