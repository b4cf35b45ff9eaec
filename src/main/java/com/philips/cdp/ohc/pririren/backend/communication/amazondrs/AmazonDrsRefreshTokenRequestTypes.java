/*
 * Int constants 0–4 tagging which request a token refresh serves, with DE_REGISTER as 4.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public @interface AmazonDrsRefreshTokenRequestTypes {
    int NO_REQUEST = 0;
    int REPLENISH_REQUEST = 1;
    int SUSCRIPTION_INFO_REQUEST = 2;
    int ORDER_INFO = 3;
    int DE_REGISTER = 4;
}
