/*
 * Holds a table of 1275 named int values as public static fields, with no methods or logic, so
 * other code can only read or assign the fields directly. Blank lines split the fields into six
 * runs. Down the whole file the values rise strictly, from 2131165203 at the first field to
 * 2131166523 at the last, so no two fields share a value. None of the fields is final, so code
 * elsewhere reads each field at run time instead of having its number copied in when that code is
 * compiled. Within each run the names mostly follow character-code order, but declaration order,
 * not name order, is what the values track.
 */
package app.resources6;

/**
 * The class is abstract even though it declares no abstract methods, so new Dimen() does not
 * compile. A subclass could still be declared. The static fields belong to this class alone, so
 * reading one through a subclass name reaches the same storage. The fields get their values when
 * the class is initialized, and the first read of any one of them triggers that initialization.
 */
public abstract class Dimen {

	/**
	 * This field holds the lowest value in the table. Subtracting 2131165203 from any field's
	 * value gives its distance from here. For example, abc_text_size_body_1_material holds
	 * 2131165266, which is 63 steps on. The first 64 fields run without skipping a value, so that
	 * field is also the 64th one declared.
	 */
	public static int abc_action_bar_content_inset_material = 2131165203;
	/**
	 * None of these fields is final, so none of them is a constant expression. Java therefore
	 * rejects them as case labels in a switch, and code that branches on these values has to
	 * compare with == or look the value up in a map.
	 */
	public static int abc_action_bar_content_inset_with_nav = 2131165204;
	public static int abc_action_bar_default_height_material = 2131165205;
	public static int abc_action_bar_default_padding_end_material = 2131165206;
	public static int abc_action_bar_default_padding_start_material = 2131165207;
	public static int abc_action_bar_elevation_material = 2131165208;
	public static int abc_action_bar_icon_vertical_padding_material = 2131165209;
	public static int abc_action_bar_overflow_padding_end_material = 2131165210;
	public static int abc_action_bar_overflow_padding_start_material = 2131165211;
	public static int abc_action_bar_stacked_max_height = 2131165212;
	public static int abc_action_bar_stacked_tab_max_width = 2131165213;
	public static int abc_action_bar_subtitle_bottom_margin_material = 2131165214;
	public static int abc_action_bar_subtitle_top_margin_material = 2131165215;
	public static int abc_action_button_min_height_material = 2131165216;
	public static int abc_action_button_min_width_material = 2131165217;
	public static int abc_action_button_min_width_overflow_material = 2131165218;
	public static int abc_alert_dialog_button_bar_height = 2131165219;
	public static int abc_alert_dialog_button_dimen = 2131165220;
	public static int abc_button_inset_horizontal_material = 2131165221;
	public static int abc_button_inset_vertical_material = 2131165222;
	public static int abc_button_padding_horizontal_material = 2131165223;
	public static int abc_button_padding_vertical_material = 2131165224;
	public static int abc_cascading_menus_min_smallest_width = 2131165225;
	public static int abc_config_prefDialogWidth = 2131165226;
	public static int abc_control_corner_material = 2131165227;
	public static int abc_control_inset_material = 2131165228;
	public static int abc_control_padding_material = 2131165229;
	public static int abc_dialog_corner_radius_material = 2131165230;
	public static int abc_dialog_fixed_height_major = 2131165231;
	public static int abc_dialog_fixed_height_minor = 2131165232;
	public static int abc_dialog_fixed_width_major = 2131165233;
	public static int abc_dialog_fixed_width_minor = 2131165234;
	public static int abc_dialog_list_padding_bottom_no_buttons = 2131165235;
	public static int abc_dialog_list_padding_top_no_title = 2131165236;
	public static int abc_dialog_min_width_major = 2131165237;
	public static int abc_dialog_min_width_minor = 2131165238;
	public static int abc_dialog_padding_material = 2131165239;
	public static int abc_dialog_padding_top_material = 2131165240;
	public static int abc_dialog_title_divider_material = 2131165241;
	public static int abc_disabled_alpha_material_dark = 2131165242;
	public static int abc_disabled_alpha_material_light = 2131165243;
	public static int abc_dropdownitem_icon_width = 2131165244;
	public static int abc_dropdownitem_text_padding_left = 2131165245;
	public static int abc_dropdownitem_text_padding_right = 2131165246;
	public static int abc_edit_text_inset_bottom_material = 2131165247;
	public static int abc_edit_text_inset_horizontal_material = 2131165248;
	public static int abc_edit_text_inset_top_material = 2131165249;
	public static int abc_floating_window_z = 2131165250;
	public static int abc_list_item_height_large_material = 2131165251;
	public static int abc_list_item_height_material = 2131165252;
	public static int abc_list_item_height_small_material = 2131165253;
	public static int abc_list_item_padding_horizontal_material = 2131165254;
	public static int abc_panel_menu_list_width = 2131165255;
	public static int abc_progress_bar_height_material = 2131165256;
	public static int abc_search_view_preferred_height = 2131165257;
	public static int abc_search_view_preferred_width = 2131165258;
	public static int abc_seekbar_track_background_height_material = 2131165259;
	public static int abc_seekbar_track_progress_height_material = 2131165260;
	public static int abc_select_dialog_padding_start_material = 2131165261;
	public static int abc_star_big = 2131165262;
	public static int abc_star_medium = 2131165263;
	public static int abc_star_small = 2131165264;
	public static int abc_switch_padding = 2131165265;
	public static int abc_text_size_body_1_material = 2131165266;
	public static int abc_text_size_body_2_material = 2131165267;
	public static int abc_text_size_button_material = 2131165268;
	public static int abc_text_size_caption_material = 2131165269;
	public static int abc_text_size_display_1_material = 2131165270;
	public static int abc_text_size_display_2_material = 2131165271;
	public static int abc_text_size_display_3_material = 2131165272;
	public static int abc_text_size_display_4_material = 2131165273;
	public static int abc_text_size_headline_material = 2131165274;
	public static int abc_text_size_large_material = 2131165275;
	public static int abc_text_size_medium_material = 2131165276;
	public static int abc_text_size_menu_header_material = 2131165277;
	public static int abc_text_size_menu_material = 2131165278;
	public static int abc_text_size_small_material = 2131165279;
	public static int abc_text_size_subhead_material = 2131165280;
	public static int abc_text_size_subtitle_material_toolbar = 2131165281;
	public static int abc_text_size_title_material = 2131165282;
	public static int abc_text_size_title_material_toolbar = 2131165283;
	/**
	 * Past the abc_ names the values carry on without a break:
	 * abc_text_size_title_material_toolbar ends at 2131165283 and this field takes 2131165284.
	 */
	public static int accept_offer_price_label_text_size = 2131165284;
	public static int accept_offer_subtitle_text_size = 2131165285;
	public static int accept_screen_badge_size = 2131165286;
	public static int accept_screen_badge_translation_y = 2131165287;
	public static int action_bar_button_holder_width = 2131165288;
	public static int action_bar_height = 2131165289;
	public static int action_bar_inset_end = 2131165290;
	public static int action_bar_logo_title_height = 2131165291;
	public static int action_bar_logo_title_width = 2131165292;
	public static int action_needed_area_icon_size = 2131165293;
	/**
	 * The double underscore puts this name ahead of address_screen_form_padding_start_end, because
	 * at the first differing character '_' (code 95) comes before 'p' (code 112). Its value,
	 * 2131165294, is one below that field's value.
	 */
	public static int address_screen_form__switch_padding_top_bottom = 2131165294;
	public static int address_screen_form_padding_start_end = 2131165295;
	public static int address_screen_form_text_input_layout_padding_start_end = 2131165296;
	public static int address_screen_privacy_policy_margin_top_bottom = 2131165297;
	public static int address_screen_return_address_title_padding_top = 2131165298;
	public static int address_screen_title_padding_start_end = 2131165299;
	public static int address_screen_title_padding_top_bottom = 2131165300;
	public static int appcompat_dialog_background_inset = 2131165301;
	/**
	 * The value jumps from 2131165301 on the line above to 2131165304 here, so no field in this
	 * class holds 2131165302 or 2131165303. Offsets counted from the first field stop matching
	 * declaration positions from this point on.
	 */
	public static int article_web_view_margin = 2131165304;
	/**
	 * This value skips 2131165305 and resumes at 2131165306.
	 */
	public static int banner_cta_holder_spacing = 2131165306;
	public static int banner_subtitle_spacing = 2131165307;
	public static int billing_address_edit_text_top_padding = 2131165308;
	public static int billing_address_message_margin_top = 2131165309;
	public static int billing_address_padding = 2131165310;
	public static int bottom_navigation_bar_height_without_shadow = 2131165311;
	/**
	 * This value skips 2131165312. The field above ends at 2131165311.
	 */
	public static int bottom_sheet_padding_start_end = 2131165313;
	public static int bottom_sheet_title_padding_bottom = 2131165314;
	public static int bottom_sheet_tittle_margin_bottom = 2131165315;
	/**
	 * This value skips 2131165316. The field above holds 2131165315.
	 */
	public static int bottom_view_top_shadow_height = 2131165317;
	/**
	 * The two values 2131165318 and 2131165319 go unused between bottom_view_top_shadow_height and
	 * this field.
	 */
	public static int browser_actions_context_menu_max_width = 2131165320;
	public static int browser_actions_context_menu_min_padding = 2131165321;
	/**
	 * This field skips 2131165322 and 2131165323, and steps from 2131165321 straight to
	 * 2131165324.
	 */
	public static int bullet_point_width = 2131165324;
	public static int button_close_size = 2131165325;
	public static int button_default_corner_radius = 2131165326;
	public static int button_radius_margin = 2131165327;
	public static int button_size = 2131165328;
	public static int button_super_rounded_radius = 2131165329;
	public static int cancel_deal_component_media_size = 2131165330;
	public static int car_details_button_padding_top_bottom = 2131165331;
	public static int car_details_layout_padding_top_bottom = 2131165332;
	public static int car_details_margin_start_end = 2131165333;
	public static int car_filter_screen_padding_left_right = 2131165334;
	public static int car_history_body_padding = 2131165335;
	public static int car_history_body_top_padding = 2131165336;
	public static int car_model_bottom_sheet_padding_start_end = 2131165337;
	/**
	 * This value skips 2131165338. The field above holds 2131165337.
	 */
	public static int card_elevation = 2131165339;
	public static int cardview_compat_inset_shadow = 2131165340;
	public static int cardview_default_elevation = 2131165341;
	public static int cardview_default_radius = 2131165342;
	public static int carousel_image_rounded_corner = 2131165343;
	public static int carousel_item_card_decorator_distance = 2131165344;
	public static int carousel_item_decorator_distance = 2131165345;
	public static int carousel_item_height = 2131165346;
	public static int carousel_item_width = 2131165347;
	public static int carousel_see_more_size = 2131165348;
	public static int carousel_title_size = 2131165349;
	public static int carspecs_tablayout_min_width = 2131165350;
	public static int category_divider_height = 2131165351;
	public static int category_divider_margin_start = 2131165352;
	public static int category_fragment_leftright_padding = 2131165353;
	public static int category_icon_size = 2131165354;
	public static int category_margin_top_bottom = 2131165355;
	public static int checkout_icon_size = 2131165356;
	public static int clock_face_margin_start = 2131165357;
	/**
	 * This value skips 2131165358, stepping from clock_face_margin_start at 2131165357 to
	 * 2131165359.
	 */
	public static int color_bottom_sheet_padding_start_end = 2131165359;
	public static int color_picker_border_width = 2131165360;
	public static int color_picker_circle_size = 2131165361;
	public static int color_picker_item_padding = 2131165362;
	public static int com_facebook_auth_dialog_corner_radius = 2131165363;
	public static int com_facebook_auth_dialog_corner_radius_oversized = 2131165364;
	public static int com_facebook_button_corner_radius = 2131165365;
	public static int com_facebook_button_login_corner_radius = 2131165366;
	public static int com_facebook_likeboxcountview_border_radius = 2131165367;
	public static int com_facebook_likeboxcountview_border_width = 2131165368;
	public static int com_facebook_likeboxcountview_caret_height = 2131165369;
	public static int com_facebook_likeboxcountview_caret_width = 2131165370;
	public static int com_facebook_likeboxcountview_text_padding = 2131165371;
	public static int com_facebook_likeboxcountview_text_size = 2131165372;
	public static int com_facebook_likeview_edge_padding = 2131165373;
	public static int com_facebook_likeview_internal_padding = 2131165374;
	public static int com_facebook_likeview_text_size = 2131165375;
	public static int com_facebook_profilepictureview_preset_size_large = 2131165376;
	public static int com_facebook_profilepictureview_preset_size_normal = 2131165377;
	public static int com_facebook_profilepictureview_preset_size_small = 2131165378;
	public static int coming_soon_spacing_1x = 2131165379;
	public static int compat_button_inset_horizontal_material = 2131165380;
	public static int compat_button_inset_vertical_material = 2131165381;
	public static int compat_button_padding_horizontal_material = 2131165382;
	public static int compat_button_padding_vertical_material = 2131165383;
	public static int compat_control_corner_material = 2131165384;
	public static int compat_notification_large_icon_max_height = 2131165385;
	public static int compat_notification_large_icon_max_width = 2131165386;
	public static int component_banner_rounded_corners = 2131165387;
	public static int component_carousel_item_card_rounded_corners = 2131165388;
	public static int component_carousel_item_rounded_corners = 2131165389;
	public static int component_carousel_title_left_margin = 2131165390;
	public static int component_carousel_title_right_margin = 2131165391;
	public static int component_content_padding = 2131165392;
	public static int component_padding_end_start = 2131165393;
	public static int component_start_end_spacing = 2131165394;
	/**
	 * This value skips 2131165395. The field above ends at 2131165394.
	 */
	public static int corner_badge_background = 2131165396;
	public static int dash_board_action_bar_size = 2131165397;
	public static int dc_panel_bubble_margin = 2131165398;
	public static int dc_panel_price_max_height = 2131165399;
	public static int dc_panel_price_max_width = 2131165400;
	public static int dc_panel_progressbar_circle = 2131165401;
	public static int dc_panel_user_title = 2131165402;
	public static int def_drawer_elevation = 2131165403;
	public static int default_corner_radius = 2131165404;
	public static int default_gap = 2131165405;
	/**
	 * This camel-case name sorts ahead of delivery_item_option_margin_top_bottom. After the shared
	 * "delivery" prefix, 'O' (code 79) is lower than '_' (code 95). The values follow that order
	 * too: 2131165406 here, then 2131165408 two fields down.
	 */
	public static int deliveryOptionsViewDividerHeight = 2131165406;
	public static int deliveryOptionsViewDividerMarginTop = 2131165407;
	public static int delivery_item_option_margin_top_bottom = 2131165408;
	public static int delivery_item_separator_margin_top_bottom = 2131165409;
	public static int delivery_option_image_size = 2131165410;
	public static int delivery_option_min_height = 2131165411;
	public static int delivery_state_view_padding_start_end = 2131165412;
	public static int design_appbar_elevation = 2131165413;
	public static int design_bottom_navigation_active_item_max_width = 2131165414;
	public static int design_bottom_navigation_active_item_min_width = 2131165415;
	public static int design_bottom_navigation_active_text_size = 2131165416;
	public static int design_bottom_navigation_elevation = 2131165417;
	public static int design_bottom_navigation_height = 2131165418;
	public static int design_bottom_navigation_icon_size = 2131165419;
	public static int design_bottom_navigation_item_max_width = 2131165420;
	public static int design_bottom_navigation_item_min_width = 2131165421;
	public static int design_bottom_navigation_label_padding = 2131165422;
	public static int design_bottom_navigation_margin = 2131165423;
	public static int design_bottom_navigation_shadow_height = 2131165424;
	public static int design_bottom_navigation_text_size = 2131165425;
	public static int design_bottom_sheet_elevation = 2131165426;
	public static int design_bottom_sheet_modal_elevation = 2131165427;
	public static int design_bottom_sheet_peek_height_min = 2131165428;
	public static int design_fab_border_width = 2131165429;
	public static int design_fab_elevation = 2131165430;
	public static int design_fab_image_size = 2131165431;
	public static int design_fab_size_mini = 2131165432;
	public static int design_fab_size_normal = 2131165433;
	public static int design_fab_translation_z_hovered_focused = 2131165434;
	public static int design_fab_translation_z_pressed = 2131165435;
	public static int design_navigation_elevation = 2131165436;
	public static int design_navigation_icon_padding = 2131165437;
	public static int design_navigation_icon_size = 2131165438;
	public static int design_navigation_item_horizontal_padding = 2131165439;
	public static int design_navigation_item_icon_padding = 2131165440;
	public static int design_navigation_item_vertical_padding = 2131165441;
	public static int design_navigation_max_width = 2131165442;
	public static int design_navigation_padding_bottom = 2131165443;
	public static int design_navigation_separator_vertical_padding = 2131165444;
	public static int design_snackbar_action_inline_max_width = 2131165445;
	public static int design_snackbar_action_text_color_alpha = 2131165446;
	public static int design_snackbar_background_corner_radius = 2131165447;
	public static int design_snackbar_elevation = 2131165448;
	public static int design_snackbar_extra_spacing_horizontal = 2131165449;
	public static int design_snackbar_max_width = 2131165450;
	public static int design_snackbar_min_width = 2131165451;
	public static int design_snackbar_padding_horizontal = 2131165452;
	public static int design_snackbar_padding_vertical = 2131165453;
	public static int design_snackbar_padding_vertical_2lines = 2131165454;
	public static int design_snackbar_text_size = 2131165455;
	public static int design_tab_max_width = 2131165456;
	public static int design_tab_scrollable_min_width = 2131165457;
	public static int design_tab_text_size = 2131165458;
	public static int design_tab_text_size_2line = 2131165459;
	public static int design_textinput_caption_translate_y = 2131165460;
	public static int detail_item_description_size = 2131165461;
	public static int detail_item_inline_question_size = 2131165462;
	public static int detail_item_share_imageviews_height = 2131165463;
	public static int detail_item_share_imageviews_margin = 2131165464;
	public static int detail_item_share_imageviews_width = 2131165465;
	public static int dialog_activity_detail_comment = 2131165466;
	public static int dialog_activity_detail_date = 2131165467;
	public static int dialog_activity_detail_text = 2131165468;
	public static int dialog_chat_input_view_default_margin_bottom = 2131165469;
	public static int dialog_dc_user_avatar_size = 2131165470;
	public static int dialog_form_vertical_padding = 2131165471;
	public static int dialog_share_image = 2131165472;
	public static int dialog_success_msg_description_size = 2131165473;
	public static int dialog_success_msg_footer_size = 2131165474;
	public static int dialog_success_msg_subtitle_size = 2131165475;
	public static int dialog_success_msg_title_size = 2131165476;
	public static int dialogue_latest_text_size = 2131165477;
	public static int disabled_alpha_material_dark = 2131165478;
	public static int disabled_alpha_material_light = 2131165479;
	public static int discover_item_collection_banner_padding = 2131165480;
	public static int discover_item_collection_title_padding_bottom = 2131165481;
	public static int discover_item_collection_title_padding_top = 2131165482;
	public static int discover_item_shop_window_logo_padding = 2131165483;
	public static int discover_item_text_description_size = 2131165484;
	public static int discover_item_text_padding_left = 2131165485;
	public static int discover_item_text_padding_topbottom = 2131165486;
	public static int discover_items_margin = 2131165487;
	public static int discover_items_margin_outside = 2131165488;
	public static int discover_items_margin_top_first_row = 2131165489;
	public static int discover_items_margin_vertical_minus_shadow = 2131165490;
	/**
	 * These five names differ only in three digits of the same length. Character order and numeric
	 * order therefore agree (211, 253, 266, 314, 356), and the values run 2131165491 to 2131165495
	 * in the same sequence.
	 */
	public static int discover_placeholder_height_211dp = 2131165491;
	public static int discover_placeholder_height_253dp = 2131165492;
	public static int discover_placeholder_height_266dp = 2131165493;
	public static int discover_placeholder_height_314dp = 2131165494;
	public static int discover_placeholder_height_356dp = 2131165495;
	public static int discover_screen_category_bottom_sheet_height = 2131165496;
	public static int dot_active_size = 2131165497;
	public static int dot_inactive_size = 2131165498;
	public static int dot_margin = 2131165499;
	public static int dot_medium_size = 2131165500;
	public static int dot_small_size = 2131165501;
	public static int double_payment_method_spacing = 2131165502;
	public static int doubleconfirmation_image_border_width = 2131165503;
	public static int edit_screen_location_update_padding_top = 2131165504;
	public static int elisa_onboarding_title_top_padding = 2131165505;
	public static int email_image_size_height = 2131165506;
	public static int email_registration_padding_end_start = 2131165507;
	public static int email_screen_description_margin_top = 2131165508;
	public static int email_screen_header_margin_small = 2131165509;
	public static int email_screen_header_margin_top = 2131165510;
	public static int email_screen_padding_start_end = 2131165511;
	public static int email_screen_title_description_character_count_margin_bottom = 2131165512;
	public static int empty_avatar = 2131165513;
	public static int empty_avatar_top_margin = 2131165514;
	public static int fastscroll_default_thickness = 2131165515;
	public static int fastscroll_margin = 2131165516;
	public static int fastscroll_minimum_range = 2131165517;
	public static int filter_default_margin_right = 2131165518;
	public static int filter_icon_margin_right = 2131165519;
	public static int filter_icon_margin_start = 2131165520;
	public static int filter_icon_size = 2131165521;
	public static int filter_margin_bottom = 2131165522;
	public static int filter_module_content_margin_left = 2131165523;
	public static int filter_module_margin_sides = 2131165524;
	public static int filter_padding = 2131165525;
	public static int filter_padding_bottom = 2131165526;
	public static int filter_padding_top = 2131165527;
	public static int fixed_content_width = 2131165528;
	public static int fixed_content_width_padding_start_end = 2131165529;
	public static int floating_bottom_sheet_button_corner_radius = 2131165530;
	public static int floating_bottom_sheet_button_stroke_size = 2131165531;
	public static int form_input_field_margin_left_right = 2131165532;
	public static int form_margin_left_right = 2131165533;
	public static int help_article_web_view_guideline_percentage = 2131165534;
	public static int help_padding = 2131165535;
	public static int help_spacing_left = 2131165536;
	public static int help_spacing_right = 2131165537;
	public static int highlight_alpha_material_colored = 2131165538;
	public static int highlight_alpha_material_dark = 2131165539;
	public static int highlight_alpha_material_light = 2131165540;
	public static int hint_alpha_material_dark = 2131165541;
	public static int hint_alpha_material_light = 2131165542;
	public static int hint_pressed_alpha_material_dark = 2131165543;
	public static int hint_pressed_alpha_material_light = 2131165544;
	public static int horizontal_photos__error_margin_bottom = 2131165545;
	public static int horizontal_photos_add_item_margin_right = 2131165546;
	public static int horizontal_photos_add_item_margin_top = 2131165547;
	public static int horizontal_photos_item_remove_button_margin = 2131165548;
	public static int horizontal_photos_item_remove_button_padding = 2131165549;
	public static int horizontal_photos_item_remove_button_width = 2131165550;
	public static int horizontal_photos_margin_bottom = 2131165551;
	public static int horizontal_photos_padding = 2131165552;
	public static int hot_section_distance_bar_height = 2131165553;
	public static int iap_overlay_item_description_text_size = 2131165554;
	public static int iap_overlay_item_price_text_size = 2131165555;
	public static int iap_overlay_item_quantity_text_size = 2131165556;
	public static int iap_overlay_item_title_text_size = 2131165557;
	public static int iap_store_item_decorator_distance_sides = 2131165558;
	public static int iap_store_item_decorator_distance_top_bottom = 2131165559;
	public static int image_carousel_big_image_margin_left = 2131165560;
	public static int image_carousel_big_image_margin_top = 2131165561;
	public static int image_carousel_big_image_size = 2131165562;
	public static int image_carousel_big_item_height = 2131165563;
	public static int image_carousel_big_item_width = 2131165564;
	public static int image_carousel_small_image_margin_left = 2131165565;
	public static int image_carousel_small_image_margin_top = 2131165566;
	public static int image_carousel_small_image_size = 2131165567;
	public static int image_carousel_small_item_height = 2131165568;
	public static int image_carousel_small_item_width = 2131165569;
	public static int image_message_background_corner_padding = 2131165570;
	public static int image_message_background_corner_radius = 2131165571;
	public static int image_message_corner_radius = 2131165572;
	public static int image_message_image_view_min_height = 2131165573;
	public static int inbox_divider_size = 2131165574;
	/**
	 * This value skips 2131165575 and 2131165576, stepping from 2131165574 on the line above.
	 */
	public static int info_activity_image_height = 2131165577;
	public static int info_activity_image_width = 2131165578;
	/**
	 * This value skips the three values 2131165579 through 2131165581, stepping from 2131165578 to
	 * 2131165582.
	 */
	public static int item_badge_corner_radius = 2131165582;
	public static int item_badge_height_large = 2131165583;
	public static int item_badge_height_medium = 2131165584;
	public static int item_badge_strip_left_margin = 2131165585;
	public static int item_card_component_spacing = 2131165586;
	public static int item_condition_text_size = 2131165587;
	public static int item_deal_close_button_size = 2131165588;
	public static int item_deal_message_line_view_margin_top = 2131165589;
	public static int item_deal_message_line_view_padding = 2131165590;
	public static int item_deal_success_bottom_layout_width = 2131165591;
	public static int item_deal_success_feedback_padding_start_end = 2131165592;
	public static int item_deal_success_rate_button_margin_start_end = 2131165593;
	public static int item_deal_success_share_bar_margin_start_end = 2131165594;
	public static int item_deal_success_share_now_margin_start_end = 2131165595;
	public static int item_detail_description_padding = 2131165596;
	public static int item_dialog_form_avatar_size = 2131165597;
	public static int item_dialog_form_hint_price_size = 2131165598;
	public static int item_dialog_form_padding = 2131165599;
	public static int item_dialog_forms_button_size = 2131165600;
	public static int item_dialog_layout_padding = 2131165601;
	public static int item_dialog_layout_small_padding = 2131165602;
	public static int item_dialog_logo_margin = 2131165603;
	public static int item_dialog_margin_after_last_info_activity = 2131165604;
	public static int item_dialog_price_field_height = 2131165605;
	public static int item_dialog_price_field_width = 2131165606;
	public static int item_dialog_rating_textsize = 2131165607;
	public static int item_dialog_ratings_starsize = 2131165608;
	public static int item_divider_size = 2131165609;
	public static int item_edit_defaultTextField_marginBottom = 2131165610;
	public static int item_edit_defaultTextField_paddingBottom = 2131165611;
	public static int item_edit_defaultTextField_paddingLeft = 2131165612;
	public static int item_edit_defaultTextField_paddingRight = 2131165613;
	public static int item_edit_defaultTextField_paddingTop = 2131165614;
	public static int item_edit_defaultTextField_textSize = 2131165615;
	public static int item_edit_edit_description_charcount_textSize = 2131165616;
	public static int item_image_height = 2131165617;
	public static int item_nativead_icon_size = 2131165618;
	public static int item_nativead_item_photo_corner_radius = 2131165619;
	public static int item_nativead_item_photo_headline_size = 2131165620;
	public static int item_nativead_item_photo_icon_size = 2131165621;
	public static int item_nativead_item_photo_sponsored_size = 2131165622;
	public static int item_nativead_item_photo_text_size = 2131165623;
	public static int item_nativead_item_photo_width = 2131165624;
	public static int item_promote_store_width = 2131165625;
	public static int item_screen_bottom_buttons_icon_padding = 2131165626;
	public static int item_screen_component_carousel_padding_bottom = 2131165627;
	public static int item_screen_corner_radius = 2131165628;
	public static int item_screen_cta_button_margin = 2131165629;
	public static int item_screen_delivery_providers_logo_height = 2131165630;
	public static int item_screen_delivery_providers_row_height = 2131165631;
	public static int item_screen_horizontal_margin = 2131165632;
	public static int item_screen_minus_margin = 2131165633;
	public static int item_sold_confirmation_icon_size = 2131165634;
	public static int item_touch_helper_max_drag_scroll_per_frame = 2131165635;
	public static int item_touch_helper_swipe_escape_max_velocity = 2131165636;
	public static int item_touch_helper_swipe_escape_velocity = 2131165637;
	public static int item_user_avatar_width = 2131165638;
	public static int latest_activities_divider_padding = 2131165639;
	public static int location_peek_default = 2131165640;
	public static int location_peek_default_no_location = 2131165641;
	public static int location_peek_with_preset_other = 2131165642;
	public static int location_peek_with_type = 2131165643;
	/**
	 * This field ends the first run at 2131165644. The run holds 425 fields across a span of 442
	 * values, 2131165203 through 2131165644. The 17 values it skips are the gaps noted above:
	 * 2+1+1+1+2+2+1+1+1+2+3 = 17.
	 */
	public static int login_register_padding = 2131165644;

