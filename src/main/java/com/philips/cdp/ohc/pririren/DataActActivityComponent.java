package com.philips.cdp.ohc.pririren;

/**
 * Base for ActivityComponentImpl, which creates view model component builders.
 */
public abstract class DataActActivityComponent implements
    com.philips.c2me.dataact.HowItWorksPage, wm.a_2,
    zm.a_2.a_3,
    zm.e_2, dn.a_2 {
}
