// Stand-in for the maker's Bluetooth device library (ShineLib, not served by any registry): the
// outcome of a device operation.
package com.philips.pins.shinelib;

public enum SHNResult { SHNOk, SHNErrorInvalidParameter }
