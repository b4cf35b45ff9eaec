/*
 * Performs the synchronous Device table operations through a ContentResolver on
 * DBConstants.DEVICE_CONTENT_URI: delete, queries by profile or by device id, insert, and three
 * narrow updates. Queries turn a Cursor into Device objects through getDeviceListFromCursor, which
 * DeviceTable also reuses on a raw database cursor. Each update takes its ContentValues subset
 * from Device and selects the row by the device's _id. DeviceContainerHelper.onResponse calls
 * these methods for each request code it handles.
 */
package com.philips.cdp.ohc.utility.datamodel.model.device;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceContainer {

    /**
     * Returns the number of rows removed, which is 0 when no row has this id. Unlike the query
     * methods, this method does not check the resolver for null.
     */
    public int deleteDevice(final ContentResolver resolver, final String deviceId) {
        String selection = "_id =? ";
        String[] selectionArgs = new String[]{deviceId};
        return resolver.delete(DBConstants.DEVICE_CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Finds every device linked to a profile through profileID. Returns null when the resolver or
     * the returned cursor is null, and an empty list when the profile has no devices, so callers
     * must handle both cases. The cursor is closed here once the rows are copied.
     */
    public List<Device> getDevice(final ContentResolver resolver, final String id) {
        List<Device> deviceList = null;
        String selection = "profileID =? ";
        String[] selectionArgs = new String[]{id};
        if (resolver != null) {
            final Cursor cursor = resolver.query(DBConstants.DEVICE_CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null) {
                PririrenLog.d("Model", "Device Count" + cursor.getCount());
                deviceList = getDeviceListFromCursor(cursor);
                cursor.close();
            }
        }
        return deviceList;
    }

    /**
     * Same flow and the same null and empty results as getDevice, but the selection is on the
     * device's own _id instead of profileID.
     */
    public List<Device> getDeviceByDeviceId(final ContentResolver resolver, final String id) {
        List<Device> deviceList = null;
        String selection = "_id =? ";
        String[] selectionArgs = new String[]{id};
        if (resolver != null) {
            final Cursor cursor = resolver.query(DBConstants.DEVICE_CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null) {
                PririrenLog.d("Model", "Device Count" + cursor.getCount());
                deviceList = getDeviceListFromCursor(cursor);
                cursor.close();
            }
        }
        return deviceList;
    }

    /**
     * Copies every row into a new Device, starting from the first row whatever the cursor's
     * current position. Closing the cursor is left to the caller. Column indexes are looked up by
     * name once, before the loop. An empty cursor skips the do-while, which needs a first row to
     * exist, and yields an empty list rather than null.
     */
    public List<Device> getDeviceListFromCursor(final Cursor cursor) {
        List<Device> deviceList = new ArrayList<Device>();
        if (cursor.getCount() > 0) {
            final int idIndex = cursor.getColumnIndex("_id");
            final int profileIdIndex = cursor.getColumnIndex("profileID");
            final int associationDateTimeIndex = cursor.getColumnIndex("associationDateTime");
            final int modelNumberIndex = cursor.getColumnIndex("modelNumber");
            final int serialNumberIndex = cursor.getColumnIndex("serialNumber");
            final int versionIndex = cursor.getColumnIndex("version");
            final int productRegistrationDateIndex = cursor.getColumnIndex("productRegistrationDate");
            final int typeIndex = cursor.getColumnIndex("type");
            final int kAccIndex = cursor.getColumnIndex("kAcc");
            final int kGyroIndex = cursor.getColumnIndex("kGyro");
            final int samplingTimeIndex = cursor.getColumnIndex("samplingTime");
            final int appConnectTimeIndex = cursor.getColumnIndex("appConnectTime");
            final int manufacturerIdIndex = cursor.getColumnIndex("manufacturerId");
            cursor.moveToFirst();
            do {
                Device device = new Device();
                device.setId(cursor.getString(idIndex));
                device.setProfileId(cursor.getString(profileIdIndex));
                device.setAssociationDateTime(cursor.getString(associationDateTimeIndex));
                device.setModelNumber(cursor.getString(modelNumberIndex));
                device.setSerialNumber(cursor.getString(serialNumberIndex));
                device.setVersion(cursor.getString(versionIndex));
                device.setProductRegistrationDate(cursor.getString(productRegistrationDateIndex));
                device.setType(cursor.getString(typeIndex));
                device.setAccelerometerGain(cursor.getDouble(kAccIndex));
                device.setGyroGain(cursor.getDouble(kGyroIndex));
                device.setSamplingTime(cursor.getDouble(samplingTimeIndex));
                device.setAppConnectTime(cursor.getLong(appConnectTimeIndex));
                device.setManufacturerId(cursor.getString(manufacturerIdIndex));
                deviceList.add(device);
            } while (cursor.moveToNext());
        }
        return deviceList;
    }

    /**
     * Writes the full row from getContentValues, including _id, and returns the Uri the resolver
     * reports for the inserted row.
     */
    public Uri insertDevice(final ContentResolver resolver, final Device device) {
        return resolver.insert(DBConstants.DEVICE_CONTENT_URI, device.getContentValues());
    }

    /**
     * The three update methods share one pattern: a narrow ContentValues from Device, a selection
     * on _id, and a return value that counts the rows changed, 0 when the id matches nothing.
     */
    public int updateDeviceAppConnectTime(final Device device, final ContentResolver
            mContentResolver) {
        final String selection = "_id = ?";
        final ContentValues value = device.getContentValuesToUpdateAppConnectTime();
        final String[] selectionArgs = new String[]{String.valueOf(device.getId())};
        return mContentResolver.update(DBConstants.DEVICE_CONTENT_URI, value, selection,
                selectionArgs);
    }

    public int updateDeviceFirmwareVersion(final Device device, final ContentResolver
            mContentResolver) {
        final ContentValues value = device.getContentValuesToUpdateFirmwareVersion();
        final String selection = "_id = ?";
        final String[] selectionArgs = new String[]{String.valueOf(device.getId())};
        return mContentResolver.update(DBConstants.DEVICE_CONTENT_URI, value, selection,
                selectionArgs);
    }

    public int updateDeviceProfileId(final Device device, ContentResolver mContentResolver) {
        final ContentValues value = device.getContentValuesToUpdateProfileId();
        final String selection = "_id = ?";
        final String[] selectionArgs = new String[]{String.valueOf(device.getId())};
        return mContentResolver.update(DBConstants.DEVICE_CONTENT_URI, value, selection,
                selectionArgs);
    }
}
