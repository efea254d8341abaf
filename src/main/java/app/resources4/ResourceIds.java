/*
 * Publishes a flat table of named int values as public static fields of one abstract class, with
 * no methods and no logic. Code elsewhere reads a value by its qualified name, such as
 * ResourceIds.button. Each field gets its listed value once, when the class is initialized on the
 * first such read. The fields are not final, so any caller can overwrite one, and later readers in
 * the same class loader then see the new value instead of the listed one. Down the list the values
 * rise strictly, from 2131361794 to 2131364616, in step with the names sorted by character code,
 * so no two fields share a value.
 */
package app.resources4;

/**
 * Declared abstract but with no abstract members and no constructor of its own, so it cannot be
 * instantiated with new. The compiler supplies an implicit public no-argument constructor, which
 * only a subclass constructor can call. No member needs an instance, since every field is static
 * and is read through the class name.
 */
public abstract class ResourceIds
{
    /**
     * Because these fields are not final, none of them is a compile-time constant. Another class
     * reads the field at run time instead of copying 2131361794 into its own code, so a
     * reassignment reaches every reader. It also means none of these names can serve as a case
     * label in a switch statement, which needs a constant expression.
     */
    public static int BOTTOM_END = 2131361794;
    /**
     * Writes to these fields are neither volatile nor guarded by a lock. A value that one thread
     * assigns after initialization may therefore stay unseen by another thread unless something
     * else orders the two. The listed initial values are always visible, because Java finishes
     * class initialization before any thread can read a field.
     */
    public static int BOTTOM_START = 2131361795;
    /**
     * The list skips numbers: BOTTOM_START is 2131361795 and NO_DEBUG is 2131361799, so 2131361796
     * through 2131361798 have no name here. A value put inside such a gap keeps the strict rise
     * only if its name also sorts between the names of its two neighbours.
     */
    public static int NO_DEBUG = 2131361799;
    public static int SHOW_ALL = 2131361801;
    public static int SHOW_PATH = 2131361802;
    public static int SHOW_PROGRESS = 2131361803;
    /**
     * TOP_END (2131361805) comes before TOP_START (2131361806) because 'E' has a lower character
     * code than 'S'. The same comparison puts BOTTOM_END before BOTTOM_START above. Names are
     * ordered one character at a time, left to right, and the first differing character decides.
     */
    public static int TOP_END = 2131361805;
    public static int TOP_START = 2131361806;
    /**
     * Every upper-case name sorts ahead of every lower-case one, because capitals 'A' to 'Z' have
     * codes 0x41 to 0x5A and small letters 'a' to 'z' have 0x61 to 0x7A. That is why the values
     * jump from TOP_START at 2131361806 to above at 2131361814, where the lower-case run begins.
     */
    public static int above = 2131361814;
    public static int accelerate = 2131361816;
    public static int accessibility_action_clickable_span = 2131361819;
    /**
     * From accessibility_custom_action_0 at 2131361820 to accessibility_custom_action_9 at
     * 2131361851, the values climb by exactly one per line with no gap. That is 32 fields over the
     * 32 numbers 2131361820 through 2131361851.
     */
    public static int accessibility_custom_action_0 = 2131361820;
    public static int accessibility_custom_action_1 = 2131361821;
    /**
     * Names compare character by character, not by numeric value. So
     * accessibility_custom_action_10 (2131361822) comes after _1 (2131361821) and before _2
     * (2131361832). The suffixes 0 to 31 therefore appear in the order 0, 1, 10 to 19, 2, 20 to
     * 29, 3, 30, 31, then 4 to 9.
     */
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
    public static int accessibility_custom_action_9 = 2131361851;
    /**
     * action0 sorts after the whole accessibility block because the third characters compare 'c'
     * before 't'. Its value, 2131361855, skips three numbers after accessibility_custom_action_9
     * at 2131361851.
     */
    public static int action0 = 2131361855;
    /**
     * actionDown, actionDownUp and actionUp (2131361857 to 2131361859) come before action_bar
     * because 'D' and 'U' have lower codes than '_' (0x5F). A name that is a prefix of another, as
     * actionDown is of actionDownUp, always sorts first.
     */
    public static int actionDown = 2131361857;
    public static int actionDownUp = 2131361858;
    public static int actionUp = 2131361859;
    /**
     * The seven action_bar names fill 2131361860 to 2131361866 without a gap. action_container
     * then takes 2131361868, leaving 2131361867 unnamed, and action_context_bar follows at
     * 2131361869 because "conta" and "conte" differ at 'a' before 'e'.
     */
    public static int action_bar = 2131361860;
    public static int action_bar_activity_content = 2131361861;
    public static int action_bar_container = 2131361862;
    public static int action_bar_root = 2131361863;
    public static int action_bar_spinner = 2131361864;
    public static int action_bar_subtitle = 2131361865;
    public static int action_bar_title = 2131361866;
    public static int action_container = 2131361868;
    public static int action_context_bar = 2131361869;
    public static int action_divider = 2131361871;
    public static int action_image = 2131361877;
    public static int action_menu_divider = 2131361878;
    public static int action_menu_presenter = 2131361879;
    public static int action_mode_bar = 2131361880;
    public static int action_mode_bar_stub = 2131361881;
    public static int action_mode_close_button = 2131361882;
    public static int action_text = 2131361894;
    public static int actions = 2131361896;
    public static int activity_chooser_view_content = 2131361908;
    /**
     * add opens the names with a 'd' third character at 2131361945. It comes 37 numbers after
     * activity_chooser_view_content (2131361908), so 36 values in between have no field. Gaps like
     * this are common, and nothing here depends on consecutive numbers.
     */
    public static int add = 2131361945;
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
    /**
     * addedPhotoView (2131361969) comes after the whole addPhoto… run, which ends at addPhotosView
     * (2131361960). The reason is that 'P' (0x50) has a lower code than 'e' (0x65). Case is never
     * folded when ordering, so a capital always beats any small letter at the same position.
     */
    public static int addedPhotoView = 2131361969;
    public static int addedPhotoViewRemoveButton = 2131361970;
    public static int adjust_height = 2131361982;
    public static int adjust_width = 2131361983;
    public static int alertTitle = 2131361987;
    public static int alignBounds = 2131361988;
    public static int alignMargins = 2131361989;
    public static int aligned = 2131361990;
    public static int allStates = 2131361992;
    public static int android_pay = 2131361999;
    public static int android_pay_dark = 2131362000;
    public static int android_pay_light = 2131362001;
    public static int android_pay_light_with_border = 2131362002;
    /**
     * androidx_compose_ui_view_composition_context (2131362003) sorts after all four android_pay
     * names, which end at 2131362002. At the position where they differ, '_' (0x5F) has a lower
     * code than 'x' (0x78).
     */
    public static int androidx_compose_ui_view_composition_context = 2131362003;
    public static int animateToEnd = 2131362005;
    public static int animateToStart = 2131362006;
    public static int antiClockwise = 2131362008;
    public static int anticipate = 2131362009;
    public static int apply = 2131362013;
    public static int applyButton = 2131362014;
    public static int arc = 2131362016;
    public static int arrow = 2131362018;
    public static int arrow_image_view = 2131362019;
    public static int asConfigured = 2131362024;
    public static int async = 2131362025;
    public static int auto = 2131362026;
    public static int autoComplete = 2131362027;
    /**
     * The value steps by six, from autoComplete (2131362027) to autoCompleteToEnd (2131362033), so
     * five numbers between them have no name here. autoCompleteToStart then takes the next number,
     * 2131362034, since "End" sorts before "Start".
     */
    public static int autoCompleteToEnd = 2131362033;
    public static int autoCompleteToStart = 2131362034;
    public static int automatic = 2131362041;
    public static int axisRelative = 2131362049;
    public static int badPhoto = 2131362060;
    public static int badgeTextView = 2131362065;
    public static int bannerBackground = 2131362076;
    public static int bannerEmptyView = 2131362077;
    public static int bannerIcon = 2131362079;
    public static int bannerInformation = 2131362080;
    /**
     * Each initializer is a plain literal and none reads another field. The textual order in which
     * Java runs static initializers therefore has no effect on the values. An initializer that
     * read a field declared further down, through its qualified name, would instead see that
     * field's default value of 0.
     */
    public static int baseline = 2131362086;
    public static int below = 2131362089;
    public static int bestChoice = 2131362095;
    public static int blocking = 2131362116;
    public static int body = 2131362117;
    public static int book_now = 2131362120;
    public static int bottom = 2131362121;
    public static int bottomLeft = 2131362124;
    public static int bottomRight = 2131362127;
    public static int bounce = 2131362134;
    public static int box_count = 2131362138;
    public static int browser_actions_header_text = 2131362142;
    public static int browser_actions_menu_item_icon = 2131362143;
    public static int browser_actions_menu_item_text = 2131362144;
    public static int browser_actions_menu_items = 2131362145;
    public static int browser_actions_menu_view = 2131362146;
    public static int button = 2131362152;
    public static int buttonPanel = 2131362160;
    public static int buttonProgressBar = 2131362161;
    public static int buttonText = 2131362163;
    public static int buyButton = 2131362180;
    public static int buyOptionContainer = 2131362185;
    /**
     * Within the buy names the order is capital letter, then '_', then small letter.
     * buyOptionContainer (2131362185) precedes buy_now (2131362188), which precedes
     * buyerProtectionContainer (2131362191). This matches the codes 'O' 0x4F, '_' 0x5F and 'e'
     * 0x65.
     */
    public static int buy_now = 2131362188;
    public static int buy_with = 2131362189;
    public static int buy_with_google = 2131362190;
    public static int buyerProtectionContainer = 2131362191;
    public static int buyerProtectionDetail = 2131362192;
    public static int buyerProtectionDiscountAnimation = 2131362193;
    public static int buyerProtectionDiscountText = 2131362194;
    public static int buyerProtectionDiscountValue = 2131362195;
    public static int buyerProtectionHeadline = 2131362196;
    public static int buyerProtectionText = 2131362201;
    public static int buyerProtectionValue = 2131362202;
    public static int callMeasure = 2131362204;
    public static int cancel_action = 2131362213;
    public static int cancel_button = 2131362214;
    public static int card = 2131362235;
    public static int cardContentContainer = 2131362244;
    public static int cardPaymentSummary = 2131362247;
    public static int cardPaymentSummaryContainer = 2131362248;
    public static int carouselPlaceHolderItemImage = 2131362254;
    public static int carouselPlaceHolderItemList = 2131362255;
    public static int carouselPlaceHolderItemPrice = 2131362256;
    public static int carouselPlaceHolderItemTitle = 2131362257;
    public static int carouselPlaceHolderTitle = 2131362258;
    public static int carryVelocity = 2131362262;
    public static int center = 2131362269;
    public static int centerCrop = 2131362270;
    public static int centerInside = 2131362271;
    public static int chain = 2131362274;
    /**
     * chain2 (2131362275) follows chain (2131362274) directly, by the prefix rule. Any digit
     * suffix would sort before a letter suffix, because '0' to '9' (0x30 to 0x39) have lower codes
     * than every letter.
     */
    public static int chain2 = 2131362275;
    public static int checkbox = 2131362300;
    public static int checked = 2131362301;
    public static int chevronImageView = 2131362305;
    public static int chronometer = 2131362306;
    public static int circle_center = 2131362307;
    public static int classic = 2131362313;
    public static int clearButton = 2131362314;
    public static int clearSearch = 2131362318;
    public static int clear_text = 2131362319;
    public static int clickable_rating_view_view_matcher = 2131362321;
    public static int clockwise = 2131362324;
    public static int close = 2131362325;
    public static int closeButton = 2131362326;
    public static int closest = 2131362327;
    public static int collection = 2131362331;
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
    /**
     * combined (2131362349) sorts after the ten com_ names (2131362339 to 2131362348), not before
     * them. At the fourth character, '_' (0x5F) has a lower code than 'b' (0x62). The com_ run
     * itself follows column_reverse because 'l' precedes 'm'.
     */
    public static int combined = 2131362349;
    public static int compose_view_saveable_id_tag = 2131362354;
    public static int compress = 2131362355;
    public static int confirmEmailInputView = 2131362359;
    public static int confirm_button = 2131362361;
    public static int confirmation_code = 2131362363;
    public static int constraint = 2131362369;
    public static int constraintLayout = 2131362370;
    public static int consume_window_insets_tag = 2131362371;
    public static int container = 2131362372;
    public static int content = 2131362373;
    public static int contentContainer = 2131362375;
    public static int contentFrameLayout = 2131362376;
    public static int contentLayout = 2131362378;
    public static int contentLayout2 = 2131362379;
    public static int contentList = 2131362380;
    public static int contentPanel = 2131362381;
    public static int contiguous = 2131362387;
    public static int continuousVelocity = 2131362393;
    public static int coordinator = 2131362394;
    public static int cos = 2131362396;
    public static int counterclockwise = 2131362397;
    public static int cradle = 2131362417;
    public static int ctaCard = 2131362422;
    public static int ctvItem = 2131362428;
    public static int currentState = 2131362429;
    public static int custom = 2131362430;
    public static int customPanel = 2131362432;
    public static int cut = 2131362433;
    public static int dark = 2131362434;
    public static int date_picker_actions = 2131362437;
    public static int decelerate = 2131362475;
    public static int decelerateAndComplete = 2131362476;
    public static int decor_content_parent = 2131362480;
    public static int default_activity_button = 2131362481;
    public static int default_state = 2131362482;
    /**
     * From default_state (2131362482) to deliveryOptionsViewChevron (2131362519) the value rises
     * by 37. The six deliveryOptionsView names then hold 2131362519 to 2131362524 consecutively,
     * ordered Chevron, Divider, Error, Icon, Text, Title by their first letters and then by 'e'
     * before 'i'.
     */
    public static int deliveryOptionsViewChevron = 2131362519;
    public static int deliveryOptionsViewDivider = 2131362520;
    public static int deliveryOptionsViewError = 2131362521;
    public static int deliveryOptionsViewIcon = 2131362522;
    public static int deliveryOptionsViewText = 2131362523;
    public static int deliveryOptionsViewTitle = 2131362524;
    public static int deltaRelative = 2131362539;
    public static int describeIssueInputview = 2131362541;
    public static int description = 2131362542;
    public static int design_bottom_sheet = 2131362549;
    public static int design_menu_item_action_area = 2131362550;
    public static int design_menu_item_action_area_stub = 2131362551;
    public static int design_menu_item_text = 2131362552;
    public static int design_navigation_view = 2131362553;
    public static int dialTextView = 2131362595;
    public static int dialog_button = 2131362598;
    /**
     * Because every value here belongs to exactly one name, a lookup from a value back to its
     * field finds at most one match. Reassigning a field to another field's value, which the
     * missing final allows, would make that lookup ambiguous.
     */
    public static int disabled = 2131362607;
    public static int disabledPropertyHint = 2131362609;
    public static int disabledPropertyValue = 2131362610;
    public static int disabled_state = 2131362613;
    public static int discoverPlaceHolderItemImage = 2131362621;
    public static int discoverPlaceHolderItemList = 2131362622;
    public static int discoverPlaceHolderItemPrice = 2131362623;
    public static int discoverPlaceHolderItemTitle = 2131362624;
    public static int disjoint = 2131362632;
    public static int display_always = 2131362633;
    public static int divider = 2131362634;
    public static int dividerItemIsDamaged = 2131362635;
    public static int dividerItemIsNotAsDescribed = 2131362636;
    public static int dividerItemNotReceived = 2131362637;
    public static int donate_with = 2131362644;
    public static int donate_with_google = 2131362645;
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
    public static int dropdown_menu = 2131362665;
    public static int duration = 2131362666;
    public static int easeIn = 2131362667;
    public static int easeInOut = 2131362668;
    public static int easeOut = 2131362669;
    public static int east = 2131362670;
    public static int edge = 2131362671;
    public static int edit_query = 2131362718;
    public static int edit_text_id = 2131362719;
    public static int elastic = 2131362721;
    public static int emailInputView = 2131362729;
    public static int embed = 2131362741;
    public static int emptyBody = 2131362742;
    public static int emptyButton = 2131362743;
    public static int emptyTitle = 2131362748;
    public static int enabled = 2131362751;
    public static int end = 2131362752;
    public static int endToStart = 2131362754;
    public static int end_padder = 2131362755;
    public static int errorDividerView = 2131362760;
    public static int errorMessage = 2131362761;
    public static int errorView = 2131362764;
    public static int escape = 2131362767;
    public static int expand_activities_button = 2131362771;
    public static int expanded_menu = 2131362775;
    public static int fade = 2131362789;
    public static int fill = 2131362802;
    public static int filled = 2131362805;
    public static int firstDivisor = 2131362813;
    public static int firstItem = 2131362814;
    public static int firstSubtitle = 2131362823;
    public static int firstTitle = 2131362824;
    public static int first_filter_id = 2131362825;
    public static int fitCenter = 2131362828;
    public static int fitEnd = 2131362829;
    public static int fitStart = 2131362830;
    public static int fitXY = 2131362832;
    public static int fixed = 2131362833;
    public static int flex_end = 2131362834;
    public static int flex_start = 2131362835;
    public static int flip = 2131362836;
    public static int floating = 2131362837;
    public static int floatingMultiButtonCentralButton = 2131362838;
    public static int floatingMultiButtonEndButton = 2131362839;
    public static int floatingMultiButtonStartButton = 2131362840;
    public static int follow_system = 2131362842;
    /**
     * The fifteen followersAndPurchasesStats names hold the unbroken run 2131362844 to 2131362858.
     * Within it, each base name such as Bought precedes its Div, Group and Subtitle forms by the
     * prefix rule and then by 'D' before 'G' before 'S'. Followers comes before Following because
     * 'e' precedes 'i'.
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
    public static int forever = 2131362863;
    public static int fourthDivisor = 2131362867;
    public static int fourthSubtitle = 2131362870;
    public static int fourthTitle = 2131362871;
    public static int fragment_container_view_tag = 2131362875;
    public static int friends_followers_screen = 2131362879;
    public static int frost = 2131362886;
    public static int fullscreen_header = 2131362891;
    public static int ghost_view = 2131362892;
    public static int ghost_view_holder = 2131362893;
    public static int glide_custom_view_target_tag = 2131362897;
    public static int glide_tag = 2131362898;
    public static int gone = 2131362901;
    public static int goodPhoto = 2131362902;
    public static int google_wallet_classic = 2131362907;
    public static int google_wallet_grayscale = 2131362908;
    public static int google_wallet_monochrome = 2131362909;
    public static int grayscale = 2131362914;
    public static int group_divider = 2131362918;
    public static int hardware = 2131362922;
    public static int haveChangedMyMind = 2131362923;
    public static int headerTextView = 2131362938;
    public static int header_title = 2131362944;
    public static int hide_graphics_layer_in_inspector_tag = 2131362954;
    public static int hide_ime_id = 2131362955;
    public static int hide_in_inspector_tag = 2131362956;
    public static int holo_dark = 2131362958;
    public static int holo_light = 2131362959;
    public static int home = 2131362960;
    public static int honorRequest = 2131362966;
    /**
     * horizontal (2131362967) is followed by horizontalBarrier (2131362968), horizontalScrollView
     * (2131362970) and horizontal_only (2131362971). That order follows the codes of 'B' 0x42, 'S'
     * 0x53 and '_' 0x5F at the first character after the shared prefix.
     */
    public static int horizontal = 2131362967;
    public static int horizontalBarrier = 2131362968;
    public static int horizontalScrollView = 2131362970;
    public static int horizontal_only = 2131362971;
    public static int hybrid = 2131362973;
    public static int icon = 2131363000;
    public static int iconImageView = 2131363002;
    public static int icon_frame = 2131363004;
    public static int icon_group = 2131363005;
    public static int icon_only = 2131363006;
    public static int ignore = 2131363008;
    public static int ignoreRequest = 2131363009;
    public static int image = 2131363010;
    public static int imageAsset = 2131363011;
    public static int imageImageView = 2131363012;
    public static int imageViewIconTip = 2131363016;
    public static int imageViewPhoto = 2131363017;
    public static int immediateStop = 2131363028;
    public static int included = 2131363035;
    public static int indeterminate = 2131363037;
    public static int info = 2131363038;
    public static int inline = 2131363044;
    public static int inputList = 2131363050;
    public static int input_container = 2131363051;
    public static int input_text = 2131363052;
    public static int inspection_slot_table_set = 2131363053;
    public static int invisible = 2131363056;
    public static int inward = 2131363057;
    public static int italic = 2131363060;
    public static int itemDiscountAnimation = 2131363088;
    public static int itemDiscountPriceText = 2131363089;
    public static int itemDiscountPriceValue = 2131363090;
    public static int itemIsDamaged = 2131363093;
    public static int itemIsNotAsDescribed = 2131363094;
    public static int itemNotReceived = 2131363097;
    public static int itemPicture = 2131363098;
    public static int itemPriceText = 2131363101;
    public static int itemPriceValue = 2131363103;
    public static int item_click_support = 2131363118;
    public static int item_selection_support = 2131363144;
    public static int item_touch_helper_previous_elevation = 2131363145;
    public static int items_adapter_stable_id = 2131363148;
    public static int jumpToEnd = 2131363151;
    public static int jumpToStart = 2131363152;
    public static int labelSubtitleTextView = 2131363166;
    public static int labelTextView = 2131363167;
    public static int labelTitleHeaderTextView = 2131363168;
    public static int labeled = 2131363172;
    public static int large = 2131363174;
    public static int layout = 2131363178;
    public static int left = 2131363184;
    public static int leftTextView = 2131363188;
    public static int leftToRight = 2131363189;
    public static int legacy = 2131363190;
    public static int light = 2131363199;
    public static int line1 = 2131363202;
    public static int line3 = 2131363203;
    public static int linear = 2131363206;
    public static int listMode = 2131363216;
    public static int list_item = 2131363218;
    public static int loadingOverlay = 2131363223;
    public static int loadingProgress = 2131363224;
    public static int loadingSpinner = 2131363227;
    public static int loading_progress_bar = 2131363230;
    public static int logo_only = 2131363252;
    public static int lottie_layer_name = 2131363256;
    public static int m3_side_sheet = 2131363259;
    public static int markerImageView = 2131363279;
    public static int markwon_drawables_scheduler = 2131363280;
    public static int markwon_drawables_scheduler_last_text_hashcode = 2131363281;
    public static int marquee = 2131363282;
    public static int masked = 2131363283;
    public static int match_constraint = 2131363284;
    public static int match_parent = 2131363285;
    /**
     * The twenty material_ names fill 2131363287 to 2131363306 with no gap, and matrix takes the
     * next number, 2131363307. matrix sorts after them because at the fourth character 'e' in
     * material precedes 'r' in matrix.
     */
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
    public static int media_actions = 2131363315;
    public static int menu_item_block_user = 2131363325;
    public static int menu_item_cancel = 2131363326;
    public static int menu_item_cancel_deal = 2131363327;
    public static int menu_item_cancel_deal_error = 2131363328;
    public static int menu_item_help = 2131363329;
    public static int menu_item_relist_item = 2131363330;
    public static int menu_item_remind_user = 2131363331;
    public static int menu_item_report_item = 2131363332;
    public static int menu_item_report_user = 2131363333;
    public static int message = 2131363335;
    public static int messageTextView = 2131363340;
    public static int messenger_send_button = 2131363341;
    public static int middle = 2131363342;
    public static int mini = 2131363348;
    public static int monochrome = 2131363351;
    public static int month_grid = 2131363352;
    public static int month_navigation_bar = 2131363353;
    public static int month_navigation_fragment_toggle = 2131363354;
    public static int month_navigation_next = 2131363355;
    public static int month_navigation_previous = 2131363356;
    public static int month_title = 2131363357;
    public static int motion_base = 2131363360;
    /**
     * The 23 mtrl_ names run consecutively from 2131363368 to 2131363390. multiply takes
     * 2131363391 because the second characters compare 't' before 'u'. Fields in such a run are
     * packed, so an extra name in the middle would shift the values of every later name unless it
     * used a number from some gap.
     */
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
    public static int navigation_bar_item_active_indicator_view = 2131363409;
    public static int navigation_bar_item_icon_container = 2131363410;
    public static int navigation_bar_item_icon_view = 2131363411;
    public static int navigation_bar_item_labels_group = 2131363412;
    public static int navigation_bar_item_large_label_view = 2131363413;
    public static int navigation_bar_item_small_label_view = 2131363414;
    public static int navigation_header_container = 2131363415;
    public static int neverCompleteToEnd = 2131363418;
    public static int neverCompleteToStart = 2131363419;
    public static int never_display = 2131363420;
    public static int noResultsBody = 2131363430;
    public static int noResultsHeader = 2131363431;
    public static int noState = 2131363433;
    public static int none = 2131363434;
    public static int normal = 2131363435;
    public static int north = 2131363436;
    public static int notification_background = 2131363451;
    public static int notification_main_column = 2131363452;
    public static int notification_main_column_container = 2131363453;
    public static int nowrap = 2131363456;
    public static int off = 2131363458;
    public static int on = 2131363471;
    public static int onlyProgressBar = 2131363476;
    /**
     * open_graph (2131363481) precedes the fourteen open_search_ names (2131363482 to 2131363495)
     * because 'g' has a lower code than 's' at the sixth character. The series is unbroken across
     * all fifteen of these values.
     */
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
    public static int optionsContainer = 2131363511;
    public static int outline = 2131363514;
    public static int outward = 2131363516;
    public static int overshoot = 2131363519;
    public static int packed = 2131363521;
    public static int page = 2131363522;
    public static int parallax = 2131363523;
    public static int parent = 2131363527;
    public static int parentPanel = 2131363528;
    public static int parentRelative = 2131363529;
    public static int parent_matrix = 2131363530;
    public static int password_toggle = 2131363541;
    public static int path = 2131363542;
    public static int pathRelative = 2131363543;
    public static int paymentSummaryContainer = 2131363558;
    public static int paymentSummaryPaddingLayout = 2131363559;
    public static int percent = 2131363574;
    /**
     * The eight permission_card_ names occupy 2131363575 to 2131363582. Within them,
     * permission_card_okay_button precedes permission_card_okay_button_cancelable_ui by the prefix
     * rule, and text precedes text_container for the same reason.
     */
    public static int permission_card_icons = 2131363575;
    public static int permission_card_noncancelable_ui = 2131363576;
    public static int permission_card_not_now_button = 2131363577;
    public static int permission_card_okay_button = 2131363578;
    public static int permission_card_okay_button_cancelable_ui = 2131363579;
    public static int permission_card_text = 2131363580;
    public static int permission_card_text_container = 2131363581;
    public static int permission_card_title = 2131363582;
    public static int phoneNumberEditText = 2131363585;
    public static int phoneNumberLayout = 2131363586;
    public static int photoTipsRecyclerView = 2131363591;
    public static int pillContainer = 2131363597;
    public static int pillImageView = 2131363598;
    public static int pillLabel = 2131363599;
    public static int pin = 2131363601;
    public static int position = 2131363606;
    public static int postLayout = 2131363610;
    public static int preferences_detail = 2131363630;
    public static int preferences_header = 2131363631;
    public static int preferences_sliding_pane_layout = 2131363632;
    public static int pressed = 2131363638;
    public static int price = 2131363640;
    public static int priceTextView = 2131363648;
    public static int privacyPolicyView = 2131363655;
    public static int production = 2131363661;
    /**
     * progressBar (2131363692), progress_bar (2131363697), the two further progress_ names and
     * progressloader (2131363701) show the three code bands in one place: capital 'B' first, then
     * '_', then small 'l'. Spelling variants of one word are separate fields with separate values.
     */
    public static int progressBar = 2131363692;
    public static int progress_bar = 2131363697;
    public static int progress_circular = 2131363698;
    public static int progress_horizontal = 2131363699;
    public static int progressloader = 2131363701;
    public static int radio = 2131363726;
    public static int rectangles = 2131363779;
    /**
     * recyclerView (2131363780) and recycler_view (2131363790) are distinct fields ten numbers
     * apart. 'V' (0x56) sorts before '_' (0x5F), so the camel-case form comes first.
     */
    public static int recyclerView = 2131363780;
    public static int recycler_view = 2131363790;
    public static int reportButton = 2131363793;
    public static int reportButtonFrameLayout = 2131363794;
    public static int reportIssueFormPaddingLayout = 2131363795;
    public static int report_drawn = 2131363797;
    public static int restart = 2131363800;
    public static int reverse = 2131363805;
    public static int reverseSawtooth = 2131363806;
    public static int right = 2131363813;
    /**
     * rightIcon (2131363815) precedes rightTextView (2131363818) and rightToLeft (2131363819), and
     * right_icon (2131363820) follows all three. At the first differing character, 'I' and 'T'
     * have lower codes than '_'.
     */
    public static int rightIcon = 2131363815;
    public static int rightTextView = 2131363818;
    public static int rightToLeft = 2131363819;
    public static int right_icon = 2131363820;
    public static int right_side = 2131363821;
    public static int rounded = 2131363827;
    public static int row = 2131363828;
    public static int row_index_key = 2131363829;
    public static int row_reverse = 2131363830;
    public static int sandbox = 2131363840;
    public static int satellite = 2131363841;
    public static int save_non_transition_alpha = 2131363848;
    public static int save_overlay_view = 2131363849;
    public static int saving = 2131363856;
    public static int sawtooth = 2131363858;
    public static int scale = 2131363859;
    public static int screen = 2131363861;
    public static int scrollIndicatorDown = 2131363863;
    public static int scrollIndicatorUp = 2131363864;
    public static int scrollView = 2131363865;
    public static int scrollable = 2131363869;
    public static int searchFrame = 2131363876;
    public static int searchInputView = 2131363877;
    public static int searchLayout = 2131363878;
    public static int search_badge = 2131363884;
    public static int search_bar = 2131363885;
    public static int search_button = 2131363886;
    public static int search_close_btn = 2131363887;
    public static int search_edit_frame = 2131363890;
    public static int search_go_btn = 2131363892;
    public static int search_mag_icon = 2131363895;
    public static int search_plate = 2131363896;
    public static int search_src_text = 2131363899;
    public static int search_voice_btn = 2131363900;
    public static int secondDivisor = 2131363903;
    public static int secondItem = 2131363904;
    public static int secondSubtitle = 2131363914;
    public static int secondTitle = 2131363915;
    public static int second_filter_id = 2131363917;
    public static int secure_delivery = 2131363927;
    public static int seekbar = 2131363930;
    public static int seekbar_value = 2131363931;
    public static int selectCategory = 2131363932;
    public static int selectLabel = 2131363937;
    public static int select_dialog_listview = 2131363938;
    public static int selected = 2131363939;
    public static int selectedCheckBox = 2131363940;
    public static int selectedImageView = 2131363943;
    public static int selected_state = 2131363945;
    public static int selectionDetails = 2131363946;
    public static int selection_type = 2131363947;
    public static int sendReportButton = 2131363960;
    public static int separator = 2131363962;
    public static int shareButton = 2131363997;
    public static int sharedValueSet = 2131363999;
    public static int sharedValueUnset = 2131364000;
    public static int shippingDiscountAnimation = 2131364006;
    public static int shippingDiscountText = 2131364007;
    public static int shippingDiscountValue = 2131364008;
    public static int shippingText = 2131364010;
    public static int shippingValue = 2131364012;
    public static int shortcut = 2131364050;
    public static int sin = 2131364083;
    public static int singleItemContainer = 2131364084;
    public static int singleItemText = 2131364085;
    public static int singleSegmentView = 2131364086;
    public static int skipped = 2131364090;
    public static int slide = 2131364091;
    public static int small = 2131364095;
    public static int snackbar_action = 2131364112;
    public static int snackbar_text = 2131364113;
    public static int software = 2131364116;
    public static int soldBy = 2131364118;
    public static int soldByTextView = 2131364119;
    public static int south = 2131364123;
    public static int space = 2131364124;
    public static int space_around = 2131364126;
    public static int space_between = 2131364127;
    public static int space_evenly = 2131364129;
    public static int spacer = 2131364131;
    public static int special_effects_controller_view_tag = 2131364134;
    public static int spinner = 2131364135;
    public static int splashscreen_icon_view = 2131364137;
    public static int spline = 2131364138;
    public static int split_action_bar = 2131364139;
    public static int spread = 2131364141;
    public static int spread_inside = 2131364142;
    public static int spring = 2131364143;
    public static int square = 2131364144;
    public static int src_atop = 2131364145;
    public static int src_in = 2131364146;
    public static int src_over = 2131364147;
    public static int staggered = 2131364148;
    public static int standard = 2131364149;
    public static int start = 2131364156;
    public static int startHorizontal = 2131364159;
    public static int startToEnd = 2131364160;
    public static int startVertical = 2131364161;
    public static int staticLayout = 2131364162;
    public static int staticPostLayout = 2131364163;
    public static int status_bar_latest_event_content = 2131364169;
    public static int stop = 2131364172;
    public static int stretch = 2131364175;
    public static int strict_sandbox = 2131364176;
    public static int submenuarrow = 2131364179;
    public static int submitLabelButton = 2131364181;
    public static int submit_area = 2131364182;
    public static int subscription_element_image = 2131364196;
    public static int subscription_element_info = 2131364197;
    public static int subscription_element_text = 2131364198;
    public static int subscription_element_text_container = 2131364199;
    public static int subscription_element_title = 2131364200;
    public static int subtitle = 2131364201;
    public static int subtitleTextView = 2131364204;
    public static int switchGroupItems = 2131364217;
    public static int switchGroupTitle = 2131364218;
    public static int switchRow = 2131364219;
    public static int switchRowSubtitle = 2131364220;
    public static int switchRowSwitch = 2131364221;
    public static int switchRowTitle = 2131364222;
    public static int switchWidget = 2131364223;
    public static int tabLayoutSegmentControl = 2131364231;
    public static int tabMode = 2131364232;
    /**
     * The 21 tag_ names hold 2131364233 to 2131364253 consecutively. takePhotoCTA takes the next
     * number, 2131364254, because the third characters compare 'g' before 'k'.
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
    public static int terrain = 2131364262;
    public static int test = 2131364264;
    public static int text = 2131364265;
    public static int text2 = 2131364266;
    /**
     * textSpacerNoButtons sits at 2131364308, 42 above text2 at 2131364266. text2 sorts first
     * because the digit '2' (0x32) has a lower code than 'S' (0x53). The two textSpacer names are
     * then consecutive.
     */
    public static int textSpacerNoButtons = 2131364308;
    public static int textSpacerNoTitle = 2131364309;
    /**
     * The three text_input_ names (2131364358 to 2131364360) come after the textSpacer names
     * because 'S' precedes '_'. They come before the six textinput_ names (2131364362 to
     * 2131364367) because '_' precedes 'i'.
     */
    public static int text_input_end_icon = 2131364358;
    public static int text_input_error_icon = 2131364359;
    public static int text_input_start_icon = 2131364360;
    public static int textinput_counter = 2131364362;
    public static int textinput_error = 2131364363;
    public static int textinput_helper_text = 2131364364;
    public static int textinput_placeholder = 2131364365;
    public static int textinput_prefix_text = 2131364366;
    public static int textinput_suffix_text = 2131364367;
    public static int thirdDivisor = 2131364372;
    public static int thirdSubtitle = 2131364377;
    public static int thirdTitle = 2131364378;
    public static int time = 2131364383;
    public static int title = 2131364385;
    public static int titleBody = 2131364387;
    public static int titleDividerNoCustom = 2131364389;
    public static int titleItem = 2131364393;
    public static int titleTextView = 2131364395;
    public static int title_template = 2131364396;
    public static int toolbar = 2131364401;
    public static int toolbarClose = 2131364403;
    public static int toolbarShadowBottom = 2131364408;
    public static int toolbarTitle = 2131364409;
    public static int toolbar_loupe = 2131364413;
    public static int toolbar_submit_btn = 2131364414;
    public static int top = 2131364416;
    public static int topLeft = 2131364420;
    public static int topPanel = 2131364423;
    public static int topRight = 2131364424;
    public static int totalText = 2131364432;
    public static int totalValue = 2131364433;
    public static int touch_outside = 2131364435;
    /**
     * The eight transition_ names occupy 2131364442 to 2131364449 in one run.
     * transition_scene_layoutid_cache sorts before transition_transform because 's' precedes 't'.
     */
    public static int transition_clip = 2131364442;
    public static int transition_current_scene = 2131364443;
    public static int transition_image_transform = 2131364444;
    public static int transition_layout_save = 2131364445;
    public static int transition_pause_alpha = 2131364446;
    public static int transition_position = 2131364447;
    public static int transition_scene_layoutid_cache = 2131364448;
    public static int transition_transform = 2131364449;
    public static int triangle = 2131364456;
    public static int txvHelpInfo = 2131364462;
    public static int unchecked = 2131364464;
    public static int uniform = 2131364467;
    public static int unitLine = 2131364468;
    public static int unknown = 2131364470;
    public static int unlabeled = 2131364471;
    public static int up = 2131364479;
    public static int valueContainer = 2131364520;
    public static int valueEditText = 2131364521;
    public static int vertical = 2131364531;
    public static int vertical_only = 2131364532;
    /**
     * viewBody (2131364533), viewPagerSegmentedControl and viewTitle come before
     * view_offset_helper (2131364546) and the other view_ names. 'B', 'P' and 'T' all have lower
     * codes than '_'.
     */
    public static int viewBody = 2131364533;
    public static int viewPagerSegmentedControl = 2131364538;
    public static int viewTitle = 2131364539;
    public static int view_offset_helper = 2131364546;
    public static int view_transition = 2131364547;
    public static int view_tree_lifecycle_owner = 2131364548;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131364549;
    public static int view_tree_saved_state_registry_owner = 2131364550;
    public static int view_tree_view_model_store_owner = 2131364551;
    public static int visible = 2131364552;
    public static int visible_removing_fragment_view_tag = 2131364553;
    public static int webView = 2131364584;
    public static int weight_component_title = 2131364596;
    public static int weight_component_value = 2131364597;
    public static int west = 2131364600;
    public static int wide = 2131364601;
    public static int with_icon = 2131364603;
    public static int withinBounds = 2131364604;
    public static int wrap = 2131364607;
    public static int wrap_content = 2131364608;
    public static int wrap_content_constrained = 2131364609;
    public static int wrap_reverse = 2131364610;
    public static int wrapped_composition_tag = 2131364611;
    /**
     * x_left and x_right close the table at 2131364615 and 2131364616, the largest values here.
     * The span from 2131361794 covers 2,823 numbers but holds only 828 fields, so most numbers in
     * that range have no name in this class.
     */
    public static int x_left = 2131364615;
    /**
     * The largest value, 2131364616, lies 16,119,031 below Integer.MAX_VALUE (2147483647). Adding
     * an offset larger than that to any field here would overflow and wrap to a negative int
     * without an exception.
     */
    public static int x_right = 2131364616;
}
