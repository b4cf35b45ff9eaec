package elvivik.sync;

import android.content.Context;
import android.os.Handler;

import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager;
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient;
import com.philips.cdp.ohc.pririren.backend.communication.HttpResponseListener;
import com.philips.cdp.ohc.pririren.backend.communication.moment.CreateMomentRequest;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

import java.net.HttpURLConnection;

/**
 * Creates a new moment. The body is built by MomentPostRequest from elviVik when the connection
 * is made.
 */
public class MomentPostTask extends CreateMomentRequest {
    Context context;
    ElviVik elviVik;
    public MomentPostTask(DataCoreManager dataCoreManager, Handler handler, HttpResponseListener mCallback, ElviVik elviVik, Context context) {
        super(dataCoreManager,handler,mCallback);
        this.elviVik = elviVik;
        this.context = context;
    }

    @Override
    public HttpBaseClient getHttpBaseClient(HttpURLConnection httpURLConnection) {
        // Built per connection, so the body reflects elviVik as it is at send time, not at
        // construction.
        return new MomentPostRequest(dataCoreManager,httpURLConnection, elviVik);
    }
}
