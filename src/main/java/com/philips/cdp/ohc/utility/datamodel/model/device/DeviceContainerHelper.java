/*
 * Turns device requests into queued messages and carries out the matching work in onResponse. Each
 * request method packs a Message whose arg1 is a HelperConstants request code and whose obj is a
 * list of this helper, the caller's callback, the resolver and the request argument, then adds it
 * to the shared TaskHandler. onResponse receives such a list with its request code and runs the
 * matching DeviceContainer operation against the given resolver. It then reports the result to the
 * callback taken from position 1. That list order binds both sides, so for every request code the
 * callback must stay at position 1 and the argument at position 3. The request methods return
 * nothing, so results reach the caller only through CallerDataCallback.onContainerResponse.
 */
package com.philips.cdp.ohc.utility.datamodel.model.device;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.ContainerHelperCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.provider.HelperConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceContainerHelper implements ContainerHelperCallback {
    /**
     * One DeviceContainer does the database work for every request code; it has no fields, so
     * sharing it across requests keeps no state between them.
     */
    private final DeviceContainer deviceContainer = new DeviceContainer();

    /**
     * Queue that receives every Message built here. It is supplied at construction and, being
     * final, is never replaced.
     */
    private final TaskHandler taskHandler;

    public DeviceContainerHelper(final TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }

    /**
     * Queues a delete by device id. The callback is given the count of removed rows with the
     * request code DELETE_DEVICE_DATA.
     */
    public void deleteDevice(final String deviceId, final CallerDataCallback callerDataCallback,
                             final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.DELETE_DEVICE_DATA;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(deviceId);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    /**
     * Queues a lookup of all devices of a profile id. The callback gets a List of Device that may
     * be null or empty.
     */
    public void getDevice(final String id, final CallerDataCallback callerDataCallback,
                          final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.GET_DEVICE_DATA;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(id);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    /**
     * Queues a lookup by the device's own _id rather than by profile. The result has the same List
     * form, and the same null and empty cases, as getDevice.
     */
    public void getDeviceByDeviceId(final String deviceId, final CallerDataCallback callerDataCallback,
                                    final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.GET_DEVICE_BY_DEVICE_ID;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(deviceId);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    // data is [helper, callback, resolver, request argument, ...]
    @Override
    public void onResponse(final Object data, final int requestCode, final ContentResolver resolver) {
        ArrayList<Object> objectArray;
        PririrenLog.v("DBTaskHandler", "Request Received " + " " + requestCode + " " + data);
        // Unchecked cast: data must be a list built by one of the request methods, or this cast or
        // the later get(3) fails at runtime.
        objectArray = (ArrayList<Object>) data;

        // Every case passes the resolver parameter, not the one stored at position 2, to
        // DeviceContainer.
        switch (requestCode) {
            case HelperConstants.STORE_DEVICE:
                // STORE_DEVICE reports a Uri, the delete and update cases an int row count, and
                // the get cases a List that may be null. The callback must therefore check the
                // request code before casting the result.
                final Device device = (Device) objectArray.get(3);
                final Uri insertResponse = deviceContainer.insertDevice(resolver, device);
                final CallerDataCallback callbackDevice = (CallerDataCallback) objectArray.get(1);
                callbackDevice.onContainerResponse(requestCode, insertResponse);
                break;
            case HelperConstants.GET_DEVICE_DATA:
                final String id = (String) objectArray.get(3);
                final List<Device> getDeviceResponse = deviceContainer.getDevice(resolver, id);
                final CallerDataCallback callbackGD = (CallerDataCallback) objectArray.get(1);
                callbackGD.onContainerResponse(requestCode, getDeviceResponse);
                break;
            case HelperConstants.DELETE_DEVICE_DATA:
                final String deviceId = (String) objectArray.get(3);
                final int deleteResponse = deviceContainer.deleteDevice(resolver, deviceId);
                final CallerDataCallback callbackDD = (CallerDataCallback) objectArray.get(1);
                callbackDD.onContainerResponse(requestCode, deleteResponse);
                break;
            case HelperConstants.UPDATE_DEVICE_CONNECT_TIME:
                final Device deviceUpdateAppConnectTime = (Device) objectArray.get(3);
                final int appConnectTimeResponse = deviceContainer.updateDeviceAppConnectTime(deviceUpdateAppConnectTime, resolver);
                final CallerDataCallback updateCallback = (CallerDataCallback) objectArray.get(1);
                updateCallback.onContainerResponse(requestCode, appConnectTimeResponse);
                break;
            case HelperConstants.UPDATE_DEVICE_FIRMWARE_VERSION:
                final Device deviceUpdate = (Device) objectArray.get(3);
                final int firmwareVersionResponse = deviceContainer.updateDeviceFirmwareVersion(deviceUpdate, resolver);
                final CallerDataCallback updateDeviceSoftwareVersionCallback = (CallerDataCallback) objectArray.get(1);
                updateDeviceSoftwareVersionCallback.onContainerResponse(requestCode, firmwareVersionResponse);
                break;
            case HelperConstants.GET_DEVICE_BY_DEVICE_ID:
                final String deviceIdGetDevice = (String) objectArray.get(3);
                final List<Device> getDeviceByIdResponse = deviceContainer.getDeviceByDeviceId(resolver, deviceIdGetDevice);
                final CallerDataCallback getDeviceByDeviceIdCallback = (CallerDataCallback) objectArray.get(1);
                getDeviceByDeviceIdCallback.onContainerResponse(requestCode, getDeviceByIdResponse);
                break;
            case HelperConstants.UPDATE_DEVICE_PROFILE_ID:
                final Device deviceUpdateDeviceProfileId = (Device) objectArray.get(3);
                final int profileIdResponse = deviceContainer.updateDeviceProfileId(deviceUpdateDeviceProfileId, resolver);
                final CallerDataCallback updateDeviceProfileIdCallback = (CallerDataCallback) objectArray.get(1);
                updateDeviceProfileIdCallback.onContainerResponse(requestCode, profileIdResponse);
                break;
            // An unknown request code is only logged. No callback is invoked, so the caller gets
            // no reply.
            default:
                PririrenLog.v("DBTaskHandler", "DeviceContainerHelper no matching case");
                break;
        }
    }

    /**
     * Unlike the other request methods it also appends the context at position 4. onResponse reads
     * only positions 1 and 3 of the list, using the resolver parameter in place of position 2.
     */
    public void storeDevice(final Device device, final CallerDataCallback callerDataCallback,
                            final ContentResolver resolver, final Context context) {
        final Message message = new Message();
        message.arg1 = HelperConstants.STORE_DEVICE;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(device);
        dataArray.add(context);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    /**
     * Queues the update that writes both appConnectTime and associationDateTime from the Device.
     * The callback gets the count of updated rows.
     */
    public void updateDeviceConnectTime(final Device device, final CallerDataCallback callerDataCallback,
                                        final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_DEVICE_CONNECT_TIME;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(device);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    /**
     * Queues an update of only the version column, matching the row by the device's _id.
     */
    public void updateDeviceFirmwareVersion(final Device device, final CallerDataCallback callerDataCallback,
                                            final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_DEVICE_FIRMWARE_VERSION;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(device);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

    /**
     * Queues an update of only profileID, matching the row by _id.
     */
    public void updateDeviceProfileId(final Device device, final CallerDataCallback callerDataCallback,
                                      final ContentResolver resolver) {
        final Message message = new Message();
        message.arg1 = HelperConstants.UPDATE_DEVICE_PROFILE_ID;
        final ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(this);
        dataArray.add(callerDataCallback);
        dataArray.add(resolver);
        dataArray.add(device);
        message.obj = dataArray;
        taskHandler.addMessages(message);
    }

}
