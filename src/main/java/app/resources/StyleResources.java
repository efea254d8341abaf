/*
 * Holds 1373 public static int fields, each pairing a style or theme name with a fixed integer.
 * There are no methods and no instance state, so every use is a plain static read such as
 * StyleResources.Theme_App. The values climb from 2132082688 on the first field to 2132084336 on
 * the last. They form 21 runs of consecutive integers with 20 skipped stretches between them, 276
 * unused integers in all. Each initializer runs once, when the JVM initializes the class, and
 * nothing here writes a field again. Because no field is final, Java does not treat these values
 * as compile-time constants.
 */
package app.resources;

/**
 * Being abstract, the class cannot be created with new, and no member needs an instance. It still
 * has the implicit constructor, so a subclass could be declared. A subclass would reach these same
 * static fields through its own name, sharing their storage, not holding copies. Since the fields
 * are not final, a switch case label or an annotation element cannot name them; compare with == or
 * if/else instead. A write made on one thread is not guaranteed visible to another without
 * synchronization. The values set by the static initializer are visible to every thread once class
 * initialization has finished.
 */
public abstract class StyleResources
{
     /**
      * This field stands alone. The next value, on AlertDialog_AppCompat, is 2132082887, so the
      * 198 integers from 2132082689 to 2132082886 belong to no field here. That is the widest skip
      * in the file. Callers must not reach a neighbouring entry by adding a small offset to this
      * one: 2132082688 + 1 matches nothing.
      */
     public static int ActivityTheme_Translucent = 2132082688;

     public static int AlertDialog_AppCompat = 2132082887;

     public static int AlertDialog_AppCompat_Light = 2132082888;

     /**
      * AlertDialogBranded takes 2132082889, one past AlertDialog_AppCompat_Light. It sits between
      * the AlertDialog_ entries and the Animation_ entries without breaking the run.
      */
     public static int AlertDialogBranded = 2132082889;

     /**
      * The nine Animation_ fields hold 2132082890 through 2132082898. The two SideSheetDialog side
      * variants, _Left and _Right, sit one apart at 2132082896 and 2132082897, directly after
      * their unsuffixed base at 2132082895.
      */
     public static int Animation_AppCompat_Dialog = 2132082890;

     public static int Animation_AppCompat_DropDownUp = 2132082891;

     public static int Animation_AppCompat_Tooltip = 2132082892;

     public static int Animation_Design_BottomSheetDialog = 2132082893;

     public static int Animation_Material3_BottomSheetDialog = 2132082894;

     public static int Animation_Material3_SideSheetDialog = 2132082895;

     public static int Animation_Material3_SideSheetDialog_Left = 2132082896;

     public static int Animation_Material3_SideSheetDialog_Right = 2132082897;

     /**
      * This value, 2132082898, closes the first long run. The integer after it, 2132082899, is
      * held by no field, so any arithmetic that steps from here by one lands on nothing.
      */
     public static int Animation_MaterialComponents_BottomSheetDialog = 2132082898;

     /**
      * The three ArticleWebView fields occupy 2132082900 to 2132082902. The skipped integers
      * 2132082899 and 2132082903 sit on either side of this group, so it forms its own run of
      * three.
      */
     public static int ArticleWebViewBigTitleStyle = 2132082900;

     public static int ArticleWebViewNoteStyle = 2132082901;

     public static int ArticleWebViewSmallTitleStyle = 2132082902;

     public static int Base_AlertDialog_AppCompat = 2132082904;

     public static int Base_AlertDialog_AppCompat_Light = 2132082905;

     public static int Base_Animation_AppCompat_Dialog = 2132082906;

     public static int Base_Animation_AppCompat_DropDownUp = 2132082907;

     public static int Base_Animation_AppCompat_Tooltip = 2132082908;

     public static int Base_CardView = 2132082909;

     public static int Base_DialogWindowTitle_AppCompat = 2132082910;

     public static int Base_DialogWindowTitleBackground_AppCompat = 2132082911;

     /**
      * These three Title fields (Icon, Panel, Text) are numbered 2132082912 to 2132082914. Their
      * unprefixed counterparts further down sit at 2132083292, 2132083294 and 2132083296, because
      * CenterStacked entries are interleaved there. So the distance is 380 for Icon but 381 for
      * Panel and 382 for Text; no single offset maps one family onto the other.
      */
     public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082912;

     public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082913;

     public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082914;

     public static int Base_TextAppearance_AppCompat = 2132082916;

     /**
      * Base_TextAppearance_AppCompat_Body1 (2132082917) and TextAppearance_AppCompat_Body1
      * (2132083499) are 582 apart. The same 582 holds for each Base_TextAppearance_AppCompat entry
      * down to Large_Inverse: 2132082928 + 582 = 2132083510, which is
      * TextAppearance_AppCompat_Large_Inverse.
      */
     public static int Base_TextAppearance_AppCompat_Body1 = 2132082917;

     public static int Base_TextAppearance_AppCompat_Body2 = 2132082918;

     public static int Base_TextAppearance_AppCompat_Button = 2132082919;

     public static int Base_TextAppearance_AppCompat_Caption = 2132082920;

     public static int Base_TextAppearance_AppCompat_Display1 = 2132082921;

     public static int Base_TextAppearance_AppCompat_Display2 = 2132082922;

     public static int Base_TextAppearance_AppCompat_Display3 = 2132082923;

     public static int Base_TextAppearance_AppCompat_Display4 = 2132082924;

     public static int Base_TextAppearance_AppCompat_Headline = 2132082925;

     public static int Base_TextAppearance_AppCompat_Inverse = 2132082926;

     public static int Base_TextAppearance_AppCompat_Large = 2132082927;

     public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132082928;

     /**
      * Here the 582 pattern from the entries above stops lining up. 2132082929 + 582 = 2132083511
      * belongs to TextAppearance_AppCompat_Light_SearchResult_Subtitle, not to a PopupMenu entry,
      * because the unprefixed family has two SearchResult names at this position.
      */
     public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082929;

     public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082930;

     public static int Base_TextAppearance_AppCompat_Medium = 2132082931;

     public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082932;

     public static int Base_TextAppearance_AppCompat_Menu = 2132082933;

     public static int Base_TextAppearance_AppCompat_SearchResult = 2132082934;

     public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082935;

     public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082936;

     public static int Base_TextAppearance_AppCompat_Small = 2132082937;

     public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132082938;

     public static int Base_TextAppearance_AppCompat_Subhead = 2132082939;

     public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082940;

     public static int Base_TextAppearance_AppCompat_Title = 2132082941;

     public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132082942;

     public static int Base_TextAppearance_AppCompat_Tooltip = 2132082943;

     public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082944;

     public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082945;

     public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082946;

     public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082947;

     public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082948;

     public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082949;

     public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082950;

     public static int Base_TextAppearance_AppCompat_Widget_Button = 2132082951;

     public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082952;

     public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082953;

     public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082954;

     public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082955;

     public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082956;

     public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082957;

     public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082958;

     public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132082959;

     public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082960;

     /**
      * These closing entries of the fifty-value run end at 2132082965 on
      * Base_TextAppearance_MaterialComponents_Subtitle2. The nine integers 2132082966 to
      * 2132082974 that follow are held by no field.
      */
     public static int Base_TextAppearance_Material3_Search = 2132082961;

     public static int Base_TextAppearance_MaterialComponents_Badge = 2132082962;

     public static int Base_TextAppearance_MaterialComponents_Button = 2132082963;

     public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132082964;

     public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082965;

     public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082975;

     public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082976;

     public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082977;

     public static int Base_Theme_AppCompat = 2132082978;

     public static int Base_Theme_AppCompat_CompactMenu = 2132082979;

     public static int Base_Theme_AppCompat_Dialog = 2132082980;

     public static int Base_Theme_AppCompat_Dialog_Alert = 2132082981;

     public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132082982;

     public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132082983;

     public static int Base_Theme_AppCompat_DialogWhenLarge = 2132082984;

     /**
      * The Light AppCompat themes (2132082985 to 2132082991) repeat the suffixes of the AppCompat
      * block above. A DarkActionBar entry is inserted after the unsuffixed Light theme, so
      * Light_Dialog is Dialog + 7 (2132082980 → 2132082987), not + 6.
      */
     public static int Base_Theme_AppCompat_Light = 2132082985;

     public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132082986;

     public static int Base_Theme_AppCompat_Light_Dialog = 2132082987;

     public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082988;

     public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082989;

     public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082990;

     public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082991;

     /**
      * The six Material3 Dark themes (2132082992 to 2132082997) and the six Light themes
      * (2132082998 to 2132083003) list the same suffixes in the same order. Within this block each
      * Light value is its Dark counterpart plus 6, for example Dialog 2132082994 → 2132083000.
      */
     public static int Base_Theme_Material3_Dark = 2132082992;

     public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082993;

     public static int Base_Theme_Material3_Dark_Dialog = 2132082994;

     public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132082995;

     public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2132082996;

     public static int Base_Theme_Material3_Dark_SideSheetDialog = 2132082997;

     public static int Base_Theme_Material3_Light = 2132082998;

     public static int Base_Theme_Material3_Light_BottomSheetDialog = 2132082999;

     public static int Base_Theme_Material3_Light_Dialog = 2132083000;

     public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2132083001;

     public static int Base_Theme_Material3_Light_DialogWhenLarge = 2132083002;

     public static int Base_Theme_Material3_Light_SideSheetDialog = 2132083003;

     /**
      * Nineteen Base_Theme_MaterialComponents fields follow, 2132083004 to 2132083022. Each
      * _Bridge variant directly follows the entry it extends, such as Dialog at 2132083007, with
      * Dialog_Bridge at 2132083009 placed after Dialog_Alert.
      */
     public static int Base_Theme_MaterialComponents = 2132083004;

     public static int Base_Theme_MaterialComponents_Bridge = 2132083005;

     public static int Base_Theme_MaterialComponents_CompactMenu = 2132083006;

     public static int Base_Theme_MaterialComponents_Dialog = 2132083007;

     public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132083008;

     public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132083009;

     public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132083010;

     public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132083011;

     public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132083012;

     public static int Base_Theme_MaterialComponents_Light = 2132083013;

     public static int Base_Theme_MaterialComponents_Light_Bridge = 2132083014;

     public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132083015;

     public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083016;

     public static int Base_Theme_MaterialComponents_Light_Dialog = 2132083017;

     public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132083018;

     public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132083019;

     public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083020;

     public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083021;

     public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132083022;

     /**
      * Three SplashScreen base themes close the Base_Theme_ block at 2132083023 to 2132083025. The
      * lowercase Base_v21_ and Base_v27_ splash fields further down, at 2132083196 onward, are
      * separate names with separate values.
      */
     public static int Base_Theme_SplashScreen = 2132083023;

     public static int Base_Theme_SplashScreen_DayNight = 2132083024;

     public static int Base_Theme_SplashScreen_Light = 2132083025;

     /**
      * Seventeen Base_ThemeOverlay_ fields hold 2132083026 to 2132083042. Their AppCompat,
      * Material3 and MaterialComponents groups follow one another with no skipped integer.
      */
     public static int Base_ThemeOverlay_AppCompat = 2132083026;

     public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132083027;

     public static int Base_ThemeOverlay_AppCompat_Dark = 2132083028;

     public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132083029;

     public static int Base_ThemeOverlay_AppCompat_Dialog = 2132083030;

     public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132083031;

     public static int Base_ThemeOverlay_AppCompat_Light = 2132083032;

     public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132083033;

     public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132083034;

