/*
 * Base for requests that POST to the user's moments collection, leaving the body client to
 * subclasses; the session is kept protected so that subclasses can build their own URLs and
 * clients from it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;

public abstract class CreateMomentRequest extends DataSender {
    protected DataCoreManager dataCoreManager;

    public CreateMomentRequest(DataCoreManager session, Handler handler, HttpResponseListener httpResponseListener) {
        super(handler, httpResponseListener);
        this.dataCoreManager = session;
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }

    @Override
    protected String getUrl(String baseUrl) {
        // For example, user id 42 gives /api/users/42/moments appended to the base URL.
        return baseUrl + "/api/users/" + dataCoreManager.getUserId2() + "/moments";
    }
}
