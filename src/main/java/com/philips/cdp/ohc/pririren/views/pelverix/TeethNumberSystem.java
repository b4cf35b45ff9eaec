/*
 * Names three tooth numbering systems: UNIVERSAL, FDI and PALMER.
 */
package com.philips.cdp.ohc.pririren.views.pelverix;

public enum TeethNumberSystem {
    UNIVERSAL,
    FDI,
    PALMER
}