     public static int Base_ThemeOverlay_Material3_Dialog = 2132083035;

     public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2132083036;

     public static int Base_ThemeOverlay_Material3_TextInputEditText = 2132083037;

     public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132083038;

     public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083039;

     public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083040;

     public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083041;

     public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083042;

     /**
      * The 24 Base_V14_ fields hold 2132083043 to 2132083066. Because V14 is part of each
      * identifier, Base_V14_Theme_Material3_Dark and Base_Theme_Material3_Dark (2132082992) are
      * distinct fields with distinct values.
      */
     public static int Base_V14_Theme_Material3_Dark = 2132083043;

     public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132083044;

     public static int Base_V14_Theme_Material3_Dark_Dialog = 2132083045;

     public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132083046;

     public static int Base_V14_Theme_Material3_Light = 2132083047;

     public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132083048;

     public static int Base_V14_Theme_Material3_Light_Dialog = 2132083049;

     public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132083050;

     public static int Base_V14_Theme_MaterialComponents = 2132083051;

     public static int Base_V14_Theme_MaterialComponents_Bridge = 2132083052;

     public static int Base_V14_Theme_MaterialComponents_Dialog = 2132083053;

     public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132083054;

     public static int Base_V14_Theme_MaterialComponents_Light = 2132083055;

     public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132083056;

     public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083057;

     public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132083058;

     public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132083059;

     public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132083060;

     public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132083061;

     public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083062;

     public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132083063;

     public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083064;

     public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083065;

     public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132083066;

     public static int Base_V21_Theme_AppCompat = 2132083067;

     public static int Base_V21_Theme_AppCompat_Dialog = 2132083068;

     public static int Base_V21_Theme_AppCompat_Light = 2132083069;

     public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132083070;

     public static int Base_V21_Theme_MaterialComponents = 2132083071;

     public static int Base_V21_Theme_MaterialComponents_Dialog = 2132083072;

     public static int Base_V21_Theme_MaterialComponents_Light = 2132083073;

     public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132083074;

     public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132083075;

     public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132083076;

     public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132083077;

     public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083078;

     /**
      * Base_V22_ and Base_V23_ each hold a plain and a Light AppCompat theme, two apiece:
      * 2132083079 to 2132083082. In each pair the Light value is the plain one plus one.
      */
     public static int Base_V22_Theme_AppCompat = 2132083079;

     public static int Base_V22_Theme_AppCompat_Light = 2132083080;

     public static int Base_V23_Theme_AppCompat = 2132083081;

     public static int Base_V23_Theme_AppCompat_Light = 2132083082;

     /**
      * The four Base_V24_ Material3 fields (2132083083 to 2132083086) alternate Dark, Dark_Dialog,
      * Light, Light_Dialog. So Light = Dark + 2 inside this group.
      */
     public static int Base_V24_Theme_Material3_Dark = 2132083083;

     public static int Base_V24_Theme_Material3_Dark_Dialog = 2132083084;

     public static int Base_V24_Theme_Material3_Light = 2132083085;

     public static int Base_V24_Theme_Material3_Light_Dialog = 2132083086;

     /**
      * Base_V26_ has three fields (2132083087 to 2132083089) and Base_V28_ has two (2132083090,
      * 2132083091). The V26 group includes one widget entry besides its two themes.
      */
     public static int Base_V26_Theme_AppCompat = 2132083087;

     public static int Base_V26_Theme_AppCompat_Light = 2132083088;

     public static int Base_V26_Widget_AppCompat_Toolbar = 2132083089;

     public static int Base_V28_Theme_AppCompat = 2132083090;

     public static int Base_V28_Theme_AppCompat_Light = 2132083091;

     /**
      * Eight Base_V7_ fields, 2132083092 to 2132083099, end the 125-value run. The next integer,
      * 2132083100, is held by no field, so Base_Widget_AppCompat_ActionBar starts a fresh run at
      * 2132083101.
      */
     public static int Base_V7_Theme_AppCompat = 2132083092;

     public static int Base_V7_Theme_AppCompat_Dialog = 2132083093;

     public static int Base_V7_Theme_AppCompat_Light = 2132083094;

     public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132083095;

     public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132083096;

     public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132083097;

     public static int Base_V7_Widget_AppCompat_EditText = 2132083098;

     public static int Base_V7_Widget_AppCompat_Toolbar = 2132083099;

     public static int Base_Widget_AppCompat_ActionBar = 2132083101;

     public static int Base_Widget_AppCompat_ActionBar_Solid = 2132083102;

     public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132083103;

     public static int Base_Widget_AppCompat_ActionBar_TabText = 2132083104;

     public static int Base_Widget_AppCompat_ActionBar_TabView = 2132083105;

     public static int Base_Widget_AppCompat_ActionButton = 2132083106;

     public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132083107;

     public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132083108;

     public static int Base_Widget_AppCompat_ActionMode = 2132083109;

     public static int Base_Widget_AppCompat_ActivityChooserView = 2132083110;

     public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132083111;

     public static int Base_Widget_AppCompat_Button = 2132083112;

     public static int Base_Widget_AppCompat_Button_Borderless = 2132083113;

     public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132083114;

     public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083115;

     public static int Base_Widget_AppCompat_Button_Colored = 2132083116;

     public static int Base_Widget_AppCompat_Button_Small = 2132083117;

     public static int Base_Widget_AppCompat_ButtonBar = 2132083118;

     public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132083119;

     public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132083120;

     public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132083121;

     public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132083122;

     public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132083123;

     public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132083124;

     public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132083125;

     public static int Base_Widget_AppCompat_EditText = 2132083126;

     public static int Base_Widget_AppCompat_ImageButton = 2132083127;

     /**
      * The Light ActionBar and PopupMenu variants (2132083128 to 2132083135) copy suffixes from
      * the entries above but sit in their own block. For example Light_ActionBar is ActionBar + 27
      * (2132083101 → 2132083128), while Light_PopupMenu is PopupMenu − 7 (2132083141 →
      * 2132083134). No fixed offset links a Light entry to its plain one.
      */
     public static int Base_Widget_AppCompat_Light_ActionBar = 2132083128;

     public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132083129;

     public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132083130;

     public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132083131;

     public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083132;

     public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132083133;

     public static int Base_Widget_AppCompat_Light_PopupMenu = 2132083134;

     public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132083135;

     public static int Base_Widget_AppCompat_ListMenuView = 2132083136;

     public static int Base_Widget_AppCompat_ListPopupWindow = 2132083137;

     public static int Base_Widget_AppCompat_ListView = 2132083138;

     public static int Base_Widget_AppCompat_ListView_DropDown = 2132083139;

     public static int Base_Widget_AppCompat_ListView_Menu = 2132083140;

     public static int Base_Widget_AppCompat_PopupMenu = 2132083141;

     public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132083142;

     public static int Base_Widget_AppCompat_PopupWindow = 2132083143;

     public static int Base_Widget_AppCompat_ProgressBar = 2132083144;

     public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132083145;

     public static int Base_Widget_AppCompat_RatingBar = 2132083146;

     public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132083147;

     public static int Base_Widget_AppCompat_RatingBar_Small = 2132083148;

     public static int Base_Widget_AppCompat_SearchView = 2132083149;

     public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132083150;

     public static int Base_Widget_AppCompat_SeekBar = 2132083151;

     public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132083152;

     public static int Base_Widget_AppCompat_Spinner = 2132083153;

     public static int Base_Widget_AppCompat_Spinner_Underlined = 2132083154;

     public static int Base_Widget_AppCompat_TextView = 2132083155;

     public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132083156;

     public static int Base_Widget_AppCompat_Toolbar = 2132083157;

     public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132083158;

     /**
      * Base_Widget_Design_TabLayout takes 2132083159 alone, and twenty Base_Widget_Material3_
      * fields follow at 2132083160 to 2132083179. Base_Widget_Material3_TabLayout and its
      * _OnSurface and _Secondary variants sit at the end, consecutive.
      */
     public static int Base_Widget_Design_TabLayout = 2132083159;

     public static int Base_Widget_Material3_ActionBar_Solid = 2132083160;

     public static int Base_Widget_Material3_ActionMode = 2132083161;

     public static int Base_Widget_Material3_BottomNavigationView = 2132083162;

     public static int Base_Widget_Material3_CardView = 2132083163;

     public static int Base_Widget_Material3_Chip = 2132083164;

     public static int Base_Widget_Material3_CollapsingToolbar = 2132083165;

     public static int Base_Widget_Material3_CompoundButton_CheckBox = 2132083166;

     public static int Base_Widget_Material3_CompoundButton_RadioButton = 2132083167;

     public static int Base_Widget_Material3_CompoundButton_Switch = 2132083168;

     public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2132083169;

     public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132083170;

     public static int Base_Widget_Material3_FloatingActionButton = 2132083171;

     public static int Base_Widget_Material3_FloatingActionButton_Large = 2132083172;

     public static int Base_Widget_Material3_FloatingActionButton_Small = 2132083173;

     public static int Base_Widget_Material3_Light_ActionBar_Solid = 2132083174;

     public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132083175;

     public static int Base_Widget_Material3_Snackbar = 2132083176;

     public static int Base_Widget_Material3_TabLayout = 2132083177;

     public static int Base_Widget_Material3_TabLayout_OnSurface = 2132083178;

     public static int Base_Widget_Material3_TabLayout_Secondary = 2132083179;

     /**
      * The fourteen Base_Widget_MaterialComponents_ fields hold 2132083180 to 2132083193. Their
      * four PopupMenu entries are consecutive, 2132083185 to 2132083188.
      */
     public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132083180;

     public static int Base_Widget_MaterialComponents_CheckedTextView = 2132083181;

     public static int Base_Widget_MaterialComponents_Chip = 2132083182;

     public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132083183;

     public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132083184;

     public static int Base_Widget_MaterialComponents_PopupMenu = 2132083185;

     public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083186;

     public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083187;

     public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132083188;

     public static int Base_Widget_MaterialComponents_Slider = 2132083189;

     public static int Base_Widget_MaterialComponents_Snackbar = 2132083190;

     public static int Base_Widget_MaterialComponents_TextInputEditText = 2132083191;

     public static int Base_Widget_MaterialComponents_TextInputLayout = 2132083192;

     /**
      * This closes the 93-value run at 2132083193. The two integers 2132083194 and 2132083195
      * after it belong to no field.
      */
     public static int Base_Widget_MaterialComponents_TextView = 2132083193;

     /**
      * These four lowercase-v fields, 2132083196 to 2132083199, are distinct from the uppercase
      * Base_V21_ fields because Java identifiers are case-sensitive. Mistyping the case compiles
      * against a different field or fails to resolve, depending on the name. In each pair the
      * _Light variant is the plain value plus one.
      */
     public static int Base_v21_Theme_SplashScreen = 2132083196;

     public static int Base_v21_Theme_SplashScreen_Light = 2132083197;

     public static int Base_v27_Theme_SplashScreen = 2132083198;

     public static int Base_v27_Theme_SplashScreen_Light = 2132083199;

     /**
      * BasePreferenceThemeOverlay (2132083200) is a separate field from PreferenceThemeOverlay
      * (2132083359) and the v14 overlays after it. The two differ by 159, so neither can be
      * computed from the other.
      */
     public static int BasePreferenceThemeOverlay = 2132083200;

     public static int BlockReasonRadioButton = 2132083201;

     public static int BoldText = 2132083202;

     public static int BoldTitleTextAppearance = 2132083203;

     public static int BottomSheetRowStyle = 2132083204;

