/*
 * Callbacks for the outcomes of finding and restoring a moment, including network errors.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

public interface DataRestoreListener {

    void onMomentFound();

    void onMomentNotFound();

    void onNetworkError();

    void onMomentRestoreFailed();

    void onMomentRestored();
}
