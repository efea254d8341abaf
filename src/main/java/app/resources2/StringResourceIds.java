/*
 * Assigns each of more than two thousand names a distinct int id, each held in a public static
 * field so it is read as StringResourceIds.Name without an instance. Values rise down the file
 * from 2132017152 at About to 2132019561 at the last field. Names are grouped by the code of their
 * first character: capitals (65 to 90), then names starting with an underscore (95), then
 * lower-case (97 to 122), and most names follow the same character-code order inside each group.
 * The class holds no other state and no methods, and abstract only blocks direct instantiation.
 * The fields are static but not final, so they are assigned once, in textual order, when the class
 * initializes, and each read fetches the field's current value.
 */
package app.resources2;

/**
 * String resource ids.
 */
public abstract class StringResourceIds {

    /**
     * As the lowest value, 2132017152, About marks the start of the range. Because these fields
     * are not compile-time constants, a switch statement cannot use them as case labels, so
     * branching on an id has to compare it against these fields with equality tests.
     */
    public static int About = 2132017152;
    /**
     * Accept (2132017153) comes just before Accept_all (2132017154) because a name that is a
     * prefix of a longer one sorts first. Accept_deal (2132017155) then follows Accept_all because
     * 'a' (97) is below 'd' (100).
     */
    public static int Accept = 2132017153;
    public static int Accept_all = 2132017154;
    public static int Accept_deal = 2132017155;
    /**
     * Accept_this_offer_with_delivery (2132017156) precedes Account_settings (2132017157) because
     * the fourth characters differ, 'e' (101) in Acce against 'o' (111) in Acco. The comparison
     * goes by character code, one position at a time, and stops at the first difference.
     */
    public static int Accept_this_offer_with_delivery = 2132017156;
    public static int Account_settings = 2132017157;
    /**
     * Activate_Now (2132017158) follows the Acc names because 't' (116) is above 'c' (99) at the
     * third character. The capital N inside the name plays no part, since the names already differ
     * before it.
     */
    public static int Activate_Now = 2132017158;
    public static int Add_a_delivery_price_or_offer_free_delivery = 2132017159;
    public static int Add_a_username = 2132017160;
    /**
     * Add_delivery (2132017161) and add_delivery (2132017741) are separate fields 580 ids apart.
     * Java names are case-sensitive, so a reference that changes only the case still compiles and
     * yields the other id.
     */
    public static int Add_delivery = 2132017161;
    /**
     * Address (2132017162) has a lower-case twin, address (2132017750), which is 588 higher; both
     * are valid fields and neither refers to the other.
     */
    public static int Address = 2132017162;
    public static int Address_cannot_be_used_as_delivery_or_collection = 2132017163;
    public static int Address_not_supported = 2132017164;
    /**
     * All (2132017165) and all (2132017790) differ by 625, so choosing one by case alone selects a
     * different id.
     */
    public static int All = 2132017165;
    public static int Answer = 2132017166;
    public static int Are_you_sure_remove_delivery = 2132017167;
    public static int Ask_public_question = 2132017168;
    public static int Ask_question = 2132017169;
    public static int Attention = 2132017170;
    public static int Billing_address = 2132017171;
    public static int Billing_details = 2132017172;
    public static int Bio = 2132017173;
    public static int Bio_description = 2132017174;
    public static int Bio_place_holder = 2132017175;
    /**
     * Block_Complain_Toolbar_Title (2132017176) precedes Block_user (2132017177) because 'C' (67)
     * is below 'u' (117) after the shared Block_ prefix. Capitals sort before every lower-case
     * letter, whatever their place in the alphabet.
     */
    public static int Block_Complain_Toolbar_Title = 2132017176;
    public static int Block_user = 2132017177;
    /**
     * Blocked (2132017178) comes after Block_user, not before it: at the sixth character '_' (95)
     * is below 'e' (101), so the Block_ names come ahead of Blocked.
     */
    public static int Blocked = 2132017178;
    public static int Bought = 2132017179;
    public static int Browse_in = 2132017180;
    public static int Buy = 2132017181;
    public static int Buy_postage_label = 2132017182;
    /**
     * Buyer_Protection (2132017183) and Buyer_Protection_with_delivery (2132017184) come before
     * Buyer_didnt_pay_for_the_item (2132017185) because the capital 'P' (80) is below 'd' (100).
     */
    public static int Buyer_Protection = 2132017183;
    public static int Buyer_Protection_with_delivery = 2132017184;
    public static int Buyer_didnt_pay_for_the_item = 2132017185;
    public static int Buying = 2132017186;
    public static int Call = 2132017187;
    public static int Cancel = 2132017188;
    public static int Cancel_deal = 2132017189;
    public static int Cancel_remove_deals = 2132017190;
    public static int Cancel_signup_for_Peldarex = 2132017191;
    public static int Cancelled_the_deal = 2132017192;
    public static int Categories = 2132017193;
    public static int Category = 2132017194;
    public static int Change_address = 2132017195;
    public static int Change_it = 2132017196;
    public static int Chat = 2132017197;
    public static int Chat_reopened = 2132017198;
    public static int Chat_reopened_successfully = 2132017199;
    public static int Chats = 2132017200;
    public static int Choose_Area_Unit = 2132017201;
    public static int Choose_delivery_options = 2132017202;
    public static int Choose_location = 2132017203;
    public static int Choose_your_country = 2132017204;
    public static int Chose_a_reason = 2132017205;
    public static int Clear = 2132017206;
    public static int Close = 2132017207;
    /**
     * Collection (2132017208) and collection (2132018187) are 979 ids apart and are independent
     * fields.
     */
    public static int Collection = 2132017208;
    /**
     * Collection_n_Free_delivery (2132017209) comes before Collection_n_price_delivery
     * (2132017210) because 'F' (70) is below 'p' (112); the character code decides the order, not
     * the alphabet.
     */
    public static int Collection_n_Free_delivery = 2132017209;
    public static int Collection_n_price_delivery = 2132017210;
    public static int Company_name_optional = 2132017211;
    public static int Confirm = 2132017212;
    public static int Confirmation = 2132017213;
    public static int Congrats_exclamation_mark = 2132017214;
    public static int Contact_us = 2132017215;
    /**
     * Continue (2132017216) is followed by three Continue_with_ fields at 2132017217 to
     * 2132017219. They are ordered by the letter after that prefix: the two capitals come first
     * and the lower-case one last, since capitals have the lower codes.
     */
    public static int Continue = 2132017216;
    public static int Continue_with_Apple = 2132017217;
    public static int Continue_with_Google = 2132017218;
    public static int Continue_with_email = 2132017219;
    /**
     * Counter_offer (2132017220) sorts before Countered_ (2132017221) because '_' (95) is below
     * 'e' (101) at the eighth character.
     */
    public static int Counter_offer = 2132017220;
    /**
     * Countered_ ends in an underscore and is a prefix of Countered_with_price_ (2132017222), so
     * it takes the smaller id. The trailing underscore is part of the name and must be kept in any
     * reference.
     */
    public static int Countered_ = 2132017221;
    public static int Countered_with_price_ = 2132017222;
    public static int Deal_includes = 2132017223;
    public static int Decline = 2132017224;
    public static int Delete_account = 2132017225;
    public static int Delete_account_dialog_message = 2132017226;
    public static int Delist = 2132017227;
    public static int Deliver_your_item_and_reach_millions_of_buyers_nationwide = 2132017228;
    public static int Delivery = 2132017229;
    public static int Delivery_cost_cant_be_more_than = 2132017230;
    public static int Delivery_price = 2132017231;
    public static int Delivery_services = 2132017232;
    public static int Delivery_to = 2132017233;
    public static int Disconnect_your_account = 2132017234;
    public static int Discover = 2132017235;
    public static int Discover_now = 2132017236;
    /**
     * Done (2132017237) is a prefix of Done_exlamationmark (2132017238), which is referenced as
     * spelled. The Dont_ names follow from 2132017239 because 'e' (101) is below 't' (116) at the
     * fourth character.
     */
    public static int Done = 2132017237;
    public static int Done_exlamationmark = 2132017238;
    public static int Dont_have_peldarex_account_yet = 2132017239;
    public static int Dont_review = 2132017240;
    public static int Dont_show_again = 2132017241;
    public static int Doors = 2132017242;
    public static int Draw_more_attention = 2132017243;
    public static int Edit = 2132017244;
    public static int Edit_item = 2132017245;
    public static int Edit_postage_price = 2132017246;
    public static int Email = 2132017247;
    /**
     * Email_Address (2132017248), Email_address (2132017249) and email_address (2132018379) are
     * three distinct fields. The first two sit side by side because 'A' (65) is below 'a' (97),
     * and the lower-case one lies 1130 ids further on.
     */
    public static int Email_Address = 2132017248;
    public static int Email_address = 2132017249;
    public static int Email_address_again = 2132017250;
    public static int Email_confirmation = 2132017251;
    public static int Email_login = 2132017252;
    public static int Email_notification = 2132017253;
    public static int Email_successfully_sent = 2132017254;
    public static int Email_verification = 2132017255;
    public static int Emails = 2132017256;
    public static int Enter_licence_plate_number = 2132017257;
    public static int Enter_licence_plate_number_here = 2132017258;
    public static int Enter_your_new_email_title = 2132017259;
    public static int Error = 2132017260;
    public static int Everything = 2132017261;
    public static int Everything_in_selection = 2132017262;
    public static int Everywhere = 2132017263;
    public static int Extras = 2132017264;
    /**
     * FREE (2132017265) sorts ahead of the field after it (2132017266) because 'R' (82) is below
     * 'a' (97) at the second character. An all-capitals name can therefore come before a
     * mixed-case name that is alphabetically earlier.
     */
    public static int FREE = 2132017265;
    public static int Facebook_Following = 2132017266;
    public static int Feature_not_supported = 2132017267;
    public static int Features = 2132017268;
    public static int Feedback_successfully_sent = 2132017269;
    public static int Filter = 2132017270;
    public static int Filters = 2132017271;
    public static int First_name = 2132017272;
    public static int Flag = 2132017273;
    public static int Flexible_price_choose_your_period = 2132017274;
    /**
     * Follow (2132017275) is a prefix of Followers and Following, and Followers comes first
     * because 'e' is below 'i'. Following is in turn a prefix of Following_already (2132017278).
     */
    public static int Follow = 2132017275;
    public static int Followers = 2132017276;
    public static int Following = 2132017277;
    public static int Following_already = 2132017278;
    public static int For_free = 2132017279;
    public static int Forgot_your_password = 2132017280;
    public static int Free_delivery = 2132017281;
    public static int Go_to_my_Peldarex_plus_account = 2132017282;
    public static int Go_to_terms_conditions = 2132017283;
    public static int Go_to_wallet = 2132017284;
    public static int Got_it = 2132017285;
    public static int Goto_Subscription_page_from_privacy_settings = 2132017286;
    public static int Goto_website = 2132017287;
    public static int Happy_exclamationmark = 2132017288;
    public static int Have_it_delivered = 2132017289;
    /**
     * Help (2132017290) is followed by Help_Centre, Help_and_privacy and Help_subject (2132017291
     * to 2132017293), because 'C' (67) is below 'a' (97), which is below 's' (115).
     */
    public static int Help = 2132017290;
    public static int Help_Centre = 2132017291;
    public static int Help_and_privacy = 2132017292;
    public static int Help_subject = 2132017293;
    public static int Hey_How_can_we_help = 2132017294;
    public static int Hi_username_exclamationmark = 2132017295;
    public static int Hi_we_improved_dialogue_update_app = 2132017296;
    public static int Hide = 2132017297;
    public static int Hide_menu = 2132017298;
    public static int Hide_partners = 2132017299;
    public static int Highlight_this_item = 2132017300;
    public static int Hint_Area_Size = 2132017301;
    public static int Hot_in = 2132017302;
    public static int How_can_we_make_peldarex_better = 2132017303;
    public static int How_was_your_deal_with = 2132017304;
    /**
     * IN_number_ (2132017305), ITEMS, IT_HAPPENS, I_need_more_help and the Iap_store names (from
     * 2132017309) show the code order at work. 'N' (78) is below 'T' (84), 'E' (69) is below '_'
     * (95), 'T' (84) is below '_' (95), and '_' (95) is below 'a' (97).
     */
    public static int IN_number_ = 2132017305;
    public static int ITEMS = 2132017306;
    public static int IT_HAPPENS = 2132017307;
    public static int I_need_more_help = 2132017308;
    public static int Iap_store_additional_products_popup_footer_info = 2132017309;
    public static int Iap_store_additional_products_popup_header = 2132017310;
    public static int Iap_store_additional_products_popup_subheader = 2132017311;
    public static int Immediate_email_on_new_chat = 2132017312;
    public static int Inappropriate_language = 2132017313;
    public static int Inbox = 2132017314;
    public static int Included = 2132017315;
    public static int Indecent = 2132017316;
    public static int Invalid_email = 2132017317;
    public static int Invite_Facebook_Friends = 2132017318;
    public static int Invite_Friends = 2132017319;
    public static int Invite_Friends_Success = 2132017320;
    public static int Invite_Friends_popup_message = 2132017321;
    public static int Invite_number_Friends = 2132017322;
    public static int Invite_via_Google_plus = 2132017323;
    public static int It_didnt_sell = 2132017324;
    public static int It_violates_the_terms = 2132017325;
    public static int Item_doesnt_mach_description = 2132017326;
    public static int Item_is_damaged_stained = 2132017327;
    public static int Item_is_not_available = 2132017328;
    public static int Item_listed_exclamationmark = 2132017329;
    public static int Item_sold = 2132017330;
    public static int Item_sold_to_another_user = 2132017331;
    public static int Item_sold_to_username_ = 2132017332;
    public static int Its_no_longer_available = 2132017333;
    public static int Last_name_dagger = 2132017334;
    public static int Learn_more = 2132017335;
    public static int Legally_binding_purchase = 2132017336;
    public static int Licence_Plate = 2132017337;
    public static int Licence_plate_number_will_be_used = 2132017338;
    public static int Like_number_ = 2132017339;
    public static int Like_us_on_Facebook = 2132017340;
    public static int Loading_dots = 2132017341;
    public static int Loading_login_status_dots = 2132017342;
    public static int Location_inaccurate_please_activate_location_services = 2132017343;
    /**
     * Log_in (2132017344) is a prefix of Log_in_now and Log_in_with_email_and_password.
     * Logged_in_as_username_ (2132017347) follows because '_' (95) is below 'g' (103), and Login
     * (2132017348) follows that because 'g' is below 'i'.
     */
    public static int Log_in = 2132017344;
    public static int Log_in_now = 2132017345;
    public static int Log_in_with_email_and_password = 2132017346;
    public static int Logged_in_as_username_ = 2132017347;
    public static int Login = 2132017348;
    public static int Login_to_invite_your_friends = 2132017349;
    public static int Login_to_see_what_your_friends_and_followings_are_selling = 2132017350;
    public static int Make_a_counter_offer_with_postage = 2132017351;
    public static int Make_another_offer = 2132017352;
    public static int Make_counter_offer_with_postage = 2132017353;
    public static int Make_offer = 2132017354;
    public static int Mark_as_sold_elsewhere = 2132017355;
    public static int Mark_listing_as_sold = 2132017356;
    public static int Maybe_later = 2132017357;
    public static int Message_seller = 2132017358;
    public static int Message_seller_coming_soon = 2132017359;
    public static int Message_too_short = 2132017360;
    public static int More_options = 2132017361;
    public static int My_Peldarex = 2132017362;
    public static int New_category_exclamationmark = 2132017363;
    public static int New_password_again = 2132017364;
    public static int Newsletter_subscription = 2132017365;
    public static int Next = 2132017366;
    public static int No = 2132017367;
    public static int No_recent_search_terms = 2132017368;
    public static int Not_now = 2132017369;
    public static int Notification_Sounds = 2132017370;
    public static int Notification_preferences = 2132017371;
    public static int Notifications = 2132017372;
    /**
     * OK (2132017373), OK_I_understand (2132017374) and Off (2132017375) are ordered by the prefix
     * rule and by 'K' (75) being below 'f' (102). On (2132017381) lands six ids after Off.
     */
    public static int OK = 2132017373;
    public static int OK_I_understand = 2132017374;
    public static int Off = 2132017375;
    public static int Offensive = 2132017376;
    public static int Offer_free_delivery = 2132017377;
    public static int Offered_price_ = 2132017378;
    public static int Offers = 2132017379;
    public static int Oh_no_memory_card_is_getting_full = 2132017380;
    public static int On = 2132017381;
    public static int Oops_invalid_email = 2132017382;
    public static int Oops_location_turned_off = 2132017383;
    public static int Open_settings = 2132017384;
    public static int Optional_message = 2132017385;
    public static int Or_continue_with_email = 2132017386;
    /**
     * Other (2132017387) and other (2132018957) are 1570 apart. Other_paid and Other_reason follow
     * Other directly because it is their prefix.
     */
    public static int Other = 2132017387;
    public static int Other_paid = 2132017388;
    public static int Other_reason = 2132017389;
    public static int Other_user_cancelled_the_deal = 2132017390;
    public static int Parcel_on_the_way = 2132017391;
    public static int Partner_doesnt_respond = 2132017392;
    public static int Password = 2132017393;
    public static int Password_again = 2132017394;
    public static int Password_do_not_mach_check_it = 2132017395;
    /**
     * Pay (2132017396) is a prefix of the three names after it. The one with a capital right after
     * Pay comes first, since 'P' (80) is below 'm' (109).
     */
    public static int Pay = 2132017396;
    public static int PayPal_checkout = 2132017397;
    public static int Payment_not_successful = 2132017398;
    public static int Payments_With_PayPal = 2132017399;
    public static int Pending_email_address = 2132017400;
    public static int Personal_data_warning = 2132017401;
    public static int Phone_number = 2132017402;
    public static int Please_choose_a_delivery_option = 2132017403;
    public static int Please_describe_your_reason_here = 2132017404;
    public static int Please_enable_push_notifications = 2132017405;
    public static int Please_enter_atleast_two_characters = 2132017406;
    public static int Please_enter_the_emaill_address_you_used_to_register_with_peldarex = 2132017407;
    public static int Please_give_username_a_review = 2132017408;
    public static int Please_input_your_details_below = 2132017409;
    public static int Please_inserd_an_sd_card_before_using_the_camera_or_unplug_from_computer = 2132017410;
    public static int Please_make_sure_to_conclude_deal = 2132017411;
    public static int Please_note = 2132017412;
    public static int Please_provide_us_with_mail_to_complete_registration = 2132017413;
    public static int Please_update_to_the_latest_version_of_Peldarex = 2132017414;
    public static int Postage_label = 2132017415;
    public static int Premium_features = 2132017416;
    public static int Premium_features_description = 2132017417;
    public static int Preview_Tap_here = 2132017418;
    public static int Price = 2132017419;
    public static int Price_per_month = 2132017420;
    public static int Private = 2132017421;
    public static int Profile = 2132017422;
    /**
     * Promote (2132017423) and promote (2132019098) are 1675 apart, and Promote_your_item
     * (2132017424) and promote_your_item (2132019102) are 1678 apart. Each pair is two fields, so
     * the case used in a reference decides which id it gets.
     */
    public static int Promote = 2132017423;
    public static int Promote_your_item = 2132017424;
    public static int Promote_your_product = 2132017425;
    /**
     * Promote_your_product_exclamation (2132017426) sits right after Promote_your_product
     * (2132017425), which is its prefix.
     */
    public static int Promote_your_product_exclamation = 2132017426;
    public static int Public = 2132017427;
    public static int Push_notifications = 2132017428;
    public static int Push_notifications_are_off = 2132017429;
    public static int Question = 2132017430;
    public static int Question_title = 2132017431;
    public static int Questions = 2132017432;
    public static int Rate_on_Play_Store = 2132017433;
    public static int Recent_search_terms = 2132017434;
    public static int Reenter_licence_plate_number = 2132017435;
    public static int Reference_prices = 2132017436;
    public static int Register = 2132017437;
    public static int Register_your_personal_peldarex_account = 2132017438;
    public static int Reject = 2132017439;
    public static int Relist = 2132017440;
    public static int Relist_item = 2132017441;
    public static int Remind_partner = 2132017442;
    public static int Remove_and_report_answer = 2132017443;
    public static int Remove_and_report_question = 2132017444;
    public static int Remove_delivery = 2132017445;
    /**
     * Report (2132017446) is a prefix of the seven Report_ fields up to Report_user (2132017453).
     * Reported (2132017454) comes after all of them because '_' (95) is below 'e' (101).
     */
    public static int Report = 2132017446;
    public static int Report_answer_questionmark = 2132017447;
    public static int Report_item = 2132017448;
    public static int Report_partner = 2132017449;
    public static int Report_question_questionmark = 2132017450;
    public static int Report_sent = 2132017451;
    public static int Report_this_listing = 2132017452;
    public static int Report_user = 2132017453;
    public static int Reported = 2132017454;
    public static int Reset_my_password = 2132017455;
    public static int Reset_password = 2132017456;
    public static int Review = 2132017457;
    public static int Review_submitted = 2132017458;
    public static int Rooms = 2132017459;
    /**
     * The nine SMS_ fields run from 2132017460 to 2132017468, followed by SOLD (2132017469) and
     * Sad_dod (2132017470). 'M' (77) is below 'O' (79), and both capitals are below 'a' (97).
     */
    public static int SMS_confirmation_default = 2132017460;
    public static int SMS_confirmation_footer = 2132017461;
    public static int SMS_confirmation_link_message = 2132017462;
    public static int SMS_sent = 2132017463;
    public static int SMS_share_user_default_text = 2132017464;
    public static int SMS_verify_confirmation = 2132017465;
    public static int SMS_verify_confirmation_title = 2132017466;
    public static int SMS_verify_wait_message = 2132017467;
    public static int SMS_waiting_text = 2132017468;
    /**
     * SOLD (2132017469) and Sold (2132017524) are 55 apart and are distinct fields.
     */
    public static int SOLD = 2132017469;
    public static int Sad_dod = 2132017470;
    /**
     * Sale_price (2132017471) and sale_price (2132019191) are 1720 apart, so a reference must use
     * the exact case of the one it means.
     */
    public static int Sale_price = 2132017471;
    public static int Save_new_password = 2132017472;
    public static int Save_settings = 2132017473;
    public static int Search = 2132017474;
    public static int Search_for_brand = 2132017475;
    public static int Search_radius = 2132017476;
    /**
     * Search_radius (2132017476) is a prefix of Search_radius_comma (2132017477) and therefore
     * takes the lower id.
     */
    public static int Search_radius_comma = 2132017477;
    public static int Seats = 2132017478;
    public static int Second_address_line = 2132017479;
    /**
     * Secure_payment (2132017480) has a lower-case counterpart, secure_payment (2132019225), 1745
     * higher. secure_payments (2132019226) is a third, separate field.
     */
    public static int Secure_payment = 2132017480;
    public static int See_all = 2132017481;
    public static int See_specs_and_features = 2132017482;
    /**
     * SelectItem (2132017483) comes before Select_currency_dialog_title (2132017484) because 'I'
     * (73) is below '_' (95). Camel-case and underscored forms of one stem split apart this way.
     */
    public static int SelectItem = 2132017483;
    public static int Select_currency_dialog_title = 2132017484;
    public static int Select_weight_and_size = 2132017485;
    public static int Selection = 2132017486;
    public static int Selections = 2132017487;
    public static int Sell = 2132017488;
    public static int Sell_now = 2132017489;
    public static int Seller_didnt_deliver_item = 2132017490;
    public static int Selling = 2132017491;
    public static int Send = 2132017492;
    public static int Send_email = 2132017493;
    public static int Send_my_offer = 2132017494;
    public static int Send_question = 2132017495;
    public static int Send_the_confirmation_SMS = 2132017496;
    public static int Sender_name = 2132017497;
    public static int Sending_Image_Failed = 2132017498;
    public static int Sending_Image_Failed_Message = 2132017499;
    public static int Sending_Image_Failed_Retry = 2132017500;
    public static int Sending_Images_Progress = 2132017501;
    /**
     * Sent (2132017502) is a prefix of Sent_again (2132017503), so the two hold consecutive ids.
     */
    public static int Sent = 2132017502;
    public static int Sent_again = 2132017503;
    public static int Service = 2132017504;
    public static int Set_a_price = 2132017505;
    public static int Settings = 2132017506;
    /**
     * Settings_Gender_Female, Settings_Gender_Male and Settings_Gender_Other hold 2132017507 to
     * 2132017509 in letter order. Settings_Select (2132017510) and Settings_description
     * (2132017511) follow, since 'G' (71) and 'S' (83) are both below 'd' (100).
     */
    public static int Settings_Gender_Female = 2132017507;
    public static int Settings_Gender_Male = 2132017508;
    public static int Settings_Gender_Other = 2132017509;
    public static int Settings_Select = 2132017510;
    public static int Settings_description = 2132017511;
    public static int Share = 2132017512;
    public static int Share_Peldarex_Invite_your_friends = 2132017513;
    public static int Share_it = 2132017514;
    public static int Share_on_Twitter = 2132017515;
    public static int Shipping_price = 2132017516;
    public static int Show_more_options = 2132017517;
    /**
     * This field holds 2132017518, one above Show_more_options and four below Sign_up
     * (2132017522). Its place, and that of the three fields after it, follows their ids rather
     * than their letters, so a new field near here has to be placed by value.
     */
    public static int Peldarex = 2132017518;
    public static int Peldarex_plus_preferences = 2132017519;
    public static int Peldarex_plus_preferences_subtitle = 2132017520;
    public static int Peldarex_premium_features = 2132017521;
    public static int Sign_up = 2132017522;
    public static int Size = 2132017523;
    public static int Sold = 2132017524;
    /**
     * Sold_by (2132017525) and sold_by (2132019332) are 1807 apart.
     */
    public static int Sold_by = 2132017525;
    public static int Something_went_wrong_media_selection_error = 2132017526;
    public static int Sorry_facebook_image_not_found = 2132017527;
    public static int Specs = 2132017528;
    /**
     * Sq_meters (2132017529) follows Specs (2132017528) because 'p' (112) is below 'q' (113) at
     * the second character.
     */
    public static int Sq_meters = 2132017529;
    public static int Start_selling_and_buying_in_a_few_seconds = 2132017530;
    public static int Stay_tuned = 2132017531;
    public static int Summary = 2132017532;
    public static int Super_fast_Peldarex_registration = 2132017533;
    public static int Surname = 2132017534;
    public static int Take_a_picture = 2132017535;
    public static int Tap_to_add_bio = 2132017536;
    public static int Tap_yes_to_go_to_selling_list = 2132017537;
    public static int Tell_us_what_you_need = 2132017538;
    public static int Terms = 2132017539;
    public static int Terms_and_Conditions = 2132017540;
    public static int Thank_you_for_your_feedback_smile = 2132017541;
    public static int Thanks_for_your_review_exclamationmark = 2132017542;
    public static int There_was_an_error_during_iap_purchase_try_again = 2132017543;
    public static int There_was_an_error_during_loading_iap_try_again = 2132017544;
    public static int There_was_an_error_during_saving_iap_check_connection = 2132017545;
    public static int This_cannot_be_undone = 2132017546;
    public static int This_item_has_open_deal = 2132017547;
    public static int This_user_has_no_item_yet = 2132017548;
    public static int This_username = 2132017549;
    public static int Touch_to_chat = 2132017550;
    public static int Unfollow = 2132017551;
    /**
     * The six Unfortunately_username_cancelled_the_deal_ fields (2132017552 to 2132017557) are
     * ordered Bought, Not_available, Not_interested, Sold, then the two message_ forms. Capitals
     * come before 'm', and 'a' (97) is below 'i' (105).
     */
    public static int Unfortunately_username_cancelled_the_deal_Bought_another_item = 2132017552;
    public static int Unfortunately_username_cancelled_the_deal_Not_available_anymore = 2132017553;
    public static int Unfortunately_username_cancelled_the_deal_Not_interested_anymore = 2132017554;
    public static int Unfortunately_username_cancelled_the_deal_Sold_to_someone_else = 2132017555;
    public static int Unfortunately_username_cancelled_the_deal_message_buyer = 2132017556;
    public static int Unfortunately_username_cancelled_the_deal_message_seller = 2132017557;
    public static int Unjustified_reporting_may_result_in_your_account_being_blocked = 2132017558;
    /**
     * Update (2132017559) is a prefix of Update_now (2132017560), so it takes the lower of the two
     * consecutive ids.
     */
    public static int Update = 2132017559;
    public static int Update_now = 2132017560;
    public static int Username = 2132017561;
    public static int Username_must = 2132017562;
    public static int View_partners = 2132017563;
    public static int Visit_Help_Center = 2132017564;
    public static int Visit_shop = 2132017565;
    public static int Waiting_for_confirmation = 2132017566;
    public static int Waiting_for_verification = 2132017567;
    public static int Warning = 2132017568;
    public static int Warning_exclamationmark = 2132017569;
    public static int Was_this_helpful = 2132017570;
    public static int Watch = 2132017571;
    public static int We_are_happy_you_are_happy = 2132017572;
    public static int We_are_sorry = 2132017573;
    public static int Weight = 2132017574;
    public static int What_youre_selling_dots = 2132017575;
    public static int Where_is_your_item_coming_from = 2132017576;
    public static int Why_do_you_want_to_report_user = 2132017577;
    public static int Woohoo_exclamationmark = 2132017578;
    public static int Working_hard = 2132017579;
    public static int Would_you_like_to_upgrade_it_to_premium = 2132017580;
    /**
     * YOU_VE_BOOKED_YOUR_DELIVERY (2132017581) precedes Year (2132017582) because 'O' (79) is
     * below 'e' (101).
     */
    public static int YOU_VE_BOOKED_YOUR_DELIVERY = 2132017581;
    public static int Year = 2132017582;
    /**
     * Yes (2132017583) precedes You (2132017584) because 'e' is below 'o'. You is in turn a prefix
     * of every You_ and Your_ name after it.
     */
    public static int Yes = 2132017583;
    public static int You = 2132017584;
    /**
     * You_accepted_ (2132017585) is a prefix of You_accepted_at_price_ (2132017586).
     * You_accepted_the_offer_of_price_waiting_for_confirmation follows because 'a' is below 't'.
     */
    public static int You_accepted_ = 2132017585;
    public static int You_accepted_at_price_ = 2132017586;
    public static int You_accepted_the_offer_of_price_waiting_for_confirmation = 2132017587;
    public static int You_answered_a_question = 2132017588;
    public static int You_are_chatting_to = 2132017589;
    public static int You_are_not_logged_in = 2132017590;
    public static int You_are_sending = 2132017591;
    public static int You_asked_a_question = 2132017592;
    public static int You_bought_the_item = 2132017593;
    public static int You_can_arrange_to_meet_with_the_buyer_anywhere = 2132017594;
    public static int You_can_invite_only_number_of_friends = 2132017595;
    /**
     * You_can_only_set_a_username_once (2132017596), You_can_only_set_your_username_once
     * (2132017597) and the longer ..._Are_you_happy_with (2132017598) are three fields with three
     * ids. 'a' is below 'y', and the shorter your-name is a prefix of the longest one.
     */
    public static int You_can_only_set_a_username_once = 2132017596;
    public static int You_can_only_set_your_username_once = 2132017597;
    public static int You_can_only_set_your_username_once_Are_you_happy_with = 2132017598;
    public static int You_cancelled_the_deal = 2132017599;
    public static int You_confirmed_the_deal = 2132017600;
    public static int You_countered_ = 2132017601;
    public static int You_countered_with_price_ = 2132017602;
    public static int You_delisted_item_title_ = 2132017603;
    public static int You_have_no_reviews_yet = 2132017604;
    public static int You_listed_item_title_for_price_ = 2132017605;
    public static int You_made_a_counter_offer_to_username_with_price_ = 2132017606;
    public static int You_offered_price_ = 2132017607;
    public static int You_paid = 2132017608;
    public static int You_rented_the_item = 2132017609;
    public static int You_successfully_blocked_user = 2132017610;
    public static int You_successfully_made_a_deal_share_your_success = 2132017611;
    public static int You_successfully_reported_user = 2132017612;
    public static int You_were_already_reviewed_Review_back = 2132017613;
    public static int You_will_be_redirected_to_the_Royal_Mail_website_for_the_payment = 2132017614;
    public static int You_will_get = 2132017615;
    /**
     * YoungDesigner_add_your_designer_terms_and_conditions_here (2132017616) sits between
     * You_will_get (2132017615) and the Your_ names from 2132017617. This is because '_' (95) is
     * below 'n' (110), which is below 'r' (114), at the fourth character.
     */
    public static int YoungDesigner_add_your_designer_terms_and_conditions_here = 2132017616;
    public static int Your_Facebook_account_is_not_permitted = 2132017617;
    public static int Your_answer = 2132017618;
    public static int Your_birthday = 2132017619;
    public static int Your_cell_phone_number = 2132017620;
    public static int Your_counter_offer_price_ = 2132017621;
    public static int Your_details = 2132017622;
    /**
     * Your_email (2132017623) is a prefix of Your_email_address (2132017624).
     */
    public static int Your_email = 2132017623;
    public static int Your_email_address = 2132017624;
    public static int Your_gender = 2132017625;
    public static int Your_item_is_twice_as_likely_to_sell_Remember = 2132017626;
    public static int Your_item_will_be_sent_using_format = 2132017627;
    public static int Your_message = 2132017628;
    public static int Your_message_dots = 2132017629;
    public static int Your_offer = 2132017630;
    public static int Your_partner_was_reminded = 2132017631;
    public static int Your_personal_search_allert = 2132017632;
    public static int Your_products_here = 2132017633;
    public static int Your_question = 2132017634;
    public static int Your_report_was_sent_successfully = 2132017635;
    public static int Your_reviews = 2132017636;
    public static int Your_reviews_number_ = 2132017637;
    public static int Your_term_and_conditions = 2132017638;
    /**
     * _is_interested (2132017639) opens the block of names that start with an underscore. The
     * block sits between the capitals and the lower-case names because '_' (95) lies between 'Z'
     * (90) and 'a' (97), and it runs to 2132017670, 32 fields.
     */
    public static int _is_interested = 2132017639;
    public static int _marked_item_as_rented = 2132017640;
    public static int _marked_item_as_rented_to_you = 2132017641;
    public static int _marked_item_as_sold = 2132017642;
    public static int _marked_item_as_sold_to_you = 2132017643;
    /**
     * _number_Categories (2132017644) precedes _number_Category (2132017645) because, after the
     * shared Categor, 'i' (105) is below 'y' (121).
     */
    public static int _number_Categories = 2132017644;
    public static int _number_Category = 2132017645;
    public static int _number_Questions_number_Answers = 2132017646;
    public static int _number_days_left = 2132017647;
    public static int _number_hours_left = 2132017648;
    /**
     * _numbers_sales_comma_numbers_buys (2132017649) follows the _number_ names because '_' (95)
     * is below 's' (115) at the eighth character.
     */
    public static int _numbers_sales_comma_numbers_buys = 2132017649;
    /**
     * The three _search_term_in_ fields (2132017650 to 2132017652) are ordered all, category_,
     * current_ by letter: 'a' before 'c', then 'a' before 'u'.
     */
    public static int _search_term_in_all_categories = 2132017650;
    public static int _search_term_in_category_ = 2132017651;
    public static int _search_term_in_current_filters = 2132017652;
    public static int _sent_you_a_private_message = 2132017653;
    /**
     * _username_accepted_ (2132017654) is a prefix of _username_accepted_at_price_ (2132017655),
     * and the two have consecutive ids.
     */
    public static int _username_accepted_ = 2132017654;
    public static int _username_accepted_at_price_ = 2132017655;
    public static int _username_answered_a_question = 2132017656;
    public static int _username_asked_a_question = 2132017657;
    public static int _username_bought_this_item = 2132017658;
    public static int _username_cancelled_the_deal = 2132017659;
    public static int _username_confirmed_the_deal = 2132017660;
    public static int _username_countered_with_price_ = 2132017661;
    public static int _username_delisted_item_title_ = 2132017662;
    public static int _username_has_accepted_your_offer_of_price_ = 2132017663;
    public static int _username_has_accepted_your_offer_of_price_confirm_now = 2132017664;
    public static int _username_is_selling_item_title_for_price_ = 2132017665;
    public static int _username_last_offered = 2132017666;
    public static int _username_offered_price_ = 2132017667;
    public static int _username_rented_this_item = 2132017668;
    public static int _username_s_reviews = 2132017669;
    public static int _username_sent_you_a_private_message = 2132017670;
    /**
     * abbr_friday is 2132017675, five above the field before it, so ids do not advance by one per
     * field. The seven abbr_ fields follow letter order from friday to wednesday, not week order.
     * abbr_monday is 2132017676 and abbr_tuesday is 2132017680, so adding a weekday index to
     * abbr_friday does not find the right id.
     */
    public static int abbr_friday = 2132017675;
    public static int abbr_monday = 2132017676;
    public static int abbr_saturday = 2132017677;
    public static int abbr_sunday = 2132017678;
    public static int abbr_thursday = 2132017679;
    public static int abbr_tuesday = 2132017680;
    public static int abbr_wednesday = 2132017681;
    /**
     * The abc_ names (2132017682 to 2132017708, 27 fields) come after abbr_ because 'c' (99) is
     * above 'b' (98) at the third character. They come before abusive_behavior (2132017709)
     * because 'c' is below 'u'.
     */
    public static int abc_action_bar_home_description = 2132017682;
    public static int abc_action_bar_up_description = 2132017683;
    public static int abc_action_menu_overflow_description = 2132017684;
    public static int abc_action_mode_done = 2132017685;
    public static int abc_activity_chooser_view_see_all = 2132017686;
    public static int abc_activitychooserview_choose_application = 2132017687;
    /**
     * abc_capital_off (2132017688) precedes abc_capital_on (2132017689) because 'f' (102) is below
     * 'n' (110). The same comparison orders Off and On, state_off and state_on, and the
     * v7_preference_ pair.
     */
    public static int abc_capital_off = 2132017688;
    public static int abc_capital_on = 2132017689;
    /**
     * The nine abc_menu_*_shortcut_label fields (2132017690 to 2132017698) go alt, ctrl, delete,
     * enter, function, meta, shift, space, sym, which is plain letter order of the key word.
     */
    public static int abc_menu_alt_shortcut_label = 2132017690;
    public static int abc_menu_ctrl_shortcut_label = 2132017691;
    public static int abc_menu_delete_shortcut_label = 2132017692;
    public static int abc_menu_enter_shortcut_label = 2132017693;
    public static int abc_menu_function_shortcut_label = 2132017694;
    public static int abc_menu_meta_shortcut_label = 2132017695;
    public static int abc_menu_shift_shortcut_label = 2132017696;
    public static int abc_menu_space_shortcut_label = 2132017697;
    public static int abc_menu_sym_shortcut_label = 2132017698;
    public static int abc_prepend_shortcut_label = 2132017699;
    public static int abc_search_hint = 2132017700;
    public static int abc_searchview_description_clear = 2132017701;
    public static int abc_searchview_description_query = 2132017702;
    public static int abc_searchview_description_search = 2132017703;
    public static int abc_searchview_description_submit = 2132017704;
    public static int abc_searchview_description_voice = 2132017705;
    public static int abc_shareactionprovider_share_with = 2132017706;
    public static int abc_shareactionprovider_share_with_application = 2132017707;
    public static int abc_toolbar_collapse_description = 2132017708;
    public static int abusive_behavior = 2132017709;
    public static int accept_offer_delivery_price = 2132017710;
    public static int accept_offer_seller_name_offer = 2132017711;
    public static int accepted_paypal_payment = 2132017712;
    public static int account_connect_email = 2132017713;
    public static int account_connect_facebook = 2132017714;
    public static int account_connect_facebook_message = 2132017715;
    public static int account_connect_facebook_submit = 2132017716;
    public static int account_connect_facebook_success = 2132017717;
    public static int account_connect_google_success = 2132017718;
    public static int account_holders_name = 2132017719;
    public static int account_number = 2132017720;
    public static int account_restricted = 2132017721;
    public static int account_restricted_message = 2132017722;
    /**
     * account_verification_pending (2132017723) is a prefix of account_verification_pending_kyc3
     * (2132017724).
     */
    public static int account_verification_pending = 2132017723;
    public static int account_verification_pending_kyc3 = 2132017724;