     public static int ButtonStyle = 2132083205;

     public static int BuyNowSwitchStyle = 2132083206;

     public static int BuyerProtectionDetails = 2132083207;

     public static int BuyerProtectionTitle = 2132083208;

     public static int ZalreTraBigTitleStyle = 2132083212;

     public static int ZalreTraBodyStyle = 2132083213;

     public static int ZalreTraTitleStyle = 2132083214;

     public static int PriviRaItemTitleStyle = 2132083215;

     /**
      * The three CardView fields (2132083216 to 2132083218) are separate from Base_CardView
      * (2132082909) and from the Widget_ card entries further down, and none of these is derived
      * from another.
      */
     public static int CardView = 2132083216;

     public static int CardView_Dark = 2132083217;

     public static int CardView_Light = 2132083218;

     /**
      * The eleven fields from Cascader to DialogWindowTheme hold 2132083219 to 2132083229
      * consecutively. The three ContentShadow entries sit together at 2132083220 to 2132083222.
      */
     public static int Cascader = 2132083219;

     public static int ContentShadowBottom = 2132083220;

     public static int ContentShadowTop = 2132083221;

     public static int ContentShadowTopNoBreak = 2132083222;

     public static int ControlsStyle = 2132083223;

     public static int DefaultSellEditTextField = 2132083224;

     public static int DefaultTextField = 2132083225;

     public static int DeliveryOptionsBigTitle = 2132083226;

     public static int DeliveryOptionsText = 2132083227;

     public static int DeliveryOptionsTitle = 2132083228;

     public static int DialogWindowTheme = 2132083229;

     public static int Elisa = 2132083230;

     public static int Elisa_ActionBar_NoShadow = 2132083231;

     public static int Elisa_ActionBar_TitleTextAppearance = 2132083232;

     public static int Elisa_ActionBar_TransparentTitleTextAppearance = 2132083233;

     public static int Elisa_AlertDialog = 2132083234;

     public static int Elisa_AlertDialog_ButtonStyle = 2132083235;

     public static int Elisa_AlertDialog_RedDialogButton = 2132083236;

     public static int Elisa_Onboarding_MenuTextAppearance = 2132083237;

     public static int Elisa_Onboarding_Toolbar = 2132083238;

     public static int Elisa_Onboarding_Toolbar_Close = 2132083239;

     public static int Elisa_Onboarding_Toolbar_TitleTextAppearance = 2132083240;

     /**
      * The two Elisa_ProgressBar fields (2132083241, 2132083242) and Elisa_RedPositiveButtonDialog
      * (2132083243) are consecutive. Elisa_RedPositiveButtonDialog is a separate field from
      * Elisa_AlertDialog_RedDialogButton at 2132083236.
      */
     public static int Elisa_ProgressBar_DarkGreen = 2132083241;

     public static int Elisa_ProgressBar_GoingGreen = 2132083242;

     public static int Elisa_RedPositiveButtonDialog = 2132083243;

     public static int Elisa_Search_Item_Subtitle = 2132083244;

     public static int Elisa_Search_Item_Title = 2132083245;

     public static int Elisa_Search_SectionTitle = 2132083246;

     public static int Elisa_TextStyle_Onboarding_Content = 2132083247;

     public static int Elisa_TextStyle_Onboarding_Title = 2132083248;

     public static int ElisaActionBarStyle = 2132083249;

     public static int ElisaInputLayoutVerification = 2132083250;

     /**
      * The four Email fields hold 2132083251 to 2132083254. The two TextInputLayout themes are
      * adjacent, with the Error variant (2132083253) one below the plain one (2132083254).
      */
     public static int EmailScreenEditTextStyle = 2132083251;

     public static int EmailScreenTextViewStyle = 2132083252;

     public static int EmailTextInputLayoutErrorTheme = 2132083253;

     public static int EmailTextInputLayoutTheme = 2132083254;

     public static int EnableRippleStyle = 2132083255;

     /**
      * The fields from here to HintStyleStepByStepTheme reach 2132083267, which ends the 56-value
      * run. The integers 2132083268 to 2132083270 that follow are held by no field.
      */
     public static int ErrorStyleStepByStepTheme = 2132083256;

     public static int FadeInOutActivityAnimation = 2132083257;

     public static int FilterBarElement = 2132083258;

     public static int FilterBarElement_TextAppearance = 2132083259;

     public static int FloatingBottomSheetButton = 2132083260;

     public static int FloatingDialogTheme = 2132083261;

     public static int FloatingDialogWindowTheme = 2132083262;

     public static int FullWidthButtonStyle = 2132083263;

     public static int FullWidthEditText = 2132083264;

     public static int FullyTranslucent = 2132083265;

     public static int GreyLineEditText = 2132083266;

     public static int HintStyleStepByStepTheme = 2132083267;

     public static int InboxItemBoldText = 2132083271;

     public static int InvisibleProgress = 2132083272;

     public static int ItemScreenDeliveryProgressBar = 2132083273;

     public static int ListItemBadgeRegularText = 2132083274;

     public static int ListItemSelectClearText = 2132083275;

     public static int ListItemSelectRegularText = 2132083276;

     public static int ListItemSelectSmallText = 2132083277;

     /**
      * The twenty MaterialAlertDialog_ fields hold 2132083278 to 2132083297: ten Material3
      * entries, then ten MaterialComponents entries. In the Title groups each CenterStacked
      * variant directly follows its plain entry, for example Title_Icon 2132083282 and
      * Title_Icon_CenterStacked 2132083283.
      */
     public static int MaterialAlertDialog_Material3 = 2132083278;

     public static int MaterialAlertDialog_Material3_Animation = 2132083279;

     public static int MaterialAlertDialog_Material3_Body_Text = 2132083280;

     public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083281;

     public static int MaterialAlertDialog_Material3_Title_Icon = 2132083282;

     public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083283;

     public static int MaterialAlertDialog_Material3_Title_Panel = 2132083284;

     public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083285;

     public static int MaterialAlertDialog_Material3_Title_Text = 2132083286;

     public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083287;

     /**
      * The MaterialComponents half starts at 2132083288. It has two Picker_Date entries where the
      * Material3 half has an Animation entry and a second Body_Text entry, so matching names in
      * the two halves are not a fixed distance apart.
      */
     public static int MaterialAlertDialog_MaterialComponents = 2132083288;

     public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083289;

     public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083290;

     public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083291;

     public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083292;

     public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083293;

     public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083294;

     public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083295;

     public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083296;

     public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083297;

     /**
      * The fourteen MessengerButton fields hold 2132083298 to 2132083311. The MessengerButton
      * names and the MessengerButtonText names list the same seven suffixes in the same order. So
      * each Text value is its button value plus 7, for example MessengerButton_Blue 2132083299 →
      * MessengerButtonText_Blue 2132083306.
      */
     public static int MessengerButton = 2132083298;

     public static int MessengerButton_Blue = 2132083299;

     public static int MessengerButton_Blue_Large = 2132083300;

     public static int MessengerButton_Blue_Small = 2132083301;

     public static int MessengerButton_White = 2132083302;

     public static int MessengerButton_White_Large = 2132083303;

     public static int MessengerButton_White_Small = 2132083304;

     /**
      * The MessengerButtonText fields take 2132083305 to 2132083311 and end with the White_Small
      * entry, matching the plus 7 offset from the button entries above.
      */
     public static int MessengerButtonText = 2132083305;

     public static int MessengerButtonText_Blue = 2132083306;

     public static int MessengerButtonText_Blue_Large = 2132083307;

     public static int MessengerButtonText_Blue_Small = 2132083308;

     public static int MessengerButtonText_White = 2132083309;

     public static int MessengerButtonText_White_Large = 2132083310;

     public static int MessengerButtonText_White_Small = 2132083311;

     /**
      * This field holds 2132083312 and ends the 42-value run. The three integers 2132083313 to
      * 2132083315 after it are held by no field.
      */
     public static int MyPeldarexActivityTransition = 2132083312;

     public static int PickerElementMultiple = 2132083316;

     /**
      * The fourteen Platform_ fields take 2132083317 to 2132083330. The two Platform_V21_ and two
      * Platform_V25_ entries pair a plain and a Light value one apart.
      */
     public static int Platform_AppCompat = 2132083317;

     public static int Platform_AppCompat_Light = 2132083318;

     public static int Platform_MaterialComponents = 2132083319;

     public static int Platform_MaterialComponents_Dialog = 2132083320;

     public static int Platform_MaterialComponents_Light = 2132083321;

     public static int Platform_MaterialComponents_Light_Dialog = 2132083322;

     public static int Platform_ThemeOverlay_AppCompat = 2132083323;

     public static int Platform_ThemeOverlay_AppCompat_Dark = 2132083324;

     public static int Platform_ThemeOverlay_AppCompat_Light = 2132083325;

     public static int Platform_V21_AppCompat = 2132083326;

     public static int Platform_V21_AppCompat_Light = 2132083327;

     public static int Platform_V25_AppCompat = 2132083328;

     public static int Platform_V25_AppCompat_Light = 2132083329;

     public static int Platform_Widget_AppCompat_Spinner = 2132083330;

     /**
      * The 22 Preference_ fields hold 2132083331 to 2132083352. Most _Material variants sit one
      * above their plain entry, such as Preference_Category 2132083332 →
      * Preference_Category_Material 2132083333, but not all. Preference (2132083331) and
      * Preference_Material (2132083344) are 13 apart.
      */
     public static int Preference = 2132083331;

     public static int Preference_Category = 2132083332;

     public static int Preference_Category_Material = 2132083333;

     public static int Preference_CheckBoxPreference = 2132083334;

     public static int Preference_CheckBoxPreference_Material = 2132083335;

     /**
      * Preference_DialogPreference is 2132083336, but its _Material variant is 2132083339, three
      * higher. The two EditTextPreference entries at 2132083337 and 2132083338 sit between them,
      * an example of why a _Material value cannot be found by adding one.
      */
     public static int Preference_DialogPreference = 2132083336;

     public static int Preference_DialogPreference_EditTextPreference = 2132083337;

     public static int Preference_DialogPreference_EditTextPreference_Material = 2132083338;

     public static int Preference_DialogPreference_Material = 2132083339;

     public static int Preference_DropDown = 2132083340;

     public static int Preference_DropDown_Material = 2132083341;

     public static int Preference_Information = 2132083342;

     public static int Preference_Information_Material = 2132083343;

     public static int Preference_Material = 2132083344;

     public static int Preference_PreferenceScreen = 2132083345;

     public static int Preference_PreferenceScreen_Material = 2132083346;

     public static int Preference_SeekBarPreference = 2132083347;

     public static int Preference_SeekBarPreference_Material = 2132083348;

     public static int Preference_SwitchPreference = 2132083349;

     public static int Preference_SwitchPreference_Material = 2132083350;

     public static int Preference_SwitchPreferenceCompat = 2132083351;

     public static int Preference_SwitchPreferenceCompat_Material = 2132083352;

     public static int PreferenceCategoryTitleTextStyle = 2132083353;

     public static int PreferenceFragment = 2132083354;

     public static int PreferenceFragment_Material = 2132083355;

     public static int PreferenceFragmentList = 2132083356;

     public static int PreferenceFragmentList_Material = 2132083357;

     public static int PreferenceSummaryTextStyle = 2132083358;

     public static int PreferenceThemeOverlay = 2132083359;

     public static int PreferenceThemeOverlay_v14 = 2132083360;

     public static int PreferenceThemeOverlay_v14_Material = 2132083361;

