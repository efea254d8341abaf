/*
 * Declares a table of named int values with one public static field per name and no methods. Each
 * initializer is one more than the one before it in declaration order, running from 2131361792 in
 * ALT to 2131364618 in zoom. A value is therefore fixed by a field's position in the list, not by
 * its spelling. The fields are not final, so together they form shared mutable state: class
 * initialization sets each field once, in textual order, and any code may later reassign one,
 * after which every reader sees the new number.
 */
package app.resources10;

/**
 * Because the class is abstract, it cannot be created with new. It declares no abstract methods,
 * so a subclass needs no code to compile. Static fields are not copied into subclasses, so a read
 * or write made through a subclass name reaches these same variables. None of the fields is a
 * constant variable, so Java does not inline them into other classes. The first read or write of
 * any field triggers class initialization and is compiled as a real field access.
 */
public abstract class ViewIds {
  /**
   * ALT is the base of the sequence. For any field, its value minus 2131361792 gives its
   * zero-based declaration index. For example, SHIFT's 2131361800 gives 8, so SHIFT is the ninth
   * field. ALT is not final, so Java does not accept it as a constant expression, and it cannot be
   * a case label in a switch. Code that branches on these values has to compare with if or look
   * them up in a map.
   */
  public static int ALT = 2131361792;

  /**
   * Names here are ordered by character code, which puts capitals ahead of lowercase letters. ALT
   * precedes AdLayout because L (76) sorts before d (100). AdLayout therefore holds 2131361793,
   * one above ALT.
   */
  public static int AdLayout = 2131361793;

  /**
   * BOTTOM_END (2131361794) comes before BOTTOM_START (2131361795) purely by spelling. Comparing
   * the two values says nothing more than that E sorts before S.
   */
  public static int BOTTOM_END = 2131361794;

  public static int BOTTOM_START = 2131361795;

  public static int CTRL = 2131361796;

  public static int FUNCTION = 2131361797;

  public static int META = 2131361798;

  public static int NO_DEBUG = 2131361799;

  public static int SHIFT = 2131361800;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361801, 2131361802 and 2131361803. They are
   * consecutive ints, not separate bit masks. The base 2131361792 is a multiple of 16, so these
   * three end in binary 1001, 1010 and 1011. SHOW_ALL | SHOW_PATH therefore equals 2131361803, the
   * value of SHOW_PROGRESS, and a combined value cannot be split back into its parts.
   */
  public static int SHOW_ALL = 2131361801;

  public static int SHOW_PATH = 2131361802;

  public static int SHOW_PROGRESS = 2131361803;

  public static int SYM = 2131361804;

  public static int TOP_END = 2131361805;

  /**
   * TOP_START, at 2131361806, closes the run of fifteen names that begin with a capital letter.
   * 2131361806 minus 2131361792 is 14, the last zero-based index in that run.
   */
  public static int TOP_START = 2131361806;

  /**
   * byte is a Java keyword and cannot name a field, but _byte is a legal identifier. The
   * underscore (code 95) sorts after every capital and before every lowercase letter. That places
   * these six underscore names at 2131361807 through 2131361812, between TOP_START and the
   * lowercase names.
   */
  public static int _byte = 2131361807;

  public static int _double = 2131361808;

  public static int _float = 2131361809;

  public static int _integer = 2131361810;

  public static int _long = 2131361811;

  /**
   * _short ends the underscore group at 2131361812. The next declaration starts the lowercase run
   * at index 21 with 2131361813, so the sequence has no gap between groups.
   */
  public static int _short = 2131361812;

  public static int aboutPeldarexTextView = 2131361813;

  /**
   * Only position ties a name to its value. above takes 2131361814 because it is the 23rd
   * declaration, index 22, and 2131361792 plus 22 gives 2131361814.
   */
  public static int above = 2131361814;

  public static int abusive = 2131361815;

  public static int accelerate = 2131361816;

  public static int acceptButton = 2131361817;

  public static int acceptGdpr = 2131361818;

  public static int accessibility_action_clickable_span = 2131361819;

  /**
   * The numeric suffixes of the accessibility_custom_action_ fields sort as text, not as numbers:
   * _0, _1, _10 to _19, then _2, _20 and so on. A suffix therefore cannot be added to this value.
   * _0 is 2131361820 and _2 is 2131361832, twelve higher rather than two.
   */
  public static int accessibility_custom_action_0 = 2131361820;

  public static int accessibility_custom_action_1 = 2131361821;

  public static int accessibility_custom_action_10 = 2131361822;

  public static int accessibility_custom_action_11 = 2131361823;

  public static int accessibility_custom_action_12 = 2131361824;

  public static int accessibility_custom_action_13 = 2131361825;

  public static int accessibility_custom_action_14 = 2131361826;

  public static int accessibility_custom_action_15 = 2131361827;

  public static int accessibility_custom_action_16 = 2131361828;

  public static int accessibility_custom_action_17 = 2131361829;

  public static int accessibility_custom_action_18 = 2131361830;

  public static int accessibility_custom_action_19 = 2131361831;

  /**
   * The suffix 2 sorts after _19 (2131361831), so _2 holds 2131361832. Adding n to _0 matches
   * suffix n only for n of 0 and 1. For example, _0 plus 10 gives 2131361830, which is the value
   * of _18, not _10. Code that needs action n has to name the field or go through its own table.
   */
  public static int accessibility_custom_action_2 = 2131361832;

  public static int accessibility_custom_action_20 = 2131361833;

  public static int accessibility_custom_action_21 = 2131361834;

  public static int accessibility_custom_action_22 = 2131361835;

  public static int accessibility_custom_action_23 = 2131361836;

  public static int accessibility_custom_action_24 = 2131361837;

  public static int accessibility_custom_action_25 = 2131361838;

  public static int accessibility_custom_action_26 = 2131361839;

  public static int accessibility_custom_action_27 = 2131361840;

  public static int accessibility_custom_action_28 = 2131361841;

  public static int accessibility_custom_action_29 = 2131361842;

  public static int accessibility_custom_action_3 = 2131361843;

  public static int accessibility_custom_action_30 = 2131361844;

  public static int accessibility_custom_action_31 = 2131361845;

  public static int accessibility_custom_action_4 = 2131361846;

  public static int accessibility_custom_action_5 = 2131361847;

  public static int accessibility_custom_action_6 = 2131361848;

  public static int accessibility_custom_action_7 = 2131361849;

  public static int accessibility_custom_action_8 = 2131361850;

  /**
   * _9 closes the 32 suffixes at 2131361851, exactly 31 above _0. The group stays contiguous even
   * though its internal order is textual, so a range check from 2131361820 to 2131361851 covers
   * the whole group as initialized.
   */
  public static int accessibility_custom_action_9 = 2131361851;

  public static int accountDeleteButtonText = 2131361852;

  public static int accountNameView = 2131361853;

  public static int accountNumberView = 2131361854;

  /**
   * Digits sort before capitals and underscores. action0 (2131361855) therefore precedes
   * actionButton (2131361856), and both precede action_bar (2131361860).
   */
  public static int action0 = 2131361855;

  public static int actionButton = 2131361856;

  public static int actionDown = 2131361857;

  public static int actionDownUp = 2131361858;

  public static int actionUp = 2131361859;

  /**
   * action_bar opens the underscore-prefixed action_ run at 2131361860, straight after actionUp
   * (2131361859), because _ (95) sorts after the capital U (85).
   */
  public static int action_bar = 2131361860;

  public static int action_bar_activity_content = 2131361861;

  public static int action_bar_container = 2131361862;

  public static int action_bar_root = 2131361863;

  public static int action_bar_spinner = 2131361864;

  public static int action_bar_subtitle = 2131361865;

  public static int action_bar_title = 2131361866;

  public static int action_card = 2131361867;

  public static int action_container = 2131361868;

  public static int action_context_bar = 2131361869;

  public static int action_discover_to_search_results = 2131361870;

  public static int action_divider = 2131361871;

  public static int action_favorite = 2131361872;

  public static int action_global_to_inbox = 2131361873;

  public static int action_global_to_profile = 2131361874;

  public static int action_help = 2131361875;

  public static int action_help_info = 2131361876;

  public static int action_image = 2131361877;

  public static int action_menu_divider = 2131361878;

  public static int action_menu_presenter = 2131361879;

  public static int action_mode_bar = 2131361880;

  public static int action_mode_bar_stub = 2131361881;

  public static int action_mode_close_button = 2131361882;

  public static int action_more = 2131361883;

  public static int action_profile_to_saved_searches = 2131361884;

  public static int action_profile_to_watchlist = 2131361885;

  public static int action_reportItemFragment_self = 2131361886;

  public static int action_reportItemFragment_to_messageReportFragment = 2131361887;

  /**
   * action_zalsaLorAddressFragment_to_zalsaLorSummaryFragment takes 2131361888 from its position
   * right after action_reportItemFragment_to_messageReportFragment (2131361887). Its four zalsaLor
   * names fill 2131361888 to 2131361891, and action_search continues at 2131361892.
   */
  public static int action_zalsaLorAddressFragment_to_zalsaLorSummaryFragment = 2131361888;

  public static int action_zalsaLorServicesFragment_to_zalsaLorAddressFragment = 2131361889;

  public static int action_zalsaLorWeightSizeFragment_to_zalsaLorServicesFragment = 2131361890;

  public static int action_zalsaLorWeightSizeFragment_to_selectDataBottomSheet = 2131361891;

  public static int action_search = 2131361892;

  public static int action_share = 2131361893;

  public static int action_text = 2131361894;

  public static int action_watchlist_to_intro = 2131361895;

  /**
   * actions, at 2131361896, follows every action_ name because s sorts after the underscore.
   * 2131361896 minus 2131361792 gives 104, matching its place as the 105th field.
   */
  public static int actions = 2131361896;

  public static int activateButton = 2131361897;

  public static int activityDetailText = 2131361898;

  public static int activitySeenState = 2131361899;

  public static int activityTitle = 2131361900;

  public static int activity_accept_button_accept = 2131361901;

  public static int activity_accept_button_back = 2131361902;

  public static int activity_accept_legal_message = 2131361903;

  public static int activity_accept_message_avatar_image = 2131361904;

  public static int activity_accept_message_edit_text = 2131361905;

  public static int activity_accept_message_view_holder = 2131361906;

  public static int activity_accept_view_holder = 2131361907;

  public static int activity_chooser_view_content = 2131361908;

  public static int activity_contextual_menu = 2131361909;

  public static int activity_date = 2131361910;

  public static int activity_detail_attachments_view = 2131361911;

  public static int activity_detail_comment = 2131361912;

  public static int activity_detail_comment_holder = 2131361913;

  public static int activity_detail_date = 2131361914;

  public static int activity_detail_list_item_avatar = 2131361915;

  public static int activity_detail_logo = 2131361916;

  public static int activity_detail_payment = 2131361917;

  public static int activity_detail_payment_delivery_price = 2131361918;

  public static int activity_detail_payment_delivery_provider = 2131361919;

  public static int activity_detail_payment_line = 2131361920;

  public static int activity_detail_payment_total_price = 2131361921;

  public static int activity_detail_postage = 2131361922;

  public static int activity_detail_price = 2131361923;

  public static int activity_detail_sent_image_view = 2131361924;

  public static int activity_detail_text = 2131361925;

  public static int activity_logo_container = 2131361926;

  public static int activity_message = 2131361927;

  public static int activity_text = 2131361928;

  public static int activity_text_title = 2131361929;

  public static int activity_view_link = 2131361930;

  public static int adBodyView = 2131361931;

  public static int adContainer = 2131361932;

  public static int adContent = 2131361933;

  public static int adCtaView = 2131361934;

  public static int adHeadlineView = 2131361935;

  public static int adIconView = 2131361936;

  public static int adMediaView = 2131361937;

  public static int adRatingView = 2131361938;

  public static int adViewHolder = 2131361939;

  public static int adWebViewCloseRegion = 2131361940;

  public static int adWebViewDialogContainer = 2131361941;

  public static int adWebViewPlaceholder = 2131361942;

  public static int adWording = 2131361943;

  public static int adWordingText = 2131361944;

  /**
   * add holds 2131361945, index 153. Like every field here it is a mutable static. A write such as
   * ViewIds.add = 0 anywhere changes what each later reader gets, and nothing in this class
   * restores the initializer's value.
   */
  public static int add = 2131361945;

  public static int addAddressButton = 2131361946;

  public static int addAnotherLocation = 2131361947;

  public static int addLabelInformation = 2131361948;

  public static int addLabelTitle = 2131361949;

  public static int addLocationButton = 2131361950;

  public static int addPhotoButton = 2131361951;

  public static int addPhotoButtonBackground = 2131361952;

  public static int addPhotoErrorTextView = 2131361953;

  public static int addPhotoHolder = 2131361954;

  public static int addPhotoInfoTextView = 2131361955;

  public static int addPhotosImageContainer = 2131361956;

  public static int addPhotosImageView = 2131361957;

  public static int addPhotosRemoveButton = 2131361958;

  public static int addPhotosTextView = 2131361959;

  public static int addPhotosView = 2131361960;

  public static int addShippingAddressDetails = 2131361961;

  public static int addShippingChangeAddressButton = 2131361962;

  public static int addShippingChangeAddressButtonHolder = 2131361963;

  public static int addShippingDeliverToLabel = 2131361964;

  public static int addShippingHolder = 2131361965;

  public static int addShippingImageButton = 2131361966;

  public static int addShippingLabel = 2131361967;

  public static int addShippingPriceHint = 2131361968;

  public static int addedPhotoView = 2131361969;

  public static int addedPhotoViewRemoveButton = 2131361970;

  public static int additionalChecks = 2131361971;

  public static int addressContent = 2131361972;

  public static int addressEditText = 2131361973;

  public static int addressEditTextLayout = 2131361974;

  public static int addressFormInput = 2131361975;

  public static int addressHeader = 2131361976;

  public static int addressIcon = 2131361977;

  public static int addressInputImage = 2131361978;

  public static int addressInputLayout = 2131361979;

  public static int addressSuggestionInformation = 2131361980;

  public static int address_view = 2131361981;

  public static int adjust_height = 2131361982;

  public static int adjust_width = 2131361983;

  public static int advertsContainer = 2131361984;

  public static int adyenIAcceptTerms = 2131361985;

  public static int adyenTerms = 2131361986;

  public static int alertTitle = 2131361987;

  public static int alignBounds = 2131361988;

  public static int alignMargins = 2131361989;

  public static int aligned = 2131361990;

  public static int all = 2131361991;

  public static int allStates = 2131361992;

  public static int allow_location_container = 2131361993;

  public static int allow_location_text = 2131361994;

  /**
   * always (2131361995) and never (2131363417) are positions in this list only. Comparing two of
   * these ids with < or > orders them by spelling, not by what the words say.
   */
  public static int always = 2131361995;

  public static int amountText = 2131361996;

  public static int amountTextView = 2131361997;

  public static int anchor_view = 2131361998;

  public static int android_pay = 2131361999;

  public static int android_pay_dark = 2131362000;

  public static int android_pay_light = 2131362001;

  public static int android_pay_light_with_border = 2131362002;

  public static int androidx_compose_ui_view_composition_context = 2131362003;

  public static int androidx_window_activity_scope = 2131362004;

  public static int animateToEnd = 2131362005;

  public static int animateToStart = 2131362006;

  public static int animationView = 2131362007;

  /**
   * antiClockwise (2131362008) and counterclockwise (2131362397) are separate variables with
   * values 389 apart, even though the words mean the same. A test against one does not match the
   * other. clockwise sits between them at 2131362324.
   */
  public static int antiClockwise = 2131362008;

  public static int anticipate = 2131362009;

  public static int aotdFragmentContainer = 2131362010;

  /**
   * appBar (2131362011) and appbar (2131362012) differ only in letter case. Java names are
   * case-sensitive, so these are two variables with two values, and using one where the other was
   * meant yields an id off by one.
   */
  public static int appBar = 2131362011;

  public static int appbar = 2131362012;

  public static int apply = 2131362013;

  public static int applyButton = 2131362014;

  public static int applyPrice = 2131362015;

  public static int arc = 2131362016;

  public static int areaView = 2131362017;

  public static int arrow = 2131362018;

  public static int arrow_image_view = 2131362019;

  public static int articleCardView = 2131362020;

  public static int articleFragmentContainer = 2131362021;

  public static int articleGuideline = 2131362022;

  public static int articleWebView = 2131362023;

  public static int asConfigured = 2131362024;

  public static int async = 2131362025;

  public static int auto = 2131362026;

  public static int autoComplete = 2131362027;

  public static int autoCompleteTextView_addressLookup = 2131362028;

  public static int autoCompleteTextView_country = 2131362029;

  public static int autoCompleteTextView_installments = 2131362030;

  public static int autoCompleteTextView_onlineBanking = 2131362031;

  public static int autoCompleteTextView_state = 2131362032;

  public static int autoCompleteToEnd = 2131362033;

  public static int autoCompleteToStart = 2131362034;

  public static int autoFollowToggleHolder = 2131362035;

  public static int auto_follow_friends_switch = 2131362036;

  public static int autofill_inline_suggestion_end_icon = 2131362037;

  public static int autofill_inline_suggestion_start_icon = 2131362038;

  public static int autofill_inline_suggestion_subtitle = 2131362039;

  public static int autofill_inline_suggestion_title = 2131362040;

  public static int automatic = 2131362041;

  public static int availableBalance = 2131362042;

  public static int availableText = 2131362043;

  public static int avatar = 2131362044;

  public static int avatarHolder = 2131362045;

  public static int avatarImageView = 2131362046;

  public static int avatarSubtitle = 2131362047;

  public static int avatarTitle = 2131362048;

  public static int axisRelative = 2131362049;

  public static int backArrow = 2131362050;

  public static int backPhotoBackground = 2131362051;

  public static int backPhotoBackgroundImage = 2131362052;

  public static int backPhotoBackgroundLabel = 2131362053;

  public static int backPhotoContainer = 2131362054;

  public static int backPhotoImageView = 2131362055;

  public static int backPhotoRemoveButton = 2131362056;

  public static int backgroundImage = 2131362057;

  public static int backgroundView = 2131362058;

  public static int bacs_view = 2131362059;

  public static int badPhoto = 2131362060;

  public static int badgeIcon = 2131362061;

  public static int badgeInfoIcon = 2131362062;

  public static int badgeLabel = 2131362063;

  public static int badgePillView = 2131362064;

  public static int badgeTextView = 2131362065;

  public static int badge_pill_view = 2131362066;

  public static int badgesContainer = 2131362067;

  public static int balanceContainer = 2131362068;

  public static int bankDetails = 2131362069;

  public static int bankDetailsDescription = 2131362070;

  public static int bankDetailsInfo = 2131362071;

  public static int bankDetailsTitle = 2131362072;

  public static int bankStatusView = 2131362073;

  public static int banner = 2131362074;

