/*
 * Holds the Device table schema and its create and upgrade steps, which run directly on the
 * SQLCipher database rather than through the content resolver. Upgrades add columns according to
 * the old schema version. For very old data they also rewrite the type of stored devices, reading
 * rows with DeviceContainer and building the new values with Device.
 */
package com.philips.cdp.ohc.utility.datamodel.model.device;

import android.database.Cursor;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class DeviceTable {

    /**
     * Each device belongs to a Profile through profileID with ON DELETE CASCADE, so deleting a
     * profile removes its devices, but SQLite applies this only when foreign key enforcement is on
     * for the connection. _id is the primary key, so inserting a duplicate id fails.
     */
    private static final String DATABASE_CREATE = "create table Device(_id VARCHAR(45) NOT NULL PRIMARY KEY UNIQUE, profileID VARCHAR(32) not null, associationDateTime VARCHAR(45), modelNumber VARCHAR(45), serialNumber VARCHAR(45), version VARCHAR(45), productRegistrationDate VARCHAR(45), type VARCHAR(32), kAcc DOUBLE, kGyro DOUBLE, samplingTime DOUBLE, appConnectTime DATETIME, manufacturerId VARCHAR(45), FOREIGN KEY(profileID) REFERENCES Profile (_id) ON DELETE CASCADE);";

    private DeviceTable() {

    }

    public static void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DATABASE_CREATE);
    }

    /**
     * Each step runs when oldVersion is below its threshold. An upgrade from 2 adds
     * appConnectTime, retypes devices and adds manufacturerId, while an upgrade from 10 only adds
     * manufacturerId. Later steps belong after these, in ascending order.
     */
    public static void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion) {

        if (oldVersion < 3) {
            sqLiteDatabase.execSQL("ALTER TABLE Device ADD COLUMN appConnectTime DATETIME");
            updateDeviceType(sqLiteDatabase);
        }

        if (oldVersion < 35) {
            sqLiteDatabase.execSQL("ALTER TABLE Device ADD COLUMN manufacturerId VARCHAR(45)");
        }
    }

    /**
     * Retypes the devices of one profile only, the first row returned from Profile, from the old
     * type value to "pririren". With no profile or no matching device it does nothing.
     */
    public static void updateDeviceType(final SQLiteDatabase sqLiteDatabase) {
        List<Device> deviceList = null;
        final String profileId = getProfileId(sqLiteDatabase);
        if (profileId == null) {
            return;
        }
        // Matches only that profile's rows whose type is exactly Acme OHC.
        final Cursor cursor = sqLiteDatabase.query("Device", null, "profileID =? AND type =? ", new String[]{profileId, "Acme OHC"}, null, null, null);
        if (cursor != null) {
            PririrenLog.d("Model", "Device Count" + cursor.getCount());
            final DeviceContainer deviceContainer = new DeviceContainer();
            deviceList = deviceContainer.getDeviceListFromCursor(cursor);
            cursor.close();
        }

        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }

        for (final Device device : deviceList) {
            device.setType("pririren");
            // Writes the whole row from getContentValues, so every column gets back the value just
            // read, and only type changes.
            int result = sqLiteDatabase.update("Device", device.getContentValues(), "_id = ?",
                    new String[]{String.valueOf(device.getId())});
            PririrenLog.i("test", "count:" + result);
        }
    }

    /**
     * Takes the _id from the first row the Profile query returns, with no ordering applied, or
     * returns null when the table is empty.
     */
    private static String getProfileId(final SQLiteDatabase sqLiteDatabase) {
        String profileId = null;
        Cursor cursor = sqLiteDatabase.query("Profile", new String[]{"_id"}, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            final int idIndex = cursor.getColumnIndex("_id");
            profileId = cursor.getString(idIndex);
        }

        cursor.close();
        return profileId;
    }

}
