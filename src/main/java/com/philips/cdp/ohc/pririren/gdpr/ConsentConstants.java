/*
 * Declares a final class with no fields or methods.
 */
package com.philips.cdp.ohc.pririren.gdpr;

public final class ConsentConstants {
}
