/*
 * Variant of CreateBrushMomentClient whose request body also carries the session's offline
 * summary, built by BrushingMomentObjectCreatorWithSummary. The sender classes with Summary in
 * their names create it.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.List;

public class CreateBrushMomentClientWithSummary extends CreateBrushMomentClient {

    /**
     * Summary handed to the object creator alongside the inherited session and scores.
     */
    private OfflineSessionSummary offlineSessionSummary;

    public CreateBrushMomentClientWithSummary(final DataCoreManager DataCoreManager,
                                              final HttpURLConnection connection, final Session session, final List<PelveRixScores> pelveRixScores,
                                              final OfflineSessionSummary offlineSessionSummary) {
        super(DataCoreManager, connection, session, pelveRixScores);
        this.offlineSessionSummary = offlineSessionSummary;
    }

    @Override
    public String getMomentPostData() {

        // Replaces the parent body rather than extending it: a separate creator builds the object
        // from session, scores and summary, Gson turns it into JSON, and the payload is logged.
        BrushingMomentObjectCreatorWithSummary object = new BrushingMomentObjectCreatorWithSummary();
        String payload = new Gson().toJson(object.createBrushingMomentObject(session,
                pelveRixScores, offlineSessionSummary));

        PririrenLog.d("Backend", "Moment Post Data:" + payload);

        return payload;
    }
}
