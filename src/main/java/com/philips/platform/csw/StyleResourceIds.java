/*
 * Holds a flat table of named int identifiers for styles and themes, declared as public static
 * final fields of one final class that has no methods. Callers read a field by name and use the
 * number; nothing here checks, maps or changes a value. Every field except MyaAlertDialog has a
 * literal initializer, which makes it a compile-time constant, while MyaAlertDialog is a blank
 * final set in the static initializer at the end and is read from this class at run time. Fields
 * are loosely grouped by name, but their values do not rise steadily down the list, so a field's
 * position says nothing reliable about its number.
 */
package com.philips.platform.csw;

/**
 * Because the class is final it cannot be extended, so every constant is reached as
 * StyleResourceIds.Name. A field with a literal initializer is a constant variable, and the Java
 * language copies its value into each class that reads it when that class is compiled. If you edit
 * a number here, classes already compiled against the old value keep using it until they are
 * recompiled. MyaAlertDialog is the one exception, because its value is only assigned at class
 * initialization.
 */
public final class StyleResourceIds {
  /**
   * AccentAqua through AccentPurple_VeryLight make 48 constants: eight color names, each with a
   * plain entry and five suffixed ones (Bright, DarkMode, UltraLight, VeryDark, VeryLight). They
   * are numbered without a break from 2132082688 to 2132082735, since 2132082735 − 2132082688 + 1
   * = 48. Within a color the plain entry comes first, so AccentAqua is 2132082688 and
   * AccentAqua_VeryLight is 2132082688 + 5 = 2132082693.
   */
  public static final int AccentAqua = 2132082688;

  public static final int AccentAqua_Bright = 2132082689;

  public static final int AccentAqua_DarkMode = 2132082690;

  public static final int AccentAqua_UltraLight = 2132082691;

  public static final int AccentAqua_VeryDark = 2132082692;

  public static final int AccentAqua_VeryLight = 2132082693;

  /**
   * Each color in the Accent run takes six consecutive values, so one color's base is six above
   * the previous one. AccentBlue is 2132082688 + 6 = 2132082694, and AccentGray below is
   * 2132082694 + 6 = 2132082700. Arithmetic that relies on this stride only works while the run
   * stays unbroken, and nothing in the class enforces that.
   */
  public static final int AccentBlue = 2132082694;

  public static final int AccentBlue_Bright = 2132082695;

  public static final int AccentBlue_DarkMode = 2132082696;

  public static final int AccentBlue_UltraLight = 2132082697;

  public static final int AccentBlue_VeryDark = 2132082698;

  public static final int AccentBlue_VeryLight = 2132082699;

  /**
   * AccentGray covers 2132082700 to 2132082705, with the suffixes in the same order as AccentAqua
   * and AccentBlue. Because the suffix order is the same for every color, AccentGray_DarkMode
   * (2132082702) is two above its base, just as AccentAqua_DarkMode (2132082690) is two above
   * 2132082688.
   */
  public static final int AccentGray = 2132082700;

  public static final int AccentGray_Bright = 2132082701;

  public static final int AccentGray_DarkMode = 2132082702;

  public static final int AccentGray_UltraLight = 2132082703;

  public static final int AccentGray_VeryDark = 2132082704;

  public static final int AccentGray_VeryLight = 2132082705;

  /**
   * AccentGreen covers 2132082706 to 2132082711 and comes before AccentGroupBlue (2132082712
   * onward). Both position and numbering put "Gre" ahead of "Gro", because the letter e comes
   * before o. Green therefore sits fourth among the eight colors, and its base works out as
   * 2132082688 + 3 × 6 = 2132082706.
   */
  public static final int AccentGreen = 2132082706;

  public static final int AccentGreen_Bright = 2132082707;

  public static final int AccentGreen_DarkMode = 2132082708;

  public static final int AccentGreen_UltraLight = 2132082709;

  public static final int AccentGreen_VeryDark = 2132082710;

  public static final int AccentGreen_VeryLight = 2132082711;

  /**
   * AccentGroupBlue is the fifth color, so its base is 2132082688 + 4 × 6 = 2132082712 and its
   * VeryLight entry is 2132082712 + 5 = 2132082717. It keeps the same six suffixes as the colors
   * above it.
   */
  public static final int AccentGroupBlue = 2132082712;

  public static final int AccentGroupBlue_Bright = 2132082713;

  public static final int AccentGroupBlue_DarkMode = 2132082714;

  public static final int AccentGroupBlue_UltraLight = 2132082715;

  public static final int AccentGroupBlue_VeryDark = 2132082716;

  public static final int AccentGroupBlue_VeryLight = 2132082717;

  /**
   * AccentOrange is the sixth color: base 2132082688 + 5 × 6 = 2132082718, through
   * AccentOrange_VeryLight at 2132082723.
   */
  public static final int AccentOrange = 2132082718;

  public static final int AccentOrange_Bright = 2132082719;

  public static final int AccentOrange_DarkMode = 2132082720;

  public static final int AccentOrange_UltraLight = 2132082721;

  public static final int AccentOrange_VeryDark = 2132082722;

  public static final int AccentOrange_VeryLight = 2132082723;

  /**
   * AccentPink is the seventh color: base 2132082688 + 6 × 6 = 2132082724, through
   * AccentPink_VeryLight at 2132082729.
   */
  public static final int AccentPink = 2132082724;

  public static final int AccentPink_Bright = 2132082725;

  public static final int AccentPink_DarkMode = 2132082726;

  public static final int AccentPink_UltraLight = 2132082727;

  public static final int AccentPink_VeryDark = 2132082728;

  public static final int AccentPink_VeryLight = 2132082729;

  /**
   * AccentPurple is the eighth and last color: base 2132082688 + 7 × 6 = 2132082730.
   * AccentPurple_VeryLight, at 2132082735, closes the 48-value run.
   */
  public static final int AccentPurple = 2132082730;

