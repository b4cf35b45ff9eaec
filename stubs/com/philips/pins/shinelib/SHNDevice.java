// Stand-in for the maker's Bluetooth device library (ShineLib, not served by any registry): a
// connected device, with the capabilities it offers.
package com.philips.pins.shinelib;

public interface SHNDevice {
    String getAddress();

    /** The device's capability of the given type, or null when it has none. */
    <T> T getCapability(Class<T> type);
}
