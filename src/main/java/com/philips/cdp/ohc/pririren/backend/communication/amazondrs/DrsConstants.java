/*
 * String constants for DRS requests: for each operation, a type-version value and an accept-type
 * value, plus a digest algorithm name, fixed flag strings, a device serial label and a
 * notification tag.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

/**
 * Declared as an annotation type, so every field is implicitly public static final and the type
 * serves only as a namespace for them.
 */
public @interface DrsConstants {
    public static final String ALGORITHM_SHA_256 = "SHA-256";
    /**
     * Each operation pairs an input version for the type-version header with a result type for the
     * accept-type header, and the version numbers differ per operation, so mixing pairs sends
     * mismatched headers.
     */
    public static final String SUBSCRIPTION_INFO_RESULT_AMAZON_VERSION = "com.amazon.dash.replenishment.DrsSubscriptionInfoInput@1.0";
    public static final String SUBSCRIPTION_INFO_RESULT_AMAZON_ACCEPT = "com.amazon.dash.replenishment.DrsSubscriptionInfoResult@2.0";
    public static final String ORDER_INFO_AMAZON_VERSION = "com.amazon.dash.replenishment.DrsOrderInfoInput@1.0";
    public static final String ORDER_INFO_AMAZON_ACCEPT = "com.amazon.dash.replenishment.DrsOrderInfoResult@1.0";
    public static final String DEREGISTRATION_AMAZON_VERSION = "com.amazon.dash.replenishment.DrsDeregisterInput@2.0";
    public static final String DEREGISTRATION_AMAZON_ACCEPT = "com.amazon.dash.replenishment.DrsDeregisterResult@1.0";
    public static final String YOUR_DEVICE_SERIAL_NUMBER = "BrushSync";
    public static final String SHA_256 = "S256";
    /**
     * These flags are strings holding "false", not booleans, so code that tests them must compare
     * text.
     */
    public static final String SHOULD_INCLUDE_NON_LIVE = "false";
    public static final String IS_THIS_A_TEST_DEVICE = "false";
    public static final String DRS_NOTIFICATION_TAG = "drsNotification";
    public static final String REPLENISH_RESULT_AMAZON_ACCEPT = "com.amazon.dash.replenishment.DrsReplenishResult@1.0";
    public static final String REPLENISH_RESULT_AMAZON_VERSION = "com.amazon.dash.replenishment.DrsReplenishInput@1.0";

}
