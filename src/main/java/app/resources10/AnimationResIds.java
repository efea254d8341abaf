/*
 * Names animation resource IDs as public static int fields of an abstract class, so code reads
 * them as AnimationResIds.fade_out and so on without an instance. The fields are not final, so the
 * first read of any of them initializes the class, and every field gets its literal at that point.
 */
package app.resources10;

/**
 * Collection of IDs used for the animation resources of this module.
 */
public abstract class AnimationResIds {

    /**
     * Because none of these fields is final, none is a compile-time constant. Each read goes to
     * the field at run time, so none can serve as a switch case label or an annotation value. An
     * assignment anywhere changes the value that every later reader sees.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771982;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    public static int cycle_error = 2130771992;
    public static int decelerated_slide_up = 2130771993;
    public static int design_bottom_sheet_slide_in = 2130771994;
    public static int design_bottom_sheet_slide_out = 2130771995;
    public static int design_snackbar_in = 2130771996;
    public static int design_snackbar_out = 2130771997;
    public static int enter_from_left = 2130771998;
    public static int enter_from_right = 2130771999;
    public static int exit_to_left = 2130772000;
    public static int exit_to_right = 2130772001;
    public static int factor_two_decelerator = 2130772002;
    public static int fade_out = 2130772003;
    public static int fadein_short = 2130772004;
    public static int fadeout = 2130772005;
    public static int fadeout_search = 2130772006;
    public static int fragment_fast_out_extra_slow_in = 2130772007;
    public static int linear_indeterminate_line1_head_interpolator = 2130772008;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772009;
    public static int linear_indeterminate_line2_head_interpolator = 2130772010;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772011;
    public static int m3_bottom_sheet_slide_in = 2130772012;
    public static int m3_bottom_sheet_slide_out = 2130772013;

    /**
     * The blank line above and the order of declaration have no effect, since each field takes
     * only its own literal.
     */
    public static int m3_motion_fade_enter = 2130772014;
    public static int m3_motion_fade_exit = 2130772015;
    public static int m3_side_sheet_enter_from_left = 2130772016;
    public static int m3_side_sheet_enter_from_right = 2130772017;
    public static int m3_side_sheet_exit_to_left = 2130772018;
    public static int m3_side_sheet_exit_to_right = 2130772019;
    public static int material_fade_in = 2130772020;
    public static int material_fade_out = 2130772021;
    public static int material_grow_fade_in_from_bottom = 2130772022;
    public static int mtrl_bottom_sheet_slide_in = 2130772023;
    public static int mtrl_bottom_sheet_slide_out = 2130772024;
    public static int mtrl_card_lowers_interpolator = 2130772025;
    public static int nav_default_enter_anim = 2130772026;
    public static int nav_default_exit_anim = 2130772027;
    public static int nav_default_pop_enter_anim = 2130772028;
    public static int nav_default_pop_exit_anim = 2130772029;
    public static int no_move_animation = 2130772030;
    public static int shake = 2130772031;
    public static int shake_disable = 2130772032;
    public static int slide_in_from_bottom_open_exit = 2130772033;
    public static int slide_in_from_bottom_with_alpha = 2130772034;
    public static int slide_in_from_right = 2130772035;
    public static int slide_in_from_right_medium_speed = 2130772036;
    public static int slide_in_left_to_right = 2130772037;
    public static int slide_in_right_to_left = 2130772038;
    public static int slide_out_left_to_right = 2130772039;
    public static int slide_out_right_to_left = 2130772040;
    public static int slide_out_to_bottom = 2130772041;
    public static int slide_out_to_bottom_open_exit = 2130772042;
    public static int slide_out_to_right_medium_speed = 2130772043;
}