  public static final int AccentPurple_Bright = 2132082731;

  public static final int AccentPurple_DarkMode = 2132082732;

  public static final int AccentPurple_UltraLight = 2132082733;

  public static final int AccentPurple_VeryDark = 2132082734;

  public static final int AccentPurple_VeryLight = 2132082735;

  /**
   * After AccentPurple_VeryLight (2132082735) the numbering jumps by three, to 2132082738 for
   * AlertDialog_AppCompat. Values therefore do not continue without gaps from one name group to
   * the next. AlertDialog_AppCompat_Light follows directly at 2132082739.
   */
  public static final int AlertDialog_AppCompat = 2132082738;

  public static final int AlertDialog_AppCompat_Light = 2132082739;

  /**
   * The Animation entries go on from 2132082740 to 2132082743.
   * Animation_MaterialComponents_BottomSheetDialog then jumps by five, from 2132082743 to
   * 2132082748. The four AppCompat and Design animations are adjacent, but this last one stands
   * apart.
   */
  public static final int Animation_AppCompat_Dialog = 2132082740;

  public static final int Animation_AppCompat_DropDownUp = 2132082741;

  public static final int Animation_AppCompat_Tooltip = 2132082742;

  public static final int Animation_Design_BottomSheetDialog = 2132082743;

  public static final int Animation_MaterialComponents_BottomSheetDialog = 2132082748;

  /**
   * AppTheme is 2132082750, and the next field, Base, is 2132082871, which is 121 higher. That is
   * the largest jump so far in this file.
   */
  public static final int AppTheme = 2132082750;

  /**
   * Base (2132082871) is followed in value by the Base_ entries starting at 2132082872. Base_ is
   * listed only after BaseAccent and its siblings, even though those siblings hold larger numbers.
   * This is one of several places where field order and value order disagree.
   */
  public static final int Base = 2132082871;

  /**
   * BaseAccent to BaseTabLayoutStyle hold five consecutive values, 2132083153 to 2132083157. They
   * are listed ahead of every Base_ field, but numerically they come right after them: the last
   * Base_ entry, Base_Widget_MaterialComponents_TextView, is 2132083152, one below BaseAccent.
   */
  public static final int BaseAccent = 2132083153;

  public static final int BaseDLSTheme = 2132083154;

  /**
   * BaseLayoutMargins (2132083155) and BaseLayoutMargins_Dimens (2132083156) are adjacent. Here
   * the plain name comes first and the underscore-suffixed variant comes next, in both position
   * and value.
   */
  public static final int BaseLayoutMargins = 2132083155;

  public static final int BaseLayoutMargins_Dimens = 2132083156;

  public static final int BaseTabLayoutStyle = 2132083157;

  /**
   * The Base_ run starts at 2132082872. Base_AlertDialog_AppCompat and its Light variant hold
   * 2132082872 and 2132082873, and the three Base_Animation entries follow at 2132082874 to
   * 2132082876.
   */
  public static final int Base_AlertDialog_AppCompat = 2132082872;

  public static final int Base_AlertDialog_AppCompat_Light = 2132082873;

  public static final int Base_Animation_AppCompat_Dialog = 2132082874;

  public static final int Base_Animation_AppCompat_DropDownUp = 2132082875;

  public static final int Base_Animation_AppCompat_Tooltip = 2132082876;

  /**
   * Base_Bright (2132082877) and Base_DarkMode (2132082879) are interleaved with Base_CardView
   * (2132082878). The other tone entries, Base_UltraLight (2132083000), Base_VeryDark (2132083058)
   * and Base_VeryLight (2132083059), lie far from them. Unlike the Accent colors, the five Base
   * tones do not form one contiguous block, so no fixed offset links them.
   */
  public static final int Base_Bright = 2132082877;

  public static final int Base_CardView = 2132082878;

  public static final int Base_DarkMode = 2132082879;

  /**
   * Position and numbering disagree on this pair. Base_DialogWindowTitleBackground_AppCompat is
   * listed first but holds 2132082881, while Base_DialogWindowTitle_AppCompat, listed second,
   * holds 2132082880. Look up each value by name rather than assuming the next field is one
   * higher.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2132082881;

  public static final int Base_DialogWindowTitle_AppCompat = 2132082880;

  /**
   * The three Base_MaterialAlertDialog_MaterialComponents_Title entries (Icon, Panel, Text) take
   * 2132082882 to 2132082884, continuing straight on from the dialog-title pair above.
   */
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082882;

  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082883;

  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082884;

  /**
   * Base_TextAppearance_AppCompat through
   * Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem are 45 fields numbered without a
   * break, from 2132082885 to 2132082929, since 2132082929 − 2132082885 + 1 = 45. Within this
   * block, position and value agree.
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
   * The Light_Widget_PopupMenu pair (2132082898 and 2132082899) sits between Large_Inverse
   * (2132082897) and Medium (2132082900), following the name order of this block. The matching
   * non-Light PopupMenu entries come much later, at 2132082926 and 2132082927.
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
   * After SpinnerItem at 2132082929, the numbering skips 2132082930 and resumes at 2132082931 for
   * the MaterialComponents Badge entry. The four MaterialComponents text appearances then run
   * consecutively to 2132082934.
   */
  public static final int Base_TextAppearance_MaterialComponents_Badge = 2132082931;

  public static final int Base_TextAppearance_MaterialComponents_Button = 2132082932;

  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132082933;

  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082934;

  /**
   * The three Base_TextAppearance_Widget_AppCompat entries take 2132082935 to 2132082937, directly
   * after the MaterialComponents text appearances.
   */
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082935;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082936;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082937;

