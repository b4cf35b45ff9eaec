/*
 * String constants used as analytics keys, action names, values and page names; the class cannot
 * be instantiated. The values follow several styles side by side: camelCase, PascalCase, spaced
 * words and one colon-separated path. Any comparison therefore depends on the exact string value,
 * not on the constant's name.
 */
package com.philips.cdp.ohc.utility.analytics;

public class AnalyticsConstants {
    public static final String MY_BRUSH_HEADS = "my brush heads";
    public static final String MY_BRUSH_HEAD = "my brush head";
    /**
     * The value ends in a dash and a space, so it reads as a prefix, e.g. FIRMWARE_UPGRADE +
     * "done" yields "Firmware upgrade - done".
     */
    public static final String FIRMWARE_UPGRADE = "Firmware upgrade - ";
    public static final String PRIRIREN = "Pririren";
    public static final String ACTION_KEY_EXIT_LINK = "exitLinkName";
    /**
     * The name ends in SMART_ELVIVIK, but the value is "shopForSmartBrushHeads".
     */
    public static final String ACTION_BHM_SHOP_SMART_ELVIVIK = "shopForSmartBrushHeads";
    /**
     * Analytics specific values Start
     */
    public static final String CBT_BLE_LIBRARY = "CBT";
    /**
     * A single pipe character; a field joined with it must not itself contain "|", or the joined
     * string can no longer be split back into the same parts.
     */
    public static final String DELIMITER = "|";
    public static final String VIKING = "Viking";
    public static final String TIP_LIKED = "TipLiked";
    public static final String TIP_DISLIKED = "TipDisliked";
    /**
     * The brush head name key differs from ACTION_KEY_BRUSH_HEAD_ID ("elviVikID"), which uses a
     * capital "ID".
     */
    public static final String BRUSH_HEAD_NAME = "elviVikName";
    /**
     * This value differs from ACTION_KEY_WRONG_CHARGER_COUNT, which holds "wrongCharger".
     */
    public static final String WRONG_CHARGER_CONNECTED = "wrongChargerConnected";

