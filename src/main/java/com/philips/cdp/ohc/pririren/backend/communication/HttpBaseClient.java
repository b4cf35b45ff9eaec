/*
 * Base for request writers: DataSender passes each one its newly opened connection, then calls
 * prepareHeader and then prepareBody before connecting.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public abstract class HttpBaseClient {
    protected HttpURLConnection httpURLConnection;

    protected HttpBaseClient(HttpURLConnection httpURLConnection) {
        this.httpURLConnection = httpURLConnection;
    }

        public abstract void prepareHeader() throws ProtocolException;

        public abstract void prepareBody() throws IOException;

}
