/*
 * Holds a flat table of named integer identifiers as public static fields of one class, with no
 * methods and no logic, so callers read a value through the class name and the field name. The
 * values share the upper half 0x7f08 and rise in declaration order, from 0x7f080032 for the first
 * field to 0x7f080423 for the last. Nothing in the code ties one field to another, so any grouping
 * exists only in the names and in which values sit next to each other. The fields are not final,
 * so they act as shared mutable state rather than constants: whatever a write stores is what every
 * later read returns.
 */
package app.resources9;

/**
 * Declared abstract with no constructor of its own, so no instance can be created with new and
 * every member is reached statically. The class is not final, so a subclass can be declared; it
 * inherits these static fields and adds no copies of them. Any code can write the fields because
 * they are public and not final. For the same reason they are not constant expressions in the Java
 * sense: they cannot serve as case labels in a switch, and each read fetches the current value at
 * run time instead of having the number built into the caller.
 */
public abstract class DrawableIds {
	/**
	 * Lowest value in the table, 0x7f080032, whose lower half 0x0032 is 50 in decimal. This field
	 * and the two after it share a short name prefix and take three consecutive values, 0x7f080032
	 * to 0x7f080034. The prefix is used as it stands and carries no meaning that the code shows.
	 */
	public static int a3ds2_ic_arrow_down_24 = 0x7f080032;
	public static int a3ds2_ic_error_outline_24 = 0x7f080033;
	public static int a3ds2_toolbar_background = 0x7f080034;
	public static int ab_background = 0x7f080035;
	/**
	 * Start of a run of 79 fields sharing one short prefix, from 0x7f080036 to 0x7f080084, with no
	 * value skipped. They are declared in name order, and the values climb by one for each field
	 * in that order, so a field's place in the run depends only on how its name sorts.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 0x7f080036;
	public static int abc_action_bar_item_background_material = 0x7f080037;
	public static int abc_btn_borderless_material = 0x7f080038;
	public static int abc_btn_check_material = 0x7f080039;
	public static int abc_btn_check_material_anim = 0x7f08003a;
	/**
	 * Names in this stretch end in zero-padded numbers such as 000, 015, 00001 and 00012. These
	 * digits belong to the name and do not set the value. For example, the field ending 00012
	 * holds 0x7f080044, only one above the field ending 00001 at 0x7f080043.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 0x7f08003b;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7f08003c;
	public static int abc_btn_colored_material = 0x7f08003d;
	public static int abc_btn_default_mtrl_shape = 0x7f08003e;
	public static int abc_btn_radio_material = 0x7f08003f;
	public static int abc_btn_radio_material_anim = 0x7f080040;
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080041;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080042;
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080043;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080044;
	public static int abc_cab_background_internal_bg = 0x7f080045;
	public static int abc_cab_background_top_material = 0x7f080046;
	public static int abc_cab_background_top_mtrl_alpha = 0x7f080047;
	public static int abc_control_background_material = 0x7f080048;
	public static int abc_dialog_material_background = 0x7f080049;
	public static int abc_edit_text_material = 0x7f08004a;
	public static int abc_ic_ab_back_material = 0x7f08004b;
	public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08004c;
	public static int abc_ic_clear_material = 0x7f08004d;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004e;
	public static int abc_ic_go_search_api_material = 0x7f08004f;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080050;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080051;
	public static int abc_ic_menu_overflow_material = 0x7f080052;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080053;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080054;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7f080055;
	public static int abc_ic_search_api_material = 0x7f080056;
	public static int abc_ic_voice_search_api_material = 0x7f080057;
	public static int abc_item_background_holo_dark = 0x7f080058;
	public static int abc_item_background_holo_light = 0x7f080059;
	public static int abc_list_divider_material = 0x7f08005a;
	public static int abc_list_divider_mtrl_alpha = 0x7f08005b;
	public static int abc_list_focused_holo = 0x7f08005c;
	public static int abc_list_longpressed_holo = 0x7f08005d;
	public static int abc_list_pressed_holo_dark = 0x7f08005e;
	public static int abc_list_pressed_holo_light = 0x7f08005f;
	public static int abc_list_selector_background_transition_holo_dark = 0x7f080060;
	public static int abc_list_selector_background_transition_holo_light = 0x7f080061;
	public static int abc_list_selector_disabled_holo_dark = 0x7f080062;
	public static int abc_list_selector_disabled_holo_light = 0x7f080063;
	public static int abc_list_selector_holo_dark = 0x7f080064;
	public static int abc_list_selector_holo_light = 0x7f080065;
	public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080066;
	public static int abc_popup_background_mtrl_mult = 0x7f080067;
	public static int abc_ratingbar_indicator_material = 0x7f080068;
	public static int abc_ratingbar_material = 0x7f080069;
	public static int abc_ratingbar_small_material = 0x7f08006a;
	public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08006b;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006c;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006d;
	public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006e;
	public static int abc_scrubber_track_mtrl_alpha = 0x7f08006f;
	public static int abc_seekbar_thumb_material = 0x7f080070;
	public static int abc_seekbar_tick_mark_material = 0x7f080071;
	public static int abc_seekbar_track_material = 0x7f080072;
	public static int abc_spinner_mtrl_am_alpha = 0x7f080073;
	public static int abc_spinner_textfield_background_material = 0x7f080074;
	public static int abc_star_black_48dp = 0x7f080075;
	public static int abc_star_half_black_48dp = 0x7f080076;
	public static int abc_switch_thumb_material = 0x7f080077;
	public static int abc_switch_track_mtrl_alpha = 0x7f080078;
	public static int abc_tab_indicator_material = 0x7f080079;
	public static int abc_tab_indicator_mtrl_alpha = 0x7f08007a;
	public static int abc_text_cursor_material = 0x7f08007b;
	public static int abc_text_select_handle_left_mtrl = 0x7f08007c;
	public static int abc_text_select_handle_middle_mtrl = 0x7f08007d;
	public static int abc_text_select_handle_right_mtrl = 0x7f08007e;
	public static int abc_textfield_activated_mtrl_alpha = 0x7f08007f;
	public static int abc_textfield_default_mtrl_alpha = 0x7f080080;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080081;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7f080082;
	public static int abc_textfield_search_material = 0x7f080083;
	public static int abc_vector_test = 0x7f080084;
	/**
	 * After the long prefixed run, the names are still in alphabetical order and the values keep
	 * rising by one, from 0x7f080085 here to 0x7f08009e four fields before the first gap.
	 */
	public static int account_restricted = 0x7f080085;
	public static int activity_ao_icon = 0x7f080086;
	public static int activity_ci_icon = 0x7f080087;
	public static int activity_green_clock = 0x7f080088;
	public static int activity_icon_canceled = 0x7f080089;
	public static int activity_info = 0x7f08008a;
	/**
	 * Two blocks of five fields each end in the same five suffixes in the same order. The plain
	 * block holds 0x7f08008b to 0x7f08008f, and the block with the extra word holds 0x7f080090 to
	 * 0x7f080094. Within this pair of blocks, the matching field of the second block is five above
	 * the first. For example, the field ending icon_eur is 0x7f08008c, and adding 5 gives
	 * 0x7f080091, the field ending other_icon_eur. The offset is a property of this stretch only.
	 */
	public static int activity_mo_icon_chf = 0x7f08008b;
	public static int activity_mo_icon_eur = 0x7f08008c;
	public static int activity_mo_icon_gbp = 0x7f08008d;
	public static int activity_mo_icon_sek = 0x7f08008e;
	public static int activity_mo_icon_usd = 0x7f08008f;
	public static int activity_mo_other_icon_chf = 0x7f080090;
	public static int activity_mo_other_icon_eur = 0x7f080091;
	public static int activity_mo_other_icon_gbp = 0x7f080092;
	public static int activity_mo_other_icon_sek = 0x7f080093;
	public static int activity_mo_other_icon_usd = 0x7f080094;
	public static int activity_sold_elsewhere_icon = 0x7f080095;
	public static int activity_waiting_icon = 0x7f080096;
	/**
	 * Three star-button fields run half, off, on in name order at 0x7f080097 to 0x7f080099. The
	 * order comes from the alphabet, not from any sense of rating level.
	 */
	public static int ad_star_button_half = 0x7f080097;
	public static int ad_star_button_off = 0x7f080098;
	public static int ad_star_button_on = 0x7f080099;
	public static int add_delivery_add_close_icon = 0x7f08009a;
	public static int address = 0x7f08009b;
	public static int address_lookup_search_border = 0x7f08009c;
	public static int address_lookup_search_input_arrow = 0x7f08009d;
	public static int address_screen_header_image = 0x7f08009e;
	/**
	 * The value here is 0x7f0800a2, while the field just above holds 0x7f08009e. No field in the
	 * table holds 0x7f08009f, 0x7f0800a0 or 0x7f0800a1. A loop that walked every number from the
	 * first value to the last would meet these three, and no name here matches them.
	 */
	public static int appbar_layout_gradient_shop = 0x7f0800a2;
	public static int arrow_right_white = 0x7f0800a3;
	public static int autofill_inline_suggestion_chip_background = 0x7f0800a4;
	public static int avd_hide_password = 0x7f0800a5;
	public static int avd_show_password = 0x7f0800a6;
	public static int background_blue_25 = 0x7f0800a7;
	/**
	 * Numeric suffixes sort as text rather than as numbers. In the run of five fields from
	 * 0x7f0800aa to 0x7f0800ae, the suffixes appear in the order 10, 100, 200, 25 and 5. So the
	 * field ending _5, the smallest number, holds the highest value, 0x7f0800ae.
	 */
	public static int background_blue_25_rounded_corners_12 = 0x7f0800a8;
	public static int background_card_overlay = 0x7f0800a9;
	public static int background_dark_green_10 = 0x7f0800aa;
	public static int background_dark_green_100_rounded_corners_12 = 0x7f0800ab;
	public static int background_dark_green_200_rounded_corners_12 = 0x7f0800ac;
	public static int background_dark_green_25_underline = 0x7f0800ad;
	public static int background_dark_green_5 = 0x7f0800ae;
	public static int background_payment_methods_note = 0x7f0800af;
	public static int background_pill = 0x7f0800b0;
	public static int background_pill_dark_green_10 = 0x7f0800b1;
	public static int background_pill_premium = 0x7f0800b2;
	public static int background_voucher_shparkles = 0x7f0800b3;
	/**
	 * Seven badge background fields fill 0x7f0800b4 to 0x7f0800ba, ordered first by colour word
	 * and then by the number as text. Both 200 and 25 follow 10 on the same rule that puts 5 last
	 * in the run above.
	 */
	public static int badge_background_blue_200 = 0x7f0800b4;
	public static int badge_background_blue_25 = 0x7f0800b5;
	public static int badge_background_dark_green_25 = 0x7f0800b6;
	public static int badge_background_green_25 = 0x7f0800b7;
	public static int badge_background_red_10 = 0x7f0800b8;
	public static int badge_background_yellow_100 = 0x7f0800b9;
	public static int badge_background_yellow_25 = 0x7f0800ba;
	public static int badge_return = 0x7f0800bb;
	public static int badge_warranty = 0x7f0800bc;
	public static int ban = 0x7f0800bd;
	public static int bank_statement = 0x7f0800be;
	public static int benefits_checkmark = 0x7f0800bf;
	public static int bg_always_rounded_gray = 0x7f0800c0;
	public static int bg_always_rounded_green = 0x7f0800c1;
	public static int bg_always_rounded_paypal_blue = 0x7f0800c2;
	public static int bg_deal_success = 0x7f0800c3;
	public static int bg_discover_item = 0x7f0800c4;
	public static int bg_fbs_gradient = 0x7f0800c5;
	public static int bg_fullscreen_dynopop_primary_rounded = 0x7f0800c6;
	public static int bg_gradient_light_grey = 0x7f0800c7;
	public static int bg_gradient_pink_to_yellow = 0x7f0800c8;
	public static int bg_real_transparent_border_bottom_gray = 0x7f0800c9;
	/**
	 * The three border fields ending 25, 50 and 75 hold 0x7f0800ca, 0x7f0800cb and 0x7f0800cc.
	 * Here text order and numeric order agree because all three suffixes have two digits, so the
	 * values happen to follow the numbers.
	 */
	public static int bg_round_corners_border_dark_green_25 = 0x7f0800ca;
	public static int bg_round_corners_border_dark_green_50 = 0x7f0800cb;
	public static int bg_round_corners_border_dark_green_75 = 0x7f0800cc;
	public static int bg_round_corners_border_green = 0x7f0800cd;
	public static int bg_round_corners_border_green_thin = 0x7f0800ce;
	public static int bg_round_corners_dark_green_75 = 0x7f0800cf;
	/**
	 * Three fields name a digit count in words, but their values do not follow that count. The
	 * single-digit field is 0x7f0800d0, the three-digit field is 0x7f0800d2 and the two-digit
	 * field is 0x7f0800d5, because "three" sorts before "two". Other fields sit between them, so
	 * they cannot be reached from one another by adding a fixed step.
	 */
	public static int bg_single_digit_orange_text = 0x7f0800d0;
	public static int bg_splashscreen_peldarex = 0x7f0800d1;
	public static int bg_three_digits_orange_text = 0x7f0800d2;
	public static int bg_top_bottom_gray_white = 0x7f0800d3;
	public static int bg_transparent_border_bottom_gray = 0x7f0800d4;
	public static int bg_two_digits_orange_text = 0x7f0800d5;
	public static int bg_white_border_dark_green_10 = 0x7f0800d6;
	public static int bg_white_round_corners_border_dark_green_25 = 0x7f0800d7;
	public static int borderless_button = 0x7f0800d8;
	public static int bottom_rounded_grey_bgd = 0x7f0800d9;
	public static int bottom_sheet_indicator = 0x7f0800da;
	public static int bottom_sheet_shape = 0x7f0800db;
	public static int bottom_sheet_shape_blue_25 = 0x7f0800dc;
	public static int bottom_sheet_shape_shparkle = 0x7f0800dd;
	/**
	 * Two groups of four state fields sit back to back. The checkbox group runs checked,
	 * checked-to-unchecked, unchecked, unchecked-to-checked at 0x7f0800de to 0x7f0800e1. The radio
	 * group runs off, off-to-on, on, on-to-off at 0x7f0800e2 to 0x7f0800e5. In each group, the
	 * transition field is one above the state it starts from.
	 */
	public static int btn_checkbox_checked_mtrl = 0x7f0800de;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800df;
	public static int btn_checkbox_unchecked_mtrl = 0x7f0800e0;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e1;
	public static int btn_radio_off_mtrl = 0x7f0800e2;
	public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800e3;
	public static int btn_radio_on_mtrl = 0x7f0800e4;
	public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800e5;
	public static int btn_send = 0x7f0800e6;
	public static int button_apple_black = 0x7f0800e7;
	public static int button_change_rounded_corner = 0x7f0800e8;
	public static int button_close = 0x7f0800e9;
	public static int button_dark_green_5 = 0x7f0800ea;
	public static int button_default_green = 0x7f0800eb;
	public static int button_default_grey = 0x7f0800ec;
	public static int button_default_white = 0x7f0800ed;
	public static int button_facebook_blue = 0x7f0800ee;
	public static int button_gray_disabled = 0x7f0800ef;
	public static int button_myshpock = 0x7f0800f0;
	public static int button_paypal_blue = 0x7f0800f1;
	public static int button_pressed_grey = 0x7f0800f2;
	public static int button_rounded_light_grey = 0x7f0800f3;
	public static int button_selector_grey = 0x7f0800f4;
	public static int cancelled_dark = 0x7f0800f5;
	public static int cap_btn_background_dark = 0x7f0800f6;
	public static int cap_btn_background_light = 0x7f0800f7;
	public static int cap_hpi_logo = 0x7f0800f8;
	public static int cap_logo_dark = 0x7f0800f9;
	public static int cap_logo_light = 0x7f0800fa;
	public static int category_selector_background_shape = 0x7f0800fb;
	public static int change_address_button_background = 0x7f0800fc;
	public static int chat_divider = 0x7f0800fd;
	public static int chat_message_bubble_other = 0x7f0800fe;
	public static int chat_message_bubble_own = 0x7f0800ff;
	/**
	 * Eight bubble fields cover every mix of content or header, other or own, and plain or
	 * rounded, from 0x7f080100 to 0x7f080107. The layout is fixed by name order: rounded is plain
	 * plus 1, own is other plus 2, and header is content plus 4. For example, the rounded own
	 * header is 0x7f080100 + 4 + 2 + 1 = 0x7f080107.
	 */
	public static int chat_payment_status_bubble_content_other = 0x7f080100;
	public static int chat_payment_status_bubble_content_other_rounded = 0x7f080101;
	public static int chat_payment_status_bubble_content_own = 0x7f080102;
	public static int chat_payment_status_bubble_content_own_rounded = 0x7f080103;
	public static int chat_payment_status_bubble_header_other = 0x7f080104;
	public static int chat_payment_status_bubble_header_other_rounded = 0x7f080105;
	public static int chat_payment_status_bubble_header_own = 0x7f080106;
	public static int chat_payment_status_bubble_header_own_rounded = 0x7f080107;
	/**
	 * Four checkbox fields take 0x7f080108 to 0x7f08010b, and the selector after them takes
	 * 0x7f08010d. Between them, 0x7f08010c goes to a field whose name also begins with checkbox_,
	 * so adjacent values are not always related in meaning.
	 */
	public static int checkbox_default_checked = 0x7f080108;
	public static int checkbox_default_green = 0x7f080109;
	public static int checkbox_default_unchecked = 0x7f08010a;
	public static int checkbox_pressed_green = 0x7f08010b;
	public static int checkbox_request_paypal = 0x7f08010c;
	public static int checkbox_selector = 0x7f08010d;
	public static int chevron_right = 0x7f08010e;
	public static int chevron_right_green = 0x7f08010f;
	public static int circle_corners_dark_green_10 = 0x7f080110;
	public static int circular_facebook_image = 0x7f080111;
	/**
	 * The value 0x7f080112 lies between the field above (0x7f080111) and this one (0x7f080113),
	 * and no field holds it. The next field skips 0x7f080114 in the same way. These are the second
	 * and third places where the values stop rising by one.
	 */
	public static int close_white_icon_shadow = 0x7f080113;
	/**
	 * The colour picker fields form groups that differ in size. Most colours have three fields in
	 * the order plain, checked, unchecked. For example, red is 0x7f080139, 0x7f08013a and
	 * 0x7f08013b. The group here and the group for the word other each have four, because an
	 * _image field sorts between checked and unchecked. So this group runs 0x7f080115 to
	 * 0x7f080118, and unchecked is base plus 3 instead of base plus 2.
	 */
	public static int color_picker_all = 0x7f080115;
	public static int color_picker_all_checked = 0x7f080116;
	public static int color_picker_all_image = 0x7f080117;
	public static int color_picker_all_unchecked = 0x7f080118;
	public static int color_picker_beige = 0x7f080119;
	public static int color_picker_beige_checked = 0x7f08011a;
	public static int color_picker_beige_unchecked = 0x7f08011b;
	public static int color_picker_black = 0x7f08011c;
	public static int color_picker_black_checked = 0x7f08011d;
	public static int color_picker_black_unchecked = 0x7f08011e;
	public static int color_picker_blue = 0x7f08011f;
	public static int color_picker_blue_checked = 0x7f080120;
	public static int color_picker_blue_unchecked = 0x7f080121;
	public static int color_picker_brown = 0x7f080122;
	public static int color_picker_brown_checked = 0x7f080123;
	public static int color_picker_brown_unchecked = 0x7f080124;
	/**
	 * A single checkmark field, 0x7f080125, sorts between the brown group (0x7f080122 to
	 * 0x7f080124) and the gold group (0x7f080126 to 0x7f080128). So the colour groups after it do
	 * not sit on a regular stride of three counted from the first group.
	 */
	public static int color_picker_checkmark = 0x7f080125;
	public static int color_picker_gold = 0x7f080126;
	public static int color_picker_gold_checked = 0x7f080127;
	public static int color_picker_gold_unchecked = 0x7f080128;
	public static int color_picker_gray = 0x7f080129;
	public static int color_picker_gray_checked = 0x7f08012a;
	public static int color_picker_gray_unchecked = 0x7f08012b;
	public static int color_picker_green = 0x7f08012c;
	public static int color_picker_green_checked = 0x7f08012d;
	public static int color_picker_green_unchecked = 0x7f08012e;
	public static int color_picker_orange = 0x7f08012f;
	public static int color_picker_orange_checked = 0x7f080130;
	public static int color_picker_orange_unchecked = 0x7f080131;
	public static int color_picker_other = 0x7f080132;
	public static int color_picker_other_checked = 0x7f080133;
	public static int color_picker_other_image = 0x7f080134;
	public static int color_picker_other_unchecked = 0x7f080135;
	public static int color_picker_purple = 0x7f080136;
	public static int color_picker_purple_checked = 0x7f080137;
	public static int color_picker_purple_unchecked = 0x7f080138;
	public static int color_picker_red = 0x7f080139;
	public static int color_picker_red_checked = 0x7f08013a;
	public static int color_picker_red_unchecked = 0x7f08013b;
	public static int color_picker_silver = 0x7f08013c;
	public static int color_picker_silver_checked = 0x7f08013d;
	public static int color_picker_silver_unchecked = 0x7f08013e;
	public static int color_picker_white = 0x7f08013f;
	public static int color_picker_white_checked = 0x7f080140;
	public static int color_picker_white_unchecked = 0x7f080141;
	public static int color_picker_yellow = 0x7f080142;
	public static int color_picker_yellow_checked = 0x7f080143;
	public static int color_picker_yellow_unchecked = 0x7f080144;
	/**
	 * This run uses one long shared prefix, from 0x7f080145 to 0x7f08015b. Its last eight fields
	 * are two tooltip groups of four: background, bottom nub, top nub and x-out. The black group
	 * holds 0x7f080154 to 0x7f080157, and the blue group repeats the same four suffixes four
	 * values higher, at 0x7f080158 to 0x7f08015b.
	 */
	public static int com_facebook_auth_dialog_background = 0x7f080145;
	public static int com_facebook_auth_dialog_cancel_background = 0x7f080146;
	public static int com_facebook_auth_dialog_header_background = 0x7f080147;
	public static int com_facebook_button_background = 0x7f080148;
	public static int com_facebook_button_icon = 0x7f080149;
	public static int com_facebook_button_like_background = 0x7f08014a;
	public static int com_facebook_button_like_icon_selected = 0x7f08014b;
	public static int com_facebook_button_send_background = 0x7f08014c;
	public static int com_facebook_button_send_icon_blue = 0x7f08014d;
	public static int com_facebook_button_send_icon_white = 0x7f08014e;
	public static int com_facebook_close = 0x7f08014f;
	public static int com_facebook_favicon_blue = 0x7f080150;
	public static int com_facebook_profile_picture_blank_portrait = 0x7f080151;
	public static int com_facebook_profile_picture_blank_square = 0x7f080152;
	public static int com_facebook_send_button_icon = 0x7f080153;
	public static int com_facebook_tooltip_black_background = 0x7f080154;
	public static int com_facebook_tooltip_black_bottomnub = 0x7f080155;
	public static int com_facebook_tooltip_black_topnub = 0x7f080156;
	public static int com_facebook_tooltip_black_xout = 0x7f080157;
	public static int com_facebook_tooltip_blue_background = 0x7f080158;
	public static int com_facebook_tooltip_blue_bottomnub = 0x7f080159;
	public static int com_facebook_tooltip_blue_topnub = 0x7f08015a;
	public static int com_facebook_tooltip_blue_xout = 0x7f08015b;
	public static int common_full_open_on_phone = 0x7f08015c;
	/**
	 * Eighteen sign-in button fields fill 0x7f08015d to 0x7f08016e in two blocks of nine, icon
	 * first and then text. Each block holds dark, dark focused, dark normal, dark normal
	 * background, disabled, and then the same four for light. So a text field is its icon field
	 * plus 9, and a light field is its dark field plus 5. For example, 0x7f08015d + 9 =
	 * 0x7f080166.
	 */
	public static int common_google_signin_btn_icon_dark = 0x7f08015d;
	public static int common_google_signin_btn_icon_dark_focused = 0x7f08015e;
	public static int common_google_signin_btn_icon_dark_normal = 0x7f08015f;
	public static int common_google_signin_btn_icon_dark_normal_background = 0x7f080160;
	public static int common_google_signin_btn_icon_disabled = 0x7f080161;
	public static int common_google_signin_btn_icon_light = 0x7f080162;
	public static int common_google_signin_btn_icon_light_focused = 0x7f080163;
	public static int common_google_signin_btn_icon_light_normal = 0x7f080164;
	public static int common_google_signin_btn_icon_light_normal_background = 0x7f080165;
	public static int common_google_signin_btn_text_dark = 0x7f080166;
	public static int common_google_signin_btn_text_dark_focused = 0x7f080167;
	public static int common_google_signin_btn_text_dark_normal = 0x7f080168;
	public static int common_google_signin_btn_text_dark_normal_background = 0x7f080169;
	public static int common_google_signin_btn_text_disabled = 0x7f08016a;
	public static int common_google_signin_btn_text_light = 0x7f08016b;
	public static int common_google_signin_btn_text_light_focused = 0x7f08016c;
	public static int common_google_signin_btn_text_light_normal = 0x7f08016d;
	public static int common_google_signin_btn_text_light_normal_background = 0x7f08016e;
	/**
	 * Two splash-screen fields follow at 0x7f08016f and 0x7f080170, and the values keep rising by
	 * one through the unrelated names after them.
	 */
	public static int compat_splash_screen = 0x7f08016f;
	public static int compat_splash_screen_no_icon_background = 0x7f080170;
	public static int contact_info = 0x7f080171;
	public static int credit_card_availables = 0x7f080172;
	public static int cursor_shape = 0x7f080173;
	/**
	 * Three fields that start with a colour word and a number sort here by that text, at
	 * 0x7f080174 to 0x7f080176. Other fields using the same colour wording sit far away under
	 * their own leading words, because only the start of the name sets the position.
	 */
	public static int dark_green_25_avatar_placeholder = 0x7f080174;
	public static int dark_green_25_item_placeholder = 0x7f080175;
	public static int dark_green_75_progressbar = 0x7f080176;
	public static int dash_ot_selected = 0x7f080177;
	public static int dashed_line = 0x7f080178;
	public static int default_avatar = 0x7f080179;
	/**
	 * Seven delivery fields hold 0x7f08017a to 0x7f080180. Like every name in the table, their
	 * suffixes are used as they stand and set only where each field sorts.
	 */
	public static int delivery_logo_collect = 0x7f08017a;
	public static int delivery_logo_parcel_force = 0x7f08017b;
	public static int delivery_option_background = 0x7f08017c;
	public static int delivery_own_courier = 0x7f08017d;
	public static int delivery_p2g_d2d = 0x7f08017e;
	public static int delivery_p2g_drop_off = 0x7f08017f;
	public static int delivery_rm = 0x7f080180;
	public static int design_fab_background = 0x7f080181;
	public static int design_ic_visibility = 0x7f080182;
	public static int design_ic_visibility_off = 0x7f080183;
	public static int design_password_eye = 0x7f080184;
	public static int design_snackbar_background = 0x7f080185;
	/**
	 * Four dialog chat fields cover border or bubble, other or own, at 0x7f080186 to 0x7f080189,
	 * on the same other-before-own rule as the bubble fields above. Here own is other plus 1,
	 * since no plain and rounded pair sits in between.
	 */
	public static int dialog_chat_message_border_other = 0x7f080186;
	public static int dialog_chat_message_border_own = 0x7f080187;
	public static int dialog_chat_message_bubble_other = 0x7f080188;
	public static int dialog_chat_message_bubble_own = 0x7f080189;
	public static int disclosure_indicator_icon = 0x7f08018a;
	public static int discover_action_item_cta_bg = 0x7f08018b;
	public static int discover_carousel_action_item_gradient = 0x7f08018c;
	public static int discover_shop_window_gradient = 0x7f08018d;
	public static int discover_trending_search_divider = 0x7f08018e;
	public static int distance = 0x7f08018f;
	public static int distance_overlay_close_button = 0x7f080190;
	public static int divider_settings = 0x7f080191;
	public static int divider_vertical_white = 0x7f080192;
	public static int drop_down_arrow = 0x7f080193;
	public static int edittext_background = 0x7f080194;
	public static int edittext_background_sell_edit = 0x7f080195;
	public static int edittext_red_sell_edit = 0x7f080196;
	public static int edittext_rounded_background_selector = 0x7f080197;
	public static int edittext_rounded_grey_background = 0x7f080198;
	public static int empty = 0x7f080199;
	public static int empty_avatar = 0x7f08019a;
	public static int empty_list_icon = 0x7f08019b;
	public static int envelope = 0x7f08019c;
	public static int facebook = 0x7f08019d;
	/**
	 * Seven single-colour icon fields run arrow, check, clock, star, truck, exclamation point and
	 * x at 0x7f08019e to 0x7f0801a4. Their colour words do not set the order here: the five with
	 * one colour word come before the two with the other only because that word sorts later.
	 */
	public static int fbs_green_arrow = 0x7f08019e;
	public static int fbs_green_check = 0x7f08019f;
	public static int fbs_green_clock = 0x7f0801a0;
	public static int fbs_green_star = 0x7f0801a1;
	public static int fbs_green_truck = 0x7f0801a2;
	public static int fbs_red_exclamation_point = 0x7f0801a3;
	public static int fbs_red_x = 0x7f0801a4;
	public static int filter_icon_car_model = 0x7f0801a5;
	public static int filter_icon_mileage = 0x7f0801a6;
	public static int filter_icon_registration_date = 0x7f0801a7;
	public static int follow_star_off_white_notification = 0x7f0801a8;
	public static int foreground_overlay = 0x7f0801a9;
	public static int googleg_disabled_color_18 = 0x7f0801aa;
	public static int googleg_standard_color_18 = 0x7f0801ab;
	public static int gpay_logo_generic_dark = 0x7f0801ac;
	public static int gpay_logo_generic_light = 0x7f0801ad;
	/**
	 * Seven gradient fields hold 0x7f0801ae to 0x7f0801b4 in name order. The one ending _ttb sorts
	 * after those starting with transparent, and the word "inverse" puts its field straight after
	 * its plain partner, at 0x7f0801b2.
	 */
	public static int gradient_dialog_success = 0x7f0801ae;
	public static int gradient_green = 0x7f0801af;
	public static int gradient_green_25_to_blue_10 = 0x7f0801b0;
	public static int gradient_transparent_black = 0x7f0801b1;
	public static int gradient_transparent_black_inverse = 0x7f0801b2;
	public static int gradient_wallet_header = 0x7f0801b3;
	public static int gradient_white_to_dark_green_5_ttb = 0x7f0801b4;
	public static int graphic_envelope = 0x7f0801b5;
	public static int green_progress_drawable = 0x7f0801b6;
	public static int grey_x = 0x7f0801b7;
	public static int hermes = 0x7f0801b8;
	public static int hours = 0x7f0801b9;
	public static int iap_divider = 0x7f0801ba;
	public static int iap_header_intro = 0x7f0801bb;
	/**
	 * Start of the largest prefix run in the table, 0x7f0801bc to 0x7f080302. It includes the gap
	 * after 0x7f0802b5, so the values within it rise by one except at that point.
	 */
	public static int ic_add = 0x7f0801bc;
	public static int ic_add_black = 0x7f0801bd;
	public static int ic_add_card = 0x7f0801be;
	public static int ic_address_add = 0x7f0801bf;
	public static int ic_address_check = 0x7f0801c0;
	public static int ic_address_clear = 0x7f0801c1;
	public static int ic_address_home = 0x7f0801c2;
	public static int ic_address_list = 0x7f0801c3;
	public static int ic_address_partner = 0x7f0801c4;
	public static int ic_address_pin = 0x7f0801c5;
	public static int ic_address_vector = 0x7f0801c6;
	public static int ic_address_work = 0x7f0801c7;
	public static int ic_alert_24 = 0x7f0801c8;
	public static int ic_arrow_back_black_24 = 0x7f0801c9;
	public static int ic_arrow_down = 0x7f0801ca;
	public static int ic_arrow_down_24dp = 0x7f0801cb;
	public static int ic_arrow_down_dg = 0x7f0801cc;
	public static int ic_arrow_up = 0x7f0801cd;
	public static int ic_avatar_fill_24 = 0x7f0801ce;
	public static int ic_back = 0x7f0801cf;
	public static int ic_bell_filled_24 = 0x7f0801d0;
	public static int ic_bell_outline_24 = 0x7f0801d1;
	/**
	 * Four numbered bullet fields take consecutive values, so bullet n is 0x7f0801d1 + n for n
	 * from 1 to 4. For example, bullet 3 is 0x7f0801d4. This holds only while no field whose name
	 * sorts between them is declared.
	 */
	public static int ic_bullet_1 = 0x7f0801d2;
	public static int ic_bullet_2 = 0x7f0801d3;
	public static int ic_bullet_3 = 0x7f0801d4;
	public static int ic_bullet_4 = 0x7f0801d5;
	public static int ic_buyer_protection = 0x7f0801d6;
	public static int ic_buyer_protection_big = 0x7f0801d7;
	public static int ic_buyer_protection_outline = 0x7f0801d8;
	public static int ic_buyer_protection_secure = 0x7f0801d9;
	public static int ic_buyer_protection_support = 0x7f0801da;
	public static int ic_buyer_protection_wallet = 0x7f0801db;
	/**
	 * Six call-action fields hold 0x7f0801dc to 0x7f0801e1. Each has a _low variant one value
	 * above it, and the video variant of answer follows as a pair of its own at 0x7f0801de and
	 * 0x7f0801df.
	 */
	public static int ic_call_answer = 0x7f0801dc;
	public static int ic_call_answer_low = 0x7f0801dd;
	public static int ic_call_answer_video = 0x7f0801de;
	public static int ic_call_answer_video_low = 0x7f0801df;
	public static int ic_call_decline = 0x7f0801e0;
	public static int ic_call_decline_low = 0x7f0801e1;
	public static int ic_cancel_black_24dp = 0x7f0801e2;
	public static int ic_cancel_white_18dp = 0x7f0801e3;
	/**
	 * Thirteen car-attribute fields fill 0x7f0801e4 to 0x7f0801f0 in name order. So two_doors
	 * lands last at 0x7f0801f0, far from four_doors at 0x7f0801e9, even though the names pair up
	 * in meaning.
	 */
	public static int ic_car_body_type = 0x7f0801e4;
	public static int ic_car_convertible = 0x7f0801e5;
	public static int ic_car_coupe = 0x7f0801e6;
	public static int ic_car_door = 0x7f0801e7;
	public static int ic_car_estate = 0x7f0801e8;
	public static int ic_car_four_doors = 0x7f0801e9;
	public static int ic_car_hatchback = 0x7f0801ea;
	public static int ic_car_mpv = 0x7f0801eb;
	public static int ic_car_saloon = 0x7f0801ec;
	public static int ic_car_seat = 0x7f0801ed;
	public static int ic_car_suv = 0x7f0801ee;
	public static int ic_car_transmission = 0x7f0801ef;
	public static int ic_car_two_doors = 0x7f0801f0;
	public static int ic_card = 0x7f0801f1;
	public static int ic_cart = 0x7f0801f2;
	public static int ic_cat_suggestion = 0x7f0801f3;
	/**
	 * Sixteen category bases each have a _selected field, usually one above the base. For example,
	 * am is 0x7f0801f4 and am_selected is 0x7f0801f5. The ho base breaks this: the extra ho_sa
	 * field sorts between ho (0x7f080204) and ho_selected, pushing it to 0x7f080206. Every later
	 * pair shifts too, which is why jw begins at 0x7f080207. There are 33 fields in all, 16 pairs
	 * plus that one.
	 */
	public static int ic_category_am = 0x7f0801f4;
	public static int ic_category_am_selected = 0x7f0801f5;
	public static int ic_category_bc = 0x7f0801f6;
	public static int ic_category_bc_selected = 0x7f0801f7;
	public static int ic_category_el = 0x7f0801f8;
	public static int ic_category_el_selected = 0x7f0801f9;
	public static int ic_category_fa = 0x7f0801fa;
	public static int ic_category_fa_selected = 0x7f0801fb;
	public static int ic_category_friends_following = 0x7f0801fc;
	public static int ic_category_friends_following_selected = 0x7f0801fd;
	public static int ic_category_hb = 0x7f0801fe;
	public static int ic_category_hb_selected = 0x7f0801ff;
	public static int ic_category_hg = 0x7f080200;
	public static int ic_category_hg_selected = 0x7f080201;
	public static int ic_category_hm = 0x7f080202;
	public static int ic_category_hm_selected = 0x7f080203;
	public static int ic_category_ho = 0x7f080204;
	public static int ic_category_ho_sa = 0x7f080205;
	public static int ic_category_ho_selected = 0x7f080206;
	public static int ic_category_jw = 0x7f080207;
	public static int ic_category_jw_selected = 0x7f080208;
	public static int ic_category_mb = 0x7f080209;
	public static int ic_category_mb_selected = 0x7f08020a;
	public static int ic_category_ot = 0x7f08020b;
	public static int ic_category_ot_selected = 0x7f08020c;
	public static int ic_category_pe = 0x7f08020d;
	public static int ic_category_pe_selected = 0x7f08020e;
	public static int ic_category_se = 0x7f08020f;
	public static int ic_category_se_selected = 0x7f080210;
	public static int ic_category_sl = 0x7f080211;
	public static int ic_category_sl_selected = 0x7f080212;
	public static int ic_category_tg = 0x7f080213;
	public static int ic_category_tg_selected = 0x7f080214;
	public static int ic_chat_24 = 0x7f080215;
	public static int ic_chat_bubble = 0x7f080216;
	public static int ic_check_grey = 0x7f080217;
	public static int ic_check_sign_dark = 0x7f080218;
	public static int ic_checkbox_empty = 0x7f080219;
	public static int ic_checkbox_filled_24_blue = 0x7f08021a;
	public static int ic_checkbox_filled_24_green = 0x7f08021b;
	public static int ic_checkbox_filled_24_purple = 0x7f08021c;
	public static int ic_checkbox_selected = 0x7f08021d;
	public static int ic_checkmark_24 = 0x7f08021e;
	public static int ic_chev_small_right = 0x7f08021f;
	public static int ic_chevron = 0x7f080220;
	public static int ic_chevron_right_green = 0x7f080221;
	public static int ic_chevron_white = 0x7f080222;
	public static int ic_choose_location_banner = 0x7f080223;
	public static int ic_circle_empty_grey = 0x7f080224;
	public static int ic_circle_empty_white = 0x7f080225;
	public static int ic_clean_search = 0x7f080226;
	public static int ic_clear_black_24 = 0x7f080227;
	public static int ic_clock_24 = 0x7f080228;
	public static int ic_clock_black_24dp = 0x7f080229;
	public static int ic_close = 0x7f08022a;
	public static int ic_close_grey = 0x7f08022b;
	public static int ic_closest_first_selected = 0x7f08022c;
	public static int ic_collection_2 = 0x7f08022d;
	/**
	 * Nineteen colour fields from 0x7f08022e to 0x7f080240 have no checked or unchecked forms.
	 * Their word set differs from the colour picker groups, with copper, pink, rose gold and
	 * others, so the two sets cannot be matched by position.
	 */
	public static int ic_colour_beige = 0x7f08022e;
	public static int ic_colour_black = 0x7f08022f;
	public static int ic_colour_blue = 0x7f080230;
	public static int ic_colour_brown = 0x7f080231;
	public static int ic_colour_copper = 0x7f080232;
	public static int ic_colour_gold = 0x7f080233;
	public static int ic_colour_green = 0x7f080234;
	public static int ic_colour_grey = 0x7f080235;
	public static int ic_colour_multicoloured = 0x7f080236;
	public static int ic_colour_orange = 0x7f080237;
	public static int ic_colour_pink = 0x7f080238;
	public static int ic_colour_purple = 0x7f080239;
	public static int ic_colour_red = 0x7f08023a;
	public static int ic_colour_rose_gold = 0x7f08023b;
	public static int ic_colour_silver = 0x7f08023c;
	public static int ic_colour_spray_can = 0x7f08023d;
	public static int ic_colour_transparent = 0x7f08023e;
	public static int ic_colour_white = 0x7f08023f;
	public static int ic_colour_yellow = 0x7f080240;
	public static int ic_completed_status = 0x7f080241;
	public static int ic_copy = 0x7f080242;
	public static int ic_credit_card_mastercard = 0x7f080243;
	public static int ic_credit_card_visa = 0x7f080244;
	public static int ic_cross = 0x7f080245;
	public static int ic_dark_green_mark = 0x7f080246;
	public static int ic_default_avatar = 0x7f080247;
	public static int ic_default_avatar_outline = 0x7f080248;
	public static int ic_default_thumbnail_image = 0x7f080249;
	/**
	 * The delivery state fields pair a plain form with an _active form one above it for in
	 * transit, received, review and waiting, from 0x7f08024c to 0x7f080253. The base field, error
	 * and warning have no _active partner and hold 0x7f08024a, 0x7f08024b and 0x7f080254.
	 */
	public static int ic_delivery = 0x7f08024a;
	public static int ic_delivery_error = 0x7f08024b;
	public static int ic_delivery_in_transit = 0x7f08024c;
	public static int ic_delivery_in_transit_active = 0x7f08024d;
	public static int ic_delivery_received = 0x7f08024e;
	public static int ic_delivery_received_active = 0x7f08024f;
	public static int ic_delivery_review = 0x7f080250;
	public static int ic_delivery_review_active = 0x7f080251;
	public static int ic_delivery_waiting = 0x7f080252;
	public static int ic_delivery_waiting_active = 0x7f080253;
	public static int ic_delivery_warning = 0x7f080254;
	public static int ic_dialog_dc_checkmark = 0x7f080255;
	/**
	 * Five discover pairs run base then _selected from 0x7f080256 to 0x7f08025f without a break,
	 * so the selected form is base plus 1 and each pair starts 2 above the one before.
	 */
	public static int ic_discover_giveaway = 0x7f080256;
	public static int ic_discover_giveaway_selected = 0x7f080257;
	public static int ic_discover_new_in_area = 0x7f080258;
	public static int ic_discover_new_in_area_selected = 0x7f080259;
	public static int ic_discover_selections = 0x7f08025a;
	public static int ic_discover_selections_selected = 0x7f08025b;
	public static int ic_discover_shops = 0x7f08025c;
	public static int ic_discover_shops_selected = 0x7f08025d;
	public static int ic_discover_young_designer = 0x7f08025e;
	public static int ic_discover_young_designer_selected = 0x7f08025f;
	public static int ic_document_24 = 0x7f080260;
	public static int ic_empty_24 = 0x7f080261;
	public static int ic_eye_visibility_off = 0x7f080262;
	public static int ic_eye_visibility_on = 0x7f080263;
	public static int ic_failed_status = 0x7f080264;
	public static int ic_fbs_hide_sheet = 0x7f080265;
	public static int ic_fbs_show_sheet = 0x7f080266;
	public static int ic_filter = 0x7f080267;
	public static int ic_four_seats = 0x7f080268;
	public static int ic_fuel_drop = 0x7f080269;
	public static int ic_google = 0x7f08026a;
	public static int ic_google_pay_mark = 0x7f08026b;
	public static int ic_green_tick = 0x7f08026c;
	/**
	 * Sort-order icons come in base and _selected pairs that are spread through the run by name:
	 * high_to_low at 0x7f08026d, low_to_high at 0x7f080291, newest_first at 0x7f0802ac. The
	 * closest_first name has only a _selected field, at 0x7f08022c, with no base beside it.
	 */
	public static int ic_high_to_low = 0x7f08026d;
	public static int ic_high_to_low_selected = 0x7f08026e;
	public static int ic_home_discover = 0x7f08026f;
	public static int ic_home_inbox = 0x7f080270;
	public static int ic_home_my_peldarex = 0x7f080271;
	public static int ic_home_sell = 0x7f080272;
	public static int ic_iap_rocket = 0x7f080273;
	public static int ic_in_progress = 0x7f080274;
	public static int ic_inbox_no_all_items = 0x7f080275;
	public static int ic_inbox_no_chats = 0x7f080276;
	public static int ic_inbox_no_news = 0x7f080277;
	public static int ic_inbox_outline_24 = 0x7f080278;
	public static int ic_info = 0x7f080279;
	public static int ic_info_24 = 0x7f08027a;
	public static int ic_info_subscription_24 = 0x7f08027b;
	public static int ic_item_condition = 0x7f08027c;
	public static int ic_keyboard_black_24dp = 0x7f08027d;
	/**
	 * The label fields put selected before unselected, since "s" sorts before "u". This is the
	 * reverse of the checked-then-unchecked order above. The four labels run home, other, partner,
	 * work, so each selected field is 0x7f08027e plus twice the label's index. For example, work
	 * has index 3: 0x7f08027e + 6 = 0x7f080284.
	 */
	public static int ic_label_home_selected = 0x7f08027e;
	public static int ic_label_home_unselected = 0x7f08027f;
	public static int ic_label_other_selected = 0x7f080280;
	public static int ic_label_other_unselected = 0x7f080281;
	public static int ic_label_partner_selected = 0x7f080282;
	public static int ic_label_partner_unselected = 0x7f080283;
	public static int ic_label_work_selected = 0x7f080284;
	public static int ic_label_work_unselected = 0x7f080285;
	public static int ic_launcher_background = 0x7f080286;
	public static int ic_launcher_foreground = 0x7f080287;
	public static int ic_launcher_monochrome = 0x7f080288;
	public static int ic_legal_binding = 0x7f080289;
	public static int ic_list_24 = 0x7f08028a;
	public static int ic_location_pin = 0x7f08028b;
	public static int ic_location_target = 0x7f08028c;
	public static int ic_lock_disabled = 0x7f08028d;
	public static int ic_lock_outline = 0x7f08028e;
	public static int ic_logo_apple = 0x7f08028f;
	public static int ic_logo_facebook = 0x7f080290;
	public static int ic_low_to_high = 0x7f080291;
	public static int ic_low_to_high_selected = 0x7f080292;
	/**
	 * Three chip fields sharing the short m3 prefix hold 0x7f080293 to 0x7f080295. The other
	 * fields with that prefix sit far away at 0x7f080318 onward, because the ic_ start of these
	 * names sorts them into this run.
	 */
	public static int ic_m3_chip_check = 0x7f080293;
	public static int ic_m3_chip_checked_circle = 0x7f080294;
	public static int ic_m3_chip_close = 0x7f080295;
	public static int ic_magnifying_lens_24 = 0x7f080296;
	public static int ic_map_back_arrow = 0x7f080297;
	public static int ic_map_close = 0x7f080298;
	public static int ic_marker_dragged = 0x7f080299;
	public static int ic_marker_pinned = 0x7f08029a;
	public static int ic_marker_pinned_small = 0x7f08029b;
	public static int ic_marker_selector = 0x7f08029c;
	public static int ic_mastercard = 0x7f08029d;
	public static int ic_message_empty_state = 0x7f08029e;
	public static int ic_more = 0x7f08029f;
	public static int ic_more_horizontal_grey_25dp = 0x7f0802a0;
	public static int ic_more_vert_grey_25dp = 0x7f0802a1;
	public static int ic_mtrl_checked_circle = 0x7f0802a2;
	public static int ic_mtrl_chip_checked_black = 0x7f0802a3;
	public static int ic_mtrl_chip_checked_circle = 0x7f0802a4;
	public static int ic_mtrl_chip_close_circle = 0x7f0802a5;
	public static int ic_my_peldarex_arrow = 0x7f0802a6;
	public static int ic_native_share_picture = 0x7f0802a7;
	public static int ic_navigation_back = 0x7f0802a8;
	public static int ic_navigation_back_white = 0x7f0802a9;
	public static int ic_navigation_close = 0x7f0802aa;
	public static int ic_navigation_forward = 0x7f0802ab;
	public static int ic_newest_first = 0x7f0802ac;
	public static int ic_newest_first_selected = 0x7f0802ad;
	public static int ic_news_premium = 0x7f0802ae;
	public static int ic_no_results = 0x7f0802af;
	public static int ic_notification_default = 0x7f0802b0;
	public static int ic_notification_setting_checkmark = 0x7f0802b1;
	public static int ic_notification_setting_info = 0x7f0802b2;
	public static int ic_notification_small = 0x7f0802b3;
	public static int ic_notification_user_alert_found = 0x7f0802b4;
	public static int ic_ok = 0x7f0802b5;
	/**
	 * The value jumps from 0x7f0802b5 in the field above to 0x7f0802b9 here. No field holds
	 * 0x7f0802b6, 0x7f0802b7 or 0x7f0802b8. This is the fourth place where the values stop rising
	 * by one.
	 */
	public static int ic_pencil_24 = 0x7f0802b9;
	public static int ic_phone = 0x7f0802ba;
	public static int ic_phone_24 = 0x7f0802bb;
	public static int ic_placeholder_image = 0x7f0802bc;
	public static int ic_postcode_radio_button = 0x7f0802bd;
	public static int ic_pp_card_checkbox_filled = 0x7f0802be;
	public static int ic_pp_card_info = 0x7f0802bf;
	public static int ic_pp_connected = 0x7f0802c0;
	public static int ic_rectangle_banner_blue_25 = 0x7f0802c1;
	public static int ic_rectangle_banner_green_10 = 0x7f0802c2;
	public static int ic_rectangle_banner_purple_25 = 0x7f0802c3;
	public static int ic_red_cross = 0x7f0802c4;
	public static int ic_search = 0x7f0802c5;
	public static int ic_search_black_24 = 0x7f0802c6;
	public static int ic_search_loupe = 0x7f0802c7;
	/**
	 * Six seekbar fields hold 0x7f0802c8 to 0x7f0802cd: two location forms (normal, pressed) and
	 * then four thumb forms (disabled, focused, normal, pressed). Both groups are ordered by the
	 * state word alone.
	 */
	public static int ic_seekbar_location_normal = 0x7f0802c8;
	public static int ic_seekbar_location_pressed = 0x7f0802c9;
	public static int ic_seekbar_thumb_disabled = 0x7f0802ca;
	public static int ic_seekbar_thumb_focused = 0x7f0802cb;
	public static int ic_seekbar_thumb_normal = 0x7f0802cc;
	public static int ic_seekbar_thumb_pressed = 0x7f0802cd;
	public static int ic_selected_check = 0x7f0802ce;
	public static int ic_seller_type = 0x7f0802cf;
	public static int ic_send = 0x7f0802d0;
	public static int ic_settings = 0x7f0802d1;
	public static int ic_share = 0x7f0802d2;
	public static int ic_share_android = 0x7f0802d3;
	public static int ic_share_image = 0x7f0802d4;
	public static int ic_share_location = 0x7f0802d5;
	public static int ic_share_white = 0x7f0802d6;
	public static int ic_shop_details_homepage = 0x7f0802d7;
	public static int ic_shparkle_empty = 0x7f0802d8;
	public static int ic_shparkle_filled = 0x7f0802d9;
	public static int ic_shparkle_half = 0x7f0802da;
	public static int ic_shparkle_pair_green = 0x7f0802db;
	public static int ic_shparkle_pair_purple = 0x7f0802dc;
	public static int ic_shparkle_white = 0x7f0802dd;
	public static int ic_shparkles_logo = 0x7f0802de;
	/**
	 * The values stay in declaration order, but names stop being alphabetical here. The three
	 * fields from 0x7f0802df to 0x7f0802e1 have names that sort before the field at 0x7f0802de yet
	 * hold higher values, so code must not rely on name order to predict a value.
	 */
	public static int ic_peldarex_logo = 0x7f0802df;
	public static int ic_peldarex_wallet_large = 0x7f0802e0;
	public static int ic_peldarex_wallet_small = 0x7f0802e1;
	public static int ic_sms = 0x7f0802e2;
	public static int ic_stepper_done = 0x7f0802e3;
	/**
	 * Three numbered stepper steps follow the done field, so step n is 0x7f0802e3 + n for n from 1
	 * to 3. The _inactive variant of step 3 comes last, at 0x7f0802e7.
	 */
	public static int ic_stepper_step_1 = 0x7f0802e4;
	public static int ic_stepper_step_2 = 0x7f0802e5;
	public static int ic_stepper_step_3 = 0x7f0802e6;
	public static int ic_stepper_step_3_inactive = 0x7f0802e7;
	public static int ic_terms_and_conditions = 0x7f0802e8;
	public static int ic_thumbs_down = 0x7f0802e9;
	public static int ic_thumbs_up = 0x7f0802ea;
	/**
	 * Four timeline fields hold 0x7f0802eb to 0x7f0802ee: future, past, and then the two present
	 * forms, default before problem.
	 */
	public static int ic_timeline_future = 0x7f0802eb;
	public static int ic_timeline_past = 0x7f0802ec;
	public static int ic_timeline_present_default = 0x7f0802ed;
	public static int ic_timeline_present_problem = 0x7f0802ee;
	/**
	 * Four favourite toolbar fields form a two-by-two grid at 0x7f0802ef to 0x7f0802f2. White is
	 * dark plus 1, and filled is empty plus 2. For example, filled white is 0x7f0802ef + 2 + 1 =
	 * 0x7f0802f2. The more fields after them hold dark at 0x7f0802f4 and white at 0x7f0802f5.
	 */
	public static int ic_toolbar_favorite_empty_dark = 0x7f0802ef;
	public static int ic_toolbar_favorite_empty_white = 0x7f0802f0;
	public static int ic_toolbar_favorite_filled_dark = 0x7f0802f1;
	public static int ic_toolbar_favorite_filled_white = 0x7f0802f2;
	public static int ic_toolbar_loupe = 0x7f0802f3;
	public static int ic_toolbar_more_dark = 0x7f0802f4;
	public static int ic_toolbar_more_white = 0x7f0802f5;
	public static int ic_trash_bin = 0x7f0802f6;
	public static int ic_truck_24 = 0x7f0802f7;
	public static int ic_two_seats = 0x7f0802f8;
	public static int ic_upi_generic_app = 0x7f0802f9;
	public static int ic_upi_manual_input = 0x7f0802fa;
	public static int ic_visa = 0x7f0802fb;
	public static int ic_wallet = 0x7f0802fc;
	public static int ic_wallet_24 = 0x7f0802fd;
	public static int ic_wallet_listing = 0x7f0802fe;
	public static int ic_watchlist_chat = 0x7f0802ff;
	public static int ic_watchlist_eye = 0x7f080300;
	public static int ic_watchlist_heart = 0x7f080301;
	public static int ic_watchlist_tag = 0x7f080302;
	public static int icon_background = 0x7f080303;
	public static int icon_info_green = 0x7f080304;
	public static int icon_overlay = 0x7f080305;
	public static int icon_permission_location = 0x7f080306;
	/**
	 * A second set of thumbs fields, separate from the pair at 0x7f0802e9 and 0x7f0802ea, holds
	 * down, down selected, up, up selected at 0x7f080307 to 0x7f08030a. Code that swaps between
	 * selected and plain forms must pick within one set.
	 */
	public static int icon_thumbs_down = 0x7f080307;
	public static int icon_thumbs_down_selected = 0x7f080308;
	public static int icon_thumbs_up = 0x7f080309;
	public static int icon_thumbs_up_selected = 0x7f08030a;
	public static int id_back = 0x7f08030b;
	public static int id_front = 0x7f08030c;
	public static int image_carousel_item_big = 0x7f08030d;
	public static int image_carousel_item_small = 0x7f08030e;
	public static int indeterminate_static = 0x7f08030f;
	public static int info_icon = 0x7f080310;
	public static int item_deal_success_gradient = 0x7f080311;
	public static int item_dialog_cancel_icon = 0x7f080312;
	public static int item_image_placeholder_black = 0x7f080313;
	public static int kyc_input_form_header_image = 0x7f080314;
	public static int level_three_cta_background = 0x7f080315;
	public static int logo_peldarex_large = 0x7f080316;
	public static int logo_title = 0x7f080317;
	/**
	 * Eleven fields with the short m3 prefix hold 0x7f080318 to 0x7f080322. Their values do not
	 * follow on from the three m3 chip fields in the ic_ run, since the leading word decides the
	 * position.
	 */
	public static int m3_avd_hide_password = 0x7f080318;
	public static int m3_avd_show_password = 0x7f080319;
	public static int m3_bottom_sheet_drag_handle = 0x7f08031a;
	public static int m3_password_eye = 0x7f08031b;
	public static int m3_popupmenu_background_overlay = 0x7f08031c;
	public static int m3_radiobutton_ripple = 0x7f08031d;
	public static int m3_selection_control_ripple = 0x7f08031e;
	public static int m3_tabs_background = 0x7f08031f;
	public static int m3_tabs_line_indicator = 0x7f080320;
	public static int m3_tabs_rounded_line_indicator = 0x7f080321;
	public static int m3_tabs_transparent_background = 0x7f080322;
	public static int main_store_highlight_item = 0x7f080323;
	public static int main_store_more_photos = 0x7f080324;
	public static int map_bubble = 0x7f080325;
	public static int map_marker_edited = 0x7f080326;
	public static int material_cursor_drawable = 0x7f080327;
	/**
	 * Nine icon fields with the material prefix hold 0x7f080328 to 0x7f080330. The four keyboard
	 * arrow forms inside them run left, next, previous, right by name, not as two opposite pairs.
	 */
	public static int material_ic_calendar_black_24dp = 0x7f080328;
	public static int material_ic_clear_black_24dp = 0x7f080329;
	public static int material_ic_edit_black_24dp = 0x7f08032a;
	public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08032b;
	public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08032c;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08032d;
	public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f08032e;
	public static int material_ic_menu_arrow_down_black_24dp = 0x7f08032f;
	public static int material_ic_menu_arrow_up_black_24dp = 0x7f080330;
	public static int media_gallery_header_gradient = 0x7f080331;
	public static int messenger_bubble_large_blue = 0x7f080332;
	public static int messenger_bubble_large_white = 0x7f080333;
	public static int messenger_bubble_small_blue = 0x7f080334;
	public static int messenger_bubble_small_white = 0x7f080335;
	public static int messenger_button_blue_bg_round = 0x7f080336;
	public static int messenger_button_blue_bg_selector = 0x7f080337;
	public static int messenger_button_send_round_shadow = 0x7f080338;
	public static int messenger_button_white_bg_round = 0x7f080339;
	public static int messenger_button_white_bg_selector = 0x7f08033a;
	/**
	 * The value 0x7f08033b lies between the field above (0x7f08033a) and this one (0x7f08033c),
	 * and no field holds it. This is the fifth place where the values stop rising by one.
	 */
	public static int mtrl_bottomsheet_drag_handle = 0x7f08033c;
	/**
	 * Ten checkbox button fields fill 0x7f08033d to 0x7f080346. The six icon transition fields
	 * among them name every ordered pair of checked, indeterminate and unchecked, and appear in
	 * name order, not grouped by starting state.
	 */
	public static int mtrl_checkbox_button = 0x7f08033d;
	public static int mtrl_checkbox_button_checked_unchecked = 0x7f08033e;
	public static int mtrl_checkbox_button_icon = 0x7f08033f;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080340;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080341;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080342;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080343;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080344;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080345;
	public static int mtrl_checkbox_button_unchecked_checked = 0x7f080346;
	public static int mtrl_dialog_background = 0x7f080347;
	public static int mtrl_dropdown_arrow = 0x7f080348;
	public static int mtrl_ic_arrow_drop_down = 0x7f080349;
	public static int mtrl_ic_arrow_drop_up = 0x7f08034a;
	public static int mtrl_ic_cancel = 0x7f08034b;
	public static int mtrl_ic_check_mark = 0x7f08034c;
	public static int mtrl_ic_checkbox_checked = 0x7f08034d;
	public static int mtrl_ic_checkbox_unchecked = 0x7f08034e;
	public static int mtrl_ic_error = 0x7f08034f;
	public static int mtrl_ic_indeterminate = 0x7f080350;
	public static int mtrl_navigation_bar_item_background = 0x7f080351;
	public static int mtrl_popupmenu_background = 0x7f080352;
	public static int mtrl_popupmenu_background_overlay = 0x7f080353;
	/**
	 * Ten switch thumb fields fill 0x7f080354 to 0x7f08035d, covering single states and two-state
	 * names in both orders. For example, checked_pressed is 0x7f080356 and pressed_checked is
	 * 0x7f080359. The two track fields follow at 0x7f08035e and 0x7f08035f.
	 */
	public static int mtrl_switch_thumb = 0x7f080354;
	public static int mtrl_switch_thumb_checked = 0x7f080355;
	public static int mtrl_switch_thumb_checked_pressed = 0x7f080356;
	public static int mtrl_switch_thumb_checked_unchecked = 0x7f080357;
	public static int mtrl_switch_thumb_pressed = 0x7f080358;
	public static int mtrl_switch_thumb_pressed_checked = 0x7f080359;
	public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08035a;
	public static int mtrl_switch_thumb_unchecked = 0x7f08035b;
	public static int mtrl_switch_thumb_unchecked_checked = 0x7f08035c;
	public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08035d;
	public static int mtrl_switch_track = 0x7f08035e;
	public static int mtrl_switch_track_decoration = 0x7f08035f;
	public static int mtrl_tabs_default_indicator = 0x7f080360;
	public static int my_peldarex_icon_help_center = 0x7f080361;
	public static int nav_bar_color_selector = 0x7f080362;
	public static int navigation_empty_icon = 0x7f080363;
	/**
	 * Thirteen notification fields hold 0x7f080364 to 0x7f080370, ending the values that rise by
	 * one before the last gap in the table.
	 */
	public static int notification_action_background = 0x7f080364;
	public static int notification_bg = 0x7f080365;
	public static int notification_bg_low = 0x7f080366;
	public static int notification_bg_low_normal = 0x7f080367;
	public static int notification_bg_low_pressed = 0x7f080368;
	public static int notification_bg_normal = 0x7f080369;
	public static int notification_bg_normal_pressed = 0x7f08036a;
	public static int notification_icon_background = 0x7f08036b;
	public static int notification_oversize_large_icon_bg = 0x7f08036c;
	public static int notification_template_icon_bg = 0x7f08036d;
	public static int notification_template_icon_low_bg = 0x7f08036e;
	public static int notification_tile_bg = 0x7f08036f;
	public static int notify_panel_notification_icon_bg = 0x7f080370;
	/**
	 * The values skip 0x7f080371 and 0x7f080372 before this field at 0x7f080373. This is the sixth
	 * and final place where they stop rising by one: 11 unused values in all, so 999 fields cover
	 * the 1010 numbers from 0x7f080032 to 0x7f080423. The one, two and three user placeholder
	 * fields are scattered by name, at 0x7f080373, 0x7f080419 and 0x7f08040e.
	 */
	public static int one_user_placeholder = 0x7f080373;
	public static int paper_clip = 0x7f080374;
	public static int passport = 0x7f080375;
	public static int pay_button_generic_background_dark = 0x7f080376;
	public static int pay_button_generic_background_light = 0x7f080377;
	public static int pay_button_generic_background_mask_dark = 0x7f080378;
	public static int pay_button_generic_background_mask_light = 0x7f080379;
	public static int paypal = 0x7f08037a;
	public static int paypal_checkout_button_blue = 0x7f08037b;
	public static int paypal_logo_blue = 0x7f08037c;
	public static int paypal_logo_default = 0x7f08037d;
	public static int paypal_logo_default_adjusted = 0x7f08037e;
	public static int paypal_logo_new_white = 0x7f08037f;
	public static int paypal_logo_white = 0x7f080380;
	public static int paypal_logo_white_adjusted = 0x7f080381;
	public static int paypal_logo_white_new_adjusted = 0x7f080382;
	public static int paypal_peldarex_header_image = 0x7f080383;
	public static int phone = 0x7f080384;
	public static int photo_add_placeholder = 0x7f080385;
	public static int photo_placeholder = 0x7f080386;
	public static int photo_placeholder_error = 0x7f080387;
	public static int photo_placeholder_iap = 0x7f080388;
	public static int photo_remove_button = 0x7f080389;
	public static int plus_icon = 0x7f08038a;
	public static int postage_tutorial_drop_off = 0x7f08038b;
	public static int postcode_courier_placeholder = 0x7f08038c;
	public static int postcode_radio_active = 0x7f08038d;
	public static int postcode_radio_empty = 0x7f08038e;
	public static int powered_by_google_on_white = 0x7f08038f;
	public static int pp_logo_blue_small = 0x7f080390;
	public static int pp_logo_blue_small_adjusted = 0x7f080391;
	public static int preference_list_divider_material = 0x7f080392;
	public static int premium_badge_background = 0x7f080393;
	public static int pro_seller_shop = 0x7f080394;
	public static int progress_indeterminate_horizontal_green = 0x7f080395;
	/**
	 * Eight numbered progress frames take consecutive values, so frame n is 0x7f080395 + n for n
	 * from 1 to 8. For example, frame 8 is 0x7f08039d. The field one below, 0x7f080395, belongs to
	 * a different name, not to a frame 0.
	 */
	public static int progressbar_indeterminate_green_1 = 0x7f080396;
	public static int progressbar_indeterminate_green_2 = 0x7f080397;
	public static int progressbar_indeterminate_green_3 = 0x7f080398;
	public static int progressbar_indeterminate_green_4 = 0x7f080399;
	public static int progressbar_indeterminate_green_5 = 0x7f08039a;
	public static int progressbar_indeterminate_green_6 = 0x7f08039b;
	public static int progressbar_indeterminate_green_7 = 0x7f08039c;
	public static int progressbar_indeterminate_green_8 = 0x7f08039d;
	public static int radio_button_selector = 0x7f08039e;
	public static int radio_group_divider = 0x7f08039f;
	public static int rate_star_crossed = 0x7f0803a0;
	public static int rating_bar_gold_stars = 0x7f0803a1;
	public static int rating_inactive_selector = 0x7f0803a2;
	public static int readmore_gradient = 0x7f0803a3;
	public static int rectangle_dark_green_25_transparent = 0x7f0803a4;
	public static int rectangle_rounded_corners_dashed_line = 0x7f0803a5;
	public static int rectangle_rounded_corners_green = 0x7f0803a6;
	public static int rectangle_rounded_corners_green_old = 0x7f0803a7;
	public static int rectangle_rounded_corners_grey = 0x7f0803a8;
	public static int rectangle_rounded_corners_red_line = 0x7f0803a9;
	public static int rectangle_rounded_corners_sweet_salmon = 0x7f0803aa;
	public static int regular_text_color_states = 0x7f0803ab;
	public static int restricted_item_badge_icon = 0x7f0803ac;
	public static int retry = 0x7f0803ad;
	public static int right_arrow = 0x7f0803ae;
	/**
	 * Twelve ripple fields fill 0x7f0803af to 0x7f0803ba. Longer names that extend a shorter one
	 * follow it straight away; for example, the two border forms come right after the plain white
	 * edges field, at 0x7f0803b9 and 0x7f0803ba.
	 */
	public static int ripple_blue = 0x7f0803af;
	public static int ripple_green = 0x7f0803b0;
	public static int ripple_green_edges = 0x7f0803b1;
	public static int ripple_grey_edges = 0x7f0803b2;
	public static int ripple_grey_light_edges = 0x7f0803b3;
	public static int ripple_grey_light_rounded = 0x7f0803b4;
	public static int ripple_transparent = 0x7f0803b5;
	public static int ripple_transparent_oval = 0x7f0803b6;
	public static int ripple_white = 0x7f0803b7;
	public static int ripple_white_edges = 0x7f0803b8;
	public static int ripple_white_edges_border = 0x7f0803b9;
	public static int ripple_white_edges_border_green = 0x7f0803ba;
	public static int round_corners_sweet_salmon_stroke = 0x7f0803bb;
	public static int rounded_bg_blue = 0x7f0803bc;
	public static int rounded_bg_blue_25_stroke = 0x7f0803bd;
	public static int rounded_bg_yellow_10_stroke = 0x7f0803be;
	public static int rounded_button_dark_green = 0x7f0803bf;
	public static int rounded_button_white = 0x7f0803c0;
	public static int rounded_corners_black = 0x7f0803c1;
	public static int rounded_corners_blue_25 = 0x7f0803c2;
	/**
	 * The dark green rounded corner fields end in 10, 20, 25 and 5, at 0x7f0803c3 to 0x7f0803c6.
	 * As with the other numeric suffixes, they sort as text, so the one ending _5 gets the highest
	 * value of the four.
	 */
	public static int rounded_corners_dark_green_10 = 0x7f0803c3;
	public static int rounded_corners_dark_green_20 = 0x7f0803c4;
	public static int rounded_corners_dark_green_25 = 0x7f0803c5;
	public static int rounded_corners_dark_green_5 = 0x7f0803c6;
	public static int rounded_corners_eight_dark_green_10 = 0x7f0803c7;
	public static int rounded_corners_green_border = 0x7f0803c8;
	public static int rounded_corners_paypal_blue = 0x7f0803c9;
	public static int rounded_corners_stroke_dark_green_75_background = 0x7f0803ca;
	public static int rounded_corners_white = 0x7f0803cb;
	public static int rounded_grey_bgd = 0x7f0803cc;
	public static int rounded_rectangle_for_chat_bubble_green = 0x7f0803cd;
	public static int save_profile_picture_btn_selector = 0x7f0803ce;
	public static int search_seek_location = 0x7f0803cf;
	public static int segment_button_background = 0x7f0803d0;
	public static int segment_button_text_color = 0x7f0803d1;
	public static int select_brand_model_search_background = 0x7f0803d2;
	public static int select_country_arrow = 0x7f0803d3;
	public static int seller_response_time = 0x7f0803d4;
	public static int settings_divider = 0x7f0803d5;
	public static int shadow_above = 0x7f0803d6;
	public static int shadow_bottom = 0x7f0803d7;
	public static int shadow_top = 0x7f0803d8;
	public static int shape_chip_corners_dark_green_10 = 0x7f0803d9;
	public static int shape_discover_item_image_placeholder = 0x7f0803da;
	public static int shape_rounded_corners_dark_green_10 = 0x7f0803db;
	public static int shape_rounded_corners_dark_green_25 = 0x7f0803dc;
	public static int share_copylink_rounded = 0x7f0803dd;
	public static int share_email_rounded = 0x7f0803de;
	public static int share_facebook_rounded = 0x7f0803df;
	public static int share_icon_fb = 0x7f0803e0;
	public static int share_icon_fb_pressed = 0x7f0803e1;
	public static int share_icon_fb_selector = 0x7f0803e2;
	public static int share_messenger_rounded = 0x7f0803e3;
	public static int share_native_rounded = 0x7f0803e4;
	public static int share_whatsapp_rounded = 0x7f0803e5;
	public static int shop = 0x7f0803e6;
	public static int show_password_selector = 0x7f0803e7;
	public static int shp_button_green_border = 0x7f0803e8;
	public static int shp_dc_panel_circle = 0x7f0803e9;
	public static int shp_dc_panel_circle_disabled = 0x7f0803ea;
	public static int shp_dc_panel_circle_selector = 0x7f0803eb;
	public static int shp_dc_panel_progressbar_background = 0x7f0803ec;
	public static int shp_dc_panel_progressbar_background_disabled = 0x7f0803ed;
	public static int shp_dc_panel_progressbar_selector = 0x7f0803ee;
	/**
	 * Three feedback fields hold 0x7f0803ef to 0x7f0803f1 in the order happy, neutral, sad. That
	 * order comes from name sorting, not from any ranking the code defines.
	 */
	public static int shp_feedback_happy = 0x7f0803ef;
	public static int shp_feedback_neutral = 0x7f0803f0;
	public static int shp_feedback_sad = 0x7f0803f1;
	public static int shp_item_deal_success_background = 0x7f0803f2;
	public static int shp_login_register_email_background = 0x7f0803f3;
	public static int shp_search_seekbar_progress = 0x7f0803f4;
	public static int shp_search_seekbar_thumb = 0x7f0803f5;
	public static int shp_seekbar = 0x7f0803f6;
	public static int shp_seekbar_light = 0x7f0803f7;
	public static int shp_seekbar_secondary = 0x7f0803f8;
	public static int shp_unread_message_indicator = 0x7f0803f9;
	/**
	 * Seven button background fields hold 0x7f0803fa to 0x7f080400. The primary, secondary and
	 * tertiary names each have a dark theme variant one above the plain field. For example,
	 * secondary is 0x7f0803fd and its dark theme form is 0x7f0803fe. The destructive field has no
	 * such variant.
	 */
	public static int shparkle_button_destructive_background = 0x7f0803fa;
	public static int shparkle_button_primary_background = 0x7f0803fb;
	public static int shparkle_button_primary_dark_theme_background = 0x7f0803fc;
	public static int shparkle_button_secondary_background = 0x7f0803fd;
	public static int shparkle_button_secondary_dark_theme_background = 0x7f0803fe;
	public static int shparkle_button_tertiary_background = 0x7f0803ff;
	public static int shparkle_button_tertiary_dark_theme_background = 0x7f080400;
	public static int slider_custom_seekbar = 0x7f080401;
	/**
	 * Five slider fields after the custom seekbar hold 0x7f080402 to 0x7f080406. Long sorts before
	 * short and new before old, so the members of each pair follow the alphabet, not a scale.
	 */
	public static int slider_icon_distance_long = 0x7f080402;
	public static int slider_icon_distance_short = 0x7f080403;
	public static int slider_icon_new_car = 0x7f080404;
	public static int slider_icon_old_car = 0x7f080405;
	public static int slider_view_holder_thumb = 0x7f080406;
	public static int sms_confirmation_check = 0x7f080407;
	public static int splitter = 0x7f080408;
	public static int star_green = 0x7f080409;
	public static int super_rounded_corners_white = 0x7f08040a;
	public static int test_ad = 0x7f08040b;
	public static int test_level_drawable = 0x7f08040c;
	public static int three_dots_white = 0x7f08040d;
	public static int three_user_placeholder = 0x7f08040e;
	public static int toggle_selector = 0x7f08040f;
	public static int toolbar_checkmark_white = 0x7f080410;
	public static int toolbar_item_screen_gradient = 0x7f080411;
	public static int toolbar_transparent_gradient = 0x7f080412;
	public static int tooltip_frame_dark = 0x7f080413;
	public static int tooltip_frame_light = 0x7f080414;
	public static int top_rounded_green_bgd = 0x7f080415;
	public static int transfer = 0x7f080416;
	public static int transparent = 0x7f080417;
	public static int triangle_green_left = 0x7f080418;
	public static int two_user_placeholder = 0x7f080419;
	public static int user_profile_yd_badge = 0x7f08041a;
	public static int voucher_background = 0x7f08041b;
	public static int voucher_overlay = 0x7f08041c;
	public static int website_button_background_top_bottom_dividers = 0x7f08041d;
	/**
	 * The last block runs to 0x7f080423 with no further gaps. Two of its fields share a long name,
	 * and the form ending _bottom comes one above the shorter form, at 0x7f08041e and 0x7f08041f.
	 */
	public static int white_background_darker_border_top = 0x7f08041e;
	public static int white_background_darker_border_top_bottom = 0x7f08041f;
	public static int white_background_rounded_corners = 0x7f080420;
	public static int white_background_top_bottom_dividers = 0x7f080421;
	public static int white_oval = 0x7f080422;
	/**
	 * Highest value in the table, 0x7f080423. Its lower half, 0x0423, is 1059 in decimal: 1059 −
	 * 50 + 1 = 1010 numbers from the first field to this one, of which 999 are held by fields.
	 */
	public static int white_ripple = 0x7f080423;
}
