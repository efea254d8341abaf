/*
 * Holds a flat table of named int constants, one public static field per name, with no methods and
 * no logic. Values run in declaration order from 0x7f010000 upward by one per field, so every
 * field's value differs from every other's and together they form one unbroken range that callers
 * read directly by field name.
 */
package app.resources9;

/**
 * Declared abstract with no abstract members, so it cannot be instantiated with new but can still
 * be subclassed; every member is static, so callers never need an instance and read the fields
 * through the class name.
 */
public abstract class AnimResources {

    /**
     * The fields are not final, so they are not compile-time constants: the compiler does not
     * inline them into callers, any code can reassign them at runtime, and they cannot serve as
     * case labels in a switch statement. This first field holds the lowest value in the range.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * Declaration order is alphabetical by name, and the low part of each value tracks that order:
     * here the thirteenth field holds 0x7f01000c, twelve above the first, since each step adds
     * one.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01000e;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010011;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010012;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010013;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010014;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010015;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010016;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010017;
    public static int cycle_error = 0x7f010018;
    public static int decelerated_slide_up = 0x7f010019;
    public static int design_bottom_sheet_slide_in = 0x7f01001a;
    public static int design_bottom_sheet_slide_out = 0x7f01001b;
    public static int design_snackbar_in = 0x7f01001c;
    public static int design_snackbar_out = 0x7f01001d;
    public static int enter_from_left = 0x7f01001e;
    public static int enter_from_right = 0x7f01001f;
    public static int exit_to_left = 0x7f010020;
    public static int exit_to_right = 0x7f010021;
    public static int factor_two_decelerator = 0x7f010022;
    public static int fade_out = 0x7f010023;
    public static int fadein_short = 0x7f010024;
    public static int fadeout = 0x7f010025;
    public static int fadeout_search = 0x7f010026;
    /**
     * The same pattern lets a value be found from its position, for example this is the fortieth
     * field, so it holds 0x7f010000 plus 39, which is 0x7f010027.
     */
    public static int fragment_fast_out_extra_slow_in = 0x7f010027;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f010028;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f010029;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f01002a;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f01002b;
    public static int m3_bottom_sheet_slide_in = 0x7f01002c;
    public static int m3_bottom_sheet_slide_out = 0x7f01002d;
    public static int m3_motion_fade_enter = 0x7f01002e;
    public static int m3_motion_fade_exit = 0x7f01002f;
    public static int m3_side_sheet_enter_from_left = 0x7f010030;
    public static int m3_side_sheet_enter_from_right = 0x7f010031;
    public static int m3_side_sheet_exit_to_left = 0x7f010032;
    public static int m3_side_sheet_exit_to_right = 0x7f010033;
    public static int material_fade_in = 0x7f010034;
    public static int material_fade_out = 0x7f010035;
    public static int material_grow_fade_in_from_bottom = 0x7f010036;
    public static int mtrl_bottom_sheet_slide_in = 0x7f010037;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010038;
    public static int mtrl_card_lowers_interpolator = 0x7f010039;
    public static int nav_default_enter_anim = 0x7f01003a;
    public static int nav_default_exit_anim = 0x7f01003b;
    public static int nav_default_pop_enter_anim = 0x7f01003c;
    public static int nav_default_pop_exit_anim = 0x7f01003d;
    public static int no_move_animation = 0x7f01003e;
    public static int shake = 0x7f01003f;
    public static int shake_disable = 0x7f010040;
    public static int slide_in_from_bottom_open_exit = 0x7f010041;
    public static int slide_in_from_bottom_with_alpha = 0x7f010042;
    public static int slide_in_from_right = 0x7f010043;
    public static int slide_in_from_right_medium_speed = 0x7f010044;
    public static int slide_in_left_to_right = 0x7f010045;
    public static int slide_in_right_to_left = 0x7f010046;
    public static int slide_out_left_to_right = 0x7f010047;
    public static int slide_out_right_to_left = 0x7f010048;
    public static int slide_out_to_bottom = 0x7f010049;
    public static int slide_out_to_bottom_open_exit = 0x7f01004a;
    /**
     * The last field holds the top of the range: there are 76 fields at offsets 0 through 75, and
     * 75 is 0x4b.
     */
    public static int slide_out_to_right_medium_speed = 0x7f01004b;
}