	/**
	 * The second run starts at 2131165649, so 2131165645 through 2131165648 go unused. From here
	 * to m3_toolbar_text_size_title the run is unbroken: 388 fields take exactly the 388 values
	 * 2131165649 through 2131166036. A field's value is therefore 2131165649 plus its position in
	 * the run, counted from zero.
	 */
	public static int m3_alert_dialog_action_bottom_padding = 2131165649;
	public static int m3_alert_dialog_action_top_padding = 2131165650;
	public static int m3_alert_dialog_corner_size = 2131165651;
	public static int m3_alert_dialog_elevation = 2131165652;
	public static int m3_alert_dialog_icon_margin = 2131165653;
	public static int m3_alert_dialog_icon_size = 2131165654;
	public static int m3_alert_dialog_title_bottom_margin = 2131165655;
	public static int m3_appbar_expanded_title_margin_bottom = 2131165656;
	public static int m3_appbar_expanded_title_margin_horizontal = 2131165657;
	public static int m3_appbar_scrim_height_trigger = 2131165658;
	public static int m3_appbar_scrim_height_trigger_large = 2131165659;
	public static int m3_appbar_scrim_height_trigger_medium = 2131165660;
	public static int m3_appbar_size_compact = 2131165661;
	public static int m3_appbar_size_large = 2131165662;
	public static int m3_appbar_size_medium = 2131165663;
	public static int m3_back_progress_bottom_container_max_scale_x_distance = 2131165664;
	public static int m3_back_progress_bottom_container_max_scale_y_distance = 2131165665;
	public static int m3_back_progress_main_container_max_translation_y = 2131165666;
	public static int m3_back_progress_main_container_min_edge_gap = 2131165667;
	public static int m3_back_progress_side_container_max_scale_x_distance_grow = 2131165668;
	public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131165669;
	public static int m3_back_progress_side_container_max_scale_y_distance = 2131165670;
	public static int m3_badge_horizontal_offset = 2131165671;
	public static int m3_badge_offset = 2131165672;
	public static int m3_badge_size = 2131165673;
	public static int m3_badge_vertical_offset = 2131165674;
	public static int m3_badge_with_text_horizontal_offset = 2131165675;
	public static int m3_badge_with_text_offset = 2131165676;
	public static int m3_badge_with_text_size = 2131165677;
	public static int m3_badge_with_text_vertical_offset = 2131165678;
	public static int m3_badge_with_text_vertical_padding = 2131165679;
	public static int m3_bottom_nav_item_active_indicator_height = 2131165680;
	public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131165681;
	public static int m3_bottom_nav_item_active_indicator_width = 2131165682;
	public static int m3_bottom_nav_item_padding_bottom = 2131165683;
	public static int m3_bottom_nav_item_padding_top = 2131165684;
	public static int m3_bottom_nav_min_height = 2131165685;
	public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131165686;
	public static int m3_bottom_sheet_elevation = 2131165687;
	public static int m3_bottom_sheet_modal_elevation = 2131165688;
	public static int m3_bottomappbar_fab_cradle_margin = 2131165689;
	public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131165690;
	public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131165691;
	public static int m3_bottomappbar_fab_end_margin = 2131165692;
	public static int m3_bottomappbar_height = 2131165693;
	public static int m3_bottomappbar_horizontal_padding = 2131165694;
	public static int m3_btn_dialog_btn_min_width = 2131165695;
	public static int m3_btn_dialog_btn_spacing = 2131165696;
	public static int m3_btn_disabled_elevation = 2131165697;
	public static int m3_btn_disabled_translation_z = 2131165698;
	public static int m3_btn_elevated_btn_elevation = 2131165699;
	public static int m3_btn_elevation = 2131165700;
	public static int m3_btn_icon_btn_padding_left = 2131165701;
	public static int m3_btn_icon_btn_padding_right = 2131165702;
	public static int m3_btn_icon_only_default_padding = 2131165703;
	public static int m3_btn_icon_only_default_size = 2131165704;
	public static int m3_btn_icon_only_icon_padding = 2131165705;
	public static int m3_btn_icon_only_min_width = 2131165706;
	public static int m3_btn_inset = 2131165707;
	public static int m3_btn_max_width = 2131165708;
	public static int m3_btn_padding_bottom = 2131165709;
	public static int m3_btn_padding_left = 2131165710;
	public static int m3_btn_padding_right = 2131165711;
	public static int m3_btn_padding_top = 2131165712;
	public static int m3_btn_stroke_size = 2131165713;
	public static int m3_btn_text_btn_icon_padding_left = 2131165714;
	public static int m3_btn_text_btn_icon_padding_right = 2131165715;
	public static int m3_btn_text_btn_padding_left = 2131165716;
	public static int m3_btn_text_btn_padding_right = 2131165717;
	public static int m3_btn_translation_z_base = 2131165718;
	public static int m3_btn_translation_z_hovered = 2131165719;
	public static int m3_card_disabled_z = 2131165720;
	public static int m3_card_dragged_z = 2131165721;
	public static int m3_card_elevated_disabled_z = 2131165722;
	public static int m3_card_elevated_dragged_z = 2131165723;
	public static int m3_card_elevated_elevation = 2131165724;
	public static int m3_card_elevated_hovered_z = 2131165725;
	public static int m3_card_elevation = 2131165726;
	public static int m3_card_hovered_z = 2131165727;
	public static int m3_card_stroke_width = 2131165728;
	public static int m3_carousel_debug_keyline_width = 2131165729;
	public static int m3_carousel_extra_small_item_size = 2131165730;
	public static int m3_carousel_gone_size = 2131165731;
	public static int m3_carousel_small_item_default_corner_size = 2131165732;
	public static int m3_carousel_small_item_size_max = 2131165733;
	public static int m3_carousel_small_item_size_min = 2131165734;
	public static int m3_chip_checked_hovered_translation_z = 2131165735;
	public static int m3_chip_corner_size = 2131165736;
	public static int m3_chip_disabled_translation_z = 2131165737;
	public static int m3_chip_dragged_translation_z = 2131165738;
	public static int m3_chip_elevated_elevation = 2131165739;
	public static int m3_chip_hovered_translation_z = 2131165740;
	public static int m3_chip_icon_size = 2131165741;
	public static int m3_comp_assist_chip_container_height = 2131165742;
	public static int m3_comp_assist_chip_elevated_container_elevation = 2131165743;
	public static int m3_comp_assist_chip_flat_container_elevation = 2131165744;
	public static int m3_comp_assist_chip_flat_outline_width = 2131165745;
	public static int m3_comp_assist_chip_with_icon_icon_size = 2131165746;
	public static int m3_comp_badge_large_size = 2131165747;
	public static int m3_comp_badge_size = 2131165748;
	public static int m3_comp_bottom_app_bar_container_elevation = 2131165749;
	public static int m3_comp_bottom_app_bar_container_height = 2131165750;
	public static int m3_comp_checkbox_selected_disabled_container_opacity = 2131165751;
	public static int m3_comp_date_picker_modal_date_today_container_outline_width = 2131165752;
	public static int m3_comp_date_picker_modal_header_container_height = 2131165753;
	public static int m3_comp_date_picker_modal_range_selection_header_container_height = 2131165754;
	public static int m3_comp_divider_thickness = 2131165755;
	public static int m3_comp_elevated_button_container_elevation = 2131165756;
	public static int m3_comp_elevated_button_disabled_container_elevation = 2131165757;
	public static int m3_comp_elevated_card_container_elevation = 2131165758;
	public static int m3_comp_elevated_card_icon_size = 2131165759;
	public static int m3_comp_extended_fab_primary_container_elevation = 2131165760;
	public static int m3_comp_extended_fab_primary_container_height = 2131165761;
	public static int m3_comp_extended_fab_primary_focus_container_elevation = 2131165762;
	public static int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131165763;
	public static int m3_comp_extended_fab_primary_hover_container_elevation = 2131165764;
	public static int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131165765;
	public static int m3_comp_extended_fab_primary_icon_size = 2131165766;
	public static int m3_comp_extended_fab_primary_pressed_container_elevation = 2131165767;
	public static int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131165768;
	public static int m3_comp_fab_primary_container_elevation = 2131165769;
	public static int m3_comp_fab_primary_container_height = 2131165770;
	public static int m3_comp_fab_primary_focus_state_layer_opacity = 2131165771;
	public static int m3_comp_fab_primary_hover_container_elevation = 2131165772;
	public static int m3_comp_fab_primary_hover_state_layer_opacity = 2131165773;
	public static int m3_comp_fab_primary_icon_size = 2131165774;
	public static int m3_comp_fab_primary_large_container_height = 2131165775;
	public static int m3_comp_fab_primary_large_icon_size = 2131165776;
	public static int m3_comp_fab_primary_pressed_container_elevation = 2131165777;
	public static int m3_comp_fab_primary_pressed_state_layer_opacity = 2131165778;
	public static int m3_comp_fab_primary_small_container_height = 2131165779;
	public static int m3_comp_fab_primary_small_icon_size = 2131165780;
	public static int m3_comp_filled_autocomplete_menu_container_elevation = 2131165781;
	public static int m3_comp_filled_button_container_elevation = 2131165782;
	public static int m3_comp_filled_button_with_icon_icon_size = 2131165783;
	public static int m3_comp_filled_card_container_elevation = 2131165784;
	public static int m3_comp_filled_card_dragged_state_layer_opacity = 2131165785;
	public static int m3_comp_filled_card_focus_state_layer_opacity = 2131165786;
	public static int m3_comp_filled_card_hover_state_layer_opacity = 2131165787;
	public static int m3_comp_filled_card_icon_size = 2131165788;
	public static int m3_comp_filled_card_pressed_state_layer_opacity = 2131165789;
	public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131165790;
	public static int m3_comp_filter_chip_container_height = 2131165791;
	public static int m3_comp_filter_chip_elevated_container_elevation = 2131165792;
	public static int m3_comp_filter_chip_flat_container_elevation = 2131165793;
	public static int m3_comp_filter_chip_flat_unselected_outline_width = 2131165794;
	public static int m3_comp_filter_chip_with_icon_icon_size = 2131165795;
	public static int m3_comp_input_chip_container_elevation = 2131165796;
	public static int m3_comp_input_chip_container_height = 2131165797;
	public static int m3_comp_input_chip_unselected_outline_width = 2131165798;
	public static int m3_comp_input_chip_with_avatar_avatar_size = 2131165799;
	public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131165800;
	public static int m3_comp_menu_container_elevation = 2131165801;
	public static int m3_comp_navigation_bar_active_indicator_height = 2131165802;
	public static int m3_comp_navigation_bar_active_indicator_width = 2131165803;
	public static int m3_comp_navigation_bar_container_elevation = 2131165804;
	public static int m3_comp_navigation_bar_container_height = 2131165805;
	public static int m3_comp_navigation_bar_focus_state_layer_opacity = 2131165806;
	public static int m3_comp_navigation_bar_hover_state_layer_opacity = 2131165807;
	public static int m3_comp_navigation_bar_icon_size = 2131165808;
	public static int m3_comp_navigation_bar_pressed_state_layer_opacity = 2131165809;
	public static int m3_comp_navigation_drawer_container_width = 2131165810;
	public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131165811;
	public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131165812;
	public static int m3_comp_navigation_drawer_icon_size = 2131165813;
	public static int m3_comp_navigation_drawer_modal_container_elevation = 2131165814;
	public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131165815;
	public static int m3_comp_navigation_drawer_standard_container_elevation = 2131165816;
	public static int m3_comp_navigation_rail_active_indicator_height = 2131165817;
	public static int m3_comp_navigation_rail_active_indicator_width = 2131165818;
	public static int m3_comp_navigation_rail_container_elevation = 2131165819;
	public static int m3_comp_navigation_rail_container_width = 2131165820;
	public static int m3_comp_navigation_rail_focus_state_layer_opacity = 2131165821;
	public static int m3_comp_navigation_rail_hover_state_layer_opacity = 2131165822;
	public static int m3_comp_navigation_rail_icon_size = 2131165823;
	public static int m3_comp_navigation_rail_pressed_state_layer_opacity = 2131165824;
	public static int m3_comp_outlined_autocomplete_menu_container_elevation = 2131165825;
	public static int m3_comp_outlined_button_disabled_outline_opacity = 2131165826;
	public static int m3_comp_outlined_button_outline_width = 2131165827;
	public static int m3_comp_outlined_card_container_elevation = 2131165828;
	public static int m3_comp_outlined_card_disabled_outline_opacity = 2131165829;
	public static int m3_comp_outlined_card_icon_size = 2131165830;
	public static int m3_comp_outlined_card_outline_width = 2131165831;
	public static int m3_comp_outlined_icon_button_unselected_outline_width = 2131165832;
	public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131165833;
	public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131165834;
	public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131165835;
	public static int m3_comp_outlined_text_field_focus_outline_width = 2131165836;
	public static int m3_comp_outlined_text_field_outline_width = 2131165837;
	public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131165838;
	public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131165839;
	public static int m3_comp_primary_navigation_tab_active_indicator_height = 2131165840;
	public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131165841;
	public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131165842;
	public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131165843;
	public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131165844;
	public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131165845;
	public static int m3_comp_progress_indicator_active_indicator_track_space = 2131165846;
	public static int m3_comp_progress_indicator_stop_indicator_size = 2131165847;
	public static int m3_comp_progress_indicator_track_thickness = 2131165848;
	public static int m3_comp_radio_button_disabled_selected_icon_opacity = 2131165849;
	public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131165850;
	public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131165851;
	public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131165852;
	public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131165853;
	public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131165854;
	public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131165855;
	public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131165856;
	public static int m3_comp_scrim_container_opacity = 2131165857;
	public static int m3_comp_search_bar_avatar_size = 2131165858;
	public static int m3_comp_search_bar_container_elevation = 2131165859;
	public static int m3_comp_search_bar_container_height = 2131165860;
	public static int m3_comp_search_bar_hover_state_layer_opacity = 2131165861;
	public static int m3_comp_search_bar_pressed_state_layer_opacity = 2131165862;
	public static int m3_comp_search_view_container_elevation = 2131165863;
	public static int m3_comp_search_view_docked_header_container_height = 2131165864;
	public static int m3_comp_search_view_full_screen_header_container_height = 2131165865;
	public static int m3_comp_secondary_navigation_tab_active_indicator_height = 2131165866;
	public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131165867;
	public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131165868;
	public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131165869;
	public static int m3_comp_sheet_bottom_docked_drag_handle_height = 2131165870;
	public static int m3_comp_sheet_bottom_docked_drag_handle_width = 2131165871;
	public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131165872;
	public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131165873;
	public static int m3_comp_sheet_side_docked_container_width = 2131165874;
	public static int m3_comp_sheet_side_docked_modal_container_elevation = 2131165875;
	public static int m3_comp_sheet_side_docked_standard_container_elevation = 2131165876;
	public static int m3_comp_slider_active_handle_height = 2131165877;
	public static int m3_comp_slider_active_handle_leading_space = 2131165878;
	public static int m3_comp_slider_active_handle_width = 2131165879;
	public static int m3_comp_slider_disabled_active_track_opacity = 2131165880;
	public static int m3_comp_slider_disabled_handle_opacity = 2131165881;
	public static int m3_comp_slider_disabled_inactive_track_opacity = 2131165882;
	public static int m3_comp_slider_inactive_track_height = 2131165883;
	public static int m3_comp_slider_stop_indicator_size = 2131165884;
	public static int m3_comp_snackbar_container_elevation = 2131165885;
	public static int m3_comp_suggestion_chip_container_height = 2131165886;
	public static int m3_comp_suggestion_chip_elevated_container_elevation = 2131165887;
	public static int m3_comp_suggestion_chip_flat_container_elevation = 2131165888;
	public static int m3_comp_suggestion_chip_flat_outline_width = 2131165889;
	public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131165890;
	public static int m3_comp_switch_disabled_selected_handle_opacity = 2131165891;
	public static int m3_comp_switch_disabled_selected_icon_opacity = 2131165892;
	public static int m3_comp_switch_disabled_track_opacity = 2131165893;
	public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131165894;
	public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131165895;
	public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131165896;
	public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131165897;
	public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131165898;
	public static int m3_comp_switch_track_height = 2131165899;
	public static int m3_comp_switch_track_width = 2131165900;
	public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131165901;
	public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131165902;
	public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131165903;
	public static int m3_comp_text_button_focus_state_layer_opacity = 2131165904;
	public static int m3_comp_text_button_hover_state_layer_opacity = 2131165905;
	public static int m3_comp_text_button_pressed_state_layer_opacity = 2131165906;
	public static int m3_comp_time_input_time_input_field_focus_outline_width = 2131165907;
	public static int m3_comp_time_picker_container_elevation = 2131165908;
	public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131165909;
	public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131165910;
	public static int m3_comp_time_picker_period_selector_outline_width = 2131165911;
	public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131165912;
	public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131165913;
	public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131165914;
	public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131165915;
	public static int m3_comp_top_app_bar_large_container_height = 2131165916;
	public static int m3_comp_top_app_bar_medium_container_height = 2131165917;
	public static int m3_comp_top_app_bar_small_container_elevation = 2131165918;
	public static int m3_comp_top_app_bar_small_container_height = 2131165919;
	public static int m3_comp_top_app_bar_small_on_scroll_container_elevation = 2131165920;
	public static int m3_datepicker_elevation = 2131165921;
	public static int m3_divider_heavy_thickness = 2131165922;
	public static int m3_extended_fab_bottom_padding = 2131165923;
	public static int m3_extended_fab_end_padding = 2131165924;
	public static int m3_extended_fab_icon_padding = 2131165925;
	public static int m3_extended_fab_min_height = 2131165926;
	public static int m3_extended_fab_start_padding = 2131165927;
	public static int m3_extended_fab_top_padding = 2131165928;
	public static int m3_fab_border_width = 2131165929;
	public static int m3_fab_corner_size = 2131165930;
	public static int m3_fab_translation_z_hovered_focused = 2131165931;
	public static int m3_fab_translation_z_pressed = 2131165932;
	public static int m3_large_fab_max_image_size = 2131165933;
	public static int m3_large_fab_size = 2131165934;
	public static int m3_large_text_vertical_offset_adjustment = 2131165935;
	public static int m3_menu_elevation = 2131165936;
	public static int m3_nav_badge_with_text_vertical_offset = 2131165937;
	public static int m3_navigation_drawer_layout_corner_size = 2131165938;
	public static int m3_navigation_item_active_indicator_label_padding = 2131165939;
	public static int m3_navigation_item_horizontal_padding = 2131165940;
	public static int m3_navigation_item_icon_padding = 2131165941;
	public static int m3_navigation_item_shape_inset_bottom = 2131165942;
	public static int m3_navigation_item_shape_inset_end = 2131165943;
	public static int m3_navigation_item_shape_inset_start = 2131165944;
	public static int m3_navigation_item_shape_inset_top = 2131165945;
	public static int m3_navigation_item_vertical_padding = 2131165946;
	public static int m3_navigation_menu_divider_horizontal_padding = 2131165947;
	public static int m3_navigation_menu_headline_horizontal_padding = 2131165948;
	public static int m3_navigation_rail_default_width = 2131165949;
	public static int m3_navigation_rail_elevation = 2131165950;
	public static int m3_navigation_rail_icon_size = 2131165951;
	public static int m3_navigation_rail_item_active_indicator_height = 2131165952;
	public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131165953;
	public static int m3_navigation_rail_item_active_indicator_width = 2131165954;
	public static int m3_navigation_rail_item_min_height = 2131165955;
	public static int m3_navigation_rail_item_padding_bottom = 2131165956;
	public static int m3_navigation_rail_item_padding_bottom_with_large_font = 2131165957;
	public static int m3_navigation_rail_item_padding_top = 2131165958;
	public static int m3_navigation_rail_item_padding_top_with_large_font = 2131165959;
	public static int m3_navigation_rail_label_padding_horizontal = 2131165960;
	public static int m3_ripple_default_alpha = 2131165961;
	public static int m3_ripple_focused_alpha = 2131165962;
	public static int m3_ripple_hovered_alpha = 2131165963;
	public static int m3_ripple_pressed_alpha = 2131165964;
	public static int m3_ripple_selectable_pressed_alpha = 2131165965;
	public static int m3_searchbar_elevation = 2131165966;
	public static int m3_searchbar_height = 2131165967;
	public static int m3_searchbar_margin_horizontal = 2131165968;
	public static int m3_searchbar_margin_vertical = 2131165969;
	public static int m3_searchbar_outlined_stroke_width = 2131165970;
	public static int m3_searchbar_padding_start = 2131165971;
	public static int m3_searchbar_text_margin_start_no_navigation_icon = 2131165972;
	public static int m3_searchbar_text_size = 2131165973;
	public static int m3_searchview_divider_size = 2131165974;
	public static int m3_searchview_elevation = 2131165975;
	public static int m3_searchview_height = 2131165976;
	public static int m3_side_sheet_margin_detached = 2131165977;
	public static int m3_side_sheet_modal_elevation = 2131165978;
	public static int m3_side_sheet_standard_elevation = 2131165979;
	public static int m3_side_sheet_width = 2131165980;
	public static int m3_simple_item_color_hovered_alpha = 2131165981;
	public static int m3_simple_item_color_selected_alpha = 2131165982;
	public static int m3_slider_thumb_elevation = 2131165983;
	public static int m3_small_fab_max_image_size = 2131165984;
	public static int m3_small_fab_size = 2131165985;
	public static int m3_snackbar_action_text_color_alpha = 2131165986;
	public static int m3_snackbar_margin = 2131165987;
	/**
	 * The six level fields take consecutive values, so the trailing digit plus 2131165988 gives
	 * the value. For example, level3 is 2131165988 + 3 = 2131165991.
	 */
	public static int m3_sys_elevation_level0 = 2131165988;
	public static int m3_sys_elevation_level1 = 2131165989;
	public static int m3_sys_elevation_level2 = 2131165990;
	public static int m3_sys_elevation_level3 = 2131165991;
	public static int m3_sys_elevation_level4 = 2131165992;
	public static int m3_sys_elevation_level5 = 2131165993;
	/**
	 * These 36 fields cover nine curve names with four fields each, ordered x1, x2, y1, y2. A
	 * curve's x1 value plus 3 gives its y2 value. For example, emphasized_accelerate runs from
	 * 2131165994 to 2131165997. Character order puts legacy_accelerate ahead of the plain
	 * legacy_control fields, because 'a' is lower than 'c'.
	 */
	public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131165994;
	public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131165995;
	public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131165996;
	public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131165997;
	public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131165998;
	public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131165999;
	public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166000;
	public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166001;
	public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166002;
	public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166003;
	public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166004;
	public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166005;
	public static int m3_sys_motion_easing_legacy_control_x1 = 2131166006;
	public static int m3_sys_motion_easing_legacy_control_x2 = 2131166007;
	public static int m3_sys_motion_easing_legacy_control_y1 = 2131166008;
	public static int m3_sys_motion_easing_legacy_control_y2 = 2131166009;
	public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166010;
	public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166011;
	public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166012;
	public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166013;
	public static int m3_sys_motion_easing_linear_control_x1 = 2131166014;
	public static int m3_sys_motion_easing_linear_control_x2 = 2131166015;
	public static int m3_sys_motion_easing_linear_control_y1 = 2131166016;
	public static int m3_sys_motion_easing_linear_control_y2 = 2131166017;
	public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166018;
	public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166019;
	public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166020;
	public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166021;
	public static int m3_sys_motion_easing_standard_control_x1 = 2131166022;
	public static int m3_sys_motion_easing_standard_control_x2 = 2131166023;
	public static int m3_sys_motion_easing_standard_control_y1 = 2131166024;
	public static int m3_sys_motion_easing_standard_control_y2 = 2131166025;
	public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166026;
	public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166027;
	public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166028;
	public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166029;
	/**
	 * The four state_layer_opacity fields take 2131166030 through 2131166033. They sort after the
	 * motion fields because 's' (code 115) follows 'm' (code 109).
	 */
	public static int m3_sys_state_dragged_state_layer_opacity = 2131166030;
	public static int m3_sys_state_focus_state_layer_opacity = 2131166031;
	public static int m3_sys_state_hover_state_layer_opacity = 2131166032;
	public static int m3_sys_state_pressed_state_layer_opacity = 2131166033;
	public static int m3_timepicker_display_stroke_width = 2131166034;
	public static int m3_timepicker_window_elevation = 2131166035;
	/**
	 * This field ends the second run at 2131166036.
	 */
	public static int m3_toolbar_text_size_title = 2131166036;

