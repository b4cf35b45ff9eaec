/*
 * Holds the SQLite table and column names, SQL fragments and content URIs for a local database of
 * sessions, per-session scores, devices, profiles and settings, served through a content provider.
 * Each content URI joins the scheme, authority and one table name, so every table gets its own
 * address. The raw queries use positional ? placeholders, and callers must bind values in the
 * order the placeholders appear. Some strings end open (IN, NOT IN, ALTER TABLE, ADD COLUMN) and
 * are only valid SQL after caller text is appended. The type fragments are meant to be joined with
 * column names to build CREATE TABLE and ALTER TABLE statements.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider;

import android.net.Uri;

/**
 * Interface fields are implicitly public static final, so each Uri here is parsed once when the
 * interface is initialised and then shared by every reader.
 */
public interface DBConstants
{

    int DATABASE_VERSION = 37;
    int DATABASE_VERSION_FOR_SQL_CIPHER_MIGRATION = 4;

    /**
     * CONTENT, AUTHORITY and URI_SEPERATOR prefix every content URI below, so a change to
     * AUTHORITY moves all of them at once. Android routes a content URI by its authority, so this
     * value has to match the authority the provider is registered under.
     */
    String CONTENT = "content://";
    String AUTHORITY = "com.philips.cdp.ohc.pririren.provider";
    String URI_SEPERATOR = "/";

    /**
     * The two names differ by the .db extension, so they name two separate files on disk.
     */
    String DATABASE_NAME = "Pririren.db";
    String DATABASE_NAME_OLD = "Pririren";

    //TABLES.
    String TABLE_SESSION = "Sessions";
    /**
     * The string values, not the constant names, are the SQL identifiers:
     * TABLE_MOUTHMAPSCORES_MOMENT is PelveRixScores and TABLE_BRUSH_HEAD_CACHE is ElviVikCache.
     * Several raw queries below spell these names out literally, so renaming a value here does not
     * update those queries.
     */
    String TABLE_SESSION_BASELINE = "BaselineSession";
    String TABLE_SESSION_CACHE = "SessionsCache";
    String TABLE_BRUSH_MOMENT = "BrushMoment";
    String TABLE_PROFILE = "Profile";
    String TABLE_RAWPSENSORACKETS = "RawSensorPackets";
    String TABLE_DEVICE = "Device";
    String TABLE_MOUTHMAPSCORES_MOMENT = "PelveRixScores";
    String TABLE_MOUTHMAPSCORES_CACHE = "PelveRixScoresCache";
    String TABLE_FLOSS_MOMENT = "FlossMoment";
    String TABLE_ELVIVIK = "ElviVik";
    String TABLE_TONGUE_CLEAN_MOMENT = "TongueCleanMoment";
    String TABLE_RINSE_MOMENT = "RinseMoment";
    String TABLE_ON_BOARDING = "OnBoarding";
    String TABLE_DP_VISIT = "DentalProfessionalVisit";
    String TABLE_QUESTION_ANSWER = "QuestionAnswer";
    String TABLE_INSURANCE = "Insurance";
    String TABLE_OFFLINE_SESSION_SUMMARY = "OfflineSessionSummary";
    String TABLE_OFFLINE_SESSION_SUMMARY_CACHE = "OfflineSessionSummaryCache";
    String TABLE_SETTINGS_PREFERENCE = "SettingsPreference";
    String TABLE_BRUSH_HEAD_CACHE = "ElviVikCache";

    //Column names.
    String COLUMN_ID = "_id";
    String COLUMN_MM_VERSION = "mmVersion";
    String COLUMN_MM_SCORE_VERSION = "mmScoreVersion";
    String COLUMN_PROFILE_ID = "profileID";
    String COLUMN_SESSION_TIMESTAMP = "session_timestamp";
    String COLUMN_TIMESTAMP = "timestamp";
    String COLUMN_IS_AURORA_CLOUD_SYNCED = "aurora_cloud_sync_status";
    String COLUMN_IS_BASELINE = "isBaseline";