    /**
     * action_sheet_image_get_from_ starts at 2132017726, two above
     * account_verification_pending_kyc3. The acti names come after the acco names since 'c' (99)
     * is below 't' (116) at the third character.
     */
    public static int action_sheet_image_get_from_facebook = 2132017726;
    public static int action_sheet_image_get_from_google = 2132017727;
    public static int actionbar_menu_show = 2132017728;
    public static int activate = 2132017729;
    public static int activate_your_item = 2132017730;
    public static int active = 2132017731;
    public static int activity = 2132017732;
    public static int activity_item_user_profile = 2132017733;
    public static int activity_on_your_item = 2132017734;
    public static int ad = 2132017735;
    public static int ad_choices = 2132017736;
    public static int add_a_label = 2132017737;
    public static int add_address = 2132017738;
    public static int add_another_location = 2132017739;
    public static int add_date = 2132017740;
    public static int add_delivery = 2132017741;
    public static int add_email_address = 2132017742;
    public static int add_information = 2132017743;
    public static int add_location = 2132017744;
    public static int add_new_search_alert = 2132017745;
    public static int add_optional_review = 2132017746;
    public static int add_review = 2132017747;
    public static int add_to_watchlist = 2132017748;
    public static int add_your_email_address_here = 2132017749;
    /**
     * address (2132017750) is the lower-case twin of Address (2132017162), and the address_ names
     * that follow use it as their prefix.
     */
    public static int address = 2132017750;
    public static int address_screen_headline = 2132017751;
    public static int address_screen_paypal_headline = 2132017752;
    public static int address_screen_paypal_return_address_switch_label = 2132017753;
    public static int address_screen_paypal_return_address_title = 2132017754;
    public static int address_screen_privacy_exclaimer = 2132017755;
    /**
     * The eight address_validation_ fields (2132017756 to 2132017763) are in letter order of their
     * suffixes. phone_dial_code comes before phone_number ('d' below 'n'), phone before please
     * ('h' below 'l'), and please before postcode ('l' below 'o').
     */
    public static int address_validation_address_cannot_be_empty = 2132017756;
    public static int address_validation_city_cannot_be_empty = 2132017757;
    public static int address_validation_invalid_email = 2132017758;
    public static int address_validation_name_cannot_be_empty = 2132017759;
    public static int address_validation_phone_dial_code_cannot_be_empty = 2132017760;
    public static int address_validation_phone_number_cannot_be_empty = 2132017761;
    public static int address_validation_please_select_country = 2132017762;
    public static int address_validation_postcode_cannot_be_empty = 2132017763;
    public static int ads_off_subtitle = 2132017764;
    public static int ads_off_title = 2132017765;
    public static int advanced_search_category_title = 2132017766;
    public static int advanced_search_hint = 2132017767;
    public static int advanced_search_location_default = 2132017768;
    public static int advanced_search_location_map_title = 2132017769;
    public static int advanced_search_location_unknown = 2132017770;
    /**
     * advanced_search_max_price (2132017771) comes before advanced_search_min_price (2132017772)
     * because 'a' (97) is below 'i' (105), so the maximum has the lower id.
     */
    public static int advanced_search_max_price = 2132017771;
    public static int advanced_search_min_price = 2132017772;
    public static int advanced_search_price_error = 2132017773;
    public static int advanced_search_price_title = 2132017774;
    public static int advanced_search_reset_button = 2132017775;
    public static int advanced_search_subtitle = 2132017776;
    public static int advanced_search_title = 2132017777;
    public static int adyen_privacy_policy = 2132017778;
    public static int adyen_privacy_policy_link = 2132017779;
    public static int adyen_prohibited_message = 2132017780;
    public static int adyen_restricted_prohibited = 2132017781;
    public static int adyen_terms = 2132017782;
    public static int adyen_terms_conditions_url = 2132017783;
    public static int adyen_terms_subtitle = 2132017784;
    public static int adyen_terms_title = 2132017785;
    public static int alert_activated = 2132017786;
    public static int alert_add_alert_hint = 2132017787;
    public static int alert_add_ip_1_credit = 2132017788;
    public static int alert_added_dialog_dont_show = 2132017789;
    public static int all = 2132017790;
    public static int allow_location = 2132017791;
    public static int allow_location_explanation_body = 2132017792;
    public static int allow_location_explanation_title = 2132017793;
    public static int already_connected_with_fb = 2132017794;
    public static int already_connected_with_google = 2132017795;
    public static int already_verified_with_sms = 2132017796;
    /**
     * and (2132017797) is the prefix of the four and_ fields that follow, up to and_relist_item
     * (2132017801).
     */
    public static int and = 2132017797;
    public static int and_invite_your_friends = 2132017798;
    public static int and_just_relist = 2132017799;
    public static int and_more = 2132017800;
    public static int and_relist_item = 2132017801;