  public static int bannerAdWebView = 2131362075;

  public static int bannerBackground = 2131362076;

  public static int bannerEmptyView = 2131362077;

  public static int bannerEnd = 2131362078;

  public static int bannerIcon = 2131362079;

  public static int bannerInformation = 2131362080;

  public static int bannerText = 2131362081;

  public static int barrier = 2131362082;

  public static int barrierIndicator = 2131362083;

  public static int barrier_divider = 2131362084;

  public static int barrier_manual_address = 2131362085;

  public static int baseline = 2131362086;

  public static int beginOnFirstDraw = 2131362087;

  public static int beginning = 2131362088;

  public static int below = 2131362089;

  public static int benefitDescription = 2131362090;

  public static int benefitImage = 2131362091;

  public static int benefitTitle = 2131362092;

  public static int benefitsHolder = 2131362093;

  public static int benefitsShadowTop = 2131362094;

  public static int bestChoice = 2131362095;

  public static int billingDetailsArrow = 2131362096;

  public static int billingDetailsHolder = 2131362097;

  public static int billingDetailsText = 2131362098;

  public static int bioCharacterCounter = 2131362099;

  public static int bioContainer = 2131362100;

  public static int bioDescription = 2131362101;

  public static int bioEditProfileFragment = 2131362102;

  public static int bioEditText = 2131362103;

  public static int bioLabel = 2131362104;

  public static int block = 2131362105;

  public static int block_complain_btn_group = 2131362106;

  public static int block_complain_checkbox_warning = 2131362107;

  public static int block_complain_checkbox_warning_check = 2131362108;

  public static int block_complain_container = 2131362109;

  public static int block_complain_reason_charcount = 2131362110;

  public static int block_complain_reason_edittext = 2131362111;

  public static int block_complain_reason_holder = 2131362112;

  public static int block_complain_scrollview = 2131362113;

  public static int block_complain_send_reason_button = 2131362114;

  public static int block_complain_title = 2131362115;

  public static int blocking = 2131362116;

  public static int body = 2131362117;

  public static int bodyTextView = 2131362118;

  public static int bodyTypeView = 2131362119;

  public static int book_now = 2131362120;

  /**
   * bottom (2131362121), left (2131363184), right (2131363813) and top (2131364416) are spread far
   * apart by spelling. No arithmetic on one of them yields another.
   */
  public static int bottom = 2131362121;

  public static int bottomButton = 2131362122;

  public static int bottomDivider = 2131362123;

  public static int bottomLeft = 2131362124;

  public static int bottomLine = 2131362125;

  public static int bottomNavigationView = 2131362126;

  public static int bottomRight = 2131362127;

  public static int bottomSheet = 2131362128;

  public static int bottom_container = 2131362129;

  public static int bottom_layout = 2131362130;

  public static int bottom_sheet_header = 2131362131;

  public static int bottom_sheet_map = 2131362132;

  public static int bottom_sheet_toolbar = 2131362133;

  public static int bounce = 2131362134;

  public static int bounceBoth = 2131362135;

  public static int bounceEnd = 2131362136;

  public static int bounceStart = 2131362137;

  public static int box_count = 2131362138;

  public static int brandAndModelTextView = 2131362139;

  public static int brandAndModelView = 2131362140;

  public static int brand_and_model_selector = 2131362141;

  public static int browser_actions_header_text = 2131362142;

  public static int browser_actions_menu_item_icon = 2131362143;

  public static int browser_actions_menu_item_text = 2131362144;

  public static int browser_actions_menu_items = 2131362145;

  public static int browser_actions_menu_view = 2131362146;

  /**
   * The bullet fields run Four, One, Three, Two in text order, so bulletOne (2131362148) is not
   * the smallest. bulletFour holds 2131362147 and bulletTwo holds 2131362150. Any numeric order
   * among them must come from the names, not from these values.
   */
  public static int bulletFour = 2131362147;

  public static int bulletOne = 2131362148;

  public static int bulletThree = 2131362149;

  public static int bulletTwo = 2131362150;

  public static int businessBadgesRecyclerView = 2131362151;

  /**
   * button, button1 and button2 run 2131362152, 2131362153 and 2131362154. Digits sort before the
   * capital C of buttonContainer, which follows at 2131362155.
   */
  public static int button = 2131362152;

  public static int button1 = 2131362153;

  public static int button2 = 2131362154;

  public static int buttonContainer = 2131362155;

  public static int buttonHeaderTextView = 2131362156;

  public static int buttonHolder = 2131362157;

  public static int buttonHolderShadow = 2131362158;

  public static int buttonNotNow = 2131362159;

  public static int buttonPanel = 2131362160;

  public static int buttonProgressBar = 2131362161;

  public static int buttonShadow = 2131362162;

  public static int buttonText = 2131362163;

  public static int button_app = 2131362164;

  public static int button_cancel = 2131362165;

  public static int button_continue = 2131362166;

  public static int button_copyCode = 2131362167;

  public static int button_downloadPdf = 2131362168;

  public static int button_finish = 2131362169;

  public static int button_intent = 2131362170;

  public static int button_manualEntry = 2131362171;

  public static int button_next = 2131362172;

  public static int button_paymentInProgress_cancel = 2131362173;

  public static int button_qrCode = 2131362174;

  public static int button_resend = 2131362175;

  public static int button_saveImage = 2131362176;

  public static int button_submitAddress = 2131362177;

  public static int button_vpa = 2131362178;

  public static int buttons = 2131362179;

  public static int buyButton = 2131362180;

  public static int buyFullCheck = 2131362181;

  public static int buyFullCheckHolder = 2131362182;

  public static int buyIAPButton = 2131362183;

  public static int buyNowStatusView = 2131362184;

  public static int buyOptionContainer = 2131362185;

  public static int buyPostageLabelButton = 2131362186;

  public static int buyPostageLabelButtonHolder = 2131362187;

  public static int buy_now = 2131362188;

  public static int buy_with = 2131362189;

  public static int buy_with_google = 2131362190;

  public static int buyerProtectionContainer = 2131362191;

  public static int buyerProtectionDetail = 2131362192;

  public static int buyerProtectionDiscountAnimation = 2131362193;

  public static int buyerProtectionDiscountText = 2131362194;

  public static int buyerProtectionDiscountValue = 2131362195;

  public static int buyerProtectionHeadline = 2131362196;

  public static int buyerProtectionHolder = 2131362197;

  public static int buyerProtectionIcon = 2131362198;

  public static int buyerProtectionInfo = 2131362199;

  public static int buyerProtectionPrice = 2131362200;

  public static int buyerProtectionText = 2131362201;

  public static int buyerProtectionValue = 2131362202;

  public static int cache_measures = 2131362203;

  public static int callMeasure = 2131362204;

  public static int cameraAvatar = 2131362205;

  public static int cancelBtn = 2131362206;

  public static int cancelBtnTitle = 2131362207;

  /**
   * cancelButton (2131362208) and cancel_button (2131362214) are distinct fields six apart. The
   * spelling variants are not aliases, and reassigning one leaves the other unchanged.
   */
  public static int cancelButton = 2131362208;

  /**
   * zalreTraButton holds 2131362209, one above cancelButton, because values follow position alone.
   * Its index is 417, that is 2131362209 minus 2131361792. zalreTraCardView and
   * zalreTraProgressBar follow at 2131362210 and 2131362211.
   */
  public static int zalreTraButton = 2131362209;

  public static int zalreTraCardView = 2131362210;

  public static int zalreTraProgressBar = 2131362211;

  public static int cancelReasonTextView = 2131362212;

  public static int cancel_action = 2131362213;

  public static int cancel_button = 2131362214;

  public static int cancel_item_msg_activity_container = 2131362215;

  public static int cancel_item_title = 2131362216;

  public static int cancel_reason_char_count = 2131362217;

  public static int cancel_reason_description = 2131362218;

  public static int cancel_reason_holder = 2131362219;

  public static int cancel_send_reason_button = 2131362220;

  public static int cancelledDescription = 2131362221;

  public static int cancelledTitle = 2131362222;

  public static int carAgeModule = 2131362223;

  public static int carBodyTypeModule = 2131362224;

  public static int carBrandAndModelModule = 2131362225;

  public static int carColorModule = 2131362226;

  public static int carDealerFivePoints = 2131362227;

  public static int carDistanceModule = 2131362228;

  public static int carDoorsModule = 2131362229;

  public static int carFuelEngineModule = 2131362230;

  public static int carPropertiesHolder = 2131362231;

  public static int carSeatsModule = 2131362232;

  public static int carSellerTypeModule = 2131362233;

  public static int carTransmissionTypeModule = 2131362234;

  public static int card = 2131362235;

  public static int cardBrandLogo_container = 2131362236;

  public static int cardBrandLogo_container_parent = 2131362237;

  public static int cardBrandLogo_container_primary = 2131362238;

  public static int cardBrandLogo_container_secondary = 2131362239;

  public static int cardBrandLogo_imageView = 2131362240;

  public static int cardBrandLogo_imageView_primary = 2131362241;

  public static int cardBrandLogo_imageView_secondary = 2131362242;

  public static int cardContainer = 2131362243;

  public static int cardContentContainer = 2131362244;

  public static int cardIcon = 2131362245;

  public static int cardNumber = 2131362246;

  public static int cardPaymentSummary = 2131362247;

  public static int cardPaymentSummaryContainer = 2131362248;

  public static int cardTextLayout = 2131362249;

  public static int cardView = 2131362250;

  /**
   * cardView3 is 2131362251, directly above cardView at 2131362250. The values are consecutive, so
   * no field is declared between them, and a digit suffix is not an offset from the unsuffixed
   * name.
   */
  public static int cardView3 = 2131362251;

  public static int carouselContainer = 2131362252;

  public static int carouselCta = 2131362253;

  public static int carouselPlaceHolderItemImage = 2131362254;

  public static int carouselPlaceHolderItemList = 2131362255;

  public static int carouselPlaceHolderItemPrice = 2131362256;

  public static int carouselPlaceHolderItemTitle = 2131362257;

  public static int carouselPlaceHolderTitle = 2131362258;

  public static int carouselRecyclerView = 2131362259;

  public static int carouselSubtitle = 2131362260;

  public static int carouselTitle = 2131362261;

  public static int carryVelocity = 2131362262;

  public static int categoryBottomShadow = 2131362263;

  public static int categoryFilterTextView = 2131362264;

  public static int categorySelectorPlaceholder = 2131362265;

  public static int categoryTypeDivider = 2131362266;

  public static int categoryTypeView = 2131362267;

  public static int category_container = 2131362268;

  public static int center = 2131362269;

  public static int centerCrop = 2131362270;

  public static int centerInside = 2131362271;

  public static int center_horizontal = 2131362272;

  public static int center_vertical = 2131362273;

  /**
   * chain, chain2 and chains hold 2131362274, 2131362275 and 2131362276. The digit 2 sorts before
   * s, so the suffixed name sits between the other two.
   */
  public static int chain = 2131362274;

  public static int chain2 = 2131362275;

  public static int chains = 2131362276;

  public static int changeButton = 2131362277;

  public static int changePasswordButton = 2131362278;

  public static int change_payment_method_button = 2131362279;

  public static int charCounterTextView = 2131362280;

  public static int characterCounter = 2131362281;

  public static int charcount = 2131362282;

  public static int chatButton = 2131362283;

  public static int chatDimmer = 2131362284;

  public static int chatInputContainer = 2131362285;

  public static int chatInputEditText = 2131362286;

  public static int chat_input_attachment_button = 2131362287;

  public static int chat_input_edittext = 2131362288;

  public static int chat_input_layout = 2131362289;

  public static int chat_input_profileimg = 2131362290;

  public static int chat_input_sendbtn = 2131362291;

  public static int chat_input_separator = 2131362292;

  public static int checkBox_selected = 2131362293;

  /**
   * checkPriviRa and checkPriviRaHolder take 2131362294 and 2131362295 from their place after
   * checkBox_selected (2131362293). checkIcon continues at 2131362296, so only declaration
   * position sets these values.
   */
  public static int checkPriviRa = 2131362294;

  public static int checkPriviRaHolder = 2131362295;

  public static int checkIcon = 2131362296;

  public static int checkInfo = 2131362297;

  public static int checkOutButtonsHolder = 2131362298;

  public static int check_image_view = 2131362299;

  public static int checkbox = 2131362300;

  /**
   * checked (2131362301) and unchecked (2131364464) lie 2163 apart because u sorts near the end.
   * Neither value can be derived from the other.
   */
  public static int checked = 2131362301;

  public static int checkout_layout = 2131362302;

  public static int chevron = 2131362303;

  public static int chevronIcon = 2131362304;

  public static int chevronImageView = 2131362305;

  public static int chronometer = 2131362306;

  public static int circle_center = 2131362307;

  public static int cityEditText = 2131362308;

  public static int cityEditTextLayout = 2131362309;

  public static int cityInputLayout = 2131362310;

  public static int cityView = 2131362311;

  public static int city_view = 2131362312;

  public static int classic = 2131362313;

  public static int clearButton = 2131362314;

  public static int clearFiltersButton = 2131362315;

  public static int clearLicencePlateButton = 2131362316;

  public static int clearPostcodeInput = 2131362317;

  public static int clearSearch = 2131362318;

  public static int clear_text = 2131362319;

  public static int clickToggleInterceptor = 2131362320;

  public static int clickable_rating_view_view_matcher = 2131362321;

  public static int clip_horizontal = 2131362322;

  public static int clip_vertical = 2131362323;

  public static int clockwise = 2131362324;

  public static int close = 2131362325;

  public static int closeButton = 2131362326;

  public static int closest = 2131362327;

  public static int collapseActionView = 2131362328;

  public static int collapsingToolbar = 2131362329;

  public static int collectButton = 2131362330;

  public static int collection = 2131362331;

  public static int collectionAvailabilityContainer = 2131362332;

  public static int collectionAvailabilityView = 2131362333;

  public static int color = 2131362334;

  public static int colorsText = 2131362335;

  public static int colourView = 2131362336;

  public static int column = 2131362337;

  public static int column_reverse = 2131362338;

  public static int com_facebook_body_frame = 2131362339;

  public static int com_facebook_button_xout = 2131362340;

  public static int com_facebook_device_auth_instructions = 2131362341;

  public static int com_facebook_fragment_container = 2131362342;

  public static int com_facebook_login_fragment_progress_bar = 2131362343;

  public static int com_facebook_smart_instructions_0 = 2131362344;

  public static int com_facebook_smart_instructions_or = 2131362345;

  public static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362346;

  public static int com_facebook_tooltip_bubble_view_text_body = 2131362347;

  public static int com_facebook_tooltip_bubble_view_top_pointer = 2131362348;

  public static int combined = 2131362349;

  public static int commentBg = 2131362350;

  public static int company_name_view = 2131362351;

  public static int componentActionCardStampTextView = 2131362352;

  public static int componentView = 2131362353;

  public static int compose_view_saveable_id_tag = 2131362354;

  public static int compress = 2131362355;

  public static int conditions = 2131362356;

  public static int confirm = 2131362357;

  /**
   * confirmButton (2131362358) and confirm_button (2131362361) are separate ints three apart. Code
   * written against one spelling will not see a reassignment of the other.
   */
  public static int confirmButton = 2131362358;

  public static int confirmEmailInputView = 2131362359;

  public static int confirmInfo = 2131362360;

  public static int confirm_button = 2131362361;

  public static int confirm_reporting_check = 2131362362;

  public static int confirmation_code = 2131362363;

  public static int congrats_app_store_link = 2131362364;

  public static int congrats_feedback_link = 2131362365;

  public static int connectWithFbButton = 2131362366;

  public static int connectWithGoogleButton = 2131362367;

  public static int connectedTextView = 2131362368;

  public static int constraint = 2131362369;

  public static int constraintLayout = 2131362370;

  public static int consume_window_insets_tag = 2131362371;

  /**
   * container, index 580, holds 2131362372. The largest value in the table, 2131364618, is still
   * 16119029 below Integer.MAX_VALUE (2147483647), so every initializer fits in an int without
   * overflow.
   */
  public static int container = 2131362372;

  public static int content = 2131362373;

  public static int contentBg = 2131362374;

  public static int contentContainer = 2131362375;

  public static int contentFrameLayout = 2131362376;

  public static int contentGuideline = 2131362377;

  public static int contentLayout = 2131362378;

  /**
   * contentLayout2 is 2131362379, one above contentLayout at 2131362378. As with cardView3, the
   * suffix 2 is part of the spelling, not a count added to the base name.
   */
  public static int contentLayout2 = 2131362379;

  public static int contentList = 2131362380;

  public static int contentPanel = 2131362381;

  public static int contentText = 2131362382;

  public static int contentTextView = 2131362383;

  public static int contentTitle = 2131362384;

  public static int content_container = 2131362385;

  public static int content_text_view = 2131362386;

  public static int contiguous = 2131362387;

  public static int continueApple = 2131362388;

  public static int continueButton = 2131362389;

  public static int continueButtonHolder = 2131362390;

  public static int continueFacebook = 2131362391;

  public static int continueGoogle = 2131362392;

  public static int continuousVelocity = 2131362393;

  public static int coordinator = 2131362394;

  public static int copyButton = 2131362395;

  public static int cos = 2131362396;

  public static int counterclockwise = 2131362397;

  public static int countryContainer = 2131362398;

  public static int countryName = 2131362399;

  public static int countryView = 2131362400;

  public static int country_default = 2131362401;

  public static int courierCheck = 2131362402;

  public static int courierDescription = 2131362403;

  public static int courierExplainedView = 2131362404;

  public static int courierFooter = 2131362405;

  public static int courierList = 2131362406;

  public static int courierLogo = 2131362407;

  public static int courierName = 2131362408;

  public static int courierPrice = 2131362409;

  public static int courierPriceList = 2131362410;

  public static int courierProgressbar = 2131362411;

  public static int couriersFootnote = 2131362412;

  public static int couriersFootnoteDivider = 2131362413;

  public static int couriersInfo = 2131362414;

  public static int couriersPlaceholder = 2131362415;

  public static int couriersTitle = 2131362416;

  public static int cradle = 2131362417;

  public static int creditCardItem = 2131362418;

  public static int ctaButton = 2131362419;

  public static int ctaButtonContainer = 2131362420;

  public static int ctaButtonsContainer = 2131362421;

  public static int ctaCard = 2131362422;

  public static int ctaContainer = 2131362423;

  public static int ctaContainerShadowTop = 2131362424;

  public static int ctaHolder = 2131362425;

  public static int ctaShadow = 2131362426;

  public static int ctaVisitShop = 2131362427;

  public static int ctvItem = 2131362428;

  public static int currentState = 2131362429;

  public static int custom = 2131362430;

  public static int customMessage = 2131362431;

  public static int customPanel = 2131362432;

  public static int cut = 2131362433;

  public static int dark = 2131362434;