	/**
	 * The blank line above does not mark a break in the values. This field takes 2131166037, one
	 * above the previous field. The third run is unbroken: its 286 fields take 2131166037 through
	 * 2131166322.
	 */
	public static int markwon_title_big = 2131166037;
	public static int markwon_title_extra_small = 2131166038;
	public static int markwon_title_medium = 2131166039;
	public static int markwon_title_small = 2131166040;
	public static int material_bottom_sheet_max_width = 2131166041;
	public static int material_clock_display_height = 2131166042;
	public static int material_clock_display_padding = 2131166043;
	public static int material_clock_display_width = 2131166044;
	public static int material_clock_face_margin_bottom = 2131166045;
	public static int material_clock_face_margin_top = 2131166046;
	public static int material_clock_hand_center_dot_radius = 2131166047;
	public static int material_clock_hand_padding = 2131166048;
	public static int material_clock_hand_stroke_width = 2131166049;
	public static int material_clock_number_text_size = 2131166050;
	public static int material_clock_period_toggle_height = 2131166051;
	public static int material_clock_period_toggle_horizontal_gap = 2131166052;
	public static int material_clock_period_toggle_vertical_gap = 2131166053;
	public static int material_clock_period_toggle_width = 2131166054;
	public static int material_clock_size = 2131166055;
	public static int material_cursor_inset = 2131166056;
	public static int material_cursor_width = 2131166057;
	public static int material_divider_thickness = 2131166058;
	public static int material_emphasis_disabled = 2131166059;
	public static int material_emphasis_disabled_background = 2131166060;
	public static int material_emphasis_high_type = 2131166061;
	public static int material_emphasis_medium = 2131166062;
	public static int material_filled_edittext_font_1_3_padding_bottom = 2131166063;
	public static int material_filled_edittext_font_1_3_padding_top = 2131166064;
	public static int material_filled_edittext_font_2_0_padding_bottom = 2131166065;
	public static int material_filled_edittext_font_2_0_padding_top = 2131166066;
	public static int material_font_1_3_box_collapsed_padding_top = 2131166067;
	public static int material_font_2_0_box_collapsed_padding_top = 2131166068;
	public static int material_helper_text_default_padding_top = 2131166069;
	public static int material_helper_text_font_1_3_padding_horizontal = 2131166070;
	public static int material_helper_text_font_1_3_padding_top = 2131166071;
	public static int material_input_text_to_prefix_suffix_padding = 2131166072;
	public static int material_textinput_default_width = 2131166073;
	public static int material_textinput_max_width = 2131166074;
	public static int material_textinput_min_width = 2131166075;
	public static int material_time_picker_minimum_screen_height = 2131166076;
	public static int material_time_picker_minimum_screen_width = 2131166077;
	public static int max_height_item_card = 2131166078;
	public static int menu_list_alert_item_text_view_size = 2131166079;
	public static int message_line_view_divider_margin_bottom = 2131166080;
	public static int message_line_view_divider_margin_top = 2131166081;
	public static int message_line_view_margin_bottom = 2131166082;
	public static int message_line_view_margin_top = 2131166083;
	public static int message_line_view_padding = 2131166084;
	public static int message_line_view_subtitle_linespacing = 2131166085;
	public static int message_line_view_subtitle_linespacing_additional_padding = 2131166086;
	public static int mixed_banner_ad_cta_button_margin_bottom = 2131166087;
	public static int mixed_banner_ad_headline_text_size = 2131166088;
	public static int mixed_banner_ad_headline_view_margin_top = 2131166089;
	public static int mixed_banner_ad_icon_margin_bottom = 2131166090;
	public static int mixed_banner_ad_image_width = 2131166091;
	public static int msg_box_subtitle = 2131166092;
	public static int msg_box_title = 2131166093;
	/**
	 * The mtrl_ names from here to mtrl_transition_shared_axis_slide_distance form a block of 198
	 * fields with values 2131166094 through 2131166291 and no skipped value: 2131166291 −
	 * 2131166094 + 1 = 198.
	 */
	public static int mtrl_alert_dialog_background_inset_bottom = 2131166094;
	public static int mtrl_alert_dialog_background_inset_end = 2131166095;
	public static int mtrl_alert_dialog_background_inset_start = 2131166096;
	public static int mtrl_alert_dialog_background_inset_top = 2131166097;
	public static int mtrl_alert_dialog_picker_background_inset = 2131166098;
	public static int mtrl_badge_horizontal_edge_offset = 2131166099;
	public static int mtrl_badge_long_text_horizontal_padding = 2131166100;
	public static int mtrl_badge_size = 2131166101;
	public static int mtrl_badge_text_horizontal_edge_offset = 2131166102;
	public static int mtrl_badge_text_size = 2131166103;
	public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166104;
	public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166105;
	public static int mtrl_badge_with_text_size = 2131166106;
	/**
	 * This camel-case name sorts before mtrl_bottomappbar_fab_bottom_margin. After "fab", 'O'
	 * (code 79) comes before '_' (code 95), so it takes 2131166107 and that field takes
	 * 2131166108.
	 */
	public static int mtrl_bottomappbar_fabOffsetEndMode = 2131166107;
	public static int mtrl_bottomappbar_fab_bottom_margin = 2131166108;
	public static int mtrl_bottomappbar_fab_cradle_margin = 2131166109;
	public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166110;
	public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166111;
	public static int mtrl_bottomappbar_height = 2131166112;
	public static int mtrl_btn_corner_radius = 2131166113;
	public static int mtrl_btn_dialog_btn_min_width = 2131166114;
	public static int mtrl_btn_disabled_elevation = 2131166115;
	public static int mtrl_btn_disabled_z = 2131166116;
	public static int mtrl_btn_elevation = 2131166117;
	public static int mtrl_btn_focused_z = 2131166118;
	public static int mtrl_btn_hovered_z = 2131166119;
	public static int mtrl_btn_icon_btn_padding_left = 2131166120;
	public static int mtrl_btn_icon_padding = 2131166121;
	public static int mtrl_btn_inset = 2131166122;
	public static int mtrl_btn_letter_spacing = 2131166123;
	public static int mtrl_btn_max_width = 2131166124;
	public static int mtrl_btn_padding_bottom = 2131166125;
	public static int mtrl_btn_padding_left = 2131166126;
	public static int mtrl_btn_padding_right = 2131166127;
	public static int mtrl_btn_padding_top = 2131166128;
	public static int mtrl_btn_pressed_z = 2131166129;
	public static int mtrl_btn_snackbar_margin_horizontal = 2131166130;
	public static int mtrl_btn_stroke_size = 2131166131;
	public static int mtrl_btn_text_btn_icon_padding = 2131166132;
	public static int mtrl_btn_text_btn_padding_left = 2131166133;
	public static int mtrl_btn_text_btn_padding_right = 2131166134;
	public static int mtrl_btn_text_size = 2131166135;
	public static int mtrl_btn_z = 2131166136;
	public static int mtrl_calendar_action_confirm_button_min_width = 2131166137;
	public static int mtrl_calendar_action_height = 2131166138;
	public static int mtrl_calendar_action_padding = 2131166139;
	public static int mtrl_calendar_bottom_padding = 2131166140;
	public static int mtrl_calendar_content_padding = 2131166141;
	public static int mtrl_calendar_day_corner = 2131166142;
	public static int mtrl_calendar_day_height = 2131166143;
	public static int mtrl_calendar_day_horizontal_padding = 2131166144;
	public static int mtrl_calendar_day_today_stroke = 2131166145;
	public static int mtrl_calendar_day_vertical_padding = 2131166146;
	public static int mtrl_calendar_day_width = 2131166147;
	public static int mtrl_calendar_days_of_week_height = 2131166148;
	public static int mtrl_calendar_dialog_background_inset = 2131166149;
	public static int mtrl_calendar_header_content_padding = 2131166150;
	public static int mtrl_calendar_header_content_padding_fullscreen = 2131166151;
	public static int mtrl_calendar_header_divider_thickness = 2131166152;
	public static int mtrl_calendar_header_height = 2131166153;
	public static int mtrl_calendar_header_height_fullscreen = 2131166154;
	public static int mtrl_calendar_header_selection_line_height = 2131166155;
	public static int mtrl_calendar_header_text_padding = 2131166156;
	public static int mtrl_calendar_header_toggle_margin_bottom = 2131166157;
	public static int mtrl_calendar_header_toggle_margin_top = 2131166158;
	public static int mtrl_calendar_landscape_header_width = 2131166159;
	public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166160;
	public static int mtrl_calendar_month_horizontal_padding = 2131166161;
	public static int mtrl_calendar_month_vertical_padding = 2131166162;
	public static int mtrl_calendar_navigation_bottom_padding = 2131166163;
	public static int mtrl_calendar_navigation_height = 2131166164;
	public static int mtrl_calendar_navigation_top_padding = 2131166165;
	public static int mtrl_calendar_pre_l_text_clip_padding = 2131166166;
	public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166167;
	public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166168;
	public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166169;
	public static int mtrl_calendar_selection_text_baseline_to_top = 2131166170;
	public static int mtrl_calendar_text_input_padding_top = 2131166171;
	public static int mtrl_calendar_title_baseline_to_top = 2131166172;
	public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166173;
	public static int mtrl_calendar_year_corner = 2131166174;
	public static int mtrl_calendar_year_height = 2131166175;
	public static int mtrl_calendar_year_horizontal_padding = 2131166176;
	public static int mtrl_calendar_year_vertical_padding = 2131166177;
	public static int mtrl_calendar_year_width = 2131166178;
	public static int mtrl_card_checked_icon_margin = 2131166179;
	public static int mtrl_card_checked_icon_size = 2131166180;
	public static int mtrl_card_corner_radius = 2131166181;
	public static int mtrl_card_dragged_z = 2131166182;
	public static int mtrl_card_elevation = 2131166183;
	public static int mtrl_card_spacing = 2131166184;
	public static int mtrl_chip_pressed_translation_z = 2131166185;
	public static int mtrl_chip_text_size = 2131166186;
	public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131166187;
	public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166188;
	public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166189;
	public static int mtrl_extended_fab_bottom_padding = 2131166190;
	public static int mtrl_extended_fab_disabled_elevation = 2131166191;
	public static int mtrl_extended_fab_disabled_translation_z = 2131166192;
	public static int mtrl_extended_fab_elevation = 2131166193;
	public static int mtrl_extended_fab_end_padding = 2131166194;
	public static int mtrl_extended_fab_end_padding_icon = 2131166195;
	public static int mtrl_extended_fab_icon_size = 2131166196;
	public static int mtrl_extended_fab_icon_text_spacing = 2131166197;
	public static int mtrl_extended_fab_min_height = 2131166198;
	public static int mtrl_extended_fab_min_width = 2131166199;
	public static int mtrl_extended_fab_start_padding = 2131166200;
	public static int mtrl_extended_fab_start_padding_icon = 2131166201;
	public static int mtrl_extended_fab_top_padding = 2131166202;
	public static int mtrl_extended_fab_translation_z_base = 2131166203;
	public static int mtrl_extended_fab_translation_z_hovered_focused = 2131166204;
	public static int mtrl_extended_fab_translation_z_pressed = 2131166205;
	public static int mtrl_fab_elevation = 2131166206;
	public static int mtrl_fab_min_touch_target = 2131166207;
	public static int mtrl_fab_translation_z_hovered_focused = 2131166208;
	public static int mtrl_fab_translation_z_pressed = 2131166209;
	public static int mtrl_high_ripple_default_alpha = 2131166210;
	public static int mtrl_high_ripple_focused_alpha = 2131166211;
	public static int mtrl_high_ripple_hovered_alpha = 2131166212;
	public static int mtrl_high_ripple_pressed_alpha = 2131166213;
	public static int mtrl_low_ripple_default_alpha = 2131166214;
	public static int mtrl_low_ripple_focused_alpha = 2131166215;
	public static int mtrl_low_ripple_hovered_alpha = 2131166216;
	public static int mtrl_low_ripple_pressed_alpha = 2131166217;
	public static int mtrl_min_touch_target_size = 2131166218;
	public static int mtrl_navigation_bar_item_default_icon_size = 2131166219;
	public static int mtrl_navigation_bar_item_default_margin = 2131166220;
	public static int mtrl_navigation_elevation = 2131166221;
	public static int mtrl_navigation_item_horizontal_padding = 2131166222;
	public static int mtrl_navigation_item_icon_padding = 2131166223;
	public static int mtrl_navigation_item_icon_size = 2131166224;
	public static int mtrl_navigation_item_shape_horizontal_margin = 2131166225;
	public static int mtrl_navigation_item_shape_vertical_margin = 2131166226;
	public static int mtrl_navigation_rail_active_text_size = 2131166227;
	public static int mtrl_navigation_rail_compact_width = 2131166228;
	public static int mtrl_navigation_rail_default_width = 2131166229;
	public static int mtrl_navigation_rail_elevation = 2131166230;
	public static int mtrl_navigation_rail_icon_margin = 2131166231;
	public static int mtrl_navigation_rail_icon_size = 2131166232;
	public static int mtrl_navigation_rail_margin = 2131166233;
	public static int mtrl_navigation_rail_text_bottom_margin = 2131166234;
	public static int mtrl_navigation_rail_text_size = 2131166235;
	public static int mtrl_progress_circular_inset = 2131166236;
	public static int mtrl_progress_circular_inset_extra_small = 2131166237;
	public static int mtrl_progress_circular_inset_medium = 2131166238;
	public static int mtrl_progress_circular_inset_small = 2131166239;
	public static int mtrl_progress_circular_radius = 2131166240;
	public static int mtrl_progress_circular_size = 2131166241;
	public static int mtrl_progress_circular_size_extra_small = 2131166242;
	public static int mtrl_progress_circular_size_medium = 2131166243;
	public static int mtrl_progress_circular_size_small = 2131166244;
	public static int mtrl_progress_circular_track_thickness_extra_small = 2131166245;
	public static int mtrl_progress_circular_track_thickness_medium = 2131166246;
	public static int mtrl_progress_circular_track_thickness_small = 2131166247;
	public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131166248;
	public static int mtrl_progress_track_thickness = 2131166249;
	public static int mtrl_shape_corner_size_large_component = 2131166250;
	public static int mtrl_shape_corner_size_medium_component = 2131166251;
	public static int mtrl_shape_corner_size_small_component = 2131166252;
	public static int mtrl_slider_halo_radius = 2131166253;
	public static int mtrl_slider_label_padding = 2131166254;
	public static int mtrl_slider_label_radius = 2131166255;
	public static int mtrl_slider_label_square_side = 2131166256;
	public static int mtrl_slider_thumb_elevation = 2131166257;
	public static int mtrl_slider_thumb_radius = 2131166258;
	public static int mtrl_slider_tick_min_spacing = 2131166259;
	public static int mtrl_slider_tick_radius = 2131166260;
	public static int mtrl_slider_track_height = 2131166261;
	public static int mtrl_slider_track_side_padding = 2131166262;
	public static int mtrl_slider_widget_height = 2131166263;
	public static int mtrl_snackbar_action_text_color_alpha = 2131166264;
	public static int mtrl_snackbar_background_corner_radius = 2131166265;
	public static int mtrl_snackbar_background_overlay_color_alpha = 2131166266;
	public static int mtrl_snackbar_margin = 2131166267;
	public static int mtrl_snackbar_message_margin_horizontal = 2131166268;
	public static int mtrl_snackbar_padding_horizontal = 2131166269;
	public static int mtrl_switch_text_padding = 2131166270;
	public static int mtrl_switch_thumb_elevation = 2131166271;
	public static int mtrl_switch_thumb_icon_size = 2131166272;
	public static int mtrl_switch_thumb_size = 2131166273;
	public static int mtrl_switch_track_height = 2131166274;
	public static int mtrl_switch_track_width = 2131166275;
	public static int mtrl_textinput_box_corner_radius_medium = 2131166276;
	public static int mtrl_textinput_box_corner_radius_small = 2131166277;
	public static int mtrl_textinput_box_label_cutout_padding = 2131166278;
	public static int mtrl_textinput_box_stroke_width_default = 2131166279;
	public static int mtrl_textinput_box_stroke_width_focused = 2131166280;
	public static int mtrl_textinput_counter_margin_start = 2131166281;
	public static int mtrl_textinput_end_icon_margin_start = 2131166282;
	public static int mtrl_textinput_outline_box_expanded_padding = 2131166283;
	public static int mtrl_textinput_start_icon_margin_end = 2131166284;
	public static int mtrl_toolbar_default_height = 2131166285;
	public static int mtrl_tooltip_arrowSize = 2131166286;
	public static int mtrl_tooltip_cornerSize = 2131166287;
	public static int mtrl_tooltip_minHeight = 2131166288;
	public static int mtrl_tooltip_minWidth = 2131166289;
	public static int mtrl_tooltip_padding = 2131166290;
	public static int mtrl_transition_shared_axis_slide_distance = 2131166291;
	public static int multipickerview_small_devices = 2131166292;
	public static int my_profile_option_left_padding = 2131166293;
	public static int my_profile_option_right_padding = 2131166294;
	public static int my_profile_settings_top_margin = 2131166295;
	public static int my_profile_share_text_size = 2131166296;
	public static int myshpock_entry_first_image_size = 2131166297;
	public static int myshpock_entry_second_image_size = 2131166298;
	public static int myshpock_profile_body_padding = 2131166299;
	public static int native_ad_description_text = 2131166300;
	public static int native_ad_sponsored_text = 2131166301;
	public static int navigation_padding_top = 2131166302;
	public static int notification_action_icon_size = 2131166303;
	public static int notification_action_text_size = 2131166304;
	public static int notification_big_circle_margin = 2131166305;
	public static int notification_content_margin_start = 2131166306;
	public static int notification_large_icon_height = 2131166307;
	public static int notification_large_icon_width = 2131166308;
	public static int notification_main_column_padding_top = 2131166309;
	public static int notification_media_narrow_margin = 2131166310;
	public static int notification_right_icon_size = 2131166311;
	public static int notification_right_side_padding_top = 2131166312;
	public static int notification_setting_description_size = 2131166313;
	public static int notification_setting_title_size = 2131166314;
	public static int notification_small_icon_background_padding = 2131166315;
	public static int notification_small_icon_size_as_large = 2131166316;
	public static int notification_subtext_size = 2131166317;
	public static int notification_top_pad = 2131166318;
	public static int notification_top_pad_large_text = 2131166319;
	public static int notifications_warning_button_size = 2131166320;
	public static int notifications_warning_description_size = 2131166321;
	/**
	 * This field ends the third run at 2131166322.
	 */
	public static int notifications_warning_title_size = 2131166322;

