package com.philips.cdp.ohc.utility.datamodel.model;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.philips.cdp.ohc.utility.datamodel.model.provider.PririrenContentProvider;
import com.philips.cdp.ohc.utility.datamodel.model.provider.pririrenUpgrade.PririrenSQLiteHelper;
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.zetetic.database.DatabaseErrorHandler;
import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

public class DbUtils implements Serializable {

    private static final String MSG = "can't add to null list";

    private static final long serialVersionUID = 4898223791849849981L;

    /**
     * Shared by every emptyArrayList caller; all four add and addAll overloads throw
     * IllegalStateException, so inserting through them fails instead of changing the instance
     * others hold.
     */
    private static final ArrayList<?> EMPTY_ARRAY_LIST = new ArrayList() {
        private static final long serialVersionUID = -1113770532019005230L;

        @Override
        public void add(int location, Object object) {
            throw new IllegalStateException(MSG);
        }

        @Override
        public boolean add(Object object) {
            throw new IllegalStateException(MSG);
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new IllegalStateException(MSG);
        }

        @Override
        public boolean addAll(int location, Collection collection) {
            throw new IllegalStateException(MSG);
        }
    };

    /**
     * Slot order is fixed because QueueHandler casts by index: 0 is the helper callback, 1 the
     * caller callback, 2 the resolver and 3 the boxed request id. Swapping entries makes those
     * casts throw.
     */
    public static List<Object> getCallBacksList(int requestId, CallerDataCallback dataCallback, ContentResolver contentResolver, ContainerHelperCallback helperCallback) {
        List<Object> objectList = new ArrayList<Object>();
        objectList.add(helperCallback);
        objectList.add(dataCallback);
        objectList.add(contentResolver);
        objectList.add(requestId);
        return objectList;
    }

    /**
     * Same slot layout, with slot 3 holding the int array itself.
     */
    public static List<Object> getCallBacksList(int[] requestId, CallerDataCallback dataCallback, ContentResolver contentResolver, ContainerHelperCallback callback) {
        List<Object> objectList = new ArrayList<Object>();
        objectList.add(callback);
        objectList.add(dataCallback);
        objectList.add(contentResolver);
        objectList.add(requestId);
        return objectList;
    }


    private DbUtils() {
        throw new IllegalStateException("DbUtils class");
    }

    /**
     * getLocalContentProvider returns null unless the provider runs in this process, and
     * requireNonNull then throws NullPointerException, as it does for a missing client.
     */
    public static void clearDatabase(Context context) {
        ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient("com.philips.cdp.ohc.pririren.provider");
        PririrenContentProvider provider = (PririrenContentProvider) Objects.requireNonNull(client)
                .getLocalContentProvider();
        Objects.requireNonNull(provider).resetDatabase(context);
        client.close();
    }

    public static <E> List<E> emptyArrayList() {
        @SuppressWarnings("unchecked") // Return gets coerced to any type
        List<E> newList = (List<E>) EMPTY_ARRAY_LIST;
        return newList;
    }

    /**
     * Length is 12 + floor(nextDouble * 9), so 12 to 20 characters; e.g. nextDouble 0.5 gives 12 +
     * 4 = 16. Each character picks one of the 62 letters and digits by floor(nextDouble * 62).
     */
    private static String generatePassPhrase() {
        Random random = new SecureRandom();
        int len = 12 + (int) (random.nextDouble() * 9);
        StringBuilder sb = new StringBuilder();
        while (len != 0) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt((int) (random.nextDouble() * 62)));
            len--;
        }
        return sb.toString();
    }

    /**
     * columnType is appended with no separator, so it must start with a space; e.g. ("T",
     * "active", " INTEGER DEFAULT 1") gives ALTER TABLE T ADD COLUMN active INTEGER DEFAULT 1.
     */
    public static String getAlterStatement(String tablename, String columnName,
                                           String columnType) {
        return "ALTER TABLE " + tablename + " ADD COLUMN " + columnName +
                columnType;
    }

    public static DatabaseErrorHandler getCipherMigrateSQLiteDatabaseErrorHandler() {

        return sqLiteDatabase -> sqLiteDatabase.rawExecSQL("PRAGMA cipher_migrate", new String[0]);

    }

    /**
     * postKey runs after the key is applied, so cipher_migrate can convert a database stored in an
     * older SQLCipher format before it is used; preKey only logs.
     */
    public static SQLiteDatabaseHook getCipherMigrateSQLiteDatabaseHook() {

        return new SQLiteDatabaseHook() {

            @Override
            public void postKey(SQLiteConnection sqLiteConnection) {
                sqLiteConnection.execute("PRAGMA cipher_migrate", new String[]{}, null);
            }

            @Override
            public void preKey(SQLiteConnection sqLiteConnection) {
                PririrenLog.d("DBTaskHandler", "Migrating Cipher");
            }
        };
    }

    /**
     * Uses the same column names and defaults that MomentTable's create statement declares, so
     * upgraded and newly created tables match.
     */
    public static String[] getDataCoreTableAlterations(String tableName) {
        String[] alterations = new String[]{
                getAlterStatement(tableName, "active", " INTEGER DEFAULT 1"),
                getAlterStatement(tableName, "synced", " INTEGER DEFAULT 0"),
                getAlterStatement(tableName, "dc_id", " TEXT DEFAULT NULL"),
                getAlterStatement(tableName, "version", " INTEGER DEFAULT 0"),
        };

        return alterations;
    }

    /**
     * Three cases: if the flag is set, the stored phrase is returned; if it is unset but a phrase
     * is stored, the flag is set and that phrase is kept; if neither, a new phrase is generated
     * and stored, and the flag is set.
     */
    public static String getSqlPassPhrase(Context context) {

        String sqlPassPhrase = SharedPreferencesHelper.getInstance(context).generalPreference.getSqlPassPhrase();

        boolean isSqlPasswordGenerated = SharedPreferencesHelper.getInstance(context).generalPreference.isSqlPasswordGenerated();

        if (!isSqlPasswordGenerated) {

            if (sqlPassPhrase != null) {

                PririrenLog.i("Utils", "App Upgrade Handled");

                SharedPreferencesHelper.getInstance(context).generalPreference.setSqlPasswordGenerated();

                return sqlPassPhrase;

            } else {
                PririrenLog.i("Utils", "SQL PassPhase Generated");

                sqlPassPhrase = generatePassPhrase();

                SharedPreferencesHelper.getInstance(context).generalPreference.setSqlPassPhrase(sqlPassPhrase);

                SharedPreferencesHelper.getInstance(context).generalPreference.setSqlPasswordGenerated();
            }
        }
        return sqlPassPhrase;
    }

    public static PririrenSQLiteHelper getPririrenSQLiteHelper(Context context, SQLiteDatabaseHook sqLiteDatabaseHook, DatabaseErrorHandler databaseErrorHandler, String pp) {
        return new PririrenSQLiteHelper(context, sqLiteDatabaseHook, databaseErrorHandler, pp);
    }


}