  public static int dashedDivider = 2131362435;

  public static int dateOfBirthView = 2131362436;

  public static int date_picker_actions = 2131362437;

  public static int day_label = 2131362438;

  public static int dc_chat_instruction = 2131362439;

  public static int dc_chat_tips = 2131362440;

  public static int dc_panel_button_container = 2131362441;

  public static int dc_panel_cancel = 2131362442;

  public static int dc_panel_confirm = 2131362443;

  public static int dc_panel_logged_user_avatar = 2131362444;

  public static int dc_panel_logged_user_container = 2131362445;

  public static int dc_panel_logged_user_icon = 2131362446;

  public static int dc_panel_logged_user_name = 2131362447;

  public static int dc_panel_logged_user_title = 2131362448;

  public static int dc_panel_other_user_avatar = 2131362449;

  public static int dc_panel_other_user_container = 2131362450;

  public static int dc_panel_other_user_icon = 2131362451;

  public static int dc_panel_other_user_name = 2131362452;

  public static int dc_panel_other_user_title = 2131362453;

  public static int dc_panel_price = 2131362454;

  public static int dc_panel_price_delivery = 2131362455;

  public static int dc_panel_price_price = 2131362456;

  public static int dc_panel_progress_bubble_left = 2131362457;

  public static int dc_panel_progress_bubble_middle = 2131362458;

  public static int dc_panel_progress_bubble_right = 2131362459;

  public static int dc_panel_progressbar = 2131362460;

  public static int dc_panel_progressbar_accept_part = 2131362461;

  public static int dc_panel_progressbar_chat_part = 2131362462;

  public static int dc_panel_progressbar_confirmed_part = 2131362463;

  public static int dc_panel_progressbar_container_left = 2131362464;

  public static int dc_panel_progressbar_container_middle = 2131362465;

  public static int dc_panel_progressbar_container_right = 2131362466;

  public static int dc_panel_remind = 2131362467;

  public static int dc_panel_statusbar_right = 2131362468;

  public static int dc_panel_top_container = 2131362469;

  public static int dealConfirmationSwitch = 2131362470;

  public static int dealIncludesLabel = 2131362471;

  /**
   * melviRio and melviRioRefresher take 2131362472 and 2131362473 right after dealIncludesLabel
   * (2131362471), again by position. deal_card_view then continues at 2131362474.
   */
  public static int melviRio = 2131362472;

  public static int melviRioRefresher = 2131362473;

  public static int deal_card_view = 2131362474;

  public static int decelerate = 2131362475;

  public static int decelerateAndComplete = 2131362476;

  public static int declineButton = 2131362477;

  public static int declineGdpr = 2131362478;

  public static int declineTermsOfServiceButton = 2131362479;

  public static int decor_content_parent = 2131362480;

  public static int default_activity_button = 2131362481;

  public static int default_state = 2131362482;

  public static int deleteButton = 2131362483;

  public static int deleteSavedSearchButton = 2131362484;

  public static int deliveryAddressPicker = 2131362485;

  public static int deliveryCostEditText = 2131362486;

  public static int deliveryCostEstimatedTextView = 2131362487;

  public static int deliveryCostEstimationGroup = 2131362488;

  public static int deliveryCostExplainedLabel = 2131362489;

  public static int deliveryCostView = 2131362490;

  public static int deliveryInputLayout = 2131362491;

  public static int deliveryLabel = 2131362492;

  public static int deliveryNoteText = 2131362493;

  public static int deliveryNoteTitle = 2131362494;

  public static int deliveryOptionDeliveryOptions = 2131362495;

  public static int deliveryOptionsApply = 2131362496;

  public static int deliveryOptionsCard = 2131362497;

  public static int deliveryOptionsCollectionSeparator = 2131362498;

  public static int deliveryOptionsCollectionSubtitle = 2131362499;

  public static int deliveryOptionsCollectionSwitch = 2131362500;

  public static int deliveryOptionsCollectionTitle = 2131362501;

  public static int deliveryOptionsContainer = 2131362502;

  public static int deliveryOptionsDeliverySeparator = 2131362503;

  public static int deliveryOptionsDeliverySubtitle = 2131362504;

  public static int deliveryOptionsDeliverySwitch = 2131362505;

  public static int deliveryOptionsDeliveryTitle = 2131362506;

  public static int deliveryOptionsFreeDeliveryDescription = 2131362507;

  public static int deliveryOptionsFreeDeliverySeparator = 2131362508;

  public static int deliveryOptionsFreeDeliverySwitch = 2131362509;

  public static int deliveryOptionsFreeDeliveryTitle = 2131362510;

  public static int deliveryOptionsPrice = 2131362511;

  public static int deliveryOptionsPriceGroup = 2131362512;

  public static int deliveryOptionsPriceInput = 2131362513;

  public static int deliveryOptionsPriceTitle = 2131362514;

  public static int deliveryOptionsRecyclerView = 2131362515;

  public static int deliveryOptionsReferencesButton = 2131362516;

  public static int deliveryOptionsScroll = 2131362517;

  public static int deliveryOptionsView = 2131362518;

  public static int deliveryOptionsViewChevron = 2131362519;

  public static int deliveryOptionsViewDivider = 2131362520;

  public static int deliveryOptionsViewError = 2131362521;

  public static int deliveryOptionsViewIcon = 2131362522;

  public static int deliveryOptionsViewText = 2131362523;

  public static int deliveryOptionsViewTitle = 2131362524;

  public static int deliveryPillView = 2131362525;

  public static int deliveryPrice = 2131362526;

  public static int deliveryPriceEstimatorDataGroup = 2131362527;

  public static int deliveryPriceTextView = 2131362528;

  public static int deliveryProvidersContainer = 2131362529;

  public static int deliveryRecyclerView = 2131362530;

  public static int deliveryState = 2131362531;

  public static int deliveryStateContainer = 2131362532;

  public static int deliveryStatePurchaseDate = 2131362533;

  public static int deliveryStateShadowBottom = 2131362534;

  public static int deliveryStatus = 2131362535;

  public static int deliveryTitle = 2131362536;

  public static int deliveryTitleProgressBar = 2131362537;

  public static int delivery_price_text_view = 2131362538;

  public static int deltaRelative = 2131362539;

  public static int dependency_ordering = 2131362540;

  public static int describeIssueInputview = 2131362541;

  /**
   * Two values here differ by at most 2826, so the difference of two ids always fits an int. Their
   * sum does not. 2131361792 plus 2131361792 is 4262723584, above 2147483647, and in int
   * arithmetic it wraps to −32243712.
   */
  public static int description = 2131362542;

  public static int descriptionEditText = 2131362543;

  public static int descriptionErrorView = 2131362544;

  public static int descriptionInputView = 2131362545;

  public static int descriptionText = 2131362546;

  public static int descriptionTextView = 2131362547;

  public static int description_text_view = 2131362548;

  public static int design_bottom_sheet = 2131362549;

  public static int design_menu_item_action_area = 2131362550;

  public static int design_menu_item_action_area_stub = 2131362551;

  public static int design_menu_item_text = 2131362552;

  public static int design_navigation_view = 2131362553;

  public static int detailItemBuyFragmentContainer = 2131362554;

  public static int detailItemFlagButton = 2131362555;

  public static int detail_item_activity_latest_delivery_price = 2131362556;

  public static int detail_item_activity_latest_text = 2131362557;

  public static int detail_item_activity_latest_text_price = 2131362558;

  public static int detail_item_answer_form_container = 2131362559;

  public static int detail_item_answer_loading = 2131362560;

  public static int detail_item_ask_submit = 2131362561;

  public static int detail_item_ask_text = 2131362562;

  public static int detail_item_button_activity_accept = 2131362563;

  public static int detail_item_button_activity_counteroffer = 2131362564;

  public static int detail_item_button_activity_send = 2131362565;

  public static int detail_item_buttons = 2131362566;

  public static int detail_item_description = 2131362567;

  public static int detail_item_description_fields = 2131362568;

  public static int detail_item_description_holder_scroller = 2131362569;

  public static int detail_item_dialog_button_holder = 2131362570;

  public static int detail_item_dialog_offer_comment = 2131362571;

  public static int detail_item_dialog_offer_comment_container = 2131362572;

  public static int detail_item_dialog_offer_offer = 2131362573;

  public static int detail_item_dialog_offer_prefill_price = 2131362574;

  public static int detail_item_dialog_question_counter = 2131362575;

  public static int detail_item_dialog_question_message = 2131362576;

  public static int detail_item_image_holder = 2131362577;

  public static int detail_item_locality = 2131362578;

  public static int detail_item_media_gallery_view_pager = 2131362579;

  public static int detail_item_mixed_ad_above_map_holder = 2131362580;

  public static int detail_item_mixed_ad_below_map_holder = 2131362581;

  public static int detail_item_offers_container = 2131362582;

  public static int detail_item_offers_title = 2131362583;

  public static int detail_item_original_price = 2131362584;

  public static int detail_item_price = 2131362585;

  public static int detail_item_price_holder = 2131362586;

  public static int detail_item_question_ask_inline = 2131362587;

  public static int detail_item_question_container = 2131362588;

  public static int detail_item_questions_title = 2131362589;

  public static int detail_item_title = 2131362590;

  public static int detailsContainer = 2131362591;

  public static int detailsHeader = 2131362592;

  public static int dialCode = 2131362593;

  public static int dialCodeContainer = 2131362594;

  public static int dialTextView = 2131362595;

  public static int dialogChatInputView = 2131362596;

  public static int dialogDimmer = 2131362597;

  public static int dialog_button = 2131362598;

  public static int dimensions = 2131362599;

  public static int dimensions_text_view = 2131362600;

  public static int direct = 2131362601;

  public static int disableHome = 2131362602;

  public static int disableIntraAutoTransition = 2131362603;

  public static int disableOverlay = 2131362604;

  public static int disablePostScroll = 2131362605;

  public static int disableScroll = 2131362606;

  /**
   * disabled (2131362607) sits below enabled (2131362751) only because d sorts before e. The 144
   * between them is just the count of names spelled in that range.
   */
  public static int disabled = 2131362607;

  public static int disabledHint = 2131362608;

  public static int disabledPropertyHint = 2131362609;

  public static int disabledPropertyValue = 2131362610;

  public static int disabledTitle = 2131362611;

  public static int disabledValue = 2131362612;

  public static int disabled_state = 2131362613;

  public static int disconnectButton = 2131362614;

  public static int disconnectButtonTitle = 2131362615;

  public static int discountAndPromotionsSwitch = 2131362616;

  public static int discover = 2131362617;

  public static int discoverItemActionItemTitle = 2131362618;

  public static int discoverItemCollectionCount = 2131362619;

  public static int discoverItemCtaBanner = 2131362620;

  public static int discoverPlaceHolderItemImage = 2131362621;

  public static int discoverPlaceHolderItemList = 2131362622;

  public static int discoverPlaceHolderItemPrice = 2131362623;

  public static int discoverPlaceHolderItemTitle = 2131362624;

  public static int discoverPlaceholder = 2131362625;

  public static int discoverRecyclerView = 2131362626;

  public static int discover_dont_want_ads_button = 2131362627;

  public static int discover_list = 2131362628;

  public static int discover_navigation_graph = 2131362629;

  public static int discover_screen_ad_view = 2131362630;

  public static int discover_screen_holder = 2131362631;

  public static int disjoint = 2131362632;

  public static int display_always = 2131362633;

  public static int divider = 2131362634;

  public static int dividerItemIsDamaged = 2131362635;

  public static int dividerItemIsNotAsDescribed = 2131362636;

  public static int dividerItemNotReceived = 2131362637;

  public static int dividerTextView = 2131362638;

  public static int dividerView_info = 2131362639;

  public static int dividerView_logos = 2131362640;

  public static int dividerView_select = 2131362641;

  public static int divider_upi_app = 2131362642;

  public static int divider_upi_manual_address = 2131362643;

  public static int donate_with = 2131362644;

  public static int donate_with_google = 2131362645;

  public static int done = 2131362646;

  public static int doneButton = 2131362647;

  public static int doneButtonHolder = 2131362648;

  public static int doneToolbar = 2131362649;

  public static int doorsSlider = 2131362650;

  public static int doubleSelectorSeekbar = 2131362651;

  /**
   * dragAnticlockwise through dragUp fill 2131362652 to 2131362661 in text order: Anticlockwise,
   * Clockwise, Down, DropLayout, End, Handle, Left, Right, Start, Up. dragDropLayout sits among
   * them because it shares the drag prefix.
   */
  public static int dragAnticlockwise = 2131362652;

  public static int dragClockwise = 2131362653;

  public static int dragDown = 2131362654;

  public static int dragDropLayout = 2131362655;

  public static int dragEnd = 2131362656;

  public static int dragHandle = 2131362657;

  public static int dragLeft = 2131362658;

  public static int dragRight = 2131362659;

  public static int dragStart = 2131362660;

  public static int dragUp = 2131362661;

  public static int drop = 2131362662;

  public static int dropOffImage = 2131362663;

  public static int dropdown = 2131362664;

  public static int dropdown_menu = 2131362665;

  public static int duration = 2131362666;

  /**
   * easeIn, easeInOut and easeOut are 2131362667, 2131362668 and 2131362669. easeInOut falls
   * between the other two because a longer name sorts directly after its own prefix, and I (73)
   * sorts before O (79).
   */
  public static int easeIn = 2131362667;

  public static int easeInOut = 2131362668;

  public static int easeOut = 2131362669;

  /**
   * The compass names are far apart: east 2131362670, north 2131363436, south 2131364123 and west
   * 2131364600. They cannot be stepped through with a fixed offset.
   */
  public static int east = 2131362670;

  public static int edge = 2131362671;

  public static int editProfileHomeAvatarContainer = 2131362672;

  public static int editProfileHomeBioContainer = 2131362673;

  public static int editProfileHomeBioLabel = 2131362674;

  public static int editProfileHomeBioPreview = 2131362675;

  public static int editProfileHomeChangeProfilePicture = 2131362676;

  public static int editProfileHomeLoading = 2131362677;

  public static int editProfileHomeProfileHeaderAvatar = 2131362678;

  public static int editProfileHomeUsernameContainer = 2131362679;

  public static int editProfileHomeUsernameLabel = 2131362680;

  public static int editProfileHomeUsernamePreview = 2131362681;

  public static int editSecondRowPrice = 2131362682;

  public static int editText = 2131362683;

  /**
   * An editText_ field and the textInputLayout_ field with the same suffix are not a fixed
   * distance apart. For _aba_routing_number the gap is 2131364271 minus 2131362684, which is 1587.
   * For _city it is 2131364281 minus 2131362692, which is 1589. Mapping one to the other has to go
   * by name.
   */
  public static int editText_aba_routing_number = 2131362684;

  public static int editText_account_holder_name = 2131362685;

  public static int editText_account_number = 2131362686;

  public static int editText_apartmentSuite = 2131362687;

  public static int editText_bankAccountNumber = 2131362688;

  public static int editText_blikCode = 2131362689;

  public static int editText_cardHolder = 2131362690;

  public static int editText_cardNumber = 2131362691;

  public static int editText_city = 2131362692;

  public static int editText_emailAddress = 2131362693;

  public static int editText_expiryDate = 2131362694;

  public static int editText_firstName = 2131362695;

  public static int editText_giftcardNumber = 2131362696;

  public static int editText_giftcardPin = 2131362697;

  public static int editText_holderName = 2131362698;

  public static int editText_houseNumber = 2131362699;

  public static int editText_ibanNumber = 2131362700;

  public static int editText_kcpBirthDateOrTaxNumber = 2131362701;

  public static int editText_kcpCardPassword = 2131362702;

  public static int editText_lastName = 2131362703;

  public static int editText_manual_address = 2131362704;

  public static int editText_mobileNumber = 2131362705;

  public static int editText_postalCode = 2131362706;

  public static int editText_provinceTerritory = 2131362707;

  public static int editText_searchQuery = 2131362708;

  public static int editText_securityCode = 2131362709;

  public static int editText_shopperEmail = 2131362710;

  public static int editText_socialSecurityNumber = 2131362711;

  public static int editText_sortCode = 2131362712;

  public static int editText_street = 2131362713;

  public static int editText_text = 2131362714;

  public static int editText_vpa = 2131362715;

  public static int edit_offer = 2131362716;

  public static int edit_profile_navigation_graph = 2131362717;

  public static int edit_query = 2131362718;

  public static int edit_text_id = 2131362719;

  public static int editable_container = 2131362720;

  public static int elastic = 2131362721;

  public static int emailAddressContainer = 2131362722;

  public static int emailButtonContainer = 2131362723;

  public static int emailContainer = 2131362724;

  public static int emailEditText = 2131362725;

  public static int emailEditTextInputLayout = 2131362726;

  public static int emailEditTextLayout = 2131362727;

  public static int emailHeaderScreen = 2131362728;

  public static int emailInputView = 2131362729;

  public static int emailNotArrivedButton = 2131362730;

  public static int emailSentConfirmationMessge = 2131362731;

  public static int emailSwitch = 2131362732;

  public static int emailText = 2131362733;

  public static int emailTextInputLayout = 2131362734;

  public static int emailTextView = 2131362735;

  public static int emailView = 2131362736;

  public static int emailWarningTutorial = 2131362737;

  public static int email_address_view = 2131362738;

  public static int email_confirmation_email = 2131362739;

  public static int email_icon = 2131362740;

  public static int embed = 2131362741;

  public static int emptyBody = 2131362742;

  public static int emptyButton = 2131362743;

  public static int emptyInboxImage = 2131362744;

  public static int emptyInboxMessage = 2131362745;

  public static int emptySpace = 2131362746;

  public static int emptyText = 2131362747;

  public static int emptyTitle = 2131362748;

  public static int emptyView = 2131362749;

  public static int empty_list_subtitle = 2131362750;

  public static int enabled = 2131362751;

  /**
   * end (2131362752) and start (2131364156) are 1404 apart. A check like value >= start does not
   * describe a range that includes end.
   */
  public static int end = 2131362752;

  public static int endGuideline = 2131362753;

  public static int endToStart = 2131362754;

  public static int end_padder = 2131362755;

  public static int enterAlways = 2131362756;

  public static int enterAlwaysCollapsed = 2131362757;

  public static int enterLicencePlateTextView = 2131362758;

  public static int enterManualCode = 2131362759;

  public static int errorDividerView = 2131362760;

  public static int errorMessage = 2131362761;

  public static int errorSubtitle = 2131362762;

  public static int errorTextView = 2131362763;

  public static int errorView = 2131362764;

  public static int error_no_internet_warning = 2131362765;

  public static int error_version_expired_update = 2131362766;

  public static int escape = 2131362767;

  public static int everywhereTextView = 2131362768;

  public static int exitUntilCollapsed = 2131362769;

  public static int expandCollapseButton = 2131362770;

  public static int expand_activities_button = 2131362771;