	/**
	 * The fourth run starts at 2131166328, leaving 2131166323 through 2131166327 unused. It holds
	 * 131 fields over a span of 138 values, 2131166328 through 2131166465, so it skips 7 values.
	 * Those are the gaps noted below: 1+3+2+1 = 7.
	 */
	public static int permission_card_button_height = 2131166328;
	public static int permission_card_text_size = 2131166329;
	public static int photo_size_multiplier = 2131166330;
	public static int pill_height = 2131166331;
	public static int pill_icon_size = 2131166332;
	public static int pill_min_width = 2131166333;
	public static int postage_parcel_size_icon_size = 2131166334;
	public static int postage_tutorial_content_padding_start_end = 2131166335;
	public static int postcode_bottom_sheet_context_margin_start_end = 2131166336;
	public static int postcode_bottom_sheet_context_margin_top_bottom = 2131166337;
	public static int postcode_bottom_sheet_peek_height = 2131166338;
	public static int postcode_bottom_sheet_width = 2131166339;
	public static int postcode_scroll_view_padding_bottom = 2131166340;
	public static int pp_card_text_size = 2131166341;
	public static int preference_dropdown_padding_start = 2131166342;
	public static int preference_icon_minWidth = 2131166343;
	public static int preference_seekbar_padding_horizontal = 2131166344;
	public static int preference_seekbar_padding_vertical = 2131166345;
	public static int preference_seekbar_value_minWidth = 2131166346;
	public static int preferences_detail_width = 2131166347;
	public static int preferences_header_width = 2131166348;
	public static int premium_results_height = 2131166349;
	/**
	 * This value skips 2131166350, stepping from premium_results_height at 2131166349.
	 */
	public static int profileHeader_avatar_side = 2131166351;
	public static int profileHeader_premiumUserBadge_marginStart = 2131166352;
	public static int profileHeader_premiumUserBadge_paddingHorizontal = 2131166353;
	public static int profileHeader_premiumUserBadge_paddingVertical = 2131166354;
	public static int profileHeader_ratingView_height = 2131166355;
	public static int profileHeader_ratingView_starRightMargin = 2131166356;
	public static int profileHeader_ratingView_starSize = 2131166357;
	public static int profileHeader_ratingView_width = 2131166358;
	public static int profileHeader_ratingsText_marginStart = 2131166359;
	/**
	 * This value skips 2131166360 through 2131166362, stepping from 2131166359 to 2131166363.
	 */
	public static int promote_image_height = 2131166363;
	public static int promote_image_width = 2131166364;
	public static int proseller_details_padding = 2131166365;
	/**
	 * This value skips 2131166366 and 2131166367. The field above ends at 2131166365.
	 */
	public static int rating_item_avatar_size = 2131166368;
	public static int rating_item_title_size = 2131166369;
	public static int rating_profile_avatar_size_max = 2131166370;
	public static int rating_screen_button_height = 2131166371;
	public static int rating_star_size = 2131166372;
	public static int registration_layout_default_padding = 2131166373;
	public static int registration_layout_padding_bottom = 2131166374;
	public static int registration_logo_height = 2131166375;
	public static int ripple_border_width = 2131166376;
	public static int rounded_corners_12 = 2131166377;
	public static int rounded_corners_chip_style = 2131166378;
	public static int rounded_corners_radius = 2131166379;
	public static int rounded_corners_radius_5 = 2131166380;
	public static int royal_mail_component_vertical_offset = 2131166381;
	public static int search_advanced_reset_button_height = 2131166382;
	public static int search_location_title_text_size = 2131166383;
	public static int search_map_height = 2131166384;
	public static int secure_delivery_onboarding_screen_padding_start_end = 2131166385;
	public static int seekbar_default_height = 2131166386;
	public static int seekbar_highlighted_height = 2131166387;
	public static int segment_tab_layout_height = 2131166388;
	public static int select_list_scrollable_padding = 2131166389;
	public static int sell_screen_brand_padding_top_bottom = 2131166390;
	public static int sell_screen_category_bottom_sheet_height = 2131166391;
	public static int sell_screen_divider_height = 2131166392;
	public static int sell_screen_licence_plate_error_padding_bottom = 2131166393;
	public static int sell_screen_licence_plate_padding_bottom = 2131166394;
	public static int sell_screen_licence_plate_with_properties_padding_bottom = 2131166395;
	public static int sell_screen_padding_start_end = 2131166396;
	public static int sell_screen_select_category_icon_start_padding = 2131166397;
	public static int sell_screen_select_category_padding_top_bottom = 2131166398;
	public static int sell_screen_title_description_character_count_margin_bottom = 2131166399;
	public static int sell_screen_title_description_title_disabled_margin_top = 2131166400;
	public static int sell_screen_title_icon_margin = 2131166401;
	public static int sell_screen_unit_value_break_size = 2131166402;
	public static int settings_arrow_padding_end = 2131166403;
	public static int settings_button_height = 2131166404;
	public static int settings_spacing = 2131166405;
	public static int settings_text_padding_start = 2131166406;
	public static int settings_text_padding_top_bottom = 2131166407;
	public static int shadow_bottom_height = 2131166408;
	public static int shadow_content_break = 2131166409;
	public static int shadow_top_height = 2131166410;
	public static int shipping_address_button_padding = 2131166411;
	public static int shop_window_avatar_size = 2131166412;
	public static int shop_window_logo_size = 2131166413;
	public static int shp_button_text_size = 2131166414;
	public static int shp_divider_size = 2131166415;
	public static int shp_divider_width = 2131166416;
	public static int shp_item_activity_read_indicator_margin = 2131166417;
	public static int shp_item_activity_read_indicator_size = 2131166418;
	public static int shp_login_sms_subtitle_size = 2131166419;
	public static int shp_login_sms_text_size = 2131166420;
	public static int shp_login_sms_title_text = 2131166421;
	public static int shp_no_result_subtitle_size = 2131166422;
	public static int shp_no_result_title_size = 2131166423;
	public static int shp_preferred_item_size = 2131166424;
	public static int shp_preferred_margin = 2131166425;
	public static int shp_text_size = 2131166426;
	public static int shp_title_size = 2131166427;
	public static int shparkle_button_corners_radius = 2131166428;
	public static int shparkle_button_normal_dimen_1 = 2131166429;
	public static int shparkle_button_normal_dimen_2 = 2131166430;
	public static int shparkle_button_progress_bar_size = 2131166431;
	public static int shparkle_button_small_dimen_1 = 2131166432;
	public static int shparkle_button_small_dimen_2 = 2131166433;
	public static int shparkle_button_text_view_drawable_padding = 2131166434;
	/**
	 * This name breaks the character order of its neighbours, since it sits between shparkle_ and
	 * single_ names. Its value, 2131166435, still falls between theirs (2131166434 and
	 * 2131166436). Any code or check that relies on order has to go by declaration order and
	 * value, not by name.
	 */
	public static int peldarex_form_line_height = 2131166435;
	public static int single_payment_method_spacing = 2131166436;
	/**
	 * This value skips 2131166437. The field above holds 2131166436.
	 */
	public static int space_between_stars = 2131166438;
	/**
	 * These 20 spacing fields take 2131166439 through 2131166458 in character order, not in the
	 * order of the number in their names. For example, spacing_10x at 2131166443 precedes
	 * spacing_2x at 2131166451. spacing_1_5x at 2131166449 precedes spacing_1x at 2131166450,
	 * because '_' (code 95) is lower than 'x' (code 120).
	 */
	public static int spacing_025x = 2131166439;
	public static int spacing_05x = 2131166440;
	public static int spacing_075x = 2131166441;
	public static int spacing_0x = 2131166442;
	public static int spacing_10x = 2131166443;
	public static int spacing_11x = 2131166444;
	public static int spacing_12x = 2131166445;
	public static int spacing_16x = 2131166446;
	public static int spacing_18x = 2131166447;
	public static int spacing_19x = 2131166448;
	public static int spacing_1_5x = 2131166449;
	public static int spacing_1x = 2131166450;
	public static int spacing_2x = 2131166451;
	public static int spacing_3x = 2131166452;
	public static int spacing_4x = 2131166453;
	public static int spacing_5x = 2131166454;
	public static int spacing_6x = 2131166455;
	public static int spacing_7x = 2131166456;
	public static int spacing_8x = 2131166457;
	public static int spacing_9x = 2131166458;
	public static int splashscreen_icon_mask_size_no_background = 2131166459;
	public static int splashscreen_icon_mask_size_with_background = 2131166460;
	public static int splashscreen_icon_mask_stroke_no_background = 2131166461;
	public static int splashscreen_icon_mask_stroke_with_background = 2131166462;
	public static int splashscreen_icon_size = 2131166463;
	public static int splashscreen_icon_size_no_background = 2131166464;
	/**
	 * This field ends the fourth run at 2131166465.
	 */
	public static int splashscreen_icon_size_with_background = 2131166465;

