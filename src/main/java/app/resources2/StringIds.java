/*
 * Gives fixed int values names, one public static final int field per name, so other code can
 * refer to each value by name instead of by its number. Every field but app_name_aurora is a
 * compile-time constant. javac copies those values into each class that reads them, and they can
 * serve as switch case labels. app_name_aurora alone gets its value in the static initializer at
 * the end, so readers fetch it from this class at run time. Nothing changes after class
 * initialization, and no call order is needed.
 */
package app.resources2;

/**
 * The class holds only static int fields and no methods, so every value is fixed once the class is
 * initialized and is the same for every reader. Being final, the class cannot be subclassed, so no
 * subtype can add fields that hide these names. Because readers tell values apart with == or
 * switch labels, each new field needs a value that no other field here already holds. Two fields
 * with the same value cannot both label cases in one switch; javac rejects the duplicate label.
 */
public final class StringIds {
  /**
   * This is the lowest value in the class. From here the values rise in declaration order, often
   * by exactly one, so the next field is 2132017152 + 1 = 2132017153. The highest value is
   * 2132019809, a span of 2657. Between 2132017152 and 2147483647 there is room for only 15466495
   * more, so adding a larger offset to any of these values overflows int and wraps to a negative
   * number.
   */
  public static final int ABOUT = 2132017152;

  public static final int ABOUT_DI_NUMBER = 2132017153;

  public static final int ABOUT_MD = 2132017154;

  public static final int ABOUT_PRIVACY_RULES = 2132017155;

  public static final int ABOUT_SCREEN_ADDRESS = 2132017156;

  /**
   * Each _DESC field sits one above its base field: 2132017157 here and 2132017158 on the next
   * field, then 2132017159 and 2132017160 for the US_CANADA pair. All four are plain int values,
   * so the compiler cannot tell a base field from its _DESC partner. Using one where the other was
   * meant compiles and runs; only the number read differs.
   */
  public static final int ABOUT_SCREEN_ADDRESS_EU_REST = 2132017157;

  public static final int ABOUT_SCREEN_ADDRESS_EU_REST_DESC = 2132017158;

  public static final int ABOUT_SCREEN_ADDRESS_US_CANADA = 2132017159;

  public static final int ABOUT_SCREEN_ADDRESS_US_CANADA_DESC = 2132017160;

  public static final int ABOUT_SCREEN_COPYRIGHT = 2132017161;

  public static final int ABOUT_SCREEN_TRADEMARK = 2132017162;

  public static final int ABOUT_SCREEN_TRADEMARK_DESC = 2132017163;

  public static final int ABOUT_UDI = 2132017164;

  public static final int ABT_BHM = 2132017165;

  public static final int ABT_PRIVACY_NOTICE = 2132017166;

  public static final int ABT_TERMS_OF_USE = 2132017167;

  /**
   * ACCEPT and ALLOW, at 2132017168 and 2132017175, are separate values seven apart, not aliases.
   * A test written as id == ACCEPT is false for ALLOW, and also for CONSENT_AGREE_CONTINUE at
   * 2132017483, even though all three fields are named for agreement.
   */
  public static final int ACCEPT = 2132017168;

  public static final int ACCOUNT_CREATED_SUCCESS = 2132017169;

  public static final int ADD_BRUSHING_SESSION = 2132017170;

  public static final int ALERT_MSG_DONT_ALLOW = 2132017171;

  public static final int ALERT_MSG_SONIC = 2132017172;

  public static final int ALEXA_BH_MONITOR = 2132017173;

  public static final int ALEXA_ENABLED_STATUS = 2132017174;

  public static final int ALLOW = 2132017175;

  public static final int ALL_MODELS_FOR_THIS_SERIES = 2132017176;

  /**
   * Several fields share the word CANCEL but hold different values: 2132017177 here, 2132017912
   * for GOAL_CANCEL, 2132018275 for PIM_Cancel_Text and 2132019577 for mya_Cancel. Moving a
   * reference from one to another changes the int a reader gets. A comparison against one of them
   * never matches the others.
   */
  public static final int ALRT_BTN_CANCEL = 2132017177;

  public static final int ALRT_BTN_SELECT = 2132017178;

  /**
   * The spellings CALIBARTION and TRBLSHOOT are part of the identifiers, and every reference must
   * use them exactly. Renaming such a field means editing each reference. Because javac copies the
   * constant into each reading class, callers also pick up a changed value only when they are
   * recompiled.
   */
  public static final int ALRT_MSG_CALIBARTION = 2132017179;

  public static final int ALRT_MSG_CALIB_FAIL = 2132017180;

  public static final int ALRT_MSG_CALIB_INIT = 2132017181;

  public static final int ALRT_MSG_CALIB_INPROGRESS = 2132017182;

  public static final int ALRT_MSG_CALIB_SUCCESS = 2132017183;

  public static final int ALRT_MSG_CALIB_TRBLSHOOT = 2132017184;

  public static final int ALRT_MSG_CAL_TRBLSHOT_DES = 2132017185;

  public static final int ALRT_TITLE_CANOT_REGISTER = 2132017186;

  /**
   * The consent and notice fields from here through ANALYTICS_RECONSIDER_MSG run 2132017187 to
   * 2132017192 with no gap. A title, its description and the NEW_ variant are three separate
   * values, not one id with variants.
   */
  public static final int ANALYTICS_CONSENT_DESCRIPTION = 2132017187;

  public static final int ANALYTICS_CONSENT_NEW_DESC = 2132017188;

  public static final int ANALYTICS_CONSENT_TITLE = 2132017189;

  public static final int ANALYTICS_NOTICE = 2132017190;

  public static final int ANALYTICS_NOTICE_MOREINFO = 2132017191;

  public static final int ANALYTICS_RECONSIDER_MSG = 2132017192;

  public static final int APPLEHEALTH_CARDTITLE = 2132017193;

  public static final int APPLEHEALTH_CARD_DISMISS = 2132017194;

  public static final int APPLEHEALTH_CONNECT = 2132017195;

  public static final int APPLEHEALTH_CONNECT_CARD_TITLE = 2132017196;

  public static final int APPLEHEALTH_DISMISS_CARD_DESC = 2132017197;

  public static final int APPLEHEALTH_HEALTH = 2132017198;

  public static final int APPLEHEALTH_LINKDATA = 2132017199;

  public static final int APPLEHEALTH_LINKSTEPS = 2132017200;

  public static final int APPLEHEALTH_PERMISSION = 2132017201;

  public static final int APPLEHEALTH_PRIVACY = 2132017202;

  public static final int APPLEHEALTH_PRIVACYDETAIL = 2132017203;

  public static final int APPLEHEALTH_SETTINGS_DESCRIPTION = 2132017204;

  public static final int APPLEHEALTH_SETTING_TITLE = 2132017205;

  public static final int APPLEHEALTH_SETUP_COMPLETE_DESC = 2132017206;

  public static final int APPLEHEALTH_STEP1 = 2132017207;

  public static final int APPLEHEALTH_STEP2 = 2132017208;

  public static final int APPLEHEALTH_TITLE = 2132017209;

  /**
   * The APP_CONTROL fields run 2132017210 through 2132017215. APP_CONTROL_OFF and APP_CONTROL_ON
   * are 2132017213 and 2132017214, which are not off_text and on_text at 2132019639 and
   * 2132019643. Choosing between the pairs changes the value, not just the name.
   */
  public static final int APP_CONTROLS_HEADER = 2132017210;

  public static final int APP_CONTROL_ADAPTIVE_INTENSITY = 2132017211;

  public static final int APP_CONTROL_HANDLE_NOT_CONNECTED = 2132017212;

  public static final int APP_CONTROL_OFF = 2132017213;

  public static final int APP_CONTROL_ON = 2132017214;

  public static final int APP_CONTROL_SCRUBBING_FEEDBACK = 2132017215;

  public static final int APP_COPYRIGHT_TXT = 2132017216;

  public static final int AZUL_CONNECTED_TOOTHBRUSH_NOT_SUPPORTED = 2132017217;

  public static final int AZUL_PLEASE_CONNECT = 2132017218;

  public static final int AZUL_SONICPRO_70 = 2132017219;

  public static final int AZUL_TOOTHBRUSH_NOT_SUPPORTED = 2132017220;

  public static final int AZUL_UPDATE_RUNNING = 2132017221;

  public static final int AZUL_UPDATE_RUNNING_DESC1 = 2132017222;

  public static final int AZUL_UPDATE_RUNNING_DESC2 = 2132017223;

  public static final int AZUL_UPDATE_RUNNING_DESC3 = 2132017224;

  public static final int AZUL_UPDATE_RUNNING_DESC4 = 2132017225;

  /**
   * Java identifiers are case-sensitive, so a mixed-case name like this one is its own field,
   * apart from any all-caps spelling. It holds 2132017226, one above the field before it and one
   * below BACK_TO_BRUSHING_CHECK_IN. It follows the same ascending run as the upper-case names
   * around it.
   */
  public static final int Android_Onboarding_Copy = 2132017226;

  public static final int BACK_TO_BRUSHING_CHECK_IN = 2132017227;

  public static final int BACK_TO_HOME = 2132017228;

  public static final int BACK_TO_HOME_DIALOG_DESC = 2132017229;

  public static final int BACK_TO_HOME_DIALOG_TITLE = 2132017230;

  /**
   * BATTERY_UNKNOWN at 2132017231 and BTRY_LVL_EMPTY at 2132017462 are unrelated values. Neither
   * is derived from the other, and their names share no common prefix that code could match on.
   */
  public static final int BATTERY_UNKNOWN = 2132017231;

  public static final int BCBS_APP_COPYRIGHT_TXT = 2132017232;

  public static final int BCBS_CONSENT_HELP_TEXT = 2132017233;

  public static final int BCBS_CONSENT_TEXT = 2132017234;

  public static final int BCBS_FCAR_CAVITY = 2132017235;

  public static final int BCBS_TC_TEXT = 2132017236;

  public static final int BCBS_WELCOME_DESCRIPTION = 2132017237;

  public static final int BCBS_WELCOME_TITLE = 2132017238;

  public static final int BHM_ACTIVE_ELVIVIK = 2132017239;

  public static final int BHM_ALERT_DELETE_BRUSH = 2132017240;

  public static final int BHM_BH_NOT_IN_USE = 2132017241;

  public static final int BHM_ELVIVIK = 2132017242;

  /**
   * Values follow declaration order, not name order, here. The field just above sorts after this
   * one by name yet holds 2132017242, one less than the 2132017243 on this line. Keeping values
   * ascending down the file matters more than alphabetical placement when entries are added.
   */
  public static final int BHM_BRUSHHEADMONITOR = 2132017243;

  public static final int BHM_GUM_BH = 2132017244;

  public static final int BHM_GUM_CARE_BH = 2132017245;

  public static final int BHM_GUM_PLUS = 2132017246;

  public static final int BHM_HOW_TO_READ_BHM2 = 2132017247;

  public static final int BHM_OPTIMAL_GUM_CARE_BH = 2132017248;

  public static final int BHM_ORDER_BH_WARNING = 2132017249;

  public static final int BHM_PREMIUM_GUM_BH = 2132017250;

  public static final int BHM_PREMIUM_GUM_CARE_BH = 2132017251;

  public static final int BHM_RFID_ATTACH_MSG = 2132017252;

  public static final int BHM_SAVE_SUBSCRIBE = 2132017253;

  /**
   * BHM_SESSIONS_LEFT and BHM_SESSION_LEFT differ by one letter and by one in value, 2132017254
   * and 2132017255. Both are ints, so picking the wrong one raises no compile error; only the
   * value changes.
   */
  public static final int BHM_SESSIONS_LEFT = 2132017254;

  public static final int BHM_SESSION_LEFT = 2132017255;

  public static final int BHM_SHG_HOW_TO_CHECK_DESC = 2132017256;

  public static final int BHM_SHG_STATUS = 2132017257;

  public static final int BHM_SHOP_SMART_BH = 2132017258;

  public static final int BHM_SHOW_ALL_BH = 2132017259;

  public static final int BHM_USED_DIFF_PROFILE = 2132017260;

  public static final int BH_ABOUT_SPECS = 2132017261;

  public static final int BH_CLEAN_PLUS = 2132017262;

  public static final int BH_DIAMOND_CLEAN = 2132017263;

  public static final int BH_GENTLE_CLEAN = 2132017264;

  /**
   * BH_InterCare at 2132017265 and BH_InterCare_COMPACT at 2132017266 are not BRUSH_INTERCARE at
   * 2132017347. Identifiers are case-sensitive, so references must match the mixed case exactly.
   * Uppercasing one of these names here makes it a different field.
   */
  public static final int BH_InterCare = 2132017265;

  public static final int BH_InterCare_COMPACT = 2132017266;

  public static final int BH_NEEDS_REPLACE = 2132017267;

  public static final int BH_OPTIMAL_PLAQUE_CONTROL = 2132017268;

  /**
   * DEFENCE and DEFENSE spellings are kept as separate fields with adjacent values. The OPTIMAL
   * pair is 2132017269 and 2132017270, the plain pair 2132017275 and 2132017276, and the PREMIUM
   * pair 2132017280 and 2132017281. Code that settles on one spelling gets only that value; the
   * two are never equal.
   */
  public static final int BH_OPTIMAL_PLAQUE_DEFENCE = 2132017269;

  public static final int BH_OPTIMAL_PLAQUE_DEFENSE = 2132017270;

  public static final int BH_OPTIMAL_WHITE = 2132017271;

  public static final int BH_OPTIMAL_WHITE_COMPACT = 2132017272;

  public static final int BH_PLAQUE_CLEAN = 2132017273;

  public static final int BH_PLAQUE_CONTROL = 2132017274;

  public static final int BH_PLAQUE_DEFENCE = 2132017275;

  public static final int BH_PLAQUE_DEFENSE = 2132017276;

  public static final int BH_PREMIUM_ALL_IN_ONE = 2132017277;

  public static final int BH_PREMIUM_CLEAN = 2132017278;

  public static final int BH_PREMIUM_PLAQUE_CONTROL = 2132017279;

  public static final int BH_PREMIUM_PLAQUE_DEFENCE = 2132017280;

  public static final int BH_PREMIUM_PLAQUE_DEFENSE = 2132017281;

  public static final int BH_PREMIUM_WHITE = 2132017282;

  public static final int BH_PRO_RESULTS = 2132017283;

  public static final int BH_SENSITIVE = 2132017284;

  public static final int BH_SIMPLY_CLEAN = 2132017285;

  public static final int BH_WHITE = 2132017286;

  public static final int BH_WHITE_PLUS = 2132017287;

  public static final int BLACK_FRIDAY_PROMOTION_NOTIFICATION_TEXT = 2132017288;

  /**
   * The BLE_ fields run from 2132017289 to BLE_UNABLE_TO_CONNECT_YOUR_HANDLE at 2132017315 with no
   * gap, 27 values. Code that tests membership by value range would depend on that run staying
   * unbroken. No such range check appears here; every field is read by name.
   */
  public static final int BLE_ALLOW_ACCESS_MY_LOCATION = 2132017289;

  public static final int BLE_ANDROID_12_BLUETOOTH_TITLE = 2132017290;

  public static final int BLE_ANDROID_12_NEAR_BY_TITLE = 2132017291;

  public static final int BLE_BATTERY_DESC = 2132017292;

  public static final int BLE_BATTERY_LIFE = 2132017293;

  public static final int BLE_CHECK_CONNECTION = 2132017294;

  public static final int BLE_CONNECTION = 2132017295;

  public static final int BLE_CONNECTION_DESC_ONE = 2132017296;

  public static final int BLE_CONNECTION_DESC_TWO = 2132017297;

  /**
   * TROBULESHOOT is spelled that way in this field and in the two BLE_TROBULESHOOT_DESC fields.
   * BRUS_TROUBLESHOOT, BRUS_TROUBLESHOOTING and BRUS_TROUBLESHOOT_Q_3 use another spelling and
   * hold 2132017449, 2132017450 and 2132017451. A search for one spelling will not find the other
   * group.
   */
  public static final int BLE_CONNECTION_TROBULESHOOT_TITLE = 2132017298;

  public static final int BLE_CONSENT_BLUETOOTH = 2132017299;

  public static final int BLE_CONSENT_LOCATION = 2132017300;

  public static final int BLE_CONSENT_LOCATION_PERMISSION_MSG = 2132017301;

  public static final int BLE_CONSENT_SELECT_ALL_TIME = 2132017302;

  public static final int BLE_CONSENT_TEXT = 2132017303;

  public static final int BLE_CONSENT_TRACK_LOCATION_TEXT = 2132017304;

  public static final int BLE_CUSTOMER_SUPPORT = 2132017305;

  public static final int BLE_ENABLE_BLUETOOTH = 2132017306;