  public static int expandableArrow = 2131362772;

  public static int expandableInfoText_explained = 2131362773;

  public static int expandableInfoText_why = 2131362774;

  public static int expanded_menu = 2131362775;

  public static int expirationDate = 2131362776;

  public static int expiresAtDate = 2131362777;

  public static int explain = 2131362778;

  public static int explanationTextView = 2131362779;

  public static int exported = 2131362780;

  public static int exportedDetails = 2131362781;

  public static int exportedIcon = 2131362782;

  public static int facebookAvatar = 2131362783;

  public static int facebookAvatarHolder = 2131362784;

  public static int facebookButton = 2131362785;

  public static int facebookButtonText = 2131362786;

  public static int facebookFriendsBtn = 2131362787;

  public static int facebookIcon = 2131362788;

  public static int fade = 2131362789;

  public static int fbCheckmark = 2131362790;

  public static int fbLabel = 2131362791;

  public static int fbsBody = 2131362792;

  public static int fbsDefault = 2131362793;

  public static int fbsReview = 2131362794;

  public static int fbsTitle = 2131362795;

  public static int feeLine = 2131362796;

  public static int feedback_dialog_char_counter = 2131362797;

  public static int feedback_dialog_contact_info = 2131362798;

  public static int feedback_dialog_contact_info_confirmed = 2131362799;

  public static int feedback_dialog_content = 2131362800;

  public static int feedback_dialog_message = 2131362801;

  public static int fill = 2131362802;

  public static int fill_horizontal = 2131362803;

  public static int fill_vertical = 2131362804;

  public static int filled = 2131362805;

  public static int filterBar = 2131362806;

  public static int filterBarItem = 2131362807;

  public static int filterBarRecyclerView = 2131362808;

  public static int filter_item_header = 2131362809;

  public static int filterbarPlaceholder = 2131362810;

  public static int filtersImageView = 2131362811;

  public static int firstAddressView = 2131362812;

  public static int firstDivisor = 2131362813;

  public static int firstItem = 2131362814;

  public static int firstNameView = 2131362815;

  /**
   * firstNumber holds 2131362816, fourthNumber 2131362868, secondNumber 2131363905 and thirdNumber
   * 2131364373. fourthNumber is smaller than secondNumber because f sorts before s, so ordinal
   * words give no value order.
   */
  public static int firstNumber = 2131362816;

  public static int firstNumberContainer = 2131362817;

  public static int firstReasonIcon = 2131362818;

  public static int firstReasonTextView = 2131362819;

  public static int firstRowBottomBarrier = 2131362820;

  public static int firstSegmentConnection = 2131362821;

  public static int firstStat = 2131362822;

  public static int firstSubtitle = 2131362823;

  public static int firstTitle = 2131362824;

  /**
   * first_filter_id (2131362825) and second_filter_id (2131363917) are 1092 apart. The second
   * cannot be reached by adding one to the first.
   */
  public static int first_filter_id = 2131362825;

  public static int firstnameEditText = 2131362826;

  public static int firstnameEditTextInputLayout = 2131362827;

  public static int fitCenter = 2131362828;

  public static int fitEnd = 2131362829;

  public static int fitStart = 2131362830;

  public static int fitToContents = 2131362831;

  public static int fitXY = 2131362832;

  public static int fixed = 2131362833;

  public static int flex_end = 2131362834;

  public static int flex_start = 2131362835;

  public static int flip = 2131362836;

  public static int floating = 2131362837;

  public static int floatingMultiButtonCentralButton = 2131362838;

  public static int floatingMultiButtonEndButton = 2131362839;

  public static int floatingMultiButtonStartButton = 2131362840;

  public static int followButton = 2131362841;

  public static int follow_system = 2131362842;

  public static int follow_us_on_instagram = 2131362843;

  /**
   * The followersAndPurchasesStats fields group into Bought, Followers, Following and Sold, but
   * Followers has no Div field. The sub-groups therefore differ in size. Their base fields are
   * 2131362844, 2131362848, 2131362851 and 2131362855, with gaps of 4, 3 and 4, so no fixed stride
   * steps from one stat to the next.
   */
  public static int followersAndPurchasesStatsBought = 2131362844;

  public static int followersAndPurchasesStatsBoughtDiv = 2131362845;

  public static int followersAndPurchasesStatsBoughtGroup = 2131362846;

  public static int followersAndPurchasesStatsBoughtSubtitle = 2131362847;

  public static int followersAndPurchasesStatsFollowers = 2131362848;

  public static int followersAndPurchasesStatsFollowersGroup = 2131362849;

  public static int followersAndPurchasesStatsFollowersSubtitle = 2131362850;

  public static int followersAndPurchasesStatsFollowing = 2131362851;

  public static int followersAndPurchasesStatsFollowingDiv = 2131362852;

  public static int followersAndPurchasesStatsFollowingGroup = 2131362853;

  public static int followersAndPurchasesStatsFollowingSubtitle = 2131362854;

  public static int followersAndPurchasesStatsSold = 2131362855;

  public static int followersAndPurchasesStatsSoldDiv = 2131362856;

  public static int followersAndPurchasesStatsSoldGroup = 2131362857;

  public static int followersAndPurchasesStatsSoldSubtitle = 2131362858;

  public static int footer = 2131362859;

  public static int footer_loading = 2131362860;

  public static int footnote_text_view = 2131362861;

  public static int foreground = 2131362862;

  public static int forever = 2131362863;

  public static int forgot_password_email_container = 2131362864;

  public static int forgot_password_message = 2131362865;

  public static int formInput = 2131362866;

  public static int fourthDivisor = 2131362867;

  public static int fourthNumber = 2131362868;

  public static int fourthNumberContainer = 2131362869;

  public static int fourthSubtitle = 2131362870;

  public static int fourthTitle = 2131362871;

  public static int fragmentContainer = 2131362872;

  public static int fragmentContainerBottomShadow = 2131362873;

  public static int fragmentPager = 2131362874;

  public static int fragment_container_view_tag = 2131362875;

  public static int frameLayout1 = 2131362876;

  public static int frameLayout_buttonContainer = 2131362877;

  public static int frameLayout_componentContainer = 2131362878;

  public static int friends_followers_screen = 2131362879;

  public static int frontPhotoBackground = 2131362880;

  public static int frontPhotoBackgroundImage = 2131362881;

  public static int frontPhotoBackgroundLabel = 2131362882;

  public static int frontPhotoContainer = 2131362883;

  public static int frontPhotoImageView = 2131362884;

  public static int frontPhotoRemoveButton = 2131362885;

  public static int frost = 2131362886;

  public static int fuelEngineView = 2131362887;

  public static int fullNameEditText = 2131362888;

  public static int fullNameEditTextLayout = 2131362889;

  public static int fullNameView = 2131362890;

  public static int fullscreen_header = 2131362891;

  public static int ghost_view = 2131362892;

  public static int ghost_view_holder = 2131362893;

  public static int gift_card_view = 2131362894;

  public static int giveUsFeedBackTextView = 2131362895;

  public static int givenRating = 2131362896;

  public static int glide_custom_view_target_tag = 2131362897;

  public static int glide_tag = 2131362898;

  public static int goBack = 2131362899;

  public static int goToWalletButton = 2131362900;

  /**
   * gone (2131362901), invisible (2131363056) and visible (2131364552) are entries in this same
   * sequence, not small flag numbers. They compare equal only to themselves as initialized.
   */
  public static int gone = 2131362901;

  public static int goodPhoto = 2131362902;

  public static int googleCheckmark = 2131362903;

  public static int googleIcon = 2131362904;

  public static int googleLabel = 2131362905;

  public static int googleMaterial2 = 2131362906;

  public static int google_wallet_classic = 2131362907;

  public static int google_wallet_grayscale = 2131362908;

  public static int google_wallet_monochrome = 2131362909;

  public static int gotItButton = 2131362910;

  public static int gradient = 2131362911;

  public static int graph = 2131362912;

  public static int graph_wrap = 2131362913;

  public static int grayscale = 2131362914;

  public static int gridLayout = 2131362915;

  public static int groupAmount = 2131362916;

  public static int groupTitle = 2131362917;

  public static int group_divider = 2131362918;

  public static int grouping = 2131362919;

  public static int groups = 2131362920;

  public static int guideline = 2131362921;

  public static int hardware = 2131362922;

  public static int haveChangedMyMind = 2131362923;

  public static int header = 2131362924;

  public static int headerBackground = 2131362925;

  public static int headerContainer = 2131362926;

  public static int headerCopy = 2131362927;

  public static int headerCredits = 2131362928;

  public static int headerDescription = 2131362929;

  public static int headerExpirationRenewal = 2131362930;

  public static int headerExpiresAt = 2131362931;

  public static int headerFlow = 2131362932;

  public static int headerHelpAndFeedback = 2131362933;

  public static int headerImage = 2131362934;

  public static int headerImageView = 2131362935;

  public static int headerLegal = 2131362936;

  public static int headerSettings = 2131362937;

  public static int headerTextView = 2131362938;

  public static int headerTextViewContainer = 2131362939;

  public static int headerTitle = 2131362940;

  public static int header_image = 2131362941;

  public static int header_text = 2131362942;

  public static int header_text_view = 2131362943;

  public static int header_title = 2131362944;

  public static int headlineView = 2131362945;

  public static int helpAndPrivacyProgressBar = 2131362946;

  public static int helpCenterArrow = 2131362947;

  public static int helpCenterHolder = 2131362948;

  public static int helpCenterTextView = 2131362949;

  public static int helpCenterTitle = 2131362950;

  public static int helpDetails = 2131362951;

  public static int helpTitle = 2131362952;

  public static int hideButton = 2131362953;

  public static int hide_graphics_layer_in_inspector_tag = 2131362954;

  public static int hide_ime_id = 2131362955;

  public static int hide_in_inspector_tag = 2131362956;

  public static int hideable = 2131362957;

  public static int holo_dark = 2131362958;

  public static int holo_light = 2131362959;

  public static int home = 2131362960;

  public static int homeAsUp = 2131362961;

  public static int homeEditProfileFragment = 2131362962;

  public static int home_appbar = 2131362963;

  public static int home_coordinator_layout = 2131362964;

  public static int home_discover_aotd_fragment_container_view = 2131362965;

  public static int honorRequest = 2131362966;

  /**
   * horizontal (2131362967) and vertical (2131364531) lie 1564 apart, and horizontal_only and
   * vertical_only sit directly after each of them. The two pairs share no offset pattern beyond
   * that.
   */
  public static int horizontal = 2131362967;

  public static int horizontalBarrier = 2131362968;

  public static int horizontalPhotosView = 2131362969;

  public static int horizontalScrollView = 2131362970;

  public static int horizontal_only = 2131362971;

  public static int houseNumberView = 2131362972;

  public static int hybrid = 2131362973;

  public static int iAgreeButtonContainer = 2131362974;

  public static int iapInfoContainer = 2131362975;

  public static int iapStoreAppBar = 2131362976;

  public static int iapStoreCollapsingToolbar = 2131362977;

  public static int iapStoreHeader = 2131362978;

  public static int iapStoreToolbar = 2131362979;

  public static int iap_holder = 2131362980;

  public static int iap_info = 2131362981;

  public static int iap_many_promotions_message = 2131362982;

  public static int iap_name = 2131362983;

  public static int iap_overlay_close = 2131362984;

  public static int iap_overlay_description = 2131362985;

  public static int iap_overlay_footer = 2131362986;

  public static int iap_overlay_footer_text = 2131362987;

  public static int iap_overlay_header = 2131362988;

  public static int iap_overlay_item_holder = 2131362989;

  public static int iap_overlay_price = 2131362990;

  public static int iap_overlay_product_description = 2131362991;

  public static int iap_overlay_product_icon = 2131362992;

  public static int iap_overlay_product_icon_holder = 2131362993;

  public static int iap_overlay_product_title = 2131362994;

  public static int iap_overlay_quantity = 2131362995;

  public static int iap_overlay_title = 2131362996;

  public static int iap_status_border = 2131362997;

  public static int iap_text = 2131362998;

  public static int ibanView = 2131362999;

  /**
   * icon is index 1208, value 2131363000. A class that copies this value into its own field keeps
   * 2131363000 even if icon is reassigned later, because an int is copied by value.
   */
  public static int icon = 2131363000;

  public static int iconImage = 2131363001;

  public static int iconImageView = 2131363002;

  public static int iconType = 2131363003;

  public static int icon_frame = 2131363004;

  public static int icon_group = 2131363005;

  public static int icon_only = 2131363006;

  public static int ifRoom = 2131363007;

  public static int ignore = 2131363008;

  public static int ignoreRequest = 2131363009;

  public static int image = 2131363010;

  public static int imageAsset = 2131363011;

  public static int imageImageView = 2131363012;

  /**
   * imageView, imageView3 and imageView5 are 2131363013, 2131363014 and 2131363015. The suffixes
   * skip numbers, but the values do not, so a suffix cannot be used to compute a value.
   */
  public static int imageView = 2131363013;

  public static int imageView3 = 2131363014;

  public static int imageView5 = 2131363015;

  public static int imageViewIconTip = 2131363016;

  public static int imageViewPhoto = 2131363017;

  public static int imageView_back = 2131363018;

  public static int imageView_brandLogo = 2131363019;

  public static int imageView_close = 2131363020;

  public static int imageView_infoTextIndicator = 2131363021;

  public static int imageView_issuer = 2131363022;

  public static int imageView_logo = 2131363023;

  public static int imageView_qrcode = 2131363024;

  public static int imageView_scheme = 2131363025;

  public static int imageView_stateIndicator = 2131363026;

  public static int imageView_upi_logo = 2131363027;

  public static int immediateStop = 2131363028;

  public static int imported = 2131363029;

  public static int importedDetails = 2131363030;

  public static int importedIcon = 2131363031;

  public static int inTransitStatus = 2131363032;

  public static int inbox = 2131363033;

  public static int inboxSwipeRefresh = 2131363034;

  public static int included = 2131363035;

  public static int indecent = 2131363036;

  public static int indeterminate = 2131363037;

  public static int info = 2131363038;

  public static int infoIcon = 2131363039;

  public static int infoInformation = 2131363040;

  public static int infoLine = 2131363041;

  public static int infoText = 2131363042;

  public static int informationSeparator = 2131363043;

  public static int inline = 2131363044;

  public static int inlineButton = 2131363045;

  public static int inlineCtaContainer = 2131363046;

  public static int inputContainer = 2131363047;

  public static int inputField = 2131363048;

  public static int inputLayout = 2131363049;

  public static int inputList = 2131363050;

  public static int input_container = 2131363051;

  public static int input_text = 2131363052;

  public static int inspection_slot_table_set = 2131363053;

  public static int insta_dots = 2131363054;

  public static int inter_container = 2131363055;

  public static int invisible = 2131363056;

  public static int inward = 2131363057;

  public static int isDefault = 2131363058;

  public static int is_pooling_container_tag = 2131363059;

  public static int italic = 2131363060;

  public static int itemBenefitBuyerProtection = 2131363061;

  public static int itemBenefitBuyerProtectionDivider = 2131363062;

  public static int itemBenefitBuyerProtectionIcon = 2131363063;

  public static int itemBenefitDelivery = 2131363064;

  public static int itemBenefitDeliveryDivider = 2131363065;

  public static int itemBenefitDeliveryPrice = 2131363066;

  public static int itemBenefitHaveItDelivered = 2131363067;

  public static int itemBenefitHaveItDeliveredDivider = 2131363068;

  public static int itemBenefitHaveItDeliveredPrice = 2131363069;

  public static int itemBenefitSecurePayments = 2131363070;

  public static int itemBenefitSecurePaymentsDivider = 2131363071;

  public static int itemCarouselPlaceholder = 2131363072;

  public static int itemConditionShadowBottom = 2131363073;

  public static int itemConditionShadowTop = 2131363074;

  public static int itemConditionSubtitle = 2131363075;

  public static int itemConditionTitle = 2131363076;

  public static int itemConditionView = 2131363077;

  public static int itemContainer = 2131363078;

  public static int itemDeliveryPrice = 2131363079;

  public static int itemDeliveryProvidersLayout = 2131363080;

  public static int itemDescriptionContainer = 2131363081;

  public static int itemDescriptionFragment = 2131363082;

  public static int itemDescriptionTransactionalBenefits = 2131363083;

  public static int itemDetailsContainer = 2131363084;

  public static int itemDetailsDividerBottom = 2131363085;

  public static int itemDetailsDividerTop = 2131363086;

  public static int itemDetailsView = 2131363087;

  public static int itemDiscountAnimation = 2131363088;

  public static int itemDiscountPriceText = 2131363089;

  public static int itemDiscountPriceValue = 2131363090;

  public static int itemImage = 2131363091;

  public static int itemImageFragment = 2131363092;

  public static int itemIsDamaged = 2131363093;

  public static int itemIsNotAsDescribed = 2131363094;

  public static int itemLabelContainer = 2131363095;

  public static int itemLatestActivitiesFragment = 2131363096;

  public static int itemNotReceived = 2131363097;

  public static int itemPicture = 2131363098;

  public static int itemPrice = 2131363099;

  public static int itemPriceHolder = 2131363100;

  public static int itemPriceText = 2131363101;

  public static int itemPriceTextView = 2131363102;

  public static int itemPriceValue = 2131363103;

  public static int itemPropertyContainer = 2131363104;

  public static int itemPropertyDescription = 2131363105;

  public static int itemPropertyEditText = 2131363106;

  public static int itemQuestionsAnswersFragment = 2131363107;

  public static int itemRecommendationFragment = 2131363108;

  public static int itemScreenBanner = 2131363109;

  public static int itemScreenBannerSubtitle = 2131363110;

  public static int itemScreenBannerTitle = 2131363111;

  public static int itemStrikeThroughPrice = 2131363112;

  public static int itemText = 2131363113;

  public static int itemTitle = 2131363114;

  public static int itemTrendingSearchViewHolder = 2131363115;

  public static int itemUpdatesSectionTitle = 2131363116;

  public static int item_activity_read_status = 2131363117;

  public static int item_click_support = 2131363118;

  public static int item_condition = 2131363119;

  public static int item_count_label = 2131363120;

  public static int item_deal_close_button = 2131363121;

  public static int item_deal_success_messagebox = 2131363122;

  public static int item_deal_success_share_now = 2131363123;

  public static int item_description_map_clickview = 2131363124;

  public static int item_description_map_holder = 2131363125;

  public static int item_detail_activity_avatar = 2131363126;

  public static int item_details_view = 2131363127;

  public static int item_dialog_accept_or_counter_offer_form = 2131363128;

  public static int item_dialog_form = 2131363129;

  public static int item_dialog_form_price_container = 2131363130;

  public static int item_dialog_form_profile_image = 2131363131;

  public static int item_dialog_info_image = 2131363132;

  public static int item_dialog_info_text = 2131363133;