    /**
     * androidx_startup is 2132017804, three above and_relist_item. and_ sorts before andr because
     * '_' (95) is below 'r' (114).
     */
    public static int androidx_startup = 2132017804;
    public static int any_mileage = 2132017805;
    public static int any_year = 2132017806;
    public static int app_name = 2132017807;
    public static int app_name_dev = 2132017808;
    public static int app_name_short = 2132017809;
    public static int app_peldarex_com = 2132017810;
    public static int app_update_peldarex_button = 2132017811;
    public static int appbar_scrolling_view_behavior = 2132017812;
    public static int apply = 2132017813;
    /**
     * are_you_sure_body (2132017815) is two above apply (2132017813) with no blank line between
     * them. photo_tips and the field after it are consecutive even though a blank line separates
     * them, so spacing in this file says nothing about jumps in value.
     */
    public static int are_you_sure_body = 2132017815;
    public static int are_you_sure_title = 2132017816;
    /**
     * area (2132017817) is the prefix of area_colon, area_item and area_tag (2132017818 to
     * 2132017820).
     */
    public static int area = 2132017817;
    public static int area_colon = 2132017818;
    public static int area_item = 2132017819;
    public static int area_tag = 2132017820;
    public static int arrange_your_own_payment = 2132017821;
    public static int as_soon_as_you_make_an_offer = 2132017822;
    public static int ask_question_make_offer_message = 2132017823;
    public static int ask_questions = 2132017824;
    public static int ask_username_ = 2132017825;
    public static int asset_statements = 2132017826;
    public static int at_username = 2132017827;
    public static int auto_follow_friends_description = 2132017828;
    public static int auto_follow_friends_title = 2132017829;
    public static int automatic = 2132017830;
    public static int available_to_withdraw = 2132017831;
    public static int avatar = 2132017832;

    /**
     * badge_count is 2132017847, fifteen above avatar (2132017832). The jump is in value only, and
     * badge_count still follows avatar by letter, since 'a' (97) is below 'b' (98).
     */
    public static int badge_count = 2132017847;
    public static int bank_details = 2132017848;
    public static int be_patient_title = 2132017849;
    public static int before_year = 2132017850;
    public static int before_you_join_peldarex = 2132017851;
    public static int best_deal = 2132017852;
    public static int between = 2132017853;
    public static int billing_address_not_valid_as_collection = 2132017854;
    public static int billing_country_selection_activity_title = 2132017855;
    public static int binding_offers_message = 2132017856;
    /**
     * bio_max_length (2132017857) and block (2132017858) are lower-case and separate from Bio
     * (2132017173) and Block_user (2132017177).
     */
    public static int bio_max_length = 2132017857;
    public static int block = 2132017858;
    public static int block_complain_checkbox = 2132017859;
    public static int block_complain_report = 2132017860;
    public static int block_complain_title = 2132017861;
    public static int block_complain_warning = 2132017862;
    public static int block_user_info_message = 2132017863;
    public static int blocked_user_dialog_message = 2132017864;
    public static int blocking_confirmation_check = 2132017865;
    public static int blocking_user = 2132017866;
    public static int body_type = 2132017867;
    /**
     * bottom_sheet_behavior (2132017868) precedes the bottomsheet_ names (from 2132017869) because
     * '_' (95) is below 's' (115) at the seventh character. The two spellings of the same words
     * are distinct fields.
     */
    public static int bottom_sheet_behavior = 2132017868;
    public static int bottomsheet_action_collapse = 2132017869;
    public static int bottomsheet_action_expand = 2132017870;
    public static int bottomsheet_action_expand_halfway = 2132017871;
    public static int bottomsheet_drag_handle_clicked = 2132017872;
    public static int bottomsheet_drag_handle_content_description = 2132017873;
    /**
     * bought_by (2132017874) follows the bottomsheet_ names because 't' (116) is below 'u' (117)
     * at the third character.
     */
    public static int bought_by = 2132017874;
    public static int brand_and_model = 2132017875;
    public static int browse_help_topics = 2132017876;
    public static int browse_with_your_manual_location = 2132017877;
    /**
     * buy_filter_all, buy_filter_bought, buy_filter_buying and buy_filter_watchlist (2132017878 to
     * 2132017881) are in letter order: 'a' below 'b', then 'o' below 'u'.
     */
    public static int buy_filter_all = 2132017878;
    public static int buy_filter_bought = 2132017879;
    public static int buy_filter_buying = 2132017880;
    public static int buy_filter_watchlist = 2132017881;
    public static int buy_full_check_info = 2132017882;
    /**
     * buy_now (2132017883) is a prefix of buy_now_see_details and buy_now_status. The
     * buy_overview_ names follow because 'n' (110) is below 'o' (111).
     */
    public static int buy_now = 2132017883;
    public static int buy_now_see_details = 2132017884;
    public static int buy_now_status = 2132017885;
    public static int buy_overview_distance = 2132017886;
    public static int buy_overview_filter_distance_group_other = 2132017887;
    public static int buy_overview_group_other = 2132017888;
    public static int buy_overview_no_items_found = 2132017889;
    /**
     * buy_overview_no_items_found (2132017889) is followed by its _1 and _2 forms and then by
     * _filter (2132017892), since the digits '1' (49) and '2' (50) are below 'f' (102). The
     * network and search variants repeat the same three-step pattern.
     */
    public static int buy_overview_no_items_found_1 = 2132017890;
    public static int buy_overview_no_items_found_2 = 2132017891;
    public static int buy_overview_no_items_found_filter = 2132017892;
    public static int buy_overview_no_items_found_filter_1 = 2132017893;
    public static int buy_overview_no_items_found_filter_2 = 2132017894;
    public static int buy_overview_no_items_found_network = 2132017895;
    public static int buy_overview_no_items_found_network_1 = 2132017896;
    public static int buy_overview_no_items_found_network_2 = 2132017897;
    public static int buy_overview_no_items_found_search = 2132017898;
    public static int buy_overview_no_items_found_search_1 = 2132017899;
    public static int buy_overview_no_items_found_search_2 = 2132017900;
    /**
     * buynow_detail (2132017901) sorts after the buy_ names because '_' (95) is below 'n' (110) at
     * the fourth character. buy_now and buynow_ are unrelated fields.
     */
    public static int buynow_detail = 2132017901;
    public static int buynow_headline = 2132017902;
    /**
     * The buynow_state_ fields (2132017903 to 2132017916) run in letter order of their suffixes,
     * so buynow_state_unknown, the last of them, holds the highest id of the group.
     */
    public static int buynow_state_cancelled_by_other_part = 2132017903;
    public static int buynow_state_cancelled_by_peldarex = 2132017904;
    public static int buynow_state_cancelled_by_you = 2132017905;
    public static int buynow_state_case_opened = 2132017906;
    public static int buynow_state_deal_complete = 2132017907;
    public static int buynow_state_in_transit_buyer = 2132017908;
    public static int buynow_state_in_transit_seller = 2132017909;
    public static int buynow_state_issue_reported = 2132017910;
    public static int buynow_state_item_deliveredd = 2132017911;
    public static int buynow_state_item_received = 2132017912;
    public static int buynow_state_pending_shipping_buyer = 2132017913;
    public static int buynow_state_pending_shipping_seller = 2132017914;
    public static int buynow_state_ready_for_review = 2132017915;
    public static int buynow_state_unknown = 2132017916;
    public static int by_appointment_only = 2132017917;
    public static int by_month = 2132017918;
    /**
     * The seven call_notification_ fields (2132017919 to 2132017925) go answer, answer_video,
     * decline, hang_up, incoming, ongoing, screening. answer_action precedes answer_video_action
     * because 'a' (97) is below 'v' (118).
     */
    public static int call_notification_answer_action = 2132017919;
    public static int call_notification_answer_video_action = 2132017920;
    public static int call_notification_decline_action = 2132017921;
    public static int call_notification_hang_up_action = 2132017922;
    public static int call_notification_incoming_text = 2132017923;
    public static int call_notification_ongoing_text = 2132017924;
    public static int call_notification_screening_text = 2132017925;
    /**
     * can_not_edit_with_accepted_offer (2132017926) comes before the cancel names because '_' (95)
     * is below 'c' (99) at the fourth character.
     */
    public static int can_not_edit_with_accepted_offer = 2132017926;
    public static int cancel_buy_now_dialog_title = 2132017927;
    public static int cancel_deal_confirmation = 2132017928;
    public static int cancel_deal_message_charcount = 2132017929;
    public static int cancel_decline_offer_too_low = 2132017930;
    public static int cancel_decline_prefer_another_user = 2132017931;
    public static int cancel_decline_user_too_far = 2132017932;
    /**
     * cancelation_buyer_reason_1 (2132017933) follows cancel_decline_user_too_far because '_' (95)
     * is below 'a' (97). cancellation_reason_title (2132017940) and cancelled (2132017941) come
     * later because 'a' is below 'l' at the seventh character and 'a' is below 'e' at the eighth.
     * cancelation, cancellation and cancelled are three distinct prefixes.
     */
    public static int cancelation_buyer_reason_1 = 2132017933;
    public static int cancelation_buyer_reason_2 = 2132017934;
    public static int cancelation_give_another_reason = 2132017935;
    public static int cancelation_seller_no_wallet = 2132017936;
    public static int cancelation_seller_not_available = 2132017937;
    public static int cancelation_seller_not_shipping = 2132017938;
    public static int cancelation_seller_sold = 2132017939;
    public static int cancellation_reason_title = 2132017940;
    public static int cancelled = 2132017941;
    /**
     * cannot_remove_location_body (2132017942) follows cancelled because 'c' (99) is below 'n'
     * (110) at the fourth character. cant_connect_at_the_moment (2132017944) comes after it
     * because 'n' is below 't'.
     */
    public static int cannot_remove_location_body = 2132017942;
    public static int cannot_remove_location_title = 2132017943;
    public static int cant_connect_at_the_moment = 2132017944;
    public static int cant_find_the_right_address = 2132017945;
    /**
     * car_dealer is 2132017948, three above cant_find_the_right_address (2132017945).
     */
    public static int car_dealer = 2132017948;
    public static int car_dealer_details_screen_website_label = 2132017949;
    public static int car_filters = 2132017950;
    public static int car_history = 2132017951;
    public static int car_history_additional_checks = 2132017952;
    public static int car_history_buy_button_text = 2132017953;
    public static int car_history_check_performed = 2132017954;
    public static int car_history_exported = 2132017955;
    public static int car_history_exported_details = 2132017956;
    public static int car_history_imported = 2132017957;
    public static int car_history_imported_details = 2132017958;
    public static int car_history_number_of_owners = 2132017959;
    public static int car_history_outstanding_finance = 2132017960;
    public static int car_history_scrapped = 2132017961;
    public static int car_history_screen_powered_by_cap_hpi = 2132017962;
    public static int car_history_stolen = 2132017963;
    public static int car_history_total_cost = 2132017964;
    public static int car_history_written_off_details = 2132017965;
    /**
     * car_history_writtenoff (2132017966) follows car_history_written_off_details (2132017965)
     * because '_' (95) is below 'o' (111). The two spellings are separate names.
     */
    public static int car_history_writtenoff = 2132017966;
    /**
     * This field holds 2132017968, two above car_history_writtenoff. Names starting card sort
     * after the car_ names because '_' (95) is below 'd' (100).
     */
    public static int cardealer_myshpock_preferences_subtitle = 2132017968;
    public static int cardealer_shop_description_label = 2132017969;
    /**
     * cars_and_motors (2132017970) follows the card names because 'd' (100) is below 's' (115).
     */
    public static int cars_and_motors = 2132017970;

    /**
     * category_suggestions is 2132017973, three above cars_and_motors. cat comes after car because
     * 'r' (114) is below 't' (116).
     */
    public static int category_suggestions = 2132017973;
    public static int change = 2132017974;
    public static int change_password = 2132017975;

    public static int change_profile_picture = 2132017977;
    /**
     * The three character_counter_ fields (2132017978 to 2132017980) precede charcount
     * (2132017981) because chara and charc differ at the fifth character, 'a' (97) against 'c'
     * (99).
     */
    public static int character_counter_content_description = 2132017978;
    public static int character_counter_overflowed_content_description = 2132017979;
    public static int character_counter_pattern = 2132017980;
    public static int charcount = 2132017981;
    public static int chat_congrats_bought_title = 2132017982;
    public static int chat_congrats_rented_out_title = 2132017983;
    public static int chat_congrats_rented_title = 2132017984;
    public static int chat_congrats_sold_title = 2132017985;
    public static int check_back_later_for_more = 2132017986;
    public static int check_car_history = 2132017987;
    public static int check_email = 2132017988;
    public static int check_your_inbox = 2132017989;
    public static int check_your_phone = 2132017990;
    public static int checking_login_status = 2132017991;
    public static int checkout = 2132017992;

    /**
     * checkout_title is 2132018132, 140 above checkout (2132017992). The values between them
     * belong to no field in this class, so counting fields from checkout does not reach this id.
     */
    public static int checkout_title = 2132018132;

    /**
     * choose_body_type is 2132018163, 31 above checkout_title. The choose_ names then run without
     * a jump to choose_your_location_title (2132018174).
     */
    public static int choose_body_type = 2132018163;
    public static int choose_fuel_engine_type = 2132018164;
    public static int choose_location_body = 2132018165;
    public static int choose_location_button_add_manually = 2132018166;
    public static int choose_location_button_turn_on_location = 2132018167;
    public static int choose_location_title = 2132018168;
    public static int choose_photos = 2132018169;
    public static int choose_transmission_type = 2132018170;
    /**
     * The four choose_your_location_ fields (2132018171 to 2132018174) go confirm, header, hint,
     * title by letter: 'c' below 'h', 'e' below 'i', and 'h' below 't'.
     */
    public static int choose_your_location_confirm = 2132018171;
    public static int choose_your_location_header = 2132018172;
    public static int choose_your_location_hint = 2132018173;
    public static int choose_your_location_title = 2132018174;

    /**
     * city (2132018175) is exactly one above choose_your_location_title, even though a blank line
     * separates them.
     */
    public static int city = 2132018175;
    public static int clear_all = 2132018176;
    public static int clear_all_saved_search = 2132018177;
    public static int clear_text_end_icon_content_description = 2132018178;
    public static int click_here_to_see_why = 2132018179;

