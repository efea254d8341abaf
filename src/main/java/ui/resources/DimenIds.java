/*
 * Dimension ids as public, non-final ints in name order with rising values.
 */
package ui.resources;

public abstract class DimenIds {
    public static int input_height = 2131165579;
    public static int input_layout_height = 2131165580;
    /**
     * The four logo entries take consecutive values, from 2131165645 to 2131165648.
     */
    public static int logo_height = 2131165645;
    public static int logo_large_height = 2131165646;
    public static int logo_large_width = 2131165647;
    public static int logo_width = 2131165648;
    public static int primary_button_height = 2131166350;
    /**
     * The six standard_ margin entries run consecutively from 2131166466 to 2131166471, with
     * standard_margin in the middle by name order.
     */
    public static int standard_double_margin = 2131166466;
    public static int standard_half_margin = 2131166467;
    public static int standard_margin = 2131166468;
    public static int standard_one_half_margin = 2131166469;
    public static int standard_quarter_margin = 2131166470;
    public static int standard_three_quarters_margin = 2131166471;
}
