/*
 * Sender for updating an existing brushing moment. The session's GUID goes to
 * UpdateMomentDataSender to identify the moment, and the request body comes from
 * CreateBrushMomentClient, so create and update send the same payload shape.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpClientResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentDataSender;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;

import java.net.HttpURLConnection;
import java.util.List;

public class UpdateBrushMomentDataSender extends UpdateMomentDataSender {

    protected final Session session;
    protected final List<PelveRixScores> pelveRixScores;

    public UpdateBrushMomentDataSender(final DataCoreManager dataCoreManager,
                                       final Handler handler,
                                       final HttpClientResponseListener httpClientResponseListener,
                                       final Session session, final List<PelveRixScores> pelveRixScores) {
        // session must be non-null because its GUID is read before the fields are set;
        // BrushingMomentUpdateHelper reaches the update path only with a non-empty GUID.
        super(dataCoreManager, handler, httpClientResponseListener, session.getGuid());
        this.session = session;
        this.pelveRixScores = pelveRixScores;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // Reusing the create client keeps one body format for both creating and updating a moment.
        return new CreateBrushMomentClient(dataCoreManager, httpURLConnection, session, pelveRixScores);
    }
}
