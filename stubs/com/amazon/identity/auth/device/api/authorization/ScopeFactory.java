// Stand-in for Login with Amazon (a vendor download, on no registry): makes named scopes.
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static Scope scopeNamed(String name, JSONObject scopeData) {
        return () -> name;
    }
}
