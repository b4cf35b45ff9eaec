/*
 * Supplies the JSON body for an ElviVik moment request. Each getBody call builds a fresh Moments
 * from the held ElviVik with a new MomentBuilder, serializes it with Gson, logs it and returns it.
 * Both the create and the update tasks use this class, so they send the same body shape.
 */
package elvivik.sync;

import com.google.gson.Gson;
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments;
import com.philips.cdp.ohc.pririren.backend.communication.moment.MomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.net.HttpURLConnection;

public class MomentPostRequest extends MomentRequest {
    ElviVik elviVik;

    public MomentPostRequest(final DataCoreManager session, final HttpURLConnection httpURLConnection, ElviVik elviVik) {
        super(session, httpURLConnection);
        this.elviVik = elviVik;
    }

    @Override
    public String getBody() {
        final MomentBuilder builder = new MomentBuilder();
        final Moments moments = builder.build(elviVik);
        final Gson gson = new Gson();
        final String json = gson.toJson(moments);
        PririrenLog.d("Backend", "Moment Post Data:" + json);
        return json;
    }
}