  public static final int BLE_HANDLE_STATUS = 2132017307;

  public static final int BLE_LOCATION = 2132017308;

  public static final int BLE_LOCATION_CONSENT_TITLE = 2132017309;

  public static final int BLE_NEAR_BY_BLUETOOTH = 2132017310;

  public static final int BLE_PROMPT_REQUEST = 2132017311;

  public static final int BLE_SHOW_SETTINGS = 2132017312;

  public static final int BLE_TROBULESHOOT_DESC1 = 2132017313;

  public static final int BLE_TROBULESHOOT_DESC2 = 2132017314;

  public static final int BLE_UNABLE_TO_CONNECT_YOUR_HANDLE = 2132017315;

  public static final int BLUETOOTH = 2132017316;

  public static final int BLUETOOTH_CONSENT_BUTTON = 2132017317;

  public static final int BLUETOOTH_CONSENT_CONTENT = 2132017318;

  public static final int BLUETOOTH_CONSENT_DESCRIPTION = 2132017319;

  public static final int BLUETOOTH_CONSENT_HEADING = 2132017320;

  public static final int BLUETOOTH_DISABLED = 2132017321;

  public static final int BREA_FRESH_BREATH = 2132017322;

  public static final int BREA_TC_PLUS = 2132017323;

  public static final int BREA_TC_PLUS_2 = 2132017324;

  public static final int BROWSER_NOT_SUPPORTED_UDI = 2132017325;

  /**
   * BRUSHIING_PRIVACY_CONSENT_APP_USAGE keeps its doubled I. Its 2132017326 sits one below
   * BRUSHING at 2132017327, so it sorts and counts as an ordinary member of the ascending run.
   */
  public static final int BRUSHIING_PRIVACY_CONSENT_APP_USAGE = 2132017326;

  public static final int BRUSHING = 2132017327;

  public static final int BRUSHING_APP_GOOD_ORAL_HABITS = 2132017328;

  public static final int BRUSHING_CHECK_IN = 2132017329;

  public static final int BRUSHING_CHECK_IN_CARD_DESC = 2132017330;

  public static final int BRUSHING_CHECK_IN_CARD_TITLE = 2132017331;

  public static final int BRUSHING_CHECK_IN_DESC = 2132017332;

  /**
   * BRUSHING_COMPLETE at 2132017333 and CHECK_IN_COMPLETE at 2132017469 are distinct values. So
   * are BRUS_BRUSHING_TIME_DONE at 2132017366 and BRUS_DONE_BRUSHING at 2132017376. Similar
   * wording in names gives no shared value.
   */
  public static final int BRUSHING_COMPLETE = 2132017333;

  public static final int BRUSHING_CONSENT_PRIVACY_DESC = 2132017334;

  public static final int BRUSHING_CONSISTENCY_TITLE = 2132017335;

  public static final int BRUSHING_FREQUENCY = 2132017336;

  public static final int BRUSHING_GUIDANCE_CONSENT = 2132017337;

  public static final int BRUSHING_GUIDANCE_CONSENT_DESC = 2132017338;

  public static final int BRUSHING_GUIDANCE_MOREINFO = 2132017339;

  public static final int BRUSHING_GUIDANCE_TITLE = 2132017340;

  public static final int BRUSHING_HIGHLIGHTED_AREA_TIP = 2132017341;

  public static final int BRUSHING_IN_PROGRESS = 2132017342;

  public static final int BRUSHING_PRIVACY_CONSENT_NOT_GIVEN_DESC = 2132017343;

  public static final int BRUSHING_PRIVACY_CONSENT_NOT_GIVEN_TITLE = 2132017344;

  public static final int BRUSHING_RESULT = 2132017345;

  public static final int BRUSH_HEAD_HOW_TO_READ_DESC = 2132017346;

  public static final int BRUSH_INTERCARE = 2132017347;

  public static final int BRUSH_MOLAR_FIRST = 2132017348;

  public static final int BRUSH_MOLAR_FIRST_DESC = 2132017349;

  public static final int BRUSH_TONGUE_CARE_DESC1 = 2132017350;

  public static final int BRUSH_TONGUE_CARE_DESC2 = 2132017351;

  public static final int BRUSH_TONGUE_CARE_DESC3 = 2132017352;

  public static final int BRUSH_TWICE_A_DAY = 2132017353;

  public static final int BRUSH_TWICE_A_DAY_DESC = 2132017354;

  public static final int BRUSH_UNTIL_STOPS = 2132017355;

  public static final int BRUSH_UNTIL_STOPS_DESC = 2132017356;

  /**
   * The BRUS_ prefix covers one unbroken block, from 2132017357 through BRUS_YES_END at
   * 2132017461: 105 fields and 105 consecutive values. Inserting a field inside the block with a
   * new value breaks that contiguity. Picking an unused value elsewhere does not.
   */
  public static final int BRUS_AUT_MODE_PAIR = 2132017357;

  public static final int BRUS_BATTERY_FULL = 2132017358;

  public static final int BRUS_BATTERY_LOW = 2132017359;

  public static final int BRUS_BH_AUT_SETUP = 2132017360;

  public static final int BRUS_BH_LAST_UPDATED = 2132017361;

  public static final int BRUS_BH_MODE_TOUCHUP = 2132017362;

  public static final int BRUS_BH_REPLACE_DESC = 2132017363;

  public static final int BRUS_BREA_CONNECT = 2132017364;

  public static final int BRUS_BRUSH = 2132017365;

  public static final int BRUS_BRUSHING_TIME_DONE = 2132017366;

  public static final int BRUS_CALIBRATE_MSG = 2132017367;

  public static final int BRUS_CALIBRATION_Q2 = 2132017368;

  public static final int BRUS_CHECK_BH = 2132017369;

  public static final int BRUS_CHOOSE_BEST_BH = 2132017370;

  public static final int BRUS_DC_NO_SUPPORT = 2132017371;

  public static final int BRUS_DELETE_HANDLE_MSG = 2132017372;

  public static final int BRUS_DFU_MODAL_DESC_MAX_COMFORT = 2132017373;

  public static final int BRUS_DFU_OFF_CHARGER_STAY_CLOSE = 2132017374;

  public static final int BRUS_DFU_READ_MORE = 2132017375;

  public static final int BRUS_DONE_BRUSHING = 2132017376;

  public static final int BRUS_END_SESSION = 2132017377;

  /**
   * In value order the FIVE_MODE fields run POWER_ON_MSG 2132017378, GUIDANCE_END 2132017379,
   * GUIDANCE_ONE 2132017380 and GUIDANCE_TWO 2132017381. The FOUR_MODE ONE and TWO follow at
   * 2132017382 and 2132017383. END therefore sits below ONE, so value order does not match the
   * step order the names suggest.
   */
  public static final int BRUS_FIVE_MODE_POWER_ON_MSG = 2132017378;

  public static final int BRUS_FIVE_MODE_TC_GUIDANCE_END = 2132017379;

  public static final int BRUS_FIVE_MODE_TC_GUIDANCE_ONE = 2132017380;

  public static final int BRUS_FIVE_MODE_TC_GUIDANCE_TWO = 2132017381;

  public static final int BRUS_FOUR_MODE_TC_GUIDANCE_ONE = 2132017382;

  public static final int BRUS_FOUR_MODE_TC_GUIDANCE_TWO = 2132017383;

  public static final int BRUS_FWUP_BATTERY_LOW = 2132017384;

  public static final int BRUS_FWUP_UPDATE = 2132017385;

  public static final int BRUS_FW_INFO_TITLE = 2132017386;

  public static final int BRUS_FW_UPTO_DATE = 2132017387;

  public static final int BRUS_GUM_HEALTH = 2132017388;

  public static final int BRUS_HANDLE_DISCONNECT = 2132017389;

  public static final int BRUS_HANDLE_OFF_CHARGER = 2132017390;

  public static final int BRUS_HANDLE_UPDATE = 2132017391;

  public static final int BRUS_HND_UPDATE_SUCCESS = 2132017392;

  public static final int BRUS_IMU_DIALOG_DESC = 2132017393;

  public static final int BRUS_IMU_DIALOG_TITLE = 2132017394;

  public static final int BRUS_INTERRUPTED = 2132017395;

  public static final int BRUS_INT_COMPL_CLEAN = 2132017396;

  public static final int BRUS_KEEP_BRUSHING = 2132017397;

  public static final int BRUS_LIVE_TOUNGUE_CARE_NO_GUIDANCE = 2132017398;

  public static final int BRUS_LOST_BLUETOOTH = 2132017399;

  public static final int BRUS_MAX_3_FOCUS_AREAS = 2132017400;

  /**
   * The five mismatch-message fields hold 2132017401 to 2132017405 in the order shown. Each suffix
   * picks one field. Nothing here maps a suffix string to its field, so a reader must name the
   * field outright.
   */
  public static final int BRUS_MISMATCH_MESSAGE_OSAKA = 2132017401;

  public static final int BRUS_MISMATCH_MESSAGE_SHNG = 2132017402;

  public static final int BRUS_MISMATCH_MESSAGE_TUSC = 2132017403;

  public static final int BRUS_MISMATCH_MESSAGE_VIKING = 2132017404;

  public static final int BRUS_MISMATCH_MESSAGE_XIAN = 2132017405;

  public static final int BRUS_MODE_CLEAN = 2132017406;

  public static final int BRUS_MOUTH_RINSE = 2132017407;

  public static final int BRUS_MULTIPLE_HANDLE_MSG = 2132017408;

  public static final int BRUS_MY_HEADS = 2132017409;

  public static final int BRUS_NON_SMART = 2132017410;

  public static final int BRUS_NO_HAND_FOUND = 2132017411;

  public static final int BRUS_NO_PREV_HANDLE_FOUND = 2132017412;

  public static final int BRUS_ON_FLAT_SURFACE = 2132017413;

  public static final int BRUS_PRESSURE_SENSOR = 2132017414;

  public static final int BRUS_PRESSURE_SENSOR_DESC = 2132017415;

  public static final int BRUS_PREVIOUS = 2132017416;

  public static final int BRUS_PRIVACY_ACK = 2132017417;

  public static final int BRUS_PRIVACY_POLICY = 2132017418;

  public static final int BRUS_PROGRESS = 2132017419;

  public static final int BRUS_PROGRESS_REPORT = 2132017420;

  public static final int BRUS_PROGRESS_REPORT_DESC = 2132017421;

  public static final int BRUS_REDUCE_PRESS = 2132017422;

  /**
   * The reset step fields 2 to 5 are 2132017423 to 2132017426, so step k happens to equal
   * 2132017421 + k. For k = 3 that gives 2132017424. This arithmetic holds only while no field is
   * placed between them, so naming each step is the form that survives edits.
   */
  public static final int BRUS_RESET_STEP_2 = 2132017423;

  public static final int BRUS_RESET_STEP_3 = 2132017424;

  public static final int BRUS_RESET_STEP_4 = 2132017425;

  public static final int BRUS_RESET_STEP_5 = 2132017426;

  public static final int BRUS_RULE_A3_4 = 2132017427;

  public static final int BRUS_R_LETTER = 2132017428;

  public static final int BRUS_SEARCHING = 2132017429;

  public static final int BRUS_SELECT_START_LOC = 2132017430;

  public static final int BRUS_SESSION_DETAIL_APPEAR = 2132017431;

  public static final int BRUS_SMART_BHS = 2132017432;

  public static final int BRUS_START_LOC_DESC = 2132017433;

  public static final int BRUS_START_LOC_TITLE = 2132017434;

  /**
   * The four molar start fields run LL, LR, UL, UR at 2132017435 to 2132017438. The HMBG
   * start-location fields near 2132018007 use a different order: lower left, lower right, upper
   * right, then upper left at 2132018010. An offset that picks a corner in one group cannot be
   * reused on the other.
   */
  public static final int BRUS_START_MOLAR_LL = 2132017435;

  public static final int BRUS_START_MOLAR_LR = 2132017436;

  public static final int BRUS_START_MOLAR_UL = 2132017437;

  public static final int BRUS_START_MOLAR_UR = 2132017438;

  public static final int BRUS_START_TO_CONTINUE = 2132017439;

  public static final int BRUS_SUMMARY_TITLE = 2132017440;

  public static final int BRUS_SUMMARY_TOTAL_TIME = 2132017441;

  public static final int BRUS_TAB_PRESSURE = 2132017442;

  /**
   * BRUS_TAB_PRESSURE and BRUS_TAB_SCRUB, at 2132017442 and 2132017443, are not PRESSURE at
   * 2132018303 or SCRUBBING at 2132018467. Each name gets its own value even when the words
   * overlap.
   */
  public static final int BRUS_TAB_SCRUB = 2132017443;

  public static final int BRUS_TC_NO_SUPPORT = 2132017444;

  public static final int BRUS_TEETH_TO_TURN_WHITE = 2132017445;

  public static final int BRUS_TO = 2132017446;

  public static final int BRUS_TONGUE_CARE = 2132017447;

  public static final int BRUS_TONGUE_CARE_PLUS = 2132017448;

  public static final int BRUS_TROUBLESHOOT = 2132017449;

  public static final int BRUS_TROUBLESHOOTING = 2132017450;

  public static final int BRUS_TROUBLESHOOT_Q_3 = 2132017451;

  public static final int BRUS_TRY_AGAIN = 2132017452;

  public static final int BRUS_USELESS_MOTION = 2132017453;

  public static final int BRUS_WHILE_CHARGER = 2132017454;

  public static final int BRUS_WHITE = 2132017455;

  public static final int BRUS_WHITE_MODE = 2132017456;

  public static final int BRUS_WHITE_PLUS = 2132017457;

  public static final int BRUS_WOULD_LIKE_CNT = 2132017458;

  public static final int BRUS_YES_CONTINUE = 2132017459;

  public static final int BRUS_YES_DELETE = 2132017460;

  public static final int BRUS_YES_END = 2132017461;

  public static final int BTRY_LVL_EMPTY = 2132017462;

  public static final int BUCKET_FOUR_LAST_SESSION = 2132017463;

  public static final int BUCKET_FOUR_TIPS_FOR_YOU = 2132017464;

  public static final int BULLETIN = 2132017465;

  public static final int CALENDAR = 2132017466;

  public static final int CATK_NO_INTERNET_CONNECTION_KEY = 2132017467;

  public static final int CATK_PROBLEM_OCCURED = 2132017468;

  public static final int CHECK_IN_COMPLETE = 2132017469;

  public static final int CHECK_STATUS = 2132017470;

  public static final int CODA_RETRY = 2132017471;

  /**
   * COLON is an id like any other, 2132017472. It is not the character code of a colon, so writing
   * it into text as a number gives that large integer, not punctuation.
   */
  public static final int COLON = 2132017472;

  public static final int COLOR_DIFFERENT = 2132017473;

  public static final int CONGRATULATIONS = 2132017474;

  public static final int CONNECTED_TOOTHBRUSH_NOT_SUPPORTED = 2132017475;

  public static final int CONNECTING = 2132017476;

  public static final int CONNECTION_HELP = 2132017477;

  public static final int CONNECT_LATER = 2132017478;

  public static final int CONNECT_NEW_BRUSH = 2132017479;

  public static final int CONNECT_NEW_DEVICE = 2132017480;

  public static final int CONNECT_NEW_TOOTHBRUSH = 2132017481;

  public static final int CONNECT_PERSONALIZED_GUIDANCE = 2132017482;

  public static final int CONSENT_AGREE_CONTINUE = 2132017483;

  public static final int CONTACT_CUSTOMER_SERVICE = 2132017484;

  public static final int CONTENT_LIBRARY = 2132017485;

  public static final int CONTINUE_SYNCING = 2132017486;

  public static final int COUNTRY_SELECTION_TITLE = 2132017487;

  /**
   * The quality levels come in triples of consecutive values, always ordered FAIR, GOOD, GREAT.
   * COVERAGE uses 2132017489 to 2132017491, DURATION 2132017672 to 2132017674, PRESSURE 2132018306
   * to 2132018308 and SCRUBBING 2132018470 to 2132018472. The triples share the order but no base,
   * so a level offset found in one group gives a wrong field in another.
   */
  public static final int COVERAGE = 2132017488;

  public static final int COVERAGE_FAIR = 2132017489;

  public static final int COVERAGE_GOOD = 2132017490;

  public static final int COVERAGE_GREAT = 2132017491;

  public static final int CREATE_ACCOUNT = 2132017492;

  public static final int CUSTOMER_SUPPORT = 2132017493;

  /**
   * The values jump here from 2132017493 on the field above to 2132017502, a step of 9. No field
   * in this class holds the eight numbers between, and nothing here requires the values to stay
   * contiguous.
   */
  public static final int DAILY_COVERAGE_DESC = 2132017502;

  public static final int DAILY_PRESSURE_DESC = 2132017503;

