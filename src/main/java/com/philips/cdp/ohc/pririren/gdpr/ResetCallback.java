/*
 * Callback contract for signalling that a reset has finished.
 */
package com.philips.cdp.ohc.pririren.gdpr;

public interface  ResetCallback {

    void onResetComplete();
}