  /**
   * Base_ThemeOverlay_AppCompat is listed before Base_Theme_AppCompat but holds the larger value:
   * 2132082983 against 2132082938. The Base_ThemeOverlay_AppCompat entries run from 2132082983 to
   * 2132082989.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2132082983;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132082984;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 2132082985;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082986;

  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132082987;

  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082988;

  public static final int Base_ThemeOverlay_AppCompat_Light = 2132082989;

  /**
   * The numbering jumps from 2132082989 to 2132082995, and
   * Base_ThemeOverlay_MaterialComponents_Dialog through _MaterialAlertDialog then take five
   * consecutive values, up to 2132082999.
   */
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082995;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082996;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082997;

  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082998;

  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082999;

  /**
   * Base_Theme_AppCompat begins at 2132082938. Among the dialog variants,
   * Base_Theme_AppCompat_DialogWhenLarge is listed second but holds 2132082944, while
   * Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth, listed after it, hold 2132082941 to
   * 2132082943. This is the same position and value mismatch seen with the dialog-title pair.
   */
  public static final int Base_Theme_AppCompat = 2132082938;

  public static final int Base_Theme_AppCompat_CompactMenu = 2132082939;

  public static final int Base_Theme_AppCompat_Dialog = 2132082940;

  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132082944;

  public static final int Base_Theme_AppCompat_Dialog_Alert = 2132082941;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132082942;

  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132082943;

  /**
   * The Light variants repeat that pattern. Base_Theme_AppCompat_Light is 2132082945,
   * Light_DialogWhenLarge is listed early but holds 2132082951, and Light_Dialog_Alert through
   * Light_Dialog_MinWidth hold 2132082948 to 2132082950.
   */
  public static final int Base_Theme_AppCompat_Light = 2132082945;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132082946;

  public static final int Base_Theme_AppCompat_Light_Dialog = 2132082947;

  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082951;

  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082948;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082949;

  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082950;

  /**
   * The numbering jumps from 2132082951 to 2132082964 for Base_Theme_MaterialComponents. The 19
   * fields from here to Light_Dialog_MinWidth use 2132082964 to 2132082982 without a break, since
   * 2132082982 − 2132082964 + 1 = 19.
   */
  public static final int Base_Theme_MaterialComponents = 2132082964;

  public static final int Base_Theme_MaterialComponents_Bridge = 2132082965;

  public static final int Base_Theme_MaterialComponents_CompactMenu = 2132082966;

  public static final int Base_Theme_MaterialComponents_Dialog = 2132082967;

  /**
   * As in the AppCompat group, DialogWhenLarge is listed ahead of the Dialog_ variants while
   * holding a later value: 2132082972, against 2132082968 to 2132082971 for Dialog_Alert through
   * Dialog_MinWidth.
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
   * Base_Theme_MaterialComponents_Light_DialogWhenLarge is 2132082982, the top of the 19-value
   * block. Yet it is listed before Light_Dialog_Alert (2132082978) and the other Light dialog
   * variants.
   */
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082982;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082978;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082979;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082980;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082981;

  /**
   * Base_UltraLight is 2132083000, 18 above the last MaterialComponents theme value, 2132082982.
   * It is one of the scattered Base tone entries described at Base_Bright.
   */
  public static final int Base_UltraLight = 2132083000;

  /**
   * The Base_V14 themes take nine consecutive values, 2132083009 to 2132083017.
   * Base_V14_ThemeOverlay follows at 2132083020 to 2132083023. Here ThemeOverlay is listed after
   * Theme_, the reverse of the Base_ThemeOverlay group above, so no single naming rule decides
   * position.
   */
  public static final int Base_V14_Theme_MaterialComponents = 2132083009;

  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132083010;

  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132083011;

  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132083012;

  public static final int Base_V14_Theme_MaterialComponents_Light = 2132083013;

  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132083014;

  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083015;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132083016;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132083017;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083020;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132083021;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132083022;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132083023;

  /**
   * Base_V21 themes run from 2132083025 to 2132083032, and Base_V21_ThemeOverlay_AppCompat_Dialog
   * follows at 2132083033. The BottomSheetDialog overlay then jumps to 2132083036.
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

  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132083036;

  /**
   * The later Base_V entries come in small consecutive pairs or triples: V22 at 2132083037 and
   * 2132083038, V23 at 2132083039 and 2132083040, V26 at 2132083045 to 2132083047, and V28 at
   * 2132083048 and 2132083049.
   */
  public static final int Base_V22_Theme_AppCompat = 2132083037;

  public static final int Base_V22_Theme_AppCompat_Light = 2132083038;

  public static final int Base_V23_Theme_AppCompat = 2132083039;

  public static final int Base_V23_Theme_AppCompat_Light = 2132083040;

  public static final int Base_V26_Theme_AppCompat = 2132083045;

  public static final int Base_V26_Theme_AppCompat_Light = 2132083046;

  public static final int Base_V26_Widget_AppCompat_Toolbar = 2132083047;

  public static final int Base_V28_Theme_AppCompat = 2132083048;

  public static final int Base_V28_Theme_AppCompat_Light = 2132083049;

  /**
   * Base_V7 comes after Base_V28 in both position and value: it starts at 2132083050, against
   * 2132083048 for V28. The number in these names is therefore ordered as text, not numerically,
   * so a new Base_V entry cannot be slotted in by its numeric size.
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
   * Base_VeryDark (2132083058) and Base_VeryLight (2132083059) continue straight on from the last
   * Base_V7 value, 2132083057. Base_Widget_AppCompat_ActionBar follows at 2132083060.
   */
  public static final int Base_VeryDark = 2132083058;

  public static final int Base_VeryLight = 2132083059;