    /**
     * ACTION CONSTANTS
     */
    public static final String ACTION_KEY_FIRMWARE_VERSION = "firmwareVersion";
    public static final String ACTION_KEY_HANDLE_ID = "handleId";
    public static final String ACTION_KEY_BATTERY_LEVEL = "batteryLevel";
    public static final String ACTION_KEY_BRUSH_HEAD_ID = "elviVikID";
    public static final String ACTION_KEY_BRUSH_HEAD_TYPE = "elviVikType";
    public static final String ACTION_KEY_DD_AGREE_CONTINUE = "agreedForDeltaDental";
    /**
     * These five values spell out the whole constant name in camelCase, e.g.
     * "actionKeyDdNetworkFailure", unlike most neighbouring keys, whose values are shorter
     * phrases.
     */
    public static final String ACTION_KEY_DD_HANDLE_CONNECT_ERROR_RESPONSE = "actionKeyDdHandleConnectErrorResponse";
    public static final String ACTION_KEY_DD_HANDLE_CONNECT_SUCCESS_RESPONSE = "actionKeyDdHandleConnectSuccessResponse";
    public static final String ACTION_KEY_DD_NETWORK_FAILURE = "actionKeyDdNetworkFailure";
    public static final String ACTION_KEY_DD_POST_REGISTER_ERROR_RESPONSE = "actionKeyDdPostRegisterErrorResponse";
    public static final String ACTION_KEY_DD_POST_REGISTER_SUCCESS_RESPONSE = "actionKeyDdPostRegisterSuccessResponse";
    public static final String ACTION_KEY_DD_RECEIVE_HANDLE = "receivedMyHandleOnDeltaDental";
    /**
     * The bare two-letter value is also the leading part of the PascalCase values that follow,
     * such as "HSPostRegisterSuccessResponse".
     */
    public static final String ACTION_KEY_HS = "HS";
    public static final String ACTION_KEY_HS_POST_REGISTER_SUCCESS_RESPONSE = "HSPostRegisterSuccessResponse";
    public static final String ACTION_KEY_HS_HANDLE_CONNECT_SUCCESS_RESPONSE = "HSHandleConnectSuccessResponse";
    public static final String ACTION_KEY_DD_CONSENT_MEAN_CLICK = "deltaDentalWhatDoesThisMean";
    public static final String ACTION_KEY_HS_ACCESS_TOKEN_REFRESH_SUCCESS = "HSAccessTokenResponseSuccess";
    public static final String ACTION_KEY_DD_CONSENT_USER_AGREEMENT_CLICK = "deltaDentalUserAgreementLinkClick";
    /**
     * This is the only colon-separated value in the class; the other page names use spaces or
     * camelCase.
     */
    public static final String BRUSHINFOCREEN = "brushing:RFIDElvivikInfoView";
    /**
     * BRUSHING_START_TIME ("brushingStartTime") and ACTION_KEY_BRUSHING_START ("brushingStart")
     * are distinct strings despite similar names.
     */
    public static final String BRUSHING_SESSION_ID = "brushingSessionId";
    public static final String BRUSHING_SESSION_TYPE = "brushingSessionType";
    public static final String BRUSHING_START_TIME = "brushingStartTime";
    public static final String BRUSHING_TIME_SECONDS = "brushingTimeSeconds";
    public static final String BRUSH_HEAD_REPLACE_COACH = "elviVikReplaceCoach";
    /**
     * Mixes an underscore with capitalised words, so it follows neither the camelCase nor the
     * spaced style.
     */
    public static final String BUCKET_2_COMPLETION_CARD = "Bucket2_CompletionCard";
    public static final String MANUAL_BRUSHING_SAVED = "manualBrushingSaved";
    public static final String KEY_CURRENCY = "currency";
    /**
     * The name says OFFLINE_SESSIONS, but the value is "numberOfBrushingSessionsTransferred",
     * which is close to ACTION_KEY_BRUSHING_SESSIONS ("numberOfBrushingSessions").
     */
    public static final String NUMBER_OF_OFFLINE_SESSIONS_TRANSFERRED = "numberOfBrushingSessionsTransferred";
    public static final String ADD_APPOINTMENT = "addDentalAppointment";
    public static final String EDIT_APPOINTMENT = "editDentalAppointment";
    public static final String BCBS_WELCOME_SCREEN = "bcbsWelcomeScreen";
    public static final String BCBS_CONSENT_SCREEN = "bcbsConsentScreen";
    /**
     * The agreement, privacy notice and meaning screens use spaced values, while the welcome and
     * consent screen values nearby are camelCase.
     */
    public static final String BCBS_USER_AGREEMENT_SCREEN = "BCBS User Agreement";
    public static final String DELTA_DENTAL_WELCOME_SCREEN = "deltaDentalWelcomeScreen";
    public static final String DELTA_DENTAL_USER_AGREEMENT_SCREEN = "DD User Agreement";
    public static final String DELTA_DENTAL_WHAT_DOES_IT_MEAN_SCREEN = "DD What Does This Mean";
    public static final String DELTA_DENTAL_PRIVACY_NOTICE_SCREEN = "DD Privacy Notice";
    public static final String BCBS_PRIVACY_NOTICE_SCREEN = "BCBS Privacy Notice";
    public static final String BCBS_WHAT_DOES_IT_MEAN_SCREEN = "BCBS What Does This Mean";
    public static final String HENRYSCHEIN_WELCOME_SCREEN = "HS Welcome";
    public static final String HENRYSCHEIN_CONSENT_MEANING_SCREEN = "HS What Does It Mean";
    public static final String HENRYSCHEIN_PRIVACY_NOTICE_SCREEN = "HS Privacy Notice";
    public static final String HENRYSCHEIN_USER_AGREEMENT_SCREEN = "HS User Agreement";
    public static final String DENTAL_DIARY_ENGAGED = "dentalDiaryEngaged";
    public static final String DENTAL_DIARY_MONTH_VIEW = "diaryMonthView";
    public static final String DENTAL_DIARY_DATE_ENGAGED = "dentalDiaryDateEngaged";
    public static final String DENTAL_DIARY_MONTH_SWIPED = "diaryMonthSwiped";
    public static final String DENTAL_DIARY_WEEK_SWIPED = "diaryWeekSwiped";

