/*
 * Holds a single menu resource identifier in a mutable static int.
 */
package app.resources5;

public abstract class MenuResources {
    public static int menu_color_picker = 2131689473;
}
