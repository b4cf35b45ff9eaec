/*
 * Upload request that hands the stored moment and type to a MomentPostRequest for each connection.
 */
package pririren.moment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment;

import java.net.HttpURLConnection;

public class MomentUploadTask extends CreateMomentRequest {

    private String type;
    private final Moment moment;

    public MomentUploadTask(DataCoreManager dataCoreManager, Handler responseHandler, HttpResponseListener listener, Moment moment, String type) {
        super(dataCoreManager, responseHandler, listener);
        this.moment = moment;
        this.type = type;
    }

    /**
     * Builds a new request object for each connection, so the body is produced again from the same
     * moment each time.
     */
    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpUrlConnection) {
        return new MomentPostRequest(dataCoreManager, httpUrlConnection, moment, type);
    }
}
