// Stand-in for Login with Amazon (a vendor download, on no registry): a failed sign-in.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