    /**
     * close_drawer is 2132018181, two above click_here_to_see_why (2132018179), and it is separate
     * from Close (2132017207).
     */
    public static int close_drawer = 2132018181;
    public static int close_sheet = 2132018182;
    public static int closed = 2132018183;
    public static int closest_listing_first = 2132018184;
    public static int code_redeemed_success = 2132018185;
    public static int collect_it_yourself = 2132018186;
    public static int collection = 2132018187;
    public static int collection_and_delivery = 2132018188;
    public static int collection_toggle_feature_not_ready_dialog_message = 2132018189;
    public static int collection_toggle_feature_not_ready_dialog_title = 2132018190;
    /**
     * color (2132018191) is the prefix of the fifteen color_picker_ fields (2132018192 to
     * 2132018206). color_picker_all comes first, and color_picker_other falls between orange and
     * purple, because the group follows letter order.
     */
    public static int color = 2132018191;
    public static int color_picker_all = 2132018192;
    public static int color_picker_beige = 2132018193;
    public static int color_picker_black = 2132018194;
    public static int color_picker_blue = 2132018195;
    public static int color_picker_brown = 2132018196;
    public static int color_picker_gold = 2132018197;
    public static int color_picker_gray = 2132018198;
    public static int color_picker_green = 2132018199;
    public static int color_picker_orange = 2132018200;
    public static int color_picker_other = 2132018201;
    public static int color_picker_purple = 2132018202;
    public static int color_picker_red = 2132018203;
    public static int color_picker_silver = 2132018204;
    public static int color_picker_white = 2132018205;
    public static int color_picker_yellow = 2132018206;


    /**
     * This group starts at 2132018208, two above color_picker_yellow. Its names begin com_ and
     * precede the common_ names (from 2132018231) because '_' (95) is below 'm' (109) at the
     * fourth character.
     */
    public static int com_facebook_device_auth_instructions = 2132018208;
    public static int com_facebook_image_download_unknown_error = 2132018209;
    public static int com_facebook_internet_permission_error_message = 2132018210;
    public static int com_facebook_internet_permission_error_title = 2132018211;
    public static int com_facebook_like_button_liked = 2132018212;
    public static int com_facebook_like_button_not_liked = 2132018213;
    public static int com_facebook_loading = 2132018214;
    public static int com_facebook_loginview_cancel_action = 2132018215;
    public static int com_facebook_loginview_log_in_button = 2132018216;
    public static int com_facebook_loginview_log_in_button_continue = 2132018217;
    public static int com_facebook_loginview_log_in_button_long = 2132018218;
    public static int com_facebook_loginview_log_out_action = 2132018219;
    public static int com_facebook_loginview_log_out_button = 2132018220;
    public static int com_facebook_loginview_logged_in_as = 2132018221;
    public static int com_facebook_loginview_logged_in_using_facebook = 2132018222;
    public static int com_facebook_send_button_text = 2132018223;
    public static int com_facebook_share_button_text = 2132018224;
    public static int com_facebook_smart_device_instructions = 2132018225;
    public static int com_facebook_smart_device_instructions_or = 2132018226;
    public static int com_facebook_smart_login_confirmation_cancel = 2132018227;
    public static int com_facebook_smart_login_confirmation_continue_as = 2132018228;
    public static int com_facebook_smart_login_confirmation_title = 2132018229;
    public static int com_facebook_tooltip_default = 2132018230;
    /**
     * The common_ names run to 2132018248. In the enable, install and update trios the suffixes go
     * button, text, title in letter order, so each title id is two above its button id, for
     * example 2132018231 and 2132018233.
     */
    public static int common_google_play_services_enable_button = 2132018231;
    public static int common_google_play_services_enable_text = 2132018232;
    public static int common_google_play_services_enable_title = 2132018233;
    public static int common_google_play_services_install_button = 2132018234;
    public static int common_google_play_services_install_text = 2132018235;
    public static int common_google_play_services_install_title = 2132018236;
    public static int common_google_play_services_notification_channel_name = 2132018237;
    public static int common_google_play_services_notification_ticker = 2132018238;
    public static int common_google_play_services_unknown_issue = 2132018239;
    public static int common_google_play_services_unsupported_text = 2132018240;
    public static int common_google_play_services_update_button = 2132018241;
    public static int common_google_play_services_update_text = 2132018242;
    public static int common_google_play_services_update_title = 2132018243;
    public static int common_google_play_services_updating_text = 2132018244;
    public static int common_google_play_services_wear_update_text = 2132018245;
    public static int common_open_on_phone = 2132018246;
    public static int common_signin_button_text = 2132018247;
    public static int common_signin_button_text_long = 2132018248;
    /**
     * compose_selling_option_delivery_full (2132018250) precedes
     * compose_selling_option_delivery_minimal (2132018251) because 'f' is below 'm'. It sits two
     * above the last common_ field.
     */
    public static int compose_selling_option_delivery_full = 2132018250;
    public static int compose_selling_option_delivery_minimal = 2132018251;
    public static int condition = 2132018252;

    /**
     * confirm_reporting (2132018254) is two above condition (2132018252).
     * confirm_reporting_message follows it as an extension of its name.
     */
    public static int confirm_reporting = 2132018254;
    public static int confirm_reporting_message = 2132018255;
    public static int confirm_transfer_title = 2132018256;
    public static int confirmation_sms_sent_message = 2132018257;
    public static int connect = 2132018258;
    public static int connect_facebook_button = 2132018259;
    public static int connect_facebook_button_description = 2132018260;
    public static int connect_facebook_start_interacting = 2132018261;
    public static int connect_paypal = 2132018262;
    public static int connect_with_facebook = 2132018263;
    public static int connect_with_google = 2132018264;
    public static int connected_with_facebook = 2132018265;
    public static int connected_with_google = 2132018266;
    public static int contact = 2132018267;
    public static int contact_form_dialog_message = 2132018268;
    public static int contact_form_footer = 2132018269;

    /**
     * continue_to_payment (2132018271) is lower-case and separate from Continue (2132017216).
     */
    public static int continue_to_payment = 2132018271;
    public static int continue_with_facebook = 2132018272;
    public static int convertible = 2132018273;
    public static int copied_to_clipboard = 2132018274;
    public static int copy = 2132018275;
    public static int copy_toast_msg = 2132018276;
    public static int could_not_create_label = 2132018277;
    public static int could_not_find_location_header = 2132018278;
    public static int could_not_find_location_title = 2132018279;
    public static int country = 2132018280;
    public static int country_selection_activity_title = 2132018281;
    public static int coupe = 2132018282;
    public static int create_password = 2132018283;
    public static int currency_decimal_separator = 2132018284;
    public static int current_location = 2132018285;
    /**
     * The twelve dc_ fields (2132018286 to 2132018297) sort after current_location because 'c'
     * (99) is below 'd' (100). Inside the group each _other form precedes its _you form, since 'o'
     * (111) is below 'y' (121).
     */
    public static int dc_accepted_other = 2132018286;
    public static int dc_accepted_you = 2132018287;
    public static int dc_cancelled_user = 2132018288;
    public static int dc_confirmation_waiting_other = 2132018289;
    public static int dc_confirmation_waiting_you = 2132018290;
    public static int dc_confirmed_other = 2132018291;
    public static int dc_confirmed_you = 2132018292;
    public static int dc_panel_accept = 2132018293;
    public static int dc_panel_chat = 2132018294;
    public static int dc_panel_confirmed = 2132018295;
    public static int dc_reservation_canceled_buyer = 2132018296;
    public static int dc_reservation_canceled_seller = 2132018297;
    /**
     * dealConfirmationMessages (2132018298) precedes deal_confirmed (2132018299) because the
     * capital 'C' (67) is below '_' (95). Camel-case and underscored names with the same stem
     * split apart on this rule.
     */
    public static int dealConfirmationMessages = 2132018298;
    public static int deal_confirmed = 2132018299;
    public static int deal_success_facebook_buyer = 2132018300;
    public static int deal_success_facebook_seller = 2132018301;
    /**
     * deal_success_subtitle, deal_success_text and deal_success_title (2132018302 to 2132018304)
     * follow letter order: 's' first, then 'te', then 'ti'.
     */
    public static int deal_success_subtitle = 2132018302;
    public static int deal_success_text = 2132018303;
    public static int deal_success_title = 2132018304;
    public static int deal_timeline = 2132018305;
    public static int decline_signup_peldarex = 2132018306;
    public static int default_copy = 2132018307;
    public static int default_error_message = 2132018308;
    public static int default_popup_window_title = 2132018309;

    /**
     * define_rxlocation is 2132018311, two above default_popup_window_title. The def names run
     * default_ before define_ because 'a' is below 'i' at the fourth character.
     */
    public static int define_rxlocation = 2132018311;
    public static int deleted_question = 2132018312;
    public static int delisting_was_successful = 2132018313;
    public static int delivery_address = 2132018314;
    public static int delivery_available = 2132018315;
    public static int delivery_cost_included = 2132018316;
    public static int delivery_euro_currency = 2132018317;
    public static int delivery_format = 2132018318;
    public static int delivery_included = 2132018319;
    public static int delivery_pound_sterling_currency = 2132018320;
    public static int delivery_prices_may_vary_note = 2132018321;
    public static int delivery_without_currency = 2132018322;
    public static int describe_it = 2132018323;
    public static int describe_your_issue = 2132018324;
    public static int description = 2132018325;
    public static int description_cannot_be_empty = 2132018326;

    /**
     * device_location_settings_message (2132018328) is a prefix of
     * device_location_settings_message_sell (2132018329). It sits two above
     * description_cannot_be_empty.
     */
    public static int device_location_settings_message = 2132018328;
    public static int device_location_settings_message_sell = 2132018329;
    /**
     * The dialog_ names span 2132018330 to 2132018351, 22 fields. After the shared dialog_d,
     * dialog_dc_ comes before dialog_delivery_ because 'c' (99) is below 'e' (101).
     */
    public static int dialog_attach_media_image_option_title = 2132018330;
    public static int dialog_attach_media_location_option_title = 2132018331;
    public static int dialog_cancel = 2132018332;
    public static int dialog_create = 2132018333;
    public static int dialog_dc_price_panel_deliver_subtitle = 2132018334;
    public static int dialog_dc_success_help_center_link = 2132018335;
    public static int dialog_dc_success_message = 2132018336;
    public static int dialog_dc_success_title = 2132018337;
    public static int dialog_delivery_ok_body = 2132018338;
    public static int dialog_delivery_ok_title = 2132018339;
    public static int dialog_distance_message = 2132018340;
    public static int dialog_info_header_buyer = 2132018341;
    public static int dialog_info_header_seller = 2132018342;
    public static int dialog_leads_qualification_autogenerated_message = 2132018343;
    public static int dialog_leads_qualification_button_text = 2132018344;
    public static int dialog_leads_qualification_phone_number_empty_error = 2132018345;
    public static int dialog_leads_qualification_phone_number_hint = 2132018346;
    /**
     * The four dialog_logout_ fields go button_cancel, button_logout, text, title (2132018347 to
     * 2132018350).
     */
    public static int dialog_logout_button_cancel = 2132018347;
    public static int dialog_logout_button_logout = 2132018348;
    public static int dialog_logout_text = 2132018349;
    public static int dialog_logout_title = 2132018350;
    public static int dialog_message_seen = 2132018351;
    public static int diesel = 2132018352;
    public static int disabled = 2132018353;
    public static int discard_message = 2132018354;
    public static int disconnect = 2132018355;
    public static int disconnect_paypal_message = 2132018356;
    public static int disconnect_paypal_title = 2132018357;
    /**
     * discountAndPromotions (2132018358) precedes discount_percentage (2132018359) because 'A'
     * (65) is below '_' (95). promotionsAndDiscount (2132019104), 746 higher, is a different field
     * with the words in the other order.
     */
    public static int discountAndPromotions = 2132018358;
    public static int discount_percentage = 2132018359;
    public static int discover_bottom_sheet_price_error = 2132018360;
    /**
     * discover_now (2132018361) and Discover_now (2132017236) are 1125 apart.
     */
    public static int discover_now = 2132018361;
    public static int discuss_shipping_here = 2132018362;
    public static int distance_dialog_warning = 2132018363;
    public static int does_not_match_description_or_is_damaged = 2132018364;
    public static int dont_want_to_see_ads = 2132018365;
    /**
     * dont_want_to_see_ads (2132018365) is the prefix of its three numbered button fields.
     * dont_want_to_see_ads_button_1 + 2 therefore gives the value assigned to button_3,
     * 2132018368.
     */
    public static int dont_want_to_see_ads_button_1 = 2132018366;
    public static int dont_want_to_see_ads_button_2 = 2132018367;
    public static int dont_want_to_see_ads_button_3 = 2132018368;
    public static int dropdown_menu = 2132018369;
    public static int dropped_off_parcel = 2132018370;
    public static int e_g_Joshua_93 = 2132018371;
    public static int edit_button_text = 2132018372;
    public static int edit_email_address = 2132018373;
    public static int edit_location = 2132018374;
    public static int edit_saved_search = 2132018375;
    public static int editing_not_possible = 2132018376;
    public static int electric = 2132018377;
    public static int email_adderss_does_not_belong_to_any_account = 2132018378;
    /**
     * email_address (2132018379) is the lower-case member of the trio that starts at
     * Email_Address. email_address_hint (2132018380) follows because it extends this name.
     */
    public static int email_address = 2132018379;
    public static int email_address_hint = 2132018380;
    public static int email_alert_dialog_message = 2132018381;
    public static int email_alert_dialog_title = 2132018382;
    public static int email_blocked_unlock_mail_message = 2132018383;
    public static int email_button_text = 2132018384;
    public static int email_can_not_be_empty = 2132018385;
    public static int email_change_save = 2132018386;
    public static int email_confirmation_message = 2132018387;
    public static int email_error_message = 2132018388;
    public static int email_header = 2132018389;
    public static int email_input_description = 2132018390;
    public static int email_invite_friends_default_text_play_store = 2132018391;
    public static int email_not_received = 2132018392;
    public static int email_notification_warning_button = 2132018393;
    public static int email_notification_warning_description = 2132018394;
    public static int email_notification_warning_title = 2132018395;
    public static int email_resend_description = 2132018396;
    public static int email_sent_title = 2132018397;
    public static int email_share_item_default_text = 2132018398;
    public static int email_share_item_title = 2132018399;
    public static int email_toast_message = 2132018400;
    public static int email_verify_wait_message = 2132018401;
    public static int empty_string = 2132018402;
    public static int enable_location_services = 2132018403;
    public static int enabled = 2132018404;
    public static int enter_address_manually = 2132018405;
    public static int enter_city_or_postal_code = 2132018406;
    public static int enter_code = 2132018407;
    public static int enter_code_manually = 2132018408;
    public static int enter_delivery_address = 2132018409;
    public static int enter_item_title = 2132018410;
    public static int enter_your_delivery_address_here = 2132018411;
    public static int enter_your_location = 2132018412;
    public static int enter_your_post_code_to_see_courier_options = 2132018413;
    /**
     * error_300_message (2132018414), error_307_message, error_4_message (2132018416) and
     * error_a11y_label (2132018417) sort as text, not as numbers. '3' (51) is below '4' (52), so
     * 307 comes before 4, and digits are below 'a' (97).
     */
    public static int error_300_message = 2132018414;
    public static int error_307_message = 2132018415;
    public static int error_4_message = 2132018416;
    public static int error_a11y_label = 2132018417;
    public static int error_answer_character_limit = 2132018418;
    /**
     * error_api_305_message (2132018419) and error_api_308_message (2132018420) follow the same
     * text order.
     */
    public static int error_api_305_message = 2132018419;
    public static int error_api_308_message = 2132018420;
    public static int error_chat_message_characters = 2132018421;
    public static int error_comment_must_be_less_characters = 2132018422;

    /**
     * error_duplicate_search_alert is 2132018425, three above
     * error_comment_must_be_less_characters (2132018422).
     */
    public static int error_duplicate_search_alert = 2132018425;
    public static int error_field_can_not_be_empty = 2132018426;
    public static int error_icon_content_description = 2132018427;
    public static int error_maximum_alerts_exeeded = 2132018428;
    public static int error_message_min_characters = 2132018429;
    public static int error_message_version_expired_update = 2132018430;
    public static int error_priceoffer_setprice = 2132018431;
    public static int error_privacy_policy = 2132018432;
    public static int error_push_notification_registration = 2132018433;
    public static int error_question_message_characters = 2132018434;
    public static int error_reason_not_enough_characters = 2132018435;
    public static int error_search_alert_characters = 2132018436;
    public static int error_search_alert_no_input = 2132018437;
    public static int error_search_term_characters = 2132018438;
    public static int error_use_a_valid_email = 2132018439;
    /**
     * error_use_a_valid_email (2132018439) precedes error_use_a_valid_number because 'e' is below
     * 'n'.
     */
    public static int error_use_a_valid_number = 2132018440;
    public static int estate = 2132018441;
    public static int estimated = 2132018442;
    /**
     * euro_currency (2132018443) is separate from delivery_euro_currency (2132018317), which is
     * 126 lower.
     */
    public static int euro_currency = 2132018443;
    public static int example_url = 2132018444;
    public static int excluding_postage = 2132018445;
    public static int expand_button_title = 2132018446;
    public static int expired_listings_are_no_longer_visible = 2132018447;
    public static int explore_memberships = 2132018448;
    public static int exposed_dropdown_menu_content_description = 2132018449;
    public static int fab_transformation_scrim_behavior = 2132018450;
    public static int fab_transformation_sheet_behavior = 2132018451;

    /**
     * This group starts at 2132018454, three above fab_transformation_sheet_behavior (2132018451).
     * fac sorts after fab because 'b' (98) is below 'c' (99).
     */
    public static int facebook_friends = 2132018454;
    public static int facebook_friends_list_empty = 2132018455;
    public static int facebook_friends_with_count = 2132018456;
    public static int facebook_invite_friends_default_text = 2132018457;
    public static int facebook_share_app_default_description = 2132018458;
    public static int facebook_share_app_link_name = 2132018459;
    public static int facebook_share_item_final_link_description = 2132018460;
    public static int facebook_share_item_link_caption = 2132018461;
    public static int facebook_share_item_link_name = 2132018462;
    public static int failed_to_link_account = 2132018463;
    /**
     * falied_to_send (2132018464) must be referenced as spelled. It follows the fai name before it
     * because 'i' (105) is below 'l' (108).
     */
    public static int falied_to_send = 2132018464;
    /**
     * The three fallback_menu_item_ fields run copy_link, open_in_browser, share_link (2132018465
     * to 2132018467).
     */
    public static int fallback_menu_item_copy_link = 2132018465;
    public static int fallback_menu_item_open_in_browser = 2132018466;
    public static int fallback_menu_item_share_link = 2132018467;

    /**
     * feedback_deal_success_button is 2132018469, two above fallback_menu_item_share_link.
     */
    public static int feedback_deal_success_button = 2132018469;
    public static int feedback_neutral = 2132018470;
    public static int feedback_rate_on_store = 2132018471;
    public static int few_more_steps = 2132018472;
    public static int filter_applied = 2132018473;
    public static int filter_date = 2132018474;
    public static int filter_default_subtitle = 2132018475;
    public static int filter_default_title = 2132018476;
    public static int filter_distance = 2132018477;
    public static int filter_price = 2132018478;
    public static int filter_title_sort = 2132018479;
    public static int filter_title_sort_by = 2132018480;
    public static int filter_tutorial = 2132018481;