    String COLUMN_COVERAGE_UPPER = "CoverageUpper";
    String COLUMN_COVERAGE_LOWER = "CoverageLower";
    String COLUMN_PRESSURE_UPPER = "PressureUpper";
    String COLUMN_PRESSURE_LOWER = "PressureLower";
    String COLUMN_SCRUBBING_UPPER = "ScrubbingUpper";
    String COLUMN_SCRUBBING_LOWER = "ScrubbingLower";
    String COLUMN_PRESSURE_COUNT = "PressureCount";
    String COLUMN_VERSION = "version";
    /**
     * PelveRixScores also has a session_id column, and the joins below match it to Sessions._id.
     * Any query over both tables must therefore qualify session_id with its table name.
     */
    String COLUMN_SESSION_ID = "session_id";
    String COLUMN_PURPOSE = "purpose";
    String COLUMN_START_TIME = "startTime";
    String COLUMN_DURATION = "duration";
    String COLUMN_RAWPACKETS_DATA = "RawSensorData";
    String COLUMN_NICK_NAME = "nick_name";
    String COLUMN_NAME = "name";
    String COLUMN_EMAIL = "email_id";
    String COLUMN_FIRMWARE_VERSION = "fwVersion";
    String COLUMN_HANDLE_INTENSITY = "handleIntensity";
    String COLUMN_BH_SERIAL_NUMBER = "rfid";
    String COLUMN_QUESTION_INDEX = "QuestionIndex";
    String COLUMN_ANSWER_INDEX = "AnswerIndex";
    String COLUMN_ALGORITHM_VERSION = "algoVersion";
    String COLUMN_BRUSHING_MODE = "brushingMode";
    String COLUMN_POINTS = "points";
    String COLUMN_DOWNWARD_TIME = "downTime";
    String COLUMN_DC_ID = "dc_id";
    String COLUMN_FAULTY_SESSION_ID = "faultySessionId";
    String COLUMN_IS_CONSOLIDATED = "isConsolidated";
    /**
     * The stored column is named sessionInValidity, and each query below that names Sessions
     * requires it to equal 0.
     */
    String COLUMN_IS_VALID_SESSION = "sessionInValidity";
    String COLUMN_END_TIME = "endTime";
    String COLUMN_ADAPTIVE_INTENSITY = "adaptiveIntensity";
    String COLUMN_MOUTHMAPSCORE_LOCATIONSCORE = "locationScore";
    String COLUMN_MOUTHMAPSCORE_PRESSURESCORE = "pressureScore";
    String COLUMN_MOUTHMAPSCORE_SCRUBBINGSCORE = "scrubbingScore";
    String COLUMN_MOUTHMAPSCORE_WATSON_SUBSEGMENT = "watsonSubSegment";
    String COLUMN_MOUTHMAPSCORE_WATSON_ELAPSEDTIME = "elapsedTime";

    String COLUMN_EVENT_ID = "eventID";

    /**
     * Shares the string serialNumber with COLUMN_DEVICE_SERIAL_NUMBER, just as COLUMN_VERSION and
     * COLUMN_DEVICE_VERSION share version. These live in different tables, so a join across those
     * tables must qualify them.
     */
    String COLUMN_BRUSH_HEAD_SERIAL_NUMBER = "serialNumber";
    String COLUMN_BRUSH_HEAD_MODEL_ID = "modelId";
    String COLUMN_BRUSH_HEAD_PERCENT = "elviVikPercent";
    String COLUMN_BRUSH_HEAD_LIFETIME_LIMIT = "lifeTimeLimit";
    String COLUMN_BRUSH_HEAD_LIFETIME_USAGE = "lifeTimeUsage";
    String COLUMN_BRUSH_HEAD_LAST_CONNECTED_TIME = "lastConnectedTime";
    String COLUMN_BRUSH_HEAD_RING_ID = "ringId";
    String COLUMN_BRUSH_HEAD_STATUS = "status";
    String COLUMN_BRUSH_HEAD_WEAR = "elviVikWear";
    String COLUMN_BRUSH_HEAD_ZONE = "zone";
    String COLUMN_BRUSH_HEAD_CHANGE_TIMESTAMP = "elviVikChangeTimestamp";

