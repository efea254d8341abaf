/*
 * Maps layout names to int values through public static fields on an abstract class. The class
 * declares no methods and cannot be instantiated directly, so code uses it only by reading or
 * writing a field by name, as in Layout2.activity_main. The values run from 0x7f0d0000 at the
 * first field to 0x7f0d02de at the last. Each value is exactly one above the field before it, so
 * subtracting 0x7f0d0000 from any value gives that field's zero-based position in the list. No
 * field is final, so the values are assigned in textual order when the class initializes and can
 * be reassigned afterwards.
 */
package app.resources10;

// Layout resource IDs.
public abstract class Layout2 {
  /**
   * Base of the sequence, at offset zero from 0x7f0d0000. Every later field keeps the rule value =
   * 0x7f0d0000 + position. A field added between two others therefore needs every field after it
   * renumbered. Otherwise two names would share a value and the one-apart spacing would no longer
   * hold.
   */
  public static int a3ds2_view_challenge_container = 0x7f0d0000;
  /**
   * Offset 1, position 1. The field is static but not final, so it is not a constant variable.
   * Code in another class that reads it first triggers initialization of Layout2 and then loads
   * the current value from the field. The compiler does not copy 0x7f0d0001 into the caller.
   */
  public static int a3ds2_view_challenge_html_container = 0x7f0d0001;
  public static int a3ds2_view_challenge_loading = 0x7f0d0002;
  public static int a3ds2_view_challenge_native_container = 0x7f0d0003;
  public static int a3ds2_view_challenge_out_of_band = 0x7f0d0004;
  public static int a3ds2_view_challenge_select = 0x7f0d0005;
  /**
   * Position 6 here, since 0x7f0d0006 - 0x7f0d0000 = 6. The values climb strictly, so no two
   * fields start out equal, and a value read back maps to exactly one name as long as nothing has
   * been reassigned.
   */
  public static int a3ds2_view_challenge_text = 0x7f0d0006;
  public static int a3ds2_view_multi_select_item = 0x7f0d0007;
  public static int a3ds2_view_single_select_item = 0x7f0d0008;
  public static int a3ds2_widget_expandable_info_text = 0x7f0d0009;
  /**
   * Worked offset: 0x7f0d000a minus 0x7f0d0000 is 0xa, which is 10. This is the eleventh field,
   * position 10, which matches the rule.
   */
  public static int a3ds2_widget_progress_dialog = 0x7f0d000a;
  public static int a3ds2_widget_toolbar = 0x7f0d000b;
  public static int ab_check_button = 0x7f0d000c;
  public static int abc_action_bar_title_item = 0x7f0d000d;
  public static int abc_action_bar_up_container = 0x7f0d000e;
  public static int abc_action_menu_item_layout = 0x7f0d000f;
  /**
   * Offset 0x10, which is 16. The low hex digit wraps from f on the field before to 0 here while
   * the next digit goes up by one, so the step is still exactly one.
   */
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
  public static int ach_direct_debit_view = 0x7f0d0029;
  public static int activity_accept_offer = 0x7f0d002a;
  /**
   * Offset 0x2b = 2×16 + 11 = 43, so 43 fields come before this one.
   */
  public static int activity_account_settings = 0x7f0d002b;
  public static int activity_account_verification_type = 0x7f0d002c;
  public static int activity_address = 0x7f0d002d;
  public static int activity_address_input = 0x7f0d002e;
  public static int activity_address_suggestion = 0x7f0d002f;
  public static int activity_article_web_view = 0x7f0d0030;
  public static int activity_available_vouchers = 0x7f0d0031;
  public static int activity_billboard = 0x7f0d0032;
  public static int activity_billing_address = 0x7f0d0033;
  public static int activity_billing_address_edit = 0x7f0d0034;
  public static int activity_block_report_user = 0x7f0d0035;
  public static int activity_block_user = 0x7f0d0036;
  public static int activity_buy_postage_label = 0x7f0d0037;
  public static int activity_buyer_protection_info = 0x7f0d0038;
  public static int activity_cancel_deal = 0x7f0d0039;
  public static int activity_car_history = 0x7f0d003a;
  public static int activity_cascader = 0x7f0d003b;
  public static int activity_checkout = 0x7f0d003c;
  public static int activity_choose_location = 0x7f0d003d;
  public static int activity_collect_email = 0x7f0d003e;
  public static int activity_coming_soon_billboard = 0x7f0d003f;
  public static int activity_connect_paypal = 0x7f0d0040;
  public static int activity_criteo_interstitial = 0x7f0d0041;
  public static int activity_deal_summary = 0x7f0d0042;
  public static int activity_delivery_options = 0x7f0d0043;
  public static int activity_delivery_price_estimator = 0x7f0d0044;
  /**
   * Offset 0x45 = 4×16 + 5 = 69. Because the field is writable, an assignment such as
   * Layout2.activity_dialog = 0x7f0d0000 would make it equal to the first field for every later
   * reader in the same class loader.
   */
  public static int activity_dialog = 0x7f0d0045;
  public static int activity_dialog_delivery_options = 0x7f0d0046;
  public static int activity_dialog_share_image = 0x7f0d0047;
  public static int activity_drop_in = 0x7f0d0048;
  public static int activity_edit_profile = 0x7f0d0049;
  public static int activity_email_confirmation = 0x7f0d004a;
  public static int activity_email_registration = 0x7f0d004b;
  public static int activity_email_settings = 0x7f0d004c;
  public static int activity_facebook_following = 0x7f0d004d;
  public static int activity_filter_cars = 0x7f0d004e;
  public static int activity_find_help = 0x7f0d004f;
  public static int activity_followers = 0x7f0d0050;
  public static int activity_following = 0x7f0d0051;
  public static int activity_full_screen_image = 0x7f0d0052;
  public static int activity_help = 0x7f0d0053;
  public static int activity_help_and_privacy = 0x7f0d0054;
  public static int activity_help_contactform = 0x7f0d0055;
  public static int activity_i_agree = 0x7f0d0056;
  public static int activity_iap_overlay = 0x7f0d0057;
  public static int activity_item_dialog = 0x7f0d0058;
  public static int activity_kyc_tier_1 = 0x7f0d0059;
  public static int activity_kyc_tier_2 = 0x7f0d005a;
  public static int activity_kyc_tier_2_help_center = 0x7f0d005b;
  public static int activity_learn_more_web = 0x7f0d005c;
  public static int activity_licence_plate_input = 0x7f0d005d;
  public static int activity_listing_iap = 0x7f0d005e;
  public static int activity_listing_subscription = 0x7f0d005f;
  public static int activity_login = 0x7f0d0060;
  /**
   * Offset 0x61 = 6×16 + 1 = 97, so this field sits at position 97 with 97 fields before it.
   */
  public static int activity_main = 0x7f0d0061;
  public static int activity_manual_voucher = 0x7f0d0062;
  public static int activity_notification_preferences = 0x7f0d0063;
  public static int activity_notification_settings = 0x7f0d0064;
  public static int activity_pay_pal_checkout = 0x7f0d0065;
  public static int activity_payment_success = 0x7f0d0066;
  public static int activity_paypal_address_input = 0x7f0d0067;
  public static int activity_paypal_buyer_benefits = 0x7f0d0068;
  public static int activity_paypal_connection = 0x7f0d0069;
  public static int activity_paypal_country_selection = 0x7f0d006a;
  public static int activity_paypal_settings = 0x7f0d006b;
  public static int activity_postcode_input = 0x7f0d006c;
  public static int activity_profile_completion = 0x7f0d006d;
  public static int activity_profile_picture = 0x7f0d006e;
  public static int activity_report_flow = 0x7f0d006f;
  public static int activity_report_issue = 0x7f0d0070;
  public static int activity_report_issue_article = 0x7f0d0071;
  public static int activity_report_issue_form = 0x7f0d0072;
  public static int activity_restricted_account_email = 0x7f0d0073;
  public static int activity_royal_mail = 0x7f0d0074;
  public static int activity_saved_locations = 0x7f0d0075;
  public static int activity_select_car_brand_and_model = 0x7f0d0076;
  public static int activity_select_car_model = 0x7f0d0077;
  public static int activity_select_location = 0x7f0d0078;
  public static int activity_selling_item = 0x7f0d0079;
  /**
   * Offset 0x7a = 7×16 + 10 = 122. This value is not a constant expression, so it cannot serve as
   * a case label in a switch statement. Code that branches on these values has to compare them
   * with == instead.
   */
  public static int activity_settings = 0x7f0d007a;
  public static int activity_shipping_address = 0x7f0d007b;
  public static int activity_shop_details = 0x7f0d007c;
  public static int activity_shop_window = 0x7f0d007d;
  public static int activity_peldarex_billboard = 0x7f0d007e;
  public static int activity_peldarex_webview = 0x7f0d007f;
  public static int activity_store_aggressive_design = 0x7f0d0080;
  public static int activity_stored_cards = 0x7f0d0081;
  public static int activity_subscription = 0x7f0d0082;
  public static int activity_terms_conditions = 0x7f0d0083;
  public static int activity_transfer = 0x7f0d0084;
  public static int activity_txn_help_center = 0x7f0d0085;
  public static int activity_unrestriction_action = 0x7f0d0086;
  public static int activity_user_profile_proxy = 0x7f0d0087;
  public static int activity_verification_code_input = 0x7f0d0088;
  public static int activity_verification_phone_number = 0x7f0d0089;
  public static int activity_wallet = 0x7f0d008a;
  public static int activity_wallet_onboarding = 0x7f0d008b;
  /**
   * Offset 0x8c = 8×16 + 12 = 140, position 140.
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
  public static int admob_empty_layout = 0x7f0d0096;
  public static int adyen_component_view = 0x7f0d0097;
  public static int aotd_discover_banner_html = 0x7f0d0098;
  public static int aotd_discover_banner_loading_state = 0x7f0d0099;
  public static int aps_interstitial_activity = 0x7f0d009a;
  public static int autofill_inline_suggestion = 0x7f0d009b;
  public static int await_view = 0x7f0d009c;
  public static int bacs_direct_debit_confirmation_view = 0x7f0d009d;
  public static int bacs_direct_debit_input_view = 0x7f0d009e;
  public static int banner_ad_view_wrapper = 0x7f0d009f;
  /**
   * Offset 0xa0 = 10×16 = 160. The fields are neither final nor volatile, so a write made on one
   * thread has no guaranteed ordering with a read on another unless the calling code supplies that
   * ordering itself.
   */
  public static int banner_view = 0x7f0d00a0;
  public static int bcmc_view = 0x7f0d00a1;
  public static int blik_view = 0x7f0d00a2;
  public static int boleto_view = 0x7f0d00a3;
  public static int bottom_shadow_view = 0x7f0d00a4;
  public static int bottom_sheet_select_data = 0x7f0d00a5;
  public static int bottom_sheet_toolbar = 0x7f0d00a6;
  public static int bottomsheet_delivery_price_estimator = 0x7f0d00a7;
  public static int bottomsheet_item_condition = 0x7f0d00a8;
  public static int brand_logo = 0x7f0d00a9;
  public static int browser_actions_context_menu_page = 0x7f0d00aa;
  public static int browser_actions_context_menu_row = 0x7f0d00ab;
  public static int bubble_layout = 0x7f0d00ac;
  public static int bubble_layout_map = 0x7f0d00ad;
  public static int business_badge_row = 0x7f0d00ae;
  public static int cancel_deal_big_title_row = 0x7f0d00af;
  public static int cancel_deal_body_row = 0x7f0d00b0;
  public static int cancel_deal_input_row = 0x7f0d00b1;
  public static int cancel_deal_reason_row = 0x7f0d00b2;
  public static int cancel_deal_title_row = 0x7f0d00b3;
  public static int cancel_item_msg_activity = 0x7f0d00b4;
  public static int car_brand_bottom_sheet = 0x7f0d00b5;
  public static int car_filter_divider = 0x7f0d00b6;
  public static int car_specs_activity = 0x7f0d00b7;
  public static int card_payment_summary = 0x7f0d00b8;
  public static int card_view = 0x7f0d00b9;
  public static int cash_app_pay_button_view = 0x7f0d00ba;
  public static int cash_app_pay_view = 0x7f0d00bb;
  public static int cash_app_pay_waiting_view = 0x7f0d00bc;
  public static int category_bottom_sheet_layout = 0x7f0d00bd;
  public static int category_bottom_sheet_row = 0x7f0d00be;
  public static int category_carousel_item_placeholder = 0x7f0d00bf;
  public static int choose_location_activity = 0x7f0d00c0;
  public static int choose_location_bottom_sheet = 0x7f0d00c1;
  public static int clickable_star_rating = 0x7f0d00c2;
  public static int color_bottom_sheet_layout = 0x7f0d00c3;
  public static int color_picker_apply_button = 0x7f0d00c4;
  public static int com_facebook_activity_layout = 0x7f0d00c5;
  public static int com_facebook_device_auth_dialog_fragment = 0x7f0d00c6;
  public static int com_facebook_login_fragment = 0x7f0d00c7;
  public static int com_facebook_smart_device_dialog_fragment = 0x7f0d00c8;
  public static int com_facebook_tooltip_bubble = 0x7f0d00c9;
  public static int component_action_needed_card_view_holder = 0x7f0d00ca;
  public static int component_ad_fallback = 0x7f0d00cb;
  public static int component_ad_view_holder = 0x7f0d00cc;
  public static int component_banner_cta_layout = 0x7f0d00cd;
  public static int component_banner_view_holder = 0x7f0d00ce;
  public static int component_carousel_view_holder = 0x7f0d00cf;
  public static int component_default_action_card_view_holder = 0x7f0d00d0;
  public static int component_divider_view_holder = 0x7f0d00d1;
  public static int component_header_view_holder = 0x7f0d00d2;
  public static int component_item_action_card_view_holder = 0x7f0d00d3;
  public static int component_select_list_view_holder = 0x7f0d00d4;
  public static int component_shop_window_card_view_holder = 0x7f0d00d5;
  /**
   * Offset 0xd6 = 13×16 + 6 = 214, position 214.
   */
  public static int connect_account = 0x7f0d00d6;
  public static int country_view = 0x7f0d00d7;
  public static int couriers_postcode_row = 0x7f0d00d8;
  public static int couriers_price_item_view = 0x7f0d00d9;
  public static int custom_dialog = 0x7f0d00da;
  public static int deal_summary_entry_row = 0x7f0d00db;
  public static int default_pay_button_view = 0x7f0d00dc;
  public static int delist_item_activity = 0x7f0d00dd;
  public static int delivery_cost_view = 0x7f0d00de;
  public static int delivery_option_row = 0x7f0d00df;
  public static int delivery_price_estimator_row = 0x7f0d00e0;
  public static int delivery_providers_view_holder = 0x7f0d00e1;
  public static int delivery_separator_row = 0x7f0d00e2;
  public static int description_view = 0x7f0d00e3;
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
  public static int dialog_android_change_email = 0x7f0d00f3;
  public static int dialog_chat_input = 0x7f0d00f4;
  public static int dialog_edit_email_address = 0x7f0d00f5;
  public static int dialog_love_us = 0x7f0d00f6;
  public static int dialog_payment_empty_view = 0x7f0d00f7;
  public static int dialog_payment_summary_header = 0x7f0d00f8;
  public static int dialog_view_dialog_listed_header = 0x7f0d00f9;
  public static int dialog_view_other_attachments = 0x7f0d00fa;
  public static int dialog_view_other_chatmessage = 0x7f0d00fb;
  public static int dialog_view_other_chatmessage_accepted_offer = 0x7f0d00fc;
  public static int dialog_view_other_chatmessage_attachments = 0x7f0d00fd;
  public static int dialog_view_other_chatmessage_image = 0x7f0d00fe;
  /**
   * Offset 0xff = 255, the largest value whose third hex digit is still zero.
   */
  public static int dialog_view_other_chatmessage_location = 0x7f0d00ff;
  /**
   * Offset 0x100 = 256. The carry from 0xff moves into the third hex digit, but the step from the
   * field before is still exactly one.
   */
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
  public static int discover_action_item = 0x7f0d010e;
  public static int discover_action_item_shared = 0x7f0d010f;
  public static int discover_bottom_sheet = 0x7f0d0110;
  public static int discover_carousel_action_item = 0x7f0d0111;
  public static int discover_carousel_subitem = 0x7f0d0112;
  public static int discover_categories_view_holder_placeholder = 0x7f0d0113;
  public static int discover_dfp_container = 0x7f0d0114;
  public static int discover_filterbar_view_holder_placeholder = 0x7f0d0115;
  public static int discover_item = 0x7f0d0116;
  public static int discover_proseller_shop_window_cta_big_image = 0x7f0d0117;
  public static int discover_proseller_shop_window_logo_and_text = 0x7f0d0118;
  public static int discover_shopping_ad_containter = 0x7f0d0119;
  public static int discover_sort_bottom_sheet = 0x7f0d011a;
  public static int discover_special_view = 0x7f0d011b;
  public static int done_button = 0x7f0d011c;
  public static int dynamic_popup_1_button = 0x7f0d011d;
  public static int dynamic_popup_2_buttons = 0x7f0d011e;
  public static int dynamic_popup_3_or_more_buttons = 0x7f0d011f;
  public static int econtext_view = 0x7f0d0120;
  public static int edit_postage_price_bottom_sheet_layout = 0x7f0d0121;
  public static int edit_profile_bio_fragment = 0x7f0d0122;
  public static int edit_profile_home_fragment = 0x7f0d0123;
  public static int edit_profile_username_fragment = 0x7f0d0124;
  public static int email_confirmation = 0x7f0d0125;
  public static int email_description_view = 0x7f0d0126;
  public static int empty_view = 0x7f0d0127;
  public static int enter_licence_plate_button = 0x7f0d0128;
  /**
   * Offset 0x129 = 256 + 2×16 + 9 = 297, position 297.
   */
  public static int error_api_version_expired = 0x7f0d0129;
  public static int error_no_internet_connection = 0x7f0d012a;
  public static int expand_button = 0x7f0d012b;
  public static int feedback_dialog = 0x7f0d012c;
  public static int filter_bar = 0x7f0d012d;
  public static int filter_bar_item_view = 0x7f0d012e;
  public static int filterbar_item_placeholder = 0x7f0d012f;
  public static int floating_bottom_sheet = 0x7f0d0130;
  public static int floating_bottom_sheet_review = 0x7f0d0131;
  public static int floating_multi_button_view = 0x7f0d0132;
  public static int fragment_address_input = 0x7f0d0133;
  public static int fragment_app_of_the_day = 0x7f0d0134;
  public static int fragment_apply_voucher = 0x7f0d0135;
  public static int fragment_bacs_direct_debit_component = 0x7f0d0136;
  public static int fragment_bank_account = 0x7f0d0137;
  public static int fragment_car_properties = 0x7f0d0138;
  public static int fragment_card_component = 0x7f0d0139;
  public static int fragment_cascader = 0x7f0d013a;
  public static int fragment_component_list_second = 0x7f0d013b;
  public static int fragment_courier = 0x7f0d013c;
  public static int fragment_dynamic_popup = 0x7f0d013d;
  public static int fragment_email_registration_email = 0x7f0d013e;
  public static int fragment_email_registration_name = 0x7f0d013f;
  public static int fragment_email_registration_password = 0x7f0d0140;
  public static int fragment_email_registration_toc = 0x7f0d0141;
  public static int fragment_generic_action_component = 0x7f0d0142;
  public static int fragment_generic_component = 0x7f0d0143;
  public static int fragment_gift_card_payment_confirmation = 0x7f0d0144;
  public static int fragment_giftcard_component = 0x7f0d0145;
  public static int fragment_google_pay_component = 0x7f0d0146;
  public static int fragment_item_new_price = 0x7f0d0147;
  public static int fragment_item_recommendation = 0x7f0d0148;
  public static int fragment_kyc_input = 0x7f0d0149;
  public static int fragment_message_report = 0x7f0d014a;
  public static int fragment_my_inbox = 0x7f0d014b;
  public static int fragment_my_inbox_items = 0x7f0d014c;
  public static int fragment_payment_methods_list = 0x7f0d014d;
  /**
   * Offset 0x14e = 256 + 4×16 + 14 = 334. Subtracting the base and comparing results is enough to
   * tell which of two fields comes first in the list.
   */
  public static int fragment_pending_balance_info = 0x7f0d014e;
  public static int fragment_photos = 0x7f0d014f;
  public static int fragment_profile = 0x7f0d0150;
  public static int fragment_profile_header = 0x7f0d0151;
  public static int fragment_report_item = 0x7f0d0152;
  public static int fragment_royal_mail_address = 0x7f0d0153;
  public static int fragment_royal_mail_components = 0x7f0d0154;
  public static int fragment_royal_mail_summary = 0x7f0d0155;
  public static int fragment_saved_searches = 0x7f0d0156;
  public static int fragment_search_results = 0x7f0d0157;
  public static int fragment_share_options_bar_rounded_icons = 0x7f0d0158;
  public static int fragment_shop_window_items = 0x7f0d0159;
  public static int fragment_stored_payment_method = 0x7f0d015a;
  public static int fragment_thumbs_up_down = 0x7f0d015b;
  public static int fragment_twint = 0x7f0d015c;
  public static int fragment_watchlist = 0x7f0d015d;
  public static int fragment_why_we_need_location_info = 0x7f0d015e;
  public static int full_qrcode_view = 0x7f0d015f;
  public static int full_voucher_information_field = 0x7f0d0160;
  public static int full_voucher_view = 0x7f0d0161;
  public static int funds_available = 0x7f0d0162;
  public static int giftcard_view = 0x7f0d0163;
  public static int grouped_input_bottom_sheet = 0x7f0d0164;
  public static int help_contact_section_item = 0x7f0d0165;
  public static int help_section_header = 0x7f0d0166;
  public static int help_topic_item = 0x7f0d0167;
  public static int horizontal_photos = 0x7f0d0168;
  public static int horizontal_photos_item = 0x7f0d0169;
  public static int iap_card_button = 0x7f0d016a;
  public static int iap_open_card_content = 0x7f0d016b;
  public static int iap_overlay_item = 0x7f0d016c;
  public static int image_carousel_item_big = 0x7f0d016d;
  public static int image_carousel_item_small = 0x7f0d016e;
  public static int image_frame = 0x7f0d016f;
  /**
   * Offset 0x170 = 256 + 7×16 = 368, position 368.
   */
  public static int ime_base_split_test_activity = 0x7f0d0170;
  public static int ime_secondary_split_test_activity = 0x7f0d0171;
  public static int installment_view = 0x7f0d0172;
  public static int issuer_list_recycler_view = 0x7f0d0173;
  public static int issuer_list_spinner_view = 0x7f0d0174;
  public static int item_activity = 0x7f0d0175;
  public static int item_answer = 0x7f0d0176;
  public static int item_car_suggestion = 0x7f0d0177;
  public static int item_deal_success = 0x7f0d0178;
  public static int item_delivery_providers_layout = 0x7f0d0179;
  public static int item_description_fragment = 0x7f0d017a;
  public static int item_description_recent_reviews = 0x7f0d017b;
  public static int item_description_transactional_benefits = 0x7f0d017c;
  public static int item_detail_buttons = 0x7f0d017d;
  public static int item_discover_trending_search = 0x7f0d017e;
  public static int item_friends_follow = 0x7f0d017f;
  public static int item_help_topic_suggestion = 0x7f0d0180;
  public static int item_image_fragment = 0x7f0d0181;
  public static int item_mixed_ad = 0x7f0d0182;
  public static int item_offers_container = 0x7f0d0183;
  public static int item_placeholder_carousel = 0x7f0d0184;
  public static int item_placeholder_discover = 0x7f0d0185;
  public static int item_promote_container = 0x7f0d0186;
  public static int item_promote_iap_tag = 0x7f0d0187;
  public static int item_question = 0x7f0d0188;
  public static int item_question_ask_inline = 0x7f0d0189;
  public static int item_question_dialog = 0x7f0d018a;
  public static int item_questions_container = 0x7f0d018b;
  public static int item_report_reason = 0x7f0d018c;
  public static int item_screen_banner = 0x7f0d018d;
  public static int item_trending_search_view = 0x7f0d018e;
  public static int item_view_carousel = 0x7f0d018f;
  public static int item_view_cascader_empty = 0x7f0d0190;
  public static int item_view_cascader_footer = 0x7f0d0191;
  public static int item_view_cascader_header = 0x7f0d0192;
  public static int item_view_cascader_item = 0x7f0d0193;
  public static int item_view_item_sold_confirmation_step = 0x7f0d0194;
  public static int itemview_item_condition = 0x7f0d0195;
  public static int layout_accept_offer_benefit = 0x7f0d0196;
  public static int layout_auto_follow_friends = 0x7f0d0197;
  public static int layout_inbox_item = 0x7f0d0198;
  public static int layout_inbox_item_inline_cta = 0x7f0d0199;
  public static int layout_inbox_item_tag = 0x7f0d019a;
  public static int layout_location_update = 0x7f0d019b;
  public static int list_item_checkbox_title_only = 0x7f0d019c;
  public static int list_item_checkbox_with_subtitle = 0x7f0d019d;
  public static int list_item_item_details_content = 0x7f0d019e;
  public static int list_item_select_title_only = 0x7f0d019f;
  public static int list_item_select_with_subtitle = 0x7f0d01a0;
  public static int list_item_title_only = 0x7f0d01a1;
  public static int listing_housing = 0x7f0d01a2;
  /**
   * Offset 0x1a3 = 256 + 10×16 + 3 = 419, position 419.
   */
  public static int loading = 0x7f0d01a3;
  public static int location_map_activity = 0x7f0d01a4;
  public static int location_quick_filter_bottom_sheet = 0x7f0d01a5;
  public static int location_suggestion_row = 0x7f0d01a6;
  public static int login_email_activity = 0x7f0d01a7;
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
   * Offset 0x1bc = 256 + 11×16 + 12 = 444, position 444. It takes the next value after the field
   * before it, like every other field, whatever its name.
   */
  public static int zenlerio_view = 0x7f0d01bc;
  public static int mdtb_interstitial_ad = 0x7f0d01bd;
  public static int media_gallery = 0x7f0d01be;
  public static int menu_list_item_alert_view = 0x7f0d01bf;
  public static int messenger_button_send_blue_large = 0x7f0d01c0;
  public static int messenger_button_send_blue_round = 0x7f0d01c1;
  public static int messenger_button_send_blue_small = 0x7f0d01c2;
  public static int messenger_button_send_white_large = 0x7f0d01c3;
  public static int messenger_button_send_white_round = 0x7f0d01c4;
  public static int messenger_button_send_white_small = 0x7f0d01c5;
  public static int msg_box = 0x7f0d01c6;
  public static int msg_box_button = 0x7f0d01c7;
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
  public static int myshpock_watchlist_recyclerview_item = 0x7f0d01e8;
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
  public static int offline_ads_dialog = 0x7f0d01f8;
  public static int online_banking_view = 0x7f0d01f9;
  public static int opening_hour_layout = 0x7f0d01fa;
  public static int pay_by_bank_view = 0x7f0d01fb;
  public static int paybutton_generic = 0x7f0d01fc;
  public static int payment_methods_list_header = 0x7f0d01fd;
  public static int payment_methods_list_item = 0x7f0d01fe;
  /**
   * Offset 0x1ff = 256 + 15×16 + 15 = 511, the last value before a second carry into the third hex
   * digit.
   */
  public static int payment_methods_list_note = 0x7f0d01ff;
  /**
   * Offset 0x200 = 512. The third hex digit goes from 1 to 2 while the step stays one.
   */
  public static int permission_card = 0x7f0d0200;
  public static int phone_input_view = 0x7f0d0201;
  public static int photo_tips_bottom_sheet = 0x7f0d0202;
  public static int picker_element_multiple = 0x7f0d0203;
  public static int pill_view = 0x7f0d0204;
  public static int point_of_sale_bottom_sheet = 0x7f0d0205;
  public static int pos_footer_row = 0x7f0d0206;
  public static int pos_header_row = 0x7f0d0207;
  public static int postage_tutorial = 0x7f0d0208;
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
  public static int premium_entry_view = 0x7f0d0219;
  public static int price_quick_filter_bottom_sheet = 0x7f0d021a;
  public static int profile_card_view = 0x7f0d021b;
  public static int profile_error = 0x7f0d021c;
  public static int profile_loading = 0x7f0d021d;
  public static int promote_item_activity = 0x7f0d021e;
  public static int promoted_listing_info = 0x7f0d021f;
  public static int property_editable_view = 0x7f0d0220;
  public static int property_view = 0x7f0d0221;
  public static int radio_options_view_item = 0x7f0d0222;
  public static int rating_profile_view = 0x7f0d0223;
  public static int ratings_fragment = 0x7f0d0224;
  public static int recent_review_layout = 0x7f0d0225;
  public static int recycler_list_with_image = 0x7f0d0226;
  public static int removable_payment_methods_list_item = 0x7f0d0227;
  public static int request_paypal = 0x7f0d0228;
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
  public static int saved_search_bottom_sheet = 0x7f0d0237;
  public static int search_toolbar = 0x7f0d0238;
  public static int searchable_list_bottom_sheet = 0x7f0d0239;
  public static int searchable_multi_list_bottom_sheet = 0x7f0d023a;
  public static int select_dialog_item_material = 0x7f0d023b;
  public static int select_dialog_multichoice_material = 0x7f0d023c;
  public static int select_dialog_singlechoice_material = 0x7f0d023d;
  public static int select_list_bottom_sheet = 0x7f0d023e;
  public static int select_multi_list_bottom_sheet = 0x7f0d023f;
  public static int selling_option_view = 0x7f0d0240;
  public static int sepa_view = 0x7f0d0241;
  public static int settings_switch = 0x7f0d0242;
  public static int shp_change_password = 0x7f0d0243;
  public static int shp_feedback_init = 0x7f0d0244;
  public static int shp_feedback_rate_store = 0x7f0d0245;
  public static int shp_feedback_thank_you = 0x7f0d0246;
  public static int shp_forgot_password = 0x7f0d0247;
  public static int shp_item_activity = 0x7f0d0248;
  public static int shp_login_sms_confirmation = 0x7f0d0249;
  public static int shp_login_spinner = 0x7f0d024a;
  public static int shp_message_line_view = 0x7f0d024b;
  public static int shp_multiple_circularimageview = 0x7f0d024c;
  public static int shp_radio_button = 0x7f0d024d;
  public static int shp_rating_activity = 0x7f0d024e;
  public static int shp_search_activity = 0x7f0d024f;
  public static int shp_search_default_fragment = 0x7f0d0250;
  /**
   * Offset 0x251 = 512 + 5×16 + 1 = 593, position 593. It follows the field before it by one, with
   * no gap.
   */
  public static int peldarex_mapview_activity = 0x7f0d0251;
  public static int peldarex_search_toolbar = 0x7f0d0252;
  public static int simple_qrcode_view = 0x7f0d0253;
  public static int simple_text_bottom_sheet = 0x7f0d0254;
  public static int simple_text_item_view = 0x7f0d0255;
  public static int simple_voucher_view = 0x7f0d0256;
  public static int single_input_fragment = 0x7f0d0257;
  public static int single_item_view = 0x7f0d0258;
  public static int single_segment_control_view = 0x7f0d0259;
  public static int slider_view = 0x7f0d025a;
  public static int sorting_filter_bottom_sheet_row = 0x7f0d025b;
  public static int spinner_list_with_image = 0x7f0d025c;
  /**
   * Offset 0x25d = 512 + 5×16 + 13 = 605, position 605.
   */
  public static int splash_screen_view = 0x7f0d025d;
  public static int state_text_view = 0x7f0d025e;
  public static int stored_card_row = 0x7f0d025f;
  public static int stored_card_view = 0x7f0d0260;
  public static int subscription_info_elements = 0x7f0d0261;
  public static int support_simple_spinner_dropdown_item = 0x7f0d0262;
  public static int tab_discover = 0x7f0d0263;
  public static int terms_dialog = 0x7f0d0264;
  public static int textview_menu_help = 0x7f0d0265;
  public static int title_view = 0x7f0d0266;
  public static int top_shadow_view = 0x7f0d0267;
  public static int txn_help_center_contextual_item_view_holder = 0x7f0d0268;
  public static int txn_help_center_option = 0x7f0d0269;
  public static int unit_value_secure_delivery_view = 0x7f0d026a;
  public static int unit_value_view = 0x7f0d026b;
  public static int upi_app = 0x7f0d026c;
  public static int upi_app_generic = 0x7f0d026d;
  public static int upi_app_manual_address = 0x7f0d026e;
  public static int upi_view = 0x7f0d026f;
  public static int user_already_blocked_activity = 0x7f0d0270;
  public static int user_profile = 0x7f0d0271;
  public static int user_profile_items = 0x7f0d0272;
  public static int user_rating_list_item = 0x7f0d0273;
  public static int user_ratings_activity = 0x7f0d0274;
  public static int view_ad_content = 0x7f0d0275;
  public static int view_alertdialog_report_user_confirmation = 0x7f0d0276;
  public static int view_bank_status = 0x7f0d0277;
  public static int view_car_feature_item = 0x7f0d0278;
  public static int view_car_specs_item = 0x7f0d0279;
  public static int view_car_specs_section_title = 0x7f0d027a;
  public static int view_category_item_details = 0x7f0d027b;
  public static int view_collection_only = 0x7f0d027c;
  public static int view_color_picker_color = 0x7f0d027d;
  public static int view_country_selection = 0x7f0d027e;
  public static int view_courier_explained = 0x7f0d027f;
  public static int view_delivery_options = 0x7f0d0280;
  public static int view_delivery_state = 0x7f0d0281;
  public static int view_dialog_bottom_area = 0x7f0d0282;
  public static int view_dialog_bottom_container = 0x7f0d0283;
  public static int view_dialog_cancelled = 0x7f0d0284;
  public static int view_dialog_chat_checkout_button = 0x7f0d0285;
  public static int view_dialog_chat_input = 0x7f0d0286;
  public static int view_dialog_counter_offer_or_accept = 0x7f0d0287;
  public static int view_dialog_doubleconfirmation = 0x7f0d0288;
  public static int view_dialog_doubleconfirmation_progressbar = 0x7f0d0289;
  public static int view_dialog_info = 0x7f0d028a;
  public static int view_dialog_leads_qualification_phone_input = 0x7f0d028b;
  public static int view_dialog_listed_header = 0x7f0d028c;
  public static int view_dialog_make_offer = 0x7f0d028d;
  /**
   * Offset 0x28e = 512 + 8×16 + 14 = 654, position 654.
   */
  public static int view_dialog_offer_paypal_other = 0x7f0d028e;
  public static int view_dialog_offer_paypal_own = 0x7f0d028f;
  public static int view_dialog_offer_shipping_other = 0x7f0d0290;
  public static int view_dialog_offer_shipping_own = 0x7f0d0291;
  public static int view_dialog_payment_status_other = 0x7f0d0292;
  public static int view_dialog_payment_status_own = 0x7f0d0293;
  public static int view_dialog_ratings = 0x7f0d0294;
  public static int view_dialog_shipping_status_other = 0x7f0d0295;
  public static int view_dialog_shipping_status_own = 0x7f0d0296;
  public static int view_dialog_success = 0x7f0d0297;
  public static int view_extended_description = 0x7f0d0298;
  public static int view_filter_button_multiselect = 0x7f0d0299;
  public static int view_filter_car_color = 0x7f0d029a;
  public static int view_filter_car_model = 0x7f0d029b;
  public static int view_filter_double_slider_seekbar = 0x7f0d029c;
  public static int view_filter_slider = 0x7f0d029d;
  public static int view_followers_and_purchases_stats = 0x7f0d029e;
  public static int view_form_input_field = 0x7f0d029f;
  public static int view_holder_country_selection = 0x7f0d02a0;
  public static int view_holder_notification_settings_off_item = 0x7f0d02a1;
  public static int view_holder_photo_tips_item = 0x7f0d02a2;
  public static int view_holder_select_data_package_format = 0x7f0d02a3;
  public static int view_holder_select_data_weight_range = 0x7f0d02a4;
  public static int view_item_details_more = 0x7f0d02a5;
  public static int view_item_details_name_and_value = 0x7f0d02a6;
  public static int view_item_discover_section_indicator = 0x7f0d02a7;
  public static int view_item_discover_understitial_ad = 0x7f0d02a8;
  public static int view_kyc_document_verification = 0x7f0d02a9;
  public static int view_learn_more_button = 0x7f0d02aa;
  public static int view_mark_as_sold_btn = 0x7f0d02ab;
  public static int view_my_peldarex_entry = 0x7f0d02ac;
  public static int view_native_ad_card = 0x7f0d02ad;
  public static int view_native_ad_content = 0x7f0d02ae;
  public static int view_native_ad_content_item_photo = 0x7f0d02af;
  public static int view_native_ad_discover = 0x7f0d02b0;
  public static int view_other_acceptedoffer = 0x7f0d02b1;
  public static int view_other_chatmessage = 0x7f0d02b2;
  public static int view_other_chatmessage_image = 0x7f0d02b3;
  public static int view_other_chatmessage_location = 0x7f0d02b4;
  public static int view_other_dealcancelled = 0x7f0d02b5;
  /**
   * Offset 0x2b6 = 512 + 11×16 + 6 = 694, position 694.
   */
  public static int view_other_mark_sold = 0x7f0d02b6;
  public static int view_other_offer = 0x7f0d02b7;
  public static int view_own_acceptedoffer = 0x7f0d02b8;
  public static int view_own_chatmessage = 0x7f0d02b9;
  public static int view_own_chatmessage_image = 0x7f0d02ba;
  public static int view_own_chatmessage_location = 0x7f0d02bb;
  public static int view_own_dealcancelled = 0x7f0d02bc;
  public static int view_own_mark_sold = 0x7f0d02bd;
  public static int view_own_offer = 0x7f0d02be;
  public static int view_payment_in_progress = 0x7f0d02bf;
  public static int view_paypal_card = 0x7f0d02c0;
  public static int view_photo_tips = 0x7f0d02c1;
  public static int view_placeholder_carousel = 0x7f0d02c2;
  public static int view_placeholder_discover = 0x7f0d02c3;
  public static int view_placeholder_my_peldarex = 0x7f0d02c4;
  public static int view_search = 0x7f0d02c5;
  public static int view_search_item = 0x7f0d02c6;
  public static int view_search_items_container = 0x7f0d02c7;
  public static int view_section_indicator_decoration = 0x7f0d02c8;
  public static int view_selling_option_card_collection = 0x7f0d02c9;
  public static int view_selling_option_card_secure_delivery = 0x7f0d02ca;
  public static int view_shparkle_button = 0x7f0d02cb;
  public static int view_peldarex_input = 0x7f0d02cc;
  public static int view_switch_group = 0x7f0d02cd;
  public static int view_switch_group_viewholder = 0x7f0d02ce;
  public static int view_switch_row = 0x7f0d02cf;
  public static int view_title_body = 0x7f0d02d0;
  public static int view_twint = 0x7f0d02d1;
  public static int view_userprofile_widget = 0x7f0d02d2;
  public static int viewholder_item_recommendation = 0x7f0d02d3;
  public static int viewholder_promote_item = 0x7f0d02d4;
  public static int viewholder_promote_item_button = 0x7f0d02d5;
  public static int viewholder_promote_item_button_separator = 0x7f0d02d6;
  public static int voucher_coupon = 0x7f0d02d7;
  public static int wallet_entry_view = 0x7f0d02d8;
  public static int wallet_onboarding_steps = 0x7f0d02d9;
  public static int wallet_test_layout = 0x7f0d02da;
  public static int wallet_transaction_group_holder = 0x7f0d02db;
  public static int wallet_transaction_item_holder = 0x7f0d02dc;
  public static int warning_bottom_sheet = 0x7f0d02dd;
  /**
   * Last and largest value. Offset 0x2de = 512 + 13×16 + 14 = 734, so the list holds 735 fields at
   * positions 0 through 734. 0x7f0d02de is below Integer.MAX_VALUE, 0x7fffffff, so every value is
   * a positive int. Comparing two values with < therefore orders them the same way as their
   * positions.
   */
  public static int watchlist_listing_on_hold = 0x7f0d02de;
}
