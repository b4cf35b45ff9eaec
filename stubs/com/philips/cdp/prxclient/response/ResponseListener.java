// Stand-in for the maker's product data client (PRX, not served by any registry).
package com.philips.cdp.prxclient.response;

import com.philips.cdp.prxclient.error.PrxError;

public interface ResponseListener {
    void onResponseSuccess(ResponseData responseData);

    void onResponseError(PrxError prxError);
}
