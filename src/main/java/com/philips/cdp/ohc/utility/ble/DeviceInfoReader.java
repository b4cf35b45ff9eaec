package com.philips.cdp.ohc.utility.ble;

import android.content.Context;

import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile;
import com.philips.cdp.ohc.utility.helper.Util;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.pins.shinelib.SHNDevice;
import com.philips.pins.shinelib.SHNResult;
import com.philips.pins.shinelib.capabilities.SHNCapabilityDeviceInformation;

import java.util.ArrayList;
import java.util.Date;

public abstract class DeviceInfoReader {

    private DeviceInsertListener deviceInsertListener;

    public interface DeviceInsertListener {
        void onDeviceInsertionResult(final boolean deviceInsertionSucceeded);
    }

    private Device getDeviceInfo(final Context context, final SHNDevice shnDevice) {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();

        if (applicationCache == null) {
            PririrenLog.d("BLE", "Device association to profile error, DB Cache not initialized! ");
            return null;
        }

        Device device = new Device();
        setProfileId(context, device);

        device.setId(shnDevice.getAddress());
        device.setAssociationDateTime(String.valueOf(System.currentTimeMillis()));
        device.setAppConnectTime(System.currentTimeMillis());
        addAdditionalInfo(device);
        return device;
    }

    private void getExistingDevicesByDeviceId(final Context context, final Device device) {
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().getDeviceByDeviceId(device.getId(),
                (resultCode, response) -> {

                    final ArrayList<Device> devices = (ArrayList<Device>) response;
                    if (devices == null || devices.isEmpty()) {
                        insertDeviceInfo(context, device);
                    } else {
                        updateDeviceInfo(context, device);
                    }
                }, context.getContentResolver());
    }

    private void insertDeviceInfo(final Context context, final Device device) {
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().storeDevice(device,
                (resultCode, response) -> {
                    PririrenLog.i("BLE", "Device insert response = " + response);
                    onDeviceDbUpdated(response, device, context);
                }, context.getContentResolver(), context);
    }

    void onDeviceDbUpdated(Object response, Device device, Context context) {
        if (response != null) {
            updateDbCache(device, context);
            if (deviceInsertListener != null) {
                deviceInsertListener.onDeviceInsertionResult(true);
            }
        } else {
            if (deviceInsertListener != null) {
                deviceInsertListener.onDeviceInsertionResult(false);
            }
        }
    }

    private void insertDummyProfileIntoDb(final Context context, final Profile profile) {
        UtilityAppContext.getTaskHandler().getProfileContainerHelper().storeProfile(profile,
                (resultCode, response) -> {
                    UtilityAppContext.getApplicationCache().setProfile(profile);
                    PririrenLog.i("BLE", "Dummy Profile Inserted");
                }, context.getContentResolver(), context);
    }

    public void readDeviceInfoAndSaveToDB(final Context context, final SHNDevice shnDevice,
                                          final DeviceInsertListener deviceInsertListener) {
        this.deviceInsertListener = deviceInsertListener;
        final Device device = getDeviceInfo(context, shnDevice);
        if (device == null) {
            if (deviceInsertListener != null) {
                deviceInsertListener.onDeviceInsertionResult(false);
            }
            return;
        }

        PririrenLog.i("BLE", "Starting Device Information Data read");
        final SHNCapabilityDeviceInformation deviceInformationCapability = shnDevice.getCapability(SHNCapabilityDeviceInformation.class);
        readType(context, device, deviceInformationCapability, SHNCapabilityDeviceInformation.SHNDeviceInformationType.ModelNumber);
        readType(context, device, deviceInformationCapability, SHNCapabilityDeviceInformation.SHNDeviceInformationType.SerialNumber);
        readType(context, device, deviceInformationCapability, SHNCapabilityDeviceInformation.SHNDeviceInformationType.FirmwareRevision);
    }

    private void updateDeviceInfo(final Context context, final Device device) {
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().updateDeviceProfileId(device,
                (resultCode, response) -> {
                    PririrenLog.i("BLE", "Device Info update response = " + response);
                    onDeviceDbUpdated(response, device, context);
                }, context.getContentResolver());


    }

    private void readType(final Context context, final Device device, final SHNCapabilityDeviceInformation deviceInformationCapability,
                          final SHNCapabilityDeviceInformation.SHNDeviceInformationType informationType) {

        deviceInformationCapability.readDeviceInformation(informationType, new SHNCapabilityDeviceInformation.Listener() {

            @Override
            public void onDeviceInformation(SHNCapabilityDeviceInformation.SHNDeviceInformationType shnDeviceInformationType, String deviceString, Date date) {
                PririrenLog.d("BLE", informationType.toString() + ": " + deviceString);
                String truncatedValue = Util.removeUnusedCharAtEnd(deviceString);
                PririrenLog.d("BLE", informationType.toString() + ": " + "truncated value: " + truncatedValue);
                switch (shnDeviceInformationType) {
                    case ManufacturerName:
                        device.setType(truncatedValue);
                        break;
                    case ModelNumber:
                        device.setModelNumber(truncatedValue);
                        device.setType(Device.getDeviceType(truncatedValue));
                        break;
                    case SerialNumber:
                        device.setSerialNumber(truncatedValue);
                        break;
                    case FirmwareRevision:
                        device.setVersion(truncatedValue);
                        getExistingDevicesByDeviceId(context, device);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onError(SHNCapabilityDeviceInformation.SHNDeviceInformationType shnDeviceInformationType, SHNResult shnResult) {
                PririrenLog.d("BLE", shnResult + " while reading device information " + informationType.toString());
                if (deviceInsertListener != null) {
                    deviceInsertListener.onDeviceInsertionResult(false);
                }
            }
        });
    }

    private void setProfileId(Context context, final Device device) {
        final ApplicationCache applicationCache = UtilityAppContext.getApplicationCache();
        if (applicationCache.getProfile() == null) {
            device.setProfileId(applicationCache.getDummyProfile().id);
            insertDummyProfileIntoDb(context, applicationCache.getDummyProfile());
        } else {
            device.setProfileId(applicationCache.getProfile().id);
        }
    }

    String removeUnusedCharAtEnd(String str) {

        if (str == null || str.isEmpty())
            return str;

        int length = str.length();

        while (length > 0 && str.charAt(length - 1) == '\u0000') {
            length--;
        }

        return str.substring(0, length);
    }

    protected void addAdditionalInfo(Device device) {

    }

    protected abstract void updateDbCache(Device device, Context context);
}
