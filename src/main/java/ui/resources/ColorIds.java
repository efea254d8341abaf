/*
 * Color ids as public, non-final ints, declared in name order with rising values.
 */
package ui.resources;

public abstract class ColorIds {
    public static int backgroundColorNote = 2131099678;
    public static int black = 2131099686;
    /**
     * Names mix camelCase and snake_case, such as label_color beside lineColor, so refer to each
     * one exactly as spelled.
     */
    public static int label_color = 2131099840;
    public static int lineColor = 2131099842;
    public static int primaryColor = 2131100511;
    public static int searchViewBorderColor = 2131100538;
    public static int stroke_color = 2131100573;
    public static int textColor = 2131100584;
    public static int textColorLink = 2131100585;
    public static int textColorNote = 2131100586;
    public static int text_color_primary = 2131100587;
    public static int text_color_secondary = 2131100588;
    public static int white = 2131100610;
}