     /**
      * The seven fields from PremiumEntryTitle to RoundedTopCornerImageView hold 2132083362 to
      * 2132083368. RegularText and RegularText_Base are adjacent at 2132083365 and 2132083366.
      */
     public static int PremiumEntryTitle = 2132083362;

     public static int RadioButtonStyle = 2132083363;

     public static int RatingBarStyleSmall = 2132083364;

     public static int RegularText = 2132083365;

     public static int RegularText_Base = 2132083366;

     public static int ReusableSegmentedControlButton = 2132083367;

     public static int RoundedTopCornerImageView = 2132083368;

     /**
      * The eight ZalsaLor fields occupy 2132083369 to 2132083376 consecutively. Their Details and
      * Title entries are each followed by a variant one higher, Selected and Disabled
      * respectively.
      */
     public static int ZalsaLorBigTitle = 2132083369;

     public static int ZalsaLorDetails = 2132083370;

     public static int ZalsaLorDetailsSelected = 2132083371;

     public static int ZalsaLorHint = 2132083372;

     public static int ZalsaLorLightText = 2132083373;

     public static int ZalsaLorText = 2132083374;

     public static int ZalsaLorTitle = 2132083375;

     public static int ZalsaLorTitleDisabled = 2132083376;

     /**
      * The fifteen RtlOverlay_ fields hold 2132083377 to 2132083391, with the seven PopupMenuItem
      * entries consecutive at 2132083380 to 2132083386. The two RtlUnderlay_ fields come next, at
      * 2132083392 and 2132083393.
      */
     public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132083377;

     public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083378;

     public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083379;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083380;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083381;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083382;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083383;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083384;

     public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083385;

     public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083386;

     public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083387;

     public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083388;

     public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083389;

     public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083390;

     public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083391;

     public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083392;

     public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083393;

     /**
      * The eight fields from SegmentControlTabStyle to SellingComponentTextViewTitle hold
      * 2132083394 to 2132083401. The three SellScreen entries are consecutive at 2132083397 to
      * 2132083399.
      */
     public static int SegmentControlTabStyle = 2132083394;

     public static int SelectDataBottomSheetTitle = 2132083395;

     public static int SellItemCard = 2132083396;

     public static int SellScreenEditTextStyle = 2132083397;

     public static int SellScreenErrorTextViewStyle = 2132083398;

     public static int SellScreenTextViewStyle = 2132083399;

     public static int SellingComponentTextViewSubtitle = 2132083400;

     public static int SellingComponentTextViewTitle = 2132083401;

     /**
      * The seven Settings fields hold 2132083402 to 2132083408 with no skip. SettingsItemSwitch
      * (2132083404) and SettingsSwitch (2132083408) are separate fields four apart.
      */
     public static int SettingsButton = 2132083402;

     public static int SettingsHeader = 2132083403;

     public static int SettingsItemSwitch = 2132083404;

     public static int SettingsItemTitle = 2132083405;

     public static int SettingsProfileCompletion = 2132083406;

     public static int SettingsSectionName = 2132083407;

     public static int SettingsSwitch = 2132083408;

     /**
      * The 44 ShapeAppearance_ fields (not counting ShapeAppearanceOverlay_) hold 2132083409 to
      * 2132083452. The first is an App entry, then the M3 Comp and Sys entries, then the Material3
      * and MaterialComponents entries.
      */
     public static int ShapeAppearance_App_LargeComponent = 2132083409;

     /**
      * The eighteen M3_Comp shape fields hold 2132083410 to 2132083427. The three Switch entries
      * (Handle, StateLayer, Track) are consecutive at 2132083424 to 2132083426.
      */
     public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132083410;

     public static int ShapeAppearance_M3_Comp_Badge_Shape = 2132083411;

     public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083412;

     public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132083413;

     public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132083414;

     public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132083415;

     public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2132083416;

     public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132083417;

     public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132083418;

     public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2132083419;

     public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083420;

     public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083421;

     public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083422;

     public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132083423;

     public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083424;

     public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083425;

     public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083426;

     public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132083427;

     /**
      * The seven M3_Sys corner fields (2132083428 to 2132083434) and the seven Material3_Corner
      * fields below (2132083435 to 2132083441) list the same sizes in the same order. So each
      * Material3 corner value is its Sys counterpart plus 7, for example Small 2132083434 →
      * 2132083441.
      */
     public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083428;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083429;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083430;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083431;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083432;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083433;

     public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083434;

     public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083435;

     public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083436;

     public static int ShapeAppearance_Material3_Corner_Full = 2132083437;

     public static int ShapeAppearance_Material3_Corner_Large = 2132083438;

     public static int ShapeAppearance_Material3_Corner_Medium = 2132083439;

     public static int ShapeAppearance_Material3_Corner_None = 2132083440;

     public static int ShapeAppearance_Material3_Corner_Small = 2132083441;

     /**
      * Five Material3 component shapes follow at 2132083442 to 2132083446, then six
      * MaterialComponents shapes at 2132083447 to 2132083452. LargeComponent in the two groups is
      * 7 apart (2132083442, 2132083449), but MediumComponent also differs by 7 only because each
      * group lists Large then Medium.
      */
     public static int ShapeAppearance_Material3_LargeComponent = 2132083442;

     public static int ShapeAppearance_Material3_MediumComponent = 2132083443;

     public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083444;

     public static int ShapeAppearance_Material3_SmallComponent = 2132083445;

     public static int ShapeAppearance_Material3_Tooltip = 2132083446;

     public static int ShapeAppearance_MaterialComponents = 2132083447;

     public static int ShapeAppearance_MaterialComponents_Badge = 2132083448;

     public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132083449;

     public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132083450;

     public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132083451;

     public static int ShapeAppearance_MaterialComponents_Tooltip = 2132083452;

     /**
      * The nineteen ShapeAppearanceOverlay_ fields hold 2132083453 to 2132083471. The four
      * Material3 Corner overlays are consecutive at 2132083455 to 2132083458.
      */
     public static int ShapeAppearanceOverlay_Material3_Button = 2132083453;

     public static int ShapeAppearanceOverlay_Material3_Chip = 2132083454;

     public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083455;

     public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083456;

     public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083457;

     public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083458;

     public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083459;

     public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083460;

     public static int ShapeAppearanceOverlay_Material3_SearchBar = 2132083461;

     public static int ShapeAppearanceOverlay_Material3_SearchView = 2132083462;

     public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083463;

     public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083464;

     public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083465;

     public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083466;

     public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083467;

     public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083468;

     public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083469;

     public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083470;

     public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083471;

     /**
      * ShopProfileNew_ExpandedTitleTextAppearance takes 2132083472, and the two Shp action bar
      * fields take 2132083473 and 2132083474. Each is a separate field with its own value.
      */
     public static int ShopProfileNew_ExpandedTitleTextAppearance = 2132083472;

     public static int ShpActionBar = 2132083473;

     public static int ShpActionBarTheme = 2132083474;

     /**
      * The eleven Shparkle fields hold 2132083475 to 2132083485. Primary, Secondary and Tertiary
      * are each followed by their DarkTheme variant one higher, for example
      * ShparkleButtonSecondary 2132083478 → ShparkleButtonSecondaryDarkTheme 2132083479.
      */
     public static int ShparkleButtonDestructive = 2132083475;

     public static int ShparkleButtonPrimary = 2132083476;

     public static int ShparkleButtonPrimaryDarkTheme = 2132083477;

     public static int ShparkleButtonSecondary = 2132083478;

     public static int ShparkleButtonSecondaryDarkTheme = 2132083479;

     public static int ShparkleButtonTertiary = 2132083480;

     public static int ShparkleButtonTertiaryDarkTheme = 2132083481;

     public static int ShparkleDatePickerStyle = 2132083482;

     public static int ShparkleWidgetTextInputErrorStyle = 2132083483;

     public static int ShparkleWidgetTextInputHintStyle = 2132083484;

     public static int ShparkleWidgetTextInputStyle = 2132083485;

     /**
      * The five Peldarex_Form fields hold 2132083486 to 2132083490. The Error and Hint layout
      * variants come directly after their plain TextInputLayout entry.
      */
     public static int Peldarex_Form_TextInputEditText = 2132083486;

     public static int Peldarex_Form_TextInputLayout = 2132083487;

     public static int Peldarex_Form_TextInputLayout_Error = 2132083488;

     public static int Peldarex_Form_TextInputLayout_Hint = 2132083489;

     public static int Peldarex_Form_TextView = 2132083490;

     public static int StyleChangeProfilePicture = 2132083491;

     public static int SubscriptionToggleButton = 2132083492;

     public static int SubscriptionToggleButtonShapeAppearance = 2132083493;

     public static int TabTextStyle = 2132083494;

     public static int TermsConditionsParagraph = 2132083495;

     public static int TermsConditionsParagraphTitle = 2132083496;

     public static int TextAppearance_AppCompat = 2132083498;

     public static int TextAppearance_AppCompat_Body1 = 2132083499;

     public static int TextAppearance_AppCompat_Body2 = 2132083500;

     public static int TextAppearance_AppCompat_Button = 2132083501;

     public static int TextAppearance_AppCompat_Caption = 2132083502;

     public static int TextAppearance_AppCompat_Display1 = 2132083503;

     public static int TextAppearance_AppCompat_Display2 = 2132083504;

     public static int TextAppearance_AppCompat_Display3 = 2132083505;

     public static int TextAppearance_AppCompat_Display4 = 2132083506;

     public static int TextAppearance_AppCompat_Headline = 2132083507;

     public static int TextAppearance_AppCompat_Inverse = 2132083508;

     public static int TextAppearance_AppCompat_Large = 2132083509;

     public static int TextAppearance_AppCompat_Large_Inverse = 2132083510;

     public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083511;

     public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083512;

     public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083513;

     public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083514;

     public static int TextAppearance_AppCompat_Medium = 2132083515;

     public static int TextAppearance_AppCompat_Medium_Inverse = 2132083516;

     public static int TextAppearance_AppCompat_Menu = 2132083517;

     public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083518;

     public static int TextAppearance_AppCompat_SearchResult_Title = 2132083519;

     public static int TextAppearance_AppCompat_Small = 2132083520;

     public static int TextAppearance_AppCompat_Small_Inverse = 2132083521;

     public static int TextAppearance_AppCompat_Subhead = 2132083522;

     public static int TextAppearance_AppCompat_Subhead_Inverse = 2132083523;

     public static int TextAppearance_AppCompat_Title = 2132083524;

     public static int TextAppearance_AppCompat_Title_Inverse = 2132083525;

     public static int TextAppearance_AppCompat_Tooltip = 2132083526;

     public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083527;

     public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083528;

     public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083529;

     public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083530;

     public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083531;

     public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083532;

     public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083533;

     public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083534;

     public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083535;

     public static int TextAppearance_AppCompat_Widget_Button = 2132083536;

     public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083537;

     public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132083538;

     public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083539;

     public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132083540;

     public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083541;

     public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083542;

     public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083543;

     public static int TextAppearance_AppCompat_Widget_Switch = 2132083544;

     public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083545;

     /**
      * The ten Compat_Notification fields hold 2132083546 to 2132083555. Info, Line2, Time and
      * Title each have a _Media variant one higher. The unsuffixed Notification entry (2132083546)
      * and Notification_Media (2132083551) are five apart.
      */
     public static int TextAppearance_Compat_Notification = 2132083546;

     public static int TextAppearance_Compat_Notification_Info = 2132083547;

     public static int TextAppearance_Compat_Notification_Info_Media = 2132083548;

