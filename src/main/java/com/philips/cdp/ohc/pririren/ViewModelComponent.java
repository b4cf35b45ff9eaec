package com.philips.cdp.ohc.pririren;

/**
 * Base for ViewModelComponentImpl, which maps DeviceFoundViewModel's class name to its provider.
 */
public abstract class ViewModelComponent implements
    wm.c_2, zm.c_2.d_2,
    dn.a_2 {
}
