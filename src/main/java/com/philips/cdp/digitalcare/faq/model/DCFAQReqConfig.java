/*
 * An immutable holder for four credential values, set once in the constructor and only read back
 * through getters; nothing here checks them for null or emptiness.
 */
package com.philips.cdp.digitalcare.faq.model;

/**
 * The credentials an FAQ token request sends.
 */
public class DCFAQReqConfig {
    private final String userName;
    private final String password;
    private final String clientID;
    private final String clientSecret;

    public DCFAQReqConfig(String userName, String password, String clientID, String clientSecret) {
        this.userName = userName;
        this.password = password;
        this.clientID = clientID;
        this.clientSecret = clientSecret;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