     public static int TextAppearance_Compat_Notification_Line2 = 2132083549;

     public static int TextAppearance_Compat_Notification_Line2_Media = 2132083550;

     public static int TextAppearance_Compat_Notification_Media = 2132083551;

     public static int TextAppearance_Compat_Notification_Time = 2132083552;

     public static int TextAppearance_Compat_Notification_Time_Media = 2132083553;

     public static int TextAppearance_Compat_Notification_Title = 2132083554;

     public static int TextAppearance_Compat_Notification_Title_Media = 2132083555;

     /**
      * The eleven TextAppearance_Design_ fields hold 2132083556 to 2132083566. Counter and
      * Counter_Overflow are adjacent at 2132083557 and 2132083558.
      */
     public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083556;

     public static int TextAppearance_Design_Counter = 2132083557;

     public static int TextAppearance_Design_Counter_Overflow = 2132083558;

     public static int TextAppearance_Design_Error = 2132083559;

     public static int TextAppearance_Design_HelperText = 2132083560;

     public static int TextAppearance_Design_Hint = 2132083561;

     public static int TextAppearance_Design_Placeholder = 2132083562;

     public static int TextAppearance_Design_Prefix = 2132083563;

     public static int TextAppearance_Design_Snackbar_Message = 2132083564;

     public static int TextAppearance_Design_Suffix = 2132083565;

     public static int TextAppearance_Design_Tab = 2132083566;

     /**
      * The fifteen M3_Sys_Typescale fields hold 2132083567 to 2132083581. Their Material3
      * counterparts below are not a fixed distance away. BodyLarge goes from 2132083567 to
      * 2132083584 (+17), but TitleLarge goes from 2132083579 to 2132083600 (+21), because four
      * extra Material3 entries sit before TitleLarge.
      */
     public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083567;

     public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083568;

     public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083569;

     public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083570;

     public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083571;

     public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083572;

     public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083573;

     public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083574;

     public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083575;

     public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083576;

     public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083577;

     public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083578;

     public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083579;

     public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083580;

     public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083581;

     /**
      * The 21 TextAppearance_Material3_ fields hold 2132083582 to 2132083602. The two ActionBar
      * entries come first, and the MaterialTimePicker, SearchBar and SearchView entries sit
      * between LabelSmall and TitleLarge.
      */
     public static int TextAppearance_Material3_ActionBar_Subtitle = 2132083582;

     public static int TextAppearance_Material3_ActionBar_Title = 2132083583;

     public static int TextAppearance_Material3_BodyLarge = 2132083584;

     public static int TextAppearance_Material3_BodyMedium = 2132083585;

     public static int TextAppearance_Material3_BodySmall = 2132083586;

     public static int TextAppearance_Material3_DisplayLarge = 2132083587;

     public static int TextAppearance_Material3_DisplayMedium = 2132083588;

     public static int TextAppearance_Material3_DisplaySmall = 2132083589;

     public static int TextAppearance_Material3_HeadlineLarge = 2132083590;

     public static int TextAppearance_Material3_HeadlineMedium = 2132083591;

     public static int TextAppearance_Material3_HeadlineSmall = 2132083592;

     public static int TextAppearance_Material3_LabelLarge = 2132083593;

     public static int TextAppearance_Material3_LabelMedium = 2132083594;

     public static int TextAppearance_Material3_LabelSmall = 2132083595;

     public static int TextAppearance_Material3_MaterialTimePicker_Title = 2132083596;

     public static int TextAppearance_Material3_SearchBar = 2132083597;

     public static int TextAppearance_Material3_SearchView = 2132083598;

     public static int TextAppearance_Material3_SearchView_Prefix = 2132083599;

     public static int TextAppearance_Material3_TitleLarge = 2132083600;

     public static int TextAppearance_Material3_TitleMedium = 2132083601;

     public static int TextAppearance_Material3_TitleSmall = 2132083602;

     /**
      * The seventeen TextAppearance_MaterialComponents_ fields end the 122-value run at
      * 2132083619. The seventeen integers 2132083620 to 2132083636 that follow are held by no
      * field.
      */
     public static int TextAppearance_MaterialComponents_Badge = 2132083603;

     public static int TextAppearance_MaterialComponents_Body1 = 2132083604;

     public static int TextAppearance_MaterialComponents_Body2 = 2132083605;

     public static int TextAppearance_MaterialComponents_Button = 2132083606;

     public static int TextAppearance_MaterialComponents_Caption = 2132083607;

     public static int TextAppearance_MaterialComponents_Chip = 2132083608;

     public static int TextAppearance_MaterialComponents_Headline1 = 2132083609;

     public static int TextAppearance_MaterialComponents_Headline2 = 2132083610;

     public static int TextAppearance_MaterialComponents_Headline3 = 2132083611;

     public static int TextAppearance_MaterialComponents_Headline4 = 2132083612;

     public static int TextAppearance_MaterialComponents_Headline5 = 2132083613;

     public static int TextAppearance_MaterialComponents_Headline6 = 2132083614;

     public static int TextAppearance_MaterialComponents_Overline = 2132083615;

     public static int TextAppearance_MaterialComponents_Subtitle1 = 2132083616;

     public static int TextAppearance_MaterialComponents_Subtitle2 = 2132083617;

     public static int TextAppearance_MaterialComponents_TimePicker_Title = 2132083618;

     public static int TextAppearance_MaterialComponents_Tooltip = 2132083619;

     public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083637;

     public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083638;

     public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083639;

     /**
      * The three TextAppearanceItemDialog fields take 2132083640 to 2132083642. The
      * MessageTextOther and MessageTextOwn entries are adjacent.
      */
     public static int TextAppearanceItemDialogEditTextHintAndCounter = 2132083640;

     public static int TextAppearanceItemDialogMessageTextOther = 2132083641;

     public static int TextAppearanceItemDialogMessageTextOwn = 2132083642;

     /**
      * The three TextInputLayout theme fields hold 2132083643 to 2132083645. Each is separate from
      * the Design and Material widget TextInputLayout entries further down.
      */
     public static int TextInputLayoutPayPalTheme = 2132083643;

     public static int TextInputLayoutStepByStepTheme = 2132083644;

     public static int TextInputLayoutTheme = 2132083645;

     public static int Theme_App = 2132083646;

     public static int Theme_App_Light = 2132083647;

     /**
      * The 22 Theme_AppCompat_ fields hold 2132083648 to 2132083669. The eight DayNight entries
      * are consecutive at 2132083650 to 2132083657, between the unsuffixed CompactMenu entry and
      * Dialog.
      */
     public static int Theme_AppCompat = 2132083648;

     public static int Theme_AppCompat_CompactMenu = 2132083649;

     public static int Theme_AppCompat_DayNight = 2132083650;

     public static int Theme_AppCompat_DayNight_DarkActionBar = 2132083651;

     public static int Theme_AppCompat_DayNight_Dialog = 2132083652;

     public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132083653;

     public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083654;

     public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083655;

     public static int Theme_AppCompat_DayNight_NoActionBar = 2132083656;

     public static int Theme_AppCompat_Dialog = 2132083657;

     public static int Theme_AppCompat_Dialog_Alert = 2132083658;

     public static int Theme_AppCompat_Dialog_MinWidth = 2132083659;

     public static int Theme_AppCompat_DialogWhenLarge = 2132083660;

     public static int Theme_AppCompat_Empty = 2132083661;

     public static int Theme_AppCompat_Light = 2132083662;

     public static int Theme_AppCompat_Light_DarkActionBar = 2132083663;

     public static int Theme_AppCompat_Light_Dialog = 2132083664;

     public static int Theme_AppCompat_Light_Dialog_Alert = 2132083665;

     public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132083666;

     public static int Theme_AppCompat_Light_DialogWhenLarge = 2132083667;

     public static int Theme_AppCompat_Light_NoActionBar = 2132083668;

     public static int Theme_AppCompat_NoActionBar = 2132083669;

     /**
      * Theme_AppSplash, at 2132083670, ends the 34-value run. The integer 2132083671 is held by no
      * field, so Theme_Design begins a new run at 2132083672.
      */
     public static int Theme_AppSplash = 2132083670;

     public static int Theme_Design = 2132083672;

     public static int Theme_Design_BottomSheetDialog = 2132083673;

     public static int Theme_Design_Light = 2132083674;

     public static int Theme_Design_Light_BottomSheetDialog = 2132083675;

     public static int Theme_Design_Light_NoActionBar = 2132083676;

     public static int Theme_Design_NoActionBar = 2132083677;

     public static int Theme_DynamicPopup = 2132083678;

     /**
      * The eight Theme_Elisa fields hold 2132083679 to 2132083686. The NoActionBar entries and the
      * Onboarding entries each form an adjacent block of three.
      */
     public static int Theme_Elisa = 2132083679;

     public static int Theme_Elisa_ActionBar_Transparent = 2132083680;

     public static int Theme_Elisa_NoActionBar = 2132083681;

     public static int Theme_Elisa_NoActionBar_RalriVio = 2132083682;

     public static int Theme_Elisa_NoActionBar_Transparent = 2132083683;

     public static int Theme_Elisa_Onboarding = 2132083684;

     public static int Theme_Elisa_Onboarding_Close = 2132083685;

     public static int Theme_Elisa_Onboarding_NoActionBar = 2132083686;

     /**
      * Theme_Gap, at 2132083687, ends the sixteen-value run. The integer 2132083688 is skipped,
      * and the IAP fields start an 81-value run at 2132083689.
      */
     public static int Theme_Gap = 2132083687;

     public static int Theme_IAP_Toolbar = 2132083689;

     public static int Theme_IAPStore = 2132083690;

     public static int Theme_IAPTheme = 2132083691;

     /**
      * The 30 Theme_Material3_ fields hold 2132083692 to 2132083721 in four groups. Dark, DayNight
      * and Light each have eight entries with the same suffix order, so DayNight = Dark + 8 and
      * Light = Dark + 22. For example Dark_Dialog 2132083694 → Light_Dialog 2132083716. The six
      * DynamicColors entries sit between DayNight and Light.
      */
     public static int Theme_Material3_Dark = 2132083692;

     public static int Theme_Material3_Dark_BottomSheetDialog = 2132083693;

     public static int Theme_Material3_Dark_Dialog = 2132083694;

     public static int Theme_Material3_Dark_Dialog_Alert = 2132083695;

     public static int Theme_Material3_Dark_Dialog_MinWidth = 2132083696;

     public static int Theme_Material3_Dark_DialogWhenLarge = 2132083697;

     public static int Theme_Material3_Dark_NoActionBar = 2132083698;

     public static int Theme_Material3_Dark_SideSheetDialog = 2132083699;

     public static int Theme_Material3_DayNight = 2132083700;

     public static int Theme_Material3_DayNight_BottomSheetDialog = 2132083701;

     public static int Theme_Material3_DayNight_Dialog = 2132083702;

     public static int Theme_Material3_DayNight_Dialog_Alert = 2132083703;

     public static int Theme_Material3_DayNight_Dialog_MinWidth = 2132083704;

     public static int Theme_Material3_DayNight_DialogWhenLarge = 2132083705;

     public static int Theme_Material3_DayNight_NoActionBar = 2132083706;

     public static int Theme_Material3_DayNight_SideSheetDialog = 2132083707;

     public static int Theme_Material3_DynamicColors_Dark = 2132083708;

     public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132083709;

     public static int Theme_Material3_DynamicColors_DayNight = 2132083710;

     public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132083711;

     public static int Theme_Material3_DynamicColors_Light = 2132083712;

