// Stand-in for the maker's Bluetooth device library (ShineLib, not served by any registry): a
// device's information service (model, serial number, firmware revision).
package com.philips.pins.shinelib.capabilities;

import com.philips.pins.shinelib.SHNResult;

import java.util.Date;

public interface SHNCapabilityDeviceInformation {
    enum SHNDeviceInformationType { ManufacturerName, ModelNumber, SerialNumber, FirmwareRevision }

    interface Listener {
        void onDeviceInformation(SHNDeviceInformationType type, String value, Date dateWhenAcquired);

        void onError(SHNDeviceInformationType type, SHNResult result);
    }

    void readDeviceInformation(SHNDeviceInformationType type, Listener listener);
}