    /**
     * firstname_too_short is 2132018483, two above filter_tutorial, and is separate from
     * First_name (2132017272). fil precedes fir because 'l' is below 'r'.
     */
    public static int firstname_too_short = 2132018483;
    public static int fixed_price_with_parentheses = 2132018484;
    public static int follow_us_on_instagram = 2132018485;
    public static int followed_item = 2132018486;
    public static int followers_list_empty = 2132018487;
    public static int followers_with_count = 2132018488;
    public static int following_list_empty = 2132018489;
    public static int following_with_count = 2132018490;
    /**
     * for_delivery, for_rent and for_sale (2132018491 to 2132018493) precede forgot_password
     * because '_' (95) is below 'g' (103).
     */
    public static int for_delivery = 2132018491;
    public static int for_rent = 2132018492;
    public static int for_sale = 2132018493;
    public static int forgot_password = 2132018494;
    public static int forgot_password_title = 2132018495;
    public static int friends_and_following_list = 2132018496;
    /**
     * from (2132018497) is a prefix of from_to (2132018498). front (2132018499) follows because
     * 'm' (109) is below 'n' (110) at the fourth character.
     */
    public static int from = 2132018497;
    public static int from_to = 2132018498;
    public static int front = 2132018499;
    public static int fuel_engine = 2132018500;
    public static int full_name = 2132018501;
    public static int full_required_data_adyen_privacy_policy = 2132018502;
    public static int fully_verified = 2132018503;
    public static int funds_available_body = 2132018504;

    /**
     * gdpr_message_body is 2132018507, three above funds_available_body (2132018504).
     */
    public static int gdpr_message_body = 2132018507;
    public static int get_emails = 2132018508;
    public static int get_notifications = 2132018509;
    public static int get_the_best_deals = 2132018510;
    public static int give_a_reason_for_your_review = 2132018511;
    public static int give_your_search_a_name = 2132018512;
    public static int go_back = 2132018513;
    public static int go_back_to_dialogue_to_define_place_buyer = 2132018514;
    public static int go_back_to_dialogue_to_define_place_seller = 2132018515;
    public static int go_to_manual_location_button_text = 2132018516;
    public static int go_to_settings = 2132018517;
    public static int go_to_sms_verification = 2132018518;

    /**
     * This field holds 2132018522, four above go_to_sms_verification (2132018518). The go_ names
     * sort before goo because '_' (95) is below 'o' (111).
     */
    public static int google_login_error = 2132018522;

    /**
     * goto_dealers_website (2132018524) follows the goo field because 'o' (111) is below 't' (116)
     * at the third character.
     */
    public static int goto_dealers_website = 2132018524;

    /**
     * handy_tools_for_buyers_and_sellers is 2132018526, two above goto_dealers_website.
     */
    public static int handy_tools_for_buyers_and_sellers = 2132018526;
    public static int hatchback = 2132018527;
    public static int have_changed_mymind = 2132018528;
    public static int having_trouble_get_help = 2132018529;
    public static int header_search_alerts = 2132018530;
    public static int header_trending_searches = 2132018531;
    public static int help_and_feedback = 2132018532;
    public static int hi_have_a_look_at_what_i_m_selling = 2132018533;
    public static int hide_bottom_view_on_scroll_behavior = 2132018534;
    /**
     * hide_password (2132018535) and show_password (2132019297) are 762 apart. They are separate
     * ids, and neither value is derived from the other.
     */
    public static int hide_password = 2132018535;
    public static int home = 2132018536;
    public static int hours_of_operation = 2132018537;
    public static int housing_rooms = 2132018538;
    public static int how_much_for_delivery = 2132018539;
    /**
     * i_accept_toc_and_pp (2132018540) and the other i_ names come before the iap_ names because
     * '_' (95) is below 'a' (97).
     */
    public static int i_accept_toc_and_pp = 2132018540;
    public static int i_agree = 2132018541;
    public static int i_didn_t_get_an_email = 2132018542;
    public static int i_would_like_to_pay_with = 2132018543;
    /**
     * iap_credit_1, iap_device_cant_make_payments and iap_photo_credit_1 (2132018544 to
     * 2132018546) sort by the letter after iap_: 'c', 'd', 'p'.
     */
    public static int iap_credit_1 = 2132018544;
    public static int iap_device_cant_make_payments = 2132018545;
    public static int iap_photo_credit_1 = 2132018546;
    public static int iap_store_more_fuctions = 2132018547;
    public static int iap_unspecified_error_occured = 2132018548;
    public static int iban = 2132018549;
    public static int icon_content_description = 2132018550;
    public static int if_you_want_the_item_shipped_enter_shipping_address = 2132018551;
    public static int ill_decide_later = 2132018552;
    public static int in_progress = 2132018553;
    /**
     * inbox_no_all_items, inbox_no_chats and inbox_no_news hold 2132018554 to 2132018556 in letter
     * order of their last word.
     */
    public static int inbox_no_all_items = 2132018554;
    public static int inbox_no_chats = 2132018555;
    public static int inbox_no_news = 2132018556;
    public static int indecent_behavior = 2132018557;
    public static int indeterminate = 2132018558;
    public static int invite_your_friends_or_follow_to_add_items = 2132018559;
    public static int item_condition_bottom_sheet_title = 2132018560;
    public static int item_condition_hint = 2132018561;
    public static int item_date_listed = 2132018562;
    public static int item_delist_confirmation_title = 2132018563;
    /**
     * The four item_delist_reason_ fields carry the suffixes 1, 2, 4 and 5 but have consecutive
     * ids 2132018564 to 2132018567. item_delist_reason_4 is therefore item_delist_reason_1 + 2,
     * not + 3; the suffix is not an offset.
     */
    public static int item_delist_reason_1 = 2132018564;
    public static int item_delist_reason_2 = 2132018565;
    public static int item_delist_reason_4 = 2132018566;
    public static int item_delist_reason_5 = 2132018567;
    public static int item_delist_title = 2132018568;
    public static int item_detail_counter_offer_blocker_dialog_description = 2132018569;
    public static int item_detail_question_characters = 2132018570;
    public static int item_dialog_can_rate_title = 2132018571;
    public static int item_dialog_listed_date_price = 2132018572;
    public static int item_dialog_listed_date_price_username = 2132018573;
    public static int item_dialog_soon_can_rate_title = 2132018574;
    public static int item_dialog_updated_date_price_username = 2132018575;
    public static int item_expires_at = 2132018576;
    public static int item_has_been_updated = 2132018577;
    /**
     * The four item_image_fragment_iap_ title fields go hot, plain, top, vip (2132018578 to
     * 2132018581). 'h' is below 't', title precedes top_title because 'i' (105) is below 'o'
     * (111), and 't' is below 'v'.
     */
    public static int item_image_fragment_iap_hot_title = 2132018578;
    public static int item_image_fragment_iap_title = 2132018579;
    public static int item_image_fragment_iap_top_title = 2132018580;
    public static int item_image_fragment_iap_vip_title = 2132018581;
    public static int item_isdamaged_missing_parts = 2132018582;
    public static int item_isnot_asdescribed = 2132018583;
    public static int item_listed_body = 2132018584;
    public static int item_listed_popup_1_message = 2132018585;
    public static int item_listed_popup_2_message = 2132018586;
    public static int item_more_offers = 2132018587;
    public static int item_no_private_messages = 2132018588;
    public static int item_not_received = 2132018589;
    public static int item_offer_accepted = 2132018590;
    public static int item_on_hold_message = 2132018591;
    public static int item_on_hold_title = 2132018592;
    public static int item_price_hint = 2132018593;
    public static int item_recommendation_see_more = 2132018594;
    public static int item_recommendation_title = 2132018595;
    public static int item_sold_body = 2132018596;
    public static int item_tutorial_subtitle = 2132018597;
    /**
     * item_tutorial_subtitle, item_tutorial_text_1, item_tutorial_text_2 and item_tutorial_title
     * hold 2132018597 to 2132018600, with subtitle first because 's' is below 't'.
     */
    public static int item_tutorial_text_1 = 2132018598;
    public static int item_tutorial_text_2 = 2132018599;
    public static int item_tutorial_title = 2132018600;
    public static int item_view_role_description = 2132018601;
    /**
     * The item_violates_terms_reason_ suffixes 1, 2, 3, 6, 7 and 8 map to consecutive ids
     * 2132018602 to 2132018607, so reason_6 is reason_1 + 3. The title field (2132018608) comes
     * last because 'r' is below 't'.
     */
    public static int item_violates_terms_reason_1 = 2132018602;
    public static int item_violates_terms_reason_2 = 2132018603;
    public static int item_violates_terms_reason_3 = 2132018604;
    public static int item_violates_terms_reason_6 = 2132018605;
    public static int item_violates_terms_reason_7 = 2132018606;
    public static int item_violates_terms_reason_8 = 2132018607;
    public static int item_violates_terms_title = 2132018608;
    /**
     * item_was_listed (2132018609) is followed by item_was_updated, which is a prefix of
     * item_was_updated_on (2132018611).
     */
    public static int item_was_listed = 2132018609;
    public static int item_was_updated = 2132018610;
    public static int item_was_updated_on = 2132018611;
    /**
     * The four joda_time_android_ fields run date_time, preposition_for_date,
     * preposition_for_time, relative_time (2132018612 to 2132018615).
     */
    public static int joda_time_android_date_time = 2132018612;
    public static int joda_time_android_preposition_for_date = 2132018613;
    public static int joda_time_android_preposition_for_time = 2132018614;
    public static int joda_time_android_relative_time = 2132018615;
    public static int keep_notifications_off = 2132018616;
    public static int kilometers = 2132018617;
    public static int km = 2132018618;
    /**
     * The kyc_ names run from 2132018619 to 2132018641, 23 fields. kyc_bank_details is a prefix of
     * kyc_bank_details_info, and the kyc_tier_2_ fields precede the kyc_tier_3_ ones because '2'
     * (50) is below '3' (51).
     */
    public static int kyc_bank_details = 2132018619;
    public static int kyc_bank_details_info = 2132018620;
    public static int kyc_form_header_text = 2132018621;
    public static int kyc_form_hint_date_of_birth = 2132018622;
    public static int kyc_form_hint_house_number = 2132018623;
    public static int kyc_form_toolbar_text = 2132018624;
    public static int kyc_input_form_first_name_empty_error = 2132018625;
    public static int kyc_input_form_last_name_empty_error = 2132018626;
    public static int kyc_save = 2132018627;
    public static int kyc_tier_2_error_message = 2132018628;
    public static int kyc_tier_2_help_center_button_text = 2132018629;
    public static int kyc_tier_2_screen_title = 2132018630;
    /**
     * Each kyc_tier_2 verification type has a subtitle and then a title on consecutive ids:
     * driver_licence at 2132018631 and 2132018632, id_card at 2132018633 and 2132018634, passport
     * at 2132018635 and 2132018636.
     */
    public static int kyc_tier_2_verification_type_driver_licence_subtitle = 2132018631;
    public static int kyc_tier_2_verification_type_driver_licence_title = 2132018632;
    public static int kyc_tier_2_verification_type_id_card_subtitle = 2132018633;
    public static int kyc_tier_2_verification_type_id_card_title = 2132018634;
    public static int kyc_tier_2_verification_type_passport_subtitle = 2132018635;
    public static int kyc_tier_2_verification_type_passport_title = 2132018636;
    public static int kyc_tier_3_adyen_privacy_policy_text = 2132018637;
    public static int kyc_tier_3_verification_type_bank_error = 2132018638;
    public static int kyc_tier_3_verification_type_bank_statement_subtitle = 2132018639;
    public static int kyc_tier_3_verification_type_bank_statement_title = 2132018640;
    public static int kyc_user_information_section_title = 2132018641;
    /**
     * label_created (2132018642) and label_other (2132018643) come after the kyc_ names because
     * 'k' is below 'l'.
     */
    public static int label_created = 2132018642;
    public static int label_other = 2132018643;
    /**
     * This field holds 2132018645, two above label_other. learn_more (2132018646), right after it,
     * is separate from Learn_more (2132017335), which is 1311 lower.
     */
    public static int learn_about_paypal = 2132018645;
    public static int learn_more = 2132018646;
    public static int legal = 2132018647;
    /**
     * The ten library_rxlocation_ fields (2132018648 to 2132018657) sort by suffix, with capitals
     * inside the name deciding the order. author precedes authorWebsite as a prefix; libraryName,
     * libraryVersion and libraryWebsite rise with 'N' (78), 'V' (86) and 'W' (87); licenseId
     * follows them because 'b' is below 'c'.
     */
    public static int library_rxlocation_author = 2132018648;
    public static int library_rxlocation_authorWebsite = 2132018649;
    public static int library_rxlocation_classPath = 2132018650;
    public static int library_rxlocation_isOpenSource = 2132018651;
    public static int library_rxlocation_libraryDescription = 2132018652;
    public static int library_rxlocation_libraryName = 2132018653;
    public static int library_rxlocation_libraryVersion = 2132018654;
    public static int library_rxlocation_libraryWebsite = 2132018655;
    public static int library_rxlocation_licenseId = 2132018656;
    public static int library_rxlocation_repositoryLink = 2132018657;
    /**
     * licence_plate_hint (2132018658) follows the library_ names because lib sorts before lic.
     */
    public static int licence_plate_hint = 2132018658;
    public static int licence_plate_input_button_error_continue = 2132018659;
    public static int link_bank_account = 2132018660;
    public static int link_your_wallet = 2132018661;
    public static int linked_bank_account = 2132018662;
    public static int linking_account = 2132018663;
    public static int linking_bank_account_pending = 2132018664;
    /**
     * list_as_collection_only_item (2132018665), list_item (2132018666), listed_in (2132018667)
     * and listing_delist_mark_as_sold_elsewhere_confirmation (2132018668) show three steps: 'a'
     * below 'i', '_' (95) below 'e' (101), then 'e' below 'i'.
     */
    public static int list_as_collection_only_item = 2132018665;
    public static int list_item = 2132018666;
    public static int listed_in = 2132018667;
    public static int listing_delist_mark_as_sold_elsewhere_confirmation = 2132018668;
    public static int listing_iap_cta = 2132018669;
    public static int listing_iap_description = 2132018670;
    public static int listing_iap_header = 2132018671;
    public static int listing_iap_title = 2132018672;
    public static int listing_notification_like_item_button_text = 2132018673;
    public static int loading_information_is_being_sent_subtitle = 2132018674;
    public static int loading_please_wait_title = 2132018675;
    public static int local_bitmap_uri_failed = 2132018676;
    /**
     * location_permission (2132018677) is the prefix of the four fields up to
     * location_permission_failed_text (2132018681).
     */
    public static int location_permission = 2132018677;
    public static int location_permission_app_settings = 2132018678;
    public static int location_permission_card_sell_message = 2132018679;
    public static int location_permission_card_sell_title = 2132018680;
    public static int location_permission_failed_text = 2132018681;
    /**
     * The login_body_ fields (2132018682 to 2132018689) go message, subtitle, title, then five
     * title_ forms. title precedes title_ask_question as a prefix.
     */
    public static int login_body_message = 2132018682;
    public static int login_body_subtitle = 2132018683;
    public static int login_body_title = 2132018684;
    public static int login_body_title_ask_question = 2132018685;
    public static int login_body_title_general = 2132018686;
    public static int login_body_title_listing = 2132018687;
    public static int login_body_title_make_offer = 2132018688;
    public static int login_body_title_others = 2132018689;
    /**
     * login_email_invalid_address (2132018690) precedes login_email_login_subtitle because 'i' is
     * below 'l'. login_email_register_title follows at 2132018693.
     */
    public static int login_email_invalid_address = 2132018690;
    public static int login_email_login_subtitle = 2132018691;
    public static int login_email_login_title = 2132018692;
    public static int login_email_register_title = 2132018693;
    public static int login_missing_profilepic = 2132018694;
    public static int login_register_field_missing = 2132018695;
    public static int login_register_invalid_email = 2132018696;
    public static int login_register_password_too_short = 2132018697;
    public static int login_register_title = 2132018698;
    public static int login_welcome_start = 2132018699;
    public static int login_with_email = 2132018700;
    public static int login_with_facebook = 2132018701;
    public static int login_with_google = 2132018702;
    public static int looking_for_addresses = 2132018703;
    public static int looking_for_something_specific = 2132018704;
    public static int looking_good_john = 2132018705;
    public static int lottie_registration_carousel = 2132018706;
    public static int love_the_peldarex_app = 2132018707;
    public static int love_us = 2132018708;
    /**
     * The sixteen m3_ fields (2132018709 to 2132018724) come before make_offers (2132018725)
     * because the digit '3' (51) is below 'a' (97) at the second character.
     */
    public static int m3_exceed_max_badge_text_suffix = 2132018709;
    public static int m3_ref_typeface_brand_medium = 2132018710;
    public static int m3_ref_typeface_brand_regular = 2132018711;
    public static int m3_ref_typeface_plain_medium = 2132018712;
    public static int m3_ref_typeface_plain_regular = 2132018713;
    /**
     * m3_sys_motion_easing_emphasized (2132018714) is the prefix of its accelerate, decelerate and
     * path_data forms (2132018715 to 2132018717). legacy and standard repeat the base, accelerate,
     * decelerate pattern.
     */
    public static int m3_sys_motion_easing_emphasized = 2132018714;
    public static int m3_sys_motion_easing_emphasized_accelerate = 2132018715;
    public static int m3_sys_motion_easing_emphasized_decelerate = 2132018716;
    public static int m3_sys_motion_easing_emphasized_path_data = 2132018717;
    public static int m3_sys_motion_easing_legacy = 2132018718;
    public static int m3_sys_motion_easing_legacy_accelerate = 2132018719;
    public static int m3_sys_motion_easing_legacy_decelerate = 2132018720;
    public static int m3_sys_motion_easing_linear = 2132018721;
    public static int m3_sys_motion_easing_standard = 2132018722;
    public static int m3_sys_motion_easing_standard_accelerate = 2132018723;
    public static int m3_sys_motion_easing_standard_decelerate = 2132018724;
    public static int make_offers = 2132018725;
    public static int make_your_offer = 2132018726;
    public static int manage_not_possible = 2132018727;
    public static int manage_saved_locations = 2132018728;
    /**
     * manage_subscription (2132018729) is a prefix of manage_subscription_url (2132018730).
     */
    public static int manage_subscription = 2132018729;
    public static int manage_subscription_url = 2132018730;
    /**
     * manual (2132018731) is a prefix of manual_location and manual_location_set_to.
     * manual_turn_on_location (2132018734) follows them because 'l' is below 't'.
     */
    public static int manual = 2132018731;
    public static int manual_location = 2132018732;
    public static int manual_location_set_to = 2132018733;
    public static int manual_turn_on_location = 2132018734;
    public static int manual_turn_on_location_device = 2132018735;
    public static int mark_all_as_read = 2132018736;
    /**
     * The mark_ fields end at mark_your_favourite_items (2132018739), and marked_available
     * (2132018740) follows because '_' (95) is below 'e' (101). market_url (2132018742) comes
     * after the marked_ names since 'd' is below 't'.
     */
    public static int mark_as_rented = 2132018737;
    public static int mark_as_sold = 2132018738;
    public static int mark_your_favourite_items = 2132018739;
    public static int marked_available = 2132018740;
    public static int marked_not_available = 2132018741;
    public static int market_url = 2132018742;
    /**
     * material_clock_display_divider (2132018743) and material_clock_toggle_content_description
     * (2132018744) are consecutive despite the blank line between them.
     */
    public static int material_clock_display_divider = 2132018743;