	/**
	 * The fifth run starts at 2131166472, so the six values 2131166466 through 2131166471 go
	 * unused. The run's 27 fields span 32 values, 2131166472 through 2131166503, and skip 5 of
	 * them.
	 */
	public static int status_bar_height = 2131166472;
	public static int stepper_space_between_steps = 2131166473;
	public static int stepper_step_height = 2131166474;
	public static int subtitle_corner_radius = 2131166475;
	public static int subtitle_outline_width = 2131166476;
	public static int subtitle_shadow_offset = 2131166477;
	public static int subtitle_shadow_radius = 2131166478;
	public static int summary_icon_size = 2131166479;
	public static int tablayout_minwidth_small = 2131166480;
	public static int tabs_text_size_small_devices = 2131166481;
	/**
	 * This value skips 2131166482 through 2131166486, stepping from tabs_text_size_small_devices
	 * at 2131166481 straight to 2131166487.
	 */
	public static int terms_consent_screen_body_padding = 2131166487;
	/**
	 * The textSize fields sort after terms_consent_screen_body_padding, because 'x' follows 'r'.
	 * They sort before text_input_padding_left_right, because 'S' (code 83) precedes '_' (code
	 * 95). Among them textSizeM10 comes before textSizeM5, since '1' is lower than '5'. So the
	 * values run 2131166488 through 2131166495 in that order.
	 */
	public static int textSizeBase = 2131166488;
	public static int textSizeL10 = 2131166489;
	public static int textSizeM10 = 2131166490;
	public static int textSizeM5 = 2131166491;
	public static int textSizeS10 = 2131166492;
	public static int textSizeS5 = 2131166493;
	public static int textSizeXL10 = 2131166494;
	public static int textSizeXL5 = 2131166495;
	public static int text_input_padding_left_right = 2131166496;
	/**
	 * The seven text_size fields take consecutive values 2131166497 through 2131166503. Their
	 * two-digit suffixes happen to match character order here.
	 */
	public static int text_size_10 = 2131166497;
	public static int text_size_13 = 2131166498;
	public static int text_size_14 = 2131166499;
	public static int text_size_15 = 2131166500;
	public static int text_size_16 = 2131166501;
	public static int text_size_17 = 2131166502;
	/**
	 * This field ends the fifth run at 2131166503.
	 */
	public static int text_size_30 = 2131166503;