    /**
     * The dialog name is PascalCase; the two button values are single capitalised words, "Back"
     * and "Ok".
     */
    public static final String FIRST_BRUSHING_BACK_DIALOG = "FirstBrushingIntroBackDialog";
    public static final String FIRST_BRUSHING_BACK = "Back";
    public static final String FIRST_BRUSHING_OK = "Ok";
    public static final String DELTA_DENTAL_CONSENT_SCREEN = "deltaDentalConsentScreen";
    public static final String DELTA_DENTAL_REGISTER_PROGRESS = "deltaDentalRegisterProgress";
    /**
     * The register-progress constant holds "HS Login Complete", so its value and its name do not
     * match word for word.
     */
    public static final String HENRY_SCHEIN_CONSENT_SCREEN = "HS Consent";
    public static final String HENRY_SCHEIN_REGISTER_PROGRESS = "HS Login Complete";
    public static final String HENRY_SCHEIN_REGISTER_SUCCESS = "HSRegisterSuccess";
    public static final String DELTA_DENTAL_REGISTER_SUCCESS = "deltaDentalRegisterSuccess";
    public static final String PAGE_NAME_ADD_MANUAL_BRUSHING = "Add Manual Brushing";

    public static final String DART_SETTINGS = "DART Settings";
    public static final String DART_SETTINGS_CONSENT_ACTION = "DARTSettingConsent";
    /**
     * These are lowercase "accepted" and "rejected", unlike ACTION_VALUE_PERMISSION_ALLOWED and
     * ACTION_VALUE_PERMISSION_DENIED, which are capitalised.
     */
    public static final String DART_SETTINGS_CONSENT_ACCEPTED = "accepted";
    public static final String DART_SETTINGS_CONSENT_REJECTED = "rejected";


    //handle background sessions
    public static final String ACTION_KEY_STORED_SESSIONS_BACKGROUND = "handleBackgroundSessionAmount";
    public static final String SETTINGS_DRILL_DOWN = "settingsdrilldown";
    public static final String ACTION_KEY_PLATFORM_NOTIFICATION = "platformNotification";
    public static final String ACTION_KEY_CALENDAR_PERMISSION = "CalendarPermission";
    public static final String ACTION_KEY_NOTIFICATION_PERMISSION = "NotificationPermission";
    /**
     * Analytics specific values End
     */


    // View screen name

    public static final String PAGE_NAME_DYNAMIC_STREAM = "Dynamic Stream";
    /**
     * The L2 names carry no "L2" in their value, e.g. DART_SKILL_SETUP_L2_PAGE_NAME is "DART Skill
     * Setup"; the how-it-works pair writes "Dart" rather than "DART".
     */
    public static final String DART_SKILL_SETUP_L1_PAGE_NAME = "DART Skill Setup L1";
    public static final String DART_SKILL_SETUP_L2_PAGE_NAME = "DART Skill Setup";
    public static final String DART_HOW_IT_WORKS_L1_PAGE_NAME = "Dart How it works L1";
    public static final String DART_HOW_IT_WORKS_L2_PAGE_NAME = "Dart How it works";
    public static final String DART_SKILL_ENABLED_PAGE_NAME = "DART Skill Enabled";
    public static final String DART_SKILL_FAILURE_PAGE_NAME = "DART Skill Failure";
    public static final String DART_BROWSER = "DARTBrowser";
    public static final String DART_SKILL_START = "DARTSkillStart";
    public static final String DART_SMART_ORDER_START = "DARTSmartOrderStart";
    public static final String DART_INFO_PAGE_NAME = "DART Info";
    /**
     * These two values are PascalCase, whereas the KEY_ constants after them are camelCase, e.g.
     * "pageName".
     */
    public static final String PUSH_NOTIFICATION_KEY = "PushNotification";
    public static final String NOTIFICATION_MESSAGE = "NotificationMessage";
    public static final String KEY_PAGE_NAME = "pageName";
    public static final String KEY_TIME_STAMP = "timestamp";
    public static final String KEY_COUNTRY = "deviceCountry";
    public static final String KEY_CONTENT_ID = "contentID";
    public static final String BRUSHING_QUIT = "brushingQuit";
    public static final String SENSOR_DATA_SIZE_ERROR = "SensorDataSizeError";
    /**
     * Declared "final static" rather than "static final"; Java treats both modifier orders the
     * same.
     */
    public final static String XIAN = "Xian";
    public final static String CAIRO = "Cairo";
    public final static String OSAKA = "Osaka";
    public final static String SHANGHAI = "Shanghai";