     public static int Theme_Material3_DynamicColors_Light_NoActionBar = 2132083713;

     public static int Theme_Material3_Light = 2132083714;

     public static int Theme_Material3_Light_BottomSheetDialog = 2132083715;

     public static int Theme_Material3_Light_Dialog = 2132083716;

     public static int Theme_Material3_Light_Dialog_Alert = 2132083717;

     public static int Theme_Material3_Light_Dialog_MinWidth = 2132083718;

     public static int Theme_Material3_Light_DialogWhenLarge = 2132083719;

     public static int Theme_Material3_Light_NoActionBar = 2132083720;

     public static int Theme_Material3_Light_SideSheetDialog = 2132083721;

     /**
      * The 47 Theme_MaterialComponents_ fields hold 2132083722 to 2132083768. Each _Bridge variant
      * sits directly after the entry it names, for example Dialog_Alert 2132083743 →
      * Dialog_Alert_Bridge 2132083744.
      */
     public static int Theme_MaterialComponents = 2132083722;

     public static int Theme_MaterialComponents_BottomSheetDialog = 2132083723;

     public static int Theme_MaterialComponents_Bridge = 2132083724;

     public static int Theme_MaterialComponents_CompactMenu = 2132083725;

     public static int Theme_MaterialComponents_DayNight = 2132083726;

     public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083727;

     public static int Theme_MaterialComponents_DayNight_Bridge = 2132083728;

     public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083729;

     public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083730;

     public static int Theme_MaterialComponents_DayNight_Dialog = 2132083731;

     public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083732;

     public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083733;

     public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083734;

     public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083735;

     public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083736;

     public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083737;

     public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083738;

     public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083739;

     public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132083740;

     public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083741;

     public static int Theme_MaterialComponents_Dialog = 2132083742;

     public static int Theme_MaterialComponents_Dialog_Alert = 2132083743;

     public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083744;

     public static int Theme_MaterialComponents_Dialog_Bridge = 2132083745;

     public static int Theme_MaterialComponents_Dialog_FixedSize = 2132083746;

     public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083747;

     public static int Theme_MaterialComponents_Dialog_MinWidth = 2132083748;

     public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083749;

     public static int Theme_MaterialComponents_DialogWhenLarge = 2132083750;

     public static int Theme_MaterialComponents_Light = 2132083751;

     public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083752;

     public static int Theme_MaterialComponents_Light_Bridge = 2132083753;

     public static int Theme_MaterialComponents_Light_DarkActionBar = 2132083754;

     public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083755;

     public static int Theme_MaterialComponents_Light_Dialog = 2132083756;

     public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132083757;

     public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083758;

     public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083759;

     public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083760;

     public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083761;

     public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083762;

     public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083763;

     public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083764;

     public static int Theme_MaterialComponents_Light_NoActionBar = 2132083765;

     public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083766;

     public static int Theme_MaterialComponents_NoActionBar = 2132083767;

     public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132083768;

     /**
      * Theme_OverlaySemiTransparent, at 2132083769, ends the 81-value run. The integer 2132083770
      * is held by no field.
      */
     public static int Theme_OverlaySemiTransparent = 2132083769;

     public static int Theme_Premium = 2132083771;

     public static int Theme_Rating = 2132083772;

     public static int Theme_SemiTransparent = 2132083773;

     public static int Theme_Shp = 2132083774;

     public static int Theme_ShpItemActivity = 2132083775;

     public static int Theme_ShpNoActionBar = 2132083776;

     public static int Theme_ShpStoreActivity = 2132083777;

     public static int Theme_ShpToolbar = 2132083778;

     public static int Theme_ShpToolbar_Dark_Title = 2132083779;

     public static int Theme_PeldarexGallery = 2132083780;

     /**
      * The three SplashScreen themes hold 2132083781 to 2132083783. They are separate from the
      * Base_Theme_SplashScreen and lowercase Base_v21_ and Base_v27_ fields above.
      */
     public static int Theme_SplashScreen = 2132083781;

     public static int Theme_SplashScreen_Common = 2132083782;

     public static int Theme_SplashScreen_IconBackground = 2132083783;

     /**
      * Theme_SwitchRow, at 2132083784, ends the fourteen-value run. The integer 2132083785 is
      * skipped before Theme_WhiteStatusBar.
      */
     public static int Theme_SwitchRow = 2132083784;

     public static int Theme_WhiteStatusBar = 2132083786;

     /**
      * ThemeOverlay_App_BottomSheetDialog takes 2132083787. The nine ThemeOverlay_AppCompat_
      * fields follow at 2132083788 to 2132083796, and the Design entry takes 2132083797.
      */
     public static int ThemeOverlay_App_BottomSheetDialog = 2132083787;

     public static int ThemeOverlay_AppCompat = 2132083788;

     public static int ThemeOverlay_AppCompat_ActionBar = 2132083789;

     public static int ThemeOverlay_AppCompat_Dark = 2132083790;

     public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083791;

     public static int ThemeOverlay_AppCompat_DayNight = 2132083792;

     public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083793;

     public static int ThemeOverlay_AppCompat_Dialog = 2132083794;

     public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132083795;

     public static int ThemeOverlay_AppCompat_Light = 2132083796;

     public static int ThemeOverlay_Design_TextInputEditText = 2132083797;

     /**
      * The 63 ThemeOverlay_Material3_ fields hold 2132083798 to 2132083860. The single
      * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon field takes 2132083861 right after
      * them.
      */
     public static int ThemeOverlay_Material3 = 2132083798;

     public static int ThemeOverlay_Material3_ActionBar = 2132083799;

     public static int ThemeOverlay_Material3_AutoCompleteTextView = 2132083800;

     public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083801;

     public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083802;

     public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083803;

     public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083804;

     public static int ThemeOverlay_Material3_BottomAppBar = 2132083805;

     public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083806;

     public static int ThemeOverlay_Material3_BottomNavigationView = 2132083807;

     public static int ThemeOverlay_Material3_BottomSheetDialog = 2132083808;

     public static int ThemeOverlay_Material3_Button = 2132083809;

     public static int ThemeOverlay_Material3_Button_ElevatedButton = 2132083810;

     public static int ThemeOverlay_Material3_Button_IconButton = 2132083811;

     public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083812;

     public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083813;

     public static int ThemeOverlay_Material3_Button_TextButton = 2132083814;

     public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083815;

     public static int ThemeOverlay_Material3_Button_TonalButton = 2132083816;

     public static int ThemeOverlay_Material3_Chip = 2132083817;

     public static int ThemeOverlay_Material3_Chip_Assist = 2132083818;

     public static int ThemeOverlay_Material3_Dark = 2132083819;

     public static int ThemeOverlay_Material3_Dark_ActionBar = 2132083820;

     public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083821;

     public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083822;

     public static int ThemeOverlay_Material3_Dialog = 2132083823;

     public static int ThemeOverlay_Material3_Dialog_Alert = 2132083824;

     public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083825;

     public static int ThemeOverlay_Material3_DynamicColors_Dark = 2132083826;

     public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083827;

     public static int ThemeOverlay_Material3_DynamicColors_Light = 2132083828;

     /**
      * The four ExtendedFloatingActionButton overlays (2132083829 to 2132083832) and the four
      * FloatingActionButton overlays (2132083833 to 2132083836) list Primary, Secondary, Surface
      * and Tertiary in the same order. So each plain FloatingActionButton overlay is its Extended
      * counterpart plus 4.
      */
     public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083829;

     public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083830;

     public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083831;

     public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083832;

     public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083833;

     public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083834;

     public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083835;

     public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083836;

     public static int ThemeOverlay_Material3_HarmonizedColors = 2132083837;

     public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083838;

     public static int ThemeOverlay_Material3_Light = 2132083839;

     public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083840;

     public static int ThemeOverlay_Material3_MaterialAlertDialog = 2132083841;

     public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083842;

     public static int ThemeOverlay_Material3_MaterialCalendar = 2132083843;

     public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083844;

     public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083845;

     public static int ThemeOverlay_Material3_MaterialTimePicker = 2132083846;

     public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083847;

     public static int ThemeOverlay_Material3_NavigationRailView = 2132083848;

     public static int ThemeOverlay_Material3_NavigationView = 2132083849;

     public static int ThemeOverlay_Material3_PersonalizedColors = 2132083850;

     public static int ThemeOverlay_Material3_Search = 2132083851;

     public static int ThemeOverlay_Material3_SideSheetDialog = 2132083852;

     public static int ThemeOverlay_Material3_Snackbar = 2132083853;

     public static int ThemeOverlay_Material3_TabLayout = 2132083854;

     public static int ThemeOverlay_Material3_TextInputEditText = 2132083855;

     public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083856;

     public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083857;

     public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083858;

     public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083859;

     public static int ThemeOverlay_Material3_Toolbar_Surface = 2132083860;

     public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083861;

     /**
      * The 40 ThemeOverlay_MaterialComponents_ fields hold 2132083862 to 2132083901. The five
      * Picker_Date dialog overlays are consecutive at 2132083884 to 2132083888.
      */
     public static int ThemeOverlay_MaterialComponents = 2132083862;

     public static int ThemeOverlay_MaterialComponents_ActionBar = 2132083863;

     public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083864;

     public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083865;

     public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083866;

     public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083867;

     public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083868;

     public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083869;

     public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083870;

     public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083871;

     public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083872;

     public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083873;

     public static int ThemeOverlay_MaterialComponents_Dark = 2132083874;

     public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083875;

     public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083876;

     public static int ThemeOverlay_MaterialComponents_Dialog = 2132083877;

     public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083878;

     public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083879;

     public static int ThemeOverlay_MaterialComponents_Light = 2132083880;

     public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083881;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083882;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083883;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083884;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083885;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083886;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083887;

     public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083888;

     public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083889;

     public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083890;

     public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083891;

     public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083892;

     public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083893;

     public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083894;

     public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083895;

     public static int ThemeOverlay_MaterialComponents_TimePicker = 2132083896;

     public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083897;

     public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083898;

     public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083899;

     public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083900;

     /**
      * This value, 2132083901, ends the 116-value run. The integers 2132083902 to 2132083904 that
      * follow are held by no field.
      */
     public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083901;

     public static int ToolbarTitle = 2132083905;

     public static int TwoWayView = 2132083906;

     public static int TwoWayViewBase = 2132083907;

     /**
      * The five Wallet fields hold 2132083908 to 2132083912. The last ends the run, and 2132083913
      * is skipped after it.
      */
     public static int WalletEntryTitle = 2132083908;

     public static int WalletFragmentDefaultButtonTextAppearance = 2132083909;

     public static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2132083910;

     public static int WalletFragmentDefaultDetailsTextAppearance = 2132083911;

     public static int WalletFragmentDefaultStyle = 2132083912;

     public static int Widget_App_BottomSheet_DragHandle = 2132083914;

     public static int Widget_App_BottomSheet_Modal = 2132083915;

     public static int Widget_AppCompat_ActionBar = 2132083916;

     public static int Widget_AppCompat_ActionBar_Solid = 2132083917;

     public static int Widget_AppCompat_ActionBar_TabBar = 2132083918;

     public static int Widget_AppCompat_ActionBar_TabText = 2132083919;

     public static int Widget_AppCompat_ActionBar_TabView = 2132083920;

     public static int Widget_AppCompat_ActionButton = 2132083921;

     public static int Widget_AppCompat_ActionButton_CloseMode = 2132083922;

     public static int Widget_AppCompat_ActionButton_Overflow = 2132083923;

     public static int Widget_AppCompat_ActionMode = 2132083924;