  public static int item_dialog_listed_header_text = 2131363134;

  public static int item_dialog_make_offer_form = 2131363135;

  public static int item_dont_want_ads_button = 2131363136;

  public static int item_imageview = 2131363137;

  public static int item_mixed_ad_block = 2131363138;

  public static int item_mixed_ad_container = 2131363139;

  public static int item_price_text_view = 2131363140;

  public static int item_promote_container = 2131363141;

  public static int item_question_ask_inline_avatar = 2131363142;

  public static int item_recommendation_title = 2131363143;

  public static int item_selection_support = 2131363144;

  public static int item_touch_helper_previous_elevation = 2131363145;

  public static int itemsLoadingProgressBar = 2131363146;

  public static int itemsRecyclerView = 2131363147;

  public static int items_adapter_stable_id = 2131363148;

  public static int ivDiscoverTrendingSearch = 2131363149;

  public static int ivNoResult = 2131363150;

  public static int jumpToEnd = 2131363151;

  public static int jumpToStart = 2131363152;

  public static int kycFragmentContainer = 2131363153;

  public static int kycInformationContainer = 2131363154;

  public static int kycInformationContainerLayout = 2131363155;

  public static int kycTier2VerificationComponent = 2131363156;

  public static int kycTier3VerificationComponent = 2131363157;

  public static int label = 2131363158;

  public static int labelContainer = 2131363159;

  public static int labelHome = 2131363160;

  public static int labelHomeCopy = 2131363161;

  public static int labelOther = 2131363162;

  public static int labelOtherCopy = 2131363163;

  public static int labelPartner = 2131363164;

  public static int labelPartnerCopy = 2131363165;

  public static int labelSubtitleTextView = 2131363166;

  public static int labelTextView = 2131363167;

  public static int labelTitleHeaderTextView = 2131363168;

  public static int labelView = 2131363169;

  public static int labelWork = 2131363170;

  public static int labelWorkCopy = 2131363171;

  public static int labeled = 2131363172;

  public static int labels = 2131363173;

  /**
   * large (2131363174), mini (2131363348) and small (2131364095) are ordered by spelling, so the
   * smallest value belongs to large. Any size ranking has to come from elsewhere, not from these
   * ints.
   */
  public static int large = 2131363174;

  public static int lastNameView = 2131363175;

  public static int lastnameEditText = 2131363176;

  public static int lastnameEditTextInputLayout = 2131363177;

  public static int layout = 2131363178;

  public static int layout_buttons = 2131363179;

  public static int layout_container = 2131363180;

  public static int layout_upi_app = 2131363181;

  public static int layout_upi_manual_address = 2131363182;

  public static int learnMore = 2131363183;

  public static int left = 2131363184;

  public static int leftGuideline = 2131363185;

  public static int leftIconImageView = 2131363186;

  public static int leftImageComponent = 2131363187;

  public static int leftTextView = 2131363188;

  public static int leftToRight = 2131363189;

  public static int legacy = 2131363190;

  public static int levelAll = 2131363191;

  public static int levelMinimal = 2131363192;

  public static int levelOne = 2131363193;

  public static int licencePlateButton = 2131363194;

  public static int licencePlateEditText = 2131363195;

  public static int licencePlateErrorTextView = 2131363196;

  public static int licencePlateHolder = 2131363197;

  public static int licencePlateInputLayout = 2131363198;

  public static int light = 2131363199;

  public static int like_us_on_facebook = 2131363200;

  /**
   * line, line1 and line3 hold 2131363201, 2131363202 and 2131363203. line1 and line3 are adjacent
   * values, since no line2 is declared between them.
   */
  public static int line = 2131363201;

  public static int line1 = 2131363202;

  public static int line3 = 2131363203;

  public static int lineAboveChatInput = 2131363204;

  /**
   * lineSeparator, value 2131363205, is index 1413, the middle of the 2827 positions from 0 to
   * 2826. Any value v in range maps to index v minus 2131361792 directly, with no search over the
   * names.
   */
  public static int lineSeparator = 2131363205;

  public static int linear = 2131363206;

  public static int linearLayout_challengeContainer = 2131363207;

  public static int linearLayout_formContainer = 2131363208;

  public static int link = 2131363209;

  public static int linkBankAccountButton = 2131363210;

  public static int linkBankAccountButtonContainer = 2131363211;

  public static int linkInformation = 2131363212;

  public static int list = 2131363213;

  public static int listEmptyMessage = 2131363214;

  public static int listItemWithoutBuyNow = 2131363215;

  public static int listMode = 2131363216;

  public static int listView_selectInfoItems = 2131363217;

  public static int list_item = 2131363218;

  public static int listingDate = 2131363219;

  public static int listingHousingHolder = 2131363220;

  public static int listingOnHoldIntro = 2131363221;

  public static int loadingBar = 2131363222;

  public static int loadingOverlay = 2131363223;

  public static int loadingProgress = 2131363224;

  public static int loadingProgressBar = 2131363225;

  public static int loadingProgressBarContainer = 2131363226;

  public static int loadingSpinner = 2131363227;

  public static int loadingView = 2131363228;

  public static int loading_content_body = 2131363229;

  public static int loading_progress_bar = 2131363230;

  public static int loading_progress_bar_container = 2131363231;

  public static int locale = 2131363232;

  public static int locationAppBar = 2131363233;

  public static int locationDescription = 2131363234;

  public static int locationExplanation = 2131363235;

  public static int locationFilterTitle = 2131363236;

  public static int locationHeader = 2131363237;

  public static int locationImage = 2131363238;

  public static int locationSuggestionInformation = 2131363239;

  public static int locationTitle = 2131363240;

  public static int location_autocomplete_textview = 2131363241;

  public static int location_mapview_fragment = 2131363242;

  public static int location_search_container = 2131363243;

  public static int location_search_imageview = 2131363244;

  public static int location_toolbar = 2131363245;

  public static int loginButton = 2131363246;

  public static int login_email_email_text = 2131363247;

  public static int login_email_forgot_password_button = 2131363248;

  public static int login_email_password_text = 2131363249;

  public static int login_forgot_password_email_text = 2131363250;

  public static int login_message = 2131363251;

  public static int logo_only = 2131363252;

  public static int longTextView = 2131363253;

  public static int lottieCarousel = 2131363254;

  public static int lottieLogo = 2131363255;

  public static int lottie_layer_name = 2131363256;

  public static int lovePeldaRexTextView = 2131363257;

  /**
   * ltr (2131363258) and rtl (2131363836) are 578 apart and not related by any sign or offset.
   * Code that flips between them must name both fields.
   */
  public static int ltr = 2131363258;

  public static int m3_side_sheet = 2131363259;

  public static int mainActivityLinearLayout = 2131363260;

  public static int mainRootView = 2131363261;

  public static int mainText = 2131363262;

  public static int main_overlay_container = 2131363263;

  public static int makeOfferTitle = 2131363264;

  public static int makeTransferButton = 2131363265;

  public static int manageBody = 2131363266;

  public static int manageHeader = 2131363267;

  public static int manageSubscriptionButton = 2131363268;

  public static int manualAddressButton = 2131363269;

  public static int manualCodeToolbar = 2131363270;

  public static int manualLocationButton = 2131363271;

  public static int map = 2131363272;

  public static int mapContainer = 2131363273;

  public static int mapHolder = 2131363274;

  public static int mapMarker = 2131363275;

  public static int mapview = 2131363276;

  public static int marginTop = 2131363277;

  public static int markAllAsRead = 2131363278;

  public static int markerImageView = 2131363279;

  public static int markwon_drawables_scheduler = 2131363280;

  public static int markwon_drawables_scheduler_last_text_hashcode = 2131363281;

  public static int marquee = 2131363282;

  public static int masked = 2131363283;

  public static int match_constraint = 2131363284;

  /**
   * match_parent is index 1493, value 2131363285, while wrap_content sits at 2131364608. These are
   * ids from this table. Nothing here makes them equal to any other constants that use similar
   * names.
   */
  public static int match_parent = 2131363285;

  public static int material = 2131363286;

  public static int material_clock_display = 2131363287;

  public static int material_clock_display_and_toggle = 2131363288;

  public static int material_clock_face = 2131363289;

  public static int material_clock_hand = 2131363290;

  public static int material_clock_level = 2131363291;

  public static int material_clock_period_am_button = 2131363292;

  public static int material_clock_period_pm_button = 2131363293;

  public static int material_clock_period_toggle = 2131363294;

  public static int material_hour_text_input = 2131363295;

  public static int material_hour_tv = 2131363296;

  public static int material_label = 2131363297;

  public static int material_minute_text_input = 2131363298;

  public static int material_minute_tv = 2131363299;

  public static int material_textinput_timepicker = 2131363300;

  public static int material_timepicker_cancel_button = 2131363301;

  public static int material_timepicker_container = 2131363302;

  public static int material_timepicker_mode_button = 2131363303;

  public static int material_timepicker_ok_button = 2131363304;

  public static int material_timepicker_view = 2131363305;

  public static int material_value_index = 2131363306;

  public static int matrix = 2131363307;

  /**
   * maxIcon (2131363308) is 37 below minIcon (2131363345) because a sorts before i. A larger value
   * does not mean a larger or maximum item.
   */
  public static int maxIcon = 2131363308;

  public static int maxPriceEditText = 2131363309;

  public static int maxPriceInputLayout = 2131363310;

  public static int maybe_later = 2131363311;

  public static int mediaBadgeText = 2131363312;

  public static int mediaContainer = 2131363313;

  public static int mediaImageView = 2131363314;

  public static int media_actions = 2131363315;

  public static int media_gallery_close_button = 2131363316;

  public static int media_gallery_view_pager = 2131363317;

  public static int media_image_view = 2131363318;

  public static int menuListAlertViewHolder = 2131363319;

  public static int menuProfileSettings = 2131363320;

  public static int menuProfileShare = 2131363321;

  public static int menuPublicProfileBlock = 2131363322;

  public static int menuPublicProfileReport = 2131363323;

  public static int menu_filter_success = 2131363324;

  public static int menu_item_block_user = 2131363325;

  public static int menu_item_cancel = 2131363326;

  public static int menu_item_cancel_deal = 2131363327;

  public static int menu_item_cancel_deal_error = 2131363328;

  public static int menu_item_help = 2131363329;

  public static int menu_item_relist_item = 2131363330;

  public static int menu_item_remind_user = 2131363331;

  public static int menu_item_report_item = 2131363332;

  public static int menu_item_report_user = 2131363333;

  public static int menu_save = 2131363334;

  public static int message = 2131363335;

  public static int messageEditText = 2131363336;

  public static int messageReportFragment = 2131363337;

  public static int messageSellerButton = 2131363338;

  public static int messageText = 2131363339;

  public static int messageTextView = 2131363340;

  public static int messenger_send_button = 2131363341;

  public static int middle = 2131363342;

  public static int middleLine = 2131363343;

  public static int mileageView = 2131363344;

  public static int minIcon = 2131363345;

  public static int minPriceEditText = 2131363346;

  public static int minPriceInputLayout = 2131363347;

  public static int mini = 2131363348;

  public static int moneyBackDetails = 2131363349;

  public static int moneyBackTitle = 2131363350;

  public static int monochrome = 2131363351;

  public static int month_grid = 2131363352;

  public static int month_navigation_bar = 2131363353;

  public static int month_navigation_fragment_toggle = 2131363354;

  public static int month_navigation_next = 2131363355;

  public static int month_navigation_previous = 2131363356;

  public static int month_title = 2131363357;

  public static int moreHelpButton = 2131363358;

  public static int more_title = 2131363359;

  public static int motion_base = 2131363360;

  public static int moveMapHint = 2131363361;

  public static int mraid_close_indicator = 2131363362;

  public static int msg_box_button_holder = 2131363363;

  public static int msg_box_button_holder_line_two = 2131363364;

  public static int msg_box_cancel = 2131363365;

  public static int msg_box_text_body = 2131363366;

  public static int msg_box_text_title = 2131363367;

  public static int mtrl_anchor_parent = 2131363368;

  public static int mtrl_calendar_day_selector_frame = 2131363369;

  public static int mtrl_calendar_days_of_week = 2131363370;

  public static int mtrl_calendar_frame = 2131363371;

  public static int mtrl_calendar_main_pane = 2131363372;

  public static int mtrl_calendar_months = 2131363373;

  public static int mtrl_calendar_selection_frame = 2131363374;

  public static int mtrl_calendar_text_input_frame = 2131363375;

  public static int mtrl_calendar_year_selector_frame = 2131363376;

  public static int mtrl_card_checked_layer_id = 2131363377;

  public static int mtrl_child_content_container = 2131363378;

  public static int mtrl_internal_children_alpha_tag = 2131363379;

  public static int mtrl_motion_snapshot_view = 2131363380;

  public static int mtrl_picker_fullscreen = 2131363381;

  public static int mtrl_picker_header = 2131363382;

  public static int mtrl_picker_header_selection_text = 2131363383;

  public static int mtrl_picker_header_title_and_selection = 2131363384;

  public static int mtrl_picker_header_toggle = 2131363385;

  public static int mtrl_picker_text_input_date = 2131363386;

  public static int mtrl_picker_text_input_range_end = 2131363387;

  public static int mtrl_picker_text_input_range_start = 2131363388;

  public static int mtrl_picker_title_text = 2131363389;

  public static int mtrl_view_tag_bottom_padding = 2131363390;

  public static int multiply = 2131363391;

  public static int mySavedSearches = 2131363392;

  public static int myPeldarexBuying = 2131363393;

  public static int myPeldarexSelling = 2131363394;

  public static int myPeldarexWatching = 2131363395;

  public static int my_recycler_view = 2131363396;

  public static int myshpock_tab_profile_join_header_text = 2131363397;

  public static int name = 2131363398;

  public static int nameEditText = 2131363399;

  public static int nameInputLayout = 2131363400;

  public static int navHostFragment = 2131363401;

  public static int nav_bar_discover = 2131363402;

  public static int nav_bar_inbox = 2131363403;

  public static int nav_bar_my_peldarex = 2131363404;

  public static int nav_bar_sell = 2131363405;

  public static int nav_controller_view_tag = 2131363406;

  public static int nav_host_fragment = 2131363407;

  public static int nav_host_fragment_container = 2131363408;

  public static int navigation_bar_item_active_indicator_view = 2131363409;

  public static int navigation_bar_item_icon_container = 2131363410;

  public static int navigation_bar_item_icon_view = 2131363411;

  public static int navigation_bar_item_labels_group = 2131363412;

  public static int navigation_bar_item_large_label_view = 2131363413;

  public static int navigation_bar_item_small_label_view = 2131363414;

  public static int navigation_header_container = 2131363415;

  public static int nestedScrollView = 2131363416;

  public static int never = 2131363417;

  public static int neverCompleteToEnd = 2131363418;

  public static int neverCompleteToStart = 2131363419;

  public static int never_display = 2131363420;

  /**
   * newPasswordPassword1Text (2131363421) and newPasswordPassword2Text (2131363423) are two apart,
   * because newPasswordPassword1TextContainer sorts between them. Adding 1 to the first yields the
   * Container id, not the second text field.
   */
  public static int newPasswordPassword1Text = 2131363421;

  public static int newPasswordPassword1TextContainer = 2131363422;

  public static int newPasswordPassword2Text = 2131363423;

  public static int newPasswordPassword2TextContainer = 2131363424;

  public static int newsSectionTitle = 2131363425;

  public static int nextButton = 2131363426;

  public static int noAddressFound = 2131363427;

  public static int noImageSpace = 2131363428;

  public static int noMessagesTextView = 2131363429;

  public static int noResultsBody = 2131363430;

  public static int noResultsHeader = 2131363431;

  public static int noScroll = 2131363432;

  public static int noState = 2131363433;

  /**
   * none (2131363434) and normal (2131363435) are adjacent only because no spelled name falls
   * between them. Neither value is zero, so a field left at the int default of 0 never matches
   * either one as initialized.
   */
  public static int none = 2131363434;

  public static int normal = 2131363435;

  public static int north = 2131363436;

  public static int not_rate_btn = 2131363437;

  public static int not_rate_image = 2131363438;

  public static int not_rate_subtitle = 2131363439;

  public static int not_rate_title = 2131363440;

  public static int notificationSettingAllIcon = 2131363441;

  public static int notificationSettingAllTitle = 2131363442;

  public static int notificationSettingMinimalIcon = 2131363443;

  public static int notificationSettingMinimalTitle = 2131363444;

  public static int notificationSettingSomeDescription = 2131363445;

  public static int notificationSettingSomeIcon = 2131363446;

  public static int notificationSettingSomeTitle = 2131363447;

  public static int notificationSettingsRV = 2131363448;

  public static int notificationSettingsView = 2131363449;

  public static int notificationWarningView = 2131363450;

  public static int notification_background = 2131363451;

  public static int notification_main_column = 2131363452;

  public static int notification_main_column_container = 2131363453;

  public static int notificationsSwitch = 2131363454;

  public static int notificationsText = 2131363455;

  public static int nowrap = 2131363456;

  public static int numberOfOwners = 2131363457;

  public static int off = 2131363458;

  public static int offerDetailsBottomShadow = 2131363459;

  public static int offerEditText = 2131363460;

  public static int offerPrice = 2131363461;

  public static int offerPriceFeedback = 2131363462;

  public static int offerTotalLabel = 2131363463;

  public static int offerTotalPrice = 2131363464;

  public static int offerTypeContainer = 2131363465;

  public static int offline_dialog_advertiser_name = 2131363466;

  public static int offline_dialog_image = 2131363467;

  public static int offline_dialog_text = 2131363468;

  public static int okButton = 2131363469;

  public static int oldPrice = 2131363470;

  public static int on = 2131363471;

  public static int onHoldBody = 2131363472;

  public static int onHoldTitle = 2131363473;

  public static int onInterceptTouchReturnSwipe = 2131363474;

  public static int onboardingSteps = 2131363475;

  public static int onlyProgressBar = 2131363476;

  public static int openAppNotificationSettings = 2131363477;

  public static int openBioEditFromHome = 2131363478;

  public static int openEmailAppButton = 2131363479;

  public static int openUsernameEditFromHome = 2131363480;

  public static int open_graph = 2131363481;

  public static int open_search_bar_text_view = 2131363482;

  public static int open_search_view_background = 2131363483;

  public static int open_search_view_clear_button = 2131363484;

  public static int open_search_view_content_container = 2131363485;

  public static int open_search_view_divider = 2131363486;

  public static int open_search_view_dummy_toolbar = 2131363487;

  public static int open_search_view_edit_text = 2131363488;

  public static int open_search_view_header_container = 2131363489;

  public static int open_search_view_root = 2131363490;

  public static int open_search_view_scrim = 2131363491;

  public static int open_search_view_search_prefix = 2131363492;

  public static int open_search_view_status_bar_spacer = 2131363493;

  public static int open_search_view_toolbar = 2131363494;