    public static int material_clock_toggle_content_description = 2132018744;
    public static int material_hour_24h_suffix = 2132018745;
    public static int material_hour_selection = 2132018746;
    public static int material_hour_suffix = 2132018747;
    public static int material_minute_selection = 2132018748;
    public static int material_minute_suffix = 2132018749;
    /**
     * The five material_motion_easing_ fields (2132018750 to 2132018754) are separate from the
     * m3_sys_motion_easing_ fields, although some suffixes match.
     */
    public static int material_motion_easing_accelerated = 2132018750;
    public static int material_motion_easing_decelerated = 2132018751;
    public static int material_motion_easing_emphasized = 2132018752;
    public static int material_motion_easing_linear = 2132018753;
    public static int material_motion_easing_standard = 2132018754;
    /**
     * material_slider_range_end (2132018755) precedes material_slider_range_start (2132018756)
     * because 'e' is below 's'. range_end and range_start later in the file follow the same order.
     */
    public static int material_slider_range_end = 2132018755;
    public static int material_slider_range_start = 2132018756;
    public static int material_slider_value = 2132018757;
    /**
     * material_timepicker_am (2132018758) and material_timepicker_pm (2132018762) are four apart,
     * with clock_mode_description, hour and minute between them.
     */
    public static int material_timepicker_am = 2132018758;
    public static int material_timepicker_clock_mode_description = 2132018759;
    public static int material_timepicker_hour = 2132018760;
    public static int material_timepicker_minute = 2132018761;
    public static int material_timepicker_pm = 2132018762;
    public static int material_timepicker_select_time = 2132018763;
    public static int material_timepicker_text_input_mode_description = 2132018764;
    public static int membership = 2132018765;
    public static int menu_search_alerts = 2132018766;
    public static int menu_search_alerts_info = 2132018767;
    public static int message_failed_to_send = 2132018768;
    public static int message_failed_to_send_body = 2132018769;
    public static int messenger_send_button_text = 2132018770;
    /**
     * mileage (2132018771) is a prefix of mileage_unit_selection_title. min (2132018773) follows
     * because 'l' (108) is below 'n' (110) at the third character.
     */
    public static int mileage = 2132018771;
    public static int mileage_unit_selection_title = 2132018772;
    public static int min = 2132018773;
    public static int model = 2132018774;
    /**
     * money_back_guarantee (2132018775) follows model because 'd' is below 'n' at the third
     * character.
     */
    public static int money_back_guarantee = 2132018775;
    public static int money_back_guarantee_details = 2132018776;
    public static int more = 2132018777;
    public static int more_car_details = 2132018778;
    public static int more_cars_from_this_dealer = 2132018779;
    public static int more_details = 2132018780;
    public static int more_info = 2132018781;
    public static int more_info_coming_soon = 2132018782;
    public static int more_information_at = 2132018783;
    public static int more_shop_items = 2132018784;
    public static int more_than = 2132018785;
    public static int move_map_hint = 2132018786;
    public static int mpv = 2132018787;
    /**
     * The mtrl_ names span 2132018788 to 2132018849, 62 fields, and precede my_country_only
     * (2132018850) because 't' (116) is below 'y' (121) at the second character.
     */
    public static int mtrl_badge_numberless_content_description = 2132018788;
    /**
     * The checkbox_button_icon_path_ fields (2132018789 to 2132018792) come before the
     * checkbox_button_path_ fields (2132018793 to 2132018796) because 'i' is below 'p'.
     */
    public static int mtrl_checkbox_button_icon_path_checked = 2132018789;
    public static int mtrl_checkbox_button_icon_path_group_name = 2132018790;
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2132018791;
    public static int mtrl_checkbox_button_icon_path_name = 2132018792;
    public static int mtrl_checkbox_button_path_checked = 2132018793;
    public static int mtrl_checkbox_button_path_group_name = 2132018794;
    public static int mtrl_checkbox_button_path_name = 2132018795;
    public static int mtrl_checkbox_button_path_unchecked = 2132018796;
    public static int mtrl_checkbox_state_description_checked = 2132018797;
    public static int mtrl_checkbox_state_description_indeterminate = 2132018798;
    public static int mtrl_checkbox_state_description_unchecked = 2132018799;
    public static int mtrl_chip_close_icon_content_description = 2132018800;
    public static int mtrl_exceed_max_badge_number_content_description = 2132018801;
    public static int mtrl_exceed_max_badge_number_suffix = 2132018802;
    /**
     * The mtrl_picker_ fields run from 2132018803 to 2132018839, 37 in all. mtrl_picker_cancel
     * (2132018808) and mtrl_picker_confirm (2132018809) are distinct from mtrl_timepicker_cancel
     * and mtrl_timepicker_confirm (2132018848 and 2132018849).
     */
    public static int mtrl_picker_a11y_next_month = 2132018803;
    public static int mtrl_picker_a11y_prev_month = 2132018804;
    public static int mtrl_picker_announce_current_range_selection = 2132018805;
    public static int mtrl_picker_announce_current_selection = 2132018806;
    public static int mtrl_picker_announce_current_selection_none = 2132018807;
    public static int mtrl_picker_cancel = 2132018808;
    public static int mtrl_picker_confirm = 2132018809;
    public static int mtrl_picker_date_header_selected = 2132018810;
    public static int mtrl_picker_date_header_title = 2132018811;
    public static int mtrl_picker_date_header_unselected = 2132018812;
    public static int mtrl_picker_day_of_week_column_header = 2132018813;
    public static int mtrl_picker_end_date_description = 2132018814;
    public static int mtrl_picker_invalid_format = 2132018815;
    /**
     * mtrl_picker_invalid_format (2132018815) is a prefix of invalid_format_example and
     * invalid_format_use. invalid_range (2132018818) follows because 'f' is below 'r'.
     */
    public static int mtrl_picker_invalid_format_example = 2132018816;
    public static int mtrl_picker_invalid_format_use = 2132018817;
    public static int mtrl_picker_invalid_range = 2132018818;
    public static int mtrl_picker_navigate_to_current_year_description = 2132018819;
    public static int mtrl_picker_navigate_to_year_description = 2132018820;
    public static int mtrl_picker_out_of_range = 2132018821;
    public static int mtrl_picker_range_header_only_end_selected = 2132018822;
    public static int mtrl_picker_range_header_only_start_selected = 2132018823;
    public static int mtrl_picker_range_header_selected = 2132018824;
    public static int mtrl_picker_range_header_title = 2132018825;
    public static int mtrl_picker_range_header_unselected = 2132018826;
    public static int mtrl_picker_save = 2132018827;
    public static int mtrl_picker_start_date_description = 2132018828;
    public static int mtrl_picker_text_input_date_hint = 2132018829;
    public static int mtrl_picker_text_input_date_range_end_hint = 2132018830;
    public static int mtrl_picker_text_input_date_range_start_hint = 2132018831;
    /**
     * The text_input abbreviations go day, month, year (2132018832 to 2132018834), which here
     * matches letter order.
     */
    public static int mtrl_picker_text_input_day_abbr = 2132018832;
    public static int mtrl_picker_text_input_month_abbr = 2132018833;
    public static int mtrl_picker_text_input_year_abbr = 2132018834;
    public static int mtrl_picker_today_description = 2132018835;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132018836;
    public static int mtrl_picker_toggle_to_day_selection = 2132018837;
    public static int mtrl_picker_toggle_to_text_input_mode = 2132018838;
    public static int mtrl_picker_toggle_to_year_selection = 2132018839;
    /**
     * mtrl_switch_thumb_group_name (2132018840) precedes the thumb_path_ fields (from 2132018841)
     * because 'g' is below 'p'. The path suffixes run checked, morphing, name, pressed, unchecked.
     */
    public static int mtrl_switch_thumb_group_name = 2132018840;
    public static int mtrl_switch_thumb_path_checked = 2132018841;
    public static int mtrl_switch_thumb_path_morphing = 2132018842;
    public static int mtrl_switch_thumb_path_name = 2132018843;
    public static int mtrl_switch_thumb_path_pressed = 2132018844;
    public static int mtrl_switch_thumb_path_unchecked = 2132018845;
    public static int mtrl_switch_track_decoration_path = 2132018846;
    public static int mtrl_switch_track_path = 2132018847;
    public static int mtrl_timepicker_cancel = 2132018848;
    public static int mtrl_timepicker_confirm = 2132018849;
    /**
     * my_country_only (2132018850) and only_my_country (2132018951) are separate fields 101 apart,
     * with the words in a different order.
     */
    public static int my_country_only = 2132018850;
    public static int my_premium_membership = 2132018851;
    public static int my_peldarex_wallet = 2132018852;
    public static int my_standard_membership = 2132018853;
    /**
     * my_vouchers (2132018854) is the last my_ name. The six fields from 2132018855 to 2132018860
     * start with my followed by a letter and come after it, because '_' (95) is below 's' (115).
     */
    public static int my_vouchers = 2132018854;
    public static int myshpock_dialog_unread_message = 2132018855;
    public static int myshpock_logout_button_title = 2132018856;
    public static int myshpock_profile_link_ratings_default = 2132018857;
    public static int myshpock_profile_link_ratings_title = 2132018858;
    public static int myshpock_settings_terms_title = 2132018859;
    public static int myshpock_stream_unread_messages_count = 2132018860;
    /**
     * name (2132018861) is four below native_share_app_default_text (2132018865). nam precedes nat
     * because 'm' is below 't'.
     */
    public static int name = 2132018861;

    public static int native_share_app_default_text = 2132018865;
    public static int native_share_item_default_text = 2132018866;
    public static int native_share_user_text = 2132018867;

    /**
     * navigation_menu is 2132018870, three above native_share_user_text.
     */
    public static int navigation_menu = 2132018870;
    public static int new_items_listed = 2132018871;
    /**
     * new_password (2132018872) is a prefix of new_password_explanation, and new_search_alert
     * (2132018874) follows them ('p' below 's'). newest_listing_first (2132018875) comes after the
     * new_ names because '_' (95) is below 'e' (101).
     */
    public static int new_password = 2132018872;
    public static int new_password_explanation = 2132018873;
    public static int new_search_alert = 2132018874;
    public static int newest_listing_first = 2132018875;
    /**
     * newsFromPeldarex (2132018876) and news_from_peldarex (2132018877) differ only in how the words
     * are joined, and they have different ids. Renaming either into the other's style would clash
     * with the field that already has that name.
     */
    public static int newsFromPeldarex = 2132018876;
    public static int news_from_peldarex = 2132018877;
    public static int no_active_listings = 2132018878;
    public static int no_address_found = 2132018879;
    public static int no_bank_details_available = 2132018880;
    public static int no_category_selected_message = 2132018881;
    public static int no_content_list_on_search = 2132018882;
    public static int no_fees = 2132018883;
    public static int no_internet_connection_message = 2132018884;
    public static int no_internet_connection_title = 2132018885;
    public static int no_limits = 2132018886;
    public static int no_matching_categories_found = 2132018887;
    public static int no_messages_between_you_and_other_person_yet = 2132018888;
    public static int no_offers_yet_promote = 2132018889;
    public static int no_results_body = 2132018890;
    public static int no_results_header = 2132018891;
    public static int no_saved_searches = 2132018892;
    public static int no_suggestions_for_found = 2132018893;
    public static int no_vouchers_right_now = 2132018894;
    /**
     * The twenty nolocation_ fields (2132018895 to 2132018914) follow no_vouchers_right_now
     * because '_' (95) is below 'l' (108). none_active_vouchers (2132018915) comes after them
     * because 'l' is below 'n'.
     */
    public static int nolocation_buy_app_settings_message = 2132018895;
    public static int nolocation_buy_device_settings_message = 2132018896;
    public static int nolocation_buy_permission_message = 2132018897;
    public static int nolocation_buy_permission_title = 2132018898;
    public static int nolocation_discover_app_settings_message = 2132018899;
    public static int nolocation_discover_app_settings_title = 2132018900;
    public static int nolocation_discover_device_settings_message = 2132018901;
    public static int nolocation_discover_permission_message = 2132018902;
    public static int nolocation_discover_permission_title = 2132018903;
    /**
     * nolocation_message_b and nolocation_message_c (2132018904, 2132018905) pair with
     * nolocation_title_b and nolocation_title_c (2132018912, 2132018913). Here each title id is
     * eight above its message id.
     */
    public static int nolocation_message_b = 2132018904;
    public static int nolocation_message_c = 2132018905;
    public static int nolocation_message_permission_dialog = 2132018906;
    public static int nolocation_message_permission_sell_screen = 2132018907;
    public static int nolocation_message_sell_location_service = 2132018908;
    public static int nolocation_message_settings_sell_screen = 2132018909;
    public static int nolocation_timeout_message = 2132018910;
    public static int nolocation_timeout_title = 2132018911;
    public static int nolocation_title_b = 2132018912;
    public static int nolocation_title_c = 2132018913;
    public static int nolocation_title_settings_sell_screen = 2132018914;
    public static int none_active_vouchers = 2132018915;
    public static int not_delivered_outside_uk = 2132018916;
    public static int not_selected = 2132018917;
    public static int not_set = 2132018918;
    public static int nothing_bought_yet = 2132018919;
    public static int nothing_sold_yet = 2132018920;
    public static int nothing_to_withdraw = 2132018921;
    public static int notice_report_warning = 2132018922;
    /**
     * notification_channel_name_default (2132018923) starts the notification_ names.
     * notifications_are_turned_off (2132018931) comes after them because '_' (95) is below 's'
     * (115).
     */
    public static int notification_channel_name_default = 2132018923;
    public static int notification_preferences_activity_header = 2132018924;
    /**
     * The six notification_settings_ fields go all_title, minimal_description, minimal_title,
     * section_header, some_description, some_title (2132018925 to 2132018930).
     */
    public static int notification_settings_all_title = 2132018925;
    public static int notification_settings_minimal_description = 2132018926;
    public static int notification_settings_minimal_title = 2132018927;
    public static int notification_settings_section_header = 2132018928;
    public static int notification_settings_some_description = 2132018929;
    public static int notification_settings_some_title = 2132018930;
    public static int notifications_are_turned_off = 2132018931;

    /**
     * number_of_ratings is 2132018935, four above notifications_are_turned_off.
     */
    public static int number_of_ratings = 2132018935;
    public static int offer_not_serious = 2132018936;
    public static int offers_within = 2132018937;

    /**
     * okay (2132018946) is nine above offers_within (2132018937) and separate from OK
     * (2132017373). off precedes oka because 'f' (102) is below 'k' (107).
     */
    public static int okay = 2132018946;
    public static int once_you_ve_made_a_deal = 2132018947;
    public static int one_courier_available = 2132018948;
    public static int one_more_step = 2132018949;
    public static int one_voucher_for_each_deal = 2132018950;
    public static int only_my_country = 2132018951;
    public static int open_chat = 2132018952;
    public static int open_email_app = 2132018953;
    public static int optional = 2132018954;
    public static int options = 2132018955;
    public static int or = 2132018956;
    public static int other = 2132018957;

    /**
     * This field holds 2132018959, two above other.
     */
    public static int paid_with_paypal_for_buyer = 2132018959;
    public static int paid_with_paypal_for_seller = 2132018960;
    /**
     * parcel_delivered (2132018961) and parcel_size_item_price_includes_shipping (2132018962) are
     * ordered by 'd' being below 's'.
     */
    public static int parcel_delivered = 2132018961;
    public static int parcel_size_item_price_includes_shipping = 2132018962;
    public static int partner = 2132018963;
    public static int partner_not_responding = 2132018964;
    /**
     * password_empty, password_is_not_correct, password_toggle_content_description and
     * password_too_short hold 2132018965 to 2132018968. The last two split on 'g' (103) being
     * below 'o' (111).
     */
    public static int password_empty = 2132018965;
    public static int password_is_not_correct = 2132018966;
    public static int password_toggle_content_description = 2132018967;
    public static int password_too_short = 2132018968;
    /**
     * The four path_password_ fields (2132018969 to 2132018972) follow the password_ names because
     * 's' (115) is below 't' (116) at the third character, pas against pat.
     */
    public static int path_password_eye = 2132018969;
    public static int path_password_eye_mask_strike_through = 2132018970;
    public static int path_password_eye_mask_visible = 2132018971;
    public static int path_password_strike_through = 2132018972;

    /**
     * This field holds 2132018975, three above path_password_strike_through. pay follows pat
     * because 't' is below 'y'.
     */
    public static int paying_with_paypal = 2132018975;

    /**
     * payment_guarantee is 2132018980, five above the field before it. payi sorts before paym
     * because 'i' (105) is below 'm' (109).
     */
    public static int payment_guarantee = 2132018980;
    public static int payment_is_not_authorized = 2132018981;

    /**
     * This group starts at 2132018983, two above payment_is_not_authorized.
     */
    public static int paypal_billing_address_message = 2132018983;
    public static int paypal_country_note = 2132018984;
    public static int paypal_payment_failed_buyer = 2132018985;
    public static int paypal_payment_failed_seller = 2132018986;
    /**
     * pending (2132018987) is a prefix of pending_transactions, which is in turn a prefix of
     * pending_transactions_copy and pending_transactions_headline (2132018988 to 2132018990).
     */
    public static int pending = 2132018987;
    public static int pending_transactions = 2132018988;
    public static int pending_transactions_copy = 2132018989;
    public static int pending_transactions_headline = 2132018990;
    /**
     * per (2132018991) is a prefix of per_month. The permission_card_storage_ fields follow
     * because '_' (95) is below 'm' (109).
     */
    public static int per = 2132018991;
    public static int per_month = 2132018992;
    public static int permission_card_storage_text = 2132018993;
    public static int permission_card_storage_title = 2132018994;
    public static int petrol = 2132018995;
    public static int phone_number_optional = 2132018996;
    /**
     * photo_tips (2132018997) is followed, across a blank line, by photo_tips_subtitle_four
     * (2132018998). The subtitle and title suffixes are number words sorted as text (four, one,
     * three, two), so photo_tips_subtitle_one is 2132018999 and not the first of its group, and
     * photo_tips_title_two is last at 2132019005.
     */
    public static int photo_tips = 2132018997;

