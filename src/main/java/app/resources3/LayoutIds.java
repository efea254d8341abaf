/*
 * Maps each layout name to a fixed int id, one public static field per name. Values rise strictly
 * from the first field to the last. The names are alphabetical except at one point near the end.
 * The fields are static but not final, so they are not compile-time constants. javac reads them at
 * run time instead of inlining them into callers, and any assignment to a field changes the id
 * that every later reader sees.
 */
package app.resources3;

public abstract class LayoutIds {
    /**
     * Lowest value in the table, 2131558412. From here each name is exactly one above the previous
     * one through abc_tooltip, a run of 29 ids ending at 2131558440.
     */
    public static int ab_check_button = 2131558412;
    public static int abc_action_bar_title_item = 2131558413;
    public static int abc_action_bar_up_container = 2131558414;
    public static int abc_action_menu_item_layout = 2131558415;
    public static int abc_action_menu_layout = 2131558416;
    public static int abc_action_mode_bar = 2131558417;
    public static int abc_action_mode_close_item_material = 2131558418;
    public static int abc_activity_chooser_view = 2131558419;
    public static int abc_activity_chooser_view_list_item = 2131558420;
    public static int abc_alert_dialog_button_bar_material = 2131558421;
    public static int abc_alert_dialog_material = 2131558422;
    public static int abc_alert_dialog_title_material = 2131558423;
    public static int abc_cascading_menu_item_layout = 2131558424;
    public static int abc_dialog_title_material = 2131558425;
    public static int abc_expanded_menu_layout = 2131558426;
    public static int abc_list_menu_item_checkbox = 2131558427;
    public static int abc_list_menu_item_icon = 2131558428;
    public static int abc_list_menu_item_layout = 2131558429;
    public static int abc_list_menu_item_radio = 2131558430;
    public static int abc_popup_menu_header_item_layout = 2131558431;
    public static int abc_popup_menu_item_layout = 2131558432;
    public static int abc_screen_content_include = 2131558433;
    public static int abc_screen_simple = 2131558434;
    public static int abc_screen_simple_overlay_action_mode = 2131558435;
    public static int abc_screen_toolbar = 2131558436;
    public static int abc_search_dropdown_item_icons_2line = 2131558437;
    public static int abc_search_view = 2131558438;
    public static int abc_select_dialog_material = 2131558439;
    public static int abc_tooltip = 2131558440;
    /**
     * The step here is 100, from 2131558440 to 2131558540. The ids are therefore not a dense
     * index: no id can be computed from another by adding an offset, and each must be read from
     * its own field.
     */
    public static int add_photo_view = 2131558540;
    public static int banner_view = 2131558560;
    /**
     * These two are consecutive, 2131558570 and 2131558571, but sit 10 above banner_view, another
     * irregular step.
     */
    public static int browser_actions_context_menu_page = 2131558570;
    public static int browser_actions_context_menu_row = 2131558571;
    public static int card_payment_summary = 2131558584;
    /**
     * Five consecutive ids, 2131558597 to 2131558601, share one name prefix. custom_dialog then
     * jumps by 17 to 2131558618.
     */
    public static int com_facebook_activity_layout = 2131558597;
    public static int com_facebook_device_auth_dialog_fragment = 2131558598;
    public static int com_facebook_login_fragment = 2131558599;
    public static int com_facebook_smart_device_dialog_fragment = 2131558600;
    public static int com_facebook_tooltip_bubble = 2131558601;
    public static int custom_dialog = 2131558618;
    /**
     * A run of 15 consecutive ids, from 2131558628 to 2131558642, covers every name with the
     * design_ prefix.
     */
    public static int design_bottom_navigation_item = 2131558628;
    public static int design_bottom_sheet_dialog = 2131558629;
    public static int design_layout_snackbar = 2131558630;
    public static int design_layout_snackbar_include = 2131558631;
    public static int design_layout_tab_icon = 2131558632;
    public static int design_layout_tab_text = 2131558633;
    public static int design_menu_item_action_area = 2131558634;
    public static int design_navigation_item = 2131558635;
    public static int design_navigation_item_header = 2131558636;
    public static int design_navigation_item_separator = 2131558637;
    public static int design_navigation_item_subheader = 2131558638;
    public static int design_navigation_menu = 2131558639;
    public static int design_navigation_menu_item = 2131558640;
    public static int design_text_input_end_icon = 2131558641;
    public static int design_text_input_start_icon = 2131558642;
    /**
     * Jump of 53, from 2131558642 to 2131558695.
     */
    public static int empty_view = 2131558695;
    public static int expand_button = 2131558699;
    public static int floating_multi_button_view = 2131558706;
    public static int grouped_input_bottom_sheet = 2131558756;
    public static int horizontal_photos = 2131558760;
    public static int horizontal_photos_item = 2131558761;
    public static int iap_card_button = 2131558762;
    public static int iap_open_card_content = 2131558763;
    /**
     * image_carousel_item_big sits two above iap_open_card_content. The four fields from
     * image_carousel_item_small through ime_secondary_split_test_activity are consecutive,
     * 2131558766 to 2131558769.
     */
    public static int image_carousel_item_big = 2131558765;
    public static int image_carousel_item_small = 2131558766;
    public static int image_frame = 2131558767;
    public static int ime_base_split_test_activity = 2131558768;
    public static int ime_secondary_split_test_activity = 2131558769;
    public static int item_placeholder_carousel = 2131558788;
    public static int item_placeholder_discover = 2131558789;
    /**
     * Neighbouring names can differ by more than one even within a shared prefix.
     * list_item_checkbox_with_subtitle is 2131558813, but list_item_select_title_only is
     * 2131558815.
     */
    public static int list_item_checkbox_title_only = 2131558812;
    public static int list_item_checkbox_with_subtitle = 2131558813;
    public static int list_item_select_title_only = 2131558815;
    public static int list_item_select_with_subtitle = 2131558816;
    public static int list_item_title_only = 2131558817;
    /**
     * The m3_ ids run from 2131558824 to 2131558828. material_chip_input_combo then starts at
     * 2131558830, skipping one value.
     */
    public static int m3_alert_dialog = 2131558824;
    public static int m3_alert_dialog_actions = 2131558825;
    public static int m3_alert_dialog_title = 2131558826;
    public static int m3_auto_complete_simple_item = 2131558827;
    public static int m3_side_sheet_dialog = 2131558828;
    /**
     * Fourteen consecutive material_ ids, 2131558830 through 2131558843.
     */
    public static int material_chip_input_combo = 2131558830;
    public static int material_clock_display = 2131558831;
    public static int material_clock_display_divider = 2131558832;
    public static int material_clock_period_toggle = 2131558833;
    public static int material_clock_period_toggle_land = 2131558834;
    public static int material_clockface_textview = 2131558835;
    public static int material_clockface_view = 2131558836;
    public static int material_radial_view_group = 2131558837;
    public static int material_textinput_timepicker = 2131558838;
    public static int material_time_chip = 2131558839;
    public static int material_time_input = 2131558840;
    public static int material_timepicker = 2131558841;
    public static int material_timepicker_dialog = 2131558842;
    public static int material_timepicker_textinput_display = 2131558843;
    /**
     * Six consecutive ids, 2131558848 to 2131558853, whose names differ only in their last two
     * parts.
     */
    public static int messenger_button_send_blue_large = 2131558848;
    public static int messenger_button_send_blue_round = 2131558849;
    public static int messenger_button_send_blue_small = 2131558850;
    public static int messenger_button_send_white_large = 2131558851;
    public static int messenger_button_send_white_round = 2131558852;
    public static int messenger_button_send_white_small = 2131558853;
    /**
     * The longest consecutive run in the table, 32 ids from 2131558856 to 2131558887, holds every
     * mtrl_ name.
     */
    public static int mtrl_alert_dialog = 2131558856;
    public static int mtrl_alert_dialog_actions = 2131558857;
    public static int mtrl_alert_dialog_title = 2131558858;
    public static int mtrl_alert_select_dialog_item = 2131558859;
    public static int mtrl_alert_select_dialog_multichoice = 2131558860;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558861;
    public static int mtrl_auto_complete_simple_item = 2131558862;
    public static int mtrl_calendar_day = 2131558863;
    public static int mtrl_calendar_day_of_week = 2131558864;
    public static int mtrl_calendar_days_of_week = 2131558865;
    public static int mtrl_calendar_horizontal = 2131558866;
    public static int mtrl_calendar_month = 2131558867;
    public static int mtrl_calendar_month_labeled = 2131558868;
    public static int mtrl_calendar_month_navigation = 2131558869;
    public static int mtrl_calendar_months = 2131558870;
    public static int mtrl_calendar_vertical = 2131558871;
    public static int mtrl_calendar_year = 2131558872;
    public static int mtrl_layout_snackbar = 2131558873;
    public static int mtrl_layout_snackbar_include = 2131558874;
    public static int mtrl_navigation_rail_item = 2131558875;
    public static int mtrl_picker_actions = 2131558876;
    public static int mtrl_picker_dialog = 2131558877;
    public static int mtrl_picker_fullscreen = 2131558878;
    public static int mtrl_picker_header_dialog = 2131558879;
    public static int mtrl_picker_header_fullscreen = 2131558880;
    public static int mtrl_picker_header_selection_text = 2131558881;
    public static int mtrl_picker_header_title_text = 2131558882;
    public static int mtrl_picker_header_toggle = 2131558883;
    public static int mtrl_picker_text_input_date = 2131558884;
    public static int mtrl_picker_text_input_date_range = 2131558885;
    public static int mtrl_search_bar = 2131558886;
    public static int mtrl_search_view = 2131558887;
    /**
     * Fifteen consecutive notification_ ids, 2131558889 to 2131558903, starting two above
     * mtrl_search_view.
     */
    public static int notification_action = 2131558889;
    public static int notification_action_tombstone = 2131558890;
    public static int notification_media_action = 2131558891;
    public static int notification_media_cancel_action = 2131558892;
    public static int notification_template_big_media = 2131558893;
    public static int notification_template_big_media_custom = 2131558894;
    public static int notification_template_big_media_narrow = 2131558895;
    public static int notification_template_big_media_narrow_custom = 2131558896;
    public static int notification_template_custom_big = 2131558897;
    public static int notification_template_icon_group = 2131558898;
    public static int notification_template_lines_media = 2131558899;
    public static int notification_template_media = 2131558900;
    public static int notification_template_media_custom = 2131558901;
    public static int notification_template_part_chronometer = 2131558902;
    public static int notification_template_part_time = 2131558903;
    public static int permission_card = 2131558912;
    public static int phone_input_view = 2131558913;
    public static int pill_view = 2131558916;
    /**
     * Sixteen consecutive preference_ ids, 2131558921 to 2131558936. pill_view sits five below the
     * first of them at 2131558916.
     */
    public static int preference = 2131558921;
    public static int preference_category = 2131558922;
    public static int preference_category_material = 2131558923;
    public static int preference_dialog_edittext = 2131558924;
    public static int preference_dropdown = 2131558925;
    public static int preference_dropdown_material = 2131558926;
    public static int preference_information = 2131558927;
    public static int preference_information_material = 2131558928;
    public static int preference_list_fragment = 2131558929;
    public static int preference_material = 2131558930;
    public static int preference_recyclerview = 2131558931;
    public static int preference_widget_checkbox = 2131558932;
    public static int preference_widget_seekbar = 2131558933;
    public static int preference_widget_seekbar_material = 2131558934;
    public static int preference_widget_switch = 2131558935;
    public static int preference_widget_switch_compat = 2131558936;
    public static int royal_mail_component_header = 2131558954;
    public static int searchable_list_bottom_sheet = 2131558969;
    public static int searchable_multi_list_bottom_sheet = 2131558970;
    public static int select_dialog_item_material = 2131558971;
    public static int select_dialog_multichoice_material = 2131558972;
    public static int select_dialog_singlechoice_material = 2131558973;
    public static int select_list_bottom_sheet = 2131558974;
    public static int select_multi_list_bottom_sheet = 2131558975;
    /**
     * Values in this stretch step unevenly: 2131558989, 2131558999, 2131559000, 2131559001, then
     * 2131559005.
     */
    public static int shp_radio_button = 2131558989;
    public static int single_input_fragment = 2131558999;
    public static int single_item_view = 2131559000;
    public static int single_segment_control_view = 2131559001;
    public static int splash_screen_view = 2131559005;
    public static int state_text_view = 2131559006;
    public static int subscription_info_elements = 2131559009;
    public static int support_simple_spinner_dropdown_item = 2131559010;
    public static int textview_menu_help = 2131559013;
    /**
     * From here every name has the view_ prefix. The ids start at 2131559040 and step by 30, 1 and
     * 13, then by 21 to 2131559105. From there they run consecutively to 2131559109.
     */
    public static int view_delivery_options = 2131559040;
    public static int view_followers_and_purchases_stats = 2131559070;
    public static int view_form_input_field = 2131559071;
    public static int view_my_peldarex_entry = 2131559084;
    public static int view_photo_tips = 2131559105;
    public static int view_placeholder_carousel = 2131559106;
    public static int view_placeholder_discover = 2131559107;
    public static int view_placeholder_my_peldarex = 2131559108;
    public static int view_search = 2131559109;
    public static int view_shparkle_button = 2131559115;
    /**
     * Alphabetical order breaks here. This name sorts before view_search, yet its id, 2131559116,
     * follows view_shparkle_button's 2131559115. Sorting the fields by name would put them out of
     * step with their values.
     */
    public static int view_peldarex_input = 2131559116;
    public static int view_switch_group = 2131559117;
    public static int view_switch_group_viewholder = 2131559118;
    public static int view_switch_row = 2131559119;
    /**
     * Highest value, 2131559120. It ends a run of six consecutive ids that starts at
     * view_shparkle_button.
     */
    public static int view_title_body = 2131559120;
}
