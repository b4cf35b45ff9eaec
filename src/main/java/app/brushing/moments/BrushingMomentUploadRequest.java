/*
 * Builds the JSON body of a brushing moment upload from a session and its score packets, using
 * BrushingMomentBuilder and Gson, and logs the body at debug level before returning it. Subclasses
 * override getBody to change how the moment is built.
 */
package app.brushing.moments;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest;
import com.philips.cdp.ohc.pririren.backend.communication.moment.brushingmoment.BrushingMoment;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;
import java.util.List;

public class BrushingMomentUploadRequest extends MomentRequest {
    /**
     * Protected so that subclasses such as the summary request can build their own body from the
     * same inputs.
     */
    final protected Session session;
    final protected List<PelveRixScores> pelveRixScores;

    public BrushingMomentUploadRequest(DataCoreManager dataCoreManager,
                                       HttpURLConnection connection, final Session session,
                                       final List<PelveRixScores> pelveRixPackets) {
        super(dataCoreManager, connection);
        this.session = session;
        this.pelveRixScores = pelveRixPackets;
    }

    @Override
    public String getBody() {
        // The moment is rebuilt on every getBody call from the current session and packet list.
        final BrushingMoment momentFormat = new BrushingMomentBuilder().build(session, pelveRixScores);
        final String postData = new Gson().toJson(momentFormat);
        PririrenLog.d("Backend", "Moment Post Data:" + postData);
        return postData;
    }
}
