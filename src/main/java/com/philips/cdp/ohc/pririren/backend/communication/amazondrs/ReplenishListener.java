/*
 * Callback that receives the ReplenishStatus of a replenish request.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public interface ReplenishListener {
    void onReplenishReceived(ReplenishStatus replenishStatus);
}
