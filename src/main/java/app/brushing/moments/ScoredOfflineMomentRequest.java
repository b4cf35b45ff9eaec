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
 * A brushing moment upload request that also carries the offline session summary.
 */
public class ScoredOfflineMomentRequest extends BrushingMomentUploadClient {

    private OfflineSessionSummary summary;

    public ScoredOfflineMomentRequest(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener listener,
                                      Session session, List<PelveRixScores> pelveRixScores, OfflineSessionSummary summary) {
        super(dataCoreManager, handler, listener, session, pelveRixScores);
        // Assigned only after super(...) returns, so summary is still null while the superclass
        // constructor runs.
        this.summary = summary;
    }

    /**
     * Swaps the plain upload builder for one that also receives the offline summary; session2 and
     * pelveRixScores are the fields stored by the superclass.
     */
    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection connection) {
        return new BrushingMomentSummaryUploadRequest(dataCoreManager, connection, session, pelveRixScores, summary);
    }
}