  public static final int DAILY_SCRUBBING_DESC = 2132017504;

  /**
   * The DART_ fields run without a gap from 2132017505 up to DART_TSR_BH_ORDERING_SERVICE at
   * 2132017565, 61 values. Within the run, STEP_1 to STEP_3 _DESC hold 2132017557 to 2132017559,
   * and the HOW_IT_WORKS steps 1 to 4 hold 2132017533 to 2132017536.
   */
  public static final int DART_AUTOMATIC_DELIVERY = 2132017505;

  public static final int DART_AUTOMATIC_DELIVERY_DESC = 2132017506;

  public static final int DART_BHM_BH_COUNT = 2132017507;

  public static final int DART_BHM_BH_PAUSE_STATE = 2132017508;

  public static final int DART_BHM_EFFECTIVE_SESSION_MSG = 2132017509;

  public static final int DART_BHM_GET_NEW_BH = 2132017510;

  public static final int DART_BHM_MANAGE_REORDER = 2132017511;

  public static final int DART_BHM_MORE_ABOUT = 2132017512;

  public static final int DART_BHM_SHOP_BH = 2132017513;

  public static final int DART_BRUSH_HEAD_SUBSCRIPTION = 2132017514;

  public static final int DART_BRUSH_HEAD_TIME_NOTIFICATION = 2132017515;

  public static final int DART_BRUSH_HEAD_TIME_NOTIFICATION_DESC = 2132017516;

  public static final int DART_CONSENT_REVOKE_DESC = 2132017517;

  public static final int DART_CONSENT_REVOKE_TITLE = 2132017518;

  public static final int DART_DEREG_DIALOG_TITLE = 2132017519;

  public static final int DART_DONT_MISS_OUT = 2132017520;

  public static final int DART_DONT_MISS_OUT_DESC = 2132017521;

  public static final int DART_EASY_SETUP = 2132017522;

  public static final int DART_EASY_SETUP_DESC = 2132017523;

  public static final int DART_EXI_USER_REORDER_TITLE = 2132017524;

  public static final int DART_EXP_SET_BH_REORDER_TITLE = 2132017525;

  public static final int DART_EXP_SET_REORDER_CONSENT = 2132017526;

  public static final int DART_EXP_SET_REORDER_DESC = 2132017527;

  public static final int DART_HASSLE_FREE = 2132017528;

  public static final int DART_HASSLE_FREE_DESC = 2132017529;

  public static final int DART_HOW_IT_WORKS = 2132017530;

  public static final int DART_HOW_IT_WORKS_NOTE_1 = 2132017531;

  public static final int DART_HOW_IT_WORKS_NOTE_2 = 2132017532;

  public static final int DART_HOW_IT_WORKS_STEP_1 = 2132017533;

  public static final int DART_HOW_IT_WORKS_STEP_2 = 2132017534;

  public static final int DART_HOW_IT_WORKS_STEP_3 = 2132017535;

  public static final int DART_HOW_IT_WORKS_STEP_4 = 2132017536;

  public static final int DART_HOW_IT_WORKS_TITLE = 2132017537;

  public static final int DART_INFO_CONTENT_00 = 2132017538;

  public static final int DART_LINK_WITH_ALEXA = 2132017539;

  public static final int DART_NETWORK_ERROR = 2132017540;

  public static final int DART_NEW_USER_BH_REORDER = 2132017541;

  public static final int DART_NO_ERROR = 2132017542;

  public static final int DART_ONBG_FEATURE_MESSAGE = 2132017543;

  public static final int DART_ONBG_SMART_FEATURE = 2132017544;

  public static final int DART_OTHER_ERROR = 2132017545;

  public static final int DART_REMEMBER = 2132017546;

  public static final int DART_REORDER_NOW = 2132017547;

  public static final int DART_SETTINGS_BH_REORDER_DESC = 2132017548;

  public static final int DART_SETTINGS_BH_REORDER_TITLE = 2132017549;

  public static final int DART_SETUP_FAILURE_DESC = 2132017550;

  public static final int DART_SETUP_FAILURE_TITLE = 2132017551;

  public static final int DART_SETUP_IS_SIMPLE = 2132017552;

  public static final int DART_SETUP_SUCCESS_DESC = 2132017553;

  public static final int DART_SETUP_SUCCESS_TITLE = 2132017554;

  public static final int DART_SIGN_UP = 2132017555;

  public static final int DART_SIGN_UP_NOW = 2132017556;

  public static final int DART_STEP_1_DESC = 2132017557;

  public static final int DART_STEP_2_DESC = 2132017558;

  public static final int DART_STEP_3_DESC = 2132017559;

  public static final int DART_TEASER_ACCOUNT_LINK_DESC = 2132017560;

  public static final int DART_TEASER_CONSENT_DESC = 2132017561;

  public static final int DART_TEASER_REORDER_DESC = 2132017562;

  public static final int DART_TEASER_SELECT_BH_DESC = 2132017563;

  public static final int DART_TEASER_TITLE = 2132017564;

  public static final int DART_TSR_BH_ORDERING_SERVICE = 2132017565;

  public static final int DASHBOARD_YEARTAB_COMMINGSOON = 2132017566;

  /**
   * The DATA_SYNC fields between 2132017573 and 2132017600 give each title and its description
   * separate values. For example, BLUETOOTH_RESET_DESC is 2132017573 and BLUETOOTH_RESET_TITLE is
   * 2132017574, so DESC comes first by name order. DATA_SYNC_FAILED (2132017580) and
   * DATA_SYNC_FAILURE_TITLE (2132017582) are different fields.
   */
  public static final int DATA_ACT_HANDLE_DISCONNECTION_DESCRIPTION = 2132017567;

  public static final int DATA_ACT_HANDLE_DISCONNECTION_SUBTITLE = 2132017568;

  public static final int DATA_ACT_HANDLE_DISCONNECTION_TITLE = 2132017569;

  public static final int DATA_ACT_SETTINGS_DESC = 2132017570;

  public static final int DATA_ACT_SETTINGS_TITLE = 2132017571;

  public static final int DATA_RESTORE = 2132017572;

  public static final int DATA_SYNC_BLUETOOTH_RESET_DESC = 2132017573;

  public static final int DATA_SYNC_BLUETOOTH_RESET_TITLE = 2132017574;

  public static final int DATA_SYNC_BLUETOOTH_SETTINGS_OFF_DESC = 2132017575;

  public static final int DATA_SYNC_BLUETOOTH_SETTINGS_OFF_TITLE = 2132017576;

  public static final int DATA_SYNC_BLUETOOTH_TURNED_OFF_DESC = 2132017577;

  public static final int DATA_SYNC_BRUSH_PAIRING_DESC = 2132017578;

  public static final int DATA_SYNC_CONNECTED_DESC = 2132017579;

  public static final int DATA_SYNC_FAILED = 2132017580;

  public static final int DATA_SYNC_FAILURE_DESC = 2132017581;

  public static final int DATA_SYNC_FAILURE_TITLE = 2132017582;

  public static final int DATA_SYNC_INFO_ACTION_TEXT = 2132017583;

  public static final int DATA_SYNC_INFO_DESC = 2132017584;

  public static final int DATA_SYNC_INFO_TITLE = 2132017585;

  public static final int DATA_SYNC_MSG = 2132017586;

  public static final int DATA_SYNC_PAIRING_DESC = 2132017587;

  public static final int DATA_SYNC_PAIRING_TITLE = 2132017588;

  public static final int DATA_SYNC_Q1_DESC = 2132017589;

  public static final int DATA_SYNC_QUESTION1 = 2132017590;

  public static final int DATA_SYNC_READY_TO_CONNECT_TITLE = 2132017591;

  public static final int DATA_SYNC_RECONNECT_DESC = 2132017592;

  public static final int DATA_SYNC_RECONNECT_TITLE = 2132017593;

  public static final int DATA_SYNC_SEARCHING_DESC = 2132017594;

  public static final int DATA_SYNC_SEARCHING_TITLE = 2132017595;

  public static final int DATA_SYNC_SUPPORT_BUTTON = 2132017596;

  public static final int DATA_SYNC_SUPPORT_DESC = 2132017597;

  public static final int DATA_SYNC_SUPPORT_TITLE = 2132017598;

  public static final int DATA_SYNC_TOOTHBRUSH_RESET_DESC = 2132017599;

  public static final int DATA_SYNC_TOOTHBRUSH_RESET_TITLE = 2132017600;

  public static final int DAY_TITLE_DUP = 2132017601;

  /**
   * Another step of 2 here: the field above holds 2132017601 and this one 2132017603.
   * DEEP_CLEAN_PLUS and DEEP_CLEAN_PLUS_2 then follow at 2132017603 and 2132017604 as two separate
   * ids.
   */
  public static final int DEEP_CLEAN_PLUS = 2132017603;

  public static final int DEEP_CLEAN_PLUS_2 = 2132017604;

  public static final int DEFAULT_TUTORIAL_TEXT = 2132017605;

  public static final int DELETE_ACCOUNT_TEXT = 2132017606;

  public static final int DELETE_ACCOUNT_TEXT_CHINA = 2132017607;

  public static final int DELETE_REQUEST_RECEIVED = 2132017608;

  public static final int DELETE_TITLE = 2132017609;

  public static final int DELTA_DENTAL_ACCOUNT_CREATED = 2132017610;

  public static final int DELTA_DENTAL_APP_PRIVACY_NOTICE = 2132017611;

  public static final int DELTA_DENTAL_CONSENT_HELP_TEXT = 2132017612;

  public static final int DELTA_DENTAL_CONSENT_TEXT = 2132017613;

  public static final int DELTA_DENTAL_HOLD_MSG = 2132017614;

  public static final int DELTA_DENTAL_LAUNCH_TEXT = 2132017615;

  public static final int DELTA_DENTAL_LAUNCH_TITLE = 2132017616;

  public static final int DELTA_DENTAL_ONBG_COMPLETE_ORAL = 2132017617;

  public static final int DELTA_DENTAL_PRIVACY_NOTICE = 2132017618;

  public static final int DELTA_DENTAL_RECIEVE_HANDLE_BUTTON = 2132017619;

  public static final int DELTA_DENTAL_REGISTRATION_BOTTOM_MESSAGE = 2132017620;

  public static final int DELTA_DENTAL_REGISTRATION_SUCCESS_MESSAGE = 2132017621;

  public static final int DELTA_DENTAL_REGISTRATION_SUCCESS_TITLE = 2132017622;

  public static final int DELTA_DENTAL_SERVER_CONNECTION_FAILURE = 2132017623;

  public static final int DELTA_DENTAL_TC_HEADER = 2132017624;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_FIRST = 2132017625;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_FIRST_BULLET = 2132017626;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_SECOND = 2132017627;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_SECOND_BULLET = 2132017628;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_THIRD = 2132017629;

  public static final int DELTA_DENTAL_TC_SECOND_LAYER_THIRD_BULLET = 2132017630;

  public static final int DELTA_DENTAL_TC_TEXT = 2132017631;

  public static final int DELTA_DENTAL_TC_TITLE = 2132017632;

  public static final int DELTA_DENTAL_TITLE_TEXT = 2132017633;

  public static final int DELTA_DENTAL_TRADEMARK_TEXT = 2132017634;

  public static final int DELTA_DENTAL_USER_AGREEMENT = 2132017635;

  public static final int DENTAL_APPOINTMENT = 2132017636;

  public static final int DENTAL_CLEANING = 2132017637;

  public static final int DENTAL_DIARY = 2132017638;

  public static final int DENTAL_PRF_TITLE = 2132017639;

  public static final int DEVICE_ASSOCIATION_MESSAGE = 2132017640;

  public static final int DEVICE_ASSOCIATION_TITLE = 2132017641;

  public static final int DEVICE_IDENTIFIER = 2132017642;

  public static final int DEVICE_INFO = 2132017643;

  public static final int DEVICE_INFO_APP = 2132017644;

  public static final int DEVICE_INFO_FIRMWARE = 2132017645;

  public static final int DEVICE_INFO_HX = 2132017646;

  public static final int DEVICE_INFO_HX_VALUE = 2132017647;

  public static final int DEVICE_INFO_NAME = 2132017648;

  public static final int DEVICE_INFO_OS = 2132017649;

  public static final int DEVICE_INFO_TITLE = 2132017650;

  public static final int DFU_BREATH = 2132017651;

  public static final int DFU_FAILED = 2132017652;

  public static final int DFU_LERAN_MORE_TITLE_2 = 2132017653;

  public static final int DFU_WATCH_VIDEO_NOW = 2132017654;

  public static final int DONE_READING = 2132017655;

  public static final int DP_ADD_NEW_APNT = 2132017656;

  /**
   * The appointment lead-time fields form one run from 2132017657 to 2132017663. Each plural form
   * sits one below its singular: DAYS 2132017657 then DAY 2132017658, HOURS 2132017659 then HOUR
   * 2132017660, WEEKS 2132017662 then WEEK 2132017663. Choosing singular or plural means choosing
   * a field; the value carries no count.
   */
  public static final int DP_APNT_DAYS_BEFORE = 2132017657;

  public static final int DP_APNT_DAY_BEFORE = 2132017658;

  public static final int DP_APNT_HOURS_BEFORE = 2132017659;

  public static final int DP_APNT_HOUR_BEFORE = 2132017660;

  public static final int DP_APNT_MINUTES_BEFORE = 2132017661;

  public static final int DP_APNT_WEEKS_BEFORE = 2132017662;

  public static final int DP_APNT_WEEK_BEFORE = 2132017663;

  public static final int DP_APPOINMENT_DETAILS = 2132017664;

  public static final int DP_CONTINUE = 2132017665;

  public static final int DP_EMAIL = 2132017666;

  public static final int DP_FOCUS_BLEEDING_AREA = 2132017667;

  public static final int DP_PAST_APPTS = 2132017668;

  public static final int DP_SET_APPOINTMENT_TOOLS = 2132017669;

  public static final int DP_SET_TRACK_VISITS = 2132017670;

  public static final int DP_UPCOMING = 2132017671;

  public static final int DURATION_FAIR = 2132017672;

  public static final int DURATION_GOOD = 2132017673;

  public static final int DURATION_GREAT = 2132017674;

  public static final int DURATION_UNIT = 2132017675;

  public static final int DYNAMIC_STREAMING_MENU_TITLE = 2132017676;

  /**
   * This field and Details, at 2132017677 and 2132017678, use mixed case. Identifiers are
   * case-sensitive, so a reference must match each letter's case to compile.
   */
  public static final int Dart_deregister_failure_description = 2132017677;

  public static final int Details = 2132017678;

  /**
   * The largest jump so far: from Details at 2132017678 to 2132017827, a step of 149. The next
   * field, EXCELLENT, is 2132017828, and then the values jump by 4 to 2132017832.
   */
  public static final int ENTER_CODE = 2132017827;

  public static final int EXCELLENT = 2132017828;

  public static final int FAST_BSUCCESS_NOTIFICATION = 2132017832;

  public static final int FAST_DONT_FORGET_SYNC = 2132017833;

  public static final int FA_PLAQUE_BUILDUP = 2132017834;

  public static final int FCAR_ADD_ONE = 2132017835;

  public static final int FCAR_ADD_THREE = 2132017836;

  public static final int FCAR_ADD_TWO = 2132017837;

  public static final int FCAR_BLEEDING_AREA = 2132017838;

  public static final int FCAR_CAVITY_AREA = 2132017839;

  public static final int FCAR_DESCRIPTION = 2132017840;

  public static final int FCAR_GUM_AREA = 2132017841;

  public static final int FCAR_GUM_RECESSION = 2132017842;

  public static final int FCAR_MY_MOUTH = 2132017843;

  public static final int FCAR_PLAQAUE_AREA = 2132017844;

  public static final int FCAR_SEL_3_ACTIVITIES = 2132017845;

  public static final int FCAR_SEL_TYPE_PLACE_MOUTH = 2132017846;

  public static final int FCAR_UPPER = 2132017847;

  public static final int FCUS_AREAS_NONE_LEFT = 2132017848;

  public static final int FETCHING_CONSENTS = 2132017849;

  public static final int FINISH = 2132017850;

  public static final int FIRMWARE_BEGIN = 2132017851;

  public static final int FIRMWARE_OS_NOTI_ACTION_DONT_REMAIND_ME = 2132017852;

  public static final int FIRMWARE_OS_NOTI_ACTION_REMAIND_ME_LATER = 2132017853;

  public static final int FIRMWARE_OS_NOTI_MSG = 2132017854;

  public static final int FIRMWARE_UPDATE_AVAILABLE = 2132017855;

  public static final int FIRMWARE_UPDATE_INFO = 2132017856;

  public static final int FIRMWARE_UPDATE_STEPS = 2132017857;