    public static final String TAG_NOTIFICATION_OPENED = "opened";

    /**
     * The value says "Update" while the name says UPGRADE, and it does not share the "Firmware
     * upgrade - " prefix.
     */
    public static final String FIRMWARE_UPGRADE_BATTERY_LOW = "FirmwareUpdateBatteryLow";
    public static final String PAGE_NAME_FW_UPDATE_INFORMATION = "FW Update Information";
    public static final String PAGE_NAME_FIRMWARE_UPDATE_PROGRESS = "FirmwareUpdateProgress";

    public static final String GUIDED_BRUSHING_UNLOCKED = "guidedBrushingUnlocked";
    public static final String ACTION_KEY_IMU_UNLOCKED = "imuUnlocked";
    // Black friday promotion
    public static final String BLACK_FRIDAY_EARLY = "Black_Friday_Sale_Promotion_Early";
    public static final String BLACK_FRIDAY_END = "Black_Friday_Sale_Promotion_End";

    /**
     * The three SegmentMissing values are PascalCase, while this one is camelCase.
     */
    public static final String OFFLINE_SEGMENT_DATA_MISSING = "offlineSegmentDataMissing";
    public static final String SEGMENT_MISSING_NO_CALIBRATION = "SegmentMissingNoCalibration";
    public static final String SEGMENT_MISSING_SESSIONS_OVERLAP = "SegmentMissingSessionsOverlap";
    public static final String SEGMENT_MISSING_ML_UNAVAILABLE = "SegmentMissingMLUnavailable";

    //Habit tracking NO Sync
    public static final String PAGE_NAME_HABIT_TRACKING = "Habit Tracking";
    /**
     * The day count is part of the string itself, so each threshold has its own constant.
     */
    public static final String NO_SYNC_7_DAYS = "No sync in 7 days";
    public static final String NO_SYNC_14_DAYS = "No sync in 14 days";

    public static final String MULTIPLE_DEVICES_FOUND = "multipleDevicesFound";

    public static final String SERVER_RESPONSE = "ServerResponse";
    public static final String TIME_TAKEN_TO_TRANSFER = "timeTakenToTransfer";

    public static final String ACTION_SEND_DATA = "sendData";
    public static final String ACTION_PAUSE_BRUSHING_START = "brushingPauseStart";

    // Brushing video key value constants

    public static final String VIDEO_END = "videoEnd";
    public static final String VIDEO_START = "videoStart";
    public static final String ACTION_KEY_VIDEONAME = "videoName";

    //Reusable video player strings
    public static final String CONTENT_EXPANDED = "contentExpanded";
    public static final String CONTENT_DISMISSED = "contentDismissed";

    // App Source value
    public static final String APP_SOURCE_VALUE = "PlayStore";
    public static final String ACTION_MARKETING_OPT_IN = "remarketingOptin";
    public static final String ACTION_MARKETING_OPT_OUT = "remarketingOptout";
    public static final String DEVICE_OPT_IN = "deviceAccessOptIn";
    public static final String DEVICE_OPT_OUT = "deviceAccessOptOut";
    /**
     * These are capitalised "Allowed" and "Denied", unlike the lowercase DART consent values.
     */
    public static final String ACTION_VALUE_PERMISSION_ALLOWED = "Allowed";
    public static final String ACTION_VALUE_PERMISSION_DENIED = "Denied";

