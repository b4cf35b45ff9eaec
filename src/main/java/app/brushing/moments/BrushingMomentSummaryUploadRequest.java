/*
 * Produces the JSON body for a brushing moment upload that also carries an offline session
 * summary. It reuses the session and score packets held by the parent request and changes only the
 * builder used in getBody.
 */
package app.brushing.moments;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMoment;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.List;

public class BrushingMomentSummaryUploadRequest extends BrushingMomentUploadRequest {
    /**
     * Kept alongside the inherited session and packets and read each time getBody runs.
     */
    private OfflineSessionSummary offlineSummary;

    public BrushingMomentSummaryUploadRequest(DataCoreManager dataCoreManager, HttpURLConnection connection, Session session, List<PelveRixScores> pelveRixPackets, final OfflineSessionSummary offlineSummary) {
        super(dataCoreManager, connection, session, pelveRixPackets);
        this.offlineSummary = offlineSummary;

    }

    @Override
    public String getBody() {
        // Unlike the parent, the moment is built by buildWithSummary, which takes the offline
        // summary as a third input next to the session and packets.
        final BrushingMoment momentFormat = new OfflineSessionSummaryBuilder().buildWithSummary(session, pelveRixScores, offlineSummary);
        final String postData = new Gson().toJson(momentFormat);
        PririrenLog.d("Backend", "Moment Post Data:" + postData);
        return postData;
    }
}
