/*
 * Attribute ids as public static ints; they aren't final, so they aren't inlined and can be
 * reassigned.
 */
package ui.resources;

public abstract class AttrIds {
    public static int adyenCustomTabsNavigationBarColor = 2130968625;
    public static int adyenCustomTabsNavigationBarDividerColor = 2130968626;
    public static int adyenCustomTabsSecondaryToolbarColor = 2130968627;
    public static int adyenCustomTabsToolbarColor = 2130968628;
    /**
     * These last three equal the StyleableIds.RoundCornerImageView array entries, in this order.
     */
    public static int adyenRadius = 2130968629;
    public static int adyenStrokeColor = 2130968630;
    public static int adyenStrokeWidth = 2130968631;
}