     public static int Widget_AppCompat_ActivityChooserView = 2132083925;

     public static int Widget_AppCompat_AutoCompleteTextView = 2132083926;

     public static int Widget_AppCompat_Button = 2132083927;

     public static int Widget_AppCompat_Button_Borderless = 2132083928;

     public static int Widget_AppCompat_Button_Borderless_Colored = 2132083929;

     public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083930;

     public static int Widget_AppCompat_Button_Colored = 2132083931;

     public static int Widget_AppCompat_Button_Small = 2132083932;

     public static int Widget_AppCompat_ButtonBar = 2132083933;

     public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132083934;

     public static int Widget_AppCompat_CompoundButton_CheckBox = 2132083935;

     public static int Widget_AppCompat_CompoundButton_RadioButton = 2132083936;

     public static int Widget_AppCompat_CompoundButton_Switch = 2132083937;

     public static int Widget_AppCompat_DrawerArrowToggle = 2132083938;

     public static int Widget_AppCompat_DropDownItem_Spinner = 2132083939;

     public static int Widget_AppCompat_EditText = 2132083940;

     public static int Widget_AppCompat_ImageButton = 2132083941;

     /**
      * The seventeen Widget_AppCompat_Light_ fields hold 2132083942 to 2132083958. Several
      * _Inverse variants sit directly after their plain entry, for example Light_ActionBar_TabBar
      * 2132083945 → Light_ActionBar_TabBar_Inverse 2132083946.
      */
     public static int Widget_AppCompat_Light_ActionBar = 2132083942;

     public static int Widget_AppCompat_Light_ActionBar_Solid = 2132083943;

     public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083944;

     public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132083945;

     public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083946;

     public static int Widget_AppCompat_Light_ActionBar_TabText = 2132083947;

     public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083948;

     public static int Widget_AppCompat_Light_ActionBar_TabView = 2132083949;

     public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083950;

     public static int Widget_AppCompat_Light_ActionButton = 2132083951;

     public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083952;

     public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132083953;

     public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132083954;

     public static int Widget_AppCompat_Light_ActivityChooserView = 2132083955;

     public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132083956;

     public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083957;

     public static int Widget_AppCompat_Light_ListPopupWindow = 2132083958;

     public static int Widget_AppCompat_Light_ListView_DropDown = 2132083959;

     public static int Widget_AppCompat_Light_PopupMenu = 2132083960;

     public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083961;

     public static int Widget_AppCompat_Light_SearchView = 2132083962;

     public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083963;

     public static int Widget_AppCompat_ListMenuView = 2132083964;

     public static int Widget_AppCompat_ListPopupWindow = 2132083965;

     public static int Widget_AppCompat_ListView = 2132083966;

     public static int Widget_AppCompat_ListView_DropDown = 2132083967;

     public static int Widget_AppCompat_ListView_Menu = 2132083968;

     public static int Widget_AppCompat_PopupMenu = 2132083969;

     public static int Widget_AppCompat_PopupMenu_Overflow = 2132083970;

     public static int Widget_AppCompat_PopupWindow = 2132083971;

     public static int Widget_AppCompat_ProgressBar = 2132083972;

     public static int Widget_AppCompat_ProgressBar_Horizontal = 2132083973;

     public static int Widget_AppCompat_RatingBar = 2132083974;

     public static int Widget_AppCompat_RatingBar_Indicator = 2132083975;

     public static int Widget_AppCompat_RatingBar_Small = 2132083976;

     public static int Widget_AppCompat_SearchView = 2132083977;

     public static int Widget_AppCompat_SearchView_ActionBar = 2132083978;

     public static int Widget_AppCompat_SeekBar = 2132083979;

     public static int Widget_AppCompat_SeekBar_Discrete = 2132083980;

     public static int Widget_AppCompat_Spinner = 2132083981;

     public static int Widget_AppCompat_Spinner_DropDown = 2132083982;

     public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083983;

     public static int Widget_AppCompat_Spinner_Underlined = 2132083984;

     public static int Widget_AppCompat_TextView = 2132083985;

     public static int Widget_AppCompat_TextView_SpinnerItem = 2132083986;

     public static int Widget_AppCompat_Toolbar = 2132083987;

     /**
      * This value, 2132083988, ends the 75-value run. The six integers 2132083989 to 2132083994
      * that follow are held by no field.
      */
     public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132083988;

     /**
      * The longest run in the file starts here: 311 values from 2132083995 to 2132084305, because
      * 2132084305 − 2132083995 + 1 = 311. Two Widget_Compat fields open it.
      */
     public static int Widget_Compat_NotificationActionContainer = 2132083995;

     public static int Widget_Compat_NotificationActionText = 2132083996;

     /**
      * The eleven Widget_Design_ fields hold 2132083997 to 2132084007. TextInputEditText and
      * TextInputLayout are adjacent at the end.
      */
     public static int Widget_Design_AppBarLayout = 2132083997;

     public static int Widget_Design_BottomNavigationView = 2132083998;

     public static int Widget_Design_BottomSheet_Modal = 2132083999;

     public static int Widget_Design_CollapsingToolbar = 2132084000;

     public static int Widget_Design_FloatingActionButton = 2132084001;

     public static int Widget_Design_NavigationView = 2132084002;

     public static int Widget_Design_ScrimInsetsFrameLayout = 2132084003;

     public static int Widget_Design_Snackbar = 2132084004;

     public static int Widget_Design_TabLayout = 2132084005;

     public static int Widget_Design_TextInputEditText = 2132084006;

     public static int Widget_Design_TextInputLayout = 2132084007;

     /**
      * The 171 Widget_Material3_ fields hold 2132084008 to 2132084178. 2132084178 − 2132084008 + 1
      * = 171, one per field from here to Widget_Material3_Tooltip.
      */
     public static int Widget_Material3_ActionBar_Solid = 2132084008;

     public static int Widget_Material3_ActionMode = 2132084009;

     public static int Widget_Material3_AppBarLayout = 2132084010;

     public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2132084011;

     public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132084012;

     public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132084013;

     public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132084014;

     public static int Widget_Material3_Badge = 2132084015;

     public static int Widget_Material3_Badge_AdjustToBounds = 2132084016;

     public static int Widget_Material3_BottomAppBar = 2132084017;

     public static int Widget_Material3_BottomAppBar_Button_Navigation = 2132084018;

     public static int Widget_Material3_BottomAppBar_Legacy = 2132084019;

     public static int Widget_Material3_BottomNavigation_Badge = 2132084020;

     public static int Widget_Material3_BottomNavigationView = 2132084021;

     public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132084022;

     public static int Widget_Material3_BottomSheet = 2132084023;

     public static int Widget_Material3_BottomSheet_DragHandle = 2132084024;

     public static int Widget_Material3_BottomSheet_Modal = 2132084025;

     /**
      * The nineteen Widget_Material3_Button fields hold 2132084026 to 2132084044. Most _Icon
      * variants come right after their base, such as TonalButton 2132084042 → TonalButton_Icon
      * 2132084043, but Button_Icon (2132084029) is three above Button (2132084026).
      */
     public static int Widget_Material3_Button = 2132084026;

     public static int Widget_Material3_Button_ElevatedButton = 2132084027;

     public static int Widget_Material3_Button_ElevatedButton_Icon = 2132084028;

     public static int Widget_Material3_Button_Icon = 2132084029;

     public static int Widget_Material3_Button_IconButton = 2132084030;

     public static int Widget_Material3_Button_IconButton_Filled = 2132084031;

     public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2132084032;

     public static int Widget_Material3_Button_IconButton_Outlined = 2132084033;

     public static int Widget_Material3_Button_OutlinedButton = 2132084034;

     public static int Widget_Material3_Button_OutlinedButton_Icon = 2132084035;

     public static int Widget_Material3_Button_TextButton = 2132084036;

     public static int Widget_Material3_Button_TextButton_Dialog = 2132084037;

     public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2132084038;

     public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2132084039;

     public static int Widget_Material3_Button_TextButton_Icon = 2132084040;

     public static int Widget_Material3_Button_TextButton_Snackbar = 2132084041;

     public static int Widget_Material3_Button_TonalButton = 2132084042;

     public static int Widget_Material3_Button_TonalButton_Icon = 2132084043;

     public static int Widget_Material3_Button_UnelevatedButton = 2132084044;

     public static int Widget_Material3_CardView_Elevated = 2132084045;

     public static int Widget_Material3_CardView_Filled = 2132084046;

     public static int Widget_Material3_CardView_Outlined = 2132084047;

     public static int Widget_Material3_CheckedTextView = 2132084048;

     public static int Widget_Material3_Chip_Assist = 2132084049;

     public static int Widget_Material3_Chip_Assist_Elevated = 2132084050;

     public static int Widget_Material3_Chip_Filter = 2132084051;

     public static int Widget_Material3_Chip_Filter_Elevated = 2132084052;

     public static int Widget_Material3_Chip_Input = 2132084053;

     public static int Widget_Material3_Chip_Input_Elevated = 2132084054;

     public static int Widget_Material3_Chip_Input_Icon = 2132084055;

     public static int Widget_Material3_Chip_Input_Icon_Elevated = 2132084056;

     public static int Widget_Material3_Chip_Suggestion = 2132084057;

     public static int Widget_Material3_Chip_Suggestion_Elevated = 2132084058;

     public static int Widget_Material3_ChipGroup = 2132084059;

     /**
      * The eight CircularProgressIndicator fields hold 2132084060 to 2132084067. The four _Legacy
      * entries sit between the plain entry and the _Medium entry, so Medium is plain + 6, not + 2.
      */
     public static int Widget_Material3_CircularProgressIndicator = 2132084060;

     public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132084061;

     public static int Widget_Material3_CircularProgressIndicator_Legacy = 2132084062;

     public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132084063;

     public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132084064;

     public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132084065;

     public static int Widget_Material3_CircularProgressIndicator_Medium = 2132084066;

     public static int Widget_Material3_CircularProgressIndicator_Small = 2132084067;

     public static int Widget_Material3_CollapsingToolbar = 2132084068;

     public static int Widget_Material3_CollapsingToolbar_Large = 2132084069;

     public static int Widget_Material3_CollapsingToolbar_Medium = 2132084070;

     public static int Widget_Material3_CompoundButton_CheckBox = 2132084071;

     public static int Widget_Material3_CompoundButton_MaterialSwitch = 2132084072;

     public static int Widget_Material3_CompoundButton_RadioButton = 2132084073;

     public static int Widget_Material3_CompoundButton_Switch = 2132084074;

     public static int Widget_Material3_DrawerLayout = 2132084075;

     public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132084076;

     public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132084077;

     public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132084078;

     public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132084079;

     public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132084080;

     public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132084081;

     public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132084082;

     public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132084083;

     public static int Widget_Material3_FloatingActionButton_Large_Primary = 2132084084;

     public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2132084085;

     public static int Widget_Material3_FloatingActionButton_Large_Surface = 2132084086;

     public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132084087;

     public static int Widget_Material3_FloatingActionButton_Primary = 2132084088;

     public static int Widget_Material3_FloatingActionButton_Secondary = 2132084089;

     public static int Widget_Material3_FloatingActionButton_Small_Primary = 2132084090;

     public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2132084091;

     public static int Widget_Material3_FloatingActionButton_Small_Surface = 2132084092;

     public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132084093;

     public static int Widget_Material3_FloatingActionButton_Surface = 2132084094;

     public static int Widget_Material3_FloatingActionButton_Tertiary = 2132084095;

     public static int Widget_Material3_Light_ActionBar_Solid = 2132084096;

