// Stand-in for the maker's Bluetooth device library (ShineLib, not served by any registry).
package com.philips.pins.shinelib;

public interface SHNResultListener {
    void onActionCompleted(SHNResult result);
}
