/*
 * Int codes for a deregistration outcome: 0 is the default case and 1 is a deregistration error.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public @interface AmazonDrsDeregisterErrorTypes {
    int DEFAULT_CASE = 0;
    int DE_REGISTER_ERROR = 1;
}