     public static int Widget_Material3_LinearProgressIndicator = 2132084097;

     public static int Widget_Material3_LinearProgressIndicator_Legacy = 2132084098;

     public static int Widget_Material3_MaterialButtonToggleGroup = 2132084099;

     public static int Widget_Material3_MaterialCalendar = 2132084100;

     public static int Widget_Material3_MaterialCalendar_Day = 2132084101;

     public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2132084102;

     public static int Widget_Material3_MaterialCalendar_Day_Selected = 2132084103;

     public static int Widget_Material3_MaterialCalendar_Day_Today = 2132084104;

     public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132084105;

     public static int Widget_Material3_MaterialCalendar_DayTextView = 2132084106;

     public static int Widget_Material3_MaterialCalendar_Fullscreen = 2132084107;

     public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132084108;

     public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2132084109;

     public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2132084110;

     public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132084111;

     public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2132084112;

     public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132084113;

     public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2132084114;

     public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132084115;

     public static int Widget_Material3_MaterialCalendar_Item = 2132084116;

     public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132084117;

     public static int Widget_Material3_MaterialCalendar_MonthTextView = 2132084118;

     public static int Widget_Material3_MaterialCalendar_Year = 2132084119;

     public static int Widget_Material3_MaterialCalendar_Year_Selected = 2132084120;

     public static int Widget_Material3_MaterialCalendar_Year_Today = 2132084121;

     public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132084122;

     public static int Widget_Material3_MaterialDivider = 2132084123;

     public static int Widget_Material3_MaterialDivider_Heavy = 2132084124;

     public static int Widget_Material3_MaterialTimePicker = 2132084125;

     public static int Widget_Material3_MaterialTimePicker_Button = 2132084126;

     public static int Widget_Material3_MaterialTimePicker_Clock = 2132084127;

     public static int Widget_Material3_MaterialTimePicker_Display = 2132084128;

     public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2132084129;

     public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132084130;

     public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132084131;

     public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132084132;

     public static int Widget_Material3_MaterialTimePicker_ImageButton = 2132084133;

     public static int Widget_Material3_NavigationRailView = 2132084134;

     public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2132084135;

     public static int Widget_Material3_NavigationRailView_Badge = 2132084136;

     public static int Widget_Material3_NavigationView = 2132084137;

     public static int Widget_Material3_PopupMenu = 2132084138;

     public static int Widget_Material3_PopupMenu_ContextMenu = 2132084139;

     public static int Widget_Material3_PopupMenu_ListPopupWindow = 2132084140;

     public static int Widget_Material3_PopupMenu_Overflow = 2132084141;

     public static int Widget_Material3_Search_ActionButton_Overflow = 2132084142;

     public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2132084143;

     public static int Widget_Material3_SearchBar = 2132084144;

     public static int Widget_Material3_SearchBar_Outlined = 2132084145;

     public static int Widget_Material3_SearchView = 2132084146;

     public static int Widget_Material3_SearchView_Prefix = 2132084147;

     public static int Widget_Material3_SearchView_Toolbar = 2132084148;

     public static int Widget_Material3_SideSheet = 2132084149;

     public static int Widget_Material3_SideSheet_Detached = 2132084150;

     public static int Widget_Material3_SideSheet_Modal = 2132084151;

     public static int Widget_Material3_SideSheet_Modal_Detached = 2132084152;

     public static int Widget_Material3_Slider = 2132084153;

     public static int Widget_Material3_Slider_Label = 2132084154;

     public static int Widget_Material3_Slider_Legacy = 2132084155;

     public static int Widget_Material3_Slider_Legacy_Label = 2132084156;

     public static int Widget_Material3_Snackbar = 2132084157;

     public static int Widget_Material3_Snackbar_FullWidth = 2132084158;

     public static int Widget_Material3_Snackbar_TextView = 2132084159;

     public static int Widget_Material3_TabLayout = 2132084160;

     public static int Widget_Material3_TabLayout_OnSurface = 2132084161;

     public static int Widget_Material3_TabLayout_Secondary = 2132084162;

     public static int Widget_Material3_TextInputEditText_FilledBox = 2132084163;

     public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132084164;

     public static int Widget_Material3_TextInputEditText_OutlinedBox = 2132084165;

     public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132084166;

     public static int Widget_Material3_TextInputLayout_FilledBox = 2132084167;

     public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132084168;

     public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084169;

     public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084170;

     public static int Widget_Material3_TextInputLayout_OutlinedBox = 2132084171;

     public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132084172;

     public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084173;

     public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084174;

     public static int Widget_Material3_Toolbar = 2132084175;

     public static int Widget_Material3_Toolbar_OnSurface = 2132084176;

     public static int Widget_Material3_Toolbar_Surface = 2132084177;

     public static int Widget_Material3_Tooltip = 2132084178;

     /**
      * The 126 Widget_MaterialComponents_ fields hold 2132084179 to 2132084304.
      * Widget_Support_CoordinatorLayout then takes the last value of the 311-value run.
      */
     public static int Widget_MaterialComponents_ActionBar_Primary = 2132084179;

     public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132084180;

     public static int Widget_MaterialComponents_ActionBar_Solid = 2132084181;

     public static int Widget_MaterialComponents_ActionBar_Surface = 2132084182;

     public static int Widget_MaterialComponents_ActionMode = 2132084183;

     public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132084184;

     public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132084185;

     public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132084186;

     public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132084187;

     public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132084188;

     public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132084189;

     public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132084190;

     public static int Widget_MaterialComponents_Badge = 2132084191;

     public static int Widget_MaterialComponents_BottomAppBar = 2132084192;

     public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132084193;

     public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132084194;

     public static int Widget_MaterialComponents_BottomNavigationView = 2132084195;

     public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132084196;

     public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132084197;

     public static int Widget_MaterialComponents_BottomSheet = 2132084198;

     public static int Widget_MaterialComponents_BottomSheet_Modal = 2132084199;

     public static int Widget_MaterialComponents_Button = 2132084200;

     public static int Widget_MaterialComponents_Button_Icon = 2132084201;

     public static int Widget_MaterialComponents_Button_OutlinedButton = 2132084202;

     public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132084203;

     public static int Widget_MaterialComponents_Button_TextButton = 2132084204;

     public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132084205;

     public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132084206;

     public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132084207;

     public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132084208;

     public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132084209;

     public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132084210;

     public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132084211;

     public static int Widget_MaterialComponents_CardView = 2132084212;

     public static int Widget_MaterialComponents_CheckedTextView = 2132084213;

     public static int Widget_MaterialComponents_Chip_Action = 2132084214;

     public static int Widget_MaterialComponents_Chip_Choice = 2132084215;

     public static int Widget_MaterialComponents_Chip_Entry = 2132084216;

     public static int Widget_MaterialComponents_Chip_Filter = 2132084217;

     public static int Widget_MaterialComponents_ChipGroup = 2132084218;

     public static int Widget_MaterialComponents_CircularProgressIndicator = 2132084219;

     public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132084220;

     public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132084221;

     public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132084222;

     public static int Widget_MaterialComponents_CollapsingToolbar = 2132084223;

     public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132084224;

     public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132084225;

     public static int Widget_MaterialComponents_CompoundButton_Switch = 2132084226;

     public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132084227;

     public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132084228;

     public static int Widget_MaterialComponents_FloatingActionButton = 2132084229;

     public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132084230;

     public static int Widget_MaterialComponents_LinearProgressIndicator = 2132084231;

     public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132084232;

     /**
      * The 24 MaterialComponents calendar fields hold 2132084233 to 2132084256, one more than the
      * Material3 group, because of the HeaderConfirmButton entry at 2132084242.
      */
     public static int Widget_MaterialComponents_MaterialCalendar = 2132084233;

     public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132084234;

     public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084235;

     public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084236;

     public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084237;

     public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084238;

     public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084239;

     public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084240;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084241;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084242;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084243;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084244;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132084245;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084246;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084247;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084248;

     public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084249;

     public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132084250;

     public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084251;

     public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084252;

     public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132084253;

     public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084254;

     public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084255;

     public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084256;

     public static int Widget_MaterialComponents_MaterialDivider = 2132084257;

     public static int Widget_MaterialComponents_NavigationRailView = 2132084258;

     public static int Widget_MaterialComponents_NavigationRailView_Colored = 2132084259;

     public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132084260;

     public static int Widget_MaterialComponents_NavigationRailView_Compact = 2132084261;

     public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132084262;

     public static int Widget_MaterialComponents_NavigationView = 2132084263;

     public static int Widget_MaterialComponents_PopupMenu = 2132084264;

     public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084265;

     public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084266;

     public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132084267;

     public static int Widget_MaterialComponents_ProgressIndicator = 2132084268;

     public static int Widget_MaterialComponents_ShapeableImageView = 2132084269;

     public static int Widget_MaterialComponents_Slider = 2132084270;

     public static int Widget_MaterialComponents_Snackbar = 2132084271;

     public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132084272;

     public static int Widget_MaterialComponents_Snackbar_TextView = 2132084273;

     public static int Widget_MaterialComponents_TabLayout = 2132084274;

     public static int Widget_MaterialComponents_TabLayout_Colored = 2132084275;

     public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084276;

     public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084277;

     public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084278;

     public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084279;

     public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084280;

     public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084281;

     public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084282;

     public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084283;

     public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084284;

     public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084285;

     public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084286;

     public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084287;

     public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084288;

     public static int Widget_MaterialComponents_TextView = 2132084289;

     public static int Widget_MaterialComponents_TimePicker = 2132084290;

     public static int Widget_MaterialComponents_TimePicker_Button = 2132084291;

     public static int Widget_MaterialComponents_TimePicker_Clock = 2132084292;

     public static int Widget_MaterialComponents_TimePicker_Display = 2132084293;

     public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2132084294;

     public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132084295;

     public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084296;

     public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132084297;

     public static int Widget_MaterialComponents_TimePicker_ImageButton = 2132084298;

     public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084299;

     public static int Widget_MaterialComponents_Toolbar = 2132084300;

     public static int Widget_MaterialComponents_Toolbar_Primary = 2132084301;

     public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084302;

     public static int Widget_MaterialComponents_Toolbar_Surface = 2132084303;

     public static int Widget_MaterialComponents_Tooltip = 2132084304;

     /**
      * This value, 2132084305, ends the 311-value run. The 22 integers 2132084306 to 2132084327
      * that follow are held by no field, the second-widest skip after the one following the first
      * field.
      */
     public static int Widget_Support_CoordinatorLayout = 2132084305;

     /**
      * The eight com_facebook_ fields hold 2132084328 to 2132084335 consecutively. Their lowercase
      * names do not follow the style of the other fields, but Java accepts them unchanged.
      */
     public static int com_facebook_activity_theme = 2132084328;

     public static int com_facebook_auth_dialog = 2132084329;

     public static int com_facebook_auth_dialog_instructions_textview = 2132084330;

     public static int com_facebook_button = 2132084331;

     public static int com_facebook_button_like = 2132084332;

     public static int com_facebook_button_send = 2132084333;

     public static int com_facebook_button_share = 2132084334;

     public static int com_facebook_loginview_default_style = 2132084335;

     /**
      * The last and highest value is 2132084336. It is 15,399,311 below Integer.MAX_VALUE
      * (2147483647), so adding a larger offset to it overflows int and wraps negative. Subtracting
      * any two fields here gives at most 1648 (2132084336 − 2132082688), which always fits in an
      * int.
      */
     public static int tooltip_bubble_text = 2132084336;
}