  /**
   * Base_Widget_AppCompat_ActionBar through Base_Widget_AppCompat_Toolbar_Button_Navigation use
   * the values from 2132083060 to 2132083117. Their field order does not follow their numbers
   * everywhere, as the ButtonBar pair below shows.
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

  public static final int Base_Widget_AppCompat_Button = 2132083071;

  /**
   * Base_Widget_AppCompat_ButtonBar (2132083077) and ButtonBar_AlertDialog (2132083078) are listed
   * before the Button_ variants, which hold the lower values 2132083072 to 2132083076. Position
   * and value disagree here.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2132083077;

  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132083078;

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
   * The Light_ActionBar and Light_PopupMenu widgets use eight consecutive values, 2132083087 to
   * 2132083094. They come after ImageButton (2132083086) in both position and value.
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

  /**
   * The Spinner, TextView and Toolbar widgets close this block.
   * Base_Widget_AppCompat_Toolbar_Button_Navigation, at 2132083117, is its highest value.
   */
  public static final int Base_Widget_AppCompat_Spinner = 2132083112;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132083113;

  public static final int Base_Widget_AppCompat_TextView = 2132083114;

  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132083115;

  public static final int Base_Widget_AppCompat_Toolbar = 2132083116;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132083117;

  /**
   * Base_Widget_Design_TabLayout is 2132083118. The next field,
   * Base_Widget_MaterialComponents_AutoCompleteTextView, jumps by 21, to 2132083139.
   */
  public static final int Base_Widget_Design_TabLayout = 2132083118;

  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132083139;

  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132083140;

  /**
   * Base_Widget_MaterialComponents_Chip is 2132083141, and the next entry,
   * MaterialCalendar_NavigationButton, is 2132083143, so 2132083142 is skipped. From the
   * NavigationButton entry, the run continues without a break up to TextView at 2132083152.
   */
  public static final int Base_Widget_MaterialComponents_Chip = 2132083141;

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
   * The three CardView entries take 2132083171 to 2132083173, with the plain name first.
   */
  public static final int CardView = 2132083171;

  public static final int CardView_Dark = 2132083172;

  public static final int CardView_Light = 2132083173;

  /**
   * The ten MaterialAlertDialog_MaterialComponents entries run without a break from 2132083301 to
   * 2132083310, with each CenterStacked variant placed directly after its plain counterpart.
   */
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
   * This is a blank final with no initializer, so it is not a constant variable. It cannot serve
   * as a switch case label or an annotation element value. Any read of it makes this class
   * initialize first, which runs the static block that assigns 2132083318. The language requires
   * exactly one assignment: adding an initializer here while keeping the static block, or removing
   * the block, stops the class from compiling.
   */
  public static final int MyaAlertDialog;

  /**
   * The Navigation TopTheme entries are 40 consecutive values from 2132083319 to 2132083358: eight
   * colors times five tones, with no plain per-color entry. The tones run Bright, DarkMode,
   * UltraLight, VeryDark, VeryLight, the same order as the Accent suffixes.
   */
  public static final int NavigationAquaBrightTopTheme = 2132083319;

  public static final int NavigationAquaDarkModeTopTheme = 2132083320;

  public static final int NavigationAquaUltraLightTopTheme = 2132083321;

  public static final int NavigationAquaVeryDarkTopTheme = 2132083322;

  public static final int NavigationAquaVeryLightTopTheme = 2132083323;

  /**
   * Each Navigation color takes five values, so NavigationBlueBrightTopTheme is 2132083319 + 5 =
   * 2132083324. In general a color's Bright entry is 2132083319 + 5 × (color index), with Aqua at
   * index 0. For example, Pink at index 6 gives 2132083319 + 30 = 2132083349.
   */
  public static final int NavigationBlueBrightTopTheme = 2132083324;

  public static final int NavigationBlueDarkModeTopTheme = 2132083325;

  public static final int NavigationBlueUltraLightTopTheme = 2132083326;

  public static final int NavigationBlueVeryDarkTopTheme = 2132083327;

  public static final int NavigationBlueVeryLightTopTheme = 2132083328;

  public static final int NavigationGrayBrightTopTheme = 2132083329;

  public static final int NavigationGrayDarkModeTopTheme = 2132083330;

  public static final int NavigationGrayUltraLightTopTheme = 2132083331;

  public static final int NavigationGrayVeryDarkTopTheme = 2132083332;

  public static final int NavigationGrayVeryLightTopTheme = 2132083333;

  public static final int NavigationGreenBrightTopTheme = 2132083334;

  public static final int NavigationGreenDarkModeTopTheme = 2132083335;

  public static final int NavigationGreenUltraLightTopTheme = 2132083336;

  public static final int NavigationGreenVeryDarkTopTheme = 2132083337;

  public static final int NavigationGreenVeryLightTopTheme = 2132083338;

  public static final int NavigationGroupBlueBrightTopTheme = 2132083339;

  public static final int NavigationGroupBlueDarkModeTopTheme = 2132083340;

  public static final int NavigationGroupBlueUltraLightTopTheme = 2132083341;

  public static final int NavigationGroupBlueVeryDarkTopTheme = 2132083342;

  public static final int NavigationGroupBlueVeryLightTopTheme = 2132083343;

  public static final int NavigationOrangeBrightTopTheme = 2132083344;

  public static final int NavigationOrangeDarkModeTopTheme = 2132083345;

  public static final int NavigationOrangeUltraLightTopTheme = 2132083346;

  public static final int NavigationOrangeVeryDarkTopTheme = 2132083347;

  public static final int NavigationOrangeVeryLightTopTheme = 2132083348;

  public static final int NavigationPinkBrightTopTheme = 2132083349;

  public static final int NavigationPinkDarkModeTopTheme = 2132083350;

  public static final int NavigationPinkUltraLightTopTheme = 2132083351;

  public static final int NavigationPinkVeryDarkTopTheme = 2132083352;

  public static final int NavigationPinkVeryLightTopTheme = 2132083353;

  public static final int NavigationPurpleBrightTopTheme = 2132083354;

  public static final int NavigationPurpleDarkModeTopTheme = 2132083355;

  public static final int NavigationPurpleUltraLightTopTheme = 2132083356;

