/*
 * Holds two mutable static integer identifiers for menu resources.
 */
package app.ids;

public abstract class MenuIds {
   public static int menu_color_picker = 2131689473;
   public static int menu_edit_profile_fragment = 2131689474;
}
