/*
 * Declares an empty final class with no fields or methods.
 */
package com.philips.cdp.ohc.pririren.amazondart.util;

public final class ReservedTypeB {
}