  public static int open_search_view_toolbar_container = 2131363495;

  public static int opening_hour_container = 2131363496;

  public static int opening_hours_label = 2131363497;

  /**
   * opt_1 through opt_6 hold 2131363498 through 2131363503, one apart, so opt_1 plus (n minus 1)
   * equals opt_n for n from 1 to 6. This holds because every suffix here is a single digit, unlike
   * the accessibility_custom_action_ run.
   */
  public static int opt_1 = 2131363498;

  public static int opt_2 = 2131363499;

  public static int opt_3 = 2131363500;

  public static int opt_4 = 2131363501;

  public static int opt_5 = 2131363502;

  public static int opt_6 = 2131363503;

  public static int optionTextView = 2131363504;

  public static int option_copylink = 2131363505;

  public static int option_email = 2131363506;

  public static int option_facebook = 2131363507;

  public static int option_fb_messenger = 2131363508;

  public static int option_native = 2131363509;

  public static int option_whatsapp = 2131363510;

  public static int optionsContainer = 2131363511;

  public static int otherLabelContainer = 2131363512;

  public static int otherLabelEditText = 2131363513;

  public static int outline = 2131363514;

  public static int outstandingFinance = 2131363515;

  public static int outward = 2131363516;

  public static int overlayView = 2131363517;

  public static int overlay_items = 2131363518;

  public static int overshoot = 2131363519;

  public static int package_format = 2131363520;

  public static int packed = 2131363521;

  public static int page = 2131363522;

  public static int parallax = 2131363523;

  public static int parcelPrice = 2131363524;

  public static int parcelSubtitle = 2131363525;

  public static int parcelTitle = 2131363526;

  public static int parent = 2131363527;

  public static int parentPanel = 2131363528;

  public static int parentRelative = 2131363529;

  public static int parent_matrix = 2131363530;

  public static int partOneBottomShadow = 2131363531;

  public static int partOneRecyclerView = 2131363532;

  public static int partOneTopShadow = 2131363533;

  public static int partTwoBottomShadow = 2131363534;

  public static int partTwoRecyclerView = 2131363535;

  public static int partTwoTopShadow = 2131363536;

  public static int passwordContainer = 2131363537;

  public static int passwordEditText = 2131363538;

  public static int passwordEditTextInputLayout = 2131363539;

  public static int passwordHint = 2131363540;

  public static int password_toggle = 2131363541;

  public static int path = 2131363542;

  public static int pathRelative = 2131363543;

  public static int payButton = 2131363544;

  public static int payPalCardHolder = 2131363545;

  public static int payPalCheckOutText = 2131363546;

  public static int payPalConnectionButton = 2131363547;

  public static int payPalPeldarexIcon = 2131363548;

  public static int pay_button_logo = 2131363549;

  public static int pay_button_view = 2131363550;

  public static int paymentInProgressView = 2131363551;

  public static int paymentProviderLogo = 2131363552;

  public static int paymentProviderRow = 2131363553;

  public static int paymentReferenceSeparator = 2131363554;

  public static int paymentReferenceSeparator2 = 2131363555;

  public static int paymentStatusIcon = 2131363556;

  public static int paymentStatusTitle = 2131363557;

  public static int paymentSummaryContainer = 2131363558;

  public static int paymentSummaryPaddingLayout = 2131363559;

  public static int payment_method_header_action = 2131363560;

  public static int payment_method_header_title = 2131363561;

  public static int payment_method_item_underlay_button = 2131363562;

  public static int payment_method_note = 2131363563;

  public static int payoutText = 2131363564;

  public static int paypalBillingAddressMessage = 2131363565;

  public static int paypalBillingAddressNote = 2131363566;

  public static int paypalBillingAddressSave = 2131363567;

  public static int paypal_checkout_button = 2131363568;

  public static int peekHeight = 2131363569;

  public static int pencilIcon = 2131363570;

  public static int pendingBalance = 2131363571;

  public static int pendingText = 2131363572;

  public static int pendingVerification = 2131363573;

  public static int percent = 2131363574;

  public static int permission_card_icons = 2131363575;

  public static int permission_card_noncancelable_ui = 2131363576;

  public static int permission_card_not_now_button = 2131363577;

  public static int permission_card_okay_button = 2131363578;

  public static int permission_card_okay_button_cancelable_ui = 2131363579;

  public static int permission_card_text = 2131363580;

  public static int permission_card_text_container = 2131363581;

  public static int permission_card_title = 2131363582;

  public static int phoneNumber = 2131363583;

  public static int phoneNumberContainer = 2131363584;

  public static int phoneNumberEditText = 2131363585;

  public static int phoneNumberLayout = 2131363586;

  public static int phoneNumberView = 2131363587;

  public static int phone_icon = 2131363588;

  public static int phone_number_view = 2131363589;

  public static int photoTipsReadMore = 2131363590;

  public static int photoTipsRecyclerView = 2131363591;

  public static int photosFragment = 2131363592;

  public static int picker_element_multiple_checkbox = 2131363593;

  public static int picker_element_multiple_container = 2131363594;

  public static int picker_element_multiple_icon = 2131363595;

  public static int picker_element_multiple_text = 2131363596;

  public static int pillContainer = 2131363597;

  public static int pillImageView = 2131363598;

  public static int pillLabel = 2131363599;

  public static int pillView = 2131363600;

  public static int pin = 2131363601;

  public static int pinIcon = 2131363602;

  public static int placeHoldersContainer = 2131363603;

  public static int pointOfSaleHolder = 2131363604;

  public static int pooling_container_listener_holder_tag = 2131363605;

  public static int position = 2131363606;

  public static int postCodeEditText = 2131363607;

  public static int postCodeEditTextLayout = 2131363608;

  public static int postCodeView = 2131363609;

  public static int postLayout = 2131363610;

  public static int postToLabel = 2131363611;

  public static int post_code_view = 2131363612;

  public static int postageButton = 2131363613;

  public static int postageInfoLine = 2131363614;

  public static int postagePrice = 2131363615;

  public static int postagePriceEditText = 2131363616;

  public static int postageText = 2131363617;

  public static int postageValueContainer = 2131363618;

  public static int postageValueEditText = 2131363619;

  public static int postcodeEditText = 2131363620;

  public static int postcodeHeader = 2131363621;

  public static int postcodeInputBottomSheet = 2131363622;

  public static int postcodeInputEditText = 2131363623;

  public static int postcodeInputInfo = 2131363624;

  public static int postcodeInputLayout = 2131363625;

  public static int postcodeScroll = 2131363626;

  public static int postcodeTitle = 2131363627;

  public static int postcode_city_container = 2131363628;

  public static int powered_by_google_view = 2131363629;

  public static int preferences_detail = 2131363630;

  public static int preferences_header = 2131363631;

  public static int preferences_sliding_pane_layout = 2131363632;

  public static int premiumIcon = 2131363633;

  public static int premiumPillView = 2131363634;

  public static int premiumTitle = 2131363635;

  public static int prerate_holder = 2131363636;

  public static int presetRecyclerView = 2131363637;

  public static int pressed = 2131363638;

  public static int previewPriceTextView = 2131363639;

  public static int price = 2131363640;

  public static int priceBg = 2131363641;

  public static int priceCurrencyHolder = 2131363642;

  public static int priceCurrencyInputView = 2131363643;

  public static int priceEstimationHelper = 2131363644;

  public static int priceFiltersTitle = 2131363645;

  public static int priceInputLayout = 2131363646;

  public static int priceLabelTextView = 2131363647;

  public static int priceTextView = 2131363648;

  public static int price_text_view = 2131363649;

  public static int prices = 2131363650;

  public static int primaryButton = 2131363651;

  public static int primaryLine = 2131363652;

  public static int privacyPolicyLink = 2131363653;

  public static int privacyPolicyTextView = 2131363654;

  public static int privacyPolicyView = 2131363655;

  public static int privacySettingsButton = 2131363656;

  public static int privacySettingsShadow = 2131363657;

  public static int privacySettingsTextView = 2131363658;

  public static int privacy_policy = 2131363659;

  public static int proSellerRatingView = 2131363660;

  public static int production = 2131363661;

  public static int productsContainer = 2131363662;

  public static int profile = 2131363663;

  public static int profileAppBar = 2131363664;

  public static int profileAvatar = 2131363665;

  public static int profileCardView = 2131363666;

  public static int profileCollapsingToolbar = 2131363667;

  public static int profileCoordinatorLayout = 2131363668;

  public static int profileError = 2131363669;

  public static int profileHeader = 2131363670;

  public static int profileHeaderAvatar = 2131363671;

  public static int profileHeaderBio = 2131363672;

  public static int profileHeaderBottomGuideline = 2131363673;

  public static int profileHeaderButtonsGroup = 2131363674;

  public static int profileHeaderFollow = 2131363675;

  public static int profileHeaderMore = 2131363676;

  public static int profileHeaderName = 2131363677;

  public static int profileHeaderPremium = 2131363678;

  public static int profileHeaderPremiumUserBadge = 2131363679;

  public static int profileHeaderRatingView = 2131363680;

  public static int profileHeaderRatingsText = 2131363681;

  public static int profileHeaderShare = 2131363682;

  public static int profileHeaderShareText = 2131363683;

  public static int profileHeaderStats = 2131363684;

  public static int profileHeaderUsername = 2131363685;

  public static int profileHeaderUsernameContainer = 2131363686;

  public static int profileHeaderWallet = 2131363687;

  public static int profileProgressbar = 2131363688;

  public static int profileToolbar = 2131363689;

  public static int profile_navigation = 2131363690;

  public static int profile_toolbar = 2131363691;

  /**
   * progressBar (2131363692) and progress_bar (2131363697) are five apart, with progressBarFailed,
   * progressBarHolder, progressBar_paymentInProgress and progressTitle in between. The two
   * spellings are independent fields.
   */
  public static int progressBar = 2131363692;

  public static int progressBarFailed = 2131363693;

  public static int progressBarHolder = 2131363694;

  public static int progressBar_paymentInProgress = 2131363695;

  public static int progressTitle = 2131363696;

  public static int progress_bar = 2131363697;

  public static int progress_circular = 2131363698;

  public static int progress_horizontal = 2131363699;

  public static int progress_indicator = 2131363700;

  public static int progressloader = 2131363701;

  public static int promoteButton = 2131363702;

  public static int promoteTagsHolder = 2131363703;

  public static int promoteTagsScrollView = 2131363704;

  public static int promote_item_empty_view = 2131363705;

  public static int promotedBadgeContainer = 2131363706;

  public static int promotionsAndDiscountSwitch = 2131363707;

  public static int propertyDivider = 2131363708;

  public static int propertyError = 2131363709;

  public static int propertyHint = 2131363710;

  public static int propertyText = 2131363711;

  public static int propertyTextView = 2131363712;

  public static int proseller_avatar = 2131363713;

  public static int proseller_name = 2131363714;

  public static int providerLogo = 2131363715;

  public static int pullRefreshItem = 2131363716;

  public static int pullRefreshScroll = 2131363717;

  public static int pull_refresh_staggered = 2131363718;

  public static int purchased_iap_holder = 2131363719;

  public static int pushNotificationWarningButton = 2131363720;

  public static int pushNotificationWarningDescription = 2131363721;

  public static int pushNotificationWarningIcon = 2131363722;

  public static int pushNotificationWarningTitle = 2131363723;

  public static int pushNotificationsOffSubtitle = 2131363724;

  public static int pushNotificationsOffTitle = 2131363725;

  public static int radio = 2131363726;

  public static int radioButton_upi_app = 2131363727;

  public static int radioButton_upi_manual_address = 2131363728;

  public static int radioOptionsView = 2131363729;

  public static int radio_btn_group = 2131363730;

  public static int radio_btn_someone_else = 2131363731;

  public static int rangeSeekBar = 2131363732;

  public static int rateButton = 2131363733;

  public static int rate_btn = 2131363734;

  public static int rate_comment = 2131363735;

  public static int rate_comment_charcount = 2131363736;

  public static int rate_comment_holder = 2131363737;

  public static int rate_holder = 2131363738;

  public static int rate_image = 2131363739;

  public static int rate_stars = 2131363740;

  public static int rate_stars_subtitle = 2131363741;

  public static int rate_subtitle = 2131363742;

  public static int rate_title = 2131363743;

  public static int ratedAvatar = 2131363744;

  public static int ratedDate = 2131363745;

  public static int ratedDescription = 2131363746;

  public static int ratedHolder = 2131363747;

  public static int ratedSubtitle = 2131363748;

  public static int ratedUserAction = 2131363749;

  public static int ratedUsername = 2131363750;

  public static int ratingFeedback = 2131363751;

  public static int ratingFlexBox = 2131363752;

  public static int ratingStars = 2131363753;

  public static int ratingText = 2131363754;

  public static int ratingTextView = 2131363755;

  public static int ratingValueTextView = 2131363756;

  public static int rating_item_title = 2131363757;

  public static int rating_profile_view = 2131363758;

  public static int rating_scrollview = 2131363759;

  public static int rating_toolbar = 2131363760;

  public static int ratings = 2131363761;

  public static int ratingsCountTextView = 2131363762;

  public static int ratingsStars = 2131363763;

  public static int ratings_fragment = 2131363764;

  public static int ratio = 2131363765;

  public static int rcvCarousel = 2131363766;

  public static int reactivateCTA = 2131363767;

  public static int reasonText = 2131363768;

  public static int reasonTextView = 2131363769;

  public static int reasonTitleTextView = 2131363770;

  public static int reason_impatient = 2131363771;

  public static int reason_other = 2131363772;

  public static int reason_suspicious = 2131363773;

  public static int reasonsRadioGroup = 2131363774;

  public static int receivedStatus = 2131363775;

  public static int recentReviewsContainer = 2131363776;

  public static int recentReviewsRecyclerView = 2131363777;

  public static int recent_searches_container = 2131363778;

  public static int rectangles = 2131363779;

  /**
   * The recyclerView family runs recyclerView 2131363780, recyclerViewSavedLocations 2131363781,
   * recyclerViewMelleVan 2131363782, recyclerView_addressLookupOptions 2131363783, and later
   * recycler_view 2131363790. Each value is set by its position, and recycler_view differs from
   * recyclerView by ten.
   */
  public static int recyclerView = 2131363780;

  public static int recyclerViewSavedLocations = 2131363781;

  public static int recyclerViewMelleVan = 2131363782;

  public static int recyclerView_addressLookupOptions = 2131363783;

  public static int recyclerView_cardList = 2131363784;

  public static int recyclerView_giftCards = 2131363785;

  public static int recyclerView_informationFields = 2131363786;

  public static int recyclerView_paymentMethods = 2131363787;

  public static int recyclerView_upiIntent = 2131363788;

  public static int recycler_issuers = 2131363789;

  public static int recycler_view = 2131363790;

  public static int relativeLayoutLicencePlateInputWrapper = 2131363791;

  public static int removeCTA = 2131363792;

  public static int reportButton = 2131363793;

  public static int reportButtonFrameLayout = 2131363794;

  public static int reportIssueFormPaddingLayout = 2131363795;

  public static int reportItemFragment = 2131363796;

  public static int report_drawn = 2131363797;

  public static int resetButton = 2131363798;

  public static int reson_recyclerview = 2131363799;

  public static int restart = 2131363800;

  public static int restoreInAppPurchase = 2131363801;

  public static int results = 2131363802;

  public static int retryBtn = 2131363803;

  public static int returnAddressSwitchView = 2131363804;

  public static int reverse = 2131363805;

  public static int reverseSawtooth = 2131363806;

  public static int reviewButton = 2131363807;

  public static int reviewStatus = 2131363808;

  public static int reviewTextView = 2131363809;

  public static int reviewerAvatarImageView = 2131363810;

  public static int reviewerNameTextView = 2131363811;

  public static int reviewsLabelTextView = 2131363812;

  public static int right = 2131363813;

  public static int rightGuideline = 2131363814;

  public static int rightIcon = 2131363815;

  public static int rightIconImageView = 2131363816;

  public static int rightImageComponent = 2131363817;

  public static int rightTextView = 2131363818;

  public static int rightToLeft = 2131363819;

  public static int right_icon = 2131363820;

  public static int right_side = 2131363821;

  public static int roomsView = 2131363822;

  public static int root = 2131363823;

  public static int rootContainer = 2131363824;

  public static int rootLayout = 2131363825;

  public static int rootView = 2131363826;

  public static int rounded = 2131363827;

  public static int row = 2131363828;

  public static int row_index_key = 2131363829;

  public static int row_reverse = 2131363830;

  /**
   * The four zalsaLor fragment names take 2131363831 to 2131363834, directly after row_reverse
   * (2131363830). The next declaration continues at 2131363835.
   */
  public static int zalsaLorAddressFragment = 2131363831;

  public static int zalsaLorServicesFragment = 2131363832;

  public static int zalsaLorSummaryFragment = 2131363833;

  public static int zalsaLorWeightSizeFragment = 2131363834;

  public static int royal_mail_navigation_graph = 2131363835;

  public static int rtl = 2131363836;

  public static int saleBadge = 2131363837;

  public static int saleBadgeContainer = 2131363838;

  public static int saleLabelContainer = 2131363839;

  public static int sandbox = 2131363840;

  public static int satellite = 2131363841;

  public static int saveButton = 2131363842;

  public static int saveButtonContainer = 2131363843;

  public static int saveSearchButton = 2131363844;

  public static int saveSearchEditText = 2131363845;

  public static int saveSearchInputLayout = 2131363846;

  public static int saveSearchTitle = 2131363847;

  public static int save_non_transition_alpha = 2131363848;

  public static int save_overlay_view = 2131363849;

  public static int savedSearchFab = 2131363850;

  public static int savedSearchFilters = 2131363851;

  public static int savedSearchQuery = 2131363852;

  public static int savedSearchQueryFilters = 2131363853;

  public static int savedSearches = 2131363854;

  public static int savedSearchesRecyclerView = 2131363855;

  public static int saving = 2131363856;

  public static int savings = 2131363857;

  public static int sawtooth = 2131363858;

  public static int scale = 2131363859;

  public static int scale_down = 2131363860;

  public static int screen = 2131363861;

  public static int scroll = 2131363862;

  public static int scrollIndicatorDown = 2131363863;

  public static int scrollIndicatorUp = 2131363864;

  /**
   * scrollView, scrollView2 and scroll_view are 2131363865, 2131363866 and 2131363868.
   * scrollView_content sits at 2131363867, between the digit form and the underscore form.
   */
  public static int scrollView = 2131363865;

  public static int scrollView2 = 2131363866;

  public static int scrollView_content = 2131363867;

  public static int scroll_view = 2131363868;

  public static int scrollable = 2131363869;

  public static int searchAlertSwitch = 2131363870;

