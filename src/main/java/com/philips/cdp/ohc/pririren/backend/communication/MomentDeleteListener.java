/*
 * Callback interface with a single no-argument notification for a deleted moment.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

public interface MomentDeleteListener {
    void onMomentDelete();
}
