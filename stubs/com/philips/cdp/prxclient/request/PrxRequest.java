// Stand-in for the maker's product data client (PRX, not served by any registry): a product data
// request. Each request names the data file that answers it on the product data service (the
// local backend stand-in, stubs/backend/server/data/prx/), and reads its response from its JSON.
package com.philips.cdp.prxclient.request;

import com.google.gson.Gson;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONObject;

public abstract class PrxRequest {
    protected static final Gson GSON = new Gson();

    /** The data file's path on the product data service, such as "assets/AB1234_10.json". */
    public abstract String getDataFile();

    public abstract ResponseData getResponseData(JSONObject json);

    /** A key usable as a file name: "/" becomes "_". */
    protected static String fileKey(String key) {
        return key == null ? "" : key.replace('/', '_');
    }
}