  /**
   * melleVanHeaderContainer and melleVanSpace hold 2131363871 and 2131363872 from their place
   * between searchAlertSwitch (2131363870) and searchBar (2131363873). searchBar and search_bar
   * (2131363885) remain separate fields twelve apart.
   */
  public static int melleVanHeaderContainer = 2131363871;

  public static int melleVanSpace = 2131363872;

  public static int searchBar = 2131363873;

  public static int searchClearAll = 2131363874;

  public static int searchContainer = 2131363875;

  public static int searchFrame = 2131363876;

  public static int searchInputView = 2131363877;

  public static int searchLayout = 2131363878;

  public static int searchLocation = 2131363879;

  public static int searchNotificationsSwitch = 2131363880;

  public static int searchResultsFloatingButton = 2131363881;

  public static int searchResultsRecyclerView = 2131363882;

  public static int search_all_views_container = 2131363883;

  public static int search_badge = 2131363884;

  public static int search_bar = 2131363885;

  public static int search_button = 2131363886;

  public static int search_close_btn = 2131363887;

  public static int search_container = 2131363888;

  public static int search_container_title = 2131363889;

  public static int search_edit_frame = 2131363890;

  public static int search_fragment_container = 2131363891;

  public static int search_go_btn = 2131363892;

  public static int search_item_category = 2131363893;

  public static int search_item_title = 2131363894;

  public static int search_mag_icon = 2131363895;

  public static int search_plate = 2131363896;

  public static int search_results = 2131363897;

  public static int search_scrollview = 2131363898;

  public static int search_src_text = 2131363899;

  public static int search_voice_btn = 2131363900;

  public static int seatsSlider = 2131363901;

  public static int secondAddressView = 2131363902;

  public static int secondDivisor = 2131363903;

  public static int secondItem = 2131363904;

  public static int secondNumber = 2131363905;

  public static int secondNumberContainer = 2131363906;

  public static int secondPriceRowValue = 2131363907;

  public static int secondReasonIcon = 2131363908;

  public static int secondReasonTextView = 2131363909;

  public static int secondRowLabelHint = 2131363910;

  public static int secondSegmentConnection = 2131363911;

  public static int secondStat = 2131363912;

  public static int secondStreetView = 2131363913;

  public static int secondSubtitle = 2131363914;

  public static int secondTitle = 2131363915;

  public static int second_address_view = 2131363916;

  public static int second_filter_id = 2131363917;

  public static int secondaryButton = 2131363918;

  public static int secondaryLine = 2131363919;

  public static int sectionContainer = 2131363920;

  public static int sectionTitle = 2131363921;

  public static int sectionTitleTextView = 2131363922;

  public static int sectionsContainer = 2131363923;

  public static int sectionsContainerPlaceholder = 2131363924;

  public static int secureDetails = 2131363925;

  public static int secureTitle = 2131363926;

  public static int secure_delivery = 2131363927;

  public static int seeDetails = 2131363928;

  /**
   * seekBar (2131363929) and seekbar (2131363930) differ only in the case of one letter and are
   * distinct variables one apart. seekbar_value follows at 2131363931.
   */
  public static int seekBar = 2131363929;

  public static int seekbar = 2131363930;

  public static int seekbar_value = 2131363931;

  public static int selectCategory = 2131363932;

  public static int selectCategoryView = 2131363933;

  public static int selectChallengeView = 2131363934;

  public static int selectDataBottomSheet = 2131363935;

  public static int selectIdTypeContainer = 2131363936;

  public static int selectLabel = 2131363937;

  public static int select_dialog_listview = 2131363938;

  public static int selected = 2131363939;

  public static int selectedCheckBox = 2131363940;

  public static int selectedCountryEditTextLayout = 2131363941;

  public static int selectedCountryTextView = 2131363942;

  public static int selectedImageView = 2131363943;

  public static int selectedValueTextView = 2131363944;

  public static int selected_state = 2131363945;

  public static int selectionDetails = 2131363946;

  public static int selection_type = 2131363947;

  public static int sellBuyActivitySwitch = 2131363948;

  public static int sellerName = 2131363949;

  public static int sellingOptionCardContent = 2131363950;

  public static int sellingOptionCardSwitch = 2131363951;

  public static int sellingOptionCardTitle = 2131363952;

  public static int sellingOptionCardView = 2131363953;

  public static int sellingOptionCardViewDeliveryPrice = 2131363954;

  public static int sellingOptionCardViewPager2 = 2131363955;

  public static int sellingOptionDescription = 2131363956;

  public static int sellingOptionPillView = 2131363957;

  public static int sellingOptionStatus = 2131363958;

  public static int sellingOptionViewContainer = 2131363959;

  public static int sendReportButton = 2131363960;

  public static int sender_name_view = 2131363961;

  public static int separator = 2131363962;

  public static int settingSwitch = 2131363963;

  public static int settingsAboutPeldarex = 2131363964;

  public static int settingsAccountSettings = 2131363965;

  public static int settingsChangeBirthday = 2131363966;

  public static int settingsChangeBirthdayText = 2131363967;

  public static int settingsChangeBirthdayTitle = 2131363968;

  public static int settingsChangeEmail = 2131363969;

  public static int settingsChangeEmailText = 2131363970;

  public static int settingsChangeEmailTitle = 2131363971;

  public static int settingsChangeGender = 2131363972;

  public static int settingsChangeGenderText = 2131363973;

  public static int settingsChangeGenderTitle = 2131363974;

  public static int settingsEditProfile = 2131363975;

  public static int settingsEmails = 2131363976;

  public static int settingsFeedback = 2131363977;

  public static int settingsHelpCentre = 2131363978;

  public static int settingsLogOut = 2131363979;

  public static int settingsLovePeldarex = 2131363980;

  public static int settingsNotifications = 2131363981;

  public static int settingsPayPal = 2131363982;

  public static int settingsPaymentMethods = 2131363983;

  public static int settingsPayoutDetails = 2131363984;

  public static int settingsPremium = 2131363985;

  public static int settingsPrivacyPolicy = 2131363986;

  public static int settingsProfileVerification = 2131363987;

  public static int settingsSavedLocations = 2131363988;

  public static int settingsPeldarexVersion = 2131363989;

  public static int settingsTermsConditions = 2131363990;

  public static int settingsText = 2131363991;

  public static int settings_change_email_dialog_input = 2131363992;

  public static int setupWalletButton = 2131363993;

  public static int shadow = 2131363994;

  public static int shadowBottom = 2131363995;

  public static int shadowTop = 2131363996;

  public static int shareButton = 2131363997;

  public static int shareOptions = 2131363998;

  public static int sharedValueSet = 2131363999;

  public static int sharedValueUnset = 2131364000;

  public static int shippingAddress = 2131364001;

  public static int shippingAddressHeader = 2131364002;

  public static int shippingAddressHolder = 2131364003;

  public static int shippingAddressImageButton = 2131364004;

  public static int shippingAddressText = 2131364005;

  public static int shippingDiscountAnimation = 2131364006;

  public static int shippingDiscountText = 2131364007;

  public static int shippingDiscountValue = 2131364008;

  public static int shippingPriceInput = 2131364009;

  public static int shippingText = 2131364010;

  public static int shippingTopShadow = 2131364011;

  public static int shippingValue = 2131364012;

  public static int shipping_service = 2131364013;

  public static int shipping_value_text_view = 2131364014;

  public static int shopImage = 2131364015;

  public static int shopWindowAppBar = 2131364016;

  public static int shopWindowBody = 2131364017;

  public static int shopWindowDiscoverPlaceholder = 2131364018;

  public static int shopWindowHeader = 2131364019;

  public static int shopWindowHeaderCollapsingToolbar = 2131364020;

  public static int shopWindowItemsFragmentContainer = 2131364021;

  public static int shopWindowSwipeRefresh = 2131364022;

  public static int shopWindowToolbar = 2131364023;

  public static int shop_detail_address_container = 2131364024;

  public static int shop_detail_address_info = 2131364025;

  public static int shop_detail_address_label = 2131364026;

  public static int shop_detail_address_name = 2131364027;

  public static int shop_detail_address_text_container = 2131364028;

  public static int shop_detail_contact_container = 2131364029;

  public static int shop_detail_contact_label = 2131364030;

  public static int shop_detail_contact_text_container = 2131364031;

  public static int shop_detail_description_container = 2131364032;

  public static int shop_detail_description_label = 2131364033;

  public static int shop_detail_description_text = 2131364034;

  public static int shop_detail_description_text_container = 2131364035;

  public static int shop_detail_email_container = 2131364036;

  public static int shop_detail_email_text = 2131364037;

  public static int shop_detail_phone_container = 2131364038;

  public static int shop_detail_phone_text = 2131364039;

  public static int shop_detail_terms_label = 2131364040;

  public static int shop_detail_terms_text_container = 2131364041;

  public static int shop_detail_website_container = 2131364042;

  public static int shop_detail_website_text = 2131364043;

  public static int shop_details_hours_container = 2131364044;

  public static int shop_details_toolbar = 2131364045;

  public static int shop_logo = 2131364046;

  public static int shop_profile_items_empty_view = 2131364047;

  public static int shop_profile_items_recycler_view = 2131364048;

  public static int shortTextView = 2131364049;

  public static int shortcut = 2131364050;

  public static int showAllButton = 2131364051;

  public static int showCustom = 2131364052;

  public static int showHome = 2131364053;

  public static int showTitle = 2131364054;

  public static int shp_delist_item_scrollview = 2131364055;

  public static int shp_feedback_button_bad = 2131364056;

  public static int shp_feedback_button_good = 2131364057;

  public static int shp_feedback_button_neutral = 2131364058;

  public static int shp_feedback_rate_store = 2131364059;

  public static int shp_feedback_reminder = 2131364060;

  public static int shp_feedback_thanks_title = 2131364061;

  public static int shp_feedback_title = 2131364062;

  public static int shp_login_progress = 2131364063;

  public static int shp_message_line_view = 2131364064;

  public static int shp_message_line_view_body_text = 2131364065;

  public static int shp_message_line_view_divider = 2131364066;

  public static int shp_message_line_view_subtitle = 2131364067;

  public static int shp_message_line_view_title = 2131364068;

  /**
   * shp_multiple_circularimage_1 to _3 hold 2131364069 to 2131364071, and _multiple follows at
   * 2131364072 because digits sort before letters. Suffix n maps to 2131364068 plus n for n from 1
   * to 3.
   */
  public static int shp_multiple_circularimage_1 = 2131364069;

  public static int shp_multiple_circularimage_2 = 2131364070;

  public static int shp_multiple_circularimage_3 = 2131364071;

  public static int shp_multiple_circularimage_multiple = 2131364072;

  public static int shp_search_location_check_button = 2131364073;

  public static int shp_sms_number_container = 2131364074;

  public static int shp_spinner = 2131364075;

  public static int shp_toolbar = 2131364076;

  public static int peldarexIAcceptTerms = 2131364077;

  public static int peldarexNewsSwitch = 2131364078;

  public static int peldarexTerms = 2131364079;

  public static int peldarex_search_toolbar_edit_text = 2131364080;

  public static int peldarex_search_toolbar_root = 2131364081;

  public static int signUpButton = 2131364082;

  public static int sin = 2131364083;

  public static int singleItemContainer = 2131364084;

  public static int singleItemText = 2131364085;

  public static int singleSegmentView = 2131364086;

  public static int skipButton = 2131364087;

  public static int skipCollapsed = 2131364088;

  public static int skip_item = 2131364089;

  public static int skipped = 2131364090;

  public static int slide = 2131364091;

  public static int slider = 2131364092;

  public static int sliding_pane_detail_container = 2131364093;

  public static int sliding_pane_layout = 2131364094;

  public static int small = 2131364095;

  public static int smsCheckmark = 2131364096;

  public static int smsIcon = 2131364097;

  public static int smsLabel = 2131364098;

  public static int smsVerificationButton = 2131364099;

  public static int sms_confirmation_check_icon = 2131364100;

  public static int sms_confirmation_country_code_text = 2131364101;

  public static int sms_confirmation_country_container = 2131364102;

  public static int sms_confirmation_country_spinner = 2131364103;

  public static int sms_confirmation_form = 2131364104;

  public static int sms_confirmation_header = 2131364105;

  public static int sms_confirmation_phone_number_text = 2131364106;

  public static int sms_confirmation_scrollview = 2131364107;

  public static int sms_confirmation_sent_text_holder = 2131364108;

  public static int sms_confirmation_sms_sent_text = 2131364109;

  public static int sms_confirmation_submit_button = 2131364110;

  public static int sms_confirmation_toolbar = 2131364111;

  public static int snackbar_action = 2131364112;

  public static int snackbar_text = 2131364113;

  public static int snap = 2131364114;

  public static int snapMargins = 2131364115;

  public static int software = 2131364116;

  public static int soldBadge = 2131364117;

  public static int soldBy = 2131364118;

  public static int soldByTextView = 2131364119;

  public static int solid = 2131364120;

  public static int sortCodeView = 2131364121;

  public static int sortFiltersTitle = 2131364122;

  public static int south = 2131364123;

  public static int space = 2131364124;

  public static int spaceIndicator = 2131364125;

  public static int space_around = 2131364126;

  public static int space_between = 2131364127;

  public static int space_buttons = 2131364128;

  public static int space_evenly = 2131364129;

  public static int space_informationFields = 2131364130;

  public static int spacer = 2131364131;

  public static int spam = 2131364132;

  public static int specialProductsContainer = 2131364133;

  public static int special_effects_controller_view_tag = 2131364134;

  public static int spinner = 2131364135;

  public static int spinner_issuers = 2131364136;

  public static int splashscreen_icon_view = 2131364137;

  public static int spline = 2131364138;

  public static int split_action_bar = 2131364139;

  public static int sponsoredLabel = 2131364140;

  public static int spread = 2131364141;

  public static int spread_inside = 2131364142;

  public static int spring = 2131364143;

  public static int square = 2131364144;

  public static int src_atop = 2131364145;

  public static int src_in = 2131364146;

  public static int src_over = 2131364147;

  public static int staggered = 2131364148;

  public static int standard = 2131364149;

  /**
   * star1 to star5 run from 2131364150 to 2131364154, so star1 plus (n minus 1) gives star n for n
   * from 1 to 5. starImageView follows at 2131364155, so a loop that runs one step too far reads
   * that id.
   */
  public static int star1 = 2131364150;

  public static int star2 = 2131364151;

  public static int star3 = 2131364152;

  public static int star4 = 2131364153;

  public static int star5 = 2131364154;

  public static int starImageView = 2131364155;

  public static int start = 2131364156;

  public static int startChatting = 2131364157;

  public static int startGuideline = 2131364158;

  public static int startHorizontal = 2131364159;

  public static int startToEnd = 2131364160;

  public static int startVertical = 2131364161;

  public static int staticLayout = 2131364162;

  public static int staticPostLayout = 2131364163;

  public static int status = 2131364164;

  public static int statusBarBackgroundView = 2131364165;

  public static int statusBg = 2131364166;

  public static int statusIcon = 2131364167;

  public static int statusTitle = 2131364168;

  public static int status_bar_latest_event_content = 2131364169;

  public static int stepper = 2131364170;

  public static int stepsRecyclerView = 2131364171;

  public static int stop = 2131364172;

  public static int stored_payment_method_item = 2131364173;

  public static int streetView = 2131364174;

  public static int stretch = 2131364175;

  public static int strict_sandbox = 2131364176;

  public static int subFilter = 2131364177;

  public static int subTitleText = 2131364178;

  public static int submenuarrow = 2131364179;

  public static int submitButton = 2131364180;

  public static int submitLabelButton = 2131364181;

  public static int submit_area = 2131364182;

  public static int subscribeButton = 2131364183;

  public static int subscriptionAppBar = 2131364184;

  public static int subscriptionBadge = 2131364185;

  public static int subscriptionDetails = 2131364186;

  public static int subscriptionHeader = 2131364187;

  public static int subscriptionInfoContainer = 2131364188;

  public static int subscriptionLinks = 2131364189;

  public static int subscriptionManaging = 2131364190;

  public static int subscriptionProgress = 2131364191;

  public static int subscriptionRenewalTextView = 2131364192;

  public static int subscriptionStoreFootnote = 2131364193;

  public static int subscriptionToggleNew = 2131364194;

  public static int subscriptionToolbar = 2131364195;

  public static int subscription_element_image = 2131364196;

  public static int subscription_element_info = 2131364197;

  public static int subscription_element_text = 2131364198;

  public static int subscription_element_text_container = 2131364199;

  public static int subscription_element_title = 2131364200;

  public static int subtitle = 2131364201;

  public static int subtitleHolder = 2131364202;

  public static int subtitleMessageTextView = 2131364203;

  public static int subtitleTextView = 2131364204;

  public static int subtitle_text_view = 2131364205;

  public static int suggestionTitle = 2131364206;

  public static int summaryText = 2131364207;

  public static int supportScrollUp = 2131364208;

  public static int surtitle = 2131364209;

  public static int surtitleTextView = 2131364210;

  public static int swap = 2131364211;

  public static int swipeLayout = 2131364212;

  public static int swipeRefreshLayout = 2131364213;

  public static int swipeToRevealLayout = 2131364214;

  public static int swipe_layout = 2131364215;

  public static int switchDivider = 2131364216;

  public static int switchGroupItems = 2131364217;

  public static int switchGroupTitle = 2131364218;

  public static int switchRow = 2131364219;

  public static int switchRowSubtitle = 2131364220;

  public static int switchRowSwitch = 2131364221;

  public static int switchRowTitle = 2131364222;

  public static int switchWidget = 2131364223;

  public static int switch_consentAccount = 2131364224;

  public static int switch_consentAmount = 2131364225;

  public static int switch_sendEmailCopy = 2131364226;

  public static int switch_storePaymentMethod = 2131364227;

  public static int switch_whitelist = 2131364228;

  public static int switches = 2131364229;

  public static int tabLayout = 2131364230;

  public static int tabLayoutSegmentControl = 2131364231;

  public static int tabMode = 2131364232;

  /**
   * The tag_ fields run from tag_accessibility_actions at 2131364233 to
   * tag_window_insets_animation_callback at 2131364253, 21 consecutive values. Nothing marks them
   * apart from the other fields apart from their names.
   */
  public static int tag_accessibility_actions = 2131364233;

  public static int tag_accessibility_clickable_spans = 2131364234;

  public static int tag_accessibility_heading = 2131364235;

  public static int tag_accessibility_pane_title = 2131364236;

  public static int tag_action_item = 2131364237;

  public static int tag_collection = 2131364238;

  public static int tag_id = 2131364239;

  public static int tag_item = 2131364240;

  public static int tag_item_position = 2131364241;

  public static int tag_on_apply_window_listener = 2131364242;

  public static int tag_on_receive_content_listener = 2131364243;

  public static int tag_on_receive_content_mime_types = 2131364244;

  public static int tag_promote_item = 2131364245;

  public static int tag_screen_reader_focusable = 2131364246;

  public static int tag_shop_item = 2131364247;

