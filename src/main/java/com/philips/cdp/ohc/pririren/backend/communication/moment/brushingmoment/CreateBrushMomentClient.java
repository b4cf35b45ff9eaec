/*
 * Builds the JSON request body for a brushing moment from a session and its scores. It is the HTTP
 * client that CreateBrushMomentDataSender and UpdateBrushMomentDataSender create for each
 * connection.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentClient;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.List;

public class CreateBrushMomentClient extends CreateMomentClient {

    /**
     * Session and scores are fixed at construction and read only when the body is built; they are
     * protected so the summary subclass can use them.
     */
    protected final Session session;
    protected final List<PelveRixScores> pelveRixScores;

    public CreateBrushMomentClient(final DataCoreManager DataCoreManager,
                                   final HttpURLConnection connection, final Session session, final List<PelveRixScores> pelveRixScores) {
        super(DataCoreManager, connection);
        this.session = session;
        this.pelveRixScores = pelveRixScores;
    }

    @Override
    public String getMomentPostData() {

        // Gson serialises whatever object BrushingMomentObjectCreator builds, so that object's
        // field names set the JSON keys; the full payload is logged before it is returned.
        BrushingMomentObjectCreator object = new BrushingMomentObjectCreator();
        String payload = new Gson().toJson(object.createBrushingMomentObject(session,
                pelveRixScores));

        PririrenLog.d("Backend", "Moment Post Data:" + payload);

        return payload;
    }
}