  public static final int NavigationPurpleVeryDarkTopTheme = 2132083357;

  public static final int NavigationPurpleVeryLightTopTheme = 2132083358;

  /**
   * NotificationBadge, NotificationBadge_Dot and NotificationBadge_Small take 2132083360 to
   * 2132083362. That is one past 2132083358, the last Navigation value.
   */
  public static final int NotificationBadge = 2132083360;

  public static final int NotificationBadge_Dot = 2132083361;

  public static final int NotificationBadge_Small = 2132083362;

  /**
   * The 14 Platform_ entries are consecutive, from 2132083367 to 2132083380, since 2132083380 −
   * 2132083367 + 1 = 14. Platform_V21 and Platform_V25 follow the order of their numbers.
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

  public static final int Platform_V21_AppCompat = 2132083376;

  public static final int Platform_V21_AppCompat_Light = 2132083377;

  public static final int Platform_V25_AppCompat = 2132083378;

  public static final int Platform_V25_AppCompat_Light = 2132083379;

  public static final int Platform_Widget_AppCompat_Spinner = 2132083380;

  /**
   * The 15 RtlOverlay entries run from 2132083385 to 2132083399. The two RtlUnderlay entries
   * continue straight on at 2132083400 and 2132083401.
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

  /**
   * RtlOverlay_Widget_AppCompat_SearchView_MagIcon (2132083399) comes after all the
   * Search_DropDown entries (2132083394 to 2132083398), in position as well as value.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083399;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083400;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083401;

  /**
   * The ShapeAppearanceOverlay entries (2132083458 to 2132083465) are listed before the
   * ShapeAppearance_ entries, yet they hold higher values than those entries (2132083441 to
   * 2132083446).
   */
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083458;

  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083459;

  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083460;

  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083461;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083462;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083463;

  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083464;

  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083465;

  /**
   * The numbering skips 2132083442 between ShapeAppearance_MaterialComponents (2132083441) and
   * ShapeAppearance_MaterialComponents_LargeComponent (2132083443). Large, Medium and Small
   * components and Tooltip then run to 2132083446.
   */
  public static final int ShapeAppearance_MaterialComponents = 2132083441;

  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132083443;

  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132083444;

  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132083445;

  public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132083446;

  /**
   * TestButtonTexts is 2132083482, one below TextAppearance_AppCompat at 2132083483.
   */
  public static final int TestButtonTexts = 2132083482;

  /**
   * TextAppearance_AppCompat through TextAppearance_AppCompat_Widget_TextView_SpinnerItem are 48
   * fields holding 2132083483 to 2132083530 without a break, since 2132083530 − 2132083483 + 1 =
   * 48.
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
   * The five TextAppearance_Compat_Notification entries are not adjacent in value. They are
   * 2132083531, 2132083532, 2132083534, 2132083537 and 2132083539, gaps of 1, 2, 3 and 2.
   */
  public static final int TextAppearance_Compat_Notification = 2132083531;

  public static final int TextAppearance_Compat_Notification_Info = 2132083532;

  public static final int TextAppearance_Compat_Notification_Line2 = 2132083534;

  public static final int TextAppearance_Compat_Notification_Time = 2132083537;

  public static final int TextAppearance_Compat_Notification_Title = 2132083539;

  /**
   * The 11 TextAppearance_Design entries are consecutive, from 2132083541
   * (CollapsingToolbar_Expanded) to 2132083551 (Tab).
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
   * The 17 TextAppearance_MaterialComponents entries run from 2132083588 to 2132083604 without a
   * break. The numbered Headline and Subtitle entries follow their digits: Headline1 to Headline6
   * are 2132083594 to 2132083599.
   */
  public static final int TextAppearance_MaterialComponents_Badge = 2132083588;

  public static final int TextAppearance_MaterialComponents_Body1 = 2132083589;

  public static final int TextAppearance_MaterialComponents_Body2 = 2132083590;

  public static final int TextAppearance_MaterialComponents_Button = 2132083591;

  public static final int TextAppearance_MaterialComponents_Caption = 2132083592;

  public static final int TextAppearance_MaterialComponents_Chip = 2132083593;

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
   * The three TextAppearance_Widget_AppCompat entries continue directly at 2132083605 to
   * 2132083607. The next value up, 2132083608, belongs to Theme_AppCompat, which is listed further
   * down.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083605;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083606;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083607;

  /**
   * ThemeOverlay_AppCompat entries are listed before Theme_AppCompat but hold the higher values
   * 2132083779 to 2132083788, against 2132083608 for Theme_AppCompat.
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

  public static final int ThemeOverlay_Design_TextInputEditText = 2132083788;

  /**
   * The 36 ThemeOverlay_MaterialComponents entries from the plain one to TimePicker_Display are
   * consecutive, 2132083853 to 2132083888. The Toolbar overlays then skip two values and take
   * 2132083891 and 2132083892.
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

  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132083891;

  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132083892;

  /**
   * The three ThemeSettings text entries take 2132083893 to 2132083895, continuing straight on
   * from the Toolbar_Surface overlay at 2132083892.
   */
  public static final int ThemeSettingsHeader1Text = 2132083893;

  public static final int ThemeSettingsHeader2Text = 2132083894;

  public static final int ThemeSettingsLabelText = 2132083895;

  /**
   * Theme_AppCompat is 2132083608, the value directly after the last TextAppearance_Widget entry,
   * even though about fifty ThemeOverlay fields stand between them in the listing.
   */
  public static final int Theme_AppCompat = 2132083608;

  public static final int Theme_AppCompat_CompactMenu = 2132083609;

  public static final int Theme_AppCompat_DayNight = 2132083610;

  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2132083611;

  public static final int Theme_AppCompat_DayNight_Dialog = 2132083612;

