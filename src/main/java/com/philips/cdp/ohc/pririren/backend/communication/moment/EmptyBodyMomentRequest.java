/*
 * Moment client whose body is an empty string, so prepareBody opens the output stream but writes
 * nothing; the headers stay those of MomentRequest.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import java.net.HttpURLConnection;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;

public class EmptyBodyMomentRequest extends DefaultMomentRequest {

    public EmptyBodyMomentRequest(DataCoreManager dataCoreManager, HttpURLConnection connection) {
        super(dataCoreManager, connection);
    }

    @Override
    protected String getBody() {
        return "";
    }
}
