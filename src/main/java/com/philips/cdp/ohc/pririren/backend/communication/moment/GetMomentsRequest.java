/*
 * Fetches the user's moments of one type with GET, filtering them with a type query parameter. Its
 * client, NoBodyMomentRequest, sets the session headers but writes no body. The built URL is
 * logged before it is returned.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class GetMomentsRequest extends DataSender {

    protected DataCoreManager session;
    protected String type;

    public GetMomentsRequest(DataCoreManager session, Handler handler, HttpResponseListener listener, String type) {
        super(handler, listener);
        this.session = session;
        this.type = type;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        return new NoBodyMomentRequest(session, connection);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "GET";
    }

    @Override
    protected String getUrl(String baseUrl) {
        // For example, user id 42 and type t give /api/users/42/moments?type=t appended to the
        // base URL.
        String url = baseUrl + "/api/users/" + session.getUserId2() + "/moments?type=" + type;
        PririrenLog.d("Backend", "URL:" + url);
        return url;
    }
}