  /**
   * Theme_AppCompat_DayNight_DialogWhenLarge holds 2132083615 but is listed before Dialog_Alert
   * (2132083613) and Dialog_MinWidth (2132083614). The plain Theme_AppCompat_DialogWhenLarge
   * (2132083620) and Light_DialogWhenLarge (2132083627) repeat the same pattern.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083615;

  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132083613;

  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083614;

  public static final int Theme_AppCompat_DayNight_NoActionBar = 2132083616;

  public static final int Theme_AppCompat_Dialog = 2132083617;

  public static final int Theme_AppCompat_DialogWhenLarge = 2132083620;

  public static final int Theme_AppCompat_Dialog_Alert = 2132083618;

  public static final int Theme_AppCompat_Dialog_MinWidth = 2132083619;

  /**
   * Theme_AppCompat_Empty is 2132083621. It sits between the dialog variants and the Light
   * variants, which start at 2132083622.
   */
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
   * Theme_DLS is 2132083632, and each of the eight colors that follow takes six consecutive values
   * in the Accent suffix order, 48 in all up to 2132083680. A color's base is 2132083633 + 6 ×
   * (color index): Pink at index 6 gives 2132083633 + 36 = 2132083669.
   */
  public static final int Theme_DLS = 2132083632;

  public static final int Theme_DLS_Aqua = 2132083633;

  public static final int Theme_DLS_Aqua_Bright = 2132083634;

  public static final int Theme_DLS_Aqua_DarkMode = 2132083635;

  public static final int Theme_DLS_Aqua_UltraLight = 2132083636;

  public static final int Theme_DLS_Aqua_VeryDark = 2132083637;

  public static final int Theme_DLS_Aqua_VeryLight = 2132083638;

  public static final int Theme_DLS_Blue = 2132083639;

  public static final int Theme_DLS_Blue_Bright = 2132083640;

  public static final int Theme_DLS_Blue_DarkMode = 2132083641;

  public static final int Theme_DLS_Blue_UltraLight = 2132083642;

  public static final int Theme_DLS_Blue_VeryDark = 2132083643;

  public static final int Theme_DLS_Blue_VeryLight = 2132083644;

  public static final int Theme_DLS_Gray = 2132083645;

  public static final int Theme_DLS_Gray_Bright = 2132083646;

  public static final int Theme_DLS_Gray_DarkMode = 2132083647;

  public static final int Theme_DLS_Gray_UltraLight = 2132083648;

  public static final int Theme_DLS_Gray_VeryDark = 2132083649;

  public static final int Theme_DLS_Gray_VeryLight = 2132083650;

  public static final int Theme_DLS_Green = 2132083651;

  public static final int Theme_DLS_Green_Bright = 2132083652;

  public static final int Theme_DLS_Green_DarkMode = 2132083653;

  public static final int Theme_DLS_Green_UltraLight = 2132083654;

  public static final int Theme_DLS_Green_VeryDark = 2132083655;

  public static final int Theme_DLS_Green_VeryLight = 2132083656;

  public static final int Theme_DLS_GroupBlue = 2132083657;

  public static final int Theme_DLS_GroupBlue_Bright = 2132083658;

  public static final int Theme_DLS_GroupBlue_DarkMode = 2132083659;

  public static final int Theme_DLS_GroupBlue_UltraLight = 2132083660;

  public static final int Theme_DLS_GroupBlue_VeryDark = 2132083661;

  public static final int Theme_DLS_GroupBlue_VeryLight = 2132083662;

  public static final int Theme_DLS_Orange = 2132083663;

  public static final int Theme_DLS_Orange_Bright = 2132083664;

  public static final int Theme_DLS_Orange_DarkMode = 2132083665;

  public static final int Theme_DLS_Orange_UltraLight = 2132083666;

  public static final int Theme_DLS_Orange_VeryDark = 2132083667;

  public static final int Theme_DLS_Orange_VeryLight = 2132083668;

  public static final int Theme_DLS_Pink = 2132083669;

  public static final int Theme_DLS_Pink_Bright = 2132083670;

  public static final int Theme_DLS_Pink_DarkMode = 2132083671;

  public static final int Theme_DLS_Pink_UltraLight = 2132083672;

  public static final int Theme_DLS_Pink_VeryDark = 2132083673;

  public static final int Theme_DLS_Pink_VeryLight = 2132083674;

  /**
   * Theme_DLS_Purple is the eighth color, so its base is 2132083633 + 7 × 6 = 2132083675.
   * Theme_DLS_Purple_VeryLight, at 2132083680, ends the run.
   */
  public static final int Theme_DLS_Purple = 2132083675;

  public static final int Theme_DLS_Purple_Bright = 2132083676;

  public static final int Theme_DLS_Purple_DarkMode = 2132083677;

  public static final int Theme_DLS_Purple_UltraLight = 2132083678;

  public static final int Theme_DLS_Purple_VeryDark = 2132083679;

  public static final int Theme_DLS_Purple_VeryLight = 2132083680;

  /**
   * The six Theme_Design entries take 2132083682 to 2132083687, starting two above
   * Theme_DLS_Purple_VeryLight.
   */
  public static final int Theme_Design = 2132083682;

  public static final int Theme_Design_BottomSheetDialog = 2132083683;

  public static final int Theme_Design_Light = 2132083684;

  public static final int Theme_Design_Light_BottomSheetDialog = 2132083685;

  public static final int Theme_Design_Light_NoActionBar = 2132083686;

  public static final int Theme_Design_NoActionBar = 2132083687;

  /**
   * Theme_MaterialComponents begins at 2132083728, 41 above Theme_Design_NoActionBar (2132083687).
   * From here the Theme_MaterialComponents entries use the values up to 2132083774.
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
   * DayNight_DialogWhenLarge is 2132083745, above every DayNight_Dialog_ variant (2132083737 to
   * 2132083744), yet it is listed among them. The same holds for the plain DialogWhenLarge at
   * 2132083756 and the Light one at 2132083770.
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

  /**
   * Theme_MaterialComponents_NoActionBar (2132083773) and its Bridge variant (2132083774) hold the
   * highest values in this theme block, each Bridge entry being one above its counterpart.
   */
  public static final int Theme_MaterialComponents_NoActionBar = 2132083773;

  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132083774;