  public static int tag_sorting = 2131364248;

  public static int tag_state_description = 2131364249;

  public static int tag_transition_group = 2131364250;

  public static int tag_unhandled_key_event_manager = 2131364251;

  public static int tag_unhandled_key_listeners = 2131364252;

  public static int tag_window_insets_animation_callback = 2131364253;

  public static int takePhotoCTA = 2131364254;

  public static int terms = 2131364255;

  public static int termsAndConditionsButton = 2131364256;

  public static int termsConditionsTextView = 2131364257;

  public static int termsLink = 2131364258;

  public static int termsMessageBody = 2131364259;

  public static int termsMessageTitle = 2131364260;

  public static int terms_link_text = 2131364261;

  public static int terrain = 2131364262;

  public static int tertiaryButton = 2131364263;

  public static int test = 2131364264;

  /**
   * text and text2 are 2131364265 and 2131364266, and textEnd follows at 2131364267. As elsewhere,
   * the digit suffix just sorts before capitals.
   */
  public static int text = 2131364265;

  public static int text2 = 2131364266;

  public static int textEnd = 2131364267;

  public static int textHolder = 2131364268;

  public static int textInfoCaption = 2131364269;

  public static int textInfoTitle = 2131364270;

  public static int textInputLayout_aba_routing_number = 2131364271;

  public static int textInputLayout_account_holder_name = 2131364272;

  public static int textInputLayout_account_number = 2131364273;

  public static int textInputLayout_addressLookup = 2131364274;

  public static int textInputLayout_addressLookupQuerySearch = 2131364275;

  public static int textInputLayout_apartmentSuite = 2131364276;

  public static int textInputLayout_bankAccountNumber = 2131364277;

  public static int textInputLayout_blikCode = 2131364278;

  public static int textInputLayout_cardHolder = 2131364279;

  public static int textInputLayout_cardNumber = 2131364280;

  public static int textInputLayout_city = 2131364281;

  public static int textInputLayout_country = 2131364282;

  public static int textInputLayout_emailAddress = 2131364283;

  public static int textInputLayout_expiryDate = 2131364284;

  public static int textInputLayout_firstName = 2131364285;

  public static int textInputLayout_giftcardNumber = 2131364286;

  public static int textInputLayout_giftcardPin = 2131364287;

  public static int textInputLayout_holderName = 2131364288;

  public static int textInputLayout_houseNumber = 2131364289;

  public static int textInputLayout_ibanNumber = 2131364290;

  public static int textInputLayout_installments = 2131364291;

  public static int textInputLayout_kcpBirthDateOrTaxNumber = 2131364292;

  public static int textInputLayout_kcpCardPassword = 2131364293;

  public static int textInputLayout_lastName = 2131364294;

  public static int textInputLayout_manual_address = 2131364295;

  public static int textInputLayout_mobileNumber = 2131364296;

  public static int textInputLayout_onlineBanking = 2131364297;

  public static int textInputLayout_postalCode = 2131364298;

  public static int textInputLayout_provinceTerritory = 2131364299;

  public static int textInputLayout_searchQuery = 2131364300;

  public static int textInputLayout_securityCode = 2131364301;

  public static int textInputLayout_shopperEmail = 2131364302;

  public static int textInputLayout_socialSecurityNumber = 2131364303;

  public static int textInputLayout_sortCode = 2131364304;

  public static int textInputLayout_state = 2131364305;

  public static int textInputLayout_street = 2131364306;

  public static int textInputLayout_vpa = 2131364307;

  public static int textSpacerNoButtons = 2131364308;

  public static int textSpacerNoTitle = 2131364309;

  public static int textStart = 2131364310;

  public static int textTop = 2131364311;

  /**
   * textView3, textView4 and textView6 are 2131364312, 2131364313 and 2131364314. The jump from 4
   * to 6 in the names leaves no gap in the values.
   */
  public static int textView3 = 2131364312;

  public static int textView4 = 2131364313;

  public static int textView6 = 2131364314;

  public static int textViewScrapped = 2131364315;

  public static int textViewStolen = 2131364316;

  public static int textView_addressDescription = 2131364317;

  public static int textView_addressHeader = 2131364318;

  public static int textView_amount = 2131364319;

  public static int textView_blikHeader = 2131364320;

  public static int textView_country = 2131364321;

  public static int textView_countryCode = 2131364322;

  public static int textView_description = 2131364323;

  public static int textView_detail = 2131364324;

  public static int textView_download = 2131364325;

  public static int textView_error = 2131364326;

  public static int textView_errorConsentAccount = 2131364327;

  public static int textView_errorConsentAmount = 2131364328;

  public static int textView_header = 2131364329;

  public static int textView_info = 2131364330;

  public static int textView_infoHeader = 2131364331;

  public static int textView_infoLabel = 2131364332;

  public static int textView_infoText = 2131364333;

  public static int textView_informationLabel = 2131364334;

  public static int textView_informationValue = 2131364335;

  public static int textView_initialDisclaimer = 2131364336;

  public static int textView_installmentOption = 2131364337;

  public static int textView_introduction = 2131364338;

  public static int textView_manualEntryError = 2131364339;

  public static int textView_manualEntryInitial = 2131364340;

  public static int textView_modeSelection = 2131364341;

  public static int textView_noMatchingIssuers = 2131364342;

  public static int textView_open_app = 2131364343;

  public static int textView_paymentInProgress_description = 2131364344;

  public static int textView_paymentInProgress_title = 2131364345;

  public static int textView_paymentReference = 2131364346;

  public static int textView_personal_information_header = 2131364347;

  public static int textView_qrCodeDescription = 2131364348;

  public static int textView_readInstructions = 2131364349;

  public static int textView_reference_code = 2131364350;

  public static int textView_remainingBalance = 2131364351;

  public static int textView_timer = 2131364352;

  public static int textView_title = 2131364353;

  public static int textView_top_label = 2131364354;

  public static int textView_upi_app_name = 2131364355;

  public static int textView_value = 2131364356;

  public static int textView_waiting_confirmation = 2131364357;

  public static int text_input_end_icon = 2131364358;

  public static int text_input_error_icon = 2131364359;

  public static int text_input_start_icon = 2131364360;

  public static int text_view = 2131364361;

  public static int textinput_counter = 2131364362;

  public static int textinput_error = 2131364363;

  public static int textinput_helper_text = 2131364364;

  public static int textinput_placeholder = 2131364365;

  public static int textinput_prefix_text = 2131364366;

  public static int textinput_suffix_text = 2131364367;

  public static int textview_achHeader = 2131364368;

  public static int textview_amount = 2131364369;

  public static int textview_termsAndConditions = 2131364370;

  public static int thinWorm = 2131364371;

  public static int thirdDivisor = 2131364372;

  public static int thirdNumber = 2131364373;

  public static int thirdNumberContainer = 2131364374;

  public static int thirdSegmentConnection = 2131364375;

  public static int thirdStat = 2131364376;

  public static int thirdSubtitle = 2131364377;

  public static int thirdTitle = 2131364378;

  public static int thumbsDownButton = 2131364379;

  public static int thumbsUpButton = 2131364380;

  public static int tierOne = 2131364381;

  public static int tierTwo = 2131364382;

  public static int time = 2131364383;

  public static int tipsAndTricksSwitch = 2131364384;

  public static int title = 2131364385;

  public static int titleBg = 2131364386;

  public static int titleBody = 2131364387;

  public static int titleContainer = 2131364388;

  public static int titleDividerNoCustom = 2131364389;

  public static int titleEditText = 2131364390;

  public static int titleGuideline = 2131364391;

  public static int titleInputView = 2131364392;

  public static int titleItem = 2131364393;

  public static int titleText = 2131364394;

  /**
   * titleTextView (2131364395) and title_text_view (2131364397) are distinct fields two apart,
   * separated by title_template. title itself is ten lower at 2131364385.
   */
  public static int titleTextView = 2131364395;

  public static int title_template = 2131364396;

  public static int title_text_view = 2131364397;

  public static int toggle = 2131364398;

  public static int toggleActiveButton = 2131364399;

  public static int toggleButton_choice = 2131364400;

  public static int toolbar = 2131364401;

  public static int toolbarClear = 2131364402;

  public static int toolbarClose = 2131364403;

  public static int toolbarDimmer = 2131364404;

  public static int toolbarHelp = 2131364405;

  public static int toolbarHolder = 2131364406;

  public static int toolbarSave = 2131364407;

  public static int toolbarShadowBottom = 2131364408;

  public static int toolbarTitle = 2131364409;

  public static int toolbarView = 2131364410;

  public static int toolbar_clear_search = 2131364411;

  public static int toolbar_logo = 2131364412;

  public static int toolbar_loupe = 2131364413;

  public static int toolbar_submit_btn = 2131364414;

  public static int toolbar_title = 2131364415;

  public static int top = 2131364416;

  public static int topBackgroundGradient = 2131364417;

  public static int topBarContainer = 2131364418;

  public static int topButton = 2131364419;

  public static int topLeft = 2131364420;

  public static int topLine = 2131364421;

  public static int topLineHeader = 2131364422;

  public static int topPanel = 2131364423;

  public static int topRight = 2131364424;

  public static int topShadow = 2131364425;

  public static int topicContactButton = 2131364426;

  public static int topicContactButtonText = 2131364427;

  public static int topicTitle = 2131364428;

  public static int totalBalance = 2131364429;

  public static int totalCost = 2131364430;

  public static int totalPrice = 2131364431;

  public static int totalText = 2131364432;

  public static int totalValue = 2131364433;

  /**
   * touchOutside (2131364434) and touch_outside (2131364435) are two separate variables one apart.
   * Reassigning either leaves the other at its initializer.
   */
  public static int touchOutside = 2131364434;

  public static int touch_outside = 2131364435;

  public static int transactionalItemBenefits = 2131364436;

  public static int transferAmount = 2131364437;

  public static int transferButton = 2131364438;

  public static int transferToText = 2131364439;

  public static int transitionToEnd = 2131364440;

  public static int transitionToStart = 2131364441;

  public static int transition_clip = 2131364442;

  public static int transition_current_scene = 2131364443;

  public static int transition_image_transform = 2131364444;

  public static int transition_layout_save = 2131364445;

  public static int transition_pause_alpha = 2131364446;

  public static int transition_position = 2131364447;

  public static int transition_scene_layoutid_cache = 2131364448;

  public static int transition_transform = 2131364449;

  public static int transmissionView = 2131364450;

  public static int trendingSearchCategory = 2131364451;

  public static int trendingSearchQuery = 2131364452;

  public static int trending_searches = 2131364453;

  public static int trending_searches_header_container = 2131364454;

  public static int trending_searches_item_header = 2131364455;

  public static int triangle = 2131364456;

  public static int tryAgain = 2131364457;

  public static int turnOffNotifications = 2131364458;

  public static int turnOffNotificationsTextView = 2131364459;

  public static int turnOnLocationButton = 2131364460;

  public static int txvCarousel = 2131364461;

  public static int txvHelpInfo = 2131364462;

  public static int txvSeeMore = 2131364463;

  public static int unchecked = 2131364464;

  public static int understitialView = 2131364465;

  public static int unifiedNativeAdView = 2131364466;

  public static int uniform = 2131364467;

  public static int unitLine = 2131364468;

  public static int unitTextView = 2131364469;

  public static int unknown = 2131364470;

  public static int unlabeled = 2131364471;

  public static int unratedAvatar = 2131364472;

  public static int unratedDescription = 2131364473;

  public static int unratedHolder = 2131364474;

  public static int unratedSubtitle = 2131364475;

  public static int unratedUserAction = 2131364476;

  public static int unratedUsername = 2131364477;

  public static int unserious_offer = 2131364478;

  public static int up = 2131364479;

  public static int updateItemSettingsSection = 2131364480;

  public static int upgrade_button = 2131364481;

  public static int urlTextView = 2131364482;

  public static int url_edittext = 2131364483;

  public static int useInputAsModelButton = 2131364484;

  public static int useLogo = 2131364485;

  public static int userCardConstraint = 2131364486;

  public static int userName = 2131364487;

  public static int userNameTextView = 2131364488;

  public static int userProfileAdsContainer = 2131364489;

  public static int userProfileAppBar = 2131364490;

  public static int userProfileCollapsingToolbar = 2131364491;

  public static int userProfileDiscoverPlaceholder = 2131364492;

  public static int userProfileHeader = 2131364493;

  public static int userProfileItems = 2131364494;

  public static int userProfileItemsErrorIcon = 2131364495;

  public static int userProfileItemsErrorSubtitle = 2131364496;

  public static int userProfileItemsErrorTitle = 2131364497;

  public static int userProfileMain = 2131364498;

  public static int userProfileToolbar = 2131364499;

  public static int userRating = 2131364500;

  public static int userRole = 2131364501;

  public static int user_imageview = 2131364502;

  public static int user_profile_no_items_view = 2131364503;

  public static int user_staggered_grid_view = 2131364504;

  public static int user_swipe = 2131364505;

  public static int usernameCharacterCounter = 2131364506;

  public static int usernameContainer = 2131364507;

  public static int usernameEditProfileFragment = 2131364508;

  public static int usernameErrorMessage = 2131364509;

  public static int usernameExample = 2131364510;

  public static int usernameLearnMore = 2131364511;

  public static int usernameOnlyOnce = 2131364512;

  public static int usernameRules = 2131364513;

  public static int usernameTextView = 2131364514;

  public static int usernameTitle = 2131364515;

  public static int usernameUsername = 2131364516;

  public static int userprofile_widget = 2131364517;

  public static int valid = 2131364518;

  public static int value = 2131364519;

  public static int valueContainer = 2131364520;

  public static int valueEditText = 2131364521;

  public static int valueText = 2131364522;

  public static int valueTextView = 2131364523;

  public static int value_text_view = 2131364524;

  public static int verification_text = 2131364525;

  public static int verification_title = 2131364526;

  public static int verifyWithDriversLicenseTextView = 2131364527;

  public static int verifyWithIDCardTextView = 2131364528;

  public static int verifyWithPassportTextView = 2131364529;

  public static int versionTextView = 2131364530;

  public static int vertical = 2131364531;

  public static int vertical_only = 2131364532;

  public static int viewBody = 2131364533;

  public static int viewGroup_header = 2131364534;

  public static int viewGroup_nativeChallengeContainer = 2131364535;

  public static int viewItemDetailsMore = 2131364536;

  public static int viewPager = 2131364537;

  public static int viewPagerSegmentedControl = 2131364538;

  public static int viewTitle = 2131364539;

  public static int viewUserprofileWidget = 2131364540;

  public static int view_holder_follow_avatar_image = 2131364541;

  public static int view_holder_follow_button = 2131364542;

  public static int view_holder_follow_facebook_image = 2131364543;

  public static int view_holder_follow_user_name_text = 2131364544;

  public static int view_holder_following_button = 2131364545;

  public static int view_offset_helper = 2131364546;

  public static int view_transition = 2131364547;

  public static int view_tree_lifecycle_owner = 2131364548;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131364549;

  public static int view_tree_saved_state_registry_owner = 2131364550;

  public static int view_tree_view_model_store_owner = 2131364551;

  public static int visible = 2131364552;

  public static int visible_removing_fragment_view_tag = 2131364553;

  public static int viw_separator = 2131364554;

  public static int voucherBuyerProtectionPrice = 2131364555;

  public static int voucherBuyerProtectionText = 2131364556;

  public static int voucherCode = 2131364557;

  public static int voucherCodeText = 2131364558;

  public static int voucherCodeTitle = 2131364559;

  public static int voucherHeader = 2131364560;

  public static int voucherIcon = 2131364561;

  public static int voucherItemPrice = 2131364562;

  public static int voucherItemText = 2131364563;

  public static int voucherPicker = 2131364564;

  public static int voucherPostagePrice = 2131364565;

  public static int voucherPostageText = 2131364566;

  public static int voucherToolbar = 2131364567;

  public static int vouchersDescription = 2131364568;

  public static int vouchersHeader = 2131364569;

  public static int waitingStatus = 2131364570;

  public static int walletBalance = 2131364571;

  public static int walletIcon = 2131364572;

  public static int walletImage = 2131364573;

  public static int walletImageView = 2131364574;

  public static int walletRefresher = 2131364575;

  public static int warningCta = 2131364576;

  public static int warningIcon = 2131364577;

  public static int warningMessage = 2131364578;

  public static int warningTitle = 2131364579;

  public static int watchlist = 2131364580;

  public static int watchlistEmptyView = 2131364581;

  public static int watchlistRecyclerView = 2131364582;

  public static int watchlistTabLayout = 2131364583;

  /**
   * webView (2131364584) and webview (2131364588) are four apart, with webViewLoadingProgressBar
   * and webView_htmlChallengeContainer between them, because capitals sort before the lowercase v.
   */
  public static int webView = 2131364584;

  public static int webViewLoadingProgressBar = 2131364585;

  public static int webView_htmlChallengeContainer = 2131364586;

  public static int websiteLinkTextView = 2131364587;

  public static int webview = 2131364588;

  public static int webviewProgressBar = 2131364589;

  public static int webview_accept_button = 2131364590;

  public static int webview_accept_description = 2131364591;

  public static int webview_accept_view = 2131364592;

  public static int webview_container = 2131364593;

  public static int webview_loading_progress_bar = 2131364594;

  public static int webview_progress_bar = 2131364595;

  public static int weight_component_title = 2131364596;

  public static int weight_component_value = 2131364597;

  public static int weight_range = 2131364598;

  public static int weight_text_view = 2131364599;

  public static int west = 2131364600;

  public static int wide = 2131364601;

  public static int withText = 2131364602;

  public static int with_icon = 2131364603;

  public static int withinBounds = 2131364604;

  public static int workingHard = 2131364605;

  public static int worm = 2131364606;

  public static int wrap = 2131364607;

  /**
   * wrap_content is index 2816, and 2131361792 plus 2816 gives 2131364608.
   * wrap_content_constrained and wrap_reverse follow at 2131364609 and 2131364610.
   */
  public static int wrap_content = 2131364608;

  public static int wrap_content_constrained = 2131364609;

  public static int wrap_reverse = 2131364610;

  public static int wrapped_composition_tag = 2131364611;

  public static int writtenOff = 2131364612;

  public static int writtenOffDetails = 2131364613;

  public static int writtenOffIcon = 2131364614;

  /**
   * x_left and x_right hold 2131364615 and 2131364616, and yearView follows at 2131364617, leaving
   * one position for the final field.
   */
  public static int x_left = 2131364615;

  public static int x_right = 2131364616;

  public static int yearView = 2131364617;

  /**
   * zoom comes last at 2131364618, and 2131364618 minus 2131361792 is 2826, so the table spans
   * 2827 consecutive values. As initialized, a value below 2131361792 or above 2131364618 matches
   * no field, and each value in that range matches exactly one.
   */
  public static int zoom = 2131364618;
}