    public static int photo_tips_subtitle_four = 2132018998;
    public static int photo_tips_subtitle_one = 2132018999;
    public static int photo_tips_subtitle_three = 2132019000;
    public static int photo_tips_subtitle_two = 2132019001;
    public static int photo_tips_title_four = 2132019002;
    public static int photo_tips_title_one = 2132019003;
    public static int photo_tips_title_three = 2132019004;
    public static int photo_tips_title_two = 2132019005;
    public static int pick_from_library = 2132019006;
    /**
     * The please_ fields (2132019007 to 2132019020) precede plus_for_delivery (2132019021) because
     * 'e' is below 'u'.
     */
    public static int please_add_a_review = 2132019007;
    public static int please_add_at_least_one_photo = 2132019008;
    public static int please_add_bank_details = 2132019009;
    public static int please_change_your_search_term = 2132019010;
    public static int please_enter_a_delivery_address = 2132019011;
    public static int please_enter_your_offer = 2132019012;
    public static int please_give_us_more_details = 2132019013;
    public static int please_link_a_bank_account = 2132019014;
    public static int please_select_an_action = 2132019015;
    public static int please_take_a_minute = 2132019016;
    public static int please_try_again = 2132019017;
    public static int please_turn_on_location_services = 2132019018;
    public static int please_update_version_from_play_store = 2132019019;
    public static int please_wait_to_see_the_courier_options = 2132019020;
    public static int plus_for_delivery = 2132019021;
    /**
     * point_of_sale (2132019022) is the prefix of the three point_of_sale_exp_ fields.
     * point_of_sale_explanation (2132019026) comes after them because '_' (95) is below 'l' (108).
     */
    public static int point_of_sale = 2132019022;
    public static int point_of_sale_exp_body = 2132019023;
    public static int point_of_sale_exp_cta = 2132019024;
    public static int point_of_sale_exp_title = 2132019025;
    public static int point_of_sale_explanation = 2132019026;
    /**
     * The popup_ fields span 2132019027 to 2132019057, 31 in all. The three
     * popup_accept_offer_confirmation_ fields go buyer_message, message, seller_message, since 'b'
     * is below 'm' and 'm' is below 's'.
     */
    public static int popup_accept_offer_confirmation_buyer_message = 2132019027;
    public static int popup_accept_offer_confirmation_message = 2132019028;
    public static int popup_accept_offer_confirmation_seller_message = 2132019029;
    public static int popup_alert_info_dialog_message = 2132019030;
    /**
     * popup_cancelation_action_sheet_option_1 to _3 are consecutive, 2132019031 to 2132019033.
     */
    public static int popup_cancelation_action_sheet_option_1 = 2132019031;
    public static int popup_cancelation_action_sheet_option_2 = 2132019032;
    public static int popup_cancelation_action_sheet_option_3 = 2132019033;
    public static int popup_confirm_deal_buyer_title = 2132019034;
    public static int popup_confirm_offer_buyer_message = 2132019035;
    public static int popup_confirm_offer_seller_message = 2132019036;
    public static int popup_deal_closed = 2132019037;
    public static int popup_dismiss = 2132019038;
    /**
     * popup_email_verification_filed_message (2132019039) and popup_sms_verification_filed_message
     * (2132019056) share a suffix as spelled, and references must match it exactly.
     */
    public static int popup_email_verification_filed_message = 2132019039;
    public static int popup_free_item_confirmation_message = 2132019040;
    public static int popup_free_item_confirmation_title = 2132019041;
    public static int popup_mark_as_rented_confirmation_message = 2132019042;
    public static int popup_mark_as_sold_confirmation_message = 2132019043;
    /**
     * popup_password_new_title and popup_password_reset_title (2132019044, 2132019045) precede the
     * two popup_password_verification_ fields because 'n' and 'r' are below 'v'.
     */
    public static int popup_password_new_title = 2132019044;
    public static int popup_password_reset_title = 2132019045;
    public static int popup_password_verification_forgot_message = 2132019046;
    public static int popup_password_verification_new_message = 2132019047;
    public static int popup_product_delist_message = 2132019048;
    public static int popup_remove_answer_confirmation_message = 2132019049;
    public static int popup_remove_answer_confirmation_title = 2132019050;
    public static int popup_remove_question_confirmation_message = 2132019051;
    public static int popup_remove_question_confirmation_title = 2132019052;
    public static int popup_report_user = 2132019053;
    public static int popup_resolve_issue_content = 2132019054;
    public static int popup_resolve_issue_title = 2132019055;
    public static int popup_sms_verification_filed_message = 2132019056;
    public static int popup_sms_verification_number_title = 2132019057;
    /**
     * post_code (2132019058) is a prefix of post_code_cannot_be_empty. The postage_ names follow
     * because '_' (95) is below 'a' (97), and postcode_input_info (2132019067) comes after them
     * because 'a' is below 'c'; post_code and postcode are different names.
     */
    public static int post_code = 2132019058;
    public static int post_code_cannot_be_empty = 2132019059;
    public static int postage_delivery_estimation_explained = 2132019060;
    /**
     * postage_price_max_error (2132019061) precedes postage_price_min_error (2132019062) because
     * 'a' is below 'i'.
     */
    public static int postage_price_max_error = 2132019061;
    public static int postage_price_min_error = 2132019062;
    public static int postage_royal_mail_info = 2132019063;
    /**
     * The three postage_tutorial_step_ fields run one, three, two (2132019064 to 2132019066) by
     * letter, so step two holds the highest id.
     */
    public static int postage_tutorial_step_one_title = 2132019064;
    public static int postage_tutorial_step_three_title = 2132019065;
    public static int postage_tutorial_step_two_title = 2132019066;
    public static int postcode_input_info = 2132019067;
    public static int pound_sterling_currency = 2132019068;
    /**
     * The five pp_card_ fields (2132019069 to 2132019073) come before the three pp_status_ fields
     * (2132019074 to 2132019076) because 'c' is below 's'.
     */
    public static int pp_card_approve_button = 2132019069;
    public static int pp_card_approve_not_connected_button = 2132019070;
    public static int pp_card_decline_button = 2132019071;
    public static int pp_card_info_text = 2132019072;
    public static int pp_card_title = 2132019073;
    public static int pp_status_completed = 2132019074;
    public static int pp_status_failed = 2132019075;
    public static int pp_status_initiated = 2132019076;
    /**
     * preference_copied (2132019077), premium (2132019078) and pretty_time_locale (2132019080)
     * split on their fourth character: 'f', 'm', 't'.
     */
    public static int preference_copied = 2132019077;
    public static int premium = 2132019078;
    public static int premium_membership = 2132019079;
    public static int pretty_time_locale = 2132019080;
    /**
     * The five price_ fields (2132019081 to 2132019085) go delivery, for_delivery, high_to_low,
     * low_to_high, with_voucher.
     */
    public static int price_delivery = 2132019081;
    public static int price_for_delivery = 2132019082;
    public static int price_high_to_low = 2132019083;
    public static int price_low_to_high = 2132019084;
    public static int price_with_voucher = 2132019085;
    /**
     * privacy_policy (2132019086) is the prefix of the four fields up to privacy_policy_body
     * (2132019090), and privacy_settings follows them. private_message (2132019092) comes after
     * the privacy names because 'c' (99) is below 't' (116).
     */
    public static int privacy_policy = 2132019086;
    public static int privacy_policy_accept = 2132019087;
    public static int privacy_policy_alert_description = 2132019088;
    public static int privacy_policy_alert_title = 2132019089;
    public static int privacy_policy_body = 2132019090;
    public static int privacy_settings = 2132019091;
    public static int private_message = 2132019092;
    public static int problem_with_internet_connection = 2132019093;
    public static int profile_completion = 2132019094;
    public static int profile_picture = 2132019095;
    public static int profile_verification = 2132019096;

    /**
     * promote is 2132019098, two above profile_verification (2132019096). prof precedes prom
     * because 'f' is below 'm'.
     */
    public static int promote = 2132019098;
    public static int promote_for = 2132019099;
    public static int promote_items_individually_on_selling_list = 2132019100;
    public static int promote_using_your_credit = 2132019101;
    public static int promote_your_item = 2132019102;
    public static int promote_your_item_and_sell_even_faster = 2132019103;
    /**
     * promotionsAndDiscount (2132019104) follows promote_your_item_and_sell_even_faster because
     * 'e' (101) is below 'i' (105) at the seventh character.
     */
    public static int promotionsAndDiscount = 2132019104;
    /**
     * property (2132019105) is the prefix of the six property_filter fields and of property_type
     * (2132019112). property_filter_square_feet precedes property_filter_square_meter because 'f'
     * is below 'm'.
     */
    public static int property = 2132019105;
    public static int property_filter = 2132019106;
    public static int property_filter_any = 2132019107;
    public static int property_filter_number_rooms = 2132019108;
    public static int property_filter_or_more = 2132019109;
    public static int property_filter_square_feet = 2132019110;
    public static int property_filter_square_meter = 2132019111;
    public static int property_type = 2132019112;
    /**
     * push_notification_warning_button, push_notification_warning_description and
     * push_notification_warning_title (2132019113 to 2132019115) are ordered 'b', 'd', 't'.
     */
    public static int push_notification_warning_button = 2132019113;
    public static int push_notification_warning_description = 2132019114;
    public static int push_notification_warning_title = 2132019115;
    public static int question_date_when = 2132019116;
    /**
     * quick_filter_dash and quick_filter_ellipsis (2132019117, 2132019118) precede quick_filters
     * (2132019119) because '_' (95) is below 's' (115).
     */
    public static int quick_filter_dash = 2132019117;
    public static int quick_filter_ellipsis = 2132019118;
    public static int quick_filters = 2132019119;
    /**
     * range_end (2132019120) precedes range_start (2132019121). The same pair exists with the
     * material_slider_ prefix at 2132018755 and 2132018756.
     */
    public static int range_end = 2132019120;
    public static int range_start = 2132019121;
    /**
     * The names from rating_card_happy_message to rating_stars_body_reason_for_2_stars (2132019122
     * to 2132019130) come before ratings_text (2132019131), because '_' (95) is below 's' (115).
     */
    public static int rating_card_happy_message = 2132019122;
    public static int rating_count = 2132019123;
    public static int rating_default_title = 2132019124;
    /**
     * The five rating_meaning_ fields are consecutive, 2132019125 to 2132019129, so with the
     * values assigned here rating_meaning_1 + 4 equals rating_meaning_5.
     */
    public static int rating_meaning_1 = 2132019125;
    public static int rating_meaning_2 = 2132019126;
    public static int rating_meaning_3 = 2132019127;
    public static int rating_meaning_4 = 2132019128;
    public static int rating_meaning_5 = 2132019129;
    public static int rating_stars_body_reason_for_2_stars = 2132019130;
    public static int ratings_text = 2132019131;
    /**
     * reactivate (2132019132) precedes read_less because 'c' is below 'd' at the fourth character.
     * read_less and read_more follow as 'l' is below 'm'.
     */
    public static int reactivate = 2132019132;
    public static int read_less = 2132019133;
    public static int read_more = 2132019134;
    public static int read_our_photo_tips = 2132019135;
    public static int receive_email_again = 2132019136;
    public static int referral_toolbar_text = 2132019137;
    public static int registration_last_name_explanation = 2132019138;
    public static int registration_log_in = 2132019139;
    public static int registration_year = 2132019140;
    public static int relevance = 2132019141;
    public static int relist_item_confirmation_title = 2132019142;
    public static int relist_successful_title = 2132019143;
    /**
     * remove (2132019144) is the prefix of the six remove_ fields ending at remove_this_voucher
     * (2132019150). remove_from_watchlist is in turn a prefix of
     * remove_from_watchlist_confirmation_message.
     */
    public static int remove = 2132019144;
    public static int remove_from_watchlist = 2132019145;
    public static int remove_from_watchlist_confirmation_message = 2132019146;
    public static int remove_listing = 2132019147;
    public static int remove_saved_search = 2132019148;
    public static int remove_saved_search_message = 2132019149;
    public static int remove_this_voucher = 2132019150;
    /**
     * report_issue (2132019151) is the prefix of the ten report_issue_form_ fields (2132019152 to
     * 2132019161). reported_an_issue (2132019164) follows the report_ names because '_' (95) is
     * below 'e' (101).
     */
    public static int report_issue = 2132019151;
    public static int report_issue_form_button_text = 2132019152;
    /**
     * report_issue_form_email_hint and report_issue_form_email_invalid_error (2132019155,
     * 2132019156) precede report_issue_form_emails_matching_error (2132019157) because '_' is
     * below 's'.
     */
    public static int report_issue_form_confirm_email_hint = 2132019153;
    public static int report_issue_form_description_hint = 2132019154;
    public static int report_issue_form_email_hint = 2132019155;
    public static int report_issue_form_email_invalid_error = 2132019156;
    public static int report_issue_form_emails_matching_error = 2132019157;
    public static int report_issue_form_missing_description_error = 2132019158;
    public static int report_issue_form_photo_error = 2132019159;
    public static int report_issue_form_photo_picker_hint = 2132019160;
    public static int report_issue_form_photos_placeholder_title = 2132019161;
    public static int report_item_confirmation_message = 2132019162;
    public static int report_item_reason_prompt = 2132019163;
    public static int reported_an_issue = 2132019164;
    public static int reporting_confirmation_check = 2132019165;
    public static int request_paypal = 2132019166;
    public static int requested_paypal_payment = 2132019167;
    /**
     * resend (2132019169) is a prefix of resend_email and resend_email_dialog_title.
     * reset_password_invalid_token (2132019172) follows because 'n' is below 't'.
     */
    public static int required = 2132019168;
    public static int resend = 2132019169;
    public static int resend_email = 2132019170;
    public static int resend_email_dialog_title = 2132019171;
    public static int reset_password_invalid_token = 2132019172;
    public static int reset_sold_item_confirmation_message = 2132019173;
    public static int resolve_url_chooser_title = 2132019174;
    public static int resolve_your_issues = 2132019175;
    /**
     * The three restore_ fields (2132019176 to 2132019178) precede
     * restricted_feedback_sent_message because 'o' (111) is below 'r' (114).
     */
    public static int restore_failed = 2132019176;
    public static int restore_purchases = 2132019177;
    public static int restore_success = 2132019178;
    public static int restricted_feedback_sent_message = 2132019179;
    public static int restrictions_description = 2132019180;
    public static int retrieving_location = 2132019181;
    public static int retype_password = 2132019182;
    public static int royal_mail_summary_description_format = 2132019183;

    /**
     * sale_price is 2132019191, eight above the field before it, so the values from 2132019184 to
     * 2132019190 belong to no field here.
     */
    public static int sale_price = 2132019191;
    public static int saloon = 2132019192;
    /**
     * save (2132019193) is a prefix of save_2 (2132019194), and save_2 precedes save_a_new_search
     * because the digit '2' (50) is below 'a' (97).
     */
    public static int save = 2132019193;
    public static int save_2 = 2132019194;
    public static int save_a_new_search = 2132019195;
    public static int save_location_body = 2132019196;
    public static int save_location_title = 2132019197;
    public static int save_search = 2132019198;
    public static int save_this_search = 2132019199;
    /**
     * saved_location_address (2132019200) precedes saved_locations (2132019201) because '_' is
     * below 's'.
     */
    public static int saved_location_address = 2132019200;
    public static int saved_locations = 2132019201;
    public static int saved_searches_empty_body = 2132019202;
    public static int saved_searches_empty_cta = 2132019203;
    public static int saved_searches_empty_title = 2132019204;
    public static int saving = 2132019205;
    /**
     * scandinavian_mile (2132019206) precedes search because 'c' is below 'e' at the second
     * character.
     */
    public static int scandinavian_mile = 2132019206;
    /**
     * search (2132019207) and Search (2132017474) differ only in case and are 1733 ids apart. The
     * names that extend search follow in the order given at melleVan.
     */
    public static int search = 2132019207;
    /**
     * melleVan (2132019208) and searchNotifications (2132019209) come before
     * search_alerts_no_search_alerts (2132019210), because 'A' (65) and 'N' (78) are below '_'
     * (95). Names built on the stem search are split by this rule: camel-case forms first, then
     * underscored ones, then searchbar and searching.
     */
    public static int melleVan = 2132019208;
    public static int searchNotifications = 2132019209;
    public static int search_alerts_no_search_alerts = 2132019210;
    public static int search_alerts_settings_title = 2132019211;
    public static int search_for_category = 2132019212;
    public static int search_menu_title = 2132019213;
    public static int search_placeholder = 2132019214;
    public static int search_range_format = 2132019215;
    public static int search_screen_alerts_see_all_button_text = 2132019216;
    public static int search_peldarex_hint = 2132019217;
    public static int search_tutorial = 2132019218;
    public static int search_word = 2132019219;
    public static int searchbar_scrolling_view_behavior = 2132019220;
    public static int searching_for_a_car = 2132019221;
    /**
     * The two searchview_ fields (2132019222, 2132019223) follow searching_for_a_car because,
     * after search, 'i' (105) is below 'v' (118).
     */
    public static int searchview_clear_text_content_description = 2132019222;
    public static int searchview_navigation_content_description = 2132019223;
    /**
     * secure_delivery (2132019224), secure_payment (2132019225), secure_payments (2132019226) and
     * secure_payments_details (2132019227) each follow or extend the one before by the prefix
     * rule.
     */
    public static int secure_delivery = 2132019224;
    public static int secure_payment = 2132019225;
    public static int secure_payments = 2132019226;
    public static int secure_payments_details = 2132019227;
    /**
     * select_a_category (2132019228) precedes select_a_currency because 'a' is below 'u'. selected
     * (2132019233) comes after the select_ names because '_' (95) is below 'e' (101).
     */
    public static int select_a_category = 2132019228;
    public static int select_a_currency = 2132019229;
    public static int select_courier = 2132019230;
    public static int select_reason = 2132019231;
    public static int select_your_own_category = 2132019232;
    public static int selected = 2132019233;
    /**
     * The sell_ fields end at 2132019240, and seller (2132019241) comes next.
     * sellingBuyingActivity (2132019244) precedes selling_card_collection_content because 'B' (66)
     * is below '_' (95).
     */
    public static int sell_button_text = 2132019234;
    public static int sell_faster = 2132019235;
    public static int sell_filter_all = 2132019236;
    public static int sell_filter_selling = 2132019237;
    public static int sell_filter_sold = 2132019238;
    public static int sell_paypal_dialog_message = 2132019239;
    public static int sell_paypal_dialog_title = 2132019240;
    public static int seller = 2132019241;
    public static int seller_post_the_item_to_release_the_funds = 2132019242;
    public static int seller_type = 2132019243;
    public static int sellingBuyingActivity = 2132019244;
    public static int selling_card_collection_content = 2132019245;
    /**
     * send_it_yourself starts the send_ names at 2132019246. sending (2132019255) follows
     * send_your_item_to because '_' is below 'i'.
     */
    public static int send_it_yourself = 2132019246;
    public static int send_link_via_sms = 2132019247;
    public static int send_other_image = 2132019248;
    public static int send_proof_of_postage = 2132019249;
    /**
     * send_report (2132019250) precedes send_reset_link (2132019251) because 'p' (112) is below
     * 's' (115) at the eighth character.
     */
    public static int send_report = 2132019250;
    public static int send_reset_link = 2132019251;
    public static int send_us_an_e_mail = 2132019252;
    public static int send_value = 2132019253;
    public static int send_your_item_to = 2132019254;
    public static int sending = 2132019255;
    /**
     * set_as_default and set_your_delivery_price (2132019256, 2132019257) come before settings
     * because '_' (95) is below 't' (116).
     */
    public static int set_as_default = 2132019256;
    public static int set_your_delivery_price = 2132019257;
    /**
     * settings (2132019258) and Settings (2132017506) are separate fields, 1752 apart.
     * settings_about_peldarex and the other settings_ names follow directly, because the shorter
     * name sorts first.
     */
    public static int settings = 2132019258;
    public static int settings_about_peldarex = 2132019259;
    /**
     * settings_account_settings (2132019260) is separate from Account_settings (2132017157), which
     * is 2103 lower.
     */
    public static int settings_account_settings = 2132019260;
    public static int settings_add_payment_methods = 2132019261;
    public static int settings_card_expiration = 2132019262;
    public static int settings_edit_profile = 2132019263;
    public static int settings_emails = 2132019264;
    public static int settings_follow_peldarex = 2132019265;
    public static int settings_no_payment_methods = 2132019266;
    public static int settings_payment_methods = 2132019267;
    public static int settings_payout_details = 2132019268;
    public static int settings_profile_verification = 2132019269;
    public static int settings_rate_peldarex = 2132019270;
    /**
     * settings_remove_card (2132019271) is a prefix of settings_remove_card_body (2132019272).
     */
    public static int settings_remove_card = 2132019271;
    public static int settings_remove_card_body = 2132019272;
    public static int settings_peldarex_premium = 2132019273;
    public static int settings_peldarex_version = 2132019274;
    /**
     * settings_stored_card_mask holds 2132019275, with the two fields at 2132019273 and 2132019274
     * between it and settings_remove_card_body.
     */
    public static int settings_stored_card_mask = 2132019275;
    public static int settings_terms_and_conditions = 2132019276;
    /**
     * share_image (2132019277) is a prefix of share_image_message_title, which is a prefix of its
     * _you form. shared (2132019285) comes after the share_ names because '_' is below 'd'.
     */
    public static int share_image = 2132019277;
    public static int share_image_message_title = 2132019278;
    public static int share_image_message_title_you = 2132019279;
    public static int share_item_default_text = 2132019280;
    public static int share_location_message_title = 2132019281;
    public static int share_location_message_title_you = 2132019282;
    public static int share_now = 2132019283;
    public static int share_proof_of_postage = 2132019284;
    public static int shared = 2132019285;
    /**
     * shipping_country_selection_activity_title (2132019287) is apart from
     * billing_country_selection_activity_title (2132017855) and country_selection_activity_title
     * (2132018281); the three are distinct fields.
     */
    public static int shipping_address = 2132019286;
    public static int shipping_country_selection_activity_title = 2132019287;
    public static int shipping_delivery_price = 2132019288;
    public static int shipping_price_max_error = 2132019289;
    /**
     * shop_description, shop_details and shop_details_screen_website_label (2132019290 to
     * 2132019292) lead the shop_ names. descr precedes detai because 's' is below 't'.
     */
    public static int shop_description = 2132019290;
    public static int shop_details = 2132019291;
    public static int shop_details_screen_website_label = 2132019292;
    public static int shop_more_info = 2132019293;
    public static int shop_now = 2132019294;
    public static int shop_profile_info = 2132019295;
    public static int short_required_data_adyen_privacy_policy = 2132019296;
    /**
     * show_password (2132019297) follows short_ because 'r' (114) is below 'w' (119). The shp_
     * names after it follow because 'o' (111) is below 'p' (112) at the third character.
     */
    public static int show_password = 2132019297;
    public static int shp_camera_image_load_failed = 2132019298;
    public static int shp_love_facebook_link = 2132019299;
    public static int shp_love_instagram_link = 2132019300;

