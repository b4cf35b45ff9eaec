// Stand-in for Login with Amazon (a vendor download, on no registry): a sign-in the user cancelled.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
