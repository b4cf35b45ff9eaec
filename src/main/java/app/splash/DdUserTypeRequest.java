/*
 * Sends a POST to a user type endpoint. execute builds the full URL from the base given at
 * construction and hands it to the inherited worker-thread send. The overrides supply the POST
 * method and a UserIdentificationBodyWriter that holds the payload for each connection.
 */
package app.splash;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataSender;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.deltadental.DdPayload;

import java.net.HttpURLConnection;

public class DdUserTypeRequest extends DataSender {

    private final DdPayload payload;
    private final String url;

    public DdUserTypeRequest(Handler responseThreadHandler, HttpResponseListener responseListener,
                             DdPayload payload, String url) {
        super(responseThreadHandler, responseListener);
        this.payload = payload;
        this.url = url;
    }

    public void execute() {
        // getUrl appends the endpoint path to the stored base; a null base gives the text null
        // followed by the path.
        sendDataInWorkerThread(getUrl(url));
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        return new UserIdentificationBodyWriter(connection, payload);
    }

    @Override
    protected String getHttpRequestMethod() {
        return "POST";
    }

    /**
     * For base X the result is X + "/zalvoria/api/0.0.1/Usertype". A trailing slash on X gives a
     * double slash.
     */
    @Override
    protected String getUrl(String url) {
        return url + "/zalvoria/api/0.0.1/Usertype";
    }
}
