/*
 * Updates an existing backend moment, identified by mMomentId and passed to UpdateMomentRequest,
 * with a body built from elviVik. getHttpBaseClient creates a new MomentPostRequest for each
 * connection, so the body reflects elviVik as it stands when sent.
 */
package elvivik.sync;

import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.UpdateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.net.HttpURLConnection;

public class MomentPostWithIdTask extends UpdateMomentRequest {

    ElviVik elviVik;
    public MomentPostWithIdTask(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener mCallback, String mMomentId, ElviVik elviVik) {
        super(dataCoreManager, handler, mCallback,mMomentId);
        this.elviVik = elviVik;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        return new MomentPostRequest(dataCoreManager,httpURLConnection, elviVik);
    }
}