    String COLUMN_PRESSURE_FEEDBACK = "pressureFeedback";
    String COLUMN_SCRUBBING_FEEDBACK = "scrubbingFeedback";
    String COLUMN_WATSON_RESULT = "WatsonResult";
    String COLUMN_CORRECTION_MODEL = "CorrectionModel";
    String COLUMN_DP_RESPONSE = "BcbsUserResponse";
    String COLUMN_DP_APPOINTMENT = "DpAppointmentStatus";
    String COLUMN_2X_USER_STATE = "BcbsUserState";

    String COLUMN_DEVICE_SERIAL_NUMBER = "serialNumber";
    String COLUMN_DEVICE_KACC = "kAcc";
    String COLUMN_DEVICE_KGYRO = "kGyro";
    String COLUMN_DEVICE_TYPE = "type";
    String COLUMN_DEVICE_VERSION = "version";
    String COLUMN_DEVICE_MANUFACTURER_ID = "manufacturerId";
    String COLUMN_DEVICE_MODEL_NUMBER = "modelNumber";
    String COLUMN_DEVICE_APP_CONNECT_TIME = "appConnectTime";
    String COLUMN_DEVICE_PRODUCT_REGISTRATION_DATE = "productRegistrationDate";
    String COLUMN_DEVICE_ASSOCIATION_DATE_TIME = "associationDateTime";
    String COLUMN_DEVICE_SAMPLING_TIME = "samplingTime";

    String COLUMN_ACTIVE = "active";
    String COLUMN_SYNCED = "synced";
    String COLUMN_INS_ID = "InsuranceId";
    String COLUMN_INS_PROGRAM_CODE = "ProgramCode";
    String COLUMN_INS_NAME = "InsuranceName";
    String COLUMN_INS_SUBGROUP1 = "SubGroup1";
    String COLUMN_INS_SUBGROUP2 = "SubGroup2";
    String COLUMN_INS_CONSENT = "Consent";
    String COLUMN_INS_CONSENT_START = "ConsentStartTime";
    String COLUMN_INS_CONSENT_END = "ConsentEndTime";
    String COLUMN_INS_CONSENT_EDIT = "ConsentEditTime";
    String COLUMN_INS_ONBOARD_TIME = "onboardTimeStamp";

    String COLUMN_SETTING_PREFERENCE_KEY = "key";
    String COLUMN_SETTING_PREFERENCE_VALUE = "value";
    String COLUMN_SETTING_PREFERENCE_PURPOSE = "purpose";

    String COLUMN_SOURCE_ID = "sourceId";
    String COLUMN_SOURCE_TYPE = "sourceType";

    //profileID='xyz' AND timestamp BETWEEN a AND b
    String QUERY_LITERALS_AND = " AND ";
    /**
     * BETWEEN includes both ends, and QUERY_LITERAL_1 includes its bound as well. For example,
     * with bounds 1000 and 2000, rows at exactly 1000 or 2000 match.
     */
    String QUERY_LITERALS_6 = " = ? AND ";
    String QUERY_LITERAL_1 = " <= ?";
    String QUERY_LITERALS_11 = " BETWEEN ? AND ?";
    /**
     * The column name is fixed inside this string, so it only fits a query over a table that has
     * lastConnectedTime. The newest connection comes first.
     */
    String QUERY_LITERALS_2 = " ORDER BY lastConnectedTime DESC";
    int INVALID_TIME = 0;

