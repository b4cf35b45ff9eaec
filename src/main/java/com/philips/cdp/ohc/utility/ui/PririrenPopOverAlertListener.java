/*
 * Callback with one method, called to handle an alert that closes on its own.
 */
package com.philips.cdp.ohc.utility.ui;

public interface PririrenPopOverAlertListener {
    public void handleAutoCloseAlert();
}
