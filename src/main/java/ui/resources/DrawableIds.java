/*
 * Drawable ids as public, non-final ints, so they can be reassigned; values rise with declaration
 * order.
 */
package ui.resources;

public abstract class DrawableIds {
    public static int address_lookup_search_border = 2131230876;
    public static int address_lookup_search_input_arrow = 2131230877;
    public static int cursor_shape = 2131231091;
    public static int ic_placeholder_image = 2131231420;
}