    //COLUMNS
    String QUERY_LITERALS_8 = "ALTER TABLE ";
    /**
     * Worked example: QUERY_LITERALS_8 + TABLE_SESSION + QUERY_LITERALS_4 + COLUMN_ACTIVE +
     * QUERY_LITERALS_12 gives "ALTER TABLE Sessions ADD COLUMN active INTEGER DEFAULT 0".
     * QUERY_LITERALS_5 and QUERY_LITERALS_7 hold the same text as QUERY_LITERALS_8 and
     * QUERY_LITERALS_4.
     */
    String QUERY_LITERALS_4 = " ADD COLUMN ";
    String QUERY_LITERALS_TEXT = " TEXT";
    /**
     * Fragments ending in ", " separate columns inside a CREATE TABLE list. Fragments without the
     * comma (TEXT, VARCHAR(45), the DEFAULT forms) close the last column, or serve as the single
     * column ADD COLUMN accepts.
     */
    String QUERY_LITERALS_3 = " INTEGER DEFAULT 0, ";
    String QUERY_LITERALS_10 = " TEXT, ";
    String QUERY_LITERALS_5 = "ALTER TABLE ";
    String QUERY_LITERALS_7 = " ADD COLUMN ";
    String QUERY_LITERALS_9 = " TEXT DEFAULT NULL, ";
    String QUERY_LITERALS_INTEGER = " INTEGER, ";
    String QUERY_LITERALS_VARCHAR = " VARCHAR(45), ";
    String QUERY_LITERAL_BLOB = " BLOB, ";
    String QUERY_LITERALS_REAL = " REAL, ";
    String QUERY_LITERALS_DOUBLE = " DOUBLE, ";
    String QUERY_LITERALS_VARCHAR_45 = " VARCHAR(45)";
    /**
     * When a column is added with ADD COLUMN and a default, SQLite gives every existing row that
     * default. Old rows then read 0 or -1 rather than NULL.
     */
    String QUERY_LITERALS_12 = " INTEGER DEFAULT 0";
    String QUERY_LITERALS_13 = " INTEGER DEFAULT -1";
    /**
     * Closes the parenthesised column list of a REFERENCES clause and then the CREATE TABLE
     * statement itself. SQLite only acts on ON DELETE CASCADE while foreign key enforcement is on
     * for the connection.
     */
    String DELETE_CASCADE = ") ON DELETE CASCADE);";

    /**
     * START_STATEMENT and END_STATEMENT bracket a column list. END_STATEMENT also ends the
     * statement with a semicolon.
     */
    String END_STATEMENT = ");";
    String START_STATEMENT = "(";

    //Zero indicates no limit.
    int NO_LIMIT = 0;