  /**
   * The step fields take values by name order, so ONE is 2132017858, THREE 2132017859 and TWO
   * 2132017860. STEP_ONE + 1 therefore lands on STEP_THREE, not STEP_TWO. The same pattern holds
   * for FCAR_ADD_ONE, THREE, TWO at 2132017835 to 2132017837, for ONBG_TROUBLESHOOT_ONE, THREE,
   * TWO at 2132018229 to 2132018231, and for STEP_ONE, THREE, TWO at 2132018514 to 2132018516.
   */
  public static final int FIRMWARE_UPDATE_STEP_ONE = 2132017858;

  public static final int FIRMWARE_UPDATE_STEP_THREE = 2132017859;

  public static final int FIRMWARE_UPDATE_STEP_TWO = 2132017860;

  public static final int FIRST_BRUSHING_DESC = 2132017861;

  public static final int FIRST_TROUBLESHOOT_STEP1 = 2132017862;

  public static final int FIRST_TROUBLESHOOT_STEP2 = 2132017863;

  public static final int FIRST_TROUBLESHOOT_STEP3 = 2132017864;

  public static final int FIRST_TROUBLESHOOT_STEP4 = 2132017865;

  public static final int FOCUS_AREA = 2132017866;

  public static final int FOCUS_COACHMARKS = 2132017867;

  public static final int FREQUENCY = 2132017868;

  public static final int FULL_POLICY = 2132017869;

  /**
   * FWUG_COMPLETE at 2132017870 and FWUP_COMPLETE at 2132017873 differ by one letter in name and
   * by 3 in value. FWUP_FAIL and FWUP_FAILED are 2132017874 and 2132017875. Each name is its own
   * id, so mixing them up gives a different value with no compile error.
   */
  public static final int FWUG_COMPLETE = 2132017870;

  public static final int FWUP_APP_UPDATE_MANDATORY = 2132017871;

  public static final int FWUP_APP_UPDATE_MANDATORY_1 = 2132017872;

  public static final int FWUP_COMPLETE = 2132017873;

  public static final int FWUP_FAIL = 2132017874;

  public static final int FWUP_FAILED = 2132017875;

  public static final int FWUP_INFORMATION = 2132017876;

  public static final int FWUP_INTERRUPTED = 2132017877;

  public static final int FWUP_INTERRUPTEDMSG = 2132017878;

  public static final int FWUP_LAST_UPDATE = 2132017879;

  public static final int FWUP_MY_HANDLE_BAT = 2132017880;

  public static final int FWUP_PROGRESS = 2132017881;

  public static final int FWUP_SUCCESSFUL_RESET = 2132017882;

  public static final int FWUP_UPDATE_RELEASE_LONG_DESC_DEFAULT = 2132017883;

  /**
   * Digits and underscores inside this identifier are just part of the name. The value,
   * 2132017884, sits between the LONG_DESC_DEFAULT field at 2132017883 and the SHORT_DESC_DEFAULT
   * field at 2132017885.
   */
  public static final int FWUP_UPDATE_RELEASE_SHORT_DESC_1_11_4 = 2132017884;

  public static final int FWUP_UPDATE_RELEASE_SHORT_DESC_DEFAULT = 2132017885;

  public static final int FWUP_UPGRADE_DURATION = 2132017886;

  public static final int FWUP_UPGRADE_NOW = 2132017887;

  public static final int FWUP_VERSION_UPDATE = 2132017888;

  public static final int FW_NEW_VER = 2132017889;

  public static final int FW_TROUBLESHOOT_STEP1 = 2132017890;

  public static final int FW_TROUBLESHOOT_STEP2 = 2132017891;

  public static final int FW_TROUBLESHOOT_STEP3 = 2132017892;

  public static final int FW_TROUBLESHOOT_STEP4 = 2132017893;

  public static final int FW_TROUBLESHOOT_STEP5 = 2132017894;

  public static final int FW_VERSION = 2132017895;

  /**
   * The GDPR_ fields run 2132017896 to 2132017907 with no gap. The SETTINGS DESCRIPTION,
   * HEADER_TITLE and TITLE are three separate values in that order.
   */
  public static final int GDPR_3RD_PARTY_HELPTEXT = 2132017896;

  public static final int GDPR_3RD_PARTY_TITLE = 2132017897;

  public static final int GDPR_ALLOW_ACCESS_BRUSH_DATA = 2132017898;

  public static final int GDPR_BRUSHING_HELPTEXT = 2132017899;

  public static final int GDPR_FIREBASE_DESCRIPTION = 2132017900;

  public static final int GDPR_FIREBASE_PERFORMANCE_DESCRIPTION = 2132017901;

  public static final int GDPR_FIREBASE_TITLE = 2132017902;

  public static final int GDPR_PERSONAL_HELPTEXT = 2132017903;

  public static final int GDPR_PERSONAL_REVOKE_TEXT = 2132017904;

  public static final int GDPR_SETTINGS_DESCRIPTION = 2132017905;

  public static final int GDPR_SETTINGS_HEADER_TITLE = 2132017906;

  public static final int GDPR_SETTINGS_TITLE = 2132017907;

  public static final int GENTLE_SCRUBBING = 2132017908;

  public static final int GOAL_ADAPTIVE_CLEAN = 2132017909;

  public static final int GOAL_AIR_FLOSS = 2132017910;

  public static final int GOAL_ALERT = 2132017911;

  public static final int GOAL_CANCEL = 2132017912;

  public static final int GOAL_CONNECT_NEW_HANDLE = 2132017913;

  public static final int GOAL_DIAMOND_BRUSH_TYPE = 2132017914;

  public static final int GOAL_DONT_FORGET_SYNC = 2132017915;

  public static final int GOAL_DONT_GIVE_UP = 2132017916;

  public static final int GOAL_FREQUENCY = 2132017917;

  public static final int GOAL_GOOD = 2132017918;

  public static final int GOAL_HANDLE_LIGHT = 2132017919;

  public static final int GOAL_OBVIBEX_FLOSSED = 2132017920;

  public static final int GOAL_KEEP_IT_UP = 2132017921;

  public static final int GOAL_LEARN_MORE = 2132017922;

  public static final int GOAL_MAY_BE_LATER = 2132017923;

  public static final int GOAL_REMIND_APNT = 2132017924;

  public static final int GOAL_REPLACE_BH = 2132017925;

  public static final int GOAL_RESET_HANDLE_QUES = 2132017926;

  public static final int GOAL_RIGHT = 2132017927;

  public static final int GOAL_TEETH_WHITENING = 2132017928;

  public static final int GOAL_TIME_EVENT = 2132017929;

  public static final int GOAL_VIDEO_EXPLORE = 2132017930;

  public static final int GO_BACK = 2132017931;

  public static final int GO_TO_SETTINGS = 2132017932;

  /**
   * The six in this name and in LESS_THAN_SIX is not in the value: this field is 2132017933 and
   * LESS_THAN_SIX is 2132018047. Comparing a count against either field compares against about two
   * billion, so every small count tests below both.
   */
  public static final int GREATER_THAN_EQUAL_TO_SIX = 2132017933;

  public static final int GREETING_DEFAULT_MESSAGE = 2132017934;

  public static final int GREETING_DEFAULT_TITLE = 2132017935;

  public static final int GREETING_HANDLE_STATUS = 2132017936;

  public static final int GREETING_JAPAN_NAME_SUFFIX = 2132017937;

  public static final int GREETING_LAST_SYNCED = 2132017938;

  public static final int GREETING_LAST_SYNCED_AT = 2132017939;

  public static final int GUIDED_BRUSHING = 2132017940;

  public static final int GUIDED_BRUSHING_TIMER_FOR_COVERAGE = 2132017941;

  public static final int GUIDED_BRUSHING_UNLOCKED = 2132017942;

  public static final int GUM_HEALTH_SLIDE_TEXT = 2132017943;

  public static final int HANDLE_CHARGING = 2132017944;

  public static final int HANDLE_LOCKUP_RST_STEP_ONE = 2132017945;

  public static final int HANDLE_SETTINGS_ADAPTIVE_INTENSITY_DESCRIPTION = 2132017946;

  public static final int HANDLE_SETTINGS_INTENSITY_DESCRIPTION = 2132017947;

  public static final int HANDLE_SETTINGS_MODE_DESCRIPTION = 2132017948;

  public static final int HANDLE_SETTINGS_MODE_SELECTION_DURATION = 2132017949;

  public static final int HANDLE_SETTINGS_MODE_TONGUE_DURATION = 2132017950;

  public static final int HANDLE_SETTINGS_SCRUBBING_FEEDBACK_DESCRIPTION = 2132017951;

  public static final int HANDLE_STATUS_CONNECTED = 2132017952;

  public static final int HANDLE_STATUS_NOT_CONNECTED = 2132017953;

  public static final int HC_ADAPTIVE_INTENSITY_HOW_IT_WORKS = 2132017954;

  public static final int HC_BULLETS = 2132017955;

  public static final int HC_ERROR_CLOSE = 2132017956;

  public static final int HC_ERROR_DESC = 2132017957;

  public static final int HC_ERROR_TITLE = 2132017958;

  public static final int HC_HOW_IT_WORKS = 2132017959;

  /**
   * By value the intensity fields run HIGH 2132017960, LOW 2132017961, MEDIUM 2132017962, which is
   * name order, not strength order. A greater-than test between two of these ids says nothing
   * about the intensity the names describe.
   */
  public static final int HC_INTENSITY_HIGH = 2132017960;

  public static final int HC_INTENSITY_LOW = 2132017961;

  public static final int HC_INTENSITY_MEDIUM = 2132017962;

  public static final int HC_INTENSITY_TITLE = 2132017963;

  public static final int HC_MODE_DEEPCLEAN_DESC = 2132017964;

  public static final int HC_MODE_DEEPCLEAN_DURATION = 2132017965;

  public static final int HC_MODE_GUMHEALTH_DESC = 2132017966;

  public static final int HC_MODE_GUMHEALTH_DURATION = 2132017967;

  public static final int HC_MODE_SENSITIVE_DESC = 2132017968;

  public static final int HC_MODE_SENSITIVE_TITLE = 2132017969;

  public static final int HC_MODE_TONGUE_HEAD_DESC = 2132017970;

  public static final int HC_MODE_WHITE_DESC = 2132017971;

  public static final int HC_MODE_WHITE_DURATION = 2132017972;

  public static final int HC_SCRUBBING_FEEDBACK_HOW_IT_WORKS = 2132017973;

  public static final int HC_UPDATED = 2132017974;

  public static final int HC_UPDATING = 2132017975;

  public static final int HC_WHY_NOT_CONNECTED = 2132017976;

  public static final int HELP_AND_SUPPORT = 2132017977;

  /**
   * HELP_AND_SUPPORT and HELP_SUPPORT are adjacent but distinct, at 2132017977 and 2132017978.
   * HMBG_SUPPORT is 2132018011 and the CUSTOMER_SUPPORT field is 2132017493. None of them equals
   * another.
   */
  public static final int HELP_SUPPORT = 2132017978;

  public static final int HENRY_SCHEIN_AGREE_CONSENT = 2132017979;

  public static final int HENRY_SCHEIN_CONSENT_HELP_TEXT = 2132017980;

  public static final int HENRY_SCHEIN_CONSENT_TEXT = 2132017981;

  public static final int HENRY_SCHEIN_CONSENT_TITLE = 2132017982;

  public static final int HENRY_SCHEIN_ONBG_COMPLETE_ORAL = 2132017983;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_FIRST = 2132017984;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_FIRST_BULLET = 2132017985;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_SECOND = 2132017986;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_SECOND_BULLET = 2132017987;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_THIRD = 2132017988;

  public static final int HENRY_SCHEIN_TC_SECOND_LAYER_THIRD_BULLET = 2132017989;

  public static final int HENRY_SCHEIN_TC_TEXT = 2132017990;

  public static final int HENRY_SCHEIN_TITLE_TEXT = 2132017991;

  public static final int HENRY_SCHEIN_USER_AGREEMENT = 2132017992;

  public static final int HENRY_SCHEIN_USER_AGREEMENT_TITLE = 2132017993;

  public static final int HENRY_SCHEIN_WELCOME_TEXT = 2132017994;

  public static final int HMBG_ABOUT_ADDRESS = 2132017995;

  public static final int HMBG_ABOUT_REF = 2132017996;

  public static final int HMBG_ABOUT_REF_NUMBER = 2132017997;

  public static final int HMBG_ABOUT_VERSION = 2132017998;

  public static final int HMBG_BATTERY_INDICATOR = 2132017999;

  public static final int HMBG_LOWER = 2132018000;

  public static final int HMBG_MENU_MY_HANDLE = 2132018001;

  public static final int HMBG_MENU_PROFILE_ABOUT_ME = 2132018002;

  public static final int HMBG_MY_BH = 2132018003;

  public static final int HMBG_OPEN_LICENSE = 2132018004;

  public static final int HMBG_PHILIPS_ZALVORIA = 2132018005;

  public static final int HMBG_SETTINGS_START_LOC = 2132018006;

  /**
   * In this group AT_LOWER_LEFT, AT_LOWER_RIGHT and AT_UPPER_RIGHT hold 2132018007 to 2132018009.
   * The upper-left field drops AT from its name and holds 2132018010, so any name pattern built on
   * START_AT_ misses it.
   */
  public static final int HMBG_START_AT_LOWER_LEFT = 2132018007;

  public static final int HMBG_START_AT_LOWER_RIGHT = 2132018008;

  public static final int HMBG_START_AT_UPPER_RIGHT = 2132018009;

  public static final int HMBG_START_UPPER_LEFT = 2132018010;

  public static final int HMBG_SUPPORT = 2132018011;

  public static final int HOME_BH_WARNING_NOTIFICATION_MESSAGE = 2132018012;

  public static final int HOME_BH_WARNING_NOTIFICATION_TITLE = 2132018013;

  public static final int HOME_BT_ACCESS_DENIED_NOTIFICATION_MESSAGE = 2132018014;

  public static final int HOME_BT_ACCESS_DENIED_NOTIFICATION_TITLE = 2132018015;

  public static final int HOME_DP_NOTIFICATION_MESSAGE = 2132018016;

  public static final int HOME_DP_NOTIFICATION_TITLE = 2132018017;

  public static final int HOME_FW_UPDATE_NOTIFICATION_MESSAGE = 2132018018;

  public static final int HOME_FW_UPDATE_NOTIFICATION_TITLE = 2132018019;

  public static final int HOME_LOW_BATTERY_NOTIFICATION_MESSAGE = 2132018020;

  public static final int HOME_LOW_BATTERY_NOTIFICATION_TITLE = 2132018021;

  public static final int HOME_NEARBY_ACCESS_DENIED_NOTIFICATION_MESSAGE = 2132018022;

  public static final int HOME_NEARBY_ACCESS_DENIED_NOTIFICATION_TITLE = 2132018023;

  public static final int HOME_NO_INTERNET_NOTIFICATION_DETAIL_TITLE = 2132018024;

  public static final int HOME_NO_INTERNET_NOTIFICATION_MESSAGE = 2132018025;

  public static final int HOME_NO_INTERNET_NOTIFICATION_TITLE = 2132018026;

  public static final int HOME_UNABLE_TO_CONNECT_NOTIFICATION_MESSAGE = 2132018027;

  public static final int HOME_UNABLE_TO_CONNECT_NOTIFICATION_TITLE = 2132018028;

  public static final int HOW_LONG_DID_YOU_BRUSH = 2132018029;

  public static final int HOW_YOU_DID = 2132018030;

  public static final int HSDPAUTH_ERROR_ACCOUNTLOCK = 2132018031;

  public static final int HSDPAUTH_ERROR_CC = 2132018032;

  public static final int HSDPAUTH_TRYAGAINLATER_MSG = 2132018033;

  public static final int IAM_SURE = 2132018034;

  /**
   * The values step by 2 here, from 2132018034 on the field above to 2132018036. The later jumps
   * from 2132018098 to 2132018100, from 2132018123 to 2132018125, and from 2132018126 to
   * 2132018129 show that gaps recur throughout and carry no meaning in this class.
   */
  public static final int INSUFFICIENT = 2132018036;

  public static final int INTERNAL_TEST = 2132018037;

  public static final int INTERNET_OFFLINE_ERROR_DESCRIPTION = 2132018038;

  public static final int INTERNET_SERVER_ERROR_DESCRIPTION = 2132018039;

  public static final int IN_SECONDS = 2132018040;

  public static final int JAPAN_SUPPORT_OK = 2132018041;

  public static final int JUST_SYNCED = 2132018042;

  public static final int LAST_7_DAYS = 2132018043;

  public static final int LATER = 2132018044;

  public static final int LEFT = 2132018045;

  public static final int LEIA_CONTACTUS_TITLE = 2132018046;

  public static final int LESS_THAN_SIX = 2132018047;

  public static final int LESS_THAN_TWO_MIN = 2132018048;

