// Stand-in for Login with Amazon (a vendor download, on no registry), a plain stand-in for the
// sign-in: Amazon's sign-in page can't be had, so the user is signed in locally. authorize hands
// the request context a result with a fresh authorization code, which the context delivers to its
// listener when the app resumes, as after the real sign-in page.
package com.amazon.identity.auth.device.api.authorization;

import java.util.UUID;

public final class AuthorizationManager {
    static final String LOCAL_CLIENT_ID = "local-client";

    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        String redirectUri = "amzn://" + request.getRequestContext().getPackageName();
        request.getRequestContext().setPendingResult(
                new AuthorizeResult(null, UUID.randomUUID().toString(), LOCAL_CLIENT_ID, redirectUri));
    }
}