    //URIS
    Uri PROFILE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_PROFILE);
    /**
     * Each path segment is the table name unchanged, so this URI ends in /Sessions, and a provider
     * matching on that segment gets the same string the SQL uses.
     */
    Uri SESSION_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_SESSION);
    Uri SESSION_BASELINE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_SESSION_BASELINE);
    Uri SESSION_CACHE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_SESSION_CACHE);
    Uri RAWPACKETS_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_RAWPSENSORACKETS);
    Uri DEVICE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_DEVICE);
    Uri MOUTHMAPSCORES_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_MOUTHMAPSCORES_MOMENT);
    Uri TABLE_MOUTHMAPSCORES_CACHE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_MOUTHMAPSCORES_CACHE);
    Uri FLOSSMOMENT_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_FLOSS_MOMENT);
    Uri TONGUE_CLEAN_MOMENT_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_TONGUE_CLEAN_MOMENT);
    Uri RINSE_MOMENT_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_RINSE_MOMENT);
    Uri ON_BOARDING_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_ON_BOARDING);
    Uri DPVISIT_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_DP_VISIT);
    Uri ELVIVIK_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_ELVIVIK);
    Uri QUESTION_ANSWER_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_QUESTION_ANSWER);
    Uri INSURANCE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_INSURANCE);
    Uri OFFLINE_SESSION_SUMMARY_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_OFFLINE_SESSION_SUMMARY);

    Uri OFFLINE_SESSION_SUMMARY_CACHE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_OFFLINE_SESSION_SUMMARY_CACHE);
    Uri SETTING_PREFERENCE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_SETTINGS_PREFERENCE);
    Uri BRUSH_HEAD_CACHE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + TABLE_BRUSH_HEAD_CACHE);

    /**
     * Binds a start-time cutoff and then a row limit. It returns ids of sessions that started
     * strictly before the cutoff, are marked synced or consolidated, and have sessionInValidity 0.
     * SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as zero rows.
     */
    String RAW_QUERY_GET_N_BRUSHING_SESSIONS_OLDER = "SELECT _id FROM " + TABLE_SESSION
            + " WHERE " + TABLE_SESSION + "." + COLUMN_START_TIME
            + " < ?" + " AND (" + TABLE_SESSION + "." + COLUMN_SYNCED
            + " = 1 OR " + TABLE_SESSION + "." + COLUMN_IS_CONSOLIDATED + " = 1)"
            + " AND " + TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0"
            + " LIMIT ?";

    /**
     * The last segment is rawquery rather than a table name, so this URI cannot be confused with
     * any table URI above.
     */
    Uri RAW_QUERY_URI = Uri.parse(CONTENT + AUTHORITY
            + URI_SEPERATOR + "rawquery");

    /**
     * Bind start and end time, both inclusive. The INNER JOIN drops sessions without
     * PelveRixScores rows, and only unconsolidated, valid sessions count. session_id is
     * table-qualified because Sessions has a column of that name too.
     */
    String RAW_QUERY_MM_SCORES_CONSOLIDATED_WITHIN_TIME = "SELECT locationScore, pressureScore, scrubbingScore, " +
            "watsonSubSegment, elapsedTime, " + TABLE_MOUTHMAPSCORES_MOMENT +
            ".session_id from " + TABLE_SESSION + " INNER JOIN " +
            TABLE_MOUTHMAPSCORES_MOMENT + " ON " + TABLE_SESSION + "." + COLUMN_START_TIME
            + " >= ? AND " + TABLE_SESSION + "." + COLUMN_START_TIME + " <= ?" + " AND " + TABLE_SESSION
            + "." + COLUMN_ID + " = " + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID + " AND " +
            TABLE_SESSION + "." + COLUMN_IS_CONSOLIDATED + " = 0" + " AND " + TABLE_SESSION +
            "." + COLUMN_IS_VALID_SESSION + " = 0";
    /**
     * Matches the query above except that it has no upper time bound. It therefore takes one bound
     * argument, the inclusive start time.
     */
    String RAW_QUERY_MM_SCORES_CONSOLIDATED_FROM_TIME = "SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment, elapsedTime, " + TABLE_MOUTHMAPSCORES_MOMENT + ".session_id"
            + " from " + TABLE_SESSION + " INNER JOIN " + TABLE_MOUTHMAPSCORES_MOMENT + " ON " + TABLE_SESSION + "." + COLUMN_START_TIME + " >= ?" +
            " AND " + TABLE_SESSION + "." + COLUMN_ID + " = " + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID +
            " AND " + TABLE_SESSION + "." + COLUMN_IS_CONSOLIDATED + " = 0" + " AND " + TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0";

    /**
     * Binds start time, end time (both inclusive) and profile ID. The string ends with NOT IN, so
     * a parenthesised rfid list must follow, and the GROUP BY clause below is needed for
     * GROUP_CONCAT to work per session. Scores become subsegment,score pairs joined by '|', for
     * example 3,80|4,75. Because of the LEFT JOINs, a session with no scores still appears, with
     * NULL in the concatenated columns. Summary columns are filled only when purpose is 2, which
     * is PURPOSE.OFFLINE_SESSION. SQLite identifiers are case-insensitive, so
     * offlineSessionSummary resolves to OfflineSessionSummary.
     */
    String RAW_QUERY_BRUSHING_SESSION_DATA_WITHIN_TIME = "SELECT Sessions._id, Sessions.session_id, Sessions.purpose, " +
            "Sessions.startTime, Sessions.duration, Sessions.rfid, Sessions.pressureCount, Sessions.session_timestamp, " +
            "Sessions.downTime, Sessions.mmScoreVersion, " +
            "offlineSessionSummary.scrubbingUpper, offlineSessionSummary.scrubbingLower, " + "offlineSessionSummary.pressureUpper, offlineSessionSummary.pressureLower, " + "offlineSessionSummary.CoverageUpper, offlineSessionSummary.CoverageLower, " +
            "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ','" + " || PelveRixScores.locationscore, '|') as allCoverage, " +
            "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' " + "|| PelveRixScores.pressureScore, '|') as allPressure, " +
            "GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' " + "|| PelveRixScores.scrubbingScore, '|') as allScrubbing " + "FROM Sessions LEFT JOIN PelveRixScores " +
            "ON (PelveRixScores.session_id = Sessions._id) " + "LEFT JOIN offlineSessionSummary ON (offlineSessionSummary.session_id = Sessions._id AND Sessions.purpose = 2) " +
            "WHERE Sessions.startTime >= ? AND Sessions.startTime <= ? " + QUERY_LITERALS_AND + "Sessions.isConsolidated = 0" +
            QUERY_LITERALS_AND + "Sessions.profileID = ?" + " AND Sessions.brushingMode != 'TONGUE_CLEAN' " +
            "AND Sessions.sessionInValidity = 0" + " AND Sessions.active = 1" + " AND Sessions.rfid NOT IN ";

    /**
     * Unlike the consolidated variants, this query does not filter on isConsolidated, and it
     * returns neither elapsedTime nor session_id.
     */
    String RAW_QUERY_MM_SCORES_FROM_TIME = "SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment from " +
            TABLE_SESSION + " INNER JOIN " + TABLE_MOUTHMAPSCORES_MOMENT + " ON " + TABLE_SESSION + "." + COLUMN_START_TIME + " >= ?" +
            " AND " + TABLE_SESSION + "." + COLUMN_ID + " = " + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID + " AND " +
            TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0";
    /**
     * The start bound is exclusive and the end bound inclusive, so back-to-back windows never
     * count a session twice. For example, with windows (1000,2000] and (2000,3000], a session at
     * 2000 falls only in the first.
     */
    String RAW_QUERY_MM_SCORES_FOR_TIME = "SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment from " +
            TABLE_SESSION + " INNER JOIN " + TABLE_MOUTHMAPSCORES_MOMENT + " ON " + TABLE_SESSION + "." + COLUMN_START_TIME +
            " > ? AND " + TABLE_SESSION + "." + COLUMN_START_TIME + " <= ?" + " AND " + TABLE_SESSION + "." + COLUMN_ID +
            " = " + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID + " AND " + TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0";

    /**
     * Without a direction, ORDER BY sorts ascending, so sessions come out oldest first, one row
     * per Sessions._id.
     */
    String RAW_QUERY_WITH_GROUP_ORDER = " GROUP BY Sessions._id ORDER BY Sessions.startTime ";

    /**
     * The table name goes between part one and part two. Part two then binds start time and end
     * time (both inclusive) and profile ID.
     */
    String RAW_QUERY_GET_MOMENT_IN_DISTINCT_DATE_PART_ONE = "SELECT * FROM ";
    /**
     * Timestamps are in milliseconds and are divided by 1000 to give unixepoch seconds, so
     * 86400000 groups under 1970-01-02 (UTC). With SELECT * and GROUP BY, SQLite returns bare
     * columns from one row of each day, so each day yields a single row.
     */
    String RAW_QUERY_GET_MOMENT_IN_DISTINCT_DATE_PART_TWO =
            " WHERE " + COLUMN_ACTIVE + " = 1" + QUERY_LITERALS_AND + COLUMN_TIMESTAMP
                    + " >= ?" + QUERY_LITERALS_AND + COLUMN_TIMESTAMP + QUERY_LITERAL_1
                    + QUERY_LITERALS_AND + COLUMN_PROFILE_ID + " = ? "
                    + " GROUP BY DATE(timestamp / 1000, 'unixepoch')";

    /**
     * Both IN fragments need a parenthesised list appended, for example rfid IN (?, ?), with one
     * bound value per placeholder.
     */
    String QUERY_SESSIONS_FOR_BH_SERIAL_NUMBERS = COLUMN_BH_SERIAL_NUMBER + " IN ";

    String RAW_QUERY_MM_SCORES_FOR_CLOUD = COLUMN_SESSION_ID + " IN ";

    /**
     * Binds start time (inclusive) and then profile ID. It returns only the PelveRixScores
     * columns, newest session first. In SQLite, == is the same comparison as =.
     */
    String RAW_QUERY_GET_PELVERIX_SCORE_BY_PROFILE_WITH_ORDER = "SELECT PelveRixScores.* from "
            + TABLE_MOUTHMAPSCORES_MOMENT + " INNER JOIN " + TABLE_SESSION + " ON "
            + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID + " == " + TABLE_SESSION + "." + COLUMN_ID
            + " AND " + TABLE_SESSION + "." + COLUMN_START_TIME + " >= ?"
            + " AND " + TABLE_SESSION + "." + COLUMN_PROFILE_ID + " == ?"
            + " AND " + TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0"
            + " ORDER BY " + TABLE_SESSION + "." + COLUMN_START_TIME + " DESC";

    /**
     * Appends a third placeholder, so the limit is bound after the start time and profile ID.
     */
    String RAW_QUERY_GET_PELVERIX_SCORE_BY_PROFILE_WITH_ORDER_LIMIT = RAW_QUERY_GET_PELVERIX_SCORE_BY_PROFILE_WITH_ORDER + " LIMIT ?";

    /**
     * Binds start time, end time and profile ID. It returns one row per UTC day of
     * Sessions.startTime, averaging each score over that day's joined score rows. AVG skips NULL
     * values and yields NULL for a group with no non-NULL values.
     */
    String RAW_QUERY_GET_PELVERIX_AVG_SCORE_BY_PROFILE = "SELECT AVG(locationScore) as locationScoreAvg, " +
            "AVG(scrubbingScore) as scrubbingScoreAvg, AVG(pressureScore) as pressureScoreAvg" +
            " from "
            + TABLE_MOUTHMAPSCORES_MOMENT + " INNER JOIN " + TABLE_SESSION + " ON "
            + TABLE_MOUTHMAPSCORES_MOMENT + "." + COLUMN_SESSION_ID + " == " + TABLE_SESSION + "." + COLUMN_ID
            + " AND " + TABLE_SESSION + "." + COLUMN_START_TIME + " >= ?"
            + " AND " + TABLE_SESSION + "." + COLUMN_START_TIME + " <= ?"
            + " AND " + TABLE_SESSION + "." + COLUMN_PROFILE_ID + " == ?"
            + " AND " + TABLE_SESSION + "." + COLUMN_IS_VALID_SESSION + " = 0"
            + " GROUP BY DATE(" + TABLE_SESSION + "." + COLUMN_START_TIME + " / 1000, 'unixepoch')";

    //Migration for SQL Cipher.
    String PRAGMA_CIPHER_MIGRATE = "PRAGMA cipher_migrate";

    /**
     * An annotation type whose int members are implicitly constants. Their values are what the
     * purpose column stores.
     */
    @interface PURPOSE
    {
        int ONLINE_SESSION = 0;
        int ONLINE_CLEANSWEEP_SESSION = 1;
        /**
         * The brushing session data query hard-codes purpose = 2 to match this value, so changing
         * the number here does not change that query.
         */
        int OFFLINE_SESSION = 2;
        int MANUAL_BRUSHING = 3;
    }

}