  public static final int LETS_GET_BRUSHING = 2132018049;

  public static final int LINK_ARROW = 2132018050;

  public static final int LOCATION_ACCESS_CONSENT_CONTENT = 2132018051;

  public static final int LOCATION_ACCESS_CONSENT_HEADING = 2132018052;

  public static final int LOCATION_ALL_TIME_MESSAGE = 2132018053;

  public static final int LOCATION_PERMISSION_CONSENT_CONTENT = 2132018054;

  public static final int LOCATION_PERMISSION_CONSENT_HEADING = 2132018055;

  public static final int LOCATION_PERMISSION_TURN_ON = 2132018056;

  public static final int LOC_ACCESS = 2132018057;

  public static final int LOC_ACCESS_DESC = 2132018058;

  public static final int LOC_ENABLE = 2132018059;

  public static final int LOGGED_IN_AS = 2132018060;

  public static final int LOGIN = 2132018061;

  public static final int LOGIN_OR_CREATE_ACCOUNT = 2132018062;

  public static final int LOGIN_SCREEN_DESCRIPTION = 2132018063;

  public static final int LOGIN_SCREEN_TITLE = 2132018064;

  public static final int LOWER = 2132018065;

  /**
   * The Android and iOS variants are paired fields one apart, 2132018066 and 2132018067, as are
   * TIME_MISMATCH_ERROR_ANDROID and TIME_MISMATCH_ERROR_IOS at 2132018542 and 2132018543. Nothing
   * here selects a variant by platform, so a reader must name the variant it wants.
   */
  public static final int LiveBrushing_ConnectivityTroubleShooting_AndroidGuide = 2132018066;

  public static final int LiveBrushing_ConnectivityTroubleShooting_iOSGuide = 2132018067;

  /**
   * Logout at 2132018068, mya_Logout at 2132019587 and PIM_SignOut_btntxt at 2132018284 are three
   * separate values. Matching a value against one of them never matches the other two.
   */
  public static final int Logout = 2132018068;

  public static final int MAKE_SURE = 2132018069;

  public static final int MANAGE_ACCOUNT = 2132018070;

  public static final int MANAGE_ACCOUNT_INFO_LABEL = 2132018071;

  public static final int MANDATORY_FIRMWARE_UPDATE = 2132018072;

  public static final int MANDATORY_FIRMWARE_UPDATE_MSG = 2132018073;

  public static final int MANUAL_TOOTHBRUSH = 2132018074;

  public static final int MARKETING_CONSENT = 2132018075;

  public static final int MARKETING_CONSENT_DESC = 2132018076;

  public static final int MARKETING_CONSENT_DESCRIPTION = 2132018077;

  public static final int MARKETING_CONSENT_NOTIFICATION_TITLE = 2132018078;

  public static final int MARKETING_CONSENT_TITLE = 2132018079;

  public static final int MARKETING_NOTI_MSG = 2132018080;

  public static final int MENU_SAVE = 2132018081;

  public static final int MESSAGE_USER_LOGGED_OUT = 2132018082;

  public static final int MISSED_COVERAGE = 2132018083;

  public static final int MODE = 2132018084;

  public static final int MODEL = 2132018085;

  public static final int MORE_THAN_TWO_MIN = 2132018086;

  /**
   * This field sits among names starting with M because values run in order. It holds 2132018087,
   * between the field above at 2132018086 and the one below at 2132018088. Moving it into name
   * order would break the ascending sequence unless its value changed too.
   */
  public static final int PELVERIX_LEFT_LETTER = 2132018087;

  public static final int MSG_BHM_USED_NOTE = 2132018088;

  public static final int MSG_NO_GUIDANCE = 2132018089;

  public static final int MSG_TRYING_TO_RECONNECT = 2132018090;

  public static final int MSG_TURN_ON_BRUSH = 2132018091;

  public static final int MSG_TURN_ON_TOUCHUP = 2132018092;

  public static final int MSG_UNNABLE_TO_CONNECT = 2132018093;

  public static final int MULTIPLE_HANDLE_FOUND_MSG = 2132018094;

  public static final int MULTIPLE_TOOTHBRUSHES_FOUND = 2132018095;

  public static final int MYA_Visit_Website = 2132018096;

  public static final int MY_CHART = 2132018097;

  public static final int MY_PRODUCTS = 2132018098;

  public static final int NEARBY_CONSENT_PERMISSION_CONTENT = 2132018100;

  public static final int NEARBY_CONSENT_PERMISSION_HEADING = 2132018101;

  public static final int NEARBY_DEVICES = 2132018102;

  public static final int NEARBY_DEVICES_TS_CONTENT = 2132018103;

  /**
   * The NEW_ONBG fields are not the ONBG fields of the same suffix. NEW_ONBG_DO_NOT_OWN is
   * 2132018107 and ONBG_DO_NOT_OWN is 2132018173, while NEW_ONBG_GET_SETUP is 2132018109 and
   * ONBG_GET_SETUP is 2132018182. Dropping the NEW_ prefix from a reference switches to a
   * different value.
   */
  public static final int NEW_ONBG_ANALYTICS_NOTICE = 2132018104;

  public static final int NEW_ONBG_CLICKSTREAM_DESCRIPTION = 2132018105;

  public static final int NEW_ONBG_DETAILS_PERSONAL = 2132018106;

  public static final int NEW_ONBG_DO_NOT_OWN = 2132018107;

  public static final int NEW_ONBG_FIREBASE_DESCRIPTION = 2132018108;

  public static final int NEW_ONBG_GET_SETUP = 2132018109;

  public static final int NEW_ONBG_PERSONAL_CONSENT_DESCRIPTION = 2132018110;

  public static final int NEW_ONBG_PERSONAL_NOCONSENT_DESCRIPTION1 = 2132018111;

  public static final int NON_CONNECTED_ZALVORIA = 2132018112;

  public static final int NOTIFICATION_DETAIL_PAGE_TITLE = 2132018113;

  public static final int NOTIFICATION_PAGE_BLE_CONTROL_CENTER = 2132018114;

  public static final int NOTIFICATION_PAGE_BLE_STEPS = 2132018115;

  public static final int NOTIFICATION_PAGE_BLE_TOOGLE_ON = 2132018116;

  public static final int NOTIFICATION_PAGE_GO_TO_SETTINGS = 2132018117;

  public static final int NOTIFICATION_PAGE_WIFI_CELLULAR_DATA = 2132018118;

  public static final int NOTIFICATION_PAGE_WIFI_ENABLE = 2132018119;

  public static final int NOW_MOVE_HERE = 2132018120;

  public static final int NO_DATA = 2132018121;

  public static final int NO_INTERNET_DESCRIPTION = 2132018122;

  public static final int NO_INTERNET_TITLE = 2132018123;

  public static final int NO_SESSIONS_DATA_AVAILABLE_DESC = 2132018125;

  public static final int NO_SESSIONS_DATA_AVAILABLE_TITLE = 2132018126;

  public static final int OB_ACTION_TIPS_BETTER_BRUSH = 2132018129;

  public static final int OB_BACKGROUND_SYNC_ENABLED = 2132018130;

  public static final int OB_LETS_GET_STARTED_TITLE = 2132018131;

  public static final int OB_LOGIN_TITLE = 2132018132;

  public static final int OB_PERSONAL_ASSISTANT = 2132018133;

  public static final int OB_PRE_SEARCH_DES_HEADER_TEXT = 2132018134;

  public static final int OB_PRIVACY_NOTICE = 2132018135;

  public static final int OB_SMART_SENSOR_DETECT = 2132018136;

  public static final int OB_TERMS_AND_CONDITION_ACCEPT_TITLE = 2132018137;

  public static final int OB_TERMS_AND_CONDITION_ERROR_TITLE = 2132018138;

  public static final int OB_TERMS_OF_USE = 2132018139;

  public static final int OB_TS_ERROR3_SUBHEADER = 2132018140;

  public static final int OFFLINE_NO_COVERAGE_DATA_AVAILABLE_DESC = 2132018141;

  public static final int OFFLINE_NO_PRESSURE_DATA_AVAILABLE_DESC = 2132018142;

  public static final int OFFLINE_NO_SCRUBBING_DATA_AVAILABLE_DESC = 2132018143;

  public static final int OFF_SESSION_NOTIFICATION = 2132018144;

  /**
   * Several fields end in OK but hold unrelated values: 2132018145 here, 2132018041 for
   * JAPAN_SUPPORT_OK, 2132018277 for PIM_DLS_Button_Title_Ok, 2132018836 for csw_ok and 2132019599
   * for mya_Ok. Each reader gets exactly the field it names.
   */
  public static final int OK = 2132018145;

  public static final int ONBG_ALMOST_CLEAN = 2132018146;

  public static final int ONBG_ANALYTICS_COOKIE_NOTICE_TITLE = 2132018147;

  public static final int ONBG_ANALYTICS_NOTICE = 2132018148;

  public static final int ONBG_ANALYTICS_TITLE = 2132018149;

  public static final int ONBG_AN_INTERVAL_TIMER = 2132018150;

  public static final int ONBG_BRUSH_HEAD_CONTENT_5 = 2132018151;

  public static final int ONBG_BRUS_HEAD_DESC = 2132018152;

  public static final int ONBG_BT_DEVICE_SETUP = 2132018153;

  public static final int ONBG_BUY_NOW_ARROW = 2132018154;

  public static final int ONBG_CAIRO_NO_HANDLE_NAME = 2132018155;

  public static final int ONBG_CLEAN_MOD = 2132018156;

  public static final int ONBG_CONNECT_A_TOOTHBRUSH = 2132018157;

  public static final int ONBG_CONNECT_MANUALLY = 2132018158;

  public static final int ONBG_CREATE_YOUR_PROFILE = 2132018159;

  public static final int ONBG_DEVICE_FOUND = 2132018160;

  public static final int ONBG_DEVICE_ON_OFF = 2132018161;

  public static final int ONBG_DFU_BH_DESC_ADAP_CLEAN = 2132018162;

  public static final int ONBG_DFU_BODY_2 = 2132018163;

  public static final int ONBG_DFU_BUY_NOW = 2132018164;

  public static final int ONBG_DFU_DESC_TEXT5 = 2132018165;

  public static final int ONBG_DFU_PLAQUE_CNTRL = 2132018166;

  public static final int ONBG_DFU_TITLE_TEXT2 = 2132018167;

  public static final int ONBG_DFU_TITLE_TEXT8 = 2132018168;

  public static final int ONBG_DFU_TITLE_TEXT_5 = 2132018169;

  public static final int ONBG_DFU_TXT_THREE = 2132018170;

  public static final int ONBG_DFU_VIDEO_TITLE = 2132018171;

  public static final int ONBG_DIAMOND_CONNECTED = 2132018172;

  public static final int ONBG_DO_NOT_OWN = 2132018173;

  public static final int ONBG_ELECTRIC_BRUSHES = 2132018174;

  public static final int ONBG_EXPERT_CLEAN_CONNECT = 2132018175;

  public static final int ONBG_EXPERT_CLEAN_FEATURE_TOUR = 2132018176;

  public static final int ONBG_FEATURE_TOUR_PG4 = 2132018177;

  public static final int ONBG_FEATURE_TOUR_PG6 = 2132018178;

  public static final int ONBG_FIRST_THING_FIRST = 2132018179;

  public static final int ONBG_FLEXCARE_CONN = 2132018180;

  public static final int ONBG_GENTLE_ON_GUMS = 2132018181;

  public static final int ONBG_GET_SETUP = 2132018182;

  public static final int ONBG_GET_STARTED = 2132018183;

  public static final int ONBG_IF_YOU_APPLY_TOO = 2132018184;

  public static final int ONBG_INTENSITY = 2132018185;

  public static final int ONBG_INTENSITY_LEVELS = 2132018186;

  public static final int ONBG_INTERNET_OFFLINE = 2132018187;

  public static final int ONBG_MANDATORY_EXTENDED_POLICY_DESC = 2132018188;

  public static final int ONBG_MANDATORY_EXTENDED_POLICY_DESC_2 = 2132018189;

  public static final int ONBG_MANDATORY_EXTENDED_POLICY_TITLE = 2132018190;

  public static final int ONBG_MANDATORY_PRIVACY_POLICY = 2132018191;

  public static final int ONBG_MARKETING_CONSENT_DESC_1 = 2132018192;

  public static final int ONBG_MARKETING_CONSENT_DESC_2 = 2132018193;

  public static final int ONBG_MARKETING_CONSENT_TITLE = 2132018194;

  public static final int ONBG_MODE_BUTTON = 2132018195;

  public static final int ONBG_MULTIPLE_DEVICES = 2132018196;

  /**
   * ONBG_NO_THANKS at 2132018197 and TXT_NO_THANKS at 2132018569 are different values. Code that
   * handles one does not match the other through ==.
   */
  public static final int ONBG_NO_THANKS = 2132018197;

  public static final int ONBG_NO_TOOTHBRUSH_REQUIRED = 2132018198;

  public static final int ONBG_OSAKA_CONNECT = 2132018199;

  public static final int ONBG_OSAKA_CREATE_YOUR_PROFILE = 2132018200;

  public static final int ONBG_OSAKA_FEATURE_TOUR = 2132018201;

  public static final int ONBG_PLEASE_CHECK = 2132018202;

  public static final int ONBG_PROD_SHANGHAI = 2132018203;

  public static final int ONBG_QUES_2_MIN_STD = 2132018204;

  public static final int ONBG_QUES_ANS_FROM = 2132018205;

  public static final int ONBG_QUE_ANS_NOW = 2132018206;

  public static final int ONBG_READ_ANALYTICS = 2132018207;

  public static final int ONBG_REMINDER_BRISTLES = 2132018208;

  public static final int ONBG_REMIND_ME = 2132018209;

  public static final int ONBG_REMOVE_SURFACE_STAINS = 2132018210;

  public static final int ONBG_RESEARCH_CONSENT_DESC = 2132018211;

  public static final int ONBG_SETUP_READY = 2132018212;

  public static final int ONBG_SHANG_CONNECTED = 2132018213;

  public static final int ONBG_SHOW_HOW_USE_DATA = 2132018214;

  public static final int ONBG_SH_DFU_BHREPLACEMENT = 2132018215;

  public static final int ONBG_SH_DFU_DESC_BHREPLACEMENT = 2132018216;

  public static final int ONBG_SH_DFU_DESC_ELVIVIK = 2132018217;

  public static final int ONBG_SH_DFU_DESC_PRESSURESENSOR = 2132018218;

  public static final int ONBG_SH_DFU_TITLE_BHPAIRING = 2132018219;

  public static final int ONBG_SLIDE_CARE = 2132018220;

  public static final int ONBG_SORRY_LOOKS_LIKE = 2132018221;

  public static final int ONBG_STEP_BT_DEVICE_SETUP = 2132018222;

  public static final int ONBG_STEP_MY_PROFILE = 2132018223;

  public static final int ONBG_TONGUECARE_BH_DFU = 2132018224;

  public static final int ONBG_TRACK_PROGRESS = 2132018225;

  public static final int ONBG_TROUBLESHOOT_FOUR = 2132018226;

  public static final int ONBG_TROUBLESHOOT_FOUR_FORGET_UNPAIR = 2132018227;

  public static final int ONBG_TROUBLESHOOT_FOUR_TOOTHBRUSH_NAME = 2132018228;

  public static final int ONBG_TROUBLESHOOT_ONE = 2132018229;

  public static final int ONBG_TROUBLESHOOT_THREE = 2132018230;

  public static final int ONBG_TROUBLESHOOT_TWO = 2132018231;

  public static final int ONBG_TXT_EDIT = 2132018232;

  public static final int ONBG_VDO_DFU_BODY_TXT_9 = 2132018233;

  public static final int ONBG_VIDEO_DFU_BODY_TXT_8 = 2132018234;

  public static final int ONBG_WELL_DONE = 2132018235;

  public static final int ONBG_WHAT_DOES_THIS_MEAN = 2132018236;

  public static final int ONBG_XIAN_CONNECTED = 2132018237;

  public static final int ONCE_DAILY = 2132018238;

  /**
   * ONE and TWO are ids, not the numbers one and two: ONE is 2132018239 and TWO is 2132018560, so
   * TWO - ONE is 321. Using either field as a count or index gives a value near two billion.
   */
  public static final int ONE = 2132018239;

  public static final int ONVZ_CONSENT_HELP_TEXT = 2132018240;

  public static final int ONVZ_CONSENT_TEXT = 2132018241;

  public static final int OPTIONAL = 2132018242;

  public static final int OR = 2132018243;

  public static final int ORION_NO_SYNC_NOTIFICATION_DESCRIPTION = 2132018244;

  public static final int ORION_NO_SYNC_NOTIFICATION_TITLE = 2132018245;

