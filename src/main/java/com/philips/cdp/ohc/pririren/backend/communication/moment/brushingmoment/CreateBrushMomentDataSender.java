/*
 * Sender for creating a brushing moment without a summary. It keeps the session and scores and,
 * for each connection it is given, returns a CreateBrushMomentClient that builds the request body
 * from them. The Handler and response listener pass unchanged to CreateMomentDataSender.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentDataSender;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;

import java.net.HttpURLConnection;
import java.util.List;

public class CreateBrushMomentDataSender extends CreateMomentDataSender {

    /**
     * Protected so CreateBrushMomentDataSenderWithSummary can pass them on to its own client.
     */
    protected final Session session;
    protected final List<PelveRixScores> pelveRixScores;

    public CreateBrushMomentDataSender(final DataCoreManager dataCoreManager,
                                       final Handler handler,
                                       final HttpClientResponseListener httpClientResponseListener,
                                       final Session session, final List<PelveRixScores> pelveRixScores) {
        super(dataCoreManager, handler, httpClientResponseListener);
        this.session = session;
        this.pelveRixScores = pelveRixScores;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(final HttpURLConnection connection) {
        // A new client is built for each connection passed in, sharing this sender's session and
        // scores.
        return new CreateBrushMomentClient(dataCoreManager, connection, session, pelveRixScores);
    }
}
