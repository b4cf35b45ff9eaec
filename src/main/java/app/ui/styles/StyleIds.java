/*
 * Maps style names to int values through public static final fields of one final class, with
 * nothing computed, stored or checked at run time. Fields come in blocks that share a name prefix,
 * and values mostly rise by one from field to field, so several color families follow fixed
 * formulas; for example, Theme_DLS_Purple_VeryLight (2132083680) equals AccentPurple_VeryLight
 * (2132082735) plus 945. Every field except Theme_DLS_Blue_UltraLight gets its value where it is
 * declared. That one field is a blank final filled by the static initializer at the bottom. No
 * methods or instance state exist, so readers need no call order.
 */
package app.ui.styles;

/**
 * Has only static fields and no methods, so it works as a fixed lookup table read by field name,
 * and being final it can't be subclassed to add or hide fields. Under the Java language rules, a
 * static final int set from a literal is a constant variable: code in other classes that names it
 * gets the literal copied in when that code is compiled. A changed value here therefore reaches
 * such readers only once they are rebuilt. Declaration order follows character order, where an
 * underscore sorts after letters, but the numbering often puts an underscore before letters, as
 * shown further down.
 */
public final class StyleIds {
    /**
     * The Accent block covers 2132082688 to 2132082735 on consecutive lines: eight colors with six
     * fields each, 8 × 6 = 48 values. A value is 2132082688 + 6 × color index + variant index. The
     * colors are Aqua 0, Blue 1, Gray 2, Green 3, GroupBlue 4, Orange 5, Pink 6 and Purple 7. The
     * variants are plain 0, Bright 1, DarkMode 2, UltraLight 3, VeryDark 4 and VeryLight 5. Aqua
     * has color index 0, so its six values are the base plus 0 through 5.
     */
    public static final int AccentAqua = 2132082688;
    public static final int AccentAqua_Bright = 2132082689;
    public static final int AccentAqua_DarkMode = 2132082690;
    /**
     * UltraLight takes variant index 3 in every color: for Aqua, 2132082688 + 3 = 2132082691.
     * Adding or moving a variant would shift the formula for the colors declared after it.
     */
    public static final int AccentAqua_UltraLight = 2132082691;
    public static final int AccentAqua_VeryDark = 2132082692;
    public static final int AccentAqua_VeryLight = 2132082693;
    /**
     * Blue is color index 1, so its run starts at 2132082688 + 6 = 2132082694 and ends with
     * VeryLight at 2132082699.
     */
    public static final int AccentBlue = 2132082694;
    public static final int AccentBlue_Bright = 2132082695;
    public static final int AccentBlue_DarkMode = 2132082696;
    /**
     * Worked check of the formula: 2132082688 + 6 × 1 + 3 = 2132082697 for Blue's UltraLight
     * variant.
     */
    public static final int AccentBlue_UltraLight = 2132082697;
    public static final int AccentBlue_VeryDark = 2132082698;
    public static final int AccentBlue_VeryLight = 2132082699;
    /**
     * Gray is color index 2, so it starts at 2132082688 + 12 = 2132082700. Its VeryDark variant is
     * 2132082700 + 4 = 2132082704.
     */
    public static final int AccentGray = 2132082700;
    public static final int AccentGray_Bright = 2132082701;
    public static final int AccentGray_DarkMode = 2132082702;
    public static final int AccentGray_UltraLight = 2132082703;
    public static final int AccentGray_VeryDark = 2132082704;
    public static final int AccentGray_VeryLight = 2132082705;
    /**
     * Green is color index 3, so it starts at 2132082688 + 18 = 2132082706. The six Green values
     * run 2132082706 to 2132082711 without a gap.
     */
    public static final int AccentGreen = 2132082706;
    public static final int AccentGreen_Bright = 2132082707;
    public static final int AccentGreen_DarkMode = 2132082708;
    public static final int AccentGreen_UltraLight = 2132082709;
    public static final int AccentGreen_VeryDark = 2132082710;
    public static final int AccentGreen_VeryLight = 2132082711;
    /**
     * GroupBlue is color index 4 and starts at 2132082688 + 24 = 2132082712. It sits between Green
     * and Orange because "GroupBlue" sorts after "Green" ('o' follows 'e'), both in declaration
     * and in numbering.
     */
    public static final int AccentGroupBlue = 2132082712;
    public static final int AccentGroupBlue_Bright = 2132082713;
    public static final int AccentGroupBlue_DarkMode = 2132082714;
    public static final int AccentGroupBlue_UltraLight = 2132082715;
    public static final int AccentGroupBlue_VeryDark = 2132082716;
    public static final int AccentGroupBlue_VeryLight = 2132082717;
    /**
     * Orange is color index 5 and starts at 2132082688 + 30 = 2132082718. Its UltraLight variant
     * is 2132082718 + 3 = 2132082721.
     */
    public static final int AccentOrange = 2132082718;
    public static final int AccentOrange_Bright = 2132082719;
    public static final int AccentOrange_DarkMode = 2132082720;
    public static final int AccentOrange_UltraLight = 2132082721;
    public static final int AccentOrange_VeryDark = 2132082722;
    public static final int AccentOrange_VeryLight = 2132082723;
    /**
     * Pink is color index 6 and starts at 2132082688 + 36 = 2132082724. It ends with VeryLight at
     * 2132082729.
     */
    public static final int AccentPink = 2132082724;
    public static final int AccentPink_Bright = 2132082725;
    public static final int AccentPink_DarkMode = 2132082726;
    public static final int AccentPink_UltraLight = 2132082727;
    public static final int AccentPink_VeryDark = 2132082728;
    public static final int AccentPink_VeryLight = 2132082729;
    /**
     * Purple is color index 7 and the last color, starting at 2132082688 + 42 = 2132082730. Its
     * VeryLight variant, 2132082735, closes the Accent block.
     */
    public static final int AccentPurple = 2132082730;
    public static final int AccentPurple_Bright = 2132082731;
    public static final int AccentPurple_DarkMode = 2132082732;
    public static final int AccentPurple_UltraLight = 2132082733;
    public static final int AccentPurple_VeryDark = 2132082734;
    public static final int AccentPurple_VeryLight = 2132082735;
    /**
     * The numbering skips 2132082736 and 2132082737 after the Accent block, so this pair takes
     * 2132082738 and 2132082739. A value can't be derived from the previous block's last value
     * plus one.
     */
    public static final int AlertDialog_AppCompat = 2132082738;
    public static final int AlertDialog_AppCompat_Light = 2132082739;
    /**
     * The Animation fields run 2132082740 to 2132082745 on consecutive lines. The numbering then
     * skips 2132082746 and 2132082747 before the last entry of this group.
     */
    public static final int Animation_AppCompat_Dialog = 2132082740;
    public static final int Animation_AppCompat_DropDownUp = 2132082741;
    public static final int Animation_AppCompat_Tooltip = 2132082742;
    public static final int Animation_Design_BottomSheetDialog = 2132082743;
    public static final int Animation_Material3_BottomSheetDialog = 2132082744;
    public static final int Animation_Material3_SideSheetDialog = 2132082745;
    /**
     * Holds 2132082748, three above the Material3 SideSheetDialog value 2132082745 just above it,
     * because the numbering skips two values here.
     */
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2132082748;
    /**
     * Base holds 2132082871. The numbering skips the 122 values from 2132082749 to 2132082870
     * after the Animation group. The Base_ fields that follow continue one above this value, from
     * 2132082872.
     */
    public static final int Base = 2132082871;
    /**
     * BaseAccent is declared between Base and Base_AlertDialog_AppCompat because 'A' sorts before
     * '_' in character order. Its value, 2132083153, follows the last Base_ field instead:
     * Base_Widget_MaterialComponents_TextView is 2132083152, so the numbering puts every Base_
     * name before BaseAccent.
     */
    public static final int BaseAccent = 2132083153;
    /**
     * BaseDLSTheme takes 2132083154, one above BaseAccent, keeping the same after-the-Base_-block
     * placement.
     */
    public static final int BaseDLSTheme = 2132083154;
    /**
     * BaseTabLayoutStyle holds 2132083157, so the numbering skips 2132083155 and 2132083156 after
     * BaseDLSTheme (2132083154).
     */
    public static final int BaseTabLayoutStyle = 2132083157;
    /**
     * Base_AlertDialog_AppCompat is 2132082872, exactly Base + 1. This shows that the Base_
     * numbering resumes right after Base, even though three BaseX fields are declared in between.
     */
    public static final int Base_AlertDialog_AppCompat = 2132082872;
    public static final int Base_AlertDialog_AppCompat_Light = 2132082873;
    public static final int Base_Animation_AppCompat_Dialog = 2132082874;
    public static final int Base_Animation_AppCompat_DropDownUp = 2132082875;
    public static final int Base_Animation_AppCompat_Tooltip = 2132082876;
    /**
     * Base_Bright (2132082877) is numbered among the Base_ widget and animation names by plain
     * name order: it follows Base_Animation_AppCompat_Tooltip (2132082876) and precedes
     * Base_CardView (2132082878).
     */
    public static final int Base_Bright = 2132082877;
    public static final int Base_CardView = 2132082878;
    /**
     * Base_DarkMode (2132082879) falls between Base_CardView (2132082878) and
     * Base_DialogWindowTitle_AppCompat (2132082880), because "DarkMode" sorts before
     * "DialogWindowTitle" ('a' before 'i').
     */
    public static final int Base_DarkMode = 2132082879;
    public static final int Base_DialogWindowTitle_AppCompat = 2132082880;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2132082881;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082882;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082883;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082884;
    /**
     * The Base_TextAppearance run covers 2132082885 to 2132082937 with no gap. That is 53 values
     * on 53 consecutive lines, so a field's value is 2132082885 plus its position in this run,
     * starting at 0.
     */
    public static final int Base_TextAppearance_AppCompat = 2132082885;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2132082886;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2132082887;
    public static final int Base_TextAppearance_AppCompat_Button = 2132082888;
    public static final int Base_TextAppearance_AppCompat_Caption = 2132082889;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2132082890;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2132082891;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2132082892;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2132082893;
    public static final int Base_TextAppearance_AppCompat_Headline = 2132082894;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2132082895;
    public static final int Base_TextAppearance_AppCompat_Large = 2132082896;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132082897;
    /**
     * Light_Widget_PopupMenu_Large (2132082898) follows Large_Inverse (2132082897) and precedes
     * Medium (2132082900), since "Large" sorts before "Light", which sorts before "Medium".
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082898;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082899;
    public static final int Base_TextAppearance_AppCompat_Medium = 2132082900;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082901;
    public static final int Base_TextAppearance_AppCompat_Menu = 2132082902;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2132082903;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082904;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082905;
    public static final int Base_TextAppearance_AppCompat_Small = 2132082906;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132082907;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2132082908;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082909;
    public static final int Base_TextAppearance_AppCompat_Title = 2132082910;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132082911;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2132082912;
    /**
     * The Widget_ActionBar text entries take 2132082913 to 2132082917. Each Inverse variant
     * directly follows its plain name: Subtitle is 2132082914 and Subtitle_Inverse is 2132082915.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082913;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082914;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082915;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082916;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082917;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082918;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082919;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132082920;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082921;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082922;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082923;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082924;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082925;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082926;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082927;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132082928;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082929;
    /**
     * The Material3 and MaterialComponents text entries continue the same run: 2132082930 for
     * Material3_Search, then 2132082931 to 2132082934 for the four MaterialComponents names.
     */
    public static final int Base_TextAppearance_Material3_Search = 2132082930;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2132082931;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2132082932;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132082933;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082934;
    /**
     * The Widget_AppCompat text entries (2132082935 to 2132082937) close the Base_TextAppearance
     * run. The next value, 2132082938, starts Base_Theme.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082935;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082936;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082937;
    /**
     * Base_Theme_AppCompat begins the Base_Theme run at 2132082938, one above
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
     */
    public static final int Base_Theme_AppCompat = 2132082938;
    public static final int Base_Theme_AppCompat_CompactMenu = 2132082939;
    public static final int Base_Theme_AppCompat_Dialog = 2132082940;
    /**
     * Declared right after Dialog but numbered after the Dialog_ names: Dialog is 2132082940,
     * Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth are 2132082941 to 2132082943, and
     * DialogWhenLarge takes 2132082944. The numbering treats '_' as coming before 'W', while
     * declaration order puts 'W' first.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132082944;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2132082941;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132082942;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132082943;
    /**
     * Light starts at 2132082945, right after DialogWhenLarge (2132082944). The next line shows
     * its values are not sorted by line.
     */
    public static final int Base_Theme_AppCompat_Light = 2132082945;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132082946;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2132082947;
    /**
     * Repeats the Dialog pattern one level deeper. Light_Dialog is 2132082947, its three Dialog_
     * variants are 2132082948 to 2132082950, and Light_DialogWhenLarge is 2132082951, although it
     * is declared before them.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082951;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082948;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082949;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082950;
    /**
     * The Material3 Dark entries use 2132082952 to 2132082954. The numbering then skips 2132082955
     * and 2132082956, so SideSheetDialog is 2132082957.
     */
    public static final int Base_Theme_Material3_Dark = 2132082952;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132082953;
    public static final int Base_Theme_Material3_Dark_Dialog = 2132082954;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132082957;
    /**
     * The Material3 Light entries mirror the Dark pattern four values higher. Light is 2132082958,
     * equal to Dark's 2132082952 + 6, and Light_SideSheetDialog is 2132082963, after 2132082961
     * and 2132082962 are skipped.
     */
    public static final int Base_Theme_Material3_Light = 2132082958;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132082959;
    public static final int Base_Theme_Material3_Light_Dialog = 2132082960;
    public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132082963;
    /**
     * The Base_Theme_MaterialComponents fields take 2132082964 to 2132082982 with no gap: 19
     * values on 19 lines, though not in line order.
     */
    public static final int Base_Theme_MaterialComponents = 2132082964;
    public static final int Base_Theme_MaterialComponents_Bridge = 2132082965;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2132082966;
    public static final int Base_Theme_MaterialComponents_Dialog = 2132082967;
    /**
     * DialogWhenLarge holds 2132082972, after the four Dialog_ variants at 2132082968 to
     * 2132082971, so it is four above the Dialog entry (2132082967) declared just above it.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082972;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132082968;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082969;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082970;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082971;
    public static final int Base_Theme_MaterialComponents_Light = 2132082973;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132082974;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082975;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082976;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132082977;
    /**
     * Light_DialogWhenLarge is 2132082982, the highest in this run, placed after
     * Light_Dialog_MinWidth (2132082981) in numbering but before Light_Dialog_Alert in
     * declaration.
     */
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082982;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082978;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082979;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082980;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082981;
    /**
     * The Base_ThemeOverlay fields run from 2132082983 to 2132082999 on 17 consecutive lines,
     * directly continuing Base_Theme.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2132082983;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132082984;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2132082985;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082986;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132082987;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082988;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2132082989;
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132082990;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132082991;
    public static final int Base_ThemeOverlay_Material3_Dialog = 2132082992;
    public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132082993;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132082994;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082995;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082996;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082997;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082998;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082999;
    /**
     * Base_UltraLight (2132083000) comes after the ThemeOverlay run because 'U' sorts after 'T'.
     * It comes before the V-prefixed names because 'l' sorts before 'V'... both orders agree here
     * since "Ul" precedes "V1" only by the first letter: 'U' before 'V'.
     */
    public static final int Base_UltraLight = 2132083000;
    /**
     * The Base_V14_ThemeOverlay fields are declared before Base_V14_Theme_ but numbered after
     * them: they hold 2132083018 to 2132083023, while the Theme_ fields on the lines below hold
     * 2132083001 to 2132083017.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132083018;
    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132083019;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083020;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132083021;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083022;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083023;
    /**
     * Base_V14_Theme_Material3_Dark is 2132083001, directly after Base_UltraLight (2132083000).
     * The 17 Base_V14_Theme_ fields run to 2132083017 on consecutive lines.
     */
    public static final int Base_V14_Theme_Material3_Dark = 2132083001;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132083002;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132083003;
    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132083004;
    public static final int Base_V14_Theme_Material3_Light = 2132083005;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132083006;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 2132083007;
    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132083008;
    public static final int Base_V14_Theme_MaterialComponents = 2132083009;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132083010;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132083011;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132083012;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2132083013;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132083014;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083015;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132083016;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132083017;
    /**
     * The lone Base_V14_Widget field takes 2132083024, right after the ThemeOverlay_ group
     * (2132083023). That puts Widget after ThemeOverlay in the numbering, as in declaration.
     */
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132083024;
    /**
     * The Base_V21 fields run 2132083025 to 2132083036, twelve values on twelve lines with no gap.
     */
    public static final int Base_V21_Theme_AppCompat = 2132083025;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2132083026;
    public static final int Base_V21_Theme_AppCompat_Light = 2132083027;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132083028;
    public static final int Base_V21_Theme_MaterialComponents = 2132083029;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132083030;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2132083031;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132083032;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132083033;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132083034;
    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132083035;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083036;
    /**
     * The V22, V23 and V28 entries come in AppCompat and AppCompat_Light pairs, with the Light
     * variant one above the plain one: 2132083037 and 2132083038 for V22, 2132083039 and
     * 2132083040 for V23.
     */
    public static final int Base_V22_Theme_AppCompat = 2132083037;
    public static final int Base_V22_Theme_AppCompat_Light = 2132083038;
    public static final int Base_V23_Theme_AppCompat = 2132083039;
    public static final int Base_V23_Theme_AppCompat_Light = 2132083040;
    /**
     * The V24 entries take 2132083041 to 2132083044 in the order Dark, Dark_Dialog, Light,
     * Light_Dialog.
     */
    public static final int Base_V24_Theme_Material3_Dark = 2132083041;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132083042;
    public static final int Base_V24_Theme_Material3_Light = 2132083043;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 2132083044;
    /**
     * The three V26 fields take 2132083045 to 2132083047. Its Widget entry follows the two Theme
     * entries.
     */
    public static final int Base_V26_Theme_AppCompat = 2132083045;
    public static final int Base_V26_Theme_AppCompat_Light = 2132083046;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2132083047;
    public static final int Base_V28_Theme_AppCompat = 2132083048;
    public static final int Base_V28_Theme_AppCompat_Light = 2132083049;
    /**
     * V7 is declared and numbered after V28. Names compare character by character, so "V7" follows
     * "V28" because '7' comes after '2'. Base_V7_Theme_AppCompat (2132083050) is one above
     * Base_V28_Theme_AppCompat_Light (2132083049).
     */
    public static final int Base_V7_Theme_AppCompat = 2132083050;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2132083051;
    public static final int Base_V7_Theme_AppCompat_Light = 2132083052;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132083053;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132083054;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132083055;
    public static final int Base_V7_Widget_AppCompat_EditText = 2132083056;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2132083057;
    /**
     * Base_VeryDark (2132083058) follows Base_V7_Widget_AppCompat_Toolbar (2132083057). VeryLight
     * takes the next value, 2132083059.
     */
    public static final int Base_VeryDark = 2132083058;
    public static final int Base_VeryLight = 2132083059;
    /**
     * The Base_Widget_AppCompat run covers 2132083060 to 2132083117: 58 values on 58 lines, with a
     * local reordering around the Button names.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2132083060;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132083061;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132083062;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132083063;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132083064;
    public static final int Base_Widget_AppCompat_ActionButton = 2132083065;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132083066;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132083067;
    public static final int Base_Widget_AppCompat_ActionMode = 2132083068;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2132083069;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132083070;
    /**
     * Button holds 2132083071. The ButtonBar pair declared next holds 2132083077 and 2132083078,
     * because the five Button_ variants below take 2132083072 to 2132083076 first in the
     * numbering.
     */
    public static final int Base_Widget_AppCompat_Button = 2132083071;
    public static final int Base_Widget_AppCompat_ButtonBar = 2132083077;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132083078;
    /**
     * Button_Borderless is 2132083072, exactly Button + 1, even though two ButtonBar fields are
     * declared between them.
     */
    public static final int Base_Widget_AppCompat_Button_Borderless = 2132083072;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132083073;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083074;
    public static final int Base_Widget_AppCompat_Button_Colored = 2132083075;
    public static final int Base_Widget_AppCompat_Button_Small = 2132083076;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132083079;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132083080;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132083081;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132083082;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132083083;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132083084;
    public static final int Base_Widget_AppCompat_EditText = 2132083085;
    public static final int Base_Widget_AppCompat_ImageButton = 2132083086;
    /**
     * The Light_ widget entries run 2132083087 to 2132083094, between ImageButton (2132083086) and
     * ListMenuView (2132083095), since "Light" sorts between "ImageButton" and "ListMenuView".
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2132083087;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132083088;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132083089;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132083090;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083091;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132083092;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132083093;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132083094;
    public static final int Base_Widget_AppCompat_ListMenuView = 2132083095;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2132083096;
    public static final int Base_Widget_AppCompat_ListView = 2132083097;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2132083098;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2132083099;
    public static final int Base_Widget_AppCompat_PopupMenu = 2132083100;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132083101;
    public static final int Base_Widget_AppCompat_PopupWindow = 2132083102;
    public static final int Base_Widget_AppCompat_ProgressBar = 2132083103;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132083104;
    public static final int Base_Widget_AppCompat_RatingBar = 2132083105;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132083106;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2132083107;
    public static final int Base_Widget_AppCompat_SearchView = 2132083108;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132083109;
    public static final int Base_Widget_AppCompat_SeekBar = 2132083110;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132083111;
    public static final int Base_Widget_AppCompat_Spinner = 2132083112;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132083113;
    public static final int Base_Widget_AppCompat_TextView = 2132083114;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132083115;
    public static final int Base_Widget_AppCompat_Toolbar = 2132083116;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132083117;
    /**
     * Base_Widget_Design_TabLayout holds 2132083118, the single Design entry between the AppCompat
     * run and the Material3 run.
     */
    public static final int Base_Widget_Design_TabLayout = 2132083118;
    /**
     * The Base_Widget_Material3 fields run 2132083119 to 2132083138: 20 values on 20 lines.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 2132083119;
    public static final int Base_Widget_Material3_ActionMode = 2132083120;
    public static final int Base_Widget_Material3_BottomNavigationView = 2132083121;
    public static final int Base_Widget_Material3_CardView = 2132083122;
    public static final int Base_Widget_Material3_Chip = 2132083123;
    public static final int Base_Widget_Material3_CollapsingToolbar = 2132083124;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132083125;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132083126;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 2132083127;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132083128;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132083129;
    public static final int Base_Widget_Material3_FloatingActionButton = 2132083130;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132083131;
    public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132083132;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132083133;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132083134;
    public static final int Base_Widget_Material3_Snackbar = 2132083135;
    public static final int Base_Widget_Material3_TabLayout = 2132083136;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132083137;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 2132083138;
    /**
     * The Base_Widget_MaterialComponents fields run 2132083139 to 2132083152, fourteen values
     * ending one below BaseAccent (2132083153) near the top of the class.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132083139;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132083140;
    public static final int Base_Widget_MaterialComponents_Chip = 2132083141;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132083142;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132083143;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2132083144;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083145;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083146;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132083147;
    public static final int Base_Widget_MaterialComponents_Slider = 2132083148;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2132083149;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132083150;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132083151;
    public static final int Base_Widget_MaterialComponents_TextView = 2132083152;
    /**
     * The CardView trio takes 2132083171 to 2132083173. The numbering skips the 13 values from
     * 2132083158 to 2132083170 after BaseTabLayoutStyle (2132083157).
     */
    public static final int CardView = 2132083171;
    public static final int CardView_Dark = 2132083172;
    public static final int CardView_Light = 2132083173;
    /**
     * MaterialAlertDialog starts at 2132083291, after the 117 values from 2132083174 to 2132083290
     * are skipped. Its 20 fields on 20 lines reach 2132083310 with no gap.
     */
    public static final int MaterialAlertDialog_Material3 = 2132083291;
    public static final int MaterialAlertDialog_Material3_Animation = 2132083292;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2132083293;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132083294;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2132083295;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132083296;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2132083297;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132083298;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2132083299;
    /**
     * Each CenterStacked variant is one above its plain name: Title_Text is 2132083299 and
     * Title_Text_CenterStacked is 2132083300.
     */
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132083300;
    public static final int MaterialAlertDialog_MaterialComponents = 2132083301;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083302;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083303;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083304;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083305;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083306;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083307;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083308;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083309;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083310;
    /**
     * The Navigation TopTheme block covers 2132083319 to 2132083358: the same eight colors as
     * Accent, but with five variants and no plain one. A value is 2132083319 + 5 × color index +
     * variant index, with Bright 0, DarkMode 1, UltraLight 2, VeryDark 3 and VeryLight 4.
     */
    public static final int NavigationAquaBrightTopTheme = 2132083319;
    public static final int NavigationAquaDarkModeTopTheme = 2132083320;
    public static final int NavigationAquaUltraLightTopTheme = 2132083321;
    public static final int NavigationAquaVeryDarkTopTheme = 2132083322;
    public static final int NavigationAquaVeryLightTopTheme = 2132083323;
    /**
     * Blue is color index 1: 2132083319 + 5 = 2132083324. Its VeryLight variant is 2132083324 + 4
     * = 2132083328.
     */
    public static final int NavigationBlueBrightTopTheme = 2132083324;
    public static final int NavigationBlueDarkModeTopTheme = 2132083325;
    public static final int NavigationBlueUltraLightTopTheme = 2132083326;
    public static final int NavigationBlueVeryDarkTopTheme = 2132083327;
    public static final int NavigationBlueVeryLightTopTheme = 2132083328;
    /**
     * Gray is color index 2: 2132083319 + 10 = 2132083329.
     */
    public static final int NavigationGrayBrightTopTheme = 2132083329;
    public static final int NavigationGrayDarkModeTopTheme = 2132083330;
    public static final int NavigationGrayUltraLightTopTheme = 2132083331;
    public static final int NavigationGrayVeryDarkTopTheme = 2132083332;
    public static final int NavigationGrayVeryLightTopTheme = 2132083333;
    /**
     * Green is color index 3: 2132083319 + 15 = 2132083334. Green DarkMode is 2132083335.
     */
    public static final int NavigationGreenBrightTopTheme = 2132083334;
    public static final int NavigationGreenDarkModeTopTheme = 2132083335;
    public static final int NavigationGreenUltraLightTopTheme = 2132083336;
    public static final int NavigationGreenVeryDarkTopTheme = 2132083337;
    public static final int NavigationGreenVeryLightTopTheme = 2132083338;
    /**
     * GroupBlue is color index 4: 2132083319 + 20 = 2132083339.
     */
    public static final int NavigationGroupBlueBrightTopTheme = 2132083339;
    public static final int NavigationGroupBlueDarkModeTopTheme = 2132083340;
    public static final int NavigationGroupBlueUltraLightTopTheme = 2132083341;
    public static final int NavigationGroupBlueVeryDarkTopTheme = 2132083342;
    public static final int NavigationGroupBlueVeryLightTopTheme = 2132083343;
    /**
     * Orange is color index 5: 2132083319 + 25 = 2132083344.
     */
    public static final int NavigationOrangeBrightTopTheme = 2132083344;
    public static final int NavigationOrangeDarkModeTopTheme = 2132083345;
    public static final int NavigationOrangeUltraLightTopTheme = 2132083346;
    public static final int NavigationOrangeVeryDarkTopTheme = 2132083347;
    public static final int NavigationOrangeVeryLightTopTheme = 2132083348;
    /**
     * Pink is color index 6: 2132083319 + 30 = 2132083349. Pink VeryDark, variant 3, is
     * 2132083352.
     */
    public static final int NavigationPinkBrightTopTheme = 2132083349;
    public static final int NavigationPinkDarkModeTopTheme = 2132083350;
    public static final int NavigationPinkUltraLightTopTheme = 2132083351;
    public static final int NavigationPinkVeryDarkTopTheme = 2132083352;
    public static final int NavigationPinkVeryLightTopTheme = 2132083353;
    /**
     * Purple is color index 7 and the last color: 2132083319 + 35 = 2132083354, ending with
     * VeryLight at 2132083358.
     */
    public static final int NavigationPurpleBrightTopTheme = 2132083354;
    public static final int NavigationPurpleDarkModeTopTheme = 2132083355;
    public static final int NavigationPurpleUltraLightTopTheme = 2132083356;
    public static final int NavigationPurpleVeryDarkTopTheme = 2132083357;
    public static final int NavigationPurpleVeryLightTopTheme = 2132083358;
    /**
     * The NotificationBadge trio takes 2132083360 to 2132083362. The numbering skips 2132083359
     * before it and 2132083363 to 2132083366 after it.
     */
    public static final int NotificationBadge = 2132083360;
    public static final int NotificationBadge_Dot = 2132083361;
    public static final int NotificationBadge_Small = 2132083362;
    /**
     * The Platform fields run 2132083367 to 2132083380, fourteen values on fourteen lines.
     */
    public static final int Platform_AppCompat = 2132083367;
    public static final int Platform_AppCompat_Light = 2132083368;
    public static final int Platform_MaterialComponents = 2132083369;
    public static final int Platform_MaterialComponents_Dialog = 2132083370;
    public static final int Platform_MaterialComponents_Light = 2132083371;
    public static final int Platform_MaterialComponents_Light_Dialog = 2132083372;
    public static final int Platform_ThemeOverlay_AppCompat = 2132083373;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132083374;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2132083375;
    /**
     * The V21 and V25 entries come in plain and Light pairs, with the Light variant one above:
     * 2132083376 and 2132083377, then 2132083378 and 2132083379.
     */
    public static final int Platform_V21_AppCompat = 2132083376;
    public static final int Platform_V21_AppCompat_Light = 2132083377;
    public static final int Platform_V25_AppCompat = 2132083378;
    public static final int Platform_V25_AppCompat_Light = 2132083379;
    public static final int Platform_Widget_AppCompat_Spinner = 2132083380;
    /**
     * The RtlOverlay fields take 2132083385 to 2132083399, fifteen values with no gap. The
     * numbering skips 2132083381 to 2132083384 after Platform_Widget_AppCompat_Spinner.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132083385;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083386;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083387;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083388;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083389;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083390;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083391;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083392;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083393;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083394;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083395;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083396;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083397;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083398;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083399;
    /**
     * The two RtlUnderlay fields continue at 2132083400 and 2132083401, since "Underlay" sorts
     * after "Overlay".
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083400;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083401;
    /**
     * ShapeAppearanceOverlay is declared before ShapeAppearance_ but numbered after it. Its 19
     * fields hold 2132083447 to 2132083465, one above the last ShapeAppearance_ value, 2132083446.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 2132083447;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2132083448;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132083449;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132083450;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132083451;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132083452;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132083453;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132083454;
    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132083455;
    public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132083456;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132083457;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083458;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083459;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083460;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083461;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083462;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083463;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083464;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083465;
    /**
     * The ShapeAppearance_M3_Comp entries skip several values. They hold 2132083406, 2132083408,
     * 2132083412, 2132083414 to 2132083416 and 2132083418 to 2132083421, so 2132083407, 2132083409
     * to 2132083411, 2132083413 and 2132083417 are unused here.
     */
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132083406;
    public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132083408;
    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132083412;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132083414;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132083415;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132083416;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132083418;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132083419;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132083420;
    public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132083421;
    /**
     * The seven M3_Sys corner sizes take 2132083422 to 2132083428 in name order: ExtraLarge,
     * ExtraSmall, Full, Large, Medium, None, Small.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132083422;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132083423;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132083424;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132083425;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132083426;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132083427;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132083428;
    /**
     * The Material3 corner names repeat the M3_Sys list seven values higher. ExtraLarge is
     * 2132083422 + 7 = 2132083429, and Small is 2132083428 + 7 = 2132083435.
     */
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132083429;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132083430;
    public static final int ShapeAppearance_Material3_Corner_Full = 2132083431;
    public static final int ShapeAppearance_Material3_Corner_Large = 2132083432;
    public static final int ShapeAppearance_Material3_Corner_Medium = 2132083433;
    public static final int ShapeAppearance_Material3_Corner_None = 2132083434;
    public static final int ShapeAppearance_Material3_Corner_Small = 2132083435;
    /**
     * The component-size and Tooltip entries continue from 2132083436 to 2132083440 with no gap.
     */
    public static final int ShapeAppearance_Material3_LargeComponent = 2132083436;
    public static final int ShapeAppearance_Material3_MediumComponent = 2132083437;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132083438;
    public static final int ShapeAppearance_Material3_SmallComponent = 2132083439;
    public static final int ShapeAppearance_Material3_Tooltip = 2132083440;
    /**
     * ShapeAppearance_MaterialComponents is 2132083441. The numbering skips 2132083442, so
     * LargeComponent is 2132083443.
     */
    public static final int ShapeAppearance_MaterialComponents = 2132083441;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132083443;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132083444;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132083445;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132083446;
    /**
     * The TextAppearance_AppCompat run covers 2132083483 to 2132083530, 48 values on 48 lines. It
     * follows a skip of the 17 values from 2132083466 to 2132083482 after ShapeAppearanceOverlay.
     */
    public static final int TextAppearance_AppCompat = 2132083483;
    public static final int TextAppearance_AppCompat_Body1 = 2132083484;
    public static final int TextAppearance_AppCompat_Body2 = 2132083485;
    public static final int TextAppearance_AppCompat_Button = 2132083486;
    public static final int TextAppearance_AppCompat_Caption = 2132083487;
    public static final int TextAppearance_AppCompat_Display1 = 2132083488;
    public static final int TextAppearance_AppCompat_Display2 = 2132083489;
    public static final int TextAppearance_AppCompat_Display3 = 2132083490;
    public static final int TextAppearance_AppCompat_Display4 = 2132083491;
    public static final int TextAppearance_AppCompat_Headline = 2132083492;
    public static final int TextAppearance_AppCompat_Inverse = 2132083493;
    public static final int TextAppearance_AppCompat_Large = 2132083494;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2132083495;
    /**
     * The Light_ entries (2132083496 to 2132083499) sit between Large_Inverse and Medium, by the
     * same "Large" < "Light" < "Medium" order used in the Base_TextAppearance block.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083496;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083497;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083498;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083499;
    public static final int TextAppearance_AppCompat_Medium = 2132083500;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2132083501;
    public static final int TextAppearance_AppCompat_Menu = 2132083502;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083503;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2132083504;
    public static final int TextAppearance_AppCompat_Small = 2132083505;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2132083506;
    public static final int TextAppearance_AppCompat_Subhead = 2132083507;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132083508;
    public static final int TextAppearance_AppCompat_Title = 2132083509;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2132083510;
    public static final int TextAppearance_AppCompat_Tooltip = 2132083511;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083512;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083513;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083514;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083515;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083516;
    /**
     * The ActionMode entries pair each name with an Inverse variant one above it: Subtitle is
     * 2132083517 and Subtitle_Inverse is 2132083518. Title (2132083519) and Title_Inverse
     * (2132083520) follow.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083517;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083518;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083519;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083520;
    public static final int TextAppearance_AppCompat_Widget_Button = 2132083521;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083522;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132083523;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083524;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132083525;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083526;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083527;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083528;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2132083529;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083530;
    /**
     * The Compat_Notification entries are not consecutive: 2132083531, 2132083532, 2132083534,
     * 2132083537 and 2132083539. Values 2132083533, 2132083535, 2132083536, 2132083538 and
     * 2132083540 are skipped.
     */
    public static final int TextAppearance_Compat_Notification = 2132083531;
    public static final int TextAppearance_Compat_Notification_Info = 2132083532;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083534;
    public static final int TextAppearance_Compat_Notification_Time = 2132083537;
    public static final int TextAppearance_Compat_Notification_Title = 2132083539;
    /**
     * The TextAppearance_Design fields run 2132083541 to 2132083551, eleven values with no gap.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083541;
    public static final int TextAppearance_Design_Counter = 2132083542;
    public static final int TextAppearance_Design_Counter_Overflow = 2132083543;
    public static final int TextAppearance_Design_Error = 2132083544;
    public static final int TextAppearance_Design_HelperText = 2132083545;
    public static final int TextAppearance_Design_Hint = 2132083546;
    public static final int TextAppearance_Design_Placeholder = 2132083547;
    public static final int TextAppearance_Design_Prefix = 2132083548;
    public static final int TextAppearance_Design_Snackbar_Message = 2132083549;
    public static final int TextAppearance_Design_Suffix = 2132083550;
    public static final int TextAppearance_Design_Tab = 2132083551;
    /**
     * The M3_Sys_Typescale run has 15 values, 2132083552 to 2132083566: five groups (Body,
     * Display, Headline, Label, Title) with three sizes each (Large, Medium, Small). A value is
     * 2132083552 + 3 × group index + size index; for example, Headline Small is 2132083552 + 6 + 2
     * = 2132083560.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132083552;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132083553;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2132083554;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132083555;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132083556;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132083557;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132083558;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132083559;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132083560;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132083561;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132083562;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132083563;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132083564;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132083565;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132083566;
    /**
     * TextAppearance_Material3 starts at 2132083567 with the two ActionBar entries. The size-named
     * entries below sit 17 above their Typescale twins up to LabelSmall, and 21 above from
     * TitleLarge on.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 2132083567;
    public static final int TextAppearance_Material3_ActionBar_Title = 2132083568;
    /**
     * BodyLarge is 2132083552 + 17 = 2132083569, matching
     * TextAppearance_M3_Sys_Typescale_BodyLarge plus 17. The same offset holds for Display,
     * Headline and Label: LabelLarge is 2132083561 + 17 = 2132083578.
     */
    public static final int TextAppearance_Material3_BodyLarge = 2132083569;
    public static final int TextAppearance_Material3_BodyMedium = 2132083570;
    public static final int TextAppearance_Material3_BodySmall = 2132083571;
    public static final int TextAppearance_Material3_DisplayLarge = 2132083572;
    public static final int TextAppearance_Material3_DisplayMedium = 2132083573;
    public static final int TextAppearance_Material3_DisplaySmall = 2132083574;
    public static final int TextAppearance_Material3_HeadlineLarge = 2132083575;
    public static final int TextAppearance_Material3_HeadlineMedium = 2132083576;
    public static final int TextAppearance_Material3_HeadlineSmall = 2132083577;
    public static final int TextAppearance_Material3_LabelLarge = 2132083578;
    public static final int TextAppearance_Material3_LabelMedium = 2132083579;
    public static final int TextAppearance_Material3_LabelSmall = 2132083580;
    /**
     * Four entries (MaterialTimePicker_Title and the three Search names, 2132083581 to 2132083584)
     * sit between LabelSmall and TitleLarge. This raises the Title offset from 17 to 21.
     */
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2132083581;
    public static final int TextAppearance_Material3_SearchBar = 2132083582;
    public static final int TextAppearance_Material3_SearchView = 2132083583;
    public static final int TextAppearance_Material3_SearchView_Prefix = 2132083584;
    /**
     * TitleLarge is 2132083564 + 21 = 2132083585, because the four entries above push the Title
     * names four values further.
     */
    public static final int TextAppearance_Material3_TitleLarge = 2132083585;
    public static final int TextAppearance_Material3_TitleMedium = 2132083586;
    public static final int TextAppearance_Material3_TitleSmall = 2132083587;
    /**
     * The TextAppearance_MaterialComponents fields run 2132083588 to 2132083604, seventeen values
     * on seventeen lines.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 2132083588;
    public static final int TextAppearance_MaterialComponents_Body1 = 2132083589;
    public static final int TextAppearance_MaterialComponents_Body2 = 2132083590;
    public static final int TextAppearance_MaterialComponents_Button = 2132083591;
    public static final int TextAppearance_MaterialComponents_Caption = 2132083592;
    public static final int TextAppearance_MaterialComponents_Chip = 2132083593;
    /**
     * Headline1 to Headline6 take 2132083594 to 2132083599 in digit order, so HeadlineN is
     * 2132083593 + N.
     */
    public static final int TextAppearance_MaterialComponents_Headline1 = 2132083594;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2132083595;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2132083596;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2132083597;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2132083598;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2132083599;
    public static final int TextAppearance_MaterialComponents_Overline = 2132083600;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2132083601;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2132083602;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2132083603;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2132083604;
    /**
     * The three TextAppearance_Widget entries take 2132083605 to 2132083607, ending the
     * TextAppearance prefix.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083605;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083606;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083607;
    /**
     * The Theme_AppCompat fields cover 2132083608 to 2132083629, 22 values on 22 lines, with the
     * DialogWhenLarge names moved after their Dialog_ siblings.
     */
    public static final int Theme_AppCompat = 2132083608;
    public static final int Theme_AppCompat_CompactMenu = 2132083609;
    /**
     * The DayNight entries run 2132083610 to 2132083616. DayNight_Dialog is 2132083612, its Alert
     * and MinWidth variants are 2132083613 and 2132083614, and DayNight_DialogWhenLarge, declared
     * before them, is 2132083615.
     */
    public static final int Theme_AppCompat_DayNight = 2132083610;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083611;
    public static final int Theme_AppCompat_DayNight_Dialog = 2132083612;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083615;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083613;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083614;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083616;
    /**
     * Dialog is 2132083617, DialogWhenLarge is 2132083620, and the Dialog_ pair in between is
     * 2132083618 and 2132083619. This is the same three-step reorder as the DayNight entries.
     */
    public static final int Theme_AppCompat_Dialog = 2132083617;
    public static final int Theme_AppCompat_DialogWhenLarge = 2132083620;
    public static final int Theme_AppCompat_Dialog_Alert = 2132083618;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132083619;
    public static final int Theme_AppCompat_Empty = 2132083621;
    public static final int Theme_AppCompat_Light = 2132083622;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132083623;
    public static final int Theme_AppCompat_Light_Dialog = 2132083624;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132083627;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2132083625;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132083626;
    public static final int Theme_AppCompat_Light_NoActionBar = 2132083628;
    public static final int Theme_AppCompat_NoActionBar = 2132083629;
    /**
     * Theme_DLS holds 2132083632. The numbering skips 2132083630 and 2132083631 after
     * Theme_AppCompat_NoActionBar.
     */
    public static final int Theme_DLS = 2132083632;
    /**
     * The Theme_DLS color block covers 2132083633 to 2132083680, with the same 8 colors × 6
     * variants layout as the Accent block. A value is 2132083633 + 6 × color index + variant
     * index. Aqua, color index 0, fills 2132083633 to 2132083638.
     */
    public static final int Theme_DLS_Aqua = 2132083633;
    public static final int Theme_DLS_Aqua_Bright = 2132083634;
    public static final int Theme_DLS_Aqua_DarkMode = 2132083635;
    public static final int Theme_DLS_Aqua_UltraLight = 2132083636;
    public static final int Theme_DLS_Aqua_VeryDark = 2132083637;
    public static final int Theme_DLS_Aqua_VeryLight = 2132083638;
    /**
     * Blue is color index 1: 2132083633 + 6 = 2132083639. Its DarkMode variant is 2132083641.
     */
    public static final int Theme_DLS_Blue = 2132083639;
    public static final int Theme_DLS_Blue_Bright = 2132083640;
    public static final int Theme_DLS_Blue_DarkMode = 2132083641;
    /**
     * Declared without a value, making it a blank final that the static initializer at the bottom
     * must assign exactly once, or the class won't compile. Unlike the other fields, it is not a
     * constant variable. Other classes read it at run time, which initializes this class if
     * needed, and it can't be used as a switch case label. By the block formula its slot is
     * 2132083633 + 6 × 1 + 3 = 2132083642, between DarkMode (2132083641) and VeryDark
     * (2132083643).
     */
    public static final int Theme_DLS_Blue_UltraLight;
    public static final int Theme_DLS_Blue_VeryDark = 2132083643;
    public static final int Theme_DLS_Blue_VeryLight = 2132083644;
    /**
     * Gray is color index 2: 2132083633 + 12 = 2132083645.
     */
    public static final int Theme_DLS_Gray = 2132083645;
    public static final int Theme_DLS_Gray_Bright = 2132083646;
    public static final int Theme_DLS_Gray_DarkMode = 2132083647;
    public static final int Theme_DLS_Gray_UltraLight = 2132083648;
    public static final int Theme_DLS_Gray_VeryDark = 2132083649;
    public static final int Theme_DLS_Gray_VeryLight = 2132083650;
    /**
     * Green is color index 3: 2132083633 + 18 = 2132083651. Its VeryLight variant is 2132083656.
     */
    public static final int Theme_DLS_Green = 2132083651;
    public static final int Theme_DLS_Green_Bright = 2132083652;
    public static final int Theme_DLS_Green_DarkMode = 2132083653;
    public static final int Theme_DLS_Green_UltraLight = 2132083654;
    public static final int Theme_DLS_Green_VeryDark = 2132083655;
    public static final int Theme_DLS_Green_VeryLight = 2132083656;
    /**
     * GroupBlue is color index 4: 2132083633 + 24 = 2132083657.
     */
    public static final int Theme_DLS_GroupBlue = 2132083657;
    public static final int Theme_DLS_GroupBlue_Bright = 2132083658;
    public static final int Theme_DLS_GroupBlue_DarkMode = 2132083659;
    public static final int Theme_DLS_GroupBlue_UltraLight = 2132083660;
    public static final int Theme_DLS_GroupBlue_VeryDark = 2132083661;
    public static final int Theme_DLS_GroupBlue_VeryLight = 2132083662;
    /**
     * Orange is color index 5: 2132083633 + 30 = 2132083663. This equals AccentOrange (2132082718)
     * + 945.
     */
    public static final int Theme_DLS_Orange = 2132083663;
    public static final int Theme_DLS_Orange_Bright = 2132083664;
    public static final int Theme_DLS_Orange_DarkMode = 2132083665;
    public static final int Theme_DLS_Orange_UltraLight = 2132083666;
    public static final int Theme_DLS_Orange_VeryDark = 2132083667;
    public static final int Theme_DLS_Orange_VeryLight = 2132083668;
    /**
     * Pink is color index 6: 2132083633 + 36 = 2132083669.
     */
    public static final int Theme_DLS_Pink = 2132083669;
    public static final int Theme_DLS_Pink_Bright = 2132083670;
    public static final int Theme_DLS_Pink_DarkMode = 2132083671;
    public static final int Theme_DLS_Pink_UltraLight = 2132083672;
    public static final int Theme_DLS_Pink_VeryDark = 2132083673;
    public static final int Theme_DLS_Pink_VeryLight = 2132083674;
    /**
     * Purple is color index 7: 2132083633 + 42 = 2132083675. Its VeryLight variant, 2132083680,
     * ends the block.
     */
    public static final int Theme_DLS_Purple = 2132083675;
    public static final int Theme_DLS_Purple_Bright = 2132083676;
    public static final int Theme_DLS_Purple_DarkMode = 2132083677;
    public static final int Theme_DLS_Purple_UltraLight = 2132083678;
    public static final int Theme_DLS_Purple_VeryDark = 2132083679;
    public static final int Theme_DLS_Purple_VeryLight = 2132083680;
    /**
     * The Theme_Design fields take 2132083682 to 2132083687. The numbering skips 2132083681 after
     * the last Theme_DLS value.
     */
    public static final int Theme_Design = 2132083682;
    public static final int Theme_Design_BottomSheetDialog = 2132083683;
    public static final int Theme_Design_Light = 2132083684;
    public static final int Theme_Design_Light_BottomSheetDialog = 2132083685;
    public static final int Theme_Design_Light_NoActionBar = 2132083686;
    public static final int Theme_Design_NoActionBar = 2132083687;
    /**
     * Theme_Material3_Dark starts at 2132083698, after the ten values from 2132083688 to
     * 2132083697 are skipped. The Dark entries run to 2132083705, with DialogWhenLarge
     * (2132083703) after the Dialog_ pair (2132083701 and 2132083702).
     */
    public static final int Theme_Material3_Dark = 2132083698;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132083699;
    public static final int Theme_Material3_Dark_Dialog = 2132083700;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132083703;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132083701;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132083702;
    public static final int Theme_Material3_Dark_NoActionBar = 2132083704;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2132083705;
    /**
     * The DayNight entries copy the Dark layout eight values higher: DayNight is 2132083698 + 8 =
     * 2132083706, and DayNight_SideSheetDialog is 2132083705 + 8 = 2132083713.
     */
    public static final int Theme_Material3_DayNight = 2132083706;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132083707;
    public static final int Theme_Material3_DayNight_Dialog = 2132083708;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132083711;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2132083709;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132083710;
    public static final int Theme_Material3_DayNight_NoActionBar = 2132083712;
    public static final int Theme_Material3_DayNight_SideSheetDialog = 2132083713;
    /**
     * The DynamicColors entries step by two, 2132083714, 2132083716 and 2132083718. The numbering
     * skips 2132083715, 2132083717 and 2132083719.
     */
    public static final int Theme_Material3_DynamicColors_Dark = 2132083714;
    public static final int Theme_Material3_DynamicColors_DayNight = 2132083716;
    public static final int Theme_Material3_DynamicColors_Light = 2132083718;
    /**
     * The Light entries repeat the Dark layout: 2132083720 to 2132083727, with DialogWhenLarge at
     * 2132083725 after the Dialog_ pair.
     */
    public static final int Theme_Material3_Light = 2132083720;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2132083721;
    public static final int Theme_Material3_Light_Dialog = 2132083722;
    public static final int Theme_Material3_Light_DialogWhenLarge = 2132083725;
    public static final int Theme_Material3_Light_Dialog_Alert = 2132083723;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2132083724;
    public static final int Theme_Material3_Light_NoActionBar = 2132083726;
    public static final int Theme_Material3_Light_SideSheetDialog = 2132083727;
    /**
     * The Theme_MaterialComponents run covers 2132083728 to 2132083774: 47 values on 47 lines,
     * with each DialogWhenLarge placed after its Dialog_ and Bridge variants.
     */
    public static final int Theme_MaterialComponents = 2132083728;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2132083729;
    public static final int Theme_MaterialComponents_Bridge = 2132083730;
    public static final int Theme_MaterialComponents_CompactMenu = 2132083731;
    public static final int Theme_MaterialComponents_DayNight = 2132083732;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083733;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2132083734;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083735;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083736;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2132083737;
    /**
     * DayNight_DialogWhenLarge is 2132083745. The eight DayNight_Dialog names numbered before it
     * take 2132083737 to 2132083744, including their Bridge, FixedSize and MinWidth forms.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083745;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083738;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083739;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083740;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083741;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083742;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083743;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083744;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132083746;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083747;
    public static final int Theme_MaterialComponents_Dialog = 2132083748;
    /**
     * DialogWhenLarge is 2132083756, eight above Dialog (2132083748), because the seven Dialog_
     * variants take 2132083749 to 2132083755 in between.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2132083756;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2132083749;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083750;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2132083751;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132083752;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083753;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132083754;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083755;
    public static final int Theme_MaterialComponents_Light = 2132083757;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083758;
    public static final int Theme_MaterialComponents_Light_Bridge = 2132083759;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132083760;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083761;
    public static final int Theme_MaterialComponents_Light_Dialog = 2132083762;
    /**
     * Light_DialogWhenLarge is 2132083770, after the Light_Dialog_ variants that run up to
     * 2132083769.
     */
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132083770;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132083763;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083764;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083765;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083766;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083767;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083768;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083769;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2132083771;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132083772;
    public static final int Theme_MaterialComponents_NoActionBar = 2132083773;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132083774;
    /**
     * The ThemeOverlay_AppCompat fields take 2132083779 to 2132083787. The numbering skips
     * 2132083775 to 2132083778 after Theme_MaterialComponents_NoActionBar_Bridge.
     */
    public static final int ThemeOverlay_AppCompat = 2132083779;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2132083780;
    public static final int ThemeOverlay_AppCompat_Dark = 2132083781;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083782;
    public static final int ThemeOverlay_AppCompat_DayNight = 2132083783;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083784;
    public static final int ThemeOverlay_AppCompat_Dialog = 2132083785;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2132083786;
    public static final int ThemeOverlay_AppCompat_Light = 2132083787;
    /**
     * The single Design entry takes 2132083788, between the AppCompat and Material3 overlays.
     */
    public static final int ThemeOverlay_Design_TextInputEditText = 2132083788;
    /**
     * The ThemeOverlay_Material3 fields span 2132083789 to 2132083851: 63 numbers for 60 lines, so
     * three values are skipped inside the run, as marked below.
     */
    public static final int ThemeOverlay_Material3 = 2132083789;
    public static final int ThemeOverlay_Material3_ActionBar = 2132083790;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2132083791;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132083792;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132083793;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132083794;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132083795;
    public static final int ThemeOverlay_Material3_BottomAppBar = 2132083796;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132083797;
    /**
     * BottomSheetDialog is 2132083799. The numbering skips 2132083798 after BottomAppBar_Legacy
     * (2132083797).
     */
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 2132083799;
    /**
     * The Button overlays run 2132083800 to 2132083807, with each nested name one above its
     * parent, as in IconButton (2132083802) and IconButton_Filled (2132083803).
     */
    public static final int ThemeOverlay_Material3_Button = 2132083800;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2132083801;
    public static final int ThemeOverlay_Material3_Button_IconButton = 2132083802;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 2132083803;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132083804;
    public static final int ThemeOverlay_Material3_Button_TextButton = 2132083805;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132083806;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 2132083807;
    public static final int ThemeOverlay_Material3_Chip = 2132083808;
    public static final int ThemeOverlay_Material3_Chip_Assist = 2132083809;
    public static final int ThemeOverlay_Material3_Dark = 2132083810;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 2132083811;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132083812;
    public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132083813;
    public static final int ThemeOverlay_Material3_Dialog = 2132083814;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 2132083815;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132083816;
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2132083817;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2132083818;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2132083819;
    /**
     * The ExtendedFloatingActionButton and FloatingActionButton overlays each list Primary,
     * Secondary, Surface and Tertiary in four consecutive values: 2132083820 to 2132083823, then
     * 2132083824 to 2132083827.
     */
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132083820;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132083821;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132083822;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132083823;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132083824;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132083825;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132083826;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132083827;
    public static final int ThemeOverlay_Material3_HarmonizedColors = 2132083828;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132083829;
    public static final int ThemeOverlay_Material3_Light = 2132083830;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132083831;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2132083832;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132083833;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 2132083834;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132083835;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132083836;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 2132083837;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132083838;
    /**
     * NavigationView is 2132083840. The numbering skips 2132083839 after
     * MaterialTimePicker_Display_TextInputEditText (2132083838).
     */
    public static final int ThemeOverlay_Material3_NavigationView = 2132083840;
    public static final int ThemeOverlay_Material3_PersonalizedColors = 2132083841;
    public static final int ThemeOverlay_Material3_Search = 2132083842;
    public static final int ThemeOverlay_Material3_SideSheetDialog = 2132083843;
    public static final int ThemeOverlay_Material3_Snackbar = 2132083844;
    /**
     * TextInputEditText is 2132083846. The numbering skips 2132083845 after Snackbar (2132083844).
     */
    public static final int ThemeOverlay_Material3_TextInputEditText = 2132083846;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132083847;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132083848;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132083849;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132083850;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 2132083851;
    /**
     * Holds 2132083852, one above Toolbar_Surface. The name "MaterialAlertDialog" sorts after
     * "Material3", so the entry lands between the two overlay blocks.
     */
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132083852;
    /**
     * The ThemeOverlay_MaterialComponents fields run 2132083853 to 2132083892: 40 values on 40
     * lines with no gap.
     */
    public static final int ThemeOverlay_MaterialComponents = 2132083853;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2132083854;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132083855;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132083856;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132083857;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132083858;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132083859;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132083860;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132083861;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132083862;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132083863;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083864;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2132083865;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132083866;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132083867;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2132083868;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083869;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132083870;
    public static final int ThemeOverlay_MaterialComponents_Light = 2132083871;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132083872;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083873;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132083874;
    /**
     * The Picker_Date overlays take 2132083875 to 2132083879, with the Header_Text_Day variant
     * (2132083878) right after Header_Text (2132083877).
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132083875;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132083876;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132083877;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132083878;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132083879;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132083880;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132083881;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2132083882;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132083883;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132083884;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132083885;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132083886;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2132083887;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132083888;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132083889;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132083890;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083891;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083892;
    /**
     * The UID block spans 2132083903 to 2132084101: 199 numbers for 190 lines, so nine values are
     * skipped, as marked below. The numbering also skips 2132083893 to 2132083902 after the
     * MaterialComponents overlays.
     */
    public static final int UIDAboutScreenLabelContainer = 2132083903;
    public static final int UIDAboutScreenStyle = 2132083904;
    public static final int UIDActionBarOverflowButton = 2132083905;
    public static final int UIDActionBarStyle = 2132083906;
    public static final int UIDAlertAnimation = 2132083907;
    /**
     * UIDAlertDialog is 2132083908 and its Strong variant 2132083909. The MessageContainer,
     * MessageText and TitleText styles continue at 2132083910 to 2132083912.
     */
    public static final int UIDAlertDialog = 2132083908;
    public static final int UIDAlertDialog_Strong = 2132083909;
    public static final int UIDAlertDialogMessageContainerStyle = 2132083910;
    public static final int UIDAlertDialogMessageTextStyle = 2132083911;
    public static final int UIDAlertDialogTitleTextStyle = 2132083912;
    public static final int UIDBasicTabItemLabel = 2132083913;
    public static final int UIDBasicTabNotificationBadge = 2132083914;
    public static final int UIDBottomNavigationLayoutIconOnly = 2132083915;
    public static final int UIDBottomNavigationLayoutWithTitle = 2132083916;
    public static final int UIDBottomTabLayout = 2132083917;
    public static final int UIDBottomTabLayout_Title = 2132083918;
    public static final int UIDCalendarButtonStyle = 2132083919;
    public static final int UIDCalendarViewStyle = 2132083920;
    public static final int UIDCheckBox = 2132083921;
    /**
     * The circular buttons take 2132083922 to 2132083924 in name order: Large, Parent, Regular.
     */
    public static final int UIDCircularButtonLarge = 2132083922;
    public static final int UIDCircularButtonParent = 2132083923;
    public static final int UIDCircularButtonRegular = 2132083924;
    public static final int UIDDatePicker = 2132083925;
    public static final int UIDDatePickerDialogTheme = 2132083926;
    public static final int UIDDayOfWeekTextAppearance = 2132083927;
    /**
     * UIDDefaultButton is 2132083928, with its ImageTextButton variant one above.
     * UIDDefaultButtonTextAppearance (2132083930) comes after, because '_' precedes 'T' in this
     * numbering.
     */
    public static final int UIDDefaultButton = 2132083928;
    public static final int UIDDefaultButton_UIDImageTextButton = 2132083929;
    public static final int UIDDefaultButtonTextAppearance = 2132083930;
    public static final int UIDDialogActionAreaStyle = 2132083931;
    public static final int UIDDialogPositiveButtonStyleDark = 2132083932;
    public static final int UIDDialogPositiveStyle = 2132083933;
    public static final int UIDDialogStylesOverrides = 2132083934;
    public static final int UIDDialogStylesOverridesDark = 2132083935;
    public static final int UIDDialogTitleIconStyle = 2132083936;
    public static final int UIDDotNavigationIndicatorItemStyle = 2132083937;
    public static final int UIDDotNavigationStyle = 2132083938;
    public static final int UIDDropDownStyle = 2132083939;
    public static final int UIDEditTextBox = 2132083940;
    public static final int UIDEditTextBox_ClearButton = 2132083941;
    public static final int UIDEditTextBox_SearchBoxBackground = 2132083942;
    /**
     * The ExtraWide buttons take 2132083943 to 2132083950. Each Center variant directly follows
     * its plain name, as in 2132083943 and 2132083944.
     */
    public static final int UIDExtraWideButton = 2132083943;
    public static final int UIDExtraWideButton_Center = 2132083944;
    public static final int UIDExtraWideIconQuietButton = 2132083945;
    public static final int UIDExtraWideIconQuietButton_Center = 2132083946;
    public static final int UIDExtraWideIconQuietDefaultButton = 2132083947;
    public static final int UIDExtraWideIconQuietDefaultButton_Center = 2132083948;
    public static final int UIDExtraWideQuietButton = 2132083949;
    public static final int UIDExtraWideQuietDefaultButton = 2132083950;
    public static final int UIDGridGradientStyle = 2132083951;
    public static final int UIDGridViewContentIcon = 2132083952;
    public static final int UIDGridViewImage = 2132083953;
    public static final int UIDGridViewImageButton = 2132083954;
    public static final int UIDGridViewSecondaryContentDefault = 2132083955;
    public static final int UIDGridViewSecondaryContentOverlay = 2132083956;
    public static final int UIDGridViewSecondaryContentQuiet = 2132083957;
    public static final int UIDHeaderDayOfMonthAppearance = 2132083958;
    public static final int UIDHeaderMonthAppearance = 2132083959;
    public static final int UIDHeaderYearAppearance = 2132083960;
    public static final int UIDIconInlineLayoutStyle = 2132083961;
    public static final int UIDIconInlineNotificationBadge = 2132083962;
    public static final int UIDIconInlineTabBarItemLayoutStyle = 2132083963;
    public static final int UIDIconInlineTabItemContainerStyle = 2132083964;
    public static final int UIDIconStackLayoutStyle = 2132083965;
    public static final int UIDIconStackTabNotificationBadge = 2132083966;
    public static final int UIDIconTabNotificationBadge = 2132083967;
    public static final int UIDImageButton = 2132083968;
    public static final int UIDImageTextButton_Center = 2132083969;
    public static final int UIDIndeterminateLinearProgress = 2132083970;
    /**
     * UIDLabel is 2132083971. The numbering skips 2132083972 and 2132083973, so
     * UIDLabel_GridViewDescriptionText is 2132083974.
     */
    public static final int UIDLabel = 2132083971;
    public static final int UIDLabel_GridViewDescriptionText = 2132083974;
    public static final int UIDLabel_GridViewHeaderText = 2132083975;
    public static final int UIDLabel_GridViewSettingsText = 2132083976;
    public static final int UIDLabel_GridViewTitleText = 2132083977;
    public static final int UIDLabel_Header = 2132083978;
    public static final int UIDLabel_ListItemText = 2132083979;
    /**
     * The four margin variants take 2132083980 to 2132083983 in name order: Bottom, End, Start,
     * Top.
     */
    public static final int UIDLabel_MarginBottom = 2132083980;
    public static final int UIDLabel_MarginEnd = 2132083981;
    public static final int UIDLabel_MarginStart = 2132083982;
    public static final int UIDLabel_MarginTop = 2132083983;
    /**
     * ProgressBarLabel is 2132083991. The numbering skips the seven values from 2132083984 to
     * 2132083990 after UIDLabel_MarginTop (2132083983).
     */
    public static final int UIDLabel_ProgressBarLabel = 2132083991;
    public static final int UIDLabel_RecyclerViewHeader = 2132083992;
    public static final int UIDLabel_RecyclerViewHeaderText = 2132083993;
    public static final int UIDLabel_RecyclerViewItemDescriptionText = 2132083994;
    public static final int UIDLabel_RecyclerViewItemMultipleLinesTitleText = 2132083995;
    public static final int UIDLabel_RecyclerViewItemOneLineTitleText = 2132083996;
    public static final int UIDLabel_RecyclerViewItemSubtitleText = 2132083997;
    public static final int UIDLabel_SearchBoxHint = 2132083998;
    public static final int UIDLabel_SidebarFooterText = 2132083999;
    public static final int UIDLabel_SidebarHeaderText = 2132084000;
    public static final int UIDLabel_SliderMarginBottom = 2132084001;
    public static final int UIDLabel_TabBarMoreItemText = 2132084002;
    /**
     * UIDLabelDescription (2132084003) comes after every UIDLabel_ field, one above
     * UIDLabel_TabBarMoreItemText (2132084002). The numbering puts '_' before 'D' here.
     */
    public static final int UIDLabelDescription = 2132084003;
    public static final int UIDLabelDescription_LabelOnTop = 2132084004;
    public static final int UIDLabelDescription_MarginStart = 2132084005;
    public static final int UIDLabelDescription_SideLabel = 2132084006;
    public static final int UIDLabelDescription_SliderMarginBottom = 2132084007;
    public static final int UIDLabelDescription_TopDescriptionLabel = 2132084008;
    public static final int UIDLabelDescription_ValueLabel = 2132084009;
    /**
     * The InlineValidation pair (2132084010 and 2132084011) and UIDLabelTextAppearance
     * (2132084012) end the label names.
     */
    public static final int UIDLabelInlineValidation = 2132084010;
    public static final int UIDLabelInlineValidationHelp = 2132084011;
    public static final int UIDLabelTextAppearance = 2132084012;
    public static final int UIDListPopupWindow = 2132084013;
    public static final int UIDListViewCheckBox = 2132084014;
    public static final int UIDListViewContainer = 2132084015;
    public static final int UIDListViewIcon = 2132084016;
    public static final int UIDListViewIcon_Primary = 2132084017;
    public static final int UIDListViewPrimaryIconContainer = 2132084018;
    public static final int UIDListViewPrimaryImage = 2132084019;
    public static final int UIDMaterialDatePickerDialogTheme = 2132084020;
    /**
     * The UIDNavigationbar fields use the same five variant names as the Navigation TopTheme
     * block, without a color, in consecutive values 2132084021 to 2132084025.
     */
    public static final int UIDNavigationbarBright = 2132084021;
    public static final int UIDNavigationbarDarkMode = 2132084022;
    public static final int UIDNavigationbarUltraLight = 2132084023;
    public static final int UIDNavigationbarVeryDark = 2132084024;
    public static final int UIDNavigationbarVeryLight = 2132084025;
    /**
     * The UIDNotificationBar fields run 2132084026 to 2132084039, fourteen values in name order.
     */
    public static final int UIDNotificationBarBannerTitle = 2132084026;
    public static final int UIDNotificationBarButton1 = 2132084027;
    public static final int UIDNotificationBarButton2 = 2132084028;
    public static final int UIDNotificationBarCloseButton = 2132084029;
    public static final int UIDNotificationBarContainerStyle = 2132084030;
    public static final int UIDNotificationBarContent = 2132084031;
    public static final int UIDNotificationBarContentLayoutStyle = 2132084032;
    public static final int UIDNotificationBarContentTextStyle = 2132084033;
    public static final int UIDNotificationBarIcon = 2132084034;
    public static final int UIDNotificationBarInlineButton1Style = 2132084035;
    public static final int UIDNotificationBarInlineCloseButtonStyle = 2132084036;
    public static final int UIDNotificationBarPositiveButton = 2132084037;
    public static final int UIDNotificationBarSignalIndicatorStyle = 2132084038;
    public static final int UIDNotificationBarTitle = 2132084039;
    public static final int UIDPrimaryControl = 2132084040;
    public static final int UIDPrimaryControl_Secondary = 2132084041;
    /**
     * The circular progress styles use 2132084042 to 2132084047: three Determinate sizes (Big,
     * Middle, Small), then the same three Indeterminate sizes.
     */
    public static final int UIDProgressBarCircularDeterminateBig = 2132084042;
    public static final int UIDProgressBarCircularDeterminateMiddle = 2132084043;
    public static final int UIDProgressBarCircularDeterminateSmall = 2132084044;
    public static final int UIDProgressBarCircularIndeterminateBig = 2132084045;
    public static final int UIDProgressBarCircularIndeterminateMiddle = 2132084046;
    public static final int UIDProgressBarCircularIndeterminateSmall = 2132084047;
    /**
     * The horizontal progress styles take 2132084048 to 2132084051. Each WithMargins variant
     * directly follows its plain name.
     */
    public static final int UIDProgressBarHorizontalDeterminate = 2132084048;
    public static final int UIDProgressBarHorizontalDeterminateWithMargins = 2132084049;
    public static final int UIDProgressBarHorizontalIndeterminate = 2132084050;
    public static final int UIDProgressBarHorizontalIndeterminateWithMargins = 2132084051;
    /**
     * The quiet buttons take 2132084052 to 2132084055, ordered QuietButton, QuietDefaultButton,
     * QuietDefaultIconButton, QuietIconButton by character order.
     */
    public static final int UIDQuietButton = 2132084052;
    public static final int UIDQuietDefaultButton = 2132084053;
    public static final int UIDQuietDefaultIconButton = 2132084054;
    public static final int UIDQuietIconButton = 2132084055;
    public static final int UIDRadioButton = 2132084056;
    public static final int UIDRadioEditText = 2132084057;
    public static final int UIDRangeSlider = 2132084058;
    /**
     * The rating bar styles use 2132084059 to 2132084062 in name order: Input, MiniDisplay,
     * StandardDisplay, Style.
     */
    public static final int UIDRatingBarInput = 2132084059;
    public static final int UIDRatingBarMiniDisplay = 2132084060;
    public static final int UIDRatingBarStandardDisplay = 2132084061;
    public static final int UIDRatingBarStyle = 2132084062;
    public static final int UIDSecondaryElement = 2132084063;
    public static final int UIDShapeAppearanceMediumComponent = 2132084064;
    public static final int UIDShapeAppearanceSmallComponent = 2132084065;
    public static final int UIDSliderStyle = 2132084066;
    /**
     * The four social icon styles take 2132084067 to 2132084070. Each Outline variant directly
     * follows its plain name.
     */
    public static final int UIDSocialIconPrimary = 2132084067;
    public static final int UIDSocialIconPrimaryOutline = 2132084068;
    public static final int UIDSocialIconWhite = 2132084069;
    public static final int UIDSocialIconWhiteOutline = 2132084070;
    public static final int UIDStatusBarDark = 2132084071;
    public static final int UIDStatusBarLight = 2132084072;
    public static final int UIDSwitchStyle = 2132084073;
    /**
     * The tab bar layout styles run 2132084074 to 2132084080. Item styles come first, with Icon
     * and IconStack at +1 and +2, followed by the layout styles with BasicText, IconInline and
     * IconStack.
     */
    public static final int UIDTabBarItemLayoutStyle = 2132084074;
    public static final int UIDTabBarItemLayoutStyle_Icon = 2132084075;
    public static final int UIDTabBarItemLayoutStyle_IconStack = 2132084076;
    public static final int UIDTabBarLayoutStyle = 2132084077;
    public static final int UIDTabBarLayoutStyle_BasicText = 2132084078;
    public static final int UIDTabBarLayoutStyle_IconInline = 2132084079;
    public static final int UIDTabBarLayoutStyle_IconStack = 2132084080;
    /**
     * The tab icon, item and badge styles continue from 2132084081 to 2132084091. Each _Title
     * variant sits one above its plain name.
     */
    public static final int UIDTabIcon = 2132084081;
    public static final int UIDTabIcon_Title = 2132084082;
    public static final int UIDTabItemIcon = 2132084083;
    public static final int UIDTabItemIcon_IconInline = 2132084084;
    public static final int UIDTabItemIcon_IconStack = 2132084085;
    public static final int UIDTabItemIconElement = 2132084086;
    public static final int UIDTabItemStyle = 2132084087;
    public static final int UIDTabItemStyle_Title = 2132084088;
    public static final int UIDTabLabel = 2132084089;
    public static final int UIDTabNotificationBadge = 2132084090;
    public static final int UIDTabNotificationBadge_Title = 2132084091;
    public static final int UIDThemeInvariantSocialMediaButtonLarge = 2132084092;
    public static final int UIDThemeInvariantSocialMediaButtonSmall = 2132084093;
    public static final int UIDTimePickerTheme = 2132084094;
    public static final int UIDToolbar = 2132084095;
    public static final int UIDToolbarBarTitleText = 2132084096;
    public static final int UIDToolbarMenuTextAppearance = 2132084097;
    public static final int UIDToolbarNavigationButton = 2132084098;
    public static final int UIDToolbarTitleStyle = 2132084099;
    public static final int UIDUIPickerItem = 2132084100;
    /**
     * UIDWeekDayTextAppearance holds 2132084101, the last value of the UID block. Widget_
     * numbering continues from the next value.
     */
    public static final int UIDWeekDayTextAppearance = 2132084101;
    /**
     * The Widget_AppCompat run covers 2132084102 to 2132084174: 73 values on 73 lines, with the
     * same Button and ButtonBar reordering as the Base_Widget_AppCompat run.
     */
    public static final int Widget_AppCompat_ActionBar = 2132084102;
    public static final int Widget_AppCompat_ActionBar_Solid = 2132084103;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2132084104;
    public static final int Widget_AppCompat_ActionBar_TabText = 2132084105;
    public static final int Widget_AppCompat_ActionBar_TabView = 2132084106;
    public static final int Widget_AppCompat_ActionButton = 2132084107;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2132084108;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2132084109;
    public static final int Widget_AppCompat_ActionMode = 2132084110;
    public static final int Widget_AppCompat_ActivityChooserView = 2132084111;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2132084112;
    public static final int Widget_AppCompat_Button = 2132084113;
    /**
     * ButtonBar is 2132084119 and its AlertDialog variant 2132084120. They are declared before the
     * Button_ variants but numbered after them (2132084114 to 2132084118).
     */
    public static final int Widget_AppCompat_ButtonBar = 2132084119;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132084120;
    /**
     * Button_Borderless is 2132084114, exactly Button (2132084113) + 1.
     */
    public static final int Widget_AppCompat_Button_Borderless = 2132084114;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2132084115;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132084116;
    public static final int Widget_AppCompat_Button_Colored = 2132084117;
    public static final int Widget_AppCompat_Button_Small = 2132084118;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132084121;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132084122;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2132084123;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2132084124;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2132084125;
    public static final int Widget_AppCompat_EditText = 2132084126;
    public static final int Widget_AppCompat_ImageButton = 2132084127;
    /**
     * The Light_ widget entries take 2132084128 to 2132084149, 22 values. Inverse variants sit one
     * above their plain names, as with Solid (2132084129) and Solid_Inverse (2132084130).
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2132084128;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132084129;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132084130;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132084131;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132084132;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132084133;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132084134;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132084135;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132084136;
    public static final int Widget_AppCompat_Light_ActionButton = 2132084137;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132084138;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132084139;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132084140;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2132084141;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132084142;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132084143;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2132084144;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2132084145;
    public static final int Widget_AppCompat_Light_PopupMenu = 2132084146;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132084147;
    public static final int Widget_AppCompat_Light_SearchView = 2132084148;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132084149;
    public static final int Widget_AppCompat_ListMenuView = 2132084150;
    public static final int Widget_AppCompat_ListPopupWindow = 2132084151;
    public static final int Widget_AppCompat_ListView = 2132084152;
    public static final int Widget_AppCompat_ListView_DropDown = 2132084153;
    public static final int Widget_AppCompat_ListView_Menu = 2132084154;
    public static final int Widget_AppCompat_PopupMenu = 2132084155;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2132084156;
    public static final int Widget_AppCompat_PopupWindow = 2132084157;
    public static final int Widget_AppCompat_ProgressBar = 2132084158;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132084159;
    public static final int Widget_AppCompat_RatingBar = 2132084160;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2132084161;
    public static final int Widget_AppCompat_RatingBar_Small = 2132084162;
    public static final int Widget_AppCompat_SearchView = 2132084163;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2132084164;
    public static final int Widget_AppCompat_SeekBar = 2132084165;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2132084166;
    /**
     * The Spinner entries take 2132084167 to 2132084170. DropDown_ActionBar (2132084169) directly
     * follows DropDown (2132084168).
     */
    public static final int Widget_AppCompat_Spinner = 2132084167;
    public static final int Widget_AppCompat_Spinner_DropDown = 2132084168;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132084169;
    public static final int Widget_AppCompat_Spinner_Underlined = 2132084170;
    public static final int Widget_AppCompat_TextView = 2132084171;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2132084172;
    public static final int Widget_AppCompat_Toolbar = 2132084173;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132084174;
    /**
     * The two Widget_Compat notification entries take 2132084175 and 2132084176.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132084175;
    public static final int Widget_Compat_NotificationActionText = 2132084176;
    /**
     * The Widget_Design fields run 2132084177 to 2132084187, eleven values on eleven lines.
     */
    public static final int Widget_Design_AppBarLayout = 2132084177;
    public static final int Widget_Design_BottomNavigationView = 2132084178;
    public static final int Widget_Design_BottomSheet_Modal = 2132084179;
    public static final int Widget_Design_CollapsingToolbar = 2132084180;
    public static final int Widget_Design_FloatingActionButton = 2132084181;
    public static final int Widget_Design_NavigationView = 2132084182;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2132084183;
    public static final int Widget_Design_Snackbar = 2132084184;
    public static final int Widget_Design_TabLayout = 2132084185;
    public static final int Widget_Design_TextInputEditText = 2132084186;
    public static final int Widget_Design_TextInputLayout = 2132084187;
    /**
     * The Widget_Material3 run spans 2132084188 to 2132084358: 171 numbers for 159 lines, so
     * twelve values are skipped inside it, as marked below.
     */
    public static final int Widget_Material3_ActionBar_Solid = 2132084188;
    public static final int Widget_Material3_ActionMode = 2132084189;
    public static final int Widget_Material3_AppBarLayout = 2132084190;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132084191;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132084192;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132084193;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132084194;
    /**
     * Badge is 2132084195. The numbering skips 2132084196, so BottomAppBar is 2132084197.
     */
    public static final int Widget_Material3_Badge = 2132084195;
    public static final int Widget_Material3_BottomAppBar = 2132084197;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132084198;
    /**
     * BottomAppBar_Legacy is 2132084199. The numbering skips 2132084200, so BottomNavigationView
     * is 2132084201.
     */
    public static final int Widget_Material3_BottomAppBar_Legacy = 2132084199;
    public static final int Widget_Material3_BottomNavigationView = 2132084201;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132084202;
    public static final int Widget_Material3_BottomSheet = 2132084203;
    public static final int Widget_Material3_BottomSheet_DragHandle = 2132084204;
    public static final int Widget_Material3_BottomSheet_Modal = 2132084205;
    /**
     * The Button styles run 2132084206 to 2132084224 with no gap. Each _Icon variant sits directly
     * after its parent, as in TonalButton (2132084222) and TonalButton_Icon (2132084223).
     */
    public static final int Widget_Material3_Button = 2132084206;
    public static final int Widget_Material3_Button_ElevatedButton = 2132084207;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132084208;
    public static final int Widget_Material3_Button_Icon = 2132084209;
    public static final int Widget_Material3_Button_IconButton = 2132084210;
    public static final int Widget_Material3_Button_IconButton_Filled = 2132084211;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132084212;
    public static final int Widget_Material3_Button_IconButton_Outlined = 2132084213;
    public static final int Widget_Material3_Button_OutlinedButton = 2132084214;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132084215;
    public static final int Widget_Material3_Button_TextButton = 2132084216;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2132084217;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132084218;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132084219;
    public static final int Widget_Material3_Button_TextButton_Icon = 2132084220;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2132084221;
    public static final int Widget_Material3_Button_TonalButton = 2132084222;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2132084223;
    public static final int Widget_Material3_Button_UnelevatedButton = 2132084224;
    public static final int Widget_Material3_CardView_Elevated = 2132084225;
    public static final int Widget_Material3_CardView_Filled = 2132084226;
    public static final int Widget_Material3_CardView_Outlined = 2132084227;
    public static final int Widget_Material3_CheckedTextView = 2132084228;
    /**
     * The Chip styles take 2132084229 to 2132084238. Each Elevated variant directly follows its
     * plain name, and ChipGroup (2132084239) follows all Chip_ names.
     */
    public static final int Widget_Material3_Chip_Assist = 2132084229;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2132084230;
    public static final int Widget_Material3_Chip_Filter = 2132084231;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2132084232;
    public static final int Widget_Material3_Chip_Input = 2132084233;
    public static final int Widget_Material3_Chip_Input_Elevated = 2132084234;
    public static final int Widget_Material3_Chip_Input_Icon = 2132084235;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132084236;
    public static final int Widget_Material3_Chip_Suggestion = 2132084237;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132084238;
    public static final int Widget_Material3_ChipGroup = 2132084239;
    /**
     * CircularProgressIndicator is 2132084240 and ExtraSmall 2132084241. The numbering then skips
     * 2132084242 to 2132084245, so Medium is 2132084246.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2132084240;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132084241;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132084246;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2132084247;
    public static final int Widget_Material3_CollapsingToolbar = 2132084248;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2132084249;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2132084250;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2132084251;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132084252;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2132084253;
    public static final int Widget_Material3_CompoundButton_Switch = 2132084254;
    public static final int Widget_Material3_DrawerLayout = 2132084255;
    /**
     * The ExtendedFloatingActionButton styles list the Icon_ group (2132084256 to 2132084259)
     * before the plain colors (2132084260 to 2132084263). Both groups use the order Primary,
     * Secondary, Surface, Tertiary.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132084256;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132084257;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132084258;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132084259;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132084260;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132084261;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132084262;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132084263;
    /**
     * The FloatingActionButton styles run 2132084264 to 2132084275: Large_ colors, then Primary
     * and Secondary, then Small_ colors, then Surface and Tertiary, all in character order.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132084264;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132084265;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132084266;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132084267;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2132084268;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2132084269;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132084270;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132084271;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132084272;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132084273;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2132084274;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132084275;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2132084276;
    /**
     * LinearProgressIndicator is 2132084277. The numbering skips 2132084278, so
     * MaterialButtonToggleGroup is 2132084279.
     */
    public static final int Widget_Material3_LinearProgressIndicator = 2132084277;
    public static final int Widget_Material3_MaterialButtonToggleGroup = 2132084279;
    public static final int Widget_Material3_MaterialCalendar = 2132084280;
    /**
     * MaterialCalendar_Day is 2132084281, and its Day_ variants (Invalid, Selected, Today) take
     * 2132084282 to 2132084284. DayOfWeekLabel (2132084285) and DayTextView (2132084286), declared
     * before those variants, are numbered after them.
     */
    public static final int Widget_Material3_MaterialCalendar_Day = 2132084281;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132084285;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132084286;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132084282;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132084283;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132084284;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132084287;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132084288;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132084289;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132084290;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132084291;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132084292;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132084293;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132084294;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132084295;
    public static final int Widget_Material3_MaterialCalendar_Item = 2132084296;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132084297;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132084298;
    public static final int Widget_Material3_MaterialCalendar_Year = 2132084299;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132084300;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132084301;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132084302;
    public static final int Widget_Material3_MaterialDivider = 2132084303;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2132084304;
    /**
     * The MaterialTimePicker styles take 2132084305 to 2132084313, with the Display_ variants
     * (2132084309 to 2132084312) after Display (2132084308).
     */
    public static final int Widget_Material3_MaterialTimePicker = 2132084305;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2132084306;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2132084307;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2132084308;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132084309;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132084310;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132084311;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132084312;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132084313;
    public static final int Widget_Material3_NavigationRailView = 2132084314;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132084315;
    /**
     * NavigationView is 2132084317. The numbering skips 2132084316 after
     * NavigationRailView_ActiveIndicator (2132084315).
     */
    public static final int Widget_Material3_NavigationView = 2132084317;
    public static final int Widget_Material3_PopupMenu = 2132084318;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2132084319;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132084320;
    public static final int Widget_Material3_PopupMenu_Overflow = 2132084321;
    public static final int Widget_Material3_Search_ActionButton_Overflow = 2132084322;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132084323;
    /**
     * The search styles take 2132084322 to 2132084328. "Search_" names come before "SearchBar" and
     * "SearchView" in both orders here.
     */
    public static final int Widget_Material3_SearchBar = 2132084324;
    public static final int Widget_Material3_SearchBar_Outlined = 2132084325;
    public static final int Widget_Material3_SearchView = 2132084326;
    public static final int Widget_Material3_SearchView_Prefix = 2132084327;
    public static final int Widget_Material3_SearchView_Toolbar = 2132084328;
    public static final int Widget_Material3_SideSheet = 2132084329;
    /**
     * SideSheet_Modal is 2132084331, so 2132084330 is skipped after SideSheet (2132084329).
     */
    public static final int Widget_Material3_SideSheet_Modal = 2132084331;
    /**
     * Slider is 2132084333, so 2132084332 is skipped after SideSheet_Modal.
     */
    public static final int Widget_Material3_Slider = 2132084333;
    public static final int Widget_Material3_Slider_Label = 2132084334;
    /**
     * Snackbar is 2132084337, so 2132084335 and 2132084336 are skipped after Slider_Label
     * (2132084334).
     */
    public static final int Widget_Material3_Snackbar = 2132084337;
    public static final int Widget_Material3_Snackbar_FullWidth = 2132084338;
    public static final int Widget_Material3_Snackbar_TextView = 2132084339;
    public static final int Widget_Material3_TabLayout = 2132084340;
    public static final int Widget_Material3_TabLayout_OnSurface = 2132084341;
    public static final int Widget_Material3_TabLayout_Secondary = 2132084342;
    /**
     * The TextInputEditText and TextInputLayout styles take 2132084343 to 2132084354. Each Dense
     * variant sits one above its box style, and each ExposedDropdownMenu variant one above its
     * layout.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2132084343;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132084344;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132084345;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132084346;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2132084347;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132084348;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084349;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084350;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132084351;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132084352;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084353;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084354;
    public static final int Widget_Material3_Toolbar = 2132084355;
    public static final int Widget_Material3_Toolbar_OnSurface = 2132084356;
    public static final int Widget_Material3_Toolbar_Surface = 2132084357;
    public static final int Widget_Material3_Tooltip = 2132084358;
    /**
     * The Widget_MaterialComponents run covers 2132084359 to 2132084484: 126 values on 126 lines
     * with no gap.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2132084359;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132084360;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2132084361;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2132084362;
    public static final int Widget_MaterialComponents_ActionMode = 2132084363;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132084364;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132084365;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132084366;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132084367;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132084368;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132084369;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132084370;
    public static final int Widget_MaterialComponents_Badge = 2132084371;
    public static final int Widget_MaterialComponents_BottomAppBar = 2132084372;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132084373;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132084374;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2132084375;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132084376;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132084377;
    public static final int Widget_MaterialComponents_BottomSheet = 2132084378;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132084379;
    /**
     * The Button styles run 2132084380 to 2132084391, with each _Icon variant directly after its
     * parent, as in UnelevatedButton (2132084390) and UnelevatedButton_Icon (2132084391).
     */
    public static final int Widget_MaterialComponents_Button = 2132084380;
    public static final int Widget_MaterialComponents_Button_Icon = 2132084381;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132084382;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132084383;
    public static final int Widget_MaterialComponents_Button_TextButton = 2132084384;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132084385;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132084386;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132084387;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132084388;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132084389;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132084390;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132084391;
    public static final int Widget_MaterialComponents_CardView = 2132084392;
    public static final int Widget_MaterialComponents_CheckedTextView = 2132084393;
    public static final int Widget_MaterialComponents_Chip_Action = 2132084394;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132084395;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132084396;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132084397;
    public static final int Widget_MaterialComponents_ChipGroup = 2132084398;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132084399;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132084400;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132084401;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132084402;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2132084403;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2132084404;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2132084405;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2132084406;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132084407;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132084408;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2132084409;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2132084410;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2132084411;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132084412;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2132084413;
    /**
     * Day is 2132084414 and its Day_ variants are 2132084415 to 2132084417. DayOfWeekLabel
     * (2132084418) and DayTextView (2132084419) come after, matching the Material3 calendar layout
     * 133 values higher.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132084414;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132084418;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084419;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084415;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084416;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084417;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084420;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084421;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084422;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084423;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084424;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132084425;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084426;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084427;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084428;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084429;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132084430;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084431;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084432;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132084433;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084434;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084435;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084436;
    public static final int Widget_MaterialComponents_MaterialDivider = 2132084437;
    /**
     * The NavigationRailView styles take 2132084438 to 2132084442. Colored_Compact (2132084440)
     * follows Colored (2132084439), and Compact (2132084441) comes next.
     */
    public static final int Widget_MaterialComponents_NavigationRailView = 2132084438;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2132084439;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132084440;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2132084441;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132084442;
    public static final int Widget_MaterialComponents_NavigationView = 2132084443;
    public static final int Widget_MaterialComponents_PopupMenu = 2132084444;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084445;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084446;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2132084447;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2132084448;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2132084449;
    public static final int Widget_MaterialComponents_Slider = 2132084450;
    public static final int Widget_MaterialComponents_Snackbar = 2132084451;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2132084452;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2132084453;
    public static final int Widget_MaterialComponents_TabLayout = 2132084454;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2132084455;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084456;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084457;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084458;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084459;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084460;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084461;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084462;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084463;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084464;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084465;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084466;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084467;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084468;
    public static final int Widget_MaterialComponents_TextView = 2132084469;
    /**
     * The TimePicker styles take 2132084470 to 2132084479. ImageButton_ShapeAppearance
     * (2132084479) directly follows ImageButton (2132084478).
     */
    public static final int Widget_MaterialComponents_TimePicker = 2132084470;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2132084471;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2132084472;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2132084473;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2132084474;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132084475;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084476;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132084477;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132084478;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084479;
    public static final int Widget_MaterialComponents_Toolbar = 2132084480;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2132084481;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084482;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2132084483;
    public static final int Widget_MaterialComponents_Tooltip = 2132084484;
    /**
     * Widget_Support_CoordinatorLayout holds 2132084485, the last value of the Widget_ prefix.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132084485;
    /**
     * Declared last because a lowercase 'u' sorts after every uppercase letter. Its value,
     * 2132084622, follows a skip of the 136 values from 2132084486 to 2132084621, so it can't be
     * derived from the field above it.
     */
    public static final int uidBottomNavigationTextAppearance = 2132084622;

    static {
        // Gives Theme_DLS_Blue_UltraLight its only value. It runs once, when the class is
        // initialized, so readers of this field get 2132083642 only after StyleIds has been
        // loaded. The value matches the Theme_DLS formula slot 2132083633 + 6 × 1 + 3, so the
        // block stays gap-free.
        Theme_DLS_Blue_UltraLight = 2132083642;
    }
}
