/*
 * Moment client that keeps the session headers of MomentRequest but overrides prepareBody to do
 * nothing, so the output stream is never opened.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;

public class NoBodyMomentRequest extends MomentRequest {

    public NoBodyMomentRequest (DataCoreManager dataCoreManager, HttpURLConnection connection) {
        super(dataCoreManager, connection);
    }

    @Override
    public void prepareBody() throws IOException {
    }
}