  /**
   * Txt and its Body, Helper and Title variants take 2132083899 to 2132083902.
   * UIDAboutScreenLabelContainer continues at 2132083903.
   */
  public static final int Txt = 2132083899;

  public static final int Txt_Body = 2132083900;

  public static final int Txt_Helper = 2132083901;

  public static final int Txt_Title = 2132083902;

  public static final int UIDAboutScreenLabelContainer = 2132083903;

  public static final int UIDAboutScreenStyle = 2132083904;

  public static final int UIDActionBarOverflowButton = 2132083905;

  public static final int UIDActionBarStyle = 2132083906;

  public static final int UIDAlertAnimation = 2132083907;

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

  public static final int UIDCircularButtonLarge = 2132083922;

  public static final int UIDCircularButtonParent = 2132083923;

  public static final int UIDCircularButtonRegular = 2132083924;

  public static final int UIDDatePicker = 2132083925;

  public static final int UIDDatePickerDialogTheme = 2132083926;

  public static final int UIDDayOfWeekTextAppearance = 2132083927;

  /**
   * In the UIDDefaultButton group, position and value agree: UIDDefaultButton is 2132083928, its
   * underscore variant 2132083929, and UIDDefaultButtonTextAppearance 2132083930. This differs
   * from the ButtonBar pair above, so no single ordering rule can be assumed.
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
   * UIDLabel is 2132083971 and UIDLabel_GridViewDescriptionText is 2132083974, a jump of three.
   * Later, UIDLabel_MarginTop is 2132083983 and UIDLabel_ProgressBarLabel is 2132083991, a jump of
   * eight.
   */
  public static final int UIDLabel = 2132083971;

  public static final int UIDLabel_GridViewDescriptionText = 2132083974;

  public static final int UIDLabel_GridViewHeaderText = 2132083975;

  public static final int UIDLabel_GridViewSettingsText = 2132083976;

  public static final int UIDLabel_GridViewTitleText = 2132083977;

  public static final int UIDLabel_Header = 2132083978;

  public static final int UIDLabel_ListItemText = 2132083979;

  public static final int UIDLabel_MarginBottom = 2132083980;

  public static final int UIDLabel_MarginEnd = 2132083981;

  public static final int UIDLabel_MarginStart = 2132083982;

  public static final int UIDLabel_MarginTop = 2132083983;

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
   * UIDLabelDescription and its six variants take 2132084003 to 2132084009. They come after every
   * UIDLabel_ entry, the last of which, TabBarMoreItemText, is 2132084002.
   */
  public static final int UIDLabelDescription = 2132084003;

  public static final int UIDLabelDescription_LabelOnTop = 2132084004;

  public static final int UIDLabelDescription_MarginStart = 2132084005;

  public static final int UIDLabelDescription_SideLabel = 2132084006;

  public static final int UIDLabelDescription_SliderMarginBottom = 2132084007;

  public static final int UIDLabelDescription_TopDescriptionLabel = 2132084008;

  public static final int UIDLabelDescription_ValueLabel = 2132084009;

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
   * The five UIDNavigationbar entries, 2132084021 to 2132084025, use the same five tones in the
   * same order as the Navigation TopTheme entries. Offsetting from UIDNavigationbarBright by the
   * same tone index gives the matching entry.
   */
  public static final int UIDNavigationbarBright = 2132084021;

  public static final int UIDNavigationbarDarkMode = 2132084022;

  public static final int UIDNavigationbarUltraLight = 2132084023;

  public static final int UIDNavigationbarVeryDark = 2132084024;

  public static final int UIDNavigationbarVeryLight = 2132084025;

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
   * The ten UIDProgressBar entries run from 2132084042 to 2132084051: three circular determinate
   * sizes, three circular indeterminate sizes, then four horizontal variants.
   */
  public static final int UIDProgressBarCircularDeterminateBig = 2132084042;

  public static final int UIDProgressBarCircularDeterminateMiddle = 2132084043;

  public static final int UIDProgressBarCircularDeterminateSmall = 2132084044;

  public static final int UIDProgressBarCircularIndeterminateBig = 2132084045;

  public static final int UIDProgressBarCircularIndeterminateMiddle = 2132084046;

  public static final int UIDProgressBarCircularIndeterminateSmall = 2132084047;

  public static final int UIDProgressBarHorizontalDeterminate = 2132084048;

  public static final int UIDProgressBarHorizontalDeterminateWithMargins = 2132084049;

  public static final int UIDProgressBarHorizontalIndeterminate = 2132084050;

  public static final int UIDProgressBarHorizontalIndeterminateWithMargins = 2132084051;

  public static final int UIDQuietButton = 2132084052;

  public static final int UIDQuietDefaultButton = 2132084053;

  public static final int UIDQuietDefaultIconButton = 2132084054;

  public static final int UIDQuietIconButton = 2132084055;

  public static final int UIDRadioButton = 2132084056;

  public static final int UIDRadioEditText = 2132084057;

  public static final int UIDRangeSlider = 2132084058;

  public static final int UIDRatingBarInput = 2132084059;

  public static final int UIDRatingBarMiniDisplay = 2132084060;

  public static final int UIDRatingBarStandardDisplay = 2132084061;

  public static final int UIDRatingBarStyle = 2132084062;

  public static final int UIDSecondaryElement = 2132084063;

  public static final int UIDShapeAppearanceMediumComponent = 2132084064;

  public static final int UIDShapeAppearanceSmallComponent = 2132084065;

  public static final int UIDSliderStyle = 2132084066;