  /**
   * These DFU fields pair up as DESC then TITLE for each number 1 to 5, over ten consecutive
   * values from 2132018246 to 2132018255. The DESC for number n is 2132018244 + 2n and its TITLE
   * one more; for n = 3 that gives 2132018250 and 2132018251. This holds only while the block
   * keeps its shape.
   */
  public static final int OSAKA_DFU_1_DESC = 2132018246;

  public static final int OSAKA_DFU_1_TITLE = 2132018247;

  public static final int OSAKA_DFU_2_DESC = 2132018248;

  public static final int OSAKA_DFU_2_TITLE = 2132018249;

  public static final int OSAKA_DFU_3_DESC = 2132018250;

  public static final int OSAKA_DFU_3_TITLE = 2132018251;

  public static final int OSAKA_DFU_4_DESC = 2132018252;

  public static final int OSAKA_DFU_4_TITLE = 2132018253;

  public static final int OSAKA_DFU_5_DESC = 2132018254;

  public static final int OSAKA_DFU_5_TITLE = 2132018255;

  public static final int OTHER_ELECTRIC_TOOTHBRUSH = 2132018256;

  public static final int OTHER_ERROR_DESCRIPTION = 2132018257;

  public static final int PAIRING_REQUEST_MSG = 2132018258;

  public static final int PASSCODE_WARNING_TEXT = 2132018259;

  public static final int PAYER_ID_VALIDATION = 2132018260;

  public static final int PAYER_ID_VALIDATION_ERROR = 2132018261;

  public static final int PAYER_WEEKLY_NOTIFICATION_MSG = 2132018262;

  public static final int PAYER_WEEKLY_NOTIFICATION_TITLE = 2132018263;

  public static final int PERMISSION_CAL_TITLE = 2132018264;

  public static final int PERSONAL_DATA_CONSENT = 2132018265;

  public static final int PERSONAL_DATA_CONSENT_ERROR = 2132018266;

  public static final int PG_FLOSS_REMINDER_TITLE = 2132018267;

  public static final int PG_NEXT = 2132018268;

  public static final int PG_PREV = 2132018269;

  public static final int PG_TONGUE_CLEAN = 2132018270;

  public static final int PII_LIST = 2132018271;

  public static final int PII_LIST_SHARED = 2132018272;

  /**
   * The PIM_ fields use mixed case and run from 2132018273 to 2132018286 without a gap. Each
   * reference must match the exact case shown, because Java identifiers are case-sensitive.
   */
  public static final int PIM_Account_Setting_Titletxt = 2132018273;

  public static final int PIM_Action_Login_Txt = 2132018274;

  public static final int PIM_Cancel_Text = 2132018275;

  public static final int PIM_Chooser_Dialog_Title = 2132018276;

  public static final int PIM_DLS_Button_Title_Ok = 2132018277;

  public static final int PIM_Generic_Network_ErrorMsg = 2132018278;

  public static final int PIM_MyDetails_TitleTxt = 2132018279;

  public static final int PIM_Network_ErrorMsg = 2132018280;

  public static final int PIM_RELOGIN = 2132018281;

  public static final int PIM_Server_ConnectionLost_ErrorMsg = 2132018282;

  public static final int PIM_SigIn_TitleTxt = 2132018283;

  public static final int PIM_SignOut_btntxt = 2132018284;

  public static final int PIM_UnexpectedInternalError_ErrorMsg = 2132018285;

  public static final int PIM_wechat = 2132018286;

  public static final int PLEASE_WAIT = 2132018287;

  public static final int POST_BRUSHING_TOAST_TITLE = 2132018288;

  public static final int PPR_ReceiveUpdates_Lbltxt = 2132018289;

  public static final int PREBRUSHING_LOW_BATTERY_ALERT_TITLE = 2132018290;

  public static final int PREBRUSHING_OVERLAY = 2132018291;

  public static final int PREBRUSH_ADD_FOCUS_AREA_BUTTON_TITLE = 2132018292;

  public static final int PREBRUSH_CONNECTED_TITLE = 2132018293;

  public static final int PREBRUSH_EDIT_START_POINT_BUTTON_TITLE = 2132018294;

  public static final int PREBRUSH_NOT_CONNECTED_TITLE = 2132018295;

  public static final int PREBRUSH_NURTURING_BUTTON_TITLE = 2132018296;

  public static final int PREBRUSH_NURTURING_SCREEN1_HEADER = 2132018297;

  public static final int PREBRUSH_NURTURING_SCREEN1_MESSAGE = 2132018298;

  public static final int PREBRUSH_NURTURING_SCREEN2_MESSAGE = 2132018299;

  public static final int PREBRUSH_NURTURING_SCREEN3_HEADER = 2132018300;

  public static final int PREBRUSH_NURTURING_SCREEN3_MESSAGE = 2132018301;

  public static final int PREFERRED_NAME_OPT = 2132018302;

  /**
   * PRESSURE, PRESSURE_APPLIED and PRESSURE_DETECTED hold 2132018303 to 2132018305, just below the
   * FAIR, GOOD, GREAT triple. SCRUBBING repeats the same six-field layout from 2132018467 to
   * 2132018472.
   */
  public static final int PRESSURE = 2132018303;

  public static final int PRESSURE_APPLIED = 2132018304;

  public static final int PRESSURE_DETECTED = 2132018305;

  public static final int PRESSURE_FAIR = 2132018306;

  public static final int PRESSURE_GOOD = 2132018307;

  public static final int PRESSURE_GREAT = 2132018308;

  public static final int PRESSURE_HIGHLIGHTED_AREA_TIP = 2132018309;

  /**
   * Another large jump: from the field above at 2132018309 to 2132018396, a step of 87. The
   * ascending order still holds across the gap.
   */
  public static final int PRIVACY_DESC = 2132018396;

  public static final int PRIVACY_POLICY_SUMMARY = 2132018397;

  public static final int PROD_ANOTHER_ZALVORIA = 2132018398;

  public static final int PROD_CONNECTED = 2132018399;

  public static final int PROD_CONNECT_REGISTER = 2132018400;

  public static final int PROD_CONNECT_TO_DEVICE = 2132018401;

  public static final int PROD_INFO = 2132018402;

  public static final int PROD_REGISTER_PRODUCT = 2132018403;

  public static final int PROD_SERIAL_NUM = 2132018404;

  public static final int PROD_SHOP = 2132018405;

  public static final int PROD_ZALVORIA_CONN = 2132018406;

  public static final int PROD_TOOTH_BH = 2132018407;

  public static final int PROD_TYPE_SMART_CONNECTED = 2132018408;

  public static final int PROD_TYPE_ZALVORIA_KIDS = 2132018409;

  public static final int PROD_VIEW = 2132018410;

  public static final int PROFILE = 2132018411;

  public static final int PROFILE_FIRST_NAME = 2132018412;

  public static final int PROFILE_LAST_NAME = 2132018413;

  public static final int PROGG_REPLACE_BH = 2132018414;

  public static final int PROGRAM_CODE_DESCRIPTION = 2132018415;

  public static final int PROGRAM_CODE_DESCRIPTION2 = 2132018416;

  public static final int PROGRAM_CODE_ERROR = 2132018417;

  public static final int PROGRAM_CODE_TITLE = 2132018418;

  public static final int PROGRESS_SNIPPET_DURATION = 2132018419;

  public static final int PROGRESS_VIEW_SEGMENT_MONTH_TITLE = 2132018420;

  public static final int PROGRESS_VIEW_SEGMENT_WEEK_TITLE = 2132018421;

  public static final int PROGRESS_VIEW_SEGMENT_YEAR_TITLE = 2132018422;

  public static final int PROG_ALERT_END_SESSION = 2132018423;

  public static final int PROG_BATTERY = 2132018424;

  public static final int PROG_BRUSH_HIGHLIGHT = 2132018425;

  public static final int PROG_BRUS_NO_DATA_SCRUB = 2132018426;

  public static final int PROG_COACH_MSG_BR_PACER = 2132018427;

  public static final int PROG_GREAT_JOB_TECHNIQUE = 2132018428;

  public static final int PROG_GREAT_JOB_TECHNIQUE_PLACEHOLDER = 2132018429;

  public static final int PROG_OBVIBEX_MOUTHWASH = 2132018430;

  public static final int PROG_LEFT = 2132018431;

  public static final int PROG_OFFLINE_Q_2 = 2132018432;

  public static final int PROG_POTENTIAL_CAVITIES = 2132018433;

  public static final int PROG_PROVIDES_AN_INVIGORATING = 2132018434;

  public static final int PROG_RECOMM_LEARN_MORE = 2132018435;

  public static final int PR_DONUT_DURATION_UNIT = 2132018436;

  public static final int PR_DONUT_FREQUENCY_UNIT = 2132018437;

  public static final int PR_MONTHLY_FREQUENCY_UNIT = 2132018438;

  /**
   * The PR_WEEK_VIEW fields run 2132018439 to 2132018442. After them the values jump by 2 to
   * 2132018444 on the next field, then by 4 to 2132018448.
   */
  public static final int PR_WEEK_VIEW_BRUSH_HEAD_DETAILS_EXPIRED_TITLE = 2132018439;

  public static final int PR_WEEK_VIEW_BRUSH_TIME_TITLE = 2132018440;

  public static final int PR_WEEK_VIEW_DURATION_TITLE = 2132018441;

  public static final int PR_WEEK_VIEW_PERFORMANCE_LABEL = 2132018442;

  public static final int Privacy_Notice_Update_Description = 2132018444;

  public static final int QUESTION_YOUR_NAME = 2132018448;

  public static final int QUEST_DATA_SYNC_Q_3 = 2132018449;

  public static final int QUES_DATA_SYNC = 2132018450;

  /**
   * A step of 2 again, from 2132018450 on the field above to 2132018452. READ_PRIVACY_NOTICE is
   * separate from ABT_PRIVACY_NOTICE at 2132017166 and OB_PRIVACY_NOTICE at 2132018135.
   */
  public static final int READ_PRIVACY_NOTICE = 2132018452;

  public static final int RECEIVE_FLOSS_REMINDER_MSG = 2132018453;

  public static final int RECEIVE_MOUTHWASH_REMAINDER = 2132018454;

  public static final int RECEIVE_TOUNGUE_CLEAN_REMAINDER = 2132018455;

  public static final int RECONNECT_TOOTHBRUSH = 2132018456;

  public static final int REDUCE_SCRUBBING = 2132018457;

  public static final int REGISTRATION_PLEASE_WAIT = 2132018458;

  public static final int REGISTRATION_SUCCESS = 2132018459;

  public static final int REGULAR_USE_BH_EXPIRED_DESC = 2132018460;

  public static final int REGULAR_USE_BH_SESSIONS_LEFT_DESC = 2132018461;

  public static final int REGULAR_USE_BRUSH_HEAD_STATUS = 2132018462;

  public static final int REGULAR_USE_PELVERIX = 2132018463;

  public static final int REPORT_AVOIDED_SCRUBBING = 2132018464;

  public static final int REPORT_IDEAL_PRESSURE = 2132018465;

  public static final int RIGHT = 2132018466;

  public static final int SCRUBBING = 2132018467;

  public static final int SCRUBBING_APPLIED = 2132018468;

  public static final int SCRUBBING_DETECTED = 2132018469;

  public static final int SCRUBBING_FAIR = 2132018470;

  public static final int SCRUBBING_GOOD = 2132018471;

  public static final int SCRUBBING_GREAT = 2132018472;

  public static final int SCRUBBING_HIGHLIGHTED_AREA_TIP = 2132018473;

  public static final int SEARCHING_MOVE_AWAY_TOOTHBRUSH_MSG = 2132018474;

  public static final int SEARCHING_TAKE_20S_TO_FIND_YOUR_TOOTHBRUSH = 2132018475;

  public static final int SEARCHING_TOOTHBRUSH = 2132018476;

  public static final int SEARCHING_TURN_ON_TOOTHBRUSH = 2132018477;

  public static final int SEARCHING_YOUR_TOOTHBRUSH_CHARGED_MSG = 2132018478;

  public static final int SECOND_TROUBLESHOOT_GOTO_BLE_SETTINGS = 2132018479;

  public static final int SECOND_TROUBLESHOOT_SUBTITLE_FIRST = 2132018480;

  public static final int SECOND_TROUBLESHOOT_SUBTITLE_FIRST_STEP3 = 2132018481;

  public static final int SECOND_TROUBLESHOOT_SUBTITLE_SECOND = 2132018482;

  public static final int SECOND_TROUBLESHOOT_SUBTITLE_SECOND_STEP3 = 2132018483;

  public static final int SECOND_TROUBLESHOOT_TITLE = 2132018484;

  public static final int SECURITY_APP_BLOCKED = 2132018485;

  public static final int SECURITY_JAILBROKEN_DEVICE = 2132018486;

  public static final int SECURITY_UNINSTALL_APP = 2132018487;

  public static final int SELECT_DATE_TO_VIEW_DETAILS = 2132018488;

  public static final int SELECT_MODE = 2132018489;

  public static final int SELECT_ROUTINE = 2132018490;

  public static final int SELECT_ROUTINE_SUBTITLE = 2132018491;

  public static final int SELECT_YOUR_TOOTHBRUSH = 2132018492;

  public static final int SENSITIVE = 2132018493;

  public static final int SESSIONS = 2132018494;

  public static final int SESSION_OBVIBEX_TONGUE = 2132018495;

  public static final int SET = 2132018496;

  public static final int SETTINGS = 2132018497;

  public static final int SETT_BRSHING_SESS_REMNDER = 2132018498;

  public static final int SHARE_BHM_CONTENT_DESCRIPTION = 2132018499;

  public static final int SHARE_BHM_CONTENT_TITLE = 2132018500;

  public static final int SHARE_BUTTON_TITLE = 2132018501;

  public static final int SHARE_CAROUSAL_CONTENT_DESCRIPTION = 2132018502;

  public static final int SHARE_CAROUSAL_CONTENT_TITLE = 2132018503;

  public static final int SHARE_PRG_REPORT_CONTENT_DESCRIPTION = 2132018504;

  public static final int SHARE_PRG_REPORT_CONTENT_TITLE = 2132018505;

  public static final int SHARE_SMART_PRODUCT_CONTENT_DESCRIPTION = 2132018506;

  public static final int SHARE_SMART_PRODUCT_CONTENT_TITLE = 2132018507;

  public static final int SHOP_NOW = 2132018508;

  public static final int SHOW_ME_MORE = 2132018509;

  public static final int SH_DEEP_CLEAN_MODE = 2132018510;

  public static final int SKIP = 2132018511;

  /**
   * This field sits among names starting with S because its value keeps the order ascending. It
   * holds 2132018512, between SKIP at 2132018511 and the next field at 2132018513.
   * PROD_ZALVORIA_CONN and the field after it follow the same rule at 2132018406 and 2132018407.
   */
  public static final int ZALVORIA_APP_NAME = 2132018512;

  public static final int START_BRUSHING_CHECK_IN = 2132018513;

  public static final int STEP_ONE = 2132018514;

  public static final int STEP_THREE = 2132018515;

  public static final int STEP_TWO = 2132018516;

  public static final int STILL_SEARCHING_TOOTHBRUSH = 2132018517;

  public static final int SUCCESS_CONNECTED = 2132018518;

  public static final int SUPPORT_CALL = 2132018519;

  public static final int SUPPORT_HOLIDAYS_EXCLUDED = 2132018520;

  public static final int SUPPORT_OPERATING_HOURS = 2132018521;

  /**
   * The sync-age fields hold DAYS_AGO 2132018522, HOURS_AGO 2132018523 and TODAY 2132018524. That
   * is name order, so their values say nothing about which interval is longer.
   */
  public static final int SYNCED_DAYS_AGO = 2132018522;

  public static final int SYNCED_HOURS_AGO = 2132018523;

  public static final int SYNCED_TODAY = 2132018524;

  public static final int SYNCING = 2132018525;

  public static final int SYNCING_PERCENTAGE = 2132018526;

  public static final int SYNC_TO_LOG_BRUSHING = 2132018527;

  /**
   * The values jump by 5 here, from 2132018527 on the field above to 2132018532, before a run of
   * eight consecutive values through 2132018539.
   */
  public static final int TENCENT_AGREE = 2132018532;

  public static final int TENCENT_CANCEL = 2132018533;

  public static final int TENCENT_DISAGREE = 2132018534;

  public static final int TENCENT_FIRST_CANCEL_STRING = 2132018535;

  public static final int TENCENT_OK = 2132018536;

  public static final int TENCENT_PRIVACY_POLICY = 2132018537;

  public static final int TENCENT_PRIVACY_POLICY_CHINA_NEW_USER = 2132018538;

  public static final int TENCENT_PRIVACY_POLICY_CHINA_UPGRADED_USER = 2132018539;

  public static final int TERMS_AND_CONDITIONS_UPDATE_DESC = 2132018540;

