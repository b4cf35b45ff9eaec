// Stand-in for Login with Amazon (a vendor download, on no registry): the scope of the user's
// profile.
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope {
    private ProfileScope() {
    }

    public static Scope profile() {
        return () -> "profile";
    }
}
