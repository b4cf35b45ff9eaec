package com.philips.cdp.ohc.pririren;

/**
 * Base for ActivityRetainedComponentImpl, which creates activity components.
 */
public abstract class ActivityRetainedComponent implements
    wm.b_2, an.a_2.a_3,
    an.b_2.d_2, dn.a_2 {
}
