/*
 * Extends the session moment update request so that the upload client it returns for a connection
 * also receives the offline session summary, along with the inherited session and scores.
 */
package app.brushing.moments;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * A session moment update request that also carries the offline session summary.
 */
public class OfflineSessionMomentRequest extends SessionMomentRequest {

    private OfflineSessionSummary summary;

    public OfflineSessionMomentRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener,
                                       Session session, List<PelveRixScores> pelveRixScores, OfflineSessionSummary summary) {
        super(dataCoreManager, handler, listener, session, pelveRixScores);
        this.summary = summary;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        // session3 and scores are the fields kept by SessionMomentRequest; the summary is the one
        // passed to this constructor.
        return new BrushingMomentSummaryUploadRequest(dataCoreManager, connection, session3, scores, summary);
    }
}
