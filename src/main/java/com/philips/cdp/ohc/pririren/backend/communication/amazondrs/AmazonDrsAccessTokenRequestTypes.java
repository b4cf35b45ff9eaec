/*
 * Int constants 0–3 tagging which request an access-token fetch serves, where 0 means none.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public @interface AmazonDrsAccessTokenRequestTypes {
    int NO_REQUEST_ACCESS_TOKEN = 0;
    int REPLENISH_REQUEST_ACCESS_TOKEN = 1;
    int SUSCRIPTION_INFO_REQUEST_ACCESS_TOKEN = 2;
    int ORDER_INFO_ACCESS_TOKEN = 3;
}
