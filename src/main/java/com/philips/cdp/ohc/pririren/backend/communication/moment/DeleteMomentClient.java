/*
 * Keeps the update client's headers and its inherited body-writing path, but returns an empty
 * string, so prepareBody writes no bytes.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;

import java.net.HttpURLConnection;

public class DeleteMomentClient extends UpdateMomentClient {

    public DeleteMomentClient(DataCoreManager dataCoreManager, HttpURLConnection httpURLConnection) {
        super(dataCoreManager, httpURLConnection);
    }

    @Override
    protected String getMomentPostData() {
        return "";
    }
}