    /**
     * shp_ names come before shplabel_ names because '_' (95) is below 'l' (108), and shplabel_
     * comes before peldarexNewsUpdate because 'l' is below 'o'. This value is exactly one more than
     * shp_love_instagram_link (2132019300), although a blank line separates the two.
     */
    public static int shp_privacy_url_en = 2132019301;
    public static int shplabel_expired = 2132019302;
    public static int shplabel_inactive = 2132019303;
    public static int shplabel_new = 2132019304;
    public static int shplabel_promoted = 2132019305;
    public static int shplabel_sale = 2132019306;
    public static int shplabel_sold = 2132019307;
    public static int peldarexNewsUpdate = 2132019308;
    public static int peldarex_app_tip = 2132019309;
    public static int peldarex_gdpr_terms_pp_start = 2132019310;
    public static int peldarex_plus_shop = 2132019311;
    public static int peldarex_plus_url = 2132019312;
    public static int peldarex_slash_privacy = 2132019313;
    public static int peldarex_url = 2132019314;
    public static int peldarex_wallet = 2132019315;
    /**
     * peldarex_wallet (2132019315) sorts before shpocks_terms_of_service (2132019316) because '_'
     * (95) is below 's' (115). A prefix followed by an underscore sorts before the same prefix
     * followed by a letter.
     */
    public static int shpocks_terms_of_service = 2132019316;
    /**
     * side_sheet_accessibility_pane_title and side_sheet_behavior (2132019317, 2132019318) precede
     * the signup_ names because 'd' is below 'g'. signup_ starts at 2132019319, across a blank
     * line.
     */
    public static int side_sheet_accessibility_pane_title = 2132019317;
    public static int side_sheet_behavior = 2132019318;

    /**
     * The four signup_decline_terms_dialog_ fields go cancel_button, go_back_button, message,
     * title. The four signup_email_already_in_use_dialog_ fields go cancel, log_in, message,
     * title, ending at 2132019326.
     */
    public static int signup_decline_terms_dialog_cancel_button = 2132019319;
    public static int signup_decline_terms_dialog_go_back_button = 2132019320;
    public static int signup_decline_terms_dialog_message = 2132019321;
    public static int signup_decline_terms_dialog_title = 2132019322;
    public static int signup_email_already_in_use_dialog_cancel = 2132019323;
    public static int signup_email_already_in_use_dialog_log_in = 2132019324;
    public static int signup_email_already_in_use_dialog_message = 2132019325;
    public static int signup_email_already_in_use_dialog_title = 2132019326;
    /**
     * simple_back (2132019327) precedes since_username_ because 'm' is below 'n'.
     */
    public static int simple_back = 2132019327;
    public static int since_username_ = 2132019328;
    /**
     * The sms_verification_ fields (2132019329 to 2132019331) are separate from the capital SMS_
     * fields (2132017460 to 2132017468).
     */
    public static int sms_verification_big_title = 2132019329;
    public static int sms_verification_message = 2132019330;
    public static int sms_verification_small_title = 2132019331;
    public static int sold_by = 2132019332;
    /**
     * something_went_wrong (2132019333) is a prefix of something_went_wrong_go_to_chat and
     * something_went_wrong_please_try_again, which are ordered 'g' before 'p'.
     */
    public static int something_went_wrong = 2132019333;
    public static int something_went_wrong_go_to_chat = 2132019334;
    public static int something_went_wrong_please_try_again = 2132019335;
    /**
     * sort_code (2132019336) precedes sorted_by because '_' (95) is below 'e' (101).
     */
    public static int sort_code = 2132019336;
    public static int sorted_by = 2132019337;
    /**
     * spam (2132019338) is a prefix of spam_check_advice and spam_flag.
     */
    public static int spam = 2132019338;
    public static int spam_check_advice = 2132019339;
    public static int spam_flag = 2132019340;
    public static int standard = 2132019341;
    public static int start_buying = 2132019342;
    public static int start_to_get_suggestions = 2132019343;
    public static int start_typing_a_postcode_or_address = 2132019344;
    /**
     * state_empty, state_off and state_on hold 2132019345 to 2132019347.
     */
    public static int state_empty = 2132019345;
    public static int state_off = 2132019346;
    public static int state_on = 2132019347;
    public static int status_bar_notification_info_overflow = 2132019348;
    public static int stepper_text = 2132019349;
    public static int still_need_to_contact_us = 2132019350;
    /**
     * stream_group_all_no_items_message is 2132019353, three above still_need_to_contact_us, even
     * though no blank line separates them.
     */
    public static int stream_group_all_no_items_message = 2132019353;
    public static int stream_group_messages_no_items_message = 2132019354;
    public static int stream_group_news_no_items_message = 2132019355;
    public static int stream_no_items_subtitle = 2132019356;
    public static int stream_no_items_title = 2132019357;
    /**
     * submit (2132019358) precedes subs_not_available because 'm' is below 's', and subs_ precedes
     * subscribe_for_no_ads because '_' (95) is below 'c' (99). subscription is the prefix of the
     * four subscription_status fields.
     */
    public static int submit = 2132019358;
    public static int subs_not_available = 2132019359;
    public static int subscribe_for_no_ads = 2132019360;
    public static int subscription = 2132019361;
    public static int subscription_status = 2132019362;
    public static int subscription_status_description = 2132019363;
    public static int subscription_status_error_message = 2132019364;
    public static int subscription_status_title = 2132019365;
    /**
     * The success_bought_ fields (2132019366 to 2132019369) and the success_sold_ fields
     * (2132019371 to 2132019374) each go body, button, subtitle, title. The single field between
     * the two groups sorts there because 'b' is below 'r', which is below 's'.
     */
    public static int success_bought_body = 2132019366;
    public static int success_bought_button = 2132019367;
    public static int success_bought_subtitle = 2132019368;
    public static int success_bought_title = 2132019369;
    public static int success_roual_mail_body = 2132019370;
    public static int success_sold_body = 2132019371;
    public static int success_sold_button = 2132019372;
    public static int success_sold_subtitle = 2132019373;
    public static int success_sold_title = 2132019374;
    /**
     * suggested_delivery_prices, summary_collapsed_preference_list, supporter, surname_too_short
     * and suv (2132019375 to 2132019379) differ at the third character: 'g', 'm', 'p', 'r', 'v'.
     */
    public static int suggested_delivery_prices = 2132019375;
    public static int summary_collapsed_preference_list = 2132019376;
    public static int supporter = 2132019377;
    public static int surname_too_short = 2132019378;
    public static int suv = 2132019379;
    public static int switch_role = 2132019380;
    /**
     * tab (2132019381) precedes tag_kyc_tier_1 because 'b' is below 'g'.
     */
    public static int tab = 2132019381;
    public static int tag_kyc_tier_1 = 2132019382;
    /**
     * take_a_photo and take_photos (2132019383, 2132019384) are separate from Take_a_picture
     * (2132017535).
     */
    public static int take_a_photo = 2132019383;
    public static int take_photos = 2132019384;
    public static int tap_here_for_more_options = 2132019385;
    public static int tap_here_to_add_your_first_search_alert = 2132019386;
    public static int tap_here_to_pick_colours = 2132019387;
    public static int tap_photo_again = 2132019388;
    public static int tell_the_world = 2132019389;
    public static int template_percent = 2132019390;
    public static int terms_and_conditions_error_not_a_url = 2132019391;
    public static int terms_disclaimer_start = 2132019392;
    /**
     * the_last_days, the_last_hours and the_seller_has_paid_for_this_listing hold 2132019393 to
     * 2132019395.
     */
    public static int the_last_days = 2132019393;
    public static int the_last_hours = 2132019394;
    public static int the_seller_has_paid_for_this_listing = 2132019395;
    public static int this_is_a_promoted_listing = 2132019396;

    /**
     * timeeee_to_send is 2132019398, two above this_is_a_promoted_listing, and it is referenced as
     * spelled.
     */
    public static int timeeee_to_send = 2132019398;
    /**
     * tipsAndTricks (2132019399) follows timeeee_to_send because 'm' is below 'p'. title
     * (2132019400) follows tipsAndTricks because 'p' (112) is below 't' (116).
     */
    public static int tipsAndTricks = 2132019399;
    public static int title = 2132019400;
    public static int title_activity_notification_settings = 2132019401;
    public static int title_sell_on_peldarex = 2132019402;
    public static int too_many_results = 2132019403;
    public static int toolbar_skip = 2132019404;
    public static int tooltip_description = 2132019405;
    public static int tooltip_label = 2132019406;
    /**
     * total (2132019407) is a prefix of total_price (2132019408).
     */
    public static int total = 2132019407;
    public static int total_price = 2132019408;
    public static int trade = 2132019409;
    /**
     * transfer (2132019410) is the prefix of the three transfer_ fields. transmission (2132019414)
     * follows because 'f' is below 'm'.
     */
    public static int transfer = 2132019410;
    public static int transfer_amount = 2132019411;
    public static int transfer_has_failed = 2132019412;
    public static int transfer_to = 2132019413;
    public static int transmission = 2132019414;
    public static int try_again = 2132019415;
    public static int turn_down_offer_to_edit = 2132019416;
    public static int turn_off_notifications = 2132019417;
    public static int turn_on_notifications = 2132019418;
    /**
     * tut_have_a_browse and tut_youre_browsing_in_manually_set_location precede the tutorial_
     * names because '_' (95) is below 'o' (111).
     */
    public static int tut_have_a_browse = 2132019419;
    public static int tut_youre_browsing_in_manually_set_location = 2132019420;
    /**
     * tutorial_item_private (2132019421) precedes tutorial_item_public because 'r' is below 'u'.
     */
    public static int tutorial_item_private = 2132019421;
    public static int tutorial_item_public = 2132019422;
    public static int tutorial_join = 2132019423;
    public static int tutorial_skip = 2132019424;
    /**
     * The tutorial_subtitle_ (2132019425 to 2132019427), tutorial_text_ (up to 2132019431) and
     * tutorial_title_ (up to 2132019435) runs are each consecutive, so tutorial_title_1 + 3 is
     * tutorial_title_4. subtitle, text and title are ordered by 's', then 'te', then 'ti'.
     */
    public static int tutorial_subtitle_1 = 2132019425;
    public static int tutorial_subtitle_2 = 2132019426;
    public static int tutorial_subtitle_3 = 2132019427;
    public static int tutorial_text_1 = 2132019428;
    public static int tutorial_text_2 = 2132019429;
    public static int tutorial_text_3 = 2132019430;
    public static int tutorial_text_4 = 2132019431;
    public static int tutorial_title_1 = 2132019432;
    public static int tutorial_title_2 = 2132019433;
    public static int tutorial_title_3 = 2132019434;
    public static int tutorial_title_4 = 2132019435;
    public static int tutorial_watchlist_title = 2132019436;
    public static int twitter_share_item_deal_success_buy_default_text = 2132019437;
    public static int twitter_share_item_deal_success_sell_default_text = 2132019438;
    public static int twitter_share_item_default_text = 2132019439;

    /**
     * unable_to_process_your_payment, under_mileage and unfollow_dialog_title (2132019440 to
     * 2132019442) differ at the third character: 'a', 'd', 'f'.
     */
    public static int unable_to_process_your_payment = 2132019440;
    public static int under_mileage = 2132019441;
    public static int unfollow_dialog_title = 2132019442;
    public static int universal_share_native_share_chooser_title = 2132019443;
    public static int unknown_error = 2132019444;
    /**
     * The four unrestriction_ fields (2132019445 to 2132019448) follow unknown_error because 'k'
     * is below 'r' at the third character.
     */
    public static int unrestriction_button_text_contact_support = 2132019445;
    public static int unrestriction_button_text_see_open_issues = 2132019446;
    public static int unrestriction_contact_support_email_header_text = 2132019447;
    public static int unrestriction_information_text = 2132019448;
    /**
     * unsaved_changes (2132019449) precedes up_to (2132019450) since 'n' is below 'p'. up_to is a
     * prefix of up_to_distance, and update_ follows because '_' (95) is below 'd' (100).
     */
    public static int unsaved_changes = 2132019449;
    public static int up_to = 2132019450;
    public static int up_to_distance = 2132019451;
    public static int update_email_description_dispute = 2132019452;
    /**
     * updatesOnItems (2132019453) follows update_email_description_dispute because '_' (95) is
     * below 's' (115), and precedes upgrade because 'd' is below 'g'.
     */
    public static int updatesOnItems = 2132019453;
    public static int upgrade = 2132019454;
    public static int upgrade_to_peldarex_membership = 2132019455;
    /**
     * The five use_ fields (2132019456 to 2132019460) come before user_ because '_' (95) is below
     * 'r' (114). username_ (from 2132019468) comes after user_ for the same reason, with 'n'.
     */
    public static int use_as_model = 2132019456;
    public static int use_credit = 2132019457;
    public static int use_facebook_picture = 2132019458;
    public static int use_iap_credit_1 = 2132019459;
    public static int use_your_current_location = 2132019460;
    public static int user_blocking_dialog_title = 2132019461;
    public static int user_blocking_explanation = 2132019462;
    public static int user_is_suspicious = 2132019463;
    public static int user_not_interested = 2132019464;
    public static int user_profile_no_items_subtitle = 2132019465;
    public static int user_profile_no_items_title = 2132019466;
    public static int user_was_impatient = 2132019467;
    public static int username_made_an_offer = 2132019468;
    public static int username_max_length = 2132019469;
    /**
     * v7_preference_off and v7_preference_on (2132019470, 2132019471) precede valid_for_days
     * because the digit '7' (55) is below 'a' (97).
     */
    public static int v7_preference_off = 2132019470;
    public static int v7_preference_on = 2132019471;
    public static int valid_for_days = 2132019472;
    public static int valid_until = 2132019473;
    /**
     * The eleven verification_screen_ fields (2132019474 to 2132019484) run code_input_,
     * phone_number_, sms_, toolbar_ by letter. verification_type_ (from 2132019485) follows
     * because 's' is below 't'.
     */
    public static int verification_screen_code_input_content_text = 2132019474;
    public static int verification_screen_code_input_error_message = 2132019475;
    public static int verification_screen_code_input_no_sms_received = 2132019476;
    public static int verification_screen_code_input_title = 2132019477;
    public static int verification_screen_phone_number_button_text = 2132019478;
    public static int verification_screen_phone_number_content_text = 2132019479;
    public static int verification_screen_phone_number_hint = 2132019480;
    public static int verification_screen_phone_number_input_error = 2132019481;
    public static int verification_screen_phone_number_input_title = 2132019482;
    public static int verification_screen_sms_reception_warning = 2132019483;
    public static int verification_screen_toolbar_title = 2132019484;
    /**
     * verification_type_drivers_license (2132019486) and
     * kyc_tier_2_verification_type_driver_licence_title (2132018632) are spelled differently and
     * are separate fields.
     */
    public static int verification_type_bank_statement = 2132019485;
    public static int verification_type_drivers_license = 2132019486;
    public static int verification_type_id_card = 2132019487;
    public static int verification_type_passport = 2132019488;
    public static int verification_type_section_title = 2132019489;
    /**
     * verified_with_sms (2132019490) precedes verify_with_sms because 'i' (105) is below 'y' (121)
     * at the sixth character.
     */
    public static int verified_with_sms = 2132019490;
    public static int verify_with_sms = 2132019491;
    public static int voucher = 2132019492;
    public static int voucher_code = 2132019493;
    public static int vouchers = 2132019494;
    public static int wallet_buy_button_place_holder = 2132019495;
    public static int wallet_error_text = 2132019496;
    public static int wallet_error_title = 2132019497;
    public static int wallet_onboarding_cta = 2132019498;
    public static int wallet_onboarding_link = 2132019499;
    public static int wallet_onboarding_step_1 = 2132019500;
    public static int wallet_onboarding_step_2 = 2132019501;
    public static int wallet_onboarding_step_3 = 2132019502;
    public static int wallet_onboarding_step_4 = 2132019503;
    public static int wallet_onboarding_title = 2132019504;
    public static int wallet_onboarding_title_steps = 2132019505;
    public static int wallet_title = 2132019506;
    public static int wallet_total_balance = 2132019507;
    public static int wallet_user_info = 2132019508;
    public static int was_last_offered_by_username_ = 2132019509;
    public static int watchlist_item_promote_label = 2132019510;
    public static int watchlist_no_items = 2132019511;
    public static int we_are_here_to_help = 2132019513;
    public static int we_are_here_to_help_details = 2132019514;
    public static int we_ll_notify_you_about_new_items = 2132019515;
    public static int we_need_your_email = 2132019516;
    public static int we_will_process_this_data = 2132019517;
    public static int webview_install_body = 2132019518;
    public static int webview_install_button = 2132019519;
    public static int webview_install_title = 2132019520;
    public static int welcome_back = 2132019521;
    public static int what_are_you_waiting_for = 2132019522;
    public static int what_is_your_email = 2132019523;
    public static int what_is_your_name = 2132019524;
    public static int what_you_wanna_send = 2132019525;
    public static int why_we_need_location_body = 2132019526;
    public static int why_we_need_location_title = 2132019527;
    public static int with_Filters = 2132019528;
    public static int withdraw_x = 2132019529;
    public static int within = 2132019530;
    public static int without_paypal_payment = 2132019531;
    public static int work = 2132019532;
    public static int would_you_like_to_turn_on_notifications_now = 2132019533;
    public static int x_items = 2132019534;
    public static int x_results = 2132019535;
    public static int yes_cancel_signup = 2132019536;
    public static int you_are_covered_by_payment_guarantee = 2132019537;
    public static int you_bought_this_item_on = 2132019538;
    public static int you_have_premium_membership = 2132019539;
    public static int you_made_an_offer = 2132019540;
    public static int you_marked_item_as_rented_to_ = 2132019541;
    public static int you_marked_item_as_sold_to_ = 2132019542;
    public static int you_need_provide_your_email_address = 2132019543;
    public static int you_sent_a_private_message = 2132019544;
    public static int you_sold_this_item_on = 2132019545;
    public static int you_ve_got_expired_listings = 2132019546;
    public static int you_ve_removed_your_saved_search = 2132019547;
    public static int you_ve_updated_your_saved_search = 2132019548;
    public static int your_account_is_connected_with_paypal = 2132019549;
    public static int your_address = 2132019550;
    public static int your_advantages = 2132019551;
    public static int your_area = 2132019552;
    public static int your_device_is_not_able_to_make_calls = 2132019553;
    public static int your_device_is_not_able_to_send_emails = 2132019554;
    public static int your_label_name = 2132019555;
    public static int your_listing_is_not_visible_anymore = 2132019556;
    public static int your_product_will_be_relisted_and_available = 2132019557;
    public static int your_review_is_missing = 2132019558;
    public static int your_review_is_missing_body = 2132019559;
    public static int your_review_was_successfully_submitted = 2132019560;
    public static int your_review_was_successfully_submitted_item_will_appear = 2132019561;
}