    //SpecialEvent action constants
    public static final String INTENSITY = "intensity";
    public static final String ROUTINE_LENGTH = "routineLength";
    public static final String ACTION_KEY_ADAPTIVE_INTENSITY = "adaptiveIntensity";
    //Brushing history and RFID
    public static final String ACTION_KEY_MACHINE_ID = "machineID";
    /**
     * Of the touch-up constants, only the segments one carries the ACTION_VALUE_ prefix.
     */
    public static final String TOUCH_UP_START = "touchUpStart";
    public static final String TOUCH_UP_END = "touchUpEnd";
    public static final String ACTION_VALUE_TOUCH_UP_SEGMENTS = "touchUpSegments";
    public static final String SAVE_FOCUS_AREA = "focusAreaUpdated";
    public static final String EDIT_FOCUS_AREA = "editFocusAreaSelected";


    public static final String ACTION_KEY_BRUSHING_START = "brushingStart";
    public static final String ACTION_KEY_BRUSHING_END = "brushingEnd";
    public static final String ACTION_KEY_BRUSHING_MODE = "brushingMode";
    public static final String ACTION_KEY_BRUSHING_SESSIONS = "numberOfBrushingSessions";
    public static final String ACTION_KEY_SPECIAL_EVENTS = "specialEvents";
    public static final String ACTION_KEY_COVERAGE_SCORE = "coverageScore";
    public static final String ACTION_KEY_PRESSURE_SCORE = "pressureScore";
    public static final String ACTION_KEY_SCRUBBING_SCORE = "scrubbingScore";
    /**
     * The name says CAMPAIGN_NAME, but the value is "campaignDetails".
     */
    public static final String ACTION_KEY_CAMPAIGN_NAME = "campaignDetails";
    public static final String ACTION_KEY_CONNECTED_PRODUCT_NAME = "connectedProductName";
    public static final String ACTION_KEY_HANDLE_STATE = "handleState";
    /**
     * The name ends in COUNT, but the value is just "wrongCharger".
     */
    public static final String ACTION_KEY_WRONG_CHARGER_COUNT = "wrongCharger";

    public static final String ACTION_KEY_TRY_AGAIN_CONNECTION = "tryAgainToConnect";
    public static final String ACTION_KEY_FAILED_CONNECTION = "failConnection";
    public static final String ACTION_KEY_FAILED_SCANNING = "failScanning";
    public static final String ACTION_KEY_LOST_CONNECTION_SYNCING = "lostConnectionSyncing";
    public static final String ACTION_KEY_LOST_CONNECTION_BRUSHING = "lostConnectionBrushing";
    public static final String ACTION_KEY_TOOTH_ISSUE = "toothIssue";
    public static final String ACTION_KEY_SCRUBBING_FEEDBACK = "scrubbingFeedback";
    public static final String ACTION_KEY_FOCUS_TOOTH = "focusTooth";

    /**
     * The key "LoginStatus" starts with a capital letter, and both status values contain a space,
     * e.g. "Logged in".
     */
    public static final String ACTION_KEY_LOGIN_STATUS = "LoginStatus";
    public static final String ACTION_KEY_LOGGED_IN = "Logged in";
    public static final String ACTION_KEY_LOGGED_OUT = "Logged out";

    // brush head replacement
    public static final String ACTION_VALUE_BRUSH_HEAD_REPLACE = "elviVikReplaced";

    /**
     * Holds "brushingTime", a different string from BRUSHING_TIME_SECONDS ("brushingTimeSeconds").
     */
    public static final String ACTION_BRUSHING_TIME = "brushingTime";

    /**
     * The user error key is the bare word "error", while the technical one is "technicalError".
     */
    public static final String ACTION_KEY_USER_ERROR = "error";
    public static final String ACTION_KEY_TECHNICAL_ERROR = "technicalError";

    public static final String ACTION_KEY_SUCCESS_CONNECTION = "successConnection";
    public static final String ACTION_KEY_IN_APP_NOTIFICATION = "inAppNotification";

    /**
     * The constructor is private and throws, so no instance can exist even if it is reached
     * through reflection; the class only holds static fields.
     */
    private AnalyticsConstants() {
        throw new IllegalStateException("AnalyticsConstants class");
    }

}
