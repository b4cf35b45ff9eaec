/*
 * Update sender for a session with an offline summary. The parent still hands the session GUID to
 * UpdateMomentDataSender, while this class swaps in CreateBrushMomentClientWithSummary so the
 * update body includes the summary.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;

import java.net.HttpURLConnection;
import java.util.List;

public class UpdateBrushMomentDataSenderWithSummary extends UpdateBrushMomentDataSender {

    /**
     * Summary for the update body, alongside the inherited session and scores.
     */
    private OfflineSessionSummary offlineSessionSummary;

    public UpdateBrushMomentDataSenderWithSummary(final DataCoreManager dataCoreManager,
                                                  final Handler handler, final HttpClientResponseListener httpClientResponseListener,
                                                  final Session session, final List<PelveRixScores> pelveRixScores,
                                                  final OfflineSessionSummary offlineSessionSummary) {
        super(dataCoreManager, handler, httpClientResponseListener, session, pelveRixScores);
        this.offlineSessionSummary = offlineSessionSummary;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // Uses the same body builder as CreateBrushMomentDataSenderWithSummary, so create and
        // update with a summary send the same payload shape.
        return new CreateBrushMomentClientWithSummary(dataCoreManager, httpURLConnection, session, pelveRixScores, offlineSessionSummary);
    }
}
