/*
 * Update request for one session's moment, addressed by the session GUID, that turns each
 * connection into an upload client built from the stored session and scores.
 */
package app.brushing.moments;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * A session moment update request, keyed by the session's GUID.
 */
public class SessionMomentRequest extends UpdateMomentRequest {

    protected final Session session3;
    protected final List<PelveRixScores> scores;

    public SessionMomentRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener, Session session,
                                List<PelveRixScores> scores) {
        // session.getGuid() is called before anything is stored, so a null session fails at
        // construction.
        super(dataCoreManager, handler, listener, session.getGuid());
        this.session3 = session;
        this.scores = scores;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // Subclasses override this to swap in a client that carries extra data, reading session3
        // and scores directly.
        return new BrushingMomentUploadRequest(dataCoreManager, connection, session3, scores);
    }
}
