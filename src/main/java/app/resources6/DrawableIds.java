/*
 * Maps 972 names to distinct int values through public static fields on an abstract class, so
 * other code reads a value by class and field name, for example DrawableIds.ab_background, with no
 * instance and no method call. The class has no behavior: literal initializers set the values
 * once, when the class is initialized, and no field refers to another. Values rise strictly in
 * declaration order, mostly one apart, so a number can be mapped back to at most one name. Related
 * names, such as a state and its _checked or _selected partner, usually sit on neighboring lines
 * with neighboring values, though no code ties them together.
 */
package app.resources6;

/**
 * Being abstract, the class cannot be created with new, though a subclass could be; with no
 * constructor declared, the compiler supplies a no-argument one. No field is final, so none is a
 * compile-time constant. Each read fetches the current value at run time, any code may assign a
 * new value that every later reader then sees, and no field can serve as a case label in a switch
 * statement.
 */
public abstract class DrawableIds {
    /**
     * This holds the lowest value in the table, 2131230773, and white_ripple at the end holds the
     * highest, 2131231779. That span covers 1007 numbers and 972 of them are used, so 35 numbers
     * inside the range belong to no field here; a reverse lookup for one of those finds nothing.
     */
    public static int ab_background = 2131230773;
    /**
     * From here down to address, 103 fields step by exactly one with no skipped number: address is
     * 102 lines further down and 102 higher, at 2131230875. Each initializer is its own literal,
     * so changing one value leaves its neighbors as they are.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230774;
    public static int abc_action_bar_item_background_material = 2131230775;
    public static int abc_btn_borderless_material = 2131230776;
    /**
     * A name and its variants sit together here, and so do their values: 2131230777 to 2131230780
     * for the check series and 2131230783 to 2131230786 for the radio series. No code links a
     * variant to its base, so a caller must name each field exactly rather than add an offset.
     */
    public static int abc_btn_check_material = 2131230777;
    public static int abc_btn_check_material_anim = 2131230778;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230779;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230780;
    public static int abc_btn_colored_material = 2131230781;
    public static int abc_btn_default_mtrl_shape = 2131230782;
    public static int abc_btn_radio_material = 2131230783;
    public static int abc_btn_radio_material_anim = 2131230784;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230785;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230786;
    /**
     * Only two switch frames exist, at 2131230787 and 2131230788. The digits in the names are part
     * of the identifiers and play no part in the values.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230787;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230788;
    public static int abc_cab_background_internal_bg = 2131230789;
    public static int abc_cab_background_top_material = 2131230790;
    public static int abc_cab_background_top_mtrl_alpha = 2131230791;
    public static int abc_control_background_material = 2131230792;
    public static int abc_dialog_material_background = 2131230793;
    public static int abc_edit_text_material = 2131230794;
    /**
     * Thirteen abc_ic_ fields follow one another at 2131230795 through 2131230807, ending just
     * before the holo list entries.
     */
    public static int abc_ic_ab_back_material = 2131230795;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230796;
    public static int abc_ic_clear_material = 2131230797;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230798;
    public static int abc_ic_go_search_api_material = 2131230799;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230800;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230801;
    public static int abc_ic_menu_overflow_material = 2131230802;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230803;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230804;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230805;
    public static int abc_ic_search_api_material = 2131230806;
    public static int abc_ic_voice_search_api_material = 2131230807;
    /**
     * In each dark and light pair below, the light value is the dark value plus one, for example
     * 2131230808 and 2131230809 here, or 2131230820 and 2131230821 for abc_list_selector_holo.
     * abc_list_focused_holo and abc_list_longpressed_holo have no such partner.
     */
    public static int abc_item_background_holo_dark = 2131230808;
    public static int abc_item_background_holo_light = 2131230809;
    public static int abc_list_divider_material = 2131230810;
    public static int abc_list_divider_mtrl_alpha = 2131230811;
    public static int abc_list_focused_holo = 2131230812;
    public static int abc_list_longpressed_holo = 2131230813;
    public static int abc_list_pressed_holo_dark = 2131230814;
    public static int abc_list_pressed_holo_light = 2131230815;
    public static int abc_list_selector_background_transition_holo_dark = 2131230816;
    public static int abc_list_selector_background_transition_holo_light = 2131230817;
    public static int abc_list_selector_disabled_holo_dark = 2131230818;
    public static int abc_list_selector_disabled_holo_light = 2131230819;
    public static int abc_list_selector_holo_dark = 2131230820;
    public static int abc_list_selector_holo_light = 2131230821;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230822;
    public static int abc_popup_background_mtrl_mult = 2131230823;
    /**
     * The three rating bar fields take 2131230824, 2131230825 and 2131230826, in the order
     * indicator, material, small.
     */
    public static int abc_ratingbar_indicator_material = 2131230824;
    public static int abc_ratingbar_material = 2131230825;
    public static int abc_ratingbar_small_material = 2131230826;
    /**
     * The five scrubber fields occupy 2131230827 through 2131230831. The two numbered to_pressed
     * frames are adjacent at 2131230828 and 2131230829.
     */
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230827;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230828;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230829;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230830;
    public static int abc_scrubber_track_mtrl_alpha = 2131230831;
    /**
     * The thumb, tick mark and track entries take three consecutive values, 2131230832 to
     * 2131230834.
     */
    public static int abc_seekbar_thumb_material = 2131230832;
    public static int abc_seekbar_tick_mark_material = 2131230833;
    public static int abc_seekbar_track_material = 2131230834;
    public static int abc_spinner_mtrl_am_alpha = 2131230835;
    public static int abc_spinner_textfield_background_material = 2131230836;
    public static int abc_star_black_48dp = 2131230837;
    public static int abc_star_half_black_48dp = 2131230838;
    public static int abc_switch_thumb_material = 2131230839;
    public static int abc_switch_track_mtrl_alpha = 2131230840;
    public static int abc_tab_indicator_material = 2131230841;
    public static int abc_tab_indicator_mtrl_alpha = 2131230842;
    public static int abc_text_cursor_material = 2131230843;
    /**
     * The left, middle and right handles are consecutive, 2131230844, 2131230845 and 2131230846,
     * so their numeric order matches their left-to-right naming.
     */
    public static int abc_text_select_handle_left_mtrl = 2131230844;
    public static int abc_text_select_handle_middle_mtrl = 2131230845;
    public static int abc_text_select_handle_right_mtrl = 2131230846;
    /**
     * The plain and search text field entries each have an activated and a default form, at
     * 2131230847 and 2131230848 and then 2131230849 and 2131230850. abc_textfield_search_material
     * at 2131230851 stands alone.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230847;
    public static int abc_textfield_default_mtrl_alpha = 2131230848;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230849;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230850;
    public static int abc_textfield_search_material = 2131230851;
    public static int abc_vector_test = 2131230852;
    /**
     * At 2131230853 this follows abc_vector_test by exactly one, so the step-by-one run carries on
     * across the change of prefix.
     */
    public static int account_restricted = 2131230853;
    /**
     * The seventeen activity_ fields take 2131230854 through 2131230870 with no skipped number.
     */
    public static int activity_ao_icon = 2131230854;
    public static int activity_ci_icon = 2131230855;
    public static int activity_green_clock = 2131230856;
    public static int activity_icon_canceled = 2131230857;
    public static int activity_info = 2131230858;
    /**
     * The five currency-suffixed icons, at 2131230859 to 2131230863, are mirrored by five _other_
     * icons at 2131230864 to 2131230868 in the same suffix order. So each _other_ value is its
     * plain counterpart plus 5, for example 2131230859 plus 5 gives 2131230864. That offset holds
     * only while both runs stay unbroken.
     */
    public static int activity_mo_icon_chf = 2131230859;
    public static int activity_mo_icon_eur = 2131230860;
    public static int activity_mo_icon_gbp = 2131230861;
    public static int activity_mo_icon_sek = 2131230862;
    public static int activity_mo_icon_usd = 2131230863;
    public static int activity_mo_other_icon_chf = 2131230864;
    public static int activity_mo_other_icon_eur = 2131230865;
    public static int activity_mo_other_icon_gbp = 2131230866;
    public static int activity_mo_other_icon_sek = 2131230867;
    public static int activity_mo_other_icon_usd = 2131230868;
    public static int activity_sold_elsewhere_icon = 2131230869;
    public static int activity_waiting_icon = 2131230870;
    /**
     * The half, off and on star fields take 2131230871, 2131230872 and 2131230873; the order
     * follows the suffix names, not any on-or-off meaning.
     */
    public static int ad_star_button_half = 2131230871;
    public static int ad_star_button_off = 2131230872;
    public static int ad_star_button_on = 2131230873;
    public static int add_delivery_add_close_icon = 2131230874;
    public static int address = 2131230875;
    /**
     * The value jumps from 2131230875 on the line above to 2131230878 here, so 2131230876 and
     * 2131230877 have no field in this class.
     */
    public static int address_screen_header_image = 2131230878;
    /**
     * A second jump, from 2131230878 to 2131230882, leaves 2131230879 through 2131230881 without a
     * field.
     */
    public static int appbar_layout_gradient_shop = 2131230882;
    public static int arrow_right_white = 2131230883;
    /**
     * A one-number gap lies here: 2131230884 is skipped between arrow_right_white and this field.
     * The two avd_ password entries then sit together at 2131230885 and 2131230886.
     */
    public static int avd_hide_password = 2131230885;
    public static int avd_show_password = 2131230886;
    /**
     * Twelve background_ fields spread over thirteen numbers, 2131230887 to 2131230899, because of
     * the single gap below.
     */
    public static int background_blue_25 = 2131230887;
    public static int background_blue_25_rounded_corners_12 = 2131230888;
    public static int background_card_overlay = 2131230889;
    public static int background_dark_green_10 = 2131230890;
    public static int background_dark_green_100_rounded_corners_12 = 2131230891;
    public static int background_dark_green_200_rounded_corners_12 = 2131230892;
    public static int background_dark_green_25_underline = 2131230893;
    public static int background_dark_green_5 = 2131230894;
    /**
     * 2131230895 is skipped, so background_dark_green_5 at 2131230894 and this field at 2131230896
     * are two apart.
     */
    public static int background_pill = 2131230896;
    public static int background_pill_dark_green_10 = 2131230897;
    public static int background_pill_premium = 2131230898;
    public static int background_voucher_shparkles = 2131230899;
    /**
     * The seven badge_background_ fields run unbroken from 2131230900 to 2131230906. badge_return
     * and badge_warranty follow at 2131230907 and 2131230908.
     */
    public static int badge_background_blue_200 = 2131230900;
    public static int badge_background_blue_25 = 2131230901;
    public static int badge_background_dark_green_25 = 2131230902;
    public static int badge_background_green_25 = 2131230903;
    public static int badge_background_red_10 = 2131230904;
    public static int badge_background_yellow_100 = 2131230905;
    public static int badge_background_yellow_25 = 2131230906;
    public static int badge_return = 2131230907;
    public static int badge_warranty = 2131230908;
    public static int ban = 2131230909;
    public static int bank_statement = 2131230910;
    public static int benefits_checkmark = 2131230911;
    /**
     * The 24 bg_ fields are consecutive, 2131230912 to 2131230935: the last is 23 lines and 23
     * values after this one.
     */
    public static int bg_always_rounded_gray = 2131230912;
    public static int bg_always_rounded_green = 2131230913;
    public static int bg_always_rounded_paypal_blue = 2131230914;
    public static int bg_deal_success = 2131230915;
    public static int bg_discover_item = 2131230916;
    public static int bg_fbs_gradient = 2131230917;
    public static int bg_fullscreen_dynopop_primary_rounded = 2131230918;
    public static int bg_gradient_light_grey = 2131230919;
    public static int bg_gradient_pink_to_yellow = 2131230920;
    public static int bg_real_transparent_border_bottom_gray = 2131230921;
    public static int bg_round_corners_border_dark_green_25 = 2131230922;
    public static int bg_round_corners_border_dark_green_50 = 2131230923;
    public static int bg_round_corners_border_dark_green_75 = 2131230924;
    public static int bg_round_corners_border_green = 2131230925;
    public static int bg_round_corners_border_green_thin = 2131230926;
    public static int bg_round_corners_dark_green_75 = 2131230927;
    /**
     * The digit-count fields are not in numeric order by count: single is 2131230928, three is
     * 2131230930 and two is 2131230933. A caller choosing one by digit count must name the field;
     * it cannot be computed from the count.
     */
    public static int bg_single_digit_orange_text = 2131230928;
    public static int bg_splashscreen_peldarex = 2131230929;
    public static int bg_three_digits_orange_text = 2131230930;
    public static int bg_top_bottom_gray_white = 2131230931;
    public static int bg_transparent_border_bottom_gray = 2131230932;
    public static int bg_two_digits_orange_text = 2131230933;
    public static int bg_white_border_dark_green_10 = 2131230934;
    public static int bg_white_round_corners_border_dark_green_25 = 2131230935;
    public static int borderless_button = 2131230936;
    public static int bottom_rounded_grey_bgd = 2131230937;
    /**
     * 2131230938 is skipped before this field. The three bottom_sheet_shape entries then take
     * 2131230939 to 2131230941.
     */
    public static int bottom_sheet_shape = 2131230939;
    public static int bottom_sheet_shape_blue_25 = 2131230940;
    public static int bottom_sheet_shape_shparkle = 2131230941;
    /**
     * Each resting state is followed by the animation that leaves it: checked 2131230942 then
     * checked_to_unchecked 2131230943, unchecked 2131230944 then unchecked_to_checked 2131230945.
     * The radio off and on pairs repeat the pattern at 2131230946 to 2131230949.
     */
    public static int btn_checkbox_checked_mtrl = 2131230942;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230943;
    public static int btn_checkbox_unchecked_mtrl = 2131230944;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230945;
    public static int btn_radio_off_mtrl = 2131230946;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230947;
    public static int btn_radio_on_mtrl = 2131230948;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230949;
    public static int btn_send = 2131230950;
    /**
     * The fourteen button_ fields run without a gap from 2131230951 to 2131230964.
     */
    public static int button_apple_black = 2131230951;
    public static int button_change_rounded_corner = 2131230952;
    public static int button_close = 2131230953;
    public static int button_dark_green_5 = 2131230954;
    public static int button_default_green = 2131230955;
    public static int button_default_grey = 2131230956;
    public static int button_default_white = 2131230957;
    public static int button_facebook_blue = 2131230958;
    public static int button_gray_disabled = 2131230959;
    public static int button_myshpock = 2131230960;
    public static int button_paypal_blue = 2131230961;
    public static int button_pressed_grey = 2131230962;
    public static int button_rounded_light_grey = 2131230963;
    public static int button_selector_grey = 2131230964;
    public static int cancelled_dark = 2131230965;
    /**
     * The value steps from 2131230965 to 2131230968, leaving 2131230966 and 2131230967 unassigned.
     */
    public static int cap_hpi_logo = 2131230968;
    /**
     * Another two-number gap, 2131230969 and 2131230970, lies between cap_hpi_logo and this field.
     */
    public static int category_selector_background_shape = 2131230971;
    public static int change_address_button_background = 2131230972;
    public static int chat_divider = 2131230973;
    /**
     * These two bubbles, 2131230974 and 2131230975, are separate from the dialog_chat_ bubbles
     * further down at 2131231112 and 2131231113, even though the names are close.
     */
    public static int chat_message_bubble_other = 2131230974;
    public static int chat_message_bubble_own = 2131230975;
    /**
     * Eight payment status fields cover every mix of content or header, other or own, and plain or
     * _rounded, at 2131230976 to 2131230983. In each pair the _rounded value is the plain value
     * plus one.
     */
    public static int chat_payment_status_bubble_content_other = 2131230976;
    public static int chat_payment_status_bubble_content_other_rounded = 2131230977;
    public static int chat_payment_status_bubble_content_own = 2131230978;
    public static int chat_payment_status_bubble_content_own_rounded = 2131230979;
    public static int chat_payment_status_bubble_header_other = 2131230980;
    public static int chat_payment_status_bubble_header_other_rounded = 2131230981;
    public static int chat_payment_status_bubble_header_own = 2131230982;
    public static int chat_payment_status_bubble_header_own_rounded = 2131230983;
    /**
     * The six checkbox_ fields take 2131230984 through 2131230989, with checkbox_selector last.
     */
    public static int checkbox_default_checked = 2131230984;
    public static int checkbox_default_green = 2131230985;
    public static int checkbox_default_unchecked = 2131230986;
    public static int checkbox_pressed_green = 2131230987;
    public static int checkbox_request_paypal = 2131230988;
    public static int checkbox_selector = 2131230989;
    public static int chevron_right = 2131230990;
    public static int chevron_right_green = 2131230991;
    public static int circle_corners_dark_green_10 = 2131230992;
    public static int circular_facebook_image = 2131230993;
    /**
     * Two single gaps surround this field: 2131230994 before it and 2131230996 after it have no
     * field.
     */
    public static int close_white_icon_shadow = 2131230995;
    /**
     * The 48 color_picker_ fields are consecutive from 2131230997 to 2131231044. Thirteen colors
     * each have a base, _checked and _unchecked field, which makes 39. The all and other entries
     * have four each, because of an extra _image, and checkmark adds one: 39 + 4 + 4 + 1 = 48.
     */
    public static int color_picker_all = 2131230997;
    public static int color_picker_all_checked = 2131230998;
    /**
     * Only all and other carry an _image variant, so code that builds the set of fields for each
     * color must not expect one for the plain colors.
     */
    public static int color_picker_all_image = 2131230999;
    public static int color_picker_all_unchecked = 2131231000;
    public static int color_picker_beige = 2131231001;
    public static int color_picker_beige_checked = 2131231002;
    public static int color_picker_beige_unchecked = 2131231003;
    public static int color_picker_black = 2131231004;
    public static int color_picker_black_checked = 2131231005;
    public static int color_picker_black_unchecked = 2131231006;
    public static int color_picker_blue = 2131231007;
    public static int color_picker_blue_checked = 2131231008;
    public static int color_picker_blue_unchecked = 2131231009;
    public static int color_picker_brown = 2131231010;
    public static int color_picker_brown_checked = 2131231011;
    public static int color_picker_brown_unchecked = 2131231012;
    /**
     * The single checkmark field sits between the brown and gold triples at 2131231013, so the
     * color triples are not evenly spaced across this block.
     */
    public static int color_picker_checkmark = 2131231013;
    public static int color_picker_gold = 2131231014;
    public static int color_picker_gold_checked = 2131231015;
    public static int color_picker_gold_unchecked = 2131231016;
    /**
     * This block spells the color gray, while ic_colour_grey further down uses grey; a search by
     * name must use each block's own spelling.
     */
    public static int color_picker_gray = 2131231017;
    public static int color_picker_gray_checked = 2131231018;
    public static int color_picker_gray_unchecked = 2131231019;
    public static int color_picker_green = 2131231020;
    public static int color_picker_green_checked = 2131231021;
    public static int color_picker_green_unchecked = 2131231022;
    public static int color_picker_orange = 2131231023;
    public static int color_picker_orange_checked = 2131231024;
    public static int color_picker_orange_unchecked = 2131231025;
    public static int color_picker_other = 2131231026;
    public static int color_picker_other_checked = 2131231027;
    public static int color_picker_other_image = 2131231028;
    public static int color_picker_other_unchecked = 2131231029;
    public static int color_picker_purple = 2131231030;
    public static int color_picker_purple_checked = 2131231031;
    public static int color_picker_purple_unchecked = 2131231032;
    public static int color_picker_red = 2131231033;
    public static int color_picker_red_checked = 2131231034;
    public static int color_picker_red_unchecked = 2131231035;
    public static int color_picker_silver = 2131231036;
    public static int color_picker_silver_checked = 2131231037;
    public static int color_picker_silver_unchecked = 2131231038;
    public static int color_picker_white = 2131231039;
    public static int color_picker_white_checked = 2131231040;
    public static int color_picker_white_unchecked = 2131231041;
    public static int color_picker_yellow = 2131231042;
    public static int color_picker_yellow_checked = 2131231043;
    public static int color_picker_yellow_unchecked = 2131231044;
    /**
     * Twenty-three com_facebook_ fields run unbroken from 2131231045 to 2131231067.
     */
    public static int com_facebook_auth_dialog_background = 2131231045;
    public static int com_facebook_auth_dialog_cancel_background = 2131231046;
    public static int com_facebook_auth_dialog_header_background = 2131231047;
    public static int com_facebook_button_background = 2131231048;
    public static int com_facebook_button_icon = 2131231049;
    public static int com_facebook_button_like_background = 2131231050;
    public static int com_facebook_button_like_icon_selected = 2131231051;
    public static int com_facebook_button_send_background = 2131231052;
    public static int com_facebook_button_send_icon_blue = 2131231053;
    public static int com_facebook_button_send_icon_white = 2131231054;
    public static int com_facebook_close = 2131231055;
    public static int com_facebook_favicon_blue = 2131231056;
    public static int com_facebook_profile_picture_blank_portrait = 2131231057;
    public static int com_facebook_profile_picture_blank_square = 2131231058;
    public static int com_facebook_send_button_icon = 2131231059;
    /**
     * The black and blue tooltip sets each have background, bottomnub, topnub and xout in the same
     * order, so each blue value is its black counterpart plus 4: 2131231060 plus 4 gives
     * 2131231064.
     */
    public static int com_facebook_tooltip_black_background = 2131231060;
    public static int com_facebook_tooltip_black_bottomnub = 2131231061;
    public static int com_facebook_tooltip_black_topnub = 2131231062;
    public static int com_facebook_tooltip_black_xout = 2131231063;
    public static int com_facebook_tooltip_blue_background = 2131231064;
    public static int com_facebook_tooltip_blue_bottomnub = 2131231065;
    public static int com_facebook_tooltip_blue_topnub = 2131231066;
    public static int com_facebook_tooltip_blue_xout = 2131231067;
    public static int common_full_open_on_phone = 2131231068;
    /**
     * Eighteen sign-in button fields take 2131231069 to 2131231086: icon and text forms, each with
     * dark and light groups of four plus one disabled entry. Each text field is its icon
     * counterpart plus 9, so icon_dark 2131231069 pairs with text_dark 2131231078.
     */
    public static int common_google_signin_btn_icon_dark = 2131231069;
    public static int common_google_signin_btn_icon_dark_focused = 2131231070;
    public static int common_google_signin_btn_icon_dark_normal = 2131231071;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231072;
    public static int common_google_signin_btn_icon_disabled = 2131231073;
    public static int common_google_signin_btn_icon_light = 2131231074;
    public static int common_google_signin_btn_icon_light_focused = 2131231075;
    public static int common_google_signin_btn_icon_light_normal = 2131231076;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231077;
    public static int common_google_signin_btn_text_dark = 2131231078;
    public static int common_google_signin_btn_text_dark_focused = 2131231079;
    public static int common_google_signin_btn_text_dark_normal = 2131231080;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231081;
    public static int common_google_signin_btn_text_disabled = 2131231082;
    public static int common_google_signin_btn_text_light = 2131231083;
    public static int common_google_signin_btn_text_light_focused = 2131231084;
    public static int common_google_signin_btn_text_light_normal = 2131231085;
    public static int common_google_signin_btn_text_light_normal_background = 2131231086;
    /**
     * The two compat_splash_screen fields take 2131231087 and 2131231088.
     */
    public static int compat_splash_screen = 2131231087;
    public static int compat_splash_screen_no_icon_background = 2131231088;
    public static int contact_info = 2131231089;
    public static int credit_card_availables = 2131231090;
    /**
     * 2131231091 is skipped, so credit_card_availables at 2131231090 and this field at 2131231092
     * are two apart.
     */
    public static int dark_green_25_avatar_placeholder = 2131231092;
    public static int dark_green_25_item_placeholder = 2131231093;
    public static int dark_green_75_progressbar = 2131231094;
    public static int dash_ot_selected = 2131231095;
    public static int dashed_line = 2131231096;
    public static int default_avatar = 2131231097;
    /**
     * Seven delivery_ fields run from 2131231098 to 2131231104, directly followed by the five
     * design_ fields at 2131231105 to 2131231109.
     */
    public static int delivery_logo_collect = 2131231098;
    public static int delivery_logo_parcel_force = 2131231099;
    public static int delivery_option_background = 2131231100;
    public static int delivery_own_courier = 2131231101;
    public static int delivery_p2g_d2d = 2131231102;
    public static int delivery_p2g_drop_off = 2131231103;
    public static int delivery_rm = 2131231104;
    public static int design_fab_background = 2131231105;
    public static int design_ic_visibility = 2131231106;
    public static int design_ic_visibility_off = 2131231107;
    public static int design_password_eye = 2131231108;
    public static int design_snackbar_background = 2131231109;
    /**
     * The border pair, 2131231110 and 2131231111, comes before the bubble pair, 2131231112 and
     * 2131231113; in each pair other comes first and own second.
     */
    public static int dialog_chat_message_border_other = 2131231110;
    public static int dialog_chat_message_border_own = 2131231111;
    public static int dialog_chat_message_bubble_other = 2131231112;
    public static int dialog_chat_message_bubble_own = 2131231113;
    public static int disclosure_indicator_icon = 2131231114;
    public static int discover_action_item_cta_bg = 2131231115;
    public static int discover_carousel_action_item_gradient = 2131231116;
    public static int discover_shop_window_gradient = 2131231117;
    public static int discover_trending_search_divider = 2131231118;
    public static int distance = 2131231119;
    public static int distance_overlay_close_button = 2131231120;
    public static int divider_settings = 2131231121;
    public static int divider_vertical_white = 2131231122;
    public static int drop_down_arrow = 2131231123;
    public static int edittext_background = 2131231124;
    public static int edittext_background_sell_edit = 2131231125;
    public static int edittext_red_sell_edit = 2131231126;
    public static int edittext_rounded_background_selector = 2131231127;
    public static int edittext_rounded_grey_background = 2131231128;
    public static int empty = 2131231129;
    public static int empty_avatar = 2131231130;
    public static int empty_list_icon = 2131231131;
    public static int envelope = 2131231132;
    public static int facebook = 2131231133;
    /**
     * Seven fbs_ fields take 2131231134 to 2131231140, green ones first, then the two red ones.
     */
    public static int fbs_green_arrow = 2131231134;
    public static int fbs_green_check = 2131231135;
    public static int fbs_green_clock = 2131231136;
    public static int fbs_green_star = 2131231137;
    public static int fbs_green_truck = 2131231138;
    public static int fbs_red_exclamation_point = 2131231139;
    public static int fbs_red_x = 2131231140;
    /**
     * The three filter_icon_ fields are consecutive at 2131231141 to 2131231143.
     */
    public static int filter_icon_car_model = 2131231141;
    public static int filter_icon_mileage = 2131231142;
    public static int filter_icon_registration_date = 2131231143;
    public static int follow_star_off_white_notification = 2131231144;
    public static int foreground_overlay = 2131231145;
    /**
     * The two googleg fields take 2131231146 and 2131231147; the two numbers after them are
     * skipped.
     */
    public static int googleg_disabled_color_18 = 2131231146;
    public static int googleg_standard_color_18 = 2131231147;
    /**
     * 2131231148 and 2131231149 have no field. The seven gradient_ fields then run from 2131231150
     * to 2131231156.
     */
    public static int gradient_dialog_success = 2131231150;
    public static int gradient_green = 2131231151;
    public static int gradient_green_25_to_blue_10 = 2131231152;
    public static int gradient_transparent_black = 2131231153;
    public static int gradient_transparent_black_inverse = 2131231154;
    public static int gradient_wallet_header = 2131231155;
    public static int gradient_white_to_dark_green_5_ttb = 2131231156;
    public static int graphic_envelope = 2131231157;
    public static int green_progress_drawable = 2131231158;
    public static int grey_x = 2131231159;
    public static int hermes = 2131231160;
    public static int hours = 2131231161;
    public static int iap_divider = 2131231162;
    public static int iap_header_intro = 2131231163;
    /**
     * The ic_ block begins here at 2131231164 and ends at ic_watchlist_tag, 2131231490. Its 317
     * fields span 327 numbers, so ten numbers inside it are skipped at the gaps marked below.
     */
    public static int ic_add = 2131231164;
    public static int ic_add_black = 2131231165;
    public static int ic_add_card = 2131231166;
    /**
     * Nine ic_address_ fields run unbroken from 2131231167 to 2131231175.
     */
    public static int ic_address_add = 2131231167;
    public static int ic_address_check = 2131231168;
    public static int ic_address_clear = 2131231169;
    public static int ic_address_home = 2131231170;
    public static int ic_address_list = 2131231171;
    public static int ic_address_partner = 2131231172;
    public static int ic_address_pin = 2131231173;
    public static int ic_address_vector = 2131231174;
    public static int ic_address_work = 2131231175;
    public static int ic_alert_24 = 2131231176;
    public static int ic_arrow_back_black_24 = 2131231177;
    public static int ic_arrow_down = 2131231178;
    public static int ic_arrow_down_24dp = 2131231179;
    public static int ic_arrow_down_dg = 2131231180;
    public static int ic_arrow_up = 2131231181;
    public static int ic_avatar_fill_24 = 2131231182;
    /**
     * 2131231183 is skipped between ic_avatar_fill_24 and this field. The filled and outline bell
     * pair then takes 2131231184 and 2131231185.
     */
    public static int ic_bell_filled_24 = 2131231184;
    public static int ic_bell_outline_24 = 2131231185;
    /**
     * Each numbered bullet's value is 2131231185 plus its number: ic_bullet_1 gives 2131231186 and
     * ic_bullet_4 gives 2131231189. The formula holds only while these four lines stay in order
     * with no gap.
     */
    public static int ic_bullet_1 = 2131231186;
    public static int ic_bullet_2 = 2131231187;
    public static int ic_bullet_3 = 2131231188;
    public static int ic_bullet_4 = 2131231189;
    /**
     * Six buyer protection fields follow one another at 2131231190 to 2131231195.
     */
    public static int ic_buyer_protection = 2131231190;
    public static int ic_buyer_protection_big = 2131231191;
    public static int ic_buyer_protection_outline = 2131231192;
    public static int ic_buyer_protection_secure = 2131231193;
    public static int ic_buyer_protection_support = 2131231194;
    public static int ic_buyer_protection_wallet = 2131231195;
    /**
     * Each call icon is followed by its _low variant, one higher: answer 2131231196 and
     * 2131231197, answer_video 2131231198 and 2131231199, decline 2131231200 and 2131231201.
     */
    public static int ic_call_answer = 2131231196;
    public static int ic_call_answer_low = 2131231197;
    public static int ic_call_answer_video = 2131231198;
    public static int ic_call_answer_video_low = 2131231199;
    public static int ic_call_decline = 2131231200;
    public static int ic_call_decline_low = 2131231201;
    public static int ic_cancel_black_24dp = 2131231202;
    public static int ic_cancel_white_18dp = 2131231203;
    /**
     * Thirteen ic_car_ fields run from 2131231204 to 2131231216 without a gap.
     */
    public static int ic_car_body_type = 2131231204;
    public static int ic_car_convertible = 2131231205;
    public static int ic_car_coupe = 2131231206;
    public static int ic_car_door = 2131231207;
    public static int ic_car_estate = 2131231208;
    public static int ic_car_four_doors = 2131231209;
    public static int ic_car_hatchback = 2131231210;
    public static int ic_car_mpv = 2131231211;
    public static int ic_car_saloon = 2131231212;
    public static int ic_car_seat = 2131231213;
    public static int ic_car_suv = 2131231214;
    public static int ic_car_transmission = 2131231215;
    public static int ic_car_two_doors = 2131231216;
    /**
     * 2131231217 is skipped, so ic_car_two_doors and ic_cart are two apart.
     */
    public static int ic_cart = 2131231218;
    public static int ic_cat_suggestion = 2131231219;
    /**
     * For most category codes the _selected value is the base plus one, such as 2131231220 and
     * 2131231221 here. The ho code is the exception: ic_category_ho_sa sits between them, so ho is
     * 2131231236 and ho_selected is 2131231238. An added offset of one would give the wrong field.
     */
    public static int ic_category_am = 2131231220;
    public static int ic_category_am_selected = 2131231221;
    public static int ic_category_bc = 2131231222;
    public static int ic_category_bc_selected = 2131231223;
    public static int ic_category_el = 2131231224;
    public static int ic_category_el_selected = 2131231225;
    public static int ic_category_fa = 2131231226;
    public static int ic_category_fa_selected = 2131231227;
    /**
     * friends_following keeps the plus-one pattern, 2131231228 and 2131231229, even though its
     * name differs from the short codes around it.
     */
    public static int ic_category_friends_following = 2131231228;
    public static int ic_category_friends_following_selected = 2131231229;
    public static int ic_category_hb = 2131231230;
    public static int ic_category_hb_selected = 2131231231;
    public static int ic_category_hg = 2131231232;
    public static int ic_category_hg_selected = 2131231233;
    public static int ic_category_hm = 2131231234;
    public static int ic_category_hm_selected = 2131231235;
    public static int ic_category_ho = 2131231236;
    public static int ic_category_ho_sa = 2131231237;
    public static int ic_category_ho_selected = 2131231238;
    public static int ic_category_jw = 2131231239;
    public static int ic_category_jw_selected = 2131231240;
    public static int ic_category_mb = 2131231241;
    public static int ic_category_mb_selected = 2131231242;
    public static int ic_category_ot = 2131231243;
    public static int ic_category_ot_selected = 2131231244;
    public static int ic_category_pe = 2131231245;
    public static int ic_category_pe_selected = 2131231246;
    public static int ic_category_se = 2131231247;
    public static int ic_category_se_selected = 2131231248;
    public static int ic_category_sl = 2131231249;
    public static int ic_category_sl_selected = 2131231250;
    public static int ic_category_tg = 2131231251;
    public static int ic_category_tg_selected = 2131231252;
    public static int ic_chat_24 = 2131231253;
    public static int ic_chat_bubble = 2131231254;
    public static int ic_check_grey = 2131231255;
    public static int ic_check_sign_dark = 2131231256;
    public static int ic_checkbox_empty = 2131231257;
    /**
     * The three filled checkbox colors take 2131231258 to 2131231260, bracketed by
     * ic_checkbox_empty and ic_checkbox_selected.
     */
    public static int ic_checkbox_filled_24_blue = 2131231258;
    public static int ic_checkbox_filled_24_green = 2131231259;
    public static int ic_checkbox_filled_24_purple = 2131231260;
    public static int ic_checkbox_selected = 2131231261;
    public static int ic_checkmark_24 = 2131231262;
    public static int ic_chev_small_right = 2131231263;
    public static int ic_chevron = 2131231264;
    public static int ic_chevron_right_green = 2131231265;
    public static int ic_chevron_white = 2131231266;
    public static int ic_choose_location_banner = 2131231267;
    public static int ic_circle_empty_grey = 2131231268;
    public static int ic_circle_empty_white = 2131231269;
    public static int ic_clean_search = 2131231270;
    public static int ic_clear_black_24 = 2131231271;
    public static int ic_clock_24 = 2131231272;
    public static int ic_clock_black_24dp = 2131231273;
    /**
     * 2131231274 is skipped between ic_clock_black_24dp and ic_close_grey.
     */
    public static int ic_close_grey = 2131231275;
    /**
     * This _selected field has no unselected partner in this class, unlike ic_high_to_low,
     * ic_low_to_high and ic_newest_first, which each have both.
     */
    public static int ic_closest_first_selected = 2131231276;
    public static int ic_collection_2 = 2131231277;
    /**
     * Nineteen ic_colour_ fields run from 2131231278 to 2131231296. The set differs from the
     * color_picker_ colors: entries such as copper, pink and transparent appear only here, so the
     * two blocks cannot be matched one to one.
     */
    public static int ic_colour_beige = 2131231278;
    public static int ic_colour_black = 2131231279;
    public static int ic_colour_blue = 2131231280;
    public static int ic_colour_brown = 2131231281;
    public static int ic_colour_copper = 2131231282;
    public static int ic_colour_gold = 2131231283;
    public static int ic_colour_green = 2131231284;
    public static int ic_colour_grey = 2131231285;
    public static int ic_colour_multicoloured = 2131231286;
    public static int ic_colour_orange = 2131231287;
    public static int ic_colour_pink = 2131231288;
    public static int ic_colour_purple = 2131231289;
    public static int ic_colour_red = 2131231290;
    public static int ic_colour_rose_gold = 2131231291;
    public static int ic_colour_silver = 2131231292;
    public static int ic_colour_spray_can = 2131231293;
    public static int ic_colour_transparent = 2131231294;
    public static int ic_colour_white = 2131231295;
    public static int ic_colour_yellow = 2131231296;
    public static int ic_completed_status = 2131231297;
    public static int ic_copy = 2131231298;
    /**
     * These two card icons, 2131231299 and 2131231300, are separate from ic_mastercard at
     * 2131231389 and ic_visa at 2131231483.
     */
    public static int ic_credit_card_mastercard = 2131231299;
    public static int ic_credit_card_visa = 2131231300;
    public static int ic_cross = 2131231301;
    public static int ic_dark_green_mark = 2131231302;
    public static int ic_default_avatar = 2131231303;
    public static int ic_default_avatar_outline = 2131231304;
    public static int ic_default_thumbnail_image = 2131231305;
    /**
     * The eleven ic_delivery_ fields take 2131231306 to 2131231316. In transit, received, review
     * and waiting each have an _active variant one above the base, while error and warning have
     * none.
     */
    public static int ic_delivery = 2131231306;
    public static int ic_delivery_error = 2131231307;
    public static int ic_delivery_in_transit = 2131231308;
    public static int ic_delivery_in_transit_active = 2131231309;
    public static int ic_delivery_received = 2131231310;
    public static int ic_delivery_received_active = 2131231311;
    public static int ic_delivery_review = 2131231312;
    public static int ic_delivery_review_active = 2131231313;
    public static int ic_delivery_waiting = 2131231314;
    public static int ic_delivery_waiting_active = 2131231315;
    public static int ic_delivery_warning = 2131231316;
    public static int ic_dialog_dc_checkmark = 2131231317;
    /**
     * Five discover pairs follow, each base then _selected, at 2131231318 through 2131231327.
     */
    public static int ic_discover_giveaway = 2131231318;
    public static int ic_discover_giveaway_selected = 2131231319;
    public static int ic_discover_new_in_area = 2131231320;
    public static int ic_discover_new_in_area_selected = 2131231321;
    public static int ic_discover_selections = 2131231322;
    public static int ic_discover_selections_selected = 2131231323;
    public static int ic_discover_shops = 2131231324;
    public static int ic_discover_shops_selected = 2131231325;
    public static int ic_discover_young_designer = 2131231326;
    public static int ic_discover_young_designer_selected = 2131231327;
    public static int ic_document_24 = 2131231328;
    public static int ic_empty_24 = 2131231329;
    public static int ic_eye_visibility_off = 2131231330;
    public static int ic_eye_visibility_on = 2131231331;
    public static int ic_failed_status = 2131231332;
    public static int ic_fbs_hide_sheet = 2131231333;
    public static int ic_fbs_show_sheet = 2131231334;
    public static int ic_filter = 2131231335;
    public static int ic_four_seats = 2131231336;
    public static int ic_fuel_drop = 2131231337;
    public static int ic_google = 2131231338;
    public static int ic_google_pay_mark = 2131231339;
    public static int ic_green_tick = 2131231340;
    /**
     * Each of these ordering icons has its _selected form one higher: 2131231341 and 2131231342
     * here, 2131231377 and 2131231378 for low_to_high, and 2131231404 and 2131231405 for
     * newest_first.
     */
    public static int ic_high_to_low = 2131231341;
    public static int ic_high_to_low_selected = 2131231342;
    public static int ic_home_discover = 2131231343;
    public static int ic_home_inbox = 2131231344;
    public static int ic_home_my_peldarex = 2131231345;
    public static int ic_home_sell = 2131231346;
    public static int ic_iap_rocket = 2131231347;
    public static int ic_in_progress = 2131231348;
    public static int ic_inbox_no_all_items = 2131231349;
    public static int ic_inbox_no_chats = 2131231350;
    public static int ic_inbox_no_news = 2131231351;
    public static int ic_inbox_outline_24 = 2131231352;
    public static int ic_info = 2131231353;
    public static int ic_info_24 = 2131231354;
    public static int ic_info_subscription_24 = 2131231355;
    public static int ic_item_condition = 2131231356;
    public static int ic_keyboard_black_24dp = 2131231357;
    /**
     * Here the selected form comes first, so each _unselected value is the _selected value plus
     * one, for example 2131231358 and 2131231359. That is the reverse of the ic_category_ pattern
     * above.
     */
    public static int ic_label_home_selected = 2131231358;
    public static int ic_label_home_unselected = 2131231359;
    public static int ic_label_other_selected = 2131231360;
    public static int ic_label_other_unselected = 2131231361;
    public static int ic_label_partner_selected = 2131231362;
    public static int ic_label_partner_unselected = 2131231363;
    public static int ic_label_work_selected = 2131231364;
    public static int ic_label_work_unselected = 2131231365;
    /**
     * The three launcher layers take 2131231366, 2131231367 and 2131231368.
     */
    public static int ic_launcher_background = 2131231366;
    public static int ic_launcher_foreground = 2131231367;
    public static int ic_launcher_monochrome = 2131231368;
    public static int ic_legal_binding = 2131231369;
    public static int ic_list_24 = 2131231370;
    public static int ic_location_pin = 2131231371;
    public static int ic_location_target = 2131231372;
    public static int ic_lock_disabled = 2131231373;
    public static int ic_lock_outline = 2131231374;
    public static int ic_logo_apple = 2131231375;
    public static int ic_logo_facebook = 2131231376;
    public static int ic_low_to_high = 2131231377;
    public static int ic_low_to_high_selected = 2131231378;
    public static int ic_m3_chip_check = 2131231379;
    public static int ic_m3_chip_checked_circle = 2131231380;
    public static int ic_m3_chip_close = 2131231381;
    public static int ic_magnifying_lens_24 = 2131231382;
    public static int ic_map_back_arrow = 2131231383;
    public static int ic_map_close = 2131231384;
    public static int ic_marker_dragged = 2131231385;
    public static int ic_marker_pinned = 2131231386;
    public static int ic_marker_pinned_small = 2131231387;
    public static int ic_marker_selector = 2131231388;
    public static int ic_mastercard = 2131231389;
    public static int ic_message_empty_state = 2131231390;
    public static int ic_more = 2131231391;
    public static int ic_more_horizontal_grey_25dp = 2131231392;
    public static int ic_more_vert_grey_25dp = 2131231393;
    public static int ic_mtrl_checked_circle = 2131231394;
    public static int ic_mtrl_chip_checked_black = 2131231395;
    public static int ic_mtrl_chip_checked_circle = 2131231396;
    public static int ic_mtrl_chip_close_circle = 2131231397;
    public static int ic_my_peldarex_arrow = 2131231398;
    public static int ic_native_share_picture = 2131231399;
    public static int ic_navigation_back = 2131231400;
    public static int ic_navigation_back_white = 2131231401;
    public static int ic_navigation_close = 2131231402;
    public static int ic_navigation_forward = 2131231403;
    public static int ic_newest_first = 2131231404;
    public static int ic_newest_first_selected = 2131231405;
    public static int ic_news_premium = 2131231406;
    public static int ic_no_results = 2131231407;
    public static int ic_notification_default = 2131231408;
    public static int ic_notification_setting_checkmark = 2131231409;
    public static int ic_notification_setting_info = 2131231410;
    public static int ic_notification_small = 2131231411;
    public static int ic_notification_user_alert_found = 2131231412;
    public static int ic_ok = 2131231413;
    /**
     * The largest gap in the ic_ block lies here: 2131231414 through 2131231416 are skipped after
     * ic_ok at 2131231413.
     */
    public static int ic_pencil_24 = 2131231417;
    public static int ic_phone = 2131231418;
    public static int ic_phone_24 = 2131231419;
    /**
     * 2131231420 is skipped between ic_phone_24 and ic_postcode_radio_button.
     */
    public static int ic_postcode_radio_button = 2131231421;
    public static int ic_pp_card_checkbox_filled = 2131231422;
    public static int ic_pp_card_info = 2131231423;
    public static int ic_pp_connected = 2131231424;
    public static int ic_rectangle_banner_blue_25 = 2131231425;
    public static int ic_rectangle_banner_green_10 = 2131231426;
    public static int ic_rectangle_banner_purple_25 = 2131231427;
    public static int ic_red_cross = 2131231428;
    public static int ic_search = 2131231429;
    public static int ic_search_black_24 = 2131231430;
    public static int ic_search_loupe = 2131231431;
    /**
     * The two location fields and four thumb fields take six consecutive values, 2131231432 to
     * 2131231437.
     */
    public static int ic_seekbar_location_normal = 2131231432;
    public static int ic_seekbar_location_pressed = 2131231433;
    public static int ic_seekbar_thumb_disabled = 2131231434;
    public static int ic_seekbar_thumb_focused = 2131231435;
    public static int ic_seekbar_thumb_normal = 2131231436;
    public static int ic_seekbar_thumb_pressed = 2131231437;
    public static int ic_selected_check = 2131231438;
    public static int ic_seller_type = 2131231439;
    public static int ic_send = 2131231440;
    public static int ic_settings = 2131231441;
    public static int ic_share = 2131231442;
    public static int ic_share_android = 2131231443;
    public static int ic_share_image = 2131231444;
    public static int ic_share_location = 2131231445;
    public static int ic_share_white = 2131231446;
    public static int ic_shop_details_homepage = 2131231447;
    /**
     * The empty, filled and half fields take 2131231448, 2131231449 and 2131231450, so the numeric
     * order follows the names, not the amount filled.
     */
    public static int ic_shparkle_empty = 2131231448;
    public static int ic_shparkle_filled = 2131231449;
    public static int ic_shparkle_half = 2131231450;
    public static int ic_shparkle_pair_green = 2131231451;
    public static int ic_shparkle_pair_purple = 2131231452;
    public static int ic_shparkle_white = 2131231453;
    public static int ic_shparkles_logo = 2131231454;
    public static int ic_peldarex_logo = 2131231455;
    public static int ic_peldarex_wallet_large = 2131231456;
    public static int ic_peldarex_wallet_small = 2131231457;
    public static int ic_sms = 2131231458;
    public static int ic_stepper_done = 2131231459;
    /**
     * Each numbered step's value is 2131231459 plus its number, with ic_stepper_done at 2131231459
     * itself. ic_stepper_step_3_inactive follows at 2131231463.
     */
    public static int ic_stepper_step_1 = 2131231460;
    public static int ic_stepper_step_2 = 2131231461;
    public static int ic_stepper_step_3 = 2131231462;
    public static int ic_stepper_step_3_inactive = 2131231463;
    public static int ic_terms_and_conditions = 2131231464;
    public static int ic_thumbs_down = 2131231465;
    public static int ic_thumbs_up = 2131231466;
    /**
     * The four timeline fields take 2131231467 to 2131231470.
     */
    public static int ic_timeline_future = 2131231467;
    public static int ic_timeline_past = 2131231468;
    public static int ic_timeline_present_default = 2131231469;
    public static int ic_timeline_present_problem = 2131231470;
    /**
     * In the favorite fields the white form is the dark form plus one, and filled is empty plus
     * two: empty dark 2131231471, empty white 2131231472, filled dark 2131231473, filled white
     * 2131231474.
     */
    public static int ic_toolbar_favorite_empty_dark = 2131231471;
    public static int ic_toolbar_favorite_empty_white = 2131231472;
    public static int ic_toolbar_favorite_filled_dark = 2131231473;
    public static int ic_toolbar_favorite_filled_white = 2131231474;
    public static int ic_toolbar_loupe = 2131231475;
    public static int ic_toolbar_more_dark = 2131231476;
    public static int ic_toolbar_more_white = 2131231477;
    /**
     * 2131231478 is skipped between ic_toolbar_more_white and ic_truck_24.
     */
    public static int ic_truck_24 = 2131231479;
    public static int ic_two_seats = 2131231480;
    /**
     * 2131231481 and 2131231482 are skipped, the last gap in the ic_ block.
     */
    public static int ic_visa = 2131231483;
    public static int ic_wallet = 2131231484;
    public static int ic_wallet_24 = 2131231485;
    public static int ic_wallet_listing = 2131231486;
    public static int ic_watchlist_chat = 2131231487;
    public static int ic_watchlist_eye = 2131231488;
    public static int ic_watchlist_heart = 2131231489;
    public static int ic_watchlist_tag = 2131231490;
    /**
     * The icon_ prefix is separate from ic_. icon_thumbs_down at 2131231495 and icon_thumbs_up at
     * 2131231497 are different values from ic_thumbs_down and ic_thumbs_up at 2131231465 and
     * 2131231466.
     */
    public static int icon_background = 2131231491;
    public static int icon_info_green = 2131231492;
    public static int icon_overlay = 2131231493;
    public static int icon_permission_location = 2131231494;
    public static int icon_thumbs_down = 2131231495;
    public static int icon_thumbs_down_selected = 2131231496;
    public static int icon_thumbs_up = 2131231497;
    public static int icon_thumbs_up_selected = 2131231498;
    /**
     * The back and front fields take 2131231499 and 2131231500.
     */
    public static int id_back = 2131231499;
    public static int id_front = 2131231500;
    public static int image_carousel_item_big = 2131231501;
    public static int image_carousel_item_small = 2131231502;
    public static int indeterminate_static = 2131231503;
    public static int info_icon = 2131231504;
    public static int item_deal_success_gradient = 2131231505;
    public static int item_dialog_cancel_icon = 2131231506;
    public static int item_image_placeholder_black = 2131231507;
    public static int kyc_input_form_header_image = 2131231508;
    public static int level_three_cta_background = 2131231509;
    public static int logo_peldarex_large = 2131231510;
    public static int logo_title = 2131231511;
    /**
     * Eleven m3_ fields run from 2131231512 to 2131231522 without a gap.
     */
    public static int m3_avd_hide_password = 2131231512;
    public static int m3_avd_show_password = 2131231513;
    public static int m3_bottom_sheet_drag_handle = 2131231514;
    public static int m3_password_eye = 2131231515;
    public static int m3_popupmenu_background_overlay = 2131231516;
    public static int m3_radiobutton_ripple = 2131231517;
    public static int m3_selection_control_ripple = 2131231518;
    public static int m3_tabs_background = 2131231519;
    public static int m3_tabs_line_indicator = 2131231520;
    public static int m3_tabs_rounded_line_indicator = 2131231521;
    public static int m3_tabs_transparent_background = 2131231522;
    public static int main_store_highlight_item = 2131231523;
    public static int main_store_more_photos = 2131231524;
    public static int map_bubble = 2131231525;
    public static int map_marker_edited = 2131231526;
    public static int material_cursor_drawable = 2131231527;
    /**
     * Nine material_ic_ fields take 2131231528 through 2131231536.
     */
    public static int material_ic_calendar_black_24dp = 2131231528;
    public static int material_ic_clear_black_24dp = 2131231529;
    public static int material_ic_edit_black_24dp = 2131231530;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231531;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231532;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231533;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231534;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231535;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231536;
    public static int media_gallery_header_gradient = 2131231537;
    /**
     * Nine messenger_ fields take 2131231538 through 2131231546.
     */
    public static int messenger_bubble_large_blue = 2131231538;
    public static int messenger_bubble_large_white = 2131231539;
    public static int messenger_bubble_small_blue = 2131231540;
    public static int messenger_bubble_small_white = 2131231541;
    public static int messenger_button_blue_bg_round = 2131231542;
    public static int messenger_button_blue_bg_selector = 2131231543;
    public static int messenger_button_send_round_shadow = 2131231544;
    public static int messenger_button_white_bg_round = 2131231545;
    public static int messenger_button_white_bg_selector = 2131231546;
    /**
     * 2131231547 is skipped before this field. From here the 37 mtrl_ fields are consecutive up to
     * 2131231584.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231548;
    /**
     * The ten mtrl_checkbox_button fields take 2131231549 to 2131231558. The six icon transition
     * names cover every ordered pair of the three states checked, unchecked and indeterminate, so
     * none is missing and none is repeated.
     */
    public static int mtrl_checkbox_button = 2131231549;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231550;
    public static int mtrl_checkbox_button_icon = 2131231551;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231552;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231553;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231554;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231555;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231556;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231557;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231558;
    public static int mtrl_dialog_background = 2131231559;
    public static int mtrl_dropdown_arrow = 2131231560;
    public static int mtrl_ic_arrow_drop_down = 2131231561;
    public static int mtrl_ic_arrow_drop_up = 2131231562;
    public static int mtrl_ic_cancel = 2131231563;
    public static int mtrl_ic_check_mark = 2131231564;
    public static int mtrl_ic_checkbox_checked = 2131231565;
    public static int mtrl_ic_checkbox_unchecked = 2131231566;
    public static int mtrl_ic_error = 2131231567;
    public static int mtrl_ic_indeterminate = 2131231568;
    public static int mtrl_navigation_bar_item_background = 2131231569;
    public static int mtrl_popupmenu_background = 2131231570;
    public static int mtrl_popupmenu_background_overlay = 2131231571;
    /**
     * Ten mtrl_switch_thumb fields run from 2131231572 to 2131231581, combining checked, unchecked
     * and pressed in both orders.
     */
    public static int mtrl_switch_thumb = 2131231572;
    public static int mtrl_switch_thumb_checked = 2131231573;
    public static int mtrl_switch_thumb_checked_pressed = 2131231574;
    public static int mtrl_switch_thumb_checked_unchecked = 2131231575;
    public static int mtrl_switch_thumb_pressed = 2131231576;
    public static int mtrl_switch_thumb_pressed_checked = 2131231577;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231578;
    public static int mtrl_switch_thumb_unchecked = 2131231579;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231580;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231581;
    public static int mtrl_switch_track = 2131231582;
    public static int mtrl_switch_track_decoration = 2131231583;
    public static int mtrl_tabs_default_indicator = 2131231584;
    public static int my_peldarex_icon_help_center = 2131231585;
    public static int nav_bar_color_selector = 2131231586;
    public static int navigation_empty_icon = 2131231587;
    /**
     * The thirteen notification fields, ending with notify_panel_notification_icon_bg, take
     * 2131231588 to 2131231600.
     */
    public static int notification_action_background = 2131231588;
    public static int notification_bg = 2131231589;
    public static int notification_bg_low = 2131231590;
    public static int notification_bg_low_normal = 2131231591;
    public static int notification_bg_low_pressed = 2131231592;
    public static int notification_bg_normal = 2131231593;
    public static int notification_bg_normal_pressed = 2131231594;
    public static int notification_icon_background = 2131231595;
    public static int notification_oversize_large_icon_bg = 2131231596;
    public static int notification_template_icon_bg = 2131231597;
    public static int notification_template_icon_low_bg = 2131231598;
    public static int notification_tile_bg = 2131231599;
    public static int notify_panel_notification_icon_bg = 2131231600;
    /**
     * 2131231601 and 2131231602 are skipped before this field. The one, two and three user
     * placeholders are not in count order: one is 2131231603, three is 2131231758 and two is
     * 2131231769.
     */
    public static int one_user_placeholder = 2131231603;
    public static int paper_clip = 2131231604;
    public static int passport = 2131231605;
    /**
     * The largest gap in the table lies here: four numbers, 2131231606 through 2131231609, are
     * skipped after passport. The ten fields from this one on are consecutive up to 2131231619.
     */
    public static int paypal = 2131231610;
    public static int paypal_checkout_button_blue = 2131231611;
    public static int paypal_logo_blue = 2131231612;
    public static int paypal_logo_default = 2131231613;
    public static int paypal_logo_default_adjusted = 2131231614;
    public static int paypal_logo_new_white = 2131231615;
    public static int paypal_logo_white = 2131231616;
    public static int paypal_logo_white_adjusted = 2131231617;
    public static int paypal_logo_white_new_adjusted = 2131231618;
    public static int paypal_peldarex_header_image = 2131231619;
    public static int phone = 2131231620;
    public static int photo_add_placeholder = 2131231621;
    public static int photo_placeholder = 2131231622;
    public static int photo_placeholder_error = 2131231623;
    public static int photo_placeholder_iap = 2131231624;
    public static int photo_remove_button = 2131231625;
    public static int plus_icon = 2131231626;
    public static int postage_tutorial_drop_off = 2131231627;
    public static int postcode_courier_placeholder = 2131231628;
    public static int postcode_radio_active = 2131231629;
    public static int postcode_radio_empty = 2131231630;
    public static int powered_by_google_on_white = 2131231631;
    public static int pp_logo_blue_small = 2131231632;
    public static int pp_logo_blue_small_adjusted = 2131231633;
    public static int preference_list_divider_material = 2131231634;
    public static int premium_badge_background = 2131231635;
    public static int pro_seller_shop = 2131231636;
    public static int progress_indeterminate_horizontal_green = 2131231637;
    /**
     * Each numbered frame's value is 2131231637 plus its number: frame 1 gives 2131231638 and
     * frame 8 gives 2131231645.
     */
    public static int progressbar_indeterminate_green_1 = 2131231638;
    public static int progressbar_indeterminate_green_2 = 2131231639;
    public static int progressbar_indeterminate_green_3 = 2131231640;
    public static int progressbar_indeterminate_green_4 = 2131231641;
    public static int progressbar_indeterminate_green_5 = 2131231642;
    public static int progressbar_indeterminate_green_6 = 2131231643;
    public static int progressbar_indeterminate_green_7 = 2131231644;
    public static int progressbar_indeterminate_green_8 = 2131231645;
    public static int radio_button_selector = 2131231646;
    public static int radio_group_divider = 2131231647;
    /**
     * The rating fields take 2131231648 to 2131231650.
     */
    public static int rate_star_crossed = 2131231648;
    public static int rating_bar_gold_stars = 2131231649;
    public static int rating_inactive_selector = 2131231650;
    public static int readmore_gradient = 2131231651;
    public static int rectangle_dark_green_25_transparent = 2131231652;
    public static int rectangle_rounded_corners_dashed_line = 2131231653;
    public static int rectangle_rounded_corners_green = 2131231654;
    public static int rectangle_rounded_corners_green_old = 2131231655;
    public static int rectangle_rounded_corners_grey = 2131231656;
    public static int rectangle_rounded_corners_red_line = 2131231657;
    public static int rectangle_rounded_corners_sweet_salmon = 2131231658;
    public static int regular_text_color_states = 2131231659;
    public static int restricted_item_badge_icon = 2131231660;
    public static int retry = 2131231661;
    public static int right_arrow = 2131231662;
    /**
     * Twelve ripple_ fields run from 2131231663 to 2131231674.
     */
    public static int ripple_blue = 2131231663;
    public static int ripple_green = 2131231664;
    public static int ripple_green_edges = 2131231665;
    public static int ripple_grey_edges = 2131231666;
    public static int ripple_grey_light_edges = 2131231667;
    public static int ripple_grey_light_rounded = 2131231668;
    public static int ripple_transparent = 2131231669;
    public static int ripple_transparent_oval = 2131231670;
    public static int ripple_white = 2131231671;
    public static int ripple_white_edges = 2131231672;
    public static int ripple_white_edges_border = 2131231673;
    public static int ripple_white_edges_border_green = 2131231674;
    /**
     * The round and rounded fields take 2131231675 through 2131231693 with no gap.
     */
    public static int round_corners_sweet_salmon_stroke = 2131231675;
    public static int rounded_bg_blue = 2131231676;
    public static int rounded_bg_blue_25_stroke = 2131231677;
    public static int rounded_bg_yellow_10_stroke = 2131231678;
    public static int rounded_button_dark_green = 2131231679;
    public static int rounded_button_white = 2131231680;
    public static int rounded_corners_black = 2131231681;
    public static int rounded_corners_blue_25 = 2131231682;
    public static int rounded_corners_dark_green_10 = 2131231683;
    public static int rounded_corners_dark_green_20 = 2131231684;
    public static int rounded_corners_dark_green_25 = 2131231685;
    public static int rounded_corners_dark_green_5 = 2131231686;
    public static int rounded_corners_eight_dark_green_10 = 2131231687;
    public static int rounded_corners_green_border = 2131231688;
    public static int rounded_corners_paypal_blue = 2131231689;
    public static int rounded_corners_stroke_dark_green_75_background = 2131231690;
    public static int rounded_corners_white = 2131231691;
    public static int rounded_grey_bgd = 2131231692;
    public static int rounded_rectangle_for_chat_bubble_green = 2131231693;
    public static int save_profile_picture_btn_selector = 2131231694;
    public static int search_seek_location = 2131231695;
    public static int segment_button_background = 2131231696;
    public static int segment_button_text_color = 2131231697;
    public static int select_brand_model_search_background = 2131231698;
    public static int select_country_arrow = 2131231699;
    public static int seller_response_time = 2131231700;
    public static int settings_divider = 2131231701;
    /**
     * The above, bottom and top shadows take 2131231702, 2131231703 and 2131231704.
     */
    public static int shadow_above = 2131231702;
    public static int shadow_bottom = 2131231703;
    public static int shadow_top = 2131231704;
    public static int shape_chip_corners_dark_green_10 = 2131231705;
    public static int shape_discover_item_image_placeholder = 2131231706;
    public static int shape_rounded_corners_dark_green_10 = 2131231707;
    public static int shape_rounded_corners_dark_green_25 = 2131231708;
    /**
     * Nine share_ fields take 2131231709 to 2131231717.
     */
    public static int share_copylink_rounded = 2131231709;
    public static int share_email_rounded = 2131231710;
    public static int share_facebook_rounded = 2131231711;
    /**
     * The base, pressed and selector forms of the share icon take 2131231712, 2131231713 and
     * 2131231714.
     */
    public static int share_icon_fb = 2131231712;
    public static int share_icon_fb_pressed = 2131231713;
    public static int share_icon_fb_selector = 2131231714;
    public static int share_messenger_rounded = 2131231715;
    public static int share_native_rounded = 2131231716;
    public static int share_whatsapp_rounded = 2131231717;
    public static int shop = 2131231718;
    public static int show_password_selector = 2131231719;
    public static int shp_button_green_border = 2131231720;
    /**
     * The circle and progress bar sets each list plain, _disabled, then _selector, at 2131231721
     * to 2131231723 and 2131231724 to 2131231726.
     */
    public static int shp_dc_panel_circle = 2131231721;
    public static int shp_dc_panel_circle_disabled = 2131231722;
    public static int shp_dc_panel_circle_selector = 2131231723;
    public static int shp_dc_panel_progressbar_background = 2131231724;
    public static int shp_dc_panel_progressbar_background_disabled = 2131231725;
    public static int shp_dc_panel_progressbar_selector = 2131231726;
    /**
     * The happy, neutral and sad fields take 2131231727, 2131231728 and 2131231729.
     */
    public static int shp_feedback_happy = 2131231727;
    public static int shp_feedback_neutral = 2131231728;
    public static int shp_feedback_sad = 2131231729;
    public static int shp_item_deal_success_background = 2131231730;
    public static int shp_login_register_email_background = 2131231731;
    public static int shp_search_seekbar_progress = 2131231732;
    public static int shp_search_seekbar_thumb = 2131231733;
    public static int shp_seekbar = 2131231734;
    public static int shp_seekbar_light = 2131231735;
    public static int shp_seekbar_secondary = 2131231736;
    public static int shp_unread_message_indicator = 2131231737;
    /**
     * Seven shparkle_button_ fields take 2131231738 to 2131231744. Primary, secondary and tertiary
     * each have a _dark_theme_ form one above the plain one, and destructive has none.
     */
    public static int shparkle_button_destructive_background = 2131231738;
    public static int shparkle_button_primary_background = 2131231739;
    public static int shparkle_button_primary_dark_theme_background = 2131231740;
    public static int shparkle_button_secondary_background = 2131231741;
    public static int shparkle_button_secondary_dark_theme_background = 2131231742;
    public static int shparkle_button_tertiary_background = 2131231743;
    public static int shparkle_button_tertiary_dark_theme_background = 2131231744;
    /**
     * Six slider_ fields run from 2131231745 to 2131231750.
     */
    public static int slider_custom_seekbar = 2131231745;
    public static int slider_icon_distance_long = 2131231746;
    public static int slider_icon_distance_short = 2131231747;
    public static int slider_icon_new_car = 2131231748;
    public static int slider_icon_old_car = 2131231749;
    public static int slider_view_holder_thumb = 2131231750;
    public static int sms_confirmation_check = 2131231751;
    public static int splitter = 2131231752;
    public static int star_green = 2131231753;
    public static int super_rounded_corners_white = 2131231754;
    public static int test_ad = 2131231755;
    public static int test_level_drawable = 2131231756;
    public static int three_dots_white = 2131231757;
    public static int three_user_placeholder = 2131231758;
    public static int toggle_selector = 2131231759;
    public static int toolbar_checkmark_white = 2131231760;
    public static int toolbar_item_screen_gradient = 2131231761;
    public static int toolbar_transparent_gradient = 2131231762;
    public static int tooltip_frame_dark = 2131231763;
    public static int tooltip_frame_light = 2131231764;
    public static int top_rounded_green_bgd = 2131231765;
    public static int transfer = 2131231766;
    /**
     * This field, 2131231767, is separate from ripple_transparent at 2131231669.
     */
    public static int transparent = 2131231767;
    public static int triangle_green_left = 2131231768;
    public static int two_user_placeholder = 2131231769;
    public static int user_profile_yd_badge = 2131231770;
    /**
     * 2131231771 is skipped between user_profile_yd_badge and voucher_overlay, the last gap in the
     * table.
     */
    public static int voucher_overlay = 2131231772;
    public static int website_button_background_top_bottom_dividers = 2131231773;
    public static int white_background_darker_border_top = 2131231774;
    public static int white_background_darker_border_top_bottom = 2131231775;
    public static int white_background_rounded_corners = 2131231776;
    public static int white_background_top_bottom_dividers = 2131231777;
    public static int white_oval = 2131231778;
    /**
     * This holds the highest value, 2131231779, and is separate from ripple_white at 2131231671
     * despite the reversed name.
     */
    public static int white_ripple = 2131231779;
}
