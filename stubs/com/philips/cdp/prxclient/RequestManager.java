// Stand-in for the maker's product data client (PRX, not served by any registry). The product data
// server can't be had, so requests are answered from the data files shipped under data/ beside this
// class (see each request for its file). The answer comes on the main thread, as from the network;
// a request without a data file fails with NOT_FOUND.
package com.philips.cdp.prxclient;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.PrxRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;
import com.philips.platform.appinfra.SettingsFiles;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class RequestManager {
    private PRXDependencies dependencies;

    public void init(PRXDependencies prxDependencies) {
        dependencies = prxDependencies;
    }

    public void executeRequest(PrxRequest request, ResponseListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (dependencies == null) {
            PrxError.PrxErrorType type = PrxError.PrxErrorType.NOT_INITIALIZED;
            main.post(() -> listener.onResponseError(new PrxError(type.getDescription(), type.getId())));
            return;
        }
        ResponseData response;
        try {
            response = request.getResponseData(new JSONObject(SettingsFiles.read(RequestManager.class, "data/" + request.getDataFile())));
        } catch (IOException | JSONException e) {
            PrxError.PrxErrorType type = PrxError.PrxErrorType.NOT_FOUND;
            main.post(() -> listener.onResponseError(new PrxError(type.getDescription(), type.getId())));
            return;
        }
        main.post(() -> listener.onResponseSuccess(response));
    }
}
