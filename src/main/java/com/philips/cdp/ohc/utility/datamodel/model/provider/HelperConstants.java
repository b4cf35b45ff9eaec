/*
 * Defines the integer request tokens that the container helpers put in Message.arg1 and switch on
 * in onResponse, grouped by the table or feature they touch. Values are hand-picked rather than
 * sequential, so groups interleave: profile, for example, uses 1 to 6 and 303 to 305. Among the
 * tokens, under the DB Cleanup heading, sits DATA_PURGING_DB_NO_OF_DAYS, a negative day count
 * rather than a request code. Because the annotation is applied to int parameters such as
 * responseToken, it documents which values such a parameter is expected to take.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, so it only marks int parameters for
 * source tools and adds nothing at runtime. Fields of an annotation type are implicitly public
 * static final, and as compile-time constants they are inlined into every caller, so changing a
 * value means recompiling the code that uses it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HelperConstants {
    // profile
    int STORE_PROFILE = 1;
    int REMOVE_PROFILE = 2;
    /**
     * Numbers inside a group are not contiguous, so check the whole list before picking a value
     * for a new code: a helper's switch will not compile if two of its case labels share a value.
     */
    int UPDATE_PROFILE = 305;
    int GET_PROFILE = 3;
    int UPDATE_PROFILE_DATA_CORE = 303;
    int UPDATE_PROFILE_BRUSH_HEAD_TIMESTAMP = 4;
    int UPDATE_PROFILE_NAME = 5;
    int GET_ACTIVE_PROFILE = 6;
    int UPDATE_PROFILE_SYNC_STATUS = 304;

    // Session
    int STORE_SESSION = 10;
    int GET_PROFILE_SESSIONS = 11;
    int GET_SESSION_WITHIN_TIMESTAMP_BY_PROFILE_ID = 12;
    int UPDATE_SESSION_BY_ID = 13;
    int GET_SESSION_BY_SESSION_IN_TIME = 14;
    int GET_SESSION_BY_ID = 320;
    int UPDATE_SESSION_FOR_CLOUD = 307;
    int GET_CONSOLIDATED_SESSIONS = 111;
    int GET_CONSOLIDATED_SESSIONS_FOR_BH = 409;
    int GET_LAST_SESSION_ON_MODE = 110;
    int GET_FIRST_ONLINE_BRUSHING_SESSION = 201;
    int GET_LAST_BUTONE_SESSION_ON_MODE = 200;

    // RawPackets
    int STORE_RAWPACKETS = 20;
    /**
     * RawSensorPacketContainerHelper handles only the four raw packet codes, 20 to 23; any other
     * code reaching its onResponse falls to the default branch and produces no callback.
     */
    int GET_RAWPACKETS_DATA = 21;
    int DELETE_RAWPACKETS_FOR_SESSION = 22;
    int GET_RAWPACKETS_DATA_BY_SYNC_STATE = 23;

    //Device
    int STORE_DEVICE = 50;
    int GET_DEVICE_DATA = 51;
    int DELETE_DEVICE_DATA = 52;
    int UPDATE_DEVICE_CONNECT_TIME = 53;
    int UPDATE_DEVICE_FIRMWARE_VERSION = 54;
    int GET_DEVICE_BY_DEVICE_ID = 55;
    int UPDATE_DEVICE_PROFILE_ID = 56;

    //Pelverix
    int STORE_PELVERIX = 60;
    int GET_PELVERIX_SESSIONID = 61;
    int GET_PELVERIX_BY_PROFILE_ID = 62;
    int GET_PELVERIX_AVG_BY_PROFILE_ID = 63;
    int GET_PELVERIX_ALL = 64;
    int DELETE_PELVERIX_SCORES_BY_SESSION_ID = 65;
    int GET_PELVERIX_SESSIONIDS = 533;


    //Moment
    int STORE_MOMENT = 70;
    int GET_MOMENT = 71;
    int GET_OHC_MOMENT_FOR_SYNC = 310;
    int UPDATE_MOMENT = 308;

    int GET_MOMENT_IN_RANGE = 83;
    int DELETE_MOMENT_IN_RANGE = 84;
    int GET_MOMENT_COUNT_IN_RANGE = 85;
    int GET_MMSCORES_CONSOLIDATED_FROM_TIME = 113;
    int GET_MMSCORES_CONSOLIDATED_WITHIN_TIME = 114;

    int STORE_DP_VISIT_EVENT_ID = 100;
    int GET_DP_VISIT_EVENT_ID_DATA = 101;
    int DELETE_DP_VISIT_EVENT = 102;

    //Tongue Clean Table
    int GET_TONGUE_CLEAN_SESSIONS_WITHIN_TIMESTAMP_BY_PROFILE_ID = 214;
    int GET_SESSIONS_TO_UPLOAD_TO_CLOUD = 215;

    //Lasted Session
    int GET_LAST_SESSION = 112;

    //Points
    int UPDATE_PROFILE_POINTS = 119;

    //Report
    int DELETE_REPORT_BY_ID = 118;

    //DB Cleanup
    int DATA_PURGING_DB_NO_OF_DAYS = -180;

    //Brush Head Id Table
    int STORE_ELVIVIK = 401;
    /**
     * Brush head codes sit in the 400s but share that range with session and offline-summary codes
     * such as 409, 424 and 427, so a number's range alone does not tell which table it concerns.
     */
    int GET_BRUSHHEADS = 402;
    int DELETE_ELVIVIK = 403;
    int UPDATE_BRUSH_HEAD_USAGE_PERCENT = 404;
    int UPDATE_ELVIVIK_LIFETIME_USAGE = 405;
    int GET_BH_MOMENTS_TO_SYNC = 406;
    int GET_LATEST_BH_FOR_PROFILEID = 407;
    int INSERT_BULK_BRUSH_HEADS = 415;
    int UPDATE_ELVIVIK = 408;
    int GET_BH_MOMENTS_ON_STATUS = 412;
    int GET_ELVIVIK_ON_SERIALNUMBER = 411;
    int UPDATE_BH_SYNC_VALUES = 410;
    int UPDATE_BRUSH_HEAD_ZONE = 433;


    int GET_ALL_BH_MOMENTS_FOR_PROFILE = 426;
    int GET_SESSIONS_COUNT = 424;
    int GET_CONSOLIDATED_SESSIONS_FOR_EACHDAY_WITHIN_TIMESTAMP = 427;
    int DEACTIVATE_MOMENT_BY_MOMENT_GUID = 309;
    int DELETE_MOMENT_BY_MOMENT_ID = 311;
    int INSERT_AND_UPDATE_BRUSH_HEAD_LIST = 530;
    int GET_ELVIVIK_ONLY_BY_SERIAL_NUMBER = 425;

    //offline session summary
    int GET_OFFLINE_SESSION_SUMMARY_FOR_SESSION_ID = 429;
    int DELETE_OFFLINE_SESSION_SUMMARY_ID = 431;
    int STORE_OFFLINE_SESSION_SUMMARY = 428;
    int GET_LAST_SESSION_ON_SERIAL_NUMBER = 432;

    //setting preferences
    int GET_SETTINGS_PREFERENCE_BY_PURPOSE = 522;
    int STORE_SETTINGS_PREFERENCE = 520;
    int STORE_SETTINGS_PREFERENCE_BULK = 521;
    int UPDATE_BULK_SETTINGS_PREFERENCE = 524;
    int UPDATE_SETTINGS_PREFERENCE = 523;
    int DELETE_SETTINGS_PREFERENCE_BY_PURPOSE = 525;
    int GET_BRUSH_HEAD_BY_MODEL_ID = 413;


    int UPDATE_ALL_BRUSH_HEAD_STATUS_TO_ORDERED = 501;
    int GET_BH_BY_ZONE = 502;
    int GET_PR_BRUSHING_SESSION_INFO = 508;
    int GET_SESSION_BY_ID_AND_SERIAL_NUMBER = 507;
    int GET_SESSIONS_LOWEST_TIME_STAMP = 509;
    int GET_THRESHOLD_SESSION = 510;

    // Baseline Session
    int STORE_BASELINE_SESSION = 538;
    int UPDATE_BASELINE_SESSION = 539;
    int GET_ALL_BH_MOMENTS = 537;
    int GET_BASELINE_SESSION = 540;
    int UPDATE_MARK_BASELINE_SESSION = 541;
    int DELETE_SESSION_BY_SESSION_ID = 542;


    int UPDATE_SESSION_CACHE_TO_MAIN_TABLE = 534;
    int UPDATE_SESSION_INACTIVE = 536;
}
