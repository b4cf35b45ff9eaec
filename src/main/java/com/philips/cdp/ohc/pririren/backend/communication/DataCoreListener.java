package com.philips.cdp.ohc.pririren.backend.communication;

/**
 * The type Data core listener.
 */
public interface DataCoreListener {
}
