/*
 * Sends a password-grant POST to the URL that service discovery returns for "cc.faqauthurl", with
 * the user name, password, client id and client secret taken from the supplied config.
 * DCAbstractRequest.handleRequest resolves the URL first, and then DCRestClient reads
 * getMethodType and getParams to build the HTTP request.
 */
package com.philips.cdp.digitalcare.faq.request;

import com.android.volley.Request;
import com.philips.cdp.digitalcare.faq.model.DCFAQReqConfig;
import com.philips.cdp.digitalcare.listeners.DCRequestListener;
import com.philips.cdp.digitalcare.request.DCAbstractRequest;

import java.util.HashMap;
import java.util.Map;

public class DCFAQAuthRequest extends DCAbstractRequest {

    private DCFAQReqConfig faqReqConfig;
    private static final String GRANT_TYPE = "password";

    public DCFAQAuthRequest(DCFAQReqConfig faqReqConfig, DCRequestListener requestListener) {
        super(requestListener);
        this.faqReqConfig = faqReqConfig;
    }

    @Override
    public int getMethodType() {
        return Request.Method.POST;
    }

    @Override
    protected String getServiceID() {
        return "cc.faqauthurl";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", GRANT_TYPE);
        // The values are read from faqReqConfig each time the map is built, so the config must be
        // non-null when the request is sent.
        params.put("username", faqReqConfig.getUserName());
        params.put("password", faqReqConfig.getPassword());
        params.put("client_id", faqReqConfig.getClientID());
        params.put("client_secret", faqReqConfig.getClientSecret());
        return params;
    }

}
