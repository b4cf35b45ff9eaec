// Stand-in for Login with Amazon (a vendor download, on no registry): a permission asked for at
// sign-in.
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
    String getName();
}
