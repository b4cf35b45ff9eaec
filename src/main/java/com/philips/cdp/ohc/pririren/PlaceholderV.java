/*
 * An empty final class that holds no fields and defines no methods.
 */
package com.philips.cdp.ohc.pririren;

public final class PlaceholderV {}
