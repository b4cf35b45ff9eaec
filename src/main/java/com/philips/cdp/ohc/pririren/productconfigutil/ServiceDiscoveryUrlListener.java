/*
 * Single callback that receives either a resolved service URL or the fallback default.
 */
package com.philips.cdp.ohc.pririren.productconfigutil;

public interface ServiceDiscoveryUrlListener {
    void onUrlReceived(String url);
}
