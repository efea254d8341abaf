/*
 * Holds a table of named int identifiers as public static fields of an abstract class with no
 * methods, so its only job is to supply these numbers to whatever code reads them by name. Every
 * value is a hexadecimal literal beginning 0x7f15. The fields are mostly declared in
 * character-by-character name order, which often differs from ascending value order. The fields
 * are not final, so they are not compile-time constants: each read fetches the field at run time,
 * and the first read triggers class initialisation, which assigns every literal. Any code may
 * reassign a field afterwards. No call order is needed beyond that, and no initialiser refers to
 * another field.
 */
package app.resources7;

/**
 * Declared abstract, though it declares no abstract members and no constructor. That only blocks
 * direct instantiation with new; a subclass is still possible. A field of the same name in a
 * subclass would hide the one here when read through that subclass.
 */
public abstract class StyleIds
{
	/**
	 * Lowest value in the class. The next smallest literal declared here is 0x7f1500c7, on
	 * AlertDialog_AppCompat, so no field takes any of the 198 values 0x7f150001 through
	 * 0x7f1500c6. An ascending scan of these values finds this entry first and then jumps straight
	 * to 0xc7.
	 */
	public static int ActivityTheme_Translucent = 0x7f150000;
	/**
	 * Declared before AlertDialog_AppCompat, yet holds a higher number: 0x7f1500c9, against
	 * 0x7f1500c7 and 0x7f1500c8 for the two entries below. In character order 'B' (0x42) sorts
	 * before '_' (0x5f), which fixes where the line sits, while the numbers put the
	 * underscore-continued names first. Moving or re-sorting these lines changes nothing at run
	 * time, because each value is its own literal.
	 */
	public static int AlertDialogBranded = 0x7f1500c9;
	public static int AlertDialog_AppCompat = 0x7f1500c7;
	public static int AlertDialog_AppCompat_Light = 0x7f1500c8;
	/**
	 * Nine consecutive values, 0x7f1500ca through 0x7f1500d2, one per Animation_ name down to
	 * Animation_MaterialComponents_BottomSheetDialog. In this run declaration order and value
	 * order agree.
	 */
	public static int Animation_AppCompat_Dialog = 0x7f1500ca;
	public static int Animation_AppCompat_DropDownUp = 0x7f1500cb;
	public static int Animation_AppCompat_Tooltip = 0x7f1500cc;
	public static int Animation_Design_BottomSheetDialog = 0x7f1500cd;
	public static int Animation_Material3_BottomSheetDialog = 0x7f1500ce;
	public static int Animation_Material3_SideSheetDialog = 0x7f1500cf;
	public static int Animation_Material3_SideSheetDialog_Left = 0x7f1500d0;
	public static int Animation_Material3_SideSheetDialog_Right = 0x7f1500d1;
	public static int Animation_MaterialComponents_BottomSheetDialog = 0x7f1500d2;
	/**
	 * 0x7f1500d4 follows the 0x7f1500d2 above, and no field here holds 0x7f1500d3. The values are
	 * therefore not a dense sequence. The low half of an id cannot serve as an index into an array
	 * sized by the number of fields.
	 */
	public static int ArticleWebViewBigTitleStyle = 0x7f1500d4;
	public static int ArticleWebViewNoteStyle = 0x7f1500d5;
	public static int ArticleWebViewSmallTitleStyle = 0x7f1500d6;
	/**
	 * Holds 0x7f150200, far above the Base_ values around it and one below
	 * BlockReasonRadioButton's 0x7f150201. The line sits here because 'P' sorts before '_' after
	 * the shared prefix "Base". Its number is larger than every Base_ value, the highest of which
	 * is Base_v27_Theme_SplashScreen_Light's 0x7f1501ff.
	 */
	public static int BasePreferenceThemeOverlay = 0x7f150200;
	/**
	 * Base_AlertDialog_AppCompat and its Light variant take 0x7f1500d8 and 0x7f1500d9. No field
	 * holds 0x7f1500d7, the second gap after the one at 0x7f1500d3.
	 */
	public static int Base_AlertDialog_AppCompat = 0x7f1500d8;
	public static int Base_AlertDialog_AppCompat_Light = 0x7f1500d9;
	public static int Base_Animation_AppCompat_Dialog = 0x7f1500da;
	public static int Base_Animation_AppCompat_DropDownUp = 0x7f1500db;
	public static int Base_Animation_AppCompat_Tooltip = 0x7f1500dc;
	public static int Base_CardView = 0x7f1500dd;
	/**
	 * Declared before Base_DialogWindowTitle_AppCompat but numbered one higher: 0x7f1500df against
	 * 0x7f1500de. After the common prefix "Base_DialogWindowTitle", the 'B' of Background precedes
	 * '_' in character order. The numbering instead treats the underscore-continued name as coming
	 * first.
	 */
	public static int Base_DialogWindowTitleBackground_AppCompat = 0x7f1500df;
	public static int Base_DialogWindowTitle_AppCompat = 0x7f1500de;
	/**
	 * Three consecutive values, 0x7f1500e0 to 0x7f1500e2, for the Icon, Panel and Text title
	 * entries; name order and number order agree here. The next field jumps to 0x7f1500e4,
	 * skipping 0x7f1500e3.
	 */
	public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f1500e0;
	public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f1500e1;
	public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f1500e2;
	/**
	 * Start of a run of 45 Base_TextAppearance_AppCompat fields, 0x7f1500e4 through 0x7f150110.
	 * 0x110 minus 0xe4 is 0x2c, or 44, and one more for the first entry gives 45. Each value in
	 * between appears once in this run, so the block has no holes.
	 */
	public static int Base_TextAppearance_AppCompat = 0x7f1500e4;
	public static int Base_TextAppearance_AppCompat_Body1 = 0x7f1500e5;
	public static int Base_TextAppearance_AppCompat_Body2 = 0x7f1500e6;
	public static int Base_TextAppearance_AppCompat_Button = 0x7f1500e7;
	public static int Base_TextAppearance_AppCompat_Caption = 0x7f1500e8;
	public static int Base_TextAppearance_AppCompat_Display1 = 0x7f1500e9;
	public static int Base_TextAppearance_AppCompat_Display2 = 0x7f1500ea;
	public static int Base_TextAppearance_AppCompat_Display3 = 0x7f1500eb;
	public static int Base_TextAppearance_AppCompat_Display4 = 0x7f1500ec;
	public static int Base_TextAppearance_AppCompat_Headline = 0x7f1500ed;
	public static int Base_TextAppearance_AppCompat_Inverse = 0x7f1500ee;
	public static int Base_TextAppearance_AppCompat_Large = 0x7f1500ef;
	public static int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f1500f0;
	/**
	 * The Light_Widget_PopupMenu Large and Small entries, 0x7f1500f1 and 0x7f1500f2, sit between
	 * Large_Inverse and Medium because "Li" follows "La" and precedes "M". Both orders agree here.
	 * A new name inserted in this stretch needs its own literal, since neighbouring values do not
	 * shift.
	 */
	public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1500f1;
	public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1500f2;
	public static int Base_TextAppearance_AppCompat_Medium = 0x7f1500f3;
	public static int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f1500f4;
	public static int Base_TextAppearance_AppCompat_Menu = 0x7f1500f5;
	public static int Base_TextAppearance_AppCompat_SearchResult = 0x7f1500f6;
	public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1500f7;
	public static int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f1500f8;
	public static int Base_TextAppearance_AppCompat_Small = 0x7f1500f9;
	public static int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f1500fa;
	public static int Base_TextAppearance_AppCompat_Subhead = 0x7f1500fb;
	public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f1500fc;
	public static int Base_TextAppearance_AppCompat_Title = 0x7f1500fd;
	public static int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f1500fe;
	public static int Base_TextAppearance_AppCompat_Tooltip = 0x7f1500ff;
	/**
	 * Between the Tooltip entry above and this one, the value crosses from 0x7f1500ff to
	 * 0x7f150100. These are full 32-bit ints. Comparing or masking only the low byte would put
	 * 0x7f150100 (low byte 0x00) below 0x7f1500ff (low byte 0xff).
	 */
	public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f150100;
	public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f150101;
	public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f150102;
	public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f150103;
	public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f150104;
	public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f150105;
	public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f150106;
	public static int Base_TextAppearance_AppCompat_Widget_Button = 0x7f150107;
	public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f150108;
	public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f150109;
	public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f15010a;
	public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f15010b;
	public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f15010c;
	public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f15010d;
	public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f15010e;
	public static int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f15010f;
	public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f150110;
	/**
	 * Base_TextAppearance_Material3_Search, at 0x7f150111, continues directly from the AppCompat
	 * run's 0x7f150110. The four MaterialComponents entries below run 0x7f150112 to 0x7f150115.
	 */
	public static int Base_TextAppearance_Material3_Search = 0x7f150111;
	public static int Base_TextAppearance_MaterialComponents_Badge = 0x7f150112;
	public static int Base_TextAppearance_MaterialComponents_Button = 0x7f150113;
	public static int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f150114;
	public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f150115;
	/**
	 * Jumps to 0x7f15011f; no field here holds any of the nine values 0x7f150116 through
	 * 0x7f15011e. The three Base_TextAppearance_Widget entries run 0x7f15011f to 0x7f150121. The
	 * next number, 0x7f150122, belongs to Base_Theme_AppCompat, which is declared further down.
	 */
	public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f15011f;
	public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f150120;
	public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f150121;
	/**
	 * Base_ThemeOverlay_ names are declared before Base_Theme_ names because, after "Base_Theme",
	 * 'O' sorts before '_'. Yet their 17 values, 0x7f150152 to 0x7f150162, all lie above the 48
	 * Base_Theme_ values 0x7f150122 to 0x7f150151. The last Base_Theme_ id plus one is exactly
	 * this block's first.
	 */
	public static int Base_ThemeOverlay_AppCompat = 0x7f150152;
	public static int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f150153;
	public static int Base_ThemeOverlay_AppCompat_Dark = 0x7f150154;
	public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f150155;
	public static int Base_ThemeOverlay_AppCompat_Dialog = 0x7f150156;
	public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f150157;
	public static int Base_ThemeOverlay_AppCompat_Light = 0x7f150158;
	/**
	 * The Material3 overlays take five values, 0x7f150159 to 0x7f15015d. The MaterialComponents
	 * overlays below take the next five, 0x7f15015e to 0x7f150162, ending this block.
	 */
	public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f150159;
	public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f15015a;
	public static int Base_ThemeOverlay_Material3_Dialog = 0x7f15015b;
	public static int Base_ThemeOverlay_Material3_SideSheetDialog = 0x7f15015c;
	public static int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f15015d;
	public static int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f15015e;
	public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f15015f;
	public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f150160;
	public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f150161;
	public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f150162;
	/**
	 * First of 48 Base_Theme_ fields, 0x7f150122 through 0x7f150151: 0x151 minus 0x122 is 0x2f, or
	 * 47, plus one. The block is numbered without holes, but inside each dialog group the numbers
	 * do not follow declaration order.
	 */
	public static int Base_Theme_AppCompat = 0x7f150122;
	public static int Base_Theme_AppCompat_CompactMenu = 0x7f150123;
	public static int Base_Theme_AppCompat_Dialog = 0x7f150124;
	/**
	 * DialogWhenLarge is declared before Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth, but
	 * holds 0x7f150128, above their 0x7f150125 to 0x7f150127. 'W' precedes '_' in character order,
	 * while the numbers give every Dialog_ name first. The same reversal appears in the Light,
	 * Material3 and MaterialComponents dialog groups below.
	 */
	public static int Base_Theme_AppCompat_DialogWhenLarge = 0x7f150128;
	public static int Base_Theme_AppCompat_Dialog_Alert = 0x7f150125;
	public static int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f150126;
	public static int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f150127;
	public static int Base_Theme_AppCompat_Light = 0x7f150129;
	public static int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f15012a;
	public static int Base_Theme_AppCompat_Light_Dialog = 0x7f15012b;
	/**
	 * Light_DialogWhenLarge holds 0x7f15012f, above the Light_Dialog_ Alert, FixedSize and
	 * MinWidth values 0x7f15012c to 0x7f15012e that follow it in the listing.
	 */
	public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f15012f;
	public static int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f15012c;
	public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f15012d;
	public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f15012e;
	/**
	 * The Material3 base themes take 0x7f150130 to 0x7f15013b, six each: Dark uses 0x130 to 0x135
	 * and Light uses 0x136 to 0x13b. In both groups DialogWhenLarge sits one above
	 * Dialog_FixedSize, for example 0x134 against 0x133.
	 */
	public static int Base_Theme_Material3_Dark = 0x7f150130;
	public static int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f150131;
	public static int Base_Theme_Material3_Dark_Dialog = 0x7f150132;
	public static int Base_Theme_Material3_Dark_DialogWhenLarge = 0x7f150134;
	public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 0x7f150133;
	public static int Base_Theme_Material3_Dark_SideSheetDialog = 0x7f150135;
	public static int Base_Theme_Material3_Light = 0x7f150136;
	public static int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f150137;
	public static int Base_Theme_Material3_Light_Dialog = 0x7f150138;
	public static int Base_Theme_Material3_Light_DialogWhenLarge = 0x7f15013a;
	public static int Base_Theme_Material3_Light_Dialog_FixedSize = 0x7f150139;
	public static int Base_Theme_Material3_Light_SideSheetDialog = 0x7f15013b;
	/**
	 * The MaterialComponents base themes fill 0x7f15013c to 0x7f15014e: nineteen fields and
	 * nineteen values, five of them Bridge variants. DialogWhenLarge is 0x7f150144, above the four
	 * Dialog_ entries 0x7f150140 to 0x7f150143.
	 */
	public static int Base_Theme_MaterialComponents = 0x7f15013c;
	public static int Base_Theme_MaterialComponents_Bridge = 0x7f15013d;
	public static int Base_Theme_MaterialComponents_CompactMenu = 0x7f15013e;
	public static int Base_Theme_MaterialComponents_Dialog = 0x7f15013f;
	public static int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f150144;
	public static int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f150140;
	public static int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f150141;
	public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f150142;
	public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f150143;
	public static int Base_Theme_MaterialComponents_Light = 0x7f150145;
	public static int Base_Theme_MaterialComponents_Light_Bridge = 0x7f150146;
	public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f150147;
	public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f150148;
	public static int Base_Theme_MaterialComponents_Light_Dialog = 0x7f150149;
	public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f15014e;
	public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f15014a;
	public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f15014b;
	public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f15014c;
	public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f15014d;
	/**
	 * The three SplashScreen entries, 0x7f15014f to 0x7f150151, close the Base_Theme_ numbering.
	 * The next number, 0x7f150152, is Base_ThemeOverlay_AppCompat, declared above.
	 */
	public static int Base_Theme_SplashScreen = 0x7f15014f;
	public static int Base_Theme_SplashScreen_DayNight = 0x7f150150;
	public static int Base_Theme_SplashScreen_Light = 0x7f150151;
	/**
	 * Base_V14_ entries span 0x7f150163 to 0x7f15017a. The ThemeOverlay group, 0x174 to 0x179, is
	 * declared first but numbered after the Theme group, 0x163 to 0x173, matching the split seen
	 * for the unversioned Base_ names. The single Widget entry takes 0x17a.
	 */
	public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f150174;
	public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x7f150175;
	public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f150176;
	public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f150177;
	public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f150178;
	public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f150179;
	public static int Base_V14_Theme_Material3_Dark = 0x7f150163;
	public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f150164;
	public static int Base_V14_Theme_Material3_Dark_Dialog = 0x7f150165;
	public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x7f150166;
	public static int Base_V14_Theme_Material3_Light = 0x7f150167;
	public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f150168;
	public static int Base_V14_Theme_Material3_Light_Dialog = 0x7f150169;
	public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x7f15016a;
	public static int Base_V14_Theme_MaterialComponents = 0x7f15016b;
	public static int Base_V14_Theme_MaterialComponents_Bridge = 0x7f15016c;
	public static int Base_V14_Theme_MaterialComponents_Dialog = 0x7f15016d;
	public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f15016e;
	public static int Base_V14_Theme_MaterialComponents_Light = 0x7f15016f;
	public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f150170;
	public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f150171;
	public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f150172;
	public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f150173;
	public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x7f15017a;
	/**
	 * Base_V21_ follows the same split: ThemeOverlay takes 0x7f150183 to 0x7f150186 and is
	 * declared first, and Theme takes 0x7f15017b to 0x7f150182 after it. The numbering continues
	 * from V14's 0x7f15017a to 0x7f15017b with no gap.
	 */
	public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f150183;
	public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f150184;
	public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x7f150185;
	public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f150186;
	public static int Base_V21_Theme_AppCompat = 0x7f15017b;
	public static int Base_V21_Theme_AppCompat_Dialog = 0x7f15017c;
	public static int Base_V21_Theme_AppCompat_Light = 0x7f15017d;
	public static int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f15017e;
	public static int Base_V21_Theme_MaterialComponents = 0x7f15017f;
	public static int Base_V21_Theme_MaterialComponents_Dialog = 0x7f150180;
	public static int Base_V21_Theme_MaterialComponents_Light = 0x7f150181;
	public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f150182;
	/**
	 * The V22, V23, V24, V26 and V28 blocks take consecutive values 0x7f150187 through 0x7f150193
	 * in declaration order, two to four per version. Base_V26_Widget_AppCompat_Toolbar,
	 * 0x7f150191, sits between the V26 themes and V28.
	 */
	public static int Base_V22_Theme_AppCompat = 0x7f150187;
	public static int Base_V22_Theme_AppCompat_Light = 0x7f150188;
	public static int Base_V23_Theme_AppCompat = 0x7f150189;
	public static int Base_V23_Theme_AppCompat_Light = 0x7f15018a;
	public static int Base_V24_Theme_Material3_Dark = 0x7f15018b;
	public static int Base_V24_Theme_Material3_Dark_Dialog = 0x7f15018c;
	public static int Base_V24_Theme_Material3_Light = 0x7f15018d;
	public static int Base_V24_Theme_Material3_Light_Dialog = 0x7f15018e;
	public static int Base_V26_Theme_AppCompat = 0x7f15018f;
	public static int Base_V26_Theme_AppCompat_Light = 0x7f150190;
	public static int Base_V26_Widget_AppCompat_Toolbar = 0x7f150191;
	public static int Base_V28_Theme_AppCompat = 0x7f150192;
	public static int Base_V28_Theme_AppCompat_Light = 0x7f150193;
	/**
	 * Base_V7_ names come after Base_V28_ in both declaration and number, because the digit '7'
	 * (0x37) sorts after '2' (0x32). Reading the version as a number would put them first, so do
	 * not look for these by version value. Within V7 the ThemeOverlay entry, 0x7f150198, again
	 * follows the Theme entries (0x194 to 0x197) and precedes the Widget entries (0x199 to 0x19b).
	 */
	public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f150198;
	public static int Base_V7_Theme_AppCompat = 0x7f150194;
	public static int Base_V7_Theme_AppCompat_Dialog = 0x7f150195;
	public static int Base_V7_Theme_AppCompat_Light = 0x7f150196;
	public static int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f150197;
	public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f150199;
	public static int Base_V7_Widget_AppCompat_EditText = 0x7f15019a;
	public static int Base_V7_Widget_AppCompat_Toolbar = 0x7f15019b;
	/**
	 * Base_Widget_ begins at 0x7f15019d, and no field here holds 0x7f15019c. The run continues
	 * without further holes to 0x7f1501f9 across the AppCompat, Design, Material3 and
	 * MaterialComponents groups.
	 */
	public static int Base_Widget_AppCompat_ActionBar = 0x7f15019d;
	public static int Base_Widget_AppCompat_ActionBar_Solid = 0x7f15019e;
	public static int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f15019f;
	public static int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1501a0;
	public static int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1501a1;
	public static int Base_Widget_AppCompat_ActionButton = 0x7f1501a2;
	public static int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1501a3;
	public static int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1501a4;
	public static int Base_Widget_AppCompat_ActionMode = 0x7f1501a5;
	public static int Base_Widget_AppCompat_ActivityChooserView = 0x7f1501a6;
	public static int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1501a7;
	public static int Base_Widget_AppCompat_Button = 0x7f1501a8;
	/**
	 * ButtonBar and ButtonBar_AlertDialog hold 0x7f1501ae and 0x7f1501af, above the five Button_
	 * variants 0x7f1501a9 to 0x7f1501ad declared after them. A name that continues with a letter
	 * is declared before one continuing with '_', but numbered after it.
	 */
	public static int Base_Widget_AppCompat_ButtonBar = 0x7f1501ae;
	public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1501af;
	public static int Base_Widget_AppCompat_Button_Borderless = 0x7f1501a9;
	public static int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1501aa;
	public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1501ab;
	public static int Base_Widget_AppCompat_Button_Colored = 0x7f1501ac;
	public static int Base_Widget_AppCompat_Button_Small = 0x7f1501ad;
	/**
	 * CompoundButton CheckBox, RadioButton and Switch take 0x7f1501b0 to 0x7f1501b2, continuing
	 * from ButtonBar_AlertDialog's 0x7f1501af. From here to the end of the AppCompat group, name
	 * and number order agree again.
	 */
	public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1501b0;
	public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1501b1;
	public static int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1501b2;
	public static int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1501b3;
	public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1501b4;
	public static int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1501b5;
	public static int Base_Widget_AppCompat_EditText = 0x7f1501b6;
	public static int Base_Widget_AppCompat_ImageButton = 0x7f1501b7;
	/**
	 * The Light_ action bar, tab and popup entries run 0x7f1501b8 to 0x7f1501bf. TabText_Inverse,
	 * at 0x7f1501bc, falls between TabText and TabView in both orders because 'T' precedes 'V'.
	 */
	public static int Base_Widget_AppCompat_Light_ActionBar = 0x7f1501b8;
	public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1501b9;
	public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1501ba;
	public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1501bb;
	public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1501bc;
	public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1501bd;
	public static int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1501be;
	public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1501bf;
	public static int Base_Widget_AppCompat_ListMenuView = 0x7f1501c0;
	public static int Base_Widget_AppCompat_ListPopupWindow = 0x7f1501c1;
	public static int Base_Widget_AppCompat_ListView = 0x7f1501c2;
	public static int Base_Widget_AppCompat_ListView_DropDown = 0x7f1501c3;
	public static int Base_Widget_AppCompat_ListView_Menu = 0x7f1501c4;
	public static int Base_Widget_AppCompat_PopupMenu = 0x7f1501c5;
	public static int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1501c6;
	public static int Base_Widget_AppCompat_PopupWindow = 0x7f1501c7;
	/**
	 * ProgressBar, RatingBar, SearchView, SeekBar, Spinner, TextView and Toolbar take two or three
	 * consecutive values each, from 0x7f1501c8 to 0x7f1501d6. Each base name comes before its
	 * suffixed variants.
	 */
	public static int Base_Widget_AppCompat_ProgressBar = 0x7f1501c8;
	public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1501c9;
	public static int Base_Widget_AppCompat_RatingBar = 0x7f1501ca;
	public static int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1501cb;
	public static int Base_Widget_AppCompat_RatingBar_Small = 0x7f1501cc;
	public static int Base_Widget_AppCompat_SearchView = 0x7f1501cd;
	public static int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1501ce;
	public static int Base_Widget_AppCompat_SeekBar = 0x7f1501cf;
	public static int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1501d0;
	public static int Base_Widget_AppCompat_Spinner = 0x7f1501d1;
	public static int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1501d2;
	public static int Base_Widget_AppCompat_TextView = 0x7f1501d3;
	public static int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1501d4;
	public static int Base_Widget_AppCompat_Toolbar = 0x7f1501d5;
	public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1501d6;
	/**
	 * The only Design entry in the Base_Widget_ run. Its 0x7f1501d7 separates the last AppCompat
	 * value, 0x7f1501d6, from the first Material3 value, 0x7f1501d8.
	 */
	public static int Base_Widget_Design_TabLayout = 0x7f1501d7;
	/**
	 * Twenty Base_Widget_Material3_ fields, 0x7f1501d8 through 0x7f1501eb: 0x1eb minus 0x1d8 is
	 * 0x13, or 19, plus one. They are numbered in declaration order.
	 */
	public static int Base_Widget_Material3_ActionBar_Solid = 0x7f1501d8;
	public static int Base_Widget_Material3_ActionMode = 0x7f1501d9;
	public static int Base_Widget_Material3_BottomNavigationView = 0x7f1501da;
	public static int Base_Widget_Material3_CardView = 0x7f1501db;
	public static int Base_Widget_Material3_Chip = 0x7f1501dc;
	public static int Base_Widget_Material3_CollapsingToolbar = 0x7f1501dd;
	public static int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f1501de;
	public static int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f1501df;
	public static int Base_Widget_Material3_CompoundButton_Switch = 0x7f1501e0;
	public static int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f1501e1;
	public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f1501e2;
	public static int Base_Widget_Material3_FloatingActionButton = 0x7f1501e3;
	public static int Base_Widget_Material3_FloatingActionButton_Large = 0x7f1501e4;
	public static int Base_Widget_Material3_FloatingActionButton_Small = 0x7f1501e5;
	public static int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f1501e6;
	public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f1501e7;
	public static int Base_Widget_Material3_Snackbar = 0x7f1501e8;
	public static int Base_Widget_Material3_TabLayout = 0x7f1501e9;
	public static int Base_Widget_Material3_TabLayout_OnSurface = 0x7f1501ea;
	public static int Base_Widget_Material3_TabLayout_Secondary = 0x7f1501eb;
	/**
	 * Fourteen Base_Widget_MaterialComponents_ fields, 0x7f1501ec through 0x7f1501f9, numbered in
	 * declaration order. They end the uppercase Base_ numbering before the lowercase-v names.
	 */
	public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1501ec;
	public static int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1501ed;
	public static int Base_Widget_MaterialComponents_Chip = 0x7f1501ee;
	public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f1501ef;
	public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f1501f0;
	public static int Base_Widget_MaterialComponents_PopupMenu = 0x7f1501f1;
	public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1501f2;
	public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1501f3;
	public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1501f4;
	public static int Base_Widget_MaterialComponents_Slider = 0x7f1501f5;
	public static int Base_Widget_MaterialComponents_Snackbar = 0x7f1501f6;
	public static int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1501f7;
	public static int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1501f8;
	public static int Base_Widget_MaterialComponents_TextView = 0x7f1501f9;
	/**
	 * The lowercase-v names are declared after every Base_Widget_ entry because 'v' (0x76) sorts
	 * after 'W' (0x57) and after the uppercase-V names. Their values, 0x7f1501fc to 0x7f1501ff,
	 * follow a gap: 0x7f1501fa and 0x7f1501fb are unused here. Java names are case-sensitive, so
	 * Base_V21_ and Base_v21_ are distinct identifiers.
	 */
	public static int Base_v21_Theme_SplashScreen = 0x7f1501fc;
	public static int Base_v21_Theme_SplashScreen_Light = 0x7f1501fd;
	public static int Base_v27_Theme_SplashScreen = 0x7f1501fe;
	public static int Base_v27_Theme_SplashScreen_Light = 0x7f1501ff;
	/**
	 * Numbering resumes at 0x7f150201, directly after BasePreferenceThemeOverlay's 0x7f150200.
	 * BlockReasonRadioButton through BuyerProtectionTitle take 0x201 to 0x208 in order.
	 */
	public static int BlockReasonRadioButton = 0x7f150201;
	public static int BoldText = 0x7f150202;
	public static int BoldTitleTextAppearance = 0x7f150203;
	public static int BottomSheetRowStyle = 0x7f150204;
	public static int ButtonStyle = 0x7f150205;
	public static int BuyNowSwitchStyle = 0x7f150206;
	public static int BuyerProtectionDetails = 0x7f150207;
	public static int BuyerProtectionTitle = 0x7f150208;
	/**
	 * The ZalreTra and PriviRa names sit between the Buyer entries and CardView although neither
	 * starts with B or C. Their values, 0x7f15020c to 0x7f15020f, fit this position numerically
	 * after a skip of 0x7f150209 to 0x7f15020b. Finding a field by alphabetical position fails for
	 * these names, so search by exact name.
	 */
	public static int ZalreTraBigTitleStyle = 0x7f15020c;
	public static int ZalreTraBodyStyle = 0x7f15020d;
	public static int ZalreTraTitleStyle = 0x7f15020e;
	public static int PriviRaItemTitleStyle = 0x7f15020f;
	/**
	 * CardView and its Dark and Light variants take 0x7f150210 to 0x7f150212. Cascader through
	 * DialogWindowTheme then run 0x7f150213 to 0x7f15021d with no holes.
	 */
	public static int CardView = 0x7f150210;
	public static int CardView_Dark = 0x7f150211;
	public static int CardView_Light = 0x7f150212;
	public static int Cascader = 0x7f150213;
	public static int ContentShadowBottom = 0x7f150214;
	public static int ContentShadowTop = 0x7f150215;
	public static int ContentShadowTopNoBreak = 0x7f150216;
	public static int ControlsStyle = 0x7f150217;
	public static int DefaultSellEditTextField = 0x7f150218;
	public static int DefaultTextField = 0x7f150219;
	public static int DeliveryOptionsBigTitle = 0x7f15021a;
	public static int DeliveryOptionsText = 0x7f15021b;
	public static int DeliveryOptionsTitle = 0x7f15021c;
	public static int DialogWindowTheme = 0x7f15021d;
	/**
	 * Elisa itself is 0x7f15021e, and the eighteen Elisa_ sub-entries follow it numerically at
	 * 0x7f15021f to 0x7f150230. ElisaActionBarStyle and ElisaInputLayoutVerification are declared
	 * before those sub-entries but hold the later 0x7f150231 and 0x7f150232.
	 */
	public static int Elisa = 0x7f15021e;
	public static int ElisaActionBarStyle = 0x7f150231;
	public static int ElisaInputLayoutVerification = 0x7f150232;
	public static int Elisa_ActionBar_NoShadow = 0x7f15021f;
	public static int Elisa_ActionBar_TitleTextAppearance = 0x7f150220;
	public static int Elisa_ActionBar_TransparentTitleTextAppearance = 0x7f150221;
	public static int Elisa_AlertDialog = 0x7f150222;
	public static int Elisa_AlertDialog_ButtonStyle = 0x7f150223;
	public static int Elisa_AlertDialog_RedDialogButton = 0x7f150224;
	public static int Elisa_Onboarding_MenuTextAppearance = 0x7f150225;
	public static int Elisa_Onboarding_Toolbar = 0x7f150226;
	public static int Elisa_Onboarding_Toolbar_Close = 0x7f150227;
	public static int Elisa_Onboarding_Toolbar_TitleTextAppearance = 0x7f150228;
	public static int Elisa_ProgressBar_DarkGreen = 0x7f150229;
	public static int Elisa_ProgressBar_GoingGreen = 0x7f15022a;
	public static int Elisa_RedPositiveButtonDialog = 0x7f15022b;
	public static int Elisa_Search_Item_Subtitle = 0x7f15022c;
	public static int Elisa_Search_Item_Title = 0x7f15022d;
	public static int Elisa_Search_SectionTitle = 0x7f15022e;
	public static int Elisa_TextStyle_Onboarding_Content = 0x7f15022f;
	public static int Elisa_TextStyle_Onboarding_Title = 0x7f150230;
	/**
	 * EmailScreenEditTextStyle through ErrorStyleStepByStepTheme take 0x7f150233 to 0x7f150238,
	 * directly after ElisaInputLayoutVerification's 0x7f150232.
	 */
	public static int EmailScreenEditTextStyle = 0x7f150233;
	public static int EmailScreenTextViewStyle = 0x7f150234;
	public static int EmailTextInputLayoutErrorTheme = 0x7f150235;
	public static int EmailTextInputLayoutTheme = 0x7f150236;
	public static int EnableRippleStyle = 0x7f150237;
	public static int ErrorStyleStepByStepTheme = 0x7f150238;
	/**
	 * FadeInOutActivityAnimation through HintStyleStepByStepTheme take eleven values, 0x7f150239
	 * to 0x7f150243, in declaration order.
	 */
	public static int FadeInOutActivityAnimation = 0x7f150239;
	public static int FilterBarElement = 0x7f15023a;
	public static int FilterBarElement_TextAppearance = 0x7f15023b;
	public static int FloatingBottomSheetButton = 0x7f15023c;
	public static int FloatingDialogTheme = 0x7f15023d;
	public static int FloatingDialogWindowTheme = 0x7f15023e;
	public static int FullWidthButtonStyle = 0x7f15023f;
	public static int FullWidthEditText = 0x7f150240;
	public static int FullyTranslucent = 0x7f150241;
	public static int GreyLineEditText = 0x7f150242;
	public static int HintStyleStepByStepTheme = 0x7f150243;
	/**
	 * 0x7f150247 follows HintStyleStepByStepTheme's 0x7f150243. No field in this class holds
	 * 0x7f150244, 0x7f150245 or 0x7f150246. The next six fields, through ListItemSelectSmallText,
	 * run 0x7f150248 to 0x7f15024d.
	 */
	public static int InboxItemBoldText = 0x7f150247;
	public static int InvisibleProgress = 0x7f150248;
	public static int ItemScreenDeliveryProgressBar = 0x7f150249;
	public static int ListItemBadgeRegularText = 0x7f15024a;
	public static int ListItemSelectClearText = 0x7f15024b;
	public static int ListItemSelectRegularText = 0x7f15024c;
	public static int ListItemSelectSmallText = 0x7f15024d;
	/**
	 * Twenty MaterialAlertDialog_ entries run 0x7f15024e to 0x7f150261 in declaration order. The
	 * ten Material3 entries take 0x24e to 0x257, and the ten MaterialComponents entries take 0x258
	 * to 0x261.
	 */
	public static int MaterialAlertDialog_Material3 = 0x7f15024e;
	public static int MaterialAlertDialog_Material3_Animation = 0x7f15024f;
	public static int MaterialAlertDialog_Material3_Body_Text = 0x7f150250;
	/**
	 * Each CenterStacked entry takes the value just above its base name: Body_Text is 0x250 and
	 * Body_Text_CenterStacked is 0x251. The Title Icon, Panel and Text pairs follow the same
	 * pattern here and in the MaterialComponents group below.
	 */
	public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f150251;
	public static int MaterialAlertDialog_Material3_Title_Icon = 0x7f150252;
	public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f150253;
	public static int MaterialAlertDialog_Material3_Title_Panel = 0x7f150254;
	public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f150255;
	public static int MaterialAlertDialog_Material3_Title_Text = 0x7f150256;
	public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f150257;
	public static int MaterialAlertDialog_MaterialComponents = 0x7f150258;
	public static int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f150259;
	public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f15025a;
	public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f15025b;
	public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f15025c;
	public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f15025d;
	public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f15025e;
	public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f15025f;
	public static int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f150260;
	public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f150261;
	/**
	 * MessengerButton is 0x7f150262. The MessengerButtonText family declared right after it holds
	 * 0x7f150269 to 0x7f15026f, above the MessengerButton_ variants 0x7f150263 to 0x7f150268
	 * declared later. 'T' precedes '_' in declaration order, while the numbers put '_' first.
	 */
	public static int MessengerButton = 0x7f150262;
	public static int MessengerButtonText = 0x7f150269;
	public static int MessengerButtonText_Blue = 0x7f15026a;
	public static int MessengerButtonText_Blue_Large = 0x7f15026b;
	public static int MessengerButtonText_Blue_Small = 0x7f15026c;
	public static int MessengerButtonText_White = 0x7f15026d;
	public static int MessengerButtonText_White_Large = 0x7f15026e;
	public static int MessengerButtonText_White_Small = 0x7f15026f;
	public static int MessengerButton_Blue = 0x7f150263;
	public static int MessengerButton_Blue_Large = 0x7f150264;
	public static int MessengerButton_Blue_Small = 0x7f150265;
	public static int MessengerButton_White = 0x7f150266;
	public static int MessengerButton_White_Large = 0x7f150267;
	public static int MessengerButton_White_Small = 0x7f150268;
	/**
	 * This entry takes 0x7f150270, closing the Messenger range. PickerElementMultiple then jumps
	 * to 0x7f150274, so no field here holds 0x7f150271 to 0x7f150273.
	 */
	public static int MyPeldarexActivityTransition = 0x7f150270;
	public static int PickerElementMultiple = 0x7f150274;
	/**
	 * The Platform_ entries fill fourteen values, 0x7f150275 to 0x7f150282, in declaration order.
	 * Here the V21 and V25 names sort after ThemeOverlay because 'V' follows 'T'.
	 */
	public static int Platform_AppCompat = 0x7f150275;
	public static int Platform_AppCompat_Light = 0x7f150276;
	public static int Platform_MaterialComponents = 0x7f150277;
	public static int Platform_MaterialComponents_Dialog = 0x7f150278;
	public static int Platform_MaterialComponents_Light = 0x7f150279;
	public static int Platform_MaterialComponents_Light_Dialog = 0x7f15027a;
	public static int Platform_ThemeOverlay_AppCompat = 0x7f15027b;
	public static int Platform_ThemeOverlay_AppCompat_Dark = 0x7f15027c;
	public static int Platform_ThemeOverlay_AppCompat_Light = 0x7f15027d;
	public static int Platform_V21_AppCompat = 0x7f15027e;
	public static int Platform_V21_AppCompat_Light = 0x7f15027f;
	public static int Platform_V25_AppCompat = 0x7f150280;
	public static int Platform_V25_AppCompat_Light = 0x7f150281;
	public static int Platform_Widget_AppCompat_Spinner = 0x7f150282;
	/**
	 * Preference is 0x7f150283. Every Preference_ sub-entry (0x7f150284 to 0x7f150298) is numbered
	 * below the run-together names such as PreferenceCategoryTitleTextStyle (0x7f150299), even
	 * though those are declared first. Reading down from here, values climb from 0x299 to 0x2a1
	 * and then drop back to 0x284.
	 */
	public static int Preference = 0x7f150283;
	public static int PreferenceCategoryTitleTextStyle = 0x7f150299;
	public static int PreferenceFragment = 0x7f15029a;
	/**
	 * PreferenceFragmentList (0x7f15029c) and its Material variant (0x7f15029d) are declared
	 * before PreferenceFragment_Material (0x7f15029b). This is the same letter-before-underscore
	 * effect, within a single family.
	 */
	public static int PreferenceFragmentList = 0x7f15029c;
	public static int PreferenceFragmentList_Material = 0x7f15029d;
	public static int PreferenceFragment_Material = 0x7f15029b;
	public static int PreferenceSummaryTextStyle = 0x7f15029e;
	public static int PreferenceThemeOverlay = 0x7f15029f;
	public static int PreferenceThemeOverlay_v14 = 0x7f1502a0;
	public static int PreferenceThemeOverlay_v14_Material = 0x7f1502a1;
	public static int Preference_Category = 0x7f150284;
	public static int Preference_Category_Material = 0x7f150285;
	public static int Preference_CheckBoxPreference = 0x7f150286;
	public static int Preference_CheckBoxPreference_Material = 0x7f150287;
	public static int Preference_DialogPreference = 0x7f150288;
	public static int Preference_DialogPreference_EditTextPreference = 0x7f150289;
	public static int Preference_DialogPreference_EditTextPreference_Material = 0x7f15028a;
	public static int Preference_DialogPreference_Material = 0x7f15028b;
	public static int Preference_DropDown = 0x7f15028c;
	public static int Preference_DropDown_Material = 0x7f15028d;
	public static int Preference_Information = 0x7f15028e;
	public static int Preference_Information_Material = 0x7f15028f;
	public static int Preference_Material = 0x7f150290;
	public static int Preference_PreferenceScreen = 0x7f150291;
	public static int Preference_PreferenceScreen_Material = 0x7f150292;
	public static int Preference_SeekBarPreference = 0x7f150293;
	public static int Preference_SeekBarPreference_Material = 0x7f150294;
	public static int Preference_SwitchPreference = 0x7f150295;
	/**
	 * SwitchPreferenceCompat (0x7f150297) and its Material variant (0x7f150298) are declared
	 * before SwitchPreference_Material but numbered after it; SwitchPreference_Material holds
	 * 0x7f150296.
	 */
	public static int Preference_SwitchPreferenceCompat = 0x7f150297;
	public static int Preference_SwitchPreferenceCompat_Material = 0x7f150298;
	public static int Preference_SwitchPreference_Material = 0x7f150296;
	/**
	 * PremiumEntryTitle through RoundedTopCornerImageView run 0x7f1502a2 to 0x7f1502a8, continuing
	 * from PreferenceThemeOverlay_v14_Material's 0x7f1502a1 with no hole.
	 */
	public static int PremiumEntryTitle = 0x7f1502a2;
	public static int RadioButtonStyle = 0x7f1502a3;
	public static int RatingBarStyleSmall = 0x7f1502a4;
	public static int RegularText = 0x7f1502a5;
	public static int RegularText_Base = 0x7f1502a6;
	public static int ReusableSegmentedControlButton = 0x7f1502a7;
	public static int RoundedTopCornerImageView = 0x7f1502a8;
	/**
	 * The ZalsaLor entries are declared between RoundedTopCornerImageView and the Rtl names and
	 * take eight consecutive values, 0x7f1502a9 to 0x7f1502b0. As with ZalreTra, their position
	 * follows the numbers rather than the spelling.
	 */
	public static int ZalsaLorBigTitle = 0x7f1502a9;
	public static int ZalsaLorDetails = 0x7f1502aa;
	public static int ZalsaLorDetailsSelected = 0x7f1502ab;
	public static int ZalsaLorHint = 0x7f1502ac;
	public static int ZalsaLorLightText = 0x7f1502ad;
	public static int ZalsaLorText = 0x7f1502ae;
	public static int ZalsaLorTitle = 0x7f1502af;
	public static int ZalsaLorTitleDisabled = 0x7f1502b0;
	/**
	 * The RtlOverlay_ and RtlUnderlay_ fields together span 0x7f1502b1 to 0x7f1502c1, seventeen
	 * values. The one out-of-order line is SearchView_MagIcon.
	 */
	public static int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1502b1;
	public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1502b2;
	public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1502b3;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1502b4;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1502b5;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1502b6;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1502b7;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1502b8;
	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1502b9;
	/**
	 * Declared before the Search_DropDown group but holds 0x7f1502bf, above their 0x7f1502ba to
	 * 0x7f1502be. "SearchV" sorts before "Search_" by character, while the numbering again puts
	 * the underscore name first.
	 */
	public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1502bf;
	public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1502ba;
	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1502bb;
	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1502bc;
	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1502bd;
	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1502be;
	public static int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1502c0;
	public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1502c1;
	/**
	 * SegmentControlTabStyle through SettingsSwitch are numbered 0x7f1502c2 through 0x7f1502d0 in
	 * declaration order, fifteen values.
	 */
	public static int SegmentControlTabStyle = 0x7f1502c2;
	public static int SelectDataBottomSheetTitle = 0x7f1502c3;
	public static int SellItemCard = 0x7f1502c4;
	public static int SellScreenEditTextStyle = 0x7f1502c5;
	public static int SellScreenErrorTextViewStyle = 0x7f1502c6;
	public static int SellScreenTextViewStyle = 0x7f1502c7;
	public static int SellingComponentTextViewSubtitle = 0x7f1502c8;
	public static int SellingComponentTextViewTitle = 0x7f1502c9;
	public static int SettingsButton = 0x7f1502ca;
	public static int SettingsHeader = 0x7f1502cb;
	public static int SettingsItemSwitch = 0x7f1502cc;
	public static int SettingsItemTitle = 0x7f1502cd;
	public static int SettingsProfileCompletion = 0x7f1502ce;
	public static int SettingsSectionName = 0x7f1502cf;
	public static int SettingsSwitch = 0x7f1502d0;
	/**
	 * The 19 ShapeAppearanceOverlay_ fields, 0x7f1502fd to 0x7f15030f, are declared before the
	 * ShapeAppearance_ fields yet numbered after all 44 of them (0x7f1502d1 to 0x7f1502fc). The
	 * last ShapeAppearance_ id plus one, 0x2fc + 1 = 0x2fd, is the first overlay id.
	 */
	public static int ShapeAppearanceOverlay_Material3_Button = 0x7f1502fd;
	public static int ShapeAppearanceOverlay_Material3_Chip = 0x7f1502fe;
	public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 0x7f1502ff;
	public static int ShapeAppearanceOverlay_Material3_Corner_Left = 0x7f150300;
	public static int ShapeAppearanceOverlay_Material3_Corner_Right = 0x7f150301;
	public static int ShapeAppearanceOverlay_Material3_Corner_Top = 0x7f150302;
	public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f150303;
	public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f150304;
	public static int ShapeAppearanceOverlay_Material3_SearchBar = 0x7f150305;
	public static int ShapeAppearanceOverlay_Material3_SearchView = 0x7f150306;
	public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f150307;
	public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f150308;
	public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f150309;
	public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f15030a;
	public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f15030b;
	public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f15030c;
	public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f15030d;
	public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f15030e;
	public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f15030f;
	/**
	 * ShapeAppearance_App_LargeComponent opens the ShapeAppearance_ numbers at 0x7f1502d1, one
	 * past SettingsSwitch's 0x7f1502d0.
	 */
	public static int ShapeAppearance_App_LargeComponent = 0x7f1502d1;
	/**
	 * The eighteen M3_Comp entries take 0x7f1502d2 to 0x7f1502e3 in declaration order: 0x2e3 minus
	 * 0x2d2 is 17, plus one.
	 */
	public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 0x7f1502d2;
	public static int ShapeAppearance_M3_Comp_Badge_Shape = 0x7f1502d3;
	public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 0x7f1502d4;
	public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 0x7f1502d5;
	public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 0x7f1502d6;
	public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 0x7f1502d7;
	public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 0x7f1502d8;
	public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 0x7f1502d9;
	public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 0x7f1502da;
	public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 0x7f1502db;
	public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 0x7f1502dc;
	public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 0x7f1502dd;
	public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 0x7f1502de;
	public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 0x7f1502df;
	public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 0x7f1502e0;
	public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 0x7f1502e1;
	public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 0x7f1502e2;
	public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 0x7f1502e3;
	/**
	 * The seven M3_Sys_Shape_Corner entries take 0x7f1502e4 to 0x7f1502ea in spelling order of the
	 * final word (ExtraLarge, ExtraSmall, Full, Large, Medium, None, Small). The numbers therefore
	 * follow spelling, not any other ordering of those words.
	 */
	public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7f1502e4;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7f1502e5;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7f1502e6;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7f1502e7;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7f1502e8;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7f1502e9;
	public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7f1502ea;
	/**
	 * The twelve Material3 corner and component entries take 0x7f1502eb to 0x7f1502f6. The six
	 * MaterialComponents entries below take 0x7f1502f7 to 0x7f1502fc, the last ShapeAppearance_
	 * value.
	 */
	public static int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7f1502eb;
	public static int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7f1502ec;
	public static int ShapeAppearance_Material3_Corner_Full = 0x7f1502ed;
	public static int ShapeAppearance_Material3_Corner_Large = 0x7f1502ee;
	public static int ShapeAppearance_Material3_Corner_Medium = 0x7f1502ef;
	public static int ShapeAppearance_Material3_Corner_None = 0x7f1502f0;
	public static int ShapeAppearance_Material3_Corner_Small = 0x7f1502f1;
	public static int ShapeAppearance_Material3_LargeComponent = 0x7f1502f2;
	public static int ShapeAppearance_Material3_MediumComponent = 0x7f1502f3;
	public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f1502f4;
	public static int ShapeAppearance_Material3_SmallComponent = 0x7f1502f5;
	public static int ShapeAppearance_Material3_Tooltip = 0x7f1502f6;
	public static int ShapeAppearance_MaterialComponents = 0x7f1502f7;
	public static int ShapeAppearance_MaterialComponents_Badge = 0x7f1502f8;
	public static int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1502f9;
	public static int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1502fa;
	public static int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1502fb;
	public static int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1502fc;
	/**
	 * Takes 0x7f150310, one past the last ShapeAppearanceOverlay id, 0x7f15030f. The Shp and
	 * Shparkle names then continue from 0x7f150311 through 0x7f15031d.
	 */
	public static int ShopProfileNew_ExpandedTitleTextAppearance = 0x7f150310;
	public static int ShpActionBar = 0x7f150311;
	public static int ShpActionBarTheme = 0x7f150312;
	public static int ShparkleButtonDestructive = 0x7f150313;
	public static int ShparkleButtonPrimary = 0x7f150314;
	public static int ShparkleButtonPrimaryDarkTheme = 0x7f150315;
	public static int ShparkleButtonSecondary = 0x7f150316;
	public static int ShparkleButtonSecondaryDarkTheme = 0x7f150317;
	public static int ShparkleButtonTertiary = 0x7f150318;
	public static int ShparkleButtonTertiaryDarkTheme = 0x7f150319;
	public static int ShparkleDatePickerStyle = 0x7f15031a;
	public static int ShparkleWidgetTextInputErrorStyle = 0x7f15031b;
	public static int ShparkleWidgetTextInputHintStyle = 0x7f15031c;
	public static int ShparkleWidgetTextInputStyle = 0x7f15031d;
	/**
	 * The Peldarex_Form_ fields, 0x7f15031e to 0x7f150322, are declared among the S names and
	 * numbered to match this spot. They fall after ShparkleWidgetTextInputStyle's 0x7f15031d and
	 * before StyleChangeProfilePicture's 0x7f150323.
	 */
	public static int Peldarex_Form_TextInputEditText = 0x7f15031e;
	public static int Peldarex_Form_TextInputLayout = 0x7f15031f;
	public static int Peldarex_Form_TextInputLayout_Error = 0x7f150320;
	public static int Peldarex_Form_TextInputLayout_Hint = 0x7f150321;
	public static int Peldarex_Form_TextView = 0x7f150322;
	public static int StyleChangeProfilePicture = 0x7f150323;
	public static int SubscriptionToggleButton = 0x7f150324;
	public static int SubscriptionToggleButtonShapeAppearance = 0x7f150325;
	public static int TabTextStyle = 0x7f150326;
	public static int TermsConditionsParagraph = 0x7f150327;
	public static int TermsConditionsParagraphTitle = 0x7f150328;
	/**
	 * The three TextAppearanceItemDialog fields are declared before every TextAppearance_ field
	 * but hold 0x7f1503b8 to 0x7f1503ba. That is above the whole TextAppearance_ range, which ends
	 * at 0x7f1503b7.
	 */
	public static int TextAppearanceItemDialogEditTextHintAndCounter = 0x7f1503b8;
	public static int TextAppearanceItemDialogMessageTextOther = 0x7f1503b9;
	public static int TextAppearanceItemDialogMessageTextOwn = 0x7f1503ba;
	/**
	 * TextAppearance_AppCompat starts at 0x7f15032a. 0x7f150329 is the one value between
	 * TermsConditionsParagraphTitle's 0x7f150328 and this one that no field holds.
	 */
	public static int TextAppearance_AppCompat = 0x7f15032a;
	public static int TextAppearance_AppCompat_Body1 = 0x7f15032b;
	public static int TextAppearance_AppCompat_Body2 = 0x7f15032c;
	public static int TextAppearance_AppCompat_Button = 0x7f15032d;
	public static int TextAppearance_AppCompat_Caption = 0x7f15032e;
	public static int TextAppearance_AppCompat_Display1 = 0x7f15032f;
	public static int TextAppearance_AppCompat_Display2 = 0x7f150330;
	public static int TextAppearance_AppCompat_Display3 = 0x7f150331;
	public static int TextAppearance_AppCompat_Display4 = 0x7f150332;
	public static int TextAppearance_AppCompat_Headline = 0x7f150333;
	public static int TextAppearance_AppCompat_Inverse = 0x7f150334;
	public static int TextAppearance_AppCompat_Large = 0x7f150335;
	public static int TextAppearance_AppCompat_Large_Inverse = 0x7f150336;
	/**
	 * The Light_SearchResult and Light_Widget_PopupMenu entries take 0x7f150337 to 0x7f15033a.
	 * They sit between Large_Inverse (0x336) and Medium (0x33b) because "Li" sorts after "La" and
	 * before "M".
	 */
	public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f150337;
	public static int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f150338;
	public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f150339;
	public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f15033a;
	public static int TextAppearance_AppCompat_Medium = 0x7f15033b;
	public static int TextAppearance_AppCompat_Medium_Inverse = 0x7f15033c;
	public static int TextAppearance_AppCompat_Menu = 0x7f15033d;
	public static int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f15033e;
	public static int TextAppearance_AppCompat_SearchResult_Title = 0x7f15033f;
	public static int TextAppearance_AppCompat_Small = 0x7f150340;
	public static int TextAppearance_AppCompat_Small_Inverse = 0x7f150341;
	public static int TextAppearance_AppCompat_Subhead = 0x7f150342;
	public static int TextAppearance_AppCompat_Subhead_Inverse = 0x7f150343;
	public static int TextAppearance_AppCompat_Title = 0x7f150344;
	public static int TextAppearance_AppCompat_Title_Inverse = 0x7f150345;
	public static int TextAppearance_AppCompat_Tooltip = 0x7f150346;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f150347;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f150348;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f150349;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f15034a;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f15034b;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f15034c;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f15034d;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f15034e;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f15034f;
	public static int TextAppearance_AppCompat_Widget_Button = 0x7f150350;
	public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f150351;
	public static int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f150352;
	public static int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f150353;
	public static int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f150354;
	public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f150355;
	public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f150356;
	public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f150357;
	public static int TextAppearance_AppCompat_Widget_Switch = 0x7f150358;
	public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f150359;
	/**
	 * The ten Compat_Notification entries take 0x7f15035a to 0x7f150363. Info_Media, Line2_Media,
	 * Time_Media and Title_Media each sit directly above their base name, for example Info at
	 * 0x35b and Info_Media at 0x35c.
	 */
	public static int TextAppearance_Compat_Notification = 0x7f15035a;
	public static int TextAppearance_Compat_Notification_Info = 0x7f15035b;
	public static int TextAppearance_Compat_Notification_Info_Media = 0x7f15035c;
	public static int TextAppearance_Compat_Notification_Line2 = 0x7f15035d;
	public static int TextAppearance_Compat_Notification_Line2_Media = 0x7f15035e;
	public static int TextAppearance_Compat_Notification_Media = 0x7f15035f;
	public static int TextAppearance_Compat_Notification_Time = 0x7f150360;
	public static int TextAppearance_Compat_Notification_Time_Media = 0x7f150361;
	public static int TextAppearance_Compat_Notification_Title = 0x7f150362;
	public static int TextAppearance_Compat_Notification_Title_Media = 0x7f150363;
	/**
	 * The eleven TextAppearance_Design_ entries take 0x7f150364 to 0x7f15036e in declaration
	 * order.
	 */
	public static int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f150364;
	public static int TextAppearance_Design_Counter = 0x7f150365;
	public static int TextAppearance_Design_Counter_Overflow = 0x7f150366;
	public static int TextAppearance_Design_Error = 0x7f150367;
	public static int TextAppearance_Design_HelperText = 0x7f150368;
	public static int TextAppearance_Design_Hint = 0x7f150369;
	public static int TextAppearance_Design_Placeholder = 0x7f15036a;
	public static int TextAppearance_Design_Prefix = 0x7f15036b;
	public static int TextAppearance_Design_Snackbar_Message = 0x7f15036c;
	public static int TextAppearance_Design_Suffix = 0x7f15036d;
	public static int TextAppearance_Design_Tab = 0x7f15036e;
	/**
	 * The fifteen M3_Sys_Typescale entries take 0x7f15036f to 0x7f15037d. Body, Display, Headline,
	 * Label and Title each appear with Large, Medium and Small in that spelling order.
	 */
	public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f15036f;
	public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f150370;
	public static int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f150371;
	public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f150372;
	public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f150373;
	public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f150374;
	public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f150375;
	public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f150376;
	public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f150377;
	public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f150378;
	public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f150379;
	public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f15037a;
	public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f15037b;
	public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f15037c;
	public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f15037d;
	/**
	 * The twenty-one TextAppearance_Material3_ entries take 0x7f15037e to 0x7f150392 in
	 * declaration order: 0x392 minus 0x37e is 0x14, or 20, plus one.
	 */
	public static int TextAppearance_Material3_ActionBar_Subtitle = 0x7f15037e;
	public static int TextAppearance_Material3_ActionBar_Title = 0x7f15037f;
	public static int TextAppearance_Material3_BodyLarge = 0x7f150380;
	public static int TextAppearance_Material3_BodyMedium = 0x7f150381;
	public static int TextAppearance_Material3_BodySmall = 0x7f150382;
	public static int TextAppearance_Material3_DisplayLarge = 0x7f150383;
	public static int TextAppearance_Material3_DisplayMedium = 0x7f150384;
	public static int TextAppearance_Material3_DisplaySmall = 0x7f150385;
	public static int TextAppearance_Material3_HeadlineLarge = 0x7f150386;
	public static int TextAppearance_Material3_HeadlineMedium = 0x7f150387;
	public static int TextAppearance_Material3_HeadlineSmall = 0x7f150388;
	public static int TextAppearance_Material3_LabelLarge = 0x7f150389;
	public static int TextAppearance_Material3_LabelMedium = 0x7f15038a;
	public static int TextAppearance_Material3_LabelSmall = 0x7f15038b;
	public static int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f15038c;
	public static int TextAppearance_Material3_SearchBar = 0x7f15038d;
	public static int TextAppearance_Material3_SearchView = 0x7f15038e;
	public static int TextAppearance_Material3_SearchView_Prefix = 0x7f15038f;
	public static int TextAppearance_Material3_TitleLarge = 0x7f150390;
	public static int TextAppearance_Material3_TitleMedium = 0x7f150391;
	public static int TextAppearance_Material3_TitleSmall = 0x7f150392;
	/**
	 * The seventeen TextAppearance_MaterialComponents_ entries take 0x7f150393 to 0x7f1503a3.
	 * Headline1 through Headline6 follow one another at 0x399 to 0x39e.
	 */
	public static int TextAppearance_MaterialComponents_Badge = 0x7f150393;
	public static int TextAppearance_MaterialComponents_Body1 = 0x7f150394;
	public static int TextAppearance_MaterialComponents_Body2 = 0x7f150395;
	public static int TextAppearance_MaterialComponents_Button = 0x7f150396;
	public static int TextAppearance_MaterialComponents_Caption = 0x7f150397;
	public static int TextAppearance_MaterialComponents_Chip = 0x7f150398;
	public static int TextAppearance_MaterialComponents_Headline1 = 0x7f150399;
	public static int TextAppearance_MaterialComponents_Headline2 = 0x7f15039a;
	public static int TextAppearance_MaterialComponents_Headline3 = 0x7f15039b;
	public static int TextAppearance_MaterialComponents_Headline4 = 0x7f15039c;
	public static int TextAppearance_MaterialComponents_Headline5 = 0x7f15039d;
	public static int TextAppearance_MaterialComponents_Headline6 = 0x7f15039e;
	public static int TextAppearance_MaterialComponents_Overline = 0x7f15039f;
	public static int TextAppearance_MaterialComponents_Subtitle1 = 0x7f1503a0;
	public static int TextAppearance_MaterialComponents_Subtitle2 = 0x7f1503a1;
	public static int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f1503a2;
	public static int TextAppearance_MaterialComponents_Tooltip = 0x7f1503a3;
	/**
	 * The TextAppearance_Widget_AppCompat entries jump to 0x7f1503b5 to 0x7f1503b7. No field in
	 * this class holds any of the seventeen values 0x7f1503a4 through 0x7f1503b4.
	 */
	public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f1503b5;
	public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f1503b6;
	public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f1503b7;
	/**
	 * These three TextInputLayout themes take 0x7f1503bb to 0x7f1503bd, following
	 * TextAppearanceItemDialogMessageTextOwn's 0x7f1503ba. The Theme_ numbers then start at
	 * 0x7f1503be, even though those fields are declared after all the ThemeOverlay_ fields.
	 */
	public static int TextInputLayoutPayPalTheme = 0x7f1503bb;
	public static int TextInputLayoutStepByStepTheme = 0x7f1503bc;
	public static int TextInputLayoutTheme = 0x7f1503bd;
	/**
	 * ThemeOverlay_ fields are declared before Theme_ fields but occupy 0x7f15044b to 0x7f1504bd,
	 * above every Theme_ value (0x7f1503be to 0x7f15044a).
	 */
	public static int ThemeOverlay_AppCompat = 0x7f15044c;
	public static int ThemeOverlay_AppCompat_ActionBar = 0x7f15044d;
	public static int ThemeOverlay_AppCompat_Dark = 0x7f15044e;
	public static int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f15044f;
	public static int ThemeOverlay_AppCompat_DayNight = 0x7f150450;
	public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f150451;
	public static int ThemeOverlay_AppCompat_Dialog = 0x7f150452;
	public static int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f150453;
	public static int ThemeOverlay_AppCompat_Light = 0x7f150454;
	/**
	 * Declared after the ThemeOverlay_AppCompat group, yet holds 0x7f15044b, the lowest
	 * ThemeOverlay_ value and below ThemeOverlay_AppCompat's 0x7f15044c. "AppC" precedes "App_" by
	 * character, while the numbering puts the underscore name first.
	 */
	public static int ThemeOverlay_App_BottomSheetDialog = 0x7f15044b;
	public static int ThemeOverlay_Design_TextInputEditText = 0x7f150455;
	/**
	 * The sixty-three ThemeOverlay_Material3_ fields run 0x7f150456 to 0x7f150494 in declaration
	 * order: 0x494 minus 0x456 is 0x3e, or 62, plus one.
	 */
	public static int ThemeOverlay_Material3 = 0x7f150456;
	public static int ThemeOverlay_Material3_ActionBar = 0x7f150457;
	public static int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f150458;
	public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f150459;
	public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f15045a;
	public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f15045b;
	public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f15045c;
	public static int ThemeOverlay_Material3_BottomAppBar = 0x7f15045d;
	public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7f15045e;
	public static int ThemeOverlay_Material3_BottomNavigationView = 0x7f15045f;
	public static int ThemeOverlay_Material3_BottomSheetDialog = 0x7f150460;
	public static int ThemeOverlay_Material3_Button = 0x7f150461;
	public static int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f150462;
	public static int ThemeOverlay_Material3_Button_IconButton = 0x7f150463;
	public static int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7f150464;
	public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7f150465;
	public static int ThemeOverlay_Material3_Button_TextButton = 0x7f150466;
	public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f150467;
	public static int ThemeOverlay_Material3_Button_TonalButton = 0x7f150468;
	public static int ThemeOverlay_Material3_Chip = 0x7f150469;
	public static int ThemeOverlay_Material3_Chip_Assist = 0x7f15046a;
	public static int ThemeOverlay_Material3_Dark = 0x7f15046b;
	public static int ThemeOverlay_Material3_Dark_ActionBar = 0x7f15046c;
	public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f15046d;
	public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 0x7f15046e;
	public static int ThemeOverlay_Material3_Dialog = 0x7f15046f;
	public static int ThemeOverlay_Material3_Dialog_Alert = 0x7f150470;
	public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f150471;
	/**
	 * The three DynamicColors overlays take 0x7f150472 to 0x7f150474 in the order Dark, DayNight,
	 * Light, which is also their spelling order.
	 */
	public static int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f150472;
	public static int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f150473;
	public static int ThemeOverlay_Material3_DynamicColors_Light = 0x7f150474;
	public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7f150475;
	public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7f150476;
	public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7f150477;
	public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f150478;
	public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f150479;
	public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f15047a;
	public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f15047b;
	public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f15047c;
	public static int ThemeOverlay_Material3_HarmonizedColors = 0x7f15047d;
	public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f15047e;
	public static int ThemeOverlay_Material3_Light = 0x7f15047f;
	public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f150480;
	public static int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f150481;
	public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f150482;
	public static int ThemeOverlay_Material3_MaterialCalendar = 0x7f150483;
	public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f150484;
	public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f150485;
	public static int ThemeOverlay_Material3_MaterialTimePicker = 0x7f150486;
	public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f150487;
	public static int ThemeOverlay_Material3_NavigationRailView = 0x7f150488;
	public static int ThemeOverlay_Material3_NavigationView = 0x7f150489;
	public static int ThemeOverlay_Material3_PersonalizedColors = 0x7f15048a;
	public static int ThemeOverlay_Material3_Search = 0x7f15048b;
	public static int ThemeOverlay_Material3_SideSheetDialog = 0x7f15048c;
	public static int ThemeOverlay_Material3_Snackbar = 0x7f15048d;
	public static int ThemeOverlay_Material3_TabLayout = 0x7f15048e;
	public static int ThemeOverlay_Material3_TextInputEditText = 0x7f15048f;
	public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f150490;
	public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f150491;
	public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f150492;
	public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f150493;
	public static int ThemeOverlay_Material3_Toolbar_Surface = 0x7f150494;
	/**
	 * Holds 0x7f150495, between the Material3 overlays (ending 0x7f150494) and the
	 * MaterialComponents overlays (starting 0x7f150496). "MaterialA" sorts after "Material3" and
	 * before "MaterialC".
	 */
	public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f150495;
	/**
	 * The forty ThemeOverlay_MaterialComponents_ fields run 0x7f150496 to 0x7f1504bd in
	 * declaration order. 0x7f1504bd is the highest ThemeOverlay_ value.
	 */
	public static int ThemeOverlay_MaterialComponents = 0x7f150496;
	public static int ThemeOverlay_MaterialComponents_ActionBar = 0x7f150497;
	public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f150498;
	public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f150499;
	public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f15049a;
	public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f15049b;
	public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f15049c;
	public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f15049d;
	public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f15049e;
	public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f15049f;
	public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1504a0;
	public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1504a1;
	public static int ThemeOverlay_MaterialComponents_Dark = 0x7f1504a2;
	public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1504a3;
	public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1504a4;
	public static int ThemeOverlay_MaterialComponents_Dialog = 0x7f1504a5;
	public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1504a6;
	public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1504a7;
	public static int ThemeOverlay_MaterialComponents_Light = 0x7f1504a8;
	public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1504a9;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1504aa;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1504ab;
	/**
	 * The Picker_Date group takes 0x7f1504ac to 0x7f1504b0: Calendar, Header_Text, Header_Text_Day
	 * and Spinner each follow the base entry in turn.
	 */
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1504ac;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1504ad;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1504ae;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1504af;
	public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1504b0;
	public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1504b1;
	public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1504b2;
	public static int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1504b3;
	public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1504b4;
	public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1504b5;
	public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1504b6;
	public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1504b7;
	public static int ThemeOverlay_MaterialComponents_TimePicker = 0x7f1504b8;
	public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f1504b9;
	public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f1504ba;
	public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f1504bb;
	public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1504bc;
	public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1504bd;
	/**
	 * Theme_App holds 0x7f1503be, the lowest Theme_ value. Theme_App_Light is declared further
	 * down, after the Theme_AppCompat block and Theme_AppSplash, yet holds the next value,
	 * 0x7f1503bf. Theme_AppCompat starts at 0x7f1503c0.
	 */
	public static int Theme_App = 0x7f1503be;
	public static int Theme_AppCompat = 0x7f1503c0;
	public static int Theme_AppCompat_CompactMenu = 0x7f1503c1;
	public static int Theme_AppCompat_DayNight = 0x7f1503c2;
	public static int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1503c3;
	public static int Theme_AppCompat_DayNight_Dialog = 0x7f1503c4;
	/**
	 * Declared ahead of Dialog_Alert (0x7f1503c5) and Dialog_MinWidth (0x7f1503c6) but holds
	 * 0x7f1503c7. The same reversal appears for the plain AppCompat DialogWhenLarge at 0x7f1503cc
	 * and the Light one at 0x7f1503d3.
	 */
	public static int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1503c7;
	public static int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f1503c5;
	public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f1503c6;
	public static int Theme_AppCompat_DayNight_NoActionBar = 0x7f1503c8;
	public static int Theme_AppCompat_Dialog = 0x7f1503c9;
	public static int Theme_AppCompat_DialogWhenLarge = 0x7f1503cc;
	public static int Theme_AppCompat_Dialog_Alert = 0x7f1503ca;
	public static int Theme_AppCompat_Dialog_MinWidth = 0x7f1503cb;
	public static int Theme_AppCompat_Empty = 0x7f1503cd;
	public static int Theme_AppCompat_Light = 0x7f1503ce;
	public static int Theme_AppCompat_Light_DarkActionBar = 0x7f1503cf;
	public static int Theme_AppCompat_Light_Dialog = 0x7f1503d0;
	public static int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1503d3;
	public static int Theme_AppCompat_Light_Dialog_Alert = 0x7f1503d1;
	public static int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1503d2;
	public static int Theme_AppCompat_Light_NoActionBar = 0x7f1503d4;
	public static int Theme_AppCompat_NoActionBar = 0x7f1503d5;
	/**
	 * Takes 0x7f1503d6, after Theme_AppCompat_NoActionBar's 0x7f1503d5, while Theme_App_Light
	 * below drops back to 0x7f1503bf. No field holds 0x7f1503d7; Theme_Design begins at
	 * 0x7f1503d8.
	 */
	public static int Theme_AppSplash = 0x7f1503d6;
	public static int Theme_App_Light = 0x7f1503bf;
	/**
	 * The six Theme_Design entries take 0x7f1503d8 to 0x7f1503dd in declaration order, ending with
	 * Design_NoActionBar.
	 */
	public static int Theme_Design = 0x7f1503d8;
	public static int Theme_Design_BottomSheetDialog = 0x7f1503d9;
	public static int Theme_Design_Light = 0x7f1503da;
	public static int Theme_Design_Light_BottomSheetDialog = 0x7f1503db;
	public static int Theme_Design_Light_NoActionBar = 0x7f1503dc;
	public static int Theme_Design_NoActionBar = 0x7f1503dd;
	/**
	 * Theme_DynamicPopup is 0x7f1503de. The eight Theme_Elisa entries below take 0x7f1503df to
	 * 0x7f1503e6, and Theme_Gap takes 0x7f1503e7.
	 */
	public static int Theme_DynamicPopup = 0x7f1503de;
	public static int Theme_Elisa = 0x7f1503df;
	public static int Theme_Elisa_ActionBar_Transparent = 0x7f1503e0;
	public static int Theme_Elisa_NoActionBar = 0x7f1503e1;
	public static int Theme_Elisa_NoActionBar_RalriVio = 0x7f1503e2;
	public static int Theme_Elisa_NoActionBar_Transparent = 0x7f1503e3;
	public static int Theme_Elisa_Onboarding = 0x7f1503e4;
	public static int Theme_Elisa_Onboarding_Close = 0x7f1503e5;
	public static int Theme_Elisa_Onboarding_NoActionBar = 0x7f1503e6;
	public static int Theme_Gap = 0x7f1503e7;
	/**
	 * Theme_IAPStore (0x7f1503ea) and Theme_IAPTheme (0x7f1503eb) are declared before
	 * Theme_IAP_Toolbar but numbered after its 0x7f1503e9. 0x7f1503e8, between Theme_Gap and
	 * Theme_IAP_Toolbar, has no field here.
	 */
	public static int Theme_IAPStore = 0x7f1503ea;
	public static int Theme_IAPTheme = 0x7f1503eb;
	public static int Theme_IAP_Toolbar = 0x7f1503e9;
	/**
	 * Thirty Material3 themes take 0x7f1503ec to 0x7f150409: eight Dark, eight DayNight, six
	 * DynamicColors and eight Light. The DialogWhenLarge reversal repeats in the Dark, DayNight
	 * and Light groups.
	 */
	public static int Theme_Material3_Dark = 0x7f1503ec;
	public static int Theme_Material3_Dark_BottomSheetDialog = 0x7f1503ed;
	public static int Theme_Material3_Dark_Dialog = 0x7f1503ee;
	public static int Theme_Material3_Dark_DialogWhenLarge = 0x7f1503f1;
	public static int Theme_Material3_Dark_Dialog_Alert = 0x7f1503ef;
	public static int Theme_Material3_Dark_Dialog_MinWidth = 0x7f1503f0;
	public static int Theme_Material3_Dark_NoActionBar = 0x7f1503f2;
	public static int Theme_Material3_Dark_SideSheetDialog = 0x7f1503f3;
	public static int Theme_Material3_DayNight = 0x7f1503f4;
	public static int Theme_Material3_DayNight_BottomSheetDialog = 0x7f1503f5;
	public static int Theme_Material3_DayNight_Dialog = 0x7f1503f6;
	public static int Theme_Material3_DayNight_DialogWhenLarge = 0x7f1503f9;
	public static int Theme_Material3_DayNight_Dialog_Alert = 0x7f1503f7;
	public static int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f1503f8;
	public static int Theme_Material3_DayNight_NoActionBar = 0x7f1503fa;
	public static int Theme_Material3_DayNight_SideSheetDialog = 0x7f1503fb;
	public static int Theme_Material3_DynamicColors_Dark = 0x7f1503fc;
	public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 0x7f1503fd;
	public static int Theme_Material3_DynamicColors_DayNight = 0x7f1503fe;
	public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 0x7f1503ff;
	public static int Theme_Material3_DynamicColors_Light = 0x7f150400;
	public static int Theme_Material3_DynamicColors_Light_NoActionBar = 0x7f150401;
	public static int Theme_Material3_Light = 0x7f150402;
	public static int Theme_Material3_Light_BottomSheetDialog = 0x7f150403;
	public static int Theme_Material3_Light_Dialog = 0x7f150404;
	public static int Theme_Material3_Light_DialogWhenLarge = 0x7f150407;
	public static int Theme_Material3_Light_Dialog_Alert = 0x7f150405;
	public static int Theme_Material3_Light_Dialog_MinWidth = 0x7f150406;
	public static int Theme_Material3_Light_NoActionBar = 0x7f150408;
	public static int Theme_Material3_Light_SideSheetDialog = 0x7f150409;
	/**
	 * Forty-seven MaterialComponents themes take 0x7f15040a to 0x7f150438: 0x438 minus 0x40a is
	 * 0x2e, or 46, plus one. Bridge variants are numbered in spelling order alongside their
	 * neighbours.
	 */
	public static int Theme_MaterialComponents = 0x7f15040a;
	public static int Theme_MaterialComponents_BottomSheetDialog = 0x7f15040b;
	public static int Theme_MaterialComponents_Bridge = 0x7f15040c;
	public static int Theme_MaterialComponents_CompactMenu = 0x7f15040d;
	public static int Theme_MaterialComponents_DayNight = 0x7f15040e;
	public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f15040f;
	public static int Theme_MaterialComponents_DayNight_Bridge = 0x7f150410;
	public static int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f150411;
	public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f150412;
	public static int Theme_MaterialComponents_DayNight_Dialog = 0x7f150413;
	/**
	 * Holds 0x7f15041b, above the seven DayNight_Dialog_ entries 0x7f150414 to 0x7f15041a declared
	 * after it.
	 */
	public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f15041b;
	public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f150414;
	public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f150415;
	public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f150416;
	public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f150417;
	public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f150418;
	public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f150419;
	public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f15041a;
	public static int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f15041c;
	public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f15041d;
	public static int Theme_MaterialComponents_Dialog = 0x7f15041e;
	/**
	 * Holds 0x7f150426, above the seven Dialog_ entries 0x7f15041f to 0x7f150425 that follow it in
	 * the listing.
	 */
	public static int Theme_MaterialComponents_DialogWhenLarge = 0x7f150426;
	public static int Theme_MaterialComponents_Dialog_Alert = 0x7f15041f;
	public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f150420;
	public static int Theme_MaterialComponents_Dialog_Bridge = 0x7f150421;
	public static int Theme_MaterialComponents_Dialog_FixedSize = 0x7f150422;
	public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f150423;
	public static int Theme_MaterialComponents_Dialog_MinWidth = 0x7f150424;
	public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f150425;
	public static int Theme_MaterialComponents_Light = 0x7f150427;
	public static int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f150428;
	public static int Theme_MaterialComponents_Light_Bridge = 0x7f150429;
	public static int Theme_MaterialComponents_Light_DarkActionBar = 0x7f15042a;
	public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f15042b;
	public static int Theme_MaterialComponents_Light_Dialog = 0x7f15042c;
	/**
	 * Holds 0x7f150434, above the seven Light_Dialog_ entries 0x7f15042d to 0x7f150433 declared
	 * after it.
	 */
	public static int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f150434;
	public static int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f15042d;
	public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f15042e;
	public static int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f15042f;
	public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f150430;
	public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f150431;
	public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f150432;
	public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f150433;
	public static int Theme_MaterialComponents_Light_NoActionBar = 0x7f150435;
	public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f150436;
	public static int Theme_MaterialComponents_NoActionBar = 0x7f150437;
	public static int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f150438;
	/**
	 * Followed by Theme_Premium at 0x7f15043b, so 0x7f15043a is not held by any field here.
	 * Theme_Rating and Theme_SemiTransparent then take 0x7f15043c and 0x7f15043d.
	 */
	public static int Theme_OverlaySemiTransparent = 0x7f150439;
	public static int Theme_Premium = 0x7f15043b;
	public static int Theme_Rating = 0x7f15043c;
	public static int Theme_SemiTransparent = 0x7f15043d;
	/**
	 * The six Theme_Shp entries take 0x7f15043e to 0x7f150443 in declaration order.
	 */
	public static int Theme_Shp = 0x7f15043e;
	public static int Theme_ShpItemActivity = 0x7f15043f;
	public static int Theme_ShpNoActionBar = 0x7f150440;
	public static int Theme_ShpStoreActivity = 0x7f150441;
	public static int Theme_ShpToolbar = 0x7f150442;
	public static int Theme_ShpToolbar_Dark_Title = 0x7f150443;
	/**
	 * Sits among the Theme_S names and matches that spot numerically, between
	 * Theme_ShpToolbar_Dark_Title's 0x7f150443 and Theme_SplashScreen's 0x7f150445.
	 */
	public static int Theme_PeldarexGallery = 0x7f150444;
	public static int Theme_SplashScreen = 0x7f150445;
	public static int Theme_SplashScreen_Common = 0x7f150446;
	public static int Theme_SplashScreen_IconBackground = 0x7f150447;
	public static int Theme_SwitchRow = 0x7f150448;
	/**
	 * Takes 0x7f15044a, the highest Theme_ value, after Theme_SwitchRow's 0x7f150448; 0x7f150449
	 * has no field here. The next number, 0x7f15044b, is ThemeOverlay_App_BottomSheetDialog,
	 * declared far above.
	 */
	public static int Theme_WhiteStatusBar = 0x7f15044a;
	/**
	 * Starts at 0x7f1504c1: 0x7f1504be to 0x7f1504c0, after the last ThemeOverlay_ value
	 * 0x7f1504bd, are not held by any field here. ToolbarTitle through WalletFragmentDefaultStyle
	 * then run 0x7f1504c1 to 0x7f1504c8.
	 */
	public static int ToolbarTitle = 0x7f1504c1;
	public static int TwoWayView = 0x7f1504c2;
	public static int TwoWayViewBase = 0x7f1504c3;
	public static int WalletEntryTitle = 0x7f1504c4;
	public static int WalletFragmentDefaultButtonTextAppearance = 0x7f1504c5;
	public static int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f1504c6;
	public static int WalletFragmentDefaultDetailsTextAppearance = 0x7f1504c7;
	public static int WalletFragmentDefaultStyle = 0x7f1504c8;
	/**
	 * The seventy-three Widget_AppCompat_ fields, 0x7f1504cc to 0x7f150514, are declared before
	 * Widget_App_BottomSheet_ but numbered after its 0x7f1504ca and 0x7f1504cb. No field holds
	 * 0x7f1504c9.
	 */
	public static int Widget_AppCompat_ActionBar = 0x7f1504cc;
	public static int Widget_AppCompat_ActionBar_Solid = 0x7f1504cd;
	public static int Widget_AppCompat_ActionBar_TabBar = 0x7f1504ce;
	public static int Widget_AppCompat_ActionBar_TabText = 0x7f1504cf;
	public static int Widget_AppCompat_ActionBar_TabView = 0x7f1504d0;
	public static int Widget_AppCompat_ActionButton = 0x7f1504d1;
	public static int Widget_AppCompat_ActionButton_CloseMode = 0x7f1504d2;
	public static int Widget_AppCompat_ActionButton_Overflow = 0x7f1504d3;
	public static int Widget_AppCompat_ActionMode = 0x7f1504d4;
	public static int Widget_AppCompat_ActivityChooserView = 0x7f1504d5;
	public static int Widget_AppCompat_AutoCompleteTextView = 0x7f1504d6;
	public static int Widget_AppCompat_Button = 0x7f1504d7;
	/**
	 * ButtonBar holds 0x7f1504dd and ButtonBar_AlertDialog 0x7f1504de, above the five Button_
	 * variants 0x7f1504d8 to 0x7f1504dc declared below. This mirrors the Base_Widget_ ButtonBar
	 * pair.
	 */
	public static int Widget_AppCompat_ButtonBar = 0x7f1504dd;
	public static int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1504de;
	public static int Widget_AppCompat_Button_Borderless = 0x7f1504d8;
	public static int Widget_AppCompat_Button_Borderless_Colored = 0x7f1504d9;
	public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1504da;
	public static int Widget_AppCompat_Button_Colored = 0x7f1504db;
	public static int Widget_AppCompat_Button_Small = 0x7f1504dc;
	public static int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1504df;
	public static int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1504e0;
	public static int Widget_AppCompat_CompoundButton_Switch = 0x7f1504e1;
	public static int Widget_AppCompat_DrawerArrowToggle = 0x7f1504e2;
	public static int Widget_AppCompat_DropDownItem_Spinner = 0x7f1504e3;
	public static int Widget_AppCompat_EditText = 0x7f1504e4;
	public static int Widget_AppCompat_ImageButton = 0x7f1504e5;
	/**
	 * The twenty-two Widget_AppCompat_Light_ fields take 0x7f1504e6 to 0x7f1504fb in declaration
	 * order. Each Inverse variant sits directly above its base name, for example Solid at 0x4e7
	 * and Solid_Inverse at 0x4e8.
	 */
	public static int Widget_AppCompat_Light_ActionBar = 0x7f1504e6;
	public static int Widget_AppCompat_Light_ActionBar_Solid = 0x7f1504e7;
	public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f1504e8;
	public static int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1504e9;
	public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f1504ea;
	public static int Widget_AppCompat_Light_ActionBar_TabText = 0x7f1504eb;
	public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1504ec;
	public static int Widget_AppCompat_Light_ActionBar_TabView = 0x7f1504ed;
	public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f1504ee;
	public static int Widget_AppCompat_Light_ActionButton = 0x7f1504ef;
	public static int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f1504f0;
	public static int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f1504f1;
	public static int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f1504f2;
	public static int Widget_AppCompat_Light_ActivityChooserView = 0x7f1504f3;
	public static int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f1504f4;
	public static int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f1504f5;
	public static int Widget_AppCompat_Light_ListPopupWindow = 0x7f1504f6;
	public static int Widget_AppCompat_Light_ListView_DropDown = 0x7f1504f7;
	public static int Widget_AppCompat_Light_PopupMenu = 0x7f1504f8;
	public static int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1504f9;
	public static int Widget_AppCompat_Light_SearchView = 0x7f1504fa;
	public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f1504fb;
	public static int Widget_AppCompat_ListMenuView = 0x7f1504fc;
	public static int Widget_AppCompat_ListPopupWindow = 0x7f1504fd;
	public static int Widget_AppCompat_ListView = 0x7f1504fe;
	public static int Widget_AppCompat_ListView_DropDown = 0x7f1504ff;
	public static int Widget_AppCompat_ListView_Menu = 0x7f150500;
	public static int Widget_AppCompat_PopupMenu = 0x7f150501;
	public static int Widget_AppCompat_PopupMenu_Overflow = 0x7f150502;
	public static int Widget_AppCompat_PopupWindow = 0x7f150503;
	public static int Widget_AppCompat_ProgressBar = 0x7f150504;
	public static int Widget_AppCompat_ProgressBar_Horizontal = 0x7f150505;
	public static int Widget_AppCompat_RatingBar = 0x7f150506;
	public static int Widget_AppCompat_RatingBar_Indicator = 0x7f150507;
	public static int Widget_AppCompat_RatingBar_Small = 0x7f150508;
	public static int Widget_AppCompat_SearchView = 0x7f150509;
	public static int Widget_AppCompat_SearchView_ActionBar = 0x7f15050a;
	public static int Widget_AppCompat_SeekBar = 0x7f15050b;
	public static int Widget_AppCompat_SeekBar_Discrete = 0x7f15050c;
	public static int Widget_AppCompat_Spinner = 0x7f15050d;
	public static int Widget_AppCompat_Spinner_DropDown = 0x7f15050e;
	public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f15050f;
	public static int Widget_AppCompat_Spinner_Underlined = 0x7f150510;
	public static int Widget_AppCompat_TextView = 0x7f150511;
	public static int Widget_AppCompat_TextView_SpinnerItem = 0x7f150512;
	public static int Widget_AppCompat_Toolbar = 0x7f150513;
	public static int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f150514;
	/**
	 * DragHandle and the Modal entry below hold 0x7f1504ca and 0x7f1504cb, below every
	 * Widget_AppCompat_ value although declared after them.
	 */
	public static int Widget_App_BottomSheet_DragHandle = 0x7f1504ca;
	public static int Widget_App_BottomSheet_Modal = 0x7f1504cb;
	/**
	 * The Widget_Compat_ fields take 0x7f15051b and 0x7f15051c. No field in this class holds the
	 * six values 0x7f150515 to 0x7f15051a, which lie between
	 * Widget_AppCompat_Toolbar_Button_Navigation's 0x7f150514 and here.
	 */
	public static int Widget_Compat_NotificationActionContainer = 0x7f15051b;
	public static int Widget_Compat_NotificationActionText = 0x7f15051c;
	/**
	 * The eleven Widget_Design_ fields take 0x7f15051d to 0x7f150527 in declaration order.
	 */
	public static int Widget_Design_AppBarLayout = 0x7f15051d;
	public static int Widget_Design_BottomNavigationView = 0x7f15051e;
	public static int Widget_Design_BottomSheet_Modal = 0x7f15051f;
	public static int Widget_Design_CollapsingToolbar = 0x7f150520;
	public static int Widget_Design_FloatingActionButton = 0x7f150521;
	public static int Widget_Design_NavigationView = 0x7f150522;
	public static int Widget_Design_ScrimInsetsFrameLayout = 0x7f150523;
	public static int Widget_Design_Snackbar = 0x7f150524;
	public static int Widget_Design_TabLayout = 0x7f150525;
	public static int Widget_Design_TextInputEditText = 0x7f150526;
	public static int Widget_Design_TextInputLayout = 0x7f150527;
	/**
	 * The 171 Widget_Material3_ fields span 0x7f150528 to 0x7f1505d2: 0x5d2 minus 0x528 is 0xaa,
	 * or 170, plus one. A few sub-families inside are declared out of numeric order.
	 */
	public static int Widget_Material3_ActionBar_Solid = 0x7f150528;
	public static int Widget_Material3_ActionMode = 0x7f150529;
	public static int Widget_Material3_AppBarLayout = 0x7f15052a;
	public static int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f15052b;
	public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f15052c;
	public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f15052d;
	public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f15052e;
	public static int Widget_Material3_Badge = 0x7f15052f;
	public static int Widget_Material3_Badge_AdjustToBounds = 0x7f150530;
	public static int Widget_Material3_BottomAppBar = 0x7f150531;
	public static int Widget_Material3_BottomAppBar_Button_Navigation = 0x7f150532;
	public static int Widget_Material3_BottomAppBar_Legacy = 0x7f150533;
	/**
	 * BottomNavigationView (0x7f150535) and its ActiveIndicator (0x7f150536) are declared before
	 * BottomNavigation_Badge, which holds the lower 0x7f150534.
	 */
	public static int Widget_Material3_BottomNavigationView = 0x7f150535;
	public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f150536;
	public static int Widget_Material3_BottomNavigation_Badge = 0x7f150534;
	public static int Widget_Material3_BottomSheet = 0x7f150537;
	public static int Widget_Material3_BottomSheet_DragHandle = 0x7f150538;
	public static int Widget_Material3_BottomSheet_Modal = 0x7f150539;
	public static int Widget_Material3_Button = 0x7f15053a;
	public static int Widget_Material3_Button_ElevatedButton = 0x7f15053b;
	public static int Widget_Material3_Button_ElevatedButton_Icon = 0x7f15053c;
	public static int Widget_Material3_Button_Icon = 0x7f15053d;
	public static int Widget_Material3_Button_IconButton = 0x7f15053e;
	public static int Widget_Material3_Button_IconButton_Filled = 0x7f15053f;
	public static int Widget_Material3_Button_IconButton_Filled_Tonal = 0x7f150540;
	public static int Widget_Material3_Button_IconButton_Outlined = 0x7f150541;
	public static int Widget_Material3_Button_OutlinedButton = 0x7f150542;
	public static int Widget_Material3_Button_OutlinedButton_Icon = 0x7f150543;
	public static int Widget_Material3_Button_TextButton = 0x7f150544;
	public static int Widget_Material3_Button_TextButton_Dialog = 0x7f150545;
	public static int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f150546;
	public static int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f150547;
	public static int Widget_Material3_Button_TextButton_Icon = 0x7f150548;
	public static int Widget_Material3_Button_TextButton_Snackbar = 0x7f150549;
	public static int Widget_Material3_Button_TonalButton = 0x7f15054a;
	public static int Widget_Material3_Button_TonalButton_Icon = 0x7f15054b;
	public static int Widget_Material3_Button_UnelevatedButton = 0x7f15054c;
	public static int Widget_Material3_CardView_Elevated = 0x7f15054d;
	public static int Widget_Material3_CardView_Filled = 0x7f15054e;
	public static int Widget_Material3_CardView_Outlined = 0x7f15054f;
	public static int Widget_Material3_CheckedTextView = 0x7f150550;
	/**
	 * Holds 0x7f15055b, after all ten Chip_ variants (0x7f150551 to 0x7f15055a) declared below it.
	 */
	public static int Widget_Material3_ChipGroup = 0x7f15055b;
	public static int Widget_Material3_Chip_Assist = 0x7f150551;
	public static int Widget_Material3_Chip_Assist_Elevated = 0x7f150552;
	public static int Widget_Material3_Chip_Filter = 0x7f150553;
	public static int Widget_Material3_Chip_Filter_Elevated = 0x7f150554;
	public static int Widget_Material3_Chip_Input = 0x7f150555;
	public static int Widget_Material3_Chip_Input_Elevated = 0x7f150556;
	public static int Widget_Material3_Chip_Input_Icon = 0x7f150557;
	public static int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f150558;
	public static int Widget_Material3_Chip_Suggestion = 0x7f150559;
	public static int Widget_Material3_Chip_Suggestion_Elevated = 0x7f15055a;
	/**
	 * The eight CircularProgressIndicator entries take 0x7f15055c to 0x7f150563, with the Legacy
	 * group (0x55e to 0x561) between ExtraSmall and Medium in both orders.
	 */
	public static int Widget_Material3_CircularProgressIndicator = 0x7f15055c;
	public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f15055d;
	public static int Widget_Material3_CircularProgressIndicator_Legacy = 0x7f15055e;
	public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 0x7f15055f;
	public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 0x7f150560;
	public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 0x7f150561;
	public static int Widget_Material3_CircularProgressIndicator_Medium = 0x7f150562;
	public static int Widget_Material3_CircularProgressIndicator_Small = 0x7f150563;
	public static int Widget_Material3_CollapsingToolbar = 0x7f150564;
	public static int Widget_Material3_CollapsingToolbar_Large = 0x7f150565;
	public static int Widget_Material3_CollapsingToolbar_Medium = 0x7f150566;
	public static int Widget_Material3_CompoundButton_CheckBox = 0x7f150567;
	/**
	 * MaterialSwitch takes 0x7f150568, between CheckBox's 0x567 and RadioButton's 0x569, because
	 * "Ma" sorts after "Ch" and before "Ra".
	 */
	public static int Widget_Material3_CompoundButton_MaterialSwitch = 0x7f150568;
	public static int Widget_Material3_CompoundButton_RadioButton = 0x7f150569;
	public static int Widget_Material3_CompoundButton_Switch = 0x7f15056a;
	public static int Widget_Material3_DrawerLayout = 0x7f15056b;
	public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f15056c;
	public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f15056d;
	public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f15056e;
	public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f15056f;
	public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f150570;
	public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f150571;
	public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f150572;
	public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f150573;
	/**
	 * The twelve FloatingActionButton entries take 0x7f150574 to 0x7f15057f: Large_ variants
	 * first, then Primary and Secondary, then Small_ variants, then Surface and Tertiary, all in
	 * spelling order.
	 */
	public static int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f150574;
	public static int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f150575;
	public static int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f150576;
	public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f150577;
	public static int Widget_Material3_FloatingActionButton_Primary = 0x7f150578;
	public static int Widget_Material3_FloatingActionButton_Secondary = 0x7f150579;
	public static int Widget_Material3_FloatingActionButton_Small_Primary = 0x7f15057a;
	public static int Widget_Material3_FloatingActionButton_Small_Secondary = 0x7f15057b;
	public static int Widget_Material3_FloatingActionButton_Small_Surface = 0x7f15057c;
	public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 0x7f15057d;
	public static int Widget_Material3_FloatingActionButton_Surface = 0x7f15057e;
	public static int Widget_Material3_FloatingActionButton_Tertiary = 0x7f15057f;
	public static int Widget_Material3_Light_ActionBar_Solid = 0x7f150580;
	public static int Widget_Material3_LinearProgressIndicator = 0x7f150581;
	public static int Widget_Material3_LinearProgressIndicator_Legacy = 0x7f150582;
	public static int Widget_Material3_MaterialButtonToggleGroup = 0x7f150583;
	public static int Widget_Material3_MaterialCalendar = 0x7f150584;
	public static int Widget_Material3_MaterialCalendar_Day = 0x7f150585;
	/**
	 * DayOfWeekLabel and DayTextView (0x589, 0x58a) are declared before Day_Invalid, Day_Selected
	 * and Day_Today (0x586 to 0x588). Likewise, YearNavigationButton (0x59a) is declared before
	 * Year_Selected and Year_Today (0x598, 0x599).
	 */
	public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f150589;
	public static int Widget_Material3_MaterialCalendar_DayTextView = 0x7f15058a;
	public static int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f150586;
	public static int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f150587;
	public static int Widget_Material3_MaterialCalendar_Day_Today = 0x7f150588;
	public static int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f15058b;
	public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f15058c;
	public static int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f15058d;
	public static int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f15058e;
	public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f15058f;
	public static int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f150590;
	public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f150591;
	public static int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f150592;
	public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f150593;
	public static int Widget_Material3_MaterialCalendar_Item = 0x7f150594;
	public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f150595;
	public static int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f150596;
	public static int Widget_Material3_MaterialCalendar_Year = 0x7f150597;
	public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f15059a;
	public static int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f150598;
	public static int Widget_Material3_MaterialCalendar_Year_Today = 0x7f150599;
	public static int Widget_Material3_MaterialDivider = 0x7f15059b;
	public static int Widget_Material3_MaterialDivider_Heavy = 0x7f15059c;
	/**
	 * The nine MaterialTimePicker entries take 0x7f15059d to 0x7f1505a5 in declaration order.
	 */
	public static int Widget_Material3_MaterialTimePicker = 0x7f15059d;
	public static int Widget_Material3_MaterialTimePicker_Button = 0x7f15059e;
	public static int Widget_Material3_MaterialTimePicker_Clock = 0x7f15059f;
	public static int Widget_Material3_MaterialTimePicker_Display = 0x7f1505a0;
	public static int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f1505a1;
	public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f1505a2;
	public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1505a3;
	public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f1505a4;
	public static int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f1505a5;
	public static int Widget_Material3_NavigationRailView = 0x7f1505a6;
	public static int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f1505a7;
	public static int Widget_Material3_NavigationRailView_Badge = 0x7f1505a8;
	public static int Widget_Material3_NavigationView = 0x7f1505a9;
	public static int Widget_Material3_PopupMenu = 0x7f1505aa;
	public static int Widget_Material3_PopupMenu_ContextMenu = 0x7f1505ab;
	public static int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f1505ac;
	public static int Widget_Material3_PopupMenu_Overflow = 0x7f1505ad;
	/**
	 * SearchBar (0x7f1505b0) and SearchBar_Outlined (0x7f1505b1) are declared before
	 * Search_ActionButton_Overflow and Search_Toolbar_Button_Navigation, but come after their
	 * 0x7f1505ae and 0x7f1505af.
	 */
	public static int Widget_Material3_SearchBar = 0x7f1505b0;
	public static int Widget_Material3_SearchBar_Outlined = 0x7f1505b1;
	public static int Widget_Material3_SearchView = 0x7f1505b2;
	public static int Widget_Material3_SearchView_Prefix = 0x7f1505b3;
	public static int Widget_Material3_SearchView_Toolbar = 0x7f1505b4;
	public static int Widget_Material3_Search_ActionButton_Overflow = 0x7f1505ae;
	public static int Widget_Material3_Search_Toolbar_Button_Navigation = 0x7f1505af;
	/**
	 * The four SideSheet entries take 0x7f1505b5 to 0x7f1505b8 in declaration order. Slider,
	 * Snackbar and TabLayout continue to 0x7f1505c2.
	 */
	public static int Widget_Material3_SideSheet = 0x7f1505b5;
	public static int Widget_Material3_SideSheet_Detached = 0x7f1505b6;
	public static int Widget_Material3_SideSheet_Modal = 0x7f1505b7;
	public static int Widget_Material3_SideSheet_Modal_Detached = 0x7f1505b8;
	public static int Widget_Material3_Slider = 0x7f1505b9;
	public static int Widget_Material3_Slider_Label = 0x7f1505ba;
	public static int Widget_Material3_Slider_Legacy = 0x7f1505bb;
	public static int Widget_Material3_Slider_Legacy_Label = 0x7f1505bc;
	public static int Widget_Material3_Snackbar = 0x7f1505bd;
	public static int Widget_Material3_Snackbar_FullWidth = 0x7f1505be;
	public static int Widget_Material3_Snackbar_TextView = 0x7f1505bf;
	public static int Widget_Material3_TabLayout = 0x7f1505c0;
	public static int Widget_Material3_TabLayout_OnSurface = 0x7f1505c1;
	public static int Widget_Material3_TabLayout_Secondary = 0x7f1505c2;
	public static int Widget_Material3_TextInputEditText_FilledBox = 0x7f1505c3;
	public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f1505c4;
	public static int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f1505c5;
	public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1505c6;
	/**
	 * The TextInputLayout entries take 0x7f1505c7 to 0x7f1505ce. Name order and number order agree
	 * here, because the variants differ letter against letter ("Dense" before
	 * "ExposedDropdownMenu"), never letter against underscore.
	 */
	public static int Widget_Material3_TextInputLayout_FilledBox = 0x7f1505c7;
	public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f1505c8;
	public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1505c9;
	public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1505ca;
	public static int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f1505cb;
	public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f1505cc;
	public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1505cd;
	public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1505ce;
	public static int Widget_Material3_Toolbar = 0x7f1505cf;
	public static int Widget_Material3_Toolbar_OnSurface = 0x7f1505d0;
	public static int Widget_Material3_Toolbar_Surface = 0x7f1505d1;
	public static int Widget_Material3_Tooltip = 0x7f1505d2;
	/**
	 * The 126 Widget_MaterialComponents_ fields fill 0x7f1505d3 to 0x7f150650, continuing straight
	 * from the last Widget_Material3_ value, 0x7f1505d2.
	 */
	public static int Widget_MaterialComponents_ActionBar_Primary = 0x7f1505d3;
	public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1505d4;
	public static int Widget_MaterialComponents_ActionBar_Solid = 0x7f1505d5;
	public static int Widget_MaterialComponents_ActionBar_Surface = 0x7f1505d6;
	public static int Widget_MaterialComponents_ActionMode = 0x7f1505d7;
	public static int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1505d8;
	public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1505d9;
	public static int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1505da;
	public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1505db;
	public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1505dc;
	public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1505dd;
	public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1505de;
	public static int Widget_MaterialComponents_Badge = 0x7f1505df;
	public static int Widget_MaterialComponents_BottomAppBar = 0x7f1505e0;
	public static int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1505e1;
	public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1505e2;
	public static int Widget_MaterialComponents_BottomNavigationView = 0x7f1505e3;
	public static int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1505e4;
	public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1505e5;
	public static int Widget_MaterialComponents_BottomSheet = 0x7f1505e6;
	public static int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1505e7;
	public static int Widget_MaterialComponents_Button = 0x7f1505e8;
	public static int Widget_MaterialComponents_Button_Icon = 0x7f1505e9;
	public static int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1505ea;
	public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1505eb;
	public static int Widget_MaterialComponents_Button_TextButton = 0x7f1505ec;
	public static int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1505ed;
	public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1505ee;
	public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1505ef;
	public static int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1505f0;
	public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1505f1;
	public static int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1505f2;
	public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1505f3;
	public static int Widget_MaterialComponents_CardView = 0x7f1505f4;
	public static int Widget_MaterialComponents_CheckedTextView = 0x7f1505f5;
	/**
	 * Holds 0x7f1505fa, after the four Chip_ variants 0x7f1505f6 to 0x7f1505f9 declared below it.
	 */
	public static int Widget_MaterialComponents_ChipGroup = 0x7f1505fa;
	public static int Widget_MaterialComponents_Chip_Action = 0x7f1505f6;
	public static int Widget_MaterialComponents_Chip_Choice = 0x7f1505f7;
	public static int Widget_MaterialComponents_Chip_Entry = 0x7f1505f8;
	public static int Widget_MaterialComponents_Chip_Filter = 0x7f1505f9;
	public static int Widget_MaterialComponents_CircularProgressIndicator = 0x7f1505fb;
	public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f1505fc;
	public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f1505fd;
	public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f1505fe;
	public static int Widget_MaterialComponents_CollapsingToolbar = 0x7f1505ff;
	public static int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f150600;
	public static int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f150601;
	public static int Widget_MaterialComponents_CompoundButton_Switch = 0x7f150602;
	public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f150603;
	public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f150604;
	public static int Widget_MaterialComponents_FloatingActionButton = 0x7f150605;
	public static int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f150606;
	public static int Widget_MaterialComponents_LinearProgressIndicator = 0x7f150607;
	public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f150608;
	public static int Widget_MaterialComponents_MaterialCalendar = 0x7f150609;
	public static int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f15060a;
	/**
	 * The calendar group spans 0x7f150609 to 0x7f150620, twenty-four values. DayOfWeekLabel
	 * (0x60e) and DayTextView (0x60f) come above the Day_ entries (0x60b to 0x60d), and
	 * YearNavigationButton (0x620) comes above the Year_ entries (0x61e, 0x61f).
	 */
	public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f15060e;
	public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f15060f;
	public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f15060b;
	public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f15060c;
	public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f15060d;
	public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f150610;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f150611;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f150612;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f150613;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f150614;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f150615;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f150616;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f150617;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f150618;
	public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f150619;
	public static int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f15061a;
	public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f15061b;
	public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f15061c;
	public static int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f15061d;
	public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f150620;
	public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f15061e;
	public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f15061f;
	public static int Widget_MaterialComponents_MaterialDivider = 0x7f150621;
	/**
	 * The five NavigationRailView entries take 0x7f150622 to 0x7f150626. Colored_Compact (0x624)
	 * precedes Compact (0x625) in both orders.
	 */
	public static int Widget_MaterialComponents_NavigationRailView = 0x7f150622;
	public static int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f150623;
	public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f150624;
	public static int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f150625;
	public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f150626;
	public static int Widget_MaterialComponents_NavigationView = 0x7f150627;
	public static int Widget_MaterialComponents_PopupMenu = 0x7f150628;
	public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f150629;
	public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f15062a;
	public static int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f15062b;
	public static int Widget_MaterialComponents_ProgressIndicator = 0x7f15062c;
	public static int Widget_MaterialComponents_ShapeableImageView = 0x7f15062d;
	public static int Widget_MaterialComponents_Slider = 0x7f15062e;
	public static int Widget_MaterialComponents_Snackbar = 0x7f15062f;
	public static int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f150630;
	public static int Widget_MaterialComponents_Snackbar_TextView = 0x7f150631;
	public static int Widget_MaterialComponents_TabLayout = 0x7f150632;
	public static int Widget_MaterialComponents_TabLayout_Colored = 0x7f150633;
	public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f150634;
	public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f150635;
	public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f150636;
	public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f150637;
	public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f150638;
	/**
	 * The eight TextInputLayout entries take 0x7f150639 to 0x7f150640, ordered the same way as the
	 * Material3 set above: FilledBox before OutlinedBox, Dense before ExposedDropdownMenu.
	 */
	public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f150639;
	public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f15063a;
	public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f15063b;
	public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f15063c;
	public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f15063d;
	public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f15063e;
	public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f15063f;
	public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f150640;
	public static int Widget_MaterialComponents_TextView = 0x7f150641;
	/**
	 * The ten TimePicker entries take 0x7f150642 to 0x7f15064b in declaration order. Toolbar and
	 * Tooltip then continue to 0x7f150650.
	 */
	public static int Widget_MaterialComponents_TimePicker = 0x7f150642;
	public static int Widget_MaterialComponents_TimePicker_Button = 0x7f150643;
	public static int Widget_MaterialComponents_TimePicker_Clock = 0x7f150644;
	public static int Widget_MaterialComponents_TimePicker_Display = 0x7f150645;
	public static int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f150646;
	public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f150647;
	public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f150648;
	public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f150649;
	public static int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f15064a;
	public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f15064b;
	public static int Widget_MaterialComponents_Toolbar = 0x7f15064c;
	public static int Widget_MaterialComponents_Toolbar_Primary = 0x7f15064d;
	public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f15064e;
	public static int Widget_MaterialComponents_Toolbar_Surface = 0x7f15064f;
	public static int Widget_MaterialComponents_Tooltip = 0x7f150650;
	/**
	 * 0x7f150651 is the last Widget_ value. No field here holds any of the 22 values from
	 * 0x7f150652 to 0x7f150667.
	 */
	public static int Widget_Support_CoordinatorLayout = 0x7f150651;
	/**
	 * The lowercase names at the end are declared after every uppercase name, because lowercase
	 * letters sort after uppercase letters and after '_' in character order. Their values run
	 * 0x7f150668 to 0x7f15066f in declaration order.
	 */
	public static int com_facebook_activity_theme = 0x7f150668;
	public static int com_facebook_auth_dialog = 0x7f150669;
	public static int com_facebook_auth_dialog_instructions_textview = 0x7f15066a;
	public static int com_facebook_button = 0x7f15066b;
	public static int com_facebook_button_like = 0x7f15066c;
	public static int com_facebook_button_send = 0x7f15066d;
	public static int com_facebook_button_share = 0x7f15066e;
	public static int com_facebook_loginview_default_style = 0x7f15066f;
	/**
	 * Highest value in the class, 0x7f150670. Like every literal here it is below 0x7fffffff, so
	 * each is a positive int. Subtracting the lowest value, 0x7f150000, gives 0x670 (1648). That
	 * bounds the low half but, given the gaps, does not give the number of fields.
	 */
	public static int tooltip_bubble_text = 0x7f150670;
}
