/*
 * Creates the moment request for one brushing session. It keeps the session and its score packets,
 * and whenever the parent CreateMomentRequest asks for an HTTP client for a connection, it wraps
 * them in a BrushingMomentUploadRequest, so the body is built without an offline summary.
 */
package app.brushing.moments;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;

import java.net.HttpURLConnection;
import java.util.List;

public class BrushingMomentUploadClient extends CreateMomentRequest {
    protected final Session session;
    protected final List<PelveRixScores> pelveRixScores;

    public BrushingMomentUploadClient(DataCoreManager dataCoreManager, Handler handler,
                                      HttpResponseListener listener, final Session session, final List<PelveRixScores> pelveRixPackets) {
        super(dataCoreManager, handler, listener);
        this.session = session;
        this.pelveRixScores = pelveRixPackets;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // A new request object is made for each connection, and all of them share the same session
        // and packet list.
        return new BrushingMomentUploadRequest(dataCoreManager, httpURLConnection, session, pelveRixScores);
    }
}