  public static final int UIDSocialIconPrimary = 2132084067;

  public static final int UIDSocialIconPrimaryOutline = 2132084068;

  public static final int UIDSocialIconWhite = 2132084069;

  public static final int UIDSocialIconWhiteOutline = 2132084070;

  public static final int UIDStatusBarDark = 2132084071;

  public static final int UIDStatusBarLight = 2132084072;

  public static final int UIDSwitchStyle = 2132084073;

  public static final int UIDTabBarItemLayoutStyle = 2132084074;

  public static final int UIDTabBarItemLayoutStyle_Icon = 2132084075;

  public static final int UIDTabBarItemLayoutStyle_IconStack = 2132084076;

  public static final int UIDTabBarLayoutStyle = 2132084077;

  public static final int UIDTabBarLayoutStyle_BasicText = 2132084078;

  public static final int UIDTabBarLayoutStyle_IconInline = 2132084079;

  public static final int UIDTabBarLayoutStyle_IconStack = 2132084080;

  public static final int UIDTabIcon = 2132084081;

  public static final int UIDTabIcon_Title = 2132084082;

  /**
   * UIDTabItemIcon is 2132084083, its _IconInline and _IconStack variants are 2132084084 and
   * 2132084085, and UIDTabItemIconElement is 2132084086. The underscore variants precede the
   * longer plain name in both position and value.
   */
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

  public static final int UIDWeekDayTextAppearance = 2132084101;

  /**
   * Widget_AppCompat_ActionBar through Widget_Design_TextInputLayout are 86 fields with no break
   * in value, 2132084102 to 2132084187. As in the Base group, Widget_AppCompat_ButtonBar
   * (2132084119) is listed before the lower-valued Button_ variants (2132084114 to 2132084118).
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

  public static final int Widget_AppCompat_ButtonBar = 2132084119;

  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132084120;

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

  public static final int Widget_AppCompat_Spinner = 2132084167;

  public static final int Widget_AppCompat_Spinner_DropDown = 2132084168;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132084169;

  public static final int Widget_AppCompat_Spinner_Underlined = 2132084170;

  public static final int Widget_AppCompat_TextView = 2132084171;

  public static final int Widget_AppCompat_TextView_SpinnerItem = 2132084172;

  public static final int Widget_AppCompat_Toolbar = 2132084173;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132084174;

  public static final int Widget_Compat_NotificationActionContainer = 2132084175;

  public static final int Widget_Compat_NotificationActionText = 2132084176;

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
   * Widget_MaterialComponents starts at 2132084359, 172 above Widget_Design_TextInputLayout
   * (2132084187). The value 2132084363 is skipped between ActionBar_Surface (2132084362) and
   * AppBarLayout_Primary (2132084364).
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 2132084359;

  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132084360;

  public static final int Widget_MaterialComponents_ActionBar_Solid = 2132084361;

  public static final int Widget_MaterialComponents_ActionBar_Surface = 2132084362;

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

  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2132084414;

  /**
   * MaterialCalendar_DayTextView holds 2132084419 but is listed before Day_Invalid (2132084415),
   * Day_Selected and Day_Today (2132084417). The value 2132084418 lies between them and is not
   * used by any field here.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084419;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084415;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084416;

  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084417;

  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084420;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132084421;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084422;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084423;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084424;

  /**
   * MaterialCalendar_HeaderLayout is 2132084424 and HeaderSelection is 2132084426, so 2132084425
   * is skipped in this run.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084426;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084427;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084428;

  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084429;

  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2132084430;

  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132084431;

  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132084432;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2132084433;

  /**
   * MaterialCalendar_YearNavigationButton is 2132084436 but is listed before Year_Selected
   * (2132084434) and Year_Today (2132084435). NavigationRailView then skips to 2132084438.
   */
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132084436;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084434;

  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084435;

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
   * The TimePicker entries are not contiguous: 2132084470 to 2132084473, then 2132084476 for
   * Display_TextInputEditText, then 2132084478 and 2132084479 for the ImageButton pair.
   */
  public static final int Widget_MaterialComponents_TimePicker = 2132084470;

  public static final int Widget_MaterialComponents_TimePicker_Button = 2132084471;

  public static final int Widget_MaterialComponents_TimePicker_Clock = 2132084472;

  public static final int Widget_MaterialComponents_TimePicker_Display = 2132084473;

  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132084476;

  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2132084478;

  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132084479;

  /**
   * The Toolbar entries (2132084480 to 2132084483), Tooltip (2132084484) and
   * Widget_Support_CoordinatorLayout (2132084485) run without a break and end the capitalized
   * names.
   */
  public static final int Widget_MaterialComponents_Toolbar = 2132084480;

  public static final int Widget_MaterialComponents_Toolbar_Primary = 2132084481;

  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084482;

  public static final int Widget_MaterialComponents_Toolbar_Surface = 2132084483;

  public static final int Widget_MaterialComponents_Tooltip = 2132084484;

  public static final int Widget_Support_CoordinatorLayout = 2132084485;

  /**
   * The two lowercase-initial names are listed last and hold the largest values, 2132084611 and
   * 2132084622. Every value in the class is positive and fits in an int. The largest leaves
   * 2147483647 − 2132084622 = 15399025 below Integer.MAX_VALUE, so adding an offset above that
   * overflows to a negative number.
   */
  public static final int reg_style_homescreen_title = 2132084611;

  public static final int uidBottomNavigationTextAppearance = 2132084622;

  static {
    // This assignment runs once, when the class is initialized, and is the only place
    // MyaAlertDialog gets its value. 2132083318 sits one below NavigationAquaBrightTopTheme
    // (2132083319) and eight above the last MaterialAlertDialog entry (2132083310). Unlike the
    // literal fields, a change here reaches callers without recompiling them, because they read
    // the field at run time.
    MyaAlertDialog = 2132083318;
  }
}
