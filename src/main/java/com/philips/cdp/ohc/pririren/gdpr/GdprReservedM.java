package com.philips.cdp.ohc.pririren.gdpr;

// Empty placeholder class.
public final class GdprReservedM {}
