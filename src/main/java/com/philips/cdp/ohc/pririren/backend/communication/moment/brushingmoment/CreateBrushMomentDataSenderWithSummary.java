/*
 * Create sender for a session that has an offline summary. It reuses the parent's construction and
 * swaps in CreateBrushMomentClientWithSummary, so the request body includes the summary.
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

public class CreateBrushMomentDataSenderWithSummary  extends CreateBrushMomentDataSender {

    /**
     * Extra data for the body; the session and scores come from the parent's protected fields.
     */
    private OfflineSessionSummary offlineSessionSummary;

    public CreateBrushMomentDataSenderWithSummary(final DataCoreManager dataCoreManager,
                                                  final Handler handler,
                                                  final HttpClientResponseListener httpClientResponseListener,
                                                  final Session session, final List<PelveRixScores> pelveRixScores,
                                                  final OfflineSessionSummary offlineSessionSummary) {
        super(dataCoreManager, handler, httpClientResponseListener, session, pelveRixScores);
        this.offlineSessionSummary = offlineSessionSummary;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection connection) {
        // Overrides the parent's choice of client, so this class never builds a plain
        // CreateBrushMomentClient.
        return new CreateBrushMomentClientWithSummary(dataCoreManager, connection, session, pelveRixScores, offlineSessionSummary);
    }
}
