/*
 * Declares an empty, final class in the digital care utility package.
 */
package com.philips.cdp.digitalcare.util;

public final class DigitalCareUtil {
}