  public static final int TEXT_RESTART_PHONE = 2132018541;

  public static final int TIME_MISMATCH_ERROR_ANDROID = 2132018542;

  public static final int TIME_MISMATCH_ERROR_IOS = 2132018543;

  public static final int TIME_OF_BRUSH = 2132018544;

  public static final int TIME_TWO_MINS = 2132018545;

  public static final int TITLE_USER_LOGGED_OUT = 2132018546;

  public static final int TODAY = 2132018547;

  public static final int TONGUE_CLEANING = 2132018548;

  public static final int TOOLS_APPT = 2132018549;

  public static final int TOOLS_DENT_PROF = 2132018550;

  public static final int TOOL_FOCUS_AREAS = 2132018551;

  public static final int TOOL_SHOW_REMAINING_TIME = 2132018552;

  public static final int TOOTHBRUSH_INFO_CONSENT = 2132018553;

  public static final int TOOTHBRUSH_NOT_SUPPORTED = 2132018554;

  public static final int TOOTHBRUSH_TYPE = 2132018555;

  public static final int TURN_OFF_TOOTHBRUSH = 2132018556;

  public static final int TURN_OFF_TOOTHBRUSH_SESSION_ENDS = 2132018557;

  public static final int TURN_ON_TOOTHBRUSH = 2132018558;

  public static final int TWICE_DAILY = 2132018559;

  public static final int TWO = 2132018560;

  public static final int TWO_MIN = 2132018561;

  public static final int TXT_CONTINUE = 2132018562;

  public static final int TXT_DONE = 2132018563;

  public static final int TXT_MORE_INFO = 2132018564;

  public static final int TXT_NO = 2132018565;

  public static final int TXT_NOTE = 2132018566;

  public static final int TXT_NOTES = 2132018567;

  public static final int TXT_NOT_CONNECTED = 2132018568;

  public static final int TXT_NO_THANKS = 2132018569;

  public static final int TXT_PLEASE_RESTART_PHONE = 2132018570;

  public static final int Tap_Here = 2132018571;

  public static final int UPDATE_START = 2132018572;

  public static final int URL_PRIVACY_POLICY_SUMMARY = 2132018573;

  /**
   * The country fields form the longest unbroken block in this part of the class. USR_Country is
   * 2132018574, and its suffixed fields run from AE at 2132018575 to ZA at 2132018644, 70 fields
   * on 70 consecutive values in name order of suffix. Adding a suffix in alphabetical place with
   * the next free value would break both that order and the contiguity.
   */
  public static final int USR_Country = 2132018574;

  public static final int USR_Country_AE = 2132018575;

  public static final int USR_Country_AF = 2132018576;

  public static final int USR_Country_AL = 2132018577;

  public static final int USR_Country_AR = 2132018578;

  public static final int USR_Country_AT = 2132018579;

  public static final int USR_Country_AU = 2132018580;

  public static final int USR_Country_BE = 2132018581;

  public static final int USR_Country_BG = 2132018582;

  public static final int USR_Country_BR = 2132018583;

  public static final int USR_Country_CA = 2132018584;

  public static final int USR_Country_CH = 2132018585;

  public static final int USR_Country_CL = 2132018586;

  public static final int USR_Country_CN = 2132018587;

  public static final int USR_Country_CO = 2132018588;

  public static final int USR_Country_CZ = 2132018589;

  public static final int USR_Country_DE = 2132018590;

  public static final int USR_Country_DK = 2132018591;

  public static final int USR_Country_EE = 2132018592;

  public static final int USR_Country_ES = 2132018593;

  public static final int USR_Country_FI = 2132018594;

  public static final int USR_Country_FR = 2132018595;

  public static final int USR_Country_GB = 2132018596;

  public static final int USR_Country_GD = 2132018597;

  public static final int USR_Country_GR = 2132018598;

  public static final int USR_Country_HK = 2132018599;

  public static final int USR_Country_HR = 2132018600;

  public static final int USR_Country_HU = 2132018601;

  public static final int USR_Country_ID = 2132018602;

  public static final int USR_Country_IE = 2132018603;

  public static final int USR_Country_IL = 2132018604;

  public static final int USR_Country_IN = 2132018605;

  public static final int USR_Country_IR = 2132018606;

  public static final int USR_Country_IT = 2132018607;

  public static final int USR_Country_JP = 2132018608;

  public static final int USR_Country_KR = 2132018609;

  public static final int USR_Country_KW = 2132018610;

  public static final int USR_Country_KZ = 2132018611;

  public static final int USR_Country_LT = 2132018612;

  public static final int USR_Country_LU = 2132018613;

  public static final int USR_Country_LV = 2132018614;

  public static final int USR_Country_MG = 2132018615;

  public static final int USR_Country_MK = 2132018616;

  public static final int USR_Country_MO = 2132018617;

  public static final int USR_Country_MX = 2132018618;

  public static final int USR_Country_MY = 2132018619;

  public static final int USR_Country_NL = 2132018620;

  public static final int USR_Country_NO = 2132018621;

  public static final int USR_Country_NZ = 2132018622;

  public static final int USR_Country_PE = 2132018623;

  public static final int USR_Country_PH = 2132018624;

  public static final int USR_Country_PK = 2132018625;

  public static final int USR_Country_PL = 2132018626;

  public static final int USR_Country_PT = 2132018627;

  public static final int USR_Country_RO = 2132018628;

  public static final int USR_Country_RS = 2132018629;

  public static final int USR_Country_RU = 2132018630;

  public static final int USR_Country_RW = 2132018631;

  public static final int USR_Country_SA = 2132018632;

  public static final int USR_Country_SE = 2132018633;

  public static final int USR_Country_SG = 2132018634;

  public static final int USR_Country_SI = 2132018635;

  public static final int USR_Country_SK = 2132018636;

  public static final int USR_Country_TH = 2132018637;

  public static final int USR_Country_TR = 2132018638;

  public static final int USR_Country_TW = 2132018639;

  /**
   * This is the only suffix in the country block longer than two letters. It still takes the next
   * value in the run, 2132018640, after TW at 2132018639 and before UA at 2132018641.
   */
  public static final int USR_Country_TWGC = 2132018640;

  public static final int USR_Country_UA = 2132018641;

  public static final int USR_Country_US = 2132018642;

  public static final int USR_Country_VN = 2132018643;

  public static final int USR_Country_ZA = 2132018644;

  public static final int USR_DLS_Phonenumber_Label_Text = 2132018645;

  /**
   * UniversalKeys and UnivesalKeys are two fields whose names differ by one letter. Their values
   * differ by one, 2132018646 and 2132018647. Fixing the spelling of one would make it clash with
   * the other's name.
   */
  public static final int UniversalKeys = 2132018646;

  public static final int UnivesalKeys = 2132018647;

  public static final int VERIFICATION_TITLE = 2132018648;

  public static final int VIEW_DASHBOARD = 2132018649;

  public static final int VIEW_UPDATE = 2132018650;

  public static final int WECHAT_NOT_INSTALLED = 2132018651;

  public static final int WE_COULDNT_FIND_TOOTHBRUSH = 2132018652;

  public static final int WHAT_IS_STARTING_POINT = 2132018653;

  public static final int WRONGCHARGER_DESCRIPTION = 2132018654;

  public static final int WRONGCHARGER_HEADING = 2132018655;

  public static final int WRONGCHARGER_HYPERLINK_DESCRIPTION = 2132018656;

  public static final int WRONGCHARGER_HYPERLINK_LINK = 2132018657;

  public static final int WRONGCHARGER_MYHANDLE_ERROR = 2132018658;

  public static final int WRONGCHARGER_MYHANDLE_ERROR_MESSAGE = 2132018659;

  public static final int WRONGCHARGER_MYHANDLE_NO_ERROR = 2132018660;

  public static final int WRONGCHARGER_NOTIFICATION_MSG = 2132018661;

  /**
   * A step of 2 here, from 2132018661 on the field above to 2132018663. The lower-case names that
   * begin below continue the same ascending sequence from 2132018665.
   */
  public static final int YES = 2132018663;

  public static final int YOUR_TOOTHBRUSH = 2132018664;

  /**
   * The abc_ fields run from 2132018665 to 2132018691, 27 fields on 27 consecutive values.
   */
  public static final int abc_action_bar_home_description = 2132018665;

  public static final int abc_action_bar_up_description = 2132018666;

  public static final int abc_action_menu_overflow_description = 2132018667;

  public static final int abc_action_mode_done = 2132018668;

  public static final int abc_activity_chooser_view_see_all = 2132018669;

  public static final int abc_activitychooserview_choose_application = 2132018670;

  public static final int abc_capital_off = 2132018671;

  public static final int abc_capital_on = 2132018672;

  public static final int abc_menu_alt_shortcut_label = 2132018673;

  public static final int abc_menu_ctrl_shortcut_label = 2132018674;

  public static final int abc_menu_delete_shortcut_label = 2132018675;

  public static final int abc_menu_enter_shortcut_label = 2132018676;

  public static final int abc_menu_function_shortcut_label = 2132018677;

  public static final int abc_menu_meta_shortcut_label = 2132018678;

  public static final int abc_menu_shift_shortcut_label = 2132018679;

  public static final int abc_menu_space_shortcut_label = 2132018680;

  public static final int abc_menu_sym_shortcut_label = 2132018681;

  public static final int abc_prepend_shortcut_label = 2132018682;

  public static final int abc_search_hint = 2132018683;

  public static final int abc_searchview_description_clear = 2132018684;

  public static final int abc_searchview_description_query = 2132018685;

  public static final int abc_searchview_description_search = 2132018686;

  public static final int abc_searchview_description_submit = 2132018687;

  public static final int abc_searchview_description_voice = 2132018688;

  public static final int abc_shareactionprovider_share_with = 2132018689;

  public static final int abc_shareactionprovider_share_with_application = 2132018690;

  public static final int abc_toolbar_collapse_description = 2132018691;

  public static final int about_the_device = 2132018692;

  /**
   * The values step by 2 here, from 2132018692 to 2132018694, and then rise by one through
   * app_name at 2132018702.
   */
  public static final int activity_title = 2132018694;

  public static final int age = 2132018695;

  public static final int ail_cloud_consent_help = 2132018696;

  public static final int ail_cloud_consent_title = 2132018697;

  public static final int ail_fullLocale = 2132018698;

  public static final int ail_locale = 2132018699;

  public static final int analytics_consent_thirdparty = 2132018700;

  public static final int androidx_startup = 2132018701;

  public static final int app_name = 2132018702;

  /**
   * This blank final has no initializer; the static block at the end of the class gives it
   * 2132018703, so it is not a compile-time constant. javac therefore does not copy its value into
   * reading classes. It cannot be a switch case label or an annotation value. The first read of
   * this field initializes the class, which reading the constant fields does not do. It must be
   * assigned exactly once: a second assignment, or none, fails to compile.
   */
  public static final int app_name_aurora;

  /**
   * This value, 2132018704, is one above the 2132018703 that the static block assigns to the field
   * just above, so the ascending order holds across the two kinds of field.
   */
  public static final int appbar_scrolling_view_behavior = 2132018704;

  public static final int apptentive_add_attachment = 2132018705;

  public static final int apptentive_attachment_thumbnail = 2132018706;

  public static final int apptentive_back = 2132018707;

  public static final int apptentive_cancel = 2132018708;

  public static final int apptentive_close = 2132018709;

  public static final int apptentive_email_validation_error = 2132018710;

  public static final int apptentive_failed_to_send = 2132018711;

  public static final int apptentive_message_validation_error = 2132018712;

  public static final int apptentive_preview_attachment = 2132018713;

  public static final int apptentive_profile = 2132018714;

  public static final int apptentive_profile_confirmation_dialog_message = 2132018715;

  public static final int apptentive_profile_confirmation_dialog_title = 2132018716;

  public static final int apptentive_remove_attachment = 2132018717;

  public static final int apptentive_required = 2132018718;

  public static final int apptentive_send_message = 2132018719;

  public static final int apptentive_submit = 2132018720;

  public static final int apptentive_survey_header_image = 2132018721;

  /**
   * The values jump by 37 here, from 2132018721 on the field above to 2132018758.
   */
  public static final int bottom_sheet_behavior = 2132018758;

  public static final int bottomsheet_action_collapse = 2132018759;

  public static final int bottomsheet_action_expand = 2132018760;

  public static final int bottomsheet_action_expand_halfway = 2132018761;

  public static final int bottomsheet_drag_handle_clicked = 2132018762;

  public static final int bottomsheet_drag_handle_content_description = 2132018763;

  public static final int brushing_video_url = 2132018764;

  public static final int call_notification_answer_action = 2132018766;

  public static final int call_notification_answer_video_action = 2132018767;

  public static final int call_notification_decline_action = 2132018768;

  public static final int call_notification_hang_up_action = 2132018769;

  public static final int call_notification_incoming_text = 2132018770;

  public static final int call_notification_ongoing_text = 2132018771;

  public static final int call_notification_screening_text = 2132018772;

  /**
   * A step of 14 here, from 2132018772 on the field above to 2132018786. The character_counter
   * fields that follow hold 2132018787 to 2132018789.
   */
  public static final int centrale_sans_book = 2132018786;

  public static final int character_counter_content_description = 2132018787;

  public static final int character_counter_overflowed_content_description = 2132018788;

  public static final int character_counter_pattern = 2132018789;

  public static final int clear_text_end_icon_content_description = 2132018795;

  public static final int com_philips_app_fmwk_app_flow_url = 2132018799;

  public static final int common_google_play_services_enable_button = 2132018800;

  public static final int common_google_play_services_enable_text = 2132018801;

  public static final int common_google_play_services_enable_title = 2132018802;

  public static final int common_google_play_services_install_button = 2132018803;

  public static final int common_google_play_services_install_text = 2132018804;

  public static final int common_google_play_services_install_title = 2132018805;

  public static final int common_google_play_services_notification_channel_name = 2132018806;

  public static final int common_google_play_services_notification_ticker = 2132018807;

  public static final int common_google_play_services_unknown_issue = 2132018808;

  public static final int common_google_play_services_unsupported_text = 2132018809;

  public static final int common_google_play_services_update_button = 2132018810;

  public static final int common_google_play_services_update_text = 2132018811;

  public static final int common_google_play_services_update_title = 2132018812;

  public static final int common_google_play_services_updating_text = 2132018813;

  public static final int common_google_play_services_wear_update_text = 2132018814;

  public static final int common_open_on_phone = 2132018815;

  public static final int common_signin_button_text = 2132018816;

  public static final int common_signin_button_text_long = 2132018817;

  public static final int confirmation_dialog_message = 2132018818;

  public static final int confirmation_dialog_title = 2132018819;

  /**
   * Across this stretch the values step by 4 each time: 2132018819 above, then 2132018823 here,
   * then 2132018827, then 2132018831 for the first csw_ field. The csw_ run then continues without
   * a gap to 2132018843.
   */
  public static final int contact_customer_support = 2132018823;

  public static final int copy_toast_msg = 2132018827;

  public static final int csw_consent_help_label = 2132018831;

  public static final int csw_generic_network_error = 2132018832;

  public static final int csw_invalid_access_token_error_message = 2132018833;

  public static final int csw_offline_message = 2132018834;

  public static final int csw_offline_title = 2132018835;

  public static final int csw_ok = 2132018836;

  public static final int csw_privacy_notice = 2132018837;

  public static final int csw_privacy_notice_message = 2132018838;

  public static final int csw_privacy_settings = 2132018839;

  public static final int csw_privacy_settings_desc = 2132018840;

  public static final int csw_problem_occurred_error_message = 2132018841;

  public static final int csw_problem_occurred_error_title = 2132018842;

  public static final int csw_user_session_expired = 2132018843;

  /**
   * The largest jump in the lower-case section so far: from 2132018843 on the field above to
   * 2132018957, a step of 114. The _ctn_number fields that follow hold 2132018957, 2132018958,
   * 2132018960, 2132018962 and 2132018963.
   */
  public static final int default_cairo1_ctn_number = 2132018957;

  public static final int default_cairo2_ctn_number = 2132018958;

  public static final int default_osaka_ctn_number = 2132018960;

  public static final int default_shanghai_ctn_number = 2132018962;

  public static final int default_pririren_ctn_number = 2132018963;

  public static final int did_you_find_this_information_useful = 2132018972;

  /**
   * Each dls_ size suffix is a separate field with its own value. For example, dls_cross,
   * dls_cross_24 and dls_cross_32 are 2132018989, 2132018990 and 2132018991. Gaps such as
   * 2132018994 to 2132019003 and 2132019042 to 2132019048 occur inside the group.
   */
  public static final int dls_balloonspeech = 2132018975;

  public static final int dls_calendar = 2132018976;

  public static final int dls_capture = 2132018977;

