/*
 * Serves a fixed set of SQLCipher-encrypted tables through the Android ContentProvider interface.
 * Each request URI is matched to a code and the code to a table name, and the call runs against a
 * database taken from a shared helper; a change notification goes to the request URI after a
 * successful write. onCreate prepares that helper in a required order: it reads the passphrase and
 * loads the native library. It then clears app data if an encrypted file exists and a passphrase
 * was recorded as generated but none could be read, exports a legacy plain database at version 4
 * or lower into the encrypted file, and upgrades that exported file's schema. At request time a
 * failed open triggers one helper rebuild and retry, and bulkInsert, delete, insert, query and
 * update all lock the provider instance, so they never overlap.
 */
package com.philips.cdp.ohc.utility.datamodel.model.provider;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Looper;

import tracing.TraceStarter;

import com.google.firebase.perf.metrics.Trace;
import com.philips.cdp.ohc.utility.datamodel.model.DbUtils;
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightsessionmap.PrisaVoMapTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightweekly.InsightWeeklyTable;
import com.philips.cdp.ohc.utility.datamodel.model.insightweeklybrushingsummarymap.InsightWeeklyPrivaNexMapTable;
import com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade.PririrenSQLiteHelper;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.helper.PririrenConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class PririrenContentProvider extends ContentProvider {
    /**
     * Match codes returned by sURIMatcher; each path registered below gets its own distinct code,
     * and the switches in getTableName and insert branch on them.
     */
    private static final int PROFILE = 100;
    private static final int SESSION = 200;
    private static final int RAWSENSORPACKETS = 300;
    private static final int DEVICE = 600;
    private static final int MOUTHMAPSCORE = 700;
    private static final int FLOSSMOMENT = 800;
    private static final int TONGUE_CLEAN_MOMENT = 900;
    private static final int RINSE_MOMENT = 1000;
    private static final int ON_BOARDING = 1100;
    private static final int DP_VISIT = 1300;
    private static final int BRUSH_HEAD = 2000;
    private static final int QUESION_ANSWER = 2100;
    private static final int SESSION_CACHE = 2200;
    private static final int INSURANCE = 2300;
    private static final int OFFLINE_SESSION_SUMMARY = 2400;
    private static final int OFFLINE_SESSION_SUMMARY_CACHE = 2500;
    private static final int MOUTHMAPSCORE_CACHE = 2600;
    private static final int SETTINGS_PREFERENCE = 2700;
    private static final int BRUSH_HEAD_CACHE = 2800;
    private static final int INSIGHT_GENERIC = 2900;
    private static final int INSIGHT_WEEKLY = 3000;
    private static final int INSIGHT_WEEKLY_SUMMARY_MAP = 3100;
    private static final int INSIGHT_SESSION_SUMMARY_MAP = 3200;
    private static final int CONTENTFUL_LIKE = 3300;
    private static final int SESSION_BASELINE = 3400;

    private static final String TAG = "PririrenContentProvider";
    /**
     * Starts with NO_MATCH, so any URI outside the registered authority and paths yields -1, which
     * getTableName rejects and insert's default branch handles.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Captured once at construction so query can detect calls made on the UI thread.
     */
    private final Thread mainThread;
    /**
     * Built in onCreate and replaced by migrateCipher after an open failure; every later request
     * uses whichever helper was stored last.
     */
    private PririrenSQLiteHelper databaseHelper;
    /**
     * Stays null until onCreate reads it; a null value after that read is what
     * onDBPasswordDecryptionFail treats as an unreadable passphrase.
     */
    private String sqlPassPhrase = null;

    static {
        // Every path is a single segment under one authority and equals the table name
        // getTableName returns for its code, so a URI with an extra segment, such as an appended
        // row id (Profile/5), matches nothing.
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "Profile", PROFILE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "Sessions", SESSION);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "RawSensorPackets", RAWSENSORPACKETS);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "Device", DEVICE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "PelveRixScores", MOUTHMAPSCORE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "PelveRixScoresCache", MOUTHMAPSCORE_CACHE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "FlossMoment", FLOSSMOMENT);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "TongueCleanMoment", TONGUE_CLEAN_MOMENT);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "RinseMoment", RINSE_MOMENT);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "OnBoarding", ON_BOARDING);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "DentalProfessionalVisit", DP_VISIT);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "ElviVik", BRUSH_HEAD);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "QuestionAnswer", QUESION_ANSWER);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "SessionsCache", SESSION_CACHE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "Insurance", INSURANCE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "OfflineSessionSummary", OFFLINE_SESSION_SUMMARY);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "OfflineSessionSummaryCache", OFFLINE_SESSION_SUMMARY_CACHE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "SettingsPreference", SETTINGS_PREFERENCE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "ElviVikCache", BRUSH_HEAD_CACHE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "Insight", INSIGHT_GENERIC);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "WeeklyInsight", INSIGHT_WEEKLY);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "WeeklyInsightsPrivaNexMap", INSIGHT_WEEKLY_SUMMARY_MAP);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "PrisaVoMap", INSIGHT_SESSION_SUMMARY_MAP);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "ContentLike", CONTENTFUL_LIKE);
        sURIMatcher.addURI("com.philips.cdp.ohc.pririren.provider", "BaselineSession", SESSION_BASELINE);
    }

    public PririrenContentProvider() {
        // Looper.getMainLooper() is static, so the main thread can be captured before the provider
        // has a Context.
        mainThread = Looper.getMainLooper().getThread();
    }

    /**
     * Clears the app data, logging the given reason.
     *
     * @param context
     * @param reason
     */
    private void clearAppData(Context context, String reason) {
        // The reason is only logged; the wipe itself comes from
        // ActivityManager.clearApplicationUserData, which erases the app's stored data, including
        // its databases and preferences.
        PririrenLog.i(TAG, "App Data clear initiated: " + reason);
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        // Throws NullPointerException if the activity service is unavailable.
        ActivityManager activityManager = (ActivityManager) Objects.requireNonNull(service);
        activityManager.clearApplicationUserData();
    }

    private Uri getNewRecordUri(SQLiteDatabase db, ContentValues values, String tableName, Uri uri) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected, for
        // example by a constraint.
        long id = db.insert(tableName, null, values);
        // Only a positive id counts as success: id 42 gives the base URI with /42 appended, while
        // -1 or 0 gives null, which insert logs as a failed add and does not notify.
        return id > 0l ? ContentUris.withAppendedId(uri, id) : null;
    }

    /**
     * Tries twice. A first SQLiteException rebuilds the helper through migrateCipher and retries.
     * If the retry also fails with a message saying the file is encrypted or not a database, app
     * data is cleared and null is returned; any other failure is rethrown. Callers must handle a
     * null result.
     */
    private SQLiteDatabase getSQLiteDatabase(boolean isWritable) {
        SQLiteDatabase db = null;

        try {
            db = isWritable ? databaseHelper.getWritableDatabase() : databaseHelper.getReadableDatabase();

        } catch (SQLiteException sqliteException) {
            // Replaces databaseHelper for good, so later calls open through the rebuilt helper
            // too.
            migrateCipher();
            try {
                db = isWritable ? databaseHelper.getWritableDatabase() : databaseHelper.getReadableDatabase();
            }   catch (SQLiteException e) {
                // An exception without a message surfaces as NullPointerException here rather than
                // being rethrown.
                String errorMessage = Objects.requireNonNull(e.getMessage());
                // Substring match on the driver's message text: only these two phrasings clear
                // data, and any other error propagates unchanged.
                if ((errorMessage.contains("file is encrypted or is not a database"))||(e.getMessage().contains("file is not a database"))) {
                    Context context = Objects.requireNonNull(getContext());
                    clearAppData(context, "Cannot Open DB");
                } else throw e;
            }
        }
        // Null here means the app data was cleared and no database is open.
        return db;
    }

    /**
     * Never returns null. An unmatched URI throws IllegalArgumentException, which propagates out
     * of bulkInsert, delete, update and the table branch of query.
     */
    private String getTableName(Uri uri) {
        String tableName;
        switch (sURIMatcher.match(uri)) {
            case PROFILE:
                tableName = "Profile";
                break;

            case SESSION:
                tableName = "Sessions";
                break;

            case RAWSENSORPACKETS:
                tableName = "RawSensorPackets";
                break;

            case DEVICE:
                tableName = "Device";
                break;

            case MOUTHMAPSCORE:
                tableName = "PelveRixScores";
                break;

            case FLOSSMOMENT:
                tableName = "FlossMoment";
                break;

            case TONGUE_CLEAN_MOMENT:
                tableName = "TongueCleanMoment";
                break;

            case RINSE_MOMENT:
                tableName = "RinseMoment";
                break;

            case ON_BOARDING:
                tableName = "OnBoarding";
                break;

            case DP_VISIT:
                tableName = "DentalProfessionalVisit";
                break;

            case BRUSH_HEAD:
                tableName = "ElviVik";
                break;

            case SESSION_BASELINE:
                tableName = "BaselineSession";
                break;

            case QUESION_ANSWER:
                tableName = "QuestionAnswer";
                break;

            case SESSION_CACHE:
                tableName = "SessionsCache";
                break;

            case INSURANCE:
                tableName = "Insurance";
                break;

            case OFFLINE_SESSION_SUMMARY:
                tableName = "OfflineSessionSummary";
                break;

            case OFFLINE_SESSION_SUMMARY_CACHE:
                tableName = "OfflineSessionSummaryCache";
                break;

            case MOUTHMAPSCORE_CACHE:
                tableName = "PelveRixScoresCache";
                break;

            case SETTINGS_PREFERENCE:
                tableName = "SettingsPreference";
                break;

            case BRUSH_HEAD_CACHE:
                tableName = "ElviVikCache";
                break;

            case INSIGHT_GENERIC:
                tableName = "Insight";
                break;

            case INSIGHT_WEEKLY:
                tableName = "WeeklyInsight";
                break;

            case INSIGHT_WEEKLY_SUMMARY_MAP:
                tableName = "WeeklyInsightsPrivaNexMap";
                break;

            case INSIGHT_SESSION_SUMMARY_MAP:
                tableName = "PrisaVoMap";
                break;

            case CONTENTFUL_LIKE:
                tableName = "ContentLike";
                break;

            // Reached only for NO_MATCH (-1); every registered code has a case above.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return tableName;
    }

    /**
     * Rebuilds the helper with DbUtils' cipher-migrate hook and error handler and the current
     * passphrase. It does not open the database itself, so the effect shows only on the next
     * getWritableDatabase or getReadableDatabase call.
     */
    private void migrateCipher() {
        Context context = Objects.requireNonNull(getContext());
        databaseHelper = DbUtils.getPririrenSQLiteHelper(context, DbUtils.getCipherMigrateSQLiteDatabaseHook(),
                DbUtils.getCipherMigrateSQLiteDatabaseErrorHandler(), sqlPassPhrase);
    }

    /*
     * Exports the old "Pririren" database into the encrypted "Pririren.db" file.
     * Only done when the old database version is <= 4.
     */
    @SuppressWarnings("Duplicates")
    private boolean migrateDatabaseToSqlCipherIfRequired(Context context, String passphrase) {
        // The legacy file has no .db extension, which keeps it distinct from the encrypted
        // Pririren.db created below; if it is absent, the method returns false and does nothing
        // else.
        File oldDBFile = context.getDatabasePath("Pririren");
        if (oldDBFile.exists()) {
            PririrenLog.i(TAG, "DB Export start time : " + System.currentTimeMillis());
            // The legacy file is opened with the fixed PRIRIREN_DB_PASS_PHRASE, not the
            // per-install passphrase passed in.
            SQLiteDatabase plainDB = SQLiteDatabase.openDatabase(oldDBFile.getAbsolutePath(),
                    PririrenConstants.PRIRIREN_DB_PASS_PHRASE, null, 0, null);
            try {
                // The version read here decides the branch and is copied to the new file, so the
                // later onUpgrade starts from it.
                int DBVersion = plainDB.getVersion();
                // Export
                if (DBVersion <= 4) {
                    File encryptedOHCDBFile = context.getDatabasePath("Pririren.db");
                    try {
                        // createNewFile returns false when the file already exists; that is only
                        // logged, and the export still proceeds into the existing file. Only an
                        // IOException aborts with false.
                        boolean isNewFileCreated = encryptedOHCDBFile.createNewFile();
                        PririrenLog.d(TAG, "New Db file created : " + isNewFileCreated);
                    } catch (IOException e) {
                        PririrenLog.d(TAG, "DB Export failed. Could not create new db file ");
                        PririrenLog.printStackTrace(e);
                        return false;
                    }
                    String sqlCipherDBUrl = encryptedOHCDBFile.getAbsolutePath();
                    // Path and passphrase are inserted directly into the SQL text inside single
                    // quotes, so neither may contain a single quote.
                    String pragmaString = String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", sqlCipherDBUrl, passphrase);
                    // EXPORT
                    plainDB.rawExecSQL(pragmaString);
                    // sqlcipher_export copies the schema and rows of the main database into the
                    // attached 'encrypted' database, which is keyed with the passphrase.
                    plainDB.rawExecSQL("SELECT sqlcipher_export('encrypted')");
                    plainDB.rawExecSQL("DETACH DATABASE encrypted;");
                    SQLiteDatabase encryptedOHCDB = SQLiteDatabase.openDatabase(sqlCipherDBUrl, passphrase, null, 0, null);
                    try {
                        // A legacy file at version 3, for example, yields an encrypted file at
                        // version 3, which updateSqlCipherDbVersion later takes from 3 to 37.
                        encryptedOHCDB.setVersion(DBVersion);
                    } finally {
                        encryptedOHCDB.close();
                    }

                    // The legacy file is deleted only after a complete export, so an export that
                    // throws leaves it in place for the next start; the delete result is just
                    // logged.
                    boolean isOldDBDeleted = oldDBFile.delete();
                    PririrenLog.d(TAG, "DB file deleted : " + isOldDBDeleted);
                    PririrenLog.i(TAG, "DB Export end  time : " + System.currentTimeMillis());
                    // True tells onCreate that the new file still carries the legacy version and
                    // needs updateSqlCipherDbVersion.
                    return true;
                } else {
                    // A legacy file at version 5 or above is left untouched and false is returned,
                    // so the file stays and is examined again on every onCreate.
                    PririrenLog.i(TAG, "DB Export is only allowed for version <= 4. current version is : " + DBVersion);
                }
            } finally {
                // Closes the legacy connection on every path out of the try, including the early
                // return after a file-creation failure.
                plainDB.close();
            }
        }
        return false;
    }

    /* Clears the app data when the encrypted database exists and a password was generated,
     * but the passphrase could not be read. */
    private void onDBPasswordDecryptionFail(Context context) {
        File sqlCipherDB = context.getDatabasePath("Pririren.db");
        boolean isPassPhaseSet = SharedPreferencesHelper.getInstance(context).generalPreference
                .isSqlPasswordGenerated();
        PririrenLog.i(TAG, "isPassPhaseSet :  " + isPassPhaseSet);
        // All three conditions must hold: an existing encrypted file, a flag recording that a
        // passphrase was generated, and a null passphrase from onCreate. A first install with
        // neither file nor flag passes through untouched. This must run after sqlPassPhrase is
        // read, or it would see the field's initial null.
        if (sqlCipherDB.exists() && isPassPhaseSet && null == sqlPassPhrase) {
            clearAppData(context, "onDBPasswordDecryptionFail");
        }
    }

    /**
     * Inserts all rows in one transaction and returns how many were accepted. With 5 values of
     * which 1 is rejected, 4 rows are committed and 4 is returned. Rejected rows are logged, not
     * rolled back, and a change notification is sent even when the count is 0.
     */
    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = getSQLiteDatabase(true);
        if (db == null) {
            PririrenLog.w(TAG, "SQLiteDatabase null instance");
            return 0;
        }
        db.execSQL(" PRAGMA foreign_keys = ON ");
        // An unmatched URI throws here, after the database has been opened.
        String tableName = getTableName(uri);
        int insertedRows = 0;
        if (tableName != null) {
            db.beginTransaction();
            for (ContentValues v : values) {
                long id = db.insert(tableName, null, v);
                if (id <= 0) {
                    PririrenLog.e("Model", "Data not inserted!!!");
                } else {
                    insertedRows++;
                }
            }
            // Commits regardless of individual failures, since db.insert reports them through its
            // return value rather than by throwing.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        // requireContext throws if the provider has no Context; observers of this exact URI are
        // notified.
        requireContext().getContentResolver().notifyChange(uri, null);
        return insertedRows;
    }

    /**
     * Deletes with the caller's selection and notifies only when at least one row was removed; a
     * null selection removes every row of the table.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // The trace is stopped on each return path, so any new early return must also call
        // trace.stop().
        final Trace trace = TraceStarter.startTrace("db_delete");
        SQLiteDatabase db = getSQLiteDatabase(false);
        int rowsAffected = 0;
        if (db == null) {
            PririrenLog.w(TAG, "SQLiteDatabase instance null");
            trace.stop();
            return rowsAffected;
        }
        String tableName = getTableName(uri);
        if (tableName != null)
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        if (rowsAffected > 0)
            requireContext().getContentResolver().notifyChange(uri, null);

        trace.stop();
        return rowsAffected;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Most tables answer with a fixed content URI plus the new id rather than the request URI;
     * only the four cache tables append the id to the URI they were called with.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        final Trace trace = TraceStarter.startTrace("db_insert");
        // Unlike getTableName, an unmatched URI does not throw here: it falls to the default
        // branch and null is returned.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase db = getSQLiteDatabase(true);
        if (db == null) {
            PririrenLog.w(TAG, "SQLiteDatabase instance is null");
            trace.stop();
            return null;
        }

        // enabling foreign key constraints
        db.execSQL(" PRAGMA foreign_keys = ON ");
        Uri returnUri;
        switch (uriType) {
            case PROFILE:
                returnUri = getNewRecordUri(db, values, "Profile", DBConstants.PROFILE_CONTENT_URI);
                break;

            case SESSION:
                returnUri = getNewRecordUri(db, values, "Sessions", DBConstants.SESSION_CONTENT_URI);
                break;

            case RAWSENSORPACKETS:
                returnUri = getNewRecordUri(db, values, "RawSensorPackets", DBConstants.RAWPACKETS_CONTENT_URI);
                break;

            case DEVICE:
                returnUri = getNewRecordUri(db, values, "Device", DBConstants.DEVICE_CONTENT_URI);
                break;

            case MOUTHMAPSCORE:
                returnUri = getNewRecordUri(db, values, "PelveRixScores", DBConstants.MOUTHMAPSCORES_CONTENT_URI);
                break;

            case FLOSSMOMENT:
                returnUri = getNewRecordUri(db, values, "FlossMoment", DBConstants.FLOSSMOMENT_CONTENT_URI);
                break;

            case TONGUE_CLEAN_MOMENT:
                returnUri = getNewRecordUri(db, values, "TongueCleanMoment", DBConstants.TONGUE_CLEAN_MOMENT_CONTENT_URI);
                break;

            case RINSE_MOMENT:
                returnUri = getNewRecordUri(db, values, "RinseMoment", DBConstants.RINSE_MOMENT_CONTENT_URI);
                break;

            case ON_BOARDING:
                returnUri = getNewRecordUri(db, values, "OnBoarding", DBConstants.ON_BOARDING_CONTENT_URI);
                break;

            case DP_VISIT:
                returnUri = getNewRecordUri(db, values, "DentalProfessionalVisit", DBConstants.DPVISIT_CONTENT_URI);
                break;

            case BRUSH_HEAD:
                returnUri = getNewRecordUri(db, values, "ElviVik", DBConstants.ELVIVIK_CONTENT_URI);
                break;

            case SESSION_BASELINE:
                returnUri = getNewRecordUri(db, values, "BaselineSession", DBConstants.SESSION_BASELINE_CONTENT_URI);
                break;

            case QUESION_ANSWER:
                returnUri = getNewRecordUri(db, values, "QuestionAnswer", DBConstants.QUESTION_ANSWER_CONTENT_URI);
                break;

            case INSURANCE:
                returnUri = getNewRecordUri(db, values, "Insurance", DBConstants.INSURANCE_CONTENT_URI);
                break;

            case OFFLINE_SESSION_SUMMARY:
                returnUri = getNewRecordUri(db, values, "OfflineSessionSummary", DBConstants.OFFLINE_SESSION_SUMMARY_CONTENT_URI);
                break;

            case SETTINGS_PREFERENCE:
                returnUri = getNewRecordUri(db, values, "SettingsPreference", DBConstants.SETTING_PREFERENCE_CONTENT_URI);
                break;

            case INSIGHT_GENERIC:
                returnUri = getNewRecordUri(db, values, "Insight", InsightTable.Companion.getURI());
                break;

            case INSIGHT_WEEKLY:
                returnUri = getNewRecordUri(db, values, "WeeklyInsight", InsightWeeklyTable.Companion.getURI());
                break;

            case INSIGHT_WEEKLY_SUMMARY_MAP:
                returnUri = getNewRecordUri(db, values, "WeeklyInsightsPrivaNexMap", InsightWeeklyPrivaNexMapTable.Companion.getURI());
                break;

            case INSIGHT_SESSION_SUMMARY_MAP:
                returnUri = getNewRecordUri(db, values, "PrisaVoMap", PrisaVoMapTable.Companion.getURI());
                break;

            case CONTENTFUL_LIKE:
                returnUri = getNewRecordUri(db, values, "ContentLike", ContentLikeTable.Companion.getURI());
                break;

            // Cache tables reuse getTableName for the name and the request URI as the base, so an
            // insert into SessionsCache returns that URI with the new id appended.
            case SESSION_CACHE:
            case OFFLINE_SESSION_SUMMARY_CACHE:
            case MOUTHMAPSCORE_CACHE:
            case BRUSH_HEAD_CACHE:
                returnUri = getNewRecordUri(db, values, getTableName(uri), uri);
                break;

            default:
                PririrenLog.e("Model", "INSERT UNDEFINED!!!");
                returnUri = null;
        }
        // Notification uses the request URI, not returnUri, and is skipped when the insert failed.
        if (returnUri == null){
            PririrenLog.e("Model", "Unable to add the new record");
        }else{
            requireContext().getContentResolver().notifyChange(uri, null);
        }

        trace.stop();
        return returnUri;
    }

    /**
     * Steps run in a fixed order. The passphrase is read first because the decryption-failure
     * check and the migration both use it. The legacy export must finish before the helper for
     * Pririren.db is created, and the version upgrade needs that helper's onUpgrade. Always
     * reports true, even when the library fails to load.
     */
    @Override
    public boolean onCreate() {
        PririrenLog.i(TAG, "PririrenContentProvider onCreate");
        sqlPassPhrase = DbUtils.getSqlPassPhrase(getContext());
        //Load sqlcipher library to use SQLCipher database; a JVM host has none (the stand-in needs none)
        try {
            // A load failure is logged rather than thrown, so onCreate still completes.
            System.loadLibrary("sqlcipher");
        } catch (UnsatisfiedLinkError e) {
            PririrenLog.w(TAG, "sqlcipher native library not loaded: " + e.getMessage());
        }
        onDBPasswordDecryptionFail(requireContext());
        // True only when a legacy file at version 4 or lower was exported into Pririren.db during
        // this call.
        boolean isDBUpgradeNeeded = migrateDatabaseToSqlCipherIfRequired(requireContext(), sqlPassPhrase);
        // Created without hook or error handler; migrateCipher swaps in the variant with them only
        // after an open fails.
        databaseHelper = DbUtils.getPririrenSQLiteHelper(requireContext(), null, null, sqlPassPhrase);
        if (isDBUpgradeNeeded) {
            // Upgrades the exported file directly instead of through the helper's normal open
            // path.
            updateSqlCipherDbVersion(requireContext(), sqlPassPhrase, databaseHelper);
        }
        return true;
    }

    /**
     * Synchronizes on this inside the body, the same monitor as the synchronized methods, so
     * queries also wait for writes. The caller owns and must close the returned cursor; null is
     * returned when no database could be opened.
     */
    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        synchronized (this) {
            final Trace trace = TraceStarter.startTrace("db_query");
            SQLiteDatabase db = getSQLiteDatabase(false);
            if (db != null) {
                // Only logs a warning; the query still runs on the main thread.
                if (Thread.currentThread() == mainThread) {
                    PririrenLog.w(TAG, "database query on main thread %s", uri);
                }
                // For RAW_QUERY_URI the selection is run as complete SQL with its arguments, and
                // projection and sortOrder are ignored.
                if (DBConstants.RAW_QUERY_URI.equals(uri)) {
                    Cursor c = db.rawQuery(selection, selectionArgs);
                    trace.stop();
                    return c;
                } else if (selection != null && (selection.equals("SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment from Sessions INNER JOIN PelveRixScores ON Sessions.startTime >= ? AND Sessions._id = PelveRixScores.session_id AND Sessions.sessionInValidity = 0") ||
                        selection.equals("SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment from Sessions INNER JOIN PelveRixScores ON Sessions.startTime > ? AND Sessions.startTime <= ? AND Sessions._id = PelveRixScores.session_id AND Sessions.sessionInValidity = 0") ||
                        selection.equals("SELECT PelveRixScores.* from PelveRixScores INNER JOIN Sessions ON PelveRixScores.session_id == Sessions._id AND Sessions.startTime >= ? AND Sessions.profileID == ? AND Sessions.sessionInValidity = 0 ORDER BY Sessions.startTime DESC") ||
                        selection.equals("SELECT PelveRixScores.* from PelveRixScores INNER JOIN Sessions ON PelveRixScores.session_id == Sessions._id AND Sessions.startTime >= ? AND Sessions.profileID == ? AND Sessions.sessionInValidity = 0 ORDER BY Sessions.startTime DESC LIMIT ?") ||
                        selection.equals("SELECT AVG(locationScore) as locationScoreAvg, AVG(scrubbingScore) as scrubbingScoreAvg, AVG(pressureScore) as pressureScoreAvg from PelveRixScores INNER JOIN Sessions ON PelveRixScores.session_id == Sessions._id AND Sessions.startTime >= ? AND Sessions.startTime <= ? AND Sessions.profileID == ? AND Sessions.sessionInValidity = 0 GROUP BY DATE(Sessions.startTime / 1000, 'unixepoch')") ||
                        selection.equals("SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment, elapsedTime, PelveRixScores.session_id from Sessions INNER JOIN PelveRixScores ON Sessions.startTime >= ? AND Sessions._id = PelveRixScores.session_id AND Sessions.isConsolidated = 0 AND Sessions.sessionInValidity = 0") ||
                        selection.equals("SELECT locationScore, pressureScore, scrubbingScore, watsonSubSegment, elapsedTime, PelveRixScores.session_id from Sessions INNER JOIN PelveRixScores ON Sessions.startTime >= ? AND Sessions.startTime <= ? AND Sessions._id = PelveRixScores.session_id AND Sessions.isConsolidated = 0 AND Sessions.sessionInValidity = 0") ||
                        selection.contains("SELECT Sessions._id, Sessions.session_id, Sessions.purpose, Sessions.startTime, Sessions.duration, Sessions.rfid, Sessions.pressureCount, Sessions.session_timestamp, Sessions.downTime, Sessions.mmScoreVersion, offlineSessionSummary.scrubbingUpper, offlineSessionSummary.scrubbingLower, offlineSessionSummary.pressureUpper, offlineSessionSummary.pressureLower, offlineSessionSummary.CoverageUpper, offlineSessionSummary.CoverageLower, GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.locationscore, '|') as allCoverage, GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.pressureScore, '|') as allPressure, GROUP_CONCAT(PelveRixScores.watsonSubSegment || ',' || PelveRixScores.scrubbingScore, '|') as allScrubbing FROM Sessions LEFT JOIN PelveRixScores ON (PelveRixScores.session_id = Sessions._id) LEFT JOIN offlineSessionSummary ON (offlineSessionSummary.session_id = Sessions._id AND Sessions.purpose = 2) WHERE Sessions.startTime >= ? AND Sessions.startTime <= ?  AND Sessions.isConsolidated = 0 AND Sessions.profileID = ? AND Sessions.brushingMode != 'TONGUE_CLEAN' AND Sessions.sessionInValidity = 0 AND Sessions.active = 1 AND Sessions.rfid NOT IN ") ||
                        selection.equals("SELECT _id FROM Sessions WHERE Sessions.startTime < ? AND (Sessions.synced = 1 OR Sessions.isConsolidated = 1) AND Sessions.sessionInValidity = 0 LIMIT ?") ||
                        selection.startsWith("SELECT Insight.* from Insight INNER JOIN WeeklyInsightsPrivaNexMap ON Insight.timeStamp == WeeklyInsightsPrivaNexMap.timeStamp AND WeeklyInsightsPrivaNexMap.WeeklyInsightBrushingWeekID == ? AND Insight.bucketId IN") ||
                        selection.startsWith("SELECT * FROM ") && selection.endsWith(" WHERE active = 1 AND timestamp >= ? AND timestamp <= ? AND profileID = ?  GROUP BY DATE(timestamp / 1000, 'unixepoch')"))) {

                    // Reached when the selection equals one of the listed statements or contains,
                    // starts or ends with the listed fragments. Such text runs as raw SQL even
                    // under an ordinary table URI, and getTableName is never called. For example
                    // "SELECT * FROM FlossMoment WHERE active = 1 AND timestamp >= ? AND timestamp
                    // <= ? AND profileID = ?  GROUP BY DATE(timestamp / 1000, 'unixepoch')"
                    // matches the last start-and-end pair, since && binds tighter than ||. One
                    // extra space sends a statement to db.query instead.
                    Cursor c = db.rawQuery(selection, selectionArgs);
                    trace.stop();
                    return c;
                }

                // Any other selection is a WHERE clause on the table the URI names; an
                // unregistered URI throws IllegalArgumentException here.
                Cursor c = db.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);
                trace.stop();
                return c;

            } else {
                PririrenLog.w(TAG, "SQLiteDatabase instance is null");
                trace.stop();
                return null;
            }
        }
    }

    /**
     * Closes the current helper before deleting Pririren.db so no open connection points at the
     * removed file. Then it reruns onCreate to read the passphrase again, re-check for a legacy
     * file and build a fresh helper that opens a new file on first use.
     */
    public void resetDatabase(Context context) {
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        context.deleteDatabase("Pririren.db");
        //Recreate the database
        onCreate();
    }

    /**
     * Opens Pririren.db directly with the passphrase, runs the helper's onUpgrade from the stored
     * version to 37, then stores 37; a file exported at version 4 gets onUpgrade(db, 4, 37). The
     * version is written only after onUpgrade returns, so an exception inside it leaves the old
     * version stored.
     */
    private void updateSqlCipherDbVersion(Context context, String passphrase, PririrenSQLiteHelper pririrenSQLiteHelper) {
        PririrenLog.i(TAG, "DB Export onUpgrade start... ");
        String newDbPath = context.getDatabasePath("Pririren.db").getAbsolutePath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(newDbPath, passphrase, null, 0, null);
        int oldVersion = db.getVersion();
        pririrenSQLiteHelper.onUpgrade(db, oldVersion, 37);
        db.setVersion(37);
        db.close();
        PririrenLog.i(TAG, "DB Export onUpgrade end ... ");
    }

    /**
     * Follows delete's pattern but on a writable database with foreign keys enabled first;
     * notifies only when at least one row changed, and a null selection updates every row of the
     * table.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final Trace trace = TraceStarter.startTrace("db_update");
        SQLiteDatabase db = getSQLiteDatabase(true);
        int rowsAffected = 0;
        if (db == null) {
            PririrenLog.w(TAG, "SQLiteDatabase null instance");
            trace.stop();
            return rowsAffected;
        }
        // Issued on each call because the setting belongs to the connection and starts off.
        db.execSQL(" PRAGMA foreign_keys = ON ");

        String tableName = getTableName(uri);
        if (tableName != null) {
            rowsAffected = db.update(tableName, values, selection, selectionArgs);
            if (rowsAffected > 0) {
                requireContext().getContentResolver().notifyChange(uri, null);
            }
        }
        trace.stop();
        return rowsAffected;
    }
}