	/**
	 * The sixth run starts at 2131166506, leaving 2131166504 and 2131166505 unused. Its 18 fields
	 * take exactly 2131166506 through 2131166523 with no gap.
	 */
	public static int toolbar_check_size = 2131166506;
	public static int tooltip_corner_radius = 2131166507;
	public static int tooltip_horizontal_padding = 2131166508;
	public static int tooltip_margin = 2131166509;
	public static int tooltip_precise_anchor_extra_offset = 2131166510;
	public static int tooltip_precise_anchor_threshold = 2131166511;
	public static int tooltip_vertical_padding = 2131166512;
	public static int tooltip_y_offset_non_touch = 2131166513;
	public static int tooltip_y_offset_touch = 2131166514;
	public static int transactional_help_center_item_image_size = 2131166515;
	public static int unrestriction_screen_text_size_content = 2131166516;
	public static int userprofilewidget_username = 2131166517;
	public static int view_dialog_payment_status_other_width = 2131166518;
	public static int view_dialog_payment_status_own_width = 2131166519;
	public static int wallet_list_item_icon_size = 2131166520;
	public static int wallet_transaction_padding_top_bottom = 2131166521;
	public static int watchlist_image_size = 2131166522;
	/**
	 * This field holds the highest value in the table. Integer.MAX_VALUE is 2147483647, so there
	 * is 16317124 of headroom above 2131166523. Adding 16317125 or more to this value in int
	 * arithmetic wraps to a negative number, starting at -2147483648. Across the whole table, 1275
	 * fields span 1321 values, and 46 of them are skipped.
	 */
	public static int zero_margin = 2131166523;
}
