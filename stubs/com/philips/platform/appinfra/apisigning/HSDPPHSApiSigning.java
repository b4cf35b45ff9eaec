// Stand-in for the maker's AppInfra API request signer (not served by any registry). It signs a
// request with HMAC-SHA256 under a shared secret: the signed text is the method, the path, the
// query string, the body and each header as "name:value", one per line, and the result names the
// key and the signed headers, so that a server holding the same secret can check it.
package com.philips.platform.appinfra.apisigning;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HSDPPHSApiSigning {
    private final String sharedKey;
    private final byte[] secretKey;

    public HSDPPHSApiSigning(String sharedKey, String secretKey) {
        this.sharedKey = sharedKey;
        this.secretKey = secretKey.getBytes(StandardCharsets.UTF_8);
    }

    /** The value of the Authorization header for this request. */
    public String createSignature(String requestMethod, String queryString, Map<String, String> headers,
                                  String dhpUrl, String requestBody) {
        StringBuilder text = new StringBuilder()
                .append(requestMethod).append('\n')
                .append(dhpUrl).append('\n')
                .append(queryString == null ? "" : queryString).append('\n')
                .append(requestBody == null ? "" : requestBody).append('\n');
        StringBuilder signedHeaders = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
                if (signedHeaders.length() > 0) {
                    signedHeaders.append(',');
                }
                signedHeaders.append(header.getKey());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA256"));
            byte[] signature = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return "HmacSHA256;Credential:" + sharedKey + ";SignedHeaders:" + signedHeaders
                    + ";Signature:" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 is not available", e);
        }
    }
}
