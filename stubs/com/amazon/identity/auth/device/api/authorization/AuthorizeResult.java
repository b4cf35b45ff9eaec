// Stand-in for Login with Amazon (a vendor download, on no registry): a completed sign-in.
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeResult {
    private final String accessToken;
    private final String authorizationCode;
    private final String clientId;
    private final String redirectURI;

    public AuthorizeResult(String accessToken, String authorizationCode, String clientId, String redirectURI) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.clientId = clientId;
        this.redirectURI = redirectURI;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectURI() {
        return redirectURI;
    }
}
