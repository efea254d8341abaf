/*
 * Maps each of 405 names to a fixed integer, all held in public static int fields with no methods,
 * constructors or logic, so the class acts as a lookup table that other code reads by field name.
 * Every value lies between 0x7f0d0000 and 0x7f0d02dd, and the values rise strictly with
 * declaration position, with no value used twice. The values share the upper half 0x7f0d and
 * differ only in the low sixteen bits, where many runs are consecutive and others skip numbers. No
 * field is final, so each read fetches the field's current value at run time rather than a copy
 * fixed at compile time.
 */
package app.resources9;

/**
 * Declared abstract with only static members, so it is never instantiated itself and callers reach
 * the fields through the class name; a subclass would share the same static storage rather than
 * getting its own. Because the fields are not final they are not constant expressions, so Java
 * rejects them as switch case labels or annotation element values. Being public and mutable, any
 * code can assign to them, and every later reader sees the new number.
 */
public abstract class LayoutResources {
  /**
   * Starts the unbroken run that goes from 0x7f0d0000 up to activity_accept_offer at 0x7f0d002a,
   * 43 values with none skipped. In decimal the base is 32525 × 65536 = 2,131,558,400, which stays
   * positive because it is below Integer.MAX_VALUE of 2,147,483,647.
   */
  public static int a3ds2_view_challenge_container = 0x7f0d0000;
  public static int a3ds2_view_challenge_html_container = 0x7f0d0001;
  public static int a3ds2_view_challenge_loading = 0x7f0d0002;
  public static int a3ds2_view_challenge_native_container = 0x7f0d0003;
  public static int a3ds2_view_challenge_out_of_band = 0x7f0d0004;
  public static int a3ds2_view_challenge_select = 0x7f0d0005;
  public static int a3ds2_view_challenge_text = 0x7f0d0006;
  /**
   * The multi_select_item and single_select_item entries at 0x0007 and 0x0008 sit next to each
   * other here only because their names sort that way; their numbers follow position, not any
   * pairing.
   */
  public static int a3ds2_view_multi_select_item = 0x7f0d0007;
  public static int a3ds2_view_single_select_item = 0x7f0d0008;
  public static int a3ds2_widget_expandable_info_text = 0x7f0d0009;
  public static int a3ds2_widget_progress_dialog = 0x7f0d000a;
  public static int a3ds2_widget_toolbar = 0x7f0d000b;
  /**
   * Continues straight on from a3ds2_widget_toolbar at 0x000b, so this block through abc_tooltip
   * holds 29 consecutive values from 0x000c to 0x0028.
   */
  public static int ab_check_button = 0x7f0d000c;
  public static int abc_action_bar_title_item = 0x7f0d000d;
  public static int abc_action_bar_up_container = 0x7f0d000e;
  public static int abc_action_menu_item_layout = 0x7f0d000f;
  public static int abc_action_menu_layout = 0x7f0d0010;
  public static int abc_action_mode_bar = 0x7f0d0011;
  public static int abc_action_mode_close_item_material = 0x7f0d0012;
  public static int abc_activity_chooser_view = 0x7f0d0013;
  public static int abc_activity_chooser_view_list_item = 0x7f0d0014;
  public static int abc_alert_dialog_button_bar_material = 0x7f0d0015;
  public static int abc_alert_dialog_material = 0x7f0d0016;
  public static int abc_alert_dialog_title_material = 0x7f0d0017;
  public static int abc_cascading_menu_item_layout = 0x7f0d0018;
  public static int abc_dialog_title_material = 0x7f0d0019;
  public static int abc_expanded_menu_layout = 0x7f0d001a;
  public static int abc_list_menu_item_checkbox = 0x7f0d001b;
  public static int abc_list_menu_item_icon = 0x7f0d001c;
  public static int abc_list_menu_item_layout = 0x7f0d001d;
  public static int abc_list_menu_item_radio = 0x7f0d001e;
  public static int abc_popup_menu_header_item_layout = 0x7f0d001f;
  public static int abc_popup_menu_item_layout = 0x7f0d0020;
  public static int abc_screen_content_include = 0x7f0d0021;
  public static int abc_screen_simple = 0x7f0d0022;
  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0023;
  public static int abc_screen_toolbar = 0x7f0d0024;
  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0025;
  public static int abc_search_view = 0x7f0d0026;
  public static int abc_select_dialog_material = 0x7f0d0027;
  public static int abc_tooltip = 0x7f0d0028;
  /**
   * With this entry at 0x0029 and activity_accept_offer at 0x002a, the opening run ends; nothing
   * in the class takes 0x002b.
   */
  public static int ach_direct_debit_view = 0x7f0d0029;
  public static int activity_accept_offer = 0x7f0d002a;
  /**
   * First skipped value: 0x002b is unused, so the previous entry and this one differ by two. An
   * entry placed between them would need 0x002b to keep the values ascending and distinct.
   */
  public static int activity_account_verification_type = 0x7f0d002c;
  public static int activity_address = 0x7f0d002d;
  public static int activity_address_suggestion = 0x7f0d002f;
  public static int activity_available_vouchers = 0x7f0d0031;
  public static int activity_block_report_user = 0x7f0d0035;
  public static int activity_buyer_protection_info = 0x7f0d0038;
  public static int activity_cascader = 0x7f0d003b;
  public static int activity_checkout = 0x7f0d003c;
  public static int activity_choose_location = 0x7f0d003d;
  /**
   * Jumps from 0x003d to 0x0042, leaving four values unused; from here on the activity_ entries
   * are spaced unevenly.
   */
  public static int activity_deal_summary = 0x7f0d0042;
  public static int activity_dialog = 0x7f0d0045;
  public static int activity_dialog_delivery_options = 0x7f0d0046;
  public static int activity_dialog_share_image = 0x7f0d0047;
  public static int activity_drop_in = 0x7f0d0048;
  /**
   * 0x0049 through 0x0051 are unused, nine values, since the previous entry holds 0x0048.
   */
  public static int activity_full_screen_image = 0x7f0d0052;
  public static int activity_i_agree = 0x7f0d0056;
  public static int activity_kyc_tier_1 = 0x7f0d0059;
  public static int activity_kyc_tier_2 = 0x7f0d005a;
  public static int activity_kyc_tier_2_help_center = 0x7f0d005b;
  public static int activity_learn_more_web = 0x7f0d005c;
  public static int activity_manual_voucher = 0x7f0d0062;
  public static int activity_payment_success = 0x7f0d0066;
  public static int activity_report_issue = 0x7f0d0070;
  public static int activity_report_issue_article = 0x7f0d0071;
  public static int activity_report_issue_form = 0x7f0d0072;
  public static int activity_restricted_account_email = 0x7f0d0073;
  public static int activity_royal_mail = 0x7f0d0074;
  public static int activity_saved_locations = 0x7f0d0075;
  public static int activity_select_location = 0x7f0d0078;
  /**
   * Skips eight values after activity_select_location at 0x0078; the next activity_ entries resume
   * at 0x0084 after two more unused values.
   */
  public static int activity_stored_cards = 0x7f0d0081;
  public static int activity_transfer = 0x7f0d0084;
  public static int activity_txn_help_center = 0x7f0d0085;
  public static int activity_unrestriction_action = 0x7f0d0086;
  public static int activity_wallet = 0x7f0d008a;
  public static int activity_wallet_onboarding = 0x7f0d008b;
  /**
   * Begins a ten-value consecutive run, 0x008c through address_suggestion_row at 0x0095, covering
   * all six address_form_ entries.
   */
  public static int add_photo_view = 0x7f0d008c;
  public static int address_form_br = 0x7f0d008d;
  public static int address_form_ca = 0x7f0d008e;
  public static int address_form_default = 0x7f0d008f;
  public static int address_form_gb = 0x7f0d0090;
  public static int address_form_input = 0x7f0d0091;
  public static int address_form_us = 0x7f0d0092;
  public static int address_lookup_option_item_view = 0x7f0d0093;
  public static int address_lookup_view = 0x7f0d0094;
  public static int address_suggestion_row = 0x7f0d0095;
  /**
   * 0x0096 is unused, and after this entry 0x0098 through 0x009a are unused as well before
   * autofill_inline_suggestion.
   */
  public static int adyen_component_view = 0x7f0d0097;
  public static int autofill_inline_suggestion = 0x7f0d009b;
  public static int await_view = 0x7f0d009c;
  public static int bacs_direct_debit_confirmation_view = 0x7f0d009d;
  public static int bacs_direct_debit_input_view = 0x7f0d009e;
  public static int banner_view = 0x7f0d00a0;
  public static int bcmc_view = 0x7f0d00a1;
  public static int blik_view = 0x7f0d00a2;
  public static int boleto_view = 0x7f0d00a3;
  public static int bottom_sheet_select_data = 0x7f0d00a5;
  public static int bottom_sheet_toolbar = 0x7f0d00a6;
  public static int brand_logo = 0x7f0d00a9;
  public static int browser_actions_context_menu_page = 0x7f0d00aa;
  public static int browser_actions_context_menu_row = 0x7f0d00ab;
  public static int bubble_layout = 0x7f0d00ac;
  /**
   * Eleven values, 0x00ad through 0x00b7, are unused between bubble_layout at 0x00ac and this
   * entry.
   */
  public static int card_payment_summary = 0x7f0d00b8;
  public static int card_view = 0x7f0d00b9;
  public static int cash_app_pay_button_view = 0x7f0d00ba;
  public static int cash_app_pay_view = 0x7f0d00bb;
  public static int cash_app_pay_waiting_view = 0x7f0d00bc;
  public static int choose_location_activity = 0x7f0d00c0;
  public static int choose_location_bottom_sheet = 0x7f0d00c1;
  public static int color_bottom_sheet_layout = 0x7f0d00c3;
  public static int color_picker_apply_button = 0x7f0d00c4;
  /**
   * Five consecutive values 0x00c5 through 0x00c9 follow color_picker_apply_button at 0x00c4 with
   * no gap.
   */
  public static int com_facebook_activity_layout = 0x7f0d00c5;
  public static int com_facebook_device_auth_dialog_fragment = 0x7f0d00c6;
  public static int com_facebook_login_fragment = 0x7f0d00c7;
  public static int com_facebook_smart_device_dialog_fragment = 0x7f0d00c8;
  public static int com_facebook_tooltip_bubble = 0x7f0d00c9;
  /**
   * Thirteen values, 0x00ca through 0x00d6, are unused here.
   */
  public static int country_view = 0x7f0d00d7;
  public static int custom_dialog = 0x7f0d00da;
  public static int deal_summary_entry_row = 0x7f0d00db;
  public static int default_pay_button_view = 0x7f0d00dc;
  public static int delivery_option_row = 0x7f0d00df;
  public static int delivery_separator_row = 0x7f0d00e2;
  /**
   * Opens a fifteen-value consecutive run from 0x00e4 to design_text_input_start_icon at 0x00f2.
   */
  public static int design_bottom_navigation_item = 0x7f0d00e4;
  public static int design_bottom_sheet_dialog = 0x7f0d00e5;
  public static int design_layout_snackbar = 0x7f0d00e6;
  public static int design_layout_snackbar_include = 0x7f0d00e7;
  public static int design_layout_tab_icon = 0x7f0d00e8;
  public static int design_layout_tab_text = 0x7f0d00e9;
  public static int design_menu_item_action_area = 0x7f0d00ea;
  public static int design_navigation_item = 0x7f0d00eb;
  public static int design_navigation_item_header = 0x7f0d00ec;
  public static int design_navigation_item_separator = 0x7f0d00ed;
  public static int design_navigation_item_subheader = 0x7f0d00ee;
  public static int design_navigation_menu = 0x7f0d00ef;
  public static int design_navigation_menu_item = 0x7f0d00f0;
  public static int design_text_input_end_icon = 0x7f0d00f1;
  public static int design_text_input_start_icon = 0x7f0d00f2;
  public static int dialog_chat_input = 0x7f0d00f4;
  public static int dialog_payment_empty_view = 0x7f0d00f7;
  public static int dialog_payment_summary_header = 0x7f0d00f8;
  /**
   * Begins 21 consecutive values, 0x00f9 through 0x010d. Each dialog_view_other_ entry sits
   * exactly ten below the dialog_view_own_ entry with the same suffix, for example 0x00fe for the
   * other image view and 0x00fe + 10 = 0x0108 for the own image view. That offset holds for all
   * ten pairs as written, but nothing in the class enforces it.
   */
  public static int dialog_view_dialog_listed_header = 0x7f0d00f9;
  public static int dialog_view_other_attachments = 0x7f0d00fa;
  public static int dialog_view_other_chatmessage = 0x7f0d00fb;
  public static int dialog_view_other_chatmessage_accepted_offer = 0x7f0d00fc;
  public static int dialog_view_other_chatmessage_attachments = 0x7f0d00fd;
  public static int dialog_view_other_chatmessage_image = 0x7f0d00fe;
  public static int dialog_view_other_chatmessage_location = 0x7f0d00ff;
  public static int dialog_view_other_chatmessage_text_image = 0x7f0d0100;
  public static int dialog_view_other_chatmessage_text_location = 0x7f0d0101;
  public static int dialog_view_other_payment_summary = 0x7f0d0102;
  public static int dialog_view_other_postage_offer = 0x7f0d0103;
  public static int dialog_view_own_attachments = 0x7f0d0104;
  public static int dialog_view_own_chatmessage = 0x7f0d0105;
  public static int dialog_view_own_chatmessage_accepted_offer = 0x7f0d0106;
  public static int dialog_view_own_chatmessage_attachments = 0x7f0d0107;
  public static int dialog_view_own_chatmessage_image = 0x7f0d0108;
  public static int dialog_view_own_chatmessage_location = 0x7f0d0109;
  public static int dialog_view_own_chatmessage_text_image = 0x7f0d010a;
  public static int dialog_view_own_chatmessage_text_location = 0x7f0d010b;
  public static int dialog_view_own_payment_summary = 0x7f0d010c;
  public static int dialog_view_own_postage_offer = 0x7f0d010d;
  /**
   * One of the two widest gaps after the largest: 0x010e through 0x011f, eighteen values, are
   * unused before this entry.
   */
  public static int econtext_view = 0x7f0d0120;
  public static int email_description_view = 0x7f0d0126;
  public static int empty_view = 0x7f0d0127;
  public static int expand_button = 0x7f0d012b;
  public static int floating_bottom_sheet = 0x7f0d0130;
  public static int floating_bottom_sheet_review = 0x7f0d0131;
  public static int floating_multi_button_view = 0x7f0d0132;
  /**
   * The fragment_ entries run from 0x0133 to 0x015a but are not consecutive; for example 0x013b
   * through 0x0141 are unused, seven values, between fragment_cascader and
   * fragment_generic_action_component.
   */
  public static int fragment_address_input = 0x7f0d0133;
  public static int fragment_apply_voucher = 0x7f0d0135;
  public static int fragment_bacs_direct_debit_component = 0x7f0d0136;
  public static int fragment_bank_account = 0x7f0d0137;
  public static int fragment_card_component = 0x7f0d0139;
  public static int fragment_cascader = 0x7f0d013a;
  public static int fragment_generic_action_component = 0x7f0d0142;
  public static int fragment_generic_component = 0x7f0d0143;
  public static int fragment_gift_card_payment_confirmation = 0x7f0d0144;
  public static int fragment_giftcard_component = 0x7f0d0145;
  public static int fragment_google_pay_component = 0x7f0d0146;
  public static int fragment_kyc_input = 0x7f0d0149;
  public static int fragment_payment_methods_list = 0x7f0d014d;
  public static int fragment_pending_balance_info = 0x7f0d014e;
  public static int fragment_royal_mail_address = 0x7f0d0153;
  public static int fragment_royal_mail_components = 0x7f0d0154;
  public static int fragment_royal_mail_summary = 0x7f0d0155;
  public static int fragment_stored_payment_method = 0x7f0d015a;
  public static int fragment_twint = 0x7f0d015c;
  public static int fragment_why_we_need_location_info = 0x7f0d015e;
  public static int full_qrcode_view = 0x7f0d015f;
  public static int full_voucher_information_field = 0x7f0d0160;
  public static int full_voucher_view = 0x7f0d0161;
  public static int funds_available = 0x7f0d0162;
  public static int giftcard_view = 0x7f0d0163;
  public static int grouped_input_bottom_sheet = 0x7f0d0164;
  public static int horizontal_photos = 0x7f0d0168;
  public static int horizontal_photos_item = 0x7f0d0169;
  public static int iap_card_button = 0x7f0d016a;
  public static int iap_open_card_content = 0x7f0d016b;
  public static int image_carousel_item_big = 0x7f0d016d;
  public static int image_carousel_item_small = 0x7f0d016e;
  public static int image_frame = 0x7f0d016f;
  public static int ime_base_split_test_activity = 0x7f0d0170;
  public static int ime_secondary_split_test_activity = 0x7f0d0171;
  public static int installment_view = 0x7f0d0172;
  public static int issuer_list_recycler_view = 0x7f0d0173;
  public static int issuer_list_spinner_view = 0x7f0d0174;
  /**
   * Fifteen values, 0x0175 through 0x0183, are unused between issuer_list_spinner_view and this
   * entry.
   */
  public static int item_placeholder_carousel = 0x7f0d0184;
  public static int item_placeholder_discover = 0x7f0d0185;
  /**
   * The four item_view_cascader_ entries and the next entry form a five-value consecutive run,
   * 0x0190 to 0x0194.
   */
  public static int item_view_cascader_empty = 0x7f0d0190;
  public static int item_view_cascader_footer = 0x7f0d0191;
  public static int item_view_cascader_header = 0x7f0d0192;
  public static int item_view_cascader_item = 0x7f0d0193;
  public static int item_view_item_sold_confirmation_step = 0x7f0d0194;
  public static int layout_accept_offer_benefit = 0x7f0d0196;
  public static int list_item_checkbox_title_only = 0x7f0d019c;
  public static int list_item_checkbox_with_subtitle = 0x7f0d019d;
  public static int list_item_select_title_only = 0x7f0d019f;
  public static int list_item_select_with_subtitle = 0x7f0d01a0;
  public static int list_item_title_only = 0x7f0d01a1;
  public static int loading = 0x7f0d01a3;
  public static int location_map_activity = 0x7f0d01a4;
  public static int location_suggestion_row = 0x7f0d01a6;
  /**
   * Begins 21 consecutive values, 0x01a8 through zenlerio_view at 0x01bc.
   */
  public static int m3_alert_dialog = 0x7f0d01a8;
  public static int m3_alert_dialog_actions = 0x7f0d01a9;
  public static int m3_alert_dialog_title = 0x7f0d01aa;
  public static int m3_auto_complete_simple_item = 0x7f0d01ab;
  public static int m3_side_sheet_dialog = 0x7f0d01ac;
  public static int make_offer_bottom_sheet = 0x7f0d01ad;
  public static int material_chip_input_combo = 0x7f0d01ae;
  public static int material_clock_display = 0x7f0d01af;
  public static int material_clock_display_divider = 0x7f0d01b0;
  public static int material_clock_period_toggle = 0x7f0d01b1;
  public static int material_clock_period_toggle_land = 0x7f0d01b2;
  public static int material_clockface_textview = 0x7f0d01b3;
  public static int material_clockface_view = 0x7f0d01b4;
  public static int material_radial_view_group = 0x7f0d01b5;
  public static int material_textinput_timepicker = 0x7f0d01b6;
  public static int material_time_chip = 0x7f0d01b7;
  public static int material_time_input = 0x7f0d01b8;
  public static int material_timepicker = 0x7f0d01b9;
  public static int material_timepicker_dialog = 0x7f0d01ba;
  public static int material_timepicker_textinput_display = 0x7f0d01bb;
  /**
   * This name breaks alphabetical order between the material_ and messenger_ entries, yet its
   * value 0x01bc still follows the previous 0x01bb, which shows that value order comes from
   * position in the list, not from the name.
   */
  public static int zenlerio_view = 0x7f0d01bc;
  public static int messenger_button_send_blue_large = 0x7f0d01c0;
  public static int messenger_button_send_blue_round = 0x7f0d01c1;
  public static int messenger_button_send_blue_small = 0x7f0d01c2;
  public static int messenger_button_send_white_large = 0x7f0d01c3;
  public static int messenger_button_send_white_round = 0x7f0d01c4;
  public static int messenger_button_send_white_small = 0x7f0d01c5;
  /**
   * Begins the longest consecutive run in the class: 32 values from 0x01c8 to mtrl_search_view at
   * 0x01e7, with 0x01c6 and 0x01c7 unused just before it.
   */
  public static int mtrl_alert_dialog = 0x7f0d01c8;
  public static int mtrl_alert_dialog_actions = 0x7f0d01c9;
  public static int mtrl_alert_dialog_title = 0x7f0d01ca;
  public static int mtrl_alert_select_dialog_item = 0x7f0d01cb;
  public static int mtrl_alert_select_dialog_multichoice = 0x7f0d01cc;
  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d01cd;
  public static int mtrl_auto_complete_simple_item = 0x7f0d01ce;
  public static int mtrl_calendar_day = 0x7f0d01cf;
  public static int mtrl_calendar_day_of_week = 0x7f0d01d0;
  public static int mtrl_calendar_days_of_week = 0x7f0d01d1;
  public static int mtrl_calendar_horizontal = 0x7f0d01d2;
  public static int mtrl_calendar_month = 0x7f0d01d3;
  public static int mtrl_calendar_month_labeled = 0x7f0d01d4;
  public static int mtrl_calendar_month_navigation = 0x7f0d01d5;
  public static int mtrl_calendar_months = 0x7f0d01d6;
  public static int mtrl_calendar_vertical = 0x7f0d01d7;
  public static int mtrl_calendar_year = 0x7f0d01d8;
  public static int mtrl_layout_snackbar = 0x7f0d01d9;
  public static int mtrl_layout_snackbar_include = 0x7f0d01da;
  public static int mtrl_navigation_rail_item = 0x7f0d01db;
  public static int mtrl_picker_actions = 0x7f0d01dc;
  public static int mtrl_picker_dialog = 0x7f0d01dd;
  public static int mtrl_picker_fullscreen = 0x7f0d01de;
  public static int mtrl_picker_header_dialog = 0x7f0d01df;
  public static int mtrl_picker_header_fullscreen = 0x7f0d01e0;
  public static int mtrl_picker_header_selection_text = 0x7f0d01e1;
  public static int mtrl_picker_header_title_text = 0x7f0d01e2;
  public static int mtrl_picker_header_toggle = 0x7f0d01e3;
  public static int mtrl_picker_text_input_date = 0x7f0d01e4;
  public static int mtrl_picker_text_input_date_range = 0x7f0d01e5;
  public static int mtrl_search_bar = 0x7f0d01e6;
  public static int mtrl_search_view = 0x7f0d01e7;
  /**
   * Fifteen consecutive values from 0x01e9 to 0x01f7; 0x01e8 between this block and
   * mtrl_search_view is unused.
   */
  public static int notification_action = 0x7f0d01e9;
  public static int notification_action_tombstone = 0x7f0d01ea;
  public static int notification_media_action = 0x7f0d01eb;
  public static int notification_media_cancel_action = 0x7f0d01ec;
  public static int notification_template_big_media = 0x7f0d01ed;
  public static int notification_template_big_media_custom = 0x7f0d01ee;
  public static int notification_template_big_media_narrow = 0x7f0d01ef;
  public static int notification_template_big_media_narrow_custom = 0x7f0d01f0;
  public static int notification_template_custom_big = 0x7f0d01f1;
  public static int notification_template_icon_group = 0x7f0d01f2;
  public static int notification_template_lines_media = 0x7f0d01f3;
  public static int notification_template_media = 0x7f0d01f4;
  public static int notification_template_media_custom = 0x7f0d01f5;
  public static int notification_template_part_chronometer = 0x7f0d01f6;
  public static int notification_template_part_time = 0x7f0d01f7;
  public static int online_banking_view = 0x7f0d01f9;
  public static int pay_by_bank_view = 0x7f0d01fb;
  public static int paybutton_generic = 0x7f0d01fc;
  public static int payment_methods_list_header = 0x7f0d01fd;
  public static int payment_methods_list_item = 0x7f0d01fe;
  public static int payment_methods_list_note = 0x7f0d01ff;
  public static int permission_card = 0x7f0d0200;
  public static int phone_input_view = 0x7f0d0201;
  public static int photo_tips_bottom_sheet = 0x7f0d0202;
  public static int pill_view = 0x7f0d0204;
  public static int point_of_sale_bottom_sheet = 0x7f0d0205;
  public static int pos_footer_row = 0x7f0d0206;
  public static int pos_header_row = 0x7f0d0207;
  public static int postage_tutorial = 0x7f0d0208;
  /**
   * Sixteen consecutive values, 0x0209 through preference_widget_switch_compat at 0x0218,
   * continuing without a gap from postage_tutorial at 0x0208.
   */
  public static int preference = 0x7f0d0209;
  public static int preference_category = 0x7f0d020a;
  public static int preference_category_material = 0x7f0d020b;
  public static int preference_dialog_edittext = 0x7f0d020c;
  public static int preference_dropdown = 0x7f0d020d;
  public static int preference_dropdown_material = 0x7f0d020e;
  public static int preference_information = 0x7f0d020f;
  public static int preference_information_material = 0x7f0d0210;
  public static int preference_list_fragment = 0x7f0d0211;
  public static int preference_material = 0x7f0d0212;
  public static int preference_recyclerview = 0x7f0d0213;
  public static int preference_widget_checkbox = 0x7f0d0214;
  public static int preference_widget_seekbar = 0x7f0d0215;
  public static int preference_widget_seekbar_material = 0x7f0d0216;
  public static int preference_widget_switch = 0x7f0d0217;
  public static int preference_widget_switch_compat = 0x7f0d0218;
  /**
   * Thirteen values, 0x0219 through 0x0225, are unused before this entry.
   */
  public static int recycler_list_with_image = 0x7f0d0226;
  public static int removable_payment_methods_list_item = 0x7f0d0227;
  /**
   * Begins fourteen consecutive values, 0x0229 through saved_location_row at 0x0236; 0x0228 is
   * unused just before.
   */
  public static int royal_mail_checkbox = 0x7f0d0229;
  public static int royal_mail_component_header = 0x7f0d022a;
  public static int royal_mail_component_select_data = 0x7f0d022b;
  public static int royal_mail_component_select_data_view_holder = 0x7f0d022c;
  public static int royal_mail_component_shipping_service_view_holder = 0x7f0d022d;
  public static int royal_mail_deal_card_view = 0x7f0d022e;
  public static int royal_mail_deal_card_view_holder = 0x7f0d022f;
  public static int royal_mail_header_view = 0x7f0d0230;
  public static int royal_mail_header_view_holder = 0x7f0d0231;
  public static int royal_mail_markdown_view = 0x7f0d0232;
  public static int royal_mail_markdown_view_holder = 0x7f0d0233;
  public static int royal_mail_shipping_service = 0x7f0d0234;
  public static int saved_location_footer_row = 0x7f0d0235;
  public static int saved_location_row = 0x7f0d0236;
  public static int searchable_list_bottom_sheet = 0x7f0d0239;
  public static int searchable_multi_list_bottom_sheet = 0x7f0d023a;
  public static int select_dialog_item_material = 0x7f0d023b;
  public static int select_dialog_multichoice_material = 0x7f0d023c;
  public static int select_dialog_singlechoice_material = 0x7f0d023d;
  public static int select_list_bottom_sheet = 0x7f0d023e;
  public static int select_multi_list_bottom_sheet = 0x7f0d023f;
  public static int sepa_view = 0x7f0d0241;
  /**
   * Eleven values, 0x0242 through 0x024c, are unused between sepa_view and this entry.
   */
  public static int shp_radio_button = 0x7f0d024d;
  public static int simple_qrcode_view = 0x7f0d0253;
  public static int simple_text_item_view = 0x7f0d0255;
  public static int simple_voucher_view = 0x7f0d0256;
  public static int single_input_fragment = 0x7f0d0257;
  public static int single_item_view = 0x7f0d0258;
  public static int single_segment_control_view = 0x7f0d0259;
  /**
   * 0x025a and 0x025b are unused, ending the short run that started at 0x0255; a new run continues
   * from here to 0x0262.
   */
  public static int spinner_list_with_image = 0x7f0d025c;
  public static int splash_screen_view = 0x7f0d025d;
  public static int state_text_view = 0x7f0d025e;
  public static int stored_card_row = 0x7f0d025f;
  public static int stored_card_view = 0x7f0d0260;
  public static int subscription_info_elements = 0x7f0d0261;
  public static int support_simple_spinner_dropdown_item = 0x7f0d0262;
  public static int textview_menu_help = 0x7f0d0265;
  public static int txn_help_center_contextual_item_view_holder = 0x7f0d0268;
  public static int txn_help_center_option = 0x7f0d0269;
  public static int upi_app = 0x7f0d026c;
  public static int upi_app_generic = 0x7f0d026d;
  public static int upi_app_manual_address = 0x7f0d026e;
  public static int upi_view = 0x7f0d026f;
  public static int view_bank_status = 0x7f0d0277;
  public static int view_color_picker_color = 0x7f0d027d;
  public static int view_country_selection = 0x7f0d027e;
  public static int view_delivery_options = 0x7f0d0280;
  public static int view_delivery_state = 0x7f0d0281;
  public static int view_dialog_chat_input = 0x7f0d0286;
  /**
   * The largest gap in the class: view_dialog_chat_input holds 0x0286 and this entry 0x029e, so 24
   * − 1 = 23 values are unused.
   */
  public static int view_followers_and_purchases_stats = 0x7f0d029e;
  public static int view_form_input_field = 0x7f0d029f;
  public static int view_holder_photo_tips_item = 0x7f0d02a2;
  public static int view_holder_select_data_package_format = 0x7f0d02a3;
  public static int view_holder_select_data_weight_range = 0x7f0d02a4;
  public static int view_kyc_document_verification = 0x7f0d02a9;
  public static int view_my_peldarex_entry = 0x7f0d02ac;
  /**
   * Eighteen values, 0x02ad through 0x02be, are unused before this entry, matching the gap before
   * econtext_view.
   */
  public static int view_payment_in_progress = 0x7f0d02bf;
  public static int view_photo_tips = 0x7f0d02c1;
  public static int view_placeholder_carousel = 0x7f0d02c2;
  public static int view_placeholder_discover = 0x7f0d02c3;
  public static int view_placeholder_my_peldarex = 0x7f0d02c4;
  public static int view_search = 0x7f0d02c5;
  public static int view_shparkle_button = 0x7f0d02cb;
  /**
   * Sorts before view_shparkle_button by name but is declared after it, and its value 0x02cc is
   * one above that entry's 0x02cb, again following position.
   */
  public static int view_peldarex_input = 0x7f0d02cc;
  public static int view_switch_group = 0x7f0d02cd;
  public static int view_switch_group_viewholder = 0x7f0d02ce;
  public static int view_switch_row = 0x7f0d02cf;
  public static int view_title_body = 0x7f0d02d0;
  public static int view_twint = 0x7f0d02d1;
  /**
   * Six values, 0x02d2 through 0x02d6, are unused before this entry, which starts the final
   * consecutive run of seven values.
   */
  public static int voucher_coupon = 0x7f0d02d7;
  public static int wallet_entry_view = 0x7f0d02d8;
  public static int wallet_onboarding_steps = 0x7f0d02d9;
  public static int wallet_test_layout = 0x7f0d02da;
  public static int wallet_transaction_group_holder = 0x7f0d02db;
  public static int wallet_transaction_item_holder = 0x7f0d02dc;
  /**
   * Holds the highest value, 0x7f0d02dd, which is 733 above the base, or 2,131,559,133 in decimal.
   * The range 0x0000 to 0x02dd spans 734 values, and with 405 fields declared, 329 values inside
   * it are unused. An entry added after this one with a higher value keeps the order ascending.
   */
  public static int warning_bottom_sheet = 0x7f0d02dd;

}