  public static final int dls_checkcircle = 2132018982;

  public static final int dls_checkmark_24 = 2132018983;

  public static final int dls_checkmark_xbold = 2132018984;

  public static final int dls_checkmark_xbold_24 = 2132018985;

  public static final int dls_checkmark_xbold_32 = 2132018986;

  public static final int dls_circleplay = 2132018987;

  public static final int dls_conversationspeech = 2132018988;

  public static final int dls_cross = 2132018989;

  public static final int dls_cross_24 = 2132018990;

  public static final int dls_cross_32 = 2132018991;

  public static final int dls_cross_bold = 2132018992;

  public static final int dls_cross_bold_24 = 2132018993;

  public static final int dls_cross_bold_32 = 2132018994;

  public static final int dls_edit = 2132019003;

  public static final int dls_exclamationcircle = 2132019004;

  public static final int dls_exclamationmark = 2132019005;

  public static final int dls_exclamationmark_24 = 2132019006;

  public static final int dls_exclamationmark_32 = 2132019007;

  public static final int dls_infocircle = 2132019011;

  public static final int dls_information = 2132019012;

  public static final int dls_iso_electronicinstructionsforuse = 2132019013;

  public static final int dls_linkexternal = 2132019014;

  public static final int dls_linkexternal_32 = 2132019015;

  public static final int dls_listview = 2132019016;

  public static final int dls_location = 2132019017;

  public static final int dls_message = 2132019020;

  public static final int dls_message_32 = 2132019021;

  public static final int dls_navigationdown = 2132019022;

  public static final int dls_navigationleft = 2132019023;

  public static final int dls_navigationleft_24 = 2132019024;

  public static final int dls_navigationleft_light = 2132019025;

  public static final int dls_navigationleft_light_24 = 2132019026;

  public static final int dls_navigationleft_light_32 = 2132019027;

  public static final int dls_navigationright = 2132019028;

  public static final int dls_navigationright_24 = 2132019029;

  public static final int dls_navigationright_32 = 2132019030;

  public static final int dls_navigationright_bold_24 = 2132019031;

  public static final int dls_navigationright_light = 2132019032;

  public static final int dls_navigationright_light_24 = 2132019033;

  public static final int dls_navigationright_light_32 = 2132019034;

  public static final int dls_navigationup = 2132019035;

  public static final int dls_password_hide = 2132019037;

  public static final int dls_password_show = 2132019038;

  public static final int dls_personportrait = 2132019039;

  public static final int dls_questionmark = 2132019040;

  public static final int dls_questionmark_24 = 2132019041;

  public static final int dls_questionmark_32 = 2132019042;

  public static final int dls_refresh = 2132019048;

  public static final int dls_revise = 2132019049;

  public static final int dls_search = 2132019051;

  public static final int dls_shield = 2132019053;

  public static final int dls_signalstrength1 = 2132019054;

  public static final int dls_signalstrength2 = 2132019055;

  public static final int dls_signalstrength3 = 2132019056;

  public static final int dls_socialmedia_apple_new = 2132019057;

  public static final int dls_socialmedia_facebook_new = 2132019058;

  public static final int dls_socialmedia_linkedin_new = 2132019059;

  public static final int dls_socialmedia_twitter_new = 2132019060;

  public static final int dls_socialmedia_wechat_new = 2132019061;

  public static final int dls_socialmediafacebook = 2132019062;

  public static final int dls_socialmediagoogle = 2132019063;

  public static final int dls_socialmediagoogleplus = 2132019064;

  public static final int dls_socialmediatwitter = 2132019065;

  public static final int dls_star = 2132019066;

  public static final int dls_startaction = 2132019067;

  public static final int dls_support_48 = 2132019071;

  public static final int dls_threedotshorizontal = 2132019074;

  public static final int dls_threedotsvertical = 2132019075;

  public static final int dls_userstart = 2132019079;

  public static final int dls_warning = 2132019080;

  public static final int dls_whatsapp = 2132019081;

  public static final int dls_wificonnection = 2132019082;

  public static final int dragonfire = 2132019086;

  public static final int error_a11y_label = 2132019093;

  public static final int error_icon_content_description = 2132019094;

  public static final int error_title = 2132019095;

  /**
   * A step of 39 here, from 2132019095 on the field above to 2132019134.
   */
  public static final int exposed_dropdown_menu_content_description = 2132019134;

  public static final int fab_transformation_scrim_behavior = 2132019135;

  public static final int fab_transformation_sheet_behavior = 2132019136;

  public static final int fallback_menu_item_copy_link = 2132019140;

  public static final int fallback_menu_item_open_in_browser = 2132019141;

  public static final int fallback_menu_item_share_link = 2132019142;

  public static final int hide_bottom_view_on_scroll_behavior = 2132019166;

  public static final int ic_reg_left = 2132019169;

  public static final int icon_content_description = 2132019170;

  public static final int item_view_role_description = 2132019183;

  public static final int library_name = 2132019187;

  public static final int localized_commercial_app_name = 2132019191;

  /**
   * The m3_ fields take 16 consecutive values, 2132019197 to 2132019212. The material_ fields
   * later take 23 more, from 2132019269 through max_range_label_default at 2132019291.
   */
  public static final int m3_exceed_max_badge_text_suffix = 2132019197;

  public static final int m3_ref_typeface_brand_medium = 2132019198;

  public static final int m3_ref_typeface_brand_regular = 2132019199;

  public static final int m3_ref_typeface_plain_medium = 2132019200;

  public static final int m3_ref_typeface_plain_regular = 2132019201;

  public static final int m3_sys_motion_easing_emphasized = 2132019202;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2132019203;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2132019204;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2132019205;

  public static final int m3_sys_motion_easing_legacy = 2132019206;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2132019207;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2132019208;

  public static final int m3_sys_motion_easing_linear = 2132019209;

  public static final int m3_sys_motion_easing_standard = 2132019210;

  public static final int m3_sys_motion_easing_standard_accelerate = 2132019211;

  public static final int m3_sys_motion_easing_standard_decelerate = 2132019212;

  public static final int material_clock_display_divider = 2132019269;

  public static final int material_clock_toggle_content_description = 2132019270;

  public static final int material_hour_24h_suffix = 2132019271;

  public static final int material_hour_selection = 2132019272;

  public static final int material_hour_suffix = 2132019273;

  public static final int material_minute_selection = 2132019274;

  public static final int material_minute_suffix = 2132019275;

  public static final int material_motion_easing_accelerated = 2132019276;

  public static final int material_motion_easing_decelerated = 2132019277;

  public static final int material_motion_easing_emphasized = 2132019278;

  public static final int material_motion_easing_linear = 2132019279;

  public static final int material_motion_easing_standard = 2132019280;

  public static final int material_slider_range_end = 2132019281;

  public static final int material_slider_range_start = 2132019282;

  public static final int material_slider_value = 2132019283;

  public static final int material_timepicker_am = 2132019284;

  public static final int material_timepicker_clock_mode_description = 2132019285;

  public static final int material_timepicker_hour = 2132019286;

  public static final int material_timepicker_minute = 2132019287;

  public static final int material_timepicker_pm = 2132019288;

  public static final int material_timepicker_select_time = 2132019289;

  public static final int material_timepicker_text_input_mode_description = 2132019290;

  public static final int max_range_label_default = 2132019291;

  /**
   * The biggest jump in the class: from max_range_label_default at 2132019291 to 2132019509, a
   * step of 218. The two default range labels are not range_max_label and range_min_label, which
   * hold 2132019709 and 2132019710.
   */
  public static final int min_range_label_default = 2132019509;

  public static final int mode_deep_clean = 2132019510;

  /**
   * The mtrl_ fields run from 2132019511 to 2132019572, 62 fields on 62 consecutive values.
   */
  public static final int mtrl_badge_numberless_content_description = 2132019511;

  public static final int mtrl_checkbox_button_icon_path_checked = 2132019512;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2132019513;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132019514;

  public static final int mtrl_checkbox_button_icon_path_name = 2132019515;

  public static final int mtrl_checkbox_button_path_checked = 2132019516;

  public static final int mtrl_checkbox_button_path_group_name = 2132019517;

  public static final int mtrl_checkbox_button_path_name = 2132019518;

  public static final int mtrl_checkbox_button_path_unchecked = 2132019519;

  public static final int mtrl_checkbox_state_description_checked = 2132019520;

  public static final int mtrl_checkbox_state_description_indeterminate = 2132019521;

  public static final int mtrl_checkbox_state_description_unchecked = 2132019522;

  public static final int mtrl_chip_close_icon_content_description = 2132019523;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132019524;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132019525;

  public static final int mtrl_picker_a11y_next_month = 2132019526;

  public static final int mtrl_picker_a11y_prev_month = 2132019527;

  public static final int mtrl_picker_announce_current_range_selection = 2132019528;

  public static final int mtrl_picker_announce_current_selection = 2132019529;

  public static final int mtrl_picker_announce_current_selection_none = 2132019530;

  public static final int mtrl_picker_cancel = 2132019531;

  public static final int mtrl_picker_confirm = 2132019532;

  public static final int mtrl_picker_date_header_selected = 2132019533;

  public static final int mtrl_picker_date_header_title = 2132019534;

  public static final int mtrl_picker_date_header_unselected = 2132019535;

  public static final int mtrl_picker_day_of_week_column_header = 2132019536;

  public static final int mtrl_picker_end_date_description = 2132019537;

  public static final int mtrl_picker_invalid_format = 2132019538;

  public static final int mtrl_picker_invalid_format_example = 2132019539;

  public static final int mtrl_picker_invalid_format_use = 2132019540;

  public static final int mtrl_picker_invalid_range = 2132019541;

  public static final int mtrl_picker_navigate_to_current_year_description = 2132019542;

  public static final int mtrl_picker_navigate_to_year_description = 2132019543;

  public static final int mtrl_picker_out_of_range = 2132019544;

  public static final int mtrl_picker_range_header_only_end_selected = 2132019545;

  public static final int mtrl_picker_range_header_only_start_selected = 2132019546;

  public static final int mtrl_picker_range_header_selected = 2132019547;

  public static final int mtrl_picker_range_header_title = 2132019548;

  public static final int mtrl_picker_range_header_unselected = 2132019549;

  public static final int mtrl_picker_save = 2132019550;

  public static final int mtrl_picker_start_date_description = 2132019551;

  public static final int mtrl_picker_text_input_date_hint = 2132019552;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132019553;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132019554;

  public static final int mtrl_picker_text_input_day_abbr = 2132019555;

  public static final int mtrl_picker_text_input_month_abbr = 2132019556;

  public static final int mtrl_picker_text_input_year_abbr = 2132019557;

  public static final int mtrl_picker_today_description = 2132019558;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132019559;

  public static final int mtrl_picker_toggle_to_day_selection = 2132019560;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132019561;

  public static final int mtrl_picker_toggle_to_year_selection = 2132019562;

  public static final int mtrl_switch_thumb_group_name = 2132019563;

  public static final int mtrl_switch_thumb_path_checked = 2132019564;

  public static final int mtrl_switch_thumb_path_morphing = 2132019565;

  public static final int mtrl_switch_thumb_path_name = 2132019566;

  public static final int mtrl_switch_thumb_path_pressed = 2132019567;

  public static final int mtrl_switch_thumb_path_unchecked = 2132019568;

  public static final int mtrl_switch_track_decoration_path = 2132019569;

  public static final int mtrl_switch_track_path = 2132019570;

  public static final int mtrl_timepicker_cancel = 2132019571;

  public static final int mtrl_timepicker_confirm = 2132019572;

  /**
   * The mya_ fields run from 2132019575 to 2132019620 without a gap, 46 values. Their names use
   * mixed case, and each reference must match it exactly.
   */
  public static final int mya_Account_settings = 2132019575;

  public static final int mya_Address = 2132019576;

  public static final int mya_Cancel = 2132019577;

  public static final int mya_Consent_Help_Label = 2132019578;

  public static final int mya_Country = 2132019579;

  public static final int mya_Date_of_birth = 2132019580;

  public static final int mya_Email_Validation_message = 2132019581;

  public static final int mya_Email_address = 2132019582;

  public static final int mya_Gender = 2132019583;

  public static final int mya_Info = 2132019584;

  public static final int mya_Invalid_Access_Token_Error_Message = 2132019585;

  public static final int mya_Login_details = 2132019586;

  public static final int mya_Logout = 2132019587;

  public static final int mya_Mobile_number = 2132019588;

  public static final int mya_My_account = 2132019589;

  public static final int mya_My_details = 2132019590;

  public static final int mya_My_orders = 2132019591;

  public static final int mya_My_products = 2132019592;

  public static final int mya_My_subscriptions = 2132019593;

  public static final int mya_Name = 2132019594;

  public static final int mya_Not_Available = 2132019595;

  public static final int mya_Notifications = 2132019596;

  public static final int mya_Offline_message = 2132019597;

  public static final int mya_Offline_title = 2132019598;

  public static final int mya_Ok = 2132019599;

  public static final int mya_Personal_details = 2132019600;

  public static final int mya_Privacy_Settings = 2132019601;

  public static final int mya_Privacy_Settings_Desc = 2132019602;

  public static final int mya_Problem_Occurred_Error_Message = 2132019603;

  public static final int mya_Problem_Occurred_Error_Title = 2132019604;

  public static final int mya_Profile = 2132019605;

  public static final int mya_Settings = 2132019606;

  public static final int mya_change_country = 2132019607;

  public static final int mya_change_country_message = 2132019608;

  public static final int mya_csw_consent_revoked_confirm_btn_cancel = 2132019609;

  public static final int mya_csw_consent_revoked_confirm_btn_ok = 2132019610;

  public static final int mya_csw_consent_revoked_confirm_descr = 2132019611;

  public static final int mya_csw_consent_revoked_confirm_title = 2132019612;

  public static final int mya_csw_justintime_accept = 2132019613;

  public static final int mya_csw_justintime_reject = 2132019614;

  public static final int mya_csw_justintime_title = 2132019615;

  public static final int mya_csw_justintime_user_benefits_description = 2132019616;

  public static final int mya_csw_justintime_user_benefits_title = 2132019617;

  public static final int mya_default_help_text = 2132019618;

  public static final int mya_logout_message = 2132019619;

  public static final int mya_logout_title = 2132019620;

  /**
   * The values jump by 19 here, from 2132019620 on the field above to 2132019639. off_text and
   * on_text, at 2132019639 and 2132019643, are four apart, with onBoard at 2132019642 between
   * them.
   */
  public static final int off_text = 2132019639;

  public static final int onBoard = 2132019642;

  public static final int on_text = 2132019643;

  public static final int password_toggle_content_description = 2132019652;

  public static final int path_password_eye = 2132019653;

  public static final int path_password_eye_mask_strike_through = 2132019654;

  public static final int path_password_eye_mask_visible = 2132019655;

  public static final int path_password_strike_through = 2132019656;

  public static final int range_max_label = 2132019709;

  public static final int range_min_label = 2132019710;

  public static final int report_oral_care_snap = 2132019721;

  public static final int search_menu_title = 2132019724;

  public static final int searchbar_scrolling_view_behavior = 2132019725;

  public static final int searchview_clear_text_content_description = 2132019726;

  public static final int searchview_navigation_content_description = 2132019727;

  public static final int side_sheet_accessibility_pane_title = 2132019737;

  public static final int side_sheet_behavior = 2132019738;

  public static final int slider_description = 2132019740;

  public static final int slider_description_short = 2132019741;

  public static final int status_bar_notification_info_overflow = 2132019752;

  /**
   * A step of 29 here, from 2132019752 on the field above to 2132019781.
   */
  public static final int turn_on_device = 2132019781;

  /**
   * This field sits after turn_on_device because its 2132019782 is one higher, not because of its
   * name. The field that follows jumps by 16 to 2132019798.
   */
  public static final int pririren = 2132019782;

  public static final int viking_pririren_ctn_number = 2132019798;

  public static final int weekly = 2132019801;

  public static final int weekly_activity_title = 2132019802;

  public static final int where_did_you_get_bm = 2132019804;

  public static final int where_did_you_get_diamondclean = 2132019805;

  public static final int where_did_you_get_flexcare = 2132019806;

  public static final int where_did_you_get_osaka = 2132019807;

  public static final int whiter_smile = 2132019808;

  /**
   * This is the highest value in the class. 2147483647 minus 2132019809 leaves 15463838, so adding
   * more than that to this value overflows int and gives a negative result.
   */
  public static final int you_want_use_new_elvivik = 2132019809;

  static {
    // The static initializer runs once, when the class is first initialized, and makes this the
    // only assignment the blank final gets. The number puts the field one above app_name at
    // 2132018702 and one below the next field at 2132018704. Because the value is set here,
    // readers see a change on their next run without being recompiled.
    app_name_aurora = 2132018703;
  }
}
