/*
 * Keeps the JSON, authorization, performerId and api-version headers of CreateMomentClient but
 * sends no body. Its prepareBody does nothing and never opens the output stream.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetMomentClient extends CreateMomentClient {

    public GetMomentClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection) {
        super(dataCoreManager, httpURLConnection);
    }

    @Override
    public void prepareBody() throws IOException {
        // Do Nothing
    }
}
